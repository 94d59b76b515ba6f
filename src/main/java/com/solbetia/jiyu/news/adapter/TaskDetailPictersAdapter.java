/*
 * Shows the strip of task images; an empty entry hides its image frame. The add button sits on the
 * last item, or on the only item, and delete with its background appears on every item except the
 * first. When isSubmited is set, all three controls are hidden, and taps on add, delete and image
 * are passed to the owner as child clicks.
 */
package com.solbetia.jiyu.news.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class TaskDetailPictersAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Set by the owning adapter when a submission exists; it is read on each bind, so it takes
     * effect on the next refresh.
     */
    public boolean isSubmited = false;

    public TaskDetailPictersAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        FrameLayout mImageParent = helper.getView(R.id.item_task_detail_picters_image_fl);
        ImageView mImage = helper.getView(R.id.item_task_detail_picters_image_iv);
        TextView mDeleteTv = helper.getView(R.id.item_task_detail_picters_delete_tv);
        View mBackgroundView = helper.getView(R.id.item_task_detail_picters_bg_view);
        ImageView mAddImage = helper.getView(R.id.item_task_detail_picters_add_iv);


        if (TextUtils.isEmpty(item)) {
            mImageParent.setVisibility(View.GONE);
        } else {
            mImageParent.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(item, mImage);
        }


        // With zero or one entry only add is shown; for [""] the image frame is hidden too,
        // leaving just the add button.
        if (mData.size() <= 1) {

            mAddImage.setVisibility(View.VISIBLE);
            mDeleteTv.setVisibility(View.GONE);
            mBackgroundView.setVisibility(View.GONE);

        } else {

            // With three entries, position 2 carries add, and positions 1 and 2 carry delete.
            if (helper.getLayoutPosition() == mData.size() - 1) {
                mAddImage.setVisibility(View.VISIBLE);
            } else {
                mAddImage.setVisibility(View.GONE);
            }

            if (helper.getLayoutPosition() == 0) {
                mDeleteTv.setVisibility(View.GONE);
                mBackgroundView.setVisibility(View.GONE);
            } else {
                mDeleteTv.setVisibility(View.VISIBLE);
                mBackgroundView.setVisibility(View.VISIBLE);
            }

        }

        if (isSubmited) {
            mAddImage.setVisibility(View.GONE);
            mDeleteTv.setVisibility(View.GONE);
            mBackgroundView.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.item_task_detail_picters_add_iv);
        helper.addOnClickListener(R.id.item_task_detail_picters_delete_tv);
        helper.addOnClickListener(R.id.item_task_detail_picters_image_iv);


    }
}
