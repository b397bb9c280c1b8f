package com.caldalia.reader.ui.widget.textview;

import android.text.TextPaint;
import android.view.View;

/**
 * What a TextViewSpan draws and does: the paint of the linked text and the tap on it.
 */
public interface ITextViewSpan {
    void updateDrawState(TextPaint ds);

    void onClick(View view);
}
