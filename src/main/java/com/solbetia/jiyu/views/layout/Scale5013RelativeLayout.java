/*
 * A RelativeLayout whose own size comes from the width spec alone, and the incoming height spec is
 * ignored. Its width is the default size for that spec. Its height is derived from the same spec
 * scaled by 13 and divided by 50.
 */
package com.solbetia.jiyu.views.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Title: 自适应高度的包含50:13比例的RelativeLayout
 */
public class Scale5013RelativeLayout extends RelativeLayout {

    public Scale5013RelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Scale5013RelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Scale5013RelativeLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, widthMeasureSpec * 13) / 50);
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        // Both sizes are re-issued as EXACTLY specs so the superclass measures the children inside
        // the box just chosen, not the parent's original limits.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
