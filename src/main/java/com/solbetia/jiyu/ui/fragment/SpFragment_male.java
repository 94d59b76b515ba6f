/*
 * Lists the goods of one category and loads more pages when the user stops scrolling at the end of
 * the list. initView binds a ShoppingItemAdapter to shoppingItem_list, calls getShoppinglist for
 * the first page, and adds a scroll listener that calls loadMoreData with loadPage. Both requests
 * post to the same endpoint with an opt_id from AppSPUtils.getShoppingFirstBean_fourth() and a
 * page number. The first load shows a LoadingDialog; later pages rely on the adapter footer status
 * instead.
 */
package com.solbetia.jiyu.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.bean.shopbean.ShoppingListBean;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.ui.activity.ShareDetailActivity;
import com.solbetia.jiyu.ui.adapter.ShoppingItemAdapter;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SpFragment_male extends BaseFragment {
    @BindView(R.id.fsp_male_rl)
    RecyclerView recyclerView;
    //商品列表
    private ArrayList<ShoppingListBean.DataBean.GoodsListBean> shoppingItem_list = new ArrayList<>();
    ShoppingItemAdapter adapter;
    public int page = 1;
    /**
     * Page number for the next loadMoreData call, one past page at start. It is incremented only
     * when a page is actually appended, so errors and non-success results repeat the same page.
     */
    int loadPage = 2;
    /**
     * Guards the scroll trigger; true from the moment a load-more starts until either loadMoreData
     * callback clears it.
     */
    private boolean loadingMore = false;
    private int lastVisibleItem;
    LinearLayoutManager linearLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sp_male;
    }

    @Override
    protected void initView(View view) {
        adapter = new ShoppingItemAdapter(getContext(), shoppingItem_list);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        getShoppinglist(page + "");
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires once scrolling is idle and the last visible position is the final item,
                // e.g. 19 of 20. The status set here is set back to PULLUP_LOAD_MORE in loadMoreData's onSuccess.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !loadingMore) {
                    adapter.changeMoreStatus(ShoppingItemAdapter.LOADING_MORE);
                    loadingMore = true;
                    loadMoreData(loadPage + "");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stored here because onScrollStateChanged only gets the state. NO_POSITION (-1)
                // for an empty layout makes lastVisibleItem + 1 equal 0.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Fetches the first page and replaces the list contents with it, then sets the item click
     * listener. The listener is set again on every call, and it reads the list at click time.
     */
    private void getShoppinglist(String page) {
        // Dismissed in both onSuccess and onError, so the dialog closes whether the response
        // passes the success check, fails it, or never arrives.
        LoadingDialog loadingDialog = new LoadingDialog(getContext(), "获取信息中 ...");
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("opt_id", AppSPUtils.getShoppingFirstBean_fourth());
        params.put("page", page);
        Log.d(TAG, "onSuccess:返回的结果为 " + params);
        APIUtils.postWithSignature("api/pdd/goods_classification", params, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                Log.d(TAG, "onSuccess:返回的结果为 " + result);
                if (APIResultDataParseUtils.isSuccess(result)) {
                    // Clearing first means calling this again replaces the items rather than
                    // appending duplicates.
                    shoppingItem_list.clear();
                    ShoppingListBean shoppingListBean = new Gson().fromJson(result, ShoppingListBean.class);
                    shoppingItem_list.addAll(shoppingListBean.getData().getGoods_list());
                    adapter.notifyDataSetChanged();
                } else ToastUtils.showLong("错误！" + APIResultDataParseUtils.getMessage(result));
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadingDialog.dismiss();
                super.onError(ex, isOnCallback);
                ToastUtils.showLong(ex.toString());
            }
        });
        // Starts ShareDetailActivity with the clicked item's goods id as the string extra "gid".
        adapter.setOnClickListener(new ShoppingItemAdapter.ClickListener() {
            @Override
            public void passPosition(int position) {
                //选项被选中
                Bundle bundle = new Bundle();
                bundle.putString("gid", shoppingItem_list.get(position).getGoods_id() + "");
                jumpToPage(ShareDetailActivity.class, bundle);
            }
        });
    }

    private void loadMoreData(String page) {
        Map<String, String> params = new HashMap<>();
        params.put("opt_id", AppSPUtils.getShoppingFirstBean_fourth());
        params.put("page", page);
        Log.d(TAG, "onSuccess:返回的结果为 " + params);
        APIUtils.postWithSignature("api/pdd/goods_classification", params, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess:返回的结果为 " + result);
                // Reset before checking the result, so a response that fails the success check
                // still allows another load on the next scroll.
                adapter.changeMoreStatus(ShoppingItemAdapter.PULLUP_LOAD_MORE);
                loadingMore = false;
                if (APIResultDataParseUtils.isSuccess(result)) {
                    ShoppingListBean shoppingListBean = new Gson().fromJson(result, ShoppingListBean.class);
                    // Current size is compared before adding. With total_count 30, a list of 20
                    // appends page 2 and loadPage becomes 3; once the list holds 30, the response
                    // is ignored and only a toast is shown.
                    if (shoppingItem_list.size() < shoppingListBean.getData().getTotal_count()) {
                        shoppingItem_list.addAll(shoppingListBean.getData().getGoods_list());
                        adapter.notifyDataSetChanged();
                        ++loadPage;
                    } else {
                        ToastUtils.showShort("暂无更多数据");
                    }
                } else ToastUtils.showLong("错误！" + APIResultDataParseUtils.getMessage(result));
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Clears only the flag; the footer status set by the scroll listener is left as it
                // is.
                loadingMore = false;
                super.onError(ex, isOnCallback);
                ToastUtils.showLong(ex.toString());
            }
        });
    }
}
