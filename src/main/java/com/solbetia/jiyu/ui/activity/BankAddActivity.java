/*
 * Collects card holder data, requests an SMS code and then confirms the card, both through post
 * with the same four fields. post checks for a stored token, then each required input in a fixed
 * order, and adds the code only on confirm. A successful code request starts the button countdown.
 * A successful confirm reads the new card's id from the reply, passes it on as bank_id and closes
 * this screen.
 */
package com.solbetia.jiyu.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.utils.CountDownUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加银行卡：填写持卡人信息，短信验证后绑卡（api/bank/getSmsCode、api/bank/confirm），
 * 再到 BankOpenActivity 补充这张卡的开户行信息
 */
public class BankAddActivity extends BaseActivity {
    private EditText nameEt, idcardEt, cardEt, phoneEt, codeEt;
    private CountDownUtils countDownUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_add;
    }

    @Override
    protected void initView() {
        initTitle("添加银行卡");
        nameEt = findViewById(R.id.bankadd_name_et);
        idcardEt = findViewById(R.id.bankadd_idcard_et);
        cardEt = findViewById(R.id.bankadd_cardnum_et);
        phoneEt = findViewById(R.id.bankadd_phone_et);
        codeEt = findViewById(R.id.bankadd_code_et);
        // The countdown wraps the same button that sends the request, and startCount is only
        // reached after a successful send.
        countDownUtils = new CountDownUtils(findViewById(R.id.bankadd_code_btn));
        findViewById(R.id.bankadd_code_btn).setOnClickListener(v -> post("api/bank/getSmsCode", null));
        // Confirm always passes the typed text, never null, so post treats it as a binding call
        // even when the box is empty.
        findViewById(R.id.bankadd_sure_btn).setOnClickListener(v -> post("api/bank/confirm", codeEt.getText().toString()));
    }

    /**
     * code 为 null 时请求验证码，否则带验证码绑卡
     */
    private void post(String path, String code) {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        //按顺序检查，空的提示其输入提示语
        for (EditText et : new EditText[]{nameEt, idcardEt, cardEt, phoneEt}) {
            if (TextUtils.isEmpty(et.getText())) {
                showToast(et.getHint().toString());
                return;
            }
        }
        // This check can only trigger on confirm, where an empty code stops before any request is
        // sent.
        if (code != null && TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("username", nameEt.getText().toString());
        map.put("idcard", idcardEt.getText().toString());
        map.put("bank_card", cardEt.getText().toString());
        map.put("phone", phoneEt.getText().toString());
        if (code != null) {
            map.put("code", code);
        }
        APIUtils.postWithSignature(path, map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (!APIResultDataParseUtils.isSuccess(result)) {
                    showToast(APIResultDataParseUtils.getMessage(result));
                } else if (code == null) {
                    showToast("验证码发送成功");
                    countDownUtils.startCount();
                } else {
                    //绑卡成功，补充开户行信息
                    Bundle bundle = new Bundle();
                    bundle.putString("bank_id", APIResultDataParseUtils.getData(result).getString("id"));
                    // finish after the jump removes this form, so going back from the next page
                    // does not return here.
                    jumpToPage(BankOpenActivity.class, bundle);
                    finish();
                }
            }
        });
    }
}
