/*
 * Hosts a chat room screen: it reads room and auction ids from the launching intent, inflates a
 * subclass layout, and after a short delay asks the chat room service to enter the room. A
 * successful entry stores the room info and the caller's member record, then lets the subclass
 * build the message fragment, which later receives forwarded activity results. Failed entries are
 * retried a limited number of times before falling back to the login screen. Back presses and
 * destruction exit the room, clear its member cache and close the activity.
 */
package com.torletix.sldc.paimai.chatroomfinal.basemessage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.torletix.sldc.login.PrevLoginActivity;
import com.torletix.sldc.paimai.chatroomfinal.viewholder.ChatRoomMemberCache;
import com.torletix.sldc.update.utils.NetWorkUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseChatRoomActivity extends UI {
    public static final String EXTRA_ROOM_ID = "ROOM_ID";
    public static final String EXTRA_AUCTION_ID = "AUCTION_ID";
    public static final String EXTRA_AUCTION_TYPE = "AUCTION_TYPE";
    public static final String EXTRA_LOT_ID = "LOT_ID";
    public String roomId;
    public String auctionId;
    public String auctionType;
    public String lotId;
    protected TFragment fragment;
    private AbortableFuture<EnterChatRoomResultData> enterRequest;
    protected String auction_name;
    public ChatRoomInfo roomInfo;
    /**
     * Counts entry attempts; it starts at 1 and a retry happens only while it is below 3, so a
     * room gets at most three attempts before the login fallback.
     */
    private int enterRoomNum = 1;

    /**
     * Kept as a field so onDestroy can cancel the same posted task if the activity closes before
     * the delay runs.
     */
    private final Runnable enterRoomTask = () -> enterRoom();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, since the delayed entry reads roomId from the intent.
        getIds();
        setContentView(getLayout());
        // Binding needs the content view set just above.
        ButterKnife.bind(this);
        // 初始化ui
        initUIView();
        registerObservers(true);

        // Entry waits 500 ms; if the activity is destroyed sooner, the callback removal in
        // onDestroy keeps it from running.
        getHandler().postDelayed(enterRoomTask, 500);
    }

    abstract public int getLayout();
protected void initUIView(){};
    public abstract TFragment initMessageFragment();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getHandler().removeCallbacks(enterRoomTask);
        // A non-null request means entry is still pending, because every callback path clears it
        // through onLoginDone.
        if (enterRequest != null) {
            enterRequest.abort();
            onLoginDone();
        }
        registerObservers(false);
        logoutChatRoom();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called; leaving the room also finishes the activity
        // through clearChatRoom.
        logoutChatRoom();
    }

    // 进入聊天室
    protected void enterRoom() {
        // 登录聊天室
        Map<String, Object> extension = new HashMap<>();
        // The stored preference value travels to the room as entry extension data.
        extension.put("is_free_bond", SharePreferenceUtil.getString(this, "is_free_bond"));
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        data.setExtension(extension);
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoom(data);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                onLoginDone();
                roomInfo = result.getRoomInfo();
                ChatRoomMember member = result.getMember();
                // The member gets the room id before it is cached, so the cache can later be
                // cleared by roomId.
                member.setRoomId(roomInfo.getRoomId());

                auction_name = roomInfo.getName();

                ChatRoomMemberCache.getInstance().saveMyMember(member);


                // The message fragment is built only after a successful entry, so fragment stays
                // null until then.
                fragment = initMessageFragment();
            }

            @Override
            public void onFailed(int code) {
                LogUtil.ui("enter chat room failed, callback code=" + code);
                onLoginDone();
                // Codes 13003 and 404 only show a toast and leave the activity open without
                // retrying.
                if (code == 13003) {
                    Toast.makeText(BaseChatRoomActivity.this, "你已被拉入黑名单，不能再进入", Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(BaseChatRoomActivity.this, "聊天室不存在", Toast.LENGTH_SHORT).show();
                } else {

                    NetWorkUtils util = new NetWorkUtils(BaseChatRoomActivity.this);
                    // A net type of 0 ends the screen with a network warning instead of retrying.
                    if (util.getNetType() == 0) {
                        ToastUtils.showMiddleToast(BaseChatRoomActivity.this, "您的网络异常，请检查网络", 2000);
                        finish();
                        return;
                    }
                    // Trace: failures with enterRoomNum at 1 and 2 exit the room and re-enter,
                    // raising the count to 3; a third failure sends the user to PrevLoginActivity.
                    if (enterRoomNum < 3) {
                        registerObservers(false);
                        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
                        enterRoomNum++;
                        enterRoom();
                    } else {
                        ToastUtils.showMiddleToast(BaseChatRoomActivity.this, "您登录状态异常，请重新登录", 2000);
                        Intent intent = new Intent(BaseChatRoomActivity.this, PrevLoginActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    }

                }
            }

            @Override
            public void onException(Throwable exception) {
                onLoginDone();
                finish();
            }
        });
    }


    private void registerObservers(boolean register) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }

    Observer<ChatRoomKickOutEvent> kickOutObserver = event -> {};

    public void logoutChatRoom() {
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        clearChatRoom();
    }

    public void clearChatRoom() {
        ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
        BaseChatRoomActivity.this.finish(); // 退出聊天室并关闭页面
    }

    public void getIds() {
        roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
        auctionId = getIntent().getStringExtra(EXTRA_AUCTION_ID);
        auctionType = getIntent().getStringExtra(EXTRA_AUCTION_TYPE);
        lotId = getIntent().getStringExtra(EXTRA_LOT_ID);
    }

    /**
     * Clearing the handle marks entry as finished so onDestroy skips the abort.
     */
    private void onLoginDone() {
        enterRequest = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the fragment exists are not forwarded.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
