/*
 * Holds the two text views of the dialog_agreement_trial_pay layout and supplies static factories
 * that inflate that layout or attach to an already inflated view. Each overload without a
 * component argument passes DataBindingUtil's default component to the deprecated overload. That
 * overload hands the layout id to ViewDataBinding, which builds the concrete binding.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

public abstract class DialogAgreementTrialPayBinding extends ViewDataBinding {

    @NonNull
    public final TextView agreement;
    @NonNull
    public final TextView content;
    /**
     * A concrete subclass passes in views it has already found in the inflated tree; the fields
     * are final, so they stay fixed for the binding's life.
     */
    protected DialogAgreementTrialPayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView agreement, TextView content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreement = agreement;
        this.content = content;
    }

    @NonNull
    public static DialogAgreementTrialPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAgreementTrialPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogAgreementTrialPayBinding>inflateInternal(inflater, R.layout.dialog_agreement_trial_pay, root, attachToRoot, component);
    }

    @NonNull
    public static DialogAgreementTrialPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAgreementTrialPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root is detached, and the caller
        // must add it to a window or container.
        return ViewDataBinding.<DialogAgreementTrialPayBinding>inflateInternal(inflater, R.layout.dialog_agreement_trial_pay, null, false, component);
    }

    public static DialogAgreementTrialPayBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogAgreementTrialPayBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a dialog_agreement_trial_pay inflation for this cast to
        // hold.
        return (DialogAgreementTrialPayBinding)bind(component, view, R.layout.dialog_agreement_trial_pay);
    }
}
