/*
 * Shows a user's cash withdrawal records as list rows, with BaseQuickAdapter inflating
 * item_withdraw_details for each record and calling convert. Each row gets the formatted
 * timestamp, the amount in yuan, the withdrawal channel taken from the style code and a status
 * label. The label's colour, which the amount shares, follows the status code.
 */
package com.solbetia.jiyu.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.CashDetailResult;
import com.solbetia.worklib.utils.date.DateUtil;

import java.util.List;

public class WithdrawDeatilsAdapter extends BaseQuickAdapter<CashDetailResult.DataBean.CashDetail, BaseViewHolder> {



    public WithdrawDeatilsAdapter(List<CashDetailResult.DataBean.CashDetail> data) {
        super(R.layout.item_withdraw_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashDetailResult.DataBean.CashDetail item) {
        TextView type = helper.getView(R.id.tv_with_type);
        TextView time = helper.getView(R.id.tv_time);
        TextView with_money = helper.getView(R.id.tv_mount);
        TextView status = helper.getView(R.id.tv_status);
        time.setText(DateUtil.timestamp2String(item.getTimestamp(),null));
        with_money.setText(item.getAmount()+"元");
        // Style 1 means Alipay withdrawal and 2 means bank card withdrawal; other codes set no
        // text.
        if (item.getStyle()==1){
            type.setText("支付宝提现");
        }else if (item.getStyle()==2){
            type.setText("银行卡提现");
        }
        // Status codes are 100 under review, 200 refused, 400 wrong account details and 300
        // approved. Refusals and account errors share one colour, and the amount is tinted to
        // match the status.
        switch (item.getStatus()){
            case 100:
                with_money.setTextColor(Color.parseColor(COLOR_ING));
                status.setTextColor(Color.parseColor(COLOR_ING));
                status.setText("审核中");
                break;
            case 200:
                with_money.setTextColor(Color.parseColor(COLOR_REFUSED));
                status.setTextColor(Color.parseColor(COLOR_REFUSED));
                status.setText("已拒绝");
                break;
            case 400:
                with_money.setTextColor(Color.parseColor(COLOR_REFUSED));
                status.setTextColor(Color.parseColor(COLOR_REFUSED));
                status.setText("账户信息错误");
                break;
            case 300:
                with_money.setTextColor(Color.parseColor(COLOR_PASSED));
                status.setTextColor(Color.parseColor(COLOR_PASSED));
                status.setText("已通过");
                break;
        }

    }

    /**
     * Colour strings for Color.parseColor in convert. As instance fields they are set at
     * construction, before any convert call, even though they are declared below it.
     */
    private final String COLOR_ING = "#1DBB42";
    private final String COLOR_PASSED = "#FF6509";
    private final String COLOR_REFUSED = "#666666";
}
