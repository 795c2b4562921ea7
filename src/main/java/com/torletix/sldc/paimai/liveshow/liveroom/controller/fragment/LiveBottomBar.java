/*
 * A bottom control bar for the live auction room that inflates one of two layouts, depending on
 * whether the viewer is an audience member or the anchor, and then looks up the views that layout
 * holds. The constructor stores the role, room id, auction type and price callback before
 * inflating, because bindView reads them to decide which views exist and which audience controls
 * are visible. Audience controls get their click handlers inside the bar. The host screen attaches
 * its own handlers afterwards through the public setters.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.controller.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.order.activity.PersonSetLoginPwdActivity;
import com.torletix.sldc.paimai.chatroomfinal.room.ChatRoomActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.model.PricePopCLickLiving;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.views.LivingLotListPopWindow;

public class LiveBottomBar extends RelativeLayout {
    private boolean isAudience;
    private Context mContext;
    public ImageView iv_narrow_screen;
    private ImageView iv_living_camera;
    public ImageView iv_filter;
    private TextView tv_send_text;
    private ImageView iv_living_share;
    private ImageView iv_living_offer_list;
    private TextView tv_living_offer;
    private String roomId;
    public ImageView iv_image_text;
    private String auctionType;
    /**
     * Receives price actions from both the lot list popup and the offer text button.
     */
    private final PricePopCLickLiving pricePopClickEventInterFace;


    public LiveBottomBar(Context context, boolean isAudience,
                         final String roomId, final String auctionType,
                         PricePopCLickLiving pricePopClickEventInterFace) {
        super(context);
        this.mContext = context;
        this.isAudience = isAudience;
        this.roomId = roomId;
        this.auctionType = auctionType;
        this.pricePopClickEventInterFace = pricePopClickEventInterFace;
        // Inflating with this bar as parent and attach set to true makes the layout's views
        // children of the bar, so findViewById on the bar can reach them.
        LayoutInflater.from(mContext).inflate(
                isAudience ? R.layout.layout_live_audience_bottom_bar : R
                        .layout.layout_live_anchor_bottom_bar,
                this, true);
        initView();
    }

    private void initView() {
        bindView();
        clickView();
    }


    private void bindView() {

        // These two are looked up before the role branch, so both layouts are expected to hold the
        // message text and the share button.
        tv_send_text = ((TextView) findViewById(R.id.tv_send_text));
        iv_living_share = ((ImageView) findViewById(R.id.iv_living_share));
        // Only the views of the inflated layout are assigned, and the other role's fields stay
        // null. Each role-specific setter must therefore be called only on a bar of that role.
        if (isAudience) {
            iv_narrow_screen = ((ImageView) findViewById(R
                    .id.iv_narrow_screen));
            iv_living_offer_list = ((ImageView) findViewById(R.id.iv_living_offer_list));
            tv_living_offer = ((TextView) findViewById(R.id.tv_living_offer));
            iv_image_text = ((ImageView) findViewById(R.id.iv_image_text));
            // Auction type "1" shows the lot list icon and hides the offer button. Any other
            // value, null included, does the reverse, so exactly one price entry point is visible.
            if ("1".equals(auctionType)) {
                iv_living_offer_list.setVisibility(VISIBLE);

                tv_living_offer.setVisibility(GONE);
            } else {
                iv_living_offer_list.setVisibility(GONE);

                tv_living_offer.setVisibility(VISIBLE);

            }
            clickViewAudience();
        } else {
            iv_living_camera = ((ImageView) findViewById(R.id.
                    iv_living_camera));

            iv_filter = ((ImageView) findViewById(R.id
                    .iv_filter));
            clickViewAnchor();
        }

    }

    private void clickViewAudience() {
        // Uses the shared instance returned by getInstance, anchored to the icon and given the
        // price callback, so a choice in the list reaches the host.
        iv_living_offer_list.setOnClickListener(v -> {
            LivingLotListPopWindow livingLotListPopWindow = LivingLotListPopWindow
                    .getInstance();
            livingLotListPopWindow
                    .showPopWindow(mContext, iv_living_offer_list,
                            pricePopClickEventInterFace);
        });

        tv_living_offer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the same callback the lot list popup uses, with null where the popup
                // would pass an item.
                pricePopClickEventInterFace.onSendPricePopItem(null);
            }
        });


        iv_image_text.setOnClickListener(v -> {
            // A non-empty stored "mobile" value gates the chat room. With it, the chat room opens
            // for the same room, auction, type and lot, and the live room finishes. Without it,
            // the login password screen opens instead. The casts require the bar's context to be
            // an AuctionLiveRoomActivity.
            if (!SharePreferenceUtil.getString(mContext,
                    "mobile").isEmpty()){
                ChatRoomActivity.start(mContext, roomId, ((AuctionLiveRoomActivity)mContext).auctionId, auctionType, ((AuctionLiveRoomActivity)mContext).lotId);
                ((AuctionLiveRoomActivity)mContext).finish();

            }else{
                PersonSetLoginPwdActivity.startIntent(mContext);
            }
        });
    }

    private void clickView() {
    }

    private void clickViewAnchor() {
    }

    public void setConnectMicListener(View.OnClickListener onConnectMicListener) {
    }

    /**
     * Valid only on an anchor bar, because iv_filter is never assigned on an audience bar.
     */
    public void setFilterClickListener(View.OnClickListener filterClickListener) {
        iv_filter.setOnClickListener(filterClickListener);
    }

    public void setMsgClickListener(View.OnClickListener msgClickListener) {
        tv_send_text.setOnClickListener(msgClickListener);
    }

    /**
     * Same rule as the filter setter: iv_living_camera is assigned only on an anchor bar.
     */
    public void setSwitchCameraListener(View.OnClickListener switchCameraListener) {
        iv_living_camera.setOnClickListener(switchCameraListener);
    }

    public void setSallScreenListener(View.OnClickListener sallScreenListener) {
        // The role check keeps an anchor bar from touching iv_narrow_screen, which it never
        // assigns.
        if (isAudience){
            iv_narrow_screen.setOnClickListener(sallScreenListener);
        }
    }

    public void setShareListener(View.OnClickListener shareListener) {
        iv_living_share.setOnClickListener(shareListener);
    }


}
