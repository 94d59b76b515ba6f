/*
 * Shows one icon per image address string, loading each one into the row's icon view through
 * GlideUtils.
 */
package com.solbetia.jiyu.news.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class TaskDetailTagIconAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public TaskDetailTagIconAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView mIcon = helper.itemView.findViewById(R.id.task_detail_tag_icon);

        GlideUtils.loadImage(item, mIcon);
    }
}
