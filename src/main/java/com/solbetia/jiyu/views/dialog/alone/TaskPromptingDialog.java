/*
 * Offers three exits in one dialog. The left text, the right text and the close icon each dismiss
 * the dialog and then call onLeftClick, onRightClick or cancel on the listener. The view is
 * inflated and wired only on the first show(); later calls show the cached EDialog again.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;

/**
 * @description 普通用户今日领取任务已达上限：左边普通领取，右边开通会员，关闭为取消
 */
public final class TaskPromptingDialog {

    /**
     * Each method matches one view and takes no arguments, so the caller must keep any task
     * context itself.
     */
    public interface OnClickListener {
        void onLeftClick();

        void onRightClick();

        void cancel();
    }

    private Context context;
    private EDialog dialog;
    private OnClickListener listener;

    public TaskPromptingDialog(Context context, OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_prompting, null);

        TextView tvLeft = view.findViewById(R.id.tv_left);
        TextView tvRight = view.findViewById(R.id.tv_right);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onLeftClick();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onRightClick();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.cancel();
            }
        });

        dialog = new EDialog(context, R.style.dialog_center);
        // Back presses and outside touches are disabled, so cancel() fires only from the close
        // icon.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Does nothing if show() was never called, and it calls no listener method.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
