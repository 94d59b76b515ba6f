/*
 * Shows a paged goods list under an image carousel, both loaded by signed POST requests when the
 * screen is built. initView loads page 1 through getShoppinglist, which replaces datalist, and
 * fetches carousel data whose bean is kept so a tapped slide can find its link. Scrolling the
 * outer NestedScrollView to its exact bottom calls loadMoreData with loadPage, which appends to
 * the same datalist. The scroll listener and the response handlers share the loadingMore flag and
 * loadPage: the listener sets the flag, and the handlers clear it and advance the page.
 */
package com.solbetia.jiyu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.adapter.ShareEarnAdapter;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.ShareBannerBean;
import com.solbetia.jiyu.bean.ShareEarnBean;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.web.WebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareEarnActivity extends BaseActivity {
    @BindView(R.id.sea_rl)
    RecyclerView recyclerView;
    @BindView(R.id.sea_banner)
    Banner sea_banner;
    @BindView(R.id.sea_scrollview)
    NestedScrollView sea_scrollview;

    ShareEarnAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Backs the adapter directly: both fetch methods change this list and then call
     * notifyDataSetChanged, so it must stay the same instance that initView hands to the adapter.
     */
    List<ShareEarnBean.DataBean.ListBean> datalist = new ArrayList<>();
    /**
     * Image URLs for the carousel, in the same order as bean's data, so a banner position indexes
     * both.
     */
    ArrayList<String> bannerlist = new ArrayList<>();
    /**
     * Last carousel response; the click listener reads the link for a tapped position from it, so
     * it stays null until the carousel request succeeds.
     */
    ShareBannerBean bean;
    /**
     * Next page to request on scroll; it starts at 2 because initView already loads page 1, and it
     * only advances after a page is appended.
     */
    int loadPage = 2;
    /**
     * Stops repeat load-more requests while one is in flight.
     */
    private boolean loadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.share_earn_activity;
    }

    @Override
    protected void initView() {
        // The adapter keeps datalist, so items added later show after notifyDataSetChanged.
        adapter = new ShareEarnAdapter(this, datalist);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        initTitle("分享赚");
        getShoppinglist("1");
        getbannerList();

        sea_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                // The position indexes bean's data, which matches the bannerlist order built in
                // getbannerList.
                bundle.putString("url", bean.getData().get(position).getWebsite());
                jumpToPage(WebViewActivity.class, bundle);
            }
        });

        adapter.setOnClickListener(new ShareEarnAdapter.ClickListener() {
            @Override
            public void passPosition(int position) {
                Bundle bundle=new Bundle();
                // Appending an empty string turns the goods id into text for the bundle's string
                // value.
                bundle.putString("gid",datalist.get(position).getGoods_id()+"");
                bundle.putString("reward_money",datalist.get(position).getMoney_reward());
                jumpToPage(ShareDetailActivity.class,bundle);
            }
        });

        // With nested scrolling off, the list scrolls along with the outer NestedScrollView, and
        // the listener below drives paging.
        recyclerView.setNestedScrollingEnabled(false);

        sea_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //改变加载状态
                if(!loadingMore && scrollY==scrollView.getChildAt(0).getMeasuredHeight()-scrollView.getMeasuredHeight()){

                    // Fires only when scrollY exactly equals the largest offset, which is child
                    // height minus viewport height. For example, a 3000 px child in a 1200 px view
                    // fires at 1800. A new arrival at the bottom sends no other request until the
                    // pending one is answered.
                    adapter.changeMoreStatus(ShareEarnAdapter.LOADING_MORE);
                    loadingMore = true;
                    loadMoreData(loadPage);

                }
            }
        });
    }

    //获取轮播图
    private void getbannerList() {
        // Each request shows its own dialog and dismisses it in both the success and the error
        // callback.
        LoadingDialog mLoadingDialog = new LoadingDialog(this, "获取信息中 ...");
        mLoadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("id", "8");
        Log.d(TAG, "onSuccess:返回的结果为 " + map);
        APIUtils.postWithSignature("api/ad/getRotation", map, new APICallback<String>() {
            @Override
            public void onSuccess(String rst) {

                mLoadingDialog.dismiss();
                Log.d(TAG, "88888onSuccess:返回的结果为 " + rst);
                if (APIResultDataParseUtils.isSuccess(rst)) {

                    bean = new Gson().fromJson(rst, ShareBannerBean.class);
                    // Copies each slide's image URL in response order.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        bannerlist.add(bean.getData().get(i).getImg_url());
                    }
                    startBanner(bannerlist);


                } else {
                    ToastUtils.showLong("错误！" + APIResultDataParseUtils.getMessage(rst));
                }


            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                mLoadingDialog.dismiss();
                super.onError(e, isOnCallback);
                ToastUtils.showLong(e.toString());
            }
        });

    }

    /**
     * Loads the given page and replaces the list with it; initView calls it with "1".
     */
    private void getShoppinglist(String p) {
        LoadingDialog mLoadingDialog = new LoadingDialog(this, "获取信息中 ...");
        mLoadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("page", p);

        Log.d(TAG, "onSuccess:返回的结果为 " + map);
        APIUtils.postWithSignature("api/pdd/top_goods_lists", map, new APICallback<String>() {
            @Override
            public void onSuccess(String rst) {

                mLoadingDialog.dismiss();
                Log.d(TAG, "onSuccess:返回的结果为 " + rst);
                if (APIResultDataParseUtils.isSuccess(rst)) {

                    // The list is cleared before adding, so after this call it holds exactly the
                    // returned page.
                    datalist.clear();

                    ShareEarnBean bean = new Gson().fromJson(rst, ShareEarnBean.class);
                    datalist.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();

                } else {
                    ToastUtils.showLong("错误！" + APIResultDataParseUtils.getMessage(rst));
                }


            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                mLoadingDialog.dismiss();
                super.onError(e, isOnCallback);
                ToastUtils.showLong(e.toString());
            }
        });
    }

    /**
     * Appends the given page to datalist and, when the append happens, moves loadPage past that
     * page.
     */
    private void loadMoreData(int page) {
        LoadingDialog mLoadingDialog = new LoadingDialog(this, "获取信息中 ...");
        mLoadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);

        Log.d(TAG, "map " + map);
        APIUtils.postWithSignature("api/pdd/top_goods_lists", map, new APICallback<String>() {
            @Override
            public void onSuccess(String rst) {

                mLoadingDialog.dismiss();
                Log.d(TAG, "onSuccess:返回的结果为 " + rst);
                // Load-more status goes back to PULLUP_LOAD_MORE as soon as a response arrives, even
                // when the result reports failure.
                adapter.changeMoreStatus(ShareEarnAdapter.PULLUP_LOAD_MORE);
                loadingMore = false;
                if (APIResultDataParseUtils.isSuccess(rst)) {

                    ShareEarnBean bean = new Gson().fromJson(rst, ShareEarnBean.class);

                    // Compares the count held before appending with the server's total. For
                    // example, with a total of 45 and 20 items held, page 2 is appended and
                    // loadPage becomes 3. With 45 held, the page is dropped and a no-more-data
                    // toast shows instead.
                    if (datalist.size() < bean.getData().getTotal()) {
                        datalist.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();

                        //页数加1
                        loadPage = page + 1;
                    } else {
                        ToastUtils.showShort("暂无更多数据");
                    }

                } else {
                    ToastUtils.showLong("错误！" + APIResultDataParseUtils.getMessage(rst));
                }


            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                mLoadingDialog.dismiss();
                // Clears the gate so a later scroll to the bottom can send the request again with
                // the unchanged loadPage.
                loadingMore = false;
                super.onError(e, isOnCallback);
                ToastUtils.showLong(e.toString());
            }
        });
    }


    private void startBanner(ArrayList<String> gank) {
        // Setup is skipped when the bound view field is null, which the binding's unbind sets.
        if (sea_banner != null) {
            sea_banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Glide loads each carousel entry, a URL string from bannerlist, into the
                    // slide's ImageView.
                    Glide.with(context).load(path).into(imageView);
                }
            });
            sea_banner.setImages(gank);
            sea_banner.isAutoPlay(true);
            // Auto-play switches slides every 3000 ms.
            sea_banner.setDelayTime(3000);
            sea_banner.start();
        }

    }

}
