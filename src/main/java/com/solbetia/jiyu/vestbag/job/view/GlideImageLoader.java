/*
 * Gives the banner library an image loader that treats each banner item as a URL string and passes
 * it to GlideUtils.
 */
package com.solbetia.jiyu.vestbag.job.view;

import android.content.Context;
import android.widget.ImageView;

import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * 图片轮播
 **/
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any item that is not a String fails this cast with a ClassCastException.
        GlideUtils.loadImage((String) path, imageView);
    }
}
