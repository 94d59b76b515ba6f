/*
 * Lets the user pick one of three pay options in a bottom-styled dialog and passes the choice as
 * an int to OnDiscountPayListener when the pay text is tapped. Tapping an option icon swaps the
 * three images so only that icon shows icon_gouxuan_pre, and stores the option's code in the type
 * field. The pay tap reads that field. Unlike its neighbours, this dialog closes on back presses
 * or outside taps, and tapping pay leaves it open.
 */
package com.solbetia.jiyu.views.dialog.alone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;

/**
 * describe: 支付选项
 */
public class DiscountPayDialog {

    private Context context;
    private OnDiscountPayListener payListener;
    private EDialog dialog;
    /**
     * type starts at 2, the same code the discountpay_card_iv icon sets, so paying without tapping
     * any icon sends 2. The value survives dismiss and re-show because the dialog is reused.
     */
    private int type = 2;


    public DiscountPayDialog(Context context, OnDiscountPayListener payListener) {
        this.context = context;
        this.payListener = payListener;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        // 获取布局
        View viewLoading = LayoutInflater.from(context).inflate(R.layout.dialog_discount_pay_type, null);

        final ImageView zfbIv = viewLoading.findViewById(R.id.discountpay_alipay_iv);
        final ImageView wxIv = viewLoading.findViewById(R.id.discountpay_wxpay_iv);
        final ImageView bankIv = viewLoading.findViewById(R.id.discountpay_card_iv);
        final TextView tvPay = viewLoading.findViewById(R.id.discountpay_pay_tv);


        // The codes are: discountpay_alipay_iv sets 1, discountpay_wxpay_iv sets 3 and
        // discountpay_card_iv sets 2. Each handler resets all three images so exactly one looks
        // selected.
        zfbIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfbIv.setImageResource(R.mipmap.icon_gouxuan_pre);
                wxIv.setImageResource(R.mipmap.icon_xuanze);
                bankIv.setImageResource(R.mipmap.icon_xuanze);
                type = 1;
            }
        });
        wxIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfbIv.setImageResource(R.mipmap.icon_xuanze);
                wxIv.setImageResource(R.mipmap.icon_gouxuan_pre);
                bankIv.setImageResource(R.mipmap.icon_xuanze);
                type = 3;

            }
        });
        bankIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfbIv.setImageResource(R.mipmap.icon_xuanze);
                wxIv.setImageResource(R.mipmap.icon_xuanze);
                bankIv.setImageResource(R.mipmap.icon_gouxuan_pre);
                type = 2;

            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open, so closing it after payment is up to the caller through
                // dismiss(). payListener is read at tap time, so a listener set later through
                // setOnDiscountPayListener also applies to the existing dialog.
                payListener.onPayClick(type);
            }
        });

        dialog = new EDialog(context, R.style.dialog_bottom);
        // Cancelling is enabled, so back presses and outside taps close the dialog without calling
        // the listener.
        dialog.setCancelable(true);
        dialog.setContentView(viewLoading);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setOnDiscountPayListener(OnDiscountPayListener listener) {
        this.payListener = listener;
    }

    public interface OnDiscountPayListener {
        void onPayClick(int payType);
    }
}
