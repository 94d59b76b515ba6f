package com.solbetia.jiyu.news.util;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

/**
 * @title 返回字符串转换
 */
public class ResultUtils {

    //Gson  fromJson
    public static <T> T getData(String response, Class<T> baseClass) {
        // Never throws: empty input or any parse exception yields a baseClass object with no code
        // and the message as msg, so ok() is false.
        T data;
        try {
            if (StringUtils.isEmpty(response)) {
                data = message(baseClass, "返回数据为空");
            } else {
                data = new GsonBuilder().disableHtmlEscaping().create().fromJson(response, baseClass);
            }
        } catch (Exception e) {
            data = message(baseClass, "转换异常");
        }
        return data;
    }

    private static <T> T message(Class<T> baseClass, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("msg", msg);
        return new GsonBuilder().create().fromJson(json, baseClass);
    }
}
