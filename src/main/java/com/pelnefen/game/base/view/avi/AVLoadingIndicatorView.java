/*
 * Custom view that draws a ring of eight dots and animates itself by redrawing every 100 ms. Each
 * onDraw paints the dots with stepped transparency, advances step, and schedules the next frame
 * only while VISIBLE. Once it is hidden, the loop stops until something invalidates the view
 * again.
 */
package com.pelnefen.game.base.view.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载指示：一圈 8 个渐隐的圆点，每 100ms 转一格。只画 BallSpinFadeLoader 一种样式。
 */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    private int step;

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The name is not read; this only triggers a redraw.
     */
    public void setIndicator(String indicatorName) {
        invalidate();
    }

    public void setIndicatorColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // For a 100×100 view: the centre is 50,50, the dot radius is 10 and the ring radius is 40,
        // so the outer edge of each dot touches the view edge.
        float dot = Math.min(cx, cy) / 5, r = Math.min(cx, cy) - dot;
        for (int i = 0; i < 8; i++) {
            double angle = Math.PI * i / 4;
            paint.setColor(color);
            // Integer math: with opaque white, the brightest dot gets 255×8/8 = 255 and the
            // faintest 255×1/8 = 31.
            paint.setAlpha(Color.alpha(color) * ((i + step) % 8 + 1) / 8);
            canvas.drawCircle(cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)), dot, paint);
        }
        // Adding 7 mod 8 subtracts one, so the brightest dot moves one 45° slot per frame.
        step = (step + 7) % 8;
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(100);
        }
    }
}
