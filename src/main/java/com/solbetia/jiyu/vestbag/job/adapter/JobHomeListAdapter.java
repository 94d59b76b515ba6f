/*
 * Fills one list row per PTJobBean: title and name go straight into their text views, and the
 * price cell joins price and time_unit with a slash, so "150" and "天" become "150/天". A null field
 * prints as "null" in its cell.
 */
package com.solbetia.jiyu.vestbag.job.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.vestbag.job.bean.PTJobBean;

import java.util.List;

/**
 * 兼职列表：职位、工作时间、薪资（price/time_unit）
 */
public class JobHomeListAdapter extends BaseQuickAdapter<PTJobBean, BaseViewHolder> {

    public JobHomeListAdapter(int layoutResId, List<PTJobBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PTJobBean item) {
        helper.setText(R.id.item_homejob_title_tv, item.getTitle())
                .setText(R.id.item_homejob_name_tv, item.getName())
                .setText(R.id.item_homejob_price_tv, item.getPrice() + "/" + item.getTime_unit());
    }
}
