/*
 * Reports user visits to the server. Both methods read the stored user token and send nothing when
 * it is empty. Otherwise they post a signed request to the same visit-record endpoint, differing
 * only in whether they send a style or a tid field. Responses and errors go to the base
 * APICallback methods without any further handling here.
 */
package com.solbetia.jiyu.news.util;

import com.blankj.utilcode.util.StringUtils;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;

import java.util.HashMap;
import java.util.Map;

public class UploadUtils {
    /**
     * 用户访问看资讯，看视频
     */
    public static void uploadVisitedInfo(int type) {
        // With no stored token there is no user to record, so the method returns before building a
        // request.
        if (StringUtils.isEmpty(AppSPUtils.userToken())) return;
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        // type is sent as the style parameter, e.g. uploadVisitedInfo(1) posts token plus style=1.
        map.put("style", type);
        APIUtils.postWithSignature("api/user/user_visit_record", map, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 用户看新闻任务
     */
    public static void uploadVisitedTaskInfo(int tid) {
        if (StringUtils.isEmpty(AppSPUtils.userToken())) return;
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        // tid takes the place of style, so the server receives token plus tid for the same
        // endpoint.
        map.put("tid", tid);
        APIUtils.postWithSignature("api/user/user_visit_record", map, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

}
