/*
 * Offers three choices in a centered dialog that cannot be cancelled and forwards them to
 * OnClickListener. The tv_task_make_money text calls onLeftClick, the tv_open_vip text calls
 * onRightClick, and the close icon calls cancel. Each handler calls its callback only when a
 * listener was given, then dismisses. The layout is inflated and wired on the first show(), and
 * later calls show that same instance.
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
 * describe: 可提现金额不足dialog
 */
public final class CanWithdrawNotEngouhtDialog {
    private EDialog dialog;
    private Context context;
    private OnClickListener listener;

    public CanWithdrawNotEngouhtDialog(Context context, OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        // Reuse the dialog and click handlers created by the first call.
        if (dialog != null) {
            dialog.show();
            return;
        }
        // 获取布局
        View viewLoading = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_not_engouht_dialog, null);

        ImageView ivClose = viewLoading.findViewById(R.id.iv_close);
        TextView tvTaskMakeMoney = viewLoading.findViewById(R.id.tv_task_make_money);

        TextView tvOpenVip = viewLoading.findViewById(R.id.tv_open_vip);

        tvTaskMakeMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick();
                }

                dismiss();
            }
        });
        tvOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }

                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
                dismiss();
            }
        });

        dialog = new EDialog(context, R.style.dialog_center);
        // With cancelling disabled, back presses and outside taps neither close the dialog nor
        // reach listener.cancel.
        dialog.setCancelable(false);
        dialog.setContentView(viewLoading);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Each button press calls exactly one of these methods. A dismiss() call from outside calls
     * none of them.
     */
    public interface OnClickListener {
        void onLeftClick();

        void onRightClick();

        void cancel();
    }
}
