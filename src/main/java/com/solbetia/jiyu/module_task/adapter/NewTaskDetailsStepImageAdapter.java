/*
 * Shows a step's image URLs as thumbnails loaded through GlideUtils. Tapping one starts
 * PhotoFullScreenPreviewActivity and passes the tapped URL as the "data" extra. Both the image
 * view's own click listener and the adapter-level item listener launch the same preview.
 */
package com.solbetia.jiyu.module_task.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.module_task.activity.PhotoFullScreenPreviewActivity;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class NewTaskDetailsStepImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NewTaskDetailsStepImageAdapter(List<String> data) {
        super(R.layout.item_new_task_tails_step_image, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final String item) {
        ImageView imageView = holder.getView(R.id.iv_image);
        // item is the image URL for this row. It is final so the anonymous click listener below
        // can capture it.
        GlideUtils.loadImage(item, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启图片预览，传入预览图片
                Intent startPhotoPreviewIntent = new Intent(mContext, PhotoFullScreenPreviewActivity.class);
                startPhotoPreviewIntent.putExtra("data", item);
                mContext.startActivity(startPhotoPreviewIntent);
            }
        });
        // This is set on every bind. Unlike the listener above, it does not capture the URL but
        // looks it up by position through getItem when a tap arrives.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //开启图片预览，传入预览图片
                Intent startPhotoPreviewIntent = new Intent(mContext, PhotoFullScreenPreviewActivity.class);
                startPhotoPreviewIntent.putExtra("data", getItem(position));
                mContext.startActivity(startPhotoPreviewIntent);
            }
        });
    }
}
