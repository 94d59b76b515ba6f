package com.solbetia.jiyu.news.util;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.GsonBuilder;
import com.solbetia.jiyu.news.result.CommonData;

/**
 * @title 返回字符串转换
 */
public class ResultUtils {

    //Gson  fromJson
    public static <T> T getData(String response, Class<T> baseClass) {
        // Never throws: empty input or any parse exception yields a CommonData message object,
        // cast unchecked to T.
        T data;
        try {
            if (StringUtils.isEmpty(response)) {
                data = (T) new CommonData("返回数据为空");
            } else {
                data = new GsonBuilder().disableHtmlEscaping().create().fromJson(response, baseClass);
            }
        } catch (Exception e) {
            data = (T) new CommonData("转换异常");
        }
        return data;
    }
}
