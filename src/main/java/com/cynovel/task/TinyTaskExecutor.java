package com.cynovel.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work off the main thread and posts work to it.
 * <p>
 * execute hands a task to a pool of worker threads that grows on demand (so a task that blocks,
 * e.g. on a latch another task counts down, never starves the others) and lets idle threads go
 * after 30 s. A delayed execute waits on a timer thread's Handler, keyed by the task, so
 * removeTask drops every pending delayed run of that task; a run already started is not stopped.
 * The main-thread calls go through one Handler on the main looper.
 */
public final class TinyTaskExecutor {

  private static final AtomicInteger THREAD_COUNT = new AtomicInteger();

  private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
      30, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
          Thread thread = new Thread(r, "TinyTask-" + THREAD_COUNT.incrementAndGet());
          thread.setDaemon(true);
          return thread;
        }
      });

  private static final Object LOCK = new Object();
  private static Handler mainHandler;
  private static HandlerThread timerThread;
  private static Handler timerHandler;

  private TinyTaskExecutor() {
  }

  public static void execute(final Runnable task) {
    if (task == null) {
      return;
    }
    EXECUTOR.execute(new Runnable() {
      @Override
      public void run() {
        runWithPriority(task);
      }
    });
  }

  /**
   * Runs task on a worker thread after delayMs milliseconds, unless removeTask(task) comes first.
   */
  public static void execute(final Runnable task, long delayMs) {
    if (task == null) {
      return;
    }
    if (delayMs <= 0) {
      execute(task);
      return;
    }
    Runnable run = new Runnable() {
      @Override
      public void run() {
        execute(task);
      }
    };
    long when = SystemClock.uptimeMillis() + delayMs;
    if (!getTimerHandler().postAtTime(run, task, when)) {
      // The timer looper has quit: start a new timer thread and post there.
      synchronized (LOCK) {
        timerThread = null;
      }
      getTimerHandler().postAtTime(run, task, when);
    }
  }

  /**
   * Drops the delayed runs of task that execute(task, delay) has queued and not yet started.
   */
  public static void removeTask(Runnable task) {
    if (task == null) {
      return;
    }
    getTimerHandler().removeCallbacksAndMessages(task);
  }

  public static void postToMainThread(Runnable task) {
    if (task != null) {
      getMainThreadHandler().post(task);
    }
  }

  public static void postToMainThread(Runnable task, long delayMs) {
    if (task != null) {
      getMainThreadHandler().postDelayed(task, Math.max(0, delayMs));
    }
  }

  public static void removeMainThreadRunnable(Runnable task) {
    if (task != null) {
      getMainThreadHandler().removeCallbacks(task);
    }
  }

  public static Handler getMainThreadHandler() {
    synchronized (LOCK) {
      Looper main = Looper.getMainLooper();
      if (mainHandler == null || mainHandler.getLooper() != main) {
        mainHandler = new Handler(main);
      }
      return mainHandler;
    }
  }

  /**
   * The timer thread is started on first use and again once it has ended.
   */
  private static Handler getTimerHandler() {
    synchronized (LOCK) {
      if (timerThread == null || !timerThread.isAlive() || timerThread.getLooper() == null) {
        timerThread = new HandlerThread("TinyTask-timer");
        timerThread.setDaemon(true);
        timerThread.start();
        timerHandler = new Handler(timerThread.getLooper());
      }
      return timerHandler;
    }
  }

  private static void runWithPriority(Runnable task) {
    if (!(task instanceof SimpleTask)) {
      task.run();
      return;
    }
    Thread thread = Thread.currentThread();
    int old = thread.getPriority();
    Priority priority = ((SimpleTask) task).getPriority();
    thread.setPriority(priority == Priority.HIGH ? Thread.NORM_PRIORITY + 2
        : priority == Priority.LOW ? Thread.NORM_PRIORITY - 2 : Thread.NORM_PRIORITY);
    try {
      task.run();
    } finally {
      thread.setPriority(old);
    }
  }
}
