/*
 * Binds the annotation styling dialog layout to typed view fields. A static table maps 62 view ids
 * to slots 1 to 62. The library's mapBindings walks the inflated tree into a 63-slot array, and
 * the private constructor casts each slot and passes it to the parent constructor in that
 * constructor's parameter order. Slot 0 holds the NestedScrollView root. There are no variables or
 * observed fields, so the rebind cycle only moves one dirty flag: invalidateAll sets it,
 * requestRebind schedules executeBindings, and executeBindings clears it without touching any
 * view.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldalia.reader.R;

/**
 * Concrete binding for DialogAnnotationStylingBinding that adds only the root view field and the
 * dirty-flag bookkeeping.
 */
public class DialogAnnotationStylingBindingImpl extends DialogAnnotationStylingBinding  {

    /**
     * Null, so mapBindings creates no bindings for included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id value to the slot it fills in the bindings array. Each slot number must be
     * unique and below the 63 passed to mapBindings. A reused number would hand two constructor
     * arguments the same view, and 63 or more would index past the array's end.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 62 in the order listed here. Slot 0 is left for the root, which this
        // table does not contain.
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.showKeyboardGp, 2);
        sViewsWithIds.put(R.id.showKeyboard, 3);
        sViewsWithIds.put(R.id.completeText, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.showStylingGp, 6);
        sViewsWithIds.put(R.id.noteLogo, 7);
        sViewsWithIds.put(R.id.highlight, 8);
        sViewsWithIds.put(R.id.breakLine, 9);
        sViewsWithIds.put(R.id.styling, 10);
        sViewsWithIds.put(R.id.strikeThrough, 11);
        sViewsWithIds.put(R.id.underline, 12);
        sViewsWithIds.put(R.id.wavyline, 13);
        sViewsWithIds.put(R.id.eraser, 14);
        sViewsWithIds.put(R.id.topSpace, 15);
        sViewsWithIds.put(R.id.modelSpace, 16);
        sViewsWithIds.put(R.id.modelGp1, 17);
        sViewsWithIds.put(R.id.modelGp2, 18);
        sViewsWithIds.put(R.id.modelPart, 19);
        sViewsWithIds.put(R.id.modelAll, 20);
        sViewsWithIds.put(R.id.colorSpace, 21);
        sViewsWithIds.put(R.id.colorGp1, 22);
        sViewsWithIds.put(R.id.colorGp2, 23);
        sViewsWithIds.put(R.id.c1g, 24);
        sViewsWithIds.put(R.id.c1g1, 25);
        sViewsWithIds.put(R.id.c1g2, 26);
        sViewsWithIds.put(R.id.c1g3, 27);
        sViewsWithIds.put(R.id.c2g, 28);
        sViewsWithIds.put(R.id.c2g1, 29);
        sViewsWithIds.put(R.id.c2g2, 30);
        sViewsWithIds.put(R.id.c2g3, 31);
        sViewsWithIds.put(R.id.c3g, 32);
        sViewsWithIds.put(R.id.c3g1, 33);
        sViewsWithIds.put(R.id.c3g2, 34);
        sViewsWithIds.put(R.id.c3g3, 35);
        sViewsWithIds.put(R.id.c4g, 36);
        sViewsWithIds.put(R.id.c4g1, 37);
        sViewsWithIds.put(R.id.c4g2, 38);
        sViewsWithIds.put(R.id.c4g3, 39);
        sViewsWithIds.put(R.id.c5g, 40);
        sViewsWithIds.put(R.id.c5g1, 41);
        sViewsWithIds.put(R.id.c5g2, 42);
        sViewsWithIds.put(R.id.c5g3, 43);
        sViewsWithIds.put(R.id.c6g, 44);
        sViewsWithIds.put(R.id.c6g1, 45);
        sViewsWithIds.put(R.id.c6g2, 46);
        sViewsWithIds.put(R.id.c6g3, 47);
        sViewsWithIds.put(R.id.c7g, 48);
        sViewsWithIds.put(R.id.fontSpace, 49);
        sViewsWithIds.put(R.id.fontGp2, 50);
        sViewsWithIds.put(R.id.fontName, 51);
        sViewsWithIds.put(R.id.sizeSpace, 52);
        sViewsWithIds.put(R.id.sizeGp1, 53);
        sViewsWithIds.put(R.id.sizeGp2, 54);
        sViewsWithIds.put(R.id.slider2, 55);
        sViewsWithIds.put(R.id.size, 56);
        sViewsWithIds.put(R.id.opacitySpace, 57);
        sViewsWithIds.put(R.id.opacityGp1, 58);
        sViewsWithIds.put(R.id.opacityGp2, 59);
        sViewsWithIds.put(R.id.slider, 60);
        sViewsWithIds.put(R.id.alpha, 61);
        sViewsWithIds.put(R.id.bottomSpace, 62);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * The count 63 is one more than the highest slot in sViewsWithIds, which is 62 for
     * bottomSpace, so every mapped view fits and slot 0 stays free for the root.
     */
    public DialogAnnotationStylingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the parent constructor's parameter order, not slot order. For example, the
     * first argument is bindings[61], the alpha view as a TextView, and the last is bindings[13],
     * the wavyline view as a WavyLineView. Changing a widget type in the layout or a slot in the
     * table means updating the matching cast and index here, or the cast throws ClassCastException
     * when the binding is built. The 0 is the number of observed local fields.
     */
    private DialogAnnotationStylingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[61]
            , (androidx.legacy.widget.Space) bindings[62]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.google.android.material.card.MaterialCardView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[27]
            , (android.widget.RelativeLayout) bindings[28]
            , (com.google.android.material.card.MaterialCardView) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[30]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (android.widget.RelativeLayout) bindings[32]
            , (com.google.android.material.card.MaterialCardView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[35]
            , (android.widget.RelativeLayout) bindings[36]
            , (com.google.android.material.card.MaterialCardView) bindings[37]
            , (androidx.cardview.widget.CardView) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[39]
            , (android.widget.RelativeLayout) bindings[40]
            , (com.google.android.material.card.MaterialCardView) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[42]
            , (androidx.cardview.widget.CardView) bindings[43]
            , (android.widget.RelativeLayout) bindings[44]
            , (com.google.android.material.card.MaterialCardView) bindings[45]
            , (androidx.cardview.widget.CardView) bindings[46]
            , (androidx.cardview.widget.CardView) bindings[47]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.TextView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (androidx.legacy.widget.Space) bindings[21]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (androidx.legacy.widget.Space) bindings[49]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.legacy.widget.Space) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[58]
            , (androidx.cardview.widget.CardView) bindings[59]
            , (androidx.legacy.widget.Space) bindings[57]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[53]
            , (androidx.cardview.widget.CardView) bindings[54]
            , (androidx.legacy.widget.Space) bindings[52]
            , (com.google.android.material.slider.Slider) bindings[60]
            , (com.google.android.material.slider.Slider) bindings[55]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.legacy.widget.Space) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (com.caldalia.reader.ui.widget.WavyLineView) bindings[13]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Resets the root's tag to null now that mapping has already placed the root in slot 0.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later lookups on the same view can return it
        // without mapping again.
        setRootTag(root);
        // Raises the dirty flag so the first rebind is scheduled; hasPendingBindings reports true
        // until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock orders this write against the clear in executeBindings, which can run later or
        // on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling does not hold the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction or any invalidateAll until executeBindings zeroes the flag.
        // No child bindings need checking because sIncludes is null.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id and any value, null included.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no observable field ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only zeroes the flag; with no expressions, the views keep what inflation gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
