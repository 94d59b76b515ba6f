/*
 * A ViewFlipper that turns each adapter item into a child view and flips upward to the next one
 * every 3000 ms. setAdapter stores the adapter, registers a DataSetObserver and builds the
 * children. Every later data change rebuilds all of them through setupViews.
 */
package com.solbetia.jiyu.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ViewFlipper;

/**
 * 竖直滚动的公告栏：显示 adapter 的每一条，每 3 秒向上翻到下一条；adapter 数据变化时重新填充。
 */
public class VerticalScrollLayout extends ViewFlipper {

    private BaseAdapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupViews();
        }
    };

    public VerticalScrollLayout(Context context) {
        this(context, null);
    }

    /**
     * The incoming child slides in from one own height below, and the outgoing one leaves upward
     * by its own height, each over 500 ms.
     */
    public VerticalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        setupViews();
    }

    private void setupViews() {
        // Flipping is stopped before the rebuild and restarted only under the child-count check
        // below.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView means every item view is built new on each rebuild.
            addView(adapter.getView(i, null, this));
        }
        // With zero or one child there is nothing to flip to, so flipping stays stopped.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }
}
