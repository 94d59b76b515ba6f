/*
 * Shows a centered, non-cancellable end-of-game dialog with a coin count, three buttons and a slot
 * for one native express ad. The first show() inflates the layout, wires the buttons, starts the
 * ad request and builds the EDialog, and later calls only re-show that dialog. The ad path runs
 * from loadNativeAd through onNativeExpressAdLoad, bindNativeAdListener and render() to
 * onRenderSuccess, which puts the ad view into adContainer, the field all these steps share. The
 * doubles button opens GameVideoUI, and every button dismisses the dialog.
 */
package com.solbetia.jiyu.news.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.GameVideoUI;
import com.solbetia.jiyu.news.mangaer.AdMangager;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;

import java.util.List;

public final class GameFinishDialog {
    private Context context ;
    private EDialog dialog;
    /**
     * Coin amount shown in the count text, fixed at construction.
     */
    private int goudCount;

    private DialogSimpleInterface<String> simpleInterface = null;

    public GameFinishDialog(Context context, int goudCount, DialogSimpleInterface<String> simpleInterface) {
        this.context = context;
        this.goudCount = goudCount;
        this.simpleInterface = simpleInterface;
    }

    public void show() {
        // View, listeners and ad are built only on the first call, so a later call re-shows the
        // cached dialog without reloading the ad or refreshing the count.
        if (dialog != null){
            dialog.show();
        }else {
            View v = LayoutInflater.from(context).inflate(R.layout.app_game_finish_dialog, null);
            TextView count = v.findViewById(R.id.count);
            ImageView doubles = v.findViewById(R.id.doubles);
            ImageView close = v.findViewById(R.id.close);
            TextView continues = v.findViewById(R.id.continues);
            // Must be assigned before loadNativeAd below, which clears this container straight
            // away and would otherwise hit a null reference.
            adContainer = v.findViewById(R.id.ads);
            // For example, a goudCount of 120 shows "120金币".
            count.setText(goudCount + "金币");
            // The ad result comes back through a listener, so the dialog may first appear with an
            // empty ad area that fills in once rendering succeeds.
            loadNativeAd("945253086");
            doubles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GameVideoUI.class);
                    context.startActivity(intent);
                    // The dialog field is read at click time, by which point it has been assigned
                    // further down in show().
                    dialog.dismiss();
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            continues.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Back presses and outside touches are disabled, so the dialog closes through its
            // buttons or through dismiss().
            dialog = new EDialog(context, R.style.dialog_center);
            dialog.setCancelable(false);
            dialog.setContentView(v);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }


    private TTAdNative commonAdNative;
    private TTNativeExpressAd nativeAd;

    /**
     * Set just before render() so the render callbacks can log the elapsed milliseconds.
     */
    private long startTime = 0;
    /**
     * Each call creates a new TTAdNative through AdMangager and requests a single express ad for
     * the given slot id, sized 326 by 280 dp.
     */
    private void loadNativeAd(String pos_id) {
        commonAdNative = AdMangager.getInstance().createAdNative(context);

        adContainer.removeAllViews();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(pos_id) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(326, 280) //期望模板广告view的size,单位dp
                .build();

        commonAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.log("穿山甲Native load error : " + code + ", " + message);
                // After a failed load the container stays empty and the dialog shows no ad.
                adContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list ends the flow without rendering, which leaves the container
                // empty.
                if (ads == null || ads.size() == 0){
                    return;
                }
                nativeAd = ads.get(0);
                // Listeners are attached before render() so the render result callbacks are
                // received.
                bindNativeAdListener(nativeAd);
                startTime = System.currentTimeMillis();
                nativeAd.render();
            }
        });
    }

    /**
     * Attaches render and interaction callbacks to the loaded ad. It also adds download-progress
     * logging when the ad's interaction type is a download.
     */
    private void bindNativeAdListener(TTNativeExpressAd ttNativeExpressAd) {
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.log("穿山甲Native 广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.log("穿山甲Native 广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("穿山甲Native ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                LogUtils.log(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                LogUtils.log("穿山甲Native 渲染成功");
                // Clearing first means a repeated render success replaces the ad view instead of
                // stacking a second one.
                adContainer.removeAllViews();
                adContainer.addView(view);
            }
        });
        // Ads that do not trigger an app download get no download listener.
        if (ttNativeExpressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ttNativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtils.log("穿山甲Native 点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag is never reset, so this progress message is logged once per dialog
                // instance rather than on every progress update.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    LogUtils.log("穿山甲Native 下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.log("穿山甲Native 下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.log("穿山甲Native 下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtils.log("穿山甲Native 安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtils.log("穿山甲Native 点击安装");
            }
        });
    }

    private FrameLayout adContainer;
    private TTAdDislike nativeAdDislike;
    private boolean mHasShowDownloadActive = false;
    /**
     * Does nothing if show() has never been called.
     */
    public void dismiss(){
        if (dialog != null){
            dialog.dismiss();
        }
    }

}
