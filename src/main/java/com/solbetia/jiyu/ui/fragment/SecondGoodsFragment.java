/*
 * Shows a shop screen with a four-column grid of categories on top and a two-column grid of
 * recommended goods below, both inside one NestedScrollView. The goods grid gets page 1 at start
 * and grows page by page when the scroll view reaches its bottom, with isLoadingMore and loadPage
 * linking the scroll listener to the load-more callbacks. The category grid is filled only when an
 * EventBus event arrives whose name is all digits; that name is sent as the category id. Tapping a
 * category opens the list screen with its title and id, and tapping a goods item opens its detail
 * screen with its goods id.
 */
package com.solbetia.jiyu.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.bean.shopbean.ShoppingItem_Second;
import com.solbetia.jiyu.bean.shopbean.TopOptionBean;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.ui.activity.ShareDetailActivity;
import com.solbetia.jiyu.ui.activity.ShoppingListActivity;
import com.solbetia.jiyu.ui.adapter.SecondGoodsAdapter;
import com.solbetia.jiyu.ui.adapter.SecondGoodsTopAdapter;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SecondGoodsFragment extends BaseFragment {
    @BindView(R.id.sgf_rl_top)
    RecyclerView recyclerView_top;

    @BindView(R.id.sgf_rl)
    RecyclerView recyclerView;

    @BindView(R.id.sgf_scrollview)
    NestedScrollView scrollView;

    /**
     * Category grid adapter; getToplist replaces the contents of shoppingItem_seconds and then
     * calls notifyDataSetChanged on it.
     */
    SecondGoodsTopAdapter adapter;
    SecondGoodsAdapter secondGoodsAdapter;
    /**
     * Category items, read by the tapped position in the click handler.
     */
    private ArrayList<ShoppingItem_Second.DataBean> shoppingItem_seconds = new ArrayList<>();
    /**
     * Goods items; getShoppinglist replaces them, loadMoreData appends to them.
     */
    List<TopOptionBean.DataBean.ListBean> dataBeanList = new ArrayList<>();
    private int lastVisibleItem;
    int page = 1;
    /**
     * Next page for load-more; starts at 2 because page 1 comes from getShoppinglist, and becomes
     * the requested page plus one only after that page is appended.
     */
    int loadPage = 2;
    /**
     * True from a bottom-reach until the load-more response or error arrives, so the scroll
     * listener sends no second request meanwhile.
     */
    private boolean isLoadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second_goods;
    }

    @Override
    protected void initView(View view) {
        // The check stops a repeated initView, such as when the view is recreated, from
        // registering twice, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        adapter = new SecondGoodsTopAdapter(getContext(), shoppingItem_seconds);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView_top.setLayoutManager(manager);
        recyclerView_top.setAdapter(adapter);

        adapter.setOnClickListener(new SecondGoodsTopAdapter.ClickListener() {
            @Override
            public void passPosition(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title", shoppingItem_seconds.get(position).getOpt_name());
                bundle.putString("opt_id", shoppingItem_seconds.get(position).getOpt_id() + "");
                jumpToPage(ShoppingListActivity.class, bundle);
            }
        });

        secondGoodsAdapter = new SecondGoodsAdapter(getContext(), dataBeanList);
        final GridLayoutManager manager1 = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager1);
        recyclerView.setAdapter(secondGoodsAdapter);

        // Loads page 1 and replaces the whole goods list.
        getShoppinglist(1);

        secondGoodsAdapter.setOnClickListener(new SecondGoodsAdapter.ClickListener() {
            @Override
            public void passPosition(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("gid", dataBeanList.get(position).getGoods_id() + "");
                jumpToPage(ShareDetailActivity.class, bundle);
            }
        });

        // With nested scrolling off the inner grid scrolls with the outer NestedScrollView, whose
        // scroll position then drives load-more.
        recyclerView.setNestedScrollingEnabled(false);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // The bottom is reached when scrollY equals content height minus viewport height, e.g.
            // 2400 - 1600 = 800.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //当滑动到最坐底下时
                if (!isLoadingMore && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // 1: 正在加载更多
                    secondGoodsAdapter.changeMoreStatus(SecondGoodsAdapter.LOADING_MORE);
                    // loadPage changes only in the success callback, so no new trigger is taken
                    // until a response arrives.
                    isLoadingMore = true;
                    // loadMoreData clears the flag in both its success and error callbacks.
                    loadMoreData(loadPage);
                }
            }
        });


    }

    @Subscribe
    public void onEventReceipt(EventBusHelper event) {
        // Only names made solely of digits are treated as category ids; any other event is ignored
        // here.
        if (isNumeric(event.getEventName())) {
            getToplist(event.getEventName());

        }

    }

    /**
     * Matches zero or more digits over the whole string, so "123" passes and "12a" fails; an empty
     * string also passes.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*"); //正则表达式

        return pattern.matcher(str).matches();    //执行正则表达式
    }


    /**
     * Fetches the sub-categories for the given id behind a loading dialog that both callbacks
     * dismiss; success replaces the category list wholesale, while an error status toasts the
     * server message and keeps the old list.
     */
    private void getToplist(final String id) {
        final LoadingDialog loadingDialog = new LoadingDialog(getContext(), "获取信息中 ...");
        loadingDialog.show();

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("opt_id", id);

        Log.d(TAG, "onSuccess:返回的结果为 opt_id " + id);

        APIUtils.postWithSignature("api/pdd/two_opt_icon", paramMap,
                new APICallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        loadingDialog.dismiss();
                        Log.d(TAG, "onSuccess:返回的结果为 " + result);
                        if (APIResultDataParseUtils.isSuccess(result)) {
                            shoppingItem_seconds.clear();
                            ShoppingItem_Second shoppingItem_second = new Gson().fromJson(result, ShoppingItem_Second.class);
                            shoppingItem_seconds.addAll(shoppingItem_second.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showLong("错误！" + APIResultDataParseUtils.getMessage(result));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean isOnCallback) {
                        loadingDialog.dismiss();
                        super.onError(throwable, isOnCallback);
                        ToastUtils.showLong(throwable.toString());
                    }
                });
    }


    /**
     * Fetches one page of recommended goods for channel type 5 behind a loading dialog and, on
     * success, replaces the whole goods list rather than appending.
     */
    private void getShoppinglist(final int page) {
        final LoadingDialog loadingDialog = new LoadingDialog(getContext(), "获取信息中 ...");
        loadingDialog.show();

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("channel_type", "5");
        paramMap.put("page", page);

        APIUtils.postWithSignature("api/pdd/goods_recommend", paramMap,
                new APICallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        loadingDialog.dismiss();
                        Log.d(TAG, "onSuccess:返回的结果为 " + result);
                        if (APIResultDataParseUtils.isSuccess(result)) {
                            dataBeanList.clear();
                            TopOptionBean bean = new Gson().fromJson(result, TopOptionBean.class);
                            dataBeanList.addAll(bean.getData().getList());
                            secondGoodsAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showLong("错误！" + APIResultDataParseUtils.getMessage(result));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean isOnCallback) {
                        loadingDialog.dismiss();
                        super.onError(throwable, isOnCallback);
                        ToastUtils.showLong(throwable.toString());
                    }
                });
    }

    /**
     * Requests the given page without a dialog; the adapter footer was already set to loading by
     * the scroll listener.
     */
    private void loadMoreData(final int page) {
        //异步加载更多数据
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("channel_type", "5");
        paramMap.put("page", page);
        Log.d(TAG, "onSuccess:返回的结果为 page" + page);

        APIUtils.postWithSignature("api/pdd/goods_recommend", paramMap, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 0: 未在加载
                secondGoodsAdapter.changeMoreStatus(SecondGoodsAdapter.PULLUP_LOAD_MORE);
                isLoadingMore = false;

                Log.d(TAG, "onSuccess:返回的结果为 " + result);

                if (APIResultDataParseUtils.isSuccess(result)) {
                    TopOptionBean bean = new Gson().fromJson(result, TopOptionBean.class);
                    // Appends only while fewer items are held than the server's total: with total
                    // 50 and 40 held, the page's items are added and loadPage becomes page + 1;
                    // with 50 held, only a toast appears and loadPage stays.
                    if (dataBeanList.size() < bean.getData().getTotal()) {
                        dataBeanList.addAll(bean.getData().getList());
                        secondGoodsAdapter.notifyDataSetChanged();
                        loadPage = page + 1;
                    } else {
                        ToastUtils.showShort("暂无更多数据");
                    }
                } else {
                    ToastUtils.showLong("错误！" + APIResultDataParseUtils.getMessage(result));
                }

            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Clearing the flag lets the next bottom-reach retry the same page.
                isLoadingMore = false;
                super.onError(throwable, isOnCallback);
                ToastUtils.showLong(throwable.toString());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the destroyed fragment receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }
}
