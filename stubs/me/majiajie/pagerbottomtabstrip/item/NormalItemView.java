/*
 * Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), which no registry here
 * serves. Written from its callers: one bottom tab, an icon over a title, drawn with the default
 * or the selected icon and text colour.
 */
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalItemView extends LinearLayout {

    private final ImageView icon;
    private final TextView title;
    private Drawable defaultDrawable;
    private Drawable selectedDrawable;
    private int textDefaultColor = Color.GRAY;
    private int textCheckedColor = Color.BLACK;
    private boolean checked;

    public NormalItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        float d = getResources().getDisplayMetrics().density;
        icon = new ImageView(context);
        addView(icon, new LayoutParams(Math.round(24 * d), Math.round(24 * d)));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = Math.round(2 * d);
        addView(title, lp);
    }

    public void initialize(int defaultRes, int selectRes, String title) {
        defaultDrawable = getContext().getDrawable(defaultRes);
        selectedDrawable = getContext().getDrawable(selectRes);
        setTitle(title);
        refresh();
    }

    public void setTextDefaultColor(int color) {
        textDefaultColor = color;
        refresh();
    }

    public void setTextCheckedColor(int color) {
        textCheckedColor = color;
        refresh();
    }

    public void setDefaultDrawable(Drawable drawable) {
        defaultDrawable = drawable;
        refresh();
    }

    public void setSelectedDrawable(Drawable drawable) {
        selectedDrawable = drawable;
        refresh();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        refresh();
    }

    private void refresh() {
        icon.setImageDrawable(checked ? selectedDrawable : defaultDrawable);
        title.setTextColor(checked ? textCheckedColor : textDefaultColor);
    }
}
