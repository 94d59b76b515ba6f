/*
 * Sets the online-bank page's layout on the host activity when start is called; until then the
 * activity gets no content view from this class.
 */
package com.garlevel.mobilebank.presenter;

import android.app.Activity;

import com.garlevel.mobilebank.R;

import org.json.JSONObject;

/**
 * 网银页面：显示标题栏。银行的 WAP 页不在本应用内，没有回传结果，getResult() 为 null。
 */
public class MobileBankPresenter {
    private final Activity activity;

    public MobileBankPresenter(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        activity.setContentView(R.layout.mb_activity_mobile_bank);
    }

    public JSONObject getResult() {
        return null;
    }
}
