/*
 * Shows a paged goods list for one channel. initView reads the title and channel type from the
 * intent, wires up the list, and loads page 1 behind a loading dialog. Later pages are requested
 * from the scroll listener when scrolling stops on the last row. getGoodsList replaces the list
 * for page 1 and appends for later pages, while loadPage and loadingMore carry paging state
 * between the scroll listener and the response callbacks.
 */
package com.solbetia.jiyu.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.shopbean.TopOptionBean;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.ui.adapter.GoodsRecommendAdapter;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 频道商品（9.9包邮、高佣榜单、热门推荐…）：标题和 channel_type 由商城页传入，滑到底加载下一页
 */
public class GoodsRecommendActivity extends BaseActivity {

    private ArrayList<TopOptionBean.DataBean.ListBean> goodsList = new ArrayList<>();
    private GoodsRecommendAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Index of the last visible row, refreshed on every scroll so the idle check can compare it
     * with the item count.
     */
    private int lastVisibleItem;
    //下一次加载的页数，第一页在 initView 中加载
    private int loadPage = 2;
    private String channelType;
    //下一页请求是否仍在进行
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_recommend;
    }

    @Override
    protected void initView() {
        initTitle(getIntent().getStringExtra("title"));
        channelType = getIntent().getStringExtra("channel_type");

        RecyclerView recyclerView = findViewById(R.id.gra_rl);
        // The adapter shares goodsList by reference, so the callbacks change this list and then
        // call notifyDataSetChanged.
        adapter = new GoodsRecommendAdapter(this, goodsList);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new GoodsRecommendAdapter.ClickListener() {
            @Override
            public void passPosition(int position) {
                Bundle bundle = new Bundle();
                // goods_id is turned into a String by concatenation for the detail screen's gid
                // extra.
                bundle.putString("gid", goodsList.get(position).getGoods_id() + "");
                jumpToPage(ShareDetailActivity.class, bundle);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //停在最后一项（底部提示）时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !loadingMore) {
                    // Set before the request, so further idle events at the bottom do not start a
                    // second load of the same page.
                    loadingMore = true;
                    adapter.changeMoreStatus(GoodsRecommendAdapter.LOADING_MORE);
                    getGoodsList(loadPage);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        getGoodsList(1);
    }

    /**
     * 第一页替换列表，之后的页追加，已有条数达到 total 后提示没有更多
     */
    private void getGoodsList(final int page) {
        final LoadingDialog loadingDialog = new LoadingDialog(this, "获取信息中 ...");
        if (page == 1) loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("channel_type", channelType);
        map.put("page", page);
        APIUtils.postWithSignature("api/pdd/goods_recommend", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                // Only later-page requests set loadingMore, so only they clear it; a page 1 reply
                // leaves it untouched.
                if (page != 1) loadingMore = false;
                adapter.changeMoreStatus(GoodsRecommendAdapter.PULLUP_LOAD_MORE);
                if (!APIResultDataParseUtils.isSuccess(result)) {
                    ToastUtils.showLong("错误！" + APIResultDataParseUtils.getMessage(result));
                    return;
                }
                TopOptionBean bean = new Gson().fromJson(result, TopOptionBean.class);
                if (page == 1) {
                    goodsList.clear();
                } else if (goodsList.size() >= bean.getData().getTotal()) {
                    ToastUtils.showShort("暂无更多数据");
                    return;
                } else {
                    loadPage = page + 1;
                }
                goodsList.addAll(bean.getData().getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadingDialog.dismiss();
                // Clearing the flag on failure lets the next stop at the bottom retry the same
                // loadPage.
                if (page != 1) loadingMore = false;
                super.onError(ex, isOnCallback);
                ToastUtils.showLong(ex.toString());
            }
        });
    }
}
