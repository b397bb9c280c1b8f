/*
 * Stand-in for FancyButtons (mehdi.sakout.fancybuttons), which no registry here serves.
 * Written from its callers: a clickable centred text button whose fill and border colours can be
 * changed from code. Text, text colour, size and padding come from the TextView it extends, so
 * layouts use the plain android: attributes; an android:background colour or shape is kept.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class FancyButton extends TextView {

    private GradientDrawable shape;
    private int fillColor = Color.TRANSPARENT;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        // A shape background is kept and a plain colour one becomes a shape, so that the fill
        // and a border can be changed later.
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            shape = (GradientDrawable) background.mutate();
        } else if (background == null || background instanceof ColorDrawable) {
            if (background != null) {
                fillColor = ((ColorDrawable) background).getColor();
            }
            shape();
        }
    }

    private GradientDrawable shape() {
        if (shape == null || getBackground() != shape) {
            shape = new GradientDrawable();
            shape.setColor(fillColor);
            setBackground(shape);
        }
        return shape;
    }

    @Override
    public void setBackgroundColor(int color) {
        fillColor = color;
        shape().setColor(color);
    }

    public void setBorderColor(int color) {
        int width = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        shape().setStroke(width, color);
    }
}
