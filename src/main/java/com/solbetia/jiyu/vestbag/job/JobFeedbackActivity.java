/*
 * A feedback screen. The submit button reads and trims the typed text and refuses empty input with
 * a toast. Otherwise it posts the text with the stored job token and reads the reply's common
 * part. An ok reply opens a confirmation dialog whose button finishes the screen. Any other reply
 * shows the server's message, and a failed request shows a fixed toast; in both cases the screen
 * stays open.
 */
package com.solbetia.jiyu.vestbag.job;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.result.CommonData;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.vestbag.job.view.JobFeedbackDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe：意见反馈：提交成功后弹出 JobFeedbackDialog，点“知道了”关闭本页
 */
public class JobFeedbackActivity extends BaseActivity {
    private EditText contentEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_feedback;
    }

    @Override
    protected void initView() {
        initTitle("意见反馈");
        contentEt = findViewById(R.id.jobfeedback_content_et);
        findViewById(R.id.jobfeedback_submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimming comes before the emptiness check, so input that is only spaces or newlines
        // counts as empty and is never sent.
        String content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userJobToken());
        params.put("content", content);
        // The token comes from local storage at the moment of the click, so a user who has logged
        // in again sends the newest token.
        APIUtils.postUrl("https://jiyujob.example/api/parttime/feedback", params, new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtils.logE(TAG, response);
                CommonData data = ResultUtils.getData(response, CommonData.class);
                if (data.ok()) {
                    // finish() runs only from the dialog's button, so the screen stays open behind
                    // the dialog until the user acknowledges it.
                    JobFeedbackDialog dialog = new JobFeedbackDialog(mContext);
                    dialog.setOnJobFeedbackSureListener(new JobFeedbackDialog.OnJobFeedbackSureListener() {
                        @Override
                        public void onFeedbackSureClick() {
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    // On a non-ok reply the typed text stays in the field, so the user can correct
                    // it and submit again.
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The exception is logged in full, while the user sees only the generic toast.
                LogUtils.logE(TAG, ex.toString());
                showToast("提交失败！");
            }
        });
    }
}
