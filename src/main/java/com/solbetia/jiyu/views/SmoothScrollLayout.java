/*
 * A RecyclerView that shows messages as an endless vertical ticker. setData replaces the list,
 * refreshes the adapter and schedules scrollRunnable. That runnable scrolls up by the first
 * visible row's height and posts itself again every INTERVAL milliseconds. The adapter reports
 * Integer.MAX_VALUE items and wraps each position with a modulo, so the rows repeat end to end.
 * Detaching from the window removes the pending runnable.
 */
package com.solbetia.jiyu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.WelfareScrollNewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环向上平滑滚动的消息列表：每 2 秒上移一行，数据首尾相接。
 */
public class SmoothScrollLayout extends RecyclerView {

    /**
     * Also used as the first delay after setData, so the ticker waits two seconds before its first
     * move.
     */
    private static final long INTERVAL = 2000;

    private final List<WelfareScrollNewsBean> list = new ArrayList<>();

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the scroll while no row is laid out but still posts again, so scrolling begins
            // once rows appear.
            if (getChildCount() > 0) {
                smoothScrollBy(0, getChildAt(0).getHeight());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public SmoothScrollLayout(Context context) {
        this(context, null);
    }

    public SmoothScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smooth_scroll_news, parent, false);
                return new ViewHolder(view) {
                };
            }

            // Maps the very large position back into the list: with 3 messages, position 7 gives 7
            // % 3 = 1, the second message.
            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(list.get(position % list.size()).getContent());
            }

            @Override
            public int getItemCount() {
                // 有数据时无限循环
                return list.isEmpty() ? 0 : Integer.MAX_VALUE;
            }
        });
    }

    public void setData(List<WelfareScrollNewsBean> data) {
        list.clear();
        // data must not be null, because addAll throws on a null collection.
        list.addAll(data);
        getAdapter().notifyDataSetChanged();
        // Removing before posting leaves a single pending runnable, so repeated setData calls do
        // not stack extra scroll loops.
        removeCallbacks(scrollRunnable);
        postDelayed(scrollRunnable, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(scrollRunnable);
    }
}
