package com.solbetia.jiyu;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.solbetia.jiyu.news.GuidActivity;
import com.solbetia.jiyu.news.HomeActivity;
import com.solbetia.jiyu.news.StartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not part of the default test run):
 * mvn -B test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false
 * Launches StartActivity on the backend stand-in as the launcher would and follows each started screen
 * to the home screen, printing its class and texts and saving target/screens/start_N_NAME.png.
 */
public class StartRun extends AppTest {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        String reached = "nothing";
        // Ends at the home screen, or when no further screen starts and intent becomes null.
        for (int n = 1; intent != null; n++) {
            Activity a = open(intent);
            reached = a.getClass().getName();
            if (a instanceof HomeActivity) {
                // Home gets 3 s of wall time, with the looper running, before its texts and
                // screenshot are taken.
                long until = System.currentTimeMillis() + 3000;
                waitFor("the home screen's requests", () -> System.currentTimeMillis() > until);
            }
            System.out.println("[start] " + n + ". " + reached + ": " + screenText(a));
            System.out.println("[start]    " + screenshot(a, "start_" + n + "_" + a.getClass().getSimpleName()));
            if (a instanceof HomeActivity) break;
            if (a instanceof GuidActivity) {
                // taps through the guide's pages as the user would
                ViewPager vp = a.findViewById(R.id.guid_vp);
                // One tap per page, each on whichever page shows at that moment.
                for (int i = 0; i < vp.getAdapter().getCount(); i++) shownPage(vp).performClick();
            }
            try {
                intent = nextStarted();
            } catch (AssertionError e) {
                intent = null;
            }
        }
        System.out.println("[start] reached " + reached + (reached.equals(HomeActivity.class.getName()) ? ", the home screen" : ", which opened no further screen"));
    }
}
