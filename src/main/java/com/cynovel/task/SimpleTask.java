package com.cynovel.task;

/**
 * A Runnable with a priority. TinyTaskExecutor runs it on a worker thread whose Java thread
 * priority follows it (HIGH above normal, LOW below); the default is NORMAL.
 */
public abstract class SimpleTask implements Runnable {
  private final Priority priority;

  public SimpleTask() {
    this(Priority.NORMAL);
  }

  public SimpleTask(Priority priority) {
    this.priority = priority == null ? Priority.NORMAL : priority;
  }

  public Priority getPriority() {
    return priority;
  }
}
