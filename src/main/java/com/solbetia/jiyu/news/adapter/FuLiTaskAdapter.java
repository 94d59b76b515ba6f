/*
 * Renders welfare task rows. Each row gets an icon, name, title, a yen-prefixed reward, a count of
 * earners and a status label. convert fills the views, and getStatus turns the item's utstate
 * string into the label text.
 */
package com.solbetia.jiyu.news.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.FuLiTaskResult;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class FuLiTaskAdapter extends BaseQuickAdapter<FuLiTaskResult.FuLiTaskData.DataBean, BaseViewHolder> {
    public FuLiTaskAdapter(int layoutResId, @Nullable List<FuLiTaskResult.FuLiTaskData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FuLiTaskResult.FuLiTaskData.DataBean item) {
        ImageView icon = helper.itemView.findViewById(R.id.task_icon);
        GlideUtils.loadImgeCircle4(item.getImg(), icon);

        helper.setText(R.id.task_name, item.getName());
        helper.setText(R.id.task_desc, item.getTitle());
        // The reward is prefixed with " ¥ ", so a reward of 3 shows as " ¥ 3".
        helper.setText(R.id.task_price, " ¥ " + item.getVip_money_reward());
        // The random_num value is joined with a fixed suffix, so 120 becomes "120人已赚".
        helper.setText(R.id.task_make_count, item.getRandom_num() + "人已赚");
        helper.setText(R.id.task_status, getStatus(item.getUtstate()));
    }

    /**
     * A null or empty status gives the grab label. Otherwise the string is parsed as an int: 3, 0,
     * 1 and 4 each map to their own label, and 2 or any other number gives "". A non-numeric
     * string makes Integer.parseInt throw NumberFormatException, which nothing here catches.
     */
    private String getStatus(String status) {
        String utState = "";
        if (StringUtils.isEmpty(status)) {
            utState = "马上抢";
        } else {
            switch (Integer.parseInt(status)) {
                // default shares case 2's break, so an unknown code such as 7 leaves utState as
                // "".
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
