/*
 * Ties the inflated shape-styling dialog layout to typed view fields. A static id table tells
 * mapBindings which of 72 slots each view with an id fills. The private constructor casts those
 * slots and hands them to the parent constructor, and keeps the root from slot 0 for itself. The
 * layout has no variables or observed fields, so a rebind only moves one dirty flag. invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, each under the instance
 * lock.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class DialogShapeStyingViewBindingImpl extends DialogShapeStyingViewBinding {

    /**
     * Stays null because the layout has no included layouts that need their own binding objects.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 71, and slot 0 is
     * kept for the root, which is why the constructor asks mapBindings for 72 slots. A new view
     * with an id needs a new unique slot, a larger count and a matching constructor argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: R.id.title is put at 1, so the view with that id ends up in bindings[1], is
        // cast to TextView and becomes the last argument passed to the parent constructor.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.style, 2);
        sViewsWithIds.put(R.id.modelGroup, 3);
        sViewsWithIds.put(R.id.model1, 4);
        sViewsWithIds.put(R.id.mdSelect1, 5);
        sViewsWithIds.put(R.id.shapeType1, 6);
        sViewsWithIds.put(R.id.model2, 7);
        sViewsWithIds.put(R.id.mdSelect2, 8);
        sViewsWithIds.put(R.id.shapeType2, 9);
        sViewsWithIds.put(R.id.model3, 10);
        sViewsWithIds.put(R.id.mdSelect3, 11);
        sViewsWithIds.put(R.id.shapeType3, 12);
        sViewsWithIds.put(R.id.model4, 13);
        sViewsWithIds.put(R.id.mdSelect4, 14);
        sViewsWithIds.put(R.id.shapeType4, 15);
        sViewsWithIds.put(R.id.colorTip, 16);
        sViewsWithIds.put(R.id.cg1, 17);
        sViewsWithIds.put(R.id.bColor1, 18);
        sViewsWithIds.put(R.id.cg2, 19);
        sViewsWithIds.put(R.id.bColor2, 20);
        sViewsWithIds.put(R.id.cg3, 21);
        sViewsWithIds.put(R.id.bColor3, 22);
        sViewsWithIds.put(R.id.cg4, 23);
        sViewsWithIds.put(R.id.bColor4, 24);
        sViewsWithIds.put(R.id.cg5, 25);
        sViewsWithIds.put(R.id.bColor5, 26);
        sViewsWithIds.put(R.id.cg6, 27);
        sViewsWithIds.put(R.id.bColor6, 28);
        sViewsWithIds.put(R.id.cg7, 29);
        sViewsWithIds.put(R.id.bColor7, 30);
        sViewsWithIds.put(R.id.sliderSize, 31);
        sViewsWithIds.put(R.id.textSize, 32);
        sViewsWithIds.put(R.id.styleGroup1, 33);
        sViewsWithIds.put(R.id.styleSelect1, 34);
        sViewsWithIds.put(R.id.styleShape1, 35);
        sViewsWithIds.put(R.id.styleGroup2, 36);
        sViewsWithIds.put(R.id.styleSelect2, 37);
        sViewsWithIds.put(R.id.styleShape2, 38);
        sViewsWithIds.put(R.id.styleGroup3, 39);
        sViewsWithIds.put(R.id.styleSelect3, 40);
        sViewsWithIds.put(R.id.styleShape3, 41);
        sViewsWithIds.put(R.id.styleGroup4, 42);
        sViewsWithIds.put(R.id.styleSelect4, 43);
        sViewsWithIds.put(R.id.styleShape4, 44);
        sViewsWithIds.put(R.id.styleGroup5, 45);
        sViewsWithIds.put(R.id.styleSelect5, 46);
        sViewsWithIds.put(R.id.styleShape5, 47);
        sViewsWithIds.put(R.id.styleGroup6, 48);
        sViewsWithIds.put(R.id.styleSelect6, 49);
        sViewsWithIds.put(R.id.styleShape6, 50);
        sViewsWithIds.put(R.id.inColorTip, 51);
        sViewsWithIds.put(R.id.inColorGroup, 52);
        sViewsWithIds.put(R.id.icg0, 53);
        sViewsWithIds.put(R.id.icNone0, 54);
        sViewsWithIds.put(R.id.ic0, 55);
        sViewsWithIds.put(R.id.icg1, 56);
        sViewsWithIds.put(R.id.ic1, 57);
        sViewsWithIds.put(R.id.icg2, 58);
        sViewsWithIds.put(R.id.ic2, 59);
        sViewsWithIds.put(R.id.icg3, 60);
        sViewsWithIds.put(R.id.ic3, 61);
        sViewsWithIds.put(R.id.icg4, 62);
        sViewsWithIds.put(R.id.ic4, 63);
        sViewsWithIds.put(R.id.icg5, 64);
        sViewsWithIds.put(R.id.ic5, 65);
        sViewsWithIds.put(R.id.icg6, 66);
        sViewsWithIds.put(R.id.ic6, 67);
        sViewsWithIds.put(R.id.icg7, 68);
        sViewsWithIds.put(R.id.ic7, 69);
        sViewsWithIds.put(R.id.sliderAlpha, 70);
        sViewsWithIds.put(R.id.textAlpha, 71);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * Walks the view tree under root once through mapBindings to fill the 72-slot array, then
     * delegates to the private constructor. bindingComponent may be null.
     */
    public DialogShapeStyingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because nothing is observed. Arguments follow the parent's
     * parameter order, not slot order. For example, bindings[18] (bColor1) comes first,
     * bindings[55] (ic0) is a MaterialCardView among ColorSelectViews, and bindings[1] (title)
     * comes last. If a view's real type differs from its cast, a ClassCastException is thrown
     * while the binding is built.
     */
    private DialogShapeStyingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[18]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[20]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[22]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[24]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[26]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[55]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[57]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[59]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[61]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[63]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[65]
            , (com.caldalia.reader.ui.widget.ColorSelectView) bindings[67]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.FrameLayout) bindings[53]
            , (android.widget.FrameLayout) bindings[56]
            , (android.widget.FrameLayout) bindings[58]
            , (android.widget.FrameLayout) bindings[60]
            , (android.widget.FrameLayout) bindings[62]
            , (android.widget.FrameLayout) bindings[64]
            , (android.widget.FrameLayout) bindings[66]
            , (android.widget.FrameLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[51]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (com.google.android.material.slider.Slider) bindings[70]
            , (com.google.android.material.slider.Slider) bindings[31]
            , (com.caldalia.reader.ui.widget.ShapeAnnotationView) bindings[2]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.FrameLayout) bindings[39]
            , (android.widget.FrameLayout) bindings[42]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.FrameLayout) bindings[48]
            , (com.google.android.material.card.MaterialCardView) bindings[34]
            , (com.google.android.material.card.MaterialCardView) bindings[37]
            , (com.google.android.material.card.MaterialCardView) bindings[40]
            , (com.google.android.material.card.MaterialCardView) bindings[43]
            , (com.google.android.material.card.MaterialCardView) bindings[46]
            , (com.google.android.material.card.MaterialCardView) bindings[49]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 always holds the root scroll view, which has no entry in the id table.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Drops the root's tag before setRootTag records this binding on the root view, so a later
        // lookup from that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first scheduled bind sees a fully built
        // object. The field initializer sets all 64 flag bits, and this call overwrites them with
        // 0x1.
        invalidateAll();
    }

    /**
     * A single bit is enough because there is only one thing to refresh. requestRebind schedules
     * executeBindings for later rather than running it at once.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from an invalidateAll call until the next executeBindings. It reads under the
     * same lock that guards each write, so a flag set on another thread is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The binding declares no variable fields, so it returns true for every id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Never asks for a rebind, because with a local field count of 0 no observable is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag, since no view here has a bound expression. Afterwards
     * hasPendingBindings is false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
