/*
 * Shows one product's detail page with a banner, prices and sales text, and lets the user open a
 * promotion link, open the VIP page or share the product. initView reads the goods id and reward
 * amount from the intent, then starts two independent signed POST requests: one fills bean and the
 * views, the other fills urlGenerateBean. Each field stays null until its callback succeeds, so
 * each click path checks it before use. Sharing first fetches the user's grade: grade 0 gets a
 * dialog built from a third of the reward and the full reward, and any other grade goes straight
 * to the share sheet.
 */
package com.solbetia.jiyu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.shopbean.ShareDetailBean;
import com.solbetia.jiyu.bean.shopbean.UrlGenerateBean;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.ui.OpenVipUI;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.dialog.alone.TaskYearCelebrateDialog;
import com.solbetia.jiyu.views.web.WebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDetailActivity extends BaseActivity {


    /**
     * ShareDetailActivity_ViewBinding assigns these package-private fields directly, so they
     * cannot be made private.
     */
    @BindView(R.id.sda_tv_name)
    TextView tv_name;
    @BindView(R.id.sda_tv_price)
    TextView tv_price;
    @BindView(R.id.sda_tv_origin_price)
    TextView tv_origin_price;
    @BindView(R.id.sda_tv_persons)
    TextView tv_persons;
    @BindView(R.id.sda_tv_coupon_discount)
    TextView tv_coupon_discount;
    @BindView(R.id.sda_tv_share)
    TextView tv_share_money;
    @BindView(R.id.sda_banner)
    Banner sda_banner;
    @BindView(R.id.sda_ll_bottom_right)
    LinearLayout ll_bottom_right;

    /**
     * Both come from intent extras: gid decides whether any request is sent, and reward_money
     * decides whether the bottom-right area is shown.
     */
    String gid;
    String reward_money;

    /**
     * Set only by the goods-detail callback, so it stays null until that request succeeds.
     */
    ShareDetailBean bean;
    /**
     * Set only by the promotion-url callback, so it stays null until then, or for good when no
     * user token is stored.
     */
    UrlGenerateBean urlGenerateBean;
    /**
     * Gallery URLs are appended and the list is never cleared, so a second detail request would
     * add duplicates.
     */
    ArrayList<String> bannerlist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_detail;
    }

    @Override
    protected void initView() {
        initTitle("详情页");
        gid = getIntent().getStringExtra("gid");
        reward_money = getIntent().getStringExtra("reward_money");
        // Without a reward amount the bottom-right area is hidden; otherwise the amount is
        // inserted into the share label text.
        if (reward_money == null) {
            ll_bottom_right.setVisibility(View.GONE);
        } else {
            tv_share_money.setText("分享赚" + reward_money + "元");
        }

        // The two requests run at the same time, and their callbacks can arrive in either order.
        if (gid != null) {
            getShoppingDetail(gid);
            order();
        }

    }

    @OnClick({R.id.sda_img_get_coupon_discount, R.id.sda_tv_openVip, R.id.sda_tv_order, R.id.sda_tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            // Coupon and order fall through to the same code, which opens the first promotion
            // entry's mobile URL in a web view.
            case R.id.sda_img_get_coupon_discount://领券
            case R.id.sda_tv_order://下单
                // Blocks a click that comes before the promotion-url response, or when no response
                // will come because no token is stored.
                if (urlGenerateBean == null) {
                    ToastUtils.showShort("请先获取数据...");
                    break;
                }
                Bundle bundle = new Bundle();
                List<UrlGenerateBean.DataBean.GoodsPromotionUrlListBean> goodsPromotionUrlList = urlGenerateBean.getData().getGoods_promotion_url_list();
                // Assumes the response holds at least one promotion entry, and uses only the
                // first.
                UrlGenerateBean.DataBean.GoodsPromotionUrlListBean listBean = goodsPromotionUrlList.get(0);
                String mobileUrl = listBean.getMobile_url();
                bundle.putString("url", mobileUrl);
                jumpToPage(WebViewActivity.class, bundle);
                break;
            case R.id.sda_tv_openVip:
                jumpToPage(OpenVipUI.class);
                break;
            // Sharing goes through the user-grade check instead of opening the share sheet
            // directly.
            case R.id.sda_tv_share:
                getUserInfo();
                break;
        }
    }


    /**
     * 生成推广链接
     */

    private void order() {

        // Without a stored token no request is sent and no dialog is shown, so urlGenerateBean
        // stays null.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        // Both callbacks dismiss the dialog, so it closes whether the request succeeds or fails.
        LoadingDialog loadingDialog = new LoadingDialog(this, "获取信息中 ...");
        loadingDialog.show();

        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("gid", gid);
        Log.d(TAG, "onSuccess:返回的结果为 gid=" + gid);
        APIUtils.postWithSignature("api/pdd/prom_url_generate", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                Log.d(TAG, "onSuccess:返回的结果为 " + result);
                // On a non-success status urlGenerateBean is left as it was and the server message
                // is shown.
                if (APIResultDataParseUtils.isSuccess(result)) {
                    Gson gson = new Gson();
                    urlGenerateBean = gson.fromJson(result, UrlGenerateBean.class);

                } else {
                    ToastUtils.showLong("错误！" + APIResultDataParseUtils.getMessage(result));
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadingDialog.dismiss();
                super.onError(ex, isOnCallback);
                ToastUtils.showLong(ex.toString());
            }
        });

    }


    /**
     * 根据用户等级弹出开通会员提示或直接分享
     */
    private void getUserInfo() {
        // Does nothing when no token is stored, so the share click then has no visible effect.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());

        APIUtils.postWithSignature("api/user/my_data", map, new APICallback<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // ok() chooses between the grade branch and showing the server's message.
                MyInfoResult myInfo = ResultUtils.getData(result, MyInfoResult.class);
                if (myInfo.ok()) {
                    int grade = myInfo.getData().getGrade();
                    // For grade 0, reward_money "10" divided by 3 at scale 2 rounding down gives
                    // diff "3.33", which is passed to the dialog together with "10".
                    if (grade == 0) {
                        BigDecimal vip_reward = new BigDecimal(reward_money);
                        BigDecimal three = new BigDecimal(3);
                        BigDecimal diff =
                                vip_reward.divide(three, 2, BigDecimal.ROUND_DOWN);
                        showYearDialog(diff.toString(), vip_reward.toString());
                    } else {
                        showShareDialog();
                    }
                } else {
                    ToastUtils.showLong(myInfo.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }
        });
    }

    /**
     * Held in a field so the listener passed to the constructor can dismiss this same dialog
     * later.
     */
    private TaskYearCelebrateDialog taskYearCelebrateDialog;

    private void showYearDialog(String diff, String vip_reward) {
        taskYearCelebrateDialog = new TaskYearCelebrateDialog(this, diff, vip_reward, new TaskYearCelebrateDialog.OnClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void onLeftClick() {
                // The left button opens the share sheet and then closes this dialog; the right
                // button opens the VIP page and leaves the dialog showing; cancel does nothing.
                showShareDialog();
                taskYearCelebrateDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                jumpToPage(OpenVipUI.class);
            }
        });
        taskYearCelebrateDialog.show();
    }

    private void showShareDialog() {

        // Both responses are needed: bean supplies the name and image, and urlGenerateBean
        // supplies the link.
        if (urlGenerateBean == null || bean == null) {
            ToastUtils.showShort("请先获取数据...");
            return;
        }
        // The callbacks are empty, so share results are not acted on.
        PlatformActionListener paListener = new PlatformActionListener() {
            public void onComplete(Platform plat, int action, HashMap<String, Object> res) { //分享回调
            }

            public void onError(Platform plat, int action, Throwable t) {
            }

            public void onCancel(Platform plat, int action) {
            }
        };


        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("仅限今天，超值优惠2折起！");  //标题
        oks.setText(bean.getData().get(0).getGoods_name());
        oks.setImageUrl(bean.getData().get(0).getGoods_image_url());
        // Shares the first promotion entry's web-view URL, unlike ordering, which opens the mobile
        // URL.
        oks.setUrl(urlGenerateBean.getData().getGoods_promotion_url_list().get(0).getWe_app_web_view_url());
        oks.setCallback(paListener);

        oks.show(this);


    }

    /**
     * 商品详情
     *
     * @param goodsId 商品id
     */
    public void getShoppingDetail(String goodsId) {
        // Unlike order(), this runs without a token check and sends only the goods id.
        LoadingDialog loadingDialog = new LoadingDialog(this, "获取信息中 ...");
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("gid", goodsId);
        Log.d(TAG, "onSuccess:返回的结果为 " + map);
        APIUtils.postWithSignature("api/pdd/goods_detail", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                Log.d(TAG, "onSuccess:返回的结果为 " + result);
                if (APIResultDataParseUtils.isSuccess(result)) {
                    Gson gson = new Gson();
                    bean = gson.fromJson(result, ShareDetailBean.class);

                    // Only the first element of data is used, and its gallery URLs are added
                    // before the banner starts.
                    bannerlist.addAll(bean.getData().get(0).getGoods_gallery_urls());

                    startBanner(bannerlist);
                    tv_name.setText(bean.getData().get(0).getGoods_name());
                    // Amounts arrive as integer cents and are formatted through toYuan.
                    tv_coupon_discount.setText(toYuan(bean.getData().get(0).getCoupon_discount()));
                    tv_price.setText(toYuan(bean.getData().get(0).getMin_group_price()));
                    tv_origin_price.setText(toYuan(bean.getData().get(0).getMin_normal_price()));
                    tv_persons.setText(bean.getData().get(0).getSales_tip());


                } else {
                    ToastUtils.showLong("错误！" + APIResultDataParseUtils.getMessage(result));
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadingDialog.dismiss();
                super.onError(ex, isOnCallback);
                ToastUtils.showLong(ex.toString());
            }
        });
    }
    /**
     * 分转元，保留两位小数
     */
    public static String toYuan(int value) {
        // Splits cents into whole units and a remainder, padding a remainder under 10 with a zero:
        // 1234 gives "12.34", 905 gives "9.05", 700 gives "7.00".
        int cents = value % 100;
        return String.valueOf(value / 100) + "." + (cents >= 0 && cents < 10 ? "0" : "") + String.valueOf(cents);
    }

    private void startBanner(ArrayList<String> list) {
        // Skips setup when the field is null, for example after unbind has cleared it.
        if (sda_banner != null) {
            // Each banner path is loaded with Glide into the image view the banner supplies.
            sda_banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Glide.with(context).load(path).into(imageView);
                }
            });
            sda_banner.setImages(list);//为banner赋值
            sda_banner.isAutoPlay(true);//设置开始自动播放
            sda_banner.setDelayTime(3000);//设置3秒自动播放
            sda_banner.start();
        }
    }
}
