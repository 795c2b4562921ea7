/*
 * Runs an auction chat room screen: start() packs the room, auction and lot identifiers into an
 * Intent, and initMessageFragment builds a ViewPager whose only page is the chat message fragment.
 * Between onCreate and onDestroy the activity listens on the default EventBus and, when a matching
 * event arrives, removes the loading overlay or re-enters the room. Pause and resume are reported
 * to Umeng analytics.
 */
package com.torletix.sldc.paimai.chatroomfinal.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.chatroomfinal.basemessage.BaseChatRoomActivity;
import com.torletix.sldc.paimai.chatroomfinal.lotlist.MessageEvent;
import com.torletix.sldc.paimai.synsale.chatroom.LoadingProcessView;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatRoomActivity extends BaseChatRoomActivity {

    private ChatRoomMessageFragment chatFragment;
    private ArrayList<Fragment> fragments;

    private RelativeLayout viewRoot;
    private ViewPager vp;
    private NoFragment noFragment;

    private LoadingProcessView processView;

    @Override
    public int getLayout() {
        return R.layout.chatroom_final_activity;
    }

    @Override
    public TFragment initMessageFragment() {
        // Later calls return the cached fragment, so the pager and adapter are built only once.
        if (chatFragment != null) {
            return chatFragment;
        }
        viewRoot = findViewById(R.id.view_root);
        processView = new LoadingProcessView(this, viewRoot);

        vp = findViewById(R.id.view_pager);
        fragments = new ArrayList<>();
        chatFragment = new ChatRoomMessageFragment();
        noFragment = new NoFragment();

        // The adapter gets a one-element list, so the pager shows a single page.
        fragments.add(chatFragment);

        MainFragmentPageAdapter fragmentPageAdapter = new MainFragmentPageAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(fragmentPageAdapter);
        // The identifiers are inherited fields and are handed to the fragment before its view is
        // set up.
        chatFragment.init(roomId, auctionId, auctionType, lotId);
        chatFragment.initView();
        return chatFragment;
    }

    public static void start(Context context, String roomId, String auctionId, String auctionType, String lotId) {
        Intent intent = new Intent();
        intent.setClass(context, ChatRoomActivity.class);
        intent.putExtra("ROOM_ID", roomId);
        intent.putExtra("AUCTION_TYPE", auctionType);
        intent.putExtra("AUCTION_ID", auctionId);
        intent.putExtra("LOT_ID", lotId);
        // SINGLE_TOP reuses an instance already on top of the task instead of stacking a second
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events stop once the activity is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // processView is only set after initMessageFragment has run.
        if (event.msgName.equals("隐藏progress")) {
            processView.detachView();
        }
        if (event.msgName.equals("re_enter_room")) {
            enterRoom();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking expects matching onPause and onResume calls for each activity.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
