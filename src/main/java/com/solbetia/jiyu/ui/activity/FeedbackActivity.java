/*
 * Sends the text typed by the user as feedback. The submit button calls submit, which rejects
 * blank input before any request, then posts the stored token and the content to the feedback
 * endpoint. The screen closes only when the server reports success. Any failure, from the server
 * or the network, is shown as a toast while the screen stays open.
 */
package com.solbetia.jiyu.ui.activity;

import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈：填写内容后提交到服务器
 */
public class FeedbackActivity extends BaseActivity {

    private EditText etFeedback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        initTitle("意见反馈");
        etFeedback = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming means input made only of spaces or line breaks counts as empty and is stopped
        // before any request.
        String content = etFeedback.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showLong("请输入您的意见或建议");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());
        map.put("content", content);
        APIUtils.postWithSignature("api/user/feedback", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (APIResultDataParseUtils.isSuccess(result)) {
                    ToastUtils.showLong("感谢您的反馈，我们会尽快处理");
                    // Closing only here keeps the typed text on screen after a failed reply, so it
                    // can be sent again.
                    finish();
                } else {
                    ToastUtils.showLong("提交失败。" + APIResultDataParseUtils.getMessage(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showLong("提交失败");
                super.onError(ex, isOnCallback);
            }
        });
    }
}
