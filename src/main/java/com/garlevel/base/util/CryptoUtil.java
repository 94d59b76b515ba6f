/*
 * Both methods rebuild the private key from Base64 PKCS8 text on every call and catch every
 * exception. A bad or empty key therefore shows up only in the log and in the return value.
 */
package com.garlevel.base.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用商户 RSA 私钥（PKCS8，Base64）签名和解密。
 * 私钥为空或不对时：签名得 ""，解密得 null。
 */
public class CryptoUtil {
    private static final String TAG = "CryptoUtil";
    /** 加密应答的版本前缀 */
    private static final String PREFIX = "ue1_0_1";

    private static PrivateKey privateKey(String key) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
    }

    public static String sign(String data, String priKey) {
        try {
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(privateKey(priKey));
            signature.update(data.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 on one line, so the signature can sit in a JSON field
            // without embedded newlines.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.loge(TAG, "签名失败 " + e);
            return "";
        }
    }

    /** 解密 PREFIX 之后的 Base64 密文 */
    public static String decrypt(String data, String priKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey(priKey));
            // substring drops the first 7 characters without checking them, so data must begin
            // with PREFIX. The rest must be a single RSA block, because ECB with PKCS1 padding
            // decrypts one key-sized block.
            return new String(cipher.doFinal(Base64.decode(data.substring(PREFIX.length()), Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            LogUtil.loge(TAG, "解密失败 " + e);
            return null;
        }
    }
}
