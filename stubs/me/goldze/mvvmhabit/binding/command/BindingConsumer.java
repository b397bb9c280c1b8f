/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): the action a BindingCommand runs
 * with its argument.
 */
package me.goldze.mvvmhabit.binding.command;

public interface BindingConsumer<T> {
    void call(T t);
}
