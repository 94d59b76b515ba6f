/*
 * Renders each step of a task's detail as one list row. Text steps copy their content to the
 * clipboard when tapped, and image steps show a poster that opens enlarged. Supplementary text and
 * phone steps mirror what the user types into otherText and phoneText. The last step also holds a
 * horizontal strip of images backed by pathList. Picking images appends local paths, rebinds the
 * row, compresses the picked files and uploads each one, collecting the returned addresses in
 * urlList for getAllImageUrl. A task state other than null, "0" or "1" locks the inputs and the
 * single-image chooser.
 */
package com.solbetia.jiyu.news.adapter;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.constant.ConfigConstant;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.result.TaskDetailResult;
import com.solbetia.jiyu.news.result.UpdateHeaderResult;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;
import com.solbetia.jiyu.views.web.CustomDialog;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

public class TaskDetailAdapter extends BaseQuickAdapter<TaskDetailResult.TaskDetail.ContentBean, BaseViewHolder> {

    /**
     * Shared task data that convert dereferences for the other, phone and last steps and for the
     * upload image, so it must be assigned before the list binds.
     */
    public TaskDetailResult.TaskDetail taskDetail;

    /**
     * Local path of the image picked through chooseImage; each pick overwrites it.
     */
    public String imagePath;

    /**
     * A new instance is created on every convert call, so this refers to the strip of the most
     * recently bound row, which the pick, delete and compress paths then update.
     */
    public TaskDetailPictersAdapter pictersAdapter;

    /**
     * Index 0 holds a placeholder, either a remote address from the step content or an empty
     * string that the strip hides; picked local paths follow it. When a submission exists, the
     * list instead holds the submitted image addresses.
     */
    public List<String> pathList = new ArrayList<>();

    /**
     * Addresses returned by successful uploads, in the order the replies arrive; cleared at the
     * start of each compression batch.
     */
    public List<String> urlList = new ArrayList<>();

    /**
     * Limits seeding pathList from the step or submission to binds before the first pick;
     * chooseImageList clears it so rebinding after a pick keeps the picked paths.
     */
    public boolean isFirstLoad = true;

    /**
     * Latest contents of the supplementary and phone fields, refreshed by their watchers on every
     * edit.
     */
    public String otherText;
    public String phoneText;

    public TaskDetailAdapter(int layoutResId, List<TaskDetailResult.TaskDetail.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TaskDetailResult.TaskDetail.ContentBean item) {

        ImageView mTaskStepPoster = helper.itemView.findViewById(R.id.task_step_poster);
        ImageView mTaskStepUpload = helper.itemView.findViewById(R.id.task_step_upload);

        helper.setText(R.id.task_step_title, item.getStep());
        helper.setText(R.id.task_step_index, String.valueOf(item.getIndex()));

        ImageView mHuadongImage = helper.getView(R.id.task_step_huadong);
        // The connector image is hidden only on the final row; with 4 steps, only layout position
        // 3 hides it.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            mHuadongImage.setVisibility(View.GONE);
        } else {
            mHuadongImage.setVisibility(View.VISIBLE);
        }


        // 关于海报任务的适配

        RecyclerView mPictersRv = helper.getView(R.id.task_step_poster_rv);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPictersRv.setLayoutManager(mLinearLayoutManager);
        pictersAdapter = new TaskDetailPictersAdapter(R.layout.item_task_detail_picters, pathList);
        mPictersRv.setAdapter(pictersAdapter);
        // Keeps the newest entry in view, since the strip shows the add button on its last item.
        mPictersRv.scrollToPosition(pathList.size() - 1);


        // Real-->绑定对应的视图, 以及其数据
        // 根据不同的标识符, 绑定不同的view, 以及其点击事件
        // 文本步骤, 点击复制内容
        if ("0".equals(item.getType())) {
            helper.setText(R.id.task_step_desc, item.getContent());
            helper.setVisible(R.id.task_step_desc, true);

            TextView mTaskStepDesc = helper.itemView.findViewById(R.id.task_step_desc);
            mTaskStepDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Copies the step text as plain text with no label; any exception is
                        // printed and swallowed, so the tap cannot crash the list.
                        ClipboardManager clip = (ClipboardManager) helper.itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clip.setPrimaryClip(ClipData.newPlainText(null, item.getContent()));
                        ToastUtils.showShort("复制成功！");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        } else if ("1".equals(item.getType())) { // 一般图
            GlideUtils.loadImage(item.getContent(), mTaskStepPoster);
            helper.setVisible(R.id.task_step_poster_layout, true);
        } else if (item.isOther()) { // 文本补充步骤

            EditText mTaskStepOther = helper.itemView.findViewById(R.id.task_step_other);

            // Prefills the field from an earlier submission when one exists.
            if (taskDetail.getSubmit_content() != null) {
                mTaskStepOther.setText(taskDetail.getSubmit_content().getData());
            }


            // The watcher only copies the text into otherText; the adapter never reads it back, so
            // whatever collects the answer reads that field.
            mTaskStepOther.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    otherText = s.toString();
                }
            });

            helper.setVisible(R.id.task_step_other, true);
            // A null state leaves the field editable, and "0" or "1" also keep it editable; any
            // other value, such as "2", disables it.
            if (taskDetail.getUtstate() != null) {
                if (!"0".equals(taskDetail.getUtstate()) && !"1".equals(taskDetail.getUtstate())) {
                    mTaskStepOther.setEnabled(false);
                }
            }

        } else if (item.isPhone()) {
            // Mirrors the supplementary-text branch, but uses the submitted phone value and
            // phoneText.
            EditText mTaskStepPhone = helper.itemView.findViewById(R.id.task_step_phone);

            if (taskDetail.getSubmit_content() != null) {
                mTaskStepPhone.setText(taskDetail.getSubmit_content().getPhone());
            }

            mTaskStepPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    phoneText = s.toString();
                }
            });

            helper.setVisible(R.id.task_step_phone, true);

            if (taskDetail.getUtstate() != null) {
                if (!"0".equals(taskDetail.getUtstate()) && !"1".equals(taskDetail.getUtstate())) {
                    mTaskStepPhone.setEnabled(false);
                }
            }


        }

        // 上传图片的ImageView
        if (item.isLast()) {
            // Only the last step exposes the upload controls. Its poster layout is hidden even
            // when it is an image step, and a text-type last step also shows an extra text view.
            helper.setVisible(R.id.task_step_upload, true);


            if ("0".equals(item.getType())) {
                helper.setVisible(R.id.task_step_last_text_show, true);
            }

            helper.setVisible(R.id.task_step_poster_layout, false);


            // 此处是在回显上传了的图片
            if (isFirstLoad) {

                // Without a submission, the strip is seeded once with one placeholder: the step
                // content if it starts with "http:", otherwise "" so that only the add button
                // shows. With a submission, the strip is locked and shows the submitted list.
                if (taskDetail.getSubmit_content() == null) {
                    if (pathList.isEmpty()) pathList.add(item.getContent().startsWith("http:") ? item.getContent() : "");
                } else {
                    pictersAdapter.isSubmited = true;
                    // Splitting with limit 0 drops trailing empty strings, so "a,b," yields two
                    // entries.
                    pathList = Arrays.asList(taskDetail.getSubmit_content().getImg().split(",", 0));
                }

                pictersAdapter.replaceData(pathList);
            }
        }

        // Every row loads the whole submitted image string into its single upload view, not just
        // the last row.
        if (taskDetail.getSubmit_content() != null) {
            GlideUtils.loadImage(taskDetail.getSubmit_content().getImg(), mTaskStepUpload);
        }

        mTaskStepPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigPoster(helper.itemView, item.getContent());
            }

        });

        mTaskStepUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing is allowed when the state is null, "0" or "1"; taps in any other state
                // do nothing.
                if (taskDetail.getUtstate() != null) {
                    if ("0".equals(taskDetail.getUtstate()) || "1".equals(taskDetail.getUtstate())) {
                        chooseImage(helper.itemView, mTaskStepUpload);
                    }
                } else {
                    chooseImage(helper.itemView, mTaskStepUpload);
                }
            }
        });

        // Add opens the multi-picker for this row's position, delete removes the tapped entry and
        // refreshes the strip, and image opens that entry enlarged. The position indexes pathList
        // because the strip was built over that list.
        pictersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_task_detail_picters_add_iv:
                        chooseImageList(mContext, helper.getLayoutPosition());
                        break;
                    case R.id.item_task_detail_picters_delete_tv:
                        // The strip only shows delete at positions above 0, so the placeholder at
                        // index 0 is never removed this way.
                        pathList.remove(position);
                        pictersAdapter.replaceData(pathList);
                        break;
                    case R.id.item_task_detail_picters_image_iv:
                        showBigPoster(helper.itemView, pathList.get(position));
                        break;
                }
            }
        });

        // Registers the connector image as a child click target, so the outer list's child-click
        // listener receives taps on it.
        helper.addOnClickListener(R.id.task_step_huadong);

    }


    /**
     * Static, so any view can supply the context. The dialog comes from CustomDialog, and tapping
     * either the image or the close button dismisses it.
     */
    public static void showBigPoster(View layoutView, String url) {

        View dialogView = LayoutInflater.from(layoutView.getContext()).inflate(R.layout.app_task_detail_step_poster_dialog, null, false);
        ImageView mBigPoster = dialogView.findViewById(R.id.big_poster);
        ImageView mBigPosterClose = dialogView.findViewById(R.id.big_poster_close);

        final Dialog dialog = CustomDialog.getDialog(layoutView.getContext(), dialogView, 1.0, Gravity.CENTER_VERTICAL, true);
        dialog.show();
        GlideUtils.loadImage(url, mBigPoster);

        mBigPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mBigPosterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }




    /**
     * 选择海报-->覆盖海报
     */
    private void chooseImage (View mView, ImageView view) {
        // Single pick (selectCount 1) from the gallery with the camera off, so only result.get(0)
        // is read. The path is stored in imagePath and shown in the given view.
        Album.image(mView.getContext())
                .multipleChoice()
                .camera(false)
                .columnCount(3)
                .selectCount(1)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        Log.d(TAG, "onAction: 选择好了 ");
                        String imagePath = result.get(0).getPath();
                        TaskDetailAdapter.this.imagePath = imagePath;
                        GlideUtils.loadLocalFileImage(imagePath, view);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        // The user canceled the operation.
                    }
                })
                .start();
    }





    /**
     * 选择上传的图片(可以多选)
     */
    private void chooseImageList(Context context, int position) {
        // Multi-pick with no count limit. Each picked path is appended to pathList, then the strip
        // and this row are refreshed and the whole list is compressed.
        Album.image(context)
                .multipleChoice()
                .camera(false)
                .columnCount(3)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        Log.d(TAG, "onAction: 选择好了 ");
                        for (int i = 0; i < result.size(); i ++) {
                            String imagePath = result.get(i).getPath();
                            pathList.add(imagePath);
                        }

                        // Without this, rebinding the row would run the first-load branch and
                        // could reset pathList.
                        isFirstLoad = false;

                        pictersAdapter.replaceData(pathList);

                        // Rebinding the row creates a fresh strip adapter over the updated
                        // pathList.
                        notifyItemChanged(position);

                        // Each pick compresses and uploads every picked path again, not just the
                        // new ones; since urlList is cleared first, it ends up reflecting the full
                        // current list.
                        compressImage(context);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        // The user canceled the operation.
                    }
                })
                .start();
    }

    /**
     * Empties Luban's disk cache and the compression output directory and recreates the directory
     * before each batch. The loop starts at index 1 to skip the placeholder; for ["", "/a.jpg",
     * "/b.jpg"] it compresses two files.
     */
    private void compressImage(Context context) {
        FileUtils.delete(context.getCacheDir().getPath() + "/luban_disk_cache");
        FileUtils.delete(ConfigConstant.MOVE_TEMP_DIR_COMPRESS_UPLOADED_TASK_IAMGES);
        FileUtils.createOrExistsDir(ConfigConstant.MOVE_TEMP_DIR_COMPRESS_UPLOADED_TASK_IAMGES);

        List<File> fs = new ArrayList<>();
        for (int i = 1; i < pathList.size(); i++) {
            File f = new File(pathList.get(i));
            fs.add(f);
        }

        // Compression runs asynchronously. An empty result shows a toast; otherwise urlList is
        // cleared and each compressed file is uploaded separately.
        Luban.compress(context, fs)
                .setMaxSize(300)
                .putGear(4)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        if (fileList.size() == 0) {
                            ToastUtils.showLong("图片未能成功成功上传，文件可能已经被删除");
                        } else {
                            urlList.clear();
                            for (int index = 0; index < fileList.size(); index ++) {
                                File resultFile = fileList.get(index);
                                startUploadImage(resultFile);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("图片文件被删除");
                    }
                });
    }

    /**
     * Returns silently when no user token is stored. Otherwise it posts the file with the token,
     * and each successful reply appends its data to urlList while failures show a toast and add
     * nothing.
     */
    private void startUploadImage(File file) {
        if (TextUtils.isEmpty(AppSPUtils.userToken())) return;
        Map<String, Object> map = new HashMap();
        map.put("token", AppSPUtils.userToken());

        APIUtils.uploadFileWithSignature("api/tasks/task_img", map, file, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.d(TAG, "onSuccess: " + data);
                UpdateHeaderResult result = ResultUtils.getData(data, UpdateHeaderResult.class);
                if (!result.ok()) {
                    ToastUtils.showLong("图片上传失败");
                } else {
                    urlList.add(result.getData());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showLong("图片上传失败");
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Joins urlList with commas and trims the trailing one: ["u1","u2"] builds "u1,u2," and
     * returns "u1,u2", while an empty list returns "". Uploads still in flight are not included.
     */
    public String getAllImageUrl() {
        String urlStr = "";
        for (int i = 0; i < urlList.size(); i++) {
            String s = urlList.get(i);
            urlStr += s + ",";
        }
        if (urlStr.isEmpty()) {
            return urlStr;
        }
        urlStr = urlStr.substring(0, urlStr.length() - 1);
        return urlStr;
    }



}
