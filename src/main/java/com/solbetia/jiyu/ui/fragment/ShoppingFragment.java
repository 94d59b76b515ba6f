/*
 * Builds the shopping tab. initView wires the clicks and a page listener, then getFirstGradeTitle
 * posts the saved token. On a successful reply it stores the raw reply and the first five opt_id
 * values through AppSPUtils, and only after those saves creates the six child pages and their
 * titles for the ViewPager. onStart offers the clipboard text in a dialog, once per distinct text,
 * by comparing it with the last text saved. onClick turns the clicked view's id into a search, a
 * charge request, a web tutorial or a GoodsRecommendActivity launch.
 */
package com.solbetia.jiyu.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.bean.ChargeBean;
import com.solbetia.jiyu.bean.shopbean.ShoppingFirstBean;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.dialog.ClipboardShopDialog;
import com.solbetia.jiyu.ui.activity.GoodsRecommendActivity;
import com.solbetia.jiyu.ui.activity.MoreGoodsActivity;
import com.solbetia.jiyu.ui.activity.SearchActivity;
import com.solbetia.jiyu.ui.adapter.MyFragmentAdapter;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.utils.StringUtil;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;
import com.solbetia.jiyu.views.web.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页的商城标签：与 ShoppingActivity 相同的页面（服务器给出的五个分类加固定的"更多精品"），剪贴板里的文字提示搜索
 */
public class ShoppingFragment extends BaseFragment implements View.OnClickListener {

    //商品入口：标题和 channel_type，与 ShoppingActivity 相同
    private static final int[] GOODS_IDS = {R.id.to_sfc_baoyou, R.id.to_sfc_topEarn, R.id.to_sfc_tuijian,
            R.id.to_sfc_guessLike, R.id.to_sfc_shouyi, R.id.to_sfc_brand, R.id.to_sfc_baokuan};
    /**
     * Parallel to GOODS_IDS by index: row i is {title, channel_type} for button GOODS_IDS[i], so
     * both arrays must keep the same length and order. The last row has an empty title, so
     * to_sfc_baokuan opens GoodsRecommendActivity with title "" and channel_type "1".
     */
    private static final String[][] GOODS = {{"9.9包邮", "0"}, {"高佣榜单", "8"}, {"热门推荐", "3"},
            {"猜你喜欢", "4"}, {"实时收益", "6"}, {"品牌清仓", "2"}, {"", "1"}};

    /**
     * Filled only after getFirstGradeTitle succeeds; until then the pager has no adapter and the
     * tab strip has no tabs.
     */
    private TabLayout tab_gank;
    private ViewPager vp_gank;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    @Override
    protected void initView(View view) {
        tab_gank = view.findViewById(R.id.tab_gank);
        vp_gank = view.findViewById(R.id.vp_gank);
        EditText et_search = view.findViewById(R.id.fsp_et_search);
        //点击打开搜索界面，不弹键盘
        et_search.setFocusable(false);
        // The search box, recharge, tutorial and every GOODS_IDS button all report to onClick,
        // which tells them apart by view id.
        et_search.setOnClickListener(this);
        view.findViewById(R.id.to_sfc_chongzhi).setOnClickListener(this);
        view.findViewById(R.id.toCourse).setOnClickListener(this);
        for (int id : GOODS_IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        //最后一页"更多精品"打开更多商品界面
        vp_gank.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The last page is the fixed extra tab at index count minus 1, which is position 5
                // with six pages. Selecting it launches MoreGoodsActivity but leaves the pager on
                // that page, so swiping away and back opens it again.
                if (position == vp_gank.getAdapter().getCount() - 1) {
                    jumpToPage(MoreGoodsActivity.class);
                }
            }
        });
        // Runs once per view creation; with no saved token it returns without building tabs.
        getFirstGradeTitle();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, so text copied elsewhere is offered when the user comes back to
        // this screen.
        checkClipBoard();
    }

    private void checkClipBoard() {
        ClipData cData = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // Returns when there is no primary clip or its first item carries no text, as with a
        // copied URI item.
        if (cData == null || cData.getItemAt(0) == null || TextUtils.isEmpty(cData.getItemAt(0).getText())) {
            return;
        }
        final String text = cData.getItemAt(0).getText().toString();
        //同一段文字只提示一次
        if (StringUtil.isEmpty(text) || text.equals(AppSPUtils.getLastClipboard())) {
            return;
        }
        // Saved before the dialog shows, so the same text is not offered again even if the user
        // cancels or leaves.
        AppSPUtils.saveClipboard(text);
        // Confirming opens SearchActivity with the copied text under the key "text"; cancelling
        // does nothing.
        new ClipboardShopDialog(activity, text, new DialogSimpleInterface<String>() {
            @Override
            public void onActionDone(String str) {
                Bundle bundle = new Bundle();
                bundle.putString("text", text);
                jumpToPage(SearchActivity.class, bundle);
            }

            @Override
            public void onActionCanceled(String str) {
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        // One Bundle serves whichever branch runs; the first three ids return early, so the loop
        // below only sees goods buttons.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.fsp_et_search:
                jumpToPage(SearchActivity.class);
                return;
            case R.id.to_sfc_chongzhi:
                getCharge();
                return;
            case R.id.toCourse:
                bundle.putString("title", "图文教程");
                bundle.putString("url", "http://h5.tutorial.example/jiyu/img.html?style=2");
                jumpToPage(WebViewActivity.class, bundle);
                return;
        }
        // Finds the index of the clicked id and sends the matching GOODS row; for example
        // to_sfc_topEarn is index 1 and sends channel_type "8".
        for (int i = 0; i < GOODS_IDS.length; i++) {
            if (GOODS_IDS[i] == v.getId()) {
                bundle.putString("title", GOODS[i][0]);
                bundle.putString("channel_type", GOODS[i][1]);
                jumpToPage(GoodsRecommendActivity.class, bundle);
            }
        }
    }

    //一级分类做标签
    private void getFirstGradeTitle() {
        // The token reads as empty when never saved; then no request is made and the pager stays
        // empty.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }
        // Dismissed in both onSuccess and onError.
        LoadingDialog mLoadingDialog = new LoadingDialog(activity, "获取信息中 ...");
        mLoadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/pdd/one_opt_get", map, new APICallback<String>() {
            @Override
            public void onSuccess(String rst) {
                mLoadingDialog.dismiss();
                if (!APIResultDataParseUtils.isSuccess(rst)) {
                    ToastUtils.showLong("错误！spf" + APIResultDataParseUtils.getMessage(rst));
                    return;
                }
                AppSPUtils.saveShoppingFirstBean(rst);
                // data must hold at least five entries, because indexes 0 to 4 supply both the
                // stored opt_id values and the tab titles, so tab i and opt_id i come from the
                // same entry.
                List<ShoppingFirstBean.DataBean> data = new Gson().fromJson(rst, ShoppingFirstBean.class).getData();
                //前五个分类的 opt_id 分别给五个分类页面
                AppSPUtils.saveShoppingFirstBean_first(data.get(0).getOpt_id() + "");
                AppSPUtils.saveShoppingFirstBean_second(data.get(1).getOpt_id() + "");
                AppSPUtils.saveShoppingFirstBean_third(data.get(2).getOpt_id() + "");
                AppSPUtils.saveShoppingFirstBean_fourth(data.get(3).getOpt_id() + "");
                AppSPUtils.saveShoppingFirstBean_fifth(data.get(4).getOpt_id() + "");

                // Page order must match tabsList: the five category pages in the order of data
                // entries 0 to 4, then the extra page at index 5, which the page listener treats
                // as the last.
                ArrayList<Fragment> fragments = new ArrayList<>();
                fragments.add(new SpFragment_jingxuan());
                fragments.add(new SpFragment_baihuo());
                fragments.add(new SpFragment_female());
                fragments.add(new SpFragment_male());
                fragments.add(new SpFragment_makeup());
                fragments.add(new SpFragment_more_goods());
                ArrayList<String> tabsList = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    tabsList.add(data.get(i).getOpt_name());
                }
                tabsList.add("更多精品");
                // The child fragment manager ties the pages to this fragment; setupWithViewPager
                // then builds one tab per adapter page, using the adapter's page titles.
                vp_gank.setAdapter(new MyFragmentAdapter(getChildFragmentManager(), fragments, tabsList));
                tab_gank.setupWithViewPager(vp_gank);
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                mLoadingDialog.dismiss();
                // Base error handling runs first, then the exception text is shown as a toast.
                super.onError(e, isOnCallback);
                ToastUtils.showLong(e.toString());
            }
        });
    }

    //话费充值
    private void getCharge() {
        // Unlike getFirstGradeTitle, this request is sent without checking for a token.
        LoadingDialog mLoadingDialog = new LoadingDialog(activity, "获取信息中 ...");
        mLoadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        APIUtils.postWithSignature("api/pdd/expense_recharge", map, new APICallback<String>() {
            @Override
            public void onSuccess(String rst) {
                mLoadingDialog.dismiss();
                if (APIResultDataParseUtils.isSuccess(rst)) {
                    Bundle bundle = new Bundle();
                    // The page to open is the url nested under data.single_url_list in the reply;
                    // WebViewActivity receives only a url, no title.
                    bundle.putString("url", new Gson().fromJson(rst, ChargeBean.class).getData().getSingle_url_list().getUrl());
                    jumpToPage(WebViewActivity.class, bundle);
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
}
