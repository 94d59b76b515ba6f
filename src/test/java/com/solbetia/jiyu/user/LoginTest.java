/*
 * Tests for logging in by SMS code and by password, and for resetting the password. Each test
 * drives the screens and checks the results in the backend's users and smsCodes maps and in
 * AppSPUtils. An Events subscriber registered on the default EventBus keeps every EventBusHelper
 * event the app posts, so a test can read an event's data by its name. Local helpers read the
 * latest toast together with any custom view, wait for a toast and then reset it, tap a view and
 * drain the main looper, and post forms straight to the address in the jiyu.server system
 * property.
 */
package com.solbetia.jiyu.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solbetia.jiyu.AppTest;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.muser.ForgotPasswordActivity;
import com.solbetia.jiyu.muser.LoginByPasswordActivity;
import com.solbetia.jiyu.muser.LoginBySMSCodeActivity;
import com.solbetia.jiyu.news.HomeActivity;
import com.solbetia.jiyu.news.result.LoginResultData;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.web.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Logging in by SMS code and by password, and resetting the password. */
public class LoginTest extends AppTest {

    /** Collects the EventBus events that the app posts. */
    public static class Events {
        /**
         * Events are kept in the order they arrive.
         */
        final List<EventBusHelper> got = new ArrayList<>();

        @Subscribe
        public void on(EventBusHelper e) {
            got.add(e);
        }

        Object data(String name) {
            // Returns the data of the first event with a matching name, or null if no event of
            // that name arrived.
            for (EventBusHelper e : got) if (name.equals(e.getEventName())) return e.getEventResultData();
            return null;
        }
    }

    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Gives "" when there is no toast. Otherwise it joins the toast's text with the texts of
        // its custom view, so contains() matches a message shown either way.
        return t == null ? "" : ShadowToast.getTextOfLatestToast() + (t.getView() == null ? "" : texts(t.getView()));
    }

    static void waitToast(String text) {
        waitFor("the toast " + text, () -> toast().contains(text));
        // The reset keeps the next waitToast from matching the toast it has just seen.
        ShadowToast.reset();
    }

    /** Taps the view and lets the main looper run (ButterKnife takes one tap per frame). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the main looper's pending tasks, so each tap is handled before the next one.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Posts a form to the stand-in, as another client of it would, and returns the answer. */
    static JsonObject post(String path, String... kv) throws Exception {
        StringBuilder q = new StringBuilder();
        // Keys and values alternate in kv. Only the values are URL-encoded: post(p, "a", "1", "b",
        // "c d") sends "a=1&b=c+d". An odd number of arguments throws
        // ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < kv.length; i += 2) q.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("jiyu.server") + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(q.toString().getBytes(StandardCharsets.UTF_8));
        // The body is read as UTF-8 JSON, and the assertion fails with the whole body as its
        // message unless code is SN111.
        JsonObject o = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(o.toString(), "SN111", o.get("code").getAsString());
        return o;
    }

    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void smsLoginSavesTheUserTellsTheHomePageAndOpensHome() throws Exception {
        grant();
        String phone = "13800000001";
        Events events = new Events();
        // Registered before the screen opens, so the login event is caught. It is unregistered at
        // the end of the test.
        EventBus.getDefault().register(events);
        LoginBySMSCodeActivity login = open(LoginBySMSCodeActivity.class);
        screenshot(login, "user_login_sms");
        // the agreement links open the config's addresses
        waitFor("the config", () -> AppSPUtils.configData() != null);
        JsonObject config = backend.seed.getAsJsonObject("user_config");
        TextView links = login.findViewById(R.id.tv_agreementRegister);
        // The spans are taken in text order. Each pair in want gives the title expected for a span
        // and the user_config key whose value must be its url.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        String[][] want = {{"集鱼用户协议", "registration_agreement"}, {"集鱼隐私政策", "service_agreement"}};
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(links);
            Intent web = nextStarted();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(want[i][0], web.getStringExtra("title"));
            assertEquals(config.get(want[i][1]).getAsString(), web.getStringExtra("url"));
        }
        // tapping the sentence ticks the agreement
        click(login, R.id.tv_agreementRegister);
        assertTrue(((CheckBox) login.findViewById(R.id.checkBox_agreement)).isChecked());

        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_getCode);
        // the countdown starts when the code is sent, and reads whole on its disabled button
        waitFor("the SMS code", () -> backend.smsCodes.containsKey(phone) && !login.findViewById(R.id.tv_getCode).isEnabled());
        assertOnScreen(login.findViewById(R.id.tv_getCode));
        screenshot(login, "user_login_sms_countdown");
        type(login, R.id.et_code, backend.smsCodes.get(phone));
        click(login, R.id.btn_login);
        // A successful login starts HomeActivity and finishes the login screen. It saves the
        // backend user's token and id, and posts the user info under "login_user_info".
        assertEquals(HomeActivity.class.getName(), started());
        assertTrue(login.isFinishing());
        JsonObject u = backend.users.get(phone);
        assertEquals(u.get("token").getAsString(), AppSPUtils.userToken());
        assertEquals(u.get("id").getAsString(), AppSPUtils.getUserId());
        assertEquals(phone, ((LoginResultData.LoginData.InfoBean) events.data("login_user_info")).getPhone());
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void smsLoginRefusesWrongOrMissingInput() throws Exception {
        grant();
        String phone = "13800000002";
        LoginBySMSCodeActivity login = open(LoginBySMSCodeActivity.class);
        // The checks run in a fixed order, so each toast shows only while the earlier inputs are
        // still invalid: no phone, then no code requested, then a malformed number, then an empty
        // code, then no agreement, then a wrong code.
        click(login, R.id.btn_login);
        waitToast("还没有输入手机号码");
        type(login, R.id.et_phone, "1380000");
        click(login, R.id.btn_login);
        waitToast("请先获取验证码");
        // the stand-in sends no code to a malformed number
        click(login, R.id.tv_getCode);
        waitToast("短信获取失败");
        // The failed request for the seven-digit number stores no code for it.
        assertFalse(backend.smsCodes.containsKey("1380000"));

        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_getCode);
        waitFor("the SMS code", () -> backend.smsCodes.containsKey(phone) && !login.findViewById(R.id.tv_getCode).isEnabled());
        click(login, R.id.btn_login);
        waitToast("请输入验证码");
        // Picks a code that cannot equal the real one: "111111" if the sent code is "000000",
        // otherwise "000000".
        String wrong = backend.smsCodes.get(phone).equals("000000") ? "111111" : "000000";
        type(login, R.id.et_code, wrong);
        click(login, R.id.btn_login);
        waitToast("需要先同意协议");
        ((CheckBox) login.findViewById(R.id.checkBox_agreement)).setChecked(true);
        click(login, R.id.btn_login);
        waitToast("验证码错误");
        // After every refusal the token is still "", no user exists for the phone, and the screen
        // stays open.
        assertEquals("", AppSPUtils.userToken());
        assertFalse(backend.users.containsKey(phone));
        assertFalse(login.isFinishing());
    }

    @Test
    public void passwordIsResetByCodeThenLogsIn() throws Exception {
        String phone = "13800000003";
        // Creates the user for this phone in the backend before the password screens are used.
        backend.login(phone);
        // the link to the SMS login swaps the screens
        LoginByPasswordActivity other = open(LoginByPasswordActivity.class);
        // The SMS-login link starts LoginBySMSCodeActivity and finishes the password screen.
        click(other, R.id.tv_loginBySMSCode);
        assertEquals(LoginBySMSCodeActivity.class.getName(), started());
        assertTrue(other.isFinishing());

        LoginByPasswordActivity login = open(LoginByPasswordActivity.class);
        screenshot(login, "user_login_password");
        click(login, R.id.tv_forgotPassword);
        Intent i = nextStarted();
        assertEquals(ForgotPasswordActivity.class.getName(), i.getComponent().getClassName());
        ForgotPasswordActivity forgot = open(i);
        assertEquals("重置密码", text(forgot, R.id.tvTitle));
        screenshot(forgot, "user_forgot_password");
        type(forgot, R.id.et_phone_number, phone);
        click(forgot, R.id.tv_confirm);
        waitToast("请先获取验证码");
        click(forgot, R.id.tv_get_code);
        waitFor("the SMS code", () -> backend.smsCodes.containsKey(phone) && !forgot.findViewById(R.id.tv_get_code).isEnabled());
        String code = backend.smsCodes.get(phone);
        // A wrong code and mismatched passwords are entered together. The mismatch toast comes
        // first, so the passwords are checked before the code is sent.
        type(forgot, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        type(forgot, R.id.et_password, "yu123456");
        type(forgot, R.id.et_confirm_password, "yu12345");
        click(forgot, R.id.tv_confirm);
        waitToast("两次输入的密码不一致");
        type(forgot, R.id.et_confirm_password, "yu123456");
        click(forgot, R.id.tv_confirm);
        waitToast("操作失败。验证码错误");
        type(forgot, R.id.et_verify_code, code);
        click(forgot, R.id.tv_confirm);
        waitToast("操作成功");
        assertTrue(forgot.isFinishing());
        // The reset stores the new password for the user in the backend.
        assertEquals("yu123456", backend.users.get(phone).get("password").getAsString());

        // another user logged in by SMS before
        AppSPUtils.saveUserId(backend.login("13800000004").get("id").getAsString());
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "yu1234567");
        ((CheckBox) login.findViewById(R.id.checkbox_agreement)).setChecked(true);
        click(login, R.id.btn_login);
        // A wrong password leaves the token "". The right one saves this user's token, id, phone
        // and info, with getHasPwd 1.
        waitToast("登录失败账号或密码错误");
        assertEquals("", AppSPUtils.userToken());
        type(login, R.id.et_password, "yu123456");
        click(login, R.id.btn_login);
        assertEquals(HomeActivity.class.getName(), started());
        assertEquals(backend.users.get(phone).get("token").getAsString(), AppSPUtils.userToken());
        assertEquals(backend.users.get(phone).get("id").getAsString(), AppSPUtils.getUserId());
        assertEquals(phone, AppSPUtils.userPhone());
        assertEquals(phone, AppSPUtils.userInfo().getPhone());
        assertEquals(1, AppSPUtils.userInfo().getHasPwd());
    }
}
