/*
 * Connects activity_move to a MoveViewModel by giving the cancel and move buttons the model's
 * onClickView listener. The constructor fills a seven-slot array and passes the views to the
 * superclass. setViewModel sets a dirty bit and requests a rebind. executeBindings reads and
 * clears the bits under the lock, then re-reads the listener when either bit is set. Dirty state
 * is kept in mDirtyFlags and guarded by synchronizing on this binding.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.move.MoveViewModel;

public class ActivityMoveBindingImpl extends ActivityMoveBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 3 to 6 are found by ID. The two buttons in slots 1 and 2 and the root in slot 0 are
    // placed by mapBindings without an entry here, so their tags are cleared afterwards.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nav, 3);
    sViewsWithIds.put(R.id.lod, 4);
    sViewsWithIds.put(R.id.bth_group, 5);
    sViewsWithIds.put(R.id.RecyclerView, 6);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityMoveBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 7 covers indices 0 to 6, the highest of which the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityMoveBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Array indices must line up with the superclass parameter order; for example, bindings[1]
    // becomes cancel and bindings[2] becomes move, both cast to FancyButton.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.RelativeLayout) bindings[5]
        , (mehdi.sakout.fancybuttons.FancyButton) bindings[1]
        , (android.view.View) bindings[4]
        , (mehdi.sakout.fancybuttons.FancyButton) bindings[2]
        , (android.view.View) bindings[3]
        );
    this.cancel.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.move.setTag(null);
    setRootTag(root);
    // The flags become 0x2, so the first pass assigns listeners even if no model is ever set;
    // without a model those listeners are null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      setViewModel((com.caldalia.reader.ui.move.MoveViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable MoveViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll, so both causes stay recorded until the next
      // pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and zeroing the flags in one locked step means a model set during this pass
        // raises a new bit and another rebind rather than being dropped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.caldalia.reader.ui.move.MoveViewModel viewModel = mViewModel;
    android.view.View.OnClickListener viewModelOnClickView = null;
    // Worked case: setViewModel on a bound binding leaves the flags at 0x1, and 0x1 & 0x3 = 1, so
    // onClickView is read again. A null model leaves the listener null.
    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
            // read viewModel.onClickView
            viewModelOnClickView = viewModel.onClickView;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Both buttons get the same listener, and a null value removes any listener set by an
      // earlier pass.
      this.cancel.setOnClickListener(viewModelOnClickView);
      this.move.setOnClickListener(viewModelOnClickView);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
