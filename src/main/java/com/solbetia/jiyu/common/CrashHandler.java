package com.solbetia.jiyu.common;

import android.content.Context;

/**
 * Becomes the process-wide fallback for exceptions that no thread catches itself. init keeps the
 * default handler that was installed before it, which still runs after the trace is printed.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context mContext;//程序的Context对象
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * 初始化
     */
    public void init(Context context) {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
        mContext = context;
    }

    /**
     * 当程序中有未被捕获的异常，系统将会自动调用uncaughtException方法
     * thread为出现未捕获异常的线程，ex为未捕获的异常。
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The stack trace is printed, then the previous handler, if any, runs; mContext is never read here.
        ex.printStackTrace();
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
