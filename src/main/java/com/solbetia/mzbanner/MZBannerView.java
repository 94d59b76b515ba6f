/*
 * A RelativeLayout holding a ViewPager, with a row of indicator dots pinned over its bottom edge.
 * setPages stores the data list, builds a PagerAdapter whose pages come from the given holder
 * creator, and rebuilds one dot per item. Every page selection, whether from a swipe or from the
 * auto loop, recolours the dots and notifies the change listener. start posts a main-thread
 * Runnable that turns one page every DELAY milliseconds and reposts itself, and pause removes it.
 * Call setPages before start, because start reads the list size to decide whether to loop at all.
 */
package com.solbetia.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solbetia.mzbanner.holder.MZHolderCreator;
import com.solbetia.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 轮播图：setPages 设置数据和页面，start/pause 控制每 3 秒自动翻页，底部可选指示器。
 */
public class MZBannerView<T> extends RelativeLayout {

    /**
     * Milliseconds between page turns, used both for the first post in start and for each repost
     * inside the loop.
     */
    private static final long DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts as an empty list, so start and the loop see size 0 before setPages. setPages replaces
     * it with the list the caller passes in.
     */
    private List<T> datas = new ArrayList<>();
    /**
     * Both drawable ids stay 0 until setIndicatorRes supplies them.
     */
    private int indicatorNormal;
    private int indicatorSelected;
    private OnBannerChangeListener changeListener;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!datas.isEmpty()) {
                // Wraps around: with 3 items on page 2, (2 + 1) % 3 = 0 returns to the first page,
                // with smooth scrolling.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size(), true);
            }
            // Reposts even when the list is empty, so once started the loop keeps ticking until
            // pause or start removes it.
            handler.postDelayed(this, DELAY);
        }
    };

    public interface OnBannerChangeListener {
        /**
         * Receives the newly selected page position from onPageSelected.
         */
        void startChange(int index);
    }

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added first and the indicator row after it, so the row is drawn on top of
        // the pages. The row is centred and aligned to the bottom with an 8 dp margin.
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.bottomMargin = dp(8);
        addView(indicatorLayout, params);
        // This one listener keeps the dots and changeListener in step with the pager, both for
        // user swipes and for the setCurrentItem calls in loopRunnable.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
                if (changeListener != null) {
                    changeListener.startChange(position);
                }
            }
        });
    }

    public void setPages(List<T> datas, final MZHolderCreator holderCreator) {
        this.datas = datas;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the field at call time, not the setPages parameter, so the count follows
                // whichever list setPages stored last.
                return MZBannerView.this.datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its root View, which is what instantiateItem returns.
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each instantiated page gets a fresh holder. The creator is a raw type, hence the
                // unchecked cast to MZViewHolder<T>.
                MZViewHolder<T> holder = holderCreator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, MZBannerView.this.datas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are removed, not recycled. A page that scrolls back into range is built
                // and bound again by instantiateItem.
                container.removeView((View) object);
            }
        });
        // Clearing the old dots first means repeated setPages calls leave exactly one dot per
        // item. An empty list leaves the row empty.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            // 3 dp of padding on each side puts 6 dp between neighbouring dots.
            dot.setPadding(dp(3), 0, dp(3), 0);
            indicatorLayout.addView(dot);
        }
        // Marks the first dot directly, because page 0 is shown without any swipe.
        updateIndicator(0);
    }

    /**
     * @param normal   未选中的指示器图片
     * @param selected 选中的指示器图片
     */
    public void setIndicatorRes(int normal, int selected) {
        indicatorNormal = normal;
        indicatorSelected = selected;
        // Repaints right away using the current page, so a call made after setPages takes effect
        // without waiting for a page change.
        updateIndicator(viewPager.getCurrentItem());
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnBannerChangeListener(OnBannerChangeListener listener) {
        changeListener = listener;
    }

    /** 开始自动轮播，只有一页时不轮播 */
    public void start() {
        // Removing any pending post first keeps repeated start calls to a single loop instead of
        // stacking several.
        handler.removeCallbacks(loopRunnable);
        // With 0 or 1 item nothing is posted. A loop that was already running has just been
        // removed, so it stops as well.
        if (datas.size() > 1) {
            handler.postDelayed(loopRunnable, DELAY);
        }
    }

    /** 暂停自动轮播 */
    public void pause() {
        handler.removeCallbacks(loopRunnable);
    }

    private void updateIndicator(int current) {
        // The dot at current gets the selected id and every other dot gets the normal id. An index
        // past the last dot marks none of them.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(i == current ? indicatorSelected : indicatorNormal);
        }
    }

    private int dp(int value) {
        // Scales by display density and truncates: 8 dp at density 2.75 gives 22 px, and 3 dp
        // gives 8 px (8.25 truncated).
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
