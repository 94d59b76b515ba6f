/*
 * Process-wide holder of a router IP that can persist it through IPRouterInfo when one is set.
 */
package com.garlevel.base.iprouter;

import android.content.Context;
import android.text.TextUtils;

import com.garlevel.base.iprouter.service.IIPRouterManager;

public class IPRouterManager implements IIPRouterManager {
    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static IPRouterManager instance;
    private Context context;
    private boolean connected = true;
    private boolean reconnect = true;
    private String routerIp = "";

    public IPRouterManager(Context context) {
        // Keeps the application context so the singleton does not retain the caller's context.
        this.context = context.getApplicationContext();
    }

    public static IPRouterManager getInstance(Context context) {
        if(instance == null) {
            synchronized (IPRouterManager.class) {
                if(instance == null) {
                    instance = new IPRouterManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing while routerIp is empty.
     */
    public synchronized void syncRouterIp() {
        if (this.routerIp != null && !TextUtils.isEmpty(this.routerIp))
            IPRouterInfo.getInstance(context).saveRouterIp(this.routerIp);
    }
}
