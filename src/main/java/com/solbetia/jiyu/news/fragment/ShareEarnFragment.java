/*
 * Shows a list of goods with share rewards under an auto-playing image banner, inside a scroll
 * view that loads more goods when scrolled to the bottom. initView binds the adapter to datalist
 * and then starts two independent requests. One loads page 1 of the goods list and replaces
 * datalist; the other fills bean and bannerlist and then starts the banner. Reaching the bottom of
 * the scroll view requests loadPage through loadMoreData, which appends to datalist and advances
 * loadPage on success. Each request shows its own loading dialog until its callback runs.
 */
package com.solbetia.jiyu.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.bean.ShareBannerBean;
import com.solbetia.jiyu.bean.ShareEarnBean;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.ui.activity.ShareDetailActivity;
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

public class ShareEarnFragment extends BaseFragment {
    /**
     * The adapter is backed by datalist itself, so every change to that list must be followed by a
     * notify call on this adapter.
     */
    ShareEarnAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.sea_rl)
    RecyclerView rl;
    @BindView(R.id.sea_banner)
    Banner sea_banner;
    @BindView(R.id.sea_scrollview)
    NestedScrollView sea_scrollview;


    /**
     * Shared between the adapter and both list requests: page 1 clears it, later pages append to
     * it, and item clicks read it by adapter position.
     */
    List<ShareEarnBean.DataBean.ListBean> datalist = new ArrayList<>();
    //Banner的数据
    ShareBannerBean bean;
    /**
     * Holds image URLs in the same order as bean's data, so one banner position indexes both.
     */
    ArrayList<String> bannerlist = new ArrayList<>();
    /**
     * Next page for loadMoreData. It starts at 2 because initView has already requested page 1,
     * and it moves only after a page is appended.
     */
    int loadPage = 2;
    /**
     * Set when a load-more request starts and cleared in its success or error callback, so
     * repeated bottom hits do not stack requests.
     */
    private boolean loadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.share_earn_activity;
    }

    @Override
    protected void initView(View view) {
        // Hides the view with this id in the inflated layout.
        view.findViewById(R.id.fuck_title).setVisibility(View.GONE);
        adapter = new ShareEarnAdapter(getActivity(), datalist);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rl.setLayoutManager(linearLayoutManager);
        rl.setAdapter(adapter);

        // The first page is requested with the string "1", and its response replaces datalist
        // instead of appending to it as loadMoreData does.
        getShoppinglist("1");
        getbannerList();

        sea_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                // The click position indexes bean's data list, which lines up with bannerlist
                // because that list was built from it in order.
                bundle.putString("url", bean.getData().get(position).getWebsite());
                jumpToPage(WebViewActivity.class, bundle);
            }
        });

        adapter.setOnClickListener(new ShareEarnAdapter.ClickListener() {
            @Override
            public void passPosition(int position) {
                Bundle bundle = new Bundle();
                // The goods id is turned into a string with +"" whatever its type, while the
                // reward text is passed on as the server returned it.
                bundle.putString("gid", datalist.get(position).getGoods_id()+"");
                bundle.putString("reward_money", datalist.get(position).getMoney_reward());
                jumpToPage(ShareDetailActivity.class,bundle);
            }
        });

        //添加滑动距离监听器
        rl.setNestedScrollingEnabled(false);
        // Nested scrolling is turned off above so the list does not scroll by itself, and the
        // outer scroll view's position shows when the last item is reached.
        sea_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only at the exact bottom, where the scroll range is child height minus
                // viewport height. For example, 2000 px of content in an 800 px view triggers at
                // scrollY 1200 but not at 1199.
                if (!loadingMore && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    //滑到底部，显示加载中
                    adapter.changeMoreStatus(ShareEarnAdapter.LOADING_MORE);
                    // loadPage is read now but only changes in the success callback, so no new
                    // trigger is taken until a response arrives.
                    loadingMore = true;
                    loadMoreData(loadPage);
                }
            }
        });
    }

    private void getbannerList(){
        // The dialog is dismissed in both callbacks, so a failed request does not leave it on
        // screen.
        LoadingDialog loadingDialog = new LoadingDialog(getActivity(), "获取信息中 ...");
        loadingDialog.show();
        Map map = new HashMap();
        map.put("id", "8");
        Log.d(TAG, "onSuccess:返回的结果为 " + map);
        APIUtils.postWithSignature("api/ad/getRotation", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                Log.d(TAG, "88888onSuccess:返回的结果为 " + result);
                if (APIResultDataParseUtils.isSuccess(result)) {
                    // Kept in the field because the banner click listener later reads website URLs
                    // from it.
                    bean = new Gson().fromJson(result,ShareBannerBean.class);
                    // Cleared first so that a repeated call does not append duplicate images.
                    bannerlist.clear();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        bannerlist.add(bean.getData().get(i).getImg_url());
                    }
                    startBanner(bannerlist);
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


    private void getShoppinglist(String page) {
        LoadingDialog loadingDialog = new LoadingDialog(getActivity(), "获取信息中 ...");
        loadingDialog.show();
        Map map = new HashMap();
        map.put("page", page);
        Log.d(TAG, "onSuccess:返回的结果为 " + map);
        APIUtils.postWithSignature("api/pdd/top_goods_lists", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                Log.d(TAG, "onSuccess:返回的结果为 " + result);

                if (APIResultDataParseUtils.isSuccess(result)) {
                    // Clearing before adding makes this call reset the list to page 1 instead of
                    // growing it.
                    datalist.clear();
                    ShareEarnBean bean = new Gson().fromJson(result, ShareEarnBean.class);
                    datalist.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();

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

    private void loadMoreData(final int page) {
        LoadingDialog loadingDialog = new LoadingDialog(getActivity(), "获取信息中 ...");
        loadingDialog.show();
        Map map = new HashMap();
        // The page number goes in as an int here, whereas getShoppinglist sends a string.
        map.put("page", page);
        Log.d(TAG, "map " + map);
        APIUtils.postWithSignature("api/pdd/top_goods_lists", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                Log.d(TAG, "onSuccess:返回的结果为 " + result);
                //恢复上拉加载更多状态
                adapter.changeMoreStatus(ShareEarnAdapter.PULLUP_LOAD_MORE);
                loadingMore = false;
                if(APIResultDataParseUtils.isSuccess(result)){
                    ShareEarnBean bean = new Gson().fromJson(result, ShareEarnBean.class);
                    //如果当前数据条数比服务端返回的总数据条数小，继续添加到data中显示
                    if (datalist.size() < bean.getData().getTotal()) {
                        datalist.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                        loadPage = page + 1;
                    } else {
                        ToastUtils.showShort("暂无更多数据");
                    }
                }else {
                    ToastUtils.showLong("错误！" + APIResultDataParseUtils.getMessage(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadingDialog.dismiss();
                // Clearing the flag on failure lets the next scroll to the bottom retry the same
                // page, because loadPage was not advanced.
                loadingMore = false;
                super.onError(ex, isOnCallback);
                ToastUtils.showLong(ex.toString());
            }
        });
    }


    private void startBanner(ArrayList<String> bannerlist){
        // Setup is skipped when the banner view is null, as it is after the views are unbound.
        if(sea_banner!=null){
            //设置图片加载器
            sea_banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Each banner item is a URL string from bannerlist, which Glide loads into its
                    // slide.
                    Glide.with(context).load(path).into(imageView);
                }
            });
            //设置图片集合
            sea_banner.setImages(bannerlist);
            //设置是否自动轮播
            sea_banner.isAutoPlay(true);
            //设置轮播时间
            sea_banner.setDelayTime(3000);
            //banner设置方法全部调用完毕时最后调用
            sea_banner.start();
        }
    }

}
