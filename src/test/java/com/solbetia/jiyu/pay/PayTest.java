/*
 * Tests the app's VIP purchase, card subscription, card binding, bank info and withdrawal screens
 * end to end against the test backend. The helpers read the latest toast and dialog from
 * Robolectric's shadows, click and then let the looper run, find views by their text and post
 * forms straight to the backend to set up accounts; PaySdkTest imports several of them. Each test
 * logs in its own phone number so its records in the backend (pay_orders, cards, grade, money) do
 * not mix with another test's, then checks both what the screens show and those records.
 */
package com.solbetia.jiyu.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solbetia.jiyu.AppTest;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.event.MessageEvent;
import com.solbetia.jiyu.news.WithdrawDepositActivity;
import com.solbetia.jiyu.news.ui.OpenVipUI;
import com.solbetia.jiyu.ui.activity.BankOpenActivity;
import com.solbetia.jiyu.ui.activity.BankSelectActivity;
import com.solbetia.jiyu.ui.activity.BindBankcardActivity;
import com.solbetia.jiyu.ui.activity.ChargeActivity;
import com.solbetia.jiyu.ui.activity.NewOpenVipUI;
import com.solbetia.jiyu.ui.activity.SubscribeVIPActivity;
import com.solbetia.jiyu.ui.activity.WeixinPayActivity;
import com.solbetia.jiyu.ui.fragment.VIPIntroduceForVFragment;
import com.solbetia.jiyu.utils.AppSPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.PayApi;

/** VIP plans and purchase, the card subscription, binding a card, the bank info and withdrawing. */
public class PayTest extends AppTest {

    /**
     * The user's newest pay order; with no orders, get(-1) throws IndexOutOfBoundsException.
     */
    static JsonObject lastOrder(String phone) {
        JsonArray o = user(phone).getAsJsonArray("pay_orders");
        return o.get(o.size() - 1).getAsJsonObject();
    }

    static String toast() {
        // Gives "" when no toast was shown yet; a toast with a custom view also appends its view's
        // texts as a list string, so tests match with contains.
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : ShadowToast.getTextOfLatestToast() + (t.getView() == null ? "" : texts(t.getView()));
    }

    /** Clicks and lets the looper run a moment: ButterKnife takes the next click only after that, and lists lay out again. */
    static void click(View v) {
        v.performClick();
        // Advances the main looper's clock by 100 ms, running whatever was posted until then, not
        // real time.
        idle(java.time.Duration.ofMillis(100));
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static Dialog shown() {
        // The latest dialog only while it is showing; a dismissed one gives null, so callers check
        // for null before using it.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    static String dialog() {
        // The dialog's visible texts as one list string, or "" when none is showing; tests search
        // it with contains.
        return shown() == null ? "" : texts(shown().getWindow().getDecorView()).toString();
    }

    static void clickInDialog(int id) {
        // Throws NullPointerException when no dialog is showing, so it follows a wait for the
        // dialog.
        click(shown().findViewById(id));
    }

    /** Clicks the view of the latest dialog that shows the text. */
    static void clickText(String text) {
        // If no view in the dialog shows exactly this text, find gives null and the click fails on
        // it.
        click(find(shown().getWindow().getDecorView(), text));
    }

    /**
     * Depth-first; the first TextView (Buttons included) whose whole text equals the string wins,
     * and unlike texts it does not skip hidden views.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Lets the looper and the network run a while when nothing on screen tells that an answer came. */
    static void settle() {
        // A fixed 1.5 s of real time during which waitFor keeps the looper and timers running;
        // used where an answer changes nothing visible to wait for.
        long end = System.currentTimeMillis() + 1500;
        waitFor("a while", () -> System.currentTimeMillis() > end);
    }

    /** Posts a form to the stand-in, as a setup step of a test. */
    static JsonObject api(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // Alternating arguments become key=value pairs with URL-encoded values, e.g. ("token", "a
        // b") gives token=a+b; an odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2) body.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        // The base URL is the jiyu.server property, which the app's requests follow too, so paths
        // are given without a leading slash.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("jiyu.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reads the whole answer as UTF-8 JSON; an HTTP error status makes getInputStream throw,
        // so a failed setup step stops the test.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Binds a card (number 6222000 + the phone's last 6 digits) with the SMS code the stand-in sent. */
    static JsonObject bindCard(String token, String phone) throws Exception {
        // The card number is 6222000 plus the phone from its sixth character: 13900010002 gives
        // 6222000 + 010002 = 6222000010002.
        String[] card = {"token", token, "idcard", "11010119900101123X", "bank_card", "6222000" + phone.substring(5), "username", "张三", "phone", phone};
        // Both requests share the first ten fields and differ in the last pair: getSmsCode adds
        // bank_code ICBC, confirm adds the code the backend recorded for that phone; copyOf pads
        // to 12, and the padding is filled before sending.
        String[] send = java.util.Arrays.copyOf(card, 12), confirm = java.util.Arrays.copyOf(card, 12);
        send[10] = "bank_code";
        send[11] = "ICBC";
        api("api/bank/getSmsCode", send);
        confirm[10] = "code";
        confirm[11] = backend.smsCodes.get(phone);
        // The confirm answer's data object is the new card; callers read id, no_agree and
        // bank_card_no from it.
        return api("api/bank/confirm", confirm).getAsJsonObject("data");
    }

    static void fillCard(Activity a, String card, String phone) {
        // Only types the four fields; choosing a bank and entering the SMS code are left to each
        // test.
        type(a, R.id.et_realName, "李四");
        type(a, R.id.et_idCard, "11010119900101123X");
        type(a, R.id.et_bankcardNumber, card);
        type(a, R.id.et_phoneNumber, phone);
    }

    /**
     * One login covers the agreement link, an Alipay order and a WeChat order, and shows that
     * starting an app payment pays nothing.
     */
    @Test
    public void vipPageShowsNoticesPlansAndAgreementAndAppPayGivesUnpaidCodes() throws Exception {
        String phone = "13800010001";
        loginAs(phone);
        // the old VIP centre hands on to the new page
        assertTrue(open(OpenVipUI.class).isFinishing());
        NewOpenVipUI a = open(nextStarted());
        // The notices load from the network, so the test waits for a line containing 开通了 before
        // the screenshot.
        waitFor("the notices", () -> screenText(a).contains("开通了"));
        screenshot(a, "pay_open_vip");
        TextView agreement = a.findViewById(R.id.tv_agreement_openvip);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        Intent web = nextStarted();
        assertEquals("集鱼VIP会员服务协议", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("agreement?code=debit_agreement"));

        // a plan picture: my_data (grade 0), then the plans from api/vips/all in the pay dialog
        click(a, R.id.img1);
        // 年会员 shows once the plans have filled the dialog, so 周会员 and its price can be checked
        // right after.
        waitFor("the pay dialog", () -> dialog().contains("年会员"));
        assertTrue(dialog().contains("周会员") && dialog().contains("6.90元"));
        clickInDialog(R.id.alipay);
        clickInDialog(R.id.open_vip);
        Intent ali = nextStarted();
        String code = lastOrder(phone).get("code").getAsString();
        // The alipayqr link carries the URL-encoded QR link the backend made for the new order, so
        // the expected string is rebuilt from lastOrder's code.
        assertEquals("alipayqr://platformapi/startapp?saId=10000007&qrcode=" + URLEncoder.encode("https://qr.alipay.example/" + code, "UTF-8"), ali.getDataString());

        click(a, R.id.open_vip);
        waitFor("the pay dialog", () -> dialog().contains("年会员"));
        clickInDialog(R.id.nianhuiyuan);
        clickInDialog(R.id.weixinpay);
        clickInDialog(R.id.open_vip);
        WeixinPayActivity w = open(nextStarted());
        JsonObject order = lastOrder(phone);
        assertEquals("weixin://wxpay/bizpayurl?pr=" + order.get("code").getAsString(), w.getIntent().getStringExtra("code"));
        // A drawable in img_qrCode shows the link was rendered as a QR image.
        assertNotNull(((ImageView) w.findViewById(R.id.img_qrCode)).getDrawable());
        assertEquals(3, order.get("grade").getAsInt());
        // The order stays unpaid and the user's grade stays 0.
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(0, user(phone).get("grade").getAsInt());
    }

    @Test
    public void bankCardPayIsRefusedAndTheOrderQueryAnswersUnpaidUntilPaid() throws Exception {
        String phone = "13800010002";
        // A card must exist before BankSelectActivity can list one.
        bindCard(loginAs(phone), "13900010002");
        NewOpenVipUI vip = open(NewOpenVipUI.class);
        click(vip, R.id.img2);
        waitFor("the pay dialog", () -> dialog().contains("年会员"));
        // The month plan goes to the card picker as grade_type 2.
        clickInDialog(R.id.yuehuiyuan);
        clickInDialog(R.id.bankpay_rl);
        clickInDialog(R.id.open_vip);
        Intent i = nextStarted();
        assertEquals(2, i.getIntExtra("grade_type", 0));
        BankSelectActivity a = open(i);
        // Confirming before choosing a card only toasts.
        click(a, R.id.bankselect_sure_btn);
        assertTrue(toast().contains("请先选择银行卡"));
        RecyclerView rv = a.findViewById(R.id.bankselect_rv);
        // The card list loads from the network, so the test waits for its single row.
        waitFor("the card", () -> rv.getChildCount() == 1);
        // The row masks the middle of 6222000010002, keeping 6222 and the last four digits 0002.
        assertTrue(texts(rv).contains("中国工商银行 6222 **** **** 0002"));
        screenshot(a, "pay_bank_select");
        click(rv.getChildAt(0));
        click(a, R.id.bankselect_sure_btn);
        // LianLian pay through the SDK: the payment server refuses, the screen shows its message
        waitFor("the SDK's answer", () -> toast().contains("支付服务暂不可用，订单未支付"));
        // The refused attempt is still recorded: pay_style 2, grade 2, unpaid, with the request
        // the SDK sent, and the picker stays open.
        JsonObject order = lastOrder(phone);
        assertEquals("2", order.get("pay_style").getAsString());
        assertEquals(2, order.get("grade").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
        assertTrue(order.has("last_pay_request"));
        assertFalse(a.isFinishing());
        assertEquals(0, user(phone).get("grade").getAsInt());

        // told of a success ("success_buyvip", as BankSelectActivity posts on "0000"), the VIP page asks
        // API_BANK_BUY_VIP_QUERY: unpaid, so no success poster; once the payment service marks it paid, the poster
        EventBus.getDefault().post(new MessageEvent("success_buyvip"));
        // settle gives the unpaid query time to return, since its answer shows nothing to wait
        // for.
        settle();
        // No dialog, or one without big_poster, both count as no success poster.
        assertTrue(shown() == null || shown().findViewById(R.id.big_poster) == null);
        PayApi.markPaid(backend, order.get("code").getAsString());
        EventBus.getDefault().post(new MessageEvent("success_buyvip"));
        waitFor("the success poster", () -> shown() != null && shown().findViewById(R.id.big_poster) != null);
        screenshot(shown(), "pay_vip_success_poster");
        // Marking the order paid raised the user's grade to the order's 2.
        assertEquals(2, user(phone).get("grade").getAsInt());

        // coupons by card (DiscountDetailsActivity's pay type 2): refused the same way, the coupon order unpaid
        ShadowToast.reset();
        // These extras make the picker buy coupons rather than VIP: goods 18001001, count 2.
        Intent coupon = new Intent(RuntimeEnvironment.getApplication(), BankSelectActivity.class).putExtra("from_type", 0)
                .putExtra("buy_type", 1).putExtra("goods_type_id", 1).putExtra("goods_no", "18001001").putExtra("count", 2);
        BankSelectActivity c = open(coupon);
        RecyclerView cards = c.findViewById(R.id.bankselect_rv);
        waitFor("the card", () -> cards.getChildCount() == 1);
        click(cards.getChildAt(0));
        click(c, R.id.bankselect_sure_btn);
        waitFor("the SDK's answer", () -> toast().contains("订单未支付"));
        JsonArray coupons = user(phone).getAsJsonArray("coupon_orders");
        // The newest coupon order is unpaid.
        assertFalse(coupons.get(coupons.size() - 1).getAsJsonObject().get("paid").getAsBoolean());
    }

    @Test
    public void subscriptionBindsACardFirstAndStaysUnpaidUntilTheOrderIsPaid() throws Exception {
        String phone = "13800010003", cardPhone = "13900010003";
        loginAs(phone);
        SubscribeVIPActivity a = open(SubscribeVIPActivity.class);
        RecyclerView plans = a.findViewById(R.id.recyclerView_vip);
        // Waits both for the three plans in the adapter and for a laid-out row, so the screenshot
        // shows drawn rows.
        waitFor("the plans", () -> plans.getAdapter().getItemCount() == 3 && plans.getChildCount() > 0);
        screenshot(a, "pay_subscribe_vip");
        // Paying without ticking the agreement only toasts.
        click(a, R.id.btn_startPay);
        assertTrue(toast().contains("请先同意支付协议"));
        ((CheckBox) a.findViewById(R.id.checkBox_agree_pay)).setChecked(true);
        click(a, R.id.btn_startPay);

        // no card yet (has_bank 0): bind one for the payment
        Intent bind = nextStarted();
        // isJustBind and isPay both true mark a bind made for a payment.
        assertTrue(bind.getBooleanExtra("isJustBind", false) && bind.getBooleanExtra("isPay", false));
        BindBankcardActivity b = open(bind);
        fillCard(b, "6222000010003", cardPhone);
        // The backend sends a code on request and keeps it in smsCodes under the card phone, which
        // the test then types in.
        click(b, R.id.btn_getVerifyCode);
        waitFor("the code", () -> toast().contains("验证码发送成功"));
        type(b, R.id.et_verifyCode, backend.smsCodes.get(cardPhone));
        click(b, R.id.btn_bindCard);
        waitFor("the bind", b::isFinishing);
        // Robolectric does not deliver results by itself, so the bind's RESULT_OK is handed to the
        // subscription screen with receiveResult.
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        shadowOf(a).receiveResult(bind, Activity.RESULT_OK, null);
        // the screen's own fetch of the user info (not only the stored copy) must have come back
        waitFor("the user info", () -> {
            // userInfo is a private field of the screen, read by reflection.
            com.solbetia.jiyu.bean.ResponseBean.UserInfoRep u = org.robolectric.util.ReflectionHelpers.getField(a, "userInfo");
            return u != null && u.getHas_bank() == 1;
        });

        // One purchase attempt: tap pay, wait for the SMS dialog, check its buttons fit on screen,
        // type the code the backend sent for the card phone and confirm; reused for two orders.
        Runnable buy = () -> {
            click(a, R.id.btn_startPay);
            // smsCodes already holds the card phone from the bind, so the wait in effect ends on
            // the dialog with et_code.
            waitFor("the SMS dialog", () -> backend.smsCodes.containsKey(cardPhone) && shown() != null && shown().findViewById(R.id.et_code) != null);
            assertOnScreen(shown(), R.id.iv_close, R.id.tv_get_code, R.id.btn_confirm);
            ((EditText) shown().findViewById(R.id.et_code)).setText(backend.smsCodes.get(cardPhone));
            clickInDialog(R.id.btn_confirm);
        };
        buy.run();
        // Confirmed but unpaid: the status query toasts that the order is unpaid, the grade stays
        // 0 and the screen stays open.
        waitFor("the status query", () -> toast().contains("如果已经扣款成功"));
        assertTrue(toast().contains("订单未支付"));
        assertTrue(lastOrder(phone).get("confirmed").getAsBoolean());
        assertEquals(0, user(phone).get("grade").getAsInt());
        assertFalse(a.isFinishing());

        // the payment service marks the next order paid before the query: bought
        buy.run();
        waitFor("the confirmation", () -> lastOrder(phone).get("confirmed").getAsBoolean());
        // The app's status query then finds the order paid, closes the screen and toasts success.
        PayApi.markPaid(backend, lastOrder(phone).get("code").getAsString());
        waitFor("the purchase", a::isFinishing);
        assertTrue(toast().contains("购买成功"));
        int grade = lastOrder(phone).get("grade").getAsInt();
        // The user's grade now equals the bought order's grade.
        assertEquals(grade, user(phone).get("grade").getAsInt());

        // the VIP introduction (hosted by nothing in the app) shows the grade and leads to the subscription
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VIPIntroduceForVFragment()).commitNow();
        TextView name = host.findViewById(R.id.tv_vipName);
        // The fragment shows the grade's name; the array maps grades 1 to 3 to 周会员, 月会员 and 年会员,
        // with index 0 empty.
        waitFor("the grade name", () -> name.getText().toString().equals(new String[]{"", "周会员", "月会员", "年会员"}[grade]));
        click(host, R.id.btn_joinVip);
        // Joining from the introduction starts SubscribeVIPActivity.
        assertEquals(SubscribeVIPActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void bindingACardNeedsItsSmsCodeAndThenOffersVip() throws Exception {
        String phone = "13800010004", cardPhone = "13900010004";
        loginAs(phone);
        // isJustBind false is the plain bind path, which ends in the VIP offer.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BindBankcardActivity.class).putExtra("isJustBind", false);
        BindBankcardActivity a = open(i);
        click(a, R.id.fl_selectBank);
        waitFor("the banks", () -> dialog().contains("中国农业银行"));
        ((ListView) shown().findViewById(R.id.lv_data)).performItemClick(null, 1, 1);
        assertEquals("中国农业银行", ((TextView) a.findViewById(R.id.tv_selectBank)).getText().toString());
        // 62220 is too short a card number; the backend refuses it when the code is requested.
        fillCard(a, "62220", cardPhone);
        // Binding before any code was requested is stopped on the screen itself.
        click(a, R.id.btn_bindCard);
        assertTrue(toast().contains("请先获取验证码"));
        click(a, R.id.btn_getVerifyCode);
        waitFor("the refusal", () -> toast().contains("验证码发送失败：银行卡号格式不正确"));
        type(a, R.id.et_bankcardNumber, "6222000010004");
        click(a, R.id.btn_getVerifyCode);
        waitFor("the code", () -> toast().contains("验证码发送成功"));
        screenshot(a, "pay_bind_bankcard");
        // Picks a code sure to differ from the real one: 000000, or 111111 when the real one is
        // 000000.
        type(a, R.id.et_verifyCode, "000000".equals(backend.smsCodes.get(cardPhone)) ? "111111" : "000000");
        click(a, R.id.btn_bindCard);
        waitFor("the refusal", () -> toast().contains("绑定失败：验证码错误"));
        // The wrong code binds nothing on the backend.
        assertFalse(user(phone).has("bankcard"));

        // the code stays valid after a wrong try
        type(a, R.id.et_verifyCode, backend.smsCodes.get(cardPhone));
        click(a, R.id.btn_bindCard);
        // Success shows both the toast and a dialog with iv_close, the VIP offer.
        waitFor("the VIP offer", () -> shown() != null && shown().findViewById(R.id.iv_close) != null && toast().contains("银行卡绑定成功"));
        JsonObject card = user(phone).getAsJsonArray("cards").get(0).getAsJsonObject();
        assertEquals("ABC", card.get("bank_code").getAsString());
        assertEquals("6222000010004", user(phone).getAsJsonObject("bankcard").get("bank_card_no").getAsString());
        // "open VIP": the subscription, whose back asks to confirm; then on to the withdrawal page
        clickInDialog(R.id.btn_confirm);
        Intent sub = nextStarted();
        // isNeedBack makes back ask first: onBackPressed opens a dialog whose tv_exit finishes
        // with RESULT_OK.
        assertTrue(sub.getBooleanExtra("isNeedBack", false));
        SubscribeVIPActivity s = open(sub);
        s.onBackPressed();
        clickInDialog(R.id.tv_exit);
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        // Handing that result to the bind screen opens the withdrawal page and closes the bind
        // screen.
        shadowOf(a).receiveResult(sub, Activity.RESULT_OK, null);
        assertEquals(WithdrawDepositActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // the same card again
        assertEquals("该银行卡已绑定", api("api/bank/getSmsCode", "token", AppSPUtils.userToken(), "idcard", "11010119900101123X",
                "bank_card", "6222000010004", "username", "李四", "phone", cardPhone).get("msg").getAsString());
    }

    @Test
    public void withdrawAddsACardWithItsBankInfoAndPaysOutTheBalance() throws Exception {
        String phone = "13800010005";
        loginAs(phone);
        // Sets the balance directly in the backend record before the page loads it.
        user(phone).addProperty("money", "50.00");
        WithdrawDepositActivity w = open(WithdrawDepositActivity.class);
        waitFor("the balance", () -> screenText(w).contains("50.00"));
        RecyclerView moneys = w.findViewById(R.id.withdraw_money_rv);
        // Six amounts: the one at index 4 is more than 50.00, and index 1 is 10, as the tx_money
        // extra shows.
        waitFor("the amounts", () -> moneys.getChildCount() == 6);
        screenshot(w, "pay_withdraw");
        click(moneys.getChildAt(4));
        click(w, R.id.withdraw_sure_btn);
        assertTrue(dialog().contains("可提现余额不足"));
        // Cancelling the dialog leaves the page ready for a smaller amount.
        clickInDialog(R.id.new_user_redpackage_cancel);
        click(moneys.getChildAt(1));
        click(w, R.id.withdraw_sure_btn);
        Intent i = nextStarted();
        // from_type 1 marks the card picker as opened for a withdrawal.
        assertEquals(1, i.getIntExtra("from_type", 0));
        assertEquals("10", i.getStringExtra("tx_money"));
        BankSelectActivity s = open(i);

        // no card: add one (SMS code), then its bank info (BankOpenActivity), which closes the card page
        click(s, R.id.bankselect_add_ll);
        Activity add = open(nextStarted());
        type(add, R.id.bankadd_name_et, "王五");
        // Asking for a code with the ID field empty only toasts.
        click(add, R.id.bankadd_code_btn);
        assertTrue(toast().contains("请输入身份证号"));
        type(add, R.id.bankadd_idcard_et, "11010119900101123X");
        type(add, R.id.bankadd_cardnum_et, "6222000010005");
        type(add, R.id.bankadd_phone_et, "13900010005");
        click(add, R.id.bankadd_code_btn);
        waitFor("the code", () -> toast().contains("验证码发送成功"));
        type(add, R.id.bankadd_code_et, backend.smsCodes.get("13900010005"));
        // Checks the code button is whole on screen with its text unclipped once the form is
        // filled.
        assertOnScreen(add.findViewById(R.id.bankadd_code_btn));
        screenshot(add, "pay_bank_add");
        // Confirming binds the card, finishes the add page and starts BankOpenActivity with the
        // new card's backend id as bank_id.
        click(add, R.id.bankadd_sure_btn);
        Intent openBank = nextStarted();
        String cardId = user(phone).getAsJsonArray("cards").get(0).getAsJsonObject().get("id").getAsString();
        assertEquals(cardId, openBank.getStringExtra("bank_id"));
        assertTrue(add.isFinishing());
        BankOpenActivity o = open(openBank);
        // Tapped again on each pass until the bank names have loaded and the dialog lists 中国建设银行.
        waitFor("the bank names", () -> {
            click(o, R.id.bankopen_bankname_ll);
            return dialog().contains("中国建设银行");
        });
        ((ListView) shown().findViewById(R.id.lv_data)).performItemClick(null, 3, 3);
        click(o, R.id.bankopen_address_ll);
        // The address picker is confirmed with its default, which the backend stores as province
        // 北京市.
        clickText("确认");
        type(o, R.id.bankopen_subbranch_et, "朝阳支行");
        screenshot(o, "pay_bank_open");
        // Saving the bank info finishes BankOpenActivity and also the first card picker s.
        click(o, R.id.bankopen_sure_btn);
        waitFor("the bank info", o::isFinishing);
        assertTrue(s.isFinishing());
        JsonObject card = user(phone).getAsJsonArray("cards").get(0).getAsJsonObject();
        assertEquals("中国建设银行|朝阳支行|北京市", card.get("bank_name").getAsString() + "|" + card.get("bank_branch").getAsString() + "|" + card.get("province").getAsString());

        // A second try with the still-selected 10 now finds a card to pay out to.
        click(w, R.id.withdraw_sure_btn);
        BankSelectActivity s2 = open(nextStarted());
        RecyclerView rv = s2.findViewById(R.id.bankselect_rv);
        waitFor("the card", () -> rv.getChildCount() == 1);
        click(rv.getChildAt(0));
        click(s2, R.id.bankselect_sure_btn);
        // Waits for the page's new balance and the success dialog together.
        waitFor("the withdrawal", () -> screenText(w).contains("40.00") && shown() != null && shown().findViewById(R.id.ok) != null);
        // 50.00 less 10 leaves 40.00, and withdrawal records 10.00.
        assertEquals("40.00", user(phone).get("money").getAsString());
        assertEquals("10.00", user(phone).get("withdrawal").getAsString());
        assertOnScreen(shown(), R.id.ok);
        screenshot(shown(), "pay_withdraw_success");
        // The dialog's ok button also closes the card picker.
        clickInDialog(R.id.ok);
        assertTrue(s2.isFinishing());

        // the recharge page (opened by nothing in the app) is a static notice
        assertTrue(screenText(open(ChargeActivity.class)).contains("话费充值"));
    }
}
