/*
 * Shows a bottom popup over an Activity in one of two modes chosen by the layout id: a scrolling
 * lot list with a column of numbered dots, or a lot detail view with a WebView and a picture list.
 * In list mode, setData must run before initDots or any scroll, because it creates the layout
 * manager and stores the ChatRoomModel that the dot and scroll code read. When a scroll comes to
 * rest, the scroll distance is turned into an item index, and the list and the dots both snap to
 * it. Any tap released above the view named by topResId dismisses the popup.
 */
package com.torletix.sldc.paimai.chatroomfinal.lotlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletix.sldc.R;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.paimai.chatroomfinal.ChatRoomModel;
import com.torletix.sldc.paimai.chatroomfinal.data.ProductInfoBeanFix;
import com.torletix.sldc.shops.adapter.LotPicsAdapter;
import com.torletix.sldc.shops.bean.LotBodyPics;
import com.torletix.sldc.views.MyListView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomLotListPopWindow extends PopupWindow {
    private int resId;
    private View view;
    private Context mContext;
    private int topResId;
    private XRecyclerView lotlistRecyclerview;
    private ChatRoomModel chatRoomModel;
    private String lot_id;
    private LinearLayoutManager linearLayoutManager;
    public OnDissmissListener onDissmissListener;
    /**
     * Index in chatRoomModel.list of the item whose lot_id matches; it stays 0 until
     * searchFromList finds a match.
     */
    private int pos;
    private LinearLayout linDots;
    /**
     * Dot views in list order, so index i here is item i in chatRoomModel.list.
     */
    private List<TextView> list_tv = new ArrayList<>();
    private WebView detailTv;
    /**
     * Attributes of the host Activity's window, used to dim it while the popup is shown.
     */
    private WindowManager.LayoutParams params;
    private Activity activity;
    private MyListView lot_pic_list_view;

    public ChatRoomLotListPopWindow(Context mContext, int resId, int topResId, String lot_id) {
        this.mContext = mContext;
        this.resId = resId;
        this.topResId = topResId;
        this.lot_id = lot_id;
        view = LayoutInflater.from(mContext).inflate(resId, null);
        // Only the lot list layout has the recycler view and dot container; in the other layout
        // those fields stay null, so setData and initDots must only be used in list mode, and
        // setDetailData only in detail mode.
        if (resId == R.layout.chatroom_lotlist_activity) {
            lotlistRecyclerview = view.findViewById(R.id.lotlist_recyclerview);
            linDots = view.findViewById(R.id.lin_dots);

            lotlistRecyclerview.addFootView(View.inflate(mContext,R.layout.lotlist_footer,null));
            lotlistRecyclerview.setPullRefreshEnabled(false);
            lotlistRecyclerview.setLoadingMoreEnabled(false);
            lotlistRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState==RecyclerView.SCROLL_STATE_IDLE){
                        // Despite its name this holds an estimated scroll distance in pixels, not
                        // a position.
                        int firstVisibleItemPostion = getScollYDistance();
                        Log.d("distance",firstVisibleItemPostion+"========");
                        // Subtracts a fixed 965 px, then counts one item per dip2px(315) and one
                        // more if the remainder reaches dip2px(170). At 3 px per dp (945 and 510),
                        // a distance of 3000 gives 2035 → 2 + 145/510 = 2, so the list scrolls to
                        // 3 and dot 2 is selected. A distance of 500 gives −465, which truncates
                        // to 0.
                        int realLength = firstVisibleItemPostion-965;
                        int appearedCount = (realLength)/ ScreenUtil.dip2px(315)+(realLength) % ScreenUtil.dip2px(315) / ScreenUtil.dip2px(170);
                        Log.d("distance",appearedCount+"");
                        //设置被选中点
                        linearLayoutManager.scrollToPositionWithOffset(appearedCount+1,0);
                        changeSelectPositionState(appearedCount);
                    }

                }
            });
        } else {
            detailTv = view.findViewById(R.id.detail);
            lot_pic_list_view = view.findViewById(R.id.lot_pic_list_view);
            initWebView();
        }
        setOutsideTouchable(true);
        // The listener returns true for every event on the root view, so it consumes touches that
        // land on it directly; dismissal happens only on ACTION_UP.
        view.setOnTouchListener((view, motionEvent) -> {
            //点击popItem以外的区域消失
            int top = this.view.findViewById(topResId).getTop();
            int y = (int) motionEvent.getY();
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (y < top) {
                    ChatRoomLotListPopWindow.this.dismiss();
                    // onDissmissListener is called only from this tap path and not when the popup
                    // is closed any other way.
                    if (this.onDissmissListener != null) {
                        onDissmissListener.onDissmiss();
                    }

                }
            }
            return true;
        });
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        setAnimationStyle(R.style.chatroom_lotlist_pop_anim);
    }

    private void initWebView() {
        detailTv.getSettings().setJavaScriptEnabled(true);
        // Scripts may open windows and multiple windows are allowed; mixed http/https content uses
        // compatibility mode from API 21 on.
        detailTv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //设置js可以直接打开窗口，如window.open()，默认为false
        detailTv.getSettings().setSupportMultipleWindows(true);  //是否可以多窗口
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            detailTv.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        detailTv.setWebChromeClient(new WebChromeClient());
    }

    /**
     * mContext must be an Activity, or the cast below throws. The dismiss listener set here
     * restores full window alpha and replaces any listener set earlier through
     * setOnDismissListener.
     */
    public void showFromBottom(ChatRoomLotListPopWindow lotlistPopWindow, View view) {
        lotlistPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        activity = (Activity) mContext;
        params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);

        lotlistPopWindow.setOnDismissListener(() -> {
            params = activity.getWindow().getAttributes();
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
        });
    }

    public void setData(ChatRoomModel chatRoomModel) {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lotlistRecyclerview.setLayoutManager(linearLayoutManager);
        // Adds a blank footer 160dp high after the one the constructor added.
        TextView textView = new TextView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(160));
        textView.setLayoutParams(params);
        lotlistRecyclerview.addFootView(textView);
        lotlistRecyclerview.setAdapter(chatRoomModel.adapterFix);

        ChatRoomLotListPopWindow.this.chatRoomModel = chatRoomModel;

        chatRoomModel.adapterFix.setData(chatRoomModel.list);
    }
    /**
     * Adds one 13dp dot per item, labelled from 1, then selects and scrolls to the lot given to
     * the constructor. If no lot matches, no selection happens.
     */
    public void initDots(List<ProductInfoBeanFix> list){
        for (int i = 0; i < list.size(); i++) {
            TextView tv = new TextView(mContext);
            tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dot_selector));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(13), ScreenUtil.dip2px(13));
            lp.topMargin = 3;
            lp.bottomMargin = 3;
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(8);
            tv.setText(String.valueOf(i+1));
            tv.setTextColor(Color.parseColor("#e6e6e6"));
            linDots.addView(tv);
            list_tv.add(tv);
        }
        searchFromList(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                //默认选选中当前lot的位置
                changeSelectPositionState(pos);
                // Scrolls to pos+1 so the item lands at the top, matching the offset in the scroll
                // listener.
                linearLayoutManager.scrollToPositionWithOffset(pos+1,0);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
    public void setOnDissmissListener(OnDissmissListener onDissmissListener) {
        this.onDissmissListener = onDissmissListener;
    }

    /**
     * A String is loaded as a URL into the WebView. Any other value is cast to a List of
     * LotBodyPics whose paths fill the picture list. A null or empty list leaves the picture list
     * unchanged.
     */
    public void setDetailData(Object html_url){
        if (html_url instanceof String){
            detailTv.setVisibility(View.VISIBLE);
            detailTv.loadUrl((String )html_url);
        }else {
            ArrayList<String> urls = new ArrayList<String>();
            List<LotBodyPics> lotBodyPics = (List<LotBodyPics>) html_url;
            if (lotBodyPics!=null&&lotBodyPics.size()!=0){
                for (LotBodyPics lotBodyPic : lotBodyPics) {
                    urls.add(lotBodyPic.getPic_path());
                }
                lot_pic_list_view.setAdapter(new LotPicsAdapter((Activity) mContext,urls));
            }
        }

    }

    public interface OnDissmissListener {
        public void onDissmiss();
    }

    /**
     * Assumes every item has the height of the first visible one: position × height − top. For
     * example, position 3, height 500 and top −120 give 1620. A child must be laid out at that
     * position.
     */
    public int getScollYDistance() {
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
    //改变选中小点的状态
    public void changeSelectPositionState(int position){
        for (int i = 0; i < list_tv.size(); i++) {
            if (i != position){
                list_tv.get(i).setSelected(false);
            }else {
                list_tv.get(i).setSelected(true);
            }
        }

    }
    /**
     * Scans the whole list, so with duplicate lot_ids the callback runs once per match and pos
     * ends at the last one. With no match the callback is never called and pos keeps its old
     * value.
     */
    public void searchFromList(SuccessCallBack successCallBack){
        for (int j = 0; j < chatRoomModel.list.size(); j++) {
            if (lot_id.equals(chatRoomModel.list.get(j).lot_id)){
                //在当前list的第几项
                pos = j;
                if (successCallBack!=null)
                successCallBack.onSuccess();
            }
        }
    }

}
