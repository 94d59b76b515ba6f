/*
 * Tests for the Leto game SDK as the app uses it. One opens the game centre from the home page and
 * has the platform's coin requests credited to the logged-in user in the backend. Another checks
 * the SDK's state after the application starts, where every ad load fails for lack of fill. The
 * third lays out FeedAdView in its loading state, in the normal and the full-screen form.
 */
package com.solbetia.jiyu.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnefen.game.base.be.AdConst;
import com.pelnefen.game.base.be.AdManager;
import com.pelnefen.game.base.be.AdPreloader;
import com.pelnefen.game.base.be.bean.AdConfig;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.SdkConfig;
import com.solbetia.jiyu.AppTest;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.HomeActivity;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.api.adext.FeedAd;
import com.vallavan.lib.leto.api.adext.FeedAdView;
import com.vallavan.lib.leto.mgc.thirdparty.MintageResult;
import com.vallavan.lib.leto.stub.GameCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The game centre from the home page, its coin minting, the SDK's start and its ads on no fill. */
public class LetoTest extends AppTest {

    @Test
    public void gameCentreMintsCoinsForTheUser() {
        String phone = "13800013001";
        loginAs(phone);
        // Starts the user at 20 coins, so crediting 50 should bring the total to 70.
        backend.users.get(phone).addProperty("gold_coin", 20);
        HomeActivity h = open(HomeActivity.class);
        idle(Duration.ofSeconds(1));
        h.findViewById(R.id.toYuLe).performClick();
        assertEquals(GameCenterActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the platform asks for 50 coins, as it would after a game
        MintageResult[] answer = new MintageResult[1];
        // answer[0] is read straight after the call, so the result callback must have run before
        // requestCoins returns. The backend's balance changes later, which is why it is waited
        // for.
        Leto.getInstance().requestCoins(h, 50, result -> answer[0] = result);
        assertEquals(0, answer[0].getErrCode());
        assertEquals(50, answer[0].getCoin());
        waitFor("the coins", () -> backend.users.get(phone).get("gold_coin").getAsInt() == 70);

        // a count the stand-in refuses credits nothing
        Leto.getInstance().requestCoins(h, 0, result -> answer[0] = result);
        idle(Duration.ofSeconds(1));
        assertEquals(70, backend.users.get(phone).get("gold_coin").getAsInt());
    }

    @Test
    public void sdkStartsWithTheAppAndItsAdsFindNoFill() {
        // App.onCreate ran LetoCore.init: the ad config is loaded and the preloader set up with it
        assertTrue(AdManager.getInstance().isConfigLoaded());
        assertTrue(SdkConfig.isThirdpartyToast());
        AdPreloader p = AdPreloader.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(p.isFeedConfigured());
        AdConfig feed = AdManager.getInstance().getAdConfigs(AdConst.AD_TYPE_FEED).get(0);
        // The six-second idle lets the preloader's load attempts finish and fail before the
        // checks.
        idle(Duration.ofSeconds(6));

        // every load failed with no fill: nothing to hand out, and asking again loads again
        ShadowLog.clear();
        assertNull(p.getFeedAd(feed, p.getFeedSizeDp()));
        idle(Duration.ofSeconds(1));
        // The failure must be logged under AdPreloader.TAG with a message ending in "ad load
        // failed: 1004 no fill".
        assertTrue(ShadowLog.getLogsForTag(AdPreloader.TAG).stream().anyMatch(l -> l.msg.endsWith("ad load failed: 1004 no fill")));
        assertNull(p.getInterstitialAd(AdManager.getInstance().getAdConfigs(AdConst.AD_TYPE_INTERSTITIAL).get(0)));
        assertFalse(AdPreloader.isInterstitialPreloaded());
        assertFalse(AdPreloader.isVideoPreloaded(false));
    }

    @Test
    public void feedAdViewWaitsForAnAdThatDoesNotCome() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FeedAdView v = (FeedAdView) LayoutInflater.from(a).inflate(R.layout.leto_feed_ad_view, null);
        FeedAd.FeedParams params = new FeedAd.FeedParams();
        params.buttonColor = "#FF9500";
        // Type 0 with a button colour gives the normal layout. While no ad has come, the action
        // text reads "加载中..." and the loading indicator shows.
        v.initView(0, params);
        a.setContentView(v);
        TextView action = v.findViewById(R.id.leto_action);
        assertEquals("加载中...", action.getText().toString());
        assertEquals(View.VISIBLE, action.getVisibility());
        // sized from the preloader, plus the 6dp border
        Point size = AdPreloader.getInstance(a).getFeedSize();
        FrameLayout border = v.findViewById(R.id.leto_border_container);
        // The border width is the preloader's feed width in pixels plus 6dp converted to pixels.
        // At density 2 a 300 px feed would give 312.
        assertEquals(size.x + DensityUtil.dip2px(a, 6), border.getLayoutParams().width);
        assertEquals(View.VISIBLE, v.findViewById(R.id.leto_loading_indicator).getVisibility());
        idle(Duration.ofSeconds(1));
        screenshot(a, "welfare_leto_feed_ad");
        // After removeFromSuperview the view has no parent.
        v.removeFromSuperview();
        assertNull(v.getParent());

        FeedAdView full = (FeedAdView) LayoutInflater.from(a).inflate(R.layout.leto_feed_ad_view, null);
        FeedAd.FeedParams fp = new FeedAd.FeedParams();
        fp.fullScreen = true;
        fp.height = 600;
        // Full-screen params hide the action and the border. initView also sets buttonHidden on
        // the passed params, which the last assertion reads.
        full.initView(1, fp);
        assertEquals(View.GONE, full.findViewById(R.id.leto_action).getVisibility());
        assertEquals(View.GONE, full.findViewById(R.id.leto_border).getVisibility());
        assertTrue(fp.buttonHidden);
    }
}
