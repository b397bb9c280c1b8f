/*
 * Connects a PDF reading and declaim screen's views to a PdfDeclaimViewModel. The constructor
 * takes 60 view slots from the inflated layout, passes most of them to the superclass fields,
 * keeps six unnamed ones in private fields and schedules a first bind. Each observable field of
 * the view model is registered under a local id from 0 to 8. A change to one of them sets bit
 * 1<<id in mDirtyFlags through onFieldChange, setViewModel sets bit 9 and invalidateAll sets bit
 * 10. executeBindings takes and clears those bits under the object lock, re-reads only the
 * affected values and pushes them into visibilities, one text and the click listeners, so its
 * masks must stay in step with the bits the onChange methods set.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * All pending work is held in mDirtyFlags, guarded by synchronized(this), and the current model
 * sits in the inherited mViewModel; both are read and reset only inside executeBindings.
 */
public class ActivityPdfDeclaimBindingImpl extends ActivityPdfDeclaimBinding  {

    /**
     * Null because the layout pulls in no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slot indices in the bindings array for views that have an id but
     * no bound expression; slots 0 to 24 hold the views that carry expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every index here must be unique and below the array size of 60 given to mapBindings. For
        // example, R.id.pdfView maps to 27, so bindings[27] becomes the PDF view argument in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lod, 25);
        sViewsWithIds.put(R.id.read_bg, 26);
        sViewsWithIds.put(R.id.pdfView, 27);
        sViewsWithIds.put(R.id.right_spacing, 28);
        sViewsWithIds.put(R.id.bottom_nav, 29);
        sViewsWithIds.put(R.id.readGroup, 30);
        sViewsWithIds.put(R.id.previousPage, 31);
        sViewsWithIds.put(R.id.sliderPage, 32);
        sViewsWithIds.put(R.id.nextPage, 33);
        sViewsWithIds.put(R.id.locationPage, 34);
        sViewsWithIds.put(R.id.auto_reading, 35);
        sViewsWithIds.put(R.id.sunGroup, 36);
        sViewsWithIds.put(R.id.seekbar2, 37);
        sViewsWithIds.put(R.id.seekbar, 38);
        sViewsWithIds.put(R.id.bg1, 39);
        sViewsWithIds.put(R.id.select_bg1, 40);
        sViewsWithIds.put(R.id.bg2, 41);
        sViewsWithIds.put(R.id.select_bg2, 42);
        sViewsWithIds.put(R.id.bg3, 43);
        sViewsWithIds.put(R.id.select_bg3, 44);
        sViewsWithIds.put(R.id.bg4, 45);
        sViewsWithIds.put(R.id.select_bg4, 46);
        sViewsWithIds.put(R.id.bg5, 47);
        sViewsWithIds.put(R.id.moreGroup, 48);
        sViewsWithIds.put(R.id.addBookmark, 49);
        sViewsWithIds.put(R.id.bookmarkTxt, 50);
        sViewsWithIds.put(R.id.flipWay, 51);
        sViewsWithIds.put(R.id.switchZoom, 52);
        sViewsWithIds.put(R.id.switchRouse, 53);
        sViewsWithIds.put(R.id.dc_speed, 54);
        sViewsWithIds.put(R.id.dc_intonation, 55);
        sViewsWithIds.put(R.id.dc_pause_img, 56);
        sViewsWithIds.put(R.id.dc_pause_txt, 57);
        sViewsWithIds.put(R.id.d_space, 58);
        sViewsWithIds.put(R.id.dc_space2, 59);
    }
    /**
     * These six views receive bound values but have no id, so they are reachable only through
     * these fields; the number in each name is its slot index. mboundView5 receives the tip text
     * and the other five receive visibilities.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView19;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView6;

    /**
     * Public entry point: it fills the slot array from the root view, then delegates to the
     * private constructor.
     */
    public ActivityPdfDeclaimBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 60 is the slot count, one more than the highest index 59 used in sViewsWithIds; a new
        // view numbered 60 or above would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and wires each slot to a typed field.
     */
    private ActivityPdfDeclaimBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of local observable ids (0 to 8) that onFieldChange and
        // updateRegistration use. The arguments follow the superclass parameter order one for one,
        // and each cast must match the view type in the layout, or a ClassCastException is thrown
        // here.
        super(bindingComponent, root, 9
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[50]
            , (android.widget.FrameLayout) bindings[9]
            , (android.view.View) bindings[29]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[58]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.SeekBar) bindings[55]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[59]
            , (android.widget.SeekBar) bindings[54]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[25]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[33]
            , (com.github.barteksc.pdfviewer.helper.PDFViewAnnotation) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[30]
            , (android.view.View) bindings[28]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.SeekBar) bindings[38]
            , (android.widget.SeekBar) bindings[37]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[46]
            , (com.google.android.material.slider.Slider) bindings[32]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[36]
            , (com.jackwang.ioscheck.IOSSwitchButton) bindings[53]
            , (com.jackwang.ioscheck.IOSSwitchButton) bindings[52]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Clears the tag each bound view carried, which mapBindings used to find it in the layout.
        this.autoReadSetting.setTag(null);
        this.book.setTag(null);
        this.bottomGroup.setTag(null);
        this.crop.setTag(null);
        this.dcExit.setTag(null);
        this.dcLocation.setTag(null);
        this.dcLocationTxt.setTag(null);
        this.dcPause.setTag(null);
        this.dcRole.setTag(null);
        this.dcSet.setTag(null);
        this.dcTimer.setTag(null);
        this.documentGroup.setTag(null);
        this.headphone.setTag(null);
        // The unnamed views are cast and stored before their tags are cleared, since these fields
        // are declared here and not in the superclass.
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView19 = (com.google.android.material.card.MaterialCardView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView4 = (com.google.android.material.card.MaterialCardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.card.MaterialCardView) bindings[6];
        this.mboundView6.setTag(null);
        this.more.setTag(null);
        this.navBack.setTag(null);
        this.read.setTag(null);
        this.search2.setTag(null);
        this.sun.setTag(null);
        this.topGroup.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass before any model is set. With only bit 0x400 set, every mask
        // matches, each field reads as null, safeUnbox gives 0, and all eight groups get
        // visibility 0 (View.VISIBLE) with null click listeners.
        invalidateAll();
    }

    /**
     * Forces a rebind of every bound value on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops the other pending bits, which costs nothing
                // because 0x400 is part of every mask checked in executeBindings.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * This binding has no child bindings to ask, so the answer rests only on whether any dirty bit
     * is still set.
     */
    @Override
    public boolean hasPendingBindings() {
        // The lock matches the writers of mDirtyFlags, so a bit set on another thread is seen
        // here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 2, the view model; any other id returns false and changes nothing.
     * A value of the wrong type for id 2 fails on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.caldalia.reader.ui.pdfdeclaim.PdfDeclaimViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed; the next pass then clears every listener and shows every group.
     */
    public void setViewModel(@Nullable com.caldalia.reader.ui.pdfdeclaim.PdfDeclaimViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is part of every mask in executeBindings, so a new model re-reads all nine
            // observables and the click listener.
            mDirtyFlags |= 0x200L;
        }
        // Tells anyone listening to this binding that variable 2 changed, then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the id that executeBindings passed to updateRegistration for that
     * observable. The return value reports whether a bit was marked, and an unknown id returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeclaimLocationVsb((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTipTxt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDeclaimSetVsb1((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelReadSettingVsb((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelBottomVsb((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelTipVsb((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelDeclaimSetVsb((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelDeclaimSetVsb2((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelTopVsb((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id ObservableField reports when its value is set, marks bit 0x1; that
     * bit redraws dcLocation's visibility.
     */
    private boolean onChangeViewModelDeclaimLocationVsb(androidx.databinding.ObservableField<java.lang.Integer> ViewModelDeclaimLocationVsb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 refreshes the text of mboundView5.
     */
    private boolean onChangeViewModelTipTxt(androidx.databinding.ObservableField<java.lang.String> ViewModelTipTxt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the visibility of mboundView16.
     */
    private boolean onChangeViewModelDeclaimSetVsb1(androidx.databinding.ObservableField<java.lang.Integer> ViewModelDeclaimSetVsb1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the visibility of mboundView6.
     */
    private boolean onChangeViewModelReadSettingVsb(androidx.databinding.ObservableField<java.lang.Integer> ViewModelReadSettingVsb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the visibility of bottomGroup.
     */
    private boolean onChangeViewModelBottomVsb(androidx.databinding.ObservableField<java.lang.Integer> ViewModelBottomVsb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the visibility of mboundView4.
     */
    private boolean onChangeViewModelTipVsb(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTipVsb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the visibility of mboundView15.
     */
    private boolean onChangeViewModelDeclaimSetVsb(androidx.databinding.ObservableField<java.lang.Integer> ViewModelDeclaimSetVsb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the visibility of mboundView19.
     */
    private boolean onChangeViewModelDeclaimSetVsb2(androidx.databinding.ObservableField<java.lang.Integer> ViewModelDeclaimSetVsb2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives the visibility of topGroup.
     */
    private boolean onChangeViewModelTopVsb(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTopVsb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and zeroes them under the lock, so a change that arrives during this
        // pass sets a fresh bit and asks for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTipTxtGet = null;
        // Reads the model once, so a setViewModel call made during the pass cannot mix two models
        // in one update.
        com.caldalia.reader.ui.pdfdeclaim.PdfDeclaimViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelMyClickListener = null;
        int viewModelDeclaimLocationVsbGet = 0;
        int viewModelDeclaimSetVsb1Get = 0;
        int viewModelReadSettingVsbGet = 0;
        int viewModelBottomVsbGet = 0;
        int viewModelTipVsbGet = 0;
        int viewModelDeclaimSetVsbGet = 0;
        int viewModelDeclaimSetVsb2Get = 0;
        int viewModelTopVsbGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelTipTxt = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelDeclaimSetVsb2 = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelReadSettingVsb = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTipVsb = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelDeclaimSetVsb = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelBottomVsb = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelDeclaimSetVsb1 = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTopVsb = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelDeclaimLocationVsb = null;

        // 0x7ff covers bits 0 to 10; if none is set, no value is read and only the view-update
        // checks below run, all of which then skip.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x601 is bit 0 plus bits 9 and 10: re-read when this field changed, when the model
            // was replaced or when everything was invalidated. For example, dirty 0x1 runs only
            // this block and the dcLocation update.
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    // read viewModel.declaimLocationVsb
                    viewModelDeclaimLocationVsb = viewModel.getDeclaimLocationVsb();
                }
                // Moves the change listener for id 0 onto the current field object, or drops it
                // when null, so fields of a replaced model stop marking bits.
                updateRegistration(0, viewModelDeclaimLocationVsb);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.declaimLocationVsb.get())
                viewModelDeclaimLocationVsbGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDeclaimLocationVsb != null ? viewModelDeclaimLocationVsb.get() : null);
            }
            // 0x602 is bit 1 plus bits 9 and 10.
            if ((dirtyFlags & 0x602L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tipTxt
                    viewModelTipTxt = viewModel.getTipTxt();
                }
                // The text stays null when either the model or its tipTxt field is null.
                updateRegistration(1, viewModelTipTxt);
                if (viewModelTipTxt != null) {
                    // read viewModel.tipTxt.get()
                    viewModelTipTxtGet = viewModelTipTxt.get();
                }
            }
            // 0x604 is bit 2 plus bits 9 and 10.
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    // read viewModel.declaimSetVsb1
                    viewModelDeclaimSetVsb1 = viewModel.getDeclaimSetVsb1();
                }
                updateRegistration(2, viewModelDeclaimSetVsb1);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.declaimSetVsb1.get())
                viewModelDeclaimSetVsb1Get = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDeclaimSetVsb1 != null ? viewModelDeclaimSetVsb1.get() : null);
            }
            // 0x608 is bit 3 plus bits 9 and 10.
            if ((dirtyFlags & 0x608L) != 0) {
                if (viewModel != null) {
                    // read viewModel.readSettingVsb
                    viewModelReadSettingVsb = viewModel.getReadSettingVsb();
                }
                updateRegistration(3, viewModelReadSettingVsb);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.readSettingVsb.get())
                viewModelReadSettingVsbGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReadSettingVsb != null ? viewModelReadSettingVsb.get() : null);
            }
            // 0x610 is bit 4 plus bits 9 and 10.
            if ((dirtyFlags & 0x610L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bottomVsb
                    viewModelBottomVsb = viewModel.getBottomVsb();
                }
                updateRegistration(4, viewModelBottomVsb);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.bottomVsb.get())
                viewModelBottomVsbGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBottomVsb != null ? viewModelBottomVsb.get() : null);
            }
            // 0x620 is bit 5 plus bits 9 and 10.
            if ((dirtyFlags & 0x620L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tipVsb
                    viewModelTipVsb = viewModel.getTipVsb();
                }
                updateRegistration(5, viewModelTipVsb);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tipVsb.get())
                viewModelTipVsbGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTipVsb != null ? viewModelTipVsb.get() : null);
            }
            // 0x640 is bit 6 plus bits 9 and 10.
            if ((dirtyFlags & 0x640L) != 0) {
                if (viewModel != null) {
                    // read viewModel.declaimSetVsb
                    viewModelDeclaimSetVsb = viewModel.getDeclaimSetVsb();
                }
                updateRegistration(6, viewModelDeclaimSetVsb);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.declaimSetVsb.get())
                viewModelDeclaimSetVsbGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDeclaimSetVsb != null ? viewModelDeclaimSetVsb.get() : null);
            }
            // 0x680 is bit 7 plus bits 9 and 10.
            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModel != null) {
                    // read viewModel.declaimSetVsb2
                    viewModelDeclaimSetVsb2 = viewModel.getDeclaimSetVsb2();
                }
                updateRegistration(7, viewModelDeclaimSetVsb2);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.declaimSetVsb2.get())
                viewModelDeclaimSetVsb2Get = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDeclaimSetVsb2 != null ? viewModelDeclaimSetVsb2.get() : null);
            }
            // 0x700 is bit 8 plus bits 9 and 10; a null model or a null value unboxes to 0.
            if ((dirtyFlags & 0x700L) != 0) {
                if (viewModel != null) {
                    // read viewModel.topVsb
                    viewModelTopVsb = viewModel.getTopVsb();
                }
                updateRegistration(8, viewModelTopVsb);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.topVsb.get())
                viewModelTopVsbGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTopVsb != null ? viewModelTopVsb.get() : null);
            }
        }
        // myClickListener is a plain field with no change registration, so it is read only when
        // the model is replaced or everything is invalidated. Assigning it after setViewModel has
        // no effect until one of those happens.
        if ((dirtyFlags & 0x600L) != 0) {

                if (viewModel != null) {
                    // read viewModel.myClickListener
                    viewModelMyClickListener = viewModel.myClickListener;
                }
        }
        // One listener receives clicks from all fifteen views and tells them apart through the
        // View passed to onClick. A null model sets every one of them to null.
        if ((dirtyFlags & 0x600L) != 0) {

            this.autoReadSetting.setOnClickListener(viewModelMyClickListener);
            this.book.setOnClickListener(viewModelMyClickListener);
            this.crop.setOnClickListener(viewModelMyClickListener);
            this.dcExit.setOnClickListener(viewModelMyClickListener);
            this.dcLocationTxt.setOnClickListener(viewModelMyClickListener);
            this.dcPause.setOnClickListener(viewModelMyClickListener);
            this.dcRole.setOnClickListener(viewModelMyClickListener);
            this.dcSet.setOnClickListener(viewModelMyClickListener);
            this.dcTimer.setOnClickListener(viewModelMyClickListener);
            this.headphone.setOnClickListener(viewModelMyClickListener);
            this.more.setOnClickListener(viewModelMyClickListener);
            this.navBack.setOnClickListener(viewModelMyClickListener);
            this.read.setOnClickListener(viewModelMyClickListener);
            this.search2.setOnClickListener(viewModelMyClickListener);
            this.sun.setOnClickListener(viewModelMyClickListener);
        }
        // The unboxed value goes straight to setVisibility, so the field must hold View.VISIBLE,
        // INVISIBLE or GONE; a null field unboxes to 0, which shows the view.
        if ((dirtyFlags & 0x610L) != 0) {

            this.bottomGroup.setVisibility(viewModelBottomVsbGet);
        }
        // Applies the value read under mask 0x601. Each update below reuses its read block's mask,
        // so a view is touched only when its value was re-read.
        if ((dirtyFlags & 0x601L) != 0) {

            this.dcLocation.setVisibility(viewModelDeclaimLocationVsbGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.mboundView15.setVisibility(viewModelDeclaimSetVsbGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.mboundView16.setVisibility(viewModelDeclaimSetVsb1Get);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.mboundView19.setVisibility(viewModelDeclaimSetVsb2Get);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.mboundView4.setVisibility(viewModelTipVsbGet);
        }
        // Sets the tip text read under mask 0x602, which may be null when the model or field is
        // null.
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTipTxtGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.mboundView6.setVisibility(viewModelReadSettingVsbGet);
        }
        // Last update: topGroup follows bit 0x100 together with model replacement and full
        // invalidation.
        if ((dirtyFlags & 0x700L) != 0) {

            this.topGroup.setVisibility(viewModelTopVsbGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.declaimLocationVsb
        flag 1 (0x2L): viewModel.tipTxt
        flag 2 (0x4L): viewModel.declaimSetVsb1
        flag 3 (0x8L): viewModel.readSettingVsb
        flag 4 (0x10L): viewModel.bottomVsb
        flag 5 (0x20L): viewModel.tipVsb
        flag 6 (0x40L): viewModel.declaimSetVsb
        flag 7 (0x80L): viewModel.declaimSetVsb2
        flag 8 (0x100L): viewModel.topVsb
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
