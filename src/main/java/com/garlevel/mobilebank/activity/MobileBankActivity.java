/*
 * Hosts the mobile bank flow. The activity registers itself with SDKActivityManager and starts a
 * presenter built by PresenterFactory from MobileBankConfig. A back press, or a result the
 * presenter reports on resume, ends the flow through BaseUtil.returnMerchant with isFinish set,
 * which starts a bill query.
 */
package com.garlevel.mobilebank.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.garlevel.base.SDKActivityManager;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.R;
import com.garlevel.mobilebank.config.MobileBankConfig;
import com.garlevel.mobilebank.presenter.MobileBankPresenter;
import com.garlevel.mobilebank.presenter.PresenterFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileBankActivity extends Activity {
    private MobileBankPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKActivityManager.getInstance().addActivity(this);

        startPresenter();
    }

    /**
     * The presenter is created once and reused; start() runs on every call, which here happens
     * only from onCreate.
     */
    private void startPresenter() {
        MobileBankPresenter presenterTmp = this.presenter;
        if (presenterTmp == null) {
            presenterTmp = PresenterFactory.create(this,
                    MobileBankConfig.getInstance());
            presenter = presenterTmp;
        }
        presenterTmp.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means holding the key fires this only once. Returning true consumes
        // the event, so the system does not close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            JSONObject jsObj;
            try {
                // org.json accepts the single-quoted form. Because isFinish is true and a context
                // is given, returnMerchant starts the bill query and does not deliver this JSON.
                jsObj = new JSONObject("{'ret_code':'LE0002','ret_msg':'交易在WAP中处理完成'}");
                BaseUtil.returnMerchant(jsObj, true, this);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The title back view is optional in the layout. The listener is attached in onPostCreate,
        // after onCreate has run.
        View titleBack = findViewById(R.id.mb_iv_title_back);
        if (titleBack != null) {
            titleBack.setOnClickListener(new TitleBackClickListener(MobileBankActivity.this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked each time the activity returns to the foreground, so a result the presenter set
        // while away triggers the bill query.
        MobileBankPresenter presenter = this.presenter;
        if (presenter != null) {
            JSONObject retJson = presenter.getResult();
            if (retJson != null) {
                BaseUtil.returnMerchant(retJson, true, this);
            }
        }
    }
}
