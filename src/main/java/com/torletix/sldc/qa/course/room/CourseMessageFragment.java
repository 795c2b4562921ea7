/*
 * Runs the chat panel of a course room. Typed messages are sent only after a server keyword check
 * passes. The panel also handles @-mentions and passes live-stream open and close events on to a
 * listener. A send goes from sendMessage to fliterContent, then to the NIM ChatRoomService send,
 * then to model.sendAt for any mentions, and after that the mention state is reset. Three fields
 * hold the mention state and must stay in step: atAcc2List holds accounts, atNic2List holds
 * nicknames at the same index, and stringBuilder holds the "@nick " text shown in the input box.
 * Mentions are added from the member picker or from an EventBus IMMessage event, and the delete
 * key removes them. The fragment registers with EventBus when its view is created and unregisters
 * in onDestroy.
 */
package com.torletix.sldc.qa.course.room;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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
import com.torletix.sldc.R;
import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.paimai.chatroomfinal.ChatRoomModel;
import com.torletix.sldc.paimai.chatroomfinal.basemessage.BaseChatRoomMessageFragment;
import com.torletix.sldc.paimai.chatroomfinal.basemessage.BaseMsgPanel;
import com.torletix.sldc.paimai.chatroomfinal.common.CustomMessageActionInterface;
import com.torletix.sldc.paimai.chatroomfinal.common.NewInterFace;
import com.torletix.sldc.paimai.chatroomfinal.common.SoftKeyboardStateHelper;
import com.torletix.sldc.paimai.chatroomfinal.data.AtAdapter;
import com.torletix.sldc.paimai.chatroomfinal.data.AtMsg;
import com.torletix.sldc.paimai.chatroomfinal.data.SoldBean;
import com.torletix.sldc.paimai.chatroomfinal.data.UnSoldBean;
import com.torletix.sldc.paimai.chatroomfinal.data.UpdatePriceBean;
import com.torletix.sldc.paimai.chatroomfinal.lotlist.MessageEvent;
import com.torletix.sldc.paimai.chatroomfinal.roompanel.ChatRoomMsgListPanel;
import com.torletix.sldc.paimai.chatroomfinal.viewholder.ChatRoomMemberCache;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.LiveEndBean;
import com.torletix.sldc.qa.listener.LectureRoomMessageListener;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;
import com.netease.nim.uikit.api.NimUIKit;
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
 * Acts as the callback target of its own message list panel. The auction callbacks from the
 * interfaces (bid, sold, unsold, people count) do nothing in this room.
 */
public class CourseMessageFragment extends BaseChatRoomMessageFragment implements CustomMessageActionInterface, NewInterFace {



    @BindView(R.id.messageActivityLayout)
    RelativeLayout messageActivityLayout;
    @BindView(R.id.messageActivityBottomLayout)
    LinearLayout messageActivityBottomLayout;
    //新消息提示按钮
    @BindView(R.id.new_msg_tip)
    TextView newMsgTip;
    //新消息列表
    @BindView(R.id.messageListView)
    RecyclerView messageListView;
    @BindView(R.id.at_view)
    TextView atView;
    @BindView(R.id.at_rv)
    XRecyclerView atRv;
    @BindView(R.id.message_activity_list_view_container)
    FrameLayout messageActivityListViewContainer;


    private LectureRoomMessageListener messageListener;

    /**
     * Set true by onInputPanelExpand and false by shouldCollapseInputPanel.
     */
    private boolean inputPanelExpand;

    /**
     * Stays true for 5 seconds after a long-press mention. While it is true, typing "@" does not
     * open the picker, and shouldCollapseInputPanel leaves the input panel open.
     */
    private boolean fromLongClick;
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Index i here matches index i in atNic2List. Accounts that are already present are not added
     * again.
     */
    private List<String> atAcc2List = new ArrayList<>();
    private List<String> atNic2List = new ArrayList<>();
    /**
     * Filled by toArray from atAcc2List just before sendAt is called.
     */
    private String[] at;

    private AtAdapter atAdapter;
    ChatRoomModel model;
    private View headerView;
    /**
     * Becomes true once the "everyone" header has been added to atRv, so later initRv calls do not
     * inflate or add it again.
     */
    private boolean isAdded = false;

    @Override
    public int getLayout() {
        return R.layout.course_message_fragment;
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
    }

    //清理工作
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in onViewCreated.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view can be created more than once for one fragment instance. EventBus throws when a
        // subscriber that is already registered registers again, so the call is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setOnMessageListener(LectureRoomMessageListener messageListener){
        this.messageListener = messageListener;
    }
    @Override
    public void initView(){
        // Uses inputPanel and rootView from the base class, so both must be set before initView
        // runs or these calls throw.
        model = new ChatRoomModel(getActivity());

        Log.d("huawei?",Build.MANUFACTURER.toString());
        // The keyboard listener is attached only when the manufacturer string, lowercased, does
        // not contain the checked name. Where it is attached, opening the keyboard shows the
        // bottom bar and closing it hides the picker.
        if (!Build.MANUFACTURER.toLowerCase().contains("huawei")) {
            new SoftKeyboardStateHelper(rootView).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                @Override
                public void onSoftKeyboardOpened(int keyboardSize) {
                    messageActivityBottomLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSoftKeyboardClosed() {
                    atRv.setVisibility(View.GONE);
                }
            });
        }


        initRv();
        delAt();
        inputPanel.messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The picker opens only when the whole text ends with "@" and no long-press
                // mention is in progress. For example, "hi @" opens it, "hi @a" hides it, and text
                // with no "@" hides it.
                if (editable.toString().contains("@") && !fromLongClick) {
                    if (editable.toString().endsWith("@")) {
                        getOnLineMembers();
                        atRv.setVisibility(View.VISIBLE);
                    } else {
                        atRv.setVisibility(View.GONE);
                    }
                } else {
                    atRv.setVisibility(View.GONE);
                }
            }
        });

        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) returns false at the bottom of the list, so the
                // new-message tip hides once the user scrolls down to the latest message.
                if (!messageListView.canScrollVertically(1) && newMsgTip.getVisibility() == View.VISIBLE) {
                    newMsgTip.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    public BaseMsgPanel getMsgPanel() {
        return new ChatRoomMsgListPanel(container, rootView, this, this);
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        // The cast assumes every message sent here is a ChatRoomMessage; any other type throws
        // ClassCastException. The sender's member type is attached as the "type" extension only
        // when the member cache has an entry for the current account.
        ChatRoomMessage chatRoomMessage = (ChatRoomMessage) message;
        Map<String, Object> map = new HashMap<>();
        ChatRoomMember member = ChatRoomMemberCache.getInstance().getChatRoomMember(roomId, NimUIKit.getAccount());
        if (member != null && member.getMemberType() != null) {
            map.put("type", member.getMemberType().getValue());
            chatRoomMessage.setRemoteExtension(map);
        }
        // Returns true at once, but the actual send happens later and only after the keyword check
        // passes.
        fliterContent(chatRoomMessage);

        inputPanel.collapse(true);

        return true;
    }


    /**
     * Posts the userid, token and message text to Config.FLITER_CHARROOM. The message is sent
     * through NIM only when the reply's "result" is "1"; otherwise the reply's "message" is shown
     * as a toast. Network errors show a failure toast, and a cancelled request does nothing.
     */
    private void fliterContent(final ChatRoomMessage message) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        map.put("token", SharePreferenceUtil.getString(getActivity(), "token"));
        map.put("keywords", message.getContent());
        String url = Config.FLITER_CHARROOM;
        XUtil.Post(url, map, new Callback.ProgressCallback<String>() {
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
                    JSONObject response = new JSONObject(result);
                    // A reply missing "result" or "message" throws JSONException, so the message
                    // is not sent and a failure toast is shown.
                    String r = response.getString("result");
                    String m = response.getString("message");
                    if (r.equals("1")) {

                        // onMsgSend below runs right after this call is issued. The message
                        // therefore appears in the list without waiting for this callback.
                        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                // Reads the input text at callback time. If it contains "@所有人",
                                // only the single "TKAtAllId" id is sent. Otherwise the collected
                                // accounts are sent; for example, accounts [a, b] produce
                                // sendAt([a, b], roomId, uuid). After either case the mention
                                // state is cleared.
                                if (atAcc2List.size() != 0 && !inputPanel.messageEditText.getText().toString().contains("@所有人")) {
                                    toArray();
                                    model.sendAt(at, roomId, message.getUuid());
                                }
                                if (inputPanel.messageEditText.getText().toString().contains("@所有人")) {
                                    String[] atAll = {"TKAtAllId"};
                                    model.sendAt(atAll, roomId, message.getUuid());
                                }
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
                                // Codes 13004 and 13006 each get their own toast, and any other
                                // code is shown in the toast text.
                                if(code == 13004){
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
                        messageListPanel.onMsgSend(message);
                    } else {
                        ToastUtils.ToastMessage(getActivity(), m);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SldcApplication.appCtx, "消息发送失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
        inputPanelExpand = true;
    }

    @Override
    public void shouldCollapseInputPanel() {
        if (!fromLongClick) {
            inputPanel.collapse(false);
        }
        inputPanelExpand = false;
        atRv.setVisibility(View.GONE);
    }

    @Override
    public void showNewTips() {
        // The tip is shown only if the user has scrolled up, meaning the list can still scroll
        // down. Otherwise the list follows the new message. The click listener is set again on
        // every call.
        if (messageListView.canScrollVertically(1)) {
            newMsgTip.setVisibility(View.VISIBLE);
        } else {
            messageListPanel.scrollToBottom();
        }
        newMsgTip.setOnClickListener(v -> messageListPanel.scrollToBottom());
    }

    @Override
    public boolean someoneBid(UpdatePriceBean bean) {
        return false;
    }

    @Override
    public void sold(SoldBean bean) {
    }

    @Override
    public void unSold(UnSoldBean bean) {
    }

    @Override
    public void updatePeople(String number) {
    }

    @Override
    public void showAt(AtMsg atMsg) {
        // In debug builds "test" is appended to the userid, the same way getOnLineMembers
        // identifies the current user. For example, userid "42" is matched as "42test". Any
        // message listing "TKAtAllId" is shown to everyone.
        String id = SharePreferenceUtil.getString(getActivity(), "userid");
        if (Config.isDebug) {
            id += "test";
        }
        if (atMsg.user_list.contains(id) || atMsg.user_list.contains("TKAtAllId")) {
            showAtUi(atMsg);
        }
    }

    @Override
    public void openLive(String liveUrl) {
        // Events are forwarded only after setOnMessageListener has been called; before that they
        // are dropped.
        if(messageListener != null){
            messageListener.onOpenLive(liveUrl);
        }
    }

    @Override
    public void closeLive(LiveEndBean liveEndBean) {
        if(messageListener != null){
            messageListener.onCloseLive(liveEndBean);
        }
    }

    //实现recyclerView
    public void initRv() {
        // Builds the mention picker with pull-to-refresh and load-more turned off. A new AtAdapter
        // is created on every call. Picking a member hides the picker and adds the mention.
        LinearLayoutManager manager = new LinearLayoutManager(SldcApplication.appCtx);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        atRv.setLayoutManager(manager);
        atRv.setPullRefreshEnabled(false);
        atRv.setLoadingMoreEnabled(false);
        atAdapter = new AtAdapter();
        // The header is inflated only while isAdded is false. When "can_at_all" is not "1", the
        // header is hidden rather than added and isAdded stays false, so the next call inflates a
        // fresh header.
        if (!isAdded) {
            headerView = View.inflate(getActivity(), R.layout.at_item, null);
        }
        ImageView head = (ImageView) headerView.findViewById(R.id.pic);
        TextView name = (TextView) headerView.findViewById(R.id.name);
        head.setImageResource(R.drawable.at_all);
        name.setText("所有人");
        if (!isAdded) {
            if (SharePreferenceUtil.getString(getActivity(), "can_at_all").equals("1")) {
                atRv.addHeaderView(headerView);
                isAdded = true;
            } else {
                headerView.setVisibility(View.GONE);
            }
        }

        // Replaces the whole input text with "@所有人". The send path checks for that text and then
        // sends "TKAtAllId".
        headerView.setOnClickListener(v -> inputPanel.messageEditText.setText("@所有人"));
        atRv.setAdapter(atAdapter);
        atAdapter.setOnItemClick((member, pos) -> {
            atRv.setVisibility(View.GONE);
            addAtMember(member);
        });

    }

    //获取在线成员
    public void getOnLineMembers() {
        // Requests up to 50 guest members. A null result changes nothing. Otherwise the current
        // user, matched the same way as in showAt, is removed so users cannot mention themselves.
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomId, MemberQueryType.GUEST, 0, 50).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
            @Override
            public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                if (result != null) {
                    int pos = -1;
                    if (Config.isDebug) {
                        pos = findShouldUpdatePos(SharePreferenceUtil.getString(getActivity(), "userid") + "test", result);
                    } else {
                        pos = findShouldUpdatePos(SharePreferenceUtil.getString(getActivity(), "userid"), result);
                    }
                    if (pos != -1) {
                        result.remove(pos);
                    }

                    atRv.setVisibility(View.VISIBLE);
                    atAdapter.setData(result);
                }
            }
        });
    }

    //@消息
    public void addAtMember(ChatRoomMember member) {
        // A member who is already listed is not added twice, but the input text is still rewritten
        // from the builder. For example, typing "hello @" and picking Tom turns the text into
        // "@Tom ", because the builder replaces the whole text.
        if (!atAcc2List.contains(member.getAccount())) {
            atAcc2List.add(member.getAccount());
            atNic2List.add(member.getNick());
            stringBuilder.append("@" + member.getNick() + " ");
        }
        // Setting the text runs afterTextChanged again. Because "@Tom " does not end with "@", the
        // picker stays hidden.
        inputPanel.messageEditText.setText(stringBuilder.toString());
        //光标定位到最后
        inputPanel.messageEditText.setSelection(inputPanel.messageEditText.getText().length());
    }

    //删除整条@消息
    public void delAt() {
        inputPanel.messageEditText.setOnKeyListener((v, keyCode, event) -> {
            // With mentions present, one delete press removes the last mention as a whole and
            // consumes the key. Plain text is deleted normally only when no mentions remain.
            // The builder is emptied and rebuilt from the remaining nicknames only here.
            if (atAcc2List.size() != 0 && keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                stringBuilder.delete(0, stringBuilder.length());
                atAcc2List.remove(atAcc2List.size() - 1);
                atNic2List.remove(atNic2List.size() - 1);
                // The nicknames left after the removal are rebuilt in order. For example, [A, B]
                // becomes [A] and the text becomes "@A ".
                for (int i = 0; i < atAcc2List.size(); i++) {
                    stringBuilder.append("@" + atNic2List.get(i) + " ");
                }
                inputPanel.messageEditText.setText(stringBuilder.toString());
                return true;
            } else {
                return false;
            }

        });
    }

    //转化成一维数组
    public void toArray() {
        String[] st = new String[atAcc2List.size()];
        // Because the array passed in has the exact size, toArray fills it in place. at then holds
        // the accounts in the order they were added.
        at = atAcc2List.toArray(st);
    }

    //显示@消息
    public void showAtUi(AtMsg atMsg) {
        // Shows the mention text as a banner. Tapping the banner hides it and scrolls the list to
        // the bottom.
        atView.setText(atMsg.msg);
        atView.setVisibility(View.VISIBLE);
        atView.setOnClickListener(v -> {
            atView.setVisibility(View.GONE);
            messageListPanel.scrollToBottom();
        });
    }

    //长按@功能
    @Subscribe
    public void onEventMainThread(IMMessage message) {
        // Set before the text changes so the "@" in the inserted text does not open the picker.
        fromLongClick = true;
        if (!atAcc2List.contains(message.getFromAccount())) {
            atAcc2List.add(message.getFromAccount());
            atNic2List.add(message.getFromNick());
        }
        // A new builder replaces the old one. For each collected account, the name comes from
        // UserService if that user is cached, and from atNic2List otherwise.
        stringBuilder = new StringBuilder();
        for (int i = 0; i < atAcc2List.size(); i++) {
            // Display names come from UserService for every collected account, so the text uses
            // current user names; the nickname stored in atNic2List is used when none is cached.
            NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(atAcc2List.get(i));
            stringBuilder.append("@" + (userInfo != null ? userInfo.getName() : atNic2List.get(i)) + " ");
        }

        long now = SystemClock.uptimeMillis();
        // A synthetic down/up tap at (0,0) is sent to the edit text, as a user tap would be,
        // before the text is set. Both events are recycled after use.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0,
                0, 0);
        MotionEvent up = MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0,
                0, 0);
        inputPanel.messageEditText.onTouchEvent(down);
        inputPanel.messageEditText.onTouchEvent(up);
        down.recycle();
        up.recycle();
        inputPanel.messageEditText.setText(stringBuilder.toString());
        inputPanel.messageEditText.setSelection(inputPanel.messageEditText.getText().length());

        // new Handler() binds to the current thread's Looper, so this handler must run on a thread
        // that has one. It clears fromLongClick after 5000 ms.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                fromLongClick = false;
            }
        }.sendEmptyMessageDelayed(0, 5000);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Only the "hideKeyBoard" event name has an effect; every other name is ignored.
        if (event.msgName.equals("hideKeyBoard")) {
            hideKeyboard(messageActivityBottomLayout);
        }
    }



    /**
     * Scans the list in order and returns the first index whose account equals acc, or -1 if none
     * matches. acc must not be null, because equals is called on it. For example, acc "b" in [a,
     * b] returns 1.
     */
    public int findShouldUpdatePos(String acc,List<ChatRoomMember> chatRoomMembers){
        for (int i = 0;i < chatRoomMembers.size();i++){
            if (acc.equals(chatRoomMembers.get(i).getAccount())){
                return i;
            }
        }
        return -1;
    }
}
