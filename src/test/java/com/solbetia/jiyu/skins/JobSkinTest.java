/*
 * Tests the job-board screens against the job server's state held by JobApi.of(backend), which is
 * kept apart from backend.users. The tests cover registering and logging in, their refusals, the
 * job list, search, details and dialing, the token check, and the mine tab with its pages and
 * logout. jobUser seeds a user and a token on that server and also saves the token locally through
 * AppSPUtils. Tests that clear or replace the local token make the screens act signed out or
 * unknown. click and list idle the main looper, so posted work and toasts are visible to the next
 * assertion.
 */
package com.solbetia.jiyu.skins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solbetia.jiyu.AppTest;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.vestbag.job.JobAboutUsActivity;
import com.solbetia.jiyu.vestbag.job.JobFeedbackActivity;
import com.solbetia.jiyu.vestbag.job.JobLoginActivity;
import com.solbetia.jiyu.vestbag.job.JobLookRecordActivity;
import com.solbetia.jiyu.vestbag.job.JobMainActivity;
import com.solbetia.jiyu.vestbag.job.JobMyInfoActivity;
import com.solbetia.jiyu.vestbag.job.JobRegisterActivity;
import com.solbetia.jiyu.vestbag.job.JobSearchActivity;
import com.solbetia.jiyu.vestbag.job.PTJobDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.JobApi;

/** The job-board skin from its login page (StartActivity opens it when the server selects the skin). */
public class JobSkinTest extends AppTest {

    /** Clicks and lets the main looper run (ButterKnife takes no second click until it has). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Idles the main looper first, then returns the list view, so getChildAt sees rows from work
     * already posted.
     */
    static RecyclerView list(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        return a.findViewById(id);
    }

    /**
     * Text of the most recent toast, or null when none has been shown; callers inside waitFor
     * therefore put the literal first in equals.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A job user as the job server's register makes it, logged in with its token stored as JobLoginActivity does. */
    static JsonObject jobUser(String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("id", backend.newId());
        u.addProperty("phone", phone);
        // For 13800000006, substring(7) is 0006, which gives 兼职用户0006 as checked on the info page.
        u.addProperty("name", "兼职用户" + phone.substring(7));
        u.addProperty("avatar", "");
        u.addProperty("password", "pw1234");
        // look_record starts empty; opening a job's details appends its id, and minePages pre-adds
        // one id.
        u.add("look_record", new JsonArray());
        JobApi.of(backend).users.put(phone, u);
        // The token is tk plus the phone, and the server maps it back to that phone.
        JobApi.of(backend).tokens.put("tk" + phone, phone);
        AppSPUtils.saveJobUserToken("tk" + phone);
        return u;
    }

    /**
     * Registers with the SMS code the fake backend stores, then logs in and checks that the saved
     * token resolves to the new phone.
     */
    @Test
    public void registerThenLogIn() throws Exception {
        JobLoginActivity login = open(JobLoginActivity.class);
        screenshot(login, "skins_job_login");
        click(login, R.id.joblogin_register_tv);
        JobRegisterActivity reg = open(nextStarted());
        type(reg, R.id.jobregister_phone_et, "13800000001");
        click(reg, R.id.jobregister_send_tv);
        waitFor("the code", () -> "短信发送成功！".equals(toast()));
        // Types the code the backend recorded for this phone in smsCodes.
        type(reg, R.id.jobregister_vercode_et, backend.smsCodes.get("13800000001"));
        type(reg, R.id.jobregister_password_et, "pw1234");
        type(reg, R.id.jobregister_passwordsure_et, "pw1234");
        click(reg, R.id.jobregister_register_tv);
        waitFor("registered", reg::isFinishing);
        assertEquals("pw1234", JobApi.of(backend).users.get("13800000001").get("password").getAsString());
        // The new user exists only on the job server; the main backend's users stay empty.
        assertTrue(backend.users.isEmpty());

        // The finished register page has started the login page, which is opened here.
        login = open(nextStarted());
        type(login, R.id.joblogin_phone_et, "13800000001");
        type(login, R.id.joblogin_password_et, "pw1234");
        click(login, R.id.joblogin_login_tv);
        // the agreement first: 不同意 stays, 同意 logs in
        ShadowDialog.getLatestDialog().findViewById(R.id.jobagreelogin_disagree_tv).performClick();
        // Disagreeing keeps the login page open, so the login click is repeated to reach the agree
        // button.
        assertFalse(login.isFinishing());
        click(login, R.id.joblogin_login_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.jobagreelogin_agree_tv).performClick();
        waitFor("logged in", login::isFinishing);
        // After agreeing, the page finishes and starts JobMainActivity, and the saved token maps
        // to this phone on the server.
        assertEquals(JobMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("13800000001", JobApi.of(backend).tokens.get(AppSPUtils.userJobToken()));
    }

    /**
     * Checks that each refusal on the register and login pages leaves no new user and no saved
     * token.
     */
    @Test
    public void registerAndLoginRefusals() {
        jobUser("13800000002");
        // jobUser saved a token; clearing it starts the test signed out, which the final
        // empty-token check relies on.
        AppSPUtils.saveJobUserToken("");
        JobRegisterActivity reg = open(JobRegisterActivity.class);
        type(reg, R.id.jobregister_phone_et, "12345");
        // A five-digit phone fails the local format check, so its toast can be asserted right
        // after the click without waiting.
        click(reg, R.id.jobregister_send_tv);
        assertEquals("输入的手机号码格式不正确，暂只支持中国大陆手机号码验证", toast());
        type(reg, R.id.jobregister_phone_et, "13800000003");
        // Registering before any code was sent is refused locally.
        click(reg, R.id.jobregister_register_tv);
        assertEquals("请先获取验证码", toast());
        click(reg, R.id.jobregister_send_tv);
        waitFor("the code", () -> "短信发送成功！".equals(toast()));
        // Picks a code that must differ from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(reg, R.id.jobregister_vercode_et, "000000".equals(backend.smsCodes.get("13800000003")) ? "111111" : "000000");
        type(reg, R.id.jobregister_password_et, "a");
        type(reg, R.id.jobregister_passwordsure_et, "a");
        click(reg, R.id.jobregister_register_tv);
        waitFor("refused", () -> "验证码错误".equals(toast()));
        // Switching to the phone jobUser registered is refused as already registered, and the
        // other phone never gets an account.
        type(reg, R.id.jobregister_phone_et, "13800000002");
        click(reg, R.id.jobregister_register_tv);
        waitFor("refused", () -> "该手机号已注册".equals(toast()));
        assertFalse(JobApi.of(backend).users.containsKey("13800000003"));

        JobLoginActivity login = open(JobLoginActivity.class);
        type(login, R.id.joblogin_phone_et, "13800000002");
        type(login, R.id.joblogin_password_et, "wrong");
        click(login, R.id.joblogin_login_tv);
        // The agreement dialog comes before every login attempt; a wrong password is refused, and
        // the page stays open with no token saved.
        ShadowDialog.getLatestDialog().findViewById(R.id.jobagreelogin_agree_tv).performClick();
        waitFor("refused", () -> "手机号或密码错误".equals(toast()));
        assertEquals("", AppSPUtils.userJobToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void listSearchDetailsAndCall() throws Exception {
        JsonObject u = jobUser("13800000004");
        JobMainActivity main = open(JobMainActivity.class);
        // The main list loads six jobs; the fourth row carries job_id 4.
        waitFor("the jobs", () -> count(main, R.id.jobmain_rv) == 6);
        list(main, R.id.jobmain_rv);
        screenshot(main, "skins_job_main");
        list(main, R.id.jobmain_rv).getChildAt(3).performClick();
        assertEquals("4", nextStarted().getStringExtra("job_id"));

        click(main, R.id.jobmain_search_tv);
        JobSearchActivity search = open(nextStarted());
        type(search, R.id.jobsearch_input_et, "奶茶");
        click(search, R.id.jobsearch_search_tv);
        // Searching 奶茶 returns two jobs, and the second row is job 6.
        waitFor("the results", () -> count(search, R.id.jobsearch_rv) == 2);
        list(search, R.id.jobsearch_rv).getChildAt(1).performClick();
        Intent details = nextStarted();
        assertEquals("6", details.getStringExtra("job_id"));

        PTJobDetailsActivity d = open(details);
        waitFor("the details", () -> text(d, R.id.ptjobdetails_jobname_tv).equals("奶茶外卖打包员"));
        assertEquals("17/小时", text(d, R.id.ptjobdetails_jobprice_tv));
        assertEquals("1.外卖订单打包、交接骑手", text(d, R.id.ptjobdetails_jobcontent_tv));
        // This job's response section is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.ptjobdetails_jobresponse_ll).getVisibility());
        screenshot(d, "skins_job_details");
        // The phone button starts an ACTION_DIAL intent with the job's number.
        click(d, R.id.ptjobdetails_phone_tv);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02154003006", dial.getDataString());
        // u is the JsonObject the server holds, so opening job 6's details shows up here as [6].
        assertEquals("[6]", u.get("look_record").toString());
    }

    @Test
    public void searchAndDetailsNeedTheJobToken() {
        // With a token the server does not know, search is refused and no rows appear; blank input
        // gets its own toast straight after the click.
        jobUser("13800000005");
        AppSPUtils.saveJobUserToken("not-a-job-token");
        JobSearchActivity search = open(JobSearchActivity.class);
        type(search, R.id.jobsearch_input_et, "奶茶");
        click(search, R.id.jobsearch_search_tv);
        waitFor("refused", () -> "请先登录".equals(toast()));
        assertEquals(0, count(search, R.id.jobsearch_rv));
        type(search, R.id.jobsearch_input_et, "  ");
        click(search, R.id.jobsearch_search_tv);
        assertEquals("请输入搜索内容", toast());
    }

    @Test
    public void minePages() throws Exception {
        JsonObject u = jobUser("13800000006");
        // Seeds job 2 in the record, so the record page has exactly one row, 超市理货员.
        u.getAsJsonArray("look_record").add(2);
        JobMainActivity main = open(JobMainActivity.class);
        click(main, R.id.jobmain_mine_tv);
        // The mine tab shows the phone masked as 138****0006 and hides the home layout.
        waitFor("the profile", () -> text(main, R.id.minejob_username_tv).equals("138****0006"));
        assertEquals(View.GONE, main.findViewById(R.id.jobmain_home_ll).getVisibility());
        screenshot(main, "skins_job_mine");

        // Every row is clicked on main, while each started page is opened from its own intent.
        click(main, R.id.minejob_aboutus_rl);
        JobAboutUsActivity about = open(nextStarted());
        assertEquals("关于我们", text(about, R.id.tvTitle));

        click(main, R.id.minejob_ziliao_iv);
        JobMyInfoActivity info = open(nextStarted());
        assertEquals("兼职用户0006", text(info, R.id.jobmyinfo_name_tv));
        assertEquals("138****0006", text(info, R.id.jobmyinfo_phone_tv));

        click(main, R.id.minejob_lookrecord_rl);
        JobLookRecordActivity record = open(nextStarted());
        waitFor("the record", () -> count(record, R.id.joblookrecord_rv) == 1);
        assertTrue(texts(list(record, R.id.joblookrecord_rv)).contains("超市理货员"));

        click(main, R.id.minejob_feedback_rl);
        JobFeedbackActivity fb = open(nextStarted());
        // Empty content is refused at once; real content is stored on the server and answered with
        // a thanks dialog whose button finishes the page.
        click(fb, R.id.jobfeedback_submit_tv);
        assertEquals("请输入反馈内容", toast());
        type(fb, R.id.jobfeedback_content_et, "希望多些周末岗位");
        click(fb, R.id.jobfeedback_submit_tv);
        waitFor("the thanks", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.jobfeedback_sure_tv).performClick();
        assertTrue(fb.isFinishing());
        // The stored feedback entry records the signed-in phone together with the text.
        JsonObject f = JobApi.of(backend).feedback.get(0).getAsJsonObject();
        assertEquals("13800000006", f.get("phone").getAsString());
        assertEquals("希望多些周末岗位", f.get("content").getAsString());

        // 设置 logs out; then the rows lead to the login page
        click(main, R.id.minejob_setting_rl);
        // The settings row clears the job token, and the name row returns to its signed-out text.
        assertEquals("", AppSPUtils.userJobToken());
        assertEquals("点击登录", text(main, R.id.minejob_username_tv));
        // Once signed out, the record row starts the login page instead of the record page.
        click(main, R.id.minejob_lookrecord_rl);
        assertEquals(JobLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
