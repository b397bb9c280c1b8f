/*
 * Builds the activity_open_member2 binding. A static table gives 42 view ids slots 2 to 43,
 * mapBindings fills a 44-entry array from the root, and the private constructor hands those slots
 * to the parent in its parameter order. Slot 0, the root, is kept only in a private field, and
 * slot 1 holds evaluationGroup. No view reads a bound expression, so the dirty flags just record a
 * pending rebind, which executeBindings clears. All access to the flags is under the lock on this.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldalia.reader.R;

public class ActivityOpenMember2BindingImpl extends ActivityOpenMember2Binding  {

    /**
     * No included layouts, so mapBindings has nothing nested to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 have no entry here. Slot 0 is the root RelativeLayout, and slot 1 is
        // evaluationGroup, which mapBindings finds through its binding tag rather than an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lod, 2);
        sViewsWithIds.put(R.id.nav, 3);
        sViewsWithIds.put(R.id.nav_back, 4);
        sViewsWithIds.put(R.id.banner_group, 5);
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.indicator, 7);
        sViewsWithIds.put(R.id.pkg_group1, 8);
        sViewsWithIds.put(R.id.pkg_label1, 9);
        sViewsWithIds.put(R.id.pkg_price11, 10);
        sViewsWithIds.put(R.id.pkg_price1, 11);
        sViewsWithIds.put(R.id.pkg_original1, 12);
        sViewsWithIds.put(R.id.pkg_group2, 13);
        sViewsWithIds.put(R.id.pkg_label2, 14);
        sViewsWithIds.put(R.id.pkg_price22, 15);
        sViewsWithIds.put(R.id.pkg_price2, 16);
        sViewsWithIds.put(R.id.pkg_original2, 17);
        sViewsWithIds.put(R.id.pkg_group3, 18);
        sViewsWithIds.put(R.id.pkg_label3, 19);
        sViewsWithIds.put(R.id.pkg_price33, 20);
        sViewsWithIds.put(R.id.pkg_price3, 21);
        sViewsWithIds.put(R.id.pkg_original3, 22);
        sViewsWithIds.put(R.id.service_agreement, 23);
        sViewsWithIds.put(R.id.segment, 24);
        sViewsWithIds.put(R.id.privilege_img1, 25);
        sViewsWithIds.put(R.id.privilege_txt1, 26);
        sViewsWithIds.put(R.id.privilege_img2, 27);
        sViewsWithIds.put(R.id.privilege_txt2, 28);
        sViewsWithIds.put(R.id.privilege_img3, 29);
        sViewsWithIds.put(R.id.privilege_txt3, 30);
        sViewsWithIds.put(R.id.privilege_img4, 31);
        sViewsWithIds.put(R.id.privilege_txt4, 32);
        sViewsWithIds.put(R.id.privilege_img5, 33);
        sViewsWithIds.put(R.id.privilege_txt5, 34);
        sViewsWithIds.put(R.id.privilege_img6, 35);
        sViewsWithIds.put(R.id.privilege_txt6, 36);
        sViewsWithIds.put(R.id.privilege_img7, 37);
        sViewsWithIds.put(R.id.privilege_txt7, 38);
        sViewsWithIds.put(R.id.privilege_img8, 39);
        sViewsWithIds.put(R.id.privilege_txt8, 40);
        sViewsWithIds.put(R.id.electronic_invoice, 41);
        sViewsWithIds.put(R.id.price, 42);
        sViewsWithIds.put(R.id.immediately_opened, 43);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The root is typed as a RelativeLayout and has no public field, so only this subclass holds
     * it.
     */
    public ActivityOpenMember2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 covers slots 0 to 43. It must exceed the highest slot in sViewsWithIds, or
        // mapBindings has nowhere to store that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index follows sViewsWithIds: for example R.id.banner maps to 6, so bindings[6]
     * becomes banner. bindings[1] becomes evaluationGroup. The local field count is 0 because no
     * observable fields are watched.
     */
    private ActivityOpenMember2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[1]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[43]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[42]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (com.dld.view.SegmentedControlView) bindings[24]
            , (android.widget.TextView) bindings[23]
            );
        // Both views found by tag, slot 1 and the root, have their tags cleared once located.
        // setRootTag then stores this binding on the root so a later bind finds it.
        this.evaluationGroup.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags start as all ones once the superclass constructor returns. This call replaces
        // them with 0x2L and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value is enough, because hasPendingBindings only tests for nonzero.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 2, so callers can tell the variable was not
        // recognised. A value of another type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 2 is the generated id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.openmember.OpenMemberViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.openmember.OpenMemberViewModel2 ViewModel) {
        // Only stores the value: no dirty bit and no rebind request, since executeBindings reads
        // nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with a local field count of 0, so no change ever reports as handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags completes the rebind and
            // ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
