package com.caldalia.reader;

/**
 * 资源ID，资源文件索引 id
 */
public final class R {

    private R() {
    }

    public static final class anim {

        public static int cyc = 0x7f010018;
        public static int dialog_enter_from_bottom = 0x7f01001f;
        public static int dialog_exit_to_bottom = 0x7f010020;

        public static int rotate_searching = 0x7f010041;
        public static int translate_checkbox_shake = 0x7f010042;

        private anim() {
        }
    }

    public static final class array {

        public static int autosize_text_sizes = 0x7f030000;

        private array() {
        }
    }

    public static final class attr {

        public static int backColor = 0x7f04004a;
        public static int backWidth = 0x7f04004b;
        public static int civ_border_color = 0x7f0400f0;
        public static int civ_border_overlay = 0x7f0400f1;
        public static int civ_border_width = 0x7f0400f2;
        public static int civ_fill_color = 0x7f0400f3;
        public static int onLoadMoreCommand = 0x7f040350;
        public static int onRefreshCommand = 0x7f040357;
        public static int progColor = 0x7f040392;
        public static int progFirstColor = 0x7f040393;
        public static int progStartColor = 0x7f040394;
        public static int progWidth = 0x7f040395;
        public static int progress = 0x7f040396;
        public static int rv_alpha = 0x7f0403c4;
        public static int rv_centered = 0x7f0403c5;
        public static int rv_color = 0x7f0403c6;
        public static int rv_framerate = 0x7f0403c7;
        public static int rv_rippleDuration = 0x7f0403c8;
        public static int rv_ripplePadding = 0x7f0403c9;
        public static int rv_type = 0x7f0403ca;
        public static int rv_zoom = 0x7f0403cb;
        public static int rv_zoomDuration = 0x7f0403cc;
        public static int rv_zoomScale = 0x7f0403cd;
        public static int tr_bottomView = 0x7f0404dd;
        public static int tr_bottom_height = 0x7f0404de;
        public static int tr_enable_loadmore = 0x7f0404df;
        public static int tr_head_height = 0x7f0404e0;
        public static int tr_headerView = 0x7f0404e1;
        public static int tr_overscroll_height = 0x7f0404e2;
        public static int tr_pureScrollMode_on = 0x7f0404e3;
        public static int tr_show_overlay_refreshview = 0x7f0404e4;
        public static int tr_wave_height = 0x7f0404e5;

        private attr() {
        }
    }

    public static final class color {

        public static int accent = 0x7f060020;
        public static int accent_dark = 0x7f060021;

        public static int background = 0x7f060026;
        public static int backgroundGray = 0x7f060027;
        public static int background_dark = 0x7f060028;


        public static int black = 0x7f06002d;
        public static int blue = 0x7f06002e;
        public static int colorAccent = 0x7f06003c;
        public static int colorPrimary = 0x7f06003d;
        public static int colorPrimaryDark = 0x7f06003e;


        public static int lightGray = 0x7f060074;
        public static int lightGray2 = 0x7f060075;
        public static int lightGreen = 0x7f060076;
        public static int lightRed = 0x7f060077;

        public static int openMemberNavColor = 0x7f0600d1;
        public static int openMemberNavColor2 = 0x7f0600d2;
        public static int openMemberStatuColor = 0x7f0600d3;
        public static int orange = 0x7f0600d4;
        public static int orange2 = 0x7f0600d5;
        public static int primary = 0x7f0600df;
        public static int primary_dark = 0x7f0600e0;

        public static int red = 0x7f060115;
        public static int ripple = 0x7f060116;

        public static int text1 = 0x7f06012a;
        public static int text2 = 0x7f06012b;
        public static int textColor = 0x7f06012c;
        public static int textColorHint = 0x7f06012d;
        public static int textColorVice = 0x7f06012e;
        public static int textHint = 0x7f06012f;
        public static int trailMemberColor1 = 0x7f060135;
        public static int trailMemberColor2 = 0x7f060136;

        public static int transparency = 0x7f060137;

        public static int viewLineColor = 0x7f060138;
        public static int white = 0x7f06013a;
        public static int windowBackground = 0x7f06013b;

        private color() {
        }
    }

    public static final class dimen {

        public static int login_button_height = 0x7f0700a7;
        public static int login_left_margin = 0x7f0700a8;
        public static int login_right_margin = 0x7f0700a9;
        public static int me_left_margin = 0x7f0700d6;
        public static int me_right_margin = 0x7f0700d7;

        private dimen() {
        }
    }

    public static final class drawable {

        public static int border_pencil_bg = 0x7f080057;
        public static int border_red_roval_sign = 0x7f080058;
        public static int bottomsheet_covert_bg = 0x7f080059;
        public static int bottomsheet_covert_bg2 = 0x7f08005a;
        public static int bottomsheet_covert_bg3 = 0x7f08005b;
        public static int bottomsheet_covert_bg4 = 0x7f08005c;
        public static int edittext_cursor = 0x7f080078;
        public static int goback_declaim_bg = 0x7f080079;
        public static int ic_arrow_down = 0x7f08007c;
        public static int ic_back = 0x7f08007d;
        public static int ic_checkbox = 0x7f08007f;
        public static int ic_checkbox_bg = 0x7f080080;
        public static int layer_back = 0x7f08008a;
        public static int layer_shape1 = 0x7f08008b;
        public static int login_clear_input = 0x7f08008c;
        public static int me_card_bg1 = 0x7f080098;
        public static int me_card_bg2 = 0x7f080099;
        public static int open_member_button_bg_gradient = 0x7f0800b1;
        public static int open_member_item_bg_gradient = 0x7f0800b2;
        public static int open_member_item_bottom = 0x7f0800b3;
        public static int open_member_item_top = 0x7f0800b4;
        public static int open_member_pay_bg = 0x7f0800b5;
        public static int open_member_reverse_triangle = 0x7f0800b6;
        public static int placeholder = 0x7f0800b7;
        public static int progressbar_h1 = 0x7f0800b8;
        public static int progressbar_h2 = 0x7f0800b9;
        public static int progressbar_h_shape1 = 0x7f0800ba;
        public static int progressbar_h_shape2 = 0x7f0800bb;

        public static int recently_member_bg8 = 0x7f0800fa;
        public static int ripple_btn_img_select = 0x7f0800fb;

        public static int round1 = 0x7f0800fd;
        public static int round2 = 0x7f0800fe;
        public static int rounded_corner_6 = 0x7f0800ff;
        public static int scanner_btn = 0x7f080100;
        public static int seekbar_bg = 0x7f080102;
        public static int seekbar_bg2 = 0x7f080103;
        public static int seekbar_declaim_bg = 0x7f080104;
        public static int seekbar_declaim_thumb = 0x7f080105;
        public static int seekbar_thumb = 0x7f080106;
        public static int seekbar_thumb2 = 0x7f080107;
        public static int select_time_mask = 0x7f080108;
        public static int selector_checkbox_bg = 0x7f080109;
        public static int shadow_top = 0x7f08010a;
        public static int shape_banner = 0x7f08010b;
        public static int shape_corner = 0x7f08010c;
        public static int shape_corner2 = 0x7f08010d;
        public static int tab_background = 0x7f08010e;
        public static int tab_background_line = 0x7f08010f;
        public static int trial_pay_card_bg = 0x7f080115;
        public static int trial_pay_card_bg2 = 0x7f080116;

        private drawable() {
        }
    }

    public static final class id {

        public static int AppBarLayout = 0x7f090001;
        public static int CollapsingToolbarLayout = 0x7f09000a;
        public static int CoordinatorLayout = 0x7f09000b;
        public static int ImageView = 0x7f09000f;
        public static int LinearLayout = 0x7f090013;
        public static int NestedScrollView = 0x7f090016;
        public static int RecyclerView = 0x7f090019;
        public static int SwipeRecyclerView = 0x7f090020;
        public static int SwipeRefresh = 0x7f090021;
        public static int Toolbar = 0x7f090024;
        public static int a4 = 0x7f090026;
        public static int about = 0x7f090027;
        public static int aboutGroup = 0x7f090028;
        public static int action_emailLoginFragment_to_forgotPsdFragment = 0x7f09005a;
        public static int action_emailLoginFragment_to_registerActFragment = 0x7f09005b;
        public static int action_forgotPsdFragment_to_phoneCodeFragment = 0x7f09005c;
        public static int action_phoneCodeFragment_to_resetPsdFragment = 0x7f090063;
        public static int action_phoneLoginFragment_to_phoneCodeFragment = 0x7f090064;
        public static int action_selectLoginFragment_to_emailLoginFragment = 0x7f090065;
        public static int action_selectLoginFragment_to_phoneLoginFragment = 0x7f090066;
        public static int add = 0x7f09006a;
        public static int addBookmark = 0x7f09006b;
        public static int addBookmarkImg = 0x7f09006c;
        public static int addGroup = 0x7f09006d;
        public static int addPdf = 0x7f09006e;
        public static int addPwd = 0x7f09006f;
        public static int addPwdGroup = 0x7f090070;
        public static int addStamp = 0x7f090071;
        public static int addStar = 0x7f090072;
        public static int addStarLine = 0x7f090073;
        public static int add_file = 0x7f090074;
        public static int address = 0x7f090075;
        public static int agree_cancel = 0x7f090076;
        public static int agree_content = 0x7f090077;
        public static int agree_group = 0x7f090078;
        public static int agree_sure = 0x7f090079;
        public static int agree_title = 0x7f09007a;

        public static int agreement = 0x7f09007b;
        public static int agreementGroup = 0x7f09007c;
        public static int agreementLabel = 0x7f09007d;
        public static int alipayGroup = 0x7f090080;
        public static int alipayTitle = 0x7f090081;
        public static int all = 0x7f090082;
        public static int allImage = 0x7f090083;
        public static int allSelect = 0x7f090084;
        public static int allSum = 0x7f090086;
        public static int all_select = 0x7f090087;
        public static int alpha = 0x7f090088;
        public static int annotGroup = 0x7f09008d;
        public static int annotSelect = 0x7f09008e;
        public static int annotation_group = 0x7f09008f;
        public static int ascending_date_down = 0x7f090095;
        public static int ascending_date_up = 0x7f090096;
        public static int ascending_name_down = 0x7f090097;
        public static int ascending_name_up = 0x7f090098;
        public static int ascending_size_down = 0x7f090099;
        public static int ascending_size_up = 0x7f09009a;
        public static int auth_group = 0x7f09009d;
        public static int auto = 0x7f09009e;
        public static int autoCrop = 0x7f0900a2;
        public static int autoCropSelect = 0x7f0900a3;
        public static int autoPager = 0x7f0900a4;
        public static int autoReadGroup = 0x7f0900a5;
        public static int autoReadSetting = 0x7f0900a6;
        public static int auto_read_setting = 0x7f0900a7;
        public static int auto_reading = 0x7f0900a8;
        public static int average = 0x7f0900a9;
        public static int averageGroup = 0x7f0900aa;

        public static int average_add = 0x7f0900ab;
        public static int average_group = 0x7f0900ac;
        public static int average_num = 0x7f0900ad;
        public static int average_select = 0x7f0900ae;
        public static int average_sub = 0x7f0900af;
        public static int average_tick = 0x7f0900b0;
        public static int awaken = 0x7f0900b1;

        public static int bColor1 = 0x7f0900b2;
        public static int bColor2 = 0x7f0900b3;
        public static int bColor3 = 0x7f0900b4;
        public static int bColor4 = 0x7f0900b5;
        public static int bColor5 = 0x7f0900b6;
        public static int bColor6 = 0x7f0900b7;
        public static int bColor7 = 0x7f0900b8;
        public static int back = 0x7f0900b9;
        public static int back1 = 0x7f0900ba;
        public static int back2 = 0x7f0900bb;
        public static int backGroup = 0x7f0900bc;
        public static int backIcon = 0x7f0900bd;
        public static int background = 0x7f0900be;
        public static int banner = 0x7f0900bf;
        public static int banner_group = 0x7f0900c0;
        public static int bar = 0x7f0900c1;
        public static int bg1 = 0x7f0900c8;
        public static int bg2 = 0x7f0900c9;
        public static int bg3 = 0x7f0900ca;
        public static int bg4 = 0x7f0900cb;
        public static int bg5 = 0x7f0900cc;
        public static int bgGroup1 = 0x7f0900cd;
        public static int bgGroup2 = 0x7f0900ce;
        public static int bgGroup3 = 0x7f0900cf;
        public static int bgGroup4 = 0x7f0900d0;
        public static int bgGroup5 = 0x7f0900d1;
        public static int bgSelect1 = 0x7f0900d2;
        public static int bgSelect2 = 0x7f0900d3;
        public static int bgSelect3 = 0x7f0900d4;
        public static int bgSelect4 = 0x7f0900d5;
        public static int blank = 0x7f0900d6;
        public static int blank_parent = 0x7f0900d7;
        public static int blank_select = 0x7f0900d8;

        public static int book = 0x7f0900db;
        public static int bookIcon = 0x7f0900dc;
        public static int bookmark = 0x7f0900dd;
        public static int bookmarkImg = 0x7f0900de;
        public static int bookmarkTxt = 0x7f0900df;
        public static int bottom = 0x7f0900e0;
        public static int bottomGroup = 0x7f0900e1;
        public static int bottomHeight = 0x7f0900e2;
        public static int bottomLine = 0x7f0900e3;
        public static int bottomOperation1 = 0x7f0900e4;
        public static int bottomOperation2 = 0x7f0900e5;

        public static int bottomSpace = 0x7f0900e7;
        public static int bottom_group = 0x7f0900e8;
        public static int bottom_height = 0x7f0900e9;

        public static int bottom_nav = 0x7f0900ec;
        public static int bottoomGroup = 0x7f0900ed;
        public static int boxChoose = 0x7f0900f2;
        public static int boxChooseBg = 0x7f0900f3;
        public static int breakLine = 0x7f0900f4;
        public static int breaklineColor = 0x7f0900f5;
        public static int breaklineColor1 = 0x7f0900f6;
        public static int breaklineColor2 = 0x7f0900f7;
        public static int breaklineColor3 = 0x7f0900f8;
        public static int breaklineDialog = 0x7f0900f9;
        public static int breaklineGroup = 0x7f0900fa;
        public static int breaklineGroup2 = 0x7f0900fb;
        public static int breaklineImg = 0x7f0900fc;
        public static int breaklineTriangle = 0x7f0900fd;
        public static int bth_group = 0x7f0900fe;
        public static int btn = 0x7f0900ff;

        public static int bubbleLayout = 0x7f090105;
        public static int button1 = 0x7f090106;
        public static int button2 = 0x7f090107;
        public static int button3 = 0x7f090108;
        public static int c1g = 0x7f09010a;

        public static int c1g1 = 0x7f09010b;
        public static int c1g2 = 0x7f09010c;
        public static int c1g3 = 0x7f09010d;
        public static int c2g = 0x7f09010e;
        public static int c2g1 = 0x7f09010f;
        public static int c2g2 = 0x7f090110;
        public static int c2g3 = 0x7f090111;
        public static int c3g = 0x7f090112;
        public static int c3g1 = 0x7f090113;
        public static int c3g2 = 0x7f090114;
        public static int c3g3 = 0x7f090115;
        public static int c4g = 0x7f090116;
        public static int c4g1 = 0x7f090117;
        public static int c4g2 = 0x7f090118;
        public static int c4g3 = 0x7f090119;
        public static int c5g = 0x7f09011a;
        public static int c5g1 = 0x7f09011b;
        public static int c5g2 = 0x7f09011c;
        public static int c5g3 = 0x7f09011d;
        public static int c6g = 0x7f09011e;
        public static int c6g1 = 0x7f09011f;
        public static int c6g2 = 0x7f090120;
        public static int c6g3 = 0x7f090121;
        public static int c7g = 0x7f090122;
        public static int c7g1 = 0x7f090123;

        public static int cad2pdf = 0x7f090125;
        public static int cadDwgGroup = 0x7f090126;
        public static int cadDxfGroup = 0x7f090127;

        public static int cancel = 0x7f090129;
        public static int cancel2 = 0x7f09012a;

        public static int card = 0x7f09012d;
        public static int card1 = 0x7f09012e;
        public static int card2 = 0x7f09012f;
        public static int cardGroup = 0x7f090130;
        public static int cardGroup1 = 0x7f090131;
        public static int cardGroup2 = 0x7f090132;
        public static int cardGroup3 = 0x7f090133;
        public static int cardGroup4 = 0x7f090134;
        public static int cardGroup5 = 0x7f090135;
        public static int cardGroup6 = 0x7f090136;
        public static int cardGroup7 = 0x7f090137;
        public static int cardView = 0x7f090138;
        public static int catalog = 0x7f09013a;

        public static int cc0 = 0x7f09013c;
        public static int ccl = 0x7f09013d;

        public static int centerButton = 0x7f09013f;

        public static int centerText = 0x7f090143;
        public static int cg0 = 0x7f090146;
        public static int cg1 = 0x7f090147;
        public static int cg2 = 0x7f090148;
        public static int cg3 = 0x7f090149;
        public static int cg4 = 0x7f09014a;
        public static int cg5 = 0x7f09014b;
        public static int cg6 = 0x7f09014c;
        public static int cg7 = 0x7f09014d;
        public static int change_group = 0x7f090151;
        public static int change_path = 0x7f090152;
        public static int check_1 = 0x7f090153;
        public static int check_2 = 0x7f090154;
        public static int check_3 = 0x7f090155;
        public static int check_4 = 0x7f090156;
        public static int check_5 = 0x7f090157;
        public static int checkp_1 = 0x7f09015b;
        public static int checkp_2 = 0x7f09015c;
        public static int checkp_3 = 0x7f09015d;
        public static int cl = 0x7f090165;
        public static int clear = 0x7f090166;
        public static int clearAll = 0x7f090167;
        public static int clearCode = 0x7f090168;
        public static int clearEmail = 0x7f090169;
        public static int clearFavorite = 0x7f09016a;
        public static int clearInput = 0x7f09016b;
        public static int clearPwd = 0x7f09016c;
        public static int clearRecently = 0x7f09016d;
        public static int clear_input_code = 0x7f09016e;
        public static int clear_input_phone = 0x7f09016f;
        public static int click1 = 0x7f090171;
        public static int click_login = 0x7f090172;
        public static int close = 0x7f090176;
        public static int closeDialog = 0x7f090177;
        public static int closeTip = 0x7f090178;
        public static int cloudCover = 0x7f09017a;
        public static int cloudStorage = 0x7f09017b;
        public static int cloudTime = 0x7f09017c;
        public static int code_group = 0x7f09017d;
        public static int code_line = 0x7f09017e;
        public static int colorGp1 = 0x7f090181;
        public static int colorGp2 = 0x7f090182;
        public static int colorSpace = 0x7f090183;
        public static int colorTip = 0x7f090184;
        public static int complete = 0x7f090186;
        public static int completeCrop = 0x7f090187;
        public static int completeFilter = 0x7f090188;
        public static int completeSelect = 0x7f090189;
        public static int completeStamp = 0x7f09018a;
        public static int completeText = 0x7f09018b;
        public static int compress = 0x7f09018c;
        public static int compressGroup = 0x7f09018d;
        public static int compressText = 0x7f09018e;
        public static int compressTip = 0x7f09018f;
        public static int compress_group = 0x7f090190;

        public static int computer_img = 0x7f090191;

        public static int confirm_download = 0x7f090193;

        public static int connect = 0x7f090194;

        public static int connect1 = 0x7f090195;
        public static int connect2 = 0x7f090196;
        public static int connect3 = 0x7f090197;
        public static int connect4 = 0x7f090198;
        public static int connect_group = 0x7f090199;
        public static int contact = 0x7f09019b;

        public static int content = 0x7f09019d;
        public static int content1 = 0x7f09019e;
        public static int content2 = 0x7f09019f;
        public static int contentCenter = 0x7f0901a0;
        public static int contentCenter2 = 0x7f0901a1;
        public static int contentUp = 0x7f0901a3;
        public static int contentUp2 = 0x7f0901a4;
        public static int content_line = 0x7f0901a5;
        public static int continuousPage = 0x7f0901a7;
        public static int convert = 0x7f0901a9;
        public static int convertGroup1 = 0x7f0901aa;
        public static int convertGroup2 = 0x7f0901ab;
        public static int convertIcon = 0x7f0901ac;
        public static int convertPdf = 0x7f0901ad;
        public static int convertText = 0x7f0901ae;
        public static int convert_cad = 0x7f0901af;
        public static int convert_group = 0x7f0901b0;
        public static int convert_image = 0x7f0901b1;
        public static int cooperation = 0x7f0901b2;
        public static int copy = 0x7f0901b4;
        public static int copy_group = 0x7f0901b5;
        public static int cornerMark = 0x7f0901b6;

        public static int cover = 0x7f0901b9;
        public static int coverGroup = 0x7f0901ba;
        public static int creat = 0x7f0901bb;
        public static int crop = 0x7f0901bc;
        public static int cropBg = 0x7f0901bd;
        public static int cropCancel = 0x7f0901be;
        public static int cropImageView = 0x7f0901bf;
        public static int cropModeGroup = 0x7f0901c0;
        public static int cropOperation = 0x7f0901c1;
        public static int cropView = 0x7f0901c2;
        public static int cs0 = 0x7f0901c9;
        public static int cs1 = 0x7f0901ca;
        public static int cs2 = 0x7f0901cb;
        public static int cs3 = 0x7f0901cc;
        public static int cs4 = 0x7f0901cd;
        public static int cs5 = 0x7f0901ce;
        public static int cs6 = 0x7f0901cf;
        public static int cs7 = 0x7f0901d0;
        public static int cus_name = 0x7f0901d2;
        public static int cus_num_end = 0x7f0901d3;
        public static int cus_num_start = 0x7f0901d4;
        public static int cus_operation = 0x7f0901d5;
        public static int customBgGroup = 0x7f0901d7;
        public static int customGroup = 0x7f0901d8;
        public static int customRecycler = 0x7f0901da;
        public static int customStrokeGroup = 0x7f0901db;
        public static int custom_group = 0x7f0901dc;
        public static int custom_select = 0x7f0901dd;
        public static int custom_tick = 0x7f0901de;
        public static int customer = 0x7f0901e2;

        public static int d_space = 0x7f0901e5;
        public static int date = 0x7f0901e7;
        public static int dateDown = 0x7f0901e8;
        public static int dateGroup = 0x7f0901e9;
        public static int dateLine = 0x7f0901ea;
        public static int dateSelect = 0x7f0901eb;
        public static int dateSort = 0x7f0901ec;
        public static int dateSwitch = 0x7f0901ed;
        public static int date_group = 0x7f0901ee;
        public static int dcExit = 0x7f0901f0;
        public static int dcIntonation = 0x7f0901f1;
        public static int dcPause = 0x7f0901f2;
        public static int dcPauseImg = 0x7f0901f3;
        public static int dcPauseTxt = 0x7f0901f4;
        public static int dcRole = 0x7f0901f5;
        public static int dcSet = 0x7f0901f6;
        public static int dcSetView = 0x7f0901f7;
        public static int dcSettingGroup = 0x7f0901f8;
        public static int dcSpeed = 0x7f0901f9;
        public static int dcTimer = 0x7f0901fa;
        public static int dc_exit = 0x7f0901fb;
        public static int dc_intonation = 0x7f0901fc;
        public static int dc_location = 0x7f0901fd;
        public static int dc_location_txt = 0x7f0901fe;
        public static int dc_pause = 0x7f0901ff;
        public static int dc_pause_img = 0x7f090200;
        public static int dc_pause_txt = 0x7f090201;
        public static int dc_role = 0x7f090202;
        public static int dc_set = 0x7f090203;
        public static int dc_space2 = 0x7f090204;
        public static int dc_speed = 0x7f090205;
        public static int dc_timer = 0x7f090206;
        public static int deadline = 0x7f090207;

        public static int declaim = 0x7f09020a;
        public static int declaim_group = 0x7f09020b;

        public static int decrypt_group = 0x7f09020d;
        public static int delete = 0x7f09020f;
        public static int deleteLine = 0x7f090210;
        public static int deleteNow = 0x7f090211;
        public static int deletePwd = 0x7f090212;
        public static int deleteStamp = 0x7f090213;
        public static int delete_group = 0x7f090214;
        public static int delete_group4 = 0x7f090215;
        public static int deleted_group = 0x7f090216;

        public static int doc = 0x7f090226;
        public static int doc_name = 0x7f090227;
        public static int document_group = 0x7f090228;
        public static int docx = 0x7f090229;
        public static int dot = 0x7f09022a;

        public static int dot1 = 0x7f09022b;
        public static int dot2 = 0x7f09022c;
        public static int dot3 = 0x7f09022d;
        public static int dot4 = 0x7f09022e;
        public static int dot5 = 0x7f09022f;
        public static int doubleRipple = 0x7f090230;
        public static int downText = 0x7f090231;
        public static int download_text = 0x7f090232;
        public static int download_text2 = 0x7f090233;
        public static int drag = 0x7f090234;
        public static int draggableTreeView = 0x7f09023d;
        public static int dwg = 0x7f090241;
        public static int dxf = 0x7f090242;
        public static int each_page = 0x7f090243;
        public static int economyMoney = 0x7f090248;
        public static int edit = 0x7f090249;
        public static int editGroup = 0x7f09024a;
        public static int editImage = 0x7f09024b;
        public static int editStamp = 0x7f09024c;
        public static int edit_group = 0x7f09024d;
        public static int electronic_invoice = 0x7f090250;
        public static int emailLogin = 0x7f090251;
        public static int emailLoginFragment = 0x7f090252;
        public static int emptyGroup = 0x7f090253;
        public static int emptyIcon = 0x7f090254;
        public static int emptySubTitle = 0x7f090255;
        public static int emptyTitle = 0x7f090256;
        public static int encryptGroup = 0x7f090257;
        public static int encryptSelect = 0x7f090258;
        public static int encrypt_group = 0x7f090259;
        public static int endNumber = 0x7f09025b;
        public static int eraser = 0x7f090260;
        public static int eraserColor = 0x7f090261;
        public static int eraserColor1 = 0x7f090262;
        public static int eraserColor2 = 0x7f090263;
        public static int eraserColor3 = 0x7f090264;
        public static int eraserDialog = 0x7f090265;
        public static int eraserGroup = 0x7f090266;
        public static int eraserGroup2 = 0x7f090267;
        public static int eraserImg = 0x7f090268;
        public static int eraserTriangle = 0x7f090269;
        public static int errorMsg = 0x7f09026a;
        public static int errorTip = 0x7f09026b;
        public static int errorTips = 0x7f09026c;
        public static int error_text = 0x7f09026d;
        public static int evaluation_group = 0x7f09026f;
        public static int evenPage = 0x7f090270;
        public static int evenPageSelect = 0x7f090271;
        public static int excel2pdf = 0x7f090272;
        public static int excelGroup = 0x7f090273;
        public static int exit_account = 0x7f090275;
        public static int explain = 0x7f090278;
        public static int export = 0x7f090279;
        public static int extract = 0x7f09027a;
        public static int extract_group = 0x7f09027b;
        public static int fail_group = 0x7f09027d;
        public static int fail_label = 0x7f09027e;
        public static int favorite = 0x7f090282;
        public static int favoriteLine = 0x7f090283;
        public static int file = 0x7f090284;
        public static int fileFormat = 0x7f090285;
        public static int fileName = 0x7f090286;
        public static int file_name = 0x7f090287;
        public static int filter = 0x7f09028f;
        public static int filterCancel = 0x7f090290;
        public static int filterOperation = 0x7f090291;
        public static int flashlight = 0x7f090298;
        public static int flashlightGroup = 0x7f090299;
        public static int flipBg = 0x7f09029b;
        public static int flipPage = 0x7f09029c;
        public static int flipPageSelect = 0x7f09029d;
        public static int flipView = 0x7f09029e;
        public static int flipWay = 0x7f09029f;
        public static int flipWayGroup = 0x7f0902a0;
        public static int fontGp2 = 0x7f0902a3;
        public static int fontIcon = 0x7f0902a4;
        public static int fontName = 0x7f0902a5;
        public static int fontSelect = 0x7f0902a6;
        public static int fontSpace = 0x7f0902a7;
        public static int foreverDayGroup = 0x7f0902a9;
        public static int foreverDaySelect = 0x7f0902aa;
        public static int foreverGroup = 0x7f0902ab;
        public static int foreverOriginal = 0x7f0902ac;
        public static int foreverPrice = 0x7f0902ad;
        public static int foreverSpecial = 0x7f0902ae;
        public static int foreverSymbol = 0x7f0902af;
        public static int foreverTitle = 0x7f0902b0;
        public static int forgotPsdFragment = 0x7f0902b1;
        public static int forgotPwd = 0x7f0902b2;
        public static int formatGroup = 0x7f0902b3;
        public static int fragmentContainerView = 0x7f0902b4;
        public static int fragment_container = 0x7f0902b5;
        public static int frame = 0x7f0902b7;

        public static int getCode = 0x7f0902ba;
        public static int getEmailCode = 0x7f0902bb;

        public static int gif = 0x7f0902be;

        public static int good = 0x7f0902c1;
        public static int goon = 0x7f0902c2;
        public static int gpuView = 0x7f0902c3;
        public static int gridGroup = 0x7f0902c6;
        public static int gridLine = 0x7f0902c7;
        public static int gridSelect = 0x7f0902c8;
        public static int group = 0x7f0902c9;
        public static int group1 = 0x7f0902ca;
        public static int group2 = 0x7f0902cb;
        public static int group3 = 0x7f0902cc;
        public static int group4 = 0x7f0902cd;
        public static int group5 = 0x7f0902ce;
        public static int h2_space = 0x7f0902d3;
        public static int h_space = 0x7f0902d4;
        public static int halfGroup = 0x7f0902d5;
        public static int halfOriginal = 0x7f0902d6;
        public static int halfPrice = 0x7f0902d7;
        public static int halfSpecial = 0x7f0902d8;
        public static int halfSymbol = 0x7f0902d9;
        public static int halfTitle = 0x7f0902da;
        public static int handCrop = 0x7f0902db;
        public static int handCropSelect = 0x7f0902dc;
        public static int haveRead = 0x7f0902dd;
        public static int hdv = 0x7f0902de;
        public static int hdv_button = 0x7f0902df;
        public static int hdv_text = 0x7f0902e0;
        public static int head = 0x7f0902e1;
        public static int head_group = 0x7f0902e2;
        public static int head_group_card = 0x7f0902e3;

        public static int headphone = 0x7f0902e5;
        public static int height = 0x7f0902e6;
        public static int height_select = 0x7f0902e7;
        public static int height_tick = 0x7f0902e8;
        public static int helpGroup = 0x7f0902e9;
        public static int hide = 0x7f0902ea;
        public static int hide_label = 0x7f0902eb;
        public static int highLine = 0x7f0902ed;
        public static int highSelect = 0x7f0902ee;
        public static int highText = 0x7f0902ef;
        public static int highlight = 0x7f0902f0;
        public static int highlightColor = 0x7f0902f1;
        public static int highlightColor1 = 0x7f0902f2;
        public static int highlightColor2 = 0x7f0902f3;
        public static int highlightColor3 = 0x7f0902f4;
        public static int highlightDialog = 0x7f0902f5;
        public static int highlightGroup = 0x7f0902f6;
        public static int highlightGroup2 = 0x7f0902f7;
        public static int highlightImg = 0x7f0902f8;
        public static int highlightTriangle = 0x7f0902f9;

        public static int horizontal = 0x7f0902fd;
        public static int hour = 0x7f0902ff;
        public static int ic0 = 0x7f090300;
        public static int ic1 = 0x7f090301;
        public static int ic2 = 0x7f090302;
        public static int ic3 = 0x7f090303;
        public static int ic4 = 0x7f090304;
        public static int ic5 = 0x7f090305;
        public static int ic6 = 0x7f090306;
        public static int ic7 = 0x7f090307;
        public static int icNone0 = 0x7f090308;
        public static int icg0 = 0x7f090309;
        public static int icg1 = 0x7f09030a;
        public static int icg2 = 0x7f09030b;
        public static int icg3 = 0x7f09030c;
        public static int icg4 = 0x7f09030d;
        public static int icg5 = 0x7f09030e;
        public static int icg6 = 0x7f09030f;
        public static int icg7 = 0x7f090310;
        public static int ico = 0x7f090311;
        public static int icon = 0x7f090312;

        public static int icon_next = 0x7f090314;

        public static int image = 0x7f090318;
        public static int imageCrop = 0x7f090319;
        public static int imageDetect = 0x7f09031a;
        public static int imageGroup = 0x7f09031b;
        public static int imageStamp = 0x7f09031c;
        public static int image_select = 0x7f09031d;
        public static int img = 0x7f09031e;
        public static int img2pdf = 0x7f09031f;
        public static int imgCard = 0x7f090320;
        public static int imgStampGroup = 0x7f090321;
        public static int img_copy = 0x7f090322;
        public static int img_delete = 0x7f090323;
        public static int img_more = 0x7f090324;
        public static int img_move = 0x7f090325;
        public static int img_operation = 0x7f090326;
        public static int img_remove = 0x7f090327;
        public static int img_share = 0x7f090328;
        public static int img_wx = 0x7f090329;
        public static int img_zfb = 0x7f09032a;
        public static int immediately_opened = 0x7f09032c;
        public static int inColorGroup = 0x7f090330;
        public static int inColorTip = 0x7f090331;
        public static int indent = 0x7f090333;
        public static int indicator = 0x7f090334;
        public static int info_group = 0x7f090337;
        public static int inputCode = 0x7f090338;
        public static int inputContent = 0x7f090339;
        public static int inputEmail = 0x7f09033a;
        public static int inputLine = 0x7f09033b;
        public static int inputNote = 0x7f09033c;
        public static int inputNull = 0x7f09033d;
        public static int inputOwnerPwd = 0x7f09033e;
        public static int inputPhone = 0x7f09033f;
        public static int inputPwd = 0x7f090340;
        public static int inputUserPwd = 0x7f090341;
        public static int input_cancel = 0x7f090342;
        public static int input_code = 0x7f090343;
        public static int input_code_group = 0x7f090344;
        public static int input_code_text = 0x7f090345;
        public static int input_error = 0x7f090346;
        public static int input_group = 0x7f090347;
        public static int input_line = 0x7f090348;
        public static int input_name = 0x7f090349;
        public static int input_not = 0x7f09034a;
        public static int input_phone = 0x7f09034b;
        public static int input_phone_group = 0x7f09034c;
        public static int input_sure = 0x7f09034d;
        public static int input_text = 0x7f09034e;
        public static int input_title = 0x7f09034f;
        public static int insert = 0x7f090350;

        public static int item1 = 0x7f090355;
        public static int item2 = 0x7f090356;
        public static int item3 = 0x7f090357;
        public static int item4 = 0x7f090358;
        public static int item_group = 0x7f090359;

        public static int itm1 = 0x7f09035b;
        public static int itm2 = 0x7f09035c;
        public static int itm3 = 0x7f09035d;
        public static int itm4 = 0x7f09035e;
        public static int itm5 = 0x7f09035f;
        public static int itm6 = 0x7f090360;
        public static int itm7 = 0x7f090361;
        public static int iv_back = 0x7f090366;
        public static int iv_right_icon = 0x7f09036b;
        public static int label = 0x7f09036e;
        public static int label_disconnect = 0x7f09036f;
        public static int label_group = 0x7f090370;
        public static int label_member = 0x7f090371;
        public static int lang_group = 0x7f090373;
        public static int last = 0x7f090374;
        public static int later_on = 0x7f090375;

        public static int leave = 0x7f090377;
        public static int leftButton = 0x7f090379;
        public static int left_label = 0x7f09037b;
        public static int line = 0x7f09037d;
        public static int line1 = 0x7f09037e;
        public static int line2 = 0x7f09037f;
        public static int line3 = 0x7f090380;
        public static int line4 = 0x7f090381;
        public static int line5 = 0x7f090382;
        public static int lineCode = 0x7f090383;
        public static int lineEmail = 0x7f090384;
        public static int linePwd = 0x7f090385;
        public static int linearFilter = 0x7f090387;
        public static int link = 0x7f090389;
        public static int listGroup = 0x7f09038a;
        public static int listLine = 0x7f09038b;
        public static int listSelect = 0x7f09038d;
        public static int list_group = 0x7f09038e;
        public static int list_group2 = 0x7f09038f;
        public static int list_group_card = 0x7f090390;
        public static int list_img = 0x7f090391;
        public static int list_num = 0x7f090393;
        public static int load_group = 0x7f090396;
        public static int load_img = 0x7f090397;
        public static int load_limited_size_bitmap_job = 0x7f090398;
        public static int load_txt = 0x7f09039d;
        public static int loadingGroup = 0x7f09039f;
        public static int loadingImage = 0x7f0903a0;
        public static int loading_group = 0x7f0903a1;
        public static int loading_img = 0x7f0903a2;
        public static int loading_page = 0x7f0903a3;
        public static int loading_page_text = 0x7f0903a4;

        public static int loading_txt = 0x7f0903a7;
        public static int localCover = 0x7f0903a9;
        public static int localTime = 0x7f0903aa;
        public static int location = 0x7f0903ac;
        public static int locationPage = 0x7f0903ad;
        public static int lod = 0x7f0903ae;
        public static int login = 0x7f0903af;
        public static int loginMark = 0x7f0903b0;
        public static int logo = 0x7f0903b1;
        public static int logoCard = 0x7f0903b2;
        public static int logout = 0x7f0903b3;
        public static int logoutAct = 0x7f0903b4;
        public static int long_image = 0x7f0903b5;
        public static int low = 0x7f0903b6;
        public static int lowSelect = 0x7f0903b7;
        public static int lowText = 0x7f0903b8;
        public static int low_select = 0x7f0903b9;
        public static int low_tick = 0x7f0903ba;
        public static int lsGroup1 = 0x7f0903bb;
        public static int lsGroup2 = 0x7f0903bc;
        public static int lsGroup3 = 0x7f0903bd;
        public static int lsGroup4 = 0x7f0903be;

        public static int magic_indicator = 0x7f0903c0;

        public static int mainTitle = 0x7f0903c2;
        public static int mark = 0x7f0903c3;
        public static int mark1 = 0x7f0903c4;
        public static int mark2 = 0x7f0903c5;
        public static int mark3 = 0x7f0903c6;
        public static int markBookIcon = 0x7f0903c7;
        public static int markpenColor = 0x7f0903c8;
        public static int markpenColor1 = 0x7f0903c9;
        public static int markpenColor2 = 0x7f0903ca;
        public static int markpenColor3 = 0x7f0903cb;
        public static int markpenDialog = 0x7f0903cc;
        public static int markpenGroup = 0x7f0903cd;
        public static int markpenGroup2 = 0x7f0903ce;
        public static int markpenImg = 0x7f0903cf;
        public static int markpenTriangle = 0x7f0903d0;

        public static int mdSelect1 = 0x7f0903e7;
        public static int mdSelect2 = 0x7f0903e8;
        public static int mdSelect3 = 0x7f0903e9;
        public static int mdSelect4 = 0x7f0903ea;
        public static int me_img = 0x7f0903eb;
        public static int me_label = 0x7f0903ec;
        public static int me_next = 0x7f0903ed;
        public static int member = 0x7f0903ef;
        public static int memberCard = 0x7f0903f0;
        public static int merge = 0x7f0903f1;
        public static int merge_group = 0x7f0903f2;

        public static int middle = 0x7f0903f5;
        public static int middleLine = 0x7f0903f6;
        public static int middleSelect = 0x7f0903f7;
        public static int middleText = 0x7f0903f8;
        public static int middle_select = 0x7f0903f9;
        public static int middle_tick = 0x7f0903fa;
        public static int minus = 0x7f0903fc;
        public static int minute = 0x7f0903fd;
        public static int model1 = 0x7f0903fe;
        public static int model2 = 0x7f0903ff;
        public static int model3 = 0x7f090400;
        public static int model4 = 0x7f090401;
        public static int modelAll = 0x7f090402;
        public static int modelGp1 = 0x7f090403;
        public static int modelGp2 = 0x7f090404;
        public static int modelGroup = 0x7f090405;
        public static int modelName = 0x7f090406;
        public static int modelPart = 0x7f090407;
        public static int modelSpace = 0x7f090408;
        public static int more = 0x7f090410;
        public static int moreGroup = 0x7f090411;
        public static int moreIcon = 0x7f090412;
        public static int morePrivileges = 0x7f090413;
        public static int move = 0x7f090415;
        public static int move_group = 0x7f090416;
        public static int myCloud = 0x7f090431;
        public static int myFiles = 0x7f090432;
        public static int myIphone = 0x7f090433;
        public static int myQQ = 0x7f090434;
        public static int myTrash = 0x7f090435;
        public static int myWechat = 0x7f090436;
        public static int name = 0x7f090437;
        public static int nameEdit = 0x7f090438;
        public static int nameFile = 0x7f090439;
        public static int nameGroup = 0x7f09043a;
        public static int nameLine = 0x7f09043b;
        public static int nameMember = 0x7f09043c;
        public static int nameNext = 0x7f09043d;
        public static int nameSelect = 0x7f09043e;
        public static int nameSort = 0x7f09043f;
        public static int nameText = 0x7f090440;
        public static int name_group = 0x7f090441;
        public static int nav = 0x7f090442;
        public static int navBar = 0x7f090443;
        public static int navGroup = 0x7f090444;
        public static int navHeight = 0x7f090445;
        public static int navLine = 0x7f090446;
        public static int nav_back = 0x7f090447;

        public static int nav_gather = 0x7f090449;
        public static int nav_group = 0x7f09044a;

        public static int nav_more = 0x7f09044c;
        public static int nav_operation = 0x7f09044d;
        public static int nav_search = 0x7f09044e;
        public static int nav_title = 0x7f09044f;
        public static int navigation_login_graph = 0x7f090455;
        public static int newBack = 0x7f090459;
        public static int newFolderGroup = 0x7f09045a;
        public static int newFolderLine = 0x7f09045b;
        public static int newSelects = 0x7f09045c;
        public static int newTip = 0x7f09045d;
        public static int new_group = 0x7f09045e;
        public static int next = 0x7f09045f;
        public static int nextPage = 0x7f090460;
        public static int night = 0x7f090461;
        public static int nightMode = 0x7f090462;
        public static int nightModeGroup = 0x7f090463;
        public static int noAnnotationGroup = 0x7f090464;
        public static int noCopyGroup = 0x7f090466;
        public static int noModifyGroup = 0x7f090469;
        public static int noPrintGroup = 0x7f09046a;
        public static int noteColor = 0x7f090473;
        public static int noteColor1 = 0x7f090474;
        public static int noteColor2 = 0x7f090475;
        public static int noteColor3 = 0x7f090476;
        public static int noteDialog = 0x7f090477;
        public static int noteGroup = 0x7f090478;
        public static int noteGroup2 = 0x7f090479;
        public static int noteImg = 0x7f09047a;
        public static int noteLogo = 0x7f09047b;
        public static int noteTriangle = 0x7f09047c;
        public static int nothing = 0x7f09047d;

        public static int nullText = 0x7f090481;
        public static int nullText2 = 0x7f090482;
        public static int nullText3 = 0x7f090483;
        public static int null_group = 0x7f090484;
        public static int num = 0x7f090485;
        public static int num_group = 0x7f090486;
        public static int office2pdf = 0x7f090488;
        public static int official_website = 0x7f090489;
        public static int oneDayGroup = 0x7f09048f;
        public static int oneDaySelect = 0x7f090490;
        public static int opacityGp1 = 0x7f090491;
        public static int opacityGp2 = 0x7f090492;
        public static int opacitySpace = 0x7f090493;
        public static int open = 0x7f090494;
        public static int openGroup = 0x7f090495;
        public static int openImmediately = 0x7f090496;
        public static int openSelect = 0x7f090497;
        public static int operation = 0x7f090498;
        public static int operationGroup = 0x7f090499;
        public static int operation_group = 0x7f09049a;
        public static int order = 0x7f09049b;
        public static int original = 0x7f09049c;
        public static int ownerPwdGroup = 0x7f0904a1;
        public static int packUp = 0x7f0904a2;
        public static int packup = 0x7f0904a4;
        public static int page = 0x7f0904a5;
        public static int pageGroup = 0x7f0904a6;
        public static int pageManagement = 0x7f0904a7;
        public static int pageNum = 0x7f0904a8;
        public static int pageNumGroup = 0x7f0904a9;
        public static int pageSum = 0x7f0904aa;
        public static int pageTurn = 0x7f0904ab;

        public static int page_add = 0x7f0904ac;
        public static int page_bg1 = 0x7f0904ad;
        public static int page_bg2 = 0x7f0904ae;
        public static int page_bg3 = 0x7f0904af;
        public static int page_bg4 = 0x7f0904b0;
        public static int page_bg5 = 0x7f0904b1;
        public static int page_bg6 = 0x7f0904b2;
        public static int page_bg7 = 0x7f0904b3;
        public static int page_bg8 = 0x7f0904b4;
        public static int page_bg9 = 0x7f0904b5;
        public static int page_group = 0x7f0904b6;
        public static int page_num = 0x7f0904b7;
        public static int page_num2 = 0x7f0904b8;
        public static int page_select = 0x7f0904b9;

        public static int page_sub = 0x7f0904ba;
        public static int page_tick = 0x7f0904bb;
        public static int page_txt1 = 0x7f0904bc;
        public static int page_txt2 = 0x7f0904bd;
        public static int page_txt3 = 0x7f0904be;
        public static int page_txt4 = 0x7f0904bf;
        public static int page_txt5 = 0x7f0904c0;
        public static int page_txt6 = 0x7f0904c1;
        public static int page_txt7 = 0x7f0904c2;
        public static int page_txt8 = 0x7f0904c3;
        public static int page_txt9 = 0x7f0904c4;
        public static int pagesetting = 0x7f0904c6;
        public static int parent = 0x7f0904c8;
        public static int parentGroup = 0x7f0904c9;
        public static int password = 0x7f0904cd;
        public static int pay = 0x7f0904d1;

        public static int payCard1 = 0x7f0904d2;
        public static int payCard11 = 0x7f0904d3;
        public static int payCard111 = 0x7f0904d4;
        public static int payCard2 = 0x7f0904d5;
        public static int payCard22 = 0x7f0904d6;
        public static int payCard222 = 0x7f0904d7;
        public static int payCard3 = 0x7f0904d8;
        public static int payCard33 = 0x7f0904d9;
        public static int payDescribe1 = 0x7f0904da;
        public static int payDescribe11 = 0x7f0904db;
        public static int payDescribe111 = 0x7f0904dc;
        public static int payDescribe2 = 0x7f0904dd;
        public static int payDescribe22 = 0x7f0904de;
        public static int payDescribe222 = 0x7f0904df;
        public static int payDescribe3 = 0x7f0904e0;
        public static int payDescribe33 = 0x7f0904e1;
        public static int payGroup = 0x7f0904e2;
        public static int payGroup1 = 0x7f0904e3;
        public static int payGroup11 = 0x7f0904e4;
        public static int payGroup111 = 0x7f0904e5;
        public static int payGroup2 = 0x7f0904e6;
        public static int payGroup22 = 0x7f0904e7;
        public static int payGroup222 = 0x7f0904e8;
        public static int payGroup3 = 0x7f0904e9;
        public static int payGroup33 = 0x7f0904ea;
        public static int payMember = 0x7f0904eb;
        public static int payPrice1 = 0x7f0904ec;
        public static int payPrice11 = 0x7f0904ed;

        public static int payPrice111 = 0x7f0904ee;
        public static int payPrice2 = 0x7f0904ef;
        public static int payPrice22 = 0x7f0904f0;
        public static int payPrice222 = 0x7f0904f1;
        public static int payPrice3 = 0x7f0904f2;
        public static int payPrice33 = 0x7f0904f3;
        public static int paySelectimg = 0x7f0904f4;
        public static int payTime1 = 0x7f0904f5;
        public static int payTime11 = 0x7f0904f6;
        public static int payTime111 = 0x7f0904f7;
        public static int payTime2 = 0x7f0904f8;
        public static int payTime22 = 0x7f0904f9;
        public static int payTime222 = 0x7f0904fa;
        public static int payTime3 = 0x7f0904fb;
        public static int payTime33 = 0x7f0904fc;
        public static int payWay = 0x7f0904fd;
        public static int payWayGroup = 0x7f0904fe;
        public static int pc = 0x7f0904ff;
        public static int pdf2cad = 0x7f090500;
        public static int pdf2cad2 = 0x7f090501;
        public static int pdf2excel = 0x7f090502;
        public static int pdf2img = 0x7f090503;
        public static int pdf2img2 = 0x7f090504;
        public static int pdf2ppt = 0x7f090505;
        public static int pdf2txt = 0x7f090506;
        public static int pdf2word = 0x7f090507;
        public static int pdfName = 0x7f090508;
        public static int pdfNameGroup = 0x7f090509;
        public static int pdfTip = 0x7f09050a;
        public static int pdfTipGroup = 0x7f09050b;
        public static int pdfView = 0x7f09050c;
        public static int pdfViewGroup = 0x7f09050d;
        public static int pdfViewParent = 0x7f09050e;
        public static int pdf_compress = 0x7f09050f;
        public static int pdf_decrypt = 0x7f090510;
        public static int pdf_encrypt = 0x7f090511;
        public static int pdf_extract = 0x7f090512;
        public static int pdf_group = 0x7f090513;
        public static int pdf_merge = 0x7f090514;
        public static int pdf_replace = 0x7f090515;
        public static int pdf_select = 0x7f090516;
        public static int pdf_split = 0x7f090517;
        public static int pencilColor = 0x7f090519;
        public static int pencilColor1 = 0x7f09051a;
        public static int pencilColor2 = 0x7f09051b;
        public static int pencilColor3 = 0x7f09051c;
        public static int pencilDialog = 0x7f09051d;
        public static int pencilGroup = 0x7f09051e;
        public static int pencilGroup2 = 0x7f09051f;
        public static int pencilImg = 0x7f090520;
        public static int pencilTriangle = 0x7f090521;
        public static int permissionExplain = 0x7f090524;
        public static int phoneCodeFragment = 0x7f090525;
        public static int phoneLogin = 0x7f090526;
        public static int phoneLoginFragment = 0x7f090527;
        public static int phoneNumber = 0x7f090528;
        public static int phone_group = 0x7f090529;
        public static int phone_line = 0x7f09052a;
        public static int phone_num = 0x7f09052b;
        public static int phonenum = 0x7f09052c;
        public static int photo = 0x7f09052d;

        public static int pkg_group1 = 0x7f090530;
        public static int pkg_group2 = 0x7f090531;
        public static int pkg_group3 = 0x7f090532;
        public static int pkg_label1 = 0x7f090533;
        public static int pkg_label2 = 0x7f090534;
        public static int pkg_label3 = 0x7f090535;
        public static int pkg_original1 = 0x7f090536;
        public static int pkg_original2 = 0x7f090537;
        public static int pkg_original3 = 0x7f090538;
        public static int pkg_price1 = 0x7f090539;
        public static int pkg_price11 = 0x7f09053a;
        public static int pkg_price2 = 0x7f09053b;
        public static int pkg_price22 = 0x7f09053c;
        public static int pkg_price3 = 0x7f09053d;
        public static int pkg_price33 = 0x7f09053e;
        public static int plus = 0x7f090540;

        public static int position = 0x7f090542;

        public static int position_1 = 0x7f090544;
        public static int position_2 = 0x7f090545;
        public static int position_3 = 0x7f090546;
        public static int position_back = 0x7f090547;
        public static int position_group = 0x7f090548;
        public static int position_parent = 0x7f090549;
        public static int ppt2pdf = 0x7f09054b;
        public static int pptGroup = 0x7f09054c;
        public static int pptx = 0x7f09054d;
        public static int preImage = 0x7f09054e;
        public static int preImageGroup = 0x7f09054f;
        public static int preNextGroup = 0x7f090550;
        public static int prePage = 0x7f0907d5;
        public static int preview = 0x7f090552;
        public static int previousPage = 0x7f090554;
        public static int price = 0x7f090555;
        public static int pricePerDay = 0x7f090556;
        public static int print = 0x7f090557;
        public static int print_group = 0x7f090558;
        public static int privacy_policy = 0x7f090559;
        public static int privilegeListBottom = 0x7f09055a;
        public static int privilegeListBottom2 = 0x7f09055b;
        public static int privilegeListTop = 0x7f09055c;
        public static int privilegeListTop2 = 0x7f09055d;
        public static int privilege_img1 = 0x7f09055e;
        public static int privilege_img2 = 0x7f09055f;
        public static int privilege_img3 = 0x7f090560;
        public static int privilege_img4 = 0x7f090561;
        public static int privilege_img5 = 0x7f090562;
        public static int privilege_img6 = 0x7f090563;
        public static int privilege_img7 = 0x7f090564;
        public static int privilege_img8 = 0x7f090565;
        public static int privilege_txt1 = 0x7f090566;
        public static int privilege_txt2 = 0x7f090567;
        public static int privilege_txt3 = 0x7f090568;
        public static int privilege_txt4 = 0x7f090569;
        public static int privilege_txt5 = 0x7f09056a;
        public static int privilege_txt6 = 0x7f09056b;
        public static int privilege_txt7 = 0x7f09056c;
        public static int privilege_txt8 = 0x7f09056d;
        public static int progress = 0x7f09056e;
        public static int progress2 = 0x7f09056f;
        public static int progress_bar = 0x7f090570;

        public static int progress_group = 0x7f090572;

        public static int progress_label = 0x7f090574;
        public static int progress_txt = 0x7f090575;

        public static int purchasingContract = 0x7f090586;
        public static int pwd = 0x7f090587;
        public static int pwdGroup = 0x7f090588;
        public static int qqLogin = 0x7f090589;

        public static int rate = 0x7f09058b;
        public static int read = 0x7f09058d;
        public static int readBg = 0x7f09058e;
        public static int readGroup = 0x7f09058f;
        public static int readSelect = 0x7f090590;
        public static int read_bg = 0x7f090591;
        public static int recenter = 0x7f090592;
        public static int recently = 0x7f090593;
        public static int recover = 0x7f090594;
        public static int rectangle = 0x7f090595;

        public static int recyclerFilter = 0x7f090598;
        public static int recyclerView = 0x7f090599;
        public static int redact = 0x7f09059a;
        public static int refresh = 0x7f09059b;
        public static int regain = 0x7f09059c;
        public static int register = 0x7f09059d;
        public static int registerAct = 0x7f09059e;
        public static int registerActFragment = 0x7f09059f;
        public static int remove = 0x7f0905a0;
        public static int removeFavorite = 0x7f0905a1;
        public static int removeFavoriteLine = 0x7f0905a2;
        public static int removeRecently = 0x7f0905a3;
        public static int removeStar = 0x7f0905a4;
        public static int removeStarLine = 0x7f0905a5;
        public static int remove_group = 0x7f0905a6;
        public static int remove_txt = 0x7f0905a7;
        public static int rename = 0x7f0905a8;
        public static int rename_group = 0x7f0905a9;
        public static int replace = 0x7f0905aa;
        public static int replaceBtn = 0x7f0905ab;
        public static int reply = 0x7f0905ac;
        public static int reply_line = 0x7f0905ad;
        public static int rescover_group = 0x7f0905ae;
        public static int rescover_group4 = 0x7f0905af;
        public static int rescover_select = 0x7f0905b0;
        public static int resend = 0x7f0905b1;
        public static int reset = 0x7f0905b2;
        public static int resetPsdFragment = 0x7f0905b3;
        public static int restoreCrop = 0x7f0905b4;
        public static int restoreCropSelect = 0x7f0905b5;
        public static int restoreCropTxt = 0x7f0905b6;
        public static int resultGroup = 0x7f0905b7;
        public static int retry = 0x7f0905b8;

        public static int rightButton = 0x7f0905bb;

        public static int right_img = 0x7f0905be;
        public static int right_label = 0x7f0905bf;

        public static int right_spacing = 0x7f0905c1;
        public static int rotate = 0x7f0905c5;
        public static int row10 = 0x7f0905c8;
        public static int row11 = 0x7f0905c9;
        public static int row12 = 0x7f0905ca;
        public static int row13 = 0x7f0905cb;
        public static int row6 = 0x7f0905cc;
        public static int row7 = 0x7f0905cd;
        public static int row8 = 0x7f0905ce;
        public static int row9 = 0x7f0905cf;
        public static int save = 0x7f0905d3;
        public static int saveAsGroup = 0x7f0905d4;
        public static int saveLocation = 0x7f0905d5;
        public static int savePath = 0x7f0905d6;
        public static int save_album = 0x7f0905d7;
        public static int save_name = 0x7f0905d8;

        public static int save_path = 0x7f0905db;
        public static int scan = 0x7f0905de;
        public static int scope = 0x7f0905df;
        public static int scrimView = 0x7f0905e1;
        public static int scrollView = 0x7f0905e5;
        public static int sct1 = 0x7f0905e8;
        public static int sct2 = 0x7f0905e9;
        public static int sct3 = 0x7f0905ea;
        public static int sct4 = 0x7f0905eb;
        public static int sct5 = 0x7f0905ec;
        public static int sct6 = 0x7f0905ed;
        public static int sct7 = 0x7f0905ee;
        public static int sdv = 0x7f0905ef;
        public static int se = 0x7f0905f0;
        public static int search = 0x7f0905f1;
        public static int search2 = 0x7f0905f2;
        public static int searchIcon = 0x7f0905f3;

        public static int search_frame = 0x7f0905f9;

        public static int search_group = 0x7f0905fb;
        public static int search_icon = 0x7f0905fc;

        public static int searching = 0x7f090601;
        public static int security = 0x7f090602;
        public static int seekbar = 0x7f090603;
        public static int seekbar2 = 0x7f090604;
        public static int segment = 0x7f090605;
        public static int segmentAnnotation = 0x7f090606;
        public static int segmentBookmark = 0x7f090607;
        public static int segmentGroup = 0x7f090608;
        public static int segmentPort = 0x7f090609;
        public static int segmentSelect = 0x7f09060a;
        public static int select = 0x7f09060b;
        public static int select1 = 0x7f09060c;
        public static int select2 = 0x7f09060d;
        public static int select3 = 0x7f09060e;
        public static int select4 = 0x7f09060f;
        public static int selectAgreement = 0x7f090610;
        public static int selectBg = 0x7f090611;
        public static int selectBottom = 0x7f090612;
        public static int selectClr = 0x7f090613;
        public static int selectColor1 = 0x7f090614;
        public static int selectColor2 = 0x7f090615;
        public static int selectColor3 = 0x7f090616;
        public static int selectColor4 = 0x7f090617;
        public static int selectGroup = 0x7f090618;
        public static int selectImg = 0x7f090619;
        public static int selectLoginFragment = 0x7f09061a;
        public static int selectNum = 0x7f09061b;
        public static int selectPath = 0x7f09061c;
        public static int selectPay = 0x7f09061d;
        public static int selectTitle = 0x7f09061e;
        public static int select_all = 0x7f09061f;
        public static int select_bg = 0x7f090620;
        public static int select_bg1 = 0x7f090621;
        public static int select_bg2 = 0x7f090622;
        public static int select_bg3 = 0x7f090623;
        public static int select_bg4 = 0x7f090624;

        public static int select_group = 0x7f090627;
        public static int select_group4 = 0x7f090628;
        public static int select_title = 0x7f090629;
        public static int selected = 0x7f09062a;

        public static int send_text = 0x7f09062c;

        public static int service_agreement = 0x7f09062e;
        public static int setting = 0x7f09062f;
        public static int settingGroup = 0x7f090630;
        public static int sevenDayGroup = 0x7f090631;
        public static int sevenDaySelect = 0x7f090632;
        public static int shapeDialog = 0x7f090633;
        public static int shapeGroup = 0x7f090634;
        public static int shapeGroup2 = 0x7f090635;
        public static int shapeImg = 0x7f090636;
        public static int shapeTriangle = 0x7f090637;
        public static int shapeType1 = 0x7f090638;
        public static int shapeType2 = 0x7f090639;
        public static int shapeType3 = 0x7f09063a;
        public static int shapeType4 = 0x7f09063b;
        public static int shapeView = 0x7f09063c;
        public static int shape_id = 0x7f09063d;
        public static int share = 0x7f09063e;
        public static int shareImg = 0x7f09063f;
        public static int shareLine = 0x7f090640;
        public static int share_group = 0x7f090641;
        public static int showKeyboard = 0x7f090647;
        public static int showKeyboardGp = 0x7f090648;
        public static int showStyling = 0x7f090649;
        public static int showStylingGp = 0x7f09064a;
        public static int showTextGp = 0x7f09064b;
        public static int simpleRipple = 0x7f09064d;

        public static int size = 0x7f09064f;
        public static int sizeGp1 = 0x7f090650;
        public static int sizeGp2 = 0x7f090651;
        public static int sizeGroup = 0x7f090652;
        public static int sizeLine = 0x7f090653;
        public static int sizeSelect = 0x7f090654;
        public static int sizeSort = 0x7f090655;
        public static int sizeSpace = 0x7f090656;
        public static int size_1 = 0x7f090657;
        public static int size_2 = 0x7f090658;
        public static int size_3 = 0x7f090659;
        public static int size_4 = 0x7f09065a;
        public static int size_5 = 0x7f09065b;
        public static int size_back = 0x7f09065c;
        public static int size_group = 0x7f09065d;
        public static int size_parent = 0x7f09065e;
        public static int slider = 0x7f090662;
        public static int slider2 = 0x7f090663;
        public static int sliderAlpha = 0x7f090664;
        public static int sliderPage = 0x7f090665;
        public static int sliderSize = 0x7f090666;
        public static int sort = 0x7f09066e;
        public static int space = 0x7f090670;
        public static int space1 = 0x7f090671;
        public static int spaceLeft = 0x7f090672;
        public static int spaceRight = 0x7f090673;
        public static int split = 0x7f090677;
        public static int split_group = 0x7f090679;

        public static int srcAddTxt = 0x7f09067e;
        public static int srcChange = 0x7f09067f;
        public static int srcEndRange = 0x7f090680;
        public static int srcPreGrp = 0x7f090681;
        public static int srcStartRange = 0x7f090682;
        public static int stampCustom = 0x7f090686;
        public static int stampGroup2 = 0x7f090687;
        public static int stampImg = 0x7f090688;
        public static int star = 0x7f09068a;
        public static int start = 0x7f09068b;

        public static int startNumber = 0x7f09068d;

        public static int state = 0x7f090690;

        public static int status = 0x7f090693;
        public static int statusBar = 0x7f090694;

        public static int stickyLayout = 0x7f090696;
        public static int sticky_layout = 0x7f090697;
        public static int strikeThrough = 0x7f09069a;
        public static int strikeThroughColor = 0x7f09069b;
        public static int strikeThroughColor1 = 0x7f09069c;
        public static int strikeThroughColor2 = 0x7f09069d;
        public static int strikeThroughColor3 = 0x7f09069e;
        public static int strikeThroughDialog = 0x7f09069f;
        public static int strikeThroughGroup = 0x7f0906a0;
        public static int strikeThroughGroup2 = 0x7f0906a1;
        public static int strikeThroughImg = 0x7f0906a2;
        public static int strikeThroughTriangle = 0x7f0906a3;
        public static int style = 0x7f0906a4;
        public static int styleGroup1 = 0x7f0906a5;
        public static int styleGroup2 = 0x7f0906a6;
        public static int styleGroup3 = 0x7f0906a7;
        public static int styleGroup4 = 0x7f0906a8;
        public static int styleGroup5 = 0x7f0906a9;
        public static int styleGroup6 = 0x7f0906aa;
        public static int styleSelect1 = 0x7f0906ab;
        public static int styleSelect2 = 0x7f0906ac;
        public static int styleSelect3 = 0x7f0906ad;
        public static int styleSelect4 = 0x7f0906ae;
        public static int styleSelect5 = 0x7f0906af;
        public static int styleSelect6 = 0x7f0906b0;
        public static int styleShape1 = 0x7f0906b1;
        public static int styleShape2 = 0x7f0906b2;
        public static int styleShape3 = 0x7f0906b3;
        public static int styleShape4 = 0x7f0906b4;
        public static int styleShape5 = 0x7f0906b5;
        public static int styleShape6 = 0x7f0906b6;
        public static int styling = 0x7f0906b7;
        public static int subName = 0x7f0906b8;
        public static int subTitle = 0x7f0906b9;

        public static int sublabel = 0x7f0906ba;

        public static int subtitle = 0x7f0906bd;
        public static int sue = 0x7f0906be;
        public static int suffix = 0x7f0906bf;
        public static int suggest = 0x7f0906c0;
        public static int suggest_submit = 0x7f0906c1;
        public static int sum = 0x7f0906c2;
        public static int sun = 0x7f0906c3;
        public static int sunGroup = 0x7f0906c4;

        public static int sure = 0x7f0906c7;

        public static int switchRouse = 0x7f0906cc;
        public static int switchZoom = 0x7f0906cd;
        public static int switch_group = 0x7f0906ce;
        public static int switch_rouse = 0x7f0906cf;
        public static int switch_zoom = 0x7f0906d0;
        public static int sync = 0x7f0906d1;
        public static int syncImg = 0x7f0906d2;
        public static int tab = 0x7f0906d3;
        public static int tab1 = 0x7f0906d4;
        public static int tab1Bg = 0x7f0906d5;
        public static int tab2 = 0x7f0906d6;
        public static int tab2Bg = 0x7f0906d7;
        public static int tab_select = 0x7f0906d9;
        public static int tabs = 0x7f0906da;

        public static int takePhoto = 0x7f0906e8;

        public static int text = 0x7f0906ed;
        public static int textAlpha = 0x7f0906ef;
        public static int textColor = 0x7f0906f0;
        public static int textColor1 = 0x7f0906f1;
        public static int textColor2 = 0x7f0906f2;
        public static int textColor3 = 0x7f0906f3;
        public static int textDialog = 0x7f0906f4;

        public static int textGroup = 0x7f0906f6;
        public static int textGroup2 = 0x7f0906f7;
        public static int textImg = 0x7f0906f8;
        public static int textReset = 0x7f0906f9;
        public static int textSize = 0x7f0906fa;

        public static int textStamp = 0x7f0906fd;
        public static int textStampGroup = 0x7f0906fe;

        public static int textStyling = 0x7f090700;
        public static int textTriangle = 0x7f090702;
        public static int textType = 0x7f090703;
        public static int tgtAddTxt = 0x7f09070f;
        public static int tgtChange = 0x7f090710;
        public static int tgtPreGrp = 0x7f090711;
        public static int tgtRange = 0x7f090712;
        public static int thirtyDayGroup = 0x7f090713;
        public static int thirtyDaySelect = 0x7f090714;
        public static int thumbIcon = 0x7f090715;
        public static int thumbnail = 0x7f090716;
        public static int tick_view_accent = 0x7f090717;
        public static int time = 0x7f090718;
        public static int timeSwitch = 0x7f090719;
        public static int tip = 0x7f09071a;
        public static int tipGroup = 0x7f09071b;
        public static int tipShow = 0x7f09071c;
        public static int tips = 0x7f09071d;
        public static int title = 0x7f09071e;
        public static int titleText = 0x7f090720;

        public static int title_group = 0x7f090724;
        public static int title_label = 0x7f090725;
        public static int toCad = 0x7f090727;
        public static int toImg = 0x7f090728;
        public static int toOffce = 0x7f090729;
        public static int toPdf = 0x7f09072a;
        public static int toggle = 0x7f09072e;
        public static int toggleGroup = 0x7f09072f;
        public static int toggleModel = 0x7f090730;
        public static int toolbar = 0x7f090731;
        public static int top = 0x7f090732;
        public static int topGp = 0x7f090733;
        public static int topGroup = 0x7f090734;
        public static int topGroup1 = 0x7f090735;
        public static int topGroup11 = 0x7f090736;
        public static int topGroup2 = 0x7f090737;

        public static int topMark = 0x7f090738;
        public static int topSpace = 0x7f09073a;
        public static int top_group = 0x7f09073b;
        public static int top_group1 = 0x7f09073c;
        public static int triangle = 0x7f090747;

        public static int tv_right_text = 0x7f090758;
        public static int tv_title = 0x7f09075c;
        public static int txt1 = 0x7f09075e;
        public static int txt2 = 0x7f09075f;
        public static int txt3 = 0x7f090760;
        public static int txt_1 = 0x7f090761;
        public static int txt_2 = 0x7f090762;
        public static int txt_3 = 0x7f090763;
        public static int txt_4 = 0x7f090764;
        public static int txt_5 = 0x7f090765;
        public static int txt_copy = 0x7f090766;
        public static int txt_delete = 0x7f090767;
        public static int txt_more = 0x7f090768;
        public static int txt_move = 0x7f090769;
        public static int txt_remove = 0x7f09076a;
        public static int txt_share = 0x7f09076b;
        public static int txtp_1 = 0x7f09076c;
        public static int txtp_2 = 0x7f09076d;
        public static int txtp_3 = 0x7f09076e;
        public static int type = 0x7f09076f;
        public static int type2 = 0x7f090770;
        public static int typeImg = 0x7f090771;
        public static int typeImg2 = 0x7f090772;

        public static int underline = 0x7f090774;
        public static int underlineColor = 0x7f090775;
        public static int underlineColor1 = 0x7f090776;
        public static int underlineColor2 = 0x7f090777;
        public static int underlineColor3 = 0x7f090778;
        public static int underlineDialog = 0x7f090779;
        public static int underlineGroup = 0x7f09077a;
        public static int underlineGroup2 = 0x7f09077b;
        public static int underlineImg = 0x7f09077c;
        public static int underlineTriangle = 0x7f09077d;
        public static int undo = 0x7f09077e;
        public static int undoGroup = 0x7f09077f;

        public static int upText = 0x7f090783;
        public static int update = 0x7f090784;
        public static int updateGroup = 0x7f090785;
        public static int update_cancel = 0x7f090786;
        public static int update_content = 0x7f090787;
        public static int update_group = 0x7f090788;
        public static int update_not = 0x7f090789;
        public static int update_sure = 0x7f09078a;
        public static int update_title = 0x7f09078b;
        public static int upgrade = 0x7f09078c;
        public static int url = 0x7f09078d;

        public static int userPwdGroup = 0x7f09078f;
        public static int user_agreement = 0x7f090790;
        public static int user_id = 0x7f090791;
        public static int userid = 0x7f090792;
        public static int verification_code = 0x7f090797;
        public static int version = 0x7f090798;

        public static int view1 = 0x7f09079c;
        public static int view2 = 0x7f09079d;
        public static int view3 = 0x7f09079e;
        public static int view4 = 0x7f09079f;
        public static int viewPager = 0x7f0907a1;
        public static int viewPager2 = 0x7f0907a2;
        public static int viewSetting = 0x7f0907a3;
        public static int view_group = 0x7f0907a4;
        public static int view_pager = 0x7f0907a6;
        public static int viewportView = 0x7f0907ac;
        public static int vip = 0x7f0907ad;
        public static int vip_img = 0x7f0907ae;
        public static int wavyline = 0x7f0907b2;
        public static int webview = 0x7f0907b3;
        public static int wechatGroup = 0x7f0907b4;
        public static int wechatLogin = 0x7f0907b5;
        public static int wechatTitle = 0x7f0907b6;
        public static int welcome_text = 0x7f0907b7;
        public static int wifiTransport = 0x7f0907b9;

        public static int word2pdf = 0x7f0907bc;
        public static int wordGroup = 0x7f0907bd;

        public static int wxGroup = 0x7f0907c1;
        public static int wxSelect = 0x7f0907c2;
        public static int wx_group = 0x7f0907c3;
        public static int xlsx = 0x7f0907c6;

        public static int yearBest = 0x7f0907ca;
        public static int yearGroup = 0x7f0907cb;
        public static int yearOriginal = 0x7f0907cc;
        public static int yearPrice = 0x7f0907cd;
        public static int yearSpecial = 0x7f0907ce;
        public static int yearSymbol = 0x7f0907cf;
        public static int yearTitle = 0x7f0907d0;

        public static int zfbGroup = 0x7f0907d2;
        public static int zfbSelect = 0x7f0907d3;
        public static int zfb_group = 0x7f0907d4;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about = 0x7f0c002d;

        public static int activity_annotation_list = 0x7f0c002e;
        public static int activity_average_split = 0x7f0c002f;
        public static int activity_bookmark = 0x7f0c0030;
        public static int activity_catalogue = 0x7f0c0031;

        public static int activity_catalogue7 = 0x7f0c0032;
        public static int activity_check_member_select = 0x7f0c0033;
        public static int activity_cloud = 0x7f0c0034;
        public static int activity_compress = 0x7f0c0035;
        public static int activity_compress_pdf = 0x7f0c0036;

        public static int activity_convert = 0x7f0c0038;
        public static int activity_convert7 = 0x7f0c0039;
        public static int activity_convert_lang = 0x7f0c003a;
        public static int activity_convert_to = 0x7f0c003b;
        public static int activity_convert_to_cad = 0x7f0c003c;

        public static int activity_crop_pdf = 0x7f0c003d;
        public static int activity_custom_split = 0x7f0c003e;
        public static int activity_customer = 0x7f0c003f;
        public static int activity_encrypt = 0x7f0c0040;
        public static int activity_folder = 0x7f0c0041;
        public static int activity_folder7 = 0x7f0c0042;
        public static int activity_fragment_group = 0x7f0c0043;
        public static int activity_guide = 0x7f0c0044;
        public static int activity_help = 0x7f0c0045;
        public static int activity_home_scanner = 0x7f0c0046;
        public static int activity_image = 0x7f0c0047;
        public static int activity_image_to_pdf = 0x7f0c0048;
        public static int activity_img2pdf_export = 0x7f0c0049;
        public static int activity_img2pdf_preview = 0x7f0c004a;
        public static int activity_img2pdf_save = 0x7f0c004b;
        public static int activity_login_group = 0x7f0c004c;
        public static int activity_logout = 0x7f0c004d;
        public static int activity_logout_act = 0x7f0c004e;
        public static int activity_merge = 0x7f0c004f;
        public static int activity_merge_file = 0x7f0c0050;
        public static int activity_move = 0x7f0c0051;
        public static int activity_move8 = 0x7f0c0052;
        public static int activity_my_code = 0x7f0c0053;
        public static int activity_my_login = 0x7f0c0054;
        public static int activity_my_main = 0x7f0c0055;

        //会员
        public static int activity_open_member2 = 0x7f0c0056;
        public static int activity_open_member3 = 0x7f0c0057;
        public static int activity_page_operation = 0x7f0c0058;
        public static int activity_page_replace = 0x7f0c0059;
        public static int activity_page_split = 0x7f0c005a;
        public static int activity_pay_status = 0x7f0c005b;
        public static int activity_pdf2img_preview = 0x7f0c005c;
        public static int activity_pdf2img_preview2 = 0x7f0c005d;
        public static int activity_pdf2img_select = 0x7f0c005e;
        public static int activity_pdf2img_select7 = 0x7f0c005f;
        public static int activity_pdf_convert = 0x7f0c0060;
        public static int activity_pdf_declaim = 0x7f0c0061;
        public static int activity_pdf_group = 0x7f0c0062;
        public static int activity_pdf_read = 0x7f0c0063;
        public static int activity_pdf_search = 0x7f0c0064;
        public static int activity_preview_offce = 0x7f0c0065;
        public static int activity_sample = 0x7f0c0066;
        public static int activity_sample_kotlin = 0x7f0c0067;
        public static int activity_save_file = 0x7f0c0068;
        public static int activity_search_file = 0x7f0c0069;
        public static int activity_search_pdf2 = 0x7f0c006a;
        public static int activity_security = 0x7f0c006b;
        public static int activity_setting = 0x7f0c006c;
        public static int activity_split = 0x7f0c006d;
        public static int activity_split_mode = 0x7f0c006e;
        public static int activity_suggest = 0x7f0c006f;
        public static int activity_test = 0x7f0c0070;
        public static int activity_test_tts = 0x7f0c0071;
        public static int activity_text_rearrangement = 0x7f0c0072;
        public static int activity_transport_list = 0x7f0c0073;
        //试用会员
        public static int activity_trial_pay = 0x7f0c0074;
        public static int activity_webview = 0x7f0c0075;
        public static int activity_welcome = 0x7f0c0076;
        public static int activity_wifi_transport = 0x7f0c0077;

        public static int activity_wifi_transport7 = 0x7f0c0078;

        public static int bsdialog_add_pdf = 0x7f0c007a;

        public static int dialog_add_note_text = 0x7f0c008e;
        public static int dialog_agree = 0x7f0c008f;
        public static int dialog_agreement_trial_pay = 0x7f0c0090;
        public static int dialog_annotation_double_finger_slide = 0x7f0c0091;
        public static int dialog_annotation_font_select = 0x7f0c0092;
        public static int dialog_annotation_styling = 0x7f0c0093;
        public static int dialog_annotation_styling_color = 0x7f0c0094;
        public static int dialog_annotation_view = 0x7f0c0095;
        public static int dialog_center_tips = 0x7f0c0096;
        public static int dialog_choice_down_tbs = 0x7f0c0097;
        public static int dialog_connect = 0x7f0c0098;
        public static int dialog_convert = 0x7f0c0099;
        public static int dialog_convert_result8 = 0x7f0c009a;
        public static int dialog_crop_way = 0x7f0c009b;
        public static int dialog_custom_styling_color = 0x7f0c009c;
        public static int dialog_declaim_read_setting = 0x7f0c009d;
        public static int dialog_declaim_select_bg = 0x7f0c009e;
        public static int dialog_declaim_select_time = 0x7f0c009f;
        public static int dialog_declaim_switch_roles = 0x7f0c00a0;
        public static int dialog_declaim_timer_setting = 0x7f0c00a1;
        public static int dialog_declaim_trial_bg = 0x7f0c00a2;
        public static int dialog_declaim_view = 0x7f0c00a3;
        public static int dialog_down_tbs_progress = 0x7f0c00a4;
        public static int dialog_export = 0x7f0c00a5;
        public static int dialog_favorite_toggle_view = 0x7f0c00a6;
        public static int dialog_file_operation = 0x7f0c00a7;
        public static int dialog_file_operation7 = 0x7f0c00a8;
        public static int dialog_file_rename7 = 0x7f0c00a9;
        public static int dialog_input = 0x7f0c00aa;
        public static int dialog_input2 = 0x7f0c00ab;
        public static int dialog_input_password3 = 0x7f0c00ac;
        public static int dialog_insert_blank = 0x7f0c00ad;
        public static int dialog_loading = 0x7f0c00ae;
        public static int dialog_loading2 = 0x7f0c00af;
        public static int dialog_login_invite = 0x7f0c00b0;
        public static int dialog_long_drag_sort = 0x7f0c00b1;
        public static int dialog_move_files = 0x7f0c00b2;
        public static int dialog_pay_select = 0x7f0c00b3;
        public static int dialog_pdf_convert_group = 0x7f0c00b4;
        public static int dialog_pdf_tool = 0x7f0c00b5;
        public static int dialog_select_apply = 0x7f0c00b6;
        public static int dialog_select_convert = 0x7f0c00b7;
        public static int dialog_select_image = 0x7f0c00b8;
        public static int dialog_select_insert = 0x7f0c00b9;
        public static int dialog_select_pay_way = 0x7f0c00ba;
        public static int dialog_select_photo = 0x7f0c00bb;
        public static int dialog_select_sync_way = 0x7f0c00bc;
        public static int dialog_select_view = 0x7f0c00bd;
        public static int dialog_shape_stying_view = 0x7f0c00be;
        public static int dialog_share_link = 0x7f0c00bf;
        public static int dialog_share_url_deadline = 0x7f0c00c0;
        public static int dialog_share_url_pwd = 0x7f0c00c1;
        public static int dialog_share_url_select = 0x7f0c00c2;
        public static int dialog_stamp_create_text = 0x7f0c00c3;
        public static int dialog_stamp_select_create = 0x7f0c00c4;
        public static int dialog_stamp_select_style = 0x7f0c00c5;
        public static int dialog_text_view_setting = 0x7f0c00c6;

        public static int dialog_tip3 = 0x7f0c00c7;
        public static int dialog_tip4 = 0x7f0c00c8;
        public static int dialog_tip5 = 0x7f0c00c9;
        public static int dialog_update = 0x7f0c00ca;
        public static int dialog_view_menu_new = 0x7f0c00cb;
        public static int dialog_view_setting_new = 0x7f0c00cc;

        public static int fragment_apply = 0x7f0c00cd;
        public static int fragment_apply2 = 0x7f0c00ce;
        public static int fragment_apply8 = 0x7f0c00cf;
        public static int fragment_base_pager = 0x7f0c00d0;
        public static int fragment_camera = 0x7f0c00d1;
        public static int fragment_email_login = 0x7f0c00d2;
        public static int fragment_file = 0x7f0c00d3;
        public static int fragment_file_group = 0x7f0c00d4;
        public static int fragment_file_group7 = 0x7f0c00d5;
        public static int fragment_forgot_pwd = 0x7f0c00d6;
        public static int fragment_image_proc = 0x7f0c00d7;
        public static int fragment_me = 0x7f0c00d8;
        public static int fragment_me7 = 0x7f0c00d9;
        public static int fragment_pdf_bookmark = 0x7f0c00da;
        public static int fragment_pdf_catalogue = 0x7f0c00db;
        public static int fragment_pdf_outline = 0x7f0c00dc;
        public static int fragment_pdf_outline7 = 0x7f0c00dd;
        public static int fragment_phone_code = 0x7f0c00de;
        public static int fragment_phone_login = 0x7f0c00df;
        public static int fragment_recently = 0x7f0c00e0;
        public static int fragment_recently7 = 0x7f0c00e1;
        public static int fragment_register_act = 0x7f0c00e2;
        public static int fragment_reset_pwd = 0x7f0c00e3;
        public static int fragment_sample = 0x7f0c00e4;
        public static int fragment_select_login = 0x7f0c00e5;
        public static int fragment_transport = 0x7f0c00e6;

        public static int item_activity_search_file = 0x7f0c00e8;
        public static int item_annotation_content = 0x7f0c00e9;
        public static int item_annotation_styling_color = 0x7f0c00ea;
        public static int item_annotation_title = 0x7f0c00eb;

        public static int item_content_search_pdf2 = 0x7f0c00ec;

        public static int item_convert_lang = 0x7f0c00ed;
        public static int item_convert_list = 0x7f0c00ee;
        public static int item_convert_list7 = 0x7f0c00ef;
        public static int item_custom_split_page = 0x7f0c00f0;

        public static int item_file_grid = 0x7f0c00f1;
        public static int item_file_grid7 = 0x7f0c00f2;
        public static int item_file_list = 0x7f0c00f3;
        public static int item_file_list7 = 0x7f0c00f4;
        public static int item_file_list_drag = 0x7f0c00f5;
        public static int item_first_outline_view = 0x7f0c00f6;
        public static int item_first_outline_view7 = 0x7f0c00f7;
        public static int item_font_select = 0x7f0c00f8;
        public static int item_img2pdf_preview_list = 0x7f0c00f9;
        public static int item_img_to_pdf = 0x7f0c00fa;

        public static int item_me_group = 0x7f0c00fd;

        public static int item_open_member2_comments = 0x7f0c00ff;

        public static int item_page_opreation_grid = 0x7f0c0100;
        public static int item_pdf2img_preview = 0x7f0c0101;
        public static int item_pdf2img_preview2 = 0x7f0c0102;
        public static int item_pdf2img_select_grid = 0x7f0c0103;
        public static int item_pdf_annotation = 0x7f0c0104;
        public static int item_pdf_bookmark = 0x7f0c0105;
        public static int item_pdf_catalogue = 0x7f0c0106;
        public static int item_pdfsave_name_list = 0x7f0c0107;
        public static int item_search_pdf = 0x7f0c0108;
        public static int item_setting_group = 0x7f0c0109;
        public static int item_split_custom_list = 0x7f0c010a;
        public static int item_stamp_state_view = 0x7f0c010b;
        public static int item_text_rearangement_view = 0x7f0c010c;
        public static int item_text_reset_trail = 0x7f0c010d;

        public static int item_title_search_pdf2 = 0x7f0c010e;
        public static int item_transport_list = 0x7f0c010f;
        public static int item_user_say_view = 0x7f0c0110;

        public static int layout_toolbar = 0x7f0c0111;

        public static int navigation_top = 0x7f0c013d;
        public static int page_loading = 0x7f0c014d;
        public static int page_loading2 = 0x7f0c014e;
        public static int pay_result = 0x7f0c0151;
        public static int pdfview_keyboard_up = 0x7f0c0152;

        public static int popu_designate_text = 0x7f0c0153;
        public static int popu_file_sync_state = 0x7f0c0154;
        public static int popu_more_pdf = 0x7f0c0155;
        public static int popu_more_pdf5 = 0x7f0c0156;
        public static int popu_pdf_more_menu = 0x7f0c0157;

        public static int popu_select_menu = 0x7f0c0158;
        public static int popu_select_menu1 = 0x7f0c0159;

        public static int popu_select_menu4 = 0x7f0c015a;
        public static int popu_select_more = 0x7f0c015b;
        public static int popu_select_more_menu = 0x7f0c015c;
        public static int popu_select_other_sort = 0x7f0c015d;
        public static int popu_select_other_sort2 = 0x7f0c015e;
        public static int popu_select_other_sort3 = 0x7f0c015f;
        public static int popu_select_sort = 0x7f0c0160;
        public static int popu_styling_select = 0x7f0c0161;
        public static int popu_styling_select1 = 0x7f0c0162;
        public static int popu_styling_select2 = 0x7f0c0163;
        public static int popu_styling_select3 = 0x7f0c0164;
        public static int popupwindow_test = 0x7f0c0165;

        public static int recyclerview_image_filter = 0x7f0c017c;
        public static int scroll_handle_slider = 0x7f0c019b;
        public static int scroll_handle_view = 0x7f0c019c;
        public static int snackbar_extract_open = 0x7f0c0183;
        public static int snackbar_revocation = 0x7f0c0184;

        public static int viewmodel_null_binding = 0x7f0c0199;
        public static int viewpager_image_proc = 0x7f0c019a;

        private layout() {
        }
    }

    public static final class mipmap {

        public static int add = 0x7f0e0000;
        public static int back = 0x7f0e0001;
        public static int bg_1 = 0x7f0e0002;
        public static int bg_2 = 0x7f0e0003;
        public static int bg_3 = 0x7f0e0004;
        public static int bg_4 = 0x7f0e0005;
        public static int bg_5 = 0x7f0e0006;
        public static int bg_6 = 0x7f0e0007;
        public static int bg_7 = 0x7f0e0008;
        public static int bg_8 = 0x7f0e0009;
        public static int btn_new = 0x7f0e000a;
        public static int btn_sound7 = 0x7f0e000b;
        public static int checkmark = 0x7f0e000c;

        public static int checkmark7 = 0x7f0e000d;
        public static int clean_edit = 0x7f0e000e;

        public static int close = 0x7f0e000f;
        public static int close2 = 0x7f0e0010;
        public static int close3 = 0x7f0e0011;
        public static int comment_icon_eraser = 0x7f0e0012;
        public static int comment_icon_highlight = 0x7f0e0013;
        public static int comment_icon_highlight1 = 0x7f0e0014;
        public static int comment_icon_marker = 0x7f0e0015;
        public static int comment_icon_marker1 = 0x7f0e0016;
        public static int comment_icon_note = 0x7f0e0017;
        public static int comment_icon_note1 = 0x7f0e0018;
        public static int comment_icon_note2 = 0x7f0e0019;
        public static int comment_icon_pencil = 0x7f0e001a;
        public static int comment_icon_pencil1 = 0x7f0e001b;
        public static int comment_icon_shape = 0x7f0e001c;
        public static int comment_icon_stamp = 0x7f0e001d;
        public static int comment_icon_strikethrough = 0x7f0e001e;
        public static int comment_icon_strikethrough1 = 0x7f0e001f;
        public static int comment_icon_text = 0x7f0e0020;
        public static int comment_icon_text1 = 0x7f0e0021;
        public static int comment_icon_underline = 0x7f0e0022;
        public static int comment_icon_underline1 = 0x7f0e0023;
        public static int comment_icon_wavyline = 0x7f0e0024;
        public static int comment_icon_wavyline1 = 0x7f0e0025;
        public static int cut_icon_cancel = 0x7f0e0026;
        public static int cut_icon_default = 0x7f0e0027;
        public static int cut_icon_done = 0x7f0e0028;
        public static int cut_icon_settings = 0x7f0e0029;
        public static int d_bg_1 = 0x7f0e002a;
        public static int d_bg_2 = 0x7f0e002b;
        public static int d_bg_3 = 0x7f0e002c;
        public static int d_bg_4 = 0x7f0e002d;
        public static int d_bg_5 = 0x7f0e002e;
        public static int d_bg_6 = 0x7f0e002f;
        public static int d_bg_7 = 0x7f0e0030;
        public static int d_bg_8 = 0x7f0e0031;
        public static int d_nav_icon_boobmark = 0x7f0e0032;
        public static int d_nav_icon_chevron = 0x7f0e0033;
        public static int d_nav_icon_more_normal = 0x7f0e0034;
        public static int d_nav_icon_search = 0x7f0e0035;
        public static int d_nav_icon_view = 0x7f0e0036;
        public static int done8 = 0x7f0e0037;
        public static int edit_icon_selection = 0x7f0e0038;
        public static int edit_model = 0x7f0e0039;

        public static int eraser_all = 0x7f0e003a;
        public static int eraser_part = 0x7f0e003b;
        public static int file_cad8 = 0x7f0e003c;
        public static int file_excel8 = 0x7f0e003d;
        public static int file_folder_default_grid = 0x7f0e003e;
        public static int file_folder_icloud_grid = 0x7f0e003f;
        public static int file_folder_transfer_grid = 0x7f0e0040;
        public static int file_icon_excel = 0x7f0e0041;
        public static int file_icon_ppt = 0x7f0e0042;
        public static int file_icon_word = 0x7f0e0043;
        public static int file_jpg8 = 0x7f0e0044;
        public static int file_pdf_thumbnail_grid = 0x7f0e0045;
        public static int file_png8 = 0x7f0e0046;
        public static int file_ppt8 = 0x7f0e0047;
        public static int file_txt8 = 0x7f0e0048;
        public static int file_word8 = 0x7f0e0049;
        public static int head_1 = 0x7f0e004a;
        public static int head_10 = 0x7f0e004b;
        public static int head_2 = 0x7f0e004c;
        public static int head_3 = 0x7f0e004d;
        public static int head_4 = 0x7f0e004e;
        public static int head_5 = 0x7f0e004f;
        public static int head_6 = 0x7f0e0050;
        public static int head_7 = 0x7f0e0051;
        public static int head_8 = 0x7f0e0052;
        public static int head_9 = 0x7f0e0053;
        public static int huanzhe = 0x7f0e0054;
        public static int ic_launcher = 0x7f0e0055;
        public static int ic_launcher2 = 0x7f0e0056;
        public static int icon_add = 0x7f0e0057;
        public static int icon_alive = 0x7f0e0058;
        public static int icon_arrow = 0x7f0e0059;
        public static int icon_arrow_down = 0x7f0e005a;
        public static int icon_arrow_right = 0x7f0e005b;
        public static int icon_arrows6 = 0x7f0e005c;
        public static int icon_autocut = 0x7f0e005d;
        public static int icon_autocut_off = 0x7f0e005e;
        public static int icon_autopage6 = 0x7f0e005f;
        public static int icon_chevron7 = 0x7f0e0060;
        public static int icon_chevron_7 = 0x7f0e0061;
        public static int icon_close = 0x7f0e0062;
        public static int icon_cloud1 = 0x7f0e0063;
        public static int icon_cloud2 = 0x7f0e0064;
        public static int icon_cloud3 = 0x7f0e0065;
        public static int icon_cloud4 = 0x7f0e0066;
        public static int icon_cloud5 = 0x7f0e0067;
        public static int icon_converting = 0x7f0e0068;
        public static int icon_crop = 0x7f0e0069;
        public static int icon_crown8 = 0x7f0e006a;

        public static int icon_del7 = 0x7f0e006b;
        public static int icon_delete = 0x7f0e006c;
        public static int icon_disclosure = 0x7f0e006d;
        public static int icon_disclosure2 = 0x7f0e006e;
        public static int icon_disclosure3 = 0x7f0e006f;
        public static int icon_download = 0x7f0e0070;
        public static int icon_ellipse = 0x7f0e0071;
        public static int icon_exit = 0x7f0e0072;
        public static int icon_files2 = 0x7f0e0073;
        public static int icon_filter = 0x7f0e0074;
        public static int icon_flashauto = 0x7f0e0075;
        public static int icon_flashoff = 0x7f0e0076;
        public static int icon_flashon = 0x7f0e0077;
        public static int icon_grabber = 0x7f0e0078;
        public static int icon_headphones = 0x7f0e0079;
        public static int icon_line = 0x7f0e007a;
        public static int icon_linespace1 = 0x7f0e007b;
        public static int icon_linespace2 = 0x7f0e007c;
        public static int icon_linespace3 = 0x7f0e007d;
        public static int icon_linespace4 = 0x7f0e007e;
        public static int icon_lock = 0x7f0e007f;
        public static int icon_mangnifyingglass = 0x7f0e0080;
        public static int icon_next = 0x7f0e0081;
        public static int icon_next7 = 0x7f0e0082;
        public static int icon_no3 = 0x7f0e0083;
        public static int icon_none = 0x7f0e0084;
        public static int icon_note = 0x7f0e0085;
        public static int icon_pause = 0x7f0e0086;
        public static int icon_pc2 = 0x7f0e0087;
        public static int icon_photo2 = 0x7f0e0088;
        public static int icon_play = 0x7f0e0089;
        public static int icon_plus7 = 0x7f0e008a;
        public static int icon_previous = 0x7f0e008b;
        public static int icon_previous7 = 0x7f0e008c;
        public static int icon_pro7 = 0x7f0e008d;
        public static int icon_read6 = 0x7f0e008e;
        public static int icon_readsetting = 0x7f0e008f;
        public static int icon_rectangle = 0x7f0e0090;
        public static int icon_retry = 0x7f0e0091;
        public static int icon_rotate = 0x7f0e0092;
        public static int icon_shape = 0x7f0e0093;
        public static int icon_shape1 = 0x7f0e0094;
        public static int icon_sort7 = 0x7f0e0095;
        public static int icon_star7 = 0x7f0e0096;
        public static int icon_sun_max = 0x7f0e0097;
        public static int icon_sun_min = 0x7f0e0098;
        public static int icon_textreset6 = 0x7f0e0099;
        public static int icon_undo_disabled = 0x7f0e009a;
        public static int icon_wechat = 0x7f0e009b;
        public static int icon_wx = 0x7f0e009c;
        public static int icon_yes3 = 0x7f0e009d;
        public static int icon_yes7 = 0x7f0e009e;
        public static int icon_yes_white3 = 0x7f0e009f;
        public static int icon_zfb = 0x7f0e00a0;
        public static int icon_zhifubao = 0x7f0e00a1;
        public static int img_bookmark = 0x7f0e00a2;
        public static int img_cad = 0x7f0e00a3;
        public static int img_compress7 = 0x7f0e00a4;
        public static int img_connected = 0x7f0e00a5;
        public static int img_contents = 0x7f0e00a6;
        public static int img_convert7 = 0x7f0e00a7;
        public static int img_disconnected = 0x7f0e00a8;
        public static int img_excel = 0x7f0e00a9;
        public static int img_find7 = 0x7f0e00aa;
        public static int img_note = 0x7f0e00ab;
        public static int img_ppt = 0x7f0e00ac;
        public static int img_pro7 = 0x7f0e00ad;
        public static int img_recent7 = 0x7f0e00ae;
        public static int img_save7 = 0x7f0e00af;
        public static int img_search6 = 0x7f0e00b0;
        public static int img_skin7 = 0x7f0e00b1;
        public static int img_split7 = 0x7f0e00b2;
        public static int img_star7 = 0x7f0e00b3;
        public static int img_unlock7 = 0x7f0e00b4;
        public static int img_word = 0x7f0e00b5;
        public static int input_clear = 0x7f0e00b6;
        public static int iocn_vip = 0x7f0e00b7;
        public static int keyboard_down = 0x7f0e00b8;
        public static int keybodard_up = 0x7f0e00b9;
        public static int list_btn_more = 0x7f0e00ba;
        public static int list_btn_more7 = 0x7f0e00bb;
        public static int list_folder_default = 0x7f0e00bc;
        public static int list_folder_del = 0x7f0e00bd;
        public static int list_folder_transfer = 0x7f0e00be;
        public static int list_icon_cad = 0x7f0e00bf;
        public static int list_icon_cad6 = 0x7f0e00c0;
        public static int list_icon_excel = 0x7f0e00c1;
        public static int list_icon_file = 0x7f0e00c2;
        public static int list_icon_image = 0x7f0e00c3;
        public static int list_icon_pic6 = 0x7f0e00c4;
        public static int list_icon_ppt = 0x7f0e00c5;
        public static int list_icon_word = 0x7f0e00c6;
        public static int login_check_box_no = 0x7f0e00c7;
        public static int login_check_box_select = 0x7f0e00c8;
        public static int login_icon_mail = 0x7f0e00c9;

        //会员
        public static int member_frame3 = 0x7f0e00ca;
        public static int member_icon_cad = 0x7f0e00cb;
        public static int member_icon_cad2pdf2 = 0x7f0e00cc;
        public static int member_icon_cad2pdf3 = 0x7f0e00cd;
        public static int member_icon_compress = 0x7f0e00ce;
        public static int member_icon_compress2 = 0x7f0e00cf;
        public static int member_icon_compress3 = 0x7f0e00d0;
        public static int member_icon_convertor2 = 0x7f0e00d1;
        public static int member_icon_convertor3 = 0x7f0e00d2;

        public static int member_icon_correct2 = 0x7f0e00d3;
        public static int member_icon_correct3 = 0x7f0e00d4;
        public static int member_icon_edit = 0x7f0e00d5;
        public static int member_icon_edit2 = 0x7f0e00d6;
        public static int member_icon_edit3 = 0x7f0e00d7;
        public static int member_icon_excel = 0x7f0e00d8;
        public static int member_icon_file = 0x7f0e00d9;
        public static int member_icon_nopassword2 = 0x7f0e00da;
        public static int member_icon_nopassword3 = 0x7f0e00db;
        public static int member_icon_other = 0x7f0e00dc;
        public static int member_icon_pdf2cad2 = 0x7f0e00dd;
        public static int member_icon_pdf2cad3 = 0x7f0e00de;
        public static int member_icon_pdf2excel2 = 0x7f0e00df;
        public static int member_icon_pdf2excel3 = 0x7f0e00e0;
        public static int member_icon_pdf2img2 = 0x7f0e00e1;
        public static int member_icon_pdf2img3 = 0x7f0e00e2;
        public static int member_icon_pdf2ppt2 = 0x7f0e00e3;
        public static int member_icon_pdf2ppt3 = 0x7f0e00e4;
        public static int member_icon_pdf2word2 = 0x7f0e00e5;

        public static int member_icon_pdf_to_file3 = 0x7f0e00e6;
        public static int member_icon_ppt = 0x7f0e00e7;
        public static int member_icon_privilege = 0x7f0e00e8;
        public static int member_icon_privilege2 = 0x7f0e00e9;
        public static int member_icon_privilege3 = 0x7f0e00ea;
        public static int member_icon_screenshot = 0x7f0e00eb;
        public static int member_icon_screenshot2 = 0x7f0e00ec;
        public static int member_icon_screenshot3 = 0x7f0e00ed;
        public static int member_icon_to_office2 = 0x7f0e00ee;
        public static int member_icon_to_office3 = 0x7f0e00ef;
        public static int member_icon_word = 0x7f0e00f0;
        public static int member_icon_wpx = 0x7f0e00f1;
        public static int menu_icon_annotate6 = 0x7f0e00f2;
        public static int menu_icon_ascend = 0x7f0e00f3;
        public static int menu_icon_ascend_down = 0x7f0e00f4;
        public static int menu_icon_blank2 = 0x7f0e00f5;
        public static int menu_icon_list7 = 0x7f0e00f6;
        public static int menu_icon_newfolder7 = 0x7f0e00f7;
        public static int menu_icon_select7 = 0x7f0e00f8;
        public static int menu_icon_skan2 = 0x7f0e00f9;
        public static int menu_icon_thumbnail7 = 0x7f0e00fa;
        public static int menu_icon_view6 = 0x7f0e00fb;
        public static int mix_colour = 0x7f0e00fc;
        public static int my_cloud = 0x7f0e00fd;
        public static int my_files = 0x7f0e00fe;
        public static int my_iphone = 0x7f0e00ff;
        public static int my_qq = 0x7f0e0100;
        public static int my_trash = 0x7f0e0101;
        public static int my_wechat = 0x7f0e0102;
        public static int nav_icon_boobmark = 0x7f0e0103;
        public static int nav_icon_boobmark_on = 0x7f0e0104;
        public static int nav_icon_book = 0x7f0e0105;
        public static int nav_icon_chevron = 0x7f0e0106;
        public static int nav_icon_chevron2 = 0x7f0e0107;
        public static int nav_icon_comment = 0x7f0e0108;
        public static int nav_icon_comment_list = 0x7f0e0109;
        public static int nav_icon_comment_on = 0x7f0e010a;
        public static int nav_icon_headphones = 0x7f0e010b;
        public static int nav_icon_list = 0x7f0e010c;
        public static int nav_icon_more = 0x7f0e010d;
        public static int nav_icon_more7 = 0x7f0e010e;
        public static int nav_icon_more_normal = 0x7f0e010f;
        public static int nav_icon_outline5 = 0x7f0e0110;
        public static int nav_icon_pages5 = 0x7f0e0111;
        public static int nav_icon_recent_more = 0x7f0e0112;
        public static int nav_icon_save = 0x7f0e0113;
        public static int nav_icon_search = 0x7f0e0114;
        public static int nav_icon_search5 = 0x7f0e0115;
        public static int nav_icon_set = 0x7f0e0116;
        public static int nav_icon_sort = 0x7f0e0117;
        public static int nav_icon_thumbnail = 0x7f0e0118;
        public static int nav_icon_thumbnail6 = 0x7f0e0119;
        public static int nav_icon_tool5 = 0x7f0e011a;
        public static int nav_icon_undo = 0x7f0e011b;
        public static int nav_icon_view = 0x7f0e011c;
        public static int nav_icon_viewsetting = 0x7f0e011d;

        public static int nav_logo7 = 0x7f0e011e;
        public static int no_date_without_text = 0x7f0e011f;
        public static int notch = 0x7f0e0120;
        public static int note_icon_delete = 0x7f0e0121;
        public static int page_faile_img = 0x7f0e0122;
        public static int password_icon = 0x7f0e0123;
        public static int pay_failed = 0x7f0e0124;
        public static int pay_success = 0x7f0e0125;
        public static int pencil_hard = 0x7f0e0126;
        public static int pencil_soft = 0x7f0e0127;
        public static int permission_icon_a = 0x7f0e0128;
        public static int permission_icon_b = 0x7f0e0129;
        public static int popup_icon_close = 0x7f0e012a;
        public static int popup_offer = 0x7f0e012b;
        public static int read_icon_book = 0x7f0e012c;
        public static int read_icon_cut = 0x7f0e012d;
        public static int read_icon_cut_on = 0x7f0e012e;
        public static int read_icon_more = 0x7f0e012f;
        public static int read_icon_more_on = 0x7f0e0130;
        public static int read_icon_page = 0x7f0e0131;
        public static int read_icon_page_on = 0x7f0e0132;
        public static int read_icon_sun = 0x7f0e0133;
        public static int read_icon_sun_on = 0x7f0e0134;
        public static int registered_delete_bule = 0x7f0e0135;
        public static int registered_delete_grey = 0x7f0e0136;
        public static int remove = 0x7f0e0137;
        public static int scroll_h = 0x7f0e01d0;
        public static int scroll_h2 = 0x7f0e01d1;

        public static int select_frame = 0x7f0e013a;
        public static int select_no_frame = 0x7f0e013b;
        public static int select_no_pay = 0x7f0e013c;
        public static int select_yes_pay = 0x7f0e013d;
        public static int share_icon_link = 0x7f0e013e;
        public static int share_icon_more = 0x7f0e013f;
        public static int spinner = 0x7f0e0140;
        public static int stamp_13 = 0x7f0e0141;
        public static int stamp_14 = 0x7f0e0142;
        public static int stamp_15 = 0x7f0e0143;
        public static int stamp_16 = 0x7f0e0144;
        public static int stamp_17 = 0x7f0e0145;
        public static int stamp_18 = 0x7f0e0146;
        public static int stamp_check = 0x7f0e0147;
        public static int stamp_icon_add = 0x7f0e0148;
        public static int stamp_no_check = 0x7f0e0149;
        public static int star_4 = 0x7f0e014a;
        public static int star_on = 0x7f0e014b;
        public static int style1 = 0x7f0e014c;
        public static int style2 = 0x7f0e014d;
        public static int style3 = 0x7f0e014e;
        public static int style4 = 0x7f0e014f;
        public static int style5 = 0x7f0e0150;
        public static int style6 = 0x7f0e0151;
        public static int subtract = 0x7f0e0152;
        public static int tab_icon_favorite_normal = 0x7f0e0153;
        public static int tab_icon_favorite_selected = 0x7f0e0154;
        public static int tab_icon_file_normal = 0x7f0e0155;
        public static int tab_icon_file_selected = 0x7f0e0156;
        public static int tab_icon_recent_normal = 0x7f0e0157;
        public static int tab_icon_recent_normal1 = 0x7f0e0158;
        public static int tab_icon_toolbox_normal = 0x7f0e0159;
        public static int tab_icon_toolbox_selected = 0x7f0e015a;
        public static int tab_icon_transfer_normal = 0x7f0e015b;
        public static int tab_icon_transfer_selected = 0x7f0e015c;
        public static int tab_icon_user_normal = 0x7f0e015d;
        public static int tab_icon_user_selected = 0x7f0e015e;
        public static int table_checkbox7 = 0x7f0e015f;
        public static int table_checkbox_select7 = 0x7f0e0160;
        public static int text_icon_clear = 0x7f0e0161;
        public static int thumbnail_broken = 0x7f0e0162;
        public static int thumbnail_lock = 0x7f0e0163;
        public static int tool2_icon_delete_normal = 0x7f0e0164;
        public static int tool2_icon_extract = 0x7f0e0165;
        public static int tool2_icon_img2pdf = 0x7f0e0166;
        public static int tool2_icon_insert = 0x7f0e0167;
        public static int tool2_icon_pagesetting = 0x7f0e0168;
        public static int tool2_icon_pdf2excel = 0x7f0e0169;
        public static int tool2_icon_pdf2img = 0x7f0e016a;
        public static int tool2_icon_pdf2ppt = 0x7f0e016b;
        public static int tool2_icon_pdf2word = 0x7f0e016c;
        public static int tool2_icon_rotate = 0x7f0e016d;
        public static int tool_icon_compress = 0x7f0e016e;
        public static int tool_icon_compress6 = 0x7f0e016f;
        public static int tool_icon_convert = 0x7f0e0170;
        public static int tool_icon_convert1 = 0x7f0e0171;
        public static int tool_icon_convert2 = 0x7f0e0172;
        public static int tool_icon_convert6 = 0x7f0e0173;
        public static int tool_icon_convert7 = 0x7f0e0174;
        public static int tool_icon_copy7 = 0x7f0e0175;
        public static int tool_icon_copy8 = 0x7f0e0176;
        public static int tool_icon_copy_normal = 0x7f0e0177;
        public static int tool_icon_decrypt = 0x7f0e0178;
        public static int tool_icon_delete7 = 0x7f0e0179;
        public static int tool_icon_delete_normal = 0x7f0e017a;
        public static int tool_icon_encrypt = 0x7f0e017b;
        public static int tool_icon_extract = 0x7f0e017c;
        public static int tool_icon_merge = 0x7f0e017d;
        public static int tool_icon_move7 = 0x7f0e017e;
        public static int tool_icon_move_normal = 0x7f0e017f;
        public static int tool_icon_pdf2cad = 0x7f0e0180;
        public static int tool_icon_print6 = 0x7f0e0181;
        public static int tool_icon_print7 = 0x7f0e0182;
        public static int tool_icon_read = 0x7f0e0183;
        public static int tool_icon_read5 = 0x7f0e0184;
        public static int tool_icon_remove7 = 0x7f0e0185;
        public static int tool_icon_remove_normal = 0x7f0e0186;
        public static int tool_icon_rename = 0x7f0e0187;
        public static int tool_icon_rename7 = 0x7f0e0188;
        public static int tool_icon_replace = 0x7f0e0189;
        public static int tool_icon_restore7 = 0x7f0e018a;
        public static int tool_icon_return = 0x7f0e018b;
        public static int tool_icon_share = 0x7f0e018c;
        public static int tool_icon_share6 = 0x7f0e018d;
        public static int tool_icon_share7 = 0x7f0e018e;
        public static int tool_icon_share_normal = 0x7f0e018f;
        public static int tool_icon_split = 0x7f0e0190;
        public static int tool_icon_star7 = 0x7f0e0191;
        public static int tool_icon_toolbox = 0x7f0e0192;
        public static int tool_icon_unstar7 = 0x7f0e0193;
        public static int toolbar_more = 0x7f0e0194;
        public static int toolbox_icon_cad2pdf = 0x7f0e0195;
        public static int toolbox_icon_cad2pdf3 = 0x7f0e0196;
        public static int toolbox_icon_cad2pdf8 = 0x7f0e0197;
        public static int toolbox_icon_compress = 0x7f0e0198;
        public static int toolbox_icon_compress3 = 0x7f0e0199;
        public static int toolbox_icon_compress8 = 0x7f0e019a;
        public static int toolbox_icon_decrypt = 0x7f0e019b;
        public static int toolbox_icon_decrypt3 = 0x7f0e019c;
        public static int toolbox_icon_decrypt8 = 0x7f0e019d;
        public static int toolbox_icon_encrypt = 0x7f0e019e;
        public static int toolbox_icon_encrypt3 = 0x7f0e019f;
        public static int toolbox_icon_encrypt8 = 0x7f0e01a0;
        public static int toolbox_icon_excel2pdf = 0x7f0e01a1;
        public static int toolbox_icon_excel2pdf3 = 0x7f0e01a2;
        public static int toolbox_icon_extract = 0x7f0e01a3;
        public static int toolbox_icon_extract3 = 0x7f0e01a4;
        public static int toolbox_icon_img2pdf = 0x7f0e01a5;
        public static int toolbox_icon_img2pdf3 = 0x7f0e01a6;
        public static int toolbox_icon_img2pdf8 = 0x7f0e01a7;
        public static int toolbox_icon_merge = 0x7f0e01a8;
        public static int toolbox_icon_merge3 = 0x7f0e01a9;
        public static int toolbox_icon_merge8 = 0x7f0e01aa;
        public static int toolbox_icon_office2pdf8 = 0x7f0e01ab;
        public static int toolbox_icon_pages8 = 0x7f0e01ac;
        public static int toolbox_icon_pdf2cad = 0x7f0e01ad;
        public static int toolbox_icon_pdf2cad3 = 0x7f0e01ae;
        public static int toolbox_icon_pdf2excel = 0x7f0e01af;
        public static int toolbox_icon_pdf2excel3 = 0x7f0e01b0;
        public static int toolbox_icon_pdf2img = 0x7f0e01b1;
        public static int toolbox_icon_pdf2img3 = 0x7f0e01b2;
        public static int toolbox_icon_pdf2ppt = 0x7f0e01b3;
        public static int toolbox_icon_pdf2ppt3 = 0x7f0e01b4;
        public static int toolbox_icon_pdf2word = 0x7f0e01b5;
        public static int toolbox_icon_pdf2word3 = 0x7f0e01b6;
        public static int toolbox_icon_ppt2pdf = 0x7f0e01b7;
        public static int toolbox_icon_ppt2pdf3 = 0x7f0e01b8;
        public static int toolbox_icon_replace = 0x7f0e01b9;
        public static int toolbox_icon_replace3 = 0x7f0e01ba;
        public static int toolbox_icon_split = 0x7f0e01bb;
        public static int toolbox_icon_split3 = 0x7f0e01bc;
        public static int toolbox_icon_split8 = 0x7f0e01bd;
        public static int toolbox_icon_word2pdf = 0x7f0e01be;
        public static int toolbox_icon_word2pdf3 = 0x7f0e01bf;
        public static int transfer_icon_connected = 0x7f0e01c0;
        public static int transfer_icon_list = 0x7f0e01c1;
        public static int user_avater = 0x7f0e01c2;
        public static int user_icon = 0x7f0e01c3;
        public static int user_icon_about = 0x7f0e01c4;
        public static int user_icon_check7 = 0x7f0e01c5;
        public static int user_icon_feedback = 0x7f0e01c6;
        public static int user_icon_log7 = 0x7f0e01c7;
        public static int user_icon_orders = 0x7f0e01c8;
        public static int user_icon_setting = 0x7f0e01c9;
        public static int vip_icon = 0x7f0e01ca;
        public static int welcom_bg = 0x7f0e01cb;
        public static int welcom_bg2 = 0x7f0e01cc;
        public static int wifi_transport_img = 0x7f0e01cd;
        public static int wode_select = 0x7f0e01ce;
        public static int xiaoxi_select = 0x7f0e01cf;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int navigation_login_graph = 0x7f0f0000;

        private navigation() {
        }
    }

    public static final class raw {
        public static int tone_cuver = 0x7f110001;

        private raw() {
        }
    }

    public static final class string {

        public static int annotation_note_number = 0x7f12004f;
        public static int app_name = 0x7f12001c;
        public static int confirm = 0x7f120035;
        public static int doneFrontNum = 0x7f120047;
        public static int error = 0x7f120048;

        public static int error_missing_h5_pay_url = 0x7f12004a;
        public static int hello_blank_fragment = 0x7f12004e;

        private string() {
        }
    }

    public static final class style {

        public static int AppTheme = 0x7f130009;

        public static int BottomDialogAnimation = 0x7f1300e8;
        public static int BottomSheetDialog = 0x7f1300e9;
        public static int BottomSheetDialogBg = 0x7f1300ea;
        public static int BottomSheetDialogBg2 = 0x7f1300eb;
        public static int BottomSheetDialogStyle = 0x7f1300ec;

        public static int DarkBackgroundDialog = 0x7f1300f0;

        public static int MyProgressBar = 0x7f1300fc;

        public static int TransparentTheme = 0x7f13021a;

        public static int ViewLineStyle = 0x7f13021b;

        public static int WelcomeTheme = 0x7f13021c;

        public static int base_toolbar = 0x7f1302ef;
        public static int bottomSheetStyleWrapper = 0x7f1302f0;
        public static int bottomSheetStyleWrapper2 = 0x7f1302f1;

        public static int login_button = 0x7f1302f8;
        public static int main_title = 0x7f1302f9;
        public static int mydialog = 0x7f1302fa;
        public static int popup_theme = 0x7f1302fb;
        public static int setting_button = 0x7f1302fc;
        public static int titleColl = 0x7f1302fd;
        public static int titleExpand = 0x7f1302fe;
        public static int toolbar = 0x7f1302ff;

        public static int toolbar_theme = 0x7f130300;
        public static int windowAnimation = 0x7f130301;

        private style() {
        }
    }

    public static final class styleable {
        public static int CircleImageView_civ_border_color = 0x00000000;
        public static int CircleImageView_civ_border_overlay = 0x00000001;
        public static int CircleImageView_civ_border_width = 0x00000002;
        public static int CircleImageView_civ_fill_color = 0x00000003;

        public static int CircularProgressView_backColor = 0x00000000;
        public static int CircularProgressView_backWidth = 0x00000001;
        public static int CircularProgressView_progColor = 0x00000002;
        public static int CircularProgressView_progFirstColor = 0x00000003;
        public static int CircularProgressView_progStartColor = 0x00000004;
        public static int CircularProgressView_progWidth = 0x00000005;
        public static int CircularProgressView_progress = 0x00000006;

        public static int RippleView_rv_alpha = 0x00000000;
        public static int RippleView_rv_centered = 0x00000001;
        public static int RippleView_rv_color = 0x00000002;
        public static int RippleView_rv_framerate = 0x00000003;
        public static int RippleView_rv_rippleDuration = 0x00000004;
        public static int RippleView_rv_ripplePadding = 0x00000005;
        public static int RippleView_rv_type = 0x00000006;
        public static int RippleView_rv_zoom = 0x00000007;
        public static int RippleView_rv_zoomDuration = 0x00000008;
        public static int RippleView_rv_zoomScale = 0x00000009;

        public static int TwinklingRefreshLayout_onLoadMoreCommand = 0x00000000;
        public static int TwinklingRefreshLayout_onRefreshCommand = 0x00000001;
        public static int TwinklingRefreshLayout_tr_bottomView = 0x00000002;
        public static int TwinklingRefreshLayout_tr_bottom_height = 0x00000003;
        public static int TwinklingRefreshLayout_tr_enable_loadmore = 0x00000004;
        public static int TwinklingRefreshLayout_tr_head_height = 0x00000005;
        public static int TwinklingRefreshLayout_tr_headerView = 0x00000006;
        public static int TwinklingRefreshLayout_tr_overscroll_height = 0x00000007;
        public static int TwinklingRefreshLayout_tr_pureScrollMode_on = 0x00000008;
        public static int TwinklingRefreshLayout_tr_show_overlay_refreshview = 0x00000009;
        public static int TwinklingRefreshLayout_tr_wave_height = 0x0000000a;


        /**
         * Attributes that can be used with a CircleImageView.
         *
         * @see #CircleImageView_civ_border_color
         * @see #CircleImageView_civ_border_overlay
         * @see #CircleImageView_civ_border_width
         * @see #CircleImageView_civ_fill_color
         */
        public static int[] CircleImageView = {
                0x7f0400f0, 0x7f0400f1, 0x7f0400f2, 0x7f0400f3
        };

        public static int[] CircularProgressView = {
                0x7f04004a, 0x7f04004b, 0x7f040392, 0x7f040393, 0x7f040394,
                0x7f040395, 0x7f040396
        };
        /**
         * Attributes that can be used with a RippleView.
         *
         * @see #RippleView_rv_alpha
         * @see #RippleView_rv_centered
         * @see #RippleView_rv_color
         * @see #RippleView_rv_framerate
         * @see #RippleView_rv_rippleDuration
         * @see #RippleView_rv_ripplePadding
         * @see #RippleView_rv_type
         * @see #RippleView_rv_zoom
         * @see #RippleView_rv_zoomDuration
         * @see #RippleView_rv_zoomScale
         */
        public static int[] RippleView = {
                0x7f0403c4, 0x7f0403c5, 0x7f0403c6,
                0x7f0403c7, 0x7f0403c8, 0x7f0403c9, 0x7f0403ca, 0x7f0403cb,
                0x7f0403cc, 0x7f0403cd
        };
        /**
         * Attributes that can be used with a TwinklingRefreshLayout.
         *
         * @see #TwinklingRefreshLayout_onLoadMoreCommand
         * @see #TwinklingRefreshLayout_onRefreshCommand
         * @see #TwinklingRefreshLayout_tr_bottomView
         * @see #TwinklingRefreshLayout_tr_bottom_height
         * @see #TwinklingRefreshLayout_tr_enable_loadmore
         * @see #TwinklingRefreshLayout_tr_head_height
         * @see #TwinklingRefreshLayout_tr_headerView
         * @see #TwinklingRefreshLayout_tr_overscroll_height
         * @see #TwinklingRefreshLayout_tr_pureScrollMode_on
         * @see #TwinklingRefreshLayout_tr_show_overlay_refreshview
         * @see #TwinklingRefreshLayout_tr_wave_height
         */
        public static int[] TwinklingRefreshLayout = {
                0x7f040350, 0x7f040357, 0x7f0404dd, 0x7f0404de,
                0x7f0404df, 0x7f0404e0, 0x7f0404e1, 0x7f0404e2, 0x7f0404e3,
                0x7f0404e4, 0x7f0404e5
        };

        private styleable() {
        }
    }

    public static final class xml {
        public static int file_paths = 0x7f150000;
        public static int network_security_config = 0x7f150001;

        private xml() {
        }
    }
}
