/*
 * Hosts an auction chat room screen on the NetEase NIM SDK. onCreate reads the room, auction, type
 * and video path from the launching Intent, registers a kick-out observer and starts an
 * asynchronous room entry. On success the member is cached and SynSaleChatRoomFragment is handed
 * those values. A failure or exception finishes the activity, and only a failure shows a message.
 * Back press, kick-out and clearChatRoom each clear the room's member cache and finish; onDestroy
 * unregisters the observer and aborts an entry that is still pending.
 */
package com.torletix.sldc.paimai.synsale.chatroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.chatroomfinal.viewholder.ChatRoomMemberCache;
import com.torletix.sldc.update.utils.NetWorkUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天室Activity
 */

public class SynSaleChatRoomActivity extends UI {

    // 聊天室id
    public static final String EXTRA_ROOM_ID = "ROOM_ID";

    /**
     * Intent extra keys read back in onCreate; only the five-argument start puts the video path,
     * so videoPath may be null.
     */
    public static final String EXTRA_AUCTION_ID = "AUCTION_ID";
    public static final String EXTRA_AUCTION_TYPE = "AUCTION_TYPE";
    public static final String EXTRA_AUCTION_VIDEOPATH = "VIDEO_PATH";

    @BindView(R.id.rootView)
    LinearLayout rootView;

    public String roomId;
    private String auctionId;
    private String auctionType;
    private String videoPath;
    private ChatRoomInfo roomInfo;
    // 视图
    private SynSaleChatRoomFragment messageFragment;
    // 进入聊天室请求
    private AbortableFuture<EnterChatRoomResultData> enterRequest;

    private LoadingProcessView dialog;
    /**
     * Room name taken from the entry result; it is null until entry succeeds and is then passed to
     * the fragment as the auction name.
     */
    public String auction_name;

    /**
     * 启动聊天室
     *
     * @param context 上下文
     * @param roomId  聊天室id
     */
    public static void start(Context context, String roomId, String auctionid, String auction_type, String videoPath) {
        Intent intent = new Intent();
        intent.setClass(context, SynSaleChatRoomActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_AUCTION_TYPE, auction_type);
        intent.putExtra(EXTRA_AUCTION_ID, auctionid);
        intent.putExtra(EXTRA_AUCTION_VIDEOPATH, videoPath);
        // With SINGLE_TOP, if this activity is already on top no second instance is created, so
        // onCreate does not run again and the new extras are not read there.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    public static void start(Context context, String roomId, String auctionid, String auction_type) {
        Intent intent = new Intent();
        intent.setClass(context, SynSaleChatRoomActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_AUCTION_TYPE, auction_type);
        intent.putExtra(EXTRA_AUCTION_ID, auctionid);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    public static void start2(Context context, String roomId, String auctionid, String auction_type) {
        Intent intent = new Intent();
        intent.setClass(context,SynSaleChatRoomActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_AUCTION_TYPE, auction_type);
        intent.putExtra(EXTRA_AUCTION_ID, auctionid);
        // Unlike start, setFlags replaces any earlier flags; NEW_TASK lets a non-activity context
        // launch it, and CLEAR_TOP finishes activities above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syn_chat_room_activity);
        ButterKnife.bind(this);

        roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
        auctionId = getIntent().getStringExtra(EXTRA_AUCTION_ID);
        auctionType = getIntent().getStringExtra(EXTRA_AUCTION_TYPE);
        videoPath = getIntent().getStringExtra(EXTRA_AUCTION_VIDEOPATH);

        // Registered before entry starts so a kick-out during entry is still seen; onDestroy
        // unregisters with false.
        registerObservers(true);
        enterRoom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        // A non-null request means entry never reached a callback, since all three callbacks null
        // it through onLoginDone; abort cancels it.
        if (enterRequest != null) {
            enterRequest.abort();
            onLoginDone();
        }
    }

    @Override
    public void onBackPressed() {
        // 尝试关闭混排控件
        if (messageFragment == null || !messageFragment.onBackPressed()) {
            // The room is exited only when the fragment did not consume the back press.
            super.onBackPressed();
            logoutChatRoom();
        }
    }

    private void enterRoom() {
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        Map<String,Object> map = new HashMap<>();
        // The stored is_free_bond preference is attached to the entry request as extension data.
        map.put("is_free_bond",SharePreferenceUtil.getString(this,"is_free_bond"));
        data.setExtension(map);

        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoom(data);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                // 缓存数据
                onLoginDone();
                roomInfo = result.getRoomInfo();
                ChatRoomMember member = result.getMember();
                // The member is stamped with the room's id before it is cached.
                member.setRoomId(roomInfo.getRoomId());
                auction_name = roomInfo.getName();
                ChatRoomMemberCache.getInstance().saveMyMember(member);
                // 主视图
                initMessageFragment();
            }

            @Override
            public void onFailed(int code) {
                LogUtil.ui("enter chat room failed, callback code=" + code);
                onLoginDone();
                // Blacklist and missing-room codes get their own toasts; any other code is shown
                // as a network problem when getNetType returns 0, otherwise as a login-state
                // problem.
                if (code == ResponseCode.RES_CHATROOM_BLACKLIST) {
                    Toast.makeText(SynSaleChatRoomActivity.this, "你已被拉入黑名单，不能再进入", Toast.LENGTH_SHORT).show();
                } else if (code == ResponseCode.RES_ENONEXIST){
                    Toast.makeText(SynSaleChatRoomActivity.this, "聊天室不存在", Toast.LENGTH_SHORT).show();
                } else {
                    if(new NetWorkUtils(SynSaleChatRoomActivity.this).getNetType() == 0)
                        ToastUtils.showMiddleToast(SynSaleChatRoomActivity.this,"您的网络异常，请检查网络",2000);
                    else
                        ToastUtils.showMiddleToast(SynSaleChatRoomActivity.this,"您登录状态异常，请重新登录",2000);
                }
                // Every failure ends the screen; an exception below does too, but shows no
                // message.
                finish();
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

    /**
     * Clears the room cache and finishes without calling exitChatRoom, because the user has
     * already been removed from the room.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            Toast.makeText(SynSaleChatRoomActivity.this, "被踢出聊天室，原因:" + chatRoomKickOutEvent.getReason(), Toast.LENGTH_SHORT).show();
            clearChatRoom();
        }
    };
    /**
     * Tells the SDK to leave the room before clearing local state; called only from onBackPressed.
     */
    private void logoutChatRoom() {

        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        clearChatRoom();
    }

    public void clearChatRoom() {
        ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
        finish();
    }

    // 初始化消息收发模块
    private void initMessageFragment() {
        // The fragment is declared in the layout; if the lookup returns null it is retried every
        // 50 ms with no retry limit.
        messageFragment = (SynSaleChatRoomFragment) getSupportFragmentManager().findFragmentById(R.id.syn_chat_room_fragment);
        if (messageFragment != null) {
            messageFragment.init(roomId, auctionId, auction_name, auctionType,videoPath);
        } else {
            // 等一等再试试
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initMessageFragment();
                }
            }, 50);
        }
    }


    /**
     * Marks the entry request finished so onDestroy does not abort it.
     */
    private void onLoginDone() {
        enterRequest = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the fragment only after initMessageFragment has found it; earlier results
        // are dropped.
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


}
