/*
 * Shows a centred modal whose content is a single image chosen by resource id, plus a close icon.
 * The dialog is built on the first show() and reused afterwards. Tapping the image reports
 * onActionDone and tapping close reports onActionCanceled, each with an empty string, and both
 * then dismiss.
 */
package com.solbetia.jiyu.views.dialog.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

/**
 * @description 通用广告弹窗提醒
 */
public final class NormalAdsDialog {
    private Context context;
    /**
     * Must be above zero, or show() throws before any dialog is built.
     */
    private int imageResourceId;
    private EDialog dialog;
    private DialogSimpleInterface<String> simpleInterface;
    
    /**
     * simpleInterface is called without a null check in both listeners, so it must not be null.
     */
    public NormalAdsDialog(Context context, int id, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.imageResourceId = id;
        this.simpleInterface = simpleInterface;
    }
    
    public void show() {
        
        if (dialog != null) {
            dialog.show();
            return;
        }
        
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_ads, null);

        ImageView ivAds = view.findViewById(R.id.iv_ads);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        // The check runs after inflation; since dialog is still null at that point, the same
        // exception is thrown again on every later show().
        if (imageResourceId <= 0) {
            throw new NullPointerException("未指定的图片资源");
        }

        ivAds.setImageResource(imageResourceId);

        dialog = new EDialog(context, R.style.dialog_center);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        // Neither back press nor outside taps close it; only the image or the close icon does.
        dialog.setCanceledOnTouchOutside(false);

        ivAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleInterface.onActionDone("");
                dialog.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleInterface.onActionCanceled("");
                dialog.dismiss();
            }
        });
        
        dialog.show();
        
    }
    
    /**
     * Hides without discarding, so a later show() reuses the same image and listeners.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    
    
}
