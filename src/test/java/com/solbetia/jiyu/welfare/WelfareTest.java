/*
 * Robolectric tests that drive the welfare, invite, treasure-hunt, reading, game and home
 * red-packet screens against the fake backend from AppTest, then check both what the screens show
 * and what the backend's user record holds afterwards. Each test first shapes a user's record,
 * either directly through user() or through progress(), and signs in as that user. It then opens a
 * screen and clicks through it. The shared helpers read results from the latest toast, the dialogs
 * still showing and the user's money and coin fields, so an assertion can look at the screen and
 * at the stored state side by side.
 */
package com.solbetia.jiyu.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solbetia.jiyu.AppTest;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.module_task.activity.SimpleFakeAdsActivity;
import com.solbetia.jiyu.muser.LoginBySMSCodeActivity;
import com.solbetia.jiyu.news.DuoBaoUI;
import com.solbetia.jiyu.news.GameVideoUI;
import com.solbetia.jiyu.news.HomeActivity;
import com.solbetia.jiyu.news.WithdrawDepositActivity;
import com.solbetia.jiyu.news.dialog.GameFinishDialog;
import com.solbetia.jiyu.news.entity.GameVideoOk;
import com.solbetia.jiyu.news.ui.InviteUI;
import com.solbetia.jiyu.news.ui.ReadMoneyUI;
import com.solbetia.jiyu.ui.activity.BindBankcardActivity;
import com.solbetia.jiyu.ui.activity.HundredWelfareActivity;
import com.solbetia.jiyu.ui.activity.WelfareSectionActivity;
import com.solbetia.jiyu.utils.AppSPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

/** The hundred-yuan welfare, the welfare section's red bag, invites, the treasure hunt, reading and game pages, and the home page's red-packet dialogs. */
public class WelfareTest extends AppTest {

    /**
     * The backend keeps money as a formatted string such as "2.00", so tests compare text, and 0
     * must be written as "0.00".
     */
    static String money(String phone) {
        return user(phone).get("money").getAsString();
    }

    static int coins(String phone) {
        return user(phone).get("gold_coin").getAsInt();
    }

    /**
     * When no toast has appeared this returns an empty string, so contains() checks fail cleanly
     * rather than throwing.
     */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // A toast built from a custom view also gets its view's texts appended, so a check finds
        // the words whether they were set as the toast text or laid out in the view.
        return t == null ? "" : ShadowToast.getTextOfLatestToast() + (t.getView() == null ? "" : texts(t.getView()).toString());
    }

    /** The texts of the dialogs showing now (pages of earlier tests stay on the event bus and may show theirs). */
    static String dialog() {
        StringBuilder t = new StringBuilder();
        // getShownDialogs also keeps dialogs that were shown and later dismissed, so only those
        // still showing are read.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) t.append(texts(d.getWindow().getDecorView()));
        return t.toString();
    }

    /** Draws the showing dialog that holds the view into target/screens/NAME.png. */
    static void dialogShot(int id, String name) throws Exception {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a showing dialog that holds the view is drawn; if several match, each writes
            // the same file and the last one wins.
            if (!d.isShowing() || d.findViewById(id) == null) continue;
            View root = d.getWindow().getDecorView();
            android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bmp));
            try (java.io.FileOutputStream os = new java.io.FileOutputStream("target/screens/" + name + ".png")) {
                // PNG is lossless, so the quality value of 100 has no effect here.
                bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, os);
            }
        }
    }

    static void clickInDialog(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The first showing dialog that holds the view gets the click; the AssertionError
            // makes a missing dialog fail the test and name the id.
            if (d.isShowing() && d.findViewById(id) != null) {
                d.findViewById(id).performClick();
                return;
            }
        }
        throw new AssertionError("no dialog with " + id);
    }

    /** A user who signed in the last `days` days and has `friends` invited users and `apps` finished app tasks. */
    static void progress(String phone, int days, int friends, int apps) {
        JsonObject u = backend.login(phone);
        JsonArray signed = new JsonArray();
        // d = 0 is today, so days = 15 stores today and the 14 days before it, an unbroken streak.
        for (int d = 0; d < days; d++) signed.add(LocalDate.now().minusDays(d).toString());
        u.add("sign_days", signed);
        // Friend numbers are "139", then the last four digits of the phone, then a 4-digit index;
        // for 13800012001 they are 13920010000, 13920010001 and so on, each marked as invited by
        // this phone.
        for (int i = 0; i < friends; i++) backend.login("139" + phone.substring(7) + String.format("%04d", i)).addProperty("inviter", phone);
        JsonObject tasks = new JsonObject();
        int n = 0;
        for (com.google.gson.JsonElement e : backend.seed.getAsJsonArray("tasks")) {
            // Only seed tasks of category 1 count, and once `apps` of them have been marked the
            // rest are skipped; if the seed has fewer, fewer get state "3".
            if (n == apps || e.getAsJsonObject().get("category").getAsInt() != 1) continue;
            JsonObject p = new JsonObject();
            p.addProperty("state", "3");
            tasks.add(e.getAsJsonObject().get("id").getAsString(), p);
            n++;
        }
        // The tasks object replaces the user's whole task map rather than adding to it.
        u.add("tasks", tasks);
        // The app signs in as this user only after the record is set up.
        loginAs(phone);
    }

    @Test
    public void hundredWelfareJoinsAndPaysTheReachedRewardOnce() throws Exception {
        String phone = "13800012001";
        progress(phone, 15, 20, 0);
        HundredWelfareActivity a = open(HundredWelfareActivity.class);
        // not joined yet: the page joins (receive_one_hundred_reward), reads again, and the 2-task reward is claimed at once
        waitFor("the coin reward", () -> dialog().contains("1000金币"));
        // Fifteen sign-in days and twenty friends fill the bar to 50 with no app tasks done.
        assertEquals(50, ((ProgressBar) a.findViewById(R.id.hundredwelfare_pregress_pb)).getProgress());
        assertEquals("连续签到15天(15/15)", text(a, R.id.hundredwelfare_task_sign_tv));
        assertEquals("已完成", text(a, R.id.hundredwelfare_task_sign_btn));
        assertEquals("成功邀请20个好友(20/20)", text(a, R.id.hundredwelfare_task_invite_tv));
        assertEquals("完成20个应用赚任务(0/20)", text(a, R.id.hundredwelfare_task_register_tv));
        assertEquals("未完成", text(a, R.id.hundredwelfare_task_register_btn));
        // Exactly one coin payment reached the stored balance, and the record's flag below shows
        // it was taken.
        assertEquals(1000, coins(phone));
        assertEquals(1, user(phone).getAsJsonObject("hundred").get("one_thousand_gold_coins").getAsInt());
        screenshot(a, "welfare_hundred");
        dialogShot(R.id.welfare_ok_iv, "welfare_hundred_coins");
        clickInDialog(R.id.welfare_ok_iv);

        // the page still holds the unpaid flag: the server refuses the second payment
        a.findViewById(R.id.hundredwelfare_award_one_tv).performClick();
        // A second claim on the first reward goes to the server, which refuses it, hence the wait.
        waitFor("the refusal", () -> toast().contains("您已经领取过了"));
        a.findViewById(R.id.hundredwelfare_award_two_tv).performClick();
        // No wait is needed here: the page rejects the second reward itself, before any request,
        // because progress is below it.
        assertTrue(toast().contains("进度还未到"));
        assertEquals(1000, coins(phone));

        idle(Duration.ofMillis(100));
        a.findViewById(R.id.hundredwelfare_task_invite_btn).performClick();
        // The invite task's button goes straight to InviteUI.
        assertEquals(InviteUI.class.getName(), started());
    }

    @Test
    public void hundredWelfarePaysTheHighestRewardFirst() {
        // the seed has fewer than 20 app tasks: add some for this user to finish
        JsonArray tasks = backend.seed.getAsJsonArray("tasks");
        // The seed count is kept so the finally block can strip the 20 added tasks and leave the
        // shared seed as later tests expect it.
        int seeded = tasks.size();
        for (int i = 0; i < 20; i++) {
            JsonObject t = tasks.get(0).getAsJsonObject().deepCopy();
            // Ids 9000 to 9019 are copies of the first seed task, forced into category 1 so
            // progress() can mark all 20 as done.
            t.addProperty("id", 9000 + i);
            t.addProperty("category", 1);
            tasks.add(t);
        }
        try {
            String phone = "13800012002";
            progress(phone, 15, 20, 20);
            user(phone).addProperty("xianwan_tasks", 20);
            HundredWelfareActivity a = open(HundredWelfareActivity.class);
            waitFor("the red pack", () -> dialog().contains("恭喜获得100元红包"));
            assertEquals(100, ((ProgressBar) a.findViewById(R.id.hundredwelfare_pregress_pb)).getProgress());
            // Only the 100-yuan cash reward is paid; the lower coin reward is not added alongside
            // it, so coins stay 0.
            assertEquals("100.00", money(phone));
            assertEquals(0, coins(phone));
            // The red pack's OK button leads to the withdraw page.
            clickInDialog(R.id.ok);
            assertEquals(WithdrawDepositActivity.class.getName(), started());
        } finally {
            while (tasks.size() > seeded) tasks.remove(seeded);
        }

        // nothing finished yet: below the first reward
        String other = "13800012012";
        // With one sign-in day and nothing else done, the first reward is out of reach and is
        // refused locally.
        progress(other, 1, 0, 0);
        HundredWelfareActivity b = open(HundredWelfareActivity.class);
        waitFor("the progress", () -> text(b, R.id.hundredwelfare_task_sign_tv).equals("连续签到15天(1/15)"));
        b.findViewById(R.id.hundredwelfare_award_one_tv).performClick();
        assertTrue(toast().contains("进度还未到"));
        assertEquals(0, coins(other));
    }

    @Test
    public void hundredWelfareSignTaskOpensTheSignInCalendar() throws Exception {
        progress("13800012003", 1, 0, 0);
        HomeActivity home = open(HomeActivity.class);
        // Home's new-user entry opens the hundred-welfare page through an Intent, which
        // nextStarted() hands back.
        home.findViewById(R.id.to_new_user_task_ui).performClick();
        HundredWelfareActivity a = open(nextStarted());
        waitFor("the progress", () -> text(a, R.id.hundredwelfare_task_sign_tv).equals("连续签到15天(1/15)"));
        // the sign-in task's button closes the page; the home screen opens the sign-in calendar
        a.findViewById(R.id.hundredwelfare_task_sign_btn).performClick();
        // The sign-in task button finishes the page; the calendar it returns to opens as the next
        // started activity.
        assertTrue(a.isFinishing());
        Activity sign = open(nextStarted());
        // The calendar has one coin view per day of the current month, for example 31 in a 31-day
        // month.
        waitFor("the sign-in calendar", () -> count(sign, R.id.coin_view) == LocalDate.now().lengthOfMonth());
        screenshot(sign, "welfare_sign_in");
    }

    /** Opens the welfare section, waits for its tasks and taps the given task's button; returns the ad page's Intent. */
    static Intent doTask(WelfareSectionActivity w, int go) {
        // The three-task block becomes visible only once the tasks have loaded; clicking earlier
        // would start nothing.
        waitFor("the tasks", () -> w.findViewById(R.id.ll_three_task).getVisibility() == View.VISIBLE);
        w.findViewById(go).performClick();
        Intent ad = nextStarted();
        assertEquals(SimpleFakeAdsActivity.class.getName(), ad.getComponent().getClassName());
        return ad;
    }

    @Test
    public void welfareSectionRedBagAfterTheCountdown() throws Exception {
        String phone = "13800012003";
        loginAs(phone);
        WelfareSectionActivity w = open(WelfareSectionActivity.class);
        Intent ad = doTask(w, R.id.tv_go1);
        // The ad page receives its images as a JSON array of addresses in the "data" extra.
        String urls = ad.getStringExtra("data");
        assertTrue(urls, urls.startsWith("[\"https://img.example/welfare/"));
        screenshot(w, "welfare_section");

        SimpleFakeAdsActivity f = open(ad);
        // After 1.2 seconds the countdown reads 29.
        idle(Duration.ofMillis(1200));
        assertEquals("29", text(f, R.id.tv_count_down));
        screenshot(f, "welfare_fake_ads");
        // Idling 33 seconds runs past the end of the countdown, which triggers the claim.
        idle(Duration.ofSeconds(33));
        waitFor("the red bag", () -> dialog().contains("恭喜获得2元红包\n点击领取"));
        assertEquals("2.00", money(phone));
        assertTrue(toast().contains("红包已到账"));
        dialogShot(R.id.iv_pop, "welfare_red_bag");
        // the section closes on the "two_yuan_red_packet_get_success" event
        assertTrue(w.isFinishing());
        clickInDialog(R.id.iv_pop);
        Intent bind = nextStarted();
        assertEquals(BindBankcardActivity.class.getName(), bind.getComponent().getClassName());
        // The default is true, so the extra must be present and false for this assertion to pass.
        assertFalse(bind.getBooleanExtra("isJustBind", true));
        assertTrue(f.isFinishing());

        // the ticker names the user who took it
        WelfareSectionActivity w2 = open(WelfareSectionActivity.class);
        waitFor("the ticker", () -> ((RecyclerView) w2.findViewById(R.id.ssl_news)).getAdapter().getItemCount() > 0);
        // The ticker masks the phone as its first three and last four digits: 13800012003 becomes
        // 138****2003.
        assertTrue(texts(w2.findViewById(R.id.ssl_news)).toString().contains("用户138****2003 领取了2.00元红包"));
    }

    @Test
    public void redBagIsPaidOnceAndLeavingEarlyClaimsNothing() {
        String phone = "13800012004";
        loginAs(phone);
        // A stored red_bag marks this user as already paid, so the server refuses the claim.
        user(phone).addProperty("red_bag", "2.00");
        WelfareSectionActivity w = open(WelfareSectionActivity.class);
        Intent ad = doTask(w, R.id.tv_go2);
        SimpleFakeAdsActivity f = open(ad);
        idle(Duration.ofSeconds(34));
        waitFor("the refusal", f::isFinishing);
        // The refused ad page finishes with RESULT_CANCELED and a result Intent that carries the
        // message.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(f).getResultCode());
        // the caller shows the result the ad page set
        shadowOf(w).receiveResult(ad, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        assertTrue(toast(), toast().contains("本次红包领取失败！。红包已领取过了"));
        assertFalse(w.isFinishing());
        // The refused claim leaves the balance at "0.00".
        assertEquals("0.00", money(phone));

        // With the red_bag flag removed, a claim would be allowed again, so the next part checks
        // that leaving early alone is what stops payment.
        user(phone).remove("red_bag");
        SimpleFakeAdsActivity early = open(doTask(w, R.id.tv_go3));
        // Backing out after 5 seconds, well before the countdown ends, and then idling past where
        // it would have ended must pay nothing and record nothing.
        idle(Duration.ofSeconds(5));
        early.onBackPressed();
        idle(Duration.ofSeconds(34));
        assertEquals("0.00", money(phone));
        assertFalse(user(phone).has("red_bag"));
    }

    @Test
    public void inviteSharesTheUsersCode() throws Exception {
        // An empty token leaves the user signed out, with no invite code to share.
        AppSPUtils.saveUserToken("");
        InviteUI guest = open(InviteUI.class);
        guest.findViewById(R.id.showInvite).performClick();
        assertTrue(toast().contains("获取邀请码中，请等待..."));

        String phone = "13800012005";
        loginAs(phone);
        // The OnekeyShare stub reports an error and starts nothing when no app handles a text
        // share, so a share target must be installed first.
        installShareApp();
        InviteUI a = open(InviteUI.class);
        assertEquals("http://h5.invite-site.example/jiyuapp/index.html", shadowOf((WebView) a.findViewById(R.id.share_webview)).getLastLoadedUrl());
        Intent[] chooser = new Intent[1];
        waitFor("the share sheet", () -> {
            // The invite code arrives asynchronously, so the button is pressed again on each check
            // until a chooser has been started.
            a.findViewById(R.id.showInvite).performClick();
            return (chooser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        // The chooser wraps the send Intent in EXTRA_INTENT; the share stub puts the address after
        // the text, so the text ends with the invite link and the user's code.
        String text = chooser[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("http://h5.invite-site.example/jiyu/index.html?inviteCode=" + user(phone).get("invite_code").getAsString()));
        screenshot(a, "welfare_invite");
    }

    /** The home screen, its user info loaded. */
    static HomeActivity home(String phone) {
        loginAs(phone);
        HomeActivity h = open(HomeActivity.class);
        // One second of idling lets Home load the user's info before the caller clicks through it.
        idle(Duration.ofSeconds(1));
        return h;
    }

    @Test
    public void treasureHuntReadingAndGamePages() throws Exception {
        String phone = "13800012006";
        HomeActivity h = home(phone);
        h.findViewById(R.id.toDuoBao).performClick();
        Intent duobao = nextStarted();
        assertEquals(DuoBaoUI.class.getName(), duobao.getComponent().getClassName());
        assertEquals("金币夺宝", duobao.getStringExtra("title"));
        // The treasure-hunt address carries the user's backend id as uid.
        String url = "http://h5.rewards.example/duobao/index.html?uid=" + user(phone).get("id").getAsString();
        assertEquals(url, duobao.getStringExtra("url"));
        DuoBaoUI d = open(duobao);
        assertEquals("金币夺宝", text(d, R.id.tvTitle));
        assertEquals(url, shadowOf((WebView) d.findViewById(R.id.duobao_webview)).getLastLoadedUrl());
        screenshot(d, "welfare_duobao");

        h.findViewById(R.id.to_read_make_money).performClick();
        Intent read = nextStarted();
        assertEquals(ReadMoneyUI.class.getName(), read.getComponent().getClassName());
        ReadMoneyUI r = open(read);
        screenshot(r, "welfare_read_money");
        r.findViewById(R.id.read_money_start).performClick();
        // the reader stand-in has no books
        assertTrue(toast().contains("暂无可读书籍"));

        // A game-finish dialog is shown directly on Home with a 50-coin win; its double button
        // leads to the reward video page.
        new GameFinishDialog(h, 50, null).show();
        assertTrue(dialog().contains("50金币"));
        clickInDialog(R.id.doubles);
        Intent video = nextStarted();
        assertEquals(GameVideoUI.class.getName(), video.getComponent().getClassName());
        // The list is fetched before the video page opens, and its first entry is then expected to
        // be the reward event the page posts.
        List<Object> sent = rxBus();
        GameVideoUI g = open(video);
        // the video plays through: its reward is verified (GameVideoOk) and the screen closes
        waitFor("the video", g::isFinishing);
        assertTrue(sent.get(0) instanceof GameVideoOk);
    }

    @Test
    public void anUninvitedNewUserGetsOnlyTheNewUserRedPacket() throws Exception {
        String phone = "13800012007";
        AppSPUtils.saveUserToken("");
        // Both permissions are granted before Home opens as a guest.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity guest = open(HomeActivity.class);
        // A guest Home shows the log-in red packet; its button opens the SMS login page.
        waitFor("the login red packet", () -> dialog().contains("登录即可领取新人现金红包"));
        clickInDialog(R.id.new_user_redpackage_get);
        LoginBySMSCodeActivity login = open(nextStarted());
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_getCode).performClick();
        // The wait covers both the code being stored by the backend and the send button being
        // disabled once sending has begun.
        waitFor("the SMS code", () -> backend.smsCodes.containsKey(phone) && !login.findViewById(R.id.tv_getCode).isEnabled());
        ((EditText) login.findViewById(R.id.et_code)).setText(backend.smsCodes.get(phone));
        ((CheckBox) login.findViewById(R.id.checkBox_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // Logging in returns to Home, which then offers the new-user packet.
        assertEquals(HomeActivity.class.getName(), started());

        waitFor("the new-user red packet", () -> dialog().contains("恭喜获得1元现金红包，领取后可直接提现"));
        clickInDialog(R.id.btn_confirm);
        waitFor("the packet", () -> toast().contains("红包领取成功，快去做任务吧！"));
        // no friend: no help red packet after it
        assertFalse(dialog().contains("助力红包"));
        // The expected balance is the seed's newcomer amount at two decimals, so a seed value of 1
        // is compared as "1.00".
        assertEquals(backend.seed.getAsJsonObject("new_user_benefits").get("newcomer").getAsBigDecimal().setScale(2).toString(), money(phone));
        // No help benefit is recorded for an uninvited user.
        assertFalse(user(phone).getAsJsonObject("benefits").has("help"));
    }
}
