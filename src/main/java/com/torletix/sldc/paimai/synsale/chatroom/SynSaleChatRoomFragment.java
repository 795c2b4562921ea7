/*
 * Runs the chat room screen of a synchronized auction. init stores the room and auction ids and
 * creates the SynSaleModel. Each successful syncInit then fills saleModel.initBean and calls
 * initData, which rebuilds the lot header, prices, bid tips, live-video toggle and click
 * listeners. Room messages reach SynMsgPanel, which is built with this fragment as its
 * SynCustomInterface, and handlers such as bidOnLine, sold and rangeChange append to
 * saleModel.msgList and change initBean in place. bid, the tip builders and updatePriceInfo read
 * that shared initBean, so it always holds the latest price, next bid and last bidder.
 */
package com.torletix.sldc.paimai.synsale.chatroom;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.widget.GlideImageLoader2;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.activity.PersonOrderDetailActivity;
import com.torletix.sldc.paimai.activity.ImageViewActivity;
import com.torletix.sldc.paimai.chatroomfinal.ChatRoomModel;
import com.torletix.sldc.paimai.chatroomfinal.lotlist.ChatRoomLotListPopWindow;
import com.torletix.sldc.paimai.liveshow.NevideoHelper;
import com.torletix.sldc.paimai.liveshow.neliveplayer.media.NEVideoView;
import com.torletix.sldc.paimai.synchronizesale.JoinPaySynchronizeActivity;
import com.torletix.sldc.paimai.synchronizesale.PayDetailSynchronizeActivity;
import com.torletix.sldc.paimai.synsale.PriceView;
import com.torletix.sldc.paimai.synsale.chatroom.msgpanel.Message;
import com.torletix.sldc.paimai.synsale.chatroom.msgpanel.SynCustomInterface;
import com.torletix.sldc.paimai.synsale.chatroom.msgpanel.SynMsgPanel;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.youth.banner.Banner;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SynSaleChatRoomFragment extends TFragment implements SynCustomInterface {

    @BindView(R.id.lin_middle)
    LinearLayout linMiddle;
    @BindView(R.id.sold_goods_hedapic)
    ImageView soldGoodsHeadPic;
    @BindView(R.id.sold_goods_price)
    TextView soldGoodsPrice;
    @BindView(R.id.sold_goods_next)
    TextView soldGoodsNext;
    @BindView(R.id.sold_fillorder)
    ImageView soldFillOrder;
    @BindView(R.id.sold_close)
    ImageView soldClose;
    @BindView(R.id.sold_goods_name)
    TextView soldGoodsName;
    @BindView(R.id.sold_rel_new)
    RelativeLayout soldRelNew;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_root)
    RelativeLayout viewRoot;
    @BindView(R.id.live_view)
    NEVideoView liveView;
    @BindView(R.id.gif_loading)
    ImageView gifLoading;
    @BindView(R.id.buffering_prompt)
    LinearLayout bufferingPrompt;
    @BindView(R.id.live_view_rel)
    RelativeLayout liveViewRel;
    @BindView(R.id.syn_new_msg_tip)
    ImageView synNewMsgTip;
    @BindView(R.id.my_back)
    RelativeLayout myBack;
    @BindView(R.id.auction_name_tv)
    TextView auctionNameTv;
    @BindView(R.id.lot_banner)
    Banner lotBanner;
    @BindView(R.id.lot_a_tip_bid)
    TextView lotATipBid;

    /**
     * Kept as a field so the confirm callback can read the entered amount and rangeChange can
     * refresh the dialog while it is open.
     */
    private BidOneBiteDialog bidOneBiteDialog;
    @BindView(R.id.lot_name)
    TextView lotName;
    @BindView(R.id.middle)
    ImageView middle;
    @BindView(R.id.lot_num_tv)
    TextView lotNum;
    @BindView(R.id.lot_bid_rule)
    TextView lotBidRule;
    @BindView(R.id.wtf_tips)
    TextView wtfTips;
    @BindView(R.id.ist_view_container)
    FrameLayout istViewContainer;
    @BindView(R.id.lot_total)
    TextView lotTotal;
    @BindView(R.id.lot_cur_pos)
    TextView lotCurPos;
    @BindView(R.id.messageListView)
    RecyclerView messageListView;
    @BindView(R.id.lot_body)
    TextView lotBody;
    @BindView(R.id.lot_num_label)
    TextView lotNumLabel;
    @BindView(R.id.lot_state)
    TextView lotState;
    @BindView(R.id.lot_see_what_cb)
    CheckBox lotSeeWhatCb;
    @BindView(R.id.lot_description_rel)
    RelativeLayout lotDescriptionRel;
    @BindView(R.id.price_view)
    PriceView priceView;
    @BindView(R.id.lot_wtf)
    RelativeLayout lotWtf;
    @BindView(R.id.footer1)
    LinearLayout footer1;
    @BindView(R.id.lot_current_price_RMB)
    TextView lotCurrentPriceRMB;
    @BindView(R.id.lot_current_price_HKD)
    TextView lotCurrentPriceHKD;
    @BindView(R.id.lot_current_price_EUR)
    TextView lotCurrentPriceEUR;
    @BindView(R.id.lot_current_price_USD)
    TextView lotCurrentPriceUSD;
    @BindView(R.id.lot_market_price)
    TextView lotMarketPrice;
    @BindView(R.id.title_rel)
    RelativeLayout titleRel;
    @BindView(R.id.center_price_rel)
    RelativeLayout centerPriceRel;
    @BindView(R.id.lot_state_rel)
    RelativeLayout lotStateRel;
    /**
     * Created once, lazily, in messageListInit; until then incomingChatRoomMsg drops incoming
     * messages and updateMessageList cannot run.
     */
    protected SynMsgPanel msgPanel;

    private String offer_success;
    /**
     * Registered in onCreateView and unregistered in onDestroyView and onDetach, so its lifetime follows the view
     * and attachment rather than init().
     */
    private UIKITnetObsever obsever = new UIKITnetObsever();
    /**
     * auctionId, roomId, name, auctionType and videoPath are only set by init; videoPath is later
     * replaced by the live pull URL or cleared after a playback error.
     */
    private String auctionId;
    private String roomId;
    String videoPath;
    /**
     * Null until init runs; onResume uses that to skip refreshing before any room is known.
     */
    private SynSaleModel saleModel;
    /**
     * Compared against initBean.lot_body_type in onClick to choose between showing text and
     * opening a picture list.
     */
    public final String LOT_BODY_TYPE_TEXT = "0";
    public final String LOT_BODY_TYPE_PIC = "1";
    private ChatRoomLotListPopWindow popWindow;
    private LoadingProcessView dialog;
    /**
     * Copied from initBean.lot_id in initData and sent as the lot id with each bid.
     */
    private String currentLotId;
    private String auctionType;
    private String name;
    /**
     * "-1" means the user has not chosen yet, "1" that live video should play and "0" that the
     * user turned it off; onStop saves the checkbox state here and initData autoplays only for
     * "-1" or "1".
     */
    private String customSetting = "-1";
    /**
     * Kept so messageListInit can build SynMsgPanel over the inflated layout.
     */
    private View rootView;

    /**
     * Used only to ask the server for the live state after a playback error.
     */
    private ChatRoomModel chatRoomModel = new ChatRoomModel(getActivity());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.syn_chat_room_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // EventBus throws if the same subscriber registers twice, so the check lets a recreated
        // view register safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        obsever.registerObservers(true);
        // Overlay shown over viewRoot while the first sync loads; initData detaches it 500 ms
        // after filling the screen.
        dialog = new LoadingProcessView(getActivity(), viewRoot);
        liveView.setSyn("syn");
        // Reset on each view creation so the commission intro dialog appears once per view, not on
        // every sync.
        isFirst = true;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resyncs the lot and message list on every resume so bids or lot changes missed while
        // paused are shown.
        if (saleModel != null) {
            syncInit();
            messageListInit();
        }
        // isEnd stays at its initial "9" until saleEnd runs, so this shows nothing until the sale
        // has ended.
        showEnd();
    }

    /**
     * "2" means the sale ended with no next auction and shows the final dialog; "1" opens the
     * dialog for the next auction using initBean.next_auction_info; any other value does nothing.
     */
    private void showEnd() {
        if (isEnd.equals("2")) {
            CommonUtils.showFinalDialog(getActivity(), "本次拍卖会已结束", "感谢您的参与，下次再见！", "确定", "", null);
        } else if (isEnd.equals("1")) {
            new EnterNextSaleDialog(getActivity(), saleModel.initBean.next_auction_info).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the message observer that init registered; it uses the same instance, so the
        // removal matches.
        registerObservers(false);
        NevideoHelper.releaseVideo(liveView);
        // Announces that the player was released, after releaseVideo has run.
        getContext().sendBroadcast(new Intent().setAction("NELP_RELEASE_SUCCESS"));
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must be called after onCreateView, since messageListInit builds the panel from rootView; it
     * also registers the chat room message observer, so without it no messages arrive.
     */
    public void init(String roomId, String auctionId, String name, String auctionType, String videoPath) {
        this.auctionId = auctionId;
        this.roomId = roomId;
        this.name = name;
        this.auctionType = auctionType;
        this.videoPath = videoPath;
        saleModel = new SynSaleModel();
        // Registered here rather than in onCreateView, and only removed in onDestroy.
        registerObservers(true);
        obsever.setCallBck(new SuccessCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String msg) {
            }
        });
        syncInit();
        messageListInit();
    }

    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
    }

    /**
     * "9" on start, then "1" or "2" once saleEnd reports whether a next auction exists.
     */
    private String isEnd = "9";

    /**
     * Called from initData after each successful sync. Every setter here replaces the previous
     * listener, so repeated syncs do not stack handlers, and they all read the latest initBean.
     */
    public void onClick() {
        // On a player error the server is asked for the live state. Status "1" comes back through
        // onFail and only restyles the checkbox; any other status hides and releases the video and
        // clears videoPath. Returning true marks the error as handled.
        liveView.setOnErrorListener((player, what, extra) -> {
            chatRoomModel.checkLiveState(auctionId, new SuccessCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail(String status) {
                    if (status.equals("1")) {
                        lotSeeWhatCb.setBackgroundResource(R.drawable.syn_see_live);
                    } else {
                        liveViewRel.setVisibility(View.GONE);
                        NevideoHelper.releaseVideo(liveView);
                        lotSeeWhatCb.setVisibility(View.GONE);
                        videoPath = "";
                    }
                }
            });

            return true;
        });

        // The empty click listener and the touch listener that returns true keep taps on the video
        // from reaching anything else.
        liveView.setOnClickListener(v -> {

        });
        // Scrolls straight to the newest message, and scrollTop hides the tip.
        synNewMsgTip.setOnClickListener(v -> {
            needScrollTop(true);
        });
        myBack.setOnClickListener(v -> getActivity().finish());
        // Opens the full-screen viewer with every picture path; the position is sent plus one, so
        // the banner's index 0 goes out as 1. Nothing opens when pic_list is empty.
        lotBanner.setOnBannerListener(position -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ImageViewActivity.class);
            List<String> list = new ArrayList<>();
            if (saleModel.initBean.pic_list.size() != 0) {
                for (int i = 0; i < saleModel.initBean.pic_list.size(); i++) {
                    list.add(saleModel.initBean.pic_list.get(i).pic_path);
                }
                intent.putStringArrayListExtra("images", (ArrayList<String>) list);
                intent.putExtra("position", position + 1);
                getActivity().startActivity(intent);
            }
        });
        lotATipBid.setOnClickListener(v -> {
            bid();
        });
        liveView.setOnTouchListener((v, event) -> {
            return true;
        });
        // Opens the share popup from share_info and does nothing when share_info is null.
        lotBidRule.setOnClickListener(view -> {
            if (saleModel.initBean.share_info != null) {
                CommonUtils.showSharePopwindow(getActivity(), saleModel.initBean.share_info.getShare_thumb(), saleModel.initBean.share_info.getShare_title(), saleModel.initBean.share_info.getShare_description(), saleModel.initBean.share_info.getShare_url());
            }
        });
        // Checking starts the live stream from the current videoPath and unchecking hides and
        // releases it; each change is also stored in customSetting.
        lotSeeWhatCb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                NevideoHelper.showLive(getActivity(), liveViewRel, liveView, bufferingPrompt, videoPath, gifLoading, lotSeeWhatCb);
                customSetting = "1";
            } else {
                customSetting = "0";
                liveViewRel.setVisibility(View.GONE);
                NevideoHelper.releaseVideo(liveView);
            }
        });
        // The text type shows the body and opens it in the popup. The picture type shows a fixed
        // prompt and opens the popup only when pictures exist. Any other type leaves lotBody and
        // its listener as they were.
        if (LOT_BODY_TYPE_TEXT.equals(saleModel.initBean.lot_body_type)) {
            lotBody.setText(saleModel.initBean.lot_body);
            lotDescriptionRel.setOnClickListener(v -> {
                showLotDetail(saleModel.initBean.lot_body);
            });
        } else if (LOT_BODY_TYPE_PIC.equals(saleModel.initBean.lot_body_type)) {
            lotBody.setText("点击查看拍品详情");
            lotDescriptionRel.setOnClickListener(v -> {
                if (saleModel.initBean.lot_body_pics != null && saleModel.initBean.lot_body_pics.size() != 0) {
                    showLotDetail(saleModel.initBean.lot_body_pics);
                }
            });
        }

    }

    /**
     * Amount taken from the bid dialog on confirm, kept so the success callback can build the
     * waiting-for-confirmation tip.
     */
    String money = "0";

    /**
     * Opens the bid dialog with the next price, commission rate, current price, start price and
     * currency affixes. On confirm it sends the amount with addABite. Success shows a
     * waiting-for-confirmation tip and dialog. An empty failure message opens the join page,
     * "价格有误" refreshes prices from saleModel.mData.message, and any other message offers the bond
     * payment dialog.
     */
    private void bid() {
        // xxxxx takes now_price, or lot_start_price while now_price is "0", so before any bid it
        // holds the start price.
        xxxxx = saleModel.initBean.now_price.equals("0") ? saleModel.initBean.lot_start_price : saleModel.initBean.now_price;
        bidOneBiteDialog = new BidOneBiteDialog(getActivity(), new SuccessCallBack() {
            @Override
            public void onSuccess() {
                money = bidOneBiteDialog.getMoney();
                saleModel.addABite(auctionId, currentLotId, money, "0", new RequestCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        addSpan(wtfTips, money, "您已出价:" + saleModel.initBean.prefix + money + saleModel.initBean.suffix + ",等待确认", saleModel.initBean.prefix, saleModel.initBean.suffix);
                        // The server text is shown with its English success marker removed.
                        CommonUtils.showFinalDialog(getActivity(), "出价成功,等待现场确认", ((String) o).replace("bid success wait confirmed", ""), "好的", "", null);
                    }

                    @Override
                    public void onError(String msg) {
                        CommonUtils.showToast(getActivity(), msg);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (msg.equals("")) {
                            JoinPaySynchronizeActivity.startIntent(getActivity(), auctionId, false, "");
                        } else if (msg.equals("价格有误")) {
                            msg.replace("价格有误", "");
                            updatePriceInfo(saleModel.mData.message);

                        } else {
                            // Reads the first entry of choice_quota_list, so this path needs the
                            // failed response to carry at least one quota option.
                            new EarnestMoneyAfterPaymentDialog(getActivity(), saleModel.mData.bond_info.getCan_used_auction_bond_text(), saleModel.mData.bond_info.getChoice_quota_list().get(0).need_pay_bond_show, new SuccessCallBack() {
                                @Override
                                public void onSuccess() {
                                    PayDetailSynchronizeActivity.startIntent(getActivity(), auctionId, true, msg);
                                }

                                @Override
                                public void onFail(String msg) {
                                }
                            }).show();
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {

            }
        }, saleModel.initBean.next_price, saleModel.initBean.commission_rate, saleModel.initBean.now_price, saleModel.initBean.lot_start_price, saleModel.initBean.prefix, saleModel.initBean.suffix);
        bidOneBiteDialog.show(R.anim.popupwindow_show);
    }

    private String xxxxx;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Status "1" shows the middle block. Any other status hides it and hides the sold banner 3
     * seconds later, since parseInt("3") * 1000 gives 3000 ms. Empty prefix and suffix become ""
     * so concatenation never prints "null".
     */
    public void showSold(String soldStatus, Message message) {
        if (soldStatus.equals("1")) {
            linMiddle.setVisibility(View.VISIBLE);
        } else {
            linMiddle.setVisibility(View.GONE);
            Handler handler = new Handler() {
                @Override
                public void handleMessage(android.os.Message msg) {
                    soldRelNew.setVisibility(View.GONE);
                }
            };
            handler.sendEmptyMessageDelayed(0, Integer.parseInt("3") * 1000);
        }
        if (TextUtils.isEmpty(message.prefix)) message.prefix = "";
        if (TextUtils.isEmpty(message.suffix)) message.suffix = "";
        soldGoodsPrice.setText(message.prefix + parseMoney(message.lot_deal_price) + message.suffix);
        soldGoodsNext.setText("");
        soldGoodsName.setText(message.nickname);
        CommonUtils.display2(soldGoodsHeadPic, message.headpic, 66);
        soldRelNew.setVisibility(View.VISIBLE);
        soldRelNew.setOnClickListener(v -> {

        });
        // Closing the banner also runs showEnd, which shows the end dialog that saleEnd held back
        // while the banner was visible.
        soldClose.setOnClickListener(view -> {
            soldRelNew.setVisibility(View.GONE);
            showEnd();
        });
        soldFillOrder.setOnClickListener(view -> {
            soldRelNew.setVisibility(View.GONE);
            PersonOrderDetailActivity.startIntent(getActivity(), message.order_id);
        });

    }

    //缴纳保证金成功
    @Subscribe
    public void onEventMainThread(Msg message) {
        // Reopens the bid dialog when a Msg with this text is posted, so after the deposit is paid
        // the user goes straight back to bidding.
        if (message.getMsg().equals("缴纳成功")) {
            bid();
        }

    }

    /**
     * Skips null or empty batches, and drops any batch that arrives before msgPanel exists.
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages != null && !messages.isEmpty()) {
                if (msgPanel != null)
                    msgPanel.onIncomingMessage(messages);
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the network observer again; onDestroyView does the same, so either path ends the
        // registration made in onCreateView.
        obsever.registerObservers(false);
    }

    /**
     * Fetches the current lot state; only success calls initData, while errors and failures are
     * ignored and the screen keeps its last state. It is called from init, onResume, sold, unSold
     * and changeLot.
     */
    public void syncInit() {
        saleModel.syncInit(auctionId, "", new RequestCallBack<SynSaleModel.SynInitBean>() {
            @Override
            public void onSuccess(SynSaleModel.SynInitBean data) {
                initData();
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private boolean isFirst;

    /**
     * onClick runs first so listeners and the lot body match the new initBean. Later addSpan calls
     * overwrite wtfTips, so a non-zero entrust_price tip replaces the status tip chosen above, and
     * the pause switch decides the status icon and whether the bid button is enabled.
     */
    private void initData() {
        onClick();
        priceView.show2(saleModel.initBean);
        // 125 of 255 leaves the sold banner background about half transparent.
        soldRelNew.getBackground().setAlpha(125);
        labelOne.setText("当前价");
        currentLotId = saleModel.initBean.lot_id;
        auctionNameTv.setText(name);
        lotNum.setText(saleModel.initBean.lot_sn);
        lotCurPos.setText(saleModel.initBean.cur_lot_num);
        lotTotal.setText("/" + saleModel.initBean.auction_goods_count);
        // parseMoney groups digits, e.g. "12000.00" loses ".00" and becomes "12,000".
        priceView.getPriceTv().setText(parseMoney(saleModel.initBean.now_price));
        lotCurrentPriceHKD.setText(saleModel.initBean.left_price);
        lotCurrentPriceEUR.setText(saleModel.initBean.mid_price);
        lotCurrentPriceUSD.setText(saleModel.initBean.right_price);
        lotMarketPrice.setText("估价:" + saleModel.initBean.lot_market_price);
        // Shown only when an intro exists and only on the first sync after the view was created.
        if (!TextUtils.isEmpty(saleModel.initBean.commission_intro) && isFirst) {
            CommonUtils.showFinalDialog(getActivity(), "参拍提示", saleModel.initBean.commission_intro, "", "我知道了", null);
            isFirst = false;
        }
        if (saleModel.initBean.lot_status.equals("4")) { // 流拍 状态码
            set15Size(wtfTips, "此件拍品已流拍");
        } else if (saleModel.initBean.lot_status.equals("3")) {//已成交 状态码

            updateWtfSoldInfo(saleModel.initBean.last_user_id, saleModel.initBean.now_price, false, new SuccessCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail(String msg) {
                }
            });

        } else if (saleModel.initBean.lot_status.equals("2")) {
            // Status "2" first shows either the highest-bid or the next-bid tip. A non-zero
            // dealing_offer_price then replaces it with this user's pending offer.
            updateWtfInfo(saleModel.initBean.last_user_id, saleModel.initBean.now_price, saleModel.initBean.next_price);
            if (!saleModel.initBean.dealing_offer_price.equals("0")) {
                addSpan(wtfTips, saleModel.initBean.dealing_offer_price, "您已出价:" + saleModel.initBean.prefix + saleModel.initBean.dealing_offer_price + saleModel.initBean.suffix + ",等待确认", saleModel.initBean.prefix, saleModel.initBean.suffix);
            }
        } else if (saleModel.initBean.lot_status.equals("1")) {
            // Status "1" shows next_price as the amount waiting for confirmation.
            addSpan(wtfTips, saleModel.initBean.next_price, "您已出价:" + saleModel.initBean.prefix + saleModel.initBean.next_price + saleModel.initBean.suffix + ",等待确认", saleModel.initBean.prefix, saleModel.initBean.suffix);
        }

        // "0" enables bidding with the active icon, "1" disables it with the sleep icon, and any
        // other value disables it with the end icon.
        switch (saleModel.initBean.pause) {
            case "0":
                addSpan(saleModel.initBean.lot_name, "active");
                break;
            case "1":
                addSpan(saleModel.initBean.lot_name, "sleep");
                break;
            default:
                addSpan(saleModel.initBean.lot_name, "end");
                break;

        }
        if (!saleModel.initBean.entrust_price.equals("0")) {
            addSpan(wtfTips, saleModel.initBean.entrust_price, "您已预约出价:" + saleModel.initBean.prefix + saleModel.initBean.entrust_price + saleModel.initBean.suffix + ",等待确认", saleModel.initBean.prefix, saleModel.initBean.suffix);
        }
        List<String> list = new ArrayList<>();
        if (saleModel.initBean.pic_list != null && saleModel.initBean.pic_list.size() != 0) {
            for (int i = 0; i < saleModel.initBean.pic_list.size(); i++) {
                list.add(saleModel.initBean.pic_list.get(i).pic_path);
            }
            lotBanner.setImages(list)
                    .setDelayTime(3000)
                    .setImageLoader(new GlideImageLoader2(0.56, true))
                    .start();
        }
        // Stores lot_bid_range only when lot_bid_range_type is "0"; every other type stores "0".
        if ("0".equals(saleModel.initBean.lot_bid_range_type)) {
            SharePreferenceUtil.setValue("range_change", saleModel.initBean.lot_bid_range);
        } else {
            SharePreferenceUtil.setValue("range_change", "0");
        }
        // With a pull URL and no opt-out, this sets the scaling mode, shows the toggle and checks
        // it if nothing is playing, which fires the listener that starts the stream. If the user
        // turned video off, the toggle is unchecked and the player released.
        if (saleModel.initBean.live.rtmp_pull_url != null) {
            if (customSetting.equals("-1") || customSetting.equals("1")) {
                playMode(saleModel.initBean.live.scaling_mode);
                lotSeeWhatCb.setVisibility(View.VISIBLE);
                videoPath = saleModel.initBean.live.rtmp_pull_url;
                lotSeeWhatCb.setVisibility(View.VISIBLE);
                if (!liveView.isPlaying()) {
                    lotSeeWhatCb.setChecked(true);
                }
            } else {
                lotSeeWhatCb.setChecked(false);
                NevideoHelper.releaseVideo(liveView);
            }
        } else {
            lotSeeWhatCb.setVisibility(View.GONE);
        }
        // Leaves the loading overlay up for 500 ms after the fields are filled before removing it.
        new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                dialog.detachView();
            }
        }.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * The panel and its scroll listener are made only once. The message list is fetched again on
     * every call and replaces the adapter data, which is how changeLot reloads the history.
     */
    private void messageListInit() {
        if (msgPanel == null) {
            msgPanel = new SynMsgPanel(rootView, this, roomId);
            msgPanel.msgRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // hide the new-message tip once the list can no longer scroll up
                    if (!msgPanel.msgRecyclerView.canScrollVertically(-1)
                            && synNewMsgTip.getVisibility() == View.VISIBLE) {
                        synNewMsgTip.setVisibility(View.GONE);
                    }
                }
            });
        }
        saleModel.msgListInit(auctionId, new RequestCallBack<List<Message>>() {
            @Override
            public void onSuccess(List<Message> data) {
                msgPanel.adapter.setData(data);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    /**
     * data is the body text or the picture list, depending on lot_body_type; the popup is anchored
     * to the bid button, found through the activity.
     */
    public void showLotDetail(Object data) {
        popWindow = new ChatRoomLotListPopWindow(getActivity(), R.layout.chatroom_lotlist_detail, R.id.rel_back_pop, "");
        popWindow.setOnDissmissListener(() -> {

        });
        popWindow.setDetailData(data);
        popWindow.showFromBottom(popWindow, getActivity().findViewById(R.id.lot_a_tip_bid));
    }

    /**
     * Acts only when the failed bid is this user's, matched against the stored "userid". It shows
     * the reason and puts the next-bid tip back.
     */
    public void bidFail(Message data) {
        if (data.user_id.equals(SharePreferenceUtil.getString(getActivity(), "userid"))) {
            BidResultDialog dialog = new BidResultDialog(getActivity(), data.offer_fail_reason);
            dialog.show();
            addSpan(wtfTips, saleModel.initBean.next_price, "下一口加价:" + saleModel.initBean.prefix + saleModel.initBean.next_price + saleModel.initBean.suffix, saleModel.initBean.prefix, saleModel.initBean.suffix);
        }
    }


    /**
     * When lot_auction_status_sign is "1", the first updateWtfSoldInfo call runs its callback only
     * if this user won, and that opens the sold banner. The second call passes isSold false, so
     * its null callback is never used. The lot is then marked sleeping and resynced.
     */
    public void sold(Message message) {
        Log.d("msgs?", message.toString());
        updateMessageList(message);
        if (message.lot_auction_status_sign.equals("1")) {
            updateWtfSoldInfo(message.user_id, message.lot_deal_price, true, new SuccessCallBack() {
                @Override
                public void onSuccess() {
                    showSold("1", message);
                }

                @Override
                public void onFail(String msg) {

                }
            });
        }
        updateWtfSoldInfo(message.user_id, message.lot_deal_price, false, null);
        addSpan(saleModel.initBean.lot_name, "sleep");
        syncInit();
    }


    /**
     * updatePriceInfo runs before updateWtfInfo so the tip reads the new now_price and
     * last_user_id from initBean. Only the bidder gets the confirmation dialog.
     */
    public void bidOnLine(Message message) {
        updateMessageList(message);
        updatePriceInfo(message);
        updateWtfInfo(message.user_id, message.now_price, message.next_price);
        if (message.user_id != null && message.user_id.equals(SharePreferenceUtil.getString(getActivity(), "userid"))) {

            CommonUtils.showFinalDialog(getActivity(), "出价确认成功", message.offer_success_msg, "好的", "", null);
        }
    }

    /**
     * For this user the tip shows initBean.now_price as the highest bid. For others the next-bid
     * tip shows only when entrust_price is at or below now_price; for example entrust "5000" over
     * now "4000" keeps the reservation tip. Non-integer values such as "4000.00" throw, and the
     * catch shows the next-bid tip. The final check on initBean.last_user_id can still override
     * the tip.
     */
    private void updateWtfInfo(String user_id, String now_price, String next_price) {

        if (user_id != null && user_id.equals(SharePreferenceUtil.getString(getActivity(), "userid"))) {
            addSpan(wtfTips, saleModel.initBean.now_price, "您是最高价:" + saleModel.initBean.prefix + saleModel.initBean.now_price + saleModel.initBean.suffix, saleModel.initBean.prefix, saleModel.initBean.suffix);
        } else {
            //下一口加价
            try {
                if (Integer.parseInt(saleModel.initBean.entrust_price) <= Integer.parseInt(now_price)) {
                    addSpan(wtfTips, saleModel.initBean.next_price, "下一口加价:" + saleModel.initBean.prefix + saleModel.initBean.next_price + saleModel.initBean.suffix, saleModel.initBean.prefix, saleModel.initBean.suffix);
                }
            } catch (NumberFormatException e) {
                addSpan(wtfTips, saleModel.initBean.next_price, "下一口加价:" + saleModel.initBean.prefix + saleModel.initBean.next_price + saleModel.initBean.suffix, saleModel.initBean.prefix, saleModel.initBean.suffix);
            }

        }
        if (saleModel.initBean.last_user_id != null && saleModel.initBean.last_user_id.equals(SharePreferenceUtil.getString(getActivity(), "userid"))) {
            addSpan(wtfTips, saleModel.initBean.now_price, "您是最高价:" + saleModel.initBean.prefix + saleModel.initBean.now_price + saleModel.initBean.suffix, saleModel.initBean.prefix, saleModel.initBean.suffix);
        }
    }

    /**
     * Plain grey 15 sp text, used for ended or unsold lots in place of a highlighted amount.
     */
    public void set15Size(TextView textView, String message) {
        textView.setText(message);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#aaaaaa"));
    }

    @BindView(R.id.label_one)
    TextView labelOne;

    /**
     * Switches the label to deal price and congratulates the user only when last_user_id matches
     * the stored "userid"; everyone else sees the ended text. The callback runs only when isSold
     * is true and this user won.
     */
    private void updateWtfSoldInfo(String last_user_id, String now_price, boolean isSold, SuccessCallBack successCallBack) {
        labelOne.setText("成交价");
        if (last_user_id != null && last_user_id.equals(SharePreferenceUtil.getString(getActivity(), "userid"))) {
            addSpan(wtfTips, now_price, "恭喜！您以:" + saleModel.initBean.prefix + now_price + saleModel.initBean.suffix + "中拍", saleModel.initBean.prefix, saleModel.initBean.suffix);
            if (isSold) {
                successCallBack.onSuccess();
            }
        } else {
            set15Size(wtfTips, "此件拍品已结束");
        }
    }


    /**
     * Same steps as bidOnLine without the confirmation dialog.
     */
    public void bidOffLine(Message message) {
        updateMessageList(message);
        updatePriceInfo(message);
        updateWtfInfo(message.user_id, message.now_price, message.next_price);
    }


    public void dealTips(Message message) {
        updateMessageList(message);
    }


    /**
     * Marks the lot as sleeping and unsold, then resyncs to load the server state that follows.
     */
    public void unSold(Message message) {
        updateMessageList(message);
        addSpan(saleModel.initBean.lot_name, "sleep");
        set15Size(wtfTips, "此件拍品已流拍");
        syncInit();
    }


    /**
     * next_price is written into initBean before updateWtfInfo so the tip uses the new step. An
     * open bid dialog is refreshed so it does not keep the old increment.
     */
    public void rangeChange(Message message) {
        updateMessageList(message);
        saleModel.initBean.next_price = message.next_price;
        updateWtfInfo(message.user_id, message.now_price, message.next_price);
        if ("0".equals(message.lot_bid_range_type)) {
            SharePreferenceUtil.setValue("range_change", message.lot_bid_range);
        } else {
            SharePreferenceUtil.setValue("range_change", "0");

        }
        if (bidOneBiteDialog != null && bidOneBiteDialog.isShowing()) {
            bidOneBiteDialog.setAfterChange();
        }
    }

    public void userSleep(Message message) {
        updateMessageList(message);
        addSpan(saleModel.initBean.lot_name, "sleep");
    }


    public void saleStart(Message message) {
        updateMessageList(message);
        addSpan(saleModel.initBean.lot_name, "active");
    }


    /**
     * Stores the next auction info for showEnd and picks isEnd from whether it exists. While the
     * sold banner is visible, the end dialog waits for the banner's close button.
     */
    public void saleEnd(Message message) {
        addSpan(saleModel.initBean.lot_name, "end");
        saleModel.initBean.next_auction_info = message.next_auction_info;
        if (message.next_auction_info == null) {
            isEnd = "2";
        } else {
            isEnd = "1";
        }

        if (soldRelNew.getVisibility() != View.VISIBLE) {
            showEnd();
        }

    }


    /**
     * A lot change reloads both the lot state and the full message history.
     */
    public void changeLot(Message message) {
        syncInit();
        messageListInit();
    }


    /**
     * Unchecking and then checking makes the listener fire showLive with the new path even if the
     * box was already checked, since setting the same checked value fires no change.
     */
    public void openLive(Message message) {
        videoPath = message.live.getRtmp_pull_url();
        lotSeeWhatCb.setVisibility(View.VISIBLE);
        playMode(message.live.scaling_mode);
        if (liveView != null) {
            NevideoHelper.releaseVideo(liveView);
        }

        lotSeeWhatCb.setChecked(false);
        lotSeeWhatCb.setChecked(true);

    }

    /**
     * Server codes "2" and "3" map to player modes 3 and 2, while "0" and "1" pass through; any
     * other code leaves the current mode.
     */
    private void playMode(String scaling_mode) {
        switch (scaling_mode) {
            case "0":
                liveView.setVideoScalingMode(0);
                break;
            case "1":
                liveView.setVideoScalingMode(1);
                break;
            case "2":
                liveView.setVideoScalingMode(3);
                break;
            case "3":
                liveView.setVideoScalingMode(2);
                break;
        }
    }

    public void closeLive(Message message) {
        liveViewRel.setVisibility(View.GONE);
        lotSeeWhatCb.setVisibility(View.GONE);
        NevideoHelper.releaseVideo(liveView);
    }

    /**
     * The new start price is written into initBean so the next bid dialog uses it, and it is shown
     * as the next bid.
     */
    public void editStartPrice(Message message) {
        updateMessageList(message);
        saleModel.initBean.lot_start_price = message.lot_start_price;
        addSpan(wtfTips, saleModel.initBean.lot_start_price, "下一口加价:" + saleModel.initBean.prefix + saleModel.initBean.lot_start_price + saleModel.initBean.suffix, saleModel.initBean.prefix, saleModel.initBean.suffix);
    }


    /**
     * Always returns false.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Numbers of up to three characters come back unchanged; longer ones get US grouping, e.g.
     * 1234567 gives "1,234,567" and -1234 gives "-1,234".
     */
    public String formatMoney(long number) {
        String string = String.valueOf(number);
        if (string.length() <= 3) {
            return string;
        } else {
            NumberFormat numberFormat = NumberFormat.getIntegerInstance(Locale.US);
            return numberFormat.format(number);
        }
    }

    /**
     * Appends to the shared saleModel.msgList and hands the whole list to the adapter, then either
     * scrolls or shows the new-message tip.
     */
    public void updateMessageList(Message message) {
        saleModel.msgList.add(message);
        msgPanel.adapter.setData(saleModel.msgList);
        needScrollTop(false);
    }

    /**
     * true forces a scroll. Otherwise, if the list can still scroll up, the tip is shown instead
     * so the reader's place is kept.
     */
    private void needScrollTop(boolean init) {
        if (init) {
            scrollTop();
        } else {
            if (msgPanel.msgRecyclerView.canScrollVertically(-1)) {
                showNewMsgTip();
            } else {
                scrollTop();
            }
        }
    }

    private void scrollTop() {
        // Scrolls to the last index of msgList, where updateMessageList appended the newest
        // message.
        msgPanel.msgRecyclerView.smoothScrollToPosition(saleModel.msgList.size() - 1);
        if (synNewMsgTip.getVisibility() == View.VISIBLE) {
            synNewMsgTip.setVisibility(View.GONE);
        }
    }

    /**
     * The server price, bidder and next price are copied into initBean so later tips and the bid
     * dialog use them. The price text then gets the update effect.
     */
    public void updatePriceInfo(Message message) {
        if (message == null) return;
        priceView.getPriceTv().setText(parseMoney(message.now_price));
        lotCurrentPriceHKD.setText(message.left_price);
        lotCurrentPriceEUR.setText(message.mid_price);
        lotCurrentPriceUSD.setText(message.right_price);
        this.saleModel.initBean.now_price = message.now_price;
        this.saleModel.initBean.last_user_id = message.user_id;
        if (saleModel != null) {
            this.saleModel.initBean.next_price = message.next_price;
        }
        NevideoHelper.priceUpdateEffect(priceView.getPriceTv());
    }


    public void showNewMsgTip() {
        synNewMsgTip.setVisibility(View.VISIBLE);
        float start = 0.3f, end = 1.0f;
        // Fades from 0.3 to full alpha over one second; a repeat count of 1 plays it twice.
        ObjectAnimator colorAnim = ObjectAnimator.ofFloat(synNewMsgTip, "alpha", start, end);
        colorAnim.setDuration(1000);//时间1s
        colorAnim.setRepeatCount(1);//반복회수 지정
        colorAnim.start();//애니메이션 실행
    }

    /**
     * Text already containing a comma is returned as is. Otherwise every ".00" is removed and the
     * rest must parse as a long, e.g. "8500.00" becomes "8,500", while "12.50" throws
     * NumberFormatException.
     */
    public String parseMoney(String nowPrice) {
        if (nowPrice.contains(",")) {
            return nowPrice;
        }
        if (nowPrice.endsWith(".00")) {
            nowPrice = nowPrice.replace(".00", "");
        }
        return formatMoney(Long.parseLong(nowPrice));
    }

    /**
     * The three leading spaces leave room for the status icon over the first character. Only
     * "active" enables the bid button; "sleep" and any other status disable it and turn it grey.
     * The button background must be a GradientDrawable for the cast.
     */
    public void addSpan(String text, String status) {
        SpannableString spannableString = new SpannableString("   " + text);
        Drawable drawable = null;
        switch (status) {
            case "active":
                drawable = getResources().getDrawable(R.drawable.syn_ing);
                GradientDrawable gradientDrawable = (GradientDrawable) lotATipBid.getBackground();
                gradientDrawable.setColor(Color.parseColor("#ed544f"));
                lotATipBid.setEnabled(true);
                break;
            case "sleep":
                drawable = getResources().getDrawable(R.drawable.syn_xx);
                GradientDrawable gradientDrawable2 = (GradientDrawable) lotATipBid.getBackground();
                gradientDrawable2.setColor(Color.parseColor("#eaeaea"));
                lotATipBid.setEnabled(false);
                break;
            default:
                drawable = getResources().getDrawable(R.drawable.syn_end);
                GradientDrawable gradientDrawable4 = (GradientDrawable) lotATipBid.getBackground();
                gradientDrawable4.setColor(Color.parseColor("#eaeaea"));
                lotATipBid.setEnabled(false);
                break;
        }
        // The drawable needs bounds before an image span can draw it, and its minimum size is used
        // here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        spannableString.setSpan(imageSpan, 0, 1, 1);
        lotName.setText(spannableString);
    }

    /**
     * Saves whether live video was on so the next initData keeps the user's choice.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (lotSeeWhatCb.isChecked()) {
            customSetting = "1";
        } else {
            customSetting = "0";
        }
    }

    /**
     * Removes the network observer when the view goes, matching the registration in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        obsever.registerObservers(false);
    }

    /**
     * Sets a 12 sp base text, then paints prefix, suffix and price red, with the price bold at 15
     * dp. Each range starts at the first occurrence of the value's first character, so for
     * "您已出价:¥500,等待确认" with price "500" the range covers "500". price must not be empty, or
     * substring throws.
     */
    public static void addSpan(TextView textView, String price, String wtfText, String prefix, String suffix) {
        textView.setText(wtfText);
        textView.setTextSize(12);
        SpannableStringBuilder spannable = new SpannableStringBuilder(wtfText);
        if (!TextUtils.isEmpty(prefix)) {
            int index1 = wtfText.indexOf(prefix.substring(0, 1));
            int end1 = index1 + prefix.length();
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ed544f")), index1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(suffix)) {
            int index1 = wtfText.indexOf(suffix.substring(0, 1));
            int end1 = index1 + suffix.length();
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ed544f")), index1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int index = wtfText.indexOf(price.substring(0, 1));
        int end = index + price.length();
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ed544f")), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(15, true), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

}
