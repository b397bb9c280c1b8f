/*
 * Concrete binding for the annotation list screen. The constructor maps the view tree into nine
 * slots, passes them to the base class and starts a full refresh. Two dirty bits, one for the view
 * model and one for the full refresh, are kept in mDirtyFlags under the object's lock.
 * setViewModel or invalidateAll sets a bit and schedules executeBindings, which snapshots and
 * clears the bits and puts the view model's myClickListener on clearAll. Nothing here is observed
 * for field changes, so rebinds come only from those two calls.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityAnnotationListBindingImpl extends ActivityAnnotationListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts, so mapBindings needs only the id table.
    sIncludes = null;
    // Slots 2 to 8 are filled by id; slot 0 is the root and slot 1 is clearAll, which is mapped by
    // its binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lod, 2);
    sViewsWithIds.put(R.id.bottomGroup, 3);
    sViewsWithIds.put(R.id.stickyLayout, 4);
    sViewsWithIds.put(R.id.RecyclerView, 5);
    sViewsWithIds.put(R.id.loading_page, 6);
    sViewsWithIds.put(R.id.loading_img, 7);
    sViewsWithIds.put(R.id.loading_txt, 8);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityAnnotationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root, clearAll, and the seven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityAnnotationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: nothing is observed, which is why onFieldChange returns false.
    super(bindingComponent, root, 0
      , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[5]
      , (android.widget.RelativeLayout) bindings[3]
      , (android.widget.TextView) bindings[1]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.RelativeLayout) bindings[6]
      , (android.widget.TextView) bindings[8]
      , (android.view.View) bindings[2]
      , (com.donkingliang.groupedadapter.widget.StickyHeaderLayout) bindings[4]
      );
    // Clears the binding tags that existed only for mapping.
    this.clearAll.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit so clearAll gets its listener on the first pass.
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
          setViewModel((com.caldalia.reader.ui.annotationlist.AnnotationListViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable com.caldalia.reader.ui.annotationlist.AnnotationListViewModel ViewModel) {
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
    com.caldalia.reader.ui.annotationlist.AnnotationListViewModel viewModel = mViewModel;
    android.view.View.OnClickListener androidViewViewOnClickListenerViewModelMyClickListener = null;

    // Either bit triggers the read. Example: setViewModel(null) sets 0x1, and 0x1 & 0x3 is
    // nonzero, so the listener stays null.
    if ((dirtyFlags & 0x3L) != 0) {



            if (viewModel != null) {
                // read viewModel.myClickListener
                androidViewViewOnClickListenerViewModelMyClickListener = viewModel.myClickListener;
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            // A null listener here removes any earlier click handler from clearAll.
            this.clearAll.setOnClickListener(androidViewViewOnClickListenerViewModelMyClickListener);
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
