/*
 * Subclasses set the title and right-side items through the setters. These write the observable
 * fields the layout is bound to, so the toolbar updates without touching views. The three
 * BindingCommand fields are built per instance and each passes its click on to finish() or to an
 * overridable hook. The hooks are empty here, so a right-side click does nothing until a subclass
 * overrides them.
 */
package com.caldalia.reader.ui.base.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;

/**
 * View model of layout_toolbar: the title, the right text and icon with their visibility, and the
 * three clicks. Back finishes the screen; the right text and icon call the hooks below.
 */
public class ToolbarViewModel<M extends BaseModel> extends BaseViewModel<M> {
    public ObservableField<String> titleText = new ObservableField<>("");
    public ObservableField<String> rightText = new ObservableField<>("");
    /**
     * Both right-side items start GONE, so a screen must pass View.VISIBLE to the visibility
     * setters to show them.
     */
    public ObservableInt rightTextVisibleObservable = new ObservableInt(View.GONE);
    public ObservableInt rightIconVisibleObservable = new ObservableInt(View.GONE);

    public ToolbarViewModel(@NonNull Application application) {
        super(application);
    }

    public ToolbarViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    public void setTitleText(String text) {
        titleText.set(text);
    }

    public void setRightText(String text) {
        rightText.set(text);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE), not a boolean.
     */
    public void setRightTextVisible(int visibility) {
        rightTextVisibleObservable.set(visibility);
    }

    public void setRightIconVisible(int visibility) {
        rightIconVisibleObservable.set(visibility);
    }

    protected void rightTextOnClick() {
    }

    protected void rightIconOnClick() {
    }

    public BindingCommand<View> backOnClick = new BindingCommand<>(new BindingConsumer<View>() {
        @Override
        public void call(View view) {
            finish();
        }
    });

    /**
     * The field shares its name with the method above; the layout binds to the field, and the call
     * inside resolves to the method because of the parentheses.
     */
    public BindingCommand<View> rightTextOnClick = new BindingCommand<>(new BindingConsumer<View>() {
        @Override
        public void call(View view) {
            rightTextOnClick();
        }
    });

    public BindingCommand<View> rightIconOnClick = new BindingCommand<>(new BindingConsumer<View>() {
        @Override
        public void call(View view) {
            rightIconOnClick();
        }
    });
}
