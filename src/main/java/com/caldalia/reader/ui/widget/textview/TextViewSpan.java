package com.caldalia.reader.ui.widget.textview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A tappable span whose look and action come from an ITextViewSpan. The TextView needs
 * LinkMovementMethod for the taps to arrive.
 */
public class TextViewSpan extends ClickableSpan {
    private final ITextViewSpan span;

    public TextViewSpan(ITextViewSpan span) {
        this.span = span;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        span.updateDrawState(ds);
    }

    @Override
    public void onClick(@NonNull View widget) {
        span.onClick(widget);
    }
}
