/*
 * Tests for doing a task on the TaskDetailUI and TaskDetailsNormalActivity screens, for saving an
 * image from the photo preview, and for the XianWan game list, run against the backend that
 * AppTest provides. Small static helpers do the repeated steps: open TaskDetailUI for a task id
 * and wait for its detail to load, find a view among the screen's own children, write a PNG into
 * the app's files directory, answer the album picker with that file, and click inside the latest
 * dialog. Each test checks both the screen and the backend's progress record for the phone and
 * task id. The helpers call, progress, row, toast and dialogText are imported statically from
 * TaskListTest.
 */
package com.solbetia.jiyu.tasks;

import static com.solbetia.jiyu.tasks.TaskListTest.call;
import static com.solbetia.jiyu.tasks.TaskListTest.dialogText;
import static com.solbetia.jiyu.tasks.TaskListTest.progress;
import static com.solbetia.jiyu.tasks.TaskListTest.row;
import static com.solbetia.jiyu.tasks.TaskListTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.solbetia.jiyu.AppTest;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.module_task.activity.PhotoFullScreenPreviewActivity;
import com.solbetia.jiyu.news.ui.ShareWebViewUI;
import com.solbetia.jiyu.news.ui.TaskDetailUI;
import com.solbetia.jiyu.ui.activity.TaskDetailsNormalActivity;
import com.solbetia.jiyu.ui.activity.XianWanGameActivity;
import com.solbetia.jiyu.utils.API;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.LocalTime;

/** Doing a task on either detail screen, the photo preview, the XianWan list. */
public class TaskDetailTest extends AppTest {

    /**
     * The task id goes in as the int extra "task_id", and the method returns only once taskDetail
     * is non-null, so callers can read the views that are filled from the loaded task.
     */
    static TaskDetailUI detail(int id) {
        TaskDetailUI a = open(new Intent(RuntimeEnvironment.getApplication(), TaskDetailUI.class).putExtra("task_id", id));
        waitFor("task " + id, () -> a.taskDetail != null);
        return a;
    }

    /** The screen's own view of the id (the step rows above hold views of the same ids). */
    @SuppressWarnings("unchecked")
    static <V extends View> V own(Activity a, int id) {
        // Takes the scroll view's first child as the column and scans that column's direct
        // children for the id. The loop has no end check, so the id must be among those direct
        // children.
        android.view.ViewGroup column = (android.view.ViewGroup) ((android.view.ViewGroup) a.findViewById(R.id.task_detail_scrollview)).getChildAt(0);
        for (int i = 0; ; i++) if (column.getChildAt(i).getId() == id) return (V) column.getChildAt(i);
    }

    /** A PNG the user has on the phone. */
    static File photo(String name) throws Exception {
        // Writes an 800x600 bitmap filled with one colour into the app's files directory,
        // replacing any file of the same name. PNG is lossless, so the quality of 100 has no
        // effect on the result.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bmp = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.rgb(30, 144, 255));
        try (FileOutputStream os = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f;
    }

    /** Answers the album's system picker, which the app has just opened, with the photo. */
    static void pick(File photo) {
        // The app first starts an album activity, and that activity then starts the system picker.
        // The test opens the album activity, takes the picker intent it started, and delivers
        // RESULT_OK with a file Uri, as the picker would on return.
        Activity album = open(nextStarted());
        Intent picker = shadowOf(album).getNextStartedActivity();
        shadowOf(album).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Clicks a view in the dialog shown last. */
    static void clickInDialog(int id) {
        // The 200 ms idle lets the work posted by the click run before the caller makes its next
        // assertion.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle(java.time.Duration.ofMillis(200));
    }

    @Test
    public void doTaskReceiveUploadSubmitShare() throws Exception {
        String phone = "13900000301";
        loginAs(phone);
        TaskDetailUI a = detail(101);
        RecyclerView steps = a.findViewById(R.id.task_detail_rec);
        // Waits until the step list shows three rows and the task name has loaded, because both
        // arrive asynchronously after taskDetail is set.
        waitFor("steps", () -> count(steps) == 3 && text(a, R.id.task_name).equals("趣看点"));
        assertEquals("领取任务", text(a, R.id.task_detail_submit));
        // The guide: three more images, then it goes away.
        for (int i = 0; i < 4; i++) {
            // Each tap on the guide image is followed by a 100 ms idle, so the image can change
            // before the next tap. After the fourth tap the guide is gone.
            a.findViewById(R.id.task_detail_guide_iv).performClick();
            idle(java.time.Duration.ofMillis(100));
        }
        assertEquals(View.GONE, a.findViewById(R.id.task_detail_guide_iv).getVisibility());
        screenshot(a, "tasks_task_detail");
        // A text step copies its text; an image step opens big.
        row(steps, "趣看点").findViewById(R.id.task_step_desc).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("趣看点", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Tapping the slide control on the first step shows the next step, so the test waits for
        // that step's title before it taps that step's poster.
        row(steps, "趣看点").findViewById(R.id.task_step_huadong).performClick();
        waitFor("the next step", () -> texts(steps).contains("手机号注册并登录"));
        row(steps, "手机号注册并登录").findViewById(R.id.task_step_poster).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.big_poster).isShown());
        ShadowDialog.getLatestDialog().dismiss();

        // Receive: a grade-0 user first chooses the normal reward.
        a.findViewById(R.id.task_detail_submit).performClick();
        assertTrue(dialogText().contains("领1.50元"));
        clickInDialog(R.id.dialog_yearcelebrate_left_tv);
        waitFor("received", () -> text(a, R.id.task_detail_submit).equals("进行中，点击提交"));
        assertEquals("1", progress(phone, 101).get("state").getAsString());

        // Submitting needs an uploaded image first.
        a.findViewById(R.id.task_detail_submit).performClick();
        assertEquals("请先上传图片", toast());
        // own is used because the step rows also contain views with this id. A lookup through the
        // activity could find a row's view first.
        RecyclerView posters = own(a, R.id.task_step_poster_rv);
        posters.getChildAt(0).findViewById(R.id.item_task_detail_picters_add_iv).performClick();
        File shot = photo("shot.png");
        pick(shot);
        // urlList gains an entry only after the picked file is compressed and uploaded. The
        // backend's task_imgs entry must have a non-zero size, and the list then holds the image
        // tile plus the add tile.
        waitFor("compressed and uploaded", () -> a.urlList.size() == 1);
        JsonObject img = backend.users.get(phone).getAsJsonArray("task_imgs").get(0).getAsJsonObject();
        assertTrue(img.get("size").getAsLong() > 0);
        assertEquals(2, count(posters));
        // a second image: each shows with its 删除, the add tile after them
        posters.getChildAt(1).findViewById(R.id.item_task_detail_picters_add_iv).performClick();
        pick(photo("shot2.png"));
        waitFor("both uploaded", () -> a.urlList.size() == 2 && posters.getChildCount() == 3);
        // Scrolls the poster list into view first, because assertOnScreen checks where the views
        // are actually placed.
        a.findViewById(R.id.task_detail_scrollview).scrollTo(0, posters.getTop());
        idle(java.time.Duration.ofMillis(100));
        android.graphics.Rect image = new android.graphics.Rect(), add = new android.graphics.Rect();
        for (int i = 1; i < 3; i++) {
            assertOnScreen(posters.getChildAt(i).findViewById(R.id.item_task_detail_picters_image_iv));
            assertOnScreen(posters.getChildAt(i).findViewById(R.id.item_task_detail_picters_delete_tv));
        }
        posters.getChildAt(2).findViewById(R.id.item_task_detail_picters_image_fl).getGlobalVisibleRect(image);
        posters.getChildAt(2).findViewById(R.id.item_task_detail_picters_add_iv).getGlobalVisibleRect(add);
        assertOnScreen(posters.getChildAt(2).findViewById(R.id.item_task_detail_picters_add_iv));
        // The add tile's visible rect must start at or to the right of the image frame's right
        // edge. The rects are added to the failure message so a wrong layout shows both.
        assertTrue(image + " " + add, add.left >= image.right);
        screenshot(a, "tasks_task_detail_two_images");
        // Deleting one uploads the other again, so only the kept image is submitted.
        posters.getChildAt(1).findViewById(R.id.item_task_detail_picters_delete_tv).performClick();
        // After the delete, urlList holds one url again and the list holds one image tile plus the
        // add tile.
        waitFor("the kept image uploaded again", () -> a.urlList.size() == 1 && count(posters) == 2);

        ((EditText) own(a, R.id.task_step_phone)).setText("13900000301");
        ((EditText) own(a, R.id.task_step_other)).setText("昵称小鱼");
        // The submission is sent with the phone and nickname fields filled. The backend moves the
        // progress to state "4", and submit_content.img is urlList joined with commas: two urls u1
        // and u2 would give "u1,u2".
        a.findViewById(R.id.task_detail_submit).performClick();
        waitFor("submitted", () -> text(a, R.id.task_detail_submit).equals("审核中"));
        JsonObject p = progress(phone, 101);
        assertEquals("4", p.get("state").getAsString());
        JsonObject content = p.getAsJsonObject("submit_content");
        assertEquals(String.join(",", a.urlList), content.get("img").getAsString());
        assertEquals("13900000301", content.get("phone").getAsString());
        assertEquals("昵称小鱼", content.get("data").getAsString());

        // The share prompts: closing the first offers the second; its first tap opens the share page.
        assertTrue(dialogText().contains("分享给好友一起赚"));
        // Closing the first share prompt brings up the second. Tapping that one's image then
        // starts ShareWebViewUI and records a visit in AppSPUtils.getVisitedShared().
        clickInDialog(R.id.task_submit_dialog_close);
        clickInDialog(R.id.task_submit_dialog_image);
        Intent share = nextStarted();
        assertEquals(ShareWebViewUI.class.getName(), share.getComponent().getClassName());
        assertTrue(!AppSPUtils.getVisitedShared().isEmpty());
        ShareWebViewUI s = open(share);
        assertEquals("http://h5.app.example/jiyuapp/index.html", shadowOf((android.webkit.WebView) s.findViewById(R.id.share_webview)).getLastLoadedUrl());
        screenshot(s, "tasks_share_webview");

        // Reopened, the detail shows the submission.
        TaskDetailUI again = detail(101);
        assertEquals("审核中", text(again, R.id.task_detail_submit));
        assertEquals("13900000301", ((EditText) own(again, R.id.task_step_phone)).getText().toString());
    }

    @Test
    public void receiveRefusalsEachGetTheirDialog() throws Exception {
        // loginAs returns the token that the direct API calls below need.
        String phone = "13900000302", token = loginAs(phone);
        // No places left.
        TaskDetailUI gone = detail(104);
        gone.findViewById(R.id.task_detail_submit).performClick();
        // Even a refused receive first passes through the reward choice dialog. The refusal then
        // appears as a later dialog, so its text is waited for.
        clickInDialog(R.id.dialog_yearcelebrate_left_tv);
        waitFor("此任务已领完", () -> dialogText().contains("此任务已领完"));
        // A flash-sale task outside its session.
        int hour = LocalTime.now().getHour();
        // The task id is picked from the local clock so that the task is outside its session now:
        // at hour 11 the id is 4, and at hour 9 or 14 the id is 3.
        int id = hour >= 10 && hour < 12 ? 4 : 3;
        TaskDetailUI flash = detail(id);
        flash.findViewById(R.id.task_detail_submit).performClick();
        clickInDialog(R.id.dialog_yearcelebrate_left_tv);
        waitFor("抢购时间未到", () -> dialogText().contains("此任务不在当前抢购时间范围，请在开抢后再来领取"));
        // A refused receive leaves no progress record, so progress returns null.
        assertEquals(null, progress(phone, id));
        // Past the day's limit (3 for grade 0): the prompt, whose normal choice still receives it.
        for (String t : new String[]{"105", "106", "107"}) assertEquals("SN111", call("api/tasks/receiveTid", "token", token, "id", t, "state", "1").get("code").getAsString());
        TaskDetailUI more = detail(108);
        more.findViewById(R.id.task_detail_submit).performClick();
        clickInDialog(R.id.dialog_yearcelebrate_left_tv);
        waitFor("今日领取任务已达上限", () -> dialogText().contains("今日普通领取次数已达上限，开通会员可领取更多任务"));
        // The over-limit dialog must show its close, left and right controls on screen. Its left
        // option still receives the task, and the backend marks that progress with excess true.
        assertOnScreen(ShadowDialog.getLatestDialog(), R.id.iv_close, R.id.tv_left, R.id.tv_right);
        clickInDialog(R.id.tv_left);
        waitFor("received past the limit", () -> text(more, R.id.task_detail_submit).equals("进行中，点击提交"));
        assertTrue(progress(phone, 108).get("excess").getAsBoolean());
        // A phone is needed to submit; a VIP-only task is refused to grade 0.
        more.urlList.add("http://x/1.jpg");
        more.findViewById(R.id.task_detail_submit).performClick();
        waitFor("toast", () -> "请输入手机号码".equals(toast()));
        // Calls the API directly, since the check here is the backend's refusal message for the
        // VIP-only task 103.
        assertEquals("此任务为会员专属任务", call("api/tasks/receiveTid", "token", token, "id", "103", "state", "1").get("msg").getAsString());
    }

    @Test
    public void otherDetailClaimUploadVerify() throws Exception {
        String phone = "13900000303", token = loginAs(phone);
        // one task submitted before this one: after this one's share the app offers VIP
        call("api/tasks/receiveTid", "token", token, "id", "105", "state", "1");
        call("api/tasks/receiveTid", "token", token, "id", "105", "state", "2", "content", "{img:'a.png',phone:'13900000303'}");
        // Grants the permissions the screen and the album picker read before they do their work.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The one-element array lets the anonymous callback set a flag that waitFor can poll. The
        // user info is loaded before the activity opens.
        boolean[] info = {false};
        API.getUserInfo(new API.OnResultInterface<com.solbetia.jiyu.bean.ResponseBean.UserInfoRep>() {
            public void success(com.solbetia.jiyu.bean.ResponseBean.UserInfoRep r) { info[0] = true; }
            public void failed() { }
        });
        waitFor("user info", () -> info[0]);
        // This screen takes the id as a String extra, unlike TaskDetailUI's int "task_id". The
        // other tests below copy this intent and change only some extras.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TaskDetailsNormalActivity.class)
                .putExtra("id", "101").putExtra("isEssential", 1).putExtra("isDone", 0).putExtra("reward", "1.50");
        TaskDetailsNormalActivity a = open(i);
        waitFor("task", () -> text(a, R.id.tv_task_title).equals("趣看点") && text(a, R.id.btn_action).equals("领取任务"));
        screenshot(a, "tasks_task_details_normal");
        a.findViewById(R.id.btn_action).performClick();
        // After the claim the button reads "已领取" and the backend stores progress state "1".
        waitFor("claimed", () -> text(a, R.id.btn_action).equals("已领取"));
        assertEquals("1", progress(phone, 101).get("state").getAsString());
        a.findViewById(R.id.ll_task_submit).performClick();
        idle(java.time.Duration.ofMillis(200));
        // Tapping the root view is what opens the album activity that pick then answers.
        a.findViewById(R.id.root_view).performClick();
        pick(photo("proof.png"));
        idle(java.time.Duration.ofMillis(500));
        ((EditText) a.findViewById(R.id.et_phone)).setText("13900000303");
        a.findViewById(R.id.btn_action).performClick();
        // Submitting with the picked proof and the phone moves the progress to state "4". The
        // stored submit_content keeps the phone.
        waitFor("verified", () -> progress(phone, 101).get("state").getAsString().equals("4"));
        assertEquals("13900000303", progress(phone, 101).getAsJsonObject("submit_content").get("phone").getAsString());
        waitFor("success dialog", () -> dialogText().contains("提交成功"));
        assertOnScreen(ShadowDialog.getLatestDialog(), R.id.btn_confirm, R.id.iv_close);
        screenshot(ShadowDialog.getLatestDialog(), "tasks_uploaded_success");
        // 去分享: the share that the stand-in makes for this user goes to the system's share sheet.
        installShareApp();
        clickInDialog(R.id.btn_confirm);
        // 去分享 starts a chooser, not a direct share. The wrapped intent's text must end with the
        // user's invite code as the inviteCode query parameter.
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("?inviteCode=" + user(phone).get("invite_code").getAsString()));
        // The VIP offer follows the share here because task 105 was already submitted at the start
        // of this test.
        waitFor("the VIP offer", () -> dialogText().contains("开通会员，可领取更多任务"));
        assertOnScreen(ShadowDialog.getLatestDialog(), R.id.btn_confirm, R.id.iv_close);
        screenshot(ShadowDialog.getLatestDialog(), "tasks_second_uploaded_done");

        // A game task has the charge-return tab.
        TaskDetailsNormalActivity game = open(new Intent(i).putExtra("id", "2"));
        waitFor("game task", () -> text(game, R.id.tv_task_title).equals("消消乐闯关"));
        game.findViewById(R.id.ll_change_return).performClick();
        idle(java.time.Duration.ofMillis(200));
        waitFor("charge returns", () -> texts(game.findViewById(R.id.fl_content)).containsAll(java.util.List.of("首次充值6元", "返现3.00元", "累计充值30元")));
        screenshot(game, "tasks_charge_return");
        // A grade-0 user on a must-do task is not let claim it.
        TaskDetailsNormalActivity must = open(new Intent(i).putExtra("id", "102").putExtra("isEssential", 0));
        waitFor("task", () -> text(must, R.id.btn_action).equals("领取任务"));
        must.findViewById(R.id.btn_action).performClick();
        assertTrue(dialogText().contains("必做任务"));
        // 会员领取 offers VIP to a grade-0 user
        ShadowDialog.getLatestDialog().dismiss();
        idle(java.time.Duration.ofMillis(100));
        must.findViewById(R.id.btn_action_normal_task_vip).performClick();
        idle(java.time.Duration.ofMillis(100));
        assertTrue(dialogText().contains("该任务仅限会员领取，开通会员即可领取"));
        assertOnScreen(ShadowDialog.getLatestDialog(), R.id.btn_confirm, R.id.iv_close);
        screenshot(ShadowDialog.getLatestDialog(), "tasks_vip_can_get");
        // Neither refusal creates progress for task 102.
        assertEquals(null, progress(phone, 102));
    }

    @Test
    public void photoPreviewSavesAndXianWanGames() throws Exception {
        byte[] png = java.nio.file.Files.readAllBytes(photo("step.png").toPath());
        // Binds to loopback on port 0, so the system picks a free port. The handler sends the
        // whole PNG, with its length as the content length, for any path.
        HttpServer img = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        img.createContext("/", ex -> {
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
            ex.close();
        });
        img.start();
        try {
            // The actual port is read from the server after it has bound.
            String url = "http://127.0.0.1:" + img.getAddress().getPort() + "/step.png";
            // Robolectric binds no services by itself: hand FileDownloader its download service, as the system would.
            android.app.Service svc = org.robolectric.Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(RuntimeEnvironment.getApplication(), svc.getClass()), svc.onBind(new Intent()));
            PhotoFullScreenPreviewActivity a = open(new Intent(RuntimeEnvironment.getApplication(), PhotoFullScreenPreviewActivity.class).putExtra("data", url));
            File camera = new File(PathUtils.getExternalDcimPath() + "/Camera");
            // Counts the Camera folder's files before the save, or 0 if the folder does not exist
            // yet, so the assertion checks for exactly one new file.
            int before = camera.exists() ? camera.list().length : 0;
            a.findViewById(R.id.iv_data).performLongClick();
            waitFor("saved", () -> "图片成功保存".equals(toast()));
            assertEquals(before + 1, camera.list().length);
        } finally {
            // Stops the server with no delay even if an assertion failed, freeing the port.
            img.stop(0);
        }
        loginAs("13900000304");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        XianWanGameActivity x = open(XianWanGameActivity.class);
        RecyclerView rv = x.findViewById(R.id.xianwangame_rv);
        // Waits for five game rows, one of which is titled "开心消消", before the first row is tapped.
        waitFor("games", () -> count(rv) == 5 && texts(rv).contains("开心消消"));
        screenshot(x, "tasks_xianwan_game");
        rv.getChildAt(0).performClick();
        // Tapping the first game only produces the toast "暂无可玩游戏".
        waitFor("toast", () -> "暂无可玩游戏".equals(toast()));
    }
}
