/*
 * Keeps the activity_convert_to views in step with a ConvertToViewModel. One click listener from
 * the model is shared by seven views, selectLang text goes into a TextView, and four ObservableInt
 * values set the visibility of four ImageViews. mDirtyFlags holds one bit per source: bits 0 to 4
 * for the five observables, bit 5 for the view model, and bit 6 for a full invalidate.
 * updateRegistration ties each observable to a slot, so that a change calls onFieldChange, which
 * sets that slot's bit and requests a rebind. executeBindings then reads and applies only the
 * parts whose bits are set.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.convertto.ConvertToViewModel;

public class ActivityConvertToBindingImpl extends ActivityConvertToBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // lod and icon_next have ids but no binding expression. They take slots 13 and 14 after
        // the tagged views in 0 to 12, which is why mapBindings is asked for 15 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lod, 13);
        sViewsWithIds.put(R.id.icon_next, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView8;

    public ActivityConvertToBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityConvertToBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, matching the five observables registered in slots 0 to 4 during
        // executeBindings.
        super(bindingComponent, root, 5
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Clears the tags used only to find these views during mapping.
        this.cancel.setTag(null);
        this.doc.setTag(null);
        this.docx.setTag(null);
        this.langGroup.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.pptx.setTag(null);
        this.start.setTag(null);
        this.xlsx.setTag(null);
        setRootTag(root);
        // Requests the first full pass so the views show the view model's values once it is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 6. Every mask in executeBindings includes 0x40, so a full
                // invalidate refreshes every view. For example, 0x40 & 0x61, 0x40 & 0x60 and 0x40
                // & 0x68 are all nonzero.
                mDirtyFlags = 0x40L;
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
        // Variable id 2 is the only one accepted, and any other id returns false. The same id is
        // passed to notifyPropertyChanged in setViewModel.
        if (2 == variableId) {
            setViewModel((ConvertToViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ConvertToViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 5, which every mask also includes. A new view model, including null,
            // therefore re-reads every field and moves every registration onto the new model's
            // observables.
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners on this binding that bindable property 2 changed. super.requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. The case order must match
        // the slots used in executeBindings, or a change would mark the wrong bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPptxVis((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelDocVis((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelDocxVis((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelSelectLang((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelXlsxVis((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPptxVis(androidx.databinding.ObservableInt ViewModelPptxVis, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableInt and ObservableField report from
        // set. Any other id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the library schedule a rebind, in which only the pptxVis block
            // and mboundView8 are refreshed.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDocVis(androidx.databinding.ObservableInt ViewModelDocVis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDocxVis(androidx.databinding.ObservableInt ViewModelDocxVis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectLang(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectLang, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelXlsxVis(androidx.databinding.ObservableInt ViewModelXlsxVis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and causes another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or a field is null. The text becomes null, the
        // listeners are cleared, and each visibility becomes 0, which is View.VISIBLE.
        java.lang.String viewModelSelectLangGet = null;
        android.view.View.OnClickListener viewModelOnClickView = null;
        androidx.databinding.ObservableInt viewModelPptxVis = null;
        int viewModelXlsxVisGet = 0;
        com.caldalia.reader.ui.convertto.ConvertToViewModel viewModel = mViewModel;
        int viewModelDocVisGet = 0;
        int viewModelDocxVisGet = 0;
        androidx.databinding.ObservableInt viewModelDocVis = null;
        androidx.databinding.ObservableInt viewModelXlsxVis = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectLang = null;
        androidx.databinding.ObservableInt viewModelDocxVis = null;
        int viewModelPptxVisGet = 0;

        // 0x7f covers all seven bits, so with no bit set, no field is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is pptxVis (0x1), viewModel (0x20) and invalidate (0x40). A pptxVis change
            // alone sets 0x1, and 0x1 & 0x61 is nonzero, so this block runs. 0x1 & 0x62 is 0, so
            // docVis is not re-read.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pptxVis
                        viewModelPptxVis = viewModel.pptxVis;
                    }
                    // Swaps the slot-0 listener onto the current pptxVis, or drops it when that
                    // field is null. An old model's observable then no longer triggers rebinds.
                    updateRegistration(0, viewModelPptxVis);


                    if (viewModelPptxVis != null) {
                        // read viewModel.pptxVis.get()
                        viewModelPptxVisGet = viewModelPptxVis.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.docVis
                        viewModelDocVis = viewModel.docVis;
                    }
                    updateRegistration(1, viewModelDocVis);


                    if (viewModelDocVis != null) {
                        // read viewModel.docVis.get()
                        viewModelDocVisGet = viewModelDocVis.get();
                    }
            }
            // onClickView is read as a plain field, not an observable. It is re-read only when the
            // view model changes or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onClickView
                        viewModelOnClickView = viewModel.onClickView;
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.docxVis
                        viewModelDocxVis = viewModel.docxVis;
                    }
                    updateRegistration(2, viewModelDocxVis);


                    if (viewModelDocxVis != null) {
                        // read viewModel.docxVis.get()
                        viewModelDocxVisGet = viewModelDocxVis.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectLang
                        viewModelSelectLang = viewModel.selectLang;
                    }
                    updateRegistration(3, viewModelSelectLang);


                    if (viewModelSelectLang != null) {
                        // read viewModel.selectLang.get()
                        viewModelSelectLangGet = viewModelSelectLang.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.xlsxVis
                        viewModelXlsxVis = viewModel.xlsxVis;
                    }
                    updateRegistration(4, viewModelXlsxVis);


                    if (viewModelXlsxVis != null) {
                        // read viewModel.xlsxVis.get()
                        viewModelXlsxVisGet = viewModelXlsxVis.get();
                    }
            }
        }
        // All seven views receive the same listener, so that listener must tell them apart by the
        // view it is handed.
        if ((dirtyFlags & 0x60L) != 0) {

            this.cancel.setOnClickListener(viewModelOnClickView);
            this.doc.setOnClickListener(viewModelOnClickView);
            this.docx.setOnClickListener(viewModelOnClickView);
            this.langGroup.setOnClickListener(viewModelOnClickView);
            this.pptx.setOnClickListener(viewModelOnClickView);
            this.start.setOnClickListener(viewModelOnClickView);
            this.xlsx.setOnClickListener(viewModelOnClickView);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The adapter leaves the TextView alone when the new text equals what it already
            // shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelSelectLangGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The int is applied directly as a visibility, so the view model must hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.mboundView2.setVisibility(viewModelDocxVisGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView4.setVisibility(viewModelDocVisGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.mboundView6.setVisibility(viewModelXlsxVisGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The pptx visibility goes to mboundView8. The pairings are docx to 2, doc to 4, xlsx
            // to 6 and pptx to 8, as fixed by the slots.
            this.mboundView8.setVisibility(viewModelPptxVisGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pptxVis
        flag 1 (0x2L): viewModel.docVis
        flag 2 (0x4L): viewModel.docxVis
        flag 3 (0x8L): viewModel.selectLang
        flag 4 (0x10L): viewModel.xlsxVis
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
