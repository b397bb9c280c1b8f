/*
 * Declares typed view handles and factory methods for the activity_pdf_search layout. Each field
 * is filled once by the constructor from views that an implementing subclass looks up. mViewModel
 * holds the PdfSearchModel whose changes the subclass turns into view updates. The inflate
 * overloads create a new view tree for the layout, while the bind overloads attach a binding to a
 * tree that is already inflated. Overloads without a component pass DataBindingUtil's default one.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.github.barteksc.pdfviewer.helper.PDFViewAnnotation;
import com.google.android.material.card.MaterialCardView;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.pdfsearch.PdfSearchModel;

public abstract class ActivityPdfSearchBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomGroup;
    @NonNull
    public final ImageView clear;
    @NonNull
    public final TextView edit;
    @NonNull
    public final CardView editGroup;
    @NonNull
    public final LinearLayout last;
    @NonNull
    public final TextView location;
    @NonNull
    public final FrameLayout navBack;
    @NonNull
    public final Space navHeight;
    @NonNull
    public final LinearLayout next;
    @NonNull
    public final TextView pageNum;
    @NonNull
    public final MaterialCardView pageNumGroup;
    @NonNull
    public final PDFViewAnnotation pdfViewGroup;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final LinearLayout topGroup;

    /**
     * Marked Bindable so that notifyPropertyChanged for the viewModel property reaches registered
     * callbacks. The subclass's setViewModel writes it, and it is null until then.
     */
    @Bindable
    protected PdfSearchModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
     * Each view argument is stored as passed into its final field.
     */
    protected ActivityPdfSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bottomGroup, ImageView clear, TextView edit, CardView editGroup,
        LinearLayout last, TextView location, FrameLayout navBack, Space navHeight,
        LinearLayout next, TextView pageNum, MaterialCardView pageNumGroup,
        PDFViewAnnotation pdfViewGroup, ImageView searchIcon, LinearLayout topGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomGroup = bottomGroup;
        this.clear = clear;
        this.edit = edit;
        this.editGroup = editGroup;
        this.last = last;
        this.location = location;
        this.navBack = navBack;
        this.navHeight = navHeight;
        this.next = next;
        this.pageNum = pageNum;
        this.pageNumGroup = pageNumGroup;
        this.pdfViewGroup = pdfViewGroup;
        this.searchIcon = searchIcon;
        this.topGroup = topGroup;
    }

    /**
     * Implementations must store the model in mViewModel, or getViewModel will not return it.
     */
    public abstract void setViewModel(@Nullable PdfSearchModel viewModel);

    @Nullable
    public PdfSearchModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityPdfSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPdfSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_pdf_search through data binding and returns
        // the binding created for it. With attachToRoot false, root only supplies layout params.
        return ViewDataBinding.<ActivityPdfSearchBinding>inflateInternal(inflater, R.layout.activity_pdf_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPdfSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPdfSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is not attached to any parent.
        return ViewDataBinding.<ActivityPdfSearchBinding>inflateInternal(inflater, R.layout.activity_pdf_search, null, false, component);
    }

    public static ActivityPdfSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPdfSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. The cast assumes the view came from
        // activity_pdf_search, since the layout id selects which binding class is created.
        return (ActivityPdfSearchBinding)bind(component, view, R.layout.activity_pdf_search);
    }
}
