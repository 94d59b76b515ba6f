/*
 * Shows a paged list of goods for a category id passed in the starting intent, and opens a detail
 * screen when an item is tapped. The first page comes from getShoppinglist, which replaces the
 * list behind a loading dialog. Later pages come from loadMoreData, which appends results when
 * scrolling stops on the last item. Both requests share the same endpoint and the same list, which
 * the adapter reads directly. The fields loadPage and loadingMore carry paging state between
 * scroll events and request callbacks.
 */
package com.solbetia.jiyu.ui.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.shopbean.ShoppingListBean;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.ui.adapter.ShoppingItemAdapter;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShoppingListActivity extends BaseActivity{

    @BindView(R.id.sla_rl)
    RecyclerView recyclerView;
    /**
     * The adapter holds this same list object, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<ShoppingListBean.DataBean.GoodsListBean> shoppingItem_list = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    ShoppingItemAdapter adapter;
    private int lastVisibleItem;
    public int page = 1;
    /**
     * Next page for load-more; the first request always asks for page 1, and this rises only after
     * a load-more actually appends items.
     */
    int loadPage = 2;
    /** True while a load-more request is in flight. */
    private boolean loadingMore = false;

    String opt_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_list;
    }

    @Override
    protected void initView() {

        initTitle(getIntent().getStringExtra("title"));

        opt_id = getIntent().getStringExtra("opt_id");

        adapter = new ShoppingItemAdapter(this,shoppingItem_list);

        // This local layout manager, not the field, is the one the scroll listener below reads
        // positions from.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Without an opt_id extra, no first-page request is made and the list starts empty.
        if(opt_id != null){
            getShoppinglist(page+"");
        }

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Load the next page once scrolling stops on the last item
                if(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !loadingMore){
                    loadingMore = true;
                    // Status 1 is set before the request. Only the success callback in
                    // loadMoreData sets it back to PULLUP_LOAD_MORE.
                    adapter.changeMoreStatus(ShoppingItemAdapter.LOADING_MORE);
                    loadMoreData(loadPage+"");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        adapter.setOnClickListener(new ShoppingItemAdapter.ClickListener() {
            @Override
            public void passPosition(int position) {
                Bundle bundle =new Bundle();
                // The goods id is turned into a string by appending it to an empty string, and the
                // detail screen reads it under the key "gid".
                bundle.putString("gid",shoppingItem_list.get(position).getGoods_id()+"");
                jumpToPage(ShareDetailActivity.class,bundle);
            }
        });
    }

    private void getShoppinglist(String page) {
        // The dialog is dismissed in both callbacks, so it stays up until the request finishes
        // either way.
        final LoadingDialog loadingDialog = new LoadingDialog(this,"获取信息中 ...");
        loadingDialog.show();

        Map<String,String> map = new HashMap<>();
        map.put("opt_id",opt_id);
        map.put("page",page);
        Log.d(TAG, "onSuccess:返回的结果为 "+map);

        APIUtils.postWithSignature("api/pdd/goods_classification", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                Log.d(TAG, "onSuccess:返回的结果为 "+result);
                if(APIResultDataParseUtils.isSuccess(result)){
                    // The list is cleared only after a successful result, so a failed first load
                    // leaves any earlier items on screen.
                    shoppingItem_list.clear();

                    ShoppingListBean shoppingListBean = new Gson().fromJson(result,ShoppingListBean.class);
                    shoppingItem_list.addAll(shoppingListBean.getData().getGoods_list());
                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtils.showLong("错误！"+ APIResultDataParseUtils.getMessage(result));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                loadingDialog.dismiss();
                super.onError(throwable, b);
                ToastUtils.showLong(throwable.toString());
            }
        });
    }

    private void loadMoreData(String page) {

        Map<String,String> map = new HashMap<>();
        map.put("opt_id",opt_id);
        map.put("page",page);
        Log.d(TAG, "onSuccess:返回的结果为 "+map);

        APIUtils.postWithSignature("api/pdd/goods_classification", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.d(TAG, "onSuccess:返回的结果为 "+result);
                // The footer status and the in-flight flag are reset before the result is checked,
                // so a failed result also allows another attempt.
                adapter.changeMoreStatus(ShoppingItemAdapter.PULLUP_LOAD_MORE);
                loadingMore = false;

                if(APIResultDataParseUtils.isSuccess(result)){
                    ShoppingListBean shoppingListBean = new Gson().fromJson(result,ShoppingListBean.class);
                    // Example: 40 items shown and total_count 45 means page loadPage is appended
                    // and loadPage goes up by one. With 45 of 45 shown, only the toast appears and
                    // loadPage stays, so the next scroll asks for the same page again.
                    if(shoppingItem_list.size() < shoppingListBean.getData().getTotal_count()){
                        shoppingItem_list.addAll(shoppingListBean.getData().getGoods_list());
                        adapter.notifyDataSetChanged();
                        loadPage++;
                    }else {
                        ToastUtils.showShort("暂无更多数据");
                    }
                }else {
                    ToastUtils.showLong("错误！"+ APIResultDataParseUtils.getMessage(result));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Only the flag is cleared here, and loadPage is unchanged, so the next scroll to
                // the end retries the same page.
                loadingMore = false;
                super.onError(throwable, b);
                ToastUtils.showLong(throwable.toString());
            }
        });
    }
}
