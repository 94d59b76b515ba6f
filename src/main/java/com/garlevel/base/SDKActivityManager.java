/*
 * Singleton list of the SDK's open pages. Pages register with addActivity, the count first drops
 * pages that are finishing or destroyed, and finishAllActivity closes every remaining page and
 * empties the list.
 */
package com.garlevel.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录 SDK 打开的页面，结果交回商户时一起关闭
 */
public class SDKActivityManager {
    private static final SDKActivityManager instance = new SDKActivityManager();
    private final List<Activity> activities = new ArrayList<Activity>();

    public static SDKActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** 还开着的 SDK 页面数，已结束的先移出 */
    public int getActivitysNum() {
        activities.removeIf(a -> a.isFinishing() || a.isDestroyed());
        return activities.size();
    }

    public void finishAllActivity() {
        for (Activity a : activities) {
            a.finish();
        }
        // The list is cleared after the loop rather than inside it, so it never changes while it
        // is being iterated. Until this point the list holds strong references to every page.
        activities.clear();
    }
}
