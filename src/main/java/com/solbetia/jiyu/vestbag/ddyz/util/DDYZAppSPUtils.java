/*
 * Keeps login state, profile fields and boolean flags in a shared key-value store reached only
 * through LibSPUtils, using paired static save and get methods where each pair reads and writes
 * one KeyConstant key. The class holds no state of its own, so a getter returns whatever the last
 * matching save wrote, from anywhere in the app. Every value passes through unchanged except the
 * user password, which is hashed first.
 */
package com.solbetia.jiyu.vestbag.ddyz.util;

import com.blankj.utilcode.util.EncryptUtils;
import com.solbetia.worklib.utils.LibSPUtils;

public class DDYZAppSPUtils {
    public static void saveIsFirstInto(boolean isFirst){
        LibSPUtils.putBoolean(KeyConstant.SPKEY_IS_FIRST_INTO,isFirst);
    }
    public static boolean getIsFirstInto(){
        return LibSPUtils.getBoolean(KeyConstant.SPKEY_IS_FIRST_INTO);
    }

    /**
     * A new token overwrites the old one under the same key; this class has no remove method, so
     * clearing means saving a replacement value.
     */
    public static void saveUserToken(String token){
        LibSPUtils.putString(KeyConstant.SPKEY_USER_TOKEN,token);
    }
    public static  String getUserToken(){
        return LibSPUtils.getString(KeyConstant.SPKEY_USER_TOKEN);
    }

    public static void saveUserImage(String image){
        LibSPUtils.putString(KeyConstant.SPKEY_USER_IMAGE,image);
    }
    public static  String getUserImage(){
        return LibSPUtils.getString(KeyConstant.SPKEY_USER_IMAGE);
    }


    public static void saveUserPhone(String phone){
        LibSPUtils.putString(KeyConstant.SPKEY_USER_PHONE,phone);
    }
    public static  String getUserPhone(){
        return LibSPUtils.getString(KeyConstant.SPKEY_USER_PHONE);
    }

    /** Only the password's SHA-256 digest is kept, and the getter gives that digest back. */
    public static void saveUserPassword(String password){
        // Login checks must hash the entered text with the same EncryptUtils call before comparing
        // it with getUserPassword, because the raw text is never stored.
        LibSPUtils.putString(KeyConstant.SPKEY_USER_PASSWORD,EncryptUtils.encryptSHA256ToString(password));
    }
    public static  String getUserPassword(){
        return LibSPUtils.getString(KeyConstant.SPKEY_USER_PASSWORD);
    }

    public static void saveIsLogout(boolean isLogout){
        LibSPUtils.putBoolean(KeyConstant.SPKEY_USER_LOGOUT,isLogout);
    }
    public static boolean getIsLogout(){
        return LibSPUtils.getBoolean(KeyConstant.SPKEY_USER_LOGOUT);
    }

    public static void saveIsReaded(boolean isRead){
        LibSPUtils.putBoolean(KeyConstant.SPKEY_IS_READED,isRead);
    }
    public static boolean getIsReaded(){
        return LibSPUtils.getBoolean(KeyConstant.SPKEY_IS_READED);
    }

    /**
     * Profile fields are stored as separate strings. Sex and birthday go in as given, with no
     * format check here, so readers must handle whatever text was saved.
     */
    public static void saveUserNickName(String nickName){
        LibSPUtils.putString(KeyConstant.SPKEY_USER_NICKNAME,nickName);
    }
    public static  String getUserNickName(){
        return LibSPUtils.getString(KeyConstant.SPKEY_USER_NICKNAME);
    }

    public static void saveUserSex(String sex){
        LibSPUtils.putString(KeyConstant.SPKEY_USER_SEX,sex);
    }
    public static  String getUserSex(){
        return LibSPUtils.getString(KeyConstant.SPKEY_USER_SEX);
    }

    public static void saveUserBirthday(String birthday){
        LibSPUtils.putString(KeyConstant.SPKEY_USER_BIRTHDAY,birthday);
    }
    public static  String getUserBirthday(){
        return LibSPUtils.getString(KeyConstant.SPKEY_USER_BIRTHDAY);
    }

    public static void saveUserSign(String sign){
        LibSPUtils.putString(KeyConstant.SPKEY_USER_SIGN,sign);
    }
    public static  String getUserSign(){
        return LibSPUtils.getString(KeyConstant.SPKEY_USER_SIGN);
    }

        public static void saveIsClearMemory(boolean isClear){
        LibSPUtils.putBoolean(KeyConstant.SPKEY_IS_CLEAR,isClear);
    }
    public static boolean getIsClearMemory(){
        return LibSPUtils.getBoolean(KeyConstant.SPKEY_IS_CLEAR);
    }
    /**
     * Uses a different key from saveUserPhone, so the two phone values are independent and saving
     * one leaves the other unchanged.
     */
    public static void saveStoryUserPhone(String phone){
        LibSPUtils.putString(KeyConstant.SPKEY_STORY_USER_PHONE,phone);
    }
    public static  String getStoryUserPhone(){
        return LibSPUtils.getString(KeyConstant.SPKEY_STORY_USER_PHONE);
    }

    /**
     * Unlike saveUserPassword, this stores the text as given, so getStoryUserPassword returns
     * exactly what was saved.
     */
    public static void saveStoryUserPassword(String password){
        LibSPUtils.putString(KeyConstant.SPKEY_STORY_USER_PASSWORD,password);
    }
    public static  String getStoryUserPassword(){
        return LibSPUtils.getString(KeyConstant.SPKEY_STORY_USER_PASSWORD);
    }
}
