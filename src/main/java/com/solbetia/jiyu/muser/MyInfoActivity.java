/*
 * Shows and edits the signed-in user's profile. On start it fetches the profile and the linked
 * Alipay account and fills the header views. The user can change the nickname through a dialog, or
 * replace the avatar by picking an image, cropping it and uploading it. Each server call is a
 * signed POST carrying the stored user token and is skipped silently when no token exists.
 * Successful nickname and avatar changes update the views here and are posted on the default
 * EventBus so other screens can refresh.
 */
package com.solbetia.jiyu.muser;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.helper.EventBusHelper;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.result.MyInfoResult;
import com.solbetia.jiyu.news.result.QueryAliPayResult;
import com.solbetia.jiyu.news.result.UpdateHeaderResult;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.news.util.UploadUtils;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;
import com.solbetia.jiyu.views.dialog.alone.SetNicknameDialog;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyInfoActivity extends BaseActivity {

    @BindView(R.id.civ_user_avator)
    CircleImageView civUserAvator;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_vip_name)
    TextView tvVipName;
    @BindView(R.id.rl_alipay_account)
    TextView rl_alipay_account;

    /**
     * Last profile returned by api/user/my_data; null until that request succeeds, so
     * setTextAndStatus must only run after it is assigned.
     */
    private MyInfoResult.MyInfoData myInfoData;

    private SetNicknameDialog setNicknameDialog;

    /**
     * Destination path for the cropped avatar, set in selectImage before the picker opens and
     * passed to UCrop as the output location.
     */
    private String desUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initView() {
        initTitle("我的资料");
        // The two requests run independently and fill different views, so either may finish first.
        getMyInfo();
        getAlipayInfo();
        UploadUtils.uploadVisitedInfo(10);
    }


    /**
     * Loads the profile; an ok result is stored and copied into the views, otherwise the server
     * message is shown as a toast. Network errors are only logged.
     */
    private void getMyInfo() {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) return;

        final Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());

        APIUtils.postWithSignature("api/user/my_data", params, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtils.logE(result);
                MyInfoResult myInfoResult = ResultUtils.getData(result, MyInfoResult.class);
                if (myInfoResult.ok()) {
                    myInfoData = myInfoResult.getData();
                    setTextAndStatus();
                } else {
                    ToastUtils.showLong(myInfoResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.logE(ex.toString());
            }
        });
    }

    /**
     * Fetches the linked Alipay account string and shows it in rl_alipay_account; a non-ok
     * response or an error leaves the view as laid out, with no message.
     */
    private void getAlipayInfo() {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) return;

        final Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());

        APIUtils.postWithSignature("api/user/select_alinumber", params, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                QueryAliPayResult queryAliPayResult = ResultUtils.getData(result, QueryAliPayResult.class);
                if (queryAliPayResult.ok()) {
                    rl_alipay_account.setText(queryAliPayResult.getData());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Copies myInfoData into the views. Grade 0 shows the ordinary-member label; any other value,
     * such as 1 or 2, shows the annual-member label.
     */
    private void setTextAndStatus() {
        GlideUtils.loadImage(myInfoData.getAvatar(), civUserAvator);
        tvNickname.setText(myInfoData.getName());
        tvPhone.setText(myInfoData.getPhone());
        tvVipName.setText(myInfoData.getGrade() == 0 ? "普通会员" : "年会员");
    }


    @OnClick({R.id.fl_avator, R.id.fl_nickname, R.id.rl_phone, R.id.rl_vip_grade})
    public void onViewClicked(View view) {
        // All four clickable rows share this handler. The phone row only explains that the number
        // is the login name and cannot be changed, and the VIP grade row does nothing.
        switch (view.getId()) {
            case R.id.fl_avator:
                selectImage();
                break;
            case R.id.fl_nickname:
                changeNickname();
                break;
            case R.id.rl_phone:
                ToastUtils.showLong("手机号码作为用户名登录，暂时不可以修改。");
                break;
            case R.id.rl_vip_grade:
                break;
        }
    }

    private void selectImage() {
        // The crop output goes to c.jpg at the root of external storage, so each new crop
        // overwrites the previous one.
        desUrl = Environment.getExternalStorageDirectory() + "/c.jpg";
        Album.image(this)
                .singleChoice()
                .camera(true)
                .columnCount(4)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // Single choice means the first entry is the picked image. The crop is
                        // forced square and capped at 200 by 200 pixels, and starting it with this
                        // activity routes the result back to onActivityResult under
                        // UCrop.REQUEST_CROP.
                        UCrop.of(Uri.fromFile(new File(result.get(0).getPath())), Uri.parse(desUrl))
                                .withAspectRatio(1, 1)
                                .withMaxResultSize(200, 200)
                                .start(MyInfoActivity.this);
                    }
                })
                .onCancel(new Action<String>() {
                    // Cancelling the picker does nothing, leaving the current avatar unchanged.
                    @Override
                    public void onAction(String result) {

                    }
                })
                .start();
    }

    /**
     * Opens a new nickname dialog on every tap; confirming sends the entered text to
     * updateNickname, and cancelling only shows a toast.
     */
    private void changeNickname() {
        DialogSimpleInterface callback = new DialogSimpleInterface<String>() {
            @Override
            public void onActionDone(String data) {
                updateNickname(data);
            }

            @Override
            public void onActionCanceled(String data) {
                ToastUtils.showLong("取消修改昵称");
            }
        };
        setNicknameDialog = new SetNicknameDialog(this, callback);
        setNicknameDialog.show();
    }

    /**
     * Saves the nickname on the server. Success is judged by APIResultDataParseUtils rather than
     * ResultUtils. On success it updates tvNickname and posts an update_nick_name event carrying
     * the new name; on failure it shows a toast.
     */
    private void updateNickname(final String nickname) {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) return;

        final Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());
        params.put("name", nickname);

        APIUtils.postWithSignature("api/user/update_my_name", params, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                boolean isSuccess = APIResultDataParseUtils.isSuccess(result);
                if (isSuccess) {
                    ToastUtils.showLong("昵称修改成功");
                    EventBusHelper<String> helper = new EventBusHelper<>();
                    helper.setEventName("update_nick_name");
                    helper.setEventResultData(nickname);
                    EventBus.getDefault().post(helper);
                    tvNickname.setText(nickname);
                } else {
                    ToastUtils.showLong("昵称修改失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful crop continues. The output Uri and its path must both be non-empty
        // before the file is uploaded; otherwise a crop-failed toast is shown. A null data Intent
        // is passed over without a message.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri == null) {
                    ToastUtils.showLong("剪裁头像失败");
                    return;
                }
                String resultPath = resultUri.getPath();
                if (StringUtils.isEmpty(resultPath)) {
                    ToastUtils.showLong("剪裁头像失败");
                    return;
                }
                startUploadAvator(resultPath);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
        // The superclass still receives every result, including ones this method has already
        // handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Progress dialog for the avatar upload; it is created before the request starts because both
     * upload callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Uploads the cropped file to api/user/update_img with the token as a form field. An ok
     * response carries the new avatar address, which is loaded into civUserAvator and posted as an
     * update_header event. Any other outcome shows an upload-failed toast.
     */
    private void startUploadAvator(String filePath) {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) return;

        loadingDialog = new LoadingDialog(this, "正在上传头像 ... ");
        loadingDialog.show();

        Map<String, Object> params = new HashMap<>();
        params.put("token", AppSPUtils.userToken());

        APIUtils.uploadFileWithSignature("api/user/update_img", params, new File(filePath), new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: " + result);
                loadingDialog.dismiss();
                UpdateHeaderResult updateHeaderResult = ResultUtils.getData(result, UpdateHeaderResult.class);
                if (updateHeaderResult.ok()) {
                    EventBusHelper<String> helper = new EventBusHelper<>();
                    helper.setEventName("update_header");
                    helper.setEventResultData(updateHeaderResult.getData());
                    EventBus.getDefault().post(helper);
                    GlideUtils.loadImage(updateHeaderResult.getData(), civUserAvator);
                } else {
                    ToastUtils.showLong("头像上传失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadingDialog.dismiss();
                ToastUtils.showLong("头像上传失败");
                super.onError(ex, isOnCallback);
            }
        });
    }
}
