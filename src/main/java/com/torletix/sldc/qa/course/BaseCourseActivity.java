/*
 * Runs a course video page that also joins a chat room. onCreate reads the lesson and section ids,
 * sets the subclass layout, binds views and calls initUIView. initRoom, which onCreate does not
 * call, registers the kick-out observer and enters the room half a second later. A successful
 * entry stores the room info, caches the member and asks the subclass for its message fragment,
 * which then receives activity results. A failed entry is retried up to three attempts in total
 * before the user is sent to the login screen, and back, kick-out and destruction all end by
 * clearing the room cache and finishing.
 */
package com.torletix.sldc.qa.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.torletix.sldc.login.PrevLoginActivity;
import com.torletix.sldc.paimai.chatroomfinal.viewholder.ChatRoomMemberCache;
import com.torletix.sldc.qa.course.custom.CustomGSYBaseActivityDetail;
import com.torletix.sldc.update.utils.NetWorkUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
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
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCourseActivity extends CustomGSYBaseActivityDetail<StandardGSYVideoPlayer> {
    public static final String EXTRA_ROOM_ID = "ROOM_ID";
    public static final String EXTRA_SECTION_ID = "SECTION_ID";
    public static final String EXTRA_LESSON_ID = "LESSON_ID";
    public String roomId;
    public ChatRoomInfo roomInfo;
    public String lessonId;

    public String sectionId;
    protected TFragment fragment;
    /**
     * Pending entry request; non-null only between enterRoom and its callback, so onDestroy can
     * abort an entry still in flight.
     */
    private AbortableFuture<EnterChatRoomResultData> enterRequest;
    private Handler handler;
    /**
     * Number of the current entry attempt. It starts at 1 and is never reset, so at most three
     * attempts run per activity instance.
     */
    private int enterRoomNum = 1;
    protected String auction_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIds();
        // getIds runs first so the ids are ready before the layout is set. ButterKnife.bind must
        // follow setContentView because it looks views up in the new content, and initUIView comes
        // last so subclasses can use the bound views.
        setContentView(getLayout());
        ButterKnife.bind(this);
        initUIView();
    }

    protected void initRoom() {
        registerObservers(true);
        handler = new Handler(getMainLooper());
        // The entry runs 500 ms later; removeCallbacksAndMessages in onDestroy drops it if the
        // page closes before then.
        handler.postDelayed(() -> enterRoom(), 500);
    }

    protected void initUIView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (enterRequest != null) {
            enterRequest.abort();
            onLoginDone();
        }
        registerObservers(false);
        // Leaving the room also clears the member cache for roomId and finishes.
        logoutChatRoom();
    }

    /**
     * Replaces the default back handling without calling super; the page closes through
     * logoutChatRoom, which exits the room and finishes.
     */
    @Override
    public void onBackPressed() {
        logoutChatRoom();
    }

    protected void enterRoom() {
        // roomId must already hold the target room, since getIds does not set it.
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        Map<String, Object> map = new HashMap<>();
        // The stored is_free_bond preference is sent as the extension map of the entry request.
        map.put("is_free_bond", SharePreferenceUtil.getString(this, "is_free_bond"));
        data.setExtension(map);
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoom(data);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                onLoginDone();
                roomInfo = result.getRoomInfo();
                ChatRoomMember member = result.getMember();
                // The returned member is tagged with the room id from roomInfo before it is
                // cached.
                member.setRoomId(roomInfo.getRoomId());
                auction_name = roomInfo.getName();
                ChatRoomMemberCache.getInstance().saveMyMember(member); // 缓存自己进入聊天室的成员信息
                fragment = initMessageFragment();   // 恢复fragment
            }

            @Override
            public void onFailed(int code) {
                LogUtil.ui("enter chat room failed, callback code=" + code);
                onLoginDone();
                // Code 13003 (blacklisted) and 404 (room not found) only show a toast and leave
                // the page open; any other code depends on the network state.
                if (code == 13003) {
                    Toast.makeText(BaseCourseActivity.this, "你已被拉入黑名单，不能再进入", Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(BaseCourseActivity.this, "聊天室不存在", Toast.LENGTH_SHORT).show();
                } else {
                    // Network type 0 from NetWorkUtils gets a network error toast and closes the
                    // page without retrying.
                    if (new NetWorkUtils(BaseCourseActivity.this).getNetType() == 0) {
                        ToastUtils.showMiddleToast(BaseCourseActivity.this, "您的网络异常，请检查网络", 2000);
                        finish();
                    } else {
                        // With enterRoomNum starting at 1, attempt 1 fails and the count becomes
                        // 2, attempt 2 fails and it becomes 3, then attempt 3 fails and 3 < 3 is
                        // false, so the user goes to PrevLoginActivity.
                        if (enterRoomNum < 3) {
                            // Drops the observer and leaves the room, then registers it again
                            // before the next attempt.
                            registerObservers(false);
                            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
                            registerObservers(true);
                            enterRoomNum++;
                            enterRoom();
                        } else {
                            ToastUtils.showMiddleToast(BaseCourseActivity.this, "您登录状态异常，请重新登录", 2000);
                            Intent intent = new Intent(BaseCourseActivity.this, PrevLoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onException(Throwable exception) {
                // An exception during entry clears the request and closes the page without
                // retrying.
                onLoginDone();
                finish();
            }
        });
    }

    /**
     * Kept as a field so the same instance is passed to observeKickOutEvent both when registering
     * and when unregistering.
     */
    Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            Toast.makeText(BaseCourseActivity.this, "被踢出聊天室，原因:" + chatRoomKickOutEvent.getReason(), Toast.LENGTH_SHORT).show();
            // Clears the cache and finishes without calling exitChatRoom.
            clearChatRoom();
        }
    };

    /**
     * 监听被踢
     */
    private void registerObservers(boolean register) {
        // true adds kickOutObserver and false removes it; onDestroy passes false after any pending
        // entry is aborted.
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
    }

    public void logoutChatRoom() {
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        clearChatRoom();
    }

    /**
     * Reached from back, kick-out and onDestroy, so every way out of the room also closes the
     * page.
     */
    public void clearChatRoom() {
        ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
        finish();
    }

    public void getIds() {
        // A missing extra leaves the matching field null.
        lessonId = getIntent().getStringExtra(EXTRA_LESSON_ID);
        sectionId = getIntent().getStringExtra(EXTRA_SECTION_ID);
    }

    private void onLoginDone() {
        // Only drops the request reference; every callback outcome calls it, so onDestroy does not
        // abort a request that has already answered.
        enterRequest = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fragment stays null until an entry succeeds, so results that arrive earlier reach only
        // the superclass.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Layout resource passed to setContentView in onCreate; it must contain the views the subclass
     * binds.
     */
    public abstract int getLayout();

    /**
     * Called once per successful entry to build the message fragment, whose result replaces the
     * fragment field.
     */
    public abstract TFragment initMessageFragment();
}
