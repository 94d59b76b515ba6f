/*
 * Dialog whose content is built in code: a title-less window with a message above a row of
 * buttons. The left button is added before the right one. Each button has zero width and weight 1,
 * so one button fills the row and two split it evenly.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示文字加一到两个按钮；按钮不自动关闭对话框，由各自的监听处理
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, String msg, View.OnClickListener leftListener, String leftText,
                         View.OnClickListener rightListener, String rightText) {
        super(context);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding in pixels: 48 on the left, top and right, and 24 at the bottom.
        root.setPadding(48, 48, 48, 24);
        TextView message = new TextView(context);
        message.setText(msg);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        addButton(buttons, leftListener, leftText);
        addButton(buttons, rightListener, rightText);
        root.addView(buttons);
        setContentView(root);
    }

    /** 文字为 null 的按钮不显示 */
    private void addButton(LinearLayout parent, View.OnClickListener listener, String text) {
        if (text == null) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        // If the listener is null, clicking does nothing and the dialog stays open.
        button.setOnClickListener(listener);
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }
}
