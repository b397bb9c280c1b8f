/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): base of the app's models and
 * repository. The tree uses no member of it.
 */
package me.goldze.mvvmhabit.base;

public class BaseModel {
}
