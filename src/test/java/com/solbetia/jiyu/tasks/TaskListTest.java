/*
 * Exercises the task pages against the backend: the make-money, like, welfare and in-progress
 * lists, the task hall's tabs, the flash-sale sessions, the task wall and the make-money hall.
 * Tests that need a task already accepted post it first with call(), using the token loginAs
 * returns, then open or host the page and poll its RecyclerView until the expected rows appear.
 * Some also change backend.seed or a user record mid-test and drive the page to reload. Taps are
 * checked through the next started intent's class and task_id extra, and dialogs and toasts
 * through the text helpers here.
 */
package com.solbetia.jiyu.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solbetia.jiyu.AppTest;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.muser.MyTaskActivity;
import com.solbetia.jiyu.news.fragment.RobTaskFragment;
import com.solbetia.jiyu.news.fragment.TaskHallFragment;
import com.solbetia.jiyu.news.fragment.TaskWallFragment;
import com.solbetia.jiyu.news.ui.AppMakeMoneyUI;
import com.solbetia.jiyu.news.ui.FuLiTaskUI;
import com.solbetia.jiyu.news.ui.HeartMoneyUI;
import com.solbetia.jiyu.news.ui.ProgressTaskUI;
import com.solbetia.jiyu.news.ui.TaskDetailUI;
import com.solbetia.jiyu.ui.fragment.MakeHallFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.List;

/** The task lists, the task hall and its tabs, flash sales, the task wall, the make-money hall. */
public class TaskListTest extends AppTest {

    /** Posts to the stand-in as the app would (form fields), for state a test needs beforehand. */
    static JsonObject call(String path, String... kv) throws Exception {
        StringBuilder q = new StringBuilder();
        // kv holds key, value pairs; only values are URL-encoded, and an odd count fails on the
        // missing value. Example: token, t, id, 105 gives token=t&id=105.
        for (int i = 0; i < kv.length; i += 2) q.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        // The base address comes from the jiyu.server system property, and path is appended with
        // no separator added.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("jiyu.server") + path).openConnection();
        // Writing a body with doOutput set makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.getOutputStream().write(q.toString().getBytes(StandardCharsets.UTF_8));
        // Reads the whole reply as UTF-8 and expects a JSON object at the top.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The user's progress on a task in the stand-in, or null. */
    static JsonObject progress(String phone, int id) {
        JsonObject t = backend.users.get(phone).getAsJsonObject("tasks");
        return t == null ? null : t.getAsJsonObject(String.valueOf(id));
    }

    /** The shown row of the list that holds the text. */
    static View row(RecyclerView rv, String text) {
        // Only laid-out children are searched, so callers scroll first when a row may be off
        // screen.
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Empty when no dialog exists or the latest one is dismissed, so a closed dialog's text is
        // never matched; otherwise all its texts joined with |.
        return d == null || !d.isShowing() ? "" : String.join("|", texts(d.getWindow().getDecorView()));
    }

    /** The text of the last toast (ToastUtils shows its text in a view of its own). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Null with no toast; a toast with its own view is read from that view, otherwise from its
        // plain text.
        return t == null ? null : t.getView() != null ? String.join("|", texts(t.getView())) : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void browseTaskListsWithVipGate() throws Exception {
        // loginAs returns the token that call() needs.
        String phone = "13900000101", token = loginAs(phone);
        // Accepts task 105, so the in-progress page below lists it.
        call("api/tasks/receiveTid", "token", token, "id", "105", "state", "1");
        AppMakeMoneyUI a = open(AppMakeMoneyUI.class);
        RecyclerView rv = a.findViewById(R.id.app_make_app_money_rc1);
        // The first page brings six rows.
        waitFor("page 1", () -> count(rv) == 6);
        screenshot(a, "tasks_app_make_money");
        rv.scrollToPosition(5);
        // Scrolling to the last row loads the next page, two more rows.
        waitFor("page 2 on reaching the end", () -> count(rv) == 8);
        rv.scrollToPosition(0);
        // Back at the top, waits until rows are laid out so row() can find them.
        waitFor("rows laid out", () -> rv.getChildCount() > 2);
        // The VIP-only task offers VIP to a grade-0 user instead of opening.
        row(rv, "理财通会员版").performClick();
        assertTrue(dialogText().contains("会员专享"));
        // The gate starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        row(rv, "趣看点").performClick();
        Intent detail = nextStarted();
        assertEquals(TaskDetailUI.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("task_id", 0));
        // Once VIP ("vip_success"), the same task opens.
        backend.users.get(phone).addProperty("grade", 1);
        EventBusHelper<String> vip = new EventBusHelper<>();
        vip.setEventName("vip_success");
        EventBus.getDefault().post(vip);
        idle(java.time.Duration.ofSeconds(1));
        // The tap is retried inside the poll until the reload lands and the task opens with id
        // 103.
        waitFor("my_data again", () -> {
            row(rv, "理财通会员版").performClick();
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && i.getIntExtra("task_id", 0) == 103;
        });

        RecyclerView heart = open(HeartMoneyUI.class).findViewById(R.id.app_make_app_money_rc1);
        waitFor("like tasks", () -> count(heart) == 3 && texts(heart).contains("店铺收藏"));
        RecyclerView fuli = open(FuLiTaskUI.class).findViewById(R.id.app_progress_task_rc);
        waitFor("brand welfare (level 2)", () -> count(fuli) == 3 && texts(fuli).containsAll(List.of("趣看点", "店铺收藏", "品牌信用卡")));
        ProgressTaskUI p = open(ProgressTaskUI.class);
        RecyclerView doing = p.findViewById(R.id.app_progress_task_rc);
        waitFor("tasks in progress", () -> count(doing) == 1 && texts(doing).contains("云记账"));
        row(doing, "云记账").performClick();
        // The accepted task opens its details with id 105.
        assertEquals(105, nextStarted().getIntExtra("task_id", 0));
        JsonObject visits = backend.users.get(phone).getAsJsonObject("visits");
        // Each list page asked the backend with its own style, which the backend records in the
        // user's visits.
        assertTrue(visits.toString(), visits.has("style1") && visits.has("style3") && visits.has("style4"));
        // its back button says 返回, and a tap on the word goes back
        View back = p.findViewById(R.id.ivLeft);
        assertTrue(texts((View) back.getParent()).contains("返回"));
        // Taps the centre of the back button in window coordinates by dispatching a down and an up
        // to the decor view, so the touch goes through the layout's hit testing and not straight
        // to a click listener.
        int[] at = new int[2];
        back.getLocationInWindow(at);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            p.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + back.getWidth() / 2f, at[1] + back.getHeight() / 2f, 0));
        }
        // Lets the posted click run before checking that the page is finishing.
        idle(java.time.Duration.ofMillis(100));
        assertTrue(p.isFinishing());
    }

    @Test
    public void taskHallTabs() throws Exception {
        String phone = "13900000102";
        // Accepting task 102 gives the in-progress tab its one row.
        call("api/tasks/receiveTid", "token", loginAs(phone), "id", "102", "state", "1");
        FragmentActivity a = host(new TaskHallFragment());
        TabLayout tabs = a.findViewById(R.id.titles);
        assertEquals(6, tabs.getTabCount());
        ViewPager vp = a.findViewById(R.id.view_pager);
        // shownPage gives the pager's current page, and that page's own task list is read.
        RecyclerView newest = shownPage(vp).findViewById(R.id.task_rc);
        waitFor("最新 (category 0)", () -> count(newest) == 5 && texts(newest).contains("消消乐闯关"));
        screenshot(a, "tasks_task_hall");
        tabs.getTabAt(2).select();
        RecyclerView like = shownPage(vp).findViewById(R.id.task_rc);
        waitFor("点赞赚 (category 3)", () -> count(like) == 3 && texts(like).contains("公众号关注"));
        // The last tab lists tasks in progress.
        tabs.getTabAt(5).select();
        RecyclerView doing = shownPage(vp).findViewById(R.id.task_rc);
        waitFor("进行中", () -> count(doing) == 1 && texts(doing).contains("速转浏览器"));
    }

    @Test
    public void flashSaleAndTaskWall() throws Exception {
        String phone = "13900000103";
        loginAs(phone);
        // Today's sessions not yet over, each with its task.
        List<String> shown = new java.util.ArrayList<>();
        // A seed session counts as shown when its start plus end_time, read as hours:minutes, is
        // still ahead: start 10:00 with end_time 02:30 stays until 12:30.
        for (com.google.gson.JsonElement e : backend.seed.getAsJsonArray("rob_sessions")) {
            String[] d = e.getAsJsonObject().get("end_time").getAsString().split(":");
            LocalTime start = LocalTime.parse(e.getAsJsonObject().get("start_time").getAsString());
            // Each shown session adds two texts, its start label and its task, so the row count is
            // half the list.
            if (LocalTime.now().isBefore(start.plusHours(Integer.parseInt(d[0])).plusMinutes(Integer.parseInt(d[1]))))
                shown.addAll(List.of(start.toString() + "场", start.getHour() + "点场限时抢"));
        }
        FragmentActivity a = host(new RobTaskFragment());
        RecyclerView rv = a.findViewById(R.id.app_rob_task_show_rc);
        waitFor("sessions with their tasks", () -> count(rv) == shown.size() / 2 && texts(rv).containsAll(shown));
        screenshot(a, "tasks_rob_task");
        // A session added today shows after pull to refresh, with its countdown (hours, minutes, seconds); the list is not doubled.
        JsonObject session = new JsonObject(), added = backend.seed.getAsJsonArray("tasks").get(0).getAsJsonObject().deepCopy();
        session.addProperty("start_time", "23:00:00");
        // 23:00 plus 00:59 keeps the session shown until 23:59.
        session.addProperty("end_time", "00:59");
        backend.seed.getAsJsonArray("rob_sessions").add(session);
        added.addProperty("id", 9);
        added.addProperty("name", "加场任务");
        added.addProperty("rob_time", "23:00:00");
        backend.seed.getAsJsonArray("tasks").add(added);
        SwipeRefreshLayout srl = a.findViewById(R.id.refreshLayout);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, as a pull would.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
        // Exactly one more row than before shows the refresh replaced the list instead of
        // appending to it.
        waitFor("refreshed", () -> count(rv) == shown.size() / 2 + 1 && texts(rv).containsAll(List.of("23:00场", "加场任务")) && !srl.isRefreshing());
        // The countdown's seconds view holds two digits.
        assertTrue(((android.widget.TextView) row(rv, "23:00场").findViewById(R.id.task_second)).getText().toString().matches("\\d\\d"));
        // The extra session and task are removed from the seed so later tests see it unchanged.
        backend.seed.getAsJsonArray("tasks").remove(added);
        backend.seed.getAsJsonArray("rob_sessions").remove(session);

        FragmentActivity w = host(new TaskWallFragment());
        WebView wv = w.findViewById(R.id.taskwall_wv);
        // The wall loads its page with the user's backend id as uid.
        String url = "http://h5.ybb.example/tasks?uid=" + backend.users.get(phone).get("id").getAsInt();
        waitFor("the task wall page", () -> url.equals(shadowOf(wv).getLastLoadedUrl()));
    }

    @Test
    public void makeHall() throws Exception {
        loginAs("13900000104");
        // The phone-state permission is granted before the hall is hosted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        FragmentActivity a = host(new MakeHallFragment());
        RecyclerView rv = a.findViewById(R.id.fmmakehall_right_rv);
        // The default tab lists five games.
        waitFor("XianWan games", () -> count(rv) == 5 && texts(rv).contains("开心消消"));
        a.findViewById(R.id.fmmakehall_quick_rb).performClick();
        waitFor("快速赚钱 (category 0)", () -> count(rv) == 5 && texts(rv).contains("消消乐闯关"));
        // the tabs show the chosen one
        assertEquals(a.getColor(R.color.app_main), ((android.widget.TextView) a.findViewById(R.id.fmmakehall_quick_rb)).getCurrentTextColor());
        // The unchosen tab keeps the plain text colour.
        assertEquals(a.getColor(R.color.CS_4D4D4D), ((android.widget.TextView) a.findViewById(R.id.fmmakehall_play_rb)).getCurrentTextColor());
        screenshot(a, "tasks_make_hall");
        a.findViewById(R.id.fmmakehall_loan_rb).performClick();
        waitFor("贷款专区", () -> count(rv) == 1 && texts(rv).contains("极速借"));
        row(rv, "极速借").performClick();
        // The loan row opens details for task 401.
        assertEquals(401, nextStarted().getIntExtra("task_id", 0));
        a.findViewById(R.id.fmmakehall_underway_fl).performClick();
        Intent underway = nextStarted();
        assertEquals(MyTaskActivity.class.getName(), underway.getComponent().getClassName());
        // opened from here, it shows the doing tab, also once the profile is loaded
        MyTaskActivity my = open(underway);
        // Waits for the profile load so the tab check covers the state after it.
        waitFor("the profile", () -> my.myInfoData != null);
        assertEquals(View.VISIBLE, my.findViewById(R.id.view_task_doing).getVisibility());
        assertEquals(View.INVISIBLE, my.findViewById(R.id.view_task_finished).getVisibility());
    }
}
