/*
 * Shows invited users in item_invite rows with an avatar, a masked username and two progress
 * fields. Each progress field shows grey "未完成" when it is null or already equals that text, and
 * otherwise shows its own value in orange. The username is the phone with four middle digits
 * hidden, or the name wrapped in asterisks when no phone is set.
 */
package com.solbetia.jiyu.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.ResponseBean.InviteRep;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class MyInviteAdapter extends BaseQuickAdapter<InviteRep, BaseViewHolder> {

    public MyInviteAdapter(List<InviteRep> data) {
        super(R.layout.item_invite, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteRep item) {
        ImageView ivAvatar = holder.getView(R.id.iv_user_avator);
        TextView tvUsername = holder.getView(R.id.tv_username);
        TextView tvFirstTask = holder.getView(R.id.tv_first_task);
        TextView tvCurrentKind = holder.getView(R.id.tv_current_kind);
        if (item.getFirst_essential() == null || StringUtils.equals(item.getFirst_essential(), "未完成")) {
            tvFirstTask.setText("未完成");
            tvFirstTask.setTextColor(Color.parseColor("#999999"));
        } else {
            tvFirstTask.setText(item.getFirst_essential() + "");
            tvFirstTask.setTextColor(Color.parseColor("#FF6509"));
        }
        if (item.getVip_reward() == null || StringUtils.equals(item.getVip_reward(), "未完成")) {
            tvCurrentKind.setText("未完成");
            tvCurrentKind.setTextColor(Color.parseColor("#999999"));
        } else {
            tvCurrentKind.setText(item.getVip_reward() + "");
            tvCurrentKind.setTextColor(Color.parseColor("#FF6509"));
        }
        GlideUtils.loadImage(item.getAvatar(), ivAvatar);
        // An empty or null phone falls back to the name, so a name value of abc shows as
        // ***abc***.
        if (StringUtils.isEmpty(item.getPhone())) {
            tvUsername.setText("***" + item.getName() + "***");
        } else {
            String phone = item.getPhone();
            // Only an 11-character phone is masked: for "13812345678" the target is "2345", and
            // its first match becomes "****", giving "1381****678"; phones of any other length are
            // shown unchanged.
            if (phone.length() == 11) {
                String target = phone.substring(4, 8);
                String replacement = "****";
                tvUsername.setText(phone.replaceFirst(target, replacement));
            } else {
                tvUsername.setText(item.getPhone());
            }
        }
    }

}
