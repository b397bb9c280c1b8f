/*
 * Binds the views of one inflated layout, including a PDF annotation view and a shape annotation
 * view, to typed references held by the superclass, and keeps an optional PdfGroupViewModel. The
 * static table gives each of 144 view ids a slot number. The public constructor has the data
 * binding library walk the view tree into a 145-slot array using that table. The private
 * constructor then casts every slot to its widget type and passes them to the superclass. A single
 * flag word, guarded by the instance lock, records pending work: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it without writing to any view.
 */
package com.caldalia.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;

/**
 * Concrete binding for the layout. The view fields and the mViewModel field it assigns belong to
 * the superclass and are filled through the super call in the private constructor.
 */
public class ActivityPdfGroupBindingImpl extends ActivityPdfGroupBinding  {

    /**
     * Null means no included sub-layout carries its own binding, so mapBindings has no include
     * slots to fill and only the id table below decides where views land.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table read by mapBindings: a view whose id appears here is stored in the bindings
     * array at the mapped index. For example, R.id.readBg goes to slot 1 and R.id.completeText to
     * slot 144. Slot 0 is reserved for the root, so the highest index is 144 and the array size
     * passed to mapBindings is 145.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once when the class loads and shared by every instance. Indexes must be unique and
        // smaller than the array size passed to mapBindings, otherwise two views would share a
        // slot or a view would fall outside the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.readBg, 1);
        sViewsWithIds.put(R.id.topGroup, 2);
        sViewsWithIds.put(R.id.statusBar, 3);
        sViewsWithIds.put(R.id.backIcon, 4);
        sViewsWithIds.put(R.id.searchIcon, 5);
        sViewsWithIds.put(R.id.thumbIcon, 6);
        sViewsWithIds.put(R.id.bookIcon, 7);
        sViewsWithIds.put(R.id.convertIcon, 8);
        sViewsWithIds.put(R.id.moreIcon, 9);
        sViewsWithIds.put(R.id.line1, 10);
        sViewsWithIds.put(R.id.pdfViewParent, 11);
        sViewsWithIds.put(R.id.pdfViewGroup, 12);
        sViewsWithIds.put(R.id.save, 13);
        sViewsWithIds.put(R.id.pageNumGroup, 14);
        sViewsWithIds.put(R.id.pageNum, 15);
        sViewsWithIds.put(R.id.bottomGroup, 16);
        sViewsWithIds.put(R.id.line2, 17);
        sViewsWithIds.put(R.id.readGroup, 18);
        sViewsWithIds.put(R.id.textReset, 19);
        sViewsWithIds.put(R.id.declaim, 20);
        sViewsWithIds.put(R.id.autoPager, 21);
        sViewsWithIds.put(R.id.operationGroup, 22);
        sViewsWithIds.put(R.id.boxChoose, 23);
        sViewsWithIds.put(R.id.boxChooseBg, 24);
        sViewsWithIds.put(R.id.horizontal, 25);
        sViewsWithIds.put(R.id.highlightGroup, 26);
        sViewsWithIds.put(R.id.highlightDialog, 27);
        sViewsWithIds.put(R.id.highlightTriangle, 28);
        sViewsWithIds.put(R.id.highlightColor, 29);
        sViewsWithIds.put(R.id.highlightColor1, 30);
        sViewsWithIds.put(R.id.highlightColor2, 31);
        sViewsWithIds.put(R.id.highlightColor3, 32);
        sViewsWithIds.put(R.id.highlightGroup2, 33);
        sViewsWithIds.put(R.id.highlightImg, 34);
        sViewsWithIds.put(R.id.strikeThroughGroup, 35);
        sViewsWithIds.put(R.id.strikeThroughDialog, 36);
        sViewsWithIds.put(R.id.strikeThroughTriangle, 37);
        sViewsWithIds.put(R.id.strikeThroughColor, 38);
        sViewsWithIds.put(R.id.strikeThroughColor1, 39);
        sViewsWithIds.put(R.id.strikeThroughColor2, 40);
        sViewsWithIds.put(R.id.strikeThroughColor3, 41);
        sViewsWithIds.put(R.id.strikeThroughGroup2, 42);
        sViewsWithIds.put(R.id.strikeThroughImg, 43);
        sViewsWithIds.put(R.id.underlineGroup, 44);
        sViewsWithIds.put(R.id.underlineDialog, 45);
        sViewsWithIds.put(R.id.underlineTriangle, 46);
        sViewsWithIds.put(R.id.underlineColor, 47);
        sViewsWithIds.put(R.id.underlineColor1, 48);
        sViewsWithIds.put(R.id.underlineColor2, 49);
        sViewsWithIds.put(R.id.underlineColor3, 50);
        sViewsWithIds.put(R.id.underlineGroup2, 51);
        sViewsWithIds.put(R.id.underlineImg, 52);
        sViewsWithIds.put(R.id.breaklineGroup, 53);
        sViewsWithIds.put(R.id.breaklineDialog, 54);
        sViewsWithIds.put(R.id.breaklineTriangle, 55);
        sViewsWithIds.put(R.id.breaklineColor, 56);
        sViewsWithIds.put(R.id.breaklineColor1, 57);
        sViewsWithIds.put(R.id.breaklineColor2, 58);
        sViewsWithIds.put(R.id.breaklineColor3, 59);
        sViewsWithIds.put(R.id.breaklineGroup2, 60);
        sViewsWithIds.put(R.id.breaklineImg, 61);
        sViewsWithIds.put(R.id.textGroup, 62);
        sViewsWithIds.put(R.id.textDialog, 63);
        sViewsWithIds.put(R.id.textTriangle, 64);
        sViewsWithIds.put(R.id.textColor, 65);
        sViewsWithIds.put(R.id.textColor1, 66);
        sViewsWithIds.put(R.id.textColor2, 67);
        sViewsWithIds.put(R.id.textColor3, 68);
        sViewsWithIds.put(R.id.textGroup2, 69);
        sViewsWithIds.put(R.id.textImg, 70);
        sViewsWithIds.put(R.id.pencilGroup, 71);
        sViewsWithIds.put(R.id.pencilDialog, 72);
        sViewsWithIds.put(R.id.pencilTriangle, 73);
        sViewsWithIds.put(R.id.pencilColor, 74);
        sViewsWithIds.put(R.id.pencilColor1, 75);
        sViewsWithIds.put(R.id.pencilColor2, 76);
        sViewsWithIds.put(R.id.pencilColor3, 77);
        sViewsWithIds.put(R.id.pencilGroup2, 78);
        sViewsWithIds.put(R.id.pencilImg, 79);
        sViewsWithIds.put(R.id.markpenGroup, 80);
        sViewsWithIds.put(R.id.markpenDialog, 81);
        sViewsWithIds.put(R.id.markpenTriangle, 82);
        sViewsWithIds.put(R.id.markpenColor, 83);
        sViewsWithIds.put(R.id.markpenColor1, 84);
        sViewsWithIds.put(R.id.markpenColor2, 85);
        sViewsWithIds.put(R.id.markpenColor3, 86);
        sViewsWithIds.put(R.id.markpenGroup2, 87);
        sViewsWithIds.put(R.id.markpenImg, 88);
        sViewsWithIds.put(R.id.eraserGroup, 89);
        sViewsWithIds.put(R.id.eraserDialog, 90);
        sViewsWithIds.put(R.id.eraserTriangle, 91);
        sViewsWithIds.put(R.id.eraserColor, 92);
        sViewsWithIds.put(R.id.eraserColor1, 93);
        sViewsWithIds.put(R.id.eraserColor2, 94);
        sViewsWithIds.put(R.id.eraserColor3, 95);
        sViewsWithIds.put(R.id.eraserGroup2, 96);
        sViewsWithIds.put(R.id.eraserImg, 97);
        sViewsWithIds.put(R.id.noteGroup, 98);
        sViewsWithIds.put(R.id.noteDialog, 99);
        sViewsWithIds.put(R.id.noteTriangle, 100);
        sViewsWithIds.put(R.id.noteColor, 101);
        sViewsWithIds.put(R.id.noteColor1, 102);
        sViewsWithIds.put(R.id.noteColor2, 103);
        sViewsWithIds.put(R.id.noteColor3, 104);
        sViewsWithIds.put(R.id.noteGroup2, 105);
        sViewsWithIds.put(R.id.noteImg, 106);
        sViewsWithIds.put(R.id.stampGroup2, 107);
        sViewsWithIds.put(R.id.stampImg, 108);
        sViewsWithIds.put(R.id.shapeGroup, 109);
        sViewsWithIds.put(R.id.shapeDialog, 110);
        sViewsWithIds.put(R.id.shapeTriangle, 111);
        sViewsWithIds.put(R.id.shapeView, 112);
        sViewsWithIds.put(R.id.shapeGroup2, 113);
        sViewsWithIds.put(R.id.shapeImg, 114);
        sViewsWithIds.put(R.id.undoGroup, 115);
        sViewsWithIds.put(R.id.undo, 116);
        sViewsWithIds.put(R.id.line3, 117);
        sViewsWithIds.put(R.id.selectGroup, 118);
        sViewsWithIds.put(R.id.selectBottom, 119);
        sViewsWithIds.put(R.id.modelName, 120);
        sViewsWithIds.put(R.id.navBar, 121);
        sViewsWithIds.put(R.id.pdfNameGroup, 122);
        sViewsWithIds.put(R.id.pdfName, 123);
        sViewsWithIds.put(R.id.pdfTipGroup, 124);
        sViewsWithIds.put(R.id.pdfTip, 125);
        sViewsWithIds.put(R.id.recenter, 126);
        sViewsWithIds.put(R.id.dcSettingGroup, 127);
        sViewsWithIds.put(R.id.dcSetView, 128);
        sViewsWithIds.put(R.id.dcSpeed, 129);
        sViewsWithIds.put(R.id.dcIntonation, 130);
        sViewsWithIds.put(R.id.dcTimer, 131);
        sViewsWithIds.put(R.id.dcRole, 132);
        sViewsWithIds.put(R.id.dcSet, 133);
        sViewsWithIds.put(R.id.dcPause, 134);
        sViewsWithIds.put(R.id.dcPauseImg, 135);
        sViewsWithIds.put(R.id.dcPauseTxt, 136);
        sViewsWithIds.put(R.id.dcExit, 137);
        sViewsWithIds.put(R.id.autoReadGroup, 138);
        sViewsWithIds.put(R.id.autoReadSetting, 139);
        sViewsWithIds.put(R.id.showTextGp, 140);
        sViewsWithIds.put(R.id.showStylingGp, 141);
        sViewsWithIds.put(R.id.showStyling, 142);
        sViewsWithIds.put(R.id.textStyling, 143);
        // This is the last slot. A new view would need index 145, the size argument to mapBindings
        // raised from 145 to 146, and a cast of bindings[145] placed at the position the
        // superclass constructor expects for it.
        sViewsWithIds.put(R.id.completeText, 144);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Public entry point. mapBindings runs before any field of this object is assigned, because
     * its result is an argument to this(...). It scans root and all its descendants, puts the root
     * in slot 0 and each listed view in its mapped slot. A listed id that is absent from the
     * inflated tree leaves its slot null, and that null passes through the casts unchanged.
     */
    public ActivityPdfGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 145, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array from the public constructor. Each slot is read exactly once,
     * either in the super call or for the root field below.
     */
    private ActivityPdfGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the number of observable fields this binding watches, so no
        // field listener is ever registered. Every later argument is one slot cast to the type of
        // the matching superclass parameter, and the order follows that parameter list, not the
        // slot numbers. For example, the first view argument is bindings[21], the view with id
        // R.id.autoPager, cast to TextView. If the layout has a different widget class under that
        // id, construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.card.MaterialCardView) bindings[138]
            , (android.widget.LinearLayout) bindings[139]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.RelativeLayout) bindings[56]
            , (com.google.android.material.card.MaterialCardView) bindings[57]
            , (androidx.cardview.widget.CardView) bindings[58]
            , (androidx.cardview.widget.CardView) bindings[59]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.FrameLayout) bindings[60]
            , (android.widget.ImageView) bindings[61]
            , (android.view.View) bindings[55]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[144]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[137]
            , (android.widget.SeekBar) bindings[130]
            , (android.widget.LinearLayout) bindings[134]
            , (android.widget.ImageView) bindings[135]
            , (android.widget.TextView) bindings[136]
            , (android.widget.RelativeLayout) bindings[132]
            , (android.widget.LinearLayout) bindings[133]
            , (android.widget.LinearLayout) bindings[128]
            , (com.google.android.material.card.MaterialCardView) bindings[127]
            , (android.widget.SeekBar) bindings[129]
            , (android.widget.RelativeLayout) bindings[131]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[92]
            , (com.google.android.material.card.MaterialCardView) bindings[93]
            , (androidx.cardview.widget.CardView) bindings[94]
            , (androidx.cardview.widget.CardView) bindings[95]
            , (android.widget.RelativeLayout) bindings[90]
            , (android.widget.RelativeLayout) bindings[89]
            , (android.widget.FrameLayout) bindings[96]
            , (android.widget.ImageView) bindings[97]
            , (android.view.View) bindings[91]
            , (android.widget.RelativeLayout) bindings[29]
            , (com.google.android.material.card.MaterialCardView) bindings[30]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[32]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.view.View) bindings[28]
            , (android.widget.HorizontalScrollView) bindings[25]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[117]
            , (android.widget.RelativeLayout) bindings[83]
            , (com.google.android.material.card.MaterialCardView) bindings[84]
            , (androidx.cardview.widget.CardView) bindings[85]
            , (androidx.cardview.widget.CardView) bindings[86]
            , (android.widget.RelativeLayout) bindings[81]
            , (android.widget.RelativeLayout) bindings[80]
            , (android.widget.FrameLayout) bindings[87]
            , (android.widget.ImageView) bindings[88]
            , (android.view.View) bindings[82]
            , (android.widget.TextView) bindings[120]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[121]
            , (android.widget.RelativeLayout) bindings[101]
            , (com.google.android.material.card.MaterialCardView) bindings[102]
            , (androidx.cardview.widget.CardView) bindings[103]
            , (androidx.cardview.widget.CardView) bindings[104]
            , (android.widget.RelativeLayout) bindings[99]
            , (android.widget.RelativeLayout) bindings[98]
            , (android.widget.FrameLayout) bindings[105]
            , (android.widget.ImageView) bindings[106]
            , (android.view.View) bindings[100]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (android.widget.TextView) bindings[123]
            , (com.google.android.material.card.MaterialCardView) bindings[122]
            , (android.widget.TextView) bindings[125]
            , (com.google.android.material.card.MaterialCardView) bindings[124]
            , (com.github.barteksc.pdfviewer.helper.PDFViewAnnotation) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[74]
            , (com.google.android.material.card.MaterialCardView) bindings[75]
            , (androidx.cardview.widget.CardView) bindings[76]
            , (androidx.cardview.widget.CardView) bindings[77]
            , (android.widget.RelativeLayout) bindings[72]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.FrameLayout) bindings[78]
            , (android.widget.ImageView) bindings[79]
            , (android.view.View) bindings[73]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[126]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[119]
            , (android.widget.FrameLayout) bindings[118]
            , (android.widget.RelativeLayout) bindings[110]
            , (android.widget.RelativeLayout) bindings[109]
            , (android.widget.FrameLayout) bindings[113]
            , (android.widget.ImageView) bindings[114]
            , (android.view.View) bindings[111]
            , (com.caldalia.reader.ui.widget.ShapeAnnotationView) bindings[112]
            , (androidx.cardview.widget.CardView) bindings[142]
            , (android.widget.LinearLayout) bindings[141]
            , (android.widget.FrameLayout) bindings[140]
            , (android.widget.FrameLayout) bindings[107]
            , (android.widget.ImageView) bindings[108]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[38]
            , (com.google.android.material.card.MaterialCardView) bindings[39]
            , (androidx.cardview.widget.CardView) bindings[40]
            , (androidx.cardview.widget.CardView) bindings[41]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.view.View) bindings[37]
            , (android.widget.RelativeLayout) bindings[65]
            , (com.google.android.material.card.MaterialCardView) bindings[66]
            , (androidx.cardview.widget.CardView) bindings[67]
            , (androidx.cardview.widget.CardView) bindings[68]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.widget.FrameLayout) bindings[69]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[143]
            , (android.view.View) bindings[64]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[47]
            , (com.google.android.material.card.MaterialCardView) bindings[48]
            , (androidx.cardview.widget.CardView) bindings[49]
            , (androidx.cardview.widget.CardView) bindings[50]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.FrameLayout) bindings[51]
            , (android.widget.ImageView) bindings[52]
            , (android.view.View) bindings[46]
            , (android.widget.ImageView) bindings[116]
            , (android.widget.RelativeLayout) bindings[115]
            );
        // Slot 0 is always the root. It is kept in this class rather than the superclass, and the
        // cast fails if the layout's root element is not a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's own tag. The library's layout processing sets a tag on the root,
        // and it is no longer needed once the slots are mapped.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so the library can later return it for that view,
        // for example through DataBindingUtil.getBinding.
        setRootTag(root);
        // By this point the field initializer has already set mDirtyFlags to all ones, because
        // initializers run after the super call returns. invalidateAll then replaces that value
        // with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Marks the binding dirty and schedules a rebind rather than running one synchronously. The
     * scheduled pass later calls executeBindings, so callers can invoke this repeatedly without
     * updating any view immediately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits set earlier are replaced by this single
                // bit. Only the zero or nonzero state of the word is ever tested, in
                // hasPendingBindings.
                mDirtyFlags = 0x2L;
        }
        // Called after the synchronized block has ended, so the instance lock is not held while
        // the library schedules the rebind.
        requestRebind();
    }

    /**
     * Any nonzero bit counts as pending. Right after construction the flags are 0x2, so this
     * returns true until a binding pass runs executeBindings and the flags drop to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        // The read is made under the same lock that invalidateAll and executeBindings use when
        // they write the word, so it sees the latest value even if another thread wrote it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used when the variable is set through its numeric id rather than through
     * setViewModel. The return value tells the caller whether this layout declares a variable with
     * that id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the generated id of the viewModel variable
        if (2 == variableId) {
            // A null value passes the cast and clears the stored model. A non-null object of any
            // other class throws ClassCastException here, before anything is stored.
            setViewModel((com.caldalia.reader.ui.pdfgroup.PdfGroupViewModel) variable);
        }
        else {
            // An unknown id changes nothing and is reported as false, so the caller can tell that
            // this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the stored model without touching mDirtyFlags or calling requestRebind. A change of
     * model therefore leaves hasPendingBindings unaffected and updates no view.
     */
    @Override
    public void setViewModel(@Nullable com.caldalia.reader.ui.pdfgroup.PdfGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * The super call registered zero observable fields, so no local field id is ever routed here.
     * Returning false tells the library that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Run by the library during a scheduled or explicitly requested binding pass. It resets the
     * flag word, which is declared below, starts as all ones, and is shared with invalidateAll and
     * hasPendingBindings. It writes nothing to any view, so afterwards hasPendingBindings returns
     * false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        // The flags are cleared under the instance lock, so a concurrent invalidateAll either
        // finishes before the reset, and its bit is cleared, or happens after it and leaves the
        // word nonzero for a later pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
