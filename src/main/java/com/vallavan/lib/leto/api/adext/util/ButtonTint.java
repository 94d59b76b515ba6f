/*
 * Tints a StateListDrawable with one colour, plus a darker shade for the pressed state.
 */
package com.vallavan.lib.leto.api.adext.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;

public class ButtonTint {
    /**
     * 按钮染成 color，按下时暗两成
     */
    public static void setTint(StateListDrawable drawable, int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scales the HSV value by 0.8 and keeps hue, saturation and alpha: a value of 0.5 becomes
        // 0.4.
        hsv[2] *= 0.8f;
        int pressed = Color.HSVToColor(Color.alpha(color), hsv);
        // mutate keeps the tint off other drawables that share this one's constant state. The
        // empty state set matches every non-pressed state, so it must come after the pressed
        // entry.
        drawable.mutate().setTintList(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{pressed, color}));
    }
}
