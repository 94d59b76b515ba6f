/*
 * Uploads a list of files one at a time to a fixed API path, collecting the returned URLs and the
 * files that failed. onStart resets the position and posts the Runnable. Each run reports progress
 * and sends the current file. The request callback records the outcome, advances
 * currentUploadPosition and sends TAG_NEXT. The Handler then either schedules the next upload
 * after 100 ms or delivers both result lists once the position reaches the total.
 */
package com.solbetia.jiyu.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.utils.APIResultDataParseUtils;
import com.solbetia.jiyu.utils.APIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadImageHelper {
    private String TAG = this.getClass().getName();

    private Context context;
    private OnFileUploadListener listener;
    private List<File> sourceFileList = new ArrayList<>();

    /**
     * Holds only non-empty URLs from responses that parse as success. Every other outcome adds the
     * file to failedUploadedFileList, so each completed request lands in exactly one of the two
     * lists.
     */
    private List<String> successUploadedUrl = new ArrayList<>();
    private List<File> failedUploadedFileList = new ArrayList<>();

    /**
     * Index of the file in flight. The callbacks read it to pick which file to record, so it
     * advances only after the outcome has been stored.
     */
    private int currentUploadPosition = 0;
    private final int TAG_NEXT = 2345;
    //文件总数
    private int totalTaskFile = 0;

    public UploadImageHelper(Context context, List<File> sourceList) {
        this.context = context;
        this.sourceFileList = sourceList;
    }


    public void onStart(OnFileUploadListener onFileUploadListener) {
        this.listener = onFileUploadListener;
        // A null context throws, while a null or empty list reports onError instead of onStart.
        if (context == null) {
            throw new NullPointerException("Context can not be empty.");
        }
        if (sourceFileList == null || sourceFileList.size() == 0) {
            if (listener != null) {
                listener.onError("待上传的文件为空");
            }
            return;
        }
        //重置参数为0
        currentUploadPosition = 0;
        totalTaskFile = sourceFileList.size();
        if (listener != null) {
            listener.onStart();
        }
        handler.post(runnable);
    }

    /**
     * Bound to the constructing thread's Looper, so sendEmptyMessage moves each step back onto
     * that thread whatever thread the callback ran on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TAG_NEXT) {
                // Checked after the callback has advanced the position. For example, with 3 files
                // the third result makes it 3, and the results are delivered instead of a fourth
                // upload starting.
                if (currentUploadPosition >= totalTaskFile) {
                    handler.removeCallbacks(runnable);
                    //图片上传结束
                    if (listener != null) {
                        listener.onSuccessUploaded(successUploadedUrl);
                        // onFailedUploaded always follows onSuccessUploaded and receives null
                        // rather than an empty list when nothing failed.
                        if (failedUploadedFileList == null || failedUploadedFileList.size() == 0) {
                            listener.onFailedUploaded(null);
                        } else {
                            listener.onFailedUploaded(failedUploadedFileList);
                        }
                    }
                } else {
                    handler.postDelayed(runnable, 100);
                }
            }
        }
    };

    //文件上传任务队列模拟一个循环调用
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                //回调：进度
                listener.onProgress(currentUploadPosition, totalTaskFile);
            }
            //上传文件接口请求
            APIUtils.uploadFileWithSignature("api/user/update_img", null, sourceFileList.get(currentUploadPosition), new APICallback<String>() {
                @Override
                public void onSuccess(String response) {
                    Log.d(TAG, "onSuccess: " + response);
                    //接口返回成功
                    if (APIResultDataParseUtils.isSuccess(response)) {
                        String url = APIResultDataParseUtils.getDataString(response);
                        if (StringUtils.isEmpty(url)) {
                            //上传成功但是返回路径为空
                            failedUploadedFileList.add(sourceFileList.get(currentUploadPosition));
                        } else {
                            //返回路径正常
                            successUploadedUrl.add(url);
                        }
                    } else {
                        //接口返回失败
                        failedUploadedFileList.add(sourceFileList.get(currentUploadPosition));
                    }
                    //进入下一张
                    currentUploadPosition++;
                    //下一次执行
                    handler.sendEmptyMessage(TAG_NEXT);
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    Log.d(TAG, "onError: " + throwable.getMessage());
                    //上传失败
                    failedUploadedFileList.add(sourceFileList.get(currentUploadPosition));
                    //进入下一张
                    currentUploadPosition++;
                    //下一次
                    handler.sendEmptyMessage(TAG_NEXT);
                }
            });
        }
    };


    public interface OnFileUploadListener {
        void onStart();

        //上传进度
        void onProgress(int currentPosition, int everyTaskTotal);

        //上传成功的返回路径列表
        void onSuccessUploaded(List<String> successUrlList);

        //上传失败的图片列表
        void onFailedUploaded(List<File> failedFileList);

        void onError(String errorMsg);
    }

}
