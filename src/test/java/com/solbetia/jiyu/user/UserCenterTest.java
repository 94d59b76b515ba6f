/*
 * Drives the app's user centre and the screens it opens under Robolectric, against an in-process
 * backend whose JSON seed and per-user records the tests edit before opening a screen. The static
 * helpers build state through post calls to the backend's routes (register a friend, take and
 * advance a task). They then read RecyclerView rows back as text, paging a list by scrolling to
 * its end. userCentre empties the seed's rob_sessions and keeps a copy in a static field, which
 * the @After hook adds back. The two tests that change other shared seed entries or a route put
 * them back in finally blocks.
 */
package com.solbetia.jiyu.user;

import static com.solbetia.jiyu.user.LoginTest.click;
import static com.solbetia.jiyu.user.LoginTest.post;
import static com.solbetia.jiyu.user.LoginTest.started;
import static com.solbetia.jiyu.user.LoginTest.toast;
import static com.solbetia.jiyu.user.LoginTest.type;
import static com.solbetia.jiyu.user.LoginTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.muser.MyBankcardActivity;
import com.solbetia.jiyu.muser.MyInfoActivity;
import com.solbetia.jiyu.muser.MyInviteActivity;
import com.solbetia.jiyu.muser.MyTaskActivity;
import com.solbetia.jiyu.news.ChatActivity;
import com.solbetia.jiyu.news.HomeActivity;
import com.solbetia.jiyu.news.SettingsActivity;
import com.solbetia.jiyu.news.ui.InComeUI;
import com.solbetia.jiyu.news.ui.TaskDetailUI;
import com.solbetia.jiyu.ui.activity.AboutUsActivity;
import com.solbetia.jiyu.ui.activity.FeedbackActivity;
import com.solbetia.jiyu.ui.activity.SystemMessageActivity;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.pdf.PdfWebViewActivity;
import com.solbetia.jiyu.views.web.WebViewActivity;
import com.yalantis.ucrop.UCropActivity;
import com.yanzhenjie.album.AlbumActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import backend.Backend;
import backend.TaskApi;

/** The user centre and the screens it opens. */
public class UserCenterTest extends com.solbetia.jiyu.AppTest {

    /**
     * Scans the seed's tasks array for the id; an unknown id fails the test with an AssertionError
     * that carries the id.
     */
    static JsonObject seedTask(int id) {
        for (com.google.gson.JsonElement e : backend.seed.getAsJsonArray("tasks"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new AssertionError(id);
    }

    /** The user takes the task on the stand-in and carries it on to: doing, ps (submitted), done or refused. */
    static void task(String phone, int id, String to) throws Exception {
        // The token comes from the user's backend record, so the phone must already be logged in
        // or registered.
        String token = user(phone).get("token").getAsString();
        // State 1 takes the task; for "doing" nothing more is sent.
        post("api/tasks/receiveTid", "token", token, "id", "" + id, "state", "1");
        if (to.equals("doing")) return;
        // State 2 submits the task with a JSON content holding an image name and the phone.
        post("api/tasks/receiveTid", "token", token, "id", "" + id, "state", "2", "content", "{\"img\":\"a.jpg\",\"phone\":\"" + phone + "\"}");
        // "ps" stops at submitted; "done" approves through the review call, and any other value
        // refuses it with the reason text that the refused tab later shows.
        if (!to.equals("ps")) TaskApi.review(backend, phone, id, to.equals("done"), "截图不清晰");
    }

    /** Registers the phone by SMS code with the inviter's invite code. */
    static void register(String phone, String inviter) throws Exception {
        // The SMS code must be sent first so that backend.smsCodes holds the code the login reads;
        // the inviter needs an existing record, since its invite_code is read.
        post("api/sms/send", "phone", phone);
        post("api/login", "phone", phone, "code", backend.smsCodes.get(phone), "invite_code", user(inviter).get("invite_code").getAsString());
    }

    /**
     * The return type fixes the view type, so an id that names another kind of view fails with a
     * ClassCastException.
     */
    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Scrolls the list to its end until it holds n rows (the adapter asks for the next page there). */
    static void pageTo(Activity a, int id, int n) {
        // Each poll scrolls to the last row, which makes the adapter ask for the next page; it
        // passes only when the count equals n exactly, so more than n rows keeps it waiting.
        waitFor(n + " rows", () -> {
            list(a, id).scrollToPosition(count(a, id) - 1);
            return count(a, id) == n;
        });
    }

    /**
     * Scrolls first because the list binds a holder only for a position it lays out; returns the
     * row's texts as a list string, e.g. "[138****0042, +5元]".
     */
    static String row(Activity a, int id, int i) {
        list(a, id).scrollToPosition(i);
        waitFor("row " + i, () -> list(a, id).findViewHolderForAdapterPosition(i) != null);
        return texts(list(a, id).findViewHolderForAdapterPosition(i).itemView).toString();
    }

    /**
     * Calling row first makes sure the holder for position i is bound before it is clicked.
     */
    static void clickRow(Activity a, int id, int i) {
        row(a, id, i);
        list(a, id).findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /**
     * The user centre: the home screen's fourth tab. With no flash-sale session today: the home tab's
     * countdown outlives its view when the tab is left (HomeFragment.parseTime) and would fail the test.
     */
    static View userCentre(String name) {
        // The copy must be taken before the array is emptied in place, one element at a time from
        // index 0, or restoreSessions would have nothing to add back.
        sessions = backend.seed.getAsJsonArray("rob_sessions").deepCopy();
        while (backend.seed.getAsJsonArray("rob_sessions").size() > 0) backend.seed.getAsJsonArray("rob_sessions").remove(0);
        // The activity is kept in the static field so a test can take its screenshot.
        home = open(HomeActivity.class);
        home.findViewById(R.id.home_tab_mine).performClick();
        // shownPage takes the fragment view the pager currently shows after the tab click.
        View page = shownPage(home.findViewById(R.id.home_vp));
        // The profile loads asynchronously, so the nickname is polled until it matches.
        waitFor("the profile", () -> name.equals(text(page, R.id.my_nick_name)));
        return page;
    }

    static com.google.gson.JsonArray sessions;
    static HomeActivity home;

    /**
     * Runs after every test; the null check covers tests that never opened the user centre, and
     * clearing the field keeps the next test from adding the same sessions again.
     */
    @org.junit.After
    public void restoreSessions() {
        if (sessions != null) backend.seed.getAsJsonArray("rob_sessions").addAll(sessions);
        sessions = null;
    }

    @Test
    public void theUserCentreShowsTheProfileAndOpensItsRows() throws Exception {
        // b registers with a's invite code, so b's first finished task earns a the invite reward.
        String a = "13800000021", b = "13800000022";
        loginAs(a);
        register(b, a);
        task(a, 101, "done");
        task(b, 102, "done");
        // Grade 2 with a due time makes the page show the monthly label, the due line and the
        // renew button.
        user(a).addProperty("grade", 2);
        user(a).addProperty("grade_due_time", "2030-01-01 00:00:00");
        View page = userCentre("用户0021");
        assertEquals("月会员", text(page, R.id.my_grade));
        assertEquals("2030-01-01 00:00:00会员到期", text(page, R.id.my_grade_desc));
        assertEquals("续费会员", text(page, R.id.my_open_vip));
        assertEquals(View.VISIBLE, page.findViewById(R.id.header_vip).getVisibility());
        // 1.50 for the task and 5.00 for the friend's first task; the page shows both sums 100 higher
        assertEquals("106.5", text(page, R.id.my_total_money));
        assertEquals("106.5", text(page, R.id.my_can_use_money));
        screenshot(home, "user_center");
        // pulling down reloads the profile
        user(a).addProperty("name", "小鱼");
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called directly instead of simulating a pull gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(page.findViewById(R.id.refreshLayout))).onRefresh();
        waitFor("the new name", () -> "小鱼".equals(text(page, R.id.my_nick_name)));

        // the web entries open once loaded
        waitFor("the web entries", () -> {
            // The web entries arrive asynchronously; the click is repeated until an activity start
            // is recorded, and peek leaves it for nextStarted to take.
            page.findViewById(R.id.to_game1).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent game = nextStarted();
        assertEquals(WebViewActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("幸运大转盘", game.getStringExtra("title"));
        // Entry 0 backs the first game button and entry 3 the cash button.
        assertEquals(backend.seedList("web_entries").get(0).getAsJsonObject().get("website").getAsString(), game.getStringExtra("url"));
        page.findViewById(R.id.to_cash_ui).performClick();
        assertEquals(backend.seedList("web_entries").get(3).getAsJsonObject().get("website").getAsString(), nextStarted().getStringExtra("url"));

        // Parallel arrays: rows[i] must open pages[i], so both must keep the same order and
        // length.
        int[] rows = {R.id.fl_myInfo, R.id.fl_myInvite, R.id.my_open_vip, R.id.to_income_ui, R.id.fl_setting, R.id.ll_myTask,
                R.id.fl_aboutus, R.id.fl_services, R.id.fl_feedback, R.id.user_center_banner1};
        Class<?>[] pages = {MyInfoActivity.class, MyInviteActivity.class, com.solbetia.jiyu.news.ui.OpenVipUI.class, InComeUI.class,
                SettingsActivity.class, MyTaskActivity.class, AboutUsActivity.class, ChatActivity.class, FeedbackActivity.class,
                com.solbetia.jiyu.news.ui.AppMakeMoneyUI.class};
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            // started() is compared with the class name of the screen each click should open.
            assertEquals(pages[i].getName(), started());
        }
    }

    @Test
    public void theUserCentreHidesAboutUsAndKeepsTheExchangeClosedForMaintenance() throws Exception {
        loginAs("13800000023");
        JsonObject config = backend.seed.getAsJsonObject("user_config");
        JsonObject last = backend.seed.getAsJsonArray("web_entries").get(3).getAsJsonObject();
        String url = last.get("website").getAsString();
        // A state of 0 hides the About Us row; entry 3's website is set to a value the app answers
        // with a maintenance toast.
        config.addProperty("about_us_state", 0);
        last.addProperty("website", "https://www.baidu.com/exchange");
        try {
            View page = userCentre("用户0023");
            // With no grade set the page shows the plain user label, the open-membership button
            // and no VIP header.
            assertEquals("普通用户", text(page, R.id.my_grade));
            assertEquals("开通会员", text(page, R.id.my_open_vip));
            assertEquals(View.GONE, page.findViewById(R.id.header_vip).getVisibility());
            // The config arrives after the profile, so hiding About Us is polled.
            waitFor("about us hidden", () -> page.findViewById(R.id.fl_aboutus).getVisibility() == View.GONE);
            waitFor("the web entries", () -> {
                page.findViewById(R.id.to_game4).performClick();
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            });
            assertEquals("疯狂成语", nextStarted().getStringExtra("title"));
            page.findViewById(R.id.to_cash_ui).performClick();
            assertEquals("维护中，暂不开放", toast());
            // The game4 start was already taken by nextStarted, so a null here shows the cash
            // button opened nothing.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            // Restores the seed so later tests see the About Us row and the real exchange website.
            config.addProperty("about_us_state", 1);
            last.addProperty("website", url);
        }
    }

    @Test
    public void myInfoShowsTheProfileAndChangesTheNicknameAndAvatar() throws Exception {
        String phone = "13800000031";
        loginAs(phone);
        JsonObject u = user(phone);
        // Grade 3 gives the yearly membership label checked below.
        u.addProperty("alipay", "yu@example.com");
        u.addProperty("grade", 3);
        // The listener records the EventBus events the screen posts; it is unregistered at the end
        // of the test.
        LoginTest.Events events = new LoginTest.Events();
        EventBus.getDefault().register(events);
        MyInfoActivity info = open(MyInfoActivity.class);
        waitFor("the profile and the Alipay account", () -> LoginTest.text(info, R.id.tv_phone).equals(phone)
                && LoginTest.text(info, R.id.rl_alipay_account).equals("yu@example.com"));
        assertEquals("用户0031", LoginTest.text(info, R.id.tv_nickname));
        assertEquals("年会员", LoginTest.text(info, R.id.tv_vip_name));
        screenshot(info, "user_my_info");
        // The phone row cannot be edited and only answers with a toast.
        click(info, R.id.rl_phone);
        waitToast("手机号码作为用户名登录，暂时不可以修改。");

        click(info, R.id.fl_nickname);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertOnScreen(ShadowDialog.getLatestDialog(), R.id.btn_cancel, R.id.btn_sure);
        screenshot(ShadowDialog.getLatestDialog(), "user_nickname_dialog");
        // An empty nickname is refused first with a toast, then the filled-in one is saved.
        dialog.findViewById(R.id.btn_sure).performClick();
        waitToast("请输入昵称");
        ((android.widget.EditText) dialog.findViewById(R.id.et_nickname)).setText("小鱼儿");
        dialog.findViewById(R.id.btn_sure).performClick();
        waitToast("昵称修改成功");
        assertEquals("小鱼儿", LoginTest.text(info, R.id.tv_nickname));
        // Saving changes the backend's user record and posts update_nick_name with the new name.
        assertEquals("小鱼儿", u.get("name").getAsString());
        assertEquals("小鱼儿", events.data("update_nick_name"));

        // a new avatar: chosen in the album, cropped square, uploaded
        click(info, R.id.fl_avator);
        // The avatar click starts the album screen, which is opened from that intent.
        AlbumActivity album = open(nextStarted());
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream os = new FileOutputStream(photo)) {
            // A 400x300 PNG, not square, so the crop step has real work to do.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        Environment.getExternalStorageDirectory().mkdirs();
        // The album's pending result request is answered with the photo's Uri, after which the
        // info screen starts the crop screen for a result.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // the crop screen's answer (its stand-in decodes by a file descriptor that this JVM does not open up)
        Uri out = crop.getParcelableExtra("ucrop.output");
        try (FileOutputStream os = new FileOutputStream(out.getPath())) {
            // A 200x200 JPEG is written where the crop would write its square output.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // Delivering the crop result starts the upload, which sets avatar_size on the user record.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("ucrop.output", out));
        waitFor("the upload", () -> u.has("avatar_size"));
        waitFor("the update_header event", () -> events.data("update_header") != null);
        // The update_header event carries the avatar value the backend stored.
        assertEquals(u.get("avatar").getAsString(), events.data("update_header"));
        assertTrue(u.get("avatar_size").getAsInt() > 0);
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void myInvitesAndTheIncomeDetailPageByPage() throws Exception {
        String a = "13800000041";
        loginAs(a);
        // Two friends invited by a; only the first finishes a task, so only it shows the +5
        // reward.
        register("13800000042", a);
        register("13800000043", a);
        task("13800000042", 101, "done");
        user(a).addProperty("grade", 3);
        // Eleven finished tasks plus the one invite reward make the 12 incomes paged below.
        int[] ids = {101, 102, 103, 105, 106, 107, 108, 301, 302, 303, 1};
        for (int id : ids) task(a, id, "done");

        MyInviteActivity invites = open(MyInviteActivity.class);
        waitFor("both friends", () -> count(invites, R.id.rv_invite) == 2);
        assertEquals("[138****0042, +5元]", row(invites, R.id.rv_invite, 0));
        assertEquals("[138****0043, 未完成首个任务]", row(invites, R.id.rv_invite, 1));
        screenshot(invites, "user_my_invite");

        // 12 incomes, 10 a page, the latest first
        InComeUI income = open(InComeUI.class);
        // The first page holds 10 rows; pageTo then scrolls until the second page brings the count
        // to 12.
        waitFor("the first page", () -> count(income, R.id.app_in_come_rc) >= 10);
        screenshot(income, "user_income");
        pageTo(income, R.id.app_in_come_rc, 12);
        JsonObject last = seedTask(1);
        // Task 1 is the last one finished, so it is row 0; with grade 3 it shows the VIP reward.
        assertTrue(row(income, R.id.app_in_come_rc, 0), row(income, R.id.app_in_come_rc, 0).contains(last.get("name").getAsString())
                && row(income, R.id.app_in_come_rc, 0).contains("+" + last.get("vip_money_reward").getAsString()));
        // The invite reward came before a's tasks, so it is the oldest and the last row.
        assertTrue(row(income, R.id.app_in_come_rc, 11).contains("邀请好友用户0042"));
        assertTrue(row(income, R.id.app_in_come_rc, 11).contains("+5.00"));
    }

    @Test
    public void myTasksShowTheFourTabsPageByPageAndOpenATask() throws Exception {
        String p = "13800000051";
        loginAs(p);
        // Grade 3 makes the finished row show the VIP reward.
        user(p).addProperty("grade", 3);
        // Seven tasks in progress, one submitted, one approved and one refused, one per tab.
        for (int id : new int[]{101, 102, 103, 105, 106, 107, 108}) task(p, id, "doing");
        task(p, 301, "ps");
        task(p, 302, "done");
        task(p, 303, "refused");
        MyTaskActivity my = open(MyTaskActivity.class);
        // the finished tab first
        waitFor("the finished task", () -> count(my, R.id.rv_task) == 1);
        assertEquals(View.VISIBLE, my.findViewById(R.id.view_task_finished).getVisibility());
        assertTrue(row(my, R.id.rv_task, 0).contains(seedTask(302).get("name").getAsString()));
        assertTrue(row(my, R.id.rv_task, 0).contains("+" + seedTask(302).get("vip_money_reward").getAsString() + "元"));
        click(my, R.id.ll_task_doing);
        // Seven in-progress tasks may need more than one page, so the list is scrolled until all
        // seven show.
        pageTo(my, R.id.rv_task, 7);
        assertEquals(View.VISIBLE, my.findViewById(R.id.view_task_doing).getVisibility());
        screenshot(my, "user_my_task");
        // left again before the doing tab's answer came: only the new tab's task shows
        click(my, R.id.ll_task_doing);
        click(my, R.id.ll_task_ps);
        waitFor("the submitted task", () -> count(my, R.id.rv_task) == 1 && row(my, R.id.rv_task, 0).contains(seedTask(301).get("name").getAsString()));
        // Half a second of idling lets any late answer for the doing tab arrive; the count must
        // still be 1.
        idle(java.time.Duration.ofMillis(500));
        assertEquals(1, count(my, R.id.rv_task));
        click(my, R.id.ll_task_unqualified);
        waitFor("the refused task", () -> count(my, R.id.rv_task) == 1 && row(my, R.id.rv_task, 0).contains("截图不清晰"));
        // The refused row opens the task detail screen with task id 303.
        clickRow(my, R.id.rv_task, 0);
        Intent detail = nextStarted();
        assertEquals(TaskDetailUI.class.getName(), detail.getComponent().getClassName());
        assertEquals(303, detail.getIntExtra("task_id", 0));
        // a profile answer that is no object shows its message
        Backend.Handler myData = backend.routes.put("api/user/my_data", r -> new Backend.Raw(""));
        try {
            open(MyTaskActivity.class);
            waitToast("转换异常");
        } finally {
            backend.routes.put("api/user/my_data", myData);
        }
    }

    @Test
    public void myBankcardShowsTheBoundCardAndItsAgreements() throws Exception {
        String p = "13800000061";
        loginAs(p);
        JsonObject card = new JsonObject();
        card.addProperty("bank_card_no", "6222021234567890");
        card.addProperty("name", "张三");
        card.addProperty("idcard", "110101199001011234");
        card.addProperty("bank_phone", p);
        user(p).add("bankcard", card);
        MyBankcardActivity a = open(MyBankcardActivity.class);
        // The card number shows its first and last four digits with six asterisks between them,
        // and the two seeded agreements load.
        waitFor("the card and its agreements", () -> "6222******7890".equals(LoginTest.text(a, R.id.tv_cardNumber)) && count(a, R.id.rv_agreement) == 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_cardView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_noCardData).getVisibility());
        screenshot(a, "user_bankcard");
        // The first agreement opens in the PDF viewer and the second in the web view, each with
        // the title and URL from card_reports.
        Class<?>[] opens = {PdfWebViewActivity.class, WebViewActivity.class};
        for (int i = 0; i < 2; i++) {
            JsonObject r = backend.seedList("card_reports").get(i).getAsJsonObject();
            clickRow(a, R.id.rv_agreement, i);
            Intent in = nextStarted();
            assertEquals(opens[i].getName(), in.getComponent().getClassName());
            assertEquals(r.get("name").getAsString(), in.getStringExtra("title"));
            assertEquals(r.get("url").getAsString(), in.getStringExtra("url"));
        }
    }

    @Test
    public void settingsFeedbackAboutUsCustomerServiceAndMessages() throws Exception {
        String p = "13800000071";
        loginAs(p);
        SystemMessageActivity messages = open(SystemMessageActivity.class);
        // The seed holds three system messages, the welcome message first.
        waitFor("the messages", () -> count(messages, R.id.rv_data) == 3);
        assertTrue(row(messages, R.id.rv_data, 0).contains("欢迎使用集鱼"));
        screenshot(messages, "user_messages");
        assertTrue(screenText(open(AboutUsActivity.class)).contains("关于我们"));

        // customer service: a greeting, then one automatic reply with the config's hours and phone
        ChatActivity chat = open(ChatActivity.class);
        // The automatic reply reads the config, so the test waits until it is stored; the greeting
        // is the only row at that point.
        waitFor("the config", () -> AppSPUtils.configData() != null);
        assertEquals(1, count(chat, R.id.rv_chat));
        // An empty message is refused with a toast and adds no row.
        click(chat, R.id.tv_send);
        waitToast("请输入内容");
        type(chat, R.id.et_msg, "提现多久到账？");
        click(chat, R.id.tv_send);
        // One send adds the user's message and the automatic reply, 1 + 2 = 3 rows, and clears the
        // input.
        assertEquals(3, count(chat, R.id.rv_chat));
        assertEquals("", LoginTest.text(chat, R.id.et_msg));
        String reply = row(chat, R.id.rv_chat, 2);
        assertTrue(reply, reply.contains("工作日 09:00-18:00") && reply.contains("400-000-0000"));
        type(chat, R.id.et_msg, "好的");
        click(chat, R.id.tv_send);
        // The second send adds only its own row, so the automatic reply comes once.
        assertEquals(4, count(chat, R.id.rv_chat));
        screenshot(chat, "user_chat");

        FeedbackActivity feedback = open(FeedbackActivity.class);
        // An empty submit is refused with a toast; a filled one thanks the user, finishes the
        // screen and stores the text as the user's first feedback.
        click(feedback, R.id.btn_submit);
        waitToast("请输入您的意见或建议");
        type(feedback, R.id.et_feedback, "希望多一些新人任务");
        click(feedback, R.id.btn_submit);
        waitToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
        assertEquals("希望多一些新人任务", user(p).getAsJsonArray("feedbacks").get(0).getAsJsonObject().get("content").getAsString());

        SettingsActivity settings = open(SettingsActivity.class);
        screenshot(settings, "user_settings");
        // Logging out starts the home screen with FLAG_ACTIVITY_CLEAR_TASK, clears the stored
        // token to an empty string and finishes the settings screen.
        click(settings, R.id.btn_logout);
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", AppSPUtils.userToken());
        assertTrue(settings.isFinishing());
    }
}
