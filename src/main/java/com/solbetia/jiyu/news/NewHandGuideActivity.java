/*
 * Shows the images in xq one at a time in one ImageView. Each tap moves position forward and loads
 * the next image through GlideUtils, with the last one loaded as a GIF. A tap while the last image
 * is shown closes the screen.
 */
package com.solbetia.jiyu.news;

import android.view.View;
import android.widget.ImageView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

/**
 * 新手引导：依次显示 xq 中的引导图，点一下换下一张，最后一张（动图）之后关闭。任务详情页的引导也用这组图。
 */
public class NewHandGuideActivity extends BaseActivity {

    public static int[] xq = {R.drawable.guide_xq_1, R.drawable.guide_xq_2, R.drawable.guide_xq_3, R.drawable.guide_xq_4};

    /**
     * Index into xq of the image now shown. It starts at 0 to match the image set directly in
     * initView.
     */
    private int position = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_hand_guide;
    }

    @Override
    protected void initView() {
        ImageView guideIv = findViewById(R.id.guide_iv);
        guideIv.setImageResource(xq[0]);
        guideIv.setOnClickListener((View v) -> {
            // With four images, a tap at position 0 or 1 loads index 1 or 2 as a still image, a
            // tap at position 2 loads index 3 as a GIF, and a tap at position 3 finishes the
            // activity.
            if (position >= xq.length - 1) {
                finish();
            } else if (position == xq.length - 2) {
                GlideUtils.loadLocalGIFImage(xq[++position], guideIv);
            } else {
                GlideUtils.loadLocalImage(xq[++position], guideIv);
            }
        });
    }
}
