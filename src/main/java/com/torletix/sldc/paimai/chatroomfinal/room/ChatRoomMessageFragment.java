/*
 * Runs the chat-room message screen of an auction room. It hosts a child CustomFragment that
 * carries the bid actions, and it listens on EventBus to relabel the reserved-bid button and move
 * the message list. It also builds @-mentions: typing a trailing '@' loads online guests into
 * atRv, and picking one, deleting, or a long-click event edits the parallel account/nick lists and
 * stringBuilder, which are written back into the input field. Sending goes through sendMessage,
 * then the server keyword filter in fliterContent, then the NIM SDK, and only a successful send
 * reports mentions and clears mention state. getMsgPanel must run before initView, because
 * initView dereferences fragment.
 */
package com.torletix.sldc.paimai.chatroomfinal.room;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.paimai.chatroomfinal.ChatRoomModel;
import com.torletix.sldc.paimai.chatroomfinal.basemessage.BaseChatRoomMessageFragment;
import com.torletix.sldc.paimai.chatroomfinal.basemessage.BaseMsgPanel;
import com.torletix.sldc.paimai.chatroomfinal.common.NewInterFace;
import com.torletix.sldc.paimai.chatroomfinal.common.SoftKeyboardStateHelper;
import com.torletix.sldc.paimai.chatroomfinal.data.AtAdapter;
import com.torletix.sldc.paimai.chatroomfinal.data.AtMsg;
import com.torletix.sldc.paimai.chatroomfinal.lotlist.MessageEvent;
import com.torletix.sldc.paimai.chatroomfinal.roompanel.ChatRoomMsgListPanel;
import com.torletix.sldc.paimai.chatroomfinal.viewholder.ChatRoomMemberCache;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 聊天室消息列表界面。
 */

public class ChatRoomMessageFragment extends BaseChatRoomMessageFragment implements NewInterFace {

    @BindView(R.id.messageListView)
    RecyclerView messageListView;
    @BindView(R.id.messageActivityLayout)
    RelativeLayout messageActivityLayout;
    @BindView(R.id.messageActivityBottomLayout)
    LinearLayout messageActivityBottomLayout;
    @BindView(R.id.new_msg_tip)
    TextView newMsgTip;
    @BindView(R.id.at_view)
    TextView atView;
    @BindView(R.id.at_rv)
    XRecyclerView atRv;
    @BindView(R.id.custom_fragment_rel)
    RelativeLayout customFragmentRel;
    @BindView(R.id.chat_edt)
    EditText chatEdt;
    @BindView(R.id.message_activity_list_view_container)
    FrameLayout messageActivityListViewContainer;
    /**
     * Created and attached in getMsgPanel; initView and the three bid buttons call into this same
     * instance.
     */
    private CustomFragment fragment;
    /**
     * Set by onInputPanelExpand and cleared by shouldCollapseInputPanel; while true, the
     * keyboard-closed listener keeps the bid bar hidden.
     */
    private boolean inputPanelExpand;
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Parallel to atNic2List: index i in both lists belongs to the same mention, so entries are
     * added and removed in pairs.
     */
    private List<String> atAcc2List = new ArrayList<>();
    private List<String> atNic2List = new ArrayList<>();
    @BindView(R.id.chat_or_bid_layout)
    RelativeLayout chatOrBidLayout;
    /**
     * Filled by toArray just before sendAt reports the mentioned accounts.
     */
    private String[] at;
    private boolean hasBid;// 聊天室是否有人出价
    /**
     * Becomes true only once the header is attached to atRv, so later initRv calls neither inflate
     * nor add it again.
     */
    private boolean isAdded = false;
    private AtAdapter atAdapter;
    /**
     * True for 5 seconds after a long-click mention event; meanwhile a trailing '@' does not load
     * members and shouldCollapseInputPanel leaves the panel and bid bar alone.
     */
    private boolean fromLongClick;

    @BindView(R.id.chat_or_bid_before)
    TextView chatOrBidBefore;
    @BindView(R.id.chat_or_bid_one)
    TextView chatOrBidOne;
    @BindView(R.id.chat_or_bid_bid)
    TextView chatOrBidBid;


    ChatRoomModel model;

    private View headerView;

    @Override
    public int getLayout() {
        return R.layout.chatroom_expensive_message_fragment;
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated so the @Subscribe handlers stop receiving
        // events once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here enables both onEventMainThread handlers below.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        model = new ChatRoomModel(getActivity());

        // Throws if getMsgPanel has not yet created fragment; roomId and the auction ids come from
        // the base class.
        fragment.init(roomId,auction_id,auction_type,lot_id);

        // Each bid button delegates to the child fragment and logs a counting event; the three
        // buttons use three distinct event ids.
        chatOrBidBefore.setOnClickListener(view -> {
            fragment.showMeetPricePop();
            BurialPointStatisticsTool.DoCountEvent(getContext(), 100, "聊天室");
        });
        chatOrBidOne.setOnClickListener(view -> {
            fragment.oneBidPrice();
            BurialPointStatisticsTool.DoCountEvent(getContext(), 101, "聊天室");
        });
        chatOrBidBid.setOnClickListener(view -> {
            fragment.showBidPricePop();
            BurialPointStatisticsTool.DoCountEvent(getContext(), 102, "聊天室");
        });
        Log.d("huawei?", Build.MANUFACTURER.toString());
        // The keyboard listener is installed only when the manufacturer string does not contain
        // the checked name; on matching devices the chatEdt click hides the bid bar instead.
        if (!Build.MANUFACTURER.toLowerCase().contains("huawei")){
            new SoftKeyboardStateHelper(rootView).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                @Override
                public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                    // When the keyboard opens, the bid bar gives way to the real input bar.
                    chatOrBidLayout.setVisibility(View.GONE);
                    messageActivityBottomLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSoftKeyboardClosed() {
                    // On close the mention list is always hidden, and the bid bar returns only if
                    // the input panel is not expanded.
                    atRv.setVisibility(View.GONE);
                    if (!inputPanelExpand) {
                        chatOrBidLayout.setVisibility(View.VISIBLE);
                    } else {
                        chatOrBidLayout.setVisibility(View.GONE);
                    }
                }


            });
        }

        // chatEdt only forwards a synthetic tap at (0,0) to inputPanel.messageEditText, so the
        // real input field processes it as a touch.
        chatEdt.setOnClickListener(view -> {
            if (Build.MANUFACTURER.toLowerCase().contains("huawei"))
            chatOrBidLayout.setVisibility(View.GONE);

            // Both events share the same down time; the up event takes a later event time. recycle
            // hands them back to the MotionEvent pool after dispatch.
            long now = SystemClock.uptimeMillis();
            MotionEvent motionEvent = MotionEvent.obtain(
                    now,
                    now,
                    MotionEvent.ACTION_DOWN, 0, 0, 0);
            MotionEvent motionEvent1 = MotionEvent.obtain(
                    now,
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP, 0, 0, 0);
            inputPanel.messageEditText.onTouchEvent(motionEvent);
            inputPanel.messageEditText.onTouchEvent(motionEvent1);
            motionEvent.recycle();
            motionEvent1.recycle();
        });

        // initRv must run before the text watcher can call getOnLineMembers, because that callback
        // uses atAdapter.
        initRv();
        delAt();

        inputPanel.messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The member list opens only when the text ends with '@' and no long-click event
                // is active; "hi @" fetches members, while "hi @a" or any setText that ends with a
                // space hides the list.
                if (s.toString().contains("@") && !fromLongClick && s.toString().endsWith("@")) {
                    getOnLineMembers();
                } else {
                    atRv.setVisibility(View.GONE);
                }
            }
        });

        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // canScrollVertically(1) is false at the bottom of the list, so reaching the
                // bottom clears the new-message tip.
                if (!messageListView.canScrollVertically(1) && newMsgTip.getVisibility() == View.VISIBLE) {
                    newMsgTip.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public BaseMsgPanel getMsgPanel() {
        fragment = new CustomFragment();
        // Replacing the content of custom_fragment_rel keeps a single child instance there; the
        // same object is handed to the message panel.
        getChildFragmentManager().beginTransaction().replace(R.id.custom_fragment_rel, fragment).commit();
        return new ChatRoomMsgListPanel(container, rootView, this, fragment);
    }

    @Override
    public boolean sendMessage(IMMessage msg) {
        // The cast requires every message sent from this screen to be a ChatRoomMessage.
        ChatRoomMessage message = (ChatRoomMessage) msg;
        Map<String, Object> map = new HashMap<>();
        // The member type is attached as the remote extension {"type": value} only when the cached
        // member and its type exist; otherwise the message carries no extension.
        ChatRoomMember member = ChatRoomMemberCache.getInstance().getChatRoomMember(roomId, NimUIKit.getAccount());
        if (member != null && member.getMemberType() != null) {
            map.put("type", member.getMemberType().getValue());

            // 添加用户类型
            message.setRemoteExtension(map);
        }
        // The real send happens asynchronously inside fliterContent, so true is returned and the
        // panel collapsed before the filter server answers.
        fliterContent(message);
        inputPanel.collapse(true);
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        inputPanelExpand = true;
        chatOrBidLayout.setVisibility(View.GONE);
    }

    @Override
    public void shouldCollapseInputPanel() {
        // After a long-click mention the panel stays open and the bid bar stays hidden, so the
        // prefilled mention text remains editable.
        if (!fromLongClick) {
            inputPanel.collapse(false);
        }
        inputPanelExpand = false;

        if (!fromLongClick) {
            chatOrBidLayout.setVisibility(View.VISIBLE);
        }
        Log.d("fromLongClick",fromLongClick + "");
        atRv.setVisibility(View.GONE);
    }

    @Override
    public void showNewTips() {
        // Away from the bottom the tip is shown instead of jumping; at the bottom the list follows
        // the new message. The click listener is reassigned on every call.
        if (messageListView.canScrollVertically(1)) {
            newMsgTip.setVisibility(View.VISIBLE);
        } else {
            messageListPanel.scrollToBottom();
        }

        newMsgTip.setOnClickListener(view -> {
            messageListPanel.scrollToBottom();
        });
    }

    @Override
    public void showAt(AtMsg atMsg) {
        // Debug builds append "test" to the stored id, matching the suffix used in
        // getOnLineMembers; the banner shows if this user or the at-all sentinel is in user_list.
        String userId = SharePreferenceUtil.getString(getActivity(), "userid");
        if (Config.isDebug) {
            userId += "test";
        }
        if (atMsg.user_list.contains(userId) || atMsg.user_list.contains("TKAtAllId")) {
            showAtUi(atMsg);
        }
    }

    public void initRv(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(SldcApplication.appCtx);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        atRv.setLayoutManager(layoutManager);
        atRv.setPullRefreshEnabled(false);
        atRv.setLoadingMoreEnabled(false);

        atAdapter = new AtAdapter();

        // The header is inflated on the first call and again on any later call made while it was
        // never attached.
        if (isAdded == false) {
            headerView = View.inflate(getActivity(), R.layout.at_item, null);
        }

        ImageView pic = (ImageView) headerView.findViewById(R.id.pic);
        TextView tv = (TextView) headerView.findViewById(R.id.name);

        pic.setImageResource(R.drawable.at_all);
        tv.setText("所有人");

        if (isAdded == false) {

            // The "everyone" header is attached only when the stored flag "can_at_all" equals "1";
            // otherwise it is hidden and isAdded stays false.
            if (SharePreferenceUtil.getString(getActivity(), "can_at_all").equals("1")) {
                atRv.addHeaderView(headerView);
                isAdded = true;
            } else {
                headerView.setVisibility(View.GONE);
            }
        }

        Log.d("aaadddvvv", "aaadddvvv");

        headerView.setOnClickListener(view -> {
            // Replaces the whole input with the at-all text, which the send callback in
            // fliterContent looks for to report the at-all sentinel.
            inputPanel.messageEditText.setText("@所有人");
        });

        atRv.setAdapter(atAdapter);

        // Picking a row hides the list and appends that member through addAtMember.
        atAdapter.setOnItemClick((member, i) -> {
            atRv.setVisibility(View.GONE);
            addAtMember(member);
        });
    }

    public void getOnLineMembers(){
        // 查询游客类型的聊天室成员
        MemberQueryType type = MemberQueryType.GUEST;
        // 拉取聊天室成员列表
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomId, type, 0, 50)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {

                    @Override
                    public void onResult(int code, List<ChatRoomMember> members, Throwable exception) {
                        if (members != null) {
                            int index = -1;
                            if (Config.isDebug){
                                index = findShouldUpdatePos(SharePreferenceUtil.getString(getActivity(),"userid") + "test",members);
                            }else {
                                index = findShouldUpdatePos(SharePreferenceUtil.getString(getActivity(),"userid"),members);
                            }

                            // The current user's own entry is dropped, so users cannot mention
                            // themselves.
                            if (index != -1) {
                                members.remove(index);
                            }

                            atRv.setVisibility(View.VISIBLE);
                            atAdapter.setData(members);
                        }
                    }
                });
    }

    public void addAtMember(ChatRoomMember member){
        // A repeated account is skipped, but the text is still rewritten. With "@Ann " present,
        // picking Bob gives "@Ann @Bob ", and setText replaces anything else typed.
        if (atAcc2List.contains(member.getAccount()) == false) {
            atAcc2List.add(member.getAccount());
            atNic2List.add(member.getNick());
            stringBuilder.append("@" + member.getNick() + " ");
        }
        inputPanel.messageEditText.setText(stringBuilder.toString());
    }

    /**
     * The builder is emptied and refilled from the lists only when a delete key goes down.
     */
    public void delAt(){
        // With no mentions the key passes through as a normal delete. Otherwise, on key-down, the
        // last mention is popped and the text is rebuilt from atNic2List, so "@Ann @Bob " becomes
        // "@Ann ". Returning true consumes the key, so no single character is deleted.
        inputPanel.messageEditText.setOnKeyListener((view, i, keyEvent) -> {

            if (atAcc2List.size() == 0) {
                return false;
            }

            if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                stringBuilder.delete(0, stringBuilder.length());
                atAcc2List.remove(atAcc2List.size() - 1);
                atNic2List.remove(atNic2List.size() - 1);
                for (int d = 0; d < atAcc2List.size(); d++) {
                    stringBuilder.append("@" + atNic2List.get(d) + " ");
                }
                inputPanel.messageEditText.setText(stringBuilder.toString());
                return true;
            }
            return false;
        });
    }

    public void toArray(){
        String[] strings = new String[atAcc2List.size()];
        // Copies the current accounts into at in list order for sendAt.
        at = atAcc2List.toArray(strings);
    }

    public void showAtUi(AtMsg atMsg){
        atView.setText(atMsg.msg);
        atView.setVisibility(View.VISIBLE);

        // Tapping the mention banner dismisses it and jumps to the newest message.
        atView.setOnClickListener(view -> {
            atView.setVisibility(View.GONE);
            messageListPanel.scrollToBottom();
        });
    }

    @Subscribe
    public void onEventMainThread(IMMessage msg) {
        // Must be set before setText below, so the text watcher and shouldCollapseInputPanel treat
        // this update as coming from a long-click.
        fromLongClick = true;

        // The sender is added once per account; a repeat leaves the lists unchanged but the text
        // is still rebuilt.
        if (atAcc2List.contains(msg.getFromAccount()) == false) {
            atAcc2List.add(msg.getFromAccount());
            atNic2List.add(msg.getFromNick());
        }

        // Rebuilt using the locally cached profile name when available, falling back to the stored
        // nick; delAt later rebuilds from the stored nicks only.
        stringBuilder = new StringBuilder();

        for (int i = 0; i < atAcc2List.size(); i++) {
            NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(atAcc2List.get(i));
            // 本地无用户资料时退回到已记录的昵称
            stringBuilder.append("@" + (userInfo != null ? userInfo.getName() : atNic2List.get(i)) + " ");
        }
        // The same synthetic tap as in the chatEdt click, sent so the input field handles a touch
        // before the mention text is set.
        long now = SystemClock.uptimeMillis();
        MotionEvent motionEvent = MotionEvent.obtain(
                now,
                now,
                MotionEvent.ACTION_DOWN, 0, 0, 0);
        MotionEvent motionEvent1 = MotionEvent.obtain(
                now,
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 0, 0, 0);
        inputPanel.messageEditText.onTouchEvent(motionEvent);
        inputPanel.messageEditText.onTouchEvent(motionEvent1);
        motionEvent.recycle();
        motionEvent1.recycle();
        inputPanel.messageEditText.setText(stringBuilder.toString());

        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                fromLongClick = false;
            }
        };

        // After 5000 ms fromLongClick returns to false, restoring the '@' member lookup and normal
        // collapsing.
        handler.sendEmptyMessageDelayed(0,5000);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {

        if (event.msgName.equals("已预约出价")) {
            // msgExt is parsed as a whole amount and shown in one of three bands. Below 10000 it
            // is shown as is; from 10000 up to 100000000 it is divided by 10000, so 123456 becomes
            // 12.34 with the ten-thousand suffix; above that, 250000000 becomes 2.50 with the
            // hundred-million suffix. ROUND_DOWN truncates rather than rounds, and divide stays
            // exact because each divisor is a power of ten.
            if (Long.parseLong(event.msgExt) < 10000) {
                chatOrBidBefore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                chatOrBidBefore.setText("已预约\n" + event.msgExt + "元");
            } else if (Long.parseLong(event.msgExt) >= 10000 && Long.parseLong(event.msgExt) < 100000000) {
                BigDecimal decimal = new BigDecimal(event.msgExt);
                BigDecimal divisor = new BigDecimal(10000);
                chatOrBidBefore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                chatOrBidBefore.setText("已预约\n" + decimal.divide(divisor).setScale(2, BigDecimal.ROUND_DOWN) + "万");
            } else {
                BigDecimal decimal = new BigDecimal(event.msgExt);
                BigDecimal divisor = new BigDecimal(100000000);
                chatOrBidBefore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                chatOrBidBefore.setText("已预约\n" + decimal.divide(divisor).setScale(2, BigDecimal.ROUND_DOWN) + "亿");
            }
        } else if (event.msgName.equals("未预约出价")) {
            chatOrBidBefore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            chatOrBidBefore.setText("预约出价");
        } else if (event.msgName.equals("有人出价")) {
            chatOrBidBefore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            hasBid = true;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) messageActivityListViewContainer.getLayoutParams();
            params.topMargin = ScreenUtil.dip2px(230);
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            messageActivityListViewContainer.setLayoutParams(params);

        } else if (event.msgName.equals("无人出价")) {
            hasBid = false;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) messageActivityListViewContainer.getLayoutParams();
            params.topMargin = ScreenUtil.dip2px(170);
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            messageActivityListViewContainer.setLayoutParams(params);
        } else if (event.msgName.equals("hideKeyBoard")) {
            hideKeyboard(messageActivityBottomLayout);
        }

        // Checked separately from the chain above, so the buttons are handled on their own; each
        // event name still matches only one branch.
        if (event.msgName.equals("显示一口价按钮")) {
            chatOrBidBefore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            chatOrBidOne.setVisibility(View.VISIBLE);
        } else if (event.msgName.equals("隐藏一口价按钮")) {
            chatOrBidOne.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the index of the first member whose account equals str, or -1 if there is none; str
     * must be non-null because equals is called on it.
     */
    public int findShouldUpdatePos(String str, List<ChatRoomMember> list) {
        for (int i = 0; i < list.size(); i++) {
            if (str.equals(list.get(i).getAccount())) {
                return i;
            }
        }
        return -1;
    }



    /**
     * Posts the user id, token and message text to the filter endpoint. Only a JSON reply with
     * result "1" leads to an NIM send; any other result shows the server's message, and a
     * malformed reply is only logged, so nothing is sent in either case.
     */
    private void fliterContent(ChatRoomMessage chatRoomMessag) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        map.put("token", SharePreferenceUtil.getString(getActivity(), "token"));
        map.put("keywords", chatRoomMessag.getContent());
        XUtil.Post(Config.FLITER_CHARROOM, map, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.getString("result");
                    String msg = jsonObject.getString("message");
                    if (result.equals("1")) {

                        // The second argument is false, so the message is not resent; the outcome
                        // arrives in the callback below.
                        NIMClient.getService(ChatRoomService.class)
                                .sendMessage(chatRoomMessag, false)
                                .setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                        // Reads the input field as it is when the callback runs.
                                        // Without the at-all text, the collected accounts are
                                        // reported; with it, only the single at-all sentinel is
                                        // reported, keyed by the message uuid.
                                        if (atAcc2List.size() != 0 && inputPanel.messageEditText.getText().toString().contains("@所有人") == false) {
                                            toArray();
                                            model.sendAt(at, roomId,chatRoomMessag.getUuid());
                                        }

                                        if (inputPanel.messageEditText.getText().toString().contains("@所有人")) {
                                            String[] atAll = new String[1];
                                            atAll[0] = "TKAtAllId";
                                            model.sendAt(atAll, roomId,chatRoomMessag.getUuid());
                                        }

                                        // Mention state is cleared only after a successful send;
                                        // on failure the lists and builder keep their entries.
                                        if (atAcc2List != null) {
                                            atAcc2List.clear();
                                        }

                                        if (atNic2List != null) {
                                            atNic2List.clear();
                                        }

                                        stringBuilder.delete(0, stringBuilder.length());
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        // Two specific codes get fixed toasts; any other code is
                                        // shown in the toast text.
                                        if (code == 13004) {
                                            Toast.makeText(SldcApplication.appCtx, "用户被禁言", Toast.LENGTH_SHORT).show();
                                        } else if (code == 13006) {
                                            Toast.makeText(SldcApplication.appCtx, "全体禁言", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(SldcApplication.appCtx, "消息发送失败：code" + ":" + code, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        Toast.makeText(SldcApplication.appCtx, "消息发送失败！", Toast.LENGTH_SHORT).show();
                                    }
                                });
                        // The message is added to the list right after the send starts, without
                        // waiting for the NIM callback.
                        messageListPanel.onMsgSend(chatRoomMessag);
                    } else {
                        ToastUtils.ToastMessage(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network failure of the filter request ends the flow with a toast, and the
                // message is not sent.
                Toast.makeText(SldcApplication.appCtx, "消息发送失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }


        });

    }
}
