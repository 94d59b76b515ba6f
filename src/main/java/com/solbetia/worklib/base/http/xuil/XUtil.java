package com.solbetia.worklib.base.http.xuil;

import com.solbetia.jiyu.constant.NetConstant;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.Map;

/**
 * xUtils 3 requests. Every address goes through NetConstant.url; the callbacks run on the main
 * thread.
 */
public class XUtil {

    /**
     * POST 表单；值为 File 的参数以 multipart 上传
     */
    public static <T> void Post(String url, Map<String, ?> map, MyCallBack<T> callBack) {
        // map must not be null. An empty map posts with no body parameters.
        RequestParams params = new RequestParams(NetConstant.url(url));
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // A single File value switches the whole request to multipart, plain fields included.
            if (entry.getValue() instanceof File) {
                params.setMultipart(true);
            }
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().post(params, callBack);
    }

    /**
     * 下载文件到 filepath，成功时回调该文件
     */
    public static <T> void DownLoadFile(String url, String filepath, MyCallBack<T> callBack) {
        RequestParams params = new RequestParams(NetConstant.url(url));
        // Continues a partial file already at filepath instead of starting over.
        params.setAutoResume(true);
        params.setSaveFilePath(filepath);
        x.http().get(params, callBack);
    }
}
