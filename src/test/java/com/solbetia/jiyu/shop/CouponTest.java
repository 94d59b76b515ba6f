/*
 * Drives the coupon shop screens in one test, logged in as a single phone: the category grid, a
 * category's coupon lists, a coupon's details page with its purchase-count limits and pay dialog,
 * and the coupon order list. Each step opens the Intent the previous click started, so the steps
 * must run in this order. The test reads the fake backend's user JSON to check which orders
 * purchases create, and edits it to mark an order paid before the order list is opened.
 */
package com.solbetia.jiyu.shop;

import static com.solbetia.jiyu.shop.ShopTest.count;
import static com.solbetia.jiyu.shop.ShopTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solbetia.jiyu.AppTest;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.ui.activity.DiscountCouponActivity;
import com.solbetia.jiyu.ui.activity.DiscountDetailsActivity;
import com.solbetia.jiyu.ui.activity.DiscountMainActivity;
import com.solbetia.jiyu.ui.activity.DiscountOrderActivity;
import com.solbetia.jiyu.ui.activity.WeixinPayActivity;

import org.junit.Test;
import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;

/** Coupons: categories, a category's goods, a coupon's notes and purchase (unpaid until paid), my coupon orders. */
public class CouponTest extends AppTest {

    @Test
    public void couponCategoriesPurchaseAndOrders() throws Exception {
        String phone = "13800000201";
        loginAs(phone);
        DiscountMainActivity main = open(DiscountMainActivity.class);
        RecyclerView types = main.findViewById(R.id.discountmain_rv);
        // The category list fills asynchronously, so this waits until four rows are bound and the
        // discount text is on screen.
        waitFor("the categories", () -> count(main, R.id.discountmain_rv) == 4 && screenText(main).contains("7.5折起"));
        assertEquals(View.GONE, types.getChildAt(3).findViewById(R.id.item_discountmain_ll).getVisibility());
        screenshot(main, "shop_discount_main");
        // The second category row starts DiscountCouponActivity, and nextStarted hands back that
        // Intent to open.
        types.getChildAt(1).performClick();
        Intent c = nextStarted();
        assertEquals(DiscountCouponActivity.class.getName(), c.getComponent().getClassName());

        DiscountCouponActivity coupons = open(c);
        RecyclerView left = coupons.findViewById(R.id.discountcoupon_left_rv), right = coupons.findViewById(R.id.discountcoupon_right_rv);
        // The right list first shows the coupons of the category clicked on the main page;
        // clicking left item 0 switches it to another category.
        waitFor("视频会员's coupons", () -> texts(right).contains("视频会员季卡"));
        left.getChildAt(0).performClick();
        waitFor("外卖红包's coupons", () -> texts(right).contains("外卖红包20元"));
        // maincouponList is a static field, so the main page's list is still readable here from
        // the coupon page.
        assertEquals("down", DiscountMainActivity.maincouponList.get(1).getBgType());
        screenshot(coupons, "shop_discount_coupon");
        right.getChildAt(0).performClick();

        DiscountDetailsActivity d = open(nextStarted());
        waitFor("the notes", () -> ((TextView) d.findViewById(R.id.discountdetails_usehint1_tv)).getText().toString().contains("我的订单"));
        assertTrue(screenText(d).contains("￥15元"));
        screenshot(d, "shop_discount_details");
        EditText num = d.findViewById(R.id.discountdetails_inputnum_et);
        // 11 is over the cap, so buying is refused with the most-allowed toast; an empty field
        // then gives the least-allowed toast.
        num.setText("11");
        d.findViewById(R.id.discountdetails_buy_tv).performClick();
        waitFor("the most", () -> toast().equals("最多购买10张"));
        num.setText("");
        d.findViewById(R.id.discountdetails_buy_tv).performClick();
        waitFor("the least", () -> toast().equals("最少购买1张"));

        // Alipay: the order is made unpaid and its pay link handed to Alipay.
        num.setText("2");
        // Lets main-thread work run for 100 ms after the count changes and before the buy click.
        idle(Duration.ofMillis(100));
        d.findViewById(R.id.discountdetails_buy_tv).performClick();
        // The buy click opens the pay dialog; the same dialog takes both payment choices below.
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.discountpay_alipay_iv).performClick();
        pay.findViewById(R.id.discountpay_pay_tv).performClick();
        Intent ali = nextStarted();
        // The data string doubles as the failure message; the Alipay link wraps the URL-encoded
        // pay page.
        assertTrue(ali.getDataString(), ali.getDataString().startsWith("alipayqr://platformapi/startapp?saId=10000007&qrcode=https%3A%2F%2Fh5.shopweb.example%2Fpay.html"));
        // amount%3D30 is amount=30 encoded: 2 coupons at the ￥15 shown on the details page.
        assertTrue(ali.getDataString().contains("amount%3D30"));
        // WeChat: a second order, its link shown by WeixinPayActivity.
        pay.findViewById(R.id.discountpay_wxpay_iv).performClick();
        pay.findViewById(R.id.discountpay_pay_tv).performClick();
        Intent wx = nextStarted();
        assertEquals(WeixinPayActivity.class.getName(), wx.getComponent().getClassName());
        // Each pay click created one order on the user's record, so there are two; the first is
        // the Alipay order of count 2, still unpaid.
        JsonArray orders = backend.users.get(phone).getAsJsonArray("coupon_orders");
        assertEquals(2, orders.size());
        JsonObject first = orders.get(0).getAsJsonObject();
        assertFalse(first.get("paid").getAsBoolean());
        assertEquals(2, first.get("count").getAsInt());
        // WeixinPayActivity receives the second order's code in its code extra.
        assertTrue(wx.getStringExtra("code").contains(orders.get(1).getAsJsonObject().get("code").getAsString()));

        // Only a paid order is listed, with its card number and password.
        first.addProperty("paid", true);
        // The paid flag is set on the backend JSON before the list opens, so the page loads the
        // order as paid.
        d.findViewById(R.id.discountdetails_order_tv).performClick();
        DiscountOrderActivity o = open(nextStarted());
        // Only the paid order is listed, showing its count 2 as 2张.
        waitFor("my orders", () -> count(o, R.id.discountorder_rv) == 1 && screenText(o).contains("2张"));
        // The expected text must match the row's spacing exactly: card number first, then
        // password.
        assertTrue(screenText(o).contains("卡号 " + first.get("code").getAsString() + "          密码 " + first.get("pwd").getAsString()));
        screenshot(o, "shop_discount_order");
    }
}
