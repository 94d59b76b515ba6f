/*
 * Shows upload image thumbnails in item_task_updaload rows and reports delete and preview taps to
 * an OnClickViewInterface given at construction. An adapter-wide audit flag, switched through
 * setAuditStatus, decides how each row is bound. With the flag on, the row loads the image's
 * uploaded URL and hides the delete button; with it off, the row loads the local URL.
 */
package com.solbetia.jiyu.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.TaskUploadImageBean;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class TaskUploadAdapter extends BaseQuickAdapter<TaskUploadImageBean, BaseViewHolder> {

    private OnClickViewInterface viewInterface;
    /**
     * Starts false, so rows show local images until setAuditStatus(true) is called.
     */
    private boolean isAuditStatus = false;

    public TaskUploadAdapter(List<TaskUploadImageBean> data, OnClickViewInterface viewInterface) {
        super(R.layout.item_task_updaload, data);
        this.viewInterface = viewInterface;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TaskUploadImageBean item) {
        ImageView ivImagePreview = helper.getView(R.id.iv_image_preview);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        if (isAuditStatus) {
            ivDelete.setVisibility(View.GONE);
            GlideUtils.loadImage(item.getUploadedUrl(), ivImagePreview);
        } else {
            GlideUtils.loadImage(item.getLocalUrl(), ivImagePreview);
        }
        // Both listeners read getLayoutPosition at tap time instead of keeping a position from
        // bind time, so the callback gets the row's current index even after rows are removed; a
        // null interface makes taps do nothing.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewInterface != null) {
                    viewInterface.onDelete(helper.getLayoutPosition());
                }
            }
        });
        ivImagePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewInterface != null) {
                    viewInterface.onPreview(helper.getLayoutPosition());
                }
            }
        });
    }

    /**
     * 审核状态下隐藏删除按钮，并显示已上传的图片
     */
    public void setAuditStatus(boolean auditStatus) {
        this.isAuditStatus = auditStatus;
        notifyDataSetChanged();
    }

    public interface OnClickViewInterface {
        void onDelete(int position);

        void onPreview(int position);
    }
}
