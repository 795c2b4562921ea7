/*
 * Runs the screen for one auction chat room: it loads the lot in view through ChatRoomModel, shows
 * every lot in a ViewPager, lists bidders in a horizontal RecyclerView and reacts to room messages
 * (bids, sold, unsold, live start and end) that arrive through CustomMessageActionInterface. init
 * must be called before the view is created. onViewCreated then runs initAll, which loads lot info
 * first and requests the lot list only after that load succeeds, because placing the pager needs
 * the loaded lot_id. The pager's page-change listener keeps currentPagePos and lotId in step and,
 * once the first load is done, reloads lot info and bidders for each newly selected page. Auction
 * type "0" locks the pager and moves it forward in code after each lot closes, while type "1" lets
 * the user page with arrow buttons. State changes reach other views as EventBus MessageEvent
 * posts, and bid and reservation actions come back from BidPricePopWindow through the
 * PricePopClickEventInterFace callbacks.
 */
package com.torletix.sldc.paimai.chatroomfinal.room;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.order.activity.PersonOrderDetailActivity;
import com.torletix.sldc.paimai.activity.ImageViewActivity;
import com.torletix.sldc.paimai.chatroomfinal.ChatRoomModel;
import com.torletix.sldc.paimai.chatroomfinal.common.AuctionStatusHelper;
import com.torletix.sldc.paimai.chatroomfinal.common.BidPricePopWindow;
import com.torletix.sldc.paimai.chatroomfinal.common.CustomMessageActionInterface;
import com.torletix.sldc.paimai.chatroomfinal.common.KoView;
import com.torletix.sldc.paimai.chatroomfinal.common.LotViewPagerAdapter;
import com.torletix.sldc.paimai.chatroomfinal.common.PricePopClickEventInterFace;
import com.torletix.sldc.paimai.chatroomfinal.common.SoldDialog;
import com.torletix.sldc.paimai.chatroomfinal.common.WTFDialogs;
import com.torletix.sldc.paimai.chatroomfinal.data.MemberAdapter;
import com.torletix.sldc.paimai.chatroomfinal.data.MemberHaveBid;
import com.torletix.sldc.paimai.chatroomfinal.data.ProductInfoBeanFix;
import com.torletix.sldc.paimai.chatroomfinal.data.ProductInfoBeanFixInit;
import com.torletix.sldc.paimai.chatroomfinal.data.SoldBean;
import com.torletix.sldc.paimai.chatroomfinal.data.UnSoldBean;
import com.torletix.sldc.paimai.chatroomfinal.data.UpdatePriceBean;
import com.torletix.sldc.paimai.chatroomfinal.lotlist.ChatRoomLotListPopWindow;
import com.torletix.sldc.paimai.chatroomfinal.lotlist.LotListClickEvent;
import com.torletix.sldc.paimai.chatroomfinal.lotlist.MessageEvent;
import com.torletix.sldc.paimai.chatroomfinal.lotlist.RemindInterface;
import com.torletix.sldc.paimai.livereview.utils.NetworkChangeBroadcastReceiver;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.AuctionLiveRoomActivity;
import com.torletix.sldc.paimai.liveshow.liveroom.customview.LiveEndBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.NoFastClickUtils2s;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomFragment extends Fragment implements CustomMessageActionInterface, PricePopClickEventInterFace {
    @BindView(R.id.lot_time)
    TextView lotTime;
    @BindView(R.id.big_countdown_tv)
    TextView bigCountdownTv;
    @BindView(R.id.lot_list)
    TextView lotList;
    /**
     * Overlay on the lot pager. For auction type "0", uiInit makes it consume every touch and pass
     * it to MyGestureListener, so the pager cannot be swiped and a single tap opens the lot
     * images.
     */
    @BindView(R.id.lot_vp_cover)
    TextView lotVpCover;
    @BindView(R.id.lot_vp)
    ViewPager lotVp;
    @BindView(R.id.ko_view)
    KoView koView;
    @BindView(R.id.member_rv)
    RecyclerView memberRv;
    /**
     * Anchor view that the bid and reservation popup is shown from.
     */
    @BindView(R.id.space)
    Space space;
    @BindView(R.id.pre)
    ImageView pre;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.my_back)
    RelativeLayout myBack;
    /**
     * Live entry icon. It is visible while the loaded live status is 1 or after openLive, hidden
     * after closeLive, and a tap opens the audience live room for the current lot.
     */
    @BindView(R.id.svga)
    SVGAImageView svg;
    @BindView(R.id.view_root)
    RelativeLayout viewRoot;

    /**
     * Holds the loaded data: productInfoBeanFixInit for the lot in view, list for all lots in
     * pager order, and memberHaveBids for that lot's bidders. Pager page indexes are positions in
     * list.
     */
    private ChatRoomModel model;
    private MemberAdapter memberAdapter;
    private LotViewPagerAdapter adapter;
    /**
     * Latest bid or reservation popup. The request success callbacks dismiss it.
     */
    private BidPricePopWindow popWindow;
    /**
     * lotId tracks the lot in view and is overwritten by each lot-info load and each page change.
     * The other three values come only from init.
     */
    private String roomId,auctionId,lotId,auctionType;
    private WTFDialogs wtfDialogs;
    private AuctionStatusHelper auctionStatusHelper;
    /**
     * currentPagePos mirrors the pager's selected page. shouldUpdatePos is scratch space for the
     * list index that an incoming room message refers to.
     */
    private int currentPagePos,shouldUpdatePos;
    /**
     * Kept so that onResume can rebuild the sold dialog for the same result.
     */
    private SoldBean lastSoldBean;
    private SoldDialog wtf;
    /**
     * Non-null only after a type "0" user picks a lot from the lot list other than the one in
     * view. While set, showPop and onMeetNowClick target that lot instead of lotId. Null means the
     * lot in view.
     */
    private ProductInfoBeanFixInit meetBean;
    /**
     * True until the first uiInit call finishes. It limits one-time UI (the commission dialog and
     * the progress-hide event) to that first call, and it blocks reloads from network changes,
     * onResume and page changes until then.
     */
    private boolean isFirst=true;
    /**
     * Set by initAll; the lot list is requested once the next lot-info load succeeds.
     */
    private boolean lotListPending;
    private NetworkChangeBroadcastReceiver receiver;
    private View rootView;
    @BindView(R.id.lot_time2)
    TextView lotTime2;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.expensive_custom_fragment, container,false);
        unbinder=ButterKnife.bind(this,rootView);
        // Registered here and unregistered in onDestroyView, so Msg events only arrive while the
        // bound views exist.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        model = new ChatRoomModel(getActivity());
        wtfDialogs=new WTFDialogs(getActivity());
        // auctionType must already be set by init, because the helper takes it here and uiInit
        // compares it right after.
        auctionStatusHelper=new AuctionStatusHelper(getActivity(),auctionType,bigCountdownTv);
        initMemberRv();
        initAll();
        receiver=new NetworkChangeBroadcastReceiver((isConnected, networkType) -> {
            // Skipped while isFirst is true, so a connectivity broadcast that arrives before the
            // first load finishes does not start a second full load.
            if(isConnected&&!isFirst){
                initAll();
            }
        });
        // Registered on the activity and released in onDestroy.
        getActivity().registerReceiver(receiver,new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * initLotVp compares against productInfoBeanFixInit.lot_id, so the lot list is requested only
     * after lot info has loaded.
     */
    private void initAll() {
        lotListPending=true;
        // Loads without a popup. The lot list then follows from the success callback because
        // lotListPending was just set.
        lotInfoInit(false,"");
        showPreNext();
        // Repeated initAll calls do not stack listeners, because lotPagerListener clears the old
        // ones first.
        lotPagerListener();
    }
    /**
     * Must run before the view is created: onViewCreated and uiInit read auctionType, and every
     * request needs auctionId and roomId. lotId may name a starting lot, and the first successful
     * load replaces it with the server's lot_id.
     */
    public void init(String roomId,String auctionId,String auctionType,String lotId){
        this.roomId = roomId;this.auctionId = auctionId;this.auctionType = auctionType;this.lotId = lotId;
    }
    /**
     * Fetches the lot in view and rebuilds the UI from it. With showPop true, the popup opens only
     * after fresh data arrives: type "meet" opens the reservation popup and any other type opens
     * the bid popup. onFail leaves the screen unchanged.
     */
    public void lotInfoInit(boolean showPop,String type) {
        model.initChatRoom(auctionId, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // The server decides which lot is current, so lotId follows its answer and not the
                // id that was sent.
                lotId = model.productInfoBeanFixInit.lot_id;
                SharePreferenceUtil.setValue("can_at_all", model.productInfoBeanFixInit.can_at_all);
                Log.d("can_at_all",model.productInfoBeanFixInit.can_at_all+"--");
                uiInit(model.productInfoBeanFixInit);
                setTime();
                // The flag is cleared before fetching, so only the first successful load after
                // initAll requests the list. Page changes also call this method and must not
                // rebuild the pager.
                if(lotListPending){
                    lotListPending=false;
                    getLotList();
                }
                if(showPop){
                    if(type.equals("meet")){
                        showMeetPricePop();
                    }else{
                        showBidPricePop();
                    }
                }
            }

            @Override
            public void onFail(String reason) {
            }
        }, roomId, auctionType, lotId);
    }

    private void setTime() {
        // Passes the loaded lot's start, current and end times, both time labels and the formatted
        // start and end times to the helper in one call.
        auctionStatusHelper.getAuctionStatus(model.productInfoBeanFixInit.lot_start_time,
                model.productInfoBeanFixInit.cur_time,
                model.productInfoBeanFixInit.lot_end_time,
                lotTime,lotTime2,
                model.productInfoBeanFixInit.lot_format_start_time,
                model.productInfoBeanFixInit.lot_format_end_time);
    }

    /**
     * Runs after every lot-info load, so it reattaches listeners and reposts the status events
     * each time. Here the parameter shadows the model field, so model means the loaded lot bean.
     */
    public void uiInit(ProductInfoBeanFixInit model) {
        //滑动事件拦截
        if(auctionType.equals("0")){
            MyGestureListener myOnGestureListener = new MyGestureListener();
            GestureDetector mGestureDetector = new GestureDetector(myOnGestureListener);
            lotVpCover.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mGestureDetector.onTouchEvent(event);
                    // Returning true consumes the whole touch sequence, so the pager underneath
                    // never scrolls.
                    return true;
                }
            });
        }
        //返回
        myBack.setOnClickListener(v -> {
            EventBus.getDefault().post(new MessageEvent("hideKeyBoard",""));
            getActivity().finish();
        });
        //拍卖列表
        lotList.setOnClickListener(v -> {
            if(!NoFastClickUtils2s.isFastClick()){
                showLotListPop();
            }

        });
        //佣金提成提示
        if (isFirst&&!TextUtils.isEmpty(model.commission_intro)) {
            CommonUtils.showFinalDialog(getActivity(), "参拍提示", model.commission_intro, "", "我知道了", null);
        }
        // A live status of 1 shows the live icon. Any other value hides it.
        if(model.live.getStatus()==1){
            svg.setVisibility(View.VISIBLE);
        }else{
            svg.setVisibility(View.GONE);
        }
        svg.setOnClickListener(v-> AuctionLiveRoomActivity.startIntentAudience(getActivity(),auctionId,auctionType,lotId, roomId));
        // Tells other views whether a reserved bid exists: "已预约出价" carries the reserved price, and
        // "未预约出价" carries none.
        if(model.is_entrust.equals("1")){
            EventBus.getDefault().post(new MessageEvent("已预约出价",model.entrust_price));
        }else{
            EventBus.getDefault().post(new MessageEvent("未预约出价",""));
        }
        if(isFirst){
            EventBus.getDefault().post(new MessageEvent("隐藏progress",""));
        }
        // The fixed-price button is shown only when is_fixed is "1" and lot_status is neither 3
        // nor 4. These are the sold and unsold codes that onSold and onUnSold write into the lot
        // list.
        if("1".equals(model.is_fixed)){
            if(model.lot_status==3||model.lot_status==4){
                EventBus.getDefault().post(new MessageEvent("隐藏一口价按钮",""));
            }else{
                EventBus.getDefault().post(new MessageEvent("显示一口价按钮",""));
            }
        }else{
            EventBus.getDefault().post(new MessageEvent("隐藏一口价按钮",""));
        }

        // Cleared last, so every check above still treats the first call as the first one.
        isFirst=false;
    }

    public void initMemberRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal, so the bidder avatars line up in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        memberAdapter = new MemberAdapter();
        memberRv.setLayoutManager(layoutManager);
        memberRv.setAdapter(memberAdapter);
    }

    /**
     * Loads the bidders for auctionId and the current lotId. An empty result hides the row and
     * posts "无人出价", and any other result shows the row and posts "有人出价".
     */
    public void getMemberList() {
        model.getMemberList(auctionId, lotId, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                memberAdapter.setData(model.memberHaveBids);

                if (model.memberHaveBids.size() == 0) {
                    memberRv.setVisibility(View.GONE);
                    EventBus.getDefault().post(new MessageEvent("无人出价",""));
                } else {
                    memberRv.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new MessageEvent("有人出价",""));
                }
            }
            @Override
            public void onFail(String reason) {

            }
        });
    }
    public void getLotList() {
        model.getLotList(auctionId, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // The pager is rebuilt from the freshly loaded model.list.
                initLotVp();
            }

            @Override
            public void onFail(String reason) {

            }
        });
    }

    /**
     * Needs a non-empty model.list and a loaded productInfoBeanFixInit. When the server's lot is
     * not first, setCurrentItem fires onPageSelected, and because isFirst is already false by
     * then, that listener reloads lot info and bidders. When the lot is first no page change
     * fires, so bidders are fetched here instead. Example: list [A, B, C] with server lot B gives
     * index 1, and the listener loads B.
     */
    public void initLotVp() {
        adapter = new LotViewPagerAdapter(model.list, getActivity());
        lotVp.setAdapter(adapter);
        if(auctionType.equals("0")){
            //禁止滑动
            lotVp.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming every touch means type "0" lots change only through code.
                    return true;
                }
            });
        }
        Log.d("[][]",model.productInfoBeanFixInit.lot_id+"-----------"+model.list.get(0).lot_id);
        if(!model.productInfoBeanFixInit.lot_id.equals(model.list.get(0).lot_id)){
            //如果服务器返回的不是第一个拍品
            lotVp.setCurrentItem(findShouldUpdatePos(model.productInfoBeanFixInit.lot_id));
        }else{
            getMemberList();
        }
    }


    @Override
    public void updatePeople(String number) {

    }

    @Override
    public boolean someoneBid(UpdatePriceBean bean) {
        onSomeoneBid(bean);
        return false;
    }



    @Override
    public void sold(SoldBean bean) {
        onSold(bean);
    }

    /**
     * Marks the lot sold ("3") in the list and stores the deal price. Only when that lot is the
     * page in view does it show the sold dialog and, for type "0", either move forward one page
     * or, on the last lot, show the end-of-auction text.
     */
    private void onSold(SoldBean bean) {
        //更新对应列表item数据，设置成 已成交
        shouldUpdatePos=findShouldUpdatePos(bean.lot_id);
        model.list.get(shouldUpdatePos).lot_status="3";//已成交
        model.list.get(shouldUpdatePos).now_price=bean.price;
        try {
            // Page labels are found by the tag "tvRecordState" plus the page index.
            // findViewWithTag returns null for pages whose views do not exist right now, and those
            // pages are skipped.
            if(lotVp.findViewWithTag("tvRecordState"+shouldUpdatePos)!=null){
                TextView tvRecordState = (TextView)lotVp.findViewWithTag("tvRecordState"+shouldUpdatePos);
                tvRecordState.setText("成交价");
            }
        }catch (Exception e){

        }
        String isMe=isMe(bean);
        //如果是当前拍品
        if(currentPagePos ==shouldUpdatePos){
            // Dismisses any earlier sold dialog first, so only one is open at a time.
            if(wtf!=null){
                wtf.dismiss();
            }
            // Saved so that onResume can show the same result again.
            lastSoldBean=bean;
            wtf = new SoldDialog(getActivity(), bean,isMe);
            wtf.show();
            Log.d("soldbean",bean.toString());
            if(auctionType.equals("0")&&!bean.is_last_lot.equals("1")){
                // The pre-increment moves to the next index before the call. For example, when
                // page 2 sells, the pager goes to page 3, and onPageSelected then loads that lot.
                lotVp.setCurrentItem(++currentPagePos);
            }
            if(auctionType.equals("0")&& bean.is_last_lot.equals("1")){
                lotTime.setText("本场拍卖结束");
            }
        }
    }

    /**
     * Returns "1" when the saved userid equals the winner's accid and "0" otherwise, the flag form
     * SoldDialog takes.
     */
    private String isMe(SoldBean bean) {
        if(SharePreferenceUtil.getString(getActivity(),"userid").equals(bean.accid)){
            return "1";
        }
        return "0";
    }

    @Override
    public void unSold(UnSoldBean bean) {
        onUnSold(bean);
    }

    /**
     * Same flow as onSold, using status "4" and label "未成交", and no dialog is shown.
     */
    private void onUnSold(UnSoldBean bean) {
        shouldUpdatePos=findShouldUpdatePos(bean.lot_id);
        model.list.get(shouldUpdatePos).lot_status="4";//流拍
        //更新列表item数据
        try {
            TextView tvRecordState = (TextView)lotVp.findViewWithTag("tvRecordState"+shouldUpdatePos);
            tvRecordState.setText("未成交");
        }catch (Exception e){

        }
        if(currentPagePos ==shouldUpdatePos){
            if(auctionType.equals("0")&&!bean.is_last_lot.equals("1")){
                lotVp.setCurrentItem(++currentPagePos);
            }
            if(auctionType.equals("0")&& bean.is_last_lot.equals("1")){
                lotTime.setText("本场拍卖结束");
            }

        }
    }

    @Override
    public void openLive(String msg) {
        svg.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeLive(LiveEndBean bean) {
        svg.setVisibility(View.GONE);
    }


    /**
     * "缴纳成功" marks the bond as paid on the loaded lot. "开拍" sets lot_status to 2 and resets the
     * price label to "当前价" with price "0". For type "0" this covers only the page in view. Other
     * types cover every lot, skipping pages whose views are absent.
     */
    @Subscribe
    public void onEventMainThread(Msg event) {
        if (event.getMsg().equals("缴纳成功")) {//保证金缴纳成功
            model.productInfoBeanFixInit.is_bond_pay="1";
        } else if(event.getMsg().equals("开拍")){//开拍
            model.productInfoBeanFixInit.lot_status=2;
            if (auctionType.equals("0")) {
                model.list.get(currentPagePos).lot_status="2";//设置成在拍状态
                ((TextView) lotVp.findViewWithTag("tvRecordState"+currentPagePos)).setText("当前价");
                ((TextView) lotVp.findViewWithTag("tvRecord"+currentPagePos)).setText("0");

            } else {
                for(int i=0;i<model.list.size();i++){
                    model.list.get(i).lot_status="2";//设置成在拍状态
                    TextView tvRecordState = (TextView) lotVp.findViewWithTag("tvRecordState"+i);
                    if(tvRecordState!=null) tvRecordState.setText("当前价");
                    TextView tvRecord = (TextView) lotVp.findViewWithTag("tvRecord"+i);
                    if(tvRecord!=null) tvRecord.setText("0");

                }
            }

        }

    }

    @Override
    public void onMeetPhoneClick() {
        // The dialog reads its number from phoneNum, so the number is copied in before the dialog
        // is shown.
        wtfDialogs.phoneNum=model.productInfoBeanFixInit.pre_offer_phone;
        wtfDialogs.showCallPhoneDialog();
    }

    /**
     * Two targets: with meetBean set, the reservation goes to that chosen lot with type "0", and
     * meetBean is cleared on success. Otherwise it goes to lotId, and the reserved price is
     * recorded locally and posted without a reload.
     */
    @Override
    public void onMeetNowClick(String isHideName, String price) {
        if(meetBean!=null){
            model.meetPrice(new RequestCallBack() {
                @Override
                public void onSuccess(Object model) {
                    // In these callbacks the parameter named model is the server's message, which
                    // is cast to String. The onFail branch still reaches the field, since its
                    // parameter is msg.
                    CommonUtils.showFinalDialog(getActivity(), "预约成功", (String) model, "好的", "", null);
                    if(popWindow!=null){
                        popWindow.dismiss();
                    }
                    meetBean=null;
                }
                @Override
                public void onFail(String msg) {
                    // "-2003" is the code that this screen answers with the earnest-money dialog.
                    // Any other code is shown as a toast.
                    if(msg.equals("-2003")){
                        wtfDialogs.showEarnestMoneyDialog(auctionId,roomId,auctionType,model.productInfoBeanFixInit.auction_bond);
                    }else{
                        ToastUtils.showMiddleToast(getActivity(),msg,2000);
                    }
                }
                @Override
                public void onError(String msg) {
                    ToastUtils.showMiddleToast(getActivity(),msg,2000);
                }
            }, auctionId, meetBean.lot_id, price,isHideName,"0");
        }else{
            model.meetPrice(new RequestCallBack() {
                @Override
                public void onSuccess(Object model) {
                    CommonUtils.showFinalDialog(getActivity(), "预约成功", (String) model, "好的", "", null);
                    if(popWindow!=null){
                        popWindow.dismiss();
                    }
                    EventBus.getDefault().post(new MessageEvent("已预约出价",price));
                    // Written through CustomFragment.this because the callback parameter shadows
                    // model here.
                    CustomFragment.this.model.productInfoBeanFixInit.is_entrust="1";
                    CustomFragment.this.model.productInfoBeanFixInit.entrust_price=price;
                }
                @Override
                public void onFail(String msg) {
                    if(msg.equals("-2003")){
                        wtfDialogs.showEarnestMoneyDialog(auctionId,roomId,auctionType,model.productInfoBeanFixInit.auction_bond);
                    }else{
                        ToastUtils.showMiddleToast(getActivity(),msg,2000);
                    }
                }
                @Override
                public void onError(String msg) {
                    ToastUtils.showMiddleToast(getActivity(),msg,2000);
                }
            }, auctionId, lotId, price,isHideName,auctionType);
        }

    }

    @Override
    public void onBidNowClick(String isHideName, String price) {
        // Places a live bid on lotId. On success the popup closes, and the anonymity choice is
        // saved under "isHideName". A "-2003" failure opens the earnest-money dialog.
        model.chatroomBidPrice(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                if(popWindow!=null){
                    popWindow.dismiss();
                }
                SharePreferenceUtil.setValue("isHideName",isHideName);
            }
            @Override
            public void onFail(String reason) {
                if(reason.equals("-2003")){
                    wtfDialogs.showEarnestMoneyDialog(auctionId,roomId,auctionType,model.productInfoBeanFixInit.auction_bond);
                }else{
                    ToastUtils.showMiddleToast(getActivity(),reason,2000);
                }
            }
        }, auctionId, lotId, price,isHideName,auctionType);
    }

    public void showMeetPricePop() {
        showPop("meet");
    }
    public void showBidPricePop() {
        showPop("bid");
    }
    /**
     * meetBean picks the data source. Null means the loaded current lot supplies the commission
     * and detail data, and non-null means the lot chosen from the list does.
     */
    public void showPop(String type){
        popWindow = new BidPricePopWindow(getActivity(), R.layout.bid_price_pop, R.id.rel_back_pop,type,this);
        if(meetBean==null){
            popWindow.setCommissionRateData(model.productInfoBeanFixInit.getCommission_rate());
            popWindow.setCommissionRateDataValue(model.productInfoBeanFixInit.commission_rate);
            popWindow.setDetailData(model.productInfoBeanFixInit);
        }else{
            popWindow.setCommissionRateData(meetBean.getCommission_rate());
            popWindow.setCommissionRateDataValue(meetBean.commission_rate);
            popWindow.setDetailData(meetBean);
        }

        popWindow.showFromBottom(popWindow, space);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Paired with the registration and binding in onCreateView. After unbind, the bound view
        // fields are null.
        unbinder.unbind();
    }


    private void lotPagerListener() {
       // The null checks let this run even when the views are unbound.
       if(lotVp!=null)
        lotVp.clearOnPageChangeListeners();
       if(lotVp!=null)
        lotVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs for user swipes, arrow taps and code-driven setCurrentItem calls alike.
                currentPagePos =position;
                showPreNext();
                lotId=model.list.get(position).lot_id;
                // Skipped before the first load finishes. After that, each selected page reloads
                // its lot info and bidders.
                if(!isFirst){
                    lotInfoInit(false,"");
                    getMemberList();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Only type "1" shows arrows. Example with 3 lots: page 0 shows a disabled previous arrow and
     * an active next arrow, and page 2 shows an active previous arrow and a disabled next arrow. A
     * click listener is attached only while an arrow is enabled, and any exception here is caught.
     */
    private void showPreNext() {
        try {
            if(auctionType.equals("1")){//多拍可以左右滑动，要显示左右手势
                //左右滑动
                if(currentPagePos ==0){
                    pre.setImageResource(R.drawable.forbidden_pre);

                }else{
                    pre.setImageResource(R.drawable.canclick_pre);
                    pre.setOnClickListener(v-> lotVp.setCurrentItem(currentPagePos -1,true));
                }
                if(model.list.size()==1){
                    next.setImageResource(R.drawable.forbidden_next);
                }else{
                    if(currentPagePos ==model.list.size()-1){
                        next.setImageResource(R.drawable.forbidden_next);
                    }else{
                        next.setImageResource(R.drawable.canclick_next);
                        next.setOnClickListener(v-> lotVp.setCurrentItem(currentPagePos +1,true));
                    }
                }
            }else{
                pre.setVisibility(View.INVISIBLE);
                next.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
        }

    }

    /**
     * Fetches the lot list again, then shows it in a popup anchored to the activity's
     * textMessageLayout view and handles the picks made there.
     */
    private void showLotListPop() {
        model.getLotList(auctionId, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                ChatRoomLotListPopWindow popWindow = new ChatRoomLotListPopWindow(getActivity(),
                        R.layout.chatroom_lotlist_activity, R.id.rel_back_pop, model.productInfoBeanFixInit.lot_id);
                popWindow.setOnDismissListener(() -> {

                });
                popWindow.setData(model);
                popWindow.initDots(model.list);
                if (!popWindow.isShowing()) {
                    popWindow.showFromBottom(popWindow, getActivity().findViewById(R.id.textMessageLayout));
                }

                model.adapterFix.setClickEvent(new LotListClickEvent() {
                    @Override
                    public void onChangeLotClick(ProductInfoBeanFix lot_id,String type) {
                        popWindow.dismiss();
                        // Type "1" moves the pager. Picking the lot already in view opens the
                        // requested popup directly, and picking another lot switches pages and
                        // reloads first.
                        if(auctionType.equals("1")){
                            if(lot_id.lot_id.equals(lotId)){
                                if(type.equals("meet")){
                                    showMeetPricePop();
                                }else{
                                    showBidPricePop();
                                }
                            }else{
                                lotId=lot_id.lot_id;
                                currentPagePos =findShouldUpdatePos(lotId);
                                lotVp.setCurrentItem(currentPagePos);
                                // Passing true opens the popup only after the new lot's data has
                                // loaded.
                                lotInfoInit(true,type);
                                getMemberList();
                            }
                        }else{
                            // Other types keep the pager where it is. Picking a different lot
                            // builds meetBean from its list entry, with anonymity taken from the
                            // current lot, so the popup and the reservation target it. Picking the
                            // current lot clears meetBean.
                            if(currentPagePos !=findShouldUpdatePos(lot_id.lot_id)){
                                meetBean=new ProductInfoBeanFixInit();
                                meetBean.lot_start_price=lot_id.lot_start_price;
                                meetBean.lot_image=lot_id.lot_image;
                                meetBean.lot_bid_range=lot_id.lot_bid_range;
                                meetBean.anonymity=model.productInfoBeanFixInit.anonymity;
                                meetBean.lot_id=lot_id.lot_id;
                                meetBean.lot_name=lot_id.lot_name;
                                meetBean.is_entrust=lot_id.is_entrust;
                                meetBean.entrust_price=lot_id.entrust_price;
                                meetBean.now_price=lot_id.now_price;
                                meetBean.lot_start_price=lot_id.lot_start_price;
                            }else{
                                meetBean=null;
                            }
                            if(type.equals("meet")){
                                showMeetPricePop();
                            }else{
                                showBidPricePop();
                            }
                        }
                    }

                    @Override
                    public void onShowDetail(Object product) {
                        wtfDialogs.showLotDetail(product);
                    }

                    @Override
                    public void onRemindClick(ProductInfoBeanFix product, RemindInterface remindInterface) {
                    }
                });

            }

            @Override
            public void onFail(String reason) {

            }
        });
    }

    /**
     * Applies a bid from the room. It updates the price on the bid lot's page and in the list, and
     * when that lot is in view it also updates the loaded lot's price, plays the KO animation and
     * adds the bidder. Every bid also resets the countdown.
     */
    public void onSomeoneBid(UpdatePriceBean updatePriceBean){
        EventBus.getDefault().post(new MessageEvent("有人出价",""));
        shouldUpdatePos = findShouldUpdatePos(updatePriceBean.lot_id);
        TextView item = (TextView) lotVp.findViewWithTag("tvRecord" + shouldUpdatePos);
        if(item!=null)
            item.setText(updatePriceBean.price);
        model.list.get(shouldUpdatePos).now_price=updatePriceBean.price;
        //更新当前的拍品成交价
        if (currentPagePos == shouldUpdatePos) {//如果是当前拍品
            model.productInfoBeanFixInit.now_price=updatePriceBean.price;
            // A first offer updates the price without the KO animation, since there is no earlier
            // bidder to show against.
            if (!updatePriceBean.is_first_offer.equals("1")) {//如果是首次出价不再执行ko动画，直接显示最新的出价
                koView.doAnimation(updatePriceBean.winner_info.nickname, updatePriceBean.loser_info.nickname);
            }
            updateHaveBidList(updatePriceBean);
        }
        //出价，时间复位
        if (bigCountdownTv.getVisibility() == View.VISIBLE) {
            auctionStatusHelper.stopBigCountDown();
        }
        auctionStatusHelper.countdown2end.setFlag(false);
        auctionStatusHelper.reSetTime(updatePriceBean, lotTime);
    }


    /**
     * Puts the new bidder at the front, scrolls to it and refreshes the row. The row is made
     * visible because it may have been hidden when nobody had bid.
     */
    private void updateHaveBidList(UpdatePriceBean updatePriceBean) {
        memberRv.setVisibility(View.VISIBLE);
        MemberHaveBid member = new MemberHaveBid();
        member.headpic = updatePriceBean.user_headpic;
        member.nickname = updatePriceBean.name;
        member.offer_price = updatePriceBean.price;
        member.user_id = updatePriceBean.winner_info.user_id;
        model.memberHaveBids.add(0, member);
        memberAdapter.notifyItemInserted(0);
        memberRv.scrollToPosition(0);
        memberAdapter.notifyDataSetChanged();

    }

    /**
     * Returns the list index of lot_id, or 0 when no lot matches. Example: with lots [A, B, C],
     * "C" gives 2, and an unknown id gives 0, which targets the first page.
     */
    public int findShouldUpdatePos(String lot_id) {
        for (int i = 0; i < model.list.size(); i++) {
            if (lot_id.equals(model.list.get(i).lot_id)) {
                return i;
            }
        }
        return 0;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen reloads everything, but never before the first load has
        // finished.
        if(!isFirst){
            initAll();
        }
        // An open sold dialog is closed and rebuilt from lastSoldBean after 500 ms. The Handler
        // made here posts to the main looper, because onResume runs on the main thread.
        if(wtf!=null&&wtf.isShowing()){
            wtf.dismiss();
            String isMe = isMe(lastSoldBean);
            new Handler(){
                @Override
                public void handleMessage(@NonNull Message msg) {
                    wtf=new SoldDialog(getActivity(), lastSoldBean,isMe);
                    wtf.show();
                }
            }.sendEmptyMessageDelayed(0,500);
        }
        // Umeng page tracking for "ChatRoom", ended in onPause.
        MobclickAgent.onPageStart("ChatRoom");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both countdowns are cancelled, so their ticks stop after the fragment is gone.
        if(auctionStatusHelper.countdown2end!=null){
            auctionStatusHelper.countdown2end.cancel();
        }
        if(auctionStatusHelper.countdown2start!=null){
            auctionStatusHelper.countdown2start.cancel();
        }
        if(receiver!=null) {
            // The receiver registered in onViewCreated is released only while an activity is still
            // attached.
            if (getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }
        }
    }



    /**
     * Buys the current lot at its fixed price. The success value is an order id String that opens
     * the order detail screen, and "-2003" opens the earnest-money dialog.
     */
    public void oneBidPrice() {
        model.oneBidPrice(new RequestCallBack() {
            @Override
            public void onSuccess(Object model) {
                com.torletix.sldc.order.activity.PersonOrderDetailActivity.startIntent(getContext(), (String)model);
            }
            @Override
            public void onFail(String msg) {
                if(msg.equals("-2003")){
                    wtfDialogs.showEarnestMoneyDialog(auctionId,roomId,auctionType,model.productInfoBeanFixInit.auction_bond);
                }else{
                    ToastUtils.showMiddleToast(getContext(),msg,2000);
                }
            }
            @Override
            public void onError(String msg) {
                ToastUtils.showMiddleToast(getContext(),msg,2000);
            }
        }, auctionId, lotId, model.productInfoBeanFixInit.fixed_price, "",
                "1","1");
    }



    /**
     * Used only for auction type "0", through the touch overlay. A single tap opens the lot's
     * images.
     */
    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        // 甩屏
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A lot without pic_path does nothing on tap.
            if(model.productInfoBeanFixInit.pic_path==null){
                return super.onSingleTapUp(e);
            }
            Intent intent = new Intent();
            intent.setClass(getActivity(), ImageViewActivity.class);

            List<String> imgList=new ArrayList<>();
            // An empty image list also opens nothing. Otherwise the images are copied and the
            // viewer starts at position 1.
            if(model.productInfoBeanFixInit.pic_path.size()!=0){
                for(int i=0;i<model.productInfoBeanFixInit.pic_path.size();i++){
                    imgList.add(model.productInfoBeanFixInit.pic_path.get(i));
                }
                intent.putStringArrayListExtra("images", (ArrayList<String>) imgList);
                intent.putExtra("position", 1);
                getActivity().startActivity(intent);
            }
            return super.onSingleTapUp(e);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChatRoom");
    }
}
