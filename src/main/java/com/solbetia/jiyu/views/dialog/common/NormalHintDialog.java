/*
 * Shows a centred notice with a title, a message, one confirm button and a close icon, building it
 * on the first show() and reusing it afterwards. The three constructors fill progressively more of
 * the text fields, and show() turns a null or empty title into 提示 and a null or empty button label
 * into 确定. Confirm reports onActionDone and close reports onActionCanceled, each with an empty
 * string, before the dialog is dismissed.
 */
package com.solbetia.jiyu.views.dialog.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

/**
 * @description 通用自定义文本内容提示弹窗
 */
public final class NormalHintDialog {

    private Context context;
    private String titleText;
    private String contentText;
    /**
     * Null from the first two constructors, which makes show() label the button 确定.
     */
    private String confirmText;

    /**
     * Null until the first show(), then kept so that repeat calls redisplay the same view.
     */
    private EDialog dialog;
    private DialogSimpleInterface<String> simpleInterface;

    /**
     * contentText stays null, so the content view shows no text and the button shows 确定.
     */
    public NormalHintDialog(Context context, String titleText, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.titleText = titleText;
        this.simpleInterface = simpleInterface;
    }

    /**
     * 系统默认显示"确定"
     */
    public NormalHintDialog(Context context, String titleText, String contentText, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.titleText = titleText;
        this.contentText = contentText;
        this.simpleInterface = simpleInterface;
    }

    /**
     * 自定义按钮文字
     */
    public NormalHintDialog(Context context, String titleText, String contentText, String confirmText, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.titleText = titleText;
        this.contentText = contentText;
        this.confirmText = confirmText;
        this.simpleInterface = simpleInterface;
    }


    public void show() {

        // A built dialog is shown again unchanged, so text is applied only on the first call.
        if (dialog != null) {
            dialog.show();
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_hint, null);

        TextView tvHintTitle = view.findViewById(R.id.tv_hintTitle);
        TextView tvHintContent = view.findViewById(R.id.tv_hintContent);
        Button btnConfirm  = view.findViewById(R.id.btn_confirm);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        // Empty here means null or zero length: titleText null or "" both show 提示.
        tvHintTitle.setText(StringUtils.isEmpty(titleText)? "提示":titleText);
        // The message has no default and is written as given.
        tvHintContent.setText(contentText);
        // A given confirmText such as "OK" replaces the default, while null or "" gives 确定.
        btnConfirm.setText(StringUtils.isEmpty(confirmText)? "确定":confirmText);

        dialog = new EDialog(context, R.style.dialog_center);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        // Back press and outside taps are off, leaving confirm and the close icon as the only ways
        // to close it.
        dialog.setCanceledOnTouchOutside(false);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // simpleInterface is called without a null check, so every constructor needs a
                // non-null callback; the callback runs before the dialog hides.
                simpleInterface.onActionDone("");
                dialog.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon also reports to the callback, with onActionCanceled instead of
                // onActionDone.
                simpleInterface.onActionCanceled("");
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * No effect before the first show(); afterwards it hides but keeps the dialog so show() can
     * redisplay it.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


}
