/*
 * Lists ranking entries in item_ranking_list rows with a rank number, avatar, display name and one
 * income figure. The income field shown depends on a list type passed at construction, and
 * setCurrentShowRankingListType can change it later and rebind every row. The display name prefers
 * the phone, then the name, then the fixed "昵称未设置" text.
 */
package com.solbetia.jiyu.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.ResponseBean.RankingBeanRep;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankingListAdapter extends BaseQuickAdapter<RankingBeanRep, BaseViewHolder> {
    private int currentShowRankingListType;

    public RankingListAdapter(List<RankingBeanRep> data, int showRankingListType) {
        super(R.layout.item_ranking_list, data);
        this.currentShowRankingListType = showRankingListType;
    }

    @Override
    protected void convert(BaseViewHolder holder, RankingBeanRep item) {
        TextView tvRanking = holder.getView(R.id.tv_ranking_id);
        CircleImageView ivAvatar = holder.getView(R.id.iv_user_avator);
        TextView tvUsername = holder.getView(R.id.tv_username);
        TextView tvEarnings = holder.getView(R.id.tv_user_all_earnings);
        // The shown rank is the position plus 4, added as numbers before the string concatenation,
        // so position 0 shows "4" and position 2 shows "6".
        int adapterPosition = holder.getAdapterPosition();
        tvRanking.setText(adapterPosition + 4 + "");
        // An empty avatar URL skips loading and clears the image; no placeholder is set here.
        if (!StringUtils.isEmpty(item.getAvatar())) {
            GlideUtils.loadImage(item.getAvatar(), ivAvatar);
        } else {
            ivAvatar.setImageDrawable(null);
        }
        if (!StringUtils.isEmpty(item.getPhone())) {
            tvUsername.setText(item.getPhone());
        } else if (!StringUtils.isEmpty(item.getName())) {
            tvUsername.setText(item.getName());
        } else {
            tvUsername.setText("昵称未设置");
        }
        // Types 1, 2 and 3 pick total, task or invite income; any other value sets no text here,
        // so the earnings view keeps whatever text it already had.
        switch (currentShowRankingListType) {
            case 1:
                tvEarnings.setText(item.getIncome_total() + "元");
                break;
            case 2:
                tvEarnings.setText(item.getIncome_task() + "元");
                break;
            case 3:
                tvEarnings.setText(item.getIncome_invite() + "元");
                break;
        }
    }

    /**
     * 当前榜单类型
     *
     * @param currentShowRankingListType 榜单类型：1 总收入 2 任务收入 3 邀请收入
     */
    public void setCurrentShowRankingListType(int currentShowRankingListType) {
        this.currentShowRankingListType = currentShowRankingListType;
        notifyDataSetChanged();
    }
}
