/*
 * Shows a one-button notice dialog whose confirm button closes it and notifies the listener set
 * through setOnJobFeedbackSureListener. The dialog is built on the first show and reused after
 * that. Closing it with back or a tap outside gives no callback.
 */
package com.solbetia.jiyu.vestbag.job.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;

public class JobFeedbackDialog {

    private Context context;

    private EDialog dialog;

    public JobFeedbackDialog(Context context) {
        this.context = context;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_job_feedback, null);
        TextView sureTv = dialogView.findViewById(R.id.jobfeedback_sure_tv);

        sureTv.setOnClickListener(new View.OnClickListener() {// 知道了
            @Override
            public void onClick(View v) {
                // The listener is called directly, so it must be set before the button is tapped.
                dialog.dismiss();
                onJobFeedbackSureListener.onFeedbackSureClick();
            }
        });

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
    private OnJobFeedbackSureListener onJobFeedbackSureListener;
    public interface OnJobFeedbackSureListener{
        void onFeedbackSureClick();
    }
    public void setOnJobFeedbackSureListener(OnJobFeedbackSureListener listener){
        this.onJobFeedbackSureListener = listener;
    }

}
