/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): a command that a view model exposes
 * to a layout; the binding adapters execute it with the view's value.
 */
package me.goldze.mvvmhabit.binding.command;

public class BindingCommand<T> {

    private final BindingConsumer<T> consumer;

    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
