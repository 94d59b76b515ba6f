/*
 * Screen for changing a card's reserved mobile number. It builds its layout in code, and on
 * confirm sends the partner, user, token, card agreement number and new number to changeBindMob.
 * On success it returns the new number to the caller with RESULT_OK and closes; otherwise
 * BaseTask's own handling runs and the page stays open.
 */
package com.garlevel.securepay.token.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garlevel.base.BaseTask;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.SecureUserInfo;
import com.garlevel.securepay.token.model.StringRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改银行卡的预留手机（changeBindMob）：收 "bankcard"，成功后以 "bind_mob" 回传新号码
 */
public class ChangeMobBindActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put a BankCard under "bankcard"; without it the click handler fails when
        // it calls getNoAgree.
        final BankCard card = (BankCard) getIntent().getSerializableExtra("bankcard");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText mobile = new EditText(this);
        mobile.setHint("请输入新的预留手机号");
        mobile.setInputType(InputType.TYPE_CLASS_PHONE);
        Button confirm = new Button(this);
        confirm.setText(StringRes.confirmText);
        root.addView(mobile);
        root.addView(confirm);
        setContentView(root);
        setTitle("修改预留手机");
        confirm.setOnClickListener(v -> {
            // Only surrounding spaces are removed here; the server's reply decides whether the
            // number is accepted.
            final String bindMob = mobile.getText().toString().trim();
            JSONObject params = new JSONObject();
            try {
                params.put("oid_partner", SecureUserInfo.getOidPartner());
                params.put("api_version", "1.0");
                params.put("user_id", SecureUserInfo.getUserId());
                params.put("token", SecureUserInfo.getTokenInfo().getToken());
                params.put("no_agree", card.getNoAgree());
                params.put("bind_mob", bindMob);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new BaseTask(this, "提交中...") {
                @Override
                protected JSONObject doInBackground(JSONObject... p) {
                    return request(p[0], "changeBindMob");
                }

                @Override
                public void onSuccess(JSONObject resultJson) {
                    // The caller reads the new number from "bind_mob" in onActivityResult. finish
                    // is called on ChangeMobBindActivity.this because inside this block plain this
                    // is the BaseTask.
                    setResult(RESULT_OK, new Intent().putExtra("bind_mob", bindMob));
                    ChangeMobBindActivity.this.finish();
                }
            }.execute(params);
        });
    }
}
