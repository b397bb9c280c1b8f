/*
 * Runs doInBackground on whatever thread calls run, then posts the outcome to TinyTaskExecutor's
 * main-thread handler: onSuccess with the result, or onFail with the thrown Throwable.
 */
package com.cynovel.task;

public abstract class Task<T> extends SimpleTask {
  public Task() {}

  public Task(Priority priority) {
    super(priority);
  }

  public abstract void onSuccess(T result);

  public abstract void onFail(Throwable throwable);

  public abstract T doInBackground();

  @Override
  public void run() {
    try {
      final T t = doInBackground();
      TinyTaskExecutor.getMainThreadHandler().post(new Runnable() {
        @Override
        public void run() {
          onSuccess(t);
        }
      });
    } catch (final Throwable throwable) {
      // Catching Throwable sends Errors here too; an exception thrown inside onSuccess happens
      // later on the main thread and is not caught.
      TinyTaskExecutor.getMainThreadHandler().post(new Runnable() {
        @Override
        public void run() {
          onFail(throwable);
        }
      });
    }
  }
}
