/*
 * Runs the membership purchase screen: it shows a sorted promotional banner with its own dot
 * indicator, a privilege grid switchable between two device tabs, a fixed list of reader comments,
 * and three price plans that the view model loads. The view model reports results through integer
 * event codes on uChange.myEvent, and the observer here turns them into plan rendering, banner
 * rendering, an Alipay or WeChat payment launch, and handling of the payment-status result.
 * Payment works in steps: a plan is selected (selectPkg), the pay dialog picks a method
 * (selectPay), and its pay button asks the view model for an order. The SDK result then leads to
 * queryPayStatus, whose outcome either finishes the screen with a success page or posts a failure
 * state.
 */
package com.caldalia.reader.ui.openmember;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.ConvertUtils;
import com.dld.view.SegmentedControlItem;
import com.dld.view.SegmentedControlView;
import com.gyf.immersionbar.ImmersionBar;
import com.caldalia.reader.R;
import com.caldalia.reader.config.AppConfig;
import com.caldalia.reader.config.UmengEventConfig;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.databinding.ActivityOpenMember2Binding;
import com.caldalia.reader.entity.event.OpenMemberState;
import com.caldalia.reader.entity.event.PayWxResultEvent;
import com.caldalia.reader.entity.server.CommentData;
import com.caldalia.reader.entity.server.ExtDTO;
import com.caldalia.reader.entity.server.ItemsDTO;
import com.caldalia.reader.entity.server.ListDTOX;
import com.caldalia.reader.entity.server.PlanListEntity;
import com.caldalia.reader.entity.zhifu.PayResult;
import com.caldalia.reader.helper.MobclickAgentHelper;
import com.caldalia.reader.manager.pay.AlipayPayManager;
import com.caldalia.reader.manager.pay.WechatPayManager;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.ui.base.MyBottomSheetDialog;
import com.caldalia.reader.ui.base.design.BaseActivityDesign;
import com.caldalia.reader.ui.paystatus.PayStatusActivity;
import com.caldalia.reader.ui.webview.WebviewActivity;
import com.caldalia.reader.utils.GlideUtils;
import com.caldalia.reader.utils.MyUtils;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.bus.RxBus;

import mehdi.sakout.fancybuttons.FancyButton;

public class OpenMemberActivity extends BaseActivityDesign<ActivityOpenMember2Binding, OpenMemberViewModel2> {

    /**
     * Dot views for the custom banner indicator, in banner order; rebuilt by setIndicator and
     * repainted by changeIndicator.
     */
    private List<ImageView> indicatorViews = new ArrayList<>();

    /**
     * Banner items after sorting by sort value; the click listener indexes it by banner position,
     * so it must stay in the same order as the adapter's URL list.
     */
    private List<ItemsDTO> bannerItems;

    /**
     * Payment method chosen in the pay dialog: 1 selects the Alipay path and 2 the WeChat path;
     * showPayMode resets it to 1 on every opening.
     */
    private int selectPay;
    /**
     * Fixed set of ten comments (name, avatar, text, star image) built by an anonymous ArrayList
     * subclass initializer; initComment renders them in this order.
     */
    private List<CommentData> comments = new ArrayList<CommentData>(){{
        add(new CommentData("书友一", R.mipmap.head_1,
                "偶然发现的一款良心软件，一个账号开通，手机电脑都可以用。可以把电脑的文件传到手机，手机上可以编辑，转换等等。适合我这种pdf深度用户。",R.mipmap.star_on));
        add(new CommentData("书友二", R.mipmap.head_2,
                "无论从功能、性能还是从用户体验方面，都做得非常专业和优秀，基本上你想用到的功能它都有，你想不到的它也有。我基本上找不到它的缺点，也可能是我对pdf的需求并不高，我相信绝大部分人的需求可能也就是我上面说的那些。这款软件的功能也相当齐全",R.mipmap.star_on));
        add(new CommentData("书友三", R.mipmap.head_3,
                "还不错，有翻译功能，速度快，打开便利，不卡顿，界面不错了",R.mipmap.star_on));
        add(new CommentData("书友四", R.mipmap.head_4,
                "1．稳定（技术）：稳定、流畅、兼容2．满足需求，甚至超越预期（产品）：功能、更新3．交互和ui设计合理精致（设计）好看、易用、人性化、",R.mipmap.star_on));
        add(new CommentData("书友五", R.mipmap.head_5,
                "这个软件一直装在电脑里，是必备软件，没想到手机app也这么好用，很方便，功能强大！",R.mipmap.star_4));
        add(new CommentData("书友六", R.mipmap.head_6,
                "找了10多款pdf软件，只有这款能满足工作要求！强烈推荐！",R.mipmap.star_on));
        add(new CommentData("书友七", R.mipmap.head_7,
                "Windows端的老用户了，总体体验还可以，希望能够开发更多功能，增加稳定性，值得期待！",R.mipmap.star_on));
        add(new CommentData("书友八", R.mipmap.head_8,
                "这款软件有很多功能非常的实用，一开始在电脑上使用，使用率很高，也很好用，后面手机也下载了，一直都在用",R.mipmap.star_4));
        add(new CommentData("书友九", R.mipmap.head_9,
                "手机和电脑版本都很好用，PDF修改和批注功能完美解决了我日常工作学习的需求，全屏模式也可以展示我的PPT。",R.mipmap.star_on));
        add(new CommentData("书友十", R.mipmap.head_10,
                "有时候不在电脑面前，手机端也很实用啊！！直接就可以转换了，属实是爱了",R.mipmap.star_on));
    }};
    /**
     * Selected plan slot, 1 to 3, which maps to listSetmeals index 0 to 2; it stays 0 until
     * refreshSetmeal or a plan tap selects one, and the purchase button does nothing while it is
     * 0.
     */
    private int selectPkg = 0;
    // Releases the pay button's double-click guard
    private Runnable setClick = new Runnable() {
        @Override
        public void run() {
            viewModel.isClick = false;
        }
    };


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_open_member2;
    }

    @Override
    protected Class<OpenMemberViewModel2> createViewModel() {
        return OpenMemberViewModel2.class;
    }

    /**
     * Builds the static parts of the page before starting the two network requests, so their
     * results always land on views that already exist.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        MobclickAgentHelper.onEvent(this, "user_iap_display_page", UmengEventConfig.PAY_LABEL);

        // The loading page stays up until refreshSetmeal hides it, or swaps it for the fail page
        // when the plans are unusable.
        showLoadingPage(true);

        initPage();

        // Clears the pay-button guard so a value left over from an earlier screen cannot block the
        // first tap.
        viewModel.isClick = false;

        viewModel.getAppBanner();
        viewModel.getPlanList();
    }

    /**
     * Subscribes to WeChat payment results, which arrive on the bus rather than through a callback
     * like Alipay's.
     */
    @Override
    public void registerRxBus() {
        super.registerRxBus();
        viewModel.registerBus(PayWxResultEvent.class, new Consumer<PayWxResultEvent>() {
            @Override
            public void accept(PayWxResultEvent entity) throws Exception {
                // An event with no pending order cannot be matched to anything, so it is dropped.
                if (viewModel.payOrderEntity == null) {
                    return;
                }

                // Only errCode 0 passes true to queryPayStatus; every other code passes false, but
                // the status is still queried for the same order.
                if (entity.resp.errCode == 0) {
                    viewModel.queryPayStatus(viewModel.payOrderEntity.getId(), true);
                }
                else {
                    viewModel.queryPayStatus(viewModel.payOrderEntity.getId(), false);
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Dispatches on the view model's integer event code; codes without a case here are
        // ignored.
        viewModel.uChange.myEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                switch (integer) {
                    // Plans are loaded; refreshSetmeal validates and renders the list.
                    case 7001: {
                        refreshSetmeal(viewModel.listSetmeals);
                        break;
                    }
                    case 7002: {
                        // The banner list is rendered once and then released; if this event fires
                        // again with nothing new, refreshBanner receives null and returns.
                        refreshBanner(viewModel.listBanners);
                        viewModel.listBanners = null;
                        break;
                    }
                    // Launches Alipay with the order's URL from payOrderEntity, then queries the
                    // order status once the SDK reports back.
                    case 7003: {
                        AlipayPayManager.AlipayCallback callback = new AlipayPayManager.AlipayCallback() {

                            @Override
                            public void status(PayResult payResult) {
                                String resultStatus = payResult.getResultStatus();
                                // The SDK callback is moved onto the main thread before the view
                                // model is touched, whatever thread delivers it.
                                TinyTaskExecutor.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only the result status string "9000" passes true; any
                                        // other status still triggers a query with false.
                                        if (TextUtils.equals(resultStatus, "9000")) {
                                            viewModel.queryPayStatus(viewModel.payOrderEntity.getId(), true);
                                        }
                                        else {
                                            viewModel.queryPayStatus(viewModel.payOrderEntity.getId(), false);
                                        }
                                    }
                                });
                            }
                        };
                        AlipayPayManager alipayPayManager = new AlipayPayManager(OpenMemberActivity.this, callback);
                        alipayPayManager.payV2(viewModel.payOrderEntity.getUrl());
                        break;
                    }
                    // Starts WeChat Pay with the signing fields from the order's ext block; if ext
                    // is null, no payment starts and nothing else happens.
                    case 7004: {
                        ExtDTO extDTO = viewModel.payOrderEntity.getExt();
                        if (extDTO != null) {
                            // Stores the order's app id in the global AppConfig before the pay
                            // call, so code that handles the WeChat result later sees the same id.
                            AppConfig.APP_ID_WECAHT = extDTO.getAppId();
                            WechatPayManager wechatPayManager = new WechatPayManager(OpenMemberActivity.this, extDTO.getAppId());
                            wechatPayManager.toPay(extDTO.getAppId(), extDTO.getPartnerId(), extDTO.getPrepayId(), extDTO.getPackageX(),
                                    extDTO.getNonceStr(), extDTO.getTimeStamp(), extDTO.getSign());
                        }
                        break;
                    }
                    // Handles the payment-status result. Status 4 takes the success path and any
                    // other status the failure path.
                    case 7005: {
                        if (viewModel.payStatusEntity.getStatus() == 4) {
                            // On success: log the purchase, broadcast OpenMemberState(1), clear
                            // file state, close the pay dialog if it is open, and open the status
                            // page with PAY_STATUS 1. The activity then finishes, so the user
                            // cannot return to the purchase screen.
                            MobclickAgentHelper.onEvent(OpenMemberActivity.this, "user_iap_purchase_success", UmengEventConfig.PAY_LABEL);
                            RxBus.getDefault().post(new OpenMemberState(1));
                            MyUtils.clearFileState();
                            if (payDialog != null && payDialog.isShowing()) {
                                payDialog.dismiss();
                            }
                            startActivity(viewModel.getIntent(OpenMemberActivity.this, PayStatusActivity.class)
                                    .putExtra("PAY_STATUS", 1).build());
                            finish();
                        }
                        else {
                            // Failure broadcasts OpenMemberState(2); the failure status page opens
                            // only while payStatusLoading is set, so a failed query without that
                            // flag stays silent.
                            RxBus.getDefault().post(new OpenMemberState(2));
                            if (viewModel.payStatusLoading) {
                                startActivity(viewModel.getIntent(OpenMemberActivity.this, PayStatusActivity.class)
                                        .putExtra("PAY_STATUS", 2).build());
                            }
                        }

                        break;
                    }
                    // Same failure handling as the non-success branch of 7005, without checking a
                    // status value.
                    case 7006:{
                        RxBus.getDefault().post(new OpenMemberState(2));
                        if (viewModel.payStatusLoading) {
                            startActivity(viewModel.getIntent(OpenMemberActivity.this, PayStatusActivity.class)
                                    .putExtra("PAY_STATUS", 2).build());
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Highlights plan slot 1, 2 or 3 and records it in selectPkg. All three slots are first reset
     * to the neutral style, so exactly one ends up highlighted. Any other value leaves all three
     * neutral and selectPkg unchanged.
     */
    private void setMealSelect(int select) {
        binding.pkgGroup1.setBackground(MyUtils.createRectangleDrawable(Color.parseColor("#FFFFFF"), Color.parseColor("#12000000"),
                ConvertUtils.dp2px(1), ConvertUtils.dp2px(8)));
        binding.pkgGroup2.setBackground(MyUtils.createRectangleDrawable(Color.parseColor("#FFFFFF"), Color.parseColor("#12000000"),
                ConvertUtils.dp2px(1), ConvertUtils.dp2px(8)));
        binding.pkgGroup3.setBackground(MyUtils.createRectangleDrawable(Color.parseColor("#FFFFFF"), Color.parseColor("#12000000"),
                ConvertUtils.dp2px(1), ConvertUtils.dp2px(8)));
        binding.pkgLabel1.setTextColor(Color.parseColor("#4E4E4E"));
        binding.pkgPrice1.setTextColor(Color.parseColor("#1A1A1A"));
        binding.pkgPrice11.setTextColor(Color.parseColor("#1A1A1A"));
        binding.pkgOriginal1.setTextColor(Color.parseColor("#BCBCBC"));
        binding.pkgLabel2.setTextColor(Color.parseColor("#4E4E4E"));
        binding.pkgPrice2.setTextColor(Color.parseColor("#1A1A1A"));
        binding.pkgPrice22.setTextColor(Color.parseColor("#1A1A1A"));
        binding.pkgOriginal2.setTextColor(Color.parseColor("#BCBCBC"));
        binding.pkgLabel3.setTextColor(Color.parseColor("#4E4E4E"));
        binding.pkgPrice3.setTextColor(Color.parseColor("#1A1A1A"));
        binding.pkgPrice33.setTextColor(Color.parseColor("#1A1A1A"));
        binding.pkgOriginal3.setTextColor(Color.parseColor("#BCBCBC"));
        // The selected slot also copies its price text into binding.price, so the price shown at
        // the bottom always matches the highlighted plan.
        switch (select) {
            case 1: {
                binding.pkgGroup1.setBackground(MyUtils.createRectangleDrawable(Color.parseColor("#FFF7ED"), Color.parseColor("#BBA322"),
                        ConvertUtils.dp2px(1), ConvertUtils.dp2px(8)));
                binding.pkgLabel1.setTextColor(Color.parseColor("#624F42"));
                binding.pkgPrice1.setTextColor(Color.parseColor("#C6892F"));
                binding.pkgPrice11.setTextColor(Color.parseColor("#C6892F"));
                binding.pkgOriginal1.setTextColor(Color.parseColor("#B1A376"));
                binding.price.setText(binding.pkgPrice1.getText().toString());
                selectPkg = 1;
                break;
            }
            case 2: {
                binding.pkgGroup2.setBackground(MyUtils.createRectangleDrawable(Color.parseColor("#FFF7ED"), Color.parseColor("#BBA322"),
                        ConvertUtils.dp2px(1), ConvertUtils.dp2px(8)));
                binding.pkgLabel2.setTextColor(Color.parseColor("#624F42"));
                binding.pkgPrice2.setTextColor(Color.parseColor("#C6892F"));
                binding.pkgPrice22.setTextColor(Color.parseColor("#C6892F"));
                binding.pkgOriginal2.setTextColor(Color.parseColor("#B1A376"));
                binding.price.setText(binding.pkgPrice2.getText().toString());
                selectPkg = 2;
                break;
            }
            case 3: {
                binding.pkgGroup3.setBackground(MyUtils.createRectangleDrawable(Color.parseColor("#FFF7ED"), Color.parseColor("#BBA322"),
                        ConvertUtils.dp2px(1), ConvertUtils.dp2px(8)));
                binding.pkgLabel3.setTextColor(Color.parseColor("#624F42"));
                binding.pkgPrice3.setTextColor(Color.parseColor("#C6892F"));
                binding.pkgPrice33.setTextColor(Color.parseColor("#C6892F"));
                binding.pkgOriginal3.setTextColor(Color.parseColor("#B1A376"));
                binding.price.setText(binding.pkgPrice3.getText().toString());
                selectPkg = 3;
                break;
            }
        }

        // The original-price text is struck through on every call; OR-ing the flag into the
        // current paint flags leaves it unchanged when it is already set.
        binding.pkgOriginal1.setPaintFlags(binding.pkgOriginal1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.pkgOriginal2.setPaintFlags(binding.pkgOriginal2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.pkgOriginal3.setPaintFlags(binding.pkgOriginal3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Created anew by each showPayMode call; the success branch of the event observer dismisses it
     * before finishing.
     */
    protected MyBottomSheetDialog payDialog;

    /**
     * Picks the first banner group whose page_position is "pay_top" and applies its loop time and
     * items. A finishing activity, null data, or no matching group leaves the banner hidden.
     */
    private void refreshBanner(List<ListDTOX> data) {
        if (isFinishing()) {
            return;
        }

        if (data == null) {
            return;
        }

        // index counts the groups skipped before the match; for positions [home, pay_top] it ends
        // at 1, which is the entry read below.
        int index = 0;

        boolean find = false;
        for (ListDTOX it: data) {
            if (!"pay_top".equals(it.getPage_position())) {
                index++;
                continue;
            }

            find = true;
            break;
        }

        if (!find) {
            return;
        }

        ListDTOX listDTO = data.get(index);
        // show_time is in seconds: 3 becomes a 3000 ms loop, and 0 falls back to 5000 ms.
        if (listDTO.getShow_time() != 0) {
            binding.banner.setLoopTime(listDTO.getShow_time() * 1000);
        }
        else {
            binding.banner.setLoopTime(5000);
        }

        if (listDTO.getItems() != null) {
            setBannerData(listDTO.getItems());
        }
    }

    /**
     * Sorts the items, binds their image URLs to the banner, builds one indicator dot per item,
     * and wires the click handling. An empty list returns early, so the banner group stays
     * invisible.
     */
    private void setBannerData(List<ItemsDTO> itemsDTOS) {
        if (itemsDTOS.isEmpty()) {
            return;
        }

        List<ItemsDTO> items = new ArrayList<>();

        // The first item seeds the sorted list; every later item is inserted before the first
        // entry whose sort is greater than or equal to its own.
        items.add(itemsDTOS.get(0));

        // Insertion sort by ascending sort value
        for (int i = 1; i < itemsDTOS.size(); i++) {
            ItemsDTO itemsDTO = itemsDTOS.get(i);

            boolean in = false;
            for (int j = 0; j < items.size(); j++) {
                ItemsDTO itemsDTO1 = items.get(j);

                // Ties go before the existing entry, so items with equal sort end up in reverse
                // input order. Inserting sorts 2, 1, 2 gives 1, 2(third), 2(first).
                if (itemsDTO.getSort() > itemsDTO1.getSort()) {
                    continue;
                }

                in = true;
                items.add(j, itemsDTO);
                break;
            }

            // An item larger than every entry so far is appended to the end.
            if (!in) {
                items.add(itemsDTO);
            }
        }

        // Kept in a field so the click listener can map a banner position back to its item and
        // href.
        bannerItems = items;

        List<String> data = new ArrayList<>();

        for (ItemsDTO it: bannerItems) {
            data.add(it.getUrl());
        }

        binding.banner.setAdapter(new BannerImageAdapter<String>(data) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideUtils.loadImage(OpenMemberActivity.this, data, holder.imageView);
            }
        }, true);

        // One dot per item with the first highlighted; onPageSelected keeps it in step from then
        // on.
        setIndicator(bannerItems.size(), 0);

        binding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Clicks are resolved against the sorted items, which share positions with the
                // adapter's URL list.
                if (bannerItems == null) {
                    return;
                }

                ItemsDTO itemsDTO = bannerItems.get(position);
                if (TextUtils.isEmpty(itemsDTO.getHref())) {
                    return;
                }

                // Only hrefs starting with "http" (which includes https) open in the web view;
                // "xdpdf" links and every other scheme show the same unsupported-version message.
                if (itemsDTO.getHref().startsWith("xdpdf")) {
                    viewModel.showMsg(MyBaseViewModel.ToastType.INFO, "该版本不支持，请升级到最新版本");
                }
                else if (itemsDTO.getHref().startsWith("http")) {
                    // Opens the link in the in-app web view with title "AUTO" and JS_DATA 1, the
                    // same extras the invoice link uses.
                    startActivity(viewModel.getIntent(OpenMemberActivity.this, WebviewActivity.class)
                            .putExtra("URL_KEY", itemsDTO.getHref())
                            .putExtra("TITLE_KEY", "AUTO")
                            .putExtra("JS_DATA", 1)
                            .build());
                }
                else {
                    viewModel.showMsg(MyBaseViewModel.ToastType.INFO, "该版本不支持，请升级到最新版本");
                }
            }
        });

        // Reveals the banner and dots that initPage hid, now that there is content to show.
        binding.bannerGroup.setVisibility(View.VISIBLE);
        binding.indicator.setVisibility(View.VISIBLE);
    }

    /**
     * Renders the first three plans into the three fixed slots and selects the middle one by
     * default. Fewer than three plans, or null, shows the fail page instead; any plans beyond the
     * third are not shown.
     */
    private void refreshSetmeal(List<PlanListEntity> data) {
        if (isFinishing()) {
            return;
        }

        // Both overlay pages are cleared before validating, so a retry that succeeds does not
        // leave the fail page up.
        showFailPage(false);
        showLoadingPage(false);

        if (data == null || data.size() < 3) {
            showLoadingPage(false);
            showFailPage(true);
            return;
        }

        PlanListEntity setmealEntity = data.get(0);
        binding.pkgLabel1.setText(setmealEntity.getPlan());
        // Prices go through formatDouble here, while payText uses formatDouble2 for the dialog
        // button text.
        binding.pkgPrice1.setText(MyUtils.formatDouble(setmealEntity.getPrice()));
        binding.pkgOriginal1.setText(setmealEntity.getDescribe());

        setmealEntity = data.get(1);
        binding.pkgLabel2.setText(setmealEntity.getPlan());
        binding.pkgPrice2.setText(MyUtils.formatDouble(setmealEntity.getPrice()));
        binding.pkgOriginal2.setText(setmealEntity.getDescribe());

        setmealEntity = data.get(2);
        binding.pkgLabel3.setText(setmealEntity.getPlan());
        binding.pkgPrice3.setText(MyUtils.formatDouble(setmealEntity.getPrice()));
        binding.pkgOriginal3.setText(setmealEntity.getDescribe());

        // Selecting slot 2 also sets selectPkg, which enables the purchase button.
        setMealSelect(2);
    }

    /**
     * Sets up the four static sections; the banner views are hidden until setBannerData has items.
     */
    private void initPage() {
        initBanner();
        initPrivilege();
        initComment();
        initInvoice();

        // INVISIBLE rather than GONE keeps the banner's space reserved, so the layout does not
        // jump when images arrive.
        binding.bannerGroup.setVisibility(View.INVISIBLE);
        binding.indicator.setVisibility(View.INVISIBLE);
    }

    private void initInvoice() {
        // Gold fill and border of width 1 with a four-value radius array, 12dp on the first and
        // last entries and 0 on the middle two.
        binding.electronicInvoice.setBackground(MyUtils.createRectangleDrawable(Color.parseColor("#CEB27A"),
                Color.parseColor("#CEB27A"), 1, new float[] {ConvertUtils.dp2px(12), 0, 0, ConvertUtils.dp2px(12)}));
    }

    private void initComment() {
        // Clearing first makes the method repeatable without duplicating rows.
        binding.evaluationGroup.removeAllViews();
        for (CommentData commentData: comments) {
            // Inflating with a null parent means the item root's own layout parameters are not
            // applied; addView gives it the container's defaults.
            View view = getLayoutInflater().inflate(R.layout.item_open_member2_comments, null, false);

            ((ImageView)view.findViewById(R.id.head)).setImageResource(commentData.getAvatar());
            ((TextView)view.findViewById(R.id.name)).setText(commentData.getNickname());
            ((ImageView)view.findViewById(R.id.rate)).setImageResource(commentData.getStarValue());
            ((TextView)view.findViewById(R.id.content)).setText(commentData.getContent());

            binding.evaluationGroup.addView(view);
        }
    }

    /**
     * Fills the same eight icon and label slots with one of two fixed feature sets: true for the
     * first tab, false for the second. Slot 8 uses the same icon in both sets.
     */
    private void setPrivilege(boolean now) {
        if (now) {
            binding.privilegeImg1.setImageResource(R.mipmap.member_icon_pdf2word2);
            binding.privilegeTxt1.setText("PDF转Word");
            binding.privilegeImg2.setImageResource(R.mipmap.member_icon_pdf2excel2);
            binding.privilegeTxt2.setText("PDF转Excel");
            binding.privilegeImg3.setImageResource(R.mipmap.member_icon_pdf2ppt2);
            binding.privilegeTxt3.setText("PDF转PPT");
            binding.privilegeImg4.setImageResource(R.mipmap.member_icon_pdf2img2);
            binding.privilegeTxt4.setText("PDF转图片");
            binding.privilegeImg5.setImageResource(R.mipmap.member_icon_pdf2cad2);
            binding.privilegeTxt5.setText("PDF转CAD");
            binding.privilegeImg6.setImageResource(R.mipmap.member_icon_compress2);
            binding.privilegeTxt6.setText("PDF压缩");
            binding.privilegeImg7.setImageResource(R.mipmap.member_icon_nopassword2);
            binding.privilegeTxt7.setText("删除密码");
            binding.privilegeImg8.setImageResource(R.mipmap.member_icon_privilege2);
            binding.privilegeTxt8.setText("其他高级功能");
        }
        else {
            binding.privilegeImg1.setImageResource(R.mipmap.member_icon_edit2);
            binding.privilegeTxt1.setText("PDF编辑");
            binding.privilegeImg2.setImageResource(R.mipmap.member_icon_compress2);
            binding.privilegeTxt2.setText("PDF压缩");
            binding.privilegeImg3.setImageResource(R.mipmap.member_icon_to_office2);
            binding.privilegeTxt3.setText("PDF转文档");
            binding.privilegeImg4.setImageResource(R.mipmap.member_icon_cad2pdf2);
            binding.privilegeTxt4.setText("CAD转PDF");
            binding.privilegeImg5.setImageResource(R.mipmap.member_icon_screenshot2);
            binding.privilegeTxt5.setText("截图提取文字\n表格");
            binding.privilegeImg6.setImageResource(R.mipmap.member_icon_correct2);
            binding.privilegeTxt6.setText("页面纠偏");
            binding.privilegeImg7.setImageResource(R.mipmap.member_icon_convertor2);
            binding.privilegeTxt7.setText("专业版转换器");
            binding.privilegeImg8.setImageResource(R.mipmap.member_icon_privilege2);
            binding.privilegeTxt8.setText("海量权益");
        }
    }

    private void initPrivilege() {
        List<SegmentedControlItem> list = new ArrayList<>();
        list.add(new SegmentedControlItem("手机端"));
        list.add(new SegmentedControlItem("PC端"));

        binding.segment.addItems(list);
        // Tab 0 is selected in code without firing the listener, so setPrivilege(true) is called
        // directly below to match it.
        binding.segment.setSelectedItem(0);
        binding.segment.setOnSegItemClickListener(new SegmentedControlView.OnSegItemClickListener() {
            @Override
            public void onItemClick(SegmentedControlItem item, int index) {
                // Index 0 is the first tab; any other index shows the second set.
                if (index == 0) {
                    setPrivilege(true);
                }
                else {
                    setPrivilege(false);
                }
            }
        });

        setPrivilege(true);
    }

    /**
     * Repaints every dot as inactive and then marks idx as active; an idx at or beyond the dot
     * count is ignored.
     */
    private void changeIndicator(int idx) {

        if (idx >= indicatorViews.size()) {
            return;
        }

        for (ImageView cell: indicatorViews) {
            cell.setImageDrawable(getDrawable(R.drawable.round1));
        }

        indicatorViews.get(idx).setImageDrawable(getDrawable(R.drawable.round2));
    }

    /**
     * Rebuilds the dot row from scratch: count dots of 4dp by 4dp with 5dp side margins, and only
     * startIndex drawn active. A count of 0 leaves the row empty.
     */
    private void setIndicator(int count, int startIndex) {
        binding.indicator.removeAllViews();
        indicatorViews.clear();

        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(this);
            if (i == startIndex) {
                imageView.setImageDrawable(getDrawable(R.drawable.round2));
            }
            else {
                imageView.setImageDrawable(getDrawable(R.drawable.round1));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConvertUtils.dp2px(4),
                    ConvertUtils.dp2px(4));
            params.setMargins(ConvertUtils.dp2px(5), 0, ConvertUtils.dp2px(5), 0);
            imageView.setLayoutParams(params);
            indicatorViews.add(imageView);
            binding.indicator.addView(imageView);
        }
    }

    /**
     * Configures auto-looping, an 800 ms page scroll and rounded corners. Page changes drive the
     * custom dot row through changeIndicator.
     */
    private void initBanner() {
        binding.banner.isAutoLoop(true);
        binding.banner.setClickable(true);
        binding.banner.setScrollTime(800);
        binding.banner.setOrientation(0);
        binding.banner.setIndicator(new CircleIndicator(this), false);
        binding.banner.setStartPosition(1);
        binding.banner.setUserInputEnabled(true);
        binding.banner.setBannerRound(ConvertUtils.dp2px(10));
        binding.banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected position is passed straight to changeIndicator, which ignores any
                // value outside the dot list.
                changeIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Click handler dispatched by view id; ids not listed here do nothing.
     */
    public void clickView(View view) {
        if (view.getId() == R.id.nav_back) {
            finish();
        }
        else if (view.getId() == R.id.service_agreement) {
            startActivity(viewModel.getIntent(this, WebviewActivity.class)
                    .putExtra("TITLE_KEY", "迅读PDF会员服务协议")
                    .putExtra("URL_KEY", "https://www.docreader.example/privacy/android/as-vip-agreement.html")
                    .build());
        }
        else if (view.getId() == R.id.immediately_opened) {
            // The purchase tap is logged before the plan check, so it counts even when no plan is
            // selected.
            MobclickAgentHelper.onEvent(this, "user_iap_purchase_clicked", UmengEventConfig.PAY_LABEL);

            if (selectPkg == 0) {
                return;
            }

            showPayMode();
        }
        else if (view.getId() == R.id.electronic_invoice) {
            MobclickAgentHelper.onEvent(this, "user_iap_fapiao");

            // The myToken placeholder is replaced by the user's token from UserSP before the page
            // opens.
            String value = "https://passport.docreader.example/m-receipt/?token=myToken&product=all#/page-orders";
            value = value.replace("myToken", UserSP.getToken());
            startActivity(viewModel.getIntent(this, WebviewActivity.class)
                    .putExtra("URL_KEY", value)
                    .putExtra("TITLE_KEY", "AUTO")
                    .putExtra("JS_DATA", 1)
                    .build());
        }
        else if (view.getId() == R.id.pkg_group1) {
            // The three plan slots route to setMealSelect with their slot number.
            setMealSelect(1);
        }
        else if (view.getId() == R.id.pkg_group2) {
            setMealSelect(2);
        }
        else if (view.getId() == R.id.pkg_group3) {
            setMealSelect(3);
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.openMemberStatuColor)
                .navigationBarColor(R.color.openMemberNavColor)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Builds the pay button label from the payment method name and the selected plan's price. The
     * method part is empty unless selectPay is 1 or 2, and the price part is empty while the plans
     * are null or no slot is selected.
     */
    private String payText() {
        StringBuilder builder = new StringBuilder();

        if (selectPay == 1) {
            builder.append("支付宝支付");
        }
        else if (selectPay == 2) {
            builder.append("微信支付");
        }

        if (viewModel.listSetmeals != null) {
            if (selectPkg == 1) {
                builder.append("¥" + MyUtils.formatDouble2(viewModel.listSetmeals.get(0).getPrice()));
            }
            else if (selectPkg == 2) {
                builder.append("¥" + MyUtils.formatDouble2(viewModel.listSetmeals.get(1).getPrice()));
            }
            else if (selectPkg == 3) {
                builder.append("¥" + MyUtils.formatDouble2(viewModel.listSetmeals.get(2).getPrice()));
            }
        }

        return builder.toString();
    }

    /**
     * Builds and shows the payment bottom sheet, defaulting to the first method. Its listeners
     * update selectPay, the button label and the two check icons, and the pay button creates the
     * order.
     */
    private void showPayMode() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_select, null, false);
        View group = view.findViewById(R.id.group);
        float[] radius = new float[] {me.goldze.mvvmhabit.utils.ConvertUtils.dp2px(4),
                me.goldze.mvvmhabit.utils.ConvertUtils.dp2px(4), 0, 0};
        group.setBackground(MyUtils.createRectangleDrawable(Color.parseColor("#FFF8F9FA"),
                Color.parseColor("#FFF8F9FA"), me.goldze.mvvmhabit.utils.ConvertUtils.dp2px(1), radius));

        // Each opening restarts on method 1 to match the layout's initial state.
        selectPay = 1;
        FancyButton fancyButton = view.findViewById(R.id.pay);
        fancyButton.setText(payText());

        view.findViewById(R.id.zfb_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views are found through the dialog's window, which is assigned before
                // show(), so payDialog is always set by the time a tap can arrive.
                View rootView = payDialog.getWindow().getDecorView();

                selectPay = 1;

                FancyButton fancyButton = rootView.findViewById(R.id.pay);
                fancyButton.setText(payText());

                ImageView imgZfb = rootView.findViewById(R.id.img_zfb);
                ImageView imgWx = rootView.findViewById(R.id.img_wx);

                imgZfb.setImageResource(R.mipmap.select_yes_pay);
                imgWx.setImageResource(R.mipmap.select_no_pay);
            }
        });

        view.findViewById(R.id.wx_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View rootView = payDialog.getWindow().getDecorView();

                selectPay = 2;

                FancyButton fancyButton = rootView.findViewById(R.id.pay);
                fancyButton.setText(payText());

                ImageView imgZfb = rootView.findViewById(R.id.img_zfb);
                ImageView imgWx = rootView.findViewById(R.id.img_wx);

                imgZfb.setImageResource(R.mipmap.select_no_pay);
                imgWx.setImageResource(R.mipmap.select_yes_pay);
            }
        });

        // Creates the order for the selected plan's tag with the chosen method; the resulting
        // order is read from viewModel.payOrderEntity in the event observer.
        view.findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.listSetmeals == null) {
                    return;
                }

                // Taps while the guard is set are dropped; setClick clears it 1500 ms later, so a
                // tap repeated within that window creates no second order.
                if (viewModel.isClick) {
                    return;
                }

                viewModel.isClick = true;

                TinyTaskExecutor.execute(setClick, 1500);


                if (selectPay == 1) {
                    // selectPkg is 1 to 3, so selectPkg - 1 picks list index 0 to 2.
                    String tag = viewModel.listSetmeals.get(selectPkg -1).getTag();
                    viewModel.createAlipay(tag);
                }
                else if (selectPay == 2) {
                    String tag = viewModel.listSetmeals.get(selectPkg -1).getTag();
                    viewModel.createWxpay(tag);
                }
            }
        });

        // A new dialog is created on every call; the field always refers to the latest one.
        payDialog = new MyBottomSheetDialog(this, R.style.BottomSheetDialogBg);
        payDialog.setContentView(view);
        payDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resets the shared analytics label to "PAY_UNKNOWN" so later events are not tagged with
        // this screen's label.
        UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";

        // Removes the pending guard reset so setClick does not run after the activity is gone.
        TinyTaskExecutor.removeTask(setClick);
    }
}
