/*
 * Implements the preview binding for a RelativeLayout root with ten child views. It binds the
 * page-number text from the view model's observable page field, and it sets one click listener on
 * export, hdv and sdv. Dirty bit 0x1 is the page field, 0x2 the view model and 0x4 a full
 * invalidation. The page field is reached through getPage() and registered in observable slot 0,
 * so a change to the page value sets bit 0x1 and updates only the page text.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.BR;
import com.caldalia.reader.R;

public class ActivityPdf2imgPreviewBindingImpl extends ActivityPdf2imgPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 4 hold the tagged views (root 0, pageNum 1, hdv 2, sdv 3, export 4); these
        // six id-only views take slots 5 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav, 5);
        sViewsWithIds.put(R.id.lod, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.hdv_button, 8);
        sViewsWithIds.put(R.id.vip, 9);
        sViewsWithIds.put(R.id.hdv_text, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPdf2imgPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 covers slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPdf2imgPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used by the page field.
        super(bindingComponent, root, 1
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (android.widget.ImageView) bindings[9]
            );
        // Only the five views with binding tags (export, hdv, the root, pageNum and sdv) have
        // their tags cleared.
        this.export.setTag(null);
        this.hdv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pageNum.setTag(null);
        this.sdv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidation bit; 0x4 is included in both the 0x7 and the 0x6
                // masks.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.caldalia.reader.ui.pdf2imgpreview.Pdf2ImgPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.caldalia.reader.ui.pdf2imgpreview.Pdf2ImgPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPage(androidx.databinding.ObservableField<java.lang.String> ViewModelPage, int fieldId) {
        // ObservableField reports a new value with BR._all, so only that id marks the page dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPageGet = null;
        android.view.View.OnClickListener viewModelMyClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPage = null;
        com.caldalia.reader.ui.pdf2imgpreview.Pdf2ImgPreviewViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // This uses the same 0x7 mask as the outer check, so any dirty pass re-reads the page,
            // including one caused only by a new view model.
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.page
                        viewModelPage = viewModel.getPage();
                    }
                    // If getPage() returns a different object, or null, the listener on slot 0
                    // moves to that object or is removed.
                    updateRegistration(0, viewModelPage);


                    if (viewModelPage != null) {
                        // read viewModel.page.get()
                        viewModelPageGet = viewModelPage.get();
                    }
            }
            // 0x6 leaves out the page bit; for example, dirty = 0x1 gives 0x1 & 0x6 = 0, so a page
            // change alone does not reset the listeners.
            if ((dirtyFlags & 0x6L) != 0) {

                    // read viewModel != null
                    boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // read viewModel.myClickListener
                    viewModelMyClickListener = viewModel.myClickListener;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.export.setOnClickListener(viewModelMyClickListener);
            // All three views share one listener, which can tell them apart only from the view
            // passed to onClick.
            this.hdv.setOnClickListener(viewModelMyClickListener);
            this.sdv.setOnClickListener(viewModelMyClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The page text becomes null when the view model or its page field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageNum, viewModelPageGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.page
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
