/*
 * Binds a list of image URL strings to item_more_picture rows, loading each URL into the row's
 * iv_data image view through GlideUtils.
 */
package com.solbetia.jiyu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class LargePictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LargePictureAdapter(List<String> data) {
        super(R.layout.item_more_picture, data);
    }

    /**
     * Called for each bound row, where s is the URL string at that row's position in the data
     * list.
     */
    @Override
    protected void convert(BaseViewHolder holder, String s) {
        ImageView imageView = holder.getView(R.id.iv_data);
        GlideUtils.loadImage(s, imageView);
    }
}
