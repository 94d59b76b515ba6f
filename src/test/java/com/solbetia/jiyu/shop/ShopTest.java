/*
 * Robolectric tests drive the shopping screens against the backend from AppTest. They cover the
 * category tabs and their paged goods, the more-goods and sub-category lists, clipboard and typed
 * search, recharge and channel pages, and goods detail with order and share. They also cover
 * share-to-earn and the mall web page with its pay links. Each test opens a screen and waits with
 * waitFor for its asynchronous loads. It then clicks and checks the intent that is started,
 * usually opening it to go one screen deeper. The helpers read the latest toast however it was
 * built, gather shown dialogs by their text and compare an intent's target class.
 */
package com.solbetia.jiyu.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbetia.jiyu.AppTest;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.ui.MallUI;
import com.solbetia.jiyu.ui.activity.GoodsRecommendActivity;
import com.solbetia.jiyu.ui.activity.MoreGoodsActivity;
import com.solbetia.jiyu.ui.activity.SearchActivity;
import com.solbetia.jiyu.ui.activity.ShareDetailActivity;
import com.solbetia.jiyu.ui.activity.ShareEarnActivity;
import com.solbetia.jiyu.ui.activity.ShoppingActivity;
import com.solbetia.jiyu.ui.activity.ShoppingListActivity;
import com.solbetia.jiyu.news.FragmentHostActivity;
import com.solbetia.jiyu.ui.fragment.MakeMoneyFragment;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shopping: categories, search, channels, recharge, goods detail and share, share-to-earn, the mall page. */
public class ShopTest extends AppTest {

    /** The latest toast's text (ToastUtils shows its text in a view of its own). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // A toast without a custom view gives its plain text, and a custom one is read by joining
        // every text in its view. With no toast at all the result is the empty string, so
        // contains() checks wait rather than throw.
        return t == null ? "" : t.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", texts(t.getView()));
    }

    /** The dialogs shown so far that offer a search for the text. */
    static java.util.List<Dialog> prompts(String text) {
        // This filters every dialog ever shown, not just those still showing. The count can
        // therefore prove that a prompt came only once.
        return ShadowDialog.getShownDialogs().stream().filter(d -> texts(d.getWindow().getDecorView()).contains(text)).collect(java.util.stream.Collectors.toList());
    }

    static void assertStarted(Class<?> c, Intent i) {
        // The intent's target class name is compared, not an Intent instance.
        assertEquals(c.getName(), i.getComponent().getClassName());
    }

    /** Tabs from api/pdd/one_opt_get, a tab's goods paged by scrolling, "更多精品" and a sub-category's goods. */
    @Test
    public void categoryTabsPagesAndMoreGoods() throws Exception {
        loginAs("13800000101");
        ShoppingActivity a = open(ShoppingActivity.class);
        TabLayout tabs = a.findViewById(R.id.tab_gank);
        ViewPager vp = a.findViewById(R.id.vp_gank);
        // The wait needs six tabs: five server categories plus 更多精品.
        waitFor("the tabs", () -> tabs.getTabCount() == 6);
        assertEquals("精选", tabs.getTabAt(0).getText());
        assertEquals("更多精品", tabs.getTabAt(5).getText());
        // After the tabs load, getShoppingFirstBean_fifth is expected to hold "5".
        assertEquals("5", AppSPUtils.getShoppingFirstBean_fifth());
        View first = shownPage(vp);
        // Page 1 of the shown tab has six rows.
        waitFor("page 1 of 精选", () -> count(first, R.id.index_hot_rc2) == 6);
        screenshot(a, "shop_shopping");
        ((RecyclerView) first.findViewById(R.id.index_hot_rc2)).smoothScrollToPosition(5);
        // Scrolling to row 5, the last loaded row, must fetch page 2 and raise the count to eight.
        waitFor("page 2 of 精选", () -> count(first, R.id.index_hot_rc2) == 8);

        tabs.getTabAt(1).select();
        RecyclerView baihuo = shownPage(vp).findViewById(R.id.fsp_baihuo_rl);
        // The 百货 tab shows four goods; tapping the first opens its detail with gid 30001.
        waitFor("百货", () -> texts(baihuo).contains("不锈钢保温杯 500ml") && baihuo.getAdapter().getItemCount() == 4);
        baihuo.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertStarted(ShareDetailActivity.class, detail);
        assertEquals("30001", detail.getStringExtra("gid"));
        // 女装 and 男装 open a goods' detail as 百货 does
        int[][] wear = {{2, R.id.fsp_female_rl, 30004}, {3, R.id.fsp_male_rl, 30005}};
        for (int[] w : wear) {
            tabs.getTabAt(w[0]).select();
            RecyclerView rv = shownPage(vp).findViewById(w[1]);
            waitFor("tab " + w[0] + "'s goods", () -> rv.getAdapter().getItemCount() == 3);
            rv.getChildAt(0).performClick();
            Intent d = nextStarted();
            assertStarted(ShareDetailActivity.class, d);
            assertEquals(String.valueOf(w[2]), d.getStringExtra("gid"));
        }

        // Selecting tab 5 starts MoreGoodsActivity instead of showing a page.
        tabs.getTabAt(5).select();
        Intent more = nextStarted();
        assertStarted(MoreGoodsActivity.class, more);
        MoreGoodsActivity m = open(more);
        RecyclerView left = m.findViewById(R.id.mga_rl_left), top = m.findViewById(R.id.sgf_rl_top);
        waitFor("精选's sub-categories and goods", () -> texts(top).contains("坚果") && count(m, R.id.sgf_rl) == 6);
        // The left list holds seven categories, and it starts on 精选 with six goods.
        assertEquals(7, left.getAdapter().getItemCount());
        // Tapping the second left category swaps the top row to 百货's sub-categories.
        left.getChildAt(1).performClick();
        waitFor("百货's sub-categories", () -> texts(top).contains("杯壶"));
        screenshot(m, "shop_more_goods");
        // The second sub-category, 杯壶, opens a list with two goods and its own title.
        top.getChildAt(1).performClick();
        Intent sub = nextStarted();
        assertStarted(ShoppingListActivity.class, sub);
        ShoppingListActivity s = open(sub);
        waitFor("杯壶's goods", () -> count(s, R.id.sla_rl) == 2 && screenText(s).contains("不锈钢保温杯 500ml"));
        assertTrue(screenText(s).contains("杯壶"));
    }

    /** The clipboard prompt opens the search with the copied text; typed search; recharge; a channel's goods. */
    @Test
    public void searchRechargeAndChannels() throws Exception {
        loginAs("13800000102");
        // The clipboard holds 面膜 before the screen opens, so the screen offers a search prompt for
        // it.
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "面膜"));
        ShoppingActivity a = open(ShoppingActivity.class);
        Dialog prompt = prompts("面膜").get(0);
        prompt.findViewById(R.id.toSearch).performClick();
        Intent i = nextStarted();
        assertStarted(SearchActivity.class, i);
        // The copied text reaches the search screen as the text extra.
        assertEquals("面膜", i.getStringExtra("text"));
        SearchActivity s = open(i);
        waitFor("goods found", () -> count(s, R.id.sa_rl) == 2 && screenText(s).contains("保湿补水面膜 20片"));
        screenshot(s, "shop_search");
        EditText et = s.findViewById(R.id.sa_et);
        // A typed keyword replaces the results with three goods.
        et.setText("男士");
        s.findViewById(R.id.sa_tvRight).performClick();
        waitFor("typed search", () -> count(s, R.id.sa_rl) == 3 && screenText(s).contains("男士休闲夹克"));
        // An empty keyword is sent anyway, and the server's missing-keyword message shows as a
        // toast.
        et.setText("");
        s.findViewById(R.id.sa_tvRight).performClick();
        waitFor("empty search refused", () -> toast().contains("缺少参数keyword"));
        // The same clipboard text is not offered again.
        open(ShoppingActivity.class);
        // Opening the screen again with the same clipboard text must not show another prompt, so
        // the total stays at one.
        assertEquals(1, prompts("面膜").size());

        a.findViewById(R.id.to_sfc_chongzhi).performClick();
        Intent web = nextStarted();
        assertStarted(WebViewActivity.class, web);
        // Recharge opens a fixed web page.
        assertEquals("https://h5.shopweb.example/recharge.html", web.getStringExtra("url"));

        a.findViewById(R.id.to_sfc_baoyou).performClick();
        Intent ch = nextStarted();
        // The 9.9 channel passes channel_type 0.
        assertEquals("0", ch.getStringExtra("channel_type"));
        GoodsRecommendActivity g = open(ch);
        waitFor("9.9包邮 page 1", () -> count(g, R.id.gra_rl) == 6);
        assertEquals("9.9包邮", text(g, R.id.tvTitle));
        ((RecyclerView) g.findViewById(R.id.gra_rl)).smoothScrollToPosition(5);
        // Scrolling to row 5 loads page 2, which adds one good for seven in all.
        waitFor("9.9包邮 page 2", () -> count(g, R.id.gra_rl) == 7 && screenText(g).contains("手机快充数据线"));
    }

    /** Detail, the user's order link, the VIP offer for a normal user and the share sheet for a VIP. */
    @Test
    public void goodsDetailOrderAndShare() throws Exception {
        // backend.login returns the user object. Its id is the pid expected in the order and share
        // links.
        String phone = "13800000103", id = backend.login(phone).get("id").getAsString();
        loginAs(phone);
        // The reward_money extra is what shows as 分享赚6.80元.
        ShareDetailActivity d = open(new Intent(RuntimeEnvironment.getApplication(), ShareDetailActivity.class)
                .putExtra("gid", "30007").putExtra("reward_money", "6.80"));
        waitFor("the detail", () -> screenText(d).contains("无线蓝牙耳机"));
        String shown = screenText(d);
        // The detail must show the prices, the coupon, the sold count and the reward.
        for (String t : new String[]{"99.00", "199.00", "30.00", "已拼1.5万件", "分享赚6.80元"}) assertTrue(t, shown.contains(t));
        screenshot(d, "shop_share_detail");
        Intent[] web = new Intent[1];
        // The order button is clicked again on each check until a page starts.
        waitFor("the order link", () -> {
            d.findViewById(R.id.sda_tv_order).performClick();
            return (web[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        // The order link carries the goods id and the user's id as pid.
        assertEquals("https://h5.shopweb.example/goods.html?goods_id=30007&pid=" + id, web[0].getStringExtra("url"));

        d.findViewById(R.id.sda_tv_share).performClick();
        // A normal user pressing share gets the VIP offer dialog instead of a share sheet.
        waitFor("the VIP offer", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("领2.26元"));

        // Setting grade 1 on the backend user makes the next share press open the chooser.
        backend.users.get(phone).addProperty("grade", 1);
        installShareApp();
        d.findViewById(R.id.sda_tv_share).performClick();
        Intent chooser = nextStarted();
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the goods name and contains the share link with goods id and
        // pid.
        assertTrue(text, text.startsWith("无线蓝牙耳机") && text.contains("share.html?goods_id=30007&pid=" + id));

        ShareDetailActivity none = open(new Intent(RuntimeEnvironment.getApplication(), ShareDetailActivity.class).putExtra("gid", "1"));
        // An unknown gid shows the server's not-found toast and hides the bottom-right buttons.
        waitFor("unknown goods refused", () -> toast().contains("商品不存在"));
        assertEquals(View.GONE, none.findViewById(R.id.sda_ll_bottom_right).getVisibility());
    }

    /** The id-8 banner opens its page; share-to-earn goods paged when the scroll view reaches the bottom; a tap opens the detail with the reward. */
    @Test
    public void shareEarnPages() throws Exception {
        // This test does not log in.
        ShareEarnActivity s = open(ShareEarnActivity.class);
        // The banner's ViewPager is its first child, and its adapter is filled only after the
        // banner data loads.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) s.findViewById(R.id.sea_banner)).getChildAt(0);
        waitFor("page 1 and the banner", () -> count(s, R.id.sea_rl) == 6 && banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        shownPage(banner).performClick();
        // Tapping the shown banner page opens a web page under the share path.
        assertTrue(nextStarted().getStringExtra("url").startsWith("https://h5.shopweb.example/share/"));
        screenshot(s, "shop_share_earn");
        NestedScrollView sv = s.findViewById(R.id.sea_scrollview);
        // This scrolls to the last position, the content height minus the viewport height. For
        // example, content 3000 px high in a 1000 px view scrolls to 2000.
        sv.scrollTo(0, sv.getChildAt(0).getMeasuredHeight() - sv.getMeasuredHeight());
        // Reaching the bottom loads page 2, which adds four goods for ten in all.
        waitFor("page 2", () -> count(s, R.id.sea_rl) == 10);
        ((RecyclerView) s.findViewById(R.id.sea_rl)).getChildAt(0).performClick();
        Intent d = nextStarted();
        assertStarted(ShareDetailActivity.class, d);
        assertEquals("30001", d.getStringExtra("gid"));
        // The row's reward is passed on as reward_money.
        assertEquals("3.50", d.getStringExtra("reward_money"));
    }

    /** The mall page (MallUI, which nothing in the app opens, and MakeMoneyFragment) and its pay links. */
    @Test
    public void mallPageAndPayLinks() {
        // The expected mall url carries the user's id as uid.
        String phone = "13800000104", site = "https://h5.shopweb.example/mall/index.html?uid=" + backend.login(phone).get("id").getAsString();
        loginAs(phone);
        MallUI m = open(MallUI.class);
        WebView wv = m.findViewById(R.id.mall_webview);
        waitFor("the mall page", () -> site.equals(shadowOf(wv).getLastLoadedUrl()));
        for (String url : new String[]{"weixin://wap/pay?prepayid=7", "alipays://platformapi/startApp?appId=1"}) {
            // For the weixin and alipays schemes, the WebViewClient must take over the load by
            // returning true. It then starts an ACTION_VIEW intent carrying the same url.
            assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, url));
            Intent pay = nextStarted();
            assertEquals(Intent.ACTION_VIEW, pay.getAction());
            assertEquals(url, pay.getDataString());
        }
        // the make-money page, as the home screen opens it on the task details' event
        FragmentHostActivity.open(m, MakeMoneyFragment.class);
        // FragmentHostActivity.open starts a host for MakeMoneyFragment. Opened, that host must
        // load the same mall url into its web view.
        FragmentHostActivity host = open(nextStarted());
        WebView fw = host.findViewById(R.id.mall_webview);
        waitFor("the fragment's mall page", () -> site.equals(shadowOf(fw).getLastLoadedUrl()));
    }
}
