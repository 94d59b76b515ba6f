/*
 * A read-only profile page that shows the name, masked phone and avatar passed in the starting
 * intent's extras; nothing is read from storage. The phone is masked through
 * MineJobFragment.hintPhone. The avatar is loaded only when its extra is non-empty; otherwise the
 * layout's image stays.
 */
package com.solbetia.jiyu.vestbag.job;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.vestbag.job.fragment.MineJobFragment;

/**
 * Describe：个人资料：显示“我的”页传来的昵称、手机号（中间四位隐藏）与头像
 * extras：job_username、job_userphone、job_useravatar
 */
public class JobMyInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_my_info;
    }

    @Override
    protected void initView() {
        initTitle("个人资料");
        Bundle bundle = getIntent().getExtras();
        ((TextView) findViewById(R.id.jobmyinfo_name_tv)).setText(bundle.getString("job_username"));
        ((TextView) findViewById(R.id.jobmyinfo_phone_tv)).setText(MineJobFragment.hintPhone(bundle.getString("job_userphone")));
        if (!TextUtils.isEmpty(bundle.getString("job_useravatar"))) {
            GlideUtils.loadImage(bundle.getString("job_useravatar"), (ImageView) findViewById(R.id.jobmyinfo_avatar_iv));
        }
    }
}
