/*
 * Robolectric tests drive HomeActivity against the backend object inherited from AppTest. They
 * seed or edit its JSON users and lists, then check the screen, the activities started and the
 * dialogs shown. Each test logs in or stays logged out and opens the home screen. It then waits
 * with waitFor for the asynchronous loads before it clicks and asserts. The shared helpers trigger
 * the refresh listener through reflection, find a view in the newest showing dialog, and run the
 * SMS login screen step by step. Another helper picks the JSON object with the largest numeric
 * field. The countdown test empties the shared session list and restores it afterwards.
 */
package com.solbetia.jiyu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solbetia.jiyu.AppTest;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.muser.LoginBySMSCodeActivity;
import com.solbetia.jiyu.news.HomeActivity;
import com.solbetia.jiyu.news.ui.MallUI;
import com.solbetia.jiyu.utils.AppSPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** The tab host, the home page, the invite tab and the shopping tab. */
public class HomeTest extends AppTest {

    /**
     * These are the tab button ids in the order the tests index them. The logged-out test expects
     * index 0 alone to be visible, and the logged-in tests expect all four.
     */
    static final int[] TABS = {R.id.home_tab_home, R.id.home_tab_invite, R.id.home_tab_shop, R.id.home_tab_mine};

    /** Pulls the home page down, as the user refreshes it. */
    static void refresh(Activity a) throws Exception {
        // The refresh listener is held in a private field of SwipeRefreshLayout, so it is read by
        // reflection and onRefresh is called directly, skipping the pull gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(R.id.refreshLayout))).onRefresh();
    }

    /** The view in the latest showing dialog that has it (the pages may open their loading dialogs after it). */
    static View dialogView(int id) {
        // The one-element array lets the lambda hand the found view back out, because a lambda
        // cannot assign a local variable.
        View[] v = new View[1];
        waitFor("a dialog with its view", () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // The loop walks from the newest shown dialog backwards. It takes the first one that
            // is still showing and holds the id. The assignment inside the condition stores the
            // match, so a loading dialog opened later, which lacks the id, is passed over.
            for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing() && (v[0] = shown.get(i).findViewById(id)) != null) return true;
            return false;
        });
        return v[0];
    }

    @Test
    public void loggedOutTheHomePageShowsItsListsAndAsksForTheLogin() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        // Logged out, the pager holds a single page and only the first tab button is visible.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.home_vp)).getAdapter().getCount());
        for (int i = 0; i < 4; i++) assertEquals(i == 0 ? View.VISIBLE : View.GONE, home.findViewById(TABS[i]).getVisibility());
        // the login red packet is offered once
        View get = dialogView(R.id.new_user_redpackage_get);
        // By the time the red-packet offer shows, its stored flag is already set. The second open
        // at the end of this test depends on that flag to show no dialog.
        assertTrue(AppSPUtils.getLoginRedPackage());

        // The wait needs three notices in the vertical scroller, four picks, four hot tasks and
        // thirteen rows in the second hot list, all loaded together.
        waitFor("the notices, picks and hot tasks", () -> ((ViewGroup) home.findViewById(R.id.vertical_scroll_layout)).getChildCount() == 3
                && count(home, R.id.index_jinxuan_rc) == 4 && count(home, R.id.index_hot_rc) == 4 && count(home, R.id.index_hot_rc2) == 13);
        String text = screenText(home);
        assertTrue(text, text.contains("新人登录即领现金红包"));
        // daily picks: richest reward first; hot tasks: most takers first
        JsonArray tasks = backend.seedList("tasks");
        // maxBy finds the seeded task with the richest vip_money_reward and the one with the
        // highest random_num. Both names must be on screen, which is how the ordering of picks and
        // hot tasks is checked.
        assertTrue(text, text.contains(maxBy(tasks, "vip_money_reward").get("name").getAsString()));
        assertTrue(text, text.contains(maxBy(tasks, "random_num").get("name").getAsString()));
        // While logged out the ad-wall list stays empty; the logged-in test expects four rows
        // there.
        assertEquals(0, count(home, R.id.index_hot_rc3));
        ViewPager banner = find(home.findViewById(R.id.mzbanner), ViewPager.class);
        // The banner's inner ViewPager is found by searching the banner's view tree, and it must
        // hold three pages.
        assertEquals(3, banner.getAdapter().getCount());
        screenshot(home, "home_home_loggedout");

        // Each entry that needs an account opens the SMS login screen instead of its own target.
        // This holds for the red-packet button, the app-money entry and the first pick.
        get.performClick();
        assertEquals(LoginBySMSCodeActivity.class.getName(), started());
        home.findViewById(R.id.to_app_make_money).performClick();
        assertEquals(LoginBySMSCodeActivity.class.getName(), started());
        ((RecyclerView) home.findViewById(R.id.index_jinxuan_rc)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LoginBySMSCodeActivity.class.getName(), started());

        // The dialog record is cleared before a second home screen opens. Idling for one second
        // lets any delayed dialog appear, so a null latest dialog proves the offer did not come
        // again.
        ShadowDialog.reset();
        open(HomeActivity.class);
        idle(java.time.Duration.ofSeconds(1));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void loggedInTheHomePageOpensTheOtherScreens() throws Exception {
        String token = loginAs("13700000002");
        // userByToken returns the user the backend holds for this token. The test edits that
        // object, setting created_at eight days back in the format yyyy-MM-dd HH:mm:ss.
        JsonObject u = backend.userByToken(token);
        // the new-user days are over, so the newcomer entry shows
        u.addProperty("created_at", java.time.LocalDateTime.now().minusDays(8).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        HomeActivity home = open(HomeActivity.class);
        // Four ad-wall rows show only when logged in. The newcomer entry must be visible because
        // the account is now eight days old.
        waitFor("the ad wall, picks and the newcomer entry", () -> count(home, R.id.index_hot_rc3) == 4 && count(home, R.id.index_jinxuan_rc) == 4
                && home.findViewById(R.id.to_new_user_task_ui).getVisibility() == View.VISIBLE);
        // Opening the home screen while logged in must record last_login on the user.
        assertTrue(u.has("last_login"));
        // The short name of the first seeded ad must appear on screen.
        assertTrue(screenText(home).contains(backend.seedList("xianwan_ads").get(0).getAsJsonObject().get("adnamecut").getAsString()));
        screenshot(home, "home_home");

        // the richest pick is a VIP task: a normal user is asked to open VIP; the next opens its detail
        RecyclerView picks = home.findViewById(R.id.index_jinxuan_rc);
        // The first pick opens a dialog; its poster is clicked to reach the VIP screen.
        picks.findViewHolderForAdapterPosition(0).itemView.performClick();
        dialogView(R.id.big_poster).performClick();
        assertEquals("com.solbetia.jiyu.news.ui.OpenVipUI", started());
        picks.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals("com.solbetia.jiyu.news.ui.TaskDetailUI", detail.getComponent().getClassName());
        // The second pick opens TaskDetailUI, and the test expects task_id 401 as an int extra.
        assertEquals(401, detail.getIntExtra("task_id", 0));

        // Each pair holds a view id name and the expected target class. The class is relative to
        // com.solbetia.jiyu unless it already starts with com., as the game center class does.
        String[][] buttons = {{"to_kefu_ui", "news.ChatActivity"}, {"to_open_vip_ui", "ui.activity.NewOpenVipUI"},
                {"to_fuli_task_ui", "news.ui.FuLiTaskUI"}, {"to_share", "news.ui.InviteUI"}, {"to_invite_make_money", "news.ui.InviteUI"},
                {"toYouHuiJuan", "ui.activity.DiscountMainActivity"}, {"toJinCai", "views.web.WebViewActivity"},
                {"to_new_user_task_ui", "ui.activity.HundredWelfareActivity"}, {"to_progress_task_ui", "news.ui.ProgressTaskUI"},
                {"to_heart_make_money", "news.ui.HeartMoneyUI"}, {"to_share_make_money", "ui.activity.ShareEarnActivity"},
                {"to_read_make_money", "news.ui.ReadMoneyUI"}, {"to_app_make_money", "news.ui.AppMakeMoneyUI"},
                {"toDuoBao", "news.DuoBaoUI"}, {"toYuLe", "com.vallavan.lib.leto.stub.GameCenterActivity"}};
        for (String[] b : buttons) {
            // getIdentifier turns the id name into its resource id at run time, which lets the
            // table hold plain strings.
            home.findViewById(home.getResources().getIdentifier(b[0], "id", home.getPackageName())).performClick();
            Intent i = nextStarted();
            // The id name is the assertion message, so a failure names the button that went to the
            // wrong screen.
            assertEquals(b[0], b[1].startsWith("com.") ? b[1] : "com.solbetia.jiyu." + b[1], i.getComponent().getClassName());
            // the game page gets the token over https
            if (b[0].equals("toJinCai")) assertEquals("https://h5.example/jiyu/gameUI.html?token=" + token, i.getStringExtra("url"));
            // Besides the url check for toJinCai, the 夺宝 entry must pass its page title as an
            // extra.
            if (b[0].equals("toDuoBao")) assertEquals("金币夺宝", i.getStringExtra("title"));
        }
    }

    @Test
    public void theGrabTaskCountdownFollowsTheSessions() {
        loginAs("13700000003");
        // The test edits the backend's own session array, so a deep copy is taken first and put
        // back in finally, leaving the other tests the seeded sessions.
        JsonArray sessions = backend.seed.getAsJsonArray("rob_sessions");
        JsonArray saved = sessions.deepCopy();
        try {
            while (sessions.size() > 0) sessions.remove(0);
            // A single session running from midnight to 23:59 spans almost the whole day. The open
            // screen must therefore count down to its end, showing two-digit seconds.
            sessions.add(JsonParser.parseString("{\"start_time\":\"00:00:00\",\"end_time\":\"23:59\"}"));
            HomeActivity open = open(HomeActivity.class);
            TextView desc = open.findViewById(R.id.task_rob_desc), second = open.findViewById(R.id.task_second);
            waitFor("the session's end countdown", () -> desc.getText().toString().equals("距本场结束") && second.getText().toString().matches("\\d\\d"));
            // With the list empty again, a freshly opened home screen must show the no-session
            // text.
            sessions.remove(0);
            HomeActivity none = open(HomeActivity.class);
            waitFor("no session", () -> ((TextView) none.findViewById(R.id.task_rob_desc)).getText().toString().equals("暂无场次"));
        } finally {
            while (sessions.size() > 0) sessions.remove(0);
            sessions.addAll(saved);
        }
    }

    @Test
    public void aNewUserTakesTheRedPacketsAfterLoggingIn() throws Exception {
        String phone = "13700000004";
        // The inviter's account is created first, then the new user's inviter field is set to that
        // phone.
        backend.login("13700000099");
        backend.login(phone).addProperty("inviter", "13700000099");
        // The permissions are granted up front. buildActivity().setup() keeps the controller, so
        // that newIntent can later deliver the login's intent to this same instance.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<HomeActivity> page = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = page.get();
        // The new-user offer's button starts the login screen, which is opened from the started
        // intent.
        dialogView(R.id.new_user_redpackage_get).performClick();
        LoginBySMSCodeActivity login = open(nextStarted());
        // logIn returns the intent the login screen starts for the home screen; it is delivered
        // below.
        Intent again = logIn(login, phone);
        // the friend's invite: the new-user packet, then the friend's help packet
        View take = dialogView(R.id.btn_confirm);
        // Both the take button and the close button of the packet dialog must be on screen.
        assertOnScreen(take);
        assertOnScreen(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        screenshot(ShadowDialog.getLatestDialog(), "home_new_user_packet");
        // one home screen (singleTask): the system hands the login's intent to the open home, which takes the logged-in tabs
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, home.getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        // newIntent hands the intent to the existing instance, as the system does for a singleTask
        // activity. Afterwards the pager holds four pages and every tab shows.
        page.newIntent(again);
        assertEquals(4, ((ViewPager) home.findViewById(R.id.home_vp)).getAdapter().getCount());
        for (int tab : TABS) assertEquals(View.VISIBLE, home.findViewById(tab).getVisibility());
        // The dialog's context is unwrapped through ContextWrapper layers down to an Activity.
        // This proves the packet dialog belongs to the home screen and not to the login screen.
        android.content.Context owner = take.getContext();
        while (!(owner instanceof Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
        assertEquals(home, owner);
        // Taking the new-user packet leads to the friend's help poster, and clicking that poster
        // claims the second packet.
        take.performClick();
        dialogView(R.id.big_poster).performClick();
        JsonObject u = backend.users.get(phone);
        // The wait ends once the help benefit is recorded. The expected totals are then welfare 2
        // and money 1.50.
        waitFor("both packets", () -> u.getAsJsonObject("benefits").has("help"));
        assertEquals(2, u.getAsJsonObject("benefits").get("welfare").getAsInt());
        assertEquals("1.50", u.get("money").getAsString());
        // Both lists must have loaded, four rows each, after the logged-in tabs arrive.
        waitFor("the home page's lists, loaded once", () -> count(home, R.id.index_jinxuan_rc) == 4 && count(home, R.id.index_hot_rc3) == 4);
        // back from it leaves the app: the login screen is gone
        home.getOnBackPressedDispatcher().onBackPressed();
        // One back press must finish both the home screen and the login screen behind it.
        assertTrue(login.isFinishing() && home.isFinishing());
        // they come once: logging in again offers none
        ShadowDialog.reset();
        // Logging in again after clearing the dialog record must show no dialog with a take
        // button, and the money must stay at 1.50.
        logIn(open(LoginBySMSCodeActivity.class), phone);
        idle(java.time.Duration.ofSeconds(1));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d == null || d.findViewById(R.id.btn_confirm) == null);
        assertEquals("1.50", u.get("money").getAsString());
    }

    @Test
    public void theHostShowsTheUsersTabsAndAnswersTheirEvents() throws Exception {
        String phone = "13700000005";
        loginAs(phone);
        // The welfare benefit is set before the home screen opens, so the first load already sees
        // an untaken withdrawal.
        JsonObject u = backend.users.get(phone), ben = new JsonObject();
        ben.addProperty("welfare", 2);
        u.add("benefits", ben);
        HomeActivity home = open(HomeActivity.class);
        ViewPager vp = home.findViewById(R.id.home_vp);
        assertEquals(4, vp.getAdapter().getCount());
        for (int tab : TABS) assertEquals(View.VISIBLE, home.findViewById(tab).getVisibility());
        // a taken, not yet withdrawn red packet shows on the tabs
        View badge = home.findViewById(R.id.home_red_package);
        waitFor("the red packet", () -> badge.getVisibility() == View.VISIBLE);

        // The job entry moves the pager to page 3.
        home.findViewById(R.id.to_job_task_fragment).performClick();
        assertEquals(3, vp.getCurrentItem());
        // The test expects that destroying a MallUI brings the home pager back to page 0.
        Robolectric.buildActivity(MallUI.class).setup().destroy();
        assertEquals(0, vp.getCurrentItem());
        home.findViewById(R.id.home_tab_invite).performClick();
        assertEquals(1, vp.getCurrentItem());
        // 火爆任务's 更多 > opens the task hall
        home.findViewById(R.id.to_more_task_ui).performClick();
        // More opens the task hall, which must show six tabs and then the newest tasks.
        Activity hall = open(nextStarted());
        assertEquals(6, ((com.google.android.material.tabs.TabLayout) hall.findViewById(R.id.titles)).getTabCount());
        waitFor("the newest tasks", () -> texts(hall.findViewById(R.id.view_pager)).contains("消消乐闯关"));

        // after a withdrawal the red packet goes
        u.addProperty("withdrawal", "1.00");
        // After a withdrawal is recorded, the pull-to-refresh must reload the user so that the
        // badge hides.
        refresh(home);
        waitFor("the red packet to go", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void theInviteTabSharesTheUsersInviteCode() throws Exception {
        String phone = "13700000006";
        loginAs(phone);
        installShareApp();
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.home_tab_invite).performClick();
        WebView web = home.findViewById(R.id.share_webview);
        // The invite tab loads a fixed page over plain http.
        assertEquals("http://h5.app.example/jiyuapp/index.html", shadowOf(web).getLastLoadedUrl());
        // Opening the tab must record a visit on the user in the backend.
        waitFor("the visit record", () -> backend.users.get(phone).has("visits"));
        screenshot(home, "home_invite");

        // the page's share button calls the bridge once the invite code is in
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // The bridge registered under the name android is held only as an Object, so showShareUI
        // is invoked by reflection.
        Intent[] started = new Intent[1];
        // The bridge is called again on every check until some activity is started, because the
        // share only goes out once the invite code has arrived.
        waitFor("the share sheet", () -> {
            try {
                bridge.getClass().getMethod("showShareUI").invoke(bridge);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            return (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        Intent chooser = started[0];
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent under EXTRA_INTENT. Its text must end with the
        // user's invite code.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("inviteCode=" + backend.users.get(phone).get("invite_code").getAsString()));
    }

    @Test
    public void theShoppingTabHoldsTheCategoriesAndGoods() throws Exception {
        loginAs("13700000007");
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.home_tab_shop).performClick();
        com.google.android.material.tabs.TabLayout tabs = home.findViewById(R.id.tab_gank);
        // Six category tabs are expected.
        waitFor("the categories", () -> tabs.getTabCount() == 6);
        JsonArray opts = backend.seedList("shop_opts");
        assertEquals(opts.get(0).getAsJsonObject().get("opt_name").getAsString(), tabs.getTabAt(0).getText().toString());
        // Tab 5 is the fixed 更多精品 entry, not a server category.
        assertEquals("更多精品", tabs.getTabAt(5).getText().toString());
        // The first category's opt_id must be stored through AppSPUtils.
        assertEquals(opts.get(0).getAsJsonObject().get("opt_id").getAsString(), AppSPUtils.getShoppingFirstBean_first());
        String first = backend.seedList("shop_goods").get(0).getAsJsonObject().get("goods_name").getAsString();
        waitFor("the first category's goods", () -> screenText(home).contains(first));
        screenshot(home, "home_shopping");

        // The 9.9 entry opens the recommend screen with its title and channel_type 0.
        home.findViewById(R.id.to_sfc_baoyou).performClick();
        Intent goods = nextStarted();
        assertEquals("com.solbetia.jiyu.ui.activity.GoodsRecommendActivity", goods.getComponent().getClassName());
        assertEquals("9.9包邮", goods.getStringExtra("title"));
        assertEquals("0", goods.getStringExtra("channel_type"));
        home.findViewById(R.id.fsp_et_search).performClick();
        assertEquals("com.solbetia.jiyu.ui.activity.SearchActivity", started());
        ((ViewPager) home.findViewById(R.id.vp_gank)).setCurrentItem(5);
        // Swiping the pager to index 5, the 更多精品 tab, starts MoreGoodsActivity instead of showing
        // a page.
        assertEquals("com.solbetia.jiyu.ui.activity.MoreGoodsActivity", started());
    }

    /** Logs in on the SMS login screen that the app opened, as the user does. */
    static Intent logIn(LoginBySMSCodeActivity login, String phone) throws Exception {
        // The private isGetPermission flag is read by reflection, and typing waits until it turns
        // true.
        Field granted = LoginBySMSCodeActivity.class.getDeclaredField("isGetPermission");
        granted.setAccessible(true);
        waitFor("the permission check", () -> {
            try {
                return granted.getBoolean(login);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // After the phone is typed, asking for a code must make the backend issue one and disable
        // the get-code button.
        login.findViewById(R.id.tv_getCode).performClick();
        waitFor("the SMS code", () -> backend.smsCodes.containsKey(phone) && !login.findViewById(R.id.tv_getCode).isEnabled());
        ((EditText) login.findViewById(R.id.et_code)).setText(backend.smsCodes.get(phone));
        ((CheckBox) login.findViewById(R.id.checkBox_agreement)).setChecked(true);
        // The code the backend issued is typed and the agreement box ticked before logging in. The
        // started intent must target HomeActivity, and it is returned for the caller to deliver.
        login.findViewById(R.id.btn_login).performClick();
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /**
     * Returns the object with the largest numeric value under key. The comparison is strict, so
     * the first one wins ties: values 3, 7, 7 return the first 7. An empty array returns null, and
     * every element must be an object holding key.
     */
    static JsonObject maxBy(JsonArray a, String key) {
        JsonObject best = null;
        for (int i = 0; i < a.size(); i++) {
            JsonObject o = a.get(i).getAsJsonObject();
            if (best == null || o.get(key).getAsDouble() > best.get(key).getAsDouble()) best = o;
        }
        return best;
    }

    /**
     * Searches v and then its descendants depth-first for the first view of class c, checking a
     * parent before its children. Returns null when nothing matches.
     */
    static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), c);
                if (t != null) return t;
            }
        return null;
    }
}
