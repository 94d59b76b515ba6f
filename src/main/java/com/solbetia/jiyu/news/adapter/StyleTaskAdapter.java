/*
 * Binds large-style task cards: icon, name, bounty, description, download count, an optional long
 * introduction and an optional three-column poster grid. The status label comes from getStatus,
 * which maps the task's state string to text. Visibility of the introduction and of the poster
 * grid is set on both branches, because rows are recycled and would otherwise keep the previous
 * item's visibility.
 */
package com.solbetia.jiyu.news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.TaskBigStyleResult;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class StyleTaskAdapter extends BaseQuickAdapter<TaskBigStyleResult.TaskBigStyleData.DataBean, BaseViewHolder> {
    public StyleTaskAdapter(int layoutResId, List<TaskBigStyleResult.TaskBigStyleData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBigStyleResult.TaskBigStyleData.DataBean item) {

        ImageView icon = helper.itemView.findViewById(R.id.task_icon);
        GlideUtils.loadImgeCircle4(item.getImg(), icon);

        helper.setText(R.id.task_name, item.getName());
        // The bounty shows the VIP money reward after a fixed prefix.
        helper.setText(R.id.task_price, "赏金￥" + item.getVip_money_reward());
        helper.setText(R.id.task_desc, item.getTitle());
        helper.setText(R.id.task_make_count, item.getRandom_num() + "人已下载");
        helper.setText(R.id.task_long_desc, item.getIntroduce());
        helper.setText(R.id.task_status, getStatus(item.getUtstate()));

        // The introduction view is hidden when the text is null or empty.
        if (TextUtils.isEmpty(item.getIntroduce())) {
            helper.getView(R.id.task_long_desc).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.task_long_desc).setVisibility(View.VISIBLE);
        }

        RecyclerView ssr = helper.itemView.findViewById(R.id.app_make_app_money_poster_rc);
        // A null or empty image list hides the grid; otherwise a new poster adapter is attached on
        // every bind.
        if (item.getMin_img() != null && !item.getMin_img().isEmpty()) {
            ssr.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 3));
            PosterAdapter posterAdapter = new PosterAdapter(R.layout.app_make_app_money_poster_item, item.getMin_img());
            ssr.setAdapter(posterAdapter);
            ssr.setVisibility(View.VISIBLE);
        } else {
            ssr.setVisibility(View.GONE);
        }

    }

    private String getStatus(String state) {
        // A null or empty state gets the grab-it label instead of a review status.
        if (StringUtils.isEmpty(state)) {
            return "马上抢";
        }

        // A non-numeric state throws NumberFormatException out of convert.
        int temp = Integer.parseInt(state);

        switch (temp) {
            case 0:
                return "审核失败";
            case 1:
                return "已领取";
            case 3:
                return "审核成功";
            case 4:
                return "审核中";
            // Code 2 and any other unlisted code show no status text.
            default:
                return "";
        }
    }

}
