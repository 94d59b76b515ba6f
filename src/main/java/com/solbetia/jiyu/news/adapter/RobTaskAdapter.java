/*
 * Renders grab-task rows showing an icon, name, title, a yen-prefixed reward and a status label.
 * convert fills each view, and getStatus converts the utstate string into the label using the same
 * code table as the other task adapters here.
 */
package com.solbetia.jiyu.news.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.RobTaskResult;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class RobTaskAdapter extends BaseQuickAdapter<RobTaskResult.RobTaskData.RobTask, BaseViewHolder> {
    public RobTaskAdapter(int layoutResId, @Nullable List<RobTaskResult.RobTaskData.RobTask> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RobTaskResult.RobTaskData.RobTask item) {

        ImageView icon = helper.itemView.findViewById(R.id.task_icon);
        GlideUtils.loadImgeCircle4(item.getImg(), icon);

        helper.setText(R.id.task_name, item.getName());
        helper.setText(R.id.task_title, item.getTitle());
        // The reward is prefixed with " ¥ ", so 8 becomes " ¥ 8".
        helper.setText(R.id.task_price, " ¥ " + item.getVip_money_reward());
        // The label depends only on utstate. An empty or null value shows the grab label, which
        // makes it the default for tasks that have no status yet.
        helper.setText(R.id.task_status, getStatus(item.getUtstate()));
    }

    /**
     * A null or empty string returns the grab label. Numbers 3, 0, 1 and 4 map to distinct labels,
     * while 2 and any other integer return "". A non-integer string throws NumberFormatException,
     * which is not caught.
     */
    private String getStatus(String status) {
        String utState = "";
        if (StringUtils.isEmpty(status)) {
            utState = "马上抢";
        } else {
            switch (Integer.parseInt(status)) {
                // default shares case 2's break, so for example code 9 yields "".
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
