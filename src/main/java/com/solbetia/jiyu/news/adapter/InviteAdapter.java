/*
 * Binds invite records to rows showing a circular-loaded avatar, the invitee's phone and a
 * first-task status text. The status text is recolored only when it equals one specific reward
 * string.
 */
package com.solbetia.jiyu.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.result.InviteResult;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<InviteResult.InviteData, BaseViewHolder> {
    public InviteAdapter(int layoutResId, @Nullable List<InviteResult.InviteData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteResult.InviteData item) {
        ImageView icon = helper.itemView.findViewById(R.id.invite_header);
        // This adapter uses loadCircleImage, not the loadImgeCircle4 helper used by the task
        // adapters.
        GlideUtils.loadCircleImage(item.getAvatar(), icon);

        TextView phone = helper.itemView.findViewById(R.id.invite_phone);
        phone.setText(item.getPhone());

        TextView status = helper.itemView.findViewById(R.id.invite_status);
        status.setText(item.getFirst_task());
        // The color changes only on an exact match with "+5元"; a different amount such as "+3元"
        // keeps the color the view already has. The constant comes first, so a null first_task is
        // just a mismatch.
        if ("+5元".equals(item.getFirst_task())) {
            status.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_ff6509));
        }
    }
}
