/*
 * Hosts a tabbed shopping page plus shortcut buttons that open listing, search and web pages.
 * initView registers with EventBus and, when a user token is stored, fetches the top-level
 * categories. Their response builds six fragments and tab titles for the ViewPager and stores the
 * first five category ids through AppSPUtils. Selecting the last tab opens MoreGoodsActivity, and
 * a "jump_to_shopping_fragment" event returns the pager to the first tab. Each onStart checks the
 * clipboard for new text and offers a search for it, while onClick routes the shortcut buttons.
 */
package com.solbetia.jiyu.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.ChargeBean;
import com.solbetia.jiyu.bean.shopbean.ShoppingFirstBean;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.dialog.ClipboardShopDialog;
import com.solbetia.jiyu.ui.adapter.MyFragmentAdapter;
import com.solbetia.jiyu.ui.fragment.SpFragment_baihuo;
import com.solbetia.jiyu.ui.fragment.SpFragment_female;
import com.solbetia.jiyu.ui.fragment.SpFragment_jingxuan;
import com.solbetia.jiyu.ui.fragment.SpFragment_makeup;
import com.solbetia.jiyu.ui.fragment.SpFragment_male;
import com.solbetia.jiyu.ui.fragment.SpFragment_more_goods;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.utils.StringUtil;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;
import com.solbetia.jiyu.views.web.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShoppingActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tab_gank)
    TabLayout tab_gank;
    @BindView(R.id.vp_gank)
    ViewPager vp_gank;
    @BindView(R.id.fsp_et_search)
    EditText et_search;

    /**
     * These fragment fields are filled only when the category response succeeds.
     */
    private SpFragment_jingxuan spFragment_jingxuan;//精选
    private SpFragment_baihuo spFragment_baihuo;//百货
    private SpFragment_female spFragment_female;//女装
    private SpFragment_male spFragment_male;//男装
    private SpFragment_makeup spFragment_makeup;//美妆
    private SpFragment_more_goods spFragment_more_goods;//更多精品

    /**
     * Index-aligned with tabsList: entry i of each list makes page i of the pager.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabsList;

    MyFragmentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    @Override
    protected void initView() {
        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The field is not focusable, so a tap raises the click handled by onClick, which opens
        // SearchActivity instead of taking typed input here.
        et_search.setFocusable(false);

        getFirstGradeTitle();

        //监听viewpage
        vp_gank.setOnPageChangeListener(this);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The last page is the fixed extra tab; with six fragments, reaching index 5 opens
        // MoreGoodsActivity.
        if (position == vp_gank.getAdapter().getCount() - 1) {
            jumpToPage(MoreGoodsActivity.class);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Offers a search for newly copied text; each early return below covers a case with nothing
     * new to show.
     */
    private
    void checkClipBoard() {
        ClipboardManager cm = (ClipboardManager)
                getSystemService(CLIPBOARD_SERVICE);
        ClipData cData = cm.getPrimaryClip();
        if (cData == null) {
            return;
        }

        // Only the first clip item is examined.
        ClipData.Item item = cData.getItemAt(0);
        if (item == null) {
            return;
        }

        if (TextUtils.isEmpty(item.getText())) {
            return;
        }

        final String text = item.getText().toString();

        if (StringUtil.isEmpty(text)) {
            return;
        }

        // Text equal to the last saved clip is ignored, so the dialog appears once for each
        // distinct copy across onStart calls.
        if (text.equals(AppSPUtils.getLastClipboard())) {
            return;
        }

        // The text is saved before the dialog shows, so cancelling also keeps the same text from
        // being offered again.
        AppSPUtils.saveClipboard(text);

        //显示dialog，确认后自动打开搜索界面
        ClipboardShopDialog detailDialog = new ClipboardShopDialog(mContext, text,
                new DialogSimpleInterface<String>() {
                    @Override
                    public void onActionDone(String str) {

                        Bundle bundle = new Bundle();
                        // The copied text is passed to SearchActivity under the key "text".
                        bundle.putString("text", text);
                        jumpToPage(SearchActivity.class, bundle);

                    }

                    @Override
                    public void onActionCanceled(String accomment) {
                    }
                });
        detailDialog.show();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the activity starts, so text copied while it was in the background is
        // picked up on return.
        checkClipBoard();
    }

    @Subscribe
    public void onEventReceipt(EventBusHelper eventBusHelper) {
        if ("jump_to_shopping_fragment".equals(eventBusHelper.getEventName())) {
            // Index 0 is the first category fragment.
            vp_gank.setCurrentItem(0);
        }
    }

    //更改滑动标签
    private void getFirstGradeTitle() {
        // Without a stored token no request is sent, and the pager is left without an adapter or
        // tabs.
        if (TextUtils.isEmpty(AppSPUtils.userToken())) {
            return;
        }

        LoadingDialog mLoadingDialog = new LoadingDialog(mContext, "获取信息中 ...");
        mLoadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/pdd/one_opt_get", map, new APICallback<String>() {
            @Override
            public void onSuccess(String rst) {
                mLoadingDialog.dismiss();

                Log.d(TAG, "onSuccess:返回的结果为 " + rst);
                if (APIResultDataParseUtils.isSuccess(rst)) {
                    // The raw response is stored before parsing, alongside the five ids saved
                    // below.
                    AppSPUtils.saveShoppingFirstBean(rst);
                    ShoppingFirstBean bean = new Gson().fromJson(rst, ShoppingFirstBean.class);

                    // The first five data entries are read by fixed index, so the response needs
                    // at least five of them; entries after the fifth are not used.
                    AppSPUtils.saveShoppingFirstBean_first(bean.getData().get(0).getOpt_id() + "");
                    AppSPUtils.saveShoppingFirstBean_second(bean.getData().get(1).getOpt_id() + "");
                    AppSPUtils.saveShoppingFirstBean_third(bean.getData().get(2).getOpt_id() + "");
                    AppSPUtils.saveShoppingFirstBean_fourth(bean.getData().get(3).getOpt_id() + "");
                    AppSPUtils.saveShoppingFirstBean_fifth(bean.getData().get(4).getOpt_id() + "");


                    spFragment_jingxuan = new SpFragment_jingxuan();//精选
                    spFragment_baihuo = new SpFragment_baihuo();//百货
                    spFragment_female = new SpFragment_female();//女装
                    spFragment_male = new SpFragment_male();//男装
                    spFragment_makeup = new SpFragment_makeup();//美妆
                    spFragment_more_goods = new SpFragment_more_goods();//更多精品

                    fragments = new ArrayList<>();
                    tabsList = new ArrayList<>();

                    fragments.add(spFragment_jingxuan);
                    fragments.add(spFragment_baihuo);
                    fragments.add(spFragment_female);
                    fragments.add(spFragment_male);
                    fragments.add(spFragment_makeup);
                    fragments.add(spFragment_more_goods);

                    // Five server names plus one fixed title give six tabs, matching the six
                    // fragments in order.
                    tabsList.add(bean.getData().get(0).getOpt_name());
                    tabsList.add(bean.getData().get(1).getOpt_name());
                    tabsList.add(bean.getData().get(2).getOpt_name());
                    tabsList.add(bean.getData().get(3).getOpt_name());
                    tabsList.add(bean.getData().get(4).getOpt_name());
                    tabsList.add("更多精品");


                    adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments, tabsList);
                    vp_gank.setAdapter(adapter);
                    tab_gank.setupWithViewPager(vp_gank);

                } else {
                    ToastUtils.showLong("错误！spf" + APIResultDataParseUtils.getMessage(rst));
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }



    @OnClick({R.id.fsp_et_search, R.id.to_sfc_chongzhi, R.id.to_sfc_baoyou, R.id.to_sfc_topEarn, R.id.to_sfc_tuijian,
            R.id.to_sfc_guessLike, R.id.to_sfc_shouyi, R.id.to_sfc_brand, R.id.to_sfc_baokuan, R.id.toCourse})
    public void onClick(View v){

        // One bundle serves every case; each case puts in its own title plus either a channel_type
        // or a url.
        Bundle bundle = new Bundle();

        // Search, recharge and course have their own handling; every other case opens
        // GoodsRecommendActivity with a display title and a channel_type string, and the hot-item
        // case sends an empty title.
        switch (v.getId()) {
            case R.id.fsp_et_search:
                jumpToPage(SearchActivity.class);
                break;
            case R.id.to_sfc_chongzhi:
                getCharge();
                break;
            case R.id.to_sfc_baoyou:
                bundle.putString("title", "9.9包邮");
                bundle.putString("channel_type", "0");
                jumpToPage(GoodsRecommendActivity.class, bundle);

                break;
            case R.id.to_sfc_topEarn:
                bundle.putString("title", "高佣榜单");
                bundle.putString("channel_type", "8");
                jumpToPage(GoodsRecommendActivity.class, bundle);

                break;
            case R.id.to_sfc_tuijian:
                bundle.putString("title", "热门推荐");
                bundle.putString("channel_type", "3");
                jumpToPage(GoodsRecommendActivity.class, bundle);


                break;
            case R.id.to_sfc_guessLike:
                bundle.putString("title", "猜你喜欢");
                bundle.putString("channel_type", "4");
                jumpToPage(GoodsRecommendActivity.class, bundle);
                break;
            case R.id.to_sfc_shouyi:
                bundle.putString("title", "实时收益");
                bundle.putString("channel_type", "6");
                jumpToPage(GoodsRecommendActivity.class, bundle);
                break;
            case R.id.to_sfc_brand:
                bundle.putString("title", "品牌清仓");
                bundle.putString("channel_type", "2");
                jumpToPage(GoodsRecommendActivity.class, bundle);

                break;
            case R.id.to_sfc_baokuan:
                bundle.putString("title", "");
                bundle.putString("channel_type", "1");
                jumpToPage(GoodsRecommendActivity.class, bundle);


                break;
            case R.id.toCourse:
                bundle.putString("title", "图文教程");
                bundle.putString("url", "http://h5.tutorial.example/jiyu/img.html?style=2");
                // This case starts WebViewActivity with an explicit Intent that carries the title
                // and url extras.
                Intent intent=new Intent(mContext, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);


                break;
            default:
                break;
        }


    }

    /**
     * Fetches the recharge page link and opens it in WebViewActivity; on failure only a toast is
     * shown.
     */
    private void getCharge() {
        LoadingDialog mLoadingDialog = new LoadingDialog(mContext, "获取信息中 ...");
        mLoadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        Log.d(TAG, "onSuccess:返回的结果为 " + map);
        APIUtils.postWithSignature("api/pdd/expense_recharge", map, new APICallback<String>() {
            @Override
            public void onSuccess(String rst) {

                mLoadingDialog.dismiss();
                Log.d(TAG, "onSuccess:返回的结果为 " + rst);
                if (APIResultDataParseUtils.isSuccess(rst)) {

                    ChargeBean bean = new Gson().fromJson(rst, ChargeBean.class);

                    Bundle bundle = new Bundle();
                    // The link is read from data.single_url_list.url in the response.
                    bundle.putString("url", bean.getData().getSingle_url_list().getUrl());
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
