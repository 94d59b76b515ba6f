/*
 * Shows a bottom dialog for choosing a payment method and one of three VIP tiers, then reports
 * both as integers through PayCallback. Entries 0, 1 and 2 of the vip list back tiers 1, 2 and 3.
 * changeVip marks the chosen tier label and calls changePrice, which fills in the name and the
 * three price labels. The class is its own click listener and routes clicks by view id. The
 * open_vip click passes the current payType and vipType to the callback.
 */
package com.solbetia.jiyu.news.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.VipBeans;
import com.solbetia.jiyu.views.dialog.base.EDialog;

import java.math.BigDecimal;
import java.util.List;

/**
 * 支付选择
 */

public final class ChoosePayTypeDialog implements View.OnClickListener {

    private Context context;

    private PayCallback payCallback;

    /**
     * vipType preselects a tier when show() runs; 0 or any value outside 1 to 3 leaves no tier
     * selected.
     */
    public ChoosePayTypeDialog(Context context, List<VipBeans.DataBean> vip, int vipType, PayCallback payCallback) {
        this.context = context;
        this.payCallback = payCallback;
        this.vip = vip;
        this.vipType = vipType;
    }

    private EDialog dialog;

    private RelativeLayout alipay, wxpay, bankpay;
    private CheckBox alipayBox, wxpayBox, bankpayBox;
    private TextView vip_name, original_price, sub_price, pay_price;
    private TextView zhouVip, yueVip, nianVip;
    /**
     * Payment codes set by clicks: 1 for the alipay row, 3 for the weixinpay row, 2 for the
     * bankpay row. This starts at 2, but show() marks no row as selected.
     */
    private int payType = 2;
    /**
     * 0 means no tier chosen; open_vip refuses to proceed while it is 0.
     */
    private int vipType = 0;
    private TextView open_vip;
    private List<VipBeans.DataBean> vip;

    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.app_choose_pay_type_dialog, null);
        alipay = view.findViewById(R.id.alipay);
        wxpay = view.findViewById(R.id.weixinpay);
        bankpay = view.findViewById(R.id.bankpay_rl);
        alipayBox = view.findViewById(R.id.alipay_box);
        wxpayBox = view.findViewById(R.id.weixinpay_box);
        bankpayBox = view.findViewById(R.id.bankpay_box);
        vip_name = view.findViewById(R.id.vip_name);
        original_price = view.findViewById(R.id.original_price);
        sub_price = view.findViewById(R.id.sub_price);
        pay_price = view.findViewById(R.id.pay_price);
        zhouVip = view.findViewById(R.id.zhouhuiyuan);
        yueVip = view.findViewById(R.id.yuehuiyuan);
        nianVip = view.findViewById(R.id.nianhuiyuan);
        // Reads indexes 0 to 2, so the vip list must hold at least three entries.
        zhouVip.setText(vip.get(0).getName());
        yueVip.setText(vip.get(1).getName());
        nianVip.setText(vip.get(2).getName());
        open_vip = view.findViewById(R.id.open_vip);
        alipay.setOnClickListener(this);
        wxpay.setOnClickListener(this);
        bankpay.setOnClickListener(this);
        open_vip.setOnClickListener(this);
        zhouVip.setOnClickListener(this);
        yueVip.setOnClickListener(this);
        nianVip.setOnClickListener(this);
        dialog = new EDialog(context, R.style.dialog_bottom);
        // Unlike the centered dialogs, this one can be cancelled by back press or by touching
        // outside.
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Runs before show() so the price labels are already filled when the dialog appears. With
        // vipType outside 1 to 3, the labels keep their layout text.
        changeVip(vipType);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Each payment row click marks that row and its checkbox, clears the other two, and
        // records its code. Tier label clicks go through changeVip.
        switch (view.getId()) {
            case R.id.alipay:
                alipay.setSelected(true);
                wxpay.setSelected(false);
                bankpay.setSelected(false);
                alipayBox.setChecked(true);
                wxpayBox.setChecked(false);
                bankpayBox.setChecked(false);
                payType = 1;
                break;
            case R.id.weixinpay:
                alipay.setSelected(false);
                wxpay.setSelected(true);
                bankpay.setSelected(false);
                alipayBox.setChecked(false);
                wxpayBox.setChecked(true);
                bankpayBox.setChecked(false);
                payType = 3;
                break;
            case R.id.bankpay_rl:
                alipay.setSelected(false);
                wxpay.setSelected(false);
                bankpay.setSelected(true);
                alipayBox.setChecked(false);
                wxpayBox.setChecked(false);
                bankpayBox.setChecked(true);
                payType = 2;
                break;
            case R.id.zhouhuiyuan:
                changeVip(1);
                break;
            case R.id.yuehuiyuan:
                changeVip(2);
                break;
            case R.id.nianhuiyuan:
                changeVip(3);
                break;
            case R.id.open_vip:
                if (payType == 0) {
                    ToastUtils.showShort("请选者支付方式");
                    return;
                }
                if (vipType == 0) {
                    ToastUtils.showShort("请选择会员");
                    return;
                }
                // Does not dismiss the dialog; payCallback must be non-null, and the caller
                // decides when to close.
                payCallback.doAction(payType, vipType);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps exactly one tier label selected and vipType in step with it. Values other than 1 to 3
     * change nothing.
     */
    private void changeVip(int type) {
        switch (type) {
            case 1:
                yueVip.setSelected(false);
                zhouVip.setSelected(true);
                nianVip.setSelected(false);
                vipType = 1;
                changePrice(1);
                break;
            case 2:
                yueVip.setSelected(true);
                zhouVip.setSelected(false);
                nianVip.setSelected(false);
                vipType = 2;
                changePrice(2);
                break;
            case 3:
                yueVip.setSelected(false);
                zhouVip.setSelected(false);
                nianVip.setSelected(true);
                vipType = 3;
                changePrice(3);
                break;
            default:
                break;
        }
    }

    /**
     * Tier i reads vip entry i - 1. BigDecimal keeps the decimal difference exact: an original
     * price of "30.00" and a present price of "19.90" give "-10.10元". Price strings that are not
     * numeric make the BigDecimal constructor throw NumberFormatException.
     */
    private void changePrice(int i) {
        VipBeans.DataBean dataBean = vip.get(i - 1);
        String price = dataBean.getOriginal_price();
        String subPrice = dataBean.getPresent_price();

        String sub = "-" + new BigDecimal(price).subtract(new BigDecimal(subPrice)).toString();
        vip_name.setText(dataBean.getName());
        original_price.setText(price + "元");
        pay_price.setText(subPrice + "元");
        sub_price.setText(sub + "元");
    }

    public interface PayCallback {
        void doAction(int payType, int vipType);
    }
}
