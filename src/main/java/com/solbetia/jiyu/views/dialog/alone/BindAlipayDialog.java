/*
 * Collects a name and an account from two text fields in a centered dialog that cannot be
 * cancelled, then hands them to a BindAlipayListener. The first call to show() inflates the layout
 * and wires the listeners. Later calls re-show the same dialog, so any text typed earlier stays in
 * the fields. Confirm checks the name first and then the account, dismisses, and calls bind. The
 * close icon calls cancel and then dismisses.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;

/**
 * describe: 绑定支付宝dialog
 */
public final class BindAlipayDialog {
    private EDialog dialog;
    private Context context;
    private BindAlipayListener listener;

    /**
     * These two fields are written by the assignments inside the confirm check, so they hold the
     * last text read, even from a click that failed validation.
     */
    private String alipay_account;
    private String alipay_name;

    public BindAlipayDialog(Context context, BindAlipayListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        // Reuse the dialog built by the first call, with its views, typed text and click handlers
        // kept in place.
        if (dialog != null) {
            dialog.show();
            return;
        }
        // 获取布局
        View viewLoading = LayoutInflater.from(context).inflate(R.layout.dialog_bind_alipay, null);

        final EditText etAlipayName = viewLoading.findViewById(R.id.et_aplipay_name);
        final EditText etAlipayAccount = viewLoading.findViewById(R.id.et_aplipay_account);


        Button btnConfirm = viewLoading.findViewById(R.id.btn_confirm);
        ImageView ivClose = viewLoading.findViewById(R.id.iv_close);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The assignment runs before isEmpty, so an empty entry still overwrites
                // alipay_name with an empty string. The account is read only after the name
                // passes.
                if (etAlipayName.getText() == null || StringUtils.isEmpty(alipay_name = etAlipayName.getText().toString())) {
                    ToastUtils.showShort("支付宝姓名不能为空");
                    return;
                }

                if (etAlipayAccount.getText() == null || StringUtils.isEmpty(alipay_account = etAlipayAccount.getText().toString())) {
                    ToastUtils.showShort("支付宝账户不能为空");
                    return;
                }

                // The dialog is dismissed before bind runs, so the listener sees it already
                // closed.
                BindAlipayDialog.this.dismiss();
                listener.bind(alipay_name, alipay_account);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
                BindAlipayDialog.this.dismiss();
            }
        });


        dialog = new EDialog(context, R.style.dialog_center);
        // Back presses and outside taps do nothing here, so the confirm button and the close icon
        // are the only ways the user can close the dialog.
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
     * bind receives the two non-empty strings in name-then-account order. cancel follows only the
     * close icon.
     */
    public interface BindAlipayListener {
        void bind(String name, String account);

        void cancel();
    }
}
