/*
 * Fills item_system_message rows with a message's title, creation time and content.
 */
package com.solbetia.jiyu.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.SystemMessageBean;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {

    public SystemMessageAdapter(List<SystemMessageBean> data) {
        super(R.layout.item_system_message, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemMessageBean item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvContent = holder.getView(R.id.tv_content);
        // Each value is concatenated with a string before setText, so every field is passed as
        // text and a null value appears as "null"; the content also gets a trailing space.
        tvTitle.setText(item.getTitle() + "");
        tvTime.setText(item.getCreated_at() + "");
        tvContent.setText(item.getContent() + " ");
    }
}
