/*
 * Shows one shopping category as a paged, vertically scrolling list of goods whose category id
 * comes from AppSPUtils.getShoppingFirstBean_third. initView binds the adapter to
 * shoppingItem_list, requests page 1 through getShoppinglist and installs a scroll listener. That
 * listener tracks the last visible row through the linearLayoutManager field and calls
 * loadMoreData for loadPage when scrolling stops there. Both requests post opt_id and page to
 * api/pdd/goods_classification and parse the reply into ShoppingListBean with Gson. The first
 * replaces the list and later ones append to it. The row click listener, which opens
 * ShareDetailActivity with the goods id, is registered inside getShoppinglist.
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

public class SpFragment_female extends BaseFragment {

    @BindView(R.id.fsp_female_rl)
    RecyclerView recyclerView;
    ShoppingItemAdapter adapter;
    /**
     * Shared by reference with the adapter, so each change here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<ShoppingListBean.DataBean.GoodsListBean> shoppingItem_list =new ArrayList<>();
    public  int page =1;
    private int lastVisibleItem;
    LinearLayoutManager linearLayoutManager;
    /**
     * Page 1 comes from getShoppinglist, so paging continues at 2 and advances only after a page
     * is appended.
     */
    int loadPage =2;
    /**
     * True from the moment a load-more request is sent until either of its callbacks runs.
     */
    private boolean loadingMore = false;
    @Override
    protected void initView(View rootView) {
        adapter = new ShoppingItemAdapter(getContext(), shoppingItem_list);
        // Stored in the field because onScrolled reads it to update lastVisibleItem.
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        getShoppinglist(page+"");
        // Load the next page once scrolling stops on the last item
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Needs an idle list, the last adapter position on screen and no pending request,
                // e.g. 21 items and lastVisibleItem 20 satisfies 20+1 == 21.
                if (newState == RecyclerView.SCROLL_STATE_IDLE&&lastVisibleItem+1==adapter.getItemCount()&&!loadingMore){
                    loadingMore = true;
                    adapter.changeMoreStatus(ShoppingItemAdapter.LOADING_MORE);
                    loadMoreData(loadPage+"");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem =linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sp_female;
    }

    /**
     * Shows a LoadingDialog, sends the page request and then registers the row click listener, so
     * each call replaces that listener.
     */
    private void getShoppinglist(String pagenum) {
        final LoadingDialog loadingDialog = new LoadingDialog(getContext(), "获取信息中 ...");
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("opt_id",AppSPUtils.getShoppingFirstBean_third());
        map.put("page",pagenum);
        Log.d(TAG, "onSuccess:返回的结果为 "+map);

        APIUtils.postWithSignature("api/pdd/goods_classification", map, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                loadingDialog.dismiss();
                Log.d(TAG, "onSuccess:返回的结果为 "+data);
                if (APIResultDataParseUtils.isSuccess(data)){
                    // Cleared before adding, so this call always shows exactly the returned page
                    // rather than adding to older rows.
                    shoppingItem_list.clear();
                    ShoppingListBean shoppingListBean = new Gson().fromJson(data, ShoppingListBean.class);
                    shoppingItem_list.addAll(shoppingListBean.getData().getGoods_list());
                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtils.showLong("错误！"+APIResultDataParseUtils.getMessage(data));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Closed on failure too, so the dialog never stays on screen after the request
                // ends.
                loadingDialog.dismiss();
                super.onError(ex, isOnCallback);
                ToastUtils.showLong(ex.toString());
            }
        });
        adapter.setOnClickListener(new ShoppingItemAdapter.ClickListener() {
            @Override
            public void passPosition(int position) {
                //选项被选中
                Bundle bundle = new Bundle();
                // The clicked position indexes shoppingItem_list directly, so adapter positions
                // must match list indexes.
                bundle.putString("gid", shoppingItem_list.get(position).getGoods_id() + "");
                jumpToPage(ShareDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Uses the same opt_id as getShoppinglist and shows progress only through the adapter's footer
     * state.
     */
    private void loadMoreData(String pagenum) {
        Map<String, String> map = new HashMap<>();
        map.put("opt_id",AppSPUtils.getShoppingFirstBean_third());
        map.put("page",pagenum);
        Log.d(TAG, "onSuccess:返回的结果为 "+map);
        APIUtils.postWithSignature("api/pdd/goods_classification", map, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.d(TAG, "onSuccess:返回的结果为 "+data);
                // Cleared before parsing, so an error reply or a full list still lets a later
                // scroll try again.
                loadingMore = false;
                adapter.changeMoreStatus(ShoppingItemAdapter.PULLUP_LOAD_MORE);
                if (APIResultDataParseUtils.isSuccess(data)){
                    ShoppingListBean shoppingListBean = new Gson().fromJson(data, ShoppingListBean.class);
                    // Compares the count held before this page with total_count, e.g. 40 held of
                    // 60 appends and moves loadPage to the next page; 60 of 60 only shows the
                    // no-more-data toast.
                    if (shoppingItem_list.size()<shoppingListBean.getData().getTotal_count()){
                        shoppingItem_list.addAll(shoppingListBean.getData().getGoods_list());
                        adapter.notifyDataSetChanged();
                        loadPage+=1;
                    }else {
                        ToastUtils.showShort("暂无更多数据");
                    }
                }else {
                    ToastUtils.showLong("错误！"+APIResultDataParseUtils.getMessage(data));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Without this reset, no further load-more could start after a failed request;
                // loadPage is unchanged, so the retry asks for the same page.
                loadingMore = false;
                super.onError(ex, isOnCallback);
                ToastUtils.showLong(ex.toString());
            }
        });
    }
}
