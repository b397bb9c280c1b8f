/*
 * Holds typed references to the views of the activity_pdf_group layout, plus one bindable
 * PdfGroupViewModel slot, so callers reach those views through fields instead of lookups. The
 * static inflate overloads build a new view tree from R.layout.activity_pdf_group, and the bind
 * overloads wrap a view tree that already exists. Each factory ends in one of two ViewDataBinding
 * helpers, inflateInternal or the static bind, and each uses DataBindingUtil.getDefaultComponent()
 * unless a component is passed in. The view fields are final and set once in the constructor. The
 * view model is stored through the abstract setViewModel and read back through getViewModel.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.helper.PDFViewAnnotation;
import com.google.android.material.card.MaterialCardView;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.pdfgroup.PdfGroupViewModel;
import com.caldalia.reader.ui.widget.ShapeAnnotationView;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * The class is abstract because setViewModel has no body here. Every instance is therefore a
 * concrete subclass, which the factory methods return typed as this class. Callers should hold the
 * result as ActivityPdfGroupBinding and rely only on the members declared here.
 */
public abstract class ActivityPdfGroupBinding extends ViewDataBinding {
  @Bindable
  protected PdfGroupViewModel mViewModel;

  @NonNull
  public final TextView autoPager;

  @NonNull
  public final MaterialCardView autoReadGroup;

  @NonNull
  public final LinearLayout autoReadSetting;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView bookIcon;

  @NonNull
  public final LinearLayout bottomGroup;

  @NonNull
  public final RelativeLayout boxChoose;

  @NonNull
  public final CardView boxChooseBg;

  /**
   * Nine annotation tools repeat this same set of fields: breakline, eraser, highlight, markpen,
   * note, pencil, strikeThrough, text and underline. The set is a RelativeLayout ...Color, a
   * MaterialCardView ...Color1, CardViews ...Color2 and ...Color3, RelativeLayouts ...Dialog and
   * ...Group, a FrameLayout ...Group2, an ImageView ...Img and a plain View ...Triangle.
   */
  @NonNull
  public final RelativeLayout breaklineColor;

  /**
   * Only the first of the three numbered entries is a MaterialCardView, while 2 and 3 are plain
   * CardViews. MaterialCardView extends CardView, so code that handles all three alike must use
   * only the CardView API or cast this one.
   */
  @NonNull
  public final MaterialCardView breaklineColor1;

  @NonNull
  public final CardView breaklineColor2;

  @NonNull
  public final CardView breaklineColor3;

  @NonNull
  public final RelativeLayout breaklineDialog;

  @NonNull
  public final RelativeLayout breaklineGroup;

  @NonNull
  public final FrameLayout breaklineGroup2;

  @NonNull
  public final ImageView breaklineImg;

  @NonNull
  public final View breaklineTriangle;

  /**
   * This is the only field typed as the fancybuttons FancyButton, so code using it needs that
   * library's API rather than a standard Android button's.
   */
  @NonNull
  public final FancyButton completeText;

  @NonNull
  public final ImageView convertIcon;

  /**
   * The dc-prefixed fields are mostly LinearLayouts and RelativeLayouts. They also include two
   * SeekBars, an ImageView/TextView pair under dcPause and a MaterialCardView settings group, and
   * the names are used here only as they stand.
   */
  @NonNull
  public final LinearLayout dcExit;

  /**
   * This is one of the two SeekBar fields, with dcSpeed the other. Nothing in this class reads or
   * sets their progress, range or listeners.
   */
  @NonNull
  public final SeekBar dcIntonation;

  @NonNull
  public final LinearLayout dcPause;

  @NonNull
  public final ImageView dcPauseImg;

  @NonNull
  public final TextView dcPauseTxt;

  @NonNull
  public final RelativeLayout dcRole;

  @NonNull
  public final LinearLayout dcSet;

  @NonNull
  public final LinearLayout dcSetView;

  @NonNull
  public final MaterialCardView dcSettingGroup;

  @NonNull
  public final SeekBar dcSpeed;

  @NonNull
  public final RelativeLayout dcTimer;

  @NonNull
  public final TextView declaim;

  @NonNull
  public final RelativeLayout eraserColor;

  @NonNull
  public final MaterialCardView eraserColor1;

  @NonNull
  public final CardView eraserColor2;

  @NonNull
  public final CardView eraserColor3;

  @NonNull
  public final RelativeLayout eraserDialog;

  @NonNull
  public final RelativeLayout eraserGroup;

  @NonNull
  public final FrameLayout eraserGroup2;

  @NonNull
  public final ImageView eraserImg;

  @NonNull
  public final View eraserTriangle;

  @NonNull
  public final RelativeLayout highlightColor;

  @NonNull
  public final MaterialCardView highlightColor1;

  @NonNull
  public final CardView highlightColor2;

  @NonNull
  public final CardView highlightColor3;

  @NonNull
  public final RelativeLayout highlightDialog;

  @NonNull
  public final RelativeLayout highlightGroup;

  @NonNull
  public final FrameLayout highlightGroup2;

  @NonNull
  public final ImageView highlightImg;

  @NonNull
  public final View highlightTriangle;

  @NonNull
  public final HorizontalScrollView horizontal;

  /**
   * These three fields are typed only as View, so only base View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final RelativeLayout markpenColor;

  @NonNull
  public final MaterialCardView markpenColor1;

  @NonNull
  public final CardView markpenColor2;

  @NonNull
  public final CardView markpenColor3;

  @NonNull
  public final RelativeLayout markpenDialog;

  @NonNull
  public final RelativeLayout markpenGroup;

  @NonNull
  public final FrameLayout markpenGroup2;

  @NonNull
  public final ImageView markpenImg;

  @NonNull
  public final View markpenTriangle;

  @NonNull
  public final TextView modelName;

  @NonNull
  public final ImageView moreIcon;

  /**
   * This field and statusBar are declared as plain View, so sizing or colouring them goes through
   * generic View calls.
   */
  @NonNull
  public final View navBar;

  @NonNull
  public final RelativeLayout noteColor;

  @NonNull
  public final MaterialCardView noteColor1;

  @NonNull
  public final CardView noteColor2;

  @NonNull
  public final CardView noteColor3;

  @NonNull
  public final RelativeLayout noteDialog;

  @NonNull
  public final RelativeLayout noteGroup;

  @NonNull
  public final FrameLayout noteGroup2;

  @NonNull
  public final ImageView noteImg;

  @NonNull
  public final View noteTriangle;

  @NonNull
  public final RelativeLayout operationGroup;

  @NonNull
  public final TextView pageNum;

  @NonNull
  public final MaterialCardView pageNumGroup;

  @NonNull
  public final TextView pdfName;

  @NonNull
  public final MaterialCardView pdfNameGroup;

  @NonNull
  public final TextView pdfTip;

  @NonNull
  public final MaterialCardView pdfTipGroup;

  /**
   * This is the only field of the PDFViewAnnotation type from the
   * com.github.barteksc.pdfviewer.helper package, and its declared type fixes which document-view
   * API callers can use on it.
   */
  @NonNull
  public final PDFViewAnnotation pdfViewGroup;

  @NonNull
  public final RelativeLayout pdfViewParent;

  @NonNull
  public final RelativeLayout pencilColor;

  @NonNull
  public final MaterialCardView pencilColor1;

  @NonNull
  public final CardView pencilColor2;

  @NonNull
  public final CardView pencilColor3;

  @NonNull
  public final RelativeLayout pencilDialog;

  @NonNull
  public final RelativeLayout pencilGroup;

  @NonNull
  public final FrameLayout pencilGroup2;

  @NonNull
  public final ImageView pencilImg;

  @NonNull
  public final View pencilTriangle;

  @NonNull
  public final ImageView readBg;

  @NonNull
  public final LinearLayout readGroup;

  @NonNull
  public final TextView recenter;

  @NonNull
  public final MaterialCardView save;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final MaterialCardView selectBottom;

  @NonNull
  public final FrameLayout selectGroup;

  /**
   * The shape tool has a Dialog, Group, Group2, Img and Triangle field but no Color fields. Code
   * that loops over tools must not assume a ...Color set exists for it.
   */
  @NonNull
  public final RelativeLayout shapeDialog;

  @NonNull
  public final RelativeLayout shapeGroup;

  @NonNull
  public final FrameLayout shapeGroup2;

  @NonNull
  public final ImageView shapeImg;

  @NonNull
  public final View shapeTriangle;

  /**
   * This field uses the app's own ShapeAnnotationView type rather than a framework view.
   */
  @NonNull
  public final ShapeAnnotationView shapeView;

  @NonNull
  public final CardView showStyling;

  @NonNull
  public final LinearLayout showStylingGp;

  @NonNull
  public final FrameLayout showTextGp;

  /**
   * The stamp tool has only a Group2 and an Img field, with no stampGroup, stampDialog, color or
   * triangle field. Any per-tool handling needs a special case for it.
   */
  @NonNull
  public final FrameLayout stampGroup2;

  @NonNull
  public final ImageView stampImg;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout strikeThroughColor;

  @NonNull
  public final MaterialCardView strikeThroughColor1;

  @NonNull
  public final CardView strikeThroughColor2;

  @NonNull
  public final CardView strikeThroughColor3;

  @NonNull
  public final RelativeLayout strikeThroughDialog;

  @NonNull
  public final RelativeLayout strikeThroughGroup;

  @NonNull
  public final FrameLayout strikeThroughGroup2;

  @NonNull
  public final ImageView strikeThroughImg;

  @NonNull
  public final View strikeThroughTriangle;

  @NonNull
  public final RelativeLayout textColor;

  @NonNull
  public final MaterialCardView textColor1;

  @NonNull
  public final CardView textColor2;

  @NonNull
  public final CardView textColor3;

  @NonNull
  public final RelativeLayout textDialog;

  @NonNull
  public final RelativeLayout textGroup;

  @NonNull
  public final FrameLayout textGroup2;

  @NonNull
  public final ImageView textImg;

  /**
   * The text tool is the only one with extra fields beyond the shared set: textReset and
   * textStyling, both TextViews.
   */
  @NonNull
  public final TextView textReset;

  @NonNull
  public final TextView textStyling;

  @NonNull
  public final View textTriangle;

  @NonNull
  public final ImageView thumbIcon;

  @NonNull
  public final LinearLayout topGroup;

  @NonNull
  public final RelativeLayout underlineColor;

  @NonNull
  public final MaterialCardView underlineColor1;

  @NonNull
  public final CardView underlineColor2;

  @NonNull
  public final CardView underlineColor3;

  @NonNull
  public final RelativeLayout underlineDialog;

  @NonNull
  public final RelativeLayout underlineGroup;

  @NonNull
  public final FrameLayout underlineGroup2;

  @NonNull
  public final ImageView underlineImg;

  @NonNull
  public final View underlineTriangle;

  @NonNull
  public final ImageView undo;

  @NonNull
  public final RelativeLayout undoGroup;

  /**
   * Arguments are positional and follow the field order exactly. Many neighbours share a type, for
   * example breaklineColor2 and breaklineColor3 are both CardView, so swapping two of them still
   * compiles but binds the wrong view. Any caller must keep the order of this list.
   */
  protected ActivityPdfGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView autoPager, MaterialCardView autoReadGroup, LinearLayout autoReadSetting,
      ImageView backIcon, ImageView bookIcon, LinearLayout bottomGroup, RelativeLayout boxChoose,
      CardView boxChooseBg, RelativeLayout breaklineColor, MaterialCardView breaklineColor1,
      CardView breaklineColor2, CardView breaklineColor3, RelativeLayout breaklineDialog,
      RelativeLayout breaklineGroup, FrameLayout breaklineGroup2, ImageView breaklineImg,
      View breaklineTriangle, FancyButton completeText, ImageView convertIcon, LinearLayout dcExit,
      SeekBar dcIntonation, LinearLayout dcPause, ImageView dcPauseImg, TextView dcPauseTxt,
      RelativeLayout dcRole, LinearLayout dcSet, LinearLayout dcSetView,
      MaterialCardView dcSettingGroup, SeekBar dcSpeed, RelativeLayout dcTimer, TextView declaim,
      RelativeLayout eraserColor, MaterialCardView eraserColor1, CardView eraserColor2,
      CardView eraserColor3, RelativeLayout eraserDialog, RelativeLayout eraserGroup,
      FrameLayout eraserGroup2, ImageView eraserImg, View eraserTriangle,
      RelativeLayout highlightColor, MaterialCardView highlightColor1, CardView highlightColor2,
      CardView highlightColor3, RelativeLayout highlightDialog, RelativeLayout highlightGroup,
      FrameLayout highlightGroup2, ImageView highlightImg, View highlightTriangle,
      HorizontalScrollView horizontal, View line1, View line2, View line3,
      RelativeLayout markpenColor, MaterialCardView markpenColor1, CardView markpenColor2,
      CardView markpenColor3, RelativeLayout markpenDialog, RelativeLayout markpenGroup,
      FrameLayout markpenGroup2, ImageView markpenImg, View markpenTriangle, TextView modelName,
      ImageView moreIcon, View navBar, RelativeLayout noteColor, MaterialCardView noteColor1,
      CardView noteColor2, CardView noteColor3, RelativeLayout noteDialog, RelativeLayout noteGroup,
      FrameLayout noteGroup2, ImageView noteImg, View noteTriangle, RelativeLayout operationGroup,
      TextView pageNum, MaterialCardView pageNumGroup, TextView pdfName,
      MaterialCardView pdfNameGroup, TextView pdfTip, MaterialCardView pdfTipGroup,
      PDFViewAnnotation pdfViewGroup, RelativeLayout pdfViewParent, RelativeLayout pencilColor,
      MaterialCardView pencilColor1, CardView pencilColor2, CardView pencilColor3,
      RelativeLayout pencilDialog, RelativeLayout pencilGroup, FrameLayout pencilGroup2,
      ImageView pencilImg, View pencilTriangle, ImageView readBg, LinearLayout readGroup,
      TextView recenter, MaterialCardView save, ImageView searchIcon,
      MaterialCardView selectBottom, FrameLayout selectGroup, RelativeLayout shapeDialog,
      RelativeLayout shapeGroup, FrameLayout shapeGroup2, ImageView shapeImg, View shapeTriangle,
      ShapeAnnotationView shapeView, CardView showStyling, LinearLayout showStylingGp,
      FrameLayout showTextGp, FrameLayout stampGroup2, ImageView stampImg, View statusBar,
      RelativeLayout strikeThroughColor, MaterialCardView strikeThroughColor1,
      CardView strikeThroughColor2, CardView strikeThroughColor3,
      RelativeLayout strikeThroughDialog, RelativeLayout strikeThroughGroup,
      FrameLayout strikeThroughGroup2, ImageView strikeThroughImg, View strikeThroughTriangle,
      RelativeLayout textColor, MaterialCardView textColor1, CardView textColor2,
      CardView textColor3, RelativeLayout textDialog, RelativeLayout textGroup,
      FrameLayout textGroup2, ImageView textImg, TextView textReset, TextView textStyling,
      View textTriangle, ImageView thumbIcon, LinearLayout topGroup,
      RelativeLayout underlineColor, MaterialCardView underlineColor1, CardView underlineColor2,
      CardView underlineColor3, RelativeLayout underlineDialog, RelativeLayout underlineGroup,
      FrameLayout underlineGroup2, ImageView underlineImg, View underlineTriangle, ImageView undo,
      RelativeLayout undoGroup) {
    // Java requires the super call to come first. It hands the binding component, the root view
    // and the local field count to ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as given into the field of the same name. The @NonNull annotations
    // are declarations only and nothing here tests the values. Because the fields are final, these
    // references cannot be replaced after construction.
    this.autoPager = autoPager;
    this.autoReadGroup = autoReadGroup;
    this.autoReadSetting = autoReadSetting;
    this.backIcon = backIcon;
    this.bookIcon = bookIcon;
    this.bottomGroup = bottomGroup;
    this.boxChoose = boxChoose;
    this.boxChooseBg = boxChooseBg;
    this.breaklineColor = breaklineColor;
    this.breaklineColor1 = breaklineColor1;
    this.breaklineColor2 = breaklineColor2;
    this.breaklineColor3 = breaklineColor3;
    this.breaklineDialog = breaklineDialog;
    this.breaklineGroup = breaklineGroup;
    this.breaklineGroup2 = breaklineGroup2;
    this.breaklineImg = breaklineImg;
    this.breaklineTriangle = breaklineTriangle;
    this.completeText = completeText;
    this.convertIcon = convertIcon;
    this.dcExit = dcExit;
    this.dcIntonation = dcIntonation;
    this.dcPause = dcPause;
    this.dcPauseImg = dcPauseImg;
    this.dcPauseTxt = dcPauseTxt;
    this.dcRole = dcRole;
    this.dcSet = dcSet;
    this.dcSetView = dcSetView;
    this.dcSettingGroup = dcSettingGroup;
    this.dcSpeed = dcSpeed;
    this.dcTimer = dcTimer;
    this.declaim = declaim;
    this.eraserColor = eraserColor;
    this.eraserColor1 = eraserColor1;
    this.eraserColor2 = eraserColor2;
    this.eraserColor3 = eraserColor3;
    this.eraserDialog = eraserDialog;
    this.eraserGroup = eraserGroup;
    this.eraserGroup2 = eraserGroup2;
    this.eraserImg = eraserImg;
    this.eraserTriangle = eraserTriangle;
    this.highlightColor = highlightColor;
    this.highlightColor1 = highlightColor1;
    this.highlightColor2 = highlightColor2;
    this.highlightColor3 = highlightColor3;
    this.highlightDialog = highlightDialog;
    this.highlightGroup = highlightGroup;
    this.highlightGroup2 = highlightGroup2;
    this.highlightImg = highlightImg;
    this.highlightTriangle = highlightTriangle;
    this.horizontal = horizontal;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.markpenColor = markpenColor;
    this.markpenColor1 = markpenColor1;
    this.markpenColor2 = markpenColor2;
    this.markpenColor3 = markpenColor3;
    this.markpenDialog = markpenDialog;
    this.markpenGroup = markpenGroup;
    this.markpenGroup2 = markpenGroup2;
    this.markpenImg = markpenImg;
    this.markpenTriangle = markpenTriangle;
    this.modelName = modelName;
    this.moreIcon = moreIcon;
    this.navBar = navBar;
    this.noteColor = noteColor;
    this.noteColor1 = noteColor1;
    this.noteColor2 = noteColor2;
    this.noteColor3 = noteColor3;
    this.noteDialog = noteDialog;
    this.noteGroup = noteGroup;
    this.noteGroup2 = noteGroup2;
    this.noteImg = noteImg;
    this.noteTriangle = noteTriangle;
    this.operationGroup = operationGroup;
    this.pageNum = pageNum;
    this.pageNumGroup = pageNumGroup;
    this.pdfName = pdfName;
    this.pdfNameGroup = pdfNameGroup;
    this.pdfTip = pdfTip;
    this.pdfTipGroup = pdfTipGroup;
    this.pdfViewGroup = pdfViewGroup;
    this.pdfViewParent = pdfViewParent;
    this.pencilColor = pencilColor;
    this.pencilColor1 = pencilColor1;
    this.pencilColor2 = pencilColor2;
    this.pencilColor3 = pencilColor3;
    this.pencilDialog = pencilDialog;
    this.pencilGroup = pencilGroup;
    this.pencilGroup2 = pencilGroup2;
    this.pencilImg = pencilImg;
    this.pencilTriangle = pencilTriangle;
    this.readBg = readBg;
    this.readGroup = readGroup;
    this.recenter = recenter;
    this.save = save;
    this.searchIcon = searchIcon;
    this.selectBottom = selectBottom;
    this.selectGroup = selectGroup;
    this.shapeDialog = shapeDialog;
    this.shapeGroup = shapeGroup;
    this.shapeGroup2 = shapeGroup2;
    this.shapeImg = shapeImg;
    this.shapeTriangle = shapeTriangle;
    this.shapeView = shapeView;
    this.showStyling = showStyling;
    this.showStylingGp = showStylingGp;
    this.showTextGp = showTextGp;
    this.stampGroup2 = stampGroup2;
    this.stampImg = stampImg;
    this.statusBar = statusBar;
    this.strikeThroughColor = strikeThroughColor;
    this.strikeThroughColor1 = strikeThroughColor1;
    this.strikeThroughColor2 = strikeThroughColor2;
    this.strikeThroughColor3 = strikeThroughColor3;
    this.strikeThroughDialog = strikeThroughDialog;
    this.strikeThroughGroup = strikeThroughGroup;
    this.strikeThroughGroup2 = strikeThroughGroup2;
    this.strikeThroughImg = strikeThroughImg;
    this.strikeThroughTriangle = strikeThroughTriangle;
    this.textColor = textColor;
    this.textColor1 = textColor1;
    this.textColor2 = textColor2;
    this.textColor3 = textColor3;
    this.textDialog = textDialog;
    this.textGroup = textGroup;
    this.textGroup2 = textGroup2;
    this.textImg = textImg;
    this.textReset = textReset;
    this.textStyling = textStyling;
    this.textTriangle = textTriangle;
    this.thumbIcon = thumbIcon;
    this.topGroup = topGroup;
    this.underlineColor = underlineColor;
    this.underlineColor1 = underlineColor1;
    this.underlineColor2 = underlineColor2;
    this.underlineColor3 = underlineColor3;
    this.underlineDialog = underlineDialog;
    this.underlineGroup = underlineGroup;
    this.underlineGroup2 = underlineGroup2;
    this.underlineImg = underlineImg;
    this.underlineTriangle = underlineTriangle;
    this.undo = undo;
    this.undoGroup = undoGroup;
  }

  public abstract void setViewModel(@Nullable PdfGroupViewModel viewModel);

  /**
   * This getter returns mViewModel directly, so it gives null before any model is stored or after
   * null was set.
   */
  @Nullable
  public PdfGroupViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This overload is for inflating with a parent: root supplies layout parameters, and
   * attachToRoot follows LayoutInflater's rule. When attachToRoot is true the new tree is added to
   * root; when false it is only measured against root's params.
   */
  @NonNull
  public static ActivityPdfGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This call forwards to the four-argument overload with DataBindingUtil's default component,
    // so the result matches a call that passed that component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing R.layout.activity_pdf_group is what ties the inflated tree to this binding type. The
    // explicit type argument on inflateInternal makes the result come back as
    // ActivityPdfGroupBinding with no cast.
    return ViewDataBinding.<ActivityPdfGroupBinding>inflateInternal(inflater, R.layout.activity_pdf_group, root, attachToRoot, component);
  }

  /**
   * This overload is for inflating without a parent. For example, inflate(inflater) calls
   * inflate(inflater, default component), which reaches inflateInternal(inflater, layout, null,
   * false, component), so the tree is built detached.
   */
  @NonNull
  public static ActivityPdfGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // This call forwards to the two-argument overload instead of calling inflateInternal directly,
    // so the default component is looked up in one place for this path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is fixed to null and attachToRoot to false. With no parent, there is nothing to attach
    // to and no layout parameters to take from one.
    return ViewDataBinding.<ActivityPdfGroupBinding>inflateInternal(inflater, R.layout.activity_pdf_group, null, false, component);
  }

  /**
   * This method wraps a view that was already inflated, such as one set as an activity's content,
   * instead of creating a new tree.
   */
  public static ActivityPdfGroupBinding bind(@NonNull View view) {
    // This call forwards with DataBindingUtil's default component, matching what the inflate
    // overloads use by default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind is given the layout id so the view is matched against
    // activity_pdf_group. Its result is cast to this type, and the cast throws ClassCastException
    // if the object returned is some other binding.
    return (ActivityPdfGroupBinding)bind(component, view, R.layout.activity_pdf_group);
  }
}
