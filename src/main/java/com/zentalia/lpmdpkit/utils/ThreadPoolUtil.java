package com.zentalia.lpmdpkit.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description 线程池,提供两个线程池,一个专门用于打印，一个用于普通线程任务
 */
public class ThreadPoolUtil {
    /**
     * Both pools are created lazily under the class lock, so concurrent first calls share one pool.
     */
    private static ExecutorService mCachedThread;  //普通线程，可以执行多个任务
    /**
     * Being a single thread, this pool runs print tasks strictly in the order they were submitted.
     */
    private static ExecutorService mPrintThread;   //单线程，专用于打印，保证打印顺序


    private ThreadPoolUtil() {

    }

    public static synchronized ExecutorService getCachedThread() {
        if (mCachedThread == null) {
            mCachedThread = Executors.newCachedThreadPool();
        }

        return mCachedThread;
    }

    public static synchronized ExecutorService getPrintThread() {
        if (mPrintThread == null) {
            mPrintThread = Executors.newSingleThreadExecutor();
        }
        return mPrintThread;
    }

}
