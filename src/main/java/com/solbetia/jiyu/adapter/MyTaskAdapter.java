/*
 * Binds the user's task records to item_my_task rows, showing title, icon, reward as "+N元" and
 * update time. A non-empty reason replaces the normal info block with the reason text. A non-VIP
 * hint row is shown or hidden from one adapter-wide flag that setVipUser changes for all rows at
 * once.
 */
package com.solbetia.jiyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.MyTaskBean;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class MyTaskAdapter extends BaseQuickAdapter<MyTaskBean, BaseViewHolder> {
    /**
     * Defaults to false, so every row shows the non-VIP hint until setVipUser(true) is called.
     */
    private boolean isVipUser;

    public MyTaskAdapter(List<MyTaskBean> data) {
        super(R.layout.item_my_task, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyTaskBean item) {
        ImageView ivTaskIcon = holder.getView(R.id.iv_task_icon);
        TextView tvTaskTitle = holder.getView(R.id.tv_task_title);
        TextView tvTaskEarnings = holder.getView(R.id.tv_task_earnings);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvReason = holder.getView(R.id.tv_reason);
        LinearLayout llNotVipHint = holder.getView(R.id.ll_not_vip_hint);
        LinearLayout llNormal = holder.getView(R.id.ll_normal);
        if (StringUtils.isEmpty(item.getReason())) {
            llNormal.setVisibility(View.VISIBLE);
            tvReason.setVisibility(View.GONE);
        } else {
            llNormal.setVisibility(View.GONE);
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText(item.getReason());
        }
        tvTaskTitle.setText(item.getTitle());
        GlideUtils.loadImage(item.getImg(), ivTaskIcon);
        tvTaskEarnings.setText("+" + item.getReward() + "元");
        tvTime.setText(item.getUpdated_time());
        llNotVipHint.setVisibility(isVipUser ? View.GONE : View.VISIBLE);
    }

    /**
     * Calls notifyDataSetChanged because convert reads the flag; without the refresh, rows already
     * on screen would keep their old hint state.
     */
    public void setVipUser(boolean vipUser) {
        isVipUser = vipUser;
        notifyDataSetChanged();
    }
}
