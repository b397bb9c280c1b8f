/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): binding adapter for EditText,
 * called directly by the generated BindingImpl classes.
 */
package me.goldze.mvvmhabit.binding.viewadapter.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {

    /**
     * Runs textChanged with the whole text after each change. A null command adds nothing.
     */
    public static void addTextChangedListener(EditText editText, final BindingCommand<String> textChanged) {
        if (textChanged == null) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                textChanged.execute(text.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
