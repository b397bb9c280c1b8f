/*
 * Declares the views and the PhoneLoginViewModel slot of the phone-login layout binding, and
 * leaves setViewModel to the concrete subclass. Static helpers either inflate
 * R.layout.fragment_phone_login or attach to an already inflated view. The overloads without a
 * component use DataBindingUtil's default component.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.logingroup.PhoneLoginViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Each view field is final and is set once in the constructor from the mapped layout views.
 */
public abstract class FragmentPhoneLoginBinding extends ViewDataBinding {
    @NonNull
    public final ImageView clearInput;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView errorTip;

    @NonNull
    public final FancyButton getCode;

    @NonNull
    public final View inputLine;

    @NonNull
    public final EditText inputPhone;

    /**
     * Holds the model that the subclass's setViewModel sets, and getViewModel returns it. It is
     * null until a model is set.
     */
    @Bindable
    protected PhoneLoginViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots that the subclass will register. The
     * views are stored as given, with no checks.
     */
    protected FragmentPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView clearInput, ImageView close, TextView errorTip, FancyButton getCode,
            View inputLine, EditText inputPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearInput = clearInput;
        this.close = close;
        this.errorTip = errorTip;
        this.getCode = getCode;
        this.inputLine = inputLine;
        this.inputPhone = inputPhone;
    }

    /**
     * The subclass must store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable PhoneLoginViewModel viewModel);

    @Nullable
    public PhoneLoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the inflated layout is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPhoneLoginBinding>inflateInternal(inflater, R.layout.fragment_phone_login, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent and no attach, so the layout is inflated on its own and its root has no
        // parent.
        return ViewDataBinding.<FragmentPhoneLoginBinding>inflateInternal(inflater, R.layout.fragment_phone_login, null, false, component);
    }

    public static FragmentPhoneLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPhoneLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // Fits an already inflated view of R.layout.fragment_phone_login with its binding, and
        // casts the result to this type.
        return (FragmentPhoneLoginBinding)bind(component, view, R.layout.fragment_phone_login);
    }
}
