/*
 * Bottom popup for placing an advance commission bid on an auction lot. It shows the lot details,
 * lets the user step the bid up or down, previews the total with the buyer's commission, and
 * submits the bid through EntrustPriceModel. The popup listens on EventBus from construction until
 * dismiss, so a later 缴纳成功 message resubmits the current bid. setDetailData must run after
 * construction and before any interaction, because it fills the views and attaches the button
 * handlers. Results return through the OnEntrustPriceListener methods, which dismiss on success
 * and forward each outcome to the OnDissmissListener.
 */
package com.torletix.sldc.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.paimai.synsale.lot.bean.SynSaleLotDetailBean;
import com.torletix.sldc.paimai.synsale.lot.model.EntrustPriceModel;
import com.torletix.sldc.paimai.synsale.lot.model.EntrustPriceModelImpl;
import com.torletix.sldc.paimai.synsale.lot.model.OnEntrustPriceListener;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.PriceCalculationUtil;
import com.torletix.sldc.utils.PriceConvertUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EntrustPricePopWindow extends PopupWindow implements OnEntrustPriceListener {

    private Context mContext;
    private int resId;
    private int topResId;
    private View view;
    private WindowManager.LayoutParams params;
    private Activity activity;
    public EntrustPricePopWindow.OnDissmissListener onDissmissListener;
    private SynSaleLotDetailBean mSynSaleLotDetailBean;
    private EntrustPriceModel entrustPriceModel;
    private TextView tv_pop_now_price;

    public EntrustPricePopWindow(final Context mContext,int layoutResId,final int topResId) {
        // Registering here pairs with the unregister in dismiss; onEventMainThread needs this
        // registration to receive Msg events.
        EventBus.getDefault().register(this);
        entrustPriceModel=new EntrustPriceModelImpl();
        this.mContext = mContext;
        this.resId = layoutResId;
        this.topResId = topResId;
        view = LayoutInflater.from(mContext).inflate(layoutResId, null);
        this.setOutsideTouchable(true);
        // Touch handler on the whole content view. Lifting a finger above the top of the topResId
        // child counts as a tap on the empty area and closes the popup. It returns true for every
        // event, so the content view consumes every touch it receives.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = view.findViewById(topResId).getTop();
                int y= (int) event.getY();
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        if(y<top){
                            EventBus.getDefault().unregister(this);
                            dismiss();
                            // Of the dismiss paths here, only this one calls onDissmiss.
                            if(onDissmissListener!=null){
                                onDissmissListener.onDissmiss();
                            }
                        }
                        break;
                }
                return true;
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // 点击空白处时，隐藏掉pop窗口
        this.setBackgroundDrawable(new ColorDrawable(Color.argb(0x00,00,00,00)));
        //设置进入和退出动画效果
        this.setAnimationStyle(R.style.chatroom_lotlist_pop_anim);

    }

    @Override
    public void dismiss() {
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    /**
     * Shows the given popup at the bottom centre of the window holding mtoast and dims the host
     * activity to 70% opacity. mContext must be an Activity, or the cast fails. The dismiss
     * listener set here restores full opacity and replaces any other PopupWindow dismiss listener.
     */
    public void showFromBottom(EntrustPricePopWindow popupWindow, View mtoast) {
        popupWindow.showAtLocation(mtoast, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        activity = (Activity) mContext;
        params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
    }

    //设置关闭事件接口方法
    public void setOnDissmissListener(EntrustPricePopWindow.OnDissmissListener listener) {
        this.onDissmissListener = listener;
    }
    public interface OnDissmissListener{
        void onDissmiss();
        void onCommitDissmiss();
        void onCommitFail();
    }
    public void setDetailData(SynSaleLotDetailBean mSynSaleLotDetailBean) {
        this.mSynSaleLotDetailBean=mSynSaleLotDetailBean;
        // A blank prefix or suffix becomes an empty string, so the price labels never print null.
        if (TextUtils.isEmpty(mSynSaleLotDetailBean.prefix)) {
            mSynSaleLotDetailBean.prefix = "";
        }
        if (TextUtils.isEmpty(mSynSaleLotDetailBean.suffix)) {
            mSynSaleLotDetailBean.suffix = "";
        }
        ((TextView)view.findViewById(R.id.tv_pop_lot_name)).setText(mSynSaleLotDetailBean.getLot_name());//标题
        ((TextView)view.findViewById(R.id.tv_pop_lot_price)).setText("起拍价："+mSynSaleLotDetailBean.prefix+mSynSaleLotDetailBean.format_lot_start_price+mSynSaleLotDetailBean.suffix);//价格
        CommonUtils.display4(((ImageView)view.findViewById(R.id.iv_pop_lot_image)), mSynSaleLotDetailBean.getLot_image(), 2);
        ((TextView)view.findViewById(R.id.tv_pop_commission_rate)).setText("买家佣金："+mSynSaleLotDetailBean.getCommission_rate()+"%");//佣金
        ((LinearLayout)view.findViewById(R.id.ll_service_agreement)).setOnClickListener(v -> LoadingBannerWebActivity.startLodingIntent(mContext, Config.SERVICE_AGREEMENT, null));
        tv_pop_now_price =view.findViewById(R.id.tv_pop_now_price);
        // The initial bid is the existing entrust price when is_entrust is 1; otherwise it is the
        // start price, or 1000 when the start price is 0. For example, start 0 with is_entrust 0
        // gives 1000, while start 5000 with is_entrust 1 and entrust price 8000 gives 8000.
        if ("0".equals(mSynSaleLotDetailBean.getLot_start_price())) {
            tv_pop_now_price.setText("1000");
        }
        if ("1".equals(mSynSaleLotDetailBean.getIs_entrust())) {
            tv_pop_now_price.setText(mSynSaleLotDetailBean.getEntrust_price());
        } else if (!"0".equals(mSynSaleLotDetailBean.getLot_start_price())) {
            tv_pop_now_price.setText(mSynSaleLotDetailBean.getLot_start_price());
        }
        TextView tv_pop_total_price =  view.findViewById(R.id.tv_pop_total_price);//总价
        setTotalPrice(mSynSaleLotDetailBean,tv_pop_now_price,tv_pop_total_price);
        ImageButton ib__pop_addprice =  view.findViewById(R.id.ib__pop_addprice);//增加
        ib__pop_addprice.setOnClickListener(v ->{
            // The label text is the running bid, so it must hold a whole number for
            // Long.parseLong; each step replaces the text and refreshes the total.
            long nextPrice = PriceCalculationUtil.getNextPrice(Long.parseLong(tv_pop_now_price.getText().toString()));
            tv_pop_now_price.setText(nextPrice+"");
            setTotalPrice(mSynSaleLotDetailBean,tv_pop_now_price,tv_pop_total_price);
        });
        ImageButton ib__pop_decreaseprice = view.findViewById(R.id.ib_pop_decreaseprice);//减少
        ib__pop_decreaseprice.setOnClickListener(v ->{
            // The start price is passed along with the current bid when stepping down.
            long start = PriceCalculationUtil.getNextDecPrice(
                    Long.parseLong(tv_pop_now_price.getText().toString()),
                    mSynSaleLotDetailBean.getLot_start_price());
            tv_pop_now_price.setText(start+"");
            setTotalPrice(mSynSaleLotDetailBean,tv_pop_now_price,tv_pop_total_price);
        });
        TextView tv_entrust = view.findViewById(R.id.tv_entrust);//预约委托
        tv_entrust.setOnClickListener(v -> requestNetEntrustPrice(tv_pop_now_price, mSynSaleLotDetailBean));
    }
    private void setTotalPrice(SynSaleLotDetailBean mSynSaleLotDetailBean, TextView tv_pop_now_price, TextView tv_pop_total_price) {
        if (TextUtils.isEmpty(mSynSaleLotDetailBean.prefix)) {
            mSynSaleLotDetailBean.prefix = "";
        }
        if (TextUtils.isEmpty(mSynSaleLotDetailBean.suffix)) {
            mSynSaleLotDetailBean.suffix = "";
        }
        // Here the bid must fit in an int, or Integer.parseInt throws NumberFormatException.
        int pricetext=Integer.parseInt(tv_pop_now_price.getText().toString());
        if(!TextUtils.isEmpty(mSynSaleLotDetailBean.getCommission_rate())){
            double commission =Double.parseDouble(mSynSaleLotDetailBean.getCommission_rate());
            // The total is the bid plus the commission percent: a bid of 1000 at rate 10 gives
            // 1000 + 1000*10/100 = 1100.0. PriceConvertUtil formats that before the prefix and
            // suffix are added. Without a rate, the bare bid is shown.
            double lastPrice=pricetext+(pricetext*commission/100);
            tv_pop_total_price.setText(mSynSaleLotDetailBean.prefix + PriceConvertUtil.formatDouble(lastPrice) + mSynSaleLotDetailBean.suffix);
        }else {
            tv_pop_total_price.setText(mSynSaleLotDetailBean.prefix + pricetext + mSynSaleLotDetailBean.suffix);
        }
    }

    // 请求网络获取预约委托价
    private void requestNetEntrustPrice(TextView tv_pop_now_price, SynSaleLotDetailBean mSynSaleLotDetailBean) {
        // An empty label sends nothing; otherwise the auction id, lot id and bid text go to the
        // model, with this popup as the callback.
        String price = tv_pop_now_price.getText().toString();
        if (!TextUtils.isEmpty(price)){
            entrustPriceModel.setEntrustPriceFromNet(mContext,mSynSaleLotDetailBean.getAuction_id(),mSynSaleLotDetailBean.getLot_id(),price,this);
        }
    }

    @Override
    public void onSuccessEntrustPrice() {
        // The lot id travels with the 已预约成功 message so subscribers can tell which lot was booked;
        // the popup then closes and onCommitDissmiss fires.
        EventBus.getDefault().post(new Msg("已预约成功",mSynSaleLotDetailBean.getLot_id()));
        EventBus.getDefault().unregister(this);
        dismiss();
        if(onDissmissListener!=null){
            onDissmissListener.onCommitDissmiss();
        }
    }

    @Override
    public void onFailEntrustPrice() {
        // Failure leaves the popup open so the user can retry, and only notifies onCommitFail.
        if(onDissmissListener!=null){
            onDissmissListener.onCommitFail();
        }
    }

    @Override
    public void onCloseEntrustPrice() {
        dismiss();
    }

    @Subscribe
    public void onEventMainThread(Msg msg) {
        // When a 缴纳成功 message arrives, the bid currently on the label is submitted again, using
        // the view and lot stored by setDetailData.
        if(msg.getMsg().equals("缴纳成功")){
            requestNetEntrustPrice(tv_pop_now_price, mSynSaleLotDetailBean);
        }
    }

}
