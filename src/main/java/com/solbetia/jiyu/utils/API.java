/*
 * Routes shared backend calls through one private post helper. Each public method builds its
 * parameters, adding the saved token in three of them, and passes a Parser that turns a successful
 * reply into the listener's type. post sends the map through APIUtils.postWithSignature; a reply
 * that is not a success, or a network error, calls failed, and otherwise the parser runs before
 * success. Two of the parsers also store the reply through AppSPUtils before returning.
 */
package com.solbetia.jiyu.utils;

import com.google.gson.Gson;
import com.solbetia.jiyu.bean.ConfigDataBean;
import com.solbetia.jiyu.bean.ResponseBean.ShareRep;
import com.solbetia.jiyu.bean.ResponseBean.UserInfoRep;
import com.solbetia.jiyu.interfaces.APICallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 多处共用的接口。结果经 OnResultInterface 返回（可为 null）：应答成功时 success，否则 failed。
 */
public class API {

    /**
     * success can receive null, for example when the parser reads a reply that has no data.
     */
    public interface OnResultInterface<T> {
        void success(T t);

        void failed();
    }

    private interface Parser<T> {
        T parse(String result);
    }

    /**
     * 发送短信验证码
     */
    public static void sendMsm(String phone, OnResultInterface<String> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // On success the listener gets the reply's data as text.
        post("api/sms/send", map, listener, APIResultDataParseUtils::getDataString);
    }

    /**
     * 拉取配置（协议地址、客服电话等）并保存，AppSPUtils.configData() 读取
     */
    public static void updateConfig(OnResultInterface<ConfigDataBean> listener) {
        // Empty map, so only timestamp and sign are sent.
        post("api/config/getConfig", new HashMap<>(), listener, result -> {
            String data = APIResultDataParseUtils.getDataString(result);
            AppSPUtils.saveConfigData(data);
            return new Gson().fromJson(data, ConfigDataBean.class);
        });
    }

    /**
     * 拉取用户信息并保存，AppSPUtils.userInfo() 读取
     */
    public static void getUserInfo(OnResultInterface<UserInfoRep> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        post("api/user/my_data", map, listener, result -> {
            // Stores the whole reply, not just data; userInfo() pulls data back out of it when
            // reading.
            AppSPUtils.setUserInfoJson(result);
            return AppSPUtils.userInfo();
        });
    }

    /**
     * 分享内容（标题、链接、描述、图标）
     */
    public static void getShareData(OnResultInterface<ShareRep> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        post("api/user/share", map, listener,
                result -> new Gson().fromJson(APIResultDataParseUtils.getDataString(result), ShareRep.class));
    }

    /**
     * 用已绑定的银行卡开通会员套餐 id：成功后服务器发送短信验证码，由 api/pay/confirm 确认
     */
    public static void buyVipByBankcard(String id, OnResultInterface<String> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("id", id);
        // On success the listener gets the reply's msg text, not its data.
        post("api/bank/buyVip", map, listener, APIResultDataParseUtils::getMessage);
    }

    private static <T> void post(String path, Map<String, Object> map, OnResultInterface<T> listener, Parser<T> parser) {
        APIUtils.postWithSignature(path, map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Failure replies never reach the parser, so every parser may assume a success
                // reply.
                if (!APIResultDataParseUtils.isSuccess(result)) {
                    if (listener != null) listener.failed();
                    return;
                }
                // Parsing, and any saving done by the parser, finishes before success is called,
                // so a listener can already read the stored copy.
                T data = parser.parse(result);
                if (listener != null) listener.success(data);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Every error ends in failed without details; the exception reaches only the base
                // onError.
                if (listener != null) listener.failed();
            }
        });
    }
}
