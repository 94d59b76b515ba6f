/*
 * Feed ad card sized from FeedAd.FeedParams. It shows a loading spinner until an ad is bound, then
 * shows either a picture and description for self-rendered ads or the ad SDK's own native view
 * inside a rounded container. Callers inflate a layout with the expected ids into this view, call
 * initView, then call bindAd when the ad arrives. getMeasuredLayoutParams and setLayoutFromJson
 * give its placement inside a parent FrameLayout. While no fullscreen mode is set, a gradient
 * border is animated by a main-thread Runnable that reposts itself until the view is detached.
 */
package com.vallavan.lib.leto.api.adext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavan.lib.leto.api.adext.util.ButtonTint;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.be.AdConst;
import com.pelnefen.game.base.be.AdPreloader;
import com.pelnefen.game.base.be.BaseFeedAd;
import com.pelnefen.game.base.be.FeedAdModel;
import com.pelnefen.game.base.be.bean.AdConfig;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.view.avi.AVLoadingIndicatorView;

import org.json.JSONObject;

public class FeedAdView extends LinearLayout {
    /**
     * Reference size whose aspect ratio getAdSize keeps when a height is requested.
     */
    private static final Point feedSize = AdConst.NATIVE_RENDER_FEED_SIZE;
    protected int adIndex;
    protected FeedAd.FeedParams feedParams;
    protected AdConfig adConfig;
    /**
     * Set by bindAd and null before it, which the action button's click handler checks.
     */
    protected BaseFeedAd feedAd;
    /**
     * Created in initView and changed by setLayoutFromJson; it is meant for a FrameLayout parent.
     */
    private FrameLayout.LayoutParams adLayoutParams;
    private FrameLayout borderContainer;
    private View borderView;
    private ImageView picView;
    private TextView descView;
    private TextView actionView;
    private FrameLayout nativeContainer;
    private AVLoadingIndicatorView loadingView;
    /**
     * First layer of the border view's LayerDrawable background; the rotation only starts when
     * this layer is a GradientDrawable.
     */
    private GradientDrawable borderGradient;
    private Handler handler;

    public FeedAdView(Context context, int index, int config, FeedAd.FeedParams params) {
        super(context);
    }

    public FeedAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedAdView(Context context) {
        super(context);
    }

    public void removeFromSuperview() {
        if (this.getParent() != null) {
            ((ViewGroup) this.getParent()).removeView(this);
        }
    }

    public FrameLayout.LayoutParams getMeasuredLayoutParams() {
        return adLayoutParams;
    }

    private int orientationIndex = 0;
    private GradientDrawable.Orientation[] orientations = new GradientDrawable.Orientation[]{
            GradientDrawable.Orientation.BOTTOM_TOP,
            GradientDrawable.Orientation.LEFT_RIGHT,
            GradientDrawable.Orientation.TOP_BOTTOM,
            GradientDrawable.Orientation.RIGHT_LEFT,
    };
    /**
     * Steps the gradient through the four orientations, one every 100 ms, so a full turn takes 400
     * ms. The modulo keeps orientationIndex in 0..3. It reposts itself with no end, and only
     * onDetachedFromWindow stops it.
     */
    private Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            borderGradient.setOrientation(orientations[orientationIndex]);
            orientationIndex++;
            orientationIndex = orientationIndex % 4;
            handler.postDelayed(rotateTask, 100);
        }
    };

    /**
     * Must run after the layout with the leto_* ids is inflated into this view, because every
     * child is looked up with findViewById and loadingView is used at once; params must be
     * non-null. Fullscreen forces buttonHidden before getAdSize runs, so no room is reserved for
     * the button.
     */
    public void initView(int index, FeedAd.FeedParams params) {
        this.adIndex = index;
        this.feedParams = params;
        // The border rotation touches views, so its delayed work is posted to the main looper.
        this.handler = new Handler(Looper.getMainLooper());
        adLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        Context ctx = getContext();
        borderContainer = findViewById(MResource.getIdByName(ctx, "R.id.leto_border_container"));
        borderView = findViewById(MResource.getIdByName(ctx, "R.id.leto_border"));
        picView = findViewById(MResource.getIdByName(ctx, "R.id.leto_pic"));
        descView = findViewById(MResource.getIdByName(ctx, "R.id.leto_desc"));
        actionView = findViewById(MResource.getIdByName(ctx, "R.id.leto_action"));
        nativeContainer = findViewById(MResource.getIdByName(ctx, "R.id.leto_native_render_container"));
        loadingView = findViewById(MResource.getIdByName(ctx, "R.id.leto_loading_indicator"));
        loadingView.setIndicator("BallSpinFadeLoaderIndicator");
        loadingView.setIndicatorColor(0xFFFF9500);

        if (feedParams.fullScreen) {
            feedParams.buttonHidden = true;
            this.actionView.setVisibility(GONE);
            this.descView.setVisibility(GONE);
            this.borderView.setVisibility(GONE);
        }

        if (Build.VERSION.SDK_INT > 21) {
            nativeContainer.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Clips the native ad view to a 12 dp rounded rectangle sized from the
                    // container's current bounds.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(getContext(), 12));
                }
            });
            nativeContainer.setClipToOutline(true);
        }
        int borderWidth = DensityUtil.dip2px(ctx, 6);
        Point size = getAdSize();

        // The border container is 6 dp larger than the ad in each dimension to leave room for the
        // border, and the parent layout params get the same width.
        LayoutParams containerParams = new LayoutParams(size.x + borderWidth, size.y + borderWidth);
        containerParams.gravity = Gravity.CENTER;
        borderContainer.setLayoutParams(containerParams);

        adLayoutParams.width = size.x + borderWidth;

        // 动态边框
        if (!feedParams.fullScreen) {
            Drawable drawable = borderView.getBackground();
            if (drawable instanceof LayerDrawable) {
                Drawable d = ((LayerDrawable) drawable).getDrawable(0);
                if (d instanceof GradientDrawable) {
                    borderGradient = (GradientDrawable) d;
                    handler.postDelayed(rotateTask, 100);
                }
            }
        }

        // Placeholder label until bindAd picks one from the interaction type; self-rendered ads
        // keep it.
        actionView.setText("加载中...");
        actionView.setVisibility(feedParams.buttonHidden ? GONE : VISIBLE);
        // 自定义广告按钮颜色
        if (!TextUtils.isEmpty(feedParams.buttonColor)) {
            // Color.parseColor throws IllegalArgumentException on an unparseable string, and the
            // cast expects a StateListDrawable background.
            int buttonColor = Color.parseColor(feedParams.buttonColor);
            ButtonTint.setTint((StateListDrawable) actionView.getBackground(), buttonColor);
        }
        actionView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // 非自渲染广告：向原生广告视图模拟一次点击
                if (adConfig != null && feedAd != null) {
                    if (!adConfig.isSelfRender()) {
                        View nativeView = feedAd.getNativeView();
                        if (nativeView != null) {
                            // For SDK-rendered ads the button is not part of the ad view, so a
                            // synthetic down/up pair at (10, 10) is dispatched to the native view,
                            // letting the ad SDK register a tap on its own view. Self-rendered ads
                            // get nothing here, and the click is reported as handled either way.
                            MotionEvent motionEventDown = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
                            nativeView.dispatchTouchEvent(motionEventDown);
                            MotionEvent motionEventUp = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0);
                            nativeView.dispatchTouchEvent(motionEventUp);
                        }
                    }
                }
                return true;
            }
        });
    }


    /**
     * Returns pixels. With a positive requested height, it removes 60 dp for the button (unless
     * hidden) plus 8 dp of padding and takes the width from feedSize's ratio; at density 1, a
     * height of 500 px gives 432. If that width exceeds the smaller screen side minus 32 dp (or
     * the whole side in fullscreen), the height is recomputed from that cap, then 6 dp of border
     * comes off both dimensions. With no height, the preloader's size is used.
     */
    private Point getAdSize() {
        Context ctx = getContext();
        if (feedParams.height > 0) {
            // 广告高度需要减去容器边距dp
            int adjustHeight = feedParams.height - (feedParams.buttonHidden ? 0 : DensityUtil.dip2px(ctx, 60)) - DensityUtil.dip2px(ctx, 8);
            // Multiplying before dividing means precision is lost only in the final integer
            // truncation.
            int adjustWidth = feedSize.x * adjustHeight / feedSize.y;
            // 限定广告最大宽度为较小的屏幕维度-左右间距
            DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
            int maxWidth = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - DensityUtil.dip2px(ctx, 32);
            if (feedParams.fullScreen) {
                maxWidth = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
            if (adjustWidth > maxWidth) {
                adjustHeight = feedSize.y * maxWidth / feedSize.x;
                int border = DensityUtil.dip2px(ctx, 6);
                adjustWidth = maxWidth - border;
                adjustHeight -= border;
            }
            return new Point(adjustWidth, adjustHeight);
        } else {
            return AdPreloader.getInstance(ctx).getFeedSize();
        }
    }

    public void setLayoutFromJson(JSONObject layoutObj) {
        // Requires initView to have run first. A missing gravity means bottom, and any other value
        // puts the ad at the top. The margin (default 0) goes only on the chosen edge, and the
        // opposite margin is cleared.
        boolean bottom = layoutObj.optString("gravity", "bottom").equals("bottom");
        this.adLayoutParams.gravity = (bottom ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER;
        int margin = layoutObj.optInt("margin", 0);
        if (bottom) {
            this.adLayoutParams.topMargin = 0;
            this.adLayoutParams.bottomMargin = margin;
        } else {
            this.adLayoutParams.topMargin = margin;
            this.adLayoutParams.bottomMargin = 0;
        }
    }

    public void showNativeView() {
        this.nativeContainer.setVisibility(VISIBLE);
        this.picView.setVisibility(GONE);
        this.descView.setVisibility(GONE);
    }

    public void showImageView() {
        this.nativeContainer.setVisibility(GONE);
        this.picView.setVisibility(VISIBLE);
        this.descView.setVisibility(VISIBLE);
    }

    public FrameLayout getNativeRenderContainer() {
        return nativeContainer;
    }

    public Point getNativeRenderContainerSize() {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        Point size = getAdSize();
        // Converts pixels to dp by dividing by density and truncating; for example, 600 x 400 px
        // at density 2 gives 300 x 200.
        return new Point((int) (size.x / displayMetrics.density), (int) (size.y / displayMetrics.density));
    }

    /**
     * config and feedAd must be non-null. The native view is added only if it has no parent yet,
     * after clearing any earlier view, so a view already attached elsewhere is left in place.
     */
    public void bindAd(AdConfig config, BaseFeedAd feedAd) {
        this.adConfig = config;
        this.feedAd = feedAd;
        loadingView.setVisibility(View.GONE);
        if (config.isSelfRender()) {
            showImageView();
        } else {
            showNativeView();
            if (this.feedAd.getNativeView() != null) {
                if (this.feedAd.getNativeView().getParent() == null) {
                    nativeContainer.removeAllViews();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    nativeContainer.addView(this.feedAd.getNativeView(), layoutParams);
                }
            }
            // 根据交互类型调整按钮文案
            FeedAdModel model = feedAd.getGenericModel();
            if (model != null) {
                // Unlisted interaction types get the generic label; if the model is null, the
                // placeholder text stays.
                int interactionType = model.getInteractionType();
                switch (interactionType) {
                    case 4:
                        actionView.setText("立即安装");
                        break;
                    case 5:
                        actionView.setText("立即拨打");
                        break;
                    case 2:
                    case 3:
                        actionView.setText("立即打开");
                        break;
                    default:
                        actionView.setText("打开");
                        break;
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // handler is null if initView never ran; onAttachedToWindow does not restart the
            // rotation.
            handler.removeCallbacks(rotateTask);
        }
    }

    /**
     * feedParams.buttonHidden is not changed here, so getAdSize still reserves room for the
     * button.
     */
    public void hideButton() {
        actionView.setVisibility(View.GONE);
        descView.setVisibility(View.GONE);
    }
}
