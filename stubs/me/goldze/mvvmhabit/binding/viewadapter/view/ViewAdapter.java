/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): binding adapters for views, called
 * directly by the generated BindingImpl classes. Colour strings are in Color.parseColor form
 * ("#RRGGBB" or "#AARRGGBB"); a null or empty value leaves the view as it is.
 */
package me.goldze.mvvmhabit.binding.viewadapter.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {

    /** Clicks closer together than this are dropped when isThrottleFirst is set. */
    private static final long CLICK_INTERVAL_MS = 1000;

    /**
     * Runs clickCommand with the clicked view on each click. A null command removes the listener.
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (isThrottleFirst && now - lastClick < CLICK_INTERVAL_MS) {
                    return;
                }
                lastClick = now;
                clickCommand.execute(v);
            }
        });
    }

    public static void backgroundColorStr(View view, String color) {
        if (!TextUtils.isEmpty(color)) {
            view.setBackgroundColor(Color.parseColor(color));
        }
    }

    public static void backgroundColorStr(View view, ObservableField<String> color) {
        if (color != null) {
            backgroundColorStr(view, color.get());
        }
    }

    /**
     * Shows the drawable resource whose id the field holds.
     */
    public static void srcImg(ImageView view, ObservableInt resId) {
        if (resId != null) {
            view.setImageResource(resId.get());
        }
    }

    public static void txtColor(TextView view, ObservableField<String> color) {
        if (color != null && !TextUtils.isEmpty(color.get())) {
            view.setTextColor(Color.parseColor(color.get()));
        }
    }
}
