/*
 * Searches goods by keyword and lists the results. When the intent carries a "text" extra,
 * initView puts that text in the search box and searches at once; after that, onClicked searches
 * with the box content. Each search shows a loading dialog and posts the keyword to the goods
 * search endpoint. On success it replaces the shown goods with the reply's goods list.
 */
package com.solbetia.jiyu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * 商品搜索：从剪贴板进入时带着复制的文字（"text"）直接搜索，点商品进详情页
 */
public class SearchActivity extends BaseActivity {

    RecyclerView rl;
    EditText et_search;

    /**
     * Shared with the adapter by reference; search clears and refills it, then notifies the
     * adapter.
     */
    private ArrayList<ShoppingListBean.DataBean.GoodsListBean> goodsList = new ArrayList<>();
    private ShoppingItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        adapter = new ShoppingItemAdapter(this, goodsList);
        rl.setLayoutManager(new LinearLayoutManager(this));
        rl.setAdapter(adapter);
        adapter.setOnClickListener(new ShoppingItemAdapter.ClickListener() {
            @Override
            public void passPosition(int position) {
                Bundle bundle = new Bundle();
                // The clicked position indexes goodsList, which matches the adapter's rows because
                // both use the same list.
                bundle.putString("gid", goodsList.get(position).getGoods_id() + "");
                jumpToPage(ShareDetailActivity.class, bundle);
            }
        });

        String text = getIntent().getStringExtra("text");
        // Without the extra nothing is searched, and the list stays empty until the user searches.
        if (text != null) {
            et_search.setText(text);
            search(text);
        }
    }

    public void onClicked(View view) {
        // The back arrow closes the screen. The right-hand text searches with the trimmed box
        // content, which is not checked for emptiness here.
        switch (view.getId()) {
            case R.id.sa_ivLeft:
                finish();
                break;
            case R.id.sa_tvRight:
                search(et_search.getText().toString().trim());
                break;
        }
    }

    private void search(String keyword) {
        final LoadingDialog loadingDialog = new LoadingDialog(this, "搜索中 ...");
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        APIUtils.postWithSignature("api/pdd/goods_search", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                if (APIResultDataParseUtils.isSuccess(result)) {
                    goodsList.clear();
                    goodsList.addAll(new Gson().fromJson(result, ShoppingListBean.class).getData().getGoods_list());
                    adapter.notifyDataSetChanged();
                    // The toast comes after the refill, so a search with no hits also clears the
                    // previous results.
                    if (goodsList.isEmpty()) ToastUtils.showShort("没有找到相关商品");
                } else {
                    ToastUtils.showLong("错误！" + APIResultDataParseUtils.getMessage(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Dismissed in both callbacks because every search shows the dialog.
                loadingDialog.dismiss();
                super.onError(ex, isOnCallback);
                ToastUtils.showLong(ex.toString());
            }
        });
    }
}
