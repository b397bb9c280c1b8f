/*
 * Three priority levels that a Task can be given when constructed.
 */
package com.cynovel.task;

public enum Priority {
  HIGH,

  NORMAL,

  LOW,
}
