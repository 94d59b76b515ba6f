/*
 * Shows a centred two-button choice with a title and a message, building the view on the first
 * show() and reusing it afterwards. Sure reports onActionDone and cancel reports onActionCanceled,
 * each with an empty string, and the dialog is then dismissed. Text comes from the constructor
 * arguments: an empty title becomes 提示, and empty button labels leave whatever text the layout
 * defines.
 */
package com.solbetia.jiyu.views.dialog.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

/**
 * @description 通用自定义文本内容弹窗(确定与取消分别回调)
 */
public final class NormalChooseDialog {
    private Context context;
    /**
     * Read only in the first show(); none of these fields change after construction, so a reused
     * dialog keeps showing its original text.
     */
    private String titleText;
    private String contentText;

    private String sureText;
    private String cancelText;

    private EDialog dialog;
    private DialogSimpleInterface<String> simpleInterface;

    /**
     * 系统默认标题,系统默认按钮
     */
    public NormalChooseDialog(Context context, String titleText, String contentText, DialogSimpleInterface<String> simpleInterface) {
        // sureText and cancelText stay null here, which keeps the layout's own button labels.
        this.context = context;
        this.titleText = titleText;
        this.contentText = contentText;
        this.simpleInterface = simpleInterface;
    }

    /**
     * @param titleText       自定义标题
     * @param contentText     自定义内容
     * @param sureText        按钮上的字
     * @param cancelText      按钮上的字
     * @param simpleInterface 回调
     */
    public NormalChooseDialog(Context context, String titleText, String contentText, String sureText, String cancelText, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.titleText = titleText;
        this.contentText = contentText;
        this.sureText = sureText;
        this.cancelText = cancelText;
        this.simpleInterface = simpleInterface;
    }

    public void show() {

        if (dialog != null) {
            dialog.show();
            return;
        }

        // Inflated without a parent; the dialog gets it through setContentView further down.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_choose, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        Button btnSure  = view.findViewById(R.id.btn_sure);
        Button btnCancel  = view.findViewById(R.id.btn_cancel);

        // StringUtils.isEmpty is true for null or zero length, so titleText null or "" both show
        // 提示, while "Notice" is shown as given.
        tvTitle.setText(StringUtils.isEmpty(titleText)? "提示":titleText);
        // The message has no default and is written exactly as passed.
        tvContent.setText(contentText);
        // Labels are overwritten only when given: sureText null keeps the layout text, while "OK"
        // replaces it.
        if (!StringUtils.isEmpty(sureText)) {
            btnSure.setText(sureText);
        }
        if (!StringUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
        }

        dialog = new EDialog(context, R.style.dialog_center);
        // Back press and outside taps are disabled, so the user must choose through one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // simpleInterface is used directly in both listeners, so each constructor needs a
                // non-null callback; the callback runs before the dialog hides.
                simpleInterface.onActionDone("");
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleInterface.onActionCanceled("");
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Does nothing before the first show(); afterwards it hides but keeps the dialog for reuse.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


}
