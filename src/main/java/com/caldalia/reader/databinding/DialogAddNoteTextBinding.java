/*
 * Declares the abstract binding type for the dialog_add_note_text layout and exposes twenty-two of
 * its views as public final fields. A concrete subclass finds those views in the inflated tree and
 * passes them to the protected constructor in a fixed order. The static inflate and bind methods
 * produce instances by layout id through the library. The fields are seven FrameLayouts, seven
 * matching views numbered c1g1 to c7g1, the EditText inputNote, three TextViews, two
 * LinearLayouts, a Space and a RelativeLayout.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.widget.ColorSelectView;

/**
 * Base binding for dialog_add_note_text: one field per view that DialogAddNoteTextBindingImpl
 * locates.
 */
public abstract class DialogAddNoteTextBinding extends ViewDataBinding {
  /**
   * Fields come in pairs by digit, c1g with c1g1 up to c7g with c7g1. The first six partners are
   * ColorSelectView but c7g1 is an ImageView, so code that loops over the pairs must handle the
   * seventh separately.
   */
  @NonNull
  public final FrameLayout c1g;

  @NonNull
  public final ColorSelectView c1g1;

  @NonNull
  public final FrameLayout c2g;

  @NonNull
  public final ColorSelectView c2g1;

  @NonNull
  public final FrameLayout c3g;

  @NonNull
  public final ColorSelectView c3g1;

  @NonNull
  public final FrameLayout c4g;

  @NonNull
  public final ColorSelectView c4g1;

  @NonNull
  public final FrameLayout c5g;

  @NonNull
  public final ColorSelectView c5g1;

  @NonNull
  public final FrameLayout c6g;

  @NonNull
  public final ColorSelectView c6g1;

  @NonNull
  public final FrameLayout c7g;

  @NonNull
  public final ImageView c7g1;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView complete;

  /**
   * The only EditText among the fields.
   */
  @NonNull
  public final EditText inputNote;

  @NonNull
  public final TextView numberOfWord;

  @NonNull
  public final LinearLayout operationGroup;

  @NonNull
  public final LinearLayout parent;

  /**
   * This Space comes from androidx.legacy.widget, not android.widget, so the layout must use that
   * class for the subclass's cast to succeed.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final RelativeLayout topGroup;

  /**
   * Views arrive in this order; the subclass fills the parameters from its bindings array.
   */
  protected DialogAddNoteTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout c1g, ColorSelectView c1g1, FrameLayout c2g, ColorSelectView c2g1, FrameLayout c3g,
      ColorSelectView c3g1, FrameLayout c4g, ColorSelectView c4g1, FrameLayout c5g,
      ColorSelectView c5g1, FrameLayout c6g, ColorSelectView c6g1, FrameLayout c7g, ImageView c7g1,
      TextView cancel, TextView complete, EditText inputNote, TextView numberOfWord,
      LinearLayout operationGroup, LinearLayout parent, Space space, RelativeLayout topGroup) {
    // Assigns each parameter to the field of the same name. The subclass must pass its arguments
    // in exactly this order, because many neighbours share a type, so a swap would still compile
    // and would silently fill the wrong field.
    super(_bindingComponent, _root, _localFieldCount);
    this.c1g = c1g;
    this.c1g1 = c1g1;
    this.c2g = c2g;
    this.c2g1 = c2g1;
    this.c3g = c3g;
    this.c3g1 = c3g1;
    this.c4g = c4g;
    this.c4g1 = c4g1;
    this.c5g = c5g;
    this.c5g1 = c5g1;
    this.c6g = c6g;
    this.c6g1 = c6g1;
    this.c7g = c7g;
    this.c7g1 = c7g1;
    this.cancel = cancel;
    this.complete = complete;
    this.inputNote = inputNote;
    this.numberOfWord = numberOfWord;
    this.operationGroup = operationGroup;
    this.parent = parent;
    this.space = space;
    this.topGroup = topGroup;
  }

  @NonNull
  public static DialogAddNoteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters; with
    // true, the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddNoteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddNoteTextBinding>inflateInternal(inflater, R.layout.dialog_add_note_text, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddNoteTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddNoteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<DialogAddNoteTextBinding>inflateInternal(inflater, R.layout.dialog_add_note_text, null, false, component);
  }

  public static DialogAddNoteTextBinding bind(@NonNull View view) {
    // Wraps an already inflated dialog_add_note_text tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddNoteTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.dialog_add_note_text for the cast to hold.
    return (DialogAddNoteTextBinding)bind(component, view, R.layout.dialog_add_note_text);
  }
}
