/*
 * Asks for a nickname in a dialog built on the first show() and reused after that. Sure trims the
 * input; if the result is empty it shows a toast and keeps the dialog open. Otherwise it dismisses
 * and passes the trimmed nickname to onActionDone. Cancel dismisses and calls onActionCanceled
 * with an empty string. Back presses and outside touches are disabled, so the two buttons are the
 * only exits.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

/**
 * @description 修改昵称：确定回传输入的昵称，取消回传空串
 */
public final class SetNicknameDialog {

    private Context context;
    private EDialog dialog;
    private DialogSimpleInterface<String> simpleInterface;

    public SetNicknameDialog(Context context, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.simpleInterface = simpleInterface;
    }

    public void show() {
        // Showing the cached dialog again keeps whatever text was typed the last time.
        if (dialog != null) {
            dialog.show();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_set_nickname, null);

        final EditText etNickname = view.findViewById(R.id.et_nickname);
        Button btnSure = view.findViewById(R.id.btn_sure);
        Button btnCancel = view.findViewById(R.id.btn_cancel);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns "  ab  " into "ab", and input made only of spaces counts as
                // empty.
                String nickname = etNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showShort("请输入昵称");
                    return;
                }
                // The dialog is already dismissed when onActionDone runs with the nickname.
                dismiss();
                simpleInterface.onActionDone(nickname);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                simpleInterface.onActionCanceled("");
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
