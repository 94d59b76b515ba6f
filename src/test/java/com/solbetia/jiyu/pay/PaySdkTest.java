/*
 * Drives the payment SDK directly against the test backend: SecurePayService.securePay,
 * MobileBankActivity's order query, the two card management screens and IPRouterTask. Each SDK
 * call reports to the shared listener, which stores its JSONObject in result; code() waits for it,
 * reads ret_code and clears the slot, so each call is followed by one code() before the next.
 * Orders come from the app's own api/bank/llBuyVip after a login and a card bind, and the
 * backend's records (lastOrder, user, PayApi.state) show what the SDK sent and what got paid.
 */
package com.solbetia.jiyu.pay;

import static com.solbetia.jiyu.pay.PayTest.api;
import static com.solbetia.jiyu.pay.PayTest.bindCard;
import static com.solbetia.jiyu.pay.PayTest.clickText;
import static com.solbetia.jiyu.pay.PayTest.lastOrder;
import static com.solbetia.jiyu.pay.PayTest.toast;
import static com.solbetia.jiyu.pay.PayTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.widget.ListView;

import com.garlevel.base.GlobalInfo;
import com.garlevel.base.OnResultListener;
import com.garlevel.base.iprouter.IPRouterHelper;
import com.garlevel.base.iprouter.IPRouterInfo;
import com.garlevel.base.iprouter.task.IPRouterTask;
import com.garlevel.mobilebank.activity.MobileBankActivity;
import com.garlevel.securepay.token.SecurePayService;
import com.garlevel.securepay.token.activity.BankcardManageActivity;
import com.garlevel.securepay.token.activity.BankcardManageActivity2;
import com.garlevel.securepay.token.model.BankCard;
import com.garlevel.securepay.token.model.SecureUserInfo;
import com.garlevel.securepay.token.model.TokenInfo;
import com.garlevel.securepay.token.model.ViewIds;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solbetia.jiyu.AppTest;
import com.solbetia.jiyu.ui.activity.ChargeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;
import backend.PayApi;

/** The payment SDK (BaseTask, pay, order query, card management) and its IP router on the stand-in. */
public class PaySdkTest extends AppTest {

    /**
     * A one-slot holder the listener lambda can write into; result[0] stays null until the SDK
     * answers.
     */
    private final JSONObject[] result = new JSONObject[1];
    private final OnResultListener listener = o -> result[0] = o;

    /**
     * Clearing the slot after reading lets the next SDK call in the same test be awaited on its
     * own; without it a second code() would return the old code at once.
     */
    private String code() throws Exception {
        waitFor("the SDK's result", () -> result[0] != null);
        String c = result[0].getString("ret_code");
        result[0] = null;
        return c;
    }

    /** A bank-card VIP order of the user, as api/bank/llBuyVip hands it to the app. */
    private static String order(String phone) throws Exception {
        // The card phone is 139 plus the login phone from its fourth digit, e.g. 13800011001 gives
        // 13900011001, so every test binds its own card; the answer's data string is the order
        // handed to the SDK.
        String token = loginAs(phone);
        JsonObject card = bindCard(token, "139" + phone.substring(3));
        return api("api/bank/llBuyVip", "token", token, "id", card.get("id").getAsString(), "grade", "1").get("data").getAsString();
    }

    @Test
    public void securePaySendsTheTaskRequestAndHandsTheRefusalBack() throws Exception {
        String phone = "13800011001", order = order(phone);
        Activity merchant = open(ChargeActivity.class);
        // The backend refuses this payment: the SDK reports 1008, shows the server's message as a
        // toast and leaves mSecurePayInUse false.
        SecurePayService.securePay(merchant, order, 1, listener, true);
        assertEquals("1008", code());
        assertTrue(toast().contains("支付服务暂不可用，订单未支付"));
        assertFalse(SecurePayService.mSecurePayInUse);
        // what BaseTask sent: channel flag, device block as a JSON string, an RSA sign that is empty without a key
        JsonObject sent = lastOrder(phone).getAsJsonObject("last_pay_request");
        assertEquals("0", sent.get("flag_chnl").getAsString());
        assertEquals("RSA", sent.get("sign_type").getAsString());
        assertEquals("", sent.get("sign").getAsString());
        // basicSettingDomain arrives as a string that holds JSON, so it is parsed a second time to
        // read ver_sdk and app_id.
        JSONObject device = new JSONObject(sent.get("basicSettingDomain").getAsString());
        assertEquals("4.0.6", device.getString("ver_sdk"));
        assertEquals(merchant.getPackageName(), device.getString("app_id"));
        // The refusal leaves the order unpaid on the backend.
        assertFalse(lastOrder(phone).get("paid").getAsBoolean());

        // An order naming an unknown no_order gives 3001, and a string that is not JSON gives
        // 1004; after all three calls the user's grade is still 0.
        SecurePayService.securePay(merchant, "{\"no_order\":\"NONE\"}", 1, listener, false);
        assertEquals("3001", code());
        SecurePayService.securePay(merchant, "not an order", 1, listener, true);
        assertEquals("1004", code());
        assertEquals(0, user(phone).get("grade").getAsInt());
    }

    @Test
    public void mobileBankEndsWithTheOrderQuery() throws Exception {
        String phone = "13800011002", order = order(phone);
        // MobileBankActivity takes its listener and order from the static GlobalInfo, so both are
        // set before each open; the first finish clears the listener, as the null check below
        // shows.
        GlobalInfo.setListener(listener);
        GlobalInfo.setOrder(order);
        MobileBankActivity m = open(MobileBankActivity.class);
        // Leaving by the title's back button while the order is unpaid reports 3003 and finishes
        // the screen.
        m.findViewById(com.garlevel.mobilebank.R.id.mb_iv_title_back).performClick();
        assertEquals("3003", code());
        assertTrue(m.isFinishing());
        assertEquals(null, GlobalInfo.getListener());

        // Once the backend marks the order paid, leaving by the back key gives 0000 and the user's
        // grade rises to the order's grade 1.
        PayApi.markPaid(backend, lastOrder(phone).get("code").getAsString());
        GlobalInfo.setListener(listener);
        GlobalInfo.setOrder(order);
        MobileBankActivity again = open(MobileBankActivity.class);
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("0000", code());
        assertEquals(1, user(phone).get("grade").getAsInt());
    }

    @Test
    public void cardManagementUnbindsThroughTheStandIn() throws Exception {
        String phone = "13800011003", token = loginAs(phone);
        JsonObject c = bindCard(token, "13900011003");
        // Gson reads this unquoted-name JSON leniently; c.get(...) prints with its JSON quotes, so
        // noAgree and cardNo match the backend's card exactly, which the unbind request must name.
        BankCard card = new Gson().fromJson("{noAgree:" + c.get("no_agree") + ",bankName:'中国工商银行',cardNo:" + c.get("bank_card_no") + ",bindMobile:'13900011003'}", BankCard.class);
        // SecureUserInfo as the SDK's user query would fill it (that query is not in this app)
        ReflectionHelpers.setStaticField(SecureUserInfo.class, "cards", new ArrayList<>(Collections.singletonList(card)));
        // These are static fields, so a test opening these screens sets all of them itself;
        // userType null is the list screen's case here.
        ReflectionHelpers.setStaticField(SecureUserInfo.class, "tokenInfo", new Gson().fromJson("{token:'" + token + "'}", TokenInfo.class));
        ReflectionHelpers.setStaticField(SecureUserInfo.class, "userId", user(phone).get("id").getAsString());
        ReflectionHelpers.setStaticField(SecureUserInfo.class, "userType", null);
        BankcardManageActivity a = open(BankcardManageActivity.class);
        ListView list = a.findViewById(ViewIds.cardList);
        assertTrue(screenText(a).contains("银行卡管理"));
        assertEquals(1, list.getAdapter().getCount());
        screenshot(a, "pay_sdk_card_manage");
        // Tapping the only row and confirming sends the unbind; the adapter empties once the
        // backend answers, and the backend then has no cards and no bankcard entry.
        list.performItemClick(null, 0, 0);
        clickText("确定");
        waitFor("the unbind", () -> list.getAdapter().getCount() == 0);
        assertEquals(0, user(phone).getAsJsonArray("cards").size());
        assertFalse(user(phone).has("bankcard"));

        // the grid, user type 1: verify, then confirm the delete; the stand-in knows no such agreement now
        ReflectionHelpers.setStaticField(SecureUserInfo.class, "cards", new ArrayList<>(Collections.singletonList(card)));
        ReflectionHelpers.setStaticField(SecureUserInfo.class, "userType", "1");
        BankcardManageActivity2 g = open(BankcardManageActivity2.class);
        ListView grid = g.findViewById(ViewIds.cardList);
        grid.performItemClick(null, 0, 0);
        clickText("验证");
        clickText("确定");
        // The refusal arrives as a toast, and the card stays in the grid.
        waitFor("the refusal", () -> toast().contains("签约协议不存在"));
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void ipRouterAsksTheStandInAndKeepsOnlyAVerifiedAddress() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        IPRouterInfo info = IPRouterInfo.getInstance(ctx);
        String main = IPRouterHelper.getInstance().getMainUrl();
        // started as its caller would: the route key, the cached address, the main router
        IPRouterTask task = new IPRouterTask(ctx, "securepay", "", main);
        // The task runs as an AsyncTask; waitFor keeps the main looper turning, so onPostExecute
        // runs and the status reaches FINISHED.
        task.execute();
        waitFor("the router task", () -> task.getStatus() == AsyncTask.Status.FINISHED);
        // router_asks lists each router the backend was asked through, so exactly one ask went to
        // main.
        assertEquals("[\"main\"]", PayApi.state(backend).get("router_asks").toString());
        // the stand-in's answer is signed with the router's key; the app's sign key is empty, so nothing is kept
        assertEquals("", info.getRouteIp("securepay"));

        // an address already kept and passed as the cached one: no ask
        info.saveRouteIp("securepay", "127.0.0.8");
        // With the same address both saved and passed in, the task asks nothing and the count
        // stays at 1.
        IPRouterTask cached = new IPRouterTask(ctx, "securepay", "127.0.0.8", main);
        cached.execute();
        waitFor("the cached task", () -> cached.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(1, PayApi.state(backend).getAsJsonArray("router_asks").size());

        // the main router down: an unsigned error answer leaves the kept address and asks no backup
        Backend.Handler router = backend.routes.remove("iprouter/main");
        IPRouterTask down = new IPRouterTask(ctx, "securepay", "", main);
        down.execute();
        waitFor("the failed task", () -> down.getStatus() == AsyncTask.Status.FINISHED);
        backend.routes.put("iprouter/main", router);
        // The earlier address survives and the count is still 1, so no backup router was asked
        // either.
        assertEquals("127.0.0.8", info.getRouteIp("securepay"));
        assertEquals(1, PayApi.state(backend).getAsJsonArray("router_asks").size());
    }
}
