/*
 * Concrete binding for the average split screen. The constructor maps the view tree into nine
 * slots, passes them to the base class and starts a full refresh. Two dirty bits, one for the view
 * model and one for the full refresh, are kept in mDirtyFlags under the object's lock.
 * setViewModel or invalidateAll sets a bit and schedules executeBindings, which snapshots and
 * clears the bits and puts the view model's single myClickListener on back, cancel and start. No
 * fields are observed, so rebinds come only from those two calls.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityAverageSplitBindingImpl extends ActivityAverageSplitBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts, so mapBindings needs only the id table.
    sIncludes = null;
    // Slots 4 to 8 are filled by id; slots 0 to 3 are the root, back, cancel and start, which are
    // mapped by binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topGroup, 4);
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.pageSum, 6);
    sViewsWithIds.put(R.id.average, 7);
    sViewsWithIds.put(R.id.explain, 8);
  }
  // views
  @NonNull
  private final ScrollView mboundView0;

  public ActivityAverageSplitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root, the three clickable controls, and five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityAverageSplitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: nothing is observed, which is why onFieldChange returns false.
    super(bindingComponent, root, 0
      , (android.widget.EditText) bindings[7]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[6]
      , (mehdi.sakout.fancybuttons.FancyButton) bindings[3]
      , (android.widget.TextView) bindings[5]
      , (android.widget.RelativeLayout) bindings[4]
      );
    // Clears the binding tags that existed only for mapping.
    this.back.setTag(null);
    this.cancel.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.start.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit so the three controls get their listener on the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x2 rather than ORing it, replacing any earlier bits with a single full-refresh
        // mark.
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
      // Only variable id 2 is handled; any other id returns false.
      if (2 == variableId) {
          setViewModel((com.caldalia.reader.ui.pdfsplit.SplitViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable com.caldalia.reader.ui.pdfsplit.SplitViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x1 here and the 0x2 from invalidateAll together form the 0x3 mask in executeBindings.
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers under the same id 2 that setVariable accepts.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock, so bits set during this pass wait for the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.caldalia.reader.ui.pdfsplit.SplitViewModel viewModel = mViewModel;
    android.view.View.OnClickListener androidViewViewOnClickListenerViewModelMyClickListener = null;

    // Either bit triggers the read. Example: after invalidateAll alone the flags are 0x2, and 0x2
    // & 0x3 is nonzero, so the current view model's listener is fetched.
    if ((dirtyFlags & 0x3L) != 0) {



            // With a null view model the listener stays null.
            if (viewModel != null) {
                // read viewModel.myClickListener
                androidViewViewOnClickListenerViewModelMyClickListener = viewModel.myClickListener;
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            // One listener object is shared by all three controls; a null value removes their
            // click handling.
            this.back.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.cancel.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
            this.start.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable local fields exist, so no field change ever requests a rebind.
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
