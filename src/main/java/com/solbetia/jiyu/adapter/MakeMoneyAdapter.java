/*
 * Renders task entries into item_make_money rows: title, subtitle, reward and download count as
 * text, a must-do tag driven by an essential flag, the task icon from getFile(), and up to three
 * label images. Each bind first clears the three label slots and then fills them from the label
 * list in order, so a recycled row never keeps label images from the task it showed before.
 */
package com.solbetia.jiyu.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.TaskMakeBean;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MakeMoneyAdapter extends BaseQuickAdapter<TaskMakeBean, BaseViewHolder> {

    public MakeMoneyAdapter(List<TaskMakeBean> data) {
        super(R.layout.item_make_money, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskMakeBean item) {
        Log.d(TAG, "convert: " + item);
        ImageView ivTaskIcon = holder.getView(R.id.iv_task_icon);
        TextView tvTaskTitle = holder.getView(R.id.tv_task_title);
        ImageView ivIcon1 = holder.getView(R.id.iv_icon1);
        ImageView ivIcon2 = holder.getView(R.id.iv_icon2);
        ImageView ivIcon3 = holder.getView(R.id.iv_icon3);
        TextView tvDownloaded = holder.getView(R.id.tv_downloaded);
        TextView tvDescription = holder.getView(R.id.tv_description);
        TextView tvEarnings = holder.getView(R.id.tv_earnings);
        TextView tvMustTodo = holder.getView(R.id.tv_must_todo);
        // Only the value 1 shows the must-do tag, and 0 or any other value hides it; both states
        // are set on every bind so recycled rows always match their current item.
        int isEssential = item.getIsEssential();
        if (isEssential == 1) {
            tvMustTodo.setVisibility(View.VISIBLE);
        } else {
            tvMustTodo.setVisibility(View.GONE);
        }
        tvTaskTitle.setText(item.getTitle());
        tvEarnings.setText("赏" + item.getReward() + "元");
        tvDownloaded.setText(item.getDownload() + "人已下载");
        tvDescription.setText(item.getSubtitle());

        ivIcon1.setImageDrawable(null);
        ivIcon2.setImageDrawable(null);
        ivIcon3.setImageDrawable(null);
        List<String> labels = item.getLabel();
        if (labels != null && labels.size() != 0) {
            // Slots are filled by index, so at most three labels are used: with five labels only
            // the first three load into icons 1 to 3, and with two labels icon 3 stays cleared.
            if (labels.size() > 3) {
                labels = labels.subList(0, 3);
            }
            List<ImageView> imageList = new ArrayList<>();
            imageList.add(ivIcon1);
            imageList.add(ivIcon2);
            imageList.add(ivIcon3);
            for (int i = 0; i < labels.size(); i++) {
                // An empty label skips loading, which leaves that slot empty.
                if (!StringUtils.isEmpty(labels.get(i))) {
                    GlideUtils.loadImage(labels.get(i), imageList.get(i));
                }
            }
        }
        GlideUtils.loadImage(item.getFile(), ivTaskIcon);
    }

}
