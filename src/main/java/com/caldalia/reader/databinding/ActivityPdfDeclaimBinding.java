/*
 * Gives typed access to the views of the activity_pdf_declaim layout and to the view model bound
 * to it, in the androidx data binding style. A binding is obtained only through the static inflate
 * or bind factories. They pass the layout id and a binding component to ViewDataBinding, which
 * builds the concrete binding and hands the found views to the protected constructor. The view
 * fields are final and set once there, so they stay fixed for the binding's life. mViewModel is
 * the one changeable piece of state: getViewModel reads it, and writes go through the abstract
 * setViewModel.
 */
package com.caldalia.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.helper.PDFViewAnnotation;
import com.google.android.material.slider.Slider;
import com.jackwang.ioscheck.IOSSwitchButton;
import com.caldalia.reader.R;
import com.caldalia.reader.ui.pdfdeclaim.PdfDeclaimViewModel;

/**
 * Abstract because setViewModel has no body here, so callers get an instance from the static
 * factories rather than the protected constructor.
 */
public abstract class ActivityPdfDeclaimBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addBookmark;

  @NonNull
  public final LinearLayout autoReadSetting;

  @NonNull
  public final TextView autoReading;

  @NonNull
  public final RelativeLayout bg1;

  @NonNull
  public final RelativeLayout bg2;

  @NonNull
  public final RelativeLayout bg3;

  @NonNull
  public final RelativeLayout bg4;

  @NonNull
  public final RelativeLayout bg5;

  @NonNull
  public final ImageView book;

  @NonNull
  public final TextView bookmarkTxt;

  @NonNull
  public final FrameLayout bottomGroup;

  @NonNull
  public final View bottomNav;

  @NonNull
  public final ImageView crop;

  @NonNull
  public final View dSpace;

  @NonNull
  public final LinearLayout dcExit;

  @NonNull
  public final SeekBar dcIntonation;

  @NonNull
  public final RelativeLayout dcLocation;

  @NonNull
  public final TextView dcLocationTxt;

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
  public final View dcSpace2;

  @NonNull
  public final SeekBar dcSpeed;

  @NonNull
  public final RelativeLayout dcTimer;

  @NonNull
  public final RelativeLayout documentGroup;

  @NonNull
  public final LinearLayout flipWay;

  @NonNull
  public final ImageView headphone;

  @NonNull
  public final TextView locationPage;

  @NonNull
  public final View lod;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RelativeLayout moreGroup;

  @NonNull
  public final RelativeLayout navBack;

  @NonNull
  public final TextView nextPage;

  /**
   * Typed as PDFViewAnnotation from the barteksc pdfviewer helper package rather than a plain
   * Android widget, so its library methods are reachable directly through the binding.
   */
  @NonNull
  public final PDFViewAnnotation pdfView;

  @NonNull
  public final TextView previousPage;

  @NonNull
  public final ImageView read;

  @NonNull
  public final ImageView readBg;

  @NonNull
  public final LinearLayout readGroup;

  @NonNull
  public final View rightSpacing;

  @NonNull
  public final RelativeLayout search2;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final SeekBar seekbar2;

  @NonNull
  public final ImageView selectBg1;

  @NonNull
  public final ImageView selectBg2;

  @NonNull
  public final ImageView selectBg3;

  @NonNull
  public final ImageView selectBg4;

  /**
   * A Material Components Slider, unlike the four SeekBar fields, so it is driven through the
   * Slider API rather than SeekBar's.
   */
  @NonNull
  public final Slider sliderPage;

  @NonNull
  public final ImageView sun;

  @NonNull
  public final LinearLayout sunGroup;

  @NonNull
  public final IOSSwitchButton switchRouse;

  @NonNull
  public final IOSSwitchButton switchZoom;

  @NonNull
  public final RelativeLayout topGroup;

  @Bindable
  protected PdfDeclaimViewModel mViewModel;

  /**
   * The arguments arrive in the same order as the fields are declared, and each is stored
   * unchanged; the first three go to ViewDataBinding.
   */
  protected ActivityPdfDeclaimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addBookmark, LinearLayout autoReadSetting, TextView autoReading,
      RelativeLayout bg1, RelativeLayout bg2, RelativeLayout bg3, RelativeLayout bg4,
      RelativeLayout bg5, ImageView book, TextView bookmarkTxt, FrameLayout bottomGroup,
      View bottomNav, ImageView crop, View dSpace, LinearLayout dcExit, SeekBar dcIntonation,
      RelativeLayout dcLocation, TextView dcLocationTxt, LinearLayout dcPause, ImageView dcPauseImg,
      TextView dcPauseTxt, RelativeLayout dcRole, LinearLayout dcSet, View dcSpace2,
      SeekBar dcSpeed, RelativeLayout dcTimer, RelativeLayout documentGroup, LinearLayout flipWay,
      ImageView headphone, TextView locationPage, View lod, ImageView more, RelativeLayout moreGroup,
      RelativeLayout navBack, TextView nextPage, PDFViewAnnotation pdfView, TextView previousPage,
      ImageView read, ImageView readBg, LinearLayout readGroup, View rightSpacing,
      RelativeLayout search2, SeekBar seekbar, SeekBar seekbar2, ImageView selectBg1,
      ImageView selectBg2, ImageView selectBg3, ImageView selectBg4, Slider sliderPage,
      ImageView sun, LinearLayout sunGroup, IOSSwitchButton switchRouse,
      IOSSwitchButton switchZoom, RelativeLayout topGroup) {
    // Java requires the superclass to be built first, so the root view and component are recorded
    // before any field below is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.addBookmark = addBookmark;
    this.autoReadSetting = autoReadSetting;
    this.autoReading = autoReading;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.bg3 = bg3;
    this.bg4 = bg4;
    this.bg5 = bg5;
    this.book = book;
    this.bookmarkTxt = bookmarkTxt;
    this.bottomGroup = bottomGroup;
    this.bottomNav = bottomNav;
    this.crop = crop;
    this.dSpace = dSpace;
    this.dcExit = dcExit;
    this.dcIntonation = dcIntonation;
    this.dcLocation = dcLocation;
    this.dcLocationTxt = dcLocationTxt;
    this.dcPause = dcPause;
    this.dcPauseImg = dcPauseImg;
    this.dcPauseTxt = dcPauseTxt;
    this.dcRole = dcRole;
    this.dcSet = dcSet;
    this.dcSpace2 = dcSpace2;
    this.dcSpeed = dcSpeed;
    this.dcTimer = dcTimer;
    this.documentGroup = documentGroup;
    this.flipWay = flipWay;
    this.headphone = headphone;
    this.locationPage = locationPage;
    this.lod = lod;
    this.more = more;
    this.moreGroup = moreGroup;
    this.navBack = navBack;
    this.nextPage = nextPage;
    this.pdfView = pdfView;
    this.previousPage = previousPage;
    this.read = read;
    this.readBg = readBg;
    this.readGroup = readGroup;
    this.rightSpacing = rightSpacing;
    this.search2 = search2;
    this.seekbar = seekbar;
    this.seekbar2 = seekbar2;
    this.selectBg1 = selectBg1;
    this.selectBg2 = selectBg2;
    this.selectBg3 = selectBg3;
    this.selectBg4 = selectBg4;
    this.sliderPage = sliderPage;
    this.sun = sun;
    this.sunGroup = sunGroup;
    this.switchRouse = switchRouse;
    this.switchZoom = switchZoom;
    this.topGroup = topGroup;
  }

  /**
   * The concrete binding stores the value in mViewModel; passing null is allowed by the
   * annotation.
   */
  public abstract void setViewModel(@Nullable PdfDeclaimViewModel viewModel);

  /**
   * Returns whatever was last stored, or null if setViewModel was never called.
   */
  @Nullable
  public PdfDeclaimViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component registered with DataBindingUtil; with no parent, the root's layout
   * parameters are not resolved against a container.
   */
  @NonNull
  public static ActivityPdfDeclaimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfDeclaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Hard-codes a null root and attachToRoot false, so the returned tree is detached and the
    // caller must attach it, for example with setContentView on the binding's root.
    return ViewDataBinding.<ActivityPdfDeclaimBinding>inflateInternal(inflater, R.layout.activity_pdf_declaim, null, false, component);
  }

  /**
   * When attachToRoot is true the inflated layout is added to root, and the binding still holds
   * references to the layout's own views.
   */
  @NonNull
  public static ActivityPdfDeclaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfDeclaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same call as the detached overload, but with the caller's root and attach flag passed
    // through.
    return ViewDataBinding.<ActivityPdfDeclaimBinding>inflateInternal(inflater, R.layout.activity_pdf_declaim, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from activity_pdf_declaim; the default component is supplied as in
   * the inflate overloads.
   */
  public static ActivityPdfDeclaimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfDeclaimBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from this layout id, since bind resolves the binding
    // class registered for that id.
    return (ActivityPdfDeclaimBinding)bind(component, view, R.layout.activity_pdf_declaim);
  }
}
