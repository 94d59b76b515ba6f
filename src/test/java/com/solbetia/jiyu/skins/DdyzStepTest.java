/*
 * Walks the DDYZ skin's login, home, mine, profile and settings pages and the step skin's home,
 * login, agreement and invite pages, each opened directly or hosted in a plain FragmentActivity.
 * Login state lives in DDYZAppSPUtils, which the login page writes and the main, mine and setting
 * pages read. For that reason ddyzHomeAndMine seeds a phone there before building the main page.
 * Started pages are checked through the next started intent and opened from it with open(), and
 * the view helpers come from JobSkinTest.
 */
package com.solbetia.jiyu.skins;

import static com.solbetia.jiyu.skins.JobSkinTest.click;
import static com.solbetia.jiyu.skins.JobSkinTest.count;
import static com.solbetia.jiyu.skins.JobSkinTest.text;
import static com.solbetia.jiyu.skins.JobSkinTest.toast;
import static com.solbetia.jiyu.skins.JobSkinTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.EncryptUtils;
import com.solbetia.jiyu.AppTest;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.vestbag.ddyz.LoginDDYZActivity;
import com.solbetia.jiyu.vestbag.ddyz.MainDDYZActivity;
import com.solbetia.jiyu.vestbag.ddyz.SettingActivity;
import com.solbetia.jiyu.vestbag.ddyz.UserInfoActivity;
import com.solbetia.jiyu.vestbag.ddyz.util.DDYZAppSPUtils;
import com.solbetia.jiyu.vestbag.step.StepAgreementActivity;
import com.solbetia.jiyu.vestbag.step.StepHomeFragment;
import com.solbetia.jiyu.vestbag.step.StepInviteFragment;
import com.solbetia.jiyu.vestbag.step.StepLoginActivity;
import com.yanzhenjie.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The DDYZ skin from the page StartActivity.jumpToDDYZPackbage() would open (nothing calls it), and the
 * step skin's pages (nothing opens them: its fragments are hosted here in a plain FragmentActivity).
 */
public class DdyzStepTest extends AppTest {

    /**
     * Class name of the intent's explicit component; it fails on an intent that has none.
     */
    static String name(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void ddyzLogin() throws Exception {
        // no stored phone: jumpToDDYZPackbage opens the login page
        LoginDDYZActivity login = open(LoginDDYZActivity.class);
        screenshot(login, "skins_ddyz_login");
        // A seven-digit phone fails the format check before the password is looked at.
        type(login, R.id.loginddyz_phone_et, "1380000");
        click(login, R.id.loginddyz_login_tv);
        assertEquals("输入的手机号码格式不正确", toast());
        type(login, R.id.loginddyz_phone_et, "13800000007");
        click(login, R.id.loginddyz_login_tv);
        assertEquals("请输入密码", toast());
        type(login, R.id.loginddyz_password_et, "pw1234");
        click(login, R.id.loginddyz_login_tv);
        // Declining the agreement dialog stores no phone.
        ShadowDialog.getLatestDialog().findViewById(R.id.agreelogin_disagree_tv).performClick();
        assertEquals("", DDYZAppSPUtils.getUserPhone());
        click(login, R.id.loginddyz_login_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.agreelogin_agree_tv).performClick();
        // Agreeing finishes the login page and starts the main page.
        assertTrue(login.isFinishing());
        assertEquals(MainDDYZActivity.class.getName(), name(nextStarted()));
        assertEquals("13800000007", DDYZAppSPUtils.getUserPhone());
        // the password itself is not kept, only its digest
        assertEquals(EncryptUtils.encryptSHA256ToString("pw1234"), DDYZAppSPUtils.getUserPassword());
        // Login clears the logout flag and records the agreement as read.
        assertFalse(DDYZAppSPUtils.getIsLogout());
        assertTrue(DDYZAppSPUtils.getIsReaded());
    }

    @Test
    public void ddyzHomeAndMine() throws Exception {
        // a stored phone, not logged out: jumpToDDYZPackbage opens the main page
        DDYZAppSPUtils.saveUserPhone("13800000008");
        // The controller is kept so the page can be paused and resumed later to reload the mine
        // tab.
        ActivityController<MainDDYZActivity> page = Robolectric.buildActivity(MainDDYZActivity.class).setup();
        MainDDYZActivity main = page.get();
        waitFor("the jobs", () -> count(main, R.id.fmhome_youlike_rv) == 6);
        screenshot(main, "skins_ddyz_home");
        // the search field opens the job search; a row opens its job's details
        click(main, R.id.fmhome_search_et);
        assertEquals("com.solbetia.jiyu.vestbag.job.JobSearchActivity", name(nextStarted()));
        // The fourth row opens details with job_id "4" as a string extra.
        JobSkinTest.list(main, R.id.fmhome_youlike_rv).getChildAt(3).performClick();
        Intent job = nextStarted();
        assertEquals("com.solbetia.jiyu.vestbag.job.PTJobDetailsActivity", name(job));
        assertEquals("4", job.getStringExtra("job_id"));
        click(main, R.id.mainddyz_mine_tv);
        // The mine tab masks the middle four digits: 13800000008 shows as 138****0008.
        assertEquals("138****0008", text(main, R.id.fmmine_name_tv));
        screenshot(main, "skins_ddyz_mine");

        // the profile: a new avatar reaches the mine page by the "head_image" event; the sign on return
        click(main, R.id.fmmine_info_tv);
        UserInfoActivity info = open(nextStarted());
        click(info, R.id.userinfo_head_ll);
        AlbumActivity album = open(nextStarted());
        // A three-byte .jpg temp file is the picked image; only its suffix is checked.
        File img = File.createTempFile("head", ".jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        // Delivers RESULT_OK with the file's URI to the request the album page started for a
        // result, after which the image path is saved.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(img)));
        assertTrue(DDYZAppSPUtils.getUserImage().endsWith(".jpg"));
        type(info, R.id.userinfo_sign_et, "找份周末兼职");
        click(info, R.id.userinfo_save_tv);
        assertTrue(info.isFinishing());
        // Pause and resume make the mine tab reread the saved sign.
        page.pause().resume();
        assertEquals("找份周末兼职", text(main, R.id.fmmine_sign_tv));

        click(main, R.id.fmmine_kefu_tv);
        assertEquals("com.solbetia.jiyu.vestbag.ddyz.KeFuActivity", name(nextStarted()));
        click(main, R.id.fmmine_feedback_tv);
        assertEquals("com.solbetia.jiyu.vestbag.job.JobFeedbackActivity", name(nextStarted()));
        click(main, R.id.fmmine_privacy_tv);
        Intent web = nextStarted();
        assertEquals("com.solbetia.jiyu.vestbag.ddyz.WebViewActivity", name(web));
        assertEquals("隐私政策", web.getStringExtra("title"));
        assertEquals("隐私政策", text(open(web), R.id.tvTitle));

        click(main, R.id.fmmine_setting_tv);
        SettingActivity setting = open(nextStarted());
        // Logging out starts the login page, sets the logout flag and keeps the phone, which the
        // new login page shows.
        click(setting, R.id.settingddyz_logout_tv);
        Intent back = nextStarted();
        assertEquals(LoginDDYZActivity.class.getName(), name(back));
        assertTrue(DDYZAppSPUtils.getIsLogout());
        assertEquals("13800000008", text(open(back), R.id.loginddyz_phone_et));
    }

    @Test
    public void stepHomeCounterAndTargets() throws Exception {
        FragmentActivity a = host(new StepHomeFragment());
        // Ten seconds of looper time let the step counter reach 30.
        idle(Duration.ofSeconds(10));
        assertEquals("30步", text(a, R.id.fmstephome_stepnum_tv));
        screenshot(a, "skins_step_home");
        click(a, R.id.fmstephome_target1_btn);
        // The third target button starts the step login page.
        click(a, R.id.fmstephome_target3_btn);
        StepLoginActivity login = open(nextStarted());
        // A three-digit phone is rejected with a toast before any login.
        type(login, R.id.steplogin_phone_et, "138");
        click(login, R.id.steplogin_login_btn);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.steplogin_phone_et, "13800000009");
        type(login, R.id.steplogin_password_et, "pw");
        click(login, R.id.steplogin_login_btn);
        // A valid phone and any password finish the login page.
        assertTrue(login.isFinishing());
    }

    @Test
    public void stepAgreementAndInvite() throws Exception {
        StepLoginActivity login = open(StepLoginActivity.class);
        click(login, R.id.steplogin_agreement_tv);
        StepAgreementActivity agreement = open(nextStarted());
        assertEquals(StepAgreementActivity.class, agreement.getClass());
        click(agreement, R.id.stepagreement_agreement_tv);
        Intent web = nextStarted();
        // The agreement link starts a web page with the registration agreement url and its title.
        assertEquals("http://app.example/web/index/agreement?code=registration_agreement", web.getStringExtra("url"));
        assertEquals("我的协议", web.getStringExtra("title"));
        click(agreement, R.id.stepagreement_exit_btn);
        assertTrue(agreement.isFinishing());

        FragmentActivity a = host(new StepInviteFragment());
        // With no app resolving a text/plain ACTION_SEND, sharing reports failure.
        click(a, R.id.fmstepinvite_invite_btn);
        assertEquals("分享失败!", toast());
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Registers a share activity for that intent so the package manager resolves it; the
        // double-brace block fills the ResolveInfo's activityInfo.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(send, new android.content.pm.ResolveInfo() {{
            activityInfo = new android.content.pm.ActivityInfo();
            activityInfo.packageName = "share.app";
            activityInfo.name = "Share";
        }});
        click(a, R.id.fmstepinvite_invite_btn);
        assertEquals("分享成功!", toast());
        // The started share intent carries its title as EXTRA_TITLE.
        assertEquals("一起来运动", nextStarted().getStringExtra(Intent.EXTRA_TITLE));
    }
}
