/*
 * Lets the user pick up to five images for a task upload and enter a phone number and remark. In
 * audit mode it instead shows a read-only image list with the fields filled in and disabled.
 * Picked images go into list, which TaskUploadAdapter displays, and adapterDataChanged refreshes
 * the adapter and hides the add area (rootView) once five are held. The audit state can arrive
 * through setAdapterAuitStatus before or after the view exists: it is stored in fields and applied
 * either at once or later by initView, with isFragmentInitView telling which. getImage, getPhone
 * and getRemark let the caller read what the user entered.
 */
package com.solbetia.jiyu.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.adapter.TaskUploadAdapter;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.bean.TaskUploadImageBean;
import com.solbetia.worklib.utils.PermissionUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TaskUploadFragment extends BaseFragment {

    private TaskUploadAdapter adapter;
    /**
     * Images the user picked, each holding only a local path; the adapter shows this list unless
     * audit mode has replaced its data through setNewData.
     */
    private List<TaskUploadImageBean> list = new ArrayList<>();

    private StaggeredGridLayoutManager layoutManager;

    /**
     * Set once initView has applied the audit state, and cleared when the view goes.
     * setAdapterAuitStatus checks it to decide whether the views exist yet.
     */
    private boolean isFragmentInitView = false;//判断是否初始化完毕

    @BindView(R.id.root_view)
    RelativeLayout rootView;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.rv_upload_file)
    RecyclerView rvUploadFile;


    private boolean adapterAuitStatus = false;//审核状态

    /**
     * Images supplied by setAdapterAuitStatus; the adapter shows them only when the audit state is
     * true.
     */
    private List<TaskUploadImageBean> taskUploadImageBeanList = new ArrayList<>();//展示数据
    private String taskPhone = "";
    private String taskRemark = "";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_upload;
    }

    @Override
    protected void initView(View view) {
        // onDelete removes the entry at that position from list and re-runs adapterDataChanged, so
        // the add area comes back once the count drops below five.
        adapter = new TaskUploadAdapter(list, new TaskUploadAdapter.OnClickViewInterface() {

            @Override
            public void onPreview(int position) {

            }

            @Override
            public void onDelete(int position) {
                list.remove(position);
                adapterDataChanged();
            }
        });

        // A single-row horizontal staggered grid, so the images sit side by side and scroll
        // sideways.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);

        rvUploadFile.setLayoutManager(layoutManager);


        rvUploadFile.setAdapter(adapter);

        // Audit state is applied here each time the view is made. Later changes go through
        // setAdapterAuitStatus.
        if (!isFragmentInitView) {
            Log.d(TAG, "initView: 初始化Fragment布局");

            adapter.setAuditStatus(adapterAuitStatus);
            if (adapterAuitStatus) {
                adapter.setNewData(taskUploadImageBeanList);
            }
            // In audit mode the add area is hidden, so no further images can be picked.
            rootView.setVisibility(adapterAuitStatus ? View.GONE : View.VISIBLE);

            isFragmentInitView = true;

            // The fields are filled and locked only in audit mode; otherwise they are left
            // editable and untouched.
            if (adapterAuitStatus) {
                etPhone.setText(taskPhone);
                etRemark.setText(taskRemark);
                etPhone.setEnabled(false);
                etRemark.setEnabled(false);
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells setAdapterAuitStatus that the views are gone, so a later call only stores its
        // values and the next initView applies them.
        isFragmentInitView = false;
    }

    /**
     * Opens a multi-choice picker with no camera option, limited to the slots still free out of
     * five.
     */
    private void selectImage() {

        if (list.size() >= 5) {
            ToastUtils.showLong("达到最大上传限制");
            return;
        }
        // Example: with 2 images already held, showMaxSize is 5 - 2 = 3, so at most 3 more can be
        // chosen.
        int showMaxSize = 5 - list.size();//最多还能选择多少张
        //选择图片
        Album.image(this) // 选择图片。
                .multipleChoice()
                .camera(false)
                .columnCount(3)
                .selectCount(showMaxSize)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {

                        Log.d(TAG, "onAction: 选择好了 ");

                        // Paths that no longer exist on disk are skipped, so list can gain fewer
                        // entries than the number selected.
                        for (AlbumFile albumFile : result) {

                            if (!FileUtils.isFileExists(albumFile.getPath())) {
                                continue;
                            }

                            Log.d(TAG, "原图 :" + albumFile.getPath() + " -- 原图大小 : " + FileUtils.getSize(albumFile.getPath()));
                            Log.d(TAG, "缩率图 : " + albumFile.getThumbPath() + " -- 缩略图大小 : " + FileUtils.getSize(albumFile.getThumbPath()));
                            TaskUploadImageBean taskUploadImageBean = new TaskUploadImageBean();

                            // Only the original path is kept; the thumbnail path is only logged.
                            taskUploadImageBean.setLocalUrl(albumFile.getPath());
                            list.add(taskUploadImageBean);
                        }

                        adapterDataChanged();

                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();

    }

    /**
     * Resets the adapter to the whole list, then shows the add area while fewer than five images
     * are held and hides it at five or more. Between them the two checks cover every size, so
     * rootView's visibility matches the count after each call.
     */
    private void adapterDataChanged() {
        adapter.setNewData(list);
        if (list.size() >= 5) {
            rootView.setVisibility(View.GONE);
        }

        if (list.size() < 5) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.root_view)
    public void onViewClicked() {

        selectImage();


        //先检查权限
        PermissionUtils.getInstance().requestPermission(activity, 5, new PermissionUtils.OnRequestPermissionResult() {

            @Override
            public void onError(int type, String deniedPermission) {
            }

            @Override
            public void onSucceed() {
            }

            @Override
            public void onRequestSucceedTag(int type, String requestTag) {

            }
        });

    }

    /**
     * Builds a new File list from the local paths in list and drops any file that no longer
     * exists. With no images it returns an empty list, never null. Audit images in
     * taskUploadImageBeanList are not included.
     */
    public List<File> getImage() {

        //如果没有图片,返回空
        List<File> fileList = new ArrayList<>();

        for (TaskUploadImageBean taskUploadImageBean : list) {
            if (FileUtils.isFileExists(taskUploadImageBean.getLocalUrl())) {
                fileList.add(new File(taskUploadImageBean.getLocalUrl()));
            }
        }

        return fileList;
    }


    /**
     * 设置适配器审核状态
     *
     * @param adapterAuitStatus
     */
    public void setAdapterAuitStatus(boolean adapterAuitStatus, List<TaskUploadImageBean> taskUploadImageBeanList, String taskPhone, String taskRemark) {
        this.adapterAuitStatus = adapterAuitStatus;
        this.taskUploadImageBeanList = taskUploadImageBeanList;
        this.taskPhone = taskPhone;
        this.taskRemark = taskRemark;

        // Applies the state now only if the views are bound; otherwise initView runs the same
        // steps the next time it is called.
        if (isFragmentInitView) {
            Log.d(TAG, "setAdapterAuitStatus: 设置数据");
            adapter.setAuditStatus(adapterAuitStatus);
            // The audit images replace what the adapter shows. When the audit state is false, the
            // adapter keeps its current data and only the audit flag and the add area change.
            if (adapterAuitStatus) {
                adapter.setNewData(taskUploadImageBeanList);
            }
            rootView.setVisibility(adapterAuitStatus ? View.GONE : View.VISIBLE);

            if (adapterAuitStatus) {
                etPhone.setText(taskPhone);
                etRemark.setText(this.taskRemark);
                etPhone.setEnabled(false);
                etRemark.setEnabled(false);
            }
        }
    }

    /**
     * Reads the bound EditText directly, so call this only while the view exists; getRemark works
     * the same way.
     */
    public String getPhone() {
        return etPhone.getText().toString();
    }

    public String getRemark() {
        return etRemark.getText().toString();
    }
}
