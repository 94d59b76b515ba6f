/*
 * Shows a picture, a phone number and a sign text read from DDYZAppSPUtils, and reloads them on
 * every onResume. It keeps the picture in step with head_image events from EventBus. The fragment
 * registers with the default EventBus in initView and unregisters in onDestroyView, so events
 * arrive only while its view exists. Clicks on eight views go to onViewClicked, which opens one
 * page per view id and passes a Bundle of arguments to the web page entries.
 */
package com.solbetia.jiyu.vestbag.ddyz.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.utils.StringUtil;
import com.solbetia.jiyu.vestbag.ddyz.KeFuActivity;
import com.solbetia.jiyu.vestbag.ddyz.SettingActivity;
import com.solbetia.jiyu.vestbag.ddyz.UserInfoActivity;
import com.solbetia.jiyu.vestbag.ddyz.WebViewActivity;
import com.solbetia.jiyu.vestbag.ddyz.bean.event.MessageEvent;
import com.solbetia.jiyu.vestbag.ddyz.util.DDYZAppSPUtils;
import com.solbetia.jiyu.vestbag.job.JobFeedbackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    /**
     * Each annotated id must exist in the layout returned by getLayoutId with a matching view
     * class, or binding fails when the view is created.
     */
    @BindView(R.id.fmmine_head_iv)
    ImageView fmmineHeadIv;
    @BindView(R.id.fmmine_name_tv)
    TextView fmmineNameTv;
    @BindView(R.id.fmmine_sign_tv)
    TextView fmmineSignTv;
    @BindView(R.id.fmmine_edit_iv)
    ImageView fmmineEditIv;
    @BindView(R.id.fmmine_interviewnum_tv)
    TextView fmmineInterviewnumTv;
    @BindView(R.id.fmmine_interview_ll)
    LinearLayout fmmineInterviewLl;
    @BindView(R.id.fmmine_offernum_tv)
    TextView fmmineOffernumTv;
    @BindView(R.id.fmmine_offer_ll)
    LinearLayout fmmineOfferLl;
    @BindView(R.id.fmmine_info_tv)
    TextView fmmineInfoTv;
    @BindView(R.id.fmmine_kefu_tv)
    TextView fmmineKefuTv;
    @BindView(R.id.fmmine_feedback_tv)
    TextView fmmineFeedbackTv;
    @BindView(R.id.fmmine_agreement_tv)
    TextView fmmineAgreementTv;
    @BindView(R.id.fmmine_privacy_tv)
    TextView fmminePrivacyTv;
    @BindView(R.id.fmmine_setting_tv)
    TextView fmmineSettingTv;

    /**
     * Unregistering here pairs with the register call in initView. Without it, the default
     * EventBus would keep delivering events to a fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_ddyz;
    }

    @Override
    protected void initView(View view) {
        // EventBus rejects a second register of the same subscriber, so every call here must be
        // matched by the unregister in onDestroyView before initView runs again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up values that were saved while another screen was in
        // front.
        initViewData();
    }

    private void initViewData() {
        // Each value is applied only when it is non-empty. An empty saved value leaves whatever
        // the view already showed, such as the layout's default text.
        if (!TextUtils.isEmpty(DDYZAppSPUtils.getUserImage()))
            GlideUtils.loadCircleImage(DDYZAppSPUtils.getUserImage(), fmmineHeadIv);
        // The stored phone is not shown raw; it goes through StringUtil.hintPhoneMiddle first.
        if (!TextUtils.isEmpty(DDYZAppSPUtils.getUserPhone()))
            fmmineNameTv.setText(StringUtil.hintPhoneMiddle(DDYZAppSPUtils.getUserPhone()));
        if (!TextUtils.isEmpty(DDYZAppSPUtils.getUserSign()))
            fmmineSignTv.setText(DDYZAppSPUtils.getUserSign());
    }

    //eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(MessageEvent messageEvent) {
        // Only events whose type equals "head_image" are handled. Their message is used as the
        // picture source: it is shown at once and also saved, so the next initViewData loads the
        // same picture. MAIN delivery puts this on the main thread, which the view update needs.
        if (messageEvent.getType().equals("head_image")) {
            GlideUtils.loadCircleImage(messageEvent.getMessage(), fmmineHeadIv);
            DDYZAppSPUtils.saveUserImage(messageEvent.getMessage());
        }
    }

    @OnClick({R.id.fmmine_feedback_tv, R.id.fmmine_edit_iv, R.id.fmmine_info_tv, R.id.fmmine_agreement_tv, R.id.fmmine_head_iv, R.id.fmmine_kefu_tv, R.id.fmmine_privacy_tv, R.id.fmmine_setting_tv})
    public void onViewClicked(View view) {
        // The head image, the edit icon and the info entry share one case and open the same page.
        switch (view.getId()) {
            case R.id.fmmine_head_iv:
            case R.id.fmmine_edit_iv:
            case R.id.fmmine_info_tv:
                jumpToPage(UserInfoActivity.class);
                break;
            case R.id.fmmine_kefu_tv:
                jumpToPage(KeFuActivity.class);
                break;
            case R.id.fmmine_feedback_tv:
                jumpToPage(JobFeedbackActivity.class);
                break;
            case R.id.fmmine_agreement_tv:
                // WebViewActivity gets its title from a string resource and its address from the
                // Bundle, under the keys "title" and "url".
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.my_agreement));
                bundle.putString("url", "http://app-host.example/web/index/duoduoyi_agreement?code=registration_agreement");
                jumpToPage(WebViewActivity.class, bundle);
                break;
            case R.id.fmmine_privacy_tv:
                Bundle bundlePrivacy = new Bundle();
                bundlePrivacy.putString("title", getString(R.string.my_privacy));
                bundlePrivacy.putString("url", "http://app-host.example/web/index/duoduoyi_agreement?code=privacy_agreement");
                jumpToPage(WebViewActivity.class, bundlePrivacy);
                break;
            case R.id.fmmine_setting_tv:
                jumpToPage(SettingActivity.class);
                break;
        }
    }
}
