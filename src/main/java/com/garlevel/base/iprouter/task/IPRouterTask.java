/*
 * Fetches a preferred route IP for one route key in the background, checks the signature on the
 * response, and then stores, clears or re-probes the IP that IPRouterInfo keeps under routeKey.
 * doInBackground passes its arguments to requestRouterInfo. That method skips the network when
 * cachedIp still equals the stored IP, and otherwise requests requestUrl. handleResult runs on the
 * UI thread. When no response came back from the main URL, it starts a new task on the backup URL.
 * For a signed response, it saves preferedIp, or, when that is empty, starts one IPCheckTask for
 * each entry of ipList.
 */
package com.garlevel.base.iprouter.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.garlevel.base.iprouter.IPRouterHelper;
import com.garlevel.base.iprouter.IPRouterInfo;
import com.garlevel.base.iprouter.conn.HmacHelper;
import com.garlevel.base.iprouter.conn.IPHttpRequest;
import com.garlevel.base.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取IP的异步任务类
 */
public class IPRouterTask extends IPBaseTask {
    ConcurrentHashMap<String, Long> timestamps = new ConcurrentHashMap<String, Long>();
    List<String> pendingIps = new CopyOnWriteArrayList<String>();
    Context context;
    /**
     * Key under which IPRouterInfo reads, saves and removes the route IP; it is also handed on to
     * the backup-URL task.
     */
    String routeKey;
    private String requestUrl;
    /**
     * IP the caller already holds; when it equals the stored IP for routeKey, no request is made.
     */
    private String cachedIp;


    /**
     * Only stores the values; nothing is requested until execute() runs doInBackground.
     */
    public IPRouterTask(Context context, String p, String cachedIp, String requestUrl) {
        this.context = context;
        this.routeKey = p;
        this.cachedIp = cachedIp;
        this.requestUrl = requestUrl;
        LogUtil.loge("TAG", "----" + p + "--" + cachedIp);
    }

    @Override
    protected synchronized JSONObject requestRouterInfo(JSONObject... p) {
        // A match means the caller's IP is still the one stored for routeKey, so the request is
        // skipped.
        if (cachedIp != null && !TextUtils.isEmpty(cachedIp) && IPRouterInfo.getInstance(context).getRouteIp(routeKey).equals(cachedIp)) {
            try {
                // The noFresh object has no sign key. handleResult's getString("sign") therefore
                // throws, the catch sets isSign false, and the stored IP is left as it is.
                return new JSONObject().put("result", "noFresh");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // handleResult treats a null from requestJson as a failed request: it removes the
            // stored IP and, if this was the main URL, retries on the backup URL.
            return IPHttpRequest.requestJson("", requestUrl, false);

        }
        // Reached only when put throws in the noFresh branch.
        return null;
    }

    /**
     * Synchronized on this task, like requestRouterInfo, so the two never run at once on one
     * instance.
     */
    protected synchronized void handleResult(JSONObject result) {
        super.onPostExecute(result);
        if (result == null) {//第一步请求主域名失败
            // A failed request drops the stored route IP so it is not used again.
            IPRouterInfo.getInstance(context).removeRouteIp(routeKey);

        }
        // Every path through the try assigns isSign, so the initial true never survives alone.
        boolean isSign = true;
        try {
            // org.json's getString throws on a missing key, so a response without sign goes to the
            // catch, not the else. The backup retry in the else follows only a null result.
            if (result != null && result.getString("sign") != null) {
                if (result.getString("sign") != null) {//验证签名
                    String sign = result.getString("sign");
                    // Rebuilding data from its string form gives a separate object, so pruning it
                    // leaves result untouched.
                    JSONObject obj = new JSONObject(result.getJSONObject("data") + "");
                    Iterator<String> keys = obj.keys();
                    // Keys with empty values are collected first and removed only after iteration,
                    // so the key iterator is not changed while it is walked.
                    ArrayList<String> keyTmp = new ArrayList<String>();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Example: for data {"preferedIp":"","ipList":"x,y"}, preferedIp is
                        // removed, and the sign string is built from ipList alone.
                        if (TextUtils.isEmpty(obj.getString(key))) {
                            keyTmp.add(key);
                        }
                    }
                    for (int i = 0; i < keyTmp.size(); i++) {
                        obj.remove(keyTmp.get(i));
                    }
                    isSign = HmacHelper.verifySign(sign, HmacHelper.buildSignString(obj));
                } else {
                    isSign = false;
                }
            } else {
                isSign = false;
                // Only a task on the main URL starts the backup task. When the backup URL differs
                // from the main URL, the backup task's own failure does not chain further.
                if (requestUrl != null && requestUrl.equals(IPRouterHelper.getInstance().getMainUrl())) {
                    new IPRouterTask(context, routeKey, cachedIp, IPRouterHelper.getInstance().getBackupUrl()).execute();
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            isSign = false;
        }
        if (isSign) {
            try {
                // A missing code key throws and is caught, which leaves the stored IP unchanged.
                // Any value other than "ok" clears it.
                if (result.getString("code") != null && !"ok".equals(result.getString("code"))) {
                    IPRouterInfo.getInstance(context).removeRouteIp(routeKey);
                } else if (result.getString("code") != null && "ok".equals(result.getString("code")) && result.getJSONObject("data") != null && result.getJSONObject("data").getString("preferedIp") != null) {
                    String routeIp = result.getJSONObject("data").getString("preferedIp");
                    if (!TextUtils.isEmpty(routeIp)) {
                        IPRouterInfo.getInstance(context).saveRouteIp(routeKey, routeIp);
                    } else {
                        // With no preferred IP, the stored one is cleared and each candidate in
                        // ipList is probed.
                        IPRouterInfo.getInstance(context).removeRouteIp(routeKey);
                        if (result.getJSONObject("data").getString("ipList") != null) {
                            String ipAllStr = result.getJSONObject("data").getString("ipList");
                            // String.split drops trailing empty entries. For example, "x,y,z"
                            // gives 3 probes, and "x,y," gives 2. Each IPCheckTask is told the
                            // total count and given this task.
                            List<String> ipArr = Arrays.asList(ipAllStr.split(","));
                            int length = ipArr.size();
                            LogUtil.loge("TAG", "----" + length + "--");
                            for (int i = 0; i < length; i++) {
                                LogUtil.loge("TAG", "----" + length + "--" + i);
                                // THREAD_POOL_EXECUTOR lets the probes run in parallel instead of
                                // one after another on AsyncTask's default serial executor.
                                new IPCheckTask(
                                        this,
                                        context,
                                        "", ipArr.get(i).toString(), length)
                                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }

                    }
                } else {
                    IPRouterInfo.getInstance(context).removeRouteIp(routeKey);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] paramsObj) {
        // AsyncTask supplies Object[]. Copying into a JSONObject[] matches requestRouterInfo's
        // signature, and any element that is not a JSONObject raises ArrayStoreException.
        return requestRouterInfo(Arrays.copyOf(paramsObj, paramsObj.length, JSONObject[].class));
    }

    @Override
    protected void onPostExecute(Object result) {
        // doInBackground only returns a JSONObject or null, so the cast holds.
        handleResult((JSONObject) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
