/*
 * Stand-in for SegmentedButton (co.ceryle.segmentedbutton), which no registry here serves.
 * Written from its callers: a horizontal group whose child views are the segments. The selected
 * child is marked selected (for colour state lists) and drawn over a rounded white highlight.
 * Tapping a child selects it and tells the OnClickedButtonListener; setPosition only selects.
 */
package co.ceryle.segmentedbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF highlight = new RectF();
    private int position;
    private OnClickedButtonListener listener;

    public interface OnClickedButtonListener {
        void onClickedButton(int position);
    }

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexOfChild(v);
                setPosition(index);
                if (listener != null) {
                    listener.onClickedButton(index);
                }
            }
        });
        child.setSelected(indexOfChild(child) == position);
    }

    public void setOnClickedButtonListener(OnClickedButtonListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View child = getChildAt(position);
        if (child != null) {
            float r = child.getHeight() / 2f;
            highlight.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            canvas.drawRoundRect(highlight, r, r, paint);
        }
    }
}
