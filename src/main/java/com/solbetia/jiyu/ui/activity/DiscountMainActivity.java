/*
 * Shows coupon categories in a two-column grid and fetches them once when the view is built. A tap
 * marks the chosen item and stores its position. It then recomputes the neighbour background tags
 * and only after that opens the next page, which reads the shared static state. A successful fetch
 * replaces the shared list's contents in place.
 */
package com.solbetia.jiyu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.CouponMainBean;
import com.solbetia.jiyu.bean.DismainBean;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.ui.adapter.DiscountMainAdapter;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券首页：优惠券分类。点一个分类进入 DiscountCouponActivity，两页共用这里的分类列表和所选下标。
 */
public class DiscountMainActivity extends BaseActivity {

    //优惠券分类（DiscountCouponActivity 的左侧列表也用它）
    public static List<DismainBean> maincouponList = new ArrayList<>();
    //所选分类的下标
    public static int selectCouleftIndex;

    private DiscountMainAdapter mainAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_main;
    }

    @Override
    protected void initView() {
        initTitle("优惠券");
        RecyclerView rv = findViewById(R.id.discountmain_rv);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        mainAdapter = new DiscountMainAdapter(R.layout.item_discount_main_list, maincouponList);
        rv.setAdapter(mainAdapter);
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one item ends up selected, because the loop clears every other flag.
                for (int i = 0; i < maincouponList.size(); i++) {
                    maincouponList.get(i).setSelect(i == position);
                }
                selectCouleftIndex = position;
                setCouLeftBgType();
                jumpToPage(DiscountCouponActivity.class);
            }
        });
        getCouponMain();
    }

    /**
     * 左侧列表的背景：所选分类上面一格 "up"（右下圆角），下面一格 "down"（右上圆角），其余 ""
     */
    public static void setCouLeftBgType() {
        for (int i = 0; i < maincouponList.size(); i++) {
            // For example, with index 2, item 1 gets "up" and item 3 gets "down". With index 0
            // only item 1 is tagged, since no item has index -1.
            maincouponList.get(i).setBgType(i == selectCouleftIndex - 1 ? "up" : i == selectCouleftIndex + 1 ? "down" : "");
        }
    }

    /**
     * 优惠券分类
     */
    private void getCouponMain() {
        // Without a token no request is sent, and the static list keeps whatever it already holds.
        if (StringUtils.isEmpty(AppSPUtils.userToken()))
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/coupon/goods_type", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                CouponMainBean data = ResultUtils.getData(s, CouponMainBean.class);
                if (!data.ok()) {
                    showToast(data.getMsg());
                    return;
                }
                // Clearing and then adding keeps the same list object the adapter was built with.
                // The refilled items come from the reply, so earlier select and bgType values are
                // gone until the next tap.
                maincouponList.clear();
                maincouponList.addAll(data.getData());
                mainAdapter.notifyDataSetChanged();
            }
        });
    }
}
