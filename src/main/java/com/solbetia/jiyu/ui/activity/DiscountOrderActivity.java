/*
 * Lists the user's purchased coupon orders. initView sets up the RecyclerView with an adapter that
 * starts without data and then calls getCouponOrders. That method posts the stored token to the
 * order list endpoint. A reply whose ok() is true replaces the adapter's data, and any other reply
 * shows its message as a toast.
 */
package com.solbetia.jiyu.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.CouponOrderListBean;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.ui.adapter.DiscountOrderAdapter;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的优惠券订单：已购买的券及其卡密/二维码
 */
public class DiscountOrderActivity extends BaseActivity {

    /**
     * Created in initView before the request starts, because the response callback writes into it.
     */
    private DiscountOrderAdapter orderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_order;
    }

    @Override
    protected void initView() {
        initTitle("我的订单");
        RecyclerView rv = findViewById(R.id.discountorder_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new DiscountOrderAdapter(R.layout.item_discount_order_list, null);
        rv.setAdapter(orderAdapter);
        getCouponOrders();
    }

    private void getCouponOrders() {
        // Without a stored token no request is made and the list stays empty.
        if (StringUtils.isEmpty(AppSPUtils.userToken()))
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        APIUtils.postWithSignature("api/coupon/order_list", map, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                CouponOrderListBean data = ResultUtils.getData(s, CouponOrderListBean.class);
                if (data.ok()) {
                    // setNewData replaces rather than appends, so the list shows only the latest
                    // reply.
                    orderAdapter.setNewData(data.getData());
                } else {
                    showToast(data.getMsg());
                }
            }
        });
    }
}
