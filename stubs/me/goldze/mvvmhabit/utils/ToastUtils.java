/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): base of the app's ToastManager,
 * which uses none of its members.
 */
package me.goldze.mvvmhabit.utils;

public class ToastUtils {
}
