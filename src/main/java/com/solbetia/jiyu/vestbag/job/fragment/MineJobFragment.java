/*
 * Builds the part-time job module's "mine" page: a profile header filled from a server call, plus
 * a menu of rows that open other job screens. Being logged in only means the stored job token is
 * non-empty. On initView, a logged-in user's data is posted with that token, the header shows the
 * avatar and a masked phone number, and the returned bean is kept so the profile-info screen can
 * be passed name, phone and avatar. Rows that need login send logged-out users to the login
 * screen, and the settings row logs out in place.
 */
package com.solbetia.jiyu.vestbag.job.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.vestbag.job.JobAboutUsActivity;
import com.solbetia.jiyu.vestbag.job.JobFeedbackActivity;
import com.solbetia.jiyu.vestbag.job.JobLoginActivity;
import com.solbetia.jiyu.vestbag.job.JobLookRecordActivity;
import com.solbetia.jiyu.vestbag.job.JobMyInfoActivity;
import com.solbetia.jiyu.vestbag.job.bean.PTJobUserData;
import com.sigmob.sdk.base.views.CircleImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 兼职模块  我的页面
 **/
public class MineJobFragment extends BaseFragment {

    @BindView(R.id.minejob_head_iv)
    CircleImageView minejobHeadIv;
    @BindView(R.id.minejob_username_tv)
    TextView minejobUsernameTv;
    @BindView(R.id.minejob_quick_tv)
    TextView minejobQuickTv;
    @BindView(R.id.minejob_ziliao_iv)
    ImageView minejobZiliaoIv;
    @BindView(R.id.minejob_lookrecord_rl)
    RelativeLayout minejobLookrecordRl;
    @BindView(R.id.minejob_feedback_rl)
    RelativeLayout minejobFeedbackRl;
    @BindView(R.id.minejob_aboutus_rl)
    RelativeLayout minejobAboutusRl;
    @BindView(R.id.minejob_setting_rl)
    RelativeLayout minejobSettingRl;

    /**
     * Null until getUserInfoData succeeds; it is read only when opening the profile-info screen.
     */
    private PTJobUserData.JobUserBean userBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_job;
    }

    @Override
    protected void initView(View view) {
        // Within this class, user data is requested only here, so the header is filled once per
        // view creation.
        getUserInfoData();
    }

    @OnClick({R.id.minejob_aboutus_rl, R.id.minejob_feedback_rl,R.id.minejob_lookrecord_rl,R.id.minejob_setting_rl,R.id.minejob_username_tv, R.id.minejob_ziliao_iv,R.id.minejob_head_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.minejob_aboutus_rl:// 关于我们
                jumpToPage(JobAboutUsActivity.class);
                break;
            case R.id.minejob_feedback_rl:// 意见反馈
                if (isJobLogin()){
                    jumpToPage(JobFeedbackActivity.class);
                }else {
                    jumpToPage(JobLoginActivity.class);
                }
                break;
            case R.id.minejob_lookrecord_rl:// 投递记录
                if (isJobLogin()){
                    jumpToPage(JobLookRecordActivity.class);
                }else {
                    jumpToPage(JobLoginActivity.class);
                }
                break;
            // This row is not a settings screen: it clears the stored token and resets the header.
            case R.id.minejob_setting_rl:// 设置
                setLogout();
                break;
            // Tapping the nickname does nothing once logged in; it only leads to login.
            case R.id.minejob_username_tv:// 昵称
                if (!isJobLogin()){
                    jumpToPage(JobLoginActivity.class);
                }
                break;
            case R.id.minejob_ziliao_iv:// 个人资料
                if (isJobLogin()){
                    Bundle bundle = new Bundle();
                    // If the request has not succeeded yet, the profile-info screen gets an empty
                    // bundle.
                    if (userBean != null){
                        bundle.putString("job_username",userBean.getName());
                        bundle.putString("job_userphone",userBean.getPhone());
                        bundle.putString("job_useravatar",userBean.getAvatar());
                    }
                    jumpToPage(JobMyInfoActivity.class, bundle);
                }else {
                    jumpToPage(JobLoginActivity.class);
                }
                break;
        }
    }

    /**
     * 是否登录
     */
    public static boolean isJobLogin() {
        // Any non-empty stored token counts as logged in; the token is not checked against the
        // server here.
        return !TextUtils.isEmpty(AppSPUtils.userJobToken());
    }

    //==============================================================================================
    //接口请求数据
    /**
     * 获取用户信息数据
     */
    private void getUserInfoData() {
        // With no token there is nothing to request, so the header keeps its layout defaults.
        if (TextUtils.isEmpty(AppSPUtils.userJobToken())){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userJobToken());
        APIUtils.postUrl("https://jiyujob.example/api/user/my_data", params, new APICallback<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtils.logE(TAG, t);

                PTJobUserData jobUserData = ResultUtils.getData(t, PTJobUserData.class);
                // The header and userBean change only when the response is ok and carries data;
                // otherwise the response is only logged.
                if (jobUserData.ok()&&jobUserData.getData()!=null){
                    // 头像
                    if (!TextUtils.isEmpty(jobUserData.getData().getAvatar())){
                        // An empty avatar URL leaves whatever image is already shown.
                        GlideUtils.loadImage(jobUserData.getData().getAvatar(),minejobHeadIv);
                    }
                    // 手机号与提示语
                    minejobUsernameTv.setText(hintPhone(jobUserData.getData().getPhone()));
                    minejobQuickTv.setText(getResources().getString(R.string.ptjobmine_usersad));
                    userBean = jobUserData.getData();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG, ex.toString());
            }
        });
    }

    /**
     * 隐藏手机中间四位
     * @param phone
     * @return
     */
    public static String hintPhone(String phone){
        if(isMobileNum(phone)){
            // For "13812345678", the first three characters "138" are kept, indexes 3 to 6 become
            // "****", and substring(7) keeps "5678", giving "138****5678".
            return phone.substring(0,3) + "****" + phone.substring(7);
        }else{
            // Numbers the pattern rejects, such as other lengths or prefixes, are shown unmasked.
            return phone;
        }
    }

    /**
     * 判断是否为手机号
     * @param number
     * @return 手机号
     */
    public static boolean isMobileNum(String number){
        // Accepts exactly 11 digits starting with 13 then any digit, 15 then any digit but 4, or
        // 18 then any digit. So a number starting 17 or 19 fails and is shown whole.
        String numberRegex = "^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(numberRegex);
        Matcher m = p.matcher(number);
        return m.matches();
    }

    //==============================================================================================
    /**
     * 注销
     */
    private void setLogout() {
        // Logging out while logged out shows a toast and goes to login instead.
        if (!MineJobFragment.isJobLogin()){
            showToast("您还没有登录");
            jumpToPage(JobLoginActivity.class);
            return;
        }
        // Storing null makes isJobLogin return false from now on, so rows that need login redirect
        // again.
        AppSPUtils.saveJobUserToken(null);
        minejobUsernameTv.setText("点击登录");
        minejobQuickTv.setText("快速登录，体验更多功能");
        // Puts back the bundled default avatar in place of the loaded one.
        GlideUtils.loadLocalImage(R.mipmap.toux, minejobHeadIv);
        showToast("退出登录");
    }
}
