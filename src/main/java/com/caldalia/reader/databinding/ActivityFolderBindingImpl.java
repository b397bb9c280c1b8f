/*
 * Looks up the views of activity_folder once, at construction, and binds nothing from the model.
 * Every slot from 2 up is found through sViewsWithIds, and slots 0 and 1 through their tags.
 * setViewModel only stores the model. The constructor and invalidateAll still request a pass, and
 * executeBindings merely clears the pending flags, so hasPendingBindings turns false after it
 * runs.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityFolderBindingImpl extends ActivityFolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists layout ids and slots for every view without a binding tag; here that includes
        // cancel at 5 and all at 6, leaving only slots 0 and 1 to be found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_group, 2);
        sViewsWithIds.put(R.id.lod, 3);
        sViewsWithIds.put(R.id.select_group, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.all, 6);
        sViewsWithIds.put(R.id.select_title, 7);
        sViewsWithIds.put(R.id.bottom_group, 8);
        sViewsWithIds.put(R.id.rescover_select, 9);
        sViewsWithIds.put(R.id.rescover_group, 10);
        sViewsWithIds.put(R.id.deleted_group, 11);
        sViewsWithIds.put(R.id.tab_select, 12);
        sViewsWithIds.put(R.id.copy, 13);
        sViewsWithIds.put(R.id.img_copy, 14);
        sViewsWithIds.put(R.id.txt_copy, 15);
        sViewsWithIds.put(R.id.move, 16);
        sViewsWithIds.put(R.id.img_move, 17);
        sViewsWithIds.put(R.id.txt_move, 18);
        sViewsWithIds.put(R.id.share, 19);
        sViewsWithIds.put(R.id.img_share, 20);
        sViewsWithIds.put(R.id.txt_share, 21);
        sViewsWithIds.put(R.id.remove, 22);
        sViewsWithIds.put(R.id.img_remove, 23);
        sViewsWithIds.put(R.id.txt_remove, 24);
        sViewsWithIds.put(R.id.delete, 25);
        sViewsWithIds.put(R.id.img_delete, 26);
        sViewsWithIds.put(R.id.txt_delete, 27);
        sViewsWithIds.put(R.id.more, 28);
        sViewsWithIds.put(R.id.img_more, 29);
        sViewsWithIds.put(R.id.txt_more, 30);
        sViewsWithIds.put(R.id.tipGroup, 31);
        sViewsWithIds.put(R.id.tip, 32);
        sViewsWithIds.put(R.id.SwipeRefresh, 33);
        sViewsWithIds.put(R.id.RecyclerView, 34);
        sViewsWithIds.put(R.id.parent, 35);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 36 slots, indices 0 to 35, with 35 being the highest slot listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its slot to the right parameter: all comes from slot 6 and cancel
        // from slot 5, so slot changes must be mirrored here.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[33]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            );
        // Only the root and navGather are tagged in this binding, so only their tags are cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navGather.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding can return it for that
        // view.
        setRootTag(root);
        // Queues one pass, whose only effect is to reset the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets just bit 1; the pass it requests clears it again without touching any view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags, including the all-ones start value, mean a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts variable id 2 only; any other id returns false, and a value of the wrong type
        // throws ClassCastException in the cast.
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.folder.FolderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.folder.FolderViewModel ViewModel) {
        // Stores the model and nothing more: no dirty bit, no property notification and no rebind
        // request, since no view reads from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the base class was told of 0 observed fields.
        return false;
    }

    /**
     * Takes the same lock as invalidateAll, so a flag set there is seen and cleared here.
     */
    @Override
    protected void executeBindings() {
        // nothing is bound from the view model; only clear the pending flags
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 1 (0x2L): full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
