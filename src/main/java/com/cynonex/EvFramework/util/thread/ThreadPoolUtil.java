/*
 * Runs tasks on one shared static thread pool whose threads are named with a running counter.
 */
package com.cynonex.EvFramework.util.thread;

import com.cynonex.EvFramework.util.EvLog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 封装的线程池,方便控制线程创建数量
 */
public class ThreadPoolUtil {

    private static int CORE_POOL_SIZE = 5;
    private static int MAX_POOL_SIZE = 20;
    private static int KEEP_LIVE_TIME = 10000;

    private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(10);
    private static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger atomicInteger = new AtomicInteger();
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable,"线程池线程:" + atomicInteger.getAndIncrement());
        }
    };
    /**
     * Tasks go to the 5 core threads first, then queue up to 10, then get up to 20 threads in
     * total. With 30 held, the next execute throws RejectedExecutionException under the default
     * policy. KEEP_LIVE_TIME is read in seconds, so extra threads stay idle 10000 s before ending.
     */
    private static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            KEEP_LIVE_TIME,
            TimeUnit.SECONDS,
            workQueue,
            threadFactory);

    private ThreadPoolUtil(){
    }

    public static void execute(Runnable runnable){
        threadPool.execute(runnable);
        EvLog.i("线程池对象:" + threadPool);
    }

}
