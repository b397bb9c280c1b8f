/*
 * Links this app's layout resources to their data-binding classes, and links tag strings back to
 * resource ids. A static SparseIntArray turns each R.layout id into an internal id from 1 to 157.
 * getDataBinder(View) reads the root view's tag and sends the internal id to one of four helper
 * methods, one per block of 50 ids. Each helper checks the tag against the one string its layout
 * accepts, then builds that layout's *BindingImpl or throws. getLayoutId maps a tag string to an
 * R.layout id through a lazily built HashMap, and convertBrIdToString names three binding variable
 * ids.
 */
package com.caldalia.reader;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.databinding.ActivityAboutBindingImpl;
import com.caldalia.reader.databinding.ActivityAnnotationListBindingImpl;
import com.caldalia.reader.databinding.ActivityAverageSplitBindingImpl;
import com.caldalia.reader.databinding.ActivityBookmarkBindingImpl;
import com.caldalia.reader.databinding.ActivityCatalogue7BindingImpl;
import com.caldalia.reader.databinding.ActivityCatalogueBindingImpl;
import com.caldalia.reader.databinding.ActivityCheckMemberSelectBindingImpl;
import com.caldalia.reader.databinding.ActivityCloudBindingImpl;
import com.caldalia.reader.databinding.ActivityCompressBindingImpl;
import com.caldalia.reader.databinding.ActivityCompressPdfBindingImpl;
import com.caldalia.reader.databinding.ActivityConvert7BindingImpl;
import com.caldalia.reader.databinding.ActivityConvertBindingImpl;
import com.caldalia.reader.databinding.ActivityConvertLangBindingImpl;
import com.caldalia.reader.databinding.ActivityConvertToBindingImpl;
import com.caldalia.reader.databinding.ActivityConvertToCadBindingImpl;
import com.caldalia.reader.databinding.ActivityCropPdfBindingImpl;
import com.caldalia.reader.databinding.ActivityCustomSplitBindingImpl;
import com.caldalia.reader.databinding.ActivityCustomerBindingImpl;
import com.caldalia.reader.databinding.ActivityEncryptBindingImpl;
import com.caldalia.reader.databinding.ActivityFolder7BindingImpl;
import com.caldalia.reader.databinding.ActivityFolderBindingImpl;
import com.caldalia.reader.databinding.ActivityFragmentGroupBindingImpl;
import com.caldalia.reader.databinding.ActivityGuideBindingImpl;
import com.caldalia.reader.databinding.ActivityHelpBindingImpl;
import com.caldalia.reader.databinding.ActivityHomeScannerBindingImpl;
import com.caldalia.reader.databinding.ActivityImageBindingImpl;
import com.caldalia.reader.databinding.ActivityImageToPdfBindingImpl;
import com.caldalia.reader.databinding.ActivityImg2pdfExportBindingImpl;
import com.caldalia.reader.databinding.ActivityImg2pdfPreviewBindingImpl;
import com.caldalia.reader.databinding.ActivityImg2pdfSaveBindingImpl;
import com.caldalia.reader.databinding.ActivityLoginGroupBindingImpl;
import com.caldalia.reader.databinding.ActivityLogoutActBindingImpl;
import com.caldalia.reader.databinding.ActivityLogoutBindingImpl;
import com.caldalia.reader.databinding.ActivityMergeBindingImpl;
import com.caldalia.reader.databinding.ActivityMergeFileBindingImpl;
import com.caldalia.reader.databinding.ActivityMove8BindingImpl;
import com.caldalia.reader.databinding.ActivityMoveBindingImpl;
import com.caldalia.reader.databinding.ActivityMyCodeBindingImpl;
import com.caldalia.reader.databinding.ActivityMyLoginBindingImpl;
import com.caldalia.reader.databinding.ActivityMyMainBindingImpl;
import com.caldalia.reader.databinding.ActivityOpenMember2BindingImpl;
import com.caldalia.reader.databinding.ActivityOpenMember3BindingImpl;
import com.caldalia.reader.databinding.ActivityPageOperationBindingImpl;
import com.caldalia.reader.databinding.ActivityPageReplaceBindingImpl;
import com.caldalia.reader.databinding.ActivityPageSplitBindingImpl;
import com.caldalia.reader.databinding.ActivityPayStatusBindingImpl;
import com.caldalia.reader.databinding.ActivityPdf2imgPreview2BindingImpl;
import com.caldalia.reader.databinding.ActivityPdf2imgPreviewBindingImpl;
import com.caldalia.reader.databinding.ActivityPdf2imgSelect7BindingImpl;
import com.caldalia.reader.databinding.ActivityPdf2imgSelectBindingImpl;
import com.caldalia.reader.databinding.ActivityPdfConvertBindingImpl;
import com.caldalia.reader.databinding.ActivityPdfDeclaimBindingImpl;
import com.caldalia.reader.databinding.ActivityPdfGroupBindingImpl;
import com.caldalia.reader.databinding.ActivityPdfReadBindingImpl;
import com.caldalia.reader.databinding.ActivityPdfSearchBindingImpl;
import com.caldalia.reader.databinding.ActivityPreviewOffceBindingImpl;
import com.caldalia.reader.databinding.ActivitySampleBindingImpl;
import com.caldalia.reader.databinding.ActivitySampleKotlinBindingImpl;
import com.caldalia.reader.databinding.ActivitySaveFileBindingImpl;
import com.caldalia.reader.databinding.ActivitySearchFileBindingImpl;
import com.caldalia.reader.databinding.ActivitySearchPdf2BindingImpl;
import com.caldalia.reader.databinding.ActivitySecurityBindingImpl;
import com.caldalia.reader.databinding.ActivitySettingBindingImpl;
import com.caldalia.reader.databinding.ActivitySplitBindingImpl;
import com.caldalia.reader.databinding.ActivitySplitModeBindingImpl;
import com.caldalia.reader.databinding.ActivitySuggestBindingImpl;
import com.caldalia.reader.databinding.ActivityTextRearrangementBindingImpl;
import com.caldalia.reader.databinding.ActivityTransportListBindingImpl;
import com.caldalia.reader.databinding.ActivityTrialPayBindingImpl;
import com.caldalia.reader.databinding.ActivityWebviewBindingImpl;
import com.caldalia.reader.databinding.ActivityWelcomeBindingImpl;
import com.caldalia.reader.databinding.ActivityWifiTransport7BindingImpl;
import com.caldalia.reader.databinding.ActivityWifiTransportBindingImpl;
import com.caldalia.reader.databinding.BsdialogAddPdfBindingImpl;
import com.caldalia.reader.databinding.DialogAddNoteTextBindingImpl;
import com.caldalia.reader.databinding.DialogAgreementTrialPayBindingImpl;
import com.caldalia.reader.databinding.DialogAnnotationDoubleFingerSlideBindingImpl;
import com.caldalia.reader.databinding.DialogAnnotationFontSelectBindingImpl;
import com.caldalia.reader.databinding.DialogAnnotationStylingBindingImpl;
import com.caldalia.reader.databinding.DialogAnnotationStylingColorBindingImpl;
import com.caldalia.reader.databinding.DialogCenterTipsBindingImpl;
import com.caldalia.reader.databinding.DialogChoiceDownTbsBindingImpl;
import com.caldalia.reader.databinding.DialogConvertBindingImpl;
import com.caldalia.reader.databinding.DialogConvertResult8BindingImpl;
import com.caldalia.reader.databinding.DialogCustomStylingColorBindingImpl;
import com.caldalia.reader.databinding.DialogDeclaimReadSettingBindingImpl;
import com.caldalia.reader.databinding.DialogDeclaimSelectBgBindingImpl;
import com.caldalia.reader.databinding.DialogDeclaimSelectTimeBindingImpl;
import com.caldalia.reader.databinding.DialogDeclaimSwitchRolesBindingImpl;
import com.caldalia.reader.databinding.DialogDeclaimTimerSettingBindingImpl;
import com.caldalia.reader.databinding.DialogDeclaimTrialBgBindingImpl;
import com.caldalia.reader.databinding.DialogDeclaimViewBindingImpl;
import com.caldalia.reader.databinding.DialogDownTbsProgressBindingImpl;
import com.caldalia.reader.databinding.DialogFavoriteToggleViewBindingImpl;
import com.caldalia.reader.databinding.DialogFileOperation7BindingImpl;
import com.caldalia.reader.databinding.DialogFileOperationBindingImpl;
import com.caldalia.reader.databinding.DialogFileRename7BindingImpl;
import com.caldalia.reader.databinding.DialogInputPassword3BindingImpl;
import com.caldalia.reader.databinding.DialogInsertBlankBindingImpl;
import com.caldalia.reader.databinding.DialogLoginInviteBindingImpl;
import com.caldalia.reader.databinding.DialogLongDragSortBindingImpl;
import com.caldalia.reader.databinding.DialogPdfConvertGroupBindingImpl;
import com.caldalia.reader.databinding.DialogPdfToolBindingImpl;
import com.caldalia.reader.databinding.DialogSelectConvertBindingImpl;
import com.caldalia.reader.databinding.DialogSelectImageBindingImpl;
import com.caldalia.reader.databinding.DialogSelectInsertBindingImpl;
import com.caldalia.reader.databinding.DialogSelectPayWayBindingImpl;
import com.caldalia.reader.databinding.DialogSelectPhotoBindingImpl;
import com.caldalia.reader.databinding.DialogSelectSyncWayBindingImpl;
import com.caldalia.reader.databinding.DialogShapeStyingViewBindingImpl;
import com.caldalia.reader.databinding.DialogShareLinkBindingImpl;
import com.caldalia.reader.databinding.DialogShareUrlDeadlineBindingImpl;
import com.caldalia.reader.databinding.DialogShareUrlPwdBindingImpl;
import com.caldalia.reader.databinding.DialogShareUrlSelectBindingImpl;
import com.caldalia.reader.databinding.DialogStampCreateTextBindingImpl;
import com.caldalia.reader.databinding.DialogStampSelectCreateBindingImpl;
import com.caldalia.reader.databinding.DialogStampSelectStyleBindingImpl;
import com.caldalia.reader.databinding.DialogTextViewSettingBindingImpl;
import com.caldalia.reader.databinding.DialogTip3BindingImpl;
import com.caldalia.reader.databinding.DialogTip4BindingImpl;
import com.caldalia.reader.databinding.DialogTip5BindingImpl;
import com.caldalia.reader.databinding.DialogViewMenuNewBindingImpl;
import com.caldalia.reader.databinding.DialogViewSettingNewBindingImpl;
import com.caldalia.reader.databinding.FragmentApply2BindingImpl;
import com.caldalia.reader.databinding.FragmentApply8BindingImpl;
import com.caldalia.reader.databinding.FragmentApplyBindingImpl;
import com.caldalia.reader.databinding.FragmentBasePagerBindingImpl;
import com.caldalia.reader.databinding.FragmentCameraBindingImpl;
import com.caldalia.reader.databinding.FragmentEmailLoginBindingImpl;
import com.caldalia.reader.databinding.FragmentFileBindingImpl;
import com.caldalia.reader.databinding.FragmentFileGroup7BindingImpl;
import com.caldalia.reader.databinding.FragmentFileGroupBindingImpl;
import com.caldalia.reader.databinding.FragmentForgotPwdBindingImpl;
import com.caldalia.reader.databinding.FragmentImageProcBindingImpl;
import com.caldalia.reader.databinding.FragmentMe7BindingImpl;
import com.caldalia.reader.databinding.FragmentMeBindingImpl;
import com.caldalia.reader.databinding.FragmentPdfBookmarkBindingImpl;
import com.caldalia.reader.databinding.FragmentPdfCatalogueBindingImpl;
import com.caldalia.reader.databinding.FragmentPdfOutline7BindingImpl;
import com.caldalia.reader.databinding.FragmentPdfOutlineBindingImpl;
import com.caldalia.reader.databinding.FragmentPhoneCodeBindingImpl;
import com.caldalia.reader.databinding.FragmentPhoneLoginBindingImpl;
import com.caldalia.reader.databinding.FragmentRecently7BindingImpl;
import com.caldalia.reader.databinding.FragmentRecentlyBindingImpl;
import com.caldalia.reader.databinding.FragmentRegisterActBindingImpl;
import com.caldalia.reader.databinding.FragmentResetPwdBindingImpl;
import com.caldalia.reader.databinding.FragmentSampleBindingImpl;
import com.caldalia.reader.databinding.FragmentSelectLoginBindingImpl;
import com.caldalia.reader.databinding.FragmentTransportBindingImpl;
import com.caldalia.reader.databinding.ItemMeGroupBindingImpl;
import com.caldalia.reader.databinding.ItemSettingGroupBindingImpl;
import com.caldalia.reader.databinding.LayoutToolbarBindingImpl;
import com.caldalia.reader.databinding.PopuMorePdf5BindingImpl;
import com.caldalia.reader.databinding.PopuPdfMoreMenuBindingImpl;
import com.caldalia.reader.databinding.RecyclerviewImageFilterBindingImpl;
import com.caldalia.reader.databinding.ViewmodelNullBindingBindingImpl;
import com.caldalia.reader.databinding.ViewpagerImageProcBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout appears in four places, and they must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the helper picked by (id - 1) / 50, and a tag entry in
 * InnerLayoutIdLookup. The binding class also has to be imported. If a layout is missing from the
 * first table, getDataBinder returns null for it. If its case sits in the wrong helper, it also
 * returns null, because the helper it is routed to has no matching case. If its tag entry is
 * missing, getLayoutId returns 0 for a tag that getDataBinder would accept.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0. SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder reads 0 as "not one of these layouts". A layout given internal id 0 could not be
   * told apart from a miss and would never be bound.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYANNOTATIONLIST = 2;

  private static final int LAYOUT_ACTIVITYAVERAGESPLIT = 3;

  private static final int LAYOUT_ACTIVITYBOOKMARK = 4;

  /**
   * activity_catalogue (5) and activity_catalogue7 (6) are separate layouts with separate binding
   * classes and separate tag strings. The trailing digit is part of the layout name, so each needs
   * its own constant, table entry and case.
   */
  private static final int LAYOUT_ACTIVITYCATALOGUE = 5;

  private static final int LAYOUT_ACTIVITYCATALOGUE7 = 6;

  private static final int LAYOUT_ACTIVITYCHECKMEMBERSELECT = 7;

  private static final int LAYOUT_ACTIVITYCLOUD = 8;

  private static final int LAYOUT_ACTIVITYCOMPRESS = 9;

  private static final int LAYOUT_ACTIVITYCOMPRESSPDF = 10;

  private static final int LAYOUT_ACTIVITYCONVERT = 11;

  private static final int LAYOUT_ACTIVITYCONVERT7 = 12;

  private static final int LAYOUT_ACTIVITYCONVERTLANG = 13;

  private static final int LAYOUT_ACTIVITYCONVERTTO = 14;

  private static final int LAYOUT_ACTIVITYCONVERTTOCAD = 15;

  private static final int LAYOUT_ACTIVITYCROPPDF = 16;

  private static final int LAYOUT_ACTIVITYCUSTOMSPLIT = 17;

  private static final int LAYOUT_ACTIVITYCUSTOMER = 18;

  private static final int LAYOUT_ACTIVITYENCRYPT = 19;

  private static final int LAYOUT_ACTIVITYFOLDER = 20;

  private static final int LAYOUT_ACTIVITYFOLDER7 = 21;

  private static final int LAYOUT_ACTIVITYFRAGMENTGROUP = 22;

  private static final int LAYOUT_ACTIVITYGUIDE = 23;

  private static final int LAYOUT_ACTIVITYHELP = 24;

  private static final int LAYOUT_ACTIVITYHOMESCANNER = 25;

  private static final int LAYOUT_ACTIVITYIMAGE = 26;

  private static final int LAYOUT_ACTIVITYIMAGETOPDF = 27;

  private static final int LAYOUT_ACTIVITYIMG2PDFEXPORT = 28;

  private static final int LAYOUT_ACTIVITYIMG2PDFPREVIEW = 29;

  private static final int LAYOUT_ACTIVITYIMG2PDFSAVE = 30;

  private static final int LAYOUT_ACTIVITYLOGINGROUP = 31;

  /**
   * activity_logout (32) and activity_logout_act (33) are distinct layouts even though one name is
   * a prefix of the other. Tag matching uses String.equals on the whole string, so neither tag can
   * be taken for the other.
   */
  private static final int LAYOUT_ACTIVITYLOGOUT = 32;

  private static final int LAYOUT_ACTIVITYLOGOUTACT = 33;

  private static final int LAYOUT_ACTIVITYMERGE = 34;

  private static final int LAYOUT_ACTIVITYMERGEFILE = 35;

  private static final int LAYOUT_ACTIVITYMOVE = 36;

  private static final int LAYOUT_ACTIVITYMOVE8 = 37;

  private static final int LAYOUT_ACTIVITYMYCODE = 38;

  private static final int LAYOUT_ACTIVITYMYLOGIN = 39;

  private static final int LAYOUT_ACTIVITYMYMAIN = 40;

  private static final int LAYOUT_ACTIVITYOPENMEMBER2 = 41;

  private static final int LAYOUT_ACTIVITYOPENMEMBER3 = 42;

  private static final int LAYOUT_ACTIVITYPAGEOPERATION = 43;

  private static final int LAYOUT_ACTIVITYPAGEREPLACE = 44;

  private static final int LAYOUT_ACTIVITYPAGESPLIT = 45;

  private static final int LAYOUT_ACTIVITYPAYSTATUS = 46;

  private static final int LAYOUT_ACTIVITYPDF2IMGPREVIEW = 47;

  private static final int LAYOUT_ACTIVITYPDF2IMGPREVIEW2 = 48;

  private static final int LAYOUT_ACTIVITYPDF2IMGSELECT = 49;

  /**
   * Id 50 is the last id in the first block. (50 - 1) / 50 = 0 sends it to
   * internalGetViewDataBinding0, while id 51 gives 50 / 50 = 1 and goes to the next helper.
   */
  private static final int LAYOUT_ACTIVITYPDF2IMGSELECT7 = 50;

  /**
   * First id of the second block. internalGetViewDataBinding1 serves ids 51 to 100.
   */
  private static final int LAYOUT_ACTIVITYPDFCONVERT = 51;

  private static final int LAYOUT_ACTIVITYPDFDECLAIM = 52;

  private static final int LAYOUT_ACTIVITYPDFGROUP = 53;

  private static final int LAYOUT_ACTIVITYPDFREAD = 54;

  private static final int LAYOUT_ACTIVITYPDFSEARCH = 55;

  private static final int LAYOUT_ACTIVITYPREVIEWOFFCE = 56;

  private static final int LAYOUT_ACTIVITYSAMPLE = 57;

  private static final int LAYOUT_ACTIVITYSAMPLEKOTLIN = 58;

  private static final int LAYOUT_ACTIVITYSAVEFILE = 59;

  private static final int LAYOUT_ACTIVITYSEARCHFILE = 60;

  private static final int LAYOUT_ACTIVITYSEARCHPDF2 = 61;

  private static final int LAYOUT_ACTIVITYSECURITY = 62;

  private static final int LAYOUT_ACTIVITYSETTING = 63;

  private static final int LAYOUT_ACTIVITYSPLIT = 64;

  private static final int LAYOUT_ACTIVITYSPLITMODE = 65;

  private static final int LAYOUT_ACTIVITYSUGGEST = 66;

  private static final int LAYOUT_ACTIVITYTEXTREARRANGEMENT = 67;

  private static final int LAYOUT_ACTIVITYTRANSPORTLIST = 68;

  private static final int LAYOUT_ACTIVITYTRIALPAY = 69;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 70;

  private static final int LAYOUT_ACTIVITYWELCOME = 71;

  private static final int LAYOUT_ACTIVITYWIFITRANSPORT = 72;

  private static final int LAYOUT_ACTIVITYWIFITRANSPORT7 = 73;

  private static final int LAYOUT_BSDIALOGADDPDF = 74;

  private static final int LAYOUT_DIALOGADDNOTETEXT = 75;

  private static final int LAYOUT_DIALOGAGREEMENTTRIALPAY = 76;

  private static final int LAYOUT_DIALOGANNOTATIONDOUBLEFINGERSLIDE = 77;

  private static final int LAYOUT_DIALOGANNOTATIONFONTSELECT = 78;

  private static final int LAYOUT_DIALOGANNOTATIONSTYLING = 79;

  private static final int LAYOUT_DIALOGANNOTATIONSTYLINGCOLOR = 80;

  private static final int LAYOUT_DIALOGCENTERTIPS = 81;

  private static final int LAYOUT_DIALOGCHOICEDOWNTBS = 82;

  private static final int LAYOUT_DIALOGCONVERT = 83;

  private static final int LAYOUT_DIALOGCONVERTRESULT8 = 84;

  private static final int LAYOUT_DIALOGCUSTOMSTYLINGCOLOR = 85;

  private static final int LAYOUT_DIALOGDECLAIMREADSETTING = 86;

  private static final int LAYOUT_DIALOGDECLAIMSELECTBG = 87;

  private static final int LAYOUT_DIALOGDECLAIMSELECTTIME = 88;

  private static final int LAYOUT_DIALOGDECLAIMSWITCHROLES = 89;

  private static final int LAYOUT_DIALOGDECLAIMTIMERSETTING = 90;

  private static final int LAYOUT_DIALOGDECLAIMTRIALBG = 91;

  private static final int LAYOUT_DIALOGDECLAIMVIEW = 92;

  private static final int LAYOUT_DIALOGDOWNTBSPROGRESS = 93;

  private static final int LAYOUT_DIALOGFAVORITETOGGLEVIEW = 94;

  private static final int LAYOUT_DIALOGFILEOPERATION = 95;

  private static final int LAYOUT_DIALOGFILEOPERATION7 = 96;

  private static final int LAYOUT_DIALOGFILERENAME7 = 97;

  private static final int LAYOUT_DIALOGINPUTPASSWORD3 = 98;

  private static final int LAYOUT_DIALOGINSERTBLANK = 99;

  /**
   * Id 100 closes the second block, because (100 - 1) / 50 = 1. Its case therefore has to sit in
   * internalGetViewDataBinding1, not in the third helper.
   */
  private static final int LAYOUT_DIALOGLOGININVITE = 100;

  /**
   * Id 101 opens the third block: (101 - 1) / 50 = 2, so internalGetViewDataBinding2 handles it,
   * along with every id up to 150.
   */
  private static final int LAYOUT_DIALOGLONGDRAGSORT = 101;

  private static final int LAYOUT_DIALOGPDFCONVERTGROUP = 102;

  private static final int LAYOUT_DIALOGPDFTOOL = 103;

  private static final int LAYOUT_DIALOGSELECTCONVERT = 104;

  private static final int LAYOUT_DIALOGSELECTIMAGE = 105;

  private static final int LAYOUT_DIALOGSELECTINSERT = 106;

  private static final int LAYOUT_DIALOGSELECTPAYWAY = 107;

  private static final int LAYOUT_DIALOGSELECTPHOTO = 108;

  private static final int LAYOUT_DIALOGSELECTSYNCWAY = 109;

  private static final int LAYOUT_DIALOGSHAPESTYINGVIEW = 110;

  private static final int LAYOUT_DIALOGSHARELINK = 111;

  private static final int LAYOUT_DIALOGSHAREURLDEADLINE = 112;

  private static final int LAYOUT_DIALOGSHAREURLPWD = 113;

  private static final int LAYOUT_DIALOGSHAREURLSELECT = 114;

  private static final int LAYOUT_DIALOGSTAMPCREATETEXT = 115;

  private static final int LAYOUT_DIALOGSTAMPSELECTCREATE = 116;

  private static final int LAYOUT_DIALOGSTAMPSELECTSTYLE = 117;

  private static final int LAYOUT_DIALOGTEXTVIEWSETTING = 118;

  private static final int LAYOUT_DIALOGTIP3 = 119;

  private static final int LAYOUT_DIALOGTIP4 = 120;

  private static final int LAYOUT_DIALOGTIP5 = 121;

  private static final int LAYOUT_DIALOGVIEWMENUNEW = 122;

  private static final int LAYOUT_DIALOGVIEWSETTINGNEW = 123;

  private static final int LAYOUT_FRAGMENTAPPLY = 124;

  private static final int LAYOUT_FRAGMENTAPPLY2 = 125;

  private static final int LAYOUT_FRAGMENTAPPLY8 = 126;

  private static final int LAYOUT_FRAGMENTBASEPAGER = 127;

  private static final int LAYOUT_FRAGMENTCAMERA = 128;

  private static final int LAYOUT_FRAGMENTEMAILLOGIN = 129;

  private static final int LAYOUT_FRAGMENTFILE = 130;

  private static final int LAYOUT_FRAGMENTFILEGROUP = 131;

  private static final int LAYOUT_FRAGMENTFILEGROUP7 = 132;

  private static final int LAYOUT_FRAGMENTFORGOTPWD = 133;

  private static final int LAYOUT_FRAGMENTIMAGEPROC = 134;

  private static final int LAYOUT_FRAGMENTME = 135;

  private static final int LAYOUT_FRAGMENTME7 = 136;

  private static final int LAYOUT_FRAGMENTPDFBOOKMARK = 137;

  private static final int LAYOUT_FRAGMENTPDFCATALOGUE = 138;

  private static final int LAYOUT_FRAGMENTPDFOUTLINE = 139;

  private static final int LAYOUT_FRAGMENTPDFOUTLINE7 = 140;

  private static final int LAYOUT_FRAGMENTPHONECODE = 141;

  private static final int LAYOUT_FRAGMENTPHONELOGIN = 142;

  private static final int LAYOUT_FRAGMENTRECENTLY = 143;

  private static final int LAYOUT_FRAGMENTRECENTLY7 = 144;

  private static final int LAYOUT_FRAGMENTREGISTERACT = 145;

  private static final int LAYOUT_FRAGMENTRESETPWD = 146;

  private static final int LAYOUT_FRAGMENTSAMPLE = 147;

  private static final int LAYOUT_FRAGMENTSELECTLOGIN = 148;

  private static final int LAYOUT_FRAGMENTTRANSPORT = 149;

  /**
   * Id 150 is the last id of the third block: 149 / 50 = 2. If a constant were inserted earlier
   * and the ids below it shifted up by one, this layout would become 151 and move into the fourth
   * block. Its case would then have to move to internalGetViewDataBinding3 too.
   */
  private static final int LAYOUT_ITEMMEGROUP = 150;

  /**
   * Id 151 starts the fourth and last block: (151 - 1) / 50 = 3.
   */
  private static final int LAYOUT_ITEMSETTINGGROUP = 151;

  private static final int LAYOUT_LAYOUTTOOLBAR = 152;

  private static final int LAYOUT_POPUMOREPDF5 = 153;

  private static final int LAYOUT_POPUPDFMOREMENU = 154;

  private static final int LAYOUT_RECYCLERVIEWIMAGEFILTER = 155;

  private static final int LAYOUT_VIEWMODELNULLBINDING = 156;

  /**
   * Highest internal id. It equals the number of layouts and the initial capacity given to both
   * lookup tables. Ids up to 200 would still land in block 3. Id 201 gives (201 - 1) / 50 = 4,
   * which has no case in getDataBinder's switch, so that layout would come back as null.
   */
  private static final int LAYOUT_VIEWPAGERIMAGEPROC = 157;

  /**
   * Maps R.layout resource id to internal id; it is read only by getDataBinder. The capacity of
   * 157 matches the number of puts below, so the backing arrays are already large enough while the
   * static block fills them. This field initializer runs before the static block that follows,
   * because Java runs static initializers in textual order.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(157);

  static {
    // The static block runs once, when the class is first initialized. Each put pairs an R.layout
    // id with its internal id; here activity_about becomes 1. A second put with the same resource
    // id would overwrite the first, so each layout is listed exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_annotation_list, LAYOUT_ACTIVITYANNOTATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_average_split, LAYOUT_ACTIVITYAVERAGESPLIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bookmark, LAYOUT_ACTIVITYBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_catalogue, LAYOUT_ACTIVITYCATALOGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_catalogue7, LAYOUT_ACTIVITYCATALOGUE7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_member_select, LAYOUT_ACTIVITYCHECKMEMBERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud, LAYOUT_ACTIVITYCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compress, LAYOUT_ACTIVITYCOMPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compress_pdf, LAYOUT_ACTIVITYCOMPRESSPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_convert, LAYOUT_ACTIVITYCONVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_convert7, LAYOUT_ACTIVITYCONVERT7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_convert_lang, LAYOUT_ACTIVITYCONVERTLANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_convert_to, LAYOUT_ACTIVITYCONVERTTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_convert_to_cad, LAYOUT_ACTIVITYCONVERTTOCAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_pdf, LAYOUT_ACTIVITYCROPPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_split, LAYOUT_ACTIVITYCUSTOMSPLIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer, LAYOUT_ACTIVITYCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_encrypt, LAYOUT_ACTIVITYENCRYPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_folder, LAYOUT_ACTIVITYFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_folder7, LAYOUT_ACTIVITYFOLDER7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment_group, LAYOUT_ACTIVITYFRAGMENTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_scanner, LAYOUT_ACTIVITYHOMESCANNER);
    // Worked trace: R.layout.activity_image maps to 26. Then (26 - 1) / 50 = 0, so getDataBinder
    // calls the first helper. That helper returns ActivityImageBindingImpl only when the view's
    // tag is "layout/activity_image_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image, LAYOUT_ACTIVITYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_to_pdf, LAYOUT_ACTIVITYIMAGETOPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img2pdf_export, LAYOUT_ACTIVITYIMG2PDFEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img2pdf_preview, LAYOUT_ACTIVITYIMG2PDFPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img2pdf_save, LAYOUT_ACTIVITYIMG2PDFSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_group, LAYOUT_ACTIVITYLOGINGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout, LAYOUT_ACTIVITYLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout_act, LAYOUT_ACTIVITYLOGOUTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merge, LAYOUT_ACTIVITYMERGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merge_file, LAYOUT_ACTIVITYMERGEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_move, LAYOUT_ACTIVITYMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_move8, LAYOUT_ACTIVITYMOVE8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_code, LAYOUT_ACTIVITYMYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_login, LAYOUT_ACTIVITYMYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_main, LAYOUT_ACTIVITYMYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_member2, LAYOUT_ACTIVITYOPENMEMBER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_member3, LAYOUT_ACTIVITYOPENMEMBER3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_page_operation, LAYOUT_ACTIVITYPAGEOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_page_replace, LAYOUT_ACTIVITYPAGEREPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_page_split, LAYOUT_ACTIVITYPAGESPLIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_status, LAYOUT_ACTIVITYPAYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf2img_preview, LAYOUT_ACTIVITYPDF2IMGPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf2img_preview2, LAYOUT_ACTIVITYPDF2IMGPREVIEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf2img_select, LAYOUT_ACTIVITYPDF2IMGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf2img_select7, LAYOUT_ACTIVITYPDF2IMGSELECT7);
    // From this entry on, the internal ids belong to the second block (51 to 100), handled by
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_convert, LAYOUT_ACTIVITYPDFCONVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_declaim, LAYOUT_ACTIVITYPDFDECLAIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_group, LAYOUT_ACTIVITYPDFGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_read, LAYOUT_ACTIVITYPDFREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_search, LAYOUT_ACTIVITYPDFSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_offce, LAYOUT_ACTIVITYPREVIEWOFFCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sample, LAYOUT_ACTIVITYSAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sample_kotlin, LAYOUT_ACTIVITYSAMPLEKOTLIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_save_file, LAYOUT_ACTIVITYSAVEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_file, LAYOUT_ACTIVITYSEARCHFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_pdf2, LAYOUT_ACTIVITYSEARCHPDF2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_security, LAYOUT_ACTIVITYSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_split, LAYOUT_ACTIVITYSPLIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_split_mode, LAYOUT_ACTIVITYSPLITMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suggest, LAYOUT_ACTIVITYSUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_rearrangement, LAYOUT_ACTIVITYTEXTREARRANGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transport_list, LAYOUT_ACTIVITYTRANSPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trial_pay, LAYOUT_ACTIVITYTRIALPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_transport, LAYOUT_ACTIVITYWIFITRANSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_transport7, LAYOUT_ACTIVITYWIFITRANSPORT7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bsdialog_add_pdf, LAYOUT_BSDIALOGADDPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_note_text, LAYOUT_DIALOGADDNOTETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement_trial_pay, LAYOUT_DIALOGAGREEMENTTRIALPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_annotation_double_finger_slide, LAYOUT_DIALOGANNOTATIONDOUBLEFINGERSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_annotation_font_select, LAYOUT_DIALOGANNOTATIONFONTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_annotation_styling, LAYOUT_DIALOGANNOTATIONSTYLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_annotation_styling_color, LAYOUT_DIALOGANNOTATIONSTYLINGCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_center_tips, LAYOUT_DIALOGCENTERTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choice_down_tbs, LAYOUT_DIALOGCHOICEDOWNTBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_convert, LAYOUT_DIALOGCONVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_convert_result8, LAYOUT_DIALOGCONVERTRESULT8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_styling_color, LAYOUT_DIALOGCUSTOMSTYLINGCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_declaim_read_setting, LAYOUT_DIALOGDECLAIMREADSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_declaim_select_bg, LAYOUT_DIALOGDECLAIMSELECTBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_declaim_select_time, LAYOUT_DIALOGDECLAIMSELECTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_declaim_switch_roles, LAYOUT_DIALOGDECLAIMSWITCHROLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_declaim_timer_setting, LAYOUT_DIALOGDECLAIMTIMERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_declaim_trial_bg, LAYOUT_DIALOGDECLAIMTRIALBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_declaim_view, LAYOUT_DIALOGDECLAIMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_down_tbs_progress, LAYOUT_DIALOGDOWNTBSPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_favorite_toggle_view, LAYOUT_DIALOGFAVORITETOGGLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_operation, LAYOUT_DIALOGFILEOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_operation7, LAYOUT_DIALOGFILEOPERATION7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_rename7, LAYOUT_DIALOGFILERENAME7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_password3, LAYOUT_DIALOGINPUTPASSWORD3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_insert_blank, LAYOUT_DIALOGINSERTBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_invite, LAYOUT_DIALOGLOGININVITE);
    // From this entry on, the internal ids fall in the third block (101 to 150), handled by
    // internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_long_drag_sort, LAYOUT_DIALOGLONGDRAGSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pdf_convert_group, LAYOUT_DIALOGPDFCONVERTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pdf_tool, LAYOUT_DIALOGPDFTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_convert, LAYOUT_DIALOGSELECTCONVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_image, LAYOUT_DIALOGSELECTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_insert, LAYOUT_DIALOGSELECTINSERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_pay_way, LAYOUT_DIALOGSELECTPAYWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_photo, LAYOUT_DIALOGSELECTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_sync_way, LAYOUT_DIALOGSELECTSYNCWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_shape_stying_view, LAYOUT_DIALOGSHAPESTYINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_link, LAYOUT_DIALOGSHARELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_url_deadline, LAYOUT_DIALOGSHAREURLDEADLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_url_pwd, LAYOUT_DIALOGSHAREURLPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_url_select, LAYOUT_DIALOGSHAREURLSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_stamp_create_text, LAYOUT_DIALOGSTAMPCREATETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_stamp_select_create, LAYOUT_DIALOGSTAMPSELECTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_stamp_select_style, LAYOUT_DIALOGSTAMPSELECTSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_text_view_setting, LAYOUT_DIALOGTEXTVIEWSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip3, LAYOUT_DIALOGTIP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip4, LAYOUT_DIALOGTIP4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip5, LAYOUT_DIALOGTIP5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_view_menu_new, LAYOUT_DIALOGVIEWMENUNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_view_setting_new, LAYOUT_DIALOGVIEWSETTINGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply, LAYOUT_FRAGMENTAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply2, LAYOUT_FRAGMENTAPPLY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apply8, LAYOUT_FRAGMENTAPPLY8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_pager, LAYOUT_FRAGMENTBASEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_login, LAYOUT_FRAGMENTEMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file, LAYOUT_FRAGMENTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_group, LAYOUT_FRAGMENTFILEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_group7, LAYOUT_FRAGMENTFILEGROUP7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_pwd, LAYOUT_FRAGMENTFORGOTPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_proc, LAYOUT_FRAGMENTIMAGEPROC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me7, LAYOUT_FRAGMENTME7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_bookmark, LAYOUT_FRAGMENTPDFBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_catalogue, LAYOUT_FRAGMENTPDFCATALOGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_outline, LAYOUT_FRAGMENTPDFOUTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_outline7, LAYOUT_FRAGMENTPDFOUTLINE7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_code, LAYOUT_FRAGMENTPHONECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_login, LAYOUT_FRAGMENTPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recently, LAYOUT_FRAGMENTRECENTLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recently7, LAYOUT_FRAGMENTRECENTLY7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_act, LAYOUT_FRAGMENTREGISTERACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_pwd, LAYOUT_FRAGMENTRESETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sample, LAYOUT_FRAGMENTSAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_login, LAYOUT_FRAGMENTSELECTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transport, LAYOUT_FRAGMENTTRANSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_me_group, LAYOUT_ITEMMEGROUP);
    // From this entry on, the internal ids belong to the fourth block (151 to 157), handled by
    // internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_group, LAYOUT_ITEMSETTINGGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popu_more_pdf5, LAYOUT_POPUMOREPDF5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popu_pdf_more_menu, LAYOUT_POPUPDFMOREMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_image_filter, LAYOUT_RECYCLERVIEWIMAGEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewmodel_null_binding, LAYOUT_VIEWMODELNULLBINDING);
    // Last entry. The table now holds 157 mappings, one for each LAYOUT_ constant, with no
    // internal id used twice.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_image_proc, LAYOUT_VIEWPAGERIMAGEPROC);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, before InnerLayoutIdLookup is touched.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, and HashMap.get returns null for a key it lacks, such as
    // "layout/activity_about_1". Unboxing that null straight into the int return would throw
    // NullPointerException, so the ternary turns a miss into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.donkingliang.groupedadapter.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles internal ids 1 to 50, the only ids getDataBinder sends here. For the matched id it
   * compares the tag with the single string that layout accepts. On a match it constructs the
   * binding; otherwise it throws IllegalArgumentException naming the layout and the tag received.
   * An id outside 1 to 50 matches no case and falls through to return null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch is on the internal id, not on the tag; the tag then has to agree with it. For
    // example, R.layout.activity_bookmark maps to 4, so a view tagged "layout/activity_bookmark_0"
    // yields an ActivityBookmarkBindingImpl.
    switch(internalId) {
      case LAYOUT_ACTIVITYABOUT: {
        // The string literal is the receiver of equals, so a tag of any type is compared without a
        // cast. A tag that is not a String is never equal and ends in the throw below.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // Reached for any tag other than this exact string, including another layout's tag. String
        // concatenation calls the tag's toString. The tag cannot be null here because
        // getDataBinder has already checked it.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYANNOTATIONLIST: {
        if ("layout/activity_annotation_list_0".equals(tag)) {
          return new ActivityAnnotationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_annotation_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYAVERAGESPLIT: {
        if ("layout/activity_average_split_0".equals(tag)) {
          return new ActivityAverageSplitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_average_split is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYBOOKMARK: {
        if ("layout/activity_bookmark_0".equals(tag)) {
          return new ActivityBookmarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bookmark is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCATALOGUE: {
        if ("layout/activity_catalogue_0".equals(tag)) {
          return new ActivityCatalogueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_catalogue is invalid. Received: " + tag);
      }
      // The tag for the numbered variant includes the digit before the _0 suffix,
      // "layout/activity_catalogue7_0". Since equals needs the whole string to match,
      // "layout/activity_catalogue_0" on this view ends in the throw.
      case LAYOUT_ACTIVITYCATALOGUE7: {
        if ("layout/activity_catalogue7_0".equals(tag)) {
          return new ActivityCatalogue7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_catalogue7 is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCHECKMEMBERSELECT: {
        if ("layout/activity_check_member_select_0".equals(tag)) {
          return new ActivityCheckMemberSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_member_select is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCLOUD: {
        if ("layout/activity_cloud_0".equals(tag)) {
          return new ActivityCloudBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cloud is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCOMPRESS: {
        if ("layout/activity_compress_0".equals(tag)) {
          return new ActivityCompressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_compress is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCOMPRESSPDF: {
        if ("layout/activity_compress_pdf_0".equals(tag)) {
          return new ActivityCompressPdfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_compress_pdf is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCONVERT: {
        if ("layout/activity_convert_0".equals(tag)) {
          return new ActivityConvertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_convert is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCONVERT7: {
        if ("layout/activity_convert7_0".equals(tag)) {
          return new ActivityConvert7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_convert7 is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCONVERTLANG: {
        if ("layout/activity_convert_lang_0".equals(tag)) {
          return new ActivityConvertLangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_convert_lang is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCONVERTTO: {
        if ("layout/activity_convert_to_0".equals(tag)) {
          return new ActivityConvertToBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_convert_to is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCONVERTTOCAD: {
        if ("layout/activity_convert_to_cad_0".equals(tag)) {
          return new ActivityConvertToCadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_convert_to_cad is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCROPPDF: {
        if ("layout/activity_crop_pdf_0".equals(tag)) {
          return new ActivityCropPdfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop_pdf is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCUSTOMSPLIT: {
        if ("layout/activity_custom_split_0".equals(tag)) {
          return new ActivityCustomSplitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_split is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCUSTOMER: {
        if ("layout/activity_customer_0".equals(tag)) {
          return new ActivityCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYENCRYPT: {
        if ("layout/activity_encrypt_0".equals(tag)) {
          return new ActivityEncryptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_encrypt is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFOLDER: {
        if ("layout/activity_folder_0".equals(tag)) {
          return new ActivityFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_folder is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFOLDER7: {
        if ("layout/activity_folder7_0".equals(tag)) {
          return new ActivityFolder7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_folder7 is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFRAGMENTGROUP: {
        if ("layout/activity_fragment_group_0".equals(tag)) {
          return new ActivityFragmentGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fragment_group is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      // Worked trace: R.layout.activity_help maps to 24, and (24 - 1) / 50 = 0 routes it here. The
      // tag "layout/activity_help_0" produces ActivityHelpBindingImpl, while
      // "layout/activity_guide_0" on the same view would throw IllegalArgumentException.
      case LAYOUT_ACTIVITYHELP: {
        if ("layout/activity_help_0".equals(tag)) {
          return new ActivityHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHOMESCANNER: {
        if ("layout/activity_home_scanner_0".equals(tag)) {
          return new ActivityHomeScannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_scanner is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYIMAGE: {
        if ("layout/activity_image_0".equals(tag)) {
          return new ActivityImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYIMAGETOPDF: {
        if ("layout/activity_image_to_pdf_0".equals(tag)) {
          return new ActivityImageToPdfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_to_pdf is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYIMG2PDFEXPORT: {
        if ("layout/activity_img2pdf_export_0".equals(tag)) {
          return new ActivityImg2pdfExportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_img2pdf_export is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYIMG2PDFPREVIEW: {
        if ("layout/activity_img2pdf_preview_0".equals(tag)) {
          return new ActivityImg2pdfPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_img2pdf_preview is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYIMG2PDFSAVE: {
        if ("layout/activity_img2pdf_save_0".equals(tag)) {
          return new ActivityImg2pdfSaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_img2pdf_save is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLOGINGROUP: {
        if ("layout/activity_login_group_0".equals(tag)) {
          return new ActivityLoginGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_group is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLOGOUT: {
        if ("layout/activity_logout_0".equals(tag)) {
          return new ActivityLogoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_logout is invalid. Received: " + tag);
      }
      // Id 33. Its tag "layout/activity_logout_act_0" differs from the id-32 tag
      // "layout/activity_logout_0" beyond the shared prefix, so each case accepts only its own
      // layout.
      case LAYOUT_ACTIVITYLOGOUTACT: {
        if ("layout/activity_logout_act_0".equals(tag)) {
          return new ActivityLogoutActBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_logout_act is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMERGE: {
        if ("layout/activity_merge_0".equals(tag)) {
          return new ActivityMergeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_merge is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMERGEFILE: {
        if ("layout/activity_merge_file_0".equals(tag)) {
          return new ActivityMergeFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_merge_file is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMOVE: {
        if ("layout/activity_move_0".equals(tag)) {
          return new ActivityMoveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_move is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMOVE8: {
        if ("layout/activity_move8_0".equals(tag)) {
          return new ActivityMove8BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_move8 is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMYCODE: {
        if ("layout/activity_my_code_0".equals(tag)) {
          return new ActivityMyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_code is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMYLOGIN: {
        if ("layout/activity_my_login_0".equals(tag)) {
          return new ActivityMyLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_login is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMYMAIN: {
        if ("layout/activity_my_main_0".equals(tag)) {
          return new ActivityMyMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_main is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYOPENMEMBER2: {
        if ("layout/activity_open_member2_0".equals(tag)) {
          return new ActivityOpenMember2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_member2 is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYOPENMEMBER3: {
        if ("layout/activity_open_member3_0".equals(tag)) {
          return new ActivityOpenMember3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_member3 is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPAGEOPERATION: {
        if ("layout/activity_page_operation_0".equals(tag)) {
          return new ActivityPageOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_page_operation is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPAGEREPLACE: {
        if ("layout/activity_page_replace_0".equals(tag)) {
          return new ActivityPageReplaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_page_replace is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPAGESPLIT: {
        if ("layout/activity_page_split_0".equals(tag)) {
          return new ActivityPageSplitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_page_split is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPAYSTATUS: {
        if ("layout/activity_pay_status_0".equals(tag)) {
          return new ActivityPayStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_status is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPDF2IMGPREVIEW: {
        if ("layout/activity_pdf2img_preview_0".equals(tag)) {
          return new ActivityPdf2imgPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf2img_preview is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPDF2IMGPREVIEW2: {
        if ("layout/activity_pdf2img_preview2_0".equals(tag)) {
          return new ActivityPdf2imgPreview2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf2img_preview2 is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPDF2IMGSELECT: {
        if ("layout/activity_pdf2img_select_0".equals(tag)) {
          return new ActivityPdf2imgSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf2img_select is invalid. Received: " + tag);
      }
      // Id 50 is the last case this helper can receive. Any id above it is routed to
      // internalGetViewDataBinding1 by getDataBinder's block arithmetic.
      case LAYOUT_ACTIVITYPDF2IMGSELECT7: {
        if ("layout/activity_pdf2img_select7_0".equals(tag)) {
          return new ActivityPdf2imgSelect7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf2img_select7 is invalid. Received: " + tag);
      }
    }
    // Each case above either returns or throws, so this line runs only when internalId lies
    // outside 1 to 50. getDataBinder routes exactly the ids 1 to 50 here, and each has a case, so
    // this line is reached only if the ids and cases stop matching.
    return null;
  }

  /**
   * Handles internal ids 51 to 100; getDataBinder sends an id here when (id - 1) / 50 is 1, which
   * holds for exactly that range. Each case follows the same steps as the first helper: compare
   * the tag, then construct the binding or throw.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first id of this block: (51 - 1) / 50 = 1.
      case LAYOUT_ACTIVITYPDFCONVERT: {
        if ("layout/activity_pdf_convert_0".equals(tag)) {
          return new ActivityPdfConvertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_convert is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPDFDECLAIM: {
        if ("layout/activity_pdf_declaim_0".equals(tag)) {
          return new ActivityPdfDeclaimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_declaim is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPDFGROUP: {
        if ("layout/activity_pdf_group_0".equals(tag)) {
          return new ActivityPdfGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_group is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPDFREAD: {
        if ("layout/activity_pdf_read_0".equals(tag)) {
          return new ActivityPdfReadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_read is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPDFSEARCH: {
        if ("layout/activity_pdf_search_0".equals(tag)) {
          return new ActivityPdfSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_search is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPREVIEWOFFCE: {
        if ("layout/activity_preview_offce_0".equals(tag)) {
          return new ActivityPreviewOffceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_offce is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSAMPLE: {
        if ("layout/activity_sample_0".equals(tag)) {
          return new ActivitySampleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sample is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSAMPLEKOTLIN: {
        if ("layout/activity_sample_kotlin_0".equals(tag)) {
          return new ActivitySampleKotlinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sample_kotlin is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSAVEFILE: {
        if ("layout/activity_save_file_0".equals(tag)) {
          return new ActivitySaveFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_save_file is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSEARCHFILE: {
        if ("layout/activity_search_file_0".equals(tag)) {
          return new ActivitySearchFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_file is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSEARCHPDF2: {
        if ("layout/activity_search_pdf2_0".equals(tag)) {
          return new ActivitySearchPdf2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_pdf2 is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSECURITY: {
        if ("layout/activity_security_0".equals(tag)) {
          return new ActivitySecurityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_security is invalid. Received: " + tag);
      }
      // Worked trace: R.layout.activity_setting maps to 63, and (63 - 1) / 50 = 1 routes it to
      // this helper. The tag "layout/activity_setting_0" then produces ActivitySettingBindingImpl.
      case LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSPLIT: {
        if ("layout/activity_split_0".equals(tag)) {
          return new ActivitySplitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_split is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSPLITMODE: {
        if ("layout/activity_split_mode_0".equals(tag)) {
          return new ActivitySplitModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_split_mode is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSUGGEST: {
        if ("layout/activity_suggest_0".equals(tag)) {
          return new ActivitySuggestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_suggest is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTEXTREARRANGEMENT: {
        if ("layout/activity_text_rearrangement_0".equals(tag)) {
          return new ActivityTextRearrangementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_text_rearrangement is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTRANSPORTLIST: {
        if ("layout/activity_transport_list_0".equals(tag)) {
          return new ActivityTransportListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transport_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTRIALPAY: {
        if ("layout/activity_trial_pay_0".equals(tag)) {
          return new ActivityTrialPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trial_pay is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWIFITRANSPORT: {
        if ("layout/activity_wifi_transport_0".equals(tag)) {
          return new ActivityWifiTransportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_transport is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWIFITRANSPORT7: {
        if ("layout/activity_wifi_transport7_0".equals(tag)) {
          return new ActivityWifiTransport7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_transport7 is invalid. Received: " + tag);
      }
      // Layouts whose names do not start with activity_ are bound the same way. This mapper does
      // not treat an activity layout differently from a dialog or fragment layout; only the
      // internal id and the tag string matter.
      case LAYOUT_BSDIALOGADDPDF: {
        if ("layout/bsdialog_add_pdf_0".equals(tag)) {
          return new BsdialogAddPdfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bsdialog_add_pdf is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGADDNOTETEXT: {
        if ("layout/dialog_add_note_text_0".equals(tag)) {
          return new DialogAddNoteTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_note_text is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGAGREEMENTTRIALPAY: {
        if ("layout/dialog_agreement_trial_pay_0".equals(tag)) {
          return new DialogAgreementTrialPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_agreement_trial_pay is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGANNOTATIONDOUBLEFINGERSLIDE: {
        if ("layout/dialog_annotation_double_finger_slide_0".equals(tag)) {
          return new DialogAnnotationDoubleFingerSlideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_annotation_double_finger_slide is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGANNOTATIONFONTSELECT: {
        if ("layout/dialog_annotation_font_select_0".equals(tag)) {
          return new DialogAnnotationFontSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_annotation_font_select is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGANNOTATIONSTYLING: {
        if ("layout/dialog_annotation_styling_0".equals(tag)) {
          return new DialogAnnotationStylingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_annotation_styling is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGANNOTATIONSTYLINGCOLOR: {
        if ("layout/dialog_annotation_styling_color_0".equals(tag)) {
          return new DialogAnnotationStylingColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_annotation_styling_color is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCENTERTIPS: {
        if ("layout/dialog_center_tips_0".equals(tag)) {
          return new DialogCenterTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_center_tips is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCHOICEDOWNTBS: {
        if ("layout/dialog_choice_down_tbs_0".equals(tag)) {
          return new DialogChoiceDownTbsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choice_down_tbs is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCONVERT: {
        if ("layout/dialog_convert_0".equals(tag)) {
          return new DialogConvertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_convert is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCONVERTRESULT8: {
        if ("layout/dialog_convert_result8_0".equals(tag)) {
          return new DialogConvertResult8BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_convert_result8 is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCUSTOMSTYLINGCOLOR: {
        if ("layout/dialog_custom_styling_color_0".equals(tag)) {
          return new DialogCustomStylingColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_styling_color is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDECLAIMREADSETTING: {
        if ("layout/dialog_declaim_read_setting_0".equals(tag)) {
          return new DialogDeclaimReadSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_declaim_read_setting is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDECLAIMSELECTBG: {
        if ("layout/dialog_declaim_select_bg_0".equals(tag)) {
          return new DialogDeclaimSelectBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_declaim_select_bg is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDECLAIMSELECTTIME: {
        if ("layout/dialog_declaim_select_time_0".equals(tag)) {
          return new DialogDeclaimSelectTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_declaim_select_time is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDECLAIMSWITCHROLES: {
        if ("layout/dialog_declaim_switch_roles_0".equals(tag)) {
          return new DialogDeclaimSwitchRolesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_declaim_switch_roles is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDECLAIMTIMERSETTING: {
        if ("layout/dialog_declaim_timer_setting_0".equals(tag)) {
          return new DialogDeclaimTimerSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_declaim_timer_setting is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDECLAIMTRIALBG: {
        if ("layout/dialog_declaim_trial_bg_0".equals(tag)) {
          return new DialogDeclaimTrialBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_declaim_trial_bg is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDECLAIMVIEW: {
        if ("layout/dialog_declaim_view_0".equals(tag)) {
          return new DialogDeclaimViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_declaim_view is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGDOWNTBSPROGRESS: {
        if ("layout/dialog_down_tbs_progress_0".equals(tag)) {
          return new DialogDownTbsProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_down_tbs_progress is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFAVORITETOGGLEVIEW: {
        if ("layout/dialog_favorite_toggle_view_0".equals(tag)) {
          return new DialogFavoriteToggleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_favorite_toggle_view is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFILEOPERATION: {
        if ("layout/dialog_file_operation_0".equals(tag)) {
          return new DialogFileOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_file_operation is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFILEOPERATION7: {
        if ("layout/dialog_file_operation7_0".equals(tag)) {
          return new DialogFileOperation7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_file_operation7 is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGFILERENAME7: {
        if ("layout/dialog_file_rename7_0".equals(tag)) {
          return new DialogFileRename7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_file_rename7 is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGINPUTPASSWORD3: {
        if ("layout/dialog_input_password3_0".equals(tag)) {
          return new DialogInputPassword3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_password3 is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGINSERTBLANK: {
        if ("layout/dialog_insert_blank_0".equals(tag)) {
          return new DialogInsertBlankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_insert_blank is invalid. Received: " + tag);
      }
      // Id 100 is the last case here. Id 101 is routed to the third helper because (101 - 1) / 50
      // = 2.
      case LAYOUT_DIALOGLOGININVITE: {
        if ("layout/dialog_login_invite_0".equals(tag)) {
          return new DialogLoginInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_invite is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId outside 51 to 100, which getDataBinder never passes to this
    // helper.
    return null;
  }

  /**
   * Handles internal ids 101 to 150. A layout belongs here by its internal id, not its name:
   * dialog_long_drag_sort starts this helper only because it is id 101, even though other dialog
   * layouts sit in the previous helper.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 101: (101 - 1) / 50 = 2, the first id routed to this helper.
      case LAYOUT_DIALOGLONGDRAGSORT: {
        if ("layout/dialog_long_drag_sort_0".equals(tag)) {
          return new DialogLongDragSortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_long_drag_sort is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPDFCONVERTGROUP: {
        if ("layout/dialog_pdf_convert_group_0".equals(tag)) {
          return new DialogPdfConvertGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pdf_convert_group is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPDFTOOL: {
        if ("layout/dialog_pdf_tool_0".equals(tag)) {
          return new DialogPdfToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pdf_tool is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTCONVERT: {
        if ("layout/dialog_select_convert_0".equals(tag)) {
          return new DialogSelectConvertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_convert is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTIMAGE: {
        if ("layout/dialog_select_image_0".equals(tag)) {
          return new DialogSelectImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_image is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTINSERT: {
        if ("layout/dialog_select_insert_0".equals(tag)) {
          return new DialogSelectInsertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_insert is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTPAYWAY: {
        if ("layout/dialog_select_pay_way_0".equals(tag)) {
          return new DialogSelectPayWayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_pay_way is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTPHOTO: {
        if ("layout/dialog_select_photo_0".equals(tag)) {
          return new DialogSelectPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_photo is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTSYNCWAY: {
        if ("layout/dialog_select_sync_way_0".equals(tag)) {
          return new DialogSelectSyncWayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_sync_way is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSHAPESTYINGVIEW: {
        if ("layout/dialog_shape_stying_view_0".equals(tag)) {
          return new DialogShapeStyingViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_shape_stying_view is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSHARELINK: {
        if ("layout/dialog_share_link_0".equals(tag)) {
          return new DialogShareLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_link is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSHAREURLDEADLINE: {
        if ("layout/dialog_share_url_deadline_0".equals(tag)) {
          return new DialogShareUrlDeadlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_url_deadline is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSHAREURLPWD: {
        if ("layout/dialog_share_url_pwd_0".equals(tag)) {
          return new DialogShareUrlPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_url_pwd is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSHAREURLSELECT: {
        if ("layout/dialog_share_url_select_0".equals(tag)) {
          return new DialogShareUrlSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_url_select is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSTAMPCREATETEXT: {
        if ("layout/dialog_stamp_create_text_0".equals(tag)) {
          return new DialogStampCreateTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stamp_create_text is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSTAMPSELECTCREATE: {
        if ("layout/dialog_stamp_select_create_0".equals(tag)) {
          return new DialogStampSelectCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stamp_select_create is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSTAMPSELECTSTYLE: {
        if ("layout/dialog_stamp_select_style_0".equals(tag)) {
          return new DialogStampSelectStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stamp_select_style is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGTEXTVIEWSETTING: {
        if ("layout/dialog_text_view_setting_0".equals(tag)) {
          return new DialogTextViewSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_text_view_setting is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGTIP3: {
        if ("layout/dialog_tip3_0".equals(tag)) {
          return new DialogTip3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tip3 is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGTIP4: {
        if ("layout/dialog_tip4_0".equals(tag)) {
          return new DialogTip4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tip4 is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGTIP5: {
        if ("layout/dialog_tip5_0".equals(tag)) {
          return new DialogTip5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tip5 is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGVIEWMENUNEW: {
        if ("layout/dialog_view_menu_new_0".equals(tag)) {
          return new DialogViewMenuNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_view_menu_new is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGVIEWSETTINGNEW: {
        if ("layout/dialog_view_setting_new_0".equals(tag)) {
          return new DialogViewSettingNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_view_setting_new is invalid. Received: " + tag);
      }
      // fragment_apply, fragment_apply2 and fragment_apply8 have ids 124, 125 and 126, each with
      // its own binding class and tag. A view inflated from one of them and passed with another's
      // layout id fails the equals check and throws.
      case LAYOUT_FRAGMENTAPPLY: {
        if ("layout/fragment_apply_0".equals(tag)) {
          return new FragmentApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apply is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTAPPLY2: {
        if ("layout/fragment_apply2_0".equals(tag)) {
          return new FragmentApply2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apply2 is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTAPPLY8: {
        if ("layout/fragment_apply8_0".equals(tag)) {
          return new FragmentApply8BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apply8 is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTBASEPAGER: {
        if ("layout/fragment_base_pager_0".equals(tag)) {
          return new FragmentBasePagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_pager is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCAMERA: {
        if ("layout/fragment_camera_0".equals(tag)) {
          return new FragmentCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEMAILLOGIN: {
        if ("layout/fragment_email_login_0".equals(tag)) {
          return new FragmentEmailLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_login is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFILE: {
        if ("layout/fragment_file_0".equals(tag)) {
          return new FragmentFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFILEGROUP: {
        if ("layout/fragment_file_group_0".equals(tag)) {
          return new FragmentFileGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file_group is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFILEGROUP7: {
        if ("layout/fragment_file_group7_0".equals(tag)) {
          return new FragmentFileGroup7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file_group7 is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFORGOTPWD: {
        if ("layout/fragment_forgot_pwd_0".equals(tag)) {
          return new FragmentForgotPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_pwd is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTIMAGEPROC: {
        if ("layout/fragment_image_proc_0".equals(tag)) {
          return new FragmentImageProcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_proc is invalid. Received: " + tag);
      }
      // Worked trace: R.layout.fragment_me maps to 135, and (135 - 1) / 50 = 2 sends it here. A
      // view tagged "layout/fragment_me_0" becomes FragmentMeBindingImpl. A view tagged
      // "layout/fragment_me7_0" but passed with fragment_me's id throws, naming fragment_me in the
      // message.
      case LAYOUT_FRAGMENTME: {
        if ("layout/fragment_me_0".equals(tag)) {
          return new FragmentMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTME7: {
        if ("layout/fragment_me7_0".equals(tag)) {
          return new FragmentMe7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me7 is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPDFBOOKMARK: {
        if ("layout/fragment_pdf_bookmark_0".equals(tag)) {
          return new FragmentPdfBookmarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf_bookmark is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPDFCATALOGUE: {
        if ("layout/fragment_pdf_catalogue_0".equals(tag)) {
          return new FragmentPdfCatalogueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf_catalogue is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPDFOUTLINE: {
        if ("layout/fragment_pdf_outline_0".equals(tag)) {
          return new FragmentPdfOutlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf_outline is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPDFOUTLINE7: {
        if ("layout/fragment_pdf_outline7_0".equals(tag)) {
          return new FragmentPdfOutline7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf_outline7 is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPHONECODE: {
        if ("layout/fragment_phone_code_0".equals(tag)) {
          return new FragmentPhoneCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_code is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPHONELOGIN: {
        if ("layout/fragment_phone_login_0".equals(tag)) {
          return new FragmentPhoneLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_login is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRECENTLY: {
        if ("layout/fragment_recently_0".equals(tag)) {
          return new FragmentRecentlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recently is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRECENTLY7: {
        if ("layout/fragment_recently7_0".equals(tag)) {
          return new FragmentRecently7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recently7 is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTREGISTERACT: {
        if ("layout/fragment_register_act_0".equals(tag)) {
          return new FragmentRegisterActBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_act is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRESETPWD: {
        if ("layout/fragment_reset_pwd_0".equals(tag)) {
          return new FragmentResetPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_pwd is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSAMPLE: {
        if ("layout/fragment_sample_0".equals(tag)) {
          return new FragmentSampleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sample is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSELECTLOGIN: {
        if ("layout/fragment_select_login_0".equals(tag)) {
          return new FragmentSelectLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_login is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTRANSPORT: {
        if ("layout/fragment_transport_0".equals(tag)) {
          return new FragmentTransportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transport is invalid. Received: " + tag);
      }
      // Id 150 is the last id this helper serves: (150 - 1) / 50 = 2. item_setting_group comes
      // right after it in the id order but has id 151, so its case lives in the fourth helper.
      case LAYOUT_ITEMMEGROUP: {
        if ("layout/item_me_group_0".equals(tag)) {
          return new ItemMeGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_me_group is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId outside 101 to 150, which getDataBinder never passes to this
    // helper.
    return null;
  }

  /**
   * Handles ids 151 to 157, the ids left after three full blocks of 50. Ids up to 200 would still
   * be routed here, so new layouts could be added to this switch before a fifth block became
   * necessary.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 151: (151 - 1) / 50 = 3, the first id routed to this helper.
      case LAYOUT_ITEMSETTINGGROUP: {
        if ("layout/item_setting_group_0".equals(tag)) {
          return new ItemSettingGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_group is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTTOOLBAR: {
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new LayoutToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
      case LAYOUT_POPUMOREPDF5: {
        if ("layout/popu_more_pdf5_0".equals(tag)) {
          return new PopuMorePdf5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popu_more_pdf5 is invalid. Received: " + tag);
      }
      case LAYOUT_POPUPDFMOREMENU: {
        if ("layout/popu_pdf_more_menu_0".equals(tag)) {
          return new PopuPdfMoreMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popu_pdf_more_menu is invalid. Received: " + tag);
      }
      case LAYOUT_RECYCLERVIEWIMAGEFILTER: {
        if ("layout/recyclerview_image_filter_0".equals(tag)) {
          return new RecyclerviewImageFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_image_filter is invalid. Received: " + tag);
      }
      // The layout name already ends in binding, so the class name contains Binding twice. The tag
      // still follows the "layout/<layout name>_0" pattern, here
      // "layout/viewmodel_null_binding_0".
      case LAYOUT_VIEWMODELNULLBINDING: {
        if ("layout/viewmodel_null_binding_0".equals(tag)) {
          return new ViewmodelNullBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewmodel_null_binding is invalid. Received: " + tag);
      }
      // Id 157, the highest internal id and the last case in any helper.
      case LAYOUT_VIEWPAGERIMAGEPROC: {
        if ("layout/viewpager_image_proc_0".equals(tag)) {
          return new ViewpagerImageProcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewpager_image_proc is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId outside 151 to 157, which getDataBinder never passes to this
    // helper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any resource id not put in the static block, including 0, yields 0 here and skips straight
    // to return null. No tag is read in that case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Precondition: view must be non-null whenever layoutId is one of the mapped layouts,
      // because it is dereferenced here without a check.
      final Object tag = view.getTag();
      // Checking the tag before the helpers run lets their error messages concatenate the tag
      // without a separate null case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in blocks of 50 internal ids per helper method
      switch((localizedLayoutId-1)/50) {
        // Block 0 covers ids 1 to 50, since (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers ids 51 to 100; for example, id 75 gives 74 / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Block 2 covers ids 101 to 150; for example, id 128 gives 127 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Block 3 covers ids 151 to 157; for example, id 157 gives 156 / 50 = 3.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown resource ids. The switch has no default, so a block number without a
    // case would also fall out here, but with 157 ids the largest block number is 3.
    return null;
  }

  /**
   * Supplies the names returned by convertBrIdToString. Because sKeys is a static field of a
   * nested class, the array is filled the first time convertBrIdToString reads it, not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 matches the three entries. Keys are small ints from 0 to 2, and any other
     * key misses and returns null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Reverse table from tag strings to R.layout ids, used by getLayoutId. Each key must match,
   * character for character, the tag string that the corresponding helper case accepts. Otherwise
   * getLayoutId could return 0 for a tag that getDataBinder accepts, or return an id for a tag it
   * rejects. The table is built on first access to sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 157, HashMap sizes its table to 256 buckets. At the default load
     * factor of 0.75 the resize threshold is 192, so all 157 puts fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(157);

    static {
      // Keys have the form "layout/<layout name>_0", and values are the fully qualified R.layout
      // ids. For example, "layout/activity_about_0" maps to R.layout.activity_about, the same
      // resource that INTERNAL_LAYOUT_ID_LOOKUP maps to internal id 1.
      sKeys.put("layout/activity_about_0", com.caldalia.reader.R.layout.activity_about);
      sKeys.put("layout/activity_annotation_list_0", com.caldalia.reader.R.layout.activity_annotation_list);
      sKeys.put("layout/activity_average_split_0", com.caldalia.reader.R.layout.activity_average_split);
      sKeys.put("layout/activity_bookmark_0", com.caldalia.reader.R.layout.activity_bookmark);
      sKeys.put("layout/activity_catalogue_0", com.caldalia.reader.R.layout.activity_catalogue);
      sKeys.put("layout/activity_catalogue7_0", com.caldalia.reader.R.layout.activity_catalogue7);
      sKeys.put("layout/activity_check_member_select_0", com.caldalia.reader.R.layout.activity_check_member_select);
      sKeys.put("layout/activity_cloud_0", com.caldalia.reader.R.layout.activity_cloud);
      sKeys.put("layout/activity_compress_0", com.caldalia.reader.R.layout.activity_compress);
      sKeys.put("layout/activity_compress_pdf_0", com.caldalia.reader.R.layout.activity_compress_pdf);
      sKeys.put("layout/activity_convert_0", com.caldalia.reader.R.layout.activity_convert);
      sKeys.put("layout/activity_convert7_0", com.caldalia.reader.R.layout.activity_convert7);
      sKeys.put("layout/activity_convert_lang_0", com.caldalia.reader.R.layout.activity_convert_lang);
      sKeys.put("layout/activity_convert_to_0", com.caldalia.reader.R.layout.activity_convert_to);
      sKeys.put("layout/activity_convert_to_cad_0", com.caldalia.reader.R.layout.activity_convert_to_cad);
      sKeys.put("layout/activity_crop_pdf_0", com.caldalia.reader.R.layout.activity_crop_pdf);
      sKeys.put("layout/activity_custom_split_0", com.caldalia.reader.R.layout.activity_custom_split);
      sKeys.put("layout/activity_customer_0", com.caldalia.reader.R.layout.activity_customer);
      sKeys.put("layout/activity_encrypt_0", com.caldalia.reader.R.layout.activity_encrypt);
      sKeys.put("layout/activity_folder_0", com.caldalia.reader.R.layout.activity_folder);
      sKeys.put("layout/activity_folder7_0", com.caldalia.reader.R.layout.activity_folder7);
      sKeys.put("layout/activity_fragment_group_0", com.caldalia.reader.R.layout.activity_fragment_group);
      sKeys.put("layout/activity_guide_0", com.caldalia.reader.R.layout.activity_guide);
      sKeys.put("layout/activity_help_0", com.caldalia.reader.R.layout.activity_help);
      sKeys.put("layout/activity_home_scanner_0", com.caldalia.reader.R.layout.activity_home_scanner);
      sKeys.put("layout/activity_image_0", com.caldalia.reader.R.layout.activity_image);
      sKeys.put("layout/activity_image_to_pdf_0", com.caldalia.reader.R.layout.activity_image_to_pdf);
      sKeys.put("layout/activity_img2pdf_export_0", com.caldalia.reader.R.layout.activity_img2pdf_export);
      sKeys.put("layout/activity_img2pdf_preview_0", com.caldalia.reader.R.layout.activity_img2pdf_preview);
      sKeys.put("layout/activity_img2pdf_save_0", com.caldalia.reader.R.layout.activity_img2pdf_save);
      sKeys.put("layout/activity_login_group_0", com.caldalia.reader.R.layout.activity_login_group);
      sKeys.put("layout/activity_logout_0", com.caldalia.reader.R.layout.activity_logout);
      sKeys.put("layout/activity_logout_act_0", com.caldalia.reader.R.layout.activity_logout_act);
      sKeys.put("layout/activity_merge_0", com.caldalia.reader.R.layout.activity_merge);
      sKeys.put("layout/activity_merge_file_0", com.caldalia.reader.R.layout.activity_merge_file);
      sKeys.put("layout/activity_move_0", com.caldalia.reader.R.layout.activity_move);
      sKeys.put("layout/activity_move8_0", com.caldalia.reader.R.layout.activity_move8);
      sKeys.put("layout/activity_my_code_0", com.caldalia.reader.R.layout.activity_my_code);
      sKeys.put("layout/activity_my_login_0", com.caldalia.reader.R.layout.activity_my_login);
      sKeys.put("layout/activity_my_main_0", com.caldalia.reader.R.layout.activity_my_main);
      sKeys.put("layout/activity_open_member2_0", com.caldalia.reader.R.layout.activity_open_member2);
      sKeys.put("layout/activity_open_member3_0", com.caldalia.reader.R.layout.activity_open_member3);
      sKeys.put("layout/activity_page_operation_0", com.caldalia.reader.R.layout.activity_page_operation);
      sKeys.put("layout/activity_page_replace_0", com.caldalia.reader.R.layout.activity_page_replace);
      sKeys.put("layout/activity_page_split_0", com.caldalia.reader.R.layout.activity_page_split);
      sKeys.put("layout/activity_pay_status_0", com.caldalia.reader.R.layout.activity_pay_status);
      sKeys.put("layout/activity_pdf2img_preview_0", com.caldalia.reader.R.layout.activity_pdf2img_preview);
      sKeys.put("layout/activity_pdf2img_preview2_0", com.caldalia.reader.R.layout.activity_pdf2img_preview2);
      sKeys.put("layout/activity_pdf2img_select_0", com.caldalia.reader.R.layout.activity_pdf2img_select);
      sKeys.put("layout/activity_pdf2img_select7_0", com.caldalia.reader.R.layout.activity_pdf2img_select7);
      // Entries are listed in internal-id order. HashMap keeps no order, so lookup results do not
      // depend on this sequence.
      sKeys.put("layout/activity_pdf_convert_0", com.caldalia.reader.R.layout.activity_pdf_convert);
      sKeys.put("layout/activity_pdf_declaim_0", com.caldalia.reader.R.layout.activity_pdf_declaim);
      sKeys.put("layout/activity_pdf_group_0", com.caldalia.reader.R.layout.activity_pdf_group);
      sKeys.put("layout/activity_pdf_read_0", com.caldalia.reader.R.layout.activity_pdf_read);
      sKeys.put("layout/activity_pdf_search_0", com.caldalia.reader.R.layout.activity_pdf_search);
      sKeys.put("layout/activity_preview_offce_0", com.caldalia.reader.R.layout.activity_preview_offce);
      sKeys.put("layout/activity_sample_0", com.caldalia.reader.R.layout.activity_sample);
      sKeys.put("layout/activity_sample_kotlin_0", com.caldalia.reader.R.layout.activity_sample_kotlin);
      sKeys.put("layout/activity_save_file_0", com.caldalia.reader.R.layout.activity_save_file);
      sKeys.put("layout/activity_search_file_0", com.caldalia.reader.R.layout.activity_search_file);
      sKeys.put("layout/activity_search_pdf2_0", com.caldalia.reader.R.layout.activity_search_pdf2);
      sKeys.put("layout/activity_security_0", com.caldalia.reader.R.layout.activity_security);
      sKeys.put("layout/activity_setting_0", com.caldalia.reader.R.layout.activity_setting);
      sKeys.put("layout/activity_split_0", com.caldalia.reader.R.layout.activity_split);
      sKeys.put("layout/activity_split_mode_0", com.caldalia.reader.R.layout.activity_split_mode);
      sKeys.put("layout/activity_suggest_0", com.caldalia.reader.R.layout.activity_suggest);
      sKeys.put("layout/activity_text_rearrangement_0", com.caldalia.reader.R.layout.activity_text_rearrangement);
      sKeys.put("layout/activity_transport_list_0", com.caldalia.reader.R.layout.activity_transport_list);
      sKeys.put("layout/activity_trial_pay_0", com.caldalia.reader.R.layout.activity_trial_pay);
      sKeys.put("layout/activity_webview_0", com.caldalia.reader.R.layout.activity_webview);
      sKeys.put("layout/activity_welcome_0", com.caldalia.reader.R.layout.activity_welcome);
      sKeys.put("layout/activity_wifi_transport_0", com.caldalia.reader.R.layout.activity_wifi_transport);
      sKeys.put("layout/activity_wifi_transport7_0", com.caldalia.reader.R.layout.activity_wifi_transport7);
      sKeys.put("layout/bsdialog_add_pdf_0", com.caldalia.reader.R.layout.bsdialog_add_pdf);
      sKeys.put("layout/dialog_add_note_text_0", com.caldalia.reader.R.layout.dialog_add_note_text);
      sKeys.put("layout/dialog_agreement_trial_pay_0", com.caldalia.reader.R.layout.dialog_agreement_trial_pay);
      sKeys.put("layout/dialog_annotation_double_finger_slide_0", com.caldalia.reader.R.layout.dialog_annotation_double_finger_slide);
      sKeys.put("layout/dialog_annotation_font_select_0", com.caldalia.reader.R.layout.dialog_annotation_font_select);
      sKeys.put("layout/dialog_annotation_styling_0", com.caldalia.reader.R.layout.dialog_annotation_styling);
      sKeys.put("layout/dialog_annotation_styling_color_0", com.caldalia.reader.R.layout.dialog_annotation_styling_color);
      sKeys.put("layout/dialog_center_tips_0", com.caldalia.reader.R.layout.dialog_center_tips);
      sKeys.put("layout/dialog_choice_down_tbs_0", com.caldalia.reader.R.layout.dialog_choice_down_tbs);
      sKeys.put("layout/dialog_convert_0", com.caldalia.reader.R.layout.dialog_convert);
      sKeys.put("layout/dialog_convert_result8_0", com.caldalia.reader.R.layout.dialog_convert_result8);
      sKeys.put("layout/dialog_custom_styling_color_0", com.caldalia.reader.R.layout.dialog_custom_styling_color);
      sKeys.put("layout/dialog_declaim_read_setting_0", com.caldalia.reader.R.layout.dialog_declaim_read_setting);
      sKeys.put("layout/dialog_declaim_select_bg_0", com.caldalia.reader.R.layout.dialog_declaim_select_bg);
      sKeys.put("layout/dialog_declaim_select_time_0", com.caldalia.reader.R.layout.dialog_declaim_select_time);
      sKeys.put("layout/dialog_declaim_switch_roles_0", com.caldalia.reader.R.layout.dialog_declaim_switch_roles);
      sKeys.put("layout/dialog_declaim_timer_setting_0", com.caldalia.reader.R.layout.dialog_declaim_timer_setting);
      sKeys.put("layout/dialog_declaim_trial_bg_0", com.caldalia.reader.R.layout.dialog_declaim_trial_bg);
      sKeys.put("layout/dialog_declaim_view_0", com.caldalia.reader.R.layout.dialog_declaim_view);
      sKeys.put("layout/dialog_down_tbs_progress_0", com.caldalia.reader.R.layout.dialog_down_tbs_progress);
      sKeys.put("layout/dialog_favorite_toggle_view_0", com.caldalia.reader.R.layout.dialog_favorite_toggle_view);
      sKeys.put("layout/dialog_file_operation_0", com.caldalia.reader.R.layout.dialog_file_operation);
      sKeys.put("layout/dialog_file_operation7_0", com.caldalia.reader.R.layout.dialog_file_operation7);
      sKeys.put("layout/dialog_file_rename7_0", com.caldalia.reader.R.layout.dialog_file_rename7);
      sKeys.put("layout/dialog_input_password3_0", com.caldalia.reader.R.layout.dialog_input_password3);
      sKeys.put("layout/dialog_insert_blank_0", com.caldalia.reader.R.layout.dialog_insert_blank);
      sKeys.put("layout/dialog_login_invite_0", com.caldalia.reader.R.layout.dialog_login_invite);
      sKeys.put("layout/dialog_long_drag_sort_0", com.caldalia.reader.R.layout.dialog_long_drag_sort);
      sKeys.put("layout/dialog_pdf_convert_group_0", com.caldalia.reader.R.layout.dialog_pdf_convert_group);
      sKeys.put("layout/dialog_pdf_tool_0", com.caldalia.reader.R.layout.dialog_pdf_tool);
      sKeys.put("layout/dialog_select_convert_0", com.caldalia.reader.R.layout.dialog_select_convert);
      sKeys.put("layout/dialog_select_image_0", com.caldalia.reader.R.layout.dialog_select_image);
      sKeys.put("layout/dialog_select_insert_0", com.caldalia.reader.R.layout.dialog_select_insert);
      sKeys.put("layout/dialog_select_pay_way_0", com.caldalia.reader.R.layout.dialog_select_pay_way);
      sKeys.put("layout/dialog_select_photo_0", com.caldalia.reader.R.layout.dialog_select_photo);
      sKeys.put("layout/dialog_select_sync_way_0", com.caldalia.reader.R.layout.dialog_select_sync_way);
      sKeys.put("layout/dialog_shape_stying_view_0", com.caldalia.reader.R.layout.dialog_shape_stying_view);
      sKeys.put("layout/dialog_share_link_0", com.caldalia.reader.R.layout.dialog_share_link);
      sKeys.put("layout/dialog_share_url_deadline_0", com.caldalia.reader.R.layout.dialog_share_url_deadline);
      sKeys.put("layout/dialog_share_url_pwd_0", com.caldalia.reader.R.layout.dialog_share_url_pwd);
      sKeys.put("layout/dialog_share_url_select_0", com.caldalia.reader.R.layout.dialog_share_url_select);
      sKeys.put("layout/dialog_stamp_create_text_0", com.caldalia.reader.R.layout.dialog_stamp_create_text);
      sKeys.put("layout/dialog_stamp_select_create_0", com.caldalia.reader.R.layout.dialog_stamp_select_create);
      sKeys.put("layout/dialog_stamp_select_style_0", com.caldalia.reader.R.layout.dialog_stamp_select_style);
      sKeys.put("layout/dialog_text_view_setting_0", com.caldalia.reader.R.layout.dialog_text_view_setting);
      sKeys.put("layout/dialog_tip3_0", com.caldalia.reader.R.layout.dialog_tip3);
      sKeys.put("layout/dialog_tip4_0", com.caldalia.reader.R.layout.dialog_tip4);
      sKeys.put("layout/dialog_tip5_0", com.caldalia.reader.R.layout.dialog_tip5);
      sKeys.put("layout/dialog_view_menu_new_0", com.caldalia.reader.R.layout.dialog_view_menu_new);
      sKeys.put("layout/dialog_view_setting_new_0", com.caldalia.reader.R.layout.dialog_view_setting_new);
      sKeys.put("layout/fragment_apply_0", com.caldalia.reader.R.layout.fragment_apply);
      sKeys.put("layout/fragment_apply2_0", com.caldalia.reader.R.layout.fragment_apply2);
      sKeys.put("layout/fragment_apply8_0", com.caldalia.reader.R.layout.fragment_apply8);
      sKeys.put("layout/fragment_base_pager_0", com.caldalia.reader.R.layout.fragment_base_pager);
      sKeys.put("layout/fragment_camera_0", com.caldalia.reader.R.layout.fragment_camera);
      sKeys.put("layout/fragment_email_login_0", com.caldalia.reader.R.layout.fragment_email_login);
      sKeys.put("layout/fragment_file_0", com.caldalia.reader.R.layout.fragment_file);
      sKeys.put("layout/fragment_file_group_0", com.caldalia.reader.R.layout.fragment_file_group);
      sKeys.put("layout/fragment_file_group7_0", com.caldalia.reader.R.layout.fragment_file_group7);
      sKeys.put("layout/fragment_forgot_pwd_0", com.caldalia.reader.R.layout.fragment_forgot_pwd);
      sKeys.put("layout/fragment_image_proc_0", com.caldalia.reader.R.layout.fragment_image_proc);
      sKeys.put("layout/fragment_me_0", com.caldalia.reader.R.layout.fragment_me);
      sKeys.put("layout/fragment_me7_0", com.caldalia.reader.R.layout.fragment_me7);
      sKeys.put("layout/fragment_pdf_bookmark_0", com.caldalia.reader.R.layout.fragment_pdf_bookmark);
      sKeys.put("layout/fragment_pdf_catalogue_0", com.caldalia.reader.R.layout.fragment_pdf_catalogue);
      sKeys.put("layout/fragment_pdf_outline_0", com.caldalia.reader.R.layout.fragment_pdf_outline);
      sKeys.put("layout/fragment_pdf_outline7_0", com.caldalia.reader.R.layout.fragment_pdf_outline7);
      sKeys.put("layout/fragment_phone_code_0", com.caldalia.reader.R.layout.fragment_phone_code);
      sKeys.put("layout/fragment_phone_login_0", com.caldalia.reader.R.layout.fragment_phone_login);
      sKeys.put("layout/fragment_recently_0", com.caldalia.reader.R.layout.fragment_recently);
      sKeys.put("layout/fragment_recently7_0", com.caldalia.reader.R.layout.fragment_recently7);
      sKeys.put("layout/fragment_register_act_0", com.caldalia.reader.R.layout.fragment_register_act);
      sKeys.put("layout/fragment_reset_pwd_0", com.caldalia.reader.R.layout.fragment_reset_pwd);
      sKeys.put("layout/fragment_sample_0", com.caldalia.reader.R.layout.fragment_sample);
      sKeys.put("layout/fragment_select_login_0", com.caldalia.reader.R.layout.fragment_select_login);
      sKeys.put("layout/fragment_transport_0", com.caldalia.reader.R.layout.fragment_transport);
      sKeys.put("layout/item_me_group_0", com.caldalia.reader.R.layout.item_me_group);
      sKeys.put("layout/item_setting_group_0", com.caldalia.reader.R.layout.item_setting_group);
      sKeys.put("layout/layout_toolbar_0", com.caldalia.reader.R.layout.layout_toolbar);
      sKeys.put("layout/popu_more_pdf5_0", com.caldalia.reader.R.layout.popu_more_pdf5);
      sKeys.put("layout/popu_pdf_more_menu_0", com.caldalia.reader.R.layout.popu_pdf_more_menu);
      sKeys.put("layout/recyclerview_image_filter_0", com.caldalia.reader.R.layout.recyclerview_image_filter);
      sKeys.put("layout/viewmodel_null_binding_0", com.caldalia.reader.R.layout.viewmodel_null_binding);
      // Last of the 157 keys. A repeated key would replace the earlier value, so a duplicated tag
      // string would map to whichever layout was put later.
      sKeys.put("layout/viewpager_image_proc_0", com.caldalia.reader.R.layout.viewpager_image_proc);
    }
  }
}
