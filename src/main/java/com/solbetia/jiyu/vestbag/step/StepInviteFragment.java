/*
 * Shows an invite button that opens a share dialog with a fixed title and text, then reports the
 * share's outcome with a toast.
 */
package com.solbetia.jiyu.vestbag.step;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;

import java.util.HashMap;

/**
 * 邀请的Fragment
 * @ClassName:      StepInviteFragment
 */
public class StepInviteFragment extends BaseFragment {

    @BindView(R.id.fmstepinvite_invite_btn)
    Button fmstepinviteInviteBtn;

    /**
     * Nothing needs setting up beyond the button binding.
     */
    @Override
    protected void initView(View view) {

    }

    @OnClick(R.id.fmstepinvite_invite_btn)
    public void onViewClicked() {

        showShareDialog();

    }

    /**
     * 分享
     */
    private void showShareDialog(){
        // Each of the three callbacks only shows a toast, so the platform, the codes, the result
        // map and the error detail are all ignored.
        PlatformActionListener callback= new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                showToast("分享成功!");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showToast("分享失败!");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                showToast("分享取消!");

            }
        };

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("一起来运动");
        oks.setText("邀好友来运动，和好友一起做运动享受健康时生活");
        oks.setCallback(callback);
        // getContext supplies the dialog's context, so this must run while the fragment is
        // attached.
        oks.show(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_step_invite;
    }


}
