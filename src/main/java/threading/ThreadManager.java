/*
 * Lazily creates three shared workers: a fixed pool of three threads, a one-thread low-priority
 * pool for log tasks, and a Handler on its own HandlerThread. Each is created under double-checked
 * locking on the class lock, with volatile fields. execute sends log-tagged TaggedRunnables to the
 * small pool and everything else to the fixed pool, falling back to the Handler and finally to the
 * caller's thread. Every execute or post pushes back a shutdown task queued on the Handler. That
 * task tears everything down and nulls the fields, so the next call creates fresh instances.
 */
package threading;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {
    /**
     * Read without a lock by execute, so volatile is needed for other threads to see a newly
     * created or nulled pool.
     */
    public static volatile ExecutorService executor;

    public static volatile Handler handler;

    public static volatile HandlerThread handlerThread;

    public static volatile ThreadPoolExecutor threadPoolExecutor;

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static ExecutorService setExecutor(ExecutorService executor) {
        ThreadManager.executor = executor;
        return ThreadManager.executor;
    }

    public static HandlerThread getHandlerThread() {
        return handlerThread;
    }

    public static HandlerThread setHandlerThread(HandlerThread handlerThread) {
        ThreadManager.handlerThread = handlerThread;
        return ThreadManager.handlerThread;
    }

    public static Handler setHandler(Handler handler) {
        ThreadManager.handler = handler;
        return ThreadManager.handler;
    }

    public static ExecutorService obtainExecutor() {
        if (executor == null) {
            synchronized (ThreadManager.class) {
                if (executor == null) {
                    executor = Executors.newFixedThreadPool(3);
                }
            }
        }

        return executor;
    }

    public static ExecutorService getDefaultExecutor() {
        return obtainExecutor();
    }

    public static Handler obtainHandler() {
        if (handler == null) {
            synchronized (ThreadManager.class) {
                if (handler == null) {
                    // Assigned before handler so that shutdownTask can quit this thread once the
                    // handler exists.
                    handlerThread = HandlerThreadUtils.create("SingleThreadControl");
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }

        return handler;
    }

    public static ThreadPoolExecutor obtainThreadPool() {
        if (threadPoolExecutor == null) {
            synchronized (ThreadManager.class) {
                if (threadPoolExecutor == null) {
                    // With 0 core threads and at most 1 thread, tasks queue up to 30 and run one
                    // at a time. The single thread exits after 10 idle seconds.
                    threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS, new ArrayBlockingQueue<>(30), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r);
                            // Log threads run at minimum priority so they yield to other work.
                            thread.setPriority(Thread.MIN_PRIORITY);
                            return thread;
                        }
                    }, new ThreadPoolExecutor.DiscardOldestPolicy());
                    // Rejected tasks are silently dropped
                    threadPoolExecutor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                        @Override
                        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        }
                    });
                }
            }
        }
        return threadPoolExecutor;
    }

    /**
     * While true, scheduleDelayedShutdown only cancels a pending shutdown and does not queue a new
     * one.
     */
    public static boolean active;

    public static void setActive(boolean active) {
        ThreadManager.active = active;
        // true cancels any pending shutdown; false queues one for 5 minutes (300000 ms) later.
        if (active) {
            scheduleDelayedShutdown();
        } else {
            scheduleShutdown();
        }
    }

    public static void executeOnPool(Runnable runnable) {
        ThreadPoolExecutor pool = obtainThreadPool();
        // After shutdownTask runs, this field is null and obtainThreadPool builds a new pool, so
        // this check only skips a pool that another thread shut down concurrently.
        if (!pool.isShutdown()) {
            pool.execute(runnable);
        }
    }

    public static void execute(Runnable command) {
        // Called before the null check, so even a null command postpones shutdown and creates the
        // handler thread.
        scheduleDelayedShutdown();
        if (command != null) {
            //日志单独使用threadPool
            if (command instanceof TaggedRunnable && TaggedRunnable.LOG_TYPE.equals(((TaggedRunnable) command).getTag())) {
                executeOnPool(command);
            } else {
                ExecutorService exec = obtainExecutor();
                if (exec != null && !exec.isShutdown()) {
                    try {
                        exec.execute(command);
                    } catch (RejectedExecutionException e) {
                        // A rejected task, for example one submitted to a pool being shut down,
                        // still runs, now on the handler thread.
                        postToHandler(command);
                    }
                } else {
                    postToHandler(command);
                }
            }
        }
    }

    public static void postToHandler(Runnable command) {
        scheduleDelayedShutdown();
        if (command != null) {
            Handler h = obtainHandler();
            // If the Handler cannot take the task, it runs on the calling thread instead.
            if (h == null || !h.post(command)) command.run();
        }
    }

    // Stops and releases all executors and the handler thread
    public static Runnable shutdownTask = new Runnable() {
        @Override
        public void run() {
            // Takes the same lock as the lazy creators, so no obtain call can see a half-released
            // state.
            synchronized (ThreadManager.class) {
            ExecutorService exec;
            exec = getExecutor();
            if (exec != null) {
                // shutdownNow interrupts running tasks and drops queued ones.
                List<Runnable> unfinished = exec.shutdownNow();
                if (unfinished != null) {
                    unfinished.size();
                }
            }
            // Each field is nulled after its worker stops, so the next obtain call builds a new
            // one.
            setExecutor(null);

            HandlerThread ht = ThreadManager.getHandlerThread();
            // The task usually runs on this handler thread, so it stops its own looper.
            HandlerThreadUtils.quit(ht);
            setHandlerThread(null);
            setHandler(null);

            ThreadPoolExecutor pool = threadPoolExecutor;
            if (pool != null) {
                pool.shutdownNow();
            }
            threadPoolExecutor = null;
            }
        }
    };

    // Shuts everything down after 10 minutes without work, unless kept active
    public static void scheduleDelayedShutdown() {
        // Creating the Handler here means any scheduling call also starts the handler thread.
        Handler h = obtainHandler();
        if (h != null) {
            h.removeCallbacks(shutdownTask);

            if (!active) {
                // 10 * 60 * 1000 = 600000 ms; each call cancels the earlier timer first, so
                // shutdown happens only after 10 minutes with no calls.
                h.postDelayed(shutdownTask, 10 * 60 * 1000);
            }
        }
    }

    public static void scheduleShutdown() {
        Handler h = obtainHandler();
        if (h != null) {
            h.removeCallbacks(shutdownTask);
            // Unlike the delayed variant, this queues shutdown even while active is true.
            h.postDelayed(shutdownTask, 5 * 60 * 1000);
        }
    }
}
