/*
 * Shows, as one shared popup, the auction lots of the live room that the caller's activity belongs
 * to, and lets the user bid on, ask about or open a lot. showPopWindow inflates a fresh content
 * view, initViewAndSetData binds a RecyclerView adapter to the shared list and requests the lot
 * list from the activity's chatRoomModel, and setPop sizes and places the popup by screen
 * orientation. The context, adapter, callback and view are held between calls so updataData can
 * refetch while the popup is up, and a detach listener clears them when the shown view leaves its
 * window. The context passed in must be an AuctionLiveRoomActivity, since it is cast to one.
 */
package com.torletix.sldc.views;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.BurialPointStatisticsTool;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.customview.FloatVideoManager;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.paimai.chatroomfinal.data.ProductInfoBeanFix;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.model.PricePopCLickLiving;
import com.torletix.sldc.permissions.FloatWindowManager;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.NumberUtils;
import com.torletix.sldc.utils.PopWindowUtil;
import com.torletix.sldc.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class LivingLotListPopWindow {
    /**
     * Created lazily in getInstance; every caller shares this one object and therefore its list,
     * adapter and callback.
     */
    private static LivingLotListPopWindow instance;

    private LivingLotListPopWindow() {
    }

    private Context mcontext;
    public static LivingLotListPopWindow getInstance() {
        if (instance == null) {
            synchronized (LivingLotListPopWindow.class) {
                if (instance == null) {
                    instance = new LivingLotListPopWindow();
                }
            }
        }
        return instance;
    }

    private PricePopCLickLiving pricePopClickEventInterFace;
    private View view;

    //拍品列表
    private List<ProductInfoBeanFix> list = new ArrayList<>();

    public void showPopWindow(
            Context mContext,
            View parentView,
            PricePopCLickLiving pricePopClickEventInterFace
    ) {
        // Replaced on each show, and item click handlers read the field at click time, so clicks
        // go to the handler from the latest showPopWindow.
        this.pricePopClickEventInterFace=pricePopClickEventInterFace;

        //设置contentView
        view = LayoutInflater.from(SldcApplication.getmContext()).inflate(R.layout.pop_living_lot_list, null);
        initViewAndSetData(view, mContext);

        setPop(mContext, view, parentView);
    }

    public View getView() {
        return view;
    }

    private CommonAdapter commonAdapter;

    private void initViewAndSetData(View view, Context mContext) {
        // The context is kept so updataData can reload without arguments while the popup is shown.
        this.mcontext=mContext;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                // State is cleared only when the detaching view is still the current one, so a
                // view from an earlier show that detaches after a newer showPopWindow does not
                // wipe the newer popup's state.
                if (LivingLotListPopWindow.this.view == v) {
                    mcontext = null;
                    commonAdapter = null;
                    pricePopClickEventInterFace = null;
                    LivingLotListPopWindow.this.view = null;
                }
            }
        });

        TextView tv_lot_num = view.findViewById(R.id.tv_lot_num);

        RecyclerView rv_living_lot_list = view.findViewById(R.id.rv_living_lot_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_living_lot_list.setLayoutManager(linearLayoutManager);
        commonAdapter = new CommonAdapter<ProductInfoBeanFix>(mContext, R.layout.pop_living_lot_list_item, list) {
            @Override
            public void convert(ViewHolder holder, ProductInfoBeanFix productInfoBeanFix, int position) {

                ImageView iv_pop_item_icon = holder.getView(R.id.iv_pop_item_icon);

                TextView tv_lot_send_price = holder.getView(R.id.tv_lot_send_price);

                CommonUtils.display6(iv_pop_item_icon, productInfoBeanFix.lot_image);
                holder.setText(R.id.tv_lot_name, productInfoBeanFix.lot_name);
                // Hidden by default and shown only for status "2"; the reset is needed because row
                // views are reused and may still show the button from an earlier lot.
                tv_lot_send_price.setVisibility(View.GONE);
                // Status picks the price label: "1" start price, "2" current price, "3" deal
                // price, "4" an unsold label with no number; each price is formatted through
                // NumberUtils.formateStr.
                switch (productInfoBeanFix.lot_status) {
                    case "1":
                        holder.setText(R.id.tv_lot_price, "起拍价：" + NumberUtils.formateStr(String.valueOf(productInfoBeanFix.lot_start_price)));
                        break;
                    case "2":
                        holder.setText(R.id.tv_lot_price, "当前价：" + NumberUtils.formateStr(String.valueOf(productInfoBeanFix.now_price)));
                        tv_lot_send_price.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        holder.setText(R.id.tv_lot_price, "成交价：" + NumberUtils.formateStr(String.valueOf(productInfoBeanFix.lot_deal_price)));
                        break;
                    case "4":
                        holder.setText(R.id.tv_lot_price, "未成交");
                        break;

                }

                holder.setOnClickListener(R.id.tv_lot_send_price, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pricePopClickEventInterFace.onSendPricePopItem(productInfoBeanFix);
                        PopWindowUtil.getInstance().dismiss();
                    }
                });

                holder.setOnClickListener(R.id.tv_lot_request_des, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pricePopClickEventInterFace.requestDes(productInfoBeanFix.lot_id);
                        PopWindowUtil.getInstance().dismiss();
                    }
                });
                holder.setOnClickListener(R.id.living_lot_list_layout, v -> {

                    // Without float-window permission the tap only requests it and stops, leaving
                    // the popup open and the room running.
                    boolean hasPermission = FloatWindowManager.getInstance().checkPermission(mContext);
                    if (!hasPermission) {
                        FloatWindowManager.getInstance().applyOrShowFloatWindow(mContext);
                        return;
                    }

                    // The popup is dismissed and the live room finished before the detail screen
                    // opens, and the room's extra_url and screen_direction (1 means horizontal)
                    // are then read from that finished activity to show its video in a floating
                    // window.
                    PopWindowUtil.getInstance().dismiss();

                    AuctionLiveRoomActivity auctionLiveRoomActivity = (AuctionLiveRoomActivity) mContext;
                    auctionLiveRoomActivity.finish();
                    AuctionGoodsDetailActivity.startIntent(mContext,productInfoBeanFix.lot_id,productInfoBeanFix.auction_id);
                    BurialPointStatisticsTool.DoCountEvent(mContext, 200, "直播间拍品列表页面");
                    boolean isHorizontal = auctionLiveRoomActivity.livingInitBean.getScreen_direction() == 1;
                    FloatVideoManager.getInstance().showWindow(auctionLiveRoomActivity, auctionLiveRoomActivity.extra_url, isHorizontal);
                });
                // An empty listener makes this area consume taps without any action.
                holder.setOnClickListener(R.id.ll_null_onclick, v -> {
                });
            }
        };
        AuctionLiveRoomActivity livingRoomActivity = (AuctionLiveRoomActivity)mContext;
        tv_lot_num.setText(livingRoomActivity.auction_goods_count);

        rv_living_lot_list.setAdapter(commonAdapter);
        // The freshly built adapter is passed along, so the success callback notifies this show's
        // adapter.
        getListData(livingRoomActivity,commonAdapter);
    }

    public void updataData(){
        // Once the detach listener has cleared mcontext and commonAdapter, this cast yields null
        // and getListData returns without fetching.
        AuctionLiveRoomActivity auctionLiveRoomActivity= (AuctionLiveRoomActivity) mcontext;
        getListData(auctionLiveRoomActivity,commonAdapter);
    }

    private void getListData(AuctionLiveRoomActivity mcontext,CommonAdapter commonAdapter) {
        // These guards cover calls from updataData before any show or after the popup is gone.
        if (mcontext==null){
            return;
        }

        if (commonAdapter==null){
            return;
        }

        mcontext.chatRoomModel.getLotList(mcontext.auctionId, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // On success the shared list is replaced wholesale with the model's list and the
                // adapter redrawn; onFail leaves the current rows untouched.
                list.clear();
                list.addAll(mcontext.chatRoomModel.list);
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String s) {

            }
        });

    }

    /**
     * 设置pop
     *
     * @param view      contentView
     * @param anchorVie parentView
     */
    private void setPop(Context mContext, View view, View anchorVie) {
        // Landscape gives a 373dp-wide panel at the right, as tall as the screen minus the status
        // bar (e.g. a 2400px screen with an 80px status bar gives 2320px); portrait gives a
        // full-width, 357dp-tall panel at the bottom. Any other orientation value shows nothing.
        int screenOrientation = UIUtils.getScreenOrientation(mContext);
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            PopWindowUtil.getInstance()
                    .makePopupWindow(mContext, view, UIUtils.dp2px(373), UIUtils.getScreenHeight(mContext) - UIUtils.getStatusBarHeight(mContext))
                    .showLocationWithAnimation(mContext, anchorVie, PopWindowUtil.Location.RIGHT.ordinal(), R.style.AnimationRightFade);
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            PopWindowUtil.getInstance()
                    .makePopupWindow(mContext, view, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(357))
                    .showLocationWithAnimation(mContext, anchorVie, PopWindowUtil.Location.BOTTOM.ordinal(), R.style.chatroom_lotlist_pop_anim);
        }

    }
}
