/*
 * Gives developers a screen of shortcuts. onCreate binds the views with ButterKnife, registers the
 * activity with Activitys and fills the functions ListView with labels. Each label's position is a
 * case number in the click switch, and each case starts another activity, shows a dialog or runs
 * an animation on one of the bound custom views. The cast_server text opens Ddialog, which clears
 * stored preferences, logs out, stores a server flag and restarts the app. Item 46 and onResume
 * share the soldDialog and soldDialogBean fields, so a dialog shown after that item is rebuilt
 * when the screen resumes. Helper methods build a tag popup whose arrow points at un_know, colour
 * part of a price text, draw a QR image, add flex tags and run resolution XML generation on a
 * background task.
 */
package com.torletix.sldc.paimai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.base.BaseDialog;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.flexbox.FlexboxLayout;
import com.torletix.sldc.Activitys;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.HotActivity;
import com.torletix.sldc.common.customview.FloatVideoManager;
import com.torletix.sldc.common.customview.PeriscopeLayout;
import com.torletix.sldc.common.netutils.NetworkUtil;
import com.torletix.sldc.common.widget.CustomPopWindow;
import com.torletix.sldc.crash.ApplicationRestartTool;
import com.torletix.sldc.my.activity.SellerAssetsActivity;
import com.torletix.sldc.my.bean.PromoteDialogBean;
import com.torletix.sldc.my.cash.CashActivity;
import com.torletix.sldc.my.cash.cashaccount.CashAccountUnbindOrHaveBindActivity;
import com.torletix.sldc.my.myearnestmoney.MyEarnestMoneyListActivity;
import com.torletix.sldc.my.voucher.PromoteDialog;
import com.torletix.sldc.my.voucher.VipLevelUpDialog;
import com.torletix.sldc.my.voucher.VipsActivity;
import com.torletix.sldc.my.voucher.VoucherChooseActivity;
import com.torletix.sldc.my.voucher.VoucherListActivity;
import com.torletix.sldc.my.voucher.VoucherReceiveDialog;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.order.activity.LoadingWebArtActivity;
import com.torletix.sldc.order.activity.PayResultActivity;
import com.torletix.sldc.order.activity.PersonIdentifyActivity;
import com.torletix.sldc.order.evaluation.EvaluationModel;
import com.torletix.sldc.order.evaluation.flexboxlayout.Helper;
import com.torletix.sldc.order.evaluation.flexboxlayout.TagBean;
import com.torletix.sldc.paimai.bean.BondInfoBean;
import com.torletix.sldc.paimai.chatroomfinal.common.KoView;
import com.torletix.sldc.paimai.chatroomfinal.common.SoldDialog;
import com.torletix.sldc.paimai.chatroomfinal.data.SoldBean;
import com.torletix.sldc.paimai.chatroomfinal.room.ChatRoomActivity;
import com.torletix.sldc.paimai.earnestmoney.BaseShadowActivity;
import com.torletix.sldc.paimai.earnestmoney.PayEarnestMoneyActivity;
import com.torletix.sldc.paimai.livereview.LiveReviewActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.InLiveView;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.InTheFilmView;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.KoBean;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.KoLiveView;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.SendPriceLiveView;
import com.torletix.sldc.paimai.synchronizesale.PayDetailSynchronizeActivity;
import com.torletix.sldc.paimai.synchronizesale.SynchronizeSaleActivity;
import com.torletix.sldc.paimai.synchronizesale.pop.SelectedPopup;
import com.torletix.sldc.paimai.synsale.chatroom.BidResultDialog;
import com.torletix.sldc.paimai.synsale.chatroom.EnterNextSaleDialog;
import com.torletix.sldc.paimai.synsale.chatroom.SynSaleChatRoomActivity;
import com.torletix.sldc.qa.activity.IncomeListActivity;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.store.activity.StoreGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.NumberUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;
import com.torletix.sldc.utils.shareutil.QRCodeUtils;
import com.torletix.sldc.utils.shareutil.ShareDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.tagtool.TagContainerLayout;
import com.wyq.markXml.MarkXmlUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;

public class TestActivity extends BaseShadowActivity {

    /**
     * Comma-separated resolutions, each written as two numbers joined by 'x'. genXml splits the
     * string only to log how many entries there are, and MarkTask passes the whole unsplit string
     * to MarkXmlUtil together with a 1080 by 1920 base size.
     */
    private String supportDimensions = "1920x1080,2094x1080,2220x1080,1280x720,2030x1080,2560x1440,2076x1080,1776x1080,2118x1080," +
            "2392x1440,2218x1080,2040x1080,1808x1080,2150x1080,2116x1080,2016x1080,1812x1080,2792x1440,1344x720,1794x1080,2058x1080," +
            "2008x1080,1184x720,2672x1440,2712x1440,2034x1080,2960x1440,1360x720,2048x1536,1280x800,2154x1080,1758x1080,2114x1080,2004x1080," +
            "1208x720,2240x1080,1802x1080,2160x1080,2768x1440,2244x1080,1980x1080,1920x1200," +
            "2560x1600,2678x1440,2038x1080,1384x720,2412x1440,1320x720,1998x1080,1792x1080,1024x768,2190x1080,2371x1440,2074x1080,"
            + "2400x1440,960x540,1788x1080,1798x1080,2009x1080,1232x800,2417x1440,2452x1600,1216x800,2368x1440,1480x720,2340x1080,800x480,"
            + "2214x1080,2952x1440,1358x720,2280x1080,1952x1536,2140x1080,2052x1080,1184x768,888x480,1332x720,1824x1200,2200x1080,2032x1080,2733x1440"
            + ",1080x2009,2646x1440,2454x1600,1396x720,2316x1080,1368x720";

    /**
     * Null while no generation task is pending. onPostExecute sets it back to null, so the next
     * genXml call builds a fresh MarkTask; an AsyncTask instance can be executed only once.
     */
    private MarkTask mMarkTask = null;
    private String tag_bg = "";

    /**
     * Assigned in initLayout from the popup content, so it stays null until showPop has run once.
     */
    private TagFlowLayout tag_flowlayout;
    private TagContainerLayout tag_sifting;

    /**
     * Target of addSpan, which replaces its text with a coloured and resized span.
     */
    @BindView(R.id.span)
    TextView span;
    @BindView(R.id.cast_server)
    TextView castServer;
    /**
     * Shows the result of NumberUtils.formateStr applied to the et_add text when item 45 is
     * clicked.
     */
    @BindView(R.id.address_test)
    TextView addressTest;
    /**
     * Receives the bitmap built in BrCode.
     */
    @BindView(R.id.qr_image)
    ImageView qrImage;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    /**
     * Parent for the views that items 42 and 48 create at runtime.
     */
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.et_add)
    EditText et_add;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    /**
     * Toggles the functions list between VISIBLE and GONE through the click listener set in
     * onCreate.
     */
    @BindView(R.id.is_show_rv)
    FloatingActionButton is_show_rv;
    @BindView(R.id.include_zhuti_info)
    RelativeLayout includeZhutiInfo;
    /**
     * The position of each row in this list is the index i that the item click switch in onCreate
     * dispatches on.
     */
    @BindView(R.id.functions)
    ListView functions;
    @BindView(R.id.multiple_actions_down)
    FloatingActionsMenu menu;
    @BindView(R.id.ask_all)
    FloatingActionButton ask_all;
    @BindView(R.id.ask_someone)
    FloatingActionButton ask_someone;
    /**
     * Starts StoreGoodsDetailActivity when clicked. It is also the anchor for the tag popup in
     * showPop, and autoAdjustArrowPos aims the popup's arrow at it.
     */
    @BindView(R.id.un_know)
    FloatingActionButton un_know;
    /**
     * Filled with one flex item per name by genData.
     */
    @BindView(R.id.gv)
    FlexboxLayout gv;
    @BindView(R.id.ko_view)
    KoView koView;
    @BindView(R.id.ko_live_view)
    KoLiveView koLiveView;
    @BindView(R.id.slv_live_view)
    SendPriceLiveView slv_live_view;
    private int dd;
    @BindView(R.id.ilv_live_view)
    InLiveView ilv_live_view;
    @BindView(R.id.itf_live_view)
    InTheFilmView itf_live_view;
    /**
     * Holds the view most recently added by item 42 so that the next click can remove it before
     * adding a new one; this keeps at most one view created by that item inside rl_root.
     */
    private InTheFilmView inTheFilmView;
    @BindView(R.id.periscope)
    PeriscopeLayout periscope;

    /**
     * Source list for the TagAdapter in initLayout. getView indexes it by position, so it must
     * hold the tag labels before showPop first runs.
     */
    private List<String> tags;
    /**
     * Inflates each tag TextView in the popup's flow layout.
     */
    private LayoutInflater mInflater;
    /**
     * The activity itself. It is set in onCreate before any listener can fire, and the lambdas,
     * anonymous classes and Ddialog all use it as their Context.
     */
    private Context mContext;
    private EvaluationModel model;

    /**
     * Builds the screen in a fixed order: layout, view binding, fields and then listeners. A click
     * handler therefore never sees an unbound view or a null mContext.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity);
        Log.d("TestActivity", "onCreate");

        // Must run after setContentView, because it looks up the ids in the inflated layout; every
        // @BindView field is null until this call.
        ButterKnife.bind(this);
        // Registers the activity with Activitys, the same class whose finishiActivitys is called
        // in jumpMainActivity.
        Activitys.addActivity(this);
        model = new EvaluationModel(this);
        mContext = this;
        mInflater = LayoutInflater.from(this);
        is_show_rv.setTitle("显示/隐藏功能列表");
        setTitle("dpTEST");


        // Each click builds a new Ddialog, so the radio listener is attached again to freshly
        // inflated views.
        castServer.setOnClickListener(view -> {
            Ddialog ddialog = new Ddialog(mContext);
            ddialog.show();
        });

        // GONE, unlike INVISIBLE, also gives the list's layout space back to the other views.
        is_show_rv.setOnClickListener(view -> {
            if (functions.getVisibility() == View.VISIBLE) {
                functions.setVisibility(View.GONE);
            } else {
                functions.setVisibility(View.VISIBLE);
            }
        });

        menu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {

            }

            @Override
            public void onMenuCollapsed() {

            }
        });

        // This button is also the anchor for showPop.
        un_know.setOnClickListener((view) -> {
            startActivity(new Intent(mContext,StoreGoodsDetailActivity.class));
        });

        // The adapter starts with no backing items, and labels are appended one at a time. The
        // trailing number on each add is that label's position and so the switch case it triggers.
        // Inserting or reordering a label shifts every case after it.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1);


        adapter.add("缴纳保证金");//0
        adapter.add("进入聊天室");//1
        adapter.add("保证金列表");//2
        adapter.add("CityJsonTest");//3
        adapter.add("地址管理");//4
        adapter.add("设置支付密码");//5
        adapter.add("参与出价");//6
        adapter.add("微拍历史场次");//7
        adapter.add("等待支付结果");//8
        adapter.add("新拍场详情");//9
        adapter.add("大咖个人主页");//10
        adapter.add("播放录音");//11
        adapter.add("跳转主首页面");//12
        adapter.add("语音偷听收益");//13
        adapter.add("6666");//14
        adapter.add("voucher list");//15
        adapter.add("vip level up dialog");//16
        adapter.add("voucher choose list");//17
        adapter.add("receive voucher  dialog");//18
        adapter.add("提现act");//19
        adapter.add("提现账户act");//20
        adapter.add("live_review");//21
        adapter.add("同步拍详情");//22
        adapter.add("同步拍");//23
        adapter.add("出价失败dialog");//24
        adapter.add("补缴保证金1");//25
        adapter.add("补缴保证金2");//26
        adapter.add("send email");//27
        adapter.add("span");//28
        adapter.add("滚轮");//29
        adapter.add("wtf");//30
        adapter.add("小屏悬浮显示");//31
        adapter.add("enter_next_dialog");//32
        adapter.add("开直播");//33
        adapter.add("看直播");//34
        adapter.add("点亮");//35
        adapter.add("ko_view");//36
        adapter.add("sold");//37
        adapter.add("koLiveView");//38
        adapter.add("ko1LiveView");//39
        adapter.add("ko2LiveView");//40
        adapter.add("炫耀一下");//41
        adapter.add("itf_live_view");//42
        adapter.add("生成海报");//43
        adapter.add("PromoteDialog");//44
        adapter.add("价格规则");//45
        adapter.add("dialog横竖屏");//46
        adapter.add("share_dialog");//47
        adapter.add("设置视频大小");//48
        adapter.add("消息提示");//49
        adapter.add("推荐拍品");//50
        adapter.add("qa");//51
        adapter.add("文章屏蔽pop window");//52
        adapter.add("H5测试");//53
        adapter.add("新界面测试");//54

        // Attaching the adapter makes the rows exist before the click listener below can receive a
        // position.
        functions.setAdapter(adapter);

        functions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // Dispatches on the row position i. A position without a matching case falls
                // through to default and does nothing.
                switch (i) {
                    case 0:


                        // Item 0 opens the earnest money payment screen without extras.
                        startActivity(new Intent(TestActivity.this, PayEarnestMoneyActivity.class));
                        break;
                    case 1:


                        break;
                    case 2:

                        startActivity(new Intent(TestActivity.this, MyEarnestMoneyListActivity.class));
                        break;
                    case 3:


                        break;
                    case 4:


                        break;
                    case 5:

                        // The stored has_pay_password value picks the title for
                        // PersonIdentifyActivity, which is always started with mode "4". An empty
                        // value skips both branches, so nothing opens. "0" picks one title, and
                        // any other non-empty value picks the other.
                        String has_pay_password = SharePreferenceUtil.getString(TestActivity.this, "has_pay_password");
                        if (!has_pay_password.isEmpty()) {
                            if (has_pay_password.equals("0")) {
                                PersonIdentifyActivity.startIntentForResult(TestActivity.this, "4", "设置支付密码");
                            } else {
                                PersonIdentifyActivity.startIntentForResult(TestActivity.this, "4", "重置支付密码");
                            }
                        }
                        break;
                    case 6:
                        // Item 6 opens the bid participation screen through its static helper.
                        ParticipationBidActivity.startIntent(TestActivity.this);
                        break;
                    case 7:
                        BigSaleHistoryActivity.startIntent(TestActivity.this, "0");
                        break;
                    case 8:
                        // Started for a result with the arguments "3", 1 and "0". This activity
                        // does not override onActivityResult, so the result is not handled here.
                        PayResultActivity.startIntentForResult(TestActivity.this, "3", 1, "0");
                        break;
                    case 9:
                        // Opens the new auction detail screen with the ids "6" and "1".
                        AuctionDetailNewActivity.startIntent(mContext, "6", "1");
                        break;
                    case 10:
                        QaMainPageActivity.startIntent(mContext, "1");
                        break;
                    case 11:
                        break;
                    case 12:
                        // Finishes the registered activities and returns to MainActivity; see
                        // jumpMainActivity.
                        jumpMainActivity();
                        break;
                    case 13:
                        IncomeListActivity.startIntent(mContext, "");
                        break;
                    case 14:
                        startActivity(new Intent(mContext, VipsActivity.class));
                        break;
                    case 15:
                        startActivity(new Intent(mContext, VoucherListActivity.class));
                        break;

                    case 16:
                        // Shows the level-up dialog for level "3" and the given level name.
                        VipLevelUpDialog vipLevelUpDialog = new VipLevelUpDialog(mContext, "3", "钻石VIP");
                        vipLevelUpDialog.show();
                        break;
                    case 17:
                        startActivity(new Intent(mContext, VoucherChooseActivity.class));
                        break;
                    case 18:
                        VoucherReceiveDialog voucherReceiveDialog = new VoucherReceiveDialog(mContext);
                        voucherReceiveDialog.show();
                        break;
                    case 19:
                        startActivity(new Intent(mContext, CashActivity.class));
                        break;
                    case 20:
                        startActivity(new Intent(mContext, CashAccountUnbindOrHaveBindActivity.class));

                        break;
                    case 21:
                        // Opens the replay screen with a remote mp4 address and two empty strings.
                        LiveReviewActivity.startActivity(mContext, "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4", "", "");

                        break;
                    case 22:
                        startActivity(new Intent(mContext, SynchronizeSaleActivity.class));
                        break;
                    case 23:
                        // Enters the synchronized-sale chat room with fixed room and sale ids and
                        // two empty strings.
                        SynSaleChatRoomActivity.start(mContext, "18390450", "490", "", "");

                        break;
                    case 24:
                        BidResultDialog bidResultDialog = new BidResultDialog(mContext, "1231312");
                        bidResultDialog.show();
                        break;
                    case 25:
                        // Passes inline JSON whose bond_info carries is_need_supplement_bond 1 and
                        // a choice_quota_list. In every entry of that list, quota equals
                        // need_pay_bond, rising from 3000 to 2000000.
                        PayDetailSynchronizeActivity.startIntent(mContext, "490", true, "{\n" +
                                "    \"bond_info\": {\n" +
                                "        \"is_need_supplement_bond\": 1,\n" +
                                "        \"auction_id\": 689,\n" +
                                "        \"pay_title\": \"补缴保证金  \",\n" +
                                "        \"html_text\": \"说明\",\n" +
                                "        \"html_url\": \"https: //api-dev.sample-shop.example/user/article/detail/name/bond\",\n" +
                                "        \"describe_one\": \"补缴保证金可提升参拍额度。缴纳保证金后可立即获得本场拍卖参拍资格，拍卖结束，拍卖行审核成交结果后，将退还该保证金。\",\n" +
                                "        \"describe_two\": \"由于支付额度限制，需缴纳50000元及以上保证金的用户，请联系客服。\",\n" +
                                "        \"describe_three\": \"补缴后，增加1倍于保证金的参拍额度\",\n" +
                                "        \"choice_quota_list\": [\n" +
                                "            {\n" +
                                "                \"quota\": 3000,\n" +
                                "                \"need_pay_bond\": 3000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 4000,\n" +
                                "                \"need_pay_bond\": 4000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 5000,\n" +
                                "                \"need_pay_bond\": 5000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 6000,\n" +
                                "                \"need_pay_bond\": 6000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 7000,\n" +
                                "                \"need_pay_bond\": 7000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 8000,\n" +
                                "                \"need_pay_bond\": 8000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 9000,\n" +
                                "                \"need_pay_bond\": 9000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 10000,\n" +
                                "                \"need_pay_bond\": 10000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 20000,\n" +
                                "                \"need_pay_bond\": 20000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 30000,\n" +
                                "                \"need_pay_bond\": 30000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 40000,\n" +
                                "                \"need_pay_bond\": 40000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 50000,\n" +
                                "                \"need_pay_bond\": 50000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 60000,\n" +
                                "                \"need_pay_bond\": 60000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 70000,\n" +
                                "                \"need_pay_bond\": 70000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 80000,\n" +
                                "                \"need_pay_bond\": 80000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 90000,\n" +
                                "                \"need_pay_bond\": 90000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 100000,\n" +
                                "                \"need_pay_bond\": 100000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 200000,\n" +
                                "                \"need_pay_bond\": 200000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 300000,\n" +
                                "                \"need_pay_bond\": 300000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 400000,\n" +
                                "                \"need_pay_bond\": 400000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 500000,\n" +
                                "                \"need_pay_bond\": 500000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 600000,\n" +
                                "                \"need_pay_bond\": 600000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 700000,\n" +
                                "                \"need_pay_bond\": 700000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 800000,\n" +
                                "                \"need_pay_bond\": 800000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 900000,\n" +
                                "                \"need_pay_bond\": 900000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 1000000,\n" +
                                "                \"need_pay_bond\": 1000000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 1500000,\n" +
                                "                \"need_pay_bond\": 1500000\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"quota\": 2000000,\n" +
                                "                \"need_pay_bond\": 2000000\n" +
                                "            }\n" +
                                "        ]\n" +
                                "    }\n" +
                                "}");
                        break;
                    case 26:
                        // Passes a fuller bond_info. The ten already_used_quota_list entries of
                        // 200 sum to 2000, which matches both supplement_auction_bond and the
                        // used-quota text. The 3000 in can_used_auction_bond plus that 2000 gives
                        // the 5000 shown in now_offer_quota.
                        PayDetailSynchronizeActivity.startIntent(mContext, "490", true, "{\n" +
                                "    \"is_pay_bond\": 1,\n" +
                                "    \"bond_info\": {\n" +
                                "        \"is_need_supplement_bond\": 1,\n" +
                                "        \"auction_id\": 490,\n" +
                                "        \"auction_bond_coefficient\": 200,\n" +
                                "        \"supplement_auction_bond\": 2000,\n" +
                                "        \"can_used_auction_bond\": 3000,\n" +
                                "        \"auction_bond\": 10,\n" +
                                "        \"pay_title\": \"补缴保证金\",\n" +
                                "        \"notice_title\": \"您当前的出价额度不足\",\n" +
                                "        \"now_offer_quota\": \"当前出价额度：5000元\",\n" +
                                "        \"already_used_quota\": \"已使用额度：2000元\",\n" +
                                "        \"html_text\": \"说明\",\n" +
                                "        \"html_url\": \"https://api-dev.sample-shop.example/user/article/detail/name/bond\",\n" +
                                "        \"already_used_quota_list\": [\n" +
                                "            {\n" +
                                "                \"used_title\": \"拍品名 委托出价\",\n" +
                                "                \"used_quota\": 200\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"used_title\": \"拍品名 委托出价\",\n" +
                                "                \"used_quota\": 200\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"used_title\": \"拍品名 委托出价\",\n" +
                                "                \"used_quota\": 200\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"used_title\": \"拍品名 委托出价\",\n" +
                                "                \"used_quota\": 200\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"used_title\": \"拍品名 委托出价\",\n" +
                                "                \"used_quota\": 200\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"used_title\": \"拍品名 委托出价\",\n" +
                                "                \"used_quota\": 200\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"used_title\": \"拍品名 中拍订单\",\n" +
                                "                \"used_quota\": 200\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"used_title\": \"拍品名 中拍订单\",\n" +
                                "                \"used_quota\": 200\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"used_title\": \"拍品名 中拍订单\",\n" +
                                "                \"used_quota\": 200\n" +
                                "            },\n" +
                                "            {\n" +
                                "                \"used_title\": \"拍品名 中拍订单\",\n" +
                                "                \"used_quota\": 200\n" +
                                "            }\n" +
                                "        ]\n" +
                                "    }\n" +
                                "}");

                        break;
                    case 27:


                        break;
                    case 28:               //test:5000
                        // Colours and enlarges "5000" inside the sentence; addSpan traces how the
                        // indices are found.
                        addSpan("5000", "您是最高价：5000元aaaaaa");
                        break;
                    case 29:
                        // Builds ten quota beans whose quota and need_pay_bond are both the
                        // strings "0" to "9".
                        List<BondInfoBean.ChoiceQuotaListBean> items = new ArrayList<BondInfoBean.ChoiceQuotaListBean>();
                        BondInfoBean.ChoiceQuotaListBean choiceQuotaListBean;
                        for (int j = 0; j < 10; j++) {
                            choiceQuotaListBean = new BondInfoBean.ChoiceQuotaListBean();
                            choiceQuotaListBean.setNeed_pay_bond(String.valueOf(j));
                            choiceQuotaListBean.setQuota(String.valueOf(j));
                            items.add(choiceQuotaListBean);
                        }
                        // The popup gets a freshly created View that is not attached to any
                        // layout.
                        SelectedPopup selectedPopup = new SelectedPopup((Activity) mContext, new View(mContext), items);
                        selectedPopup.setOnAddressOKClickListener(new SelectedPopup.OnAddressOKClickListener() {
                            @Override
                            public void onAddressOKClick(Object data) {
                                // The listener receives an Object, so the cast assumes the popup
                                // hands back one of the ChoiceQuotaListBean items passed in above.
                                // Its need_pay_bond becomes the window title.
                                setTitle(((BondInfoBean.ChoiceQuotaListBean) data).getNeed_pay_bond());
                            }
                        });
                        break;

                    case 30:
                        // Enters the chat room with four fixed ids.
                        ChatRoomActivity.start(mContext, "19870164", "1032", "1", "26524");
                        break;
                    case 31:
                        // Opens the floating small-window player on a fixed rtmp stream, with true
                        // as the third argument.
                        FloatVideoManager.getInstance().showWindow(mContext, "rtmp://v1.live.126.net/live/dc5e002d06e84670ae5b8e283902c25f", true);
                        break;
                    case 32:
                        new EnterNextSaleDialog(mContext).show();
                        break;
                    case 33:
                        TextView tv = new TextView(mContext);
                        tv.setText("看直播");
                        tv.setSingleLine();
                        // Items 33 and 34 pass the same four ids. This one uses startIntentLive
                        // and item 34 uses startIntentAudience.
                        AuctionLiveRoomActivity.startIntentLive(mContext, "1040", "1", "23743", "19957472");
                        break;
                    case 34:
                        AuctionLiveRoomActivity.startIntentAudience(mContext, "1040", "1", "23743", "19957472");
                        break;
                    case 35:
                        // Adds one heart to the PeriscopeLayout on each click.
                        periscope.addHeart();
                        break;
                    case 36:
                        // Runs the KO animation on the bound koView with two fixed strings.
                        koView.doAnimation("敲里嘛", "啊啊");
                        break;
                    case 37:
                        break;
                    case 38:
                        // The bean carries fixed names and empty picture strings, so the animation
                        // runs without images.
                        KoBean koBean = new KoBean();
                        koBean.losername = "sb";
                        koBean.winname = "2b";
                        koBean.loserpic = "";
                        koBean.winpic = "";
                        koLiveView.doAnimation(koBean);
                        break;
                    case 39:
                        KoBean sendPriceKoBean = new KoBean();
                        sendPriceKoBean.losername = "sb";
                        sendPriceKoBean.winname = "2b";
                        sendPriceKoBean.loserpic = "";
                        sendPriceKoBean.winpic = "";
                        // Animates the bid view with a name, a price string and three empty
                        // strings.
                        slv_live_view.doAnimation("小红", "20000元", "", "", "");

                        break;
                    case 40:
                        KoBean inLiveKoBean = new KoBean();
                        inLiveKoBean.losername = "sb";
                        inLiveKoBean.winname = "2b";
                        inLiveKoBean.loserpic = "";
                        inLiveKoBean.winpic = "";
                        // Animates the entry banner with a single text argument.
                        ilv_live_view.doAnimation("VIP进入直播间");
                        break;
                    case 41:
                        // Shows the value returned by NetworkUtil.getNetworkSpeedModeInMobile as
                        // toast text.
                        CommonUtils.showToast(mContext, String.valueOf(NetworkUtil.getNetworkSpeedModeInMobile(mContext)));
                        break;
                    case 42:
                        if (inTheFilmView != null) {
                            rl_root.removeView(inTheFilmView); //先把上一个移除
                        }
                        // Built in code with null attributes. The bean is filled and doAnimation
                        // is called before the view is added to rl_root.
                        inTheFilmView = new InTheFilmView(mContext, null);
                        SoldBean soldBean = new SoldBean();
                        soldBean.name = "ni";
                        soldBean.price = "1900元";
                        soldBean.lot_name = "神奇的拍品";
                        inTheFilmView.doAnimation(soldBean);
                        rl_root.addView(inTheFilmView);
                        break;
                    case 44:
                        // Shows PromoteDialog for level "5" with a fixed level name.
                        PromoteDialogBean promoteDialogBean = new PromoteDialogBean();
                        promoteDialogBean.setLevel("5");
                        promoteDialogBean.setLevel_name("lllname");
                        new PromoteDialog(mContext, promoteDialogBean).show();
                        break;
                    case 45:
                        // Reads et_add at click time, so the shown result always reflects the
                        // current input.
                        addressTest.setText(NumberUtils.formateStr(et_add.getText().toString()));
                        break;
                    case 46:
                        // LanActivity is started first, and the handler below then schedules the
                        // dialog.
                        startActivity(new Intent(mContext,LanActivity.class));
                        // The handler is bound to the main thread because item clicks arrive
                        // there. Six seconds after LanActivity is started, a sold dialog is built
                        // on this activity's context. soldDialogBean and soldDialog are kept in fields so that
                        // onResume can rebuild the dialog.
                        Handler mHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {

                                soldDialogBean = new SoldBean();
                                soldDialogBean.price = "1000";
                                soldDialogBean.lot_name = "敲里嘛";
                                soldDialogBean.headpic = "";
                                soldDialogBean.lot_image = "";
                                soldDialogBean.name = "sb";
                                soldDialogBean.order_id = "";
                                soldDialog = new SoldDialog(mContext, soldDialogBean, "1");
                                soldDialog.show();
                            }
                        };
                        // Posts a single message with what 0, so each click builds one dialog. A
                        // second click before the six seconds pass queues another message, and its
                        // dialog replaces the one held in the soldDialog field.
                        mHandler.sendEmptyMessageDelayed(0, 6000);
                        break;
                    case 47:
                        // Opens the share dialog with five empty strings.
                        ShareDialog sd = new ShareDialog(mContext, "", "", "", "", "");
                        sd.show();
                        break;
                    case 48:
                        int w = getWindowManager().getDefaultDisplay().getWidth();
                        int h = getWindowManager().getDefaultDisplay().getHeight();
                        // The video URI is set and playback is requested before the view is
                        // attached to any layout.
                        final VideoView videoView = new VideoView(mContext);
                        Uri videoUri = Uri.parse("https://img.sample-shop.example/upload/auctions/2018-01-15/5a5c229b6f408.mp4");
                        videoView.setVideoURI(videoUri);//设置视频文件的路径
                        videoView.start();
                        // DensityUtil.dip2px turns dp into pixels; at a density of 3.0, 200 dp
                        // becomes 600 px. The surface is fixed at 200 by 200 dp, while the wrapper
                        // below is given 200 by 100 dp.
                        videoView.getHolder().setFixedSize(DensityUtil.dip2px(200), DensityUtil.dip2px(200));
                        LinearLayout videoLayout = new LinearLayout(mContext);
                        LinearLayout.LayoutParams lp =
                                new LinearLayout.LayoutParams(DensityUtil.dip2px(200), DensityUtil.dip2px(100));
                        lp.gravity = Gravity.CENTER;
                        videoLayout.setLayoutParams(lp);
                        videoLayout.addView(videoView);

                        // Each click adds another wrapper with its own VideoView to rl_root.
                        rl_root.addView(videoLayout);
                        break;
                    case 49:
                        List<String> list_test = new ArrayList<>();
                        list_test.add("小已");
                        list_test.add("小二");
                        list_test.add("小三");
                        list_test.add("小四");
                        list_test.add("小五");
                        break;
                    case 50:

                        HotActivity.startIntent(mContext);
                        break;
                    case 51:
                        break;
                    case 52:
                        // Loads a web page in the article web screen, with null as the third
                        // argument.
                        LoadingWebArtActivity.startLodingIntent(mContext, "https://wx-dev.sample-shop.example/vip-system", null);
                        break;
                    case 53:
                        // Loads a web page in the banner web screen, with null as the third
                        // argument.
                        LoadingBannerWebActivity.startLodingIntent(mContext, "https://wx-dev.sample-shop.example/app-debug", null);
                        break;
                    case 54:
                        // Opens the seller assets screen.
                        SellerAssetsActivity.startIntent(mContext);
                        break;
                    default:
                        break;
                }
            }
        });

    }




    /**
     * Splits the resolution list only to log the entry count. A task is started only when none is
     * running: a pending one is executed, and a finished one is already null because onPostExecute
     * cleared it, so a new one is created.
     */
    private void genXml() {
        String[] array = supportDimensions.split(",");
        Log.d("TAG", "分辨率总数量：" + array.length);

        if (mMarkTask == null) {
            mMarkTask = new MarkTask();
        }
        if (mMarkTask.getStatus() != AsyncTask.Status.RUNNING) {
            mMarkTask.execute();
        }
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread. The toast and
     * the reset of mMarkTask therefore happen on the UI thread, after generation returns.
     */
    private class MarkTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // Runs off the main thread because the generation call receives the whole resolution
            // list at once.
            MarkXmlUtil.markXmlFile(mContext, 1080, 1920, supportDimensions, true);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Toast.makeText(mContext, "生成xml文件完毕!", Toast.LENGTH_SHORT).show();
            // Clearing the field lets genXml create and run a new task next time.
            mMarkTask = null;
        }
    }



    /**
     * Created once by showPop and reused on later calls. initLayout's commit button and layout
     * listener read this field, so it must be assigned before they fire.
     */
    private CustomPopWindow popupWindow;

    /**
     * The first call inflates the content, measures it, builds the popup at the measured size and
     * wires it up through initLayout. Later calls only show the same window again below un_know,
     * so the listeners are attached once.
     */
    private void showPop() {
        if (popupWindow == null) {
            //处理popWindow 显示内容
            final View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_layout_tag_description, null);
            //创建popWindow
            contentView.measure(0,0);
            // The size comes from measure(0,0) just above: 0 is an UNSPECIFIED MeasureSpec, so the
            // content reports its natural size, and that size becomes the window size.
            popupWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    .size(contentView.getMeasuredWidth(), contentView.getMeasuredHeight())//显示大小
                    .setFocusable(true)//是否获取焦点
                    .setOutsideTouchable(true)//是否PopupWindow 以外触摸dismiss
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .create();
            // Runs after create because the listeners it installs read popupWindow.
            initLayout(contentView);

        }

        //显示PopupWindow
        popupWindow.showAsDropDown(un_know);
    }



    /**
     * Wires the tag adapter, the selection label, the commit button and a one-time layout callback
     * onto the popup content. The tags list and mInflater must already be set.
     */
    private void initLayout(View contentView) {

        tag_flowlayout = (TagFlowLayout)contentView.findViewById(R.id.tag_flowlayout);

        final TextView tv_ly = (TextView)contentView.findViewById(R.id.tv_ly);
        final TextView tv_btn_commit = (TextView)contentView.findViewById(R.id.tv_btn_commit);
        tag_flowlayout.setAdapter(new TagAdapter(tags) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // Inflating with the flow layout as parent but attachToRoot false gives the
                // TextView that parent's layout params, and the adapter's caller then adds the
                // view itself.
                TextView tv = (TextView)mInflater.inflate(R.layout.tag_tv, tag_flowlayout, false);
                tv.setText(tags.get(position));
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                ((TextView)view).setTextColor(Color.parseColor("#ed544f"));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                ((TextView)view).setTextColor(Color.parseColor("#999999"));
            }
        });

        tag_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The label shows the selected positions as a set's text form, for example [0, 2].
                tv_ly.setText("" + tag_flowlayout.getSelectedList() );

            }
        });

        // Dismisses the popup, clears the selected-position set in place, restores the prompt text
        // and notifies the adapter so that the tags are rebuilt unselected for the next showing.
        tv_btn_commit.setOnClickListener((view)->{
            popupWindow.dissmiss();
            tag_flowlayout.getSelectedList().clear();
            tv_ly.setText("选择屏蔽理由：");
            tag_flowlayout.getAdapter().notifyDataChanged();

        });



        // The callback fires after the content has been laid out, when screen positions and widths
        // are real. It removes itself, so the arrow is positioned once, for the first layout.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                autoAdjustArrowPos(popupWindow, contentView, un_know);
                // removeGlobalOnLayoutListener is the older platform name for
                // removeOnGlobalLayoutListener.
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }



    /**
     * Moves the popup's up/down arrow so it points at the anchor view.
     */
    private void autoAdjustArrowPos(CustomPopWindow popupWindow, final View contentView, View showAsAnchor) {
        final View upArrow = contentView.findViewById(R.id.up_arrow);
        final View downArrow = contentView.findViewById(R.id.down_arrow);
        // The same array is filled twice, so popLoc[0] is copied into a local before the second
        // getLocationOnScreen overwrites it.
        int[] popLoc = new int[2];

        // left x of the popup content on screen
        contentView.getLocationOnScreen(popLoc);
        // The arrow margin is anchorLeft minus this offset, plus half the anchor width, minus half
        // the arrow width. For example, content at x 40, an anchor at x 300 that is 100 wide and a
        // 20-wide arrow give 300 - 40 + 50 - 10 = 300.
        int offsetToContent = popLoc[0];

        // get the anchor location on screen
        showAsAnchor.getLocationOnScreen(popLoc);

        // the left x of the anchor
        int anchorLeft = popLoc[0];
        //left x of arrow relative to popup window
        int anchorCenterX = anchorLeft - offsetToContent + showAsAnchor.getWidth() / 2 - upArrow.getWidth() / 2;
        // When the window sits above the anchor, only the down arrow is visible. INVISIBLE keeps
        // the hidden arrow's space, so the content does not shift.
        upArrow.setVisibility(popupWindow.isAboveAnchor() ? View.INVISIBLE : View.VISIBLE);
        downArrow.setVisibility(popupWindow.isAboveAnchor() ? View.VISIBLE : View.INVISIBLE);
        //update arrow x
        ((RelativeLayout.LayoutParams) upArrow.getLayoutParams()).leftMargin = anchorCenterX;
        ((RelativeLayout.LayoutParams) downArrow.getLayoutParams()).leftMargin = anchorCenterX;

    }

    /**
     * Sends a GET with a fixed roomid through XUtil. On success it parses the body with fastjson
     * and, when res is 200 and msg is present, reads live.rtmpPullUrl into a local variable.
     */
    private void getpullUrlData() {
        Map<String, String> map = new HashMap<>();
        map.put("roomid", "19522312");
        XUtil.Get("http://203.0.113.10:8080/api/chatroom/", map, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    LogUtil.d("test", result);
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // getIntValue yields 0 when res is missing, so a body without res skips the
                    // branch instead of failing.
                    if (jsonObject.getIntValue("res") == 200) {
                        JSONObject object = jsonObject.getJSONObject("msg");
                        if (object != null) {
                            JSONObject live = object.getJSONObject("live");
                            String rtmpPullUrl = live.getString("rtmpPullUrl");
                        }

                    }
                } catch (JSONException jxe) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Finishes the activities registered with Activitys before starting MainActivity with "3", so
     * the new screen is not stacked on top of them.
     */
    private void jumpMainActivity() {
        Activitys.finishiActivitys();
        MainActivity.startIIntent(mContext, "3");
    }



    /**
     * Colours and enlarges text inside spanText, starting at the first occurrence of text's first
     * character. For "5000" in the sentence of item 28, the first '5' is at index 6, so start is 6
     * and end is 11. Green then covers "5000元" (6 to 11), and size 30 covers "5000" (6 to 10). An
     * empty text throws StringIndexOutOfBoundsException, and a first character that is missing
     * gives start -1, which setSpan rejects with IndexOutOfBoundsException.
     */
    public void addSpan(String text, String spanText) {
        span.setText(spanText);
        // 12 is in sp and applies to the whole view. AbsoluteSizeSpan(30) below is in pixels,
        // because its dip flag defaults to false.
        span.setTextSize(12);
        int start = spanText.indexOf(text.substring(0, 1));
        int end = start + text.length() + 1;
        SpannableStringBuilder style = new SpannableStringBuilder(spanText);
        style.setSpan(new ForegroundColorSpan(Color.GREEN), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(30), start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Replaces the plain text set above with the styled copy; the spans live only in this
        // builder.
        span.setText(style);
    }


    /**
     * Shared between the delayed dialog in item 46 and onResume; soldDialog stays null until that item has
     * run.
     */
    private SoldDialog soldDialog;
    private SoldBean soldDialogBean;

    /**
     * The first resume after onCreate does nothing, because soldDialog is null. Later, if the
     * dialog from item 46 is still showing, it is dismissed and a new one is built from the same
     * bean 500 ms later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("TestActivity", "onResume");
        if (soldDialog != null && soldDialog.isShowing()) {
            soldDialog.dismiss();

            // onResume runs on the main thread, so this handler delivers its message there.
            Handler mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Reuses soldDialogBean, so the rebuilt dialog shows the same values as the
                    // one just dismissed.
                    soldDialog = new SoldDialog(mContext, soldDialogBean, "1");
                    soldDialog.show();
                }
            };
            mHandler.sendEmptyMessageDelayed(0, 500);
        }

    }


    /**
     * The platform calls this only for changes the manifest lists in configChanges; other changes
     * recreate the activity instead.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("TestActivity", "onConfigurationChanged");
    }

    /**
     * Overrides a hook of BaseShadowActivity. It shows a toast for 2000 ms, then encodes a fixed
     * literal as a QR bitmap and puts it into qrImage.
     */
    @Override
    public void BrCode() {
        ToastUtils.showMiddleToast(mContext, "生成二维码", 2000);
        Bitmap bitmap = QRCodeUtils.createQRCode("google");
        qrImage.setImageBitmap(bitmap);
    }

    /**
     * Adds one flex item per name to gv. The 19 names get ids "0" to "18" from their index, so the
     * name that appears twice, at indexes 13 and 17, still gets two distinct ids. Each call
     * appends another full set, because nothing is removed first.
     */
    public void genData() {
        String[] names = {"婚姻育儿姻育儿姻育儿姻育儿", "散文", "设计", "上班这点事儿", "影视天堂",
                "大学生活", "美人说", "运动和健身", "工具癖", "生活家", "程序员", "想法",
                "短篇小说", "美食", "教育", "心理", "奇思妙想", "美食", "摄影"};
        for (int i = 0; i < names.length; i++) {
            TagBean tagBean = new TagBean();
            tagBean.id = "" + i;
            tagBean.name = names[i];
            // A new Helper is created for every item.
            gv.addView(new Helper(mContext).createFlexItem(tagBean));
        }
    }



    /**
     * A FlycoDialog subclass. onCreateView inflates the server chooser and caches the radio views,
     * and setUiBeforShow then attaches the listener; that listener relies on server_rgp, which
     * onCreateView assigns.
     */
    private class Ddialog extends BaseDialog<Ddialog> {
        View view;
        RadioGroup server_rgp;
        RadioButton online_server, test_server;
        public Ddialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            view = View.inflate(mContext, R.layout.server_choose_dialog, null);
            server_rgp= (RadioGroup) view.findViewById(R.id.server_rgp);
            online_server= (RadioButton) view.findViewById(R.id.online_server);
            test_server= (RadioButton) view.findViewById(R.id.test_server);
            return view;
        }

        @Override
        public void setUiBeforShow() {
            server_rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The preferences are cleared before the flag is written, so the new
                    // API_IS_DEBUG value survives the wipe. Any change of selection also logs out
                    // and empties the account.
                    SharePreferenceUtil.deletShare();
                    NIMClient.getService(AuthService.class).logout();
                    NimUIKit.setAccount("");
                    // An id that matches neither button leaves API_IS_DEBUG unset after the wipe.
                    if(checkedId==R.id.test_server){
                        SharePreferenceUtil.setValue("API_IS_DEBUG", true);
                    } else if(checkedId==R.id.online_server){
                        SharePreferenceUtil.setValue("API_IS_DEBUG", false);
                    }
                    dismiss();

                    // Runs last, so the dialog is dismissed and the flag is stored before the app
                    // restarts.
                    ApplicationRestartTool.restartAPP(mContext);
                }
            });

        }
    }
}
