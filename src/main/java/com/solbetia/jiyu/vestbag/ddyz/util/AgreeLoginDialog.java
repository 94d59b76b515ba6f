/*
 * Shows a centered, cancelable consent dialog with agree and disagree buttons and two links that
 * open agreement pages in WebViewActivity. The first show call inflates the view, wires its clicks
 * and keeps the dialog in a field, so later calls only redisplay it. Choices reach the caller
 * through OnLoginAgreeListener, which must be registered before either button is tapped.
 */
package com.solbetia.jiyu.vestbag.ddyz.util;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.vestbag.ddyz.WebViewActivity;
import com.solbetia.jiyu.views.dialog.base.EDialog;

public class AgreeLoginDialog {
    private Context context;
    /**
     * Null until the first show call, so dismiss does nothing before then.
     */
    private EDialog dialog;
    private String userAgreeUrl = "http://h5.app-host.example/web/index/agreement?code=registration_agreement";
    private String ppUrl = "http://h5.app-host.example/web/index/agreement?code=privacy_agreement";
    private OnLoginAgreeListener onLoginAgreeListener;
    public AgreeLoginDialog(Context context) {
        this.context = context;
    }

    public void show(){
        // On this path the view and click handlers attached during the first build are reused and
        // nothing is inflated again.
        if(dialog != null){
            dialog.show();
        }else{
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_agree_login,null);
            TextView agreeTv = dialogView.findViewById(R.id.agreelogin_agree_tv);
            TextView disAgreeTv = dialogView.findViewById(R.id.agreelogin_disagree_tv);
            TextView userAgreeTv = dialogView.findViewById(R.id.agreelogin_useragreement_tv);
            TextView ppTv = dialogView.findViewById(R.id.agreelogin_pp_tv);
            agreeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first and then reports 1 for agree. The disagree handler below
                    // does the same but reports 0.
                    dialog.dismiss();
                    onLoginAgreeListener.onLoginAgreeClick(1);
                }
            });
             disAgreeTv.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     dialog.dismiss();
                     onLoginAgreeListener.onLoginAgreeClick(0);
                 }
             });
            userAgreeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the page on top while the dialog stays showing. The page address and
                    // heading are passed in the url and title extras.
                    Intent intent = new Intent(context,WebViewActivity.class);
                    intent.putExtra("url","http://h5.app-host.example/web/index/duoduoyi_agreement?code=registration_agreement");
                    intent.putExtra("title","用户协议");
                    context.startActivity(intent);
                }
            });
            ppTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,WebViewActivity.class);
                    intent.putExtra("url","http://h5.app-host.example/web/index/duoduoyi_agreement?code=privacy_agreement");
                    intent.putExtra("title","隐私政策");
                    context.startActivity(intent);
                }
            });
            dialog = new EDialog(context,R.style.dialog_center);
            // A back press or an outside tap closes the dialog without calling the listener, so
            // the caller receives no code in that case.
            dialog.setCancelable(true);
            dialog.setContentView(dialogView);
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    public void setAgreeData(){

    }

    public void dismiss(){
        if(dialog != null){
            dialog.dismiss();
        }
    }

    public void setOnLoginAgreeListener(OnLoginAgreeListener onLoginAgreeListener) {
        this.onLoginAgreeListener = onLoginAgreeListener;
    }

    public interface OnLoginAgreeListener{
        /**
         * code is 1 when the user agrees and 0 when the user declines.
         */
        void onLoginAgreeClick(int code);
    }
}
