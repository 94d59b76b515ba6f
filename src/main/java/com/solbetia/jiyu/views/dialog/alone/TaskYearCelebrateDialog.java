/*
 * Shows the ordinary amount and the member amount passed in, in a dialog built on the first show()
 * and shown again afterwards. The left text and the right container dismiss the dialog and call
 * onLeftClick or onRightClick. Unlike the sibling dialogs, this one stays cancelable, so the back
 * key cancels it and the OnCancelListener calls cancel.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;

/**
 * @description 新年狂欢礼：左边领普通金额，右边开通会员领会员金额，返回键取消
 */
public final class TaskYearCelebrateDialog {

    public interface OnClickListener {
        void onLeftClick();

        void onRightClick();

        void cancel();
    }

    private Context context;
    private String money;
    private String vipMoney;
    private EDialog dialog;
    private OnClickListener listener;

    public TaskYearCelebrateDialog(Context context, String money, String vipMoney, OnClickListener listener) {
        this.context = context;
        this.money = money;
        this.vipMoney = vipMoney;
        this.listener = listener;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        // 与任务详情页的新年狂欢礼弹窗共用布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_year_celebrate, null);

        TextView desTv = view.findViewById(R.id.dialog_yearcelebrate_des_tv);
        TextView leftTv = view.findViewById(R.id.dialog_yearcelebrate_left_tv);
        TextView rightTv = view.findViewById(R.id.dialog_yearcelebrate_right_tv);
        // Html.fromHtml turns the font tag into a colored span around vipMoney. With vipMoney "5"
        // the text reads "该任务会员可赚5元", with the 5 colored.
        desTv.setText(Html.fromHtml("该任务会员可赚<font color='#F53C17'>" + vipMoney + "</font>元"));
        // The amounts are inserted as given: with money "1" and vipMoney "5" the two labels read
        // "领1元" and "免费领5元", and a null amount shows as "null".
        leftTv.setText("领" + money + "元");
        rightTv.setText("免费领" + vipMoney + "元");

        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onLeftClick();
            }
        });
        // The click target is the right container, not rightTv, so a tap anywhere in that area
        // counts.
        view.findViewById(R.id.dialog_yearcelebrate_right_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onRightClick();
            }
        });

        dialog = new EDialog(context, R.style.dialog_center);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // dismiss() from the two clicks does not trigger this listener; only a cancel does, and
        // here that means the back key, since outside touches are off. Closing the dialog once
        // therefore never fires both cancel and a click callback.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.cancel();
            }
        });
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
