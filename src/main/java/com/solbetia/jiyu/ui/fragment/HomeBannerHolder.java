/*
 * Builds and fills one banner page. createView makes a center-cropped ImageView and keeps it in a
 * field, so it must run before onBind. onBind loads the item's image into that view and sets a
 * click that opens the item's website in WebViewActivity.
 */
package com.solbetia.jiyu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solbetia.jiyu.news.result.IndexBannerResult;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.views.web.WebViewActivity;
import com.solbetia.mzbanner.holder.MZViewHolder;

/**
 * 首页轮播的一页：显示 img_url 图片，点击在网页中打开 website
 */
public class HomeBannerHolder implements MZViewHolder<IndexBannerResult.IndexBanner> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(final Context context, int position, final IndexBannerResult.IndexBanner data) {
        GlideUtils.loadImage(data.getImg_url(), imageView);
        // The listener is set anew on each bind, so a click uses the data of the latest bind.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items without a website do nothing on click.
                if (TextUtils.isEmpty(data.getWebsite())) {
                    return;
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", data.getWebsite());
                context.startActivity(intent);
            }
        });
    }
}
