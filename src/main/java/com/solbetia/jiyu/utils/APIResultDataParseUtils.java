package com.solbetia.jiyu.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Reads the backend's answers {"code":"SN111","msg":...,"data":...}. A missing or unreadable part
 * reads as null.
 */
public class APIResultDataParseUtils {

    /**
     * Text that cannot be parsed, or that is not an object, gives null instead of throwing.
     */
    public static JSONObject jsonObject(String result) {
        try {
            return JSON.parseObject(result);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isSuccess(String result) {
        JSONObject object = jsonObject(result);
        // Success requires code to be exactly the string "SN111"; unparsable text counts as
        // failure.
        return object != null && "SN111".equals(object.getString("code"));
    }

    public static String getMessage(String result) {
        try {
            // A null object from unparsable text throws here and is caught, so the result is null.
            return jsonObject(result).getString("msg");
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject getData(String result) {
        try {
            return jsonObject(result).getJSONObject("data");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * data as text: a string as it is, an object or array as its JSON.
     */
    public static String getDataString(String result) {
        try {
            return jsonObject(result).getString("data");
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray getJsonArrayData(String result) {
        try {
            return jsonObject(result).getJSONArray("data");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Turns the data array of an answer, or a given array, into a list of beans.
     */
    public static class COVERT<T> {
        private final String result;

        public COVERT(String result) {
            this.result = result;
        }

        public <E> List<E> toList(Class<E> clazz) {
            return toListByArray(clazz, getJsonArrayData(result));
        }

        public <E> List<E> toListByArray(Class<E> clazz, JSONArray array) {
            try {
                // When the answer has no data array, array is null and the result is null, not an
                // empty list.
                return array.toJavaList(clazz);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
