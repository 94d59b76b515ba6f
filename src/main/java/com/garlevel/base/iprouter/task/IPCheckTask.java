/*
 * Runs one check per candidate IP: the background step times a GET to that IP, and the main-thread
 * step records the result in the shared IPRouterTask. The last of the total checks to finish picks
 * the fastest reachable IP and saves it under the task's route key.
 */
package com.garlevel.base.iprouter.task;

import android.content.Context;
import android.os.AsyncTask;

import com.garlevel.base.iprouter.IPRouterInfo;
import com.garlevel.base.iprouter.conn.IPHttpRequest;

/**
 * 检测路由给的一个备选 IP：GET http://ip/path 应答 "ok" 为通。
 * 耗时记进 timestamps（不通记 Long.MAX_VALUE），通的放进 pendingIps；total 个都检完后把最快的存为路由 IP。
 */
public class IPCheckTask extends AsyncTask<Void, Void, Long> {
    private final IPRouterTask task;
    private final Context context;
    private final String path;
    private final String ip;
    private final int total;

    public IPCheckTask(IPRouterTask task, Context context, String path, String ip, int total) {
        this.task = task;
        this.context = context;
        this.path = path;
        this.ip = ip;
        this.total = total;
    }

    @Override
    protected Long doInBackground(Void... params) {
        long start = System.nanoTime();
        String ret = IPHttpRequest.requestJson("", "http://" + ip + "/" + path, true).optString("ret_code");
        // The nanoTime difference is divided by 1,000,000 to give milliseconds, so 250,000,000 ns
        // becomes 250. Any reply other than "ok", including a missing ret_code, returns null.
        return "ok".equals(ret) ? (System.nanoTime() - start) / 1000000 : null;
    }

    @Override
    protected void onPostExecute(Long cost) {
        task.timestamps.put(ip, cost != null ? cost : Long.MAX_VALUE);
        if (cost != null) {
            task.pendingIps.add(ip);
        }
        // timestamps is keyed by IP, so its size reaches total only when the checked IPs are
        // distinct. Every earlier check returns here.
        if (task.timestamps.size() < total) {
            return;
        }
        String best = null;
        for (String candidate : task.pendingIps) {
            // The strict < keeps the earlier candidate on a tie. For example, a at 120 ms and b at
            // 80 ms picks b. If no IP was reachable, best stays null and the stored IP is left
            // unchanged.
            if (best == null || task.timestamps.get(candidate) < task.timestamps.get(best)) {
                best = candidate;
            }
        }
        if (best != null) {
            IPRouterInfo.getInstance(context).saveRouteIp(task.routeKey, best);
        }
    }
}
