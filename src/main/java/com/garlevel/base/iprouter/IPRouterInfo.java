/*
 * Stores one chosen IP per route key in a private SharedPreferences file. Each getInstance call
 * builds a new wrapper, but all wrappers read and write the same file and so see the same values.
 */
package com.garlevel.base.iprouter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 路由选出的 IP，按路由键存在 SharedPreferences；没有时为 ""
 */
public class IPRouterInfo {
    private final SharedPreferences sp;

    private IPRouterInfo(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("garlevel_iprouter", Context.MODE_PRIVATE);
    }

    public static IPRouterInfo getInstance(Context context) {
        return new IPRouterInfo(context);
    }

    public String getRouteIp(String routeKey) {
        return sp.getString(routeKey, "");
    }

    public void saveRouteIp(String routeKey, String ip) {
        // apply() updates memory at once and writes to disk later, so a getRouteIp that follows
        // already sees the new value.
        sp.edit().putString(routeKey, ip).apply();
    }

    public void removeRouteIp(String routeKey) {
        sp.edit().remove(routeKey).apply();
    }

    public void saveRouterIp(String ip) {
        // The router IP is stored under the fixed key "routerIp" in the same file, so a route key
        // with that name would share its entry.
        sp.edit().putString("routerIp", ip).apply();
    }
}
