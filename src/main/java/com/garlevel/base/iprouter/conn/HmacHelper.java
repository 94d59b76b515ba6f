/*
 * Builds a canonical key=value string from a JSON object and checks a Base64 HMAC-MD5 signature
 * over such data. buildSignString produces the data string, and verifySign recomputes the
 * signature with the sign key from IPRouterHelper and compares it to the given one.
 */
package com.garlevel.base.iprouter.conn;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.garlevel.base.iprouter.IPRouterHelper;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class HmacHelper {

    /**
     * Returns false when no sign key is available. A null targetSign throws, because equals is
     * called on it. A null computed signature compares unequal.
     */
    public static boolean verifySign(String targetSign, String data) {
        String key = IPRouterHelper.getInstance().getSignKey();
        if(TextUtils.isEmpty(key)) {
            return false;
        }
        String sign = null;
        try {
            sign = hmacMd5Base64(data.getBytes("UTF-8"), key.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return targetSign.equals(sign);
    }

    /**
     * Returns null when HmacMD5 is unavailable or the key is rejected. NO_WRAP keeps the Base64
     * text on one line so it can match a single-line signature exactly.
     */
    private static String hmacMd5Base64(byte[] data, byte[] key) {
        String sign = null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "HmacMD5");
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(keySpec);
            byte[] result = mac.doFinal(data);
            sign = Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * Each value goes through optString, so numbers and nested objects appear in their string
     * form. Pairs are ordered by ParamComparator, and pairs with empty values are skipped. For
     * example, {b:"2", a:"1", c:""} yields "a=1&b=2" if the comparator puts a before b.
     */
    public static String buildSignString(JSONObject json) {
        if(json == null) {
            return null;
        }
        List<Pair<String, String>> paramsList = new ArrayList<Pair<String, String>>();
        Iterator keysItr = json.keys();
        while(keysItr.hasNext()) {
            String key = (String) keysItr.next();
            String value = json.optString(key, "");
            paramsList.add(new Pair<String, String>(key, value));
        }
        Collections.sort(paramsList, new ParamComparator());

        StringBuffer sb = new StringBuffer();
        int size = paramsList.size();
        for(int i=0; i< size; i++) {
            Pair<String, String> pair = paramsList.get(i);
            if(!TextUtils.isEmpty(pair.second)) {
                sb.append(pair.first).append("=").append(pair.second).append("&");
            }
        }

        // Removes the trailing "&". This needs at least one non-empty value; with none, the buffer
        // is empty and deleteCharAt(-1) throws.
        sb.deleteCharAt(sb.length() - 1);

        String data = "";
        data = data + sb;

        return data;
    }
}
