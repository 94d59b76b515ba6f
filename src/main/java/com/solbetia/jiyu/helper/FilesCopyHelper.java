/*
 * Copies each file of a list in turn, records every target whose copy succeeded, and hands those
 * targets to the listener once all of them are seen to exist. startCopy fills successFiles and
 * schedules the first check after two seconds. The Runnable counts the targets that exist and
 * messages the Handler, which either rechecks a second later or finishes. successFiles is the
 * state that the copy loop, the check and the success callback share.
 */
package com.solbetia.jiyu.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies a list of files into desFolder, then polls until every copied target file exists in that
 * folder.
 */
public class FilesCopyHelper {
    private String TAG = getClass().getName();
    private OnCopyListerner listerner;
    final private int MSG_CONTINUE = 0x33;
    final private int MSG_FINISHED = 0x44;

    private Context context;
    private List<File> sourceFiles;
    private String desFolder;
    /**
     * Targets whose copy reported success, kept in the same order as sourceFiles.
     */
    private List<File> successFiles = new ArrayList<>();

    private boolean isNeedRenameFile = false;
    private int countAllFile;
    private int currentAllFile = -1;

    public FilesCopyHelper(Context context, List<File> sourceFiles, String desFolder) {
        this.context = context;
        this.sourceFiles = sourceFiles;
        this.desFolder = desFolder;
        countAllFile = sourceFiles.size();
    }

    public FilesCopyHelper(Context context, List<File> sourceFiles, String desFolder, boolean isNeedRename) {
        this.context = context;
        this.sourceFiles = sourceFiles;
        this.desFolder = desFolder;
        countAllFile = sourceFiles.size();
    }

    public void startCopy(OnCopyListerner listener) {
        this.listerner = listener;
        // An empty source list reports failed() without start(), and the size is read only once,
        // in the constructor.
        if (countAllFile <= 0) {
            if (listerner != null) {
                listerner.failed();
            }
            return;
        }
        if (listerner != null) {
            listerner.start();
        }
        if (isNeedRenameFile) {
            //todo 拷贝后是否需要重命名

        } else {
            //文件拷贝
            for (File source : sourceFiles) {
                // The target path is built by plain string concatenation, so desFolder must end
                // with a separator. For example, /a/b/ with x.jpg gives /a/b/x.jpg, while /a/b
                // gives /a/bx.jpg. The first failed copy stops the loop with failed(), leaves
                // earlier copies in place and schedules no check.
                if (!FileUtils.copy(source, new File(desFolder + source.getName()))) {
                    if (listerner != null) {
                        listerner.failed();
                    }
                    return;
                }
                // Added only after copy reported success. success() hands back this list.
                successFiles.add(new File(desFolder + source.getName()));
            }
        }
        //轮询进度
        handler.postDelayed(runnable, 2000);
    }


    /**
     * Created during construction, so it runs on the constructing thread's Looper, and
     * success(successFiles) is delivered there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISHED:
                    handler.removeCallbacks(runnable);
                    if (listerner != null) {
                        listerner.success(successFiles);
                    }
                    break;
                case MSG_CONTINUE:
                    handler.postDelayed(runnable, 1000);
                    break;
            }
        }
    };

    //进度轮询
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reset on every pass so each check counts afresh. For example, 3 targets with 2
            // present give 2, not a running total.
            currentAllFile = 0;
            for (File file : successFiles) {
                if (file.exists()) {
                    currentAllFile++;
                }
            }
            // Each copied target is checked by its path, so other files in the folder and
            // sources sharing a name do not change the count.
            if (currentAllFile == successFiles.size()) {
                handler.sendEmptyMessage(MSG_FINISHED);
            } else {
                handler.sendEmptyMessage(MSG_CONTINUE);
            }
        }
    };

    public interface OnCopyListerner {
        void start();

        void success(List<File> files);

        void failed();
    }
}
