/*
 * Gives fragments a shared lifecycle frame: onCreateView inflates the subclass layout from
 * getLayoutId and binds ButterKnife views, onViewCreated then calls initView, and onDestroyView
 * releases the bindings. It also offers a loading dialog built on first use, toast helpers, and a
 * failure handler that hides the dialog and shows a toast. The jumpToPage overloads all lead into
 * one method that starts an activity with optional extras and an optional result request.
 */
package com.solbetia.jiyu.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solbetia.jiyu.R;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends Fragment {

    /**
     * debug日志的tag标识
     */
    protected String TAG = getClass().getSimpleName()+"-----";

    /**
     * Host activity captured in onAttach and used to build the loading dialog.
     */
    public Activity activity;
    private QMUITipDialog loadingDialog;

    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the fragment must be attached to an Activity; any other Context type
        // throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout parameters are not resolved
        // against the container.
        View view = inflater.inflate(getLayoutId(), null);
        // The returned Unbinder is kept for onDestroyView; binding runs before initView, so bound
        // fields are ready there.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    protected abstract int getLayoutId();



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    protected abstract void initView(View view);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears ButterKnife view references when the view is torn down, since the fragment can
        // outlive its view.
        unbinder.unbind();
    }

    protected void showProgressDialog() {
        try {
            // The dialog is built on first use and then reused; any exception while building or
            // showing it is swallowed.
            if (loadingDialog == null) {
                loadingDialog = new QMUITipDialog.Builder(activity)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("正在加载")
                        .create();
            }
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    protected void dismissProgressDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 跳转到相关界面
     *
     * @param activityClass 为null时不跳转
     * @param isForResult   是否跳转到新的Activity后需要返回结果,如果为True,则请在返回上个Activity中对应的fragment中的 onActivityResult 调用 public
     *                      void onActivityResult(int requestCode, int resultCode, Intent data)
     * @param requestCode   请求码
     */
    public void jumpToPage(Class<?> activityClass, Bundle bundle, boolean isForResult, int requestCode) {
        // This four-argument form does the work; the shorter overloads pass null extras, no result
        // request and request code 0.
        if (activityClass == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), activityClass);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        if (isForResult) { // 是否需要下个页面返回结果
            startActivityForResult(intent, requestCode);
            // Only a target whose simple name is LoginActivity gets the bottom-to-top transition,
            // applied right after the start call as overridePendingTransition requires.
            if ("LoginActivity".equals(activityClass.getSimpleName())) {// 实现 动画可自己定制
                getActivity().overridePendingTransition(R.anim.activity_bottom_to_top, R.anim.activity_top_to_bottom);
            }
        } else {
            startActivity(intent);
            if ("LoginActivity".equals(activityClass.getSimpleName())) {
                getActivity().overridePendingTransition(R.anim.activity_bottom_to_top, R.anim.activity_top_to_bottom);
            }
        }
    }

    public void jumpToPage(Class<?> activityClass) {
        jumpToPage(activityClass, null, false, 0);
    }

    public void jumpToPage(Class<?> activityClass, Bundle bundle) {
        jumpToPage(activityClass, bundle, false, 0);
    }


    public void jumpToPage(Class<?> activityClass, boolean isForResult, int requestCode) {
        jumpToPage(activityClass, null, isForResult, requestCode);
    }

    public void jumpToPage(Class<?> activityClass, boolean isForResult, Bundle bundle, int requestCode) {
        jumpToPage(activityClass, bundle, isForResult, requestCode);
    }


    /**
     * 请求失败
     */

    public void requestFail(Throwable error, String errorStr) {
        // Hides any loading dialog, shows a generic retry toast, then hands the error message to
        // showLog.
        dismissProgressDialog();
        showToastFailure();
        showLog(errorStr+":报异常2:", error.getMessage());
    }


    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    protected void showToastLong(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    protected void showToastFailure() {
        // Any exception from building or showing the toast is swallowed.
        try {
            Toast.makeText(getActivity(), "请求失败,请重试", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }


    public void showLog(String tag, String msg) {
    }


    @Override
    public void onDestroy() {
        // Dismisses the loading dialog before destruction so it is not left on screen.
        dismissProgressDialog();
        super.onDestroy();
    }

}
