/*
 * Runs a local customer-service chat screen. Messages live only in the chats list shown by a
 * RecyclerView, and a greeting from the service side is added on open. Sending appends the user's
 * text. The first time config data is available at send, one automatic reply follows, built from
 * the configured working hours and phone number. Config comes from AppSPUtils, or from
 * API.updateConfig when nothing is stored. If that request hasn't returned yet, a send adds no
 * reply, but a later send still gets it.
 */
package com.solbetia.jiyu.news;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.bean.ChatBean;
import com.solbetia.jiyu.bean.ConfigDataBean;
import com.solbetia.jiyu.bean.ResponseBean.UserInfoRep;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.utils.API;
import com.solbetia.jiyu.utils.AppSPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系客服：客服先问候；用户第一次发消息后，客服自动回复配置中的工作时间与客服电话（isFirstReply）。
 * 在线客服（美洽）不可用，之后的消息没有人工回复。
 */
public class ChatActivity extends BaseActivity {

    private EditText etMsg;
    private RecyclerView rvChat;
    /**
     * Backing list shared with the adapter. Only addChat appends to it, and each append is
     * followed by notifyItemInserted for the new last index.
     */
    private List<ChatBean> chats = new ArrayList<>();
    private BaseQuickAdapter<ChatBean, BaseViewHolder> adapter;
    private ConfigDataBean configDataBean;
    /**
     * Set only when the automatic reply is actually added, so it appears at most once per screen
     * and is not lost while config is still missing.
     */
    private boolean isReplied = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        initTitle("联系客服");
        etMsg = findViewById(R.id.et_msg);
        rvChat = findViewById(R.id.rv_chat);
        adapter = new BaseQuickAdapter<ChatBean, BaseViewHolder>(R.layout.item_chat, chats) {
            @Override
            protected void convert(BaseViewHolder helper, ChatBean item) {
                // Each row layout holds both a service side and a user side. isKefu picks which
                // one is visible and which TextView gets the message.
                helper.getView(R.id.chat_kefu_ll).setVisibility(item.isKefu() ? View.VISIBLE : View.GONE);
                helper.getView(R.id.chat_user_ll).setVisibility(item.isKefu() ? View.GONE : View.VISIBLE);
                helper.setText(item.isKefu() ? R.id.chat_kefu_tv : R.id.chat_user_tv, item.getMsg());
                // addChat sets a header only on user messages with stored user info, so service
                // rows never load an avatar here.
                if (!StringUtils.isEmpty(item.getHeader())) {
                    GlideUtils.loadCircleImage(item.getHeader(), helper.getView(item.isKefu() ? R.id.chat_kefu_iv : R.id.chat_user_iv));
                }
            }
        };
        rvChat.setLayoutManager(new LinearLayoutManager(this));
        rvChat.setAdapter(adapter);
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
        configDataBean = AppSPUtils.configData();
        if (configDataBean == null) {
            // Failure leaves configDataBean null, which only holds back the automatic reply.
            API.updateConfig(new API.OnResultInterface<ConfigDataBean>() {
                @Override
                public void success(ConfigDataBean data) {
                    configDataBean = data;
                }

                @Override
                public void failed() {
                }
            });
        }
        addChat(true, "您好，请问有什么可以帮您？", false);
    }

    private void send() {
        String msg = etMsg.getText().toString().trim();
        if (StringUtils.isEmpty(msg)) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        etMsg.setText("");
        addChat(false, msg, false);
        if (!isReplied && configDataBean != null) {
            isReplied = true;
            addChat(true, "客服工作时间：" + configDataBean.getWorking_hours() + "，如需帮助请拨打客服电话："
                    + configDataBean.getCustomer_service_telephone(), true);
        }
    }

    /**
     * Appends one message and scrolls to it. For user messages, the avatar is read from stored
     * user info on each call.
     */
    private void addChat(boolean isKefu, String msg, boolean isFirstReply) {
        ChatBean bean = new ChatBean();
        bean.setKefu(isKefu);
        bean.setMsg(msg);
        bean.setFirstReply(isFirstReply);
        UserInfoRep userInfo = AppSPUtils.userInfo();
        if (!isKefu && userInfo != null) {
            bean.setHeader(userInfo.getAvatar());
        }
        chats.add(bean);
        // Example: with the greeting at index 0, the first user message lands at index 1 and the
        // automatic reply at index 2.
        adapter.notifyItemInserted(chats.size() - 1);
        rvChat.scrollToPosition(chats.size() - 1);
    }
}
