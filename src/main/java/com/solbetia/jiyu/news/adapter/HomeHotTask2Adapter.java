/*
 * Binds popular-task items to a detailed row with an icon, name, title, a " ¥ "-prefixed reward,
 * an earner count and a status label. convert writes the views in turn, and getStatus derives the
 * status text from the utstate string, using the same code table as the other task adapters in
 * this package.
 */
package com.solbetia.jiyu.news.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.HomeHotTaskResult;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class HomeHotTask2Adapter extends BaseQuickAdapter<HomeHotTaskResult.HomeHotTask.PopularBean.DataBeanX, BaseViewHolder> {
    public HomeHotTask2Adapter(int layoutResId, @Nullable List<HomeHotTaskResult.HomeHotTask.PopularBean.DataBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotTaskResult.HomeHotTask.PopularBean.DataBeanX item) {
        ImageView icon = helper.itemView.findViewById(R.id.task_icon);
        GlideUtils.loadImgeCircle4(item.getImg(), icon);

        helper.setText(R.id.task_name, item.getName());
        helper.setText(R.id.task_desc, item.getTitle());
        // A reward of 5 is shown as " ¥ 5".
        helper.setText(R.id.task_price, " ¥ " + item.getVip_money_reward());
        // The random_num value gets a fixed suffix, for example 42 becomes "42人已赚".
        helper.setText(R.id.task_make_count, item.getRandom_num() + "人已赚");
        helper.setText(R.id.task_status, getStatus(item.getUtstate()));
    }

    /**
     * A null or empty status returns the grab label. A numeric status maps 3, 0, 1 and 4 to
     * distinct labels, while 2 and every unlisted number return "". Non-numeric text throws
     * NumberFormatException from Integer.parseInt.
     */
    private String getStatus(String status) {
        String utState = "";
        if (StringUtils.isEmpty(status)) {
            utState = "马上抢";
        } else {
            switch (Integer.parseInt(status)) {
                // Because default falls into case 2's break, unknown codes produce an empty label,
                // not an exception.
                default:
                case 2:
                    break;
                case 3:
                    utState = "审核成功";
                    break;
                case 0:
                    utState = "审核失败";
                    break;
                case 1:
                    utState = "已领取";
                    break;
                case 4:
                    utState = "审核中";
                    break;
            }
        }
        return utState;
    }
}
