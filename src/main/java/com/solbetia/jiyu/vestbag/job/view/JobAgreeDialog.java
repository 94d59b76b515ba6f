/*
 * Shows a login consent dialog with agree-and-login and not-now buttons, plus two links that open
 * the user agreement and privacy policy in WebViewActivity. Callers may first pass config data to
 * replace the default agreement URLs and must set a listener before a button is tapped. The dialog
 * and its views are built on the first show and reused after that. Each button dismisses the
 * dialog and reports the choice to the listener as 1 for agree or 0 for not now.
 */
package com.solbetia.jiyu.vestbag.job.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.vestbag.job.bean.PTJobConfigData;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.web.WebViewActivity;

public class JobAgreeDialog {

    private Context context;

    private EDialog dialog;

    // 用户协议
    private String userAgreeUrl = "http://jiyujob.example/web/index/agreement?code=registration_agreement";
    // 隐私协议
    private String ppUrl = "http://jiyujob.example/web/index/agreement?code=privacy_agreement";

    public JobAgreeDialog(Context context) {
        this.context = context;
    }

    // 集鱼兼职配置数据
    private PTJobConfigData.JobConfigBean jobConfigBean;
    /**
     * Only non-empty fields replace the defaults, and null data just logs and keeps both. The link
     * handlers read the URL fields at click time, so calling this after show still changes what
     * later taps open.
     */
    public void setAgreeData(PTJobConfigData.JobConfigBean data){
        if (data==null){
            LogUtils.logE("JobAgreeDialog-----","集鱼兼职配置协议为空");
            return;
        }
        if (!TextUtils.isEmpty(data.registration_agreement)){
            userAgreeUrl = data.registration_agreement;
        }
        if (!TextUtils.isEmpty(data.privacy_agreement)){
            ppUrl = data.privacy_agreement;
        }
    }

    public void show() {
        // After the first call the same dialog, listeners and URL fields are reused, so later
        // calls only show it again.
        if (dialog != null) {
            dialog.show();
            return;
        }
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_job_agree_login, null);
        TextView agreeTv = dialogView.findViewById(R.id.jobagreelogin_agree_tv);
        TextView disagreeTv = dialogView.findViewById(R.id.jobagreelogin_disagree_tv);
        TextView userAgreementTv = dialogView.findViewById(R.id.jobagreelogin_useragreement_tv);
        TextView ppTv = dialogView.findViewById(R.id.jobagreelogin_pp_tv);

        agreeTv.setOnClickListener(new View.OnClickListener() {// 同意并登录
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so the callback can open other
                // screens without this dialog on top. The listener is called directly, so it must
                // be set by now.
                dialog.dismiss();
                onJobLoginAgreeListener.onJobLoginAgreeClick(1);
            }
        });
        disagreeTv.setOnClickListener(new View.OnClickListener() {// 暂时不登录
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onJobLoginAgreeListener.onJobLoginAgreeClick(0);
            }
        });
        userAgreementTv.setOnClickListener(new View.OnClickListener() {// 用户协议
            @Override
            public void onClick(View v) {
                // The URL is read when the link is tapped, not when the dialog was built.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url",userAgreeUrl);
                intent.putExtra("title","用户协议");
                context.startActivity(intent);
            }
        });
        ppTv.setOnClickListener(new View.OnClickListener() {// 隐私政策
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url",ppUrl);
                intent.putExtra("title","隐私政策");
                context.startActivity(intent);
            }
        });

        // The dialog can be closed with back or, once the next lines run, with a tap outside it.
        // Both close it without calling the listener, so the caller gets neither 0 nor 1 in that
        // case.
        dialog = new EDialog(context, R.style.dialog_center);
        dialog.setCancelable(true);
        dialog.setContentView(dialogView);
        dialog.show();

        //点击对话框外部关闭对话框
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Does nothing before the first show, when no dialog exists yet.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // 回调
    private OnJobLoginAgreeListener onJobLoginAgreeListener;
    public interface OnJobLoginAgreeListener{
        void onJobLoginAgreeClick(int type);// 0：暂不登录，1：同意并登录
    }

    public void setOnJobLoginAgreeListener(OnJobLoginAgreeListener listener){
        onJobLoginAgreeListener = listener;
    }
}
