/*
 * Shows a two-pane coupon screen: the left list shows the categories held in
 * DiscountMainActivity's static maincouponList, and the right list shows the goods of one category
 * fetched from the server. initView builds both lists first and then requests goods for whichever
 * category is flagged selected, so the right adapter exists before any response arrives. Tapping a
 * category moves the selection flag, stores the index in DiscountMainActivity.selectCouleftIndex,
 * redraws the left list and requests that category's goods. Tapping a goods row opens
 * DiscountDetailsActivity with that row's bean. Selection state lives in DiscountMainActivity's
 * static fields, so changes made here stay visible there.
 */
package com.solbetia.jiyu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.CouponListBean;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.ui.adapter.DiscountLeftAdapter;
import com.solbetia.jiyu.ui.adapter.DiscountRightAdapter;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券二级分类
 */
public class DiscountCouponActivity extends BaseActivity {

    /**
     * Assigned from the layout by DiscountCouponActivity_ViewBinding; initRv needs both set before
     * it runs.
     */
    @BindView(R.id.discountcoupon_left_rv)
    RecyclerView leftRv;
    @BindView(R.id.discountcoupon_right_rv)
    RecyclerView rightRv;

    private String TAG = this.getClass().getSimpleName();
    private String[] qd = {"美团", "摩拜", "青桔", "麦当劳", "肯德基", "爱奇艺", "网易云", "优酷视频", "美团外卖",
            "腾讯视频"};

    private Context context = this;

    private DiscountLeftAdapter leftAdapter;
    private DiscountRightAdapter rightAdapter;

    private List<String> qdList;
    /**
     * The goods click handler reads rows from this field by position, so it must hold the same
     * rows, in the same order, as the right adapter shows.
     */
    private List<CouponListBean.CouponGoodsBean> couGoodsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_coupon;
    }

    /**
     * initRv runs before initCouponGoodsData because the goods request's callback calls
     * rightAdapter.replaceData, which needs the adapter built.
     */
    @Override
    protected void initView() {
        initTitle("优惠分类");

        initRv();

        initCouponGoodsData();
    }

    private void setQDData() {
        qdList = new ArrayList<>();
        for (int i = 0; i < DiscountMainActivity.maincouponList.size(); i++) {
            qdList.add(DiscountMainActivity.maincouponList.get(i).getGoods_type_name());
            CouponListBean.CouponGoodsBean couponBean = new CouponListBean.CouponGoodsBean();
            couponBean.setOfficial_price((i + 1) * 5);
            couponBean.setPrice((i + 1) * 3);
            couponBean.setName("美团外卖券" + (i + 1) * 7 + "元");
            couponBean.setGoods_no("1800100" + (i + 1));
            couGoodsList.add(couponBean);
        }
    }

    private void initRv() {
        //LinearLayoutManager配置布局管理器(主页左侧)
        LinearLayoutManager firstIntentManager = new LinearLayoutManager(this);
        firstIntentManager.setOrientation(RecyclerView.VERTICAL);
        leftRv.setLayoutManager(firstIntentManager);
        //LinearLayoutManager配置布局管理器
        LinearLayoutManager orderManager = new LinearLayoutManager(this);
        orderManager.setOrientation(RecyclerView.VERTICAL);
        rightRv.setLayoutManager(orderManager);

        //初始化适配器(主页左侧)
        leftAdapter = new DiscountLeftAdapter(R.layout.item_discount_left_list, DiscountMainActivity.maincouponList);
        // Starts with the empty couGoodsList; rows appear only after getCouponGoodsList succeeds.
        rightAdapter = new DiscountRightAdapter(R.layout.item_discount_right_list, couGoodsList);

        leftRv.setAdapter(leftAdapter);
        rightRv.setAdapter(rightAdapter);

        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The bean goes under the "coupon_goods" key, which DiscountDetailsActivity reads
                // back as a serializable extra.
                bundle.putSerializable("coupon_goods", couGoodsList.get(position));
                jumpToPage(DiscountDetailsActivity.class, bundle);
            }
        });

        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one category selected: for example, tapping position 2 in a list
                // of four leaves the flags false, false, true, false and sets selectCouleftIndex
                // to 2.
                for (int i = 0; i < DiscountMainActivity.maincouponList.size(); i++) {
                    if (i == position) {
                        DiscountMainActivity.maincouponList.get(i).setSelect(true);
                        DiscountMainActivity.selectCouleftIndex = i;
                    } else {
                        DiscountMainActivity.maincouponList.get(i).setSelect(false);
                    }
                }
                DiscountMainActivity.setCouLeftBgType();
                leftAdapter.notifyDataSetChanged();

                // The numeric type id is turned into a string by appending an empty string.
                getCouponGoodsList(DiscountMainActivity.maincouponList.get(position).getGoods_type_id() + "");
            }
        });
    }

    /**
     * 初始化分类数据
     */
    private void initCouponGoodsData() {
        // If no category is flagged, goodsTypeId stays null and is sent that way. If several are
        // flagged, the last one wins, because the loop doesn't stop at the first match.
        String goodsTypeId = null;
        for (int i = 0; i < DiscountMainActivity.maincouponList.size(); i++) {
            if (DiscountMainActivity.maincouponList.get(i).isSelect()) {
                goodsTypeId = DiscountMainActivity.maincouponList.get(i).getGoods_type_id() + "";
            }
        }

        getCouponGoodsList(goodsTypeId);
    }

    /**
     * 优惠商品列表
     */
    private void getCouponGoodsList(String goodsTypeId) {
        // With no stored token nothing is sent, and the right list keeps whatever rows it already
        // had.
        if (StringUtils.isEmpty(AppSPUtils.userToken()))
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("goods_type_id", goodsTypeId);

        APIUtils.postWithSignature("api/coupon/goods_list", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.logE(TAG, s);

                CouponListBean data = ResultUtils.getData(s, CouponListBean.class);

                // The old list is emptied, the field is pointed at the parsed list, and that list
                // is handed to the adapter. Later taps therefore index the new list.
                if (couGoodsList.size() > 0) couGoodsList.clear();

                couGoodsList = data.getData();

                rightAdapter.replaceData(couGoodsList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG, ex.toString());
            }
        });
    }

}
