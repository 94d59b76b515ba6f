/*
 * Binds each CashDetailResult.DataBean.CashDetail item to one row inflated from the layout
 * resource given at construction, through BaseQuickAdapter's per-item convert callback.
 */
package com.solbetia.jiyu.news.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.news.result.CashDetailResult;

import java.util.List;

public class CashDetailAdapter extends BaseQuickAdapter<CashDetailResult.DataBean.CashDetail, BaseViewHolder> {


    /**
     * The layoutResId is inflated for every row, and data may be null; both go straight to
     * BaseQuickAdapter.
     */
    public CashDetailAdapter(int layoutResId, @Nullable List<CashDetailResult.DataBean.CashDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashDetailResult.DataBean.CashDetail item) {

    }

}
