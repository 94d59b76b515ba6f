/*
 * Base class for router tasks; subclasses implement requestRouterInfo and run it off the main
 * thread.
 */
package com.garlevel.base.iprouter.task;

import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * IP 路由任务基类：子类在后台 requestRouterInfo
 */
public abstract class IPBaseTask extends AsyncTask {
    protected abstract JSONObject requestRouterInfo(JSONObject... p);
}
