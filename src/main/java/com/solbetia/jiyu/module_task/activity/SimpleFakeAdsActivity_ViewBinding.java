/*
 * ButterKnife binding that fills rvData from R.id.rv_data and tvCountDown from R.id.tv_count_down,
 * and clears both on unbind. The one-argument constructor looks up the views in the window's decor
 * view. findRequiredViewAsType fails when a view is missing or has a different type.
 */
package com.solbetia.jiyu.module_task.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class SimpleFakeAdsActivity_ViewBinding implements Unbinder {
    private SimpleFakeAdsActivity target;

    public SimpleFakeAdsActivity_ViewBinding(SimpleFakeAdsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SimpleFakeAdsActivity_ViewBinding(SimpleFakeAdsActivity target, View source) {
        this.target = target;

        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    }

    @Override
    public void unbind() {
        SimpleFakeAdsActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
         this.target = null;

        target.rvData = null;
        target.tvCountDown = null;
    }
}
