/*
 * Copies a whole directory with one blocking call, then waits for the destination to fill before
 * reporting the result through a listener. startCopy does the copy and schedules the first check.
 * After that, the Runnable counts destination entries and messages the Handler, which either
 * schedules another check or finishes. countAllFile, set in the constructor, is the target that
 * both sides compare against.
 */
package com.solbetia.jiyu.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.List;

/**
 * Copies every file of sourceDir into desFolder, then polls desFolder on the Handler's thread
 * until it holds at least as many files as the source.
 */
public class DirCopyHelper {
    private OnCopyListerner listerner;
    final private int MSG_CONTINUE = 0x33;
    final private int MSG_FINISHED = 0x44;
    private Context context;
    private String sourceDir;
    private String desFolder;
    private boolean isNeedRenameFile = false;
    /**
     * Number of entries listed directly under sourceDir, counted once in the constructor, so later
     * changes to the source are not seen. Zero makes startCopy report failed().
     */
    private int countAllFile = -1;
    private int currentAllFile = -1;


    public DirCopyHelper(Context context, String sourceDir, String desFolder) {
        this.context = context;
        this.sourceDir = sourceDir;
        this.desFolder = desFolder;
        countAllFile = FileUtils.listFilesInDir(sourceDir).size();
    }

    public DirCopyHelper(Context context, String sourceDir, String desFolder, boolean isNeedRename) {
        this.context = context;
        this.sourceDir = sourceDir;
        this.desFolder = desFolder;
        countAllFile = FileUtils.listFilesInDir(sourceDir).size();
    }

    public void startCopy(OnCopyListerner listener) {
        this.listerner = listener;
        // An empty source ends here with failed() and no start(). failed() can also come after
        // start() when the copy below returns false.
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
            List<File> sourceFiles = FileUtils.listFilesInDir(sourceDir);
            for (int i = 0; i < sourceFiles.size(); i++) {

            }
        } else {
            //文件拷贝
            if (!FileUtils.copy(sourceDir, desFolder)) {
                if (listerner != null) {
                    listerner.failed();
                }
                return;
            }
        }
        //轮询进度
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Created during construction, so it uses the constructing thread's Looper, and success() runs
     * on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISHED:
                    handler.removeCallbacks(runnable);
                    if (listerner != null) {
                        listerner.success();
                    }
                    break;
                case MSG_CONTINUE:
                    // Each MSG_CONTINUE queues one more check. For example, with 5 source entries
                    // and 3 in desFolder, the count is retried about a second later.
                    handler.postDelayed(runnable, 1000);
                    break;
            }
        }
    };

    //进度轮询
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Counts desFolder the same way countAllFile counted the source.
            currentAllFile = FileUtils.listFilesInDir(desFolder).size();
            // Files already in desFolder count too, so they don't keep this posting MSG_CONTINUE.
            if (currentAllFile >= countAllFile) {
                handler.sendEmptyMessage(MSG_FINISHED);
            } else {
                handler.sendEmptyMessage(MSG_CONTINUE);
            }
        }
    };

    public interface OnCopyListerner {
        void start();

        void success();

        void failed();
    }
}
