/*
 * Declares the search-file screen's binding type: the view fields taken from the
 * activity_search_file layout, the bindable SearchFileModel variable, and static inflate and bind
 * methods that create or attach the binding through the data binding library. A subclass supplies
 * setViewModel and the binding logic, while this type only stores what its constructor is given.
 */
package com.caldalia.reader.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.caldalia.reader.ui.searchfile.SearchFileModel;

public abstract class ActivitySearchFileBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected SearchFileModel mViewModel;
    // getters & abstract getters
    public SearchFileModel getViewModel() { return this.mViewModel; }
    // setters & abstract setters
    public abstract void setViewModel(@Nullable SearchFileModel vm);


    // views
    @NonNull
    public final android.widget.ImageView clear;
    @NonNull
    public final android.widget.EditText edit;
    @NonNull
    public final android.widget.RelativeLayout editGroup;
    @NonNull
    public final android.widget.RelativeLayout labelGroup;
    @NonNull
    public final android.view.View lod;
    @NonNull
    public final android.widget.LinearLayout nav;
    @NonNull
    public final android.widget.ImageView navBack;
    @NonNull
    public final android.widget.LinearLayout searchFrame;
    @NonNull
    public final android.widget.ImageView searchIcon;
    @NonNull
    public final android.widget.ImageView sort;
    @NonNull
    public final android.widget.ImageView thumbnail;

    /**
     * localFieldCount is how many observable fields the subclass can register; each view argument
     * is stored unchanged into the field of the same name.
     */
    protected ActivitySearchFileBinding(@Nullable Object bindingComponent, @Nullable android.view.View root_, int localFieldCount
        , @NonNull android.widget.ImageView clear
        , @NonNull android.widget.EditText edit
        , @NonNull android.widget.RelativeLayout editGroup
        , @NonNull android.widget.RelativeLayout labelGroup
        , @NonNull android.view.View lod
        , @NonNull android.widget.LinearLayout nav
        , @NonNull android.widget.ImageView navBack
        , @NonNull android.widget.LinearLayout searchFrame
        , @NonNull android.widget.ImageView searchIcon
        , @NonNull android.widget.ImageView sort
        , @NonNull android.widget.ImageView thumbnail
    ) {
        // The base constructor gets the component, the root view and the field count before any
        // view field is assigned.
        super(bindingComponent, root_, localFieldCount);
        this.clear = clear;
        this.edit = edit;
        this.editGroup = editGroup;
        this.labelGroup = labelGroup;
        this.lod = lod;
        this.nav = nav;
        this.navBack = navBack;
        this.searchFrame = searchFrame;
        this.searchIcon = searchIcon;
        this.sort = sort;
        this.thumbnail = thumbnail;
    }

    /**
     * Uses the library's default component and lets attachToRoot decide whether the inflated
     * layout is added to root.
     */
    @NonNull
    public static ActivitySearchFileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates activity_search_file and returns the binding the library creates for it, using the
     * given component.
     */
    @Deprecated
    @NonNull
    public static ActivitySearchFileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivitySearchFileBinding>inflateInternal(inflater, com.caldalia.reader.R.layout.activity_search_file, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller places the returned root view
     * itself.
     */
    @NonNull
    public static ActivitySearchFileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the inflate above but with an explicit component, a null root and attachToRoot
     * false.
     */
    @Deprecated
    @NonNull
    public static ActivitySearchFileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivitySearchFileBinding>inflateInternal(inflater, com.caldalia.reader.R.layout.activity_search_file, null, false, component);
    }
    /**
     * Binds an already inflated view using the default component.
     */
    @NonNull
    public static ActivitySearchFileBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up a binding for view under the activity_search_file layout id and casts it to this
     * type.
     */
    @Deprecated
    @NonNull
    public static ActivitySearchFileBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivitySearchFileBinding)bind(component, view, com.caldalia.reader.R.layout.activity_search_file);
    }
}
