/*
 * Collects an SMS verification code in a dialog built on the first show() and cached afterwards.
 * Building the dialog starts a countdown on the get-code view at once. Tapping get-code calls
 * API.buyVipByBankcard with the stored id; on success the countdown restarts, and on failure it is
 * reset and a toast is shown. Confirm needs a non-empty trimmed code, then resets the countdown,
 * dismisses and passes the code to SendSmsListener.send. The close icon resets the countdown,
 * dismisses and calls cancel.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.utils.API;
import com.solbetia.jiyu.utils.CountDownUtils;
import com.solbetia.jiyu.views.dialog.base.EDialog;

/**
 * @description 银行卡开通会员：输入短信验证码。弹出时验证码已发送，重新获取时用同一套餐 id 再次请求。
 */
public final class SendOpenVipSmsDialog {

    /**
     * Confirm ends in send and the close icon ends in cancel; back presses and outside touches are
     * disabled, and an outside call to dismiss() reaches neither method.
     */
    public interface SendSmsListener {
        void send(String code);//提交验证码

        void cancel();//关闭
    }

    private Context context;
    private String id;
    private SendSmsListener listener;
    private EDialog dialog;

    public SendOpenVipSmsDialog(Context context, String id, SendSmsListener listener) {
        this.context = context;
        this.id = id;
        this.listener = listener;
    }

    public void show() {
        // Showing again keeps the old countdown state and the entered text, because startCount
        // runs only when the view is first built.
        if (dialog != null) {
            dialog.show();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_send_open_vip_sms, null);

        final EditText etCode = view.findViewById(R.id.et_code);
        TextView tvGetCode = view.findViewById(R.id.tv_get_code);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        final CountDownUtils countDownUtils = new CountDownUtils(tvGetCode);
        countDownUtils.startCount();
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request reuses the id given to the constructor; its result is handled only
                // in the two callbacks below.
                API.buyVipByBankcard(id, new API.OnResultInterface<String>() {
                    @Override
                    public void success(String rep) {
                        countDownUtils.startCount();
                    }

                    @Override
                    public void failed() {
                        countDownUtils.reSet();
                        ToastUtils.showShort("验证码获取失败");
                    }
                });
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                // An empty code, or one made only of spaces, keeps the dialog open with a toast.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                // The order is reset, dismiss, then callback, so send runs after the dialog is
                // already gone.
                countDownUtils.reSet();
                dismiss();
                listener.send(code);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownUtils.reSet();
                dismiss();
                listener.cancel();
            }
        });

        dialog = new EDialog(context, R.style.dialog_center);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
