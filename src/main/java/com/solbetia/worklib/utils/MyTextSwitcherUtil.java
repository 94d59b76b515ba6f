/*
 * Rotates through the caller's list of strings in a TextSwitcher with fade animations, one step
 * every INTERVAL milliseconds on the main thread. The constructor installs the view factory, shows
 * the first item and starts the loop. startFlipping and stopFlipping add or remove the single
 * pending step.
 */
package com.solbetia.worklib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.solbetia.jiyu.R;

import java.util.List;

/**
 * TextSwitcher 轮播文字：创建后即开始，每 3 秒切换到下一条。
 * 每次切换都读传入的 list，调用方往同一个 list 里增删即可更新内容。
 */
public class MyTextSwitcherUtil {

    private static final long INTERVAL = 3000;

    private final TextSwitcher textSwitcher;
    private final List<String> texts;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Position of the text currently shown. It starts at 0 to match the first item that the
     * constructor displays.
     */
    private int index = 0;

    private final Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            if (!texts.isEmpty()) {
                // Wraps using the list's current size: index 2 of 3 goes to 0, and if the list has
                // shrunk to 2 items, index 1 goes to 0.
                index = (index + 1) % texts.size();
                textSwitcher.setText(texts.get(index));
            }
            // Reposts even when the list is empty, so items added later start showing without a
            // restart.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public MyTextSwitcherUtil(TextSwitcher textSwitcher, final Context context, List<String> texts) {
        this.textSwitcher = textSwitcher;
        this.texts = texts;
        // TextSwitcher builds its two child views from this factory, so both share the same style.
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(context.getResources().getColor(R.color.CS_4D4D4D));
                textView.setTextSize(13);
                textView.setSingleLine(true);
                return textView;
            }
        });
        textSwitcher.setInAnimation(context, android.R.anim.fade_in);
        textSwitcher.setOutAnimation(context, android.R.anim.fade_out);
        if (!texts.isEmpty()) {
            // setCurrentText shows the first item without animation. An empty list leaves the
            // switcher blank.
            textSwitcher.setCurrentText(texts.get(0));
        }
        startFlipping();
    }

    public void startFlipping() {
        // Removing any pending step first keeps only one pending step when startFlipping is called
        // again.
        handler.removeCallbacks(flipRunnable);
        handler.postDelayed(flipRunnable, INTERVAL);
    }

    public void stopFlipping() {
        handler.removeCallbacks(flipRunnable);
    }
}
