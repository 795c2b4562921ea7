/*
 * Runs the chat and bidding overlay of an auction live room: it inflates the chat layout, builds a
 * bottom bar for audience or anchor, and wires a NetEase chat-room message list and input panel
 * once init(id) supplies the room id. Outgoing text goes through a server keyword check before the
 * chat-room service sends it, and incoming chat-room messages reach the list panel through an
 * observer. Bid events from the host (someoneBid, sold, unSold, getData) refresh a
 * top-bidder/outbid banner. For audience members in type "1" auctions they also refresh a floating
 * lot card that a five-second CountDownTimer rotates. The host must be AuctionLiveRoomActivity,
 * cast in onAttach, and setModel must run before any bid, deposit or float action reads the model.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.controller.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.torletix.sldc.R;
import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.common.customview.FloatVideoManager;
import com.torletix.sldc.common.customview.ImageAction;
import com.torletix.sldc.common.customview.PeriscopeLayout;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.paimai.chatroomfinal.ChatRoomModel;
import com.torletix.sldc.paimai.chatroomfinal.common.BidPricePopWindow;
import com.torletix.sldc.paimai.chatroomfinal.data.MemberHaveBid;
import com.torletix.sldc.paimai.chatroomfinal.data.ProductInfoBeanFix;
import com.torletix.sldc.paimai.chatroomfinal.data.SoldBean;
import com.torletix.sldc.paimai.chatroomfinal.data.UnSoldBean;
import com.torletix.sldc.paimai.chatroomfinal.data.UpdatePriceBean;
import com.torletix.sldc.paimai.chatroomfinal.viewholder.ChatRoomMemberCache;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.base.InputActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.panel.ChatRoomInputPanel;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.panel.ChatRoomMsgListPanel;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.panel.InputConfig;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.panel.MsgListInterface;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.InLiveView;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.KoBean;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.KoLiveView;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.LiveMsgBean;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.SendPriceLiveView;
import com.torletix.sldc.paimai.liveshow.liveroom.event.ShowInteractionLayoutEvent;
import com.torletix.sldc.paimai.liveshow.liveroom.model.InputPanelOutEventClick;
import com.torletix.sldc.paimai.liveshow.liveroom.model.LiveCoustomMessageActionInterface;
import com.torletix.sldc.paimai.liveshow.liveroom.model.PricePopCLickLiving;
import com.torletix.sldc.permissions.FloatWindowManager;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NoFastClickUtils2s;
import com.torletix.sldc.utils.NumberUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.UIUtils;
import com.torletix.sldc.utils.XUtil;
import com.torletix.sldc.views.LivingLotListPopWindow;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

// 消息收发模块
public class ChatRoomMessageFragment extends TFragment implements ModuleProxy, InputPanelOutEventClick,
        MsgListInterface, PricePopCLickLiving, LiveRoomInfoFragment.GetRankData {
    /**
     * Handed to ChatRoomMsgListPanel when findViews first builds it. Set it before init, because a
     * list panel that already exists is reused and never sees a later value.
     */
    LiveCoustomMessageActionInterface coustomMessageActionInterface;

    // 聊天消息列表
    protected ChatRoomMsgListPanel messageListPanel;
    // 底部文本编辑，语音等区域
    protected ChatRoomInputPanel inputPanel;
    /**
     * Passed only to InputActivity by startInputActivity. findViews builds its own local
     * InputConfig for the inline input panel, so changing this field does not affect that panel.
     */
    private InputConfig inputConfig = new InputConfig(true, true, true);
    private LiveBottomBar liveBottomBar;
    private FrameLayout message_activity_list_view_container;
    private RelativeLayout messageActivityLayout;
    private LinearLayout messageActivityBottomLayout;
    private EditText messageEditText;
    private ImageView iv_new_msg_tip;
    /**
     * Time in milliseconds of the last like that isFastClick let through. It stays 0 until the
     * first like, so that first like always passes.
     */
    private long lastClickTime = 0;
    private PeriscopeLayout periscopeLayout;
    private boolean isFirstSendHeart = true;
    /**
     * Set by init and used for the Container, member-cache lookups and the payment page. The
     * bottom bar and sendLike read the room id from the activity instead.
     */
    private String roomId;
    private RelativeLayout.LayoutParams layoutParams_view_container;
    private View rootView;
    private ChatRoomModel model;
    private SendPriceLiveView splv;
    private KoLiveView klv;
    /**
     * The single timer that rotates the floating lot card. It is cancelled before it is replaced,
     * when the float list is reloaded, and in onDetach.
     */
    private CountDownTimer countDownTimer;
    private InLiveView ilv_live_view;
    private RelativeLayout float_rel;
    private ImageView float_iv;
    private TextView float_label;
    private TextView float_price;

    private LinearLayout ll_big_loser;
    private LinearLayout ll_big_ko;

    private ImageView chatroom_person_headpic;
    private TextView chatroom_person_name;
    private TextView chatroom_person_price;

    private ImageView iv_big_loser;
    private TextView tv_big_loser;

    /**
     * Host activity, cast in onAttach. Most methods read isAudience, auctionType, auctionId or
     * livingInitBean from it, so any other host fails the cast with ClassCastException.
     */
    AuctionLiveRoomActivity liveActivity;
    /**
     * The bid popup from the latest showPop call. A successful bid dismisses it, and it stays null
     * until showPop first runs.
     */
    private BidPricePopWindow popWindow;
    /**
     * True while the floating card is on screen, so the entry animation plays only when the card
     * goes from hidden to shown.
     */
    private boolean isSHow;
    /**
     * Position in model.floatList of the lot that brandTime shows next. It wraps to 0 after the
     * last entry.
     */
    private int index;

    public ChatRoomMessageFragment() {

    }


    public void setCoustomMessageActionInterface(LiveCoustomMessageActionInterface coustomMessageActionInterface) {
        this.coustomMessageActionInterface = coustomMessageActionInterface;
    }



    /**
     * Reads liveActivity, so this must run after onAttach. For an audience member in a type "1"
     * auction it starts loading the float list at once, which begins the card rotation.
     */
    public void setModel(ChatRoomModel model) {
        this.model = model;
        if (liveActivity.isAudience && liveActivity.auctionType.equals("1")) {
            floatView();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached here so the listeners and callbacks below can reach the host's fields without
        // calling getActivity each time.
        liveActivity = (AuctionLiveRoomActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.demo_chat_message, container, false);

        // Registered once per view creation and unregistered in onDestroy. This lets
        // onEventMainThread receive Msg events while the fragment lives.
        EventBus.getDefault().register(this);
        // finds must run before initBottomBar, because initBottomBar reads the layout params of
        // the list container that finds binds.
        finds();
        initBottomBar();
        if (liveActivity.isAudience) {
            clickViewAudience();
        } else {
            clickViewAnchor();
        }
        return rootView;
    }

    /**
     * Asks the model to load the lots for the current auction and type. On success brandTime shows
     * the first card and starts the timer. A failure is ignored, so the card stays as it was.
     */
    private void floatView() {
        model.getFloatList(liveActivity.auctionId, liveActivity.auctionType, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                brandTime();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 初始化底部按钮
     */
    private void initBottomBar() {
        // Keeps the list container's own params object so the setBottom methods can change its
        // bottom margin in place.
        layoutParams_view_container = (RelativeLayout.LayoutParams) message_activity_list_view_container.getLayoutParams();
        // The bar takes the room id from the activity intent's "ROOM_ID" extra, because the roomId
        // field is set only later, in init.
        liveBottomBar = new LiveBottomBar(liveActivity, liveActivity.isAudience, getActivity().getIntent().getStringExtra("ROOM_ID"), liveActivity.auctionType, this);
        // Only the audience bar is positioned and added to the root view here, based on the
        // orientation at creation time.
        if (liveActivity.isAudience) {
            setBottomBarPosition();
        }
        liveBottomBar.setVisibility(View.VISIBLE);
        liveBottomBar.setMsgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In landscape the inline input row replaces the bar and opens in text mode. In
                // portrait a separate InputActivity collects the text, started through a handler
                // post so it runs after this click returns.
                if (isLandscape()) {
                    liveBottomBar.setVisibility(View.GONE);
                    messageActivityBottomLayout.setVisibility(View.VISIBLE);
                    if (inputPanel != null) {
                        inputPanel.switchToTextLayout(true);
                    }
                } else {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            startInputActivity();
                        }
                    });
                }
            }
        });
        setScreenClick();
        liveBottomBar.setShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs the share_info from the activity's init data. Without it a toast
                // is shown and nothing is shared.
                ShareInfoBean share_info = liveActivity.livingInitBean.getShare_info();
                if (share_info != null) {
                    CommonUtils.share(getActivity(), share_info.getShare_thumb(), share_info.getShare_title(),
                            share_info.getShare_description(), share_info.getShare_url());
                } else {
                    CommonUtils.showToast(getActivity(), "没有获取分享信息");
                }
            }
        });

        // Only posts the event; whatever subscribes to ShowInteractionLayoutEvent opens the
        // interaction layout.
        liveBottomBar.setConnectMicListener(
                view -> EventBus.getDefault().post(new ShowInteractionLayoutEvent())
        );
    }

    /**
     * Installs the portrait shrink-to-window action. Without overlay permission the button only
     * requests it. With permission it opens the floating video for extra_url, picks portrait when
     * screen_direction is 1, turns off the exit transition and finishes the activity.
     * setBottomPortrait calls this again because setBottomLandscape replaces the listener.
     */
    private void setScreenClick() {
        liveBottomBar.setSallScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FloatWindowManager.getInstance().checkPermission(liveActivity)) {
                    FloatWindowManager.getInstance().applyOrShowFloatWindow(liveActivity);
                } else {
                    boolean isPortraitDirection = liveActivity.livingInitBean.getScreen_direction() == 1;
                    FloatVideoManager.getInstance().showWindow(liveActivity, liveActivity.extra_url, isPortraitDirection);
                    liveActivity.overridePendingTransition(0, 0);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Landscape gives a 340dp bar aligned right and leaves 10dp under the message list. Portrait
     * gives a full-width bar at the bottom and leaves 70dp under the list. Any other orientation
     * value adds no bar.
     */
    public void setBottomBarPosition() {
        int screenOrientation = UIUtils.getScreenOrientation(getContext());
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            layoutParams_view_container.setMargins(0, 0, 0, UIUtils.dp2px(10));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UIUtils.dp2px(340), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ((ViewGroup) rootView).addView(liveBottomBar, layoutParams);
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) //竖屏
        {
            layoutParams_view_container.setMargins(0, 0, 0, UIUtils.dp2px(70));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((ViewGroup) rootView).addView(liveBottomBar, layoutParams);
        }
    }


    /**
     * Reads the current orientation each time rather than caching it, so it stays right after
     * rotation.
     */
    public boolean isLandscape() {
        int screenOrientation = UIUtils.getScreenOrientation(getContext());
        return screenOrientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Reuses the bar's existing layout params instead of adding the bar again. In landscape the
     * same button becomes a "return to portrait" action rather than the floating-window action.
     */
    public void setBottomLandscape() {
        layoutParams_view_container.setMargins(0, 0, 0, UIUtils.dp2px(10));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveBottomBar.getLayoutParams();
        layoutParams.width = UIUtils.dp2px(340);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        liveBottomBar.iv_narrow_screen.setImageResource(R.drawable.screen_to_small);
        liveBottomBar.setSallScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }
        });
    }

    /**
     * Reverses setBottomLandscape: 70dp list margin, full-width bar, narrow-screen icon, and the
     * floating-window listener restored.
     */
    public void setBottomPortrait() {
        layoutParams_view_container.setMargins(0, 0, 0, UIUtils.dp2px(70));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveBottomBar.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        liveBottomBar.iv_narrow_screen.setImageResource(R.drawable.narrow_screen);
        setScreenClick();
    }

    /**
     * Camera switching and the beauty filter are wired only for the anchor. The audience
     * counterpart adds nothing.
     */
    private void clickViewAnchor() {
        liveBottomBar.setSwitchCameraListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                liveActivity.setSwitchCamera();
            }
        });
        liveBottomBar.setFilterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (liveActivity != null) {
                    liveActivity.openBeautyLive();
                }
            }
        });
    }

    private void clickViewAudience() {

    }


    /**
     * Binds every view that the fragment later touches. It must run before initBottomBar and
     * before any bid or float update.
     */
    void finds() {
        message_activity_list_view_container = (FrameLayout) rootView.findViewById(R.id.message_activity_list_view_container);
        messageActivityLayout = (RelativeLayout) rootView.findViewById(R.id.messageActivityLayout);
        splv = (SendPriceLiveView) rootView.findViewById(R.id.splv);
        klv = (KoLiveView) rootView.findViewById(R.id.klv);
        ilv_live_view = (InLiveView) rootView.findViewById(R.id.ilv_live_view);

        float_rel = (RelativeLayout) rootView.findViewById(R.id.float_rel);
        float_iv = (ImageView) rootView.findViewById(R.id.float_iv);
        float_label = (TextView) rootView.findViewById(R.id.float_label);
        float_price = (TextView) rootView.findViewById(R.id.float_price);

        periscopeLayout = (PeriscopeLayout) rootView.findViewById(R.id.periscope);
        messageActivityBottomLayout = (LinearLayout) rootView.findViewById(R.id.messageActivityBottomLayout);

        ll_big_loser = rootView.findViewById(R.id.ll_big_loser);
        ll_big_ko = rootView.findViewById(R.id.ll_big_ko);
        chatroom_person_headpic = rootView.findViewById(R.id.chatroom_person_headpic);
        chatroom_person_name = rootView.findViewById(R.id.chatroom_person_name);
        chatroom_person_price = rootView.findViewById(R.id.chatroom_person_price);

        iv_big_loser = rootView.findViewById(R.id.iv_big_loser);
        iv_new_msg_tip = rootView.findViewById(R.id.iv_new_msg_tip);
        tv_big_loser = rootView.findViewById(R.id.tv_big_loser);
        messageEditText = (EditText) rootView.findViewById(R.id.editTextMessage);


        messageActivityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap on the layout by an audience member adds a heart animation. The
                // server-side like inside sendHeart is throttled separately.
                if (liveActivity.isAudience) {
                    sendHeart();
                }

                // A tap outside the open inline input row closes it and brings the bottom bar
                // back.
                if (messageActivityBottomLayout.getVisibility() == View.VISIBLE) {
                    inputPanel.collapse(true);
                    messageActivityBottomLayout.setVisibility(View.GONE);
                    liveBottomBar.setVisibility(View.VISIBLE);
                }
            }
        });
        iv_new_msg_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list panel exists only after init, so until then a tap on the new-message
                // tip does nothing.
                if (messageListPanel != null) {
                    messageListPanel.scrollToBottom();
                    iv_new_msg_tip.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The float card is refreshed first, even for a null bean, before any early return. The price
     * is compared after formatting, so any value NumberUtils renders as "0元" is ignored. Both
     * loser_info and winner_info are read without null checks. When is_first_offer is "1", only
     * the price animation plays; otherwise the winner-versus-loser animation plays as well.
     */
    public void someoneBid(UpdatePriceBean bean) {
        updateFloatView();
        if (bean == null) {
            return;
        }
        if (NumberUtils.formateStr(bean.price).equals("0元")) {
            return;
        }
        if (liveActivity.auctionType.equals("1")) {
            ll_big_ko.setVisibility(View.GONE);
        } else {
            ll_big_ko.setVisibility(View.VISIBLE);
        }
        setUpdatePriceBeanData(bean);
        KoBean bean1 = new KoBean();
        bean1.loserpic = bean.loser_info.headpic;
        bean1.losername = bean.loser_info.nickname;
        bean1.winpic = bean.winner_info.headpic;
        bean1.winname = bean.winner_info.nickname;
        splv.doAnimation(bean.name, bean.price, bean.user_headpic, bean.lot_image, bean.lot_name);
        if (!bean.is_first_offer.equals("1")) {
            klv.doAnimation(bean1);
        }
    }

    /**
     * Only for an audience member in a type "1" auction: the running timer is cancelled, the lot
     * list is reloaded, and brandTime continues from the current index.
     */
    private void updateFloatView() {
        if (liveActivity.isAudience && liveActivity.auctionType.equals("1")) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            floatView();
        }
    }

    /**
     * A null or empty message falls back to a default VIP-entry text before the entry animation
     * plays.
     */
    public void joinRoomVIP(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "VIP用户进入直播间";
        }
        ilv_live_view.doAnimation(msg);
    }

    /**
     * Type "1" hides the banner. Type "0" fills it with the bidder's 39dp avatar, name and
     * formatted price, plus the outbid row. Any other type makes the banner visible but leaves its
     * old content in place.
     */
    private void setUpdatePriceBeanData(UpdatePriceBean bean) {
        if (liveActivity.auctionType.equals("1")) {
            ll_big_ko.setVisibility(View.GONE);
        } else {
            ll_big_ko.setVisibility(View.VISIBLE);
        }
        if (liveActivity.auctionType.equals("0")) {
            ll_big_ko.setVisibility(View.VISIBLE);
            CommonUtils.display2(chatroom_person_headpic, bean.user_headpic, ScreenUtil.dip2px(39));
            chatroom_person_name.setText(bean.name);
            chatroom_person_price.setText(NumberUtils.formateStr(String.valueOf(bean.price)));

            // The loser row is shown for non-first offers and hidden for first offers.
            if (!bean.is_first_offer.equals("1") && liveActivity.auctionType.equals("0")) {
                ll_big_loser.setVisibility(View.VISIBLE);
                CommonUtils.display2(iv_big_loser, bean.loser_info.headpic, ScreenUtil.dip2px(39));
                tv_big_loser.setText(bean.loser_info.nickname);
            } else {
                ll_big_loser.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The local heart shows on every call, while the server like is sent at most once per second.
     */
    public void sendHeart() {
        periscopeLayout.addHeart();
        sendLike();
    }

    /**
     * Posts chat_room_id to the like endpoint, using the activity's roomId rather than this
     * fragment's roomId. All three response callbacks are empty, so failures go unreported.
     */
    private void sendLike() {
        if (!isFastClick()) {
            Map<String, String> map = new HashMap<>();
            map.put("chat_room_id", liveActivity.roomId);
            XutilsManager.getInstance(liveActivity).PostUrl(Config.MAKE_BRIGHT, map, new CallBackListener<JSONObject>() {
                @Override
                public void responseOk(JSONObject jsonObject) {

                }

                @Override
                public void responseFail(String msg) {

                }

                @Override
                public void responseFinished() {

                }
            });
        }
    }

    /**
     * Writes the sender's cached chat-room member type under "type" in the remote extension. When
     * the member or its type is not cached, the message gets no extension.
     */
    private void setMemberType(ChatRoomMessage message) {
        Map<String, Object> ext = new HashMap<>();
        ChatRoomMember member = ChatRoomMemberCache.getInstance().getChatRoomMember(roomId, NimUIKit.getAccount());
        if (member != null && member.getMemberType() != null) {
            ext.put("type", member.getMemberType().getValue());
            message.setRemoteExtension(ext);
        }
    }

    /**
     * Only accepted likes move lastClickTime, so the one-second window counts from the last
     * accepted like. Example: lastClickTime 10000 and a click at 10600 gives 600, which is fast,
     * and the stamp stays. A click at 11200 gives 1200, which passes and stores 11200. A
     * difference of 0 also passes.
     */
    private boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeI = time - lastClickTime;
        if (0 < timeI && timeI < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (messageListPanel != null) {
            messageListPanel.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageListPanel != null) {
            messageListPanel.onResume();
        }
    }

    /**
     * Returns true when the input panel collapsed or the list panel handled back itself, and false
     * to let the back press continue.
     */
    public boolean onBackPressed() {
        if (inputPanel != null && inputPanel.collapse(true)) {
            return true;
        }

        if (messageListPanel != null && messageListPanel.onBackPressed()) {
            return true;
        }
        return false;
    }

    /**
     * Removes the message observer that init registered and the EventBus subscription from
     * onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Collapses the input panel with false, unlike the true passed elsewhere, and is skipped
     * before init.
     */
    public void onLeave() {
        if (inputPanel != null) {
            inputPanel.collapse(false);
        }

    }

    /**
     * roomId must be set before findViews builds its Container. Call this only after onCreateView,
     * because the panels are built on rootView. Calling it twice registers the observer again.
     */
    public void init(String id) {
        this.roomId = id;
        registerObservers(true);
        findViews();
    }


    /**
     * Both panels share one Container for this room. On later calls the list panel keeps its first
     * Container, while the input panel is reloaded with the new one. The input always ends hidden
     * and collapsed.
     */
    private void findViews() {
        Container container = new Container(getActivity(), roomId, SessionTypeEnum.ChatRoom, this);
        if (messageListPanel == null) {
            messageListPanel = new ChatRoomMsgListPanel(container, rootView, coustomMessageActionInterface, this);
        }
        InputConfig inputConfig = new InputConfig();
        inputConfig.isTextAudioSwitchShow = true;
        inputConfig.isMoreFunctionShow = true;
        inputConfig.isEmojiButtonShow = true;

        if (inputPanel == null) {

            inputPanel = new ChatRoomInputPanel(container, rootView, getActionList(), inputConfig);
            inputPanel.setInputPanelOutEvent(this);
        } else {
            inputPanel.reload(container, inputConfig);
        }
        inputPanel.hideInputPanel();
        inputPanel.collapse(true);
    }

    /**
     * The same observer instance is passed to both register and unregister, which lets the SDK
     * match and remove it.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
    }

    /**
     * ************************* 消息收发 **********************************
     */


    // 接收聊天室消息
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        // Null or empty batches are dropped. Any other batch goes straight to the list panel,
        // which exists once init has run.
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }
            messageListPanel.onIncomingMessage(messages);

        }
    };

    /**
     * **************************** ModuleProxy *****************************
     */

    @Override
    public boolean sendMessage(IMMessage message) {
        // The cast means only ChatRoomMessage instances may be passed. Returning true means the
        // send was started, not completed: the keyword check and the real send finish
        // asynchronously in fliterContent.
        ChatRoomMessage chatroomMessage = (ChatRoomMessage) message;
        Map<String, Object> ext = new HashMap<>();
        ChatRoomMember member = ChatRoomMemberCache.getInstance().getChatRoomMember(roomId, NimUIKit.getAccount());
        if (member != null && member.getMemberType() != null) {
            ext.put("type", member.getMemberType().getValue());
            chatroomMessage.setRemoteExtension(ext);
        }
        fliterContent(chatroomMessage);
        return true;
    }

    /**
     * Sends the stored userid and token plus the message text to the keyword-filter endpoint. A
     * "result" of "1" lets the message go out; any other value shows the server's "message"
     * instead.
     */
    private void fliterContent(final ChatRoomMessage chatroomMessage) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        params.put("token", SharePreferenceUtil.getString(getActivity(), "token"));
        params.put("keywords", chatroomMessage.getContent());

        XUtil.Post(Config.FLITER_CHARROOM, params, new Callback.ProgressCallback<String>() {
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
                    JSONObject jsonObject = new JSONObject(result);
                    String result_code = jsonObject.getString("result");
                    String msg = jsonObject.getString("message");
                    if (result_code.equals("1")) {
                        // The false flag sends it as a new message, not a resend. Only failures
                        // get feedback, through the callback's toasts.
                        NIMClient.getService(ChatRoomService.class).sendMessage(chatroomMessage, false).setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {

                            }

                            @Override
                            public void onFailed(int code) {
                                // Codes 13004 and 13006 each get their own mute message, and any
                                // other code is shown in a generic failure toast.
                                if (code == 13004) {
                                    Toast.makeText(SldcApplication.appCtx, "用户被禁言", Toast.LENGTH_SHORT).show();
                                } else if (code == 13006) {
                                    Toast.makeText(SldcApplication.appCtx, "全体禁言", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(SldcApplication.appCtx, "消息发送失败：code:" + code, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onException(Throwable exception) {
                                Toast.makeText(SldcApplication.appCtx, "消息发送失败！", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // The message joins the local list right after the send call, without
                        // waiting for its result, so it stays there even if the send fails.
                        messageListPanel.onMsgSend(chatroomMessage);
                    } else {
                        ToastUtils.ToastMessage(getActivity(), msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply without "result" or "message" fails parsing and is treated like a
                    // failed send. The application context keeps the toast working even if the
                    // fragment has been detached.
                    Toast.makeText(SldcApplication.appCtx, "消息发送失败！", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors get the same generic failure toast as a parse error.
                Toast.makeText(SldcApplication.appCtx, "消息发送失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    @Override
    public void onInputPanelExpand() {
        // Keeps the latest messages in view when the input area expands and shrinks the list.
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }


    /**
     * 更多--覆写：可定制自己的Action列表
     */
    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        if (!liveActivity.isAudience) {
            actions.add(new ImageAction(false));
        } else {
            actions.add(new ImageAction(true));
        }
        return actions;
    }

    private void startInputActivity() {
        // The dialog starts with the current inline text and the field inputConfig. Text it
        // returns goes to the inline panel's send path, as if typed there.
        InputActivity.startActivityForResult(liveActivity, messageEditText.getText().toString(), inputConfig, new InputActivity.TextListener() {
            @Override
            public void getTextFromDialog(String text) {
                inputPanel.onTextMessageSendButtonPressed(text);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The input panel sees every result first. Only an OK result from InputActivity goes on to
        // the text and mode handling below.
        inputPanel.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == InputActivity.REQUEST_CODE) {
            String input = data.getStringExtra("EXTRA_TEXT");

            // Returned text is put back into the inline field, emoji included, with the cursor at
            // its end, so the inline panel can continue the edit.
            MoonUtil.identifyFaceExpression(NimUIKit.getContext(), messageEditText, input, 0);
            messageEditText.setSelection(input.length());
            inputPanel.hideInputPanel();
            // Mode 1 reopens the inline row on its emoji layout and mode 2 on its action layout. A
            // missing EXTRA_MODE reads as 0, which keeps the bottom bar.
            int currentMode = data.getIntExtra("EXTRA_MODE", 0);
            if (currentMode == 1) { // 表情布局区域
                liveBottomBar.setVisibility(View.GONE);
                messageActivityBottomLayout.setVisibility(View.VISIBLE);
                inputPanel.toggleEmojiLayout();
            } else if (currentMode == 2) { // 更多布局区域。
                liveBottomBar.setVisibility(View.GONE);
                messageActivityBottomLayout.setVisibility(View.VISIBLE);
                inputPanel.toggleActionPanelLayout();
            }

        }

    }

    @Override
    public void showNewTips() {

    }

    @Override
    public void sendFinished() {
        // After a send the inline row closes and the bar returns, matching the state before input
        // began.
        inputPanel.collapse(true);
        messageActivityBottomLayout.setVisibility(View.GONE);
        liveBottomBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onEdClick(View view) {
        // Same split as the bar's message button. In portrait the inline row is hidden first, so
        // only the dialog shows.
        if (isLandscape()) {
            liveBottomBar.setVisibility(View.GONE);
            messageActivityBottomLayout.setVisibility(View.VISIBLE);
            if (inputPanel != null) {
                inputPanel.switchToTextLayout(true);
            }
        } else {
            messageActivityBottomLayout.setVisibility(View.GONE);
            liveBottomBar.setVisibility(View.VISIBLE);
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    startInputActivity();
                }
            });
        }
    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    @Override
    public void addHeart() {
        periscopeLayout.addHeart();
    }

    @Subscribe
    public void onEventMainThread(Msg msg) {
        if (msg.getMsg().equals("缴纳成功")) {
            // Requires the model, with productInfoBeanFixInit, to be set first.
            model.productInfoBeanFixInit.is_bond_pay = "1";
        }
        if (msg.getMsg().equals("图片发送成功")) {
            if (messageActivityBottomLayout.getVisibility() == View.VISIBLE) {
                inputPanel.collapse(true);
                messageActivityBottomLayout.setVisibility(View.GONE);
                liveBottomBar.setVisibility(View.VISIBLE);
            }
        }
        if (msg.getMsg().equals("直播出价列表刷新")) {
            LivingLotListPopWindow.getInstance().updataData();
        }
    }

    @Override
    public void onMeetPhoneClick() {
        // Forwards the popup's phone action to the dial dialog.
        showCallPhoneDialog();
    }

    @Override
    public void onMeetNowClick(String dayOfWeek, String time) {

    }

    @Override
    public void onBidNowClick(final String isHideName, final String bidPrice) {
        // Bidding needs the bond: is_bond_pay must be exactly "1", otherwise the deposit dialog is
        // shown and no bid is sent.
        if (!model.productInfoBeanFixInit.is_bond_pay.equals("1")) {
            showEarnestMoneyDialog();
        } else {
            model.chatroomBidPrice(new SuccessCallBack() {
                @Override
                public void onSuccess() {
                    CommonUtils.showToast(liveActivity, "出价成功！");
                    // Without a popup the early return also skips saving the isHideName
                    // preference, even though the bid succeeded.
                    if (popWindow == null) {
                        return;
                    }
                    popWindow.dismiss();
                    SharePreferenceUtil.setValue("isHideName", isHideName);
                }

                @Override
                public void onFail(String msg) {
                    CommonUtils.showToast(liveActivity, msg);
                }
            }, liveActivity.auctionId, model.productInfoBeanFixInit.lot_id, bidPrice, isHideName, liveActivity.auctionType);
        }
    }

    @Override
    public void onSendPricePopItem(ProductInfoBeanFix bean) {
        // Repeated taps inside NoFastClickUtils2s's window are refused with a toast.
        if (NoFastClickUtils2s.isFastClick()) {
            CommonUtils.showToast(liveActivity, "操作过于频繁", 1000);
            return;
        }
        // A tapped lot gives its own lot_id. A null bean falls back to the activity's current lot,
        // and either way the bid popup opens once room info reloads.
        if (bean != null) {
            initRoomInfo(bean.lot_id, true);
        } else {
            initRoomInfo(liveActivity.lotId, true);
        }

    }

    @Override
    public void requestDes(String lot_id) {
        // Requests the description for one lot of this auction. The response is not used here, so
        // the call only reaches the server.
        Map<String, String> map = new HashMap<>();
        map.put("auction_id", liveActivity.auctionId);
        map.put("lot_id", lot_id);
        XutilsManager.getInstance(liveActivity).PostUrl(Config.GET_INTRO, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject object) {

            }

            @Override
            public void responseFail(String msg) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }


    /**
     * Builds a new popup on every call, filled from the current productInfoBeanFixInit. The fresh
     * unattached View is only the anchor passed to showFromBottom.
     */
    public void showPop(String type) {
        popWindow = new BidPricePopWindow(getActivity(),
                R.layout.bid_price_pop, R.id.rel_back_pop, type, this);
        popWindow.setDetailData(model.productInfoBeanFixInit);
        popWindow.showFromBottom(popWindow, new View(liveActivity));
    }

    public void showCallPhoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("400-000-0000");
        builder.setPositiveButton("呼叫", (dialog, which) -> {
            // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
            // call permission is involved.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:4000000000");
            intent.setData(data);
            startActivity(intent);
        });
        builder.setNegativeButton("取消", (dialog, which) -> {

        });
        builder.create().show();
    }

    /**
     * Shows the lot's auction_bond followed by "元". The pay button opens the payment page for this
     * auction, room and type, and the back button only closes the dialog.
     */
    public void showEarnestMoneyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("参拍保证金");
        builder.setMessage(model.productInfoBeanFixInit.auction_bond + "元");
        builder.setPositiveButton("缴纳", (dialog, which) -> CommonUtils.payStartPage(getActivity(), liveActivity.auctionId,
                "3", 0, roomId, liveActivity.auctionId, liveActivity.auctionType, "")
        );
        builder.setNegativeButton("返回", (dialog, which) -> {

        });
        builder.show();
    }

    /**
     * Reloads the model's room data for the given lot. On success the bid popup opens only when
     * isShow is true, and a failure is silent.
     */
    private void initRoomInfo(String lot_id, boolean isShow) {
        model.initChatRoom(liveActivity.auctionId, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                if (isShow) {
                    showPop("bid");
                }
            }

            @Override
            public void onFail(String msg) {

            }
        }, roomId, liveActivity.auctionType, lot_id);
    }

    /**
     * One-shot flag: getData applies only the first rank list it receives and ignores later ones.
     */
    boolean isgetDats = true;

    @Override
    public void getData(List<MemberHaveBid> data) {
        if (!isgetDats) {
            return;
        }
        if (data != null && data.size() > 0) {
            UpdatePriceBean updatePriceBean = new UpdatePriceBean();
            updatePriceBean.name = data.get(0).nickname;
            updatePriceBean.user_headpic = data.get(0).headpic;
            updatePriceBean.price = data.get(0).offer_price;


            if (data.size() == 1) {
                updatePriceBean.is_first_offer = "1";
            } else {
                updatePriceBean.is_first_offer = "0";
                // Writes into loser_info without a null check, so this relies on a new
                // UpdatePriceBean creating that object.
                updatePriceBean.loser_info.headpic = data.get(1).headpic;
                updatePriceBean.loser_info.nickname = data.get(1).nickname;
            }

            setUpdatePriceBeanData(updatePriceBean);
        } else {
            ll_big_ko.setVisibility(View.GONE);
        }
        isgetDats = false;
    }

    public void sold(SoldBean bean) {
        // Once a lot is sold, a type "0" banner no longer applies and is hidden. The float card is
        // refreshed for every type, though updateFloatView acts only for type "1" audience
        // members.
        if (liveActivity.auctionType.equals("0")) {
            ll_big_ko.setVisibility(View.GONE);
        }
        updateFloatView();
    }

    public void unSold(UnSoldBean bean) {
        // Same handling as sold: a type "0" banner is hidden and the float card is refreshed.
        if (liveActivity.auctionType.equals("0")) {
            ll_big_ko.setVisibility(View.GONE);
        }
        updateFloatView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lays the banner out side by side in landscape and stacked in portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ll_big_ko.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            ll_big_ko.setOrientation(LinearLayout.VERTICAL);
        }
    }


    private void brandTime() {
        // An empty list returns at once and starts no timer, which stops the rotation.
        if (model.floatList.size() > 0) {
            float_rel.setOnClickListener(view -> LivingLotListPopWindow.getInstance().showPopWindow(getActivity(), float_rel, this));
            // Shows the lot at index and labels it by lot_status: "4" not sold with the price
            // hidden, "3" sold price, "2" current price, and anything else starting price.
            ProductInfoBeanFix bean = model.floatList.get(index);
            float_price.setText(bean.now_price);
            if (bean.lot_status.equals("4")) {
                float_label.setText("未成交");
                float_price.setVisibility(View.GONE);
            } else if (bean.lot_status.equals("3")) {
                float_price.setVisibility(View.VISIBLE);
                float_label.setText("成交价:");
            } else if (bean.lot_status.equals("2")) {
                float_price.setVisibility(View.VISIBLE);
                float_label.setText("当前价:");
            } else {
                float_label.setText("起拍价:");
                float_price.setVisibility(View.VISIBLE);
            }
            CommonUtils.display(float_iv, bean.lot_image, 5);

            // The entry animation plays only when the card is hidden, so a reload while the card
            // is showing just swaps its content.
            if (!isSHow) {
                float_rel.setVisibility(View.VISIBLE);
                float_rel.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.translate_scale_in));
                isSHow = true;
            }

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The card stays up for 5000ms. The 1000ms ticks do nothing, and only onFinish, which
            // hides the card and calls brandTime for the next lot, matters.
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Exceptions while hiding the card or showing the next one are caught and
                    // dropped.
                    try {
                        float_rel.setVisibility(View.GONE);
                        float_rel.setAnimation(AnimationUtils.makeOutAnimation(getContext(), true));
                        isSHow = false;
                        brandTime();
                    } catch (Exception e) {

                    }
                }
            }.start();
            // Advances after the timer starts so its onFinish shows the next lot. Example: with 3
            // lots and index 2, lot 2 is shown and index becomes 3, which is above 2, so it wraps
            // to 0.
            index++;
            if (index > model.floatList.size() - 1) {
                index = 0;
            }
        }
    }

    @Override
    public void onDetach() {
        // Stops the rotation so no timer callback touches this fragment's views after it leaves
        // the activity.
        super.onDetach();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    public void definition(LiveMsgBean bean) {

    }

    public void illumine(LiveMsgBean bean) {

    }
}
