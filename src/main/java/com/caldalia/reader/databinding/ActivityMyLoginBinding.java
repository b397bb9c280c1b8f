/*
 * Declares the view fields and the view-model slot of a phone-login layout, plus static factories
 * that inflate the layout or bind an existing view. A subclass supplies setViewModel and the
 * binding logic. Each overload without a component delegates to the one taking DataBindingUtil's
 * default component, and those pass the activity_my_login layout id on to the base class.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.login.MyLoginViewModel;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityMyLoginBinding extends ViewDataBinding {

    @NonNull
    public final TextView agreement;

    @NonNull
    public final ImageView back;

    @NonNull
    public final RelativeLayout clearInputPhone;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final EditText inputPhone;

    @NonNull
    public final RelativeLayout inputPhoneGroup;

    @NonNull
    public final RelativeLayout phoneGroup;

    @NonNull
    public final View phoneLine;

    @NonNull
    public final ImageView select;

    @NonNull
    public final FancyButton verificationCode;

    @NonNull
    public final TextView welcomeText;

    @Bindable
    protected MyLoginViewModel mViewModel;

    /**
     * _localFieldCount is the number of observables the subclass tracks; the views arrive already
     * looked up and are stored in final fields, so they cannot be replaced after construction.
     */
    protected ActivityMyLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView agreement, ImageView back, RelativeLayout clearInputPhone, TextView errorText
        , EditText inputPhone, RelativeLayout inputPhoneGroup, RelativeLayout phoneGroup, View phoneLine
        , ImageView select, FancyButton verificationCode, TextView welcomeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreement = agreement;
        this.back = back;
        this.clearInputPhone = clearInputPhone;
        this.errorText = errorText;
        this.inputPhone = inputPhone;
        this.inputPhoneGroup = inputPhoneGroup;
        this.phoneGroup = phoneGroup;
        this.phoneLine = phoneLine;
        this.select = select;
        this.verificationCode = verificationCode;
        this.welcomeText = welcomeText;
    }

    public abstract void setViewModel(@Nullable MyLoginViewModel viewModel);

    @Nullable
    public MyLoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMyLoginBinding>inflateInternal(inflater, R.layout.activity_my_login, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMyLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view gets no layout parameters from a container.
        return ViewDataBinding.<ActivityMyLoginBinding>inflateInternal(inflater, R.layout.activity_my_login, null, false, component);
    }
    /**
     * Wraps a view already inflated from activity_my_login instead of inflating a new one.
     */
    public static ActivityMyLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMyLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMyLoginBinding)bind(component, view, R.layout.activity_my_login);
    }
}
