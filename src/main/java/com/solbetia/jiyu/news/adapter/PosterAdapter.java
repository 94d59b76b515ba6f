/*
 * Binds a list of image source strings to poster rows, loading each string into the row's poster
 * ImageView.
 */
package com.solbetia.jiyu.news.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

import java.util.List;

public class PosterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public PosterAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.itemView.findViewById(R.id.app_make_money_poster);
        // The item string itself is the image source given to GlideUtils.
        GlideUtils.loadImgeCircle4(item, imageView);

    }
}
