/*
 * Launch screen that decides where the app goes first. initView posts this build's channel to the
 * majiabao_style endpoint. If the returned name matches the channel and the versionCode is below
 * 1000, isOpenVestbag is set and jumpToPTJobPackbage opens the job screens. In every other case,
 * errors included, initPermission leads through startInit to checkStatue, which waits on a
 * background thread and then opens the guide screen on first run or SplashUI afterwards.
 * isOpenVestbag is static and is read later by SplashUI to pick its own destination.
 */
package com.solbetia.jiyu.news;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.PackManaData;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.result.ComStringData;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.utils.StringUtil;
import com.solbetia.jiyu.vestbag.ddyz.LoginDDYZActivity;
import com.solbetia.jiyu.vestbag.ddyz.MainDDYZActivity;
import com.solbetia.jiyu.vestbag.ddyz.util.DDYZAppSPUtils;
import com.solbetia.jiyu.vestbag.job.JobLoginActivity;
import com.solbetia.jiyu.vestbag.job.JobMainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity {

    @Override
    protected void initView() {
        // Nothing navigates until this query's callback runs, whether it succeeds or fails.
        getPackQueryData();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtils.logE(TAG, "入口页绘制完时间=" + System.currentTimeMillis());
    }


    /**
     * 初始化数据
     */
    private void initPermission() {
        // Goes straight to startInit; no permission request is made here.
        startInit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    /**
     * 初始化数据
     */
    private void startInit() {
        checkStatue();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish call in this class comes through here, so the screen always closes with no
        // exit animation.
        overridePendingTransition(0, 0);
    }

    /**
     * 检测启动的状态，是否为第一次进入首页面，引导者
     */
    private void checkStatue() {
        // When no init data is stored the app is on its first run, and the guide screen follows.
        // Otherwise the splash screen follows.
        if (!AppSPUtils.isInitedData()) {
            //无用户数据
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(1200);
                        // The flag is saved before leaving, so the next launch takes the else
                        // branch and skips the guide.
                        AppSPUtils.saveInitData(true);
                        jumpToPage(GuidActivity.class);
                        finish();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }


            }.start();
        } else {
            //已有记录数据
            new Thread() {
                @Override
                public void run() {
                    try {
                        // This is shorter than the 1200 ms first-run delay.
                        sleep(1000);
                        Log.d(TAG, "run: " + AppSPUtils.userToken());
                        jumpToPage(SplashUI.class);
                        finish();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Written by the query callbacks and read by SplashUI.goToMainActivity. It is false until a
     * callback sets it.
     */
    public static boolean isOpenVestbag = false;

    @Override
    public void onRequestPermissionsResult(int requestCode
            , String[] permissions
            , int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both permissions must be held to continue, and any denial closes the screen with a
            // toast. Below API 23 this callback does nothing.
            int checkWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int checkReadPhonePermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            // A grant of both permissions joins the same startInit path as the query callbacks. A
            // denial closes the screen, and no navigation follows.
            if (checkWriteStoragePermission == PackageManager.PERMISSION_GRANTED && checkReadPhonePermission == PackageManager.PERMISSION_GRANTED) {
                startInit();
            } else {
                finish();
                ToastUtils.showShort("权限被拒绝，应用无法正常运行。");
            }
        }
    }

    /**
     * 获取马甲包管理
     */
    private void getPackManagerData() {
        // Posts an empty parameter map. The response's data string must be a decimal number, or
        // Long.parseLong throws. Example: "999" is below 1000, so the flag becomes true and the
        // job screens open. "1000" gives false and normal startup.
        Map<String, Object> map = new HashMap<>();
        //无参数
        APIUtils.postWithSignature("api/docking/majia_state", map, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtils.logE(TAG + "马甲包管理onSuccess", response);
                ComStringData mData = ResultUtils.getData(response, ComStringData.class);
                if (1000L > Long.parseLong(mData.getData())) {
                    isOpenVestbag = true;
                } else {
                    isOpenVestbag = false;
                }
                if (isOpenVestbag){
                    jumpToPTJobPackbage();
                    finish();
                }else {
                    //检测启动的权限
                    initPermission();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG + "马甲包管理onError", ex.toString());
                // On failure the flag is forced off, so startup follows the normal path.
                isOpenVestbag = false;
                //检测启动的权限
                initPermission();
            }
        });
    }

    /**
     * 跳转到平台求职的马甲包
     */
    private void jumpToPTJobPackbage() {
        // A null or empty job token leads to the job login screen; otherwise the job main screen
        // opens.
        if (TextUtils.isEmpty(AppSPUtils.userJobToken())) {
            //无token
            jumpToPage(JobLoginActivity.class);
        } else {
            //有token
            jumpToPage(JobMainActivity.class);
        }
        finish();
    }

    /**
     * 跳转到DDYZ马甲包
     */
    private void jumpToDDYZPackbage() {
        // The login screen opens when no phone is stored or the logout flag is set; otherwise the
        // main screen opens.
        if (TextUtils.isEmpty(DDYZAppSPUtils.getUserPhone()) || DDYZAppSPUtils.getIsLogout()) {
            //无登录信息或已退出登录
            jumpToPage(LoginDDYZActivity.class);
        } else {
            //已登录
            jumpToPage(MainDDYZActivity.class);
        }
        finish();
    }

    /**
     * 马甲包查询
     */
    private void getPackQueryData() {
        Map<String, Object> map = new HashMap<>();
        // The build's channel, passed through matchChannel, is sent as the "name" parameter.
        map.put("name", StringUtil.matchChannel(StringUtil.getChannel(mContext)));

        APIUtils.postWithSignature("api/upgrade/majiabao_style", map, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtils.logE(TAG + "马甲包查询onSuccess", response);
                PackManaData mData = ResultUtils.getData(response, PackManaData.class);
                // The server sends versionCode as a string, and it must parse as a long here.
                long versionCode = Long.parseLong(mData.getData().getVersionCode());
                String getChannel = StringUtil.getChannel(mContext);
                String getName = StringUtil.matchChannel(mData.getData().getName());
                // The raw build channel is compared with the server's name after matchChannel.
                // Example: a match with versionCode 999 sets the flag to true and opens the job
                // screens. A match with 1200 sets it to false and continues normal startup.
                if (getChannel.equals(getName)) {
                    if (1000L > versionCode) {
                        isOpenVestbag = true;
                    } else {
                        isOpenVestbag = false;
                    }
                    if (isOpenVestbag){
                        jumpToPTJobPackbage();
                    }else {
                        //检测启动的权限
                        initPermission();
                    }
                } else {
                    //检测启动的权限
                    initPermission();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(TAG + "马甲包查询onError", ex.toString());
                // Any request failure clears the flag and continues with normal startup.
                isOpenVestbag = false;
                //检测启动的权限
                initPermission();
            }
        });
    }
}
