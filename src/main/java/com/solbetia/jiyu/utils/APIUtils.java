/*
 * Sends form POSTs through XUtil. sign first copies the parameters into a sorted map and adds
 * timestamp and sign, and wrap forwards XUtil's callbacks to the caller's APICallback.
 * postWithSignature and postUrl make the same call, passing their first argument unchanged to
 * XUtil.Post. Uploads are signed first and the file is added afterwards.
 */
package com.solbetia.jiyu.utils;

import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.worklib.base.http.xuil.MyCallBack;
import com.solbetia.worklib.base.http.xuil.XUtil;

import org.xutils.common.util.MD5;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口请求：参数加上 timestamp 与 sign 后以表单 POST，应答在主线程交给 APICallback。
 */
public class APIUtils {

    /**
     * POST 到服务器地址 + path
     */
    public static void postWithSignature(String path, Map<String, ?> params, APICallback<String> callback) {
        XUtil.Post(path, sign(params), wrap(callback));
    }

    /**
     * POST 到完整地址
     */
    public static void postUrl(String url, Map<String, ?> params, APICallback<String> callback) {
        XUtil.Post(url, sign(params), wrap(callback));
    }

    /**
     * multipart POST，文件放在字段 file 中（不参与签名）
     */
    public static void uploadFileWithSignature(String path, Map<String, ?> params, File file, APICallback<String> callback) {
        Map<String, Object> map = sign(params);
        map.put("file", file);
        XUtil.Post(path, map, wrap(callback));
    }

    /**
     * Adds timestamp, then sign = MD5 of the fields sorted by key as k=v joined with &.
     */
    private static Map<String, Object> sign(Map<String, ?> params) {
        // The TreeMap orders keys so the signed text is deterministic; the caller's map is copied
        // and left unchanged, and a timestamp supplied by the caller is overwritten.
        Map<String, Object> map = new TreeMap<>();
        if (params != null) {
            map.putAll(params);
        }
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // For example {phone=138, timestamp=T} yields the text phone=138&timestamp=T; a null
            // value is written as key= with nothing after it.
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        // sign is added after the text is built, so it is not part of what it signs.
        map.put("sign", MD5.md5(sb.toString()));
        return map;
    }

    private static MyCallBack<String> wrap(APICallback<String> callback) {
        // Forwards onSuccess, onError and onFinished to the caller unchanged.
        return new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        };
    }
}
