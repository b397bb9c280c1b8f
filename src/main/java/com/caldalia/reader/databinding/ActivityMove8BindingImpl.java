/*
 * Concrete binding for activity_move8, in which every child view is found by ID and no view model
 * value is written to any view. The constructor fills an eight-slot array, passes seven views to
 * the superclass and keeps the root. setViewModel only stores the model, and executeBindings only
 * clears the dirty bits.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.move.Move8ViewModel;

public class ActivityMove8BindingImpl extends ActivityMove8Binding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // IDs map to slots 1 to 7, exactly the indices the private constructor reads; slot 0 is the
    // root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lod, 1);
    sViewsWithIds.put(R.id.nav, 2);
    sViewsWithIds.put(R.id.nav_back, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.cancel, 5);
    sViewsWithIds.put(R.id.bth_group, 6);
    sViewsWithIds.put(R.id.RecyclerView, 7);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityMove8BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 8 gives room for the root in slot 0 plus the seven ID-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityMove8BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (mehdi.sakout.fancybuttons.FancyButton) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This sets the flags to 0x2 and requests a rebind; that pass does nothing but reset the flags
    // to zero.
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
    // Returns true for id 2 even though storing the model here triggers no property notification
    // and no rebind.
    if (2 == variableId) {
      setViewModel((com.caldalia.reader.ui.move.Move8ViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable Move8ViewModel ViewModel) {
    // No dirty bit is set and no rebind is requested, so hasPendingBindings does not change, and
    // getViewModel is the only way the value is seen.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false until
        // invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
