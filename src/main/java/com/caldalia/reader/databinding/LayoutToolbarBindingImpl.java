/*
 * Keeps the toolbar views in step with a ToolbarViewModel. It watches four observables on the
 * model (title text, right text, and the visibility of the right icon and text) and also wires
 * three click commands. Each observable owns one bit in mDirtyFlags, and the model itself owns
 * another. A change raises its bit and asks for a rebind, after which executeBindings re-reads and
 * re-applies only the views whose masks match. Registering each observable again during the pass
 * keeps change callbacks tied to whichever model is current.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldalia.reader.ui.base.viewmodel.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed because every view in the layout carries a binding tag, filling 5
        // slots.
        sViewsWithIds = null;
    }

    public LayoutToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding can register, local ids 0 to 3.
        // Slot 0 is the Toolbar root, and slots 1 to 4 are ivBack, tvTitle, tvRightText and
        // ivRightIcon.
        super(bindingComponent, root, 4
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (Toolbar) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The binding tags that located the views are cleared once the views are held. setRootTag
        // links the root back to this binding.
        this.ivBack.setTag(null);
        this.ivRightIcon.setTag(null);
        this.toolbar.setTag(null);
        this.tvRightText.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit. It falls inside every mask in executeBindings
                // (0x30, 0x31, 0x32, 0x34, 0x38), so the first pass sets every view.
                mDirtyFlags = 0x20L;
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
        // Variable id 1 is the toolbar model. Any other id is ignored and reported with false.
        if (1 == variableId) {
            setToolbarViewModel((ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarViewModel(@Nullable ToolbarViewModel ToolbarViewModel) {
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            // 0x10 marks the model as replaced. Since 0x10 is inside every mask, all views are
            // refreshed and all four registrations move to the new model's observables.
            // notifyPropertyChanged(1) then tells observers of this binding that the variable
            // changed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to one observable and one dirty bit: 0 titleText to 0x1, 1
        // rightIconVisibleObservable to 0x2, 2 rightTextVisibleObservable to 0x4, and 3 rightText
        // to 0x8. Returning true asks the caller to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModelTitleText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeToolbarViewModelRightIconVisibleObservable((ObservableInt) object, fieldId);
            case 2 :
                return onChangeToolbarViewModelRightTextVisibleObservable((ObservableInt) object, fieldId);
            case 3 :
                return onChangeToolbarViewModelRightText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarViewModelTitleText(ObservableField<String> ToolbarViewModelTitleText, int fieldId) {
        // Field id 0 is the whole-value change that ObservableField and ObservableInt report. Any
        // other id is not treated as a change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightIconVisibleObservable(ObservableInt ToolbarViewModelRightIconVisibleObservable, int fieldId) {
        // Only bit 0x2 is raised, so the next pass touches ivRightIcon's visibility alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightTextVisibleObservable(ObservableInt ToolbarViewModelRightTextVisibleObservable, int fieldId) {
        // Bit 0x4 limits the next pass to tvRightText's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightText(ObservableField<String> ToolbarViewModelRightText, int fieldId) {
        // Bit 0x8 limits the next pass to tvRightText's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes arriving during the pass
            // start a new pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both visibilities default to 0, which is View.VISIBLE. A missing model or observable
        // therefore shows the right icon and text.
        int viewModelRightIconVisibleObservableGet = 0;
        int viewModelRightTextVisibleObservableGet = 0;
        ToolbarViewModel viewModel = mToolbarViewModel;
        String viewModelRightTextGet = null;
        BindingCommand viewModelRightTextOnClick = null;
        String viewModelTitleTextGet = null;
        BindingCommand viewModelRightIconOnClick = null;
        BindingCommand viewModelBackOnClick = null;

        // 0x3f covers all six bits, so a pass with no bits set does nothing. For example,
        // titleText.set gives flags 0x1, which passes 0x31 but fails 0x30, 0x32, 0x34 and 0x38, so
        // only tvTitle is updated.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The click commands are plain fields, not observables, so they are re-read only when
            // the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // read viewModel.backOnClick
                    viewModelBackOnClick = viewModel.backOnClick;
                    // read viewModel.rightTextOnClick
                    viewModelRightTextOnClick = viewModel.rightTextOnClick;
                    // read viewModel.rightIconOnClick
                    viewModelRightIconOnClick = viewModel.rightIconOnClick;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                        // read viewModel.titleText
                        ObservableField<String> viewModelTitleText = null;
                        if (viewModel != null) {
                            viewModelTitleText = viewModel.titleText;
                        }
                        // Registers the current title observable in slot 0, replacing any earlier
                        // one. A null here drops the old subscription, so a replaced model's title
                        // no longer triggers rebinds.
                        updateRegistration(0, viewModelTitleText);


                        if (viewModelTitleText != null) {
                            // read viewModel.titleText.get()
                            viewModelTitleTextGet = viewModelTitleText.get();
                        }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                        // read viewModel.rightIconVisibleObservable
                        ObservableInt viewModelRightIconVisibleObservable = null;
                        if (viewModel != null) {
                            viewModelRightIconVisibleObservable = viewModel.rightIconVisibleObservable;
                        }
                        // Slot 1 follows the right-icon visibility observable of the current
                        // model.
                        updateRegistration(1, viewModelRightIconVisibleObservable);


                        if (viewModelRightIconVisibleObservable != null) {
                            // read viewModel.rightIconVisibleObservable.get()
                            viewModelRightIconVisibleObservableGet = viewModelRightIconVisibleObservable.get();
                        }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                        // read viewModel.rightTextVisibleObservable
                        ObservableInt viewModelRightTextVisibleObservable = null;
                        if (viewModel != null) {
                            viewModelRightTextVisibleObservable = viewModel.rightTextVisibleObservable;
                        }
                        // Slot 2 follows the right-text visibility observable of the current
                        // model.
                        updateRegistration(2, viewModelRightTextVisibleObservable);


                        if (viewModelRightTextVisibleObservable != null) {
                            // read viewModel.rightTextVisibleObservable.get()
                            viewModelRightTextVisibleObservableGet = viewModelRightTextVisibleObservable.get();
                        }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                        // read viewModel.rightText
                        ObservableField<String> viewModelRightText = null;
                        if (viewModel != null) {
                            viewModelRightText = viewModel.rightText;
                        }
                        // Slot 3 follows the right-text observable. As with the others,
                        // re-registering moves the callback to whichever model is now set.
                        updateRegistration(3, viewModelRightText);


                        if (viewModelRightText != null) {
                            // read viewModel.rightText.get()
                            viewModelRightTextGet = viewModelRightText.get();
                        }
            }
        }
        // With a null model all three commands are null, and each is handed to
        // ViewAdapter.onClickCommand as null.
        if ((dirtyFlags & 0x30L) != 0) {

            ViewAdapter.onClickCommand(this.ivBack, viewModelBackOnClick, false);
            ViewAdapter.onClickCommand(this.ivRightIcon, viewModelRightIconOnClick, false);
            ViewAdapter.onClickCommand(this.tvRightText, viewModelRightTextOnClick, false);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The int goes straight to setVisibility, so the observable must hold a View
            // visibility constant such as VISIBLE or GONE.
            this.ivRightIcon.setVisibility(viewModelRightIconVisibleObservableGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Runs for bits 0x8, 0x10 or 0x20. The value is null when the model or its rightText
            // observable is null.
            TextViewBindingAdapter.setText(this.tvRightText, viewModelRightTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Updated independently of the right text, so hiding the text does not clear its
            // content.
            this.tvRightText.setVisibility(viewModelRightTextVisibleObservableGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Runs for bits 0x1, 0x10 or 0x20, keeping the title in step with titleText.
            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.rightIconVisibleObservable
        flag 2 (0x4L): viewModel.rightTextVisibleObservable
        flag 3 (0x8L): viewModel.rightText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
