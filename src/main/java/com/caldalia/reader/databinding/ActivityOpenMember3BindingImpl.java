/*
 * Implements the binding for activity_open_member3: it collects the layout's views by slot index,
 * hands them to the superclass constructor, and keeps a dirty-flag word that decides when the
 * click listener is pushed to the views. The public constructor fills a 52-slot array through
 * mapBindings; the private one casts each slot, clears tags, registers itself on the root and
 * calls invalidateAll so a first pass is scheduled. setViewModel and invalidateAll set bits and
 * request a rebind; executeBindings reads and clears the bits under the lock and, when either bit
 * is set, applies the model's myClickListener to eight views.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityOpenMember3BindingImpl extends ActivityOpenMember3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot, 9 to 51. Slots 0 to 8 are absent: they hold the root and
        // the eight clickable views, which mapBindings finds by tag and the constructor then
        // strips of that tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lod, 9);
        sViewsWithIds.put(R.id.nav, 10);
        sViewsWithIds.put(R.id.segmentPort, 11);
        sViewsWithIds.put(R.id.privilegeListTop, 12);
        sViewsWithIds.put(R.id.privilegeListBottom, 13);
        sViewsWithIds.put(R.id.privilegeListTop2, 14);
        sViewsWithIds.put(R.id.privilegeListBottom2, 15);
        sViewsWithIds.put(R.id.row6, 16);
        sViewsWithIds.put(R.id.row7, 17);
        sViewsWithIds.put(R.id.row8, 18);
        sViewsWithIds.put(R.id.row9, 19);
        sViewsWithIds.put(R.id.row10, 20);
        sViewsWithIds.put(R.id.row11, 21);
        sViewsWithIds.put(R.id.row12, 22);
        sViewsWithIds.put(R.id.row13, 23);
        sViewsWithIds.put(R.id.viewPager2, 24);
        sViewsWithIds.put(R.id.dot1, 25);
        sViewsWithIds.put(R.id.dot2, 26);
        sViewsWithIds.put(R.id.dot3, 27);
        sViewsWithIds.put(R.id.dot4, 28);
        sViewsWithIds.put(R.id.dot5, 29);
        sViewsWithIds.put(R.id.payGroup, 30);
        sViewsWithIds.put(R.id.foreverTitle, 31);
        sViewsWithIds.put(R.id.foreverSymbol, 32);
        sViewsWithIds.put(R.id.foreverPrice, 33);
        sViewsWithIds.put(R.id.foreverOriginal, 34);
        sViewsWithIds.put(R.id.foreverSpecial, 35);
        sViewsWithIds.put(R.id.yearTitle, 36);
        sViewsWithIds.put(R.id.yearSymbol, 37);
        sViewsWithIds.put(R.id.yearPrice, 38);
        sViewsWithIds.put(R.id.yearOriginal, 39);
        sViewsWithIds.put(R.id.yearSpecial, 40);
        sViewsWithIds.put(R.id.yearBest, 41);
        sViewsWithIds.put(R.id.halfTitle, 42);
        sViewsWithIds.put(R.id.halfSymbol, 43);
        sViewsWithIds.put(R.id.halfPrice, 44);
        sViewsWithIds.put(R.id.halfOriginal, 45);
        sViewsWithIds.put(R.id.halfSpecial, 46);
        sViewsWithIds.put(R.id.economyMoney, 47);
        sViewsWithIds.put(R.id.wechatTitle, 48);
        sViewsWithIds.put(R.id.alipayTitle, 49);
        sViewsWithIds.put(R.id.pricePerDay, 50);
        sViewsWithIds.put(R.id.purchasingContract, 51);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityOpenMember3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 is the array size, one more than the highest slot, 51, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Local field count 0 means no observables are tracked, matching onFieldChange returning
     * false. Each slot is cast to the type the superclass parameter expects, e.g. slot 7 becomes
     * alipayGroup and slot 49 alipayTitle, so any renumbering in sViewsWithIds must be mirrored
     * here.
     */
    private ActivityOpenMember3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.TextView) bindings[49]
            , (com.google.android.material.card.MaterialCardView) bindings[25]
            , (com.google.android.material.card.MaterialCardView) bindings[26]
            , (com.google.android.material.card.MaterialCardView) bindings[27]
            , (com.google.android.material.card.MaterialCardView) bindings[28]
            , (com.google.android.material.card.MaterialCardView) bindings[29]
            , (android.widget.TextView) bindings[47]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.TextView) bindings[50]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TableRow) bindings[20]
            , (android.widget.TableRow) bindings[21]
            , (android.widget.TableRow) bindings[22]
            , (android.widget.TableRow) bindings[23]
            , (android.widget.TableRow) bindings[16]
            , (android.widget.TableRow) bindings[17]
            , (android.widget.TableRow) bindings[18]
            , (android.widget.TableRow) bindings[19]
            , (com.dld.view.SegmentedControlView) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[24]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            );
        this.alipayGroup.setTag(null);
        this.foreverGroup.setTag(null);
        this.halfGroup.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.morePrivileges.setTag(null);
        this.navBack.setTag(null);
        this.openImmediately.setTag(null);
        this.wechatGroup.setTag(null);
        this.yearGroup.setTag(null);
        // Registers this binding on the root so lookups from that view, such as
        // DataBindingUtil.getBinding, find this instance.
        setRootTag(root);
        // Without this first pass the eight views would get no listener until setViewModel is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping earlier flags; bit 1 alone triggers a full
                // pass because executeBindings tests mask 0x3, and 0x2 & 0x3 = 0x2 is non-zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.openmember.OpenMemberViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.openmember.OpenMemberViewModel3 ViewModel) {
        // Setting the same model again still marks bit 0 dirty and rebinds;
        // notifyPropertyChanged(2) informs observers of this binding that the model changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and zeroes the flags under the lock, so a setViewModel arriving mid-pass sets
     * fresh bits and schedules another pass instead of being lost. Example: after construction
     * flags are 0x2, 0x2 & 0x3 is non-zero, so all eight views get the listener; with no model set
     * that listener is null and the views keep no click handler.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldalia.reader.ui.openmember.OpenMemberViewModel3 viewModel = mViewModel;
        android.view.View.OnClickListener myClickListenerAndroidViewViewOnClickListenerNull = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // myClickListener is read once per pass, so reassigning that field on the model
                // reaches the views only after another setViewModel or invalidateAll.
                if (viewModel != null) {
                    myClickListenerAndroidViewViewOnClickListenerNull = viewModel.myClickListener;
                }
        }
        // Both bits lead to the same eight calls sharing one listener instance; a non-null
        // listener also makes each view clickable.
        if ((dirtyFlags & 0x3L) != 0) {
            this.alipayGroup.setOnClickListener(myClickListenerAndroidViewViewOnClickListenerNull);
            this.foreverGroup.setOnClickListener(myClickListenerAndroidViewViewOnClickListenerNull);
            this.halfGroup.setOnClickListener(myClickListenerAndroidViewViewOnClickListenerNull);
            this.morePrivileges.setOnClickListener(myClickListenerAndroidViewViewOnClickListenerNull);
            this.navBack.setOnClickListener(myClickListenerAndroidViewViewOnClickListenerNull);
            this.openImmediately.setOnClickListener(myClickListenerAndroidViewViewOnClickListenerNull);
            this.wechatGroup.setOnClickListener(myClickListenerAndroidViewViewOnClickListenerNull);
            this.yearGroup.setOnClickListener(myClickListenerAndroidViewViewOnClickListenerNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
