/*
 * Collects name, ID card, bank card number, bank phone and SMS code to bind a bank card, prefilled
 * from an optional BankCardInfo. The get-code button checks the four identity fields and hands
 * them to getSmsCode with a null code. Submission goes to submitCode and can come from the submit
 * button or from typing a six-character code. After the code is sent, the caller is expected to
 * call codeTimer(), which starts the countdown on the get-code label; that only works after show()
 * has run.
 */
package com.solbetia.jiyu.news.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.entity.GetBankCardSmsCode;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.utils.CountDownUtils;
import com.solbetia.jiyu.utils.StringUtil;
import com.solbetia.jiyu.views.dialog.base.EDialog;

/**
 * 绑定银行卡
 */
public class BindBankCardDialog {
    private Context context;
    /**
     * May be null; the four input fields then start empty.
     */
    private MyInfoResult.BankCardInfo bankCardInfo;
    private BindBankCardCallback bindBankCardCallback;
    private EDialog dialog;

    /**
     * Created in show(), so it stays null until the first show() call.
     */
    private CountDownUtils countDownUtils;

    public BindBankCardDialog(Context context, MyInfoResult.BankCardInfo bankCardInfo, BindBankCardCallback bindBankCardCallback) {
        this.context = context;
        this.bankCardInfo = bankCardInfo;
        this.bindBankCardCallback = bindBankCardCallback;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.app_bind_bankcard_dialog, null);
        final EditText name = view.findViewById(R.id.name);
        final EditText idCard = view.findViewById(R.id.idCard);
        final EditText bankCard = view.findViewById(R.id.bankCard);
        final EditText bankPhone = view.findViewById(R.id.bankPhone);
        final EditText bankCode = view.findViewById(R.id.bankCode);
        final TextView getCode = view.findViewById(R.id.getCode);
        final TextView submit = view.findViewById(R.id.submit);
        final ImageView close = view.findViewById(R.id.close);
        // Prefill happens only when the view is first built; a reused dialog keeps whatever the
        // user last typed.
        if (bankCardInfo != null) {
            name.setText(bankCardInfo.getName());
            idCard.setText(bankCardInfo.getIdcard());
            bankCard.setText(bankCardInfo.getBank_card_no());
            bankPhone.setText(bankCardInfo.getBank_phone());
        }

        // Binds the countdown to the get-code label; this runs once because later show() calls
        // return early.
        countDownUtils = new CountDownUtils(getCode);

        // Submits automatically once a 6-character code has been entered
        bankCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // Requires exactly six characters: "12345" does nothing, "123456" submits, and a
                // pasted seven-character string is ignored. Any edit that again leaves six
                // characters, such as deleting and retyping the last digit, submits again.
                if (StringUtil.isEmpty(value)  || value.length()!=6) return;
                // These checks run in the same order as the buttons' checks; the first empty field
                // shows its toast and stops the submit.
                if (StringUtil.isEmpty(name.getText().toString())) {
                    ToastUtils.showShort("姓名不能为空");
                    return;
                }
                if (StringUtil.isEmpty(idCard.getText().toString())) {
                    ToastUtils.showShort("身份证不能为空");
                    return;
                }
                if (StringUtil.isEmpty(bankCard.getText().toString())) {
                    ToastUtils.showShort("银行卡不能为空");
                    return;
                }
                if (StringUtil.isEmpty(bankPhone.getText().toString())) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                // Argument order is card number, name, ID card, phone, then code, which differs
                // from the on-screen field order.
                bindBankCardCallback.submitCode(new GetBankCardSmsCode(bankCard.getText().toString(), name.getText().toString(), idCard.getText().toString(), bankPhone.getText().toString(), value));
            }
        });

        // Validates only the four identity fields and passes a null code. It does not start the
        // countdown itself; the caller does that through codeTimer().
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(name.getText().toString())) {
                    ToastUtils.showShort("姓名不能为空");
                    return;
                }
                if (StringUtil.isEmpty(idCard.getText().toString())) {
                    ToastUtils.showShort("身份证不能为空");
                    return;
                }
                if (StringUtil.isEmpty(bankCard.getText().toString())) {
                    ToastUtils.showShort("银行卡不能为空");
                    return;
                }
                if (StringUtil.isEmpty(bankPhone.getText().toString())) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                bindBankCardCallback.getSmsCode(new GetBankCardSmsCode(bankCard.getText().toString(), name.getText().toString(), idCard.getText().toString(), bankPhone.getText().toString(), null));
            }
        });
        // Manual submit also requires a non-empty code but does not check its length, unlike the
        // auto-submit path.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(name.getText().toString())) {
                    ToastUtils.showShort("姓名不能为空");
                    return;
                }
                if (StringUtil.isEmpty(idCard.getText().toString())) {
                    ToastUtils.showShort("身份证不能为空");
                    return;
                }
                if (StringUtil.isEmpty(bankCard.getText().toString())) {
                    ToastUtils.showShort("银行卡不能为空");
                    return;
                }
                if (StringUtil.isEmpty(bankPhone.getText().toString())) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                if (StringUtil.isEmpty(bankCode.getText().toString())) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }
                bindBankCardCallback.submitCode(new GetBankCardSmsCode(bankCard.getText().toString(), name.getText().toString(), idCard.getText().toString(), bankPhone.getText().toString(), bankCode.getText().toString()));
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; no callback method is called on close.
                dialog.dismiss();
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

    /**
     * countDownUtils is assigned in show(), so this must be called after the dialog has been shown
     * at least once.
     */
    public void codeTimer() {
        countDownUtils.startCount();
    }

    /**
     * getSmsCode receives the identity fields with a null code; submitCode receives the same
     * fields plus the entered code.
     */
    public interface BindBankCardCallback {
        void getSmsCode(GetBankCardSmsCode bankCardSmsCode);

        void submitCode(GetBankCardSmsCode bankCardSmsCode);
    }
}
