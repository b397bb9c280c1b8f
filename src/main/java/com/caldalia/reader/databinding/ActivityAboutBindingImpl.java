/*
 * Concrete binding for the about screen. The constructor maps the inflated tree into an array by
 * slot, passes the views to the base class and links the three included setting-group bindings as
 * children. Each change is recorded as a bit in mDirtyFlags under the object's lock, and
 * requestRebind schedules executeBindings. That pass snapshots and clears the bits, puts the view
 * model's onClickView listener on the root of each included row, then runs the children's own
 * bindings. Invalidation, pending checks and the lifecycle owner are all forwarded to the children
 * so they stay in step with this binding.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 13 slots cover every mapped view: 0 and 1 are the root ScrollView and its RelativeLayout, 4
    // to 6 are the includes, and the rest come from sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // The three item_setting_group includes sit inside the view at slot 2 (listGroup) and fill
    // slots 4, 5 and 6, which the constructor reads as cooperation, officialWebsite and update.
    sIncludes.setIncludes(2, 
            new String[] {"item_setting_group", "item_setting_group", "item_setting_group"},
            new int[] {4, 5, 6},
            new int[] {R.layout.item_setting_group, R.layout.item_setting_group, R.layout.item_setting_group});
    // Views found by id rather than by binding tag, each paired with the slot it fills in the
    // bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nav, 3);
    sViewsWithIds.put(R.id.logoCard, 7);
    sViewsWithIds.put(R.id.logo, 8);
    sViewsWithIds.put(R.id.name_group, 9);
    sViewsWithIds.put(R.id.version, 10);
    sViewsWithIds.put(R.id.list_group_card, 11);
    sViewsWithIds.put(R.id.agreement, 12);
  }
  // views
  @NonNull
  private final ScrollView mboundView0;
  @NonNull
  private final android.widget.RelativeLayout mboundView1;

  public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and fills a 13-element array using sIncludes and sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 3 matches the three included bindings, which onFieldChange knows as local
    // ids 0 to 2.
    super(bindingComponent, root, 3
      , (android.widget.TextView) bindings[12]
      , (com.caldalia.reader.databinding.ItemSettingGroupBinding) bindings[4]
      , (android.widget.LinearLayout) bindings[2]
      , (androidx.cardview.widget.CardView) bindings[11]
      , (android.widget.ImageView) bindings[8]
      , (androidx.cardview.widget.CardView) bindings[7]
      , (android.widget.LinearLayout) bindings[9]
      , (android.view.View) bindings[3]
      , (com.caldalia.reader.databinding.ItemSettingGroupBinding) bindings[5]
      , (com.caldalia.reader.databinding.ItemSettingGroupBinding) bindings[6]
      , (android.widget.TextView) bindings[10]
      );
    // Links the child to this binding as its container.
    setContainedBinding(this.cooperation);
    // Clears the binding tags on views that were tagged only so they could be mapped.
    this.listGroup.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.officialWebsite);
    setContainedBinding(this.update);
    setRootTag(root);
    // Starts with a full refresh so the listeners are applied on the first pass even before a view
    // model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x10 alone marks a full refresh, which the 0x18 mask in
        // executeBindings catches.
        mDirtyFlags = 0x10L;
    }
    // Children keep dirty state separate from mDirtyFlags, so each must be invalidated on its own.
    cooperation.invalidateAll();
    officialWebsite.invalidateAll();
    update.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // This binding's own bits are checked under the lock first; the children are asked
        // afterwards, outside it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (cooperation.hasPendingBindings()) {
        return true;
    }
    if (officialWebsite.hasPendingBindings()) {
        return true;
    }
    if (update.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only variable id 2 is handled; any other id returns false so the caller knows the variable
      // was not set.
      if (2 == variableId) {
          setViewModel((com.caldalia.reader.ui.about.AboutViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable com.caldalia.reader.ui.about.AboutViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x8 falls inside the 0x18 mask, so the next pass re-reads onClickView.
        mDirtyFlags |= 0x8L;
    }
    // Notifies observers under the same id 2 that setVariable accepts.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so each included binding uses the same owner as this one.
    cooperation.setLifecycleOwner(lifecycleOwner);
    officialWebsite.setLifecycleOwner(lifecycleOwner);
    update.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids map 0 to update, 1 to cooperation and 2 to officialWebsite; any other id reports
    // no change.
    switch (localFieldId) {
      case 0 :
        return onChangeUpdate((com.caldalia.reader.databinding.ItemSettingGroupBinding) object, fieldId);
      case 1 :
        return onChangeCooperation((com.caldalia.reader.databinding.ItemSettingGroupBinding) object, fieldId);
      case 2 :
        return onChangeOfficialWebsite((com.caldalia.reader.databinding.ItemSettingGroupBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUpdate(com.caldalia.reader.databinding.ItemSettingGroupBinding Update, int fieldId) {
    // Only field id 0 from the child counts: it sets bit 0x1 and returns true so a rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCooperation(com.caldalia.reader.databinding.ItemSettingGroupBinding Cooperation, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeOfficialWebsite(com.caldalia.reader.databinding.ItemSettingGroupBinding OfficialWebsite, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock, so bits set during this pass are kept for the next
        // one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.caldalia.reader.ui.about.AboutViewModel viewModel = mViewModel;
    android.view.View.OnClickListener androidViewViewOnClickListenerViewModelOnClickView = null;

    // 0x18 is viewModel (0x8) or full refresh (0x10). Example: a change in update alone sets 0x1,
    // and 0x1 & 0x18 is 0, so the listeners are left untouched and only the children rebind.
    if ((dirtyFlags & 0x18L) != 0) {
            // A null view model leaves the listener null, which removes click handling from all
            // three rows.
            if (viewModel != null) {
                // read viewModel.onClickView
                androidViewViewOnClickListenerViewModelOnClickView = viewModel.onClickView;
            }
    }
    if ((dirtyFlags & 0x18L) != 0) {
            // The same listener object goes on the root of each row.
            this.cooperation.getRoot().setOnClickListener(androidViewViewOnClickListenerViewModelOnClickView);
            this.officialWebsite.getRoot().setOnClickListener(androidViewViewOnClickListenerViewModelOnClickView);
            this.update.getRoot().setOnClickListener(androidViewViewOnClickListenerViewModelOnClickView);
    }
    // Runs on every pass whatever the flags, so each child applies its own pending changes after
    // this binding's.
    executeBindingsOn(cooperation);
    executeBindingsOn(officialWebsite);
    executeBindingsOn(update);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): update
      flag 1 (0x2L): cooperation
      flag 2 (0x4L): officialWebsite
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
