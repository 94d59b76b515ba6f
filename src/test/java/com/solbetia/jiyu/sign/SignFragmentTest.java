/*
 * Drives the sign-in fragment inside FragmentHostActivity against the shared test backend. Each
 * test seeds a user through host(), which logs in, opens the host screen with the fragment's class
 * name as an extra, and waits until the month grid, game grid, daily tasks and coin balance are
 * all on screen. The tests then tap through signing, streak red packets, coin exchange, game and
 * task routing and the reward video. They check both the views and the user record the backend
 * keeps. The static page controller is shared, so the latest host() or recreation replaces it, and
 * dayCoin derives each day's expected reward from the backend's seed.
 */
package com.solbetia.jiyu.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solbetia.jiyu.AppTest;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.event.MessageEvent;
import com.solbetia.jiyu.news.FragmentHostActivity;
import com.solbetia.jiyu.news.GameWebViewUI;
import com.solbetia.jiyu.news.SignVideoUI;
import com.solbetia.jiyu.news.entity.SignVideoOk;
import com.solbetia.jiyu.news.ui.AppMakeMoneyUI;
import com.solbetia.jiyu.news.ui.InviteUI;
import com.solbetia.jiyu.ui.activity.NewOpenVipUI;
import com.solbetia.jiyu.ui.fragment.SignFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** SignFragment, in the host screen that the home screen opens for it. */
public class SignFragmentTest extends AppTest {
    /**
     * Read once when the class loads, so every date the tests seed and check is relative to the
     * same day.
     */
    static final LocalDate TODAY = LocalDate.now();
    /**
     * Controller of the latest hosted page; host() and the recreation in monthGridStreakAndCoins
     * overwrite it, and taskListsRouteAndClaim pauses and resumes it.
     */
    static ActivityController<FragmentHostActivity> page;

    /** A user with the given coins and signed days (days before today), logged in; then the hosted fragment, loaded. */
    static FragmentActivity host(String phone, int coins, int... daysBefore) {
        JsonObject u = backend.login(phone);
        u.addProperty("gold_coin", coins);
        // sign_days is replaced only when days are given; with none the user's existing list
        // stays, which is how signInToday's second host() still sees today signed.
        if (daysBefore.length > 0) u.add("sign_days", new JsonArray());
        // Each offset becomes an ISO date string, so offset 1 on the 10th of a month gives the
        // 9th.
        for (int d : daysBefore) u.getAsJsonArray("sign_days").add(TODAY.minusDays(d).toString());
        loginAs(phone);
        // The fragment is chosen by its class name in the "fragment" extra; setup() takes the
        // activity through create, start and resume.
        page = Robolectric.buildActivity(FragmentHostActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                .putExtra("fragment", SignFragment.class.getName())).setup();
        FragmentActivity a = page.get();
        // Ready means one grid cell per day of the month (28 to 31), at least one game and one
        // daily task, and the balance showing exactly the seeded coins, so later asserts never
        // read a half-loaded page.
        waitFor("the sign page", () -> count(a, R.id.coin_view) == TODAY.lengthOfMonth() && count(a, R.id.game) > 0
                && count(a, R.id.task_everyday) > 0 && text(a, R.id.my_coin).equals(String.valueOf(coins)));
        return a;
    }

    static String todayCell(FragmentActivity a) {
        // Cells are in day order from the first child, so the 1st is child 0 and today is child
        // dayOfMonth - 1; the label is read from that cell's sign_date view.
        return text(((RecyclerView) a.findViewById(R.id.coin_view)).getChildAt(TODAY.getDayOfMonth() - 1), R.id.sign_date);
    }

    /** The row of the list whose texts hold the given one. */
    static View row(FragmentActivity a, int list, String name) {
        RecyclerView rv = a.findViewById(list);
        // Only laid-out children are searched, so a row off screen fails with the list's texts in
        // the message.
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(name)) return rv.getChildAt(i);
        throw new AssertionError(name + " not in " + texts(rv));
    }

    static void click(FragmentActivity a, int id) {
        a.findViewById(id).performClick();
    }

    static String toast() {
        // Reads the text views of the latest toast's own view; with no toast shown yet this fails
        // with a null pointer.
        return texts(ShadowToast.getLatestToast().getView()).toString();
    }

    static int dayCoin(LocalDate d) {
        // Rewards cycle through the seed's sign_day_coins by day of month: with 7 entries, the
        // 10th uses index (10 - 1) % 7 = 2.
        JsonArray c = backend.seed.getAsJsonArray("sign_day_coins");
        return c.get((d.getDayOfMonth() - 1) % c.size()).getAsInt();
    }

    @Test
    public void monthGridStreakAndCoins() throws Exception {
        FragmentActivity a = host("13800009001", 1234, 1, 2, 4);
        RecyclerView grid = a.findViewById(R.id.coin_view);
        // Zero-based index of today's cell, which is also the number of earlier days in this
        // month.
        int today = TODAY.getDayOfMonth() - 1;
        assertEquals(String.valueOf(TODAY.getDayOfMonth()), text(grid.getChildAt(today), R.id.sign_date));
        assertEquals(String.valueOf(dayCoin(TODAY)), text(grid.getChildAt(today), R.id.coin_item));
        // Checked only when today is the 3rd or later.
        if (today >= 2) assertEquals("已签", text(grid.getChildAt(today - 1), R.id.sign_date));
        // Signed yesterday and the day before, not 3 days ago: the streak is 2 (within the month).
        assertEquals(Math.min(2, today) + "/" + TODAY.lengthOfMonth(), text(a, R.id.serial_day));
        assertEquals("签到领奖励", text(a, R.id.sign_btn));
        assertEquals("1234", text(a, R.id.my_coin));
        screenshot(a, "sign_fragment");
        // the phone turned while the month was on its way: the gone page's answer does nothing
        Backend.Handler month = backend.routes.get("api/sign/signedCount");
        // The latch holds each month request until both pages have asked; answered counts finished
        // replies, including ones that throw, because of the finally.
        java.util.concurrent.CountDownLatch turned = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.atomic.AtomicInteger answered = new java.util.concurrent.atomic.AtomicInteger();
        // The wrapper blocks the backend's handling of each request, so neither page gets its
        // month before recreate() has destroyed the first one.
        backend.routes.put("api/sign/signedCount", r -> {
            turned.await();
            try {
                return month.handle(r);
            } finally {
                answered.incrementAndGet();
            }
        });
        // setup() makes a page that asks for the month, and recreate() destroys it and makes
        // another that asks again, so two requests wait on the latch; page now points at the
        // survivor.
        page = Robolectric.buildActivity(FragmentHostActivity.class, a.getIntent()).setup().recreate();
        turned.countDown();
        // Two answers and a full grid on the new page show that both replies went out and the
        // survivor drew its month, while the destroyed page's reply arrived without breaking
        // anything.
        waitFor("the old and the new page's month", () -> answered.get() == 2 && count(page.get(), R.id.coin_view) == TODAY.lengthOfMonth());
        // Puts the original handler back, then waits in real time and runs the looper so any work
        // posted by the destroyed page's reply runs before the test ends.
        backend.routes.put("api/sign/signedCount", month);
        Thread.sleep(500);
        idle(Duration.ofMillis(500));
    }

    @Test
    public void signInToday() {
        // No signed days, so today's sign starts a streak of 1.
        FragmentActivity a = host("13800009002", 500);
        click(a, R.id.sign_btn);
        // Polls until today's cell shows the signed label instead of its day number.
        waitFor("signed", () -> todayCell(a).equals("已签"));
        int coin = dayCoin(TODAY);
        assertEquals("1/" + TODAY.lengthOfMonth(), text(a, R.id.serial_day));
        // The reward dialog's content names the same coins dayCoin gives for today.
        assertEquals("恭喜获得" + coin + "金币奖励", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content));
        assertEquals(String.valueOf(500 + coin), text(a, R.id.my_coin));
        // The backend's record, not just the view, gains the reward and today's date.
        assertEquals(500 + coin, user("13800009002").get("gold_coin").getAsInt());
        assertTrue(user("13800009002").get("sign_days").toString().contains(TODAY.toString()));
        // Today is signed: a second tap asks nothing of the stand-in, and a fresh page shows it signed.
        click(a, R.id.sign_btn);
        // A tap on an already signed day shows a toast instead of a request, and the balance
        // stays.
        assertTrue(toast().contains("您已经签到过了"));
        assertEquals(500 + coin, user("13800009002").get("gold_coin").getAsInt());
        // Re-hosting keeps sign_days because no days are passed, and the coins argument must match
        // the new balance for host() to stop waiting.
        FragmentActivity again = host("13800009002", 500 + coin);
        assertEquals("今日已签到", text(again, R.id.sign_btn));
    }

    @Test
    public void streakRedPacketAtSevenDays() {
        // From the 1st to the 6th the test is skipped instead of failing, since six earlier days
        // would cross into last month.
        assumeTrue("a 7-day streak within the month needs today to be the 7th or later", TODAY.getDayOfMonth() >= 7);
        String phone = "13800009003";
        // Days 1 to 6 before today form a six-day streak ending yesterday.
        FragmentActivity a = host(phone, 0, 1, 2, 3, 4, 5, 6);
        assertEquals("6/" + TODAY.lengthOfMonth(), text(a, R.id.serial_day));
        // Keeps the latest dialog so a new one can be detected by identity.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a, R.id.xianjin);   // 6 days: no packet yet, nothing asked
        idle(Duration.ofSeconds(1));
        // Same dialog object, so the tap below seven days opened nothing.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        click(a, R.id.sign_btn);
        // Signing today makes seven, and the counter is polled until it turns over.
        waitFor("7 days", () -> text(a, R.id.serial_day).startsWith("7/"));
        assertEquals("您已连续签到7天", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        click(a, R.id.xianjin);
        // The red packet dialog is recognised by its with_draw button.
        waitFor("the red packet", () -> ShadowDialog.getLatestDialog().findViewById(R.id.with_draw) != null);
        Dialog packet = ShadowDialog.getLatestDialog();
        assertEquals("0.50元", text(packet.getWindow().getDecorView(), R.id.money));
        packet.findViewById(R.id.with_draw).performClick();
        waitFor("the claim", () -> ShadowToast.getLatestToast() != null && toast().contains("领取成功"));
        // The seven-day packet of 0.50 is credited to the user's money on the backend.
        assertEquals("0.50", user(phone).get("money").getAsString());
        // The same run's packet is taken once only.
        click(a, R.id.xianjin);
        // A new dialog object is required, so the first packet's dialog is not mistaken for the
        // second.
        waitFor("the red packet again", () -> ShadowDialog.getLatestDialog() != packet && ShadowDialog.getLatestDialog().findViewById(R.id.with_draw) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.with_draw).performClick();
        waitFor("the refusal", () -> toast().contains("领取失败"));
        // The second claim for the same run is refused and money stays 0.50.
        assertEquals("0.50", user(phone).get("money").getAsString());
        // 15 and 30 days are not reached: their buttons do nothing.
        click(a, R.id.dae);
        click(a, R.id.jue);
        // Idles so any request from the two taps would have finished before money is checked.
        idle(Duration.ofSeconds(1));
        assertEquals("0.50", user(phone).get("money").getAsString());
    }

    @Test
    public void exchangeCoinsForCash() {
        FragmentActivity a = host("13800009004", 12345);
        click(a, R.id.btn_withdraw);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The exchange dialog shows the balance as a double and the cash at 10000 coins per unit:
        // 12345 gives 1.2345, shown as 1.23.
        assertEquals("12345.0", text(d, R.id.my_coin));
        assertEquals("1.23", text(d, R.id.money_can_get));
        d.findViewById(R.id.btn).performClick();
        // The whole balance is spent, so the page's coins poll down to 0.
        waitFor("the exchange", () -> text(a, R.id.my_coin).equals("0"));
        assertTrue(toast().contains("兑换成功"));
        assertEquals(0, user("13800009004").get("gold_coin").getAsInt());
        assertEquals("1.23", user("13800009004").get("money").getAsString());
        // Fewer than 10000 coins: the page refuses and asks nothing.
        FragmentActivity b = host("13800009005", 9999);
        click(b, R.id.btn_withdraw);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        assertTrue(toast().contains("您的金币数还未达到10000"));
        // Idles so a request sent by mistake would show up in the balances below.
        idle(Duration.ofSeconds(1));
        assertEquals(9999, user("13800009005").get("gold_coin").getAsInt());
        assertEquals("0.00", user("13800009005").get("money").getAsString());
    }

    @Test
    public void exchangeRightAfterSigningCountsTheSignedCoins() {
        String phone = "13800009009";
        // Starts exactly one day's reward short of 10000, so only a balance updated by signing
        // reaches the threshold.
        FragmentActivity a = host(phone, 10000 - dayCoin(TODAY));
        click(a, R.id.sign_btn);
        waitFor("signed", () -> text(a, R.id.my_coin).equals("10000"));
        click(a, R.id.btn_withdraw);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog must read the post-sign 10000.0, not the seeded balance, and 10000 coins buy
        // 1.00.
        assertEquals("10000.0", text(d, R.id.my_coin));
        d.findViewById(R.id.btn).performClick();
        waitFor("the exchange", () -> text(a, R.id.my_coin).equals("0"));
        assertEquals("1.00", user(phone).get("money").getAsString());
    }

    @Test
    public void gameGridOpensTheGame() throws Exception {
        FragmentActivity a = host("13800009006", 0);
        // One game cell per entry in the seed's sign_games.
        assertEquals(backend.seed.getAsJsonArray("sign_games").size(), count(a, R.id.game));
        row(a, R.id.game, "一笔连成").performClick();
        // nextStarted() gives the intent the tap started, and its url extra carries the game's
        // address.
        Intent i = nextStarted();
        assertEquals(GameWebViewUI.class.getName(), i.getComponent().getClassName());
        assertEquals("https://game.rewards.example/yblc/index.html", i.getStringExtra("url"));
        GameWebViewUI g = open(i);
        // The opened game page loads that same address into its WebView.
        assertEquals("https://game.rewards.example/yblc/index.html", shadowOf((WebView) g.findViewById(R.id.game_webview)).getLastLoadedUrl());
        assertTrue(screenText(g).contains("玩游戏"));
        screenshot(g, "sign_game_webview");
    }

    @Test
    public void taskListsRouteAndClaim() {
        String phone = "13800009007";
        FragmentActivity a = host(phone, 0);
        // Before signing, the new-user sign task offers to route and the daily one shows zero of
        // one done.
        assertTrue(texts(row(a, R.id.task_new_user, "签到一次")).contains("去签到"));
        assertTrue(texts(row(a, R.id.task_everyday, "签到打卡")).contains("(0/1)"));
        // Each entry is n for the new-user list or d for the daily list, the row's text, and the
        // class the tap must start.
        String[][] routes = {
                {"n", "领取3倍赏金", NewOpenVipUI.class.getName()}, {"n", "做应用赚任务", AppMakeMoneyUI.class.getName()},
                {"n", "玩一笔连成游戏", GameWebViewUI.class.getName()}, {"d", "玩消灭星星", GameWebViewUI.class.getName()},
                {"d", "邀请好友", InviteUI.class.getName()}, {"d", "今日累计赚50元", AppMakeMoneyUI.class.getName()},
                {"d", "领一次3倍赏金", NewOpenVipUI.class.getName()}};
        for (String[] r : routes) {
            row(a, r[0].equals("n") ? R.id.task_new_user : R.id.task_everyday, r[1]).performClick();
            // The row's text is the failure message, naming the route that went wrong.
            assertEquals(r[1], r[2], nextStarted().getComponent().getClassName());
        }
        // The daily sign task signs in; both sign tasks then offer their reward.
        row(a, R.id.task_everyday, "签到打卡").performClick();
        waitFor("signed", () -> todayCell(a).equals("已签"));
        // Pausing and resuming the page reloads both lists, which makes the sign tasks claimable.
        page.pause().resume();   // back on the page: the lists reload
        waitFor("claimable", () -> texts(row(a, R.id.task_everyday, "签到打卡")).contains("领奖励"));
        // Balance after signing but before either claim, so the sum below counts only the two task
        // rewards.
        int coins = user(phone).get("gold_coin").getAsInt();
        // The claim is on the row's status button; a tap on the row itself routes instead.
        row(a, R.id.task_everyday, "签到打卡").findViewById(R.id.status).performClick();
        waitFor("claimed", () -> texts(row(a, R.id.task_everyday, "签到打卡")).contains("已领取"));
        assertTrue(toast().contains("领取成功，获得50金币"));
        row(a, R.id.task_new_user, "签到一次").findViewById(R.id.status).performClick();
        waitFor("claimed", () -> texts(row(a, R.id.task_new_user, "签到一次")).contains("已领取"));
        // The daily claim adds 50 coins and the new-user claim 200.
        assertEquals(coins + 50 + 200, user(phone).get("gold_coin").getAsInt());
        // A task not done yet offers no claim: its button only routes.
        assertTrue(texts(row(a, R.id.task_everyday, "分享给伙伴")).contains("去分享"));
    }

    /**
     * MessageEvents received while rewardVideoPlaysThroughAndReportsIt has this instance
     * registered with EventBus.
     */
    final List<MessageEvent> events = new ArrayList<>();

    /**
     * EventBus calls this on the posting thread, its default thread mode.
     */
    @Subscribe
    public void onEvent(MessageEvent e) {
        events.add(e);
    }

    @Test
    public void rewardVideoPlaysThroughAndReportsIt() {
        String phone = "13800009008";
        FragmentActivity a = host(phone, 300);
        row(a, R.id.task_everyday, "观看视频拿奖励").performClick();
        Intent i = nextStarted();
        assertEquals(SignVideoUI.class.getName(), i.getComponent().getClassName());
        // The task row marks the video as the sign task's through the fromtype_sign extra.
        assertEquals("signvideo_task", i.getStringExtra("fromtype_sign"));
        List<Object> sent = rxBus();
        // Registered only around the video and unregistered in finally even when an assert fails,
        // so no other test's events land in the list.
        EventBus.getDefault().register(this);
        try {
            SignVideoUI v = open(i);
            // The video plays through and its reward is verified: SignVideoOk, then on close the task's event.
            waitFor("the video", v::isFinishing);
            assertTrue(sent.get(0) instanceof SignVideoOk);
            assertEquals("signvideo_task_complete", events.get(0).getMessage());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
