/*
 * Static data-binding adapters that read the current string from an ObservableField and apply it
 * to a view. Three of them parse the string as a color and set text color, ripple color or
 * background tint. The fourth sets the string as a FancyButton's text. Each adapter reads the
 * field once, when the binding runs.
 */
package com.caldalia.reader.viewadapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;

import com.google.android.material.button.MaterialButton;

import mehdi.sakout.fancybuttons.FancyButton;

public class ViewAdapters {

    @BindingAdapter("textColor2")
    public static void textColor2(TextView view, final ObservableField<String> value) {
        // The string must be in a form Color.parseColor accepts, such as "#FF8800"; anything else
        // throws IllegalArgumentException during binding.
        view.setTextColor(Color.parseColor(value.get()));
    }


    @BindingAdapter("rippleColor2")
    public static void rippleColor2(MaterialButton view, final ObservableField<String> value) {
        // ColorStateList.valueOf wraps the single parsed color, so every button state gets the
        // same ripple.
        view.setRippleColor(ColorStateList.valueOf(Color.parseColor(value.get())));
    }

    @BindingAdapter("backgroundTint2")
    public static void backgroundTint2(MaterialButton view, final ObservableField<String> value) {
        view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(value.get())));
    }


    @BindingAdapter("fbText")
    public static void fbText(FancyButton view, final ObservableField<String> value) {
        view.setText(value.get());
    }


}
