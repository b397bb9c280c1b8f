/*
 * Connects the PDF reading screen's layout to this binding object. A static table gives each view
 * id a slot number. mapBindings fills a 127-slot array from the inflated view tree, and the
 * private constructor casts each slot to its view type and passes it to the superclass. A
 * PdfReadViewModel can be stored through setVariable or setViewModel, but executeBindings only
 * clears the dirty flags, so this class updates no view from the model. mDirtyFlags is read and
 * written only under the instance lock, by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.caldalia.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.R;
import com.caldalia.reader.ui.pdf.PdfReadViewModel;

public class ActivityPdfReadBindingImpl extends ActivityPdfReadBinding {

    /**
     * Null because no included layouts are declared, so mapBindings has no nested bindings to
     * create for this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array. A view's slot must equal the index its
     * cast reads in the private constructor, or construction throws ClassCastException or hands
     * the wrong view to a field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 has no entry here; mapBindings fills it from the layout's tagged root view rather
        // than by id.
        sViewsWithIds = new SparseIntArray();
        // top_group takes slot 1 and top_group1 slot 2, so the constructor reads them as
        // bindings[1] and bindings[2].
        sViewsWithIds.put(R.id.top_group, 1);
        sViewsWithIds.put(R.id.top_group1, 2);
        sViewsWithIds.put(R.id.statusBar, 3);
        sViewsWithIds.put(R.id.backGroup, 4);
        sViewsWithIds.put(R.id.backIcon, 5);
        sViewsWithIds.put(R.id.complete, 6);
        sViewsWithIds.put(R.id.topGroup11, 7);
        sViewsWithIds.put(R.id.more, 8);
        sViewsWithIds.put(R.id.edit, 9);
        sViewsWithIds.put(R.id.editImage, 10);
        sViewsWithIds.put(R.id.catalog, 11);
        sViewsWithIds.put(R.id.bookmark, 12);
        sViewsWithIds.put(R.id.bookmarkImg, 13);
        sViewsWithIds.put(R.id.sync, 14);
        sViewsWithIds.put(R.id.syncImg, 15);
        sViewsWithIds.put(R.id.save, 16);
        sViewsWithIds.put(R.id.bottomOperation2, 17);
        sViewsWithIds.put(R.id.boxChoose, 18);
        sViewsWithIds.put(R.id.boxChooseBg, 19);
        sViewsWithIds.put(R.id.horizontal, 20);
        // From highlight through note, each tool takes nine consecutive slots in one order: group,
        // dialog, triangle, color, color1 to color3, group2, img. For example, highlight uses
        // slots 21 to 29 and note uses 93 to 101.
        sViewsWithIds.put(R.id.highlightGroup, 21);
        sViewsWithIds.put(R.id.highlightDialog, 22);
        sViewsWithIds.put(R.id.highlightTriangle, 23);
        sViewsWithIds.put(R.id.highlightColor, 24);
        sViewsWithIds.put(R.id.highlightColor1, 25);
        sViewsWithIds.put(R.id.highlightColor2, 26);
        sViewsWithIds.put(R.id.highlightColor3, 27);
        sViewsWithIds.put(R.id.highlightGroup2, 28);
        sViewsWithIds.put(R.id.highlightImg, 29);
        sViewsWithIds.put(R.id.strikeThroughGroup, 30);
        sViewsWithIds.put(R.id.strikeThroughDialog, 31);
        sViewsWithIds.put(R.id.strikeThroughTriangle, 32);
        sViewsWithIds.put(R.id.strikeThroughColor, 33);
        sViewsWithIds.put(R.id.strikeThroughColor1, 34);
        sViewsWithIds.put(R.id.strikeThroughColor2, 35);
        sViewsWithIds.put(R.id.strikeThroughColor3, 36);
        sViewsWithIds.put(R.id.strikeThroughGroup2, 37);
        sViewsWithIds.put(R.id.strikeThroughImg, 38);
        sViewsWithIds.put(R.id.underlineGroup, 39);
        sViewsWithIds.put(R.id.underlineDialog, 40);
        sViewsWithIds.put(R.id.underlineTriangle, 41);
        sViewsWithIds.put(R.id.underlineColor, 42);
        sViewsWithIds.put(R.id.underlineColor1, 43);
        sViewsWithIds.put(R.id.underlineColor2, 44);
        sViewsWithIds.put(R.id.underlineColor3, 45);
        sViewsWithIds.put(R.id.underlineGroup2, 46);
        sViewsWithIds.put(R.id.underlineImg, 47);
        sViewsWithIds.put(R.id.breaklineGroup, 48);
        sViewsWithIds.put(R.id.breaklineDialog, 49);
        sViewsWithIds.put(R.id.breaklineTriangle, 50);
        sViewsWithIds.put(R.id.breaklineColor, 51);
        sViewsWithIds.put(R.id.breaklineColor1, 52);
        sViewsWithIds.put(R.id.breaklineColor2, 53);
        sViewsWithIds.put(R.id.breaklineColor3, 54);
        sViewsWithIds.put(R.id.breaklineGroup2, 55);
        sViewsWithIds.put(R.id.breaklineImg, 56);
        sViewsWithIds.put(R.id.textGroup, 57);
        sViewsWithIds.put(R.id.textDialog, 58);
        sViewsWithIds.put(R.id.textTriangle, 59);
        sViewsWithIds.put(R.id.textColor, 60);
        sViewsWithIds.put(R.id.textColor1, 61);
        sViewsWithIds.put(R.id.textColor2, 62);
        sViewsWithIds.put(R.id.textColor3, 63);
        sViewsWithIds.put(R.id.textGroup2, 64);
        sViewsWithIds.put(R.id.textImg, 65);
        sViewsWithIds.put(R.id.pencilGroup, 66);
        sViewsWithIds.put(R.id.pencilDialog, 67);
        sViewsWithIds.put(R.id.pencilTriangle, 68);
        sViewsWithIds.put(R.id.pencilColor, 69);
        sViewsWithIds.put(R.id.pencilColor1, 70);
        sViewsWithIds.put(R.id.pencilColor2, 71);
        sViewsWithIds.put(R.id.pencilColor3, 72);
        sViewsWithIds.put(R.id.pencilGroup2, 73);
        sViewsWithIds.put(R.id.pencilImg, 74);
        sViewsWithIds.put(R.id.markpenGroup, 75);
        sViewsWithIds.put(R.id.markpenDialog, 76);
        sViewsWithIds.put(R.id.markpenTriangle, 77);
        sViewsWithIds.put(R.id.markpenColor, 78);
        sViewsWithIds.put(R.id.markpenColor1, 79);
        sViewsWithIds.put(R.id.markpenColor2, 80);
        sViewsWithIds.put(R.id.markpenColor3, 81);
        sViewsWithIds.put(R.id.markpenGroup2, 82);
        sViewsWithIds.put(R.id.markpenImg, 83);
        sViewsWithIds.put(R.id.eraserGroup, 84);
        sViewsWithIds.put(R.id.eraserDialog, 85);
        sViewsWithIds.put(R.id.eraserTriangle, 86);
        sViewsWithIds.put(R.id.eraserColor, 87);
        sViewsWithIds.put(R.id.eraserColor1, 88);
        sViewsWithIds.put(R.id.eraserColor2, 89);
        sViewsWithIds.put(R.id.eraserColor3, 90);
        sViewsWithIds.put(R.id.eraserGroup2, 91);
        sViewsWithIds.put(R.id.eraserImg, 92);
        sViewsWithIds.put(R.id.noteGroup, 93);
        sViewsWithIds.put(R.id.noteDialog, 94);
        sViewsWithIds.put(R.id.noteTriangle, 95);
        sViewsWithIds.put(R.id.noteColor, 96);
        sViewsWithIds.put(R.id.noteColor1, 97);
        sViewsWithIds.put(R.id.noteColor2, 98);
        sViewsWithIds.put(R.id.noteColor3, 99);
        sViewsWithIds.put(R.id.noteGroup2, 100);
        sViewsWithIds.put(R.id.noteImg, 101);
        // The stamp block has only group2 and img, and the shape block has shapeView in place of
        // the four color views, so these two blocks are shorter than the nine-slot blocks above.
        sViewsWithIds.put(R.id.stampGroup2, 102);
        sViewsWithIds.put(R.id.stampImg, 103);
        sViewsWithIds.put(R.id.shapeGroup, 104);
        sViewsWithIds.put(R.id.shapeDialog, 105);
        sViewsWithIds.put(R.id.shapeTriangle, 106);
        sViewsWithIds.put(R.id.shapeView, 107);
        sViewsWithIds.put(R.id.shapeGroup2, 108);
        sViewsWithIds.put(R.id.shapeImg, 109);
        sViewsWithIds.put(R.id.undoGroup, 110);
        sViewsWithIds.put(R.id.undo, 111);
        sViewsWithIds.put(R.id.bottom_group, 112);
        sViewsWithIds.put(R.id.bottomOperation1, 113);
        sViewsWithIds.put(R.id.page_group, 114);
        sViewsWithIds.put(R.id.convert_group, 115);
        sViewsWithIds.put(R.id.search_group, 116);
        sViewsWithIds.put(R.id.declaim_group, 117);
        sViewsWithIds.put(R.id.navBar, 118);
        // Slot 119 is cast to PDFViewAnnotation in the constructor, so the view with this id in
        // the layout must be of that class.
        sViewsWithIds.put(R.id.pdfView, 119);
        sViewsWithIds.put(R.id.page_num2, 120);
        sViewsWithIds.put(R.id.doc_name, 121);
        sViewsWithIds.put(R.id.showTextGp, 122);
        sViewsWithIds.put(R.id.showStylingGp, 123);
        sViewsWithIds.put(R.id.showStyling, 124);
        sViewsWithIds.put(R.id.textStyling, 125);
        // completeText holds slot 126, the highest index, which is why mapBindings is asked for
        // 127 slots (0 to 126).
        sViewsWithIds.put(R.id.completeText, 126);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor body
     * runs; invalidateAll then narrows it to bit 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the tree under root and returns an array whose index i holds the view
     * given slot i. The count 127 must stay above the highest slot in sViewsWithIds, or filling
     * the array would run past its end.
     */
    public ActivityPdfReadBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 127, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the filled array and hands each view to the superclass, declaring no observable
     * fields to track.
     */
    private ActivityPdfReadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are not passed in slot order. The first argument is bindings[4] (backGroup)
        // and the last is bindings[110] (undoGroup), so check each cast against the id table, not
        // its position. The 0 tells the base class there are no local observable fields.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[112]
                , (android.widget.LinearLayout) bindings[113]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[18]
                , (androidx.cardview.widget.CardView) bindings[19]
                , (android.widget.RelativeLayout) bindings[51]
                , (com.google.android.material.card.MaterialCardView) bindings[52]
                , (androidx.cardview.widget.CardView) bindings[53]
                , (androidx.cardview.widget.CardView) bindings[54]
                , (android.widget.RelativeLayout) bindings[49]
                , (android.widget.RelativeLayout) bindings[48]
                , (android.widget.FrameLayout) bindings[55]
                , (android.widget.ImageView) bindings[56]
                , (android.view.View) bindings[50]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.ImageView) bindings[6]
                , (mehdi.sakout.fancybuttons.FancyButton) bindings[126]
                , (android.widget.LinearLayout) bindings[115]
                , (android.widget.LinearLayout) bindings[117]
                , (android.widget.TextView) bindings[121]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[87]
                , (com.google.android.material.card.MaterialCardView) bindings[88]
                , (androidx.cardview.widget.CardView) bindings[89]
                , (androidx.cardview.widget.CardView) bindings[90]
                , (android.widget.RelativeLayout) bindings[85]
                , (android.widget.RelativeLayout) bindings[84]
                , (android.widget.FrameLayout) bindings[91]
                , (android.widget.ImageView) bindings[92]
                , (android.view.View) bindings[86]
                , (android.widget.RelativeLayout) bindings[24]
                , (com.google.android.material.card.MaterialCardView) bindings[25]
                , (androidx.cardview.widget.CardView) bindings[26]
                , (androidx.cardview.widget.CardView) bindings[27]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.FrameLayout) bindings[28]
                , (android.widget.ImageView) bindings[29]
                , (android.view.View) bindings[23]
                , (android.widget.HorizontalScrollView) bindings[20]
                , (android.widget.RelativeLayout) bindings[78]
                , (com.google.android.material.card.MaterialCardView) bindings[79]
                , (androidx.cardview.widget.CardView) bindings[80]
                , (androidx.cardview.widget.CardView) bindings[81]
                , (android.widget.RelativeLayout) bindings[76]
                , (android.widget.RelativeLayout) bindings[75]
                , (android.widget.FrameLayout) bindings[82]
                , (android.widget.ImageView) bindings[83]
                , (android.view.View) bindings[77]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.Space) bindings[118]
                , (android.widget.RelativeLayout) bindings[96]
                , (com.google.android.material.card.MaterialCardView) bindings[97]
                , (androidx.cardview.widget.CardView) bindings[98]
                , (androidx.cardview.widget.CardView) bindings[99]
                , (android.widget.RelativeLayout) bindings[94]
                , (android.widget.RelativeLayout) bindings[93]
                , (android.widget.FrameLayout) bindings[100]
                , (android.widget.ImageView) bindings[101]
                , (android.view.View) bindings[95]
                , (android.widget.LinearLayout) bindings[114]
                , (android.widget.TextView) bindings[120]
                , (com.github.barteksc.pdfviewer.helper.PDFViewAnnotation) bindings[119]
                , (android.widget.RelativeLayout) bindings[69]
                , (com.google.android.material.card.MaterialCardView) bindings[70]
                , (androidx.cardview.widget.CardView) bindings[71]
                , (androidx.cardview.widget.CardView) bindings[72]
                , (android.widget.RelativeLayout) bindings[67]
                , (android.widget.RelativeLayout) bindings[66]
                , (android.widget.FrameLayout) bindings[73]
                , (android.widget.ImageView) bindings[74]
                , (android.view.View) bindings[68]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[116]
                , (android.widget.RelativeLayout) bindings[105]
                , (android.widget.RelativeLayout) bindings[104]
                , (android.widget.FrameLayout) bindings[108]
                , (android.widget.ImageView) bindings[109]
                , (android.view.View) bindings[106]
                , (com.caldalia.reader.ui.widget.ShapeAnnotationView) bindings[107]
                , (androidx.cardview.widget.CardView) bindings[124]
                , (android.widget.LinearLayout) bindings[123]
                , (android.widget.RelativeLayout) bindings[122]
                , (android.widget.FrameLayout) bindings[102]
                , (android.widget.ImageView) bindings[103]
                , (android.widget.Space) bindings[3]
                , (android.widget.RelativeLayout) bindings[33]
                , (com.google.android.material.card.MaterialCardView) bindings[34]
                , (androidx.cardview.widget.CardView) bindings[35]
                , (androidx.cardview.widget.CardView) bindings[36]
                , (android.widget.RelativeLayout) bindings[31]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.widget.FrameLayout) bindings[37]
                , (android.widget.ImageView) bindings[38]
                , (android.view.View) bindings[32]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.RelativeLayout) bindings[60]
                , (com.google.android.material.card.MaterialCardView) bindings[61]
                , (androidx.cardview.widget.CardView) bindings[62]
                , (androidx.cardview.widget.CardView) bindings[63]
                , (android.widget.RelativeLayout) bindings[58]
                , (android.widget.RelativeLayout) bindings[57]
                , (android.widget.FrameLayout) bindings[64]
                , (android.widget.ImageView) bindings[65]
                , (android.widget.TextView) bindings[125]
                , (android.view.View) bindings[59]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[42]
                , (com.google.android.material.card.MaterialCardView) bindings[43]
                , (androidx.cardview.widget.CardView) bindings[44]
                , (androidx.cardview.widget.CardView) bindings[45]
                , (android.widget.RelativeLayout) bindings[40]
                , (android.widget.RelativeLayout) bindings[39]
                , (android.widget.FrameLayout) bindings[46]
                , (android.widget.ImageView) bindings[47]
                , (android.view.View) bindings[41]
                , (android.widget.ImageView) bindings[111]
                , (android.widget.RelativeLayout) bindings[110]
        );
        // Removes the tag the layout placed on documentGroup once mapBindings has used it, so the
        // view's tag slot is left empty.
        this.documentGroup.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the whole binding dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any earlier bits with the full-invalidate bit.
            // Any nonzero value is enough for hasPendingBindings, and executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        // Called outside the lock; it only schedules executeBindings, which takes the same lock to
        // clear the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a bind pass runs, and again after each invalidateAll.
            // There are no child bindings whose pending state would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only once executeBindings has set the flags to zero.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only when the id names this layout's single variable.
        boolean variableSet = true;
        // 2 is the generated id of the viewModel variable
        if (2 == variableId) {
            // A value of another type throws ClassCastException at this cast; null passes through
            // and clears the stored model.
            setViewModel((com.caldalia.reader.ui.pdf.PdfReadViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell this layout has no such variable;
            // the object is ignored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PdfReadViewModel ViewModel) {
        // Only stores the model. Unlike the search binding's setter, it sets no dirty bit and
        // requests no rebind, and executeBindings reads nothing from mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (local field count 0), so no field change can mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every pending bit without touching any view, so hasPendingBindings returns
            // false after each pass until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
