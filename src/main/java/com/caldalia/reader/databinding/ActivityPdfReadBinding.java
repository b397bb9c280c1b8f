/*
 * Holds typed references to the views of the activity_pdf_read layout, plus the PdfReadViewModel
 * bound to them, so screen code can reach each view directly instead of looking it up by id. The
 * static inflate methods build a new view tree from that layout, and the bind methods wrap a tree
 * that has already been inflated. Both paths go through ViewDataBinding, which creates a concrete
 * subclass whose constructor passes the views into the protected constructor here. Each view is
 * stored once in a final field, so the references stay fixed for the life of the binding. The only
 * state that changes is the view model: setViewModel, which a subclass implements, writes it, and
 * getViewModel reads it back, and it may be null.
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
import android.widget.Space;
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
import com.caldalia.reader.ui.pdf.PdfReadViewModel;
import com.caldalia.reader.ui.widget.ShapeAnnotationView;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * The class is abstract because setViewModel has no body here, so instances come only from the
 * inflate and bind factories below and never from direct construction.
 */
public abstract class ActivityPdfReadBinding extends ViewDataBinding {

  /**
   * All view fields share the same pattern: final, non-null, declared in alphabetical order and
   * assigned once in the constructor from the parameter of the same name. Reassigning or nulling
   * one is therefore impossible.
   */
  @NonNull
  public final RelativeLayout backGroup;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout bookmark;

  @NonNull
  public final ImageView bookmarkImg;

  @NonNull
  public final LinearLayout bottomGroup;

  @NonNull
  public final LinearLayout bottomOperation1;

  @NonNull
  public final RelativeLayout bottomOperation2;

  @NonNull
  public final RelativeLayout boxChoose;

  @NonNull
  public final CardView boxChooseBg;

  /**
   * The breakline, eraser, highlight, markpen, note, pencil, strikeThrough, text and underline
   * sets each declare three swatches. The first is a MaterialCardView and the other two are plain
   * CardViews. Because MaterialCardView extends CardView, code that walks all three swatches can
   * treat them as CardView, but styling specific to MaterialCardView works only on the first.
   */
  @NonNull
  public final RelativeLayout breaklineColor;

  @NonNull
  public final MaterialCardView breaklineColor1;

  @NonNull
  public final CardView breaklineColor2;

  @NonNull
  public final CardView breaklineColor3;

  /**
   * Each of those nine sets also has the same four siblings: a RelativeLayout Dialog, a
   * RelativeLayout Group, a FrameLayout Group2 and an ImageView Img. A change made for one tool
   * usually has a counterpart in the other eight.
   */
  @NonNull
  public final RelativeLayout breaklineDialog;

  @NonNull
  public final RelativeLayout breaklineGroup;

  @NonNull
  public final FrameLayout breaklineGroup2;

  @NonNull
  public final ImageView breaklineImg;

  /**
   * The Triangle fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View breaklineTriangle;

  @NonNull
  public final RelativeLayout catalog;

  @NonNull
  public final ImageView complete;

  /**
   * completeText is a FancyButton from the fancybuttons library rather than a TextView, so its
   * text and styling go through that class's own API.
   */
  @NonNull
  public final FancyButton completeText;

  @NonNull
  public final LinearLayout convertGroup;

  @NonNull
  public final LinearLayout declaimGroup;

  @NonNull
  public final TextView docName;

  @NonNull
  public final RelativeLayout documentGroup;

  @NonNull
  public final RelativeLayout edit;

  @NonNull
  public final ImageView editImage;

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

  /**
   * Only this field is a HorizontalScrollView. Content placed inside it scrolls sideways instead
   * of wrapping.
   */
  @NonNull
  public final HorizontalScrollView horizontal;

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
  public final RelativeLayout more;

  /**
   * navBar and statusBar are Space views, which draw nothing. Any effect they have on the screen
   * comes only from the size given to them.
   */
  @NonNull
  public final Space navBar;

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
  public final LinearLayout pageGroup;

  @NonNull
  public final TextView pageNum2;

  /**
   * pdfView is the PDFViewAnnotation widget from the pdfviewer helper package. Page display and
   * annotation drawing for this screen are reached through this single reference.
   */
  @NonNull
  public final PDFViewAnnotation pdfView;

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
  public final RelativeLayout save;

  @NonNull
  public final LinearLayout searchGroup;

  /**
   * The shape set has Dialog, Group, Group2, Img and Triangle but no Color or swatch fields. Code
   * that handles every tool's colours the same way has to skip it.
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
   * shapeView is a ShapeAnnotationView and is the only field of that type. Shape work is therefore
   * reached through it rather than through pdfView.
   */
  @NonNull
  public final ShapeAnnotationView shapeView;

  @NonNull
  public final CardView showStyling;

  @NonNull
  public final LinearLayout showStylingGp;

  @NonNull
  public final RelativeLayout showTextGp;

  /**
   * Stamp has only Group2 and Img, with no Group, Dialog, Color or Triangle. Generic per-tool code
   * must special-case it, or it will reach for fields that do not exist.
   */
  @NonNull
  public final FrameLayout stampGroup2;

  @NonNull
  public final ImageView stampImg;

  @NonNull
  public final Space statusBar;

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
  public final RelativeLayout sync;

  @NonNull
  public final ImageView syncImg;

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

  @NonNull
  public final TextView textStyling;

  @NonNull
  public final View textTriangle;

  @NonNull
  public final LinearLayout topGroup;

  @NonNull
  public final RelativeLayout topGroup1;

  @NonNull
  public final RelativeLayout topGroup11;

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
   * The view model is the single piece of mutable state. It is protected so that a subclass's
   * setViewModel can write it, and it starts as null until that method is called.
   */
  @Bindable
  protected PdfReadViewModel mViewModel;

  /**
   * The parameters arrive in the same alphabetical order as the fields. Many share a type, for
   * example dozens of RelativeLayout and CardView parameters, so passing two same-typed views in
   * swapped positions would still compile but wire the wrong view to each field.
   */
  protected ActivityPdfReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout backGroup, ImageView backIcon, RelativeLayout bookmark, ImageView bookmarkImg,
      LinearLayout bottomGroup, LinearLayout bottomOperation1, RelativeLayout bottomOperation2,
      RelativeLayout boxChoose, CardView boxChooseBg, RelativeLayout breaklineColor,
      MaterialCardView breaklineColor1, CardView breaklineColor2, CardView breaklineColor3,
      RelativeLayout breaklineDialog, RelativeLayout breaklineGroup, FrameLayout breaklineGroup2,
      ImageView breaklineImg, View breaklineTriangle, RelativeLayout catalog, ImageView complete,
      FancyButton completeText, LinearLayout convertGroup, LinearLayout declaimGroup,
      TextView docName, RelativeLayout documentGroup, RelativeLayout edit, ImageView editImage,
      RelativeLayout eraserColor, MaterialCardView eraserColor1, CardView eraserColor2,
      CardView eraserColor3, RelativeLayout eraserDialog, RelativeLayout eraserGroup,
      FrameLayout eraserGroup2, ImageView eraserImg, View eraserTriangle,
      RelativeLayout highlightColor, MaterialCardView highlightColor1, CardView highlightColor2,
      CardView highlightColor3, RelativeLayout highlightDialog, RelativeLayout highlightGroup,
      FrameLayout highlightGroup2, ImageView highlightImg, View highlightTriangle,
      HorizontalScrollView horizontal, RelativeLayout markpenColor, MaterialCardView markpenColor1,
      CardView markpenColor2, CardView markpenColor3, RelativeLayout markpenDialog,
      RelativeLayout markpenGroup, FrameLayout markpenGroup2, ImageView markpenImg,
      View markpenTriangle, RelativeLayout more, Space navBar, RelativeLayout noteColor,
      MaterialCardView noteColor1, CardView noteColor2, CardView noteColor3,
      RelativeLayout noteDialog, RelativeLayout noteGroup, FrameLayout noteGroup2,
      ImageView noteImg, View noteTriangle, LinearLayout pageGroup, TextView pageNum2,
      PDFViewAnnotation pdfView, RelativeLayout pencilColor, MaterialCardView pencilColor1,
      CardView pencilColor2, CardView pencilColor3, RelativeLayout pencilDialog,
      RelativeLayout pencilGroup, FrameLayout pencilGroup2, ImageView pencilImg,
      View pencilTriangle, RelativeLayout save, LinearLayout searchGroup,
      RelativeLayout shapeDialog, RelativeLayout shapeGroup, FrameLayout shapeGroup2,
      ImageView shapeImg, View shapeTriangle, ShapeAnnotationView shapeView, CardView showStyling,
      LinearLayout showStylingGp, RelativeLayout showTextGp, FrameLayout stampGroup2,
      ImageView stampImg, Space statusBar, RelativeLayout strikeThroughColor,
      MaterialCardView strikeThroughColor1, CardView strikeThroughColor2,
      CardView strikeThroughColor3, RelativeLayout strikeThroughDialog,
      RelativeLayout strikeThroughGroup, FrameLayout strikeThroughGroup2,
      ImageView strikeThroughImg, View strikeThroughTriangle, RelativeLayout sync,
      ImageView syncImg, RelativeLayout textColor, MaterialCardView textColor1,
      CardView textColor2, CardView textColor3, RelativeLayout textDialog, RelativeLayout textGroup,
      FrameLayout textGroup2, ImageView textImg, TextView textStyling, View textTriangle,
      LinearLayout topGroup, RelativeLayout topGroup1, RelativeLayout topGroup11,
      RelativeLayout underlineColor, MaterialCardView underlineColor1, CardView underlineColor2,
      CardView underlineColor3, RelativeLayout underlineDialog, RelativeLayout underlineGroup,
      FrameLayout underlineGroup2, ImageView underlineImg, View underlineTriangle, ImageView undo,
      RelativeLayout undoGroup) {
    // The base constructor runs first, as Java requires. It receives the binding component, the
    // root view and the count of observable local fields, which sizes the observer table that
    // ViewDataBinding keeps.
    super(_bindingComponent, _root, _localFieldCount);
    // Every remaining statement copies one parameter into its field, with no checks. A null
    // argument would break the @NonNull promise on that field.
    this.backGroup = backGroup;
    this.backIcon = backIcon;
    this.bookmark = bookmark;
    this.bookmarkImg = bookmarkImg;
    this.bottomGroup = bottomGroup;
    this.bottomOperation1 = bottomOperation1;
    this.bottomOperation2 = bottomOperation2;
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
    this.catalog = catalog;
    this.complete = complete;
    this.completeText = completeText;
    this.convertGroup = convertGroup;
    this.declaimGroup = declaimGroup;
    this.docName = docName;
    this.documentGroup = documentGroup;
    this.edit = edit;
    this.editImage = editImage;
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
    this.markpenColor = markpenColor;
    this.markpenColor1 = markpenColor1;
    this.markpenColor2 = markpenColor2;
    this.markpenColor3 = markpenColor3;
    this.markpenDialog = markpenDialog;
    this.markpenGroup = markpenGroup;
    this.markpenGroup2 = markpenGroup2;
    this.markpenImg = markpenImg;
    this.markpenTriangle = markpenTriangle;
    this.more = more;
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
    this.pageGroup = pageGroup;
    this.pageNum2 = pageNum2;
    this.pdfView = pdfView;
    this.pencilColor = pencilColor;
    this.pencilColor1 = pencilColor1;
    this.pencilColor2 = pencilColor2;
    this.pencilColor3 = pencilColor3;
    this.pencilDialog = pencilDialog;
    this.pencilGroup = pencilGroup;
    this.pencilGroup2 = pencilGroup2;
    this.pencilImg = pencilImg;
    this.pencilTriangle = pencilTriangle;
    this.save = save;
    this.searchGroup = searchGroup;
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
    this.sync = sync;
    this.syncImg = syncImg;
    this.textColor = textColor;
    this.textColor1 = textColor1;
    this.textColor2 = textColor2;
    this.textColor3 = textColor3;
    this.textDialog = textDialog;
    this.textGroup = textGroup;
    this.textGroup2 = textGroup2;
    this.textImg = textImg;
    this.textStyling = textStyling;
    this.textTriangle = textTriangle;
    this.topGroup = topGroup;
    this.topGroup1 = topGroup1;
    this.topGroup11 = topGroup11;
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

  /**
   * Implemented by the subclass, which stores the argument in mViewModel. A null argument is
   * allowed by the annotation and clears the binding's model.
   */
  public abstract void setViewModel(@Nullable PdfReadViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null if it has never been called or was last
   * called with null.
   */
  @Nullable
  public PdfReadViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument overload with the process-wide default component from
   * DataBindingUtil, which is null unless one has been registered. If root is non-null and
   * attachToRoot is true, the new tree is added to root. Otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityPdfReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated for callers that pass a component explicitly. The non-deprecated overload
   * above still routes through it, supplying the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityPdfReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id R.layout.activity_pdf_read and returns the
    // binding built for that tree. The result is typed to this class, so every overload yields the
    // same set of fields.
    return ViewDataBinding.<ActivityPdfReadBinding>inflateInternal(inflater, R.layout.activity_pdf_read, root, attachToRoot, component);
  }

  /**
   * Produces a detached tree: it goes through the two-argument overload, which passes a null root
   * and false for attaching. The caller must add binding.getRoot() to a parent or set it as
   * content itself.
   */
  @NonNull
  public static ActivityPdfReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated like the other component-taking overload, but kept as the path used by the
   * single-argument inflate.
   */
  @Deprecated
  @NonNull
  public static ActivityPdfReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root with attachToRoot false means layout parameters declared on the layout's top
    // element are not resolved against any parent at this point.
    return ViewDataBinding.<ActivityPdfReadBinding>inflateInternal(inflater, R.layout.activity_pdf_read, null, false, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating a new one, using the default
   * component. The view passed in is expected to be the root of the activity_pdf_read layout.
   */
  public static ActivityPdfReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes the component explicitly. The single-argument bind passes it the
   * default component.
   */
  @Deprecated
  public static ActivityPdfReadBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's bind with the same layout id used by inflate, then casts the
    // returned ViewDataBinding to this type so callers get the named fields.
    return (ActivityPdfReadBinding)bind(component, view, R.layout.activity_pdf_read);
  }
}
