/*
 * Shows a centered, non-cancellable dialog from the bind-bank-card layout, with phone, code entry,
 * get-code, submit and close views. Submit and close each dismiss this dialog and then open a
 * result dialog: submit leads to BankCardPaySuccessDialog and close leads to
 * BankCardPayFailedDialog. The callback comes in through the constructor and is kept in a field.
 */
package com.solbetia.jiyu.news.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;

public class GetBankPaySmsCodeDialog {
    private Context context; //获取手机验证码弹窗
    private EDialog dialog;

    private BindBankCardCallback bindBankCardCallback = null;

    /**
     * Contract for asking for an SMS code and for passing the entered code onward.
     */
    public interface BindBankCardCallback{
        void getSmsCode();
        void submitCode(String code);
    }

    public GetBankPaySmsCodeDialog(Context context,BindBankCardCallback bindBankCardCallback) {
        this.context = context;
        this.bindBankCardCallback = bindBankCardCallback;
    }

    public void show() {
        // Only the first call inflates and wires the layout. Later calls re-show the same dialog.
        if (dialog != null){
            dialog.show();
        }else {
            View v = LayoutInflater.from(context).inflate(R.layout.app_bind_bankcard_dialog, null);
           TextView  mobile = v.findViewById(R.id.phone);
           EditText code = v.findViewById(R.id.code);
           TextView get = v.findViewById(R.id.getCode);
            TextView submit = v.findViewById(R.id.submit);
            ImageView close = v.findViewById(R.id.close);

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This dialog is dismissed before the success dialog is created, and that
                    // dialog gets a null second argument.
                    dialog.dismiss();

                    BankCardPaySuccessDialog bankCardPaySuccessDialog = new BankCardPaySuccessDialog(context,null);
                    bankCardPaySuccessDialog.show();
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // Closing does more than hide this dialog: it opens the failed-payment dialog
                    // in its place.
                    BankCardPayFailedDialog payFailed = new BankCardPayFailedDialog(context, null);
                    payFailed.show();
                }
            });
            // Back presses and outside touches are disabled, so submit, close or dismiss() are
            // what end the dialog.
            dialog = new EDialog(context, R.style.dialog_center);
            dialog.setCancelable(false);
            dialog.setContentView(v);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
    public void dismiss(){
        if (dialog != null){
            dialog.dismiss();
        }
    }
}
