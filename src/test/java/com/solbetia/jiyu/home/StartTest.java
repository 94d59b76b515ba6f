/*
 * Tests which screen StartActivity opens from a launcher intent, depending on whether the guide
 * was done, the official channel's versionCode in the backend's seed data and whether the server
 * answers at all. Each test opens the launcher intent and follows nextStarted to the Activity it
 * starts. The @After hook sets the official channel back to 1000, so a version lowered by one test
 * does not carry into the next.
 */
package com.solbetia.jiyu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solbetia.jiyu.AppTest;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.news.GuidActivity;
import com.solbetia.jiyu.news.HomeActivity;
import com.solbetia.jiyu.news.SplashUI;
import com.solbetia.jiyu.news.StartActivity;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.vestbag.job.JobLoginActivity;
import com.solbetia.jiyu.vestbag.job.JobMainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start from the launcher to the home screen or the job skin. */
public class StartTest extends AppTest {

    /** StartActivity as the launcher starts it. */
    public static Intent launcher() {
        // ACTION_MAIN with CATEGORY_LAUNCHER, so StartActivity sees the same intent a tap on the
        // app icon gives it.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
    }

    /**
     * Changes the backend's seed data in place, so only launches opened after the call see the new
     * version.
     */
    private static void setChannelVersion(String code) {
        for (JsonElement e : backend.seed.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("name").getAsString().equals("official")) c.addProperty("versionCode", code);
        }
    }

    @After
    public void restore() {
        setChannelVersion("1000");
    }

    @Test
    public void firstLaunchShowsTheGuideThenHome() throws Exception {
        StartActivity start = open(launcher());
        // The first launch goes to the guide and has already recorded the data as initialised by
        // then.
        Intent guideIntent = nextStarted();
        assertEquals(GuidActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(AppSPUtils.isInitedData());
        waitFor("the start screen to close", start::isFinishing);

        GuidActivity guide = open(guideIntent);
        screenshot(guide, "home_guide");
        ViewPager vp = guide.findViewById(R.id.guid_vp);
        // The guide has three pages; clicking the shown page moves the pager on, and the click on
        // the last page starts HomeActivity and finishes the guide.
        for (int i = 0; i < 3; i++) {
            assertEquals(i, vp.getCurrentItem());
            shownPage(vp).performClick();
        }
        assertEquals(HomeActivity.class.getName(), started());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchGoesThroughTheSplashAd() {
        // Marks the guide as done, so StartActivity skips it and goes to SplashUI instead.
        AppSPUtils.saveInitData(true);
        open(launcher());
        Intent splash = nextStarted();
        assertEquals(SplashUI.class.getName(), splash.getComponent().getClassName());
        SplashUI ui = open(splash);
        // the splash ad answers no fill, so it goes on to the home screen
        assertEquals(HomeActivity.class.getName(), started());
        assertTrue(ui.isFinishing());
    }

    @Test
    public void theChannelsSkinOpensTheJobPages() {
        // With version 999 the launch goes to the job skin: JobLoginActivity without a job token,
        // JobMainActivity once one is saved.
        setChannelVersion("999");
        open(launcher());
        assertEquals(JobLoginActivity.class.getName(), started());
        assertTrue(StartActivity.isOpenVestbag);

        AppSPUtils.saveJobUserToken("job-token");
        open(launcher());
        assertEquals(JobMainActivity.class.getName(), started());
        // the guide's record is left alone on this path
        assertTrue(!AppSPUtils.isInitedData());
    }

    @Test
    public void aFailedQueryTakesTheNormalPath() {
        setChannelVersion("999");
        // Points the app at port 1 on loopback so the channel query gets no answer; finally puts
        // the old server back so later tests reach the backend again.
        String server = System.getProperty("jiyu.server");
        System.setProperty("jiyu.server", "http://127.0.0.1:1/");
        try {
            AppSPUtils.saveInitData(true);
            open(launcher());
            // Even with version 999 set, the failed query falls back to the splash path and leaves
            // isOpenVestbag false.
            assertEquals(SplashUI.class.getName(), started());
            assertTrue(!StartActivity.isOpenVestbag);
        } finally {
            System.setProperty("jiyu.server", server);
        }
    }
}
