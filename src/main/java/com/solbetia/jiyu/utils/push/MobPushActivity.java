/*
 * Lets a user type text and send it as a test push through SimulateRequest, and logs every MobPush
 * receiver callback. getLayoutId supplies the layout. initView registers a receiver whose
 * callbacks only log their method name. The click handler, wired by MobPushActivity_ViewBinding,
 * reads the input field, rejects empty text, passes the rest to SimulateRequest.sendPush, and
 * shows a toast when the callback reports success.
 */
package com.solbetia.jiyu.utils.push;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.news.util.LogUtils;

/**
 * 描述：MobPush测试
 */
public class MobPushActivity extends BaseActivity {


    /**
     * Filled by MobPushActivity_ViewBinding from R.id.mobpush_input_et; its text is the push
     * content.
     */
    @BindView(R.id.mobpush_input_et)
    EditText mobpushInputEt;
    @BindView(R.id.mobpush_test_tv)
    TextView mobpushTestTv;
    /**
     * Kept in a field, so the activity holds the same instance it registers with MobPush.
     */
    private MobPushReceiver pushReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobpush;
    }


    @Override
    protected void initView() {

        // Each override only logs which method fired, using TAG; message contents, tags, alias,
        // operation and error codes are not read.
        pushReceiver = new MobPushReceiver() {

            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
                LogUtils.logE(TAG, "方法 = onCustomMessageReceive");
            }
            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
                LogUtils.logE(TAG, "方法 = onNotifyMessageReceive");
            }
            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
                LogUtils.logE(TAG, "方法 = onNotifyMessageOpenedReceive");
            }
            @Override
            public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
                LogUtils.logE(TAG, "方法 = onTagsCallback");
            }
            @Override
            public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
                LogUtils.logE(TAG, "方法 = onAliasCallback");
            }
        };

        // Registers the receiver so MobPush delivers custom, notification, opened, tag and alias
        // events to it.
        MobPush.addPushReceiver(pushReceiver);

    }

    @OnClick(R.id.mobpush_test_tv)
    public void onViewClicked() {

        String mesg = mobpushInputEt.getText().toString();
        // An empty field stops here with a toast asking for input, and nothing is sent; text made
        // only of spaces still passes this check.
        if (TextUtils.isEmpty(mesg)) {
            showToast("请输入内容");
            return;
        }
        // The callback shows a toast only when success is true; a false result shows nothing to
        // the user.
        SimulateRequest.sendPush(1, mesg,0, null, null, new MobPushCallback<Boolean>() {
            @Override
            public void onCallback(Boolean success) {
                if (success) {
                    showToast("推送发送成功！");
                }
            }
        });



    }
}
