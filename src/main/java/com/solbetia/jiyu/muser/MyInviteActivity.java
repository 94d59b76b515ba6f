/*
 * Lists the signed-in user's invitation records. initView sets up a vertical RecyclerView backed
 * by inviteBeans and then requests the records once. The response rows are appended to that same
 * list, and the adapter is told to redraw.
 */
package com.solbetia.jiyu.muser;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.adapter.InviteAdapter;
import com.solbetia.jiyu.news.result.InviteResult;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.news.util.UploadUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInviteActivity extends BaseActivity {

    @BindView(R.id.rv_invite)
    RecyclerView rv_invite;

    /**
     * Owned by this activity and shared by reference with inviteAdapter, so changing this list and
     * then calling notifyDataSetChanged is how new rows appear.
     */
    private List<InviteResult.InviteData> inviteBeans = new ArrayList<>();

    private InviteAdapter inviteAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invite;
    }

    @Override
    protected void initView() {
        initTitle("我的邀请");
        UploadUtils.uploadVisitedInfo(12);
        inviteAdapter = new InviteAdapter(R.layout.app_invite_item, inviteBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyInviteActivity.this);
        rv_invite.setLayoutManager(layoutManager);
        rv_invite.setAdapter(inviteAdapter);
        // The request starts after the adapter is attached, so rows that arrive later have a bound
        // view to show them.
        getInvite();
    }

    /**
     * Skipped when no token is stored. A non-ok result shows the server's message; a network error
     * shows nothing here and leaves the list empty.
     */
    private void getInvite() {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) return;

        final Map<String, Object> params = new HashMap<>();

        params.put("token", AppSPUtils.userToken());

        APIUtils.postWithSignature("api/user/invitation_record", params, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                InviteResult inviteResult = ResultUtils.getData(result, InviteResult.class);
                if (inviteResult.ok()) {
                    // addAll appends rather than replaces, so each successful call adds its rows
                    // after any rows already shown.
                    inviteBeans.addAll(inviteResult.getData());
                    inviteAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showLong(inviteResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }
        });
    }
}
