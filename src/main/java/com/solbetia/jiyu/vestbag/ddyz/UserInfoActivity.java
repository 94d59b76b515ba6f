/*
 * A profile editor backed by DDYZAppSPUtils. initView fills the head image, the masked phone and
 * four editable fields from stored values. Save writes the four trimmed values back and closes the
 * page. Picking a head image does not store it here: the page shows the image and posts a
 * "head_image" MessageEvent with the file path on the default EventBus.
 */
package com.solbetia.jiyu.vestbag.ddyz;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.utils.StringUtil;
import com.solbetia.jiyu.vestbag.ddyz.bean.event.MessageEvent;
import com.solbetia.jiyu.vestbag.ddyz.util.DDYZAppSPUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 个人资料：换头像（发 "head_image" 事件，由“我的”页显示并保存），编辑昵称、性别、生日、签名并保存到本地
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView headIv;
    private EditText nicknameEt;
    private EditText sexEt;
    private EditText birthdayEt;
    private EditText signEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_ddyz;
    }

    @Override
    protected void initView() {
        initTitle("个人资料");
        headIv = findViewById(R.id.userinfo_head_iv);
        nicknameEt = findViewById(R.id.userinfo_nickname_et);
        sexEt = findViewById(R.id.userinfo_sex_et);
        birthdayEt = findViewById(R.id.userinfo_birthday_et);
        signEt = findViewById(R.id.userinfo_sign_et);
        // The head image loads only when a stored path exists; otherwise the layout's default
        // stays. The phone below is shown read-only through hintPhoneMiddle, so a stored number
        // shorter than 11 characters appears unmasked.
        if (!TextUtils.isEmpty(DDYZAppSPUtils.getUserImage()))
            GlideUtils.loadCircleImage(DDYZAppSPUtils.getUserImage(), headIv);
        ((TextView) findViewById(R.id.userinfo_phone_tv)).setText(StringUtil.hintPhoneMiddle(DDYZAppSPUtils.getUserPhone()));
        nicknameEt.setText(DDYZAppSPUtils.getUserNickName());
        sexEt.setText(DDYZAppSPUtils.getUserSex());
        birthdayEt.setText(DDYZAppSPUtils.getUserBirthday());
        signEt.setText(DDYZAppSPUtils.getUserSign());
        findViewById(R.id.userinfo_head_ll).setOnClickListener(this);
        findViewById(R.id.userinfo_save_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userinfo_head_ll:
                chooseHead();
                break;
            case R.id.userinfo_save_tv:
                // Each value is trimmed before saving, so whitespace-only input is stored as an
                // empty string.
                DDYZAppSPUtils.saveUserNickName(nicknameEt.getText().toString().trim());
                DDYZAppSPUtils.saveUserSex(sexEt.getText().toString().trim());
                DDYZAppSPUtils.saveUserBirthday(birthdayEt.getText().toString().trim());
                DDYZAppSPUtils.saveUserSign(signEt.getText().toString().trim());
                showToast("保存成功");
                // The head image is not part of this save, because its event was already posted
                // when it was picked.
                finish();
                break;
        }
    }

    //相册选一张图作头像
    private void chooseHead() {
        // Opens single selection with the camera option and a three-column grid; only the first
        // returned file is used.
        Album.image(this).singleChoice().camera(true).columnCount(3)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        String path = result.get(0).getPath();
                        GlideUtils.loadCircleImage(path, headIv);
                        // The event is posted as soon as an image is picked, before Save, so it
                        // goes out even if the user leaves without saving.
                        EventBus.getDefault().post(new MessageEvent("head_image", path));
                    }
                })
                .onCancel(new Action<String>() {
                    // Cancelling does nothing, so the current head image stays.
                    @Override
                    public void onAction(String result) {
                    }
                })
                .start();
    }
}
