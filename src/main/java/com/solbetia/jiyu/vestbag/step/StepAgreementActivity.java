/*
 * Shows the agreement screen with a title bar. Tapping the agreement text opens the registration
 * agreement in WebViewActivity, and tapping the exit button closes the screen. BaseActivity drives
 * setup through getLayoutId and initView, and StepAgreementActivity_ViewBinding wires the clicks.
 */
package com.solbetia.jiyu.vestbag.step;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.views.web.WebViewActivity;

/**
 * 我的协议Activity
 * @ClassName:      StepAgreementActivity
 */
public class StepAgreementActivity extends BaseActivity {

    @BindView(R.id.stepagreement_agreement_tv)
    TextView stepagreementAgreementTv;
    @BindView(R.id.stepagreement_exit_btn)
    Button stepagreementExitBtn;

    @Override
    protected void initView() {

        initTitle("我的协议");
    }


    @OnClick({R.id.stepagreement_agreement_tv, R.id.stepagreement_exit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stepagreement_agreement_tv:   //协议跳转
                // The bundle carries the page address under "url" and its heading under "title"
                // for WebViewActivity; the heading matches the screen title set in initView.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.example/web/index/agreement?code=registration_agreement");
                bundle.putString("title", "我的协议");
                jumpToPage(WebViewActivity.class, bundle);
                break;
            case R.id.stepagreement_exit_btn:   //退出
                // finish closes only this activity, so control goes back to the screen that
                // started it.
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acyivity_step_agreement;
    }


}
