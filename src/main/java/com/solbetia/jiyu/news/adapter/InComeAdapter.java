/*
 * Binds money-detail records to income rows showing a name, a "+"-prefixed amount and the creation
 * time. Each row's text comes only from its own item.
 */
package com.solbetia.jiyu.news.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.MoneyDetailResult;

import java.util.List;

public class InComeAdapter extends BaseQuickAdapter<MoneyDetailResult.DataBeanX.MoneyDetailData, BaseViewHolder> {

    public InComeAdapter(int layoutResId, @Nullable List<MoneyDetailResult.DataBeanX.MoneyDetailData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyDetailResult.DataBeanX.MoneyDetailData item) {
        helper.setText(R.id.money_name, item.getName());
        // Amounts always get a leading "+", so a money value of 1.50 shows as "+1.50". A negative
        // value would show both signs.
        helper.setText(R.id.money_amount, "+" + item.getMoney());
        // created_at is shown as returned, with no date formatting.
        helper.setText(R.id.money_day, item.getCreated_at());
    }
}
