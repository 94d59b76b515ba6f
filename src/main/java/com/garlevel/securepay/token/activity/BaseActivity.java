/*
 * Base for the secure-pay screens. Each created activity is registered with SDKActivityManager and
 * logs its lifecycle steps. The class also wires optional title-bar controls: back, right button,
 * title text and icon. Pressing back on the last tracked activity reports ReturnInfo.CODE1006 to
 * the merchant through BaseUtil.returnMerchant and closes the SDK, instead of finishing only this
 * screen.
 */
package com.garlevel.securepay.token.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlevel.base.SDKActivityManager;
import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;
import com.garlevel.base.util.LogUtil;
import com.garlevel.securepay.token.SecurePayConstants;
import com.garlevel.securepay.token.model.ViewIds;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends Activity {
    /**
     * Opens MoreActivity with the "type" extra set to the more-page constant.
     */
    void startMoreActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MoreActivity.class);
        intent.putExtra("type", SecurePayConstants.WEBVIEW_URL_TYPE_MORE);
        startActivity(intent);
    }

    /**
     * When the layout has no title back view this does nothing; otherwise it shows the view and
     * attaches BackClickListener.
     */
    public void initBackButton() {
        ImageView back = findViewById(ViewIds.titleBack);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new BackClickListener(this));
        }
    }

    /**
     * 0 clears the left drawable; any other value is loaded as a drawable resource and placed left
     * of the title.
     */
    public void setTitleIcon(int resId) {
        TextView title = findViewById(ViewIds.titleText);
        if (title != null) {
            if (resId == 0) {
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId), null, null, null);
            }
        }
    }

    public void initRightButton() {
        ImageView right = findViewById(ViewIds.titleRight);
        if (right != null) {
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(new RightClickListener(this));
        }
    }

    public void finish() {
        super.finish();
    }

    public void onBackPressed() {
        // A count of 1 means this is the only tracked activity. The one-argument returnMerchant
        // then delivers the code to the listener, finishes all tracked activities and clears
        // GlobalInfo.
        if (SDKActivityManager.getInstance().getActivitysNum() == 1) {
            JSONObject jsObj = new JSONObject();
            try {
                jsObj.put("ret_code", ReturnInfo.CODE1006
                        .retCode);
                jsObj.put("ret_msg", ReturnInfo.CODE1006
                        .retMsg);
                BaseUtil.returnMerchant(jsObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            super.onBackPressed();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logi("BaseActivity", "onCreate " + this);
        // Registering here makes the activity count used by onBackPressed, and lets
        // finishAllActivity close this screen.
        SDKActivityManager.getInstance().addActivity(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        LogUtil.logi("BaseActivity", "onDestroy " + this);
    }

    protected void onPause() {
        super.onPause();
        LogUtil.logi("BaseActivity", "onPause " + this);
    }

    protected void onResume() {
        super.onResume();
        LogUtil.logi("BaseActivity", "onResume " + this);
    }

    /**
     * Falls back to the window title when the layout has no title text view.
     */
    public void setTitle(CharSequence title) {
        TextView tv = findViewById(ViewIds.titleText);
        if (tv != null) {
            tv.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
}
