/*
 * Binds daily tasks into rows that show a name, a description, a reward, a progress count, an icon
 * and an action label chosen from the task's state code. Only the claim-reward state registers the
 * status view with the adapter's child-click callback, so the hosting screen handles reward claims
 * through that callback.
 */
package com.solbetia.jiyu.news.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.SignTaskResult;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class SignEveryDayTaskAdapter extends BaseQuickAdapter<SignTaskResult.DataBean.DailyTasksBean, BaseViewHolder> {

    public SignEveryDayTaskAdapter(int layoutResId, List<SignTaskResult.DataBean.DailyTasksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignTaskResult.DataBean.DailyTasksBean item) {

        helper.setText(R.id.title, item.getName());
        // One fixed phrase in the title is swapped for another before display.
        helper.setText(R.id.desc, item.getTitle().replace("多多易赚", "集鱼"));
        helper.setText(R.id.count, "+" + item.getReward());
        // Progress reads as completed over total, so 2 of 5 shows as "(2/5)".
        helper.setText(R.id.number, "(" + item.getCompleted() + "/" + item.getTotal() + ")");

        ImageView icon = helper.itemView.findViewById(R.id.icon);
        GlideUtils.loadImage(item.getImg_url(), icon);

        String txt = "去完成";
        // State 1 and any code not listed keep the default label.
        switch (item.getState()) {
            case 0:
                txt = "去签到";
                break;
            case 2:
                txt = "去夺宝";
                break;
            case 3:
                txt = "玩游戏";
                break;
            case 4:
                txt = "去分享";
                break;
            case 5:
                txt = "去邀请";
                break;
            case 6:
                txt = "看视频";
                break;
            case 9:
                txt = "已领取";
                break;
            case 7:
                txt = "待完成";
                break;
            // Only in this state is the status view wired to the adapter's child-click listener.
            case 8: {
                txt = "领奖励";
                helper.addOnClickListener(R.id.status);
                break;
            }
        }

        helper.setText(R.id.status, txt);
    }
}
