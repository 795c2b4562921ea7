/*
 * A popup that slides in at the bottom with a title and a list of promise tags, one row per entry
 * showing its name and description. The constructor builds all of the content: a close button, a
 * touch handler that closes the sheet on a tap above its panel, a transparent background and the
 * list adapter. showFromBottom then shows it, dims the host window to 70% opacity and restores
 * full opacity when the popup is dismissed.
 */
package com.torletix.sldc.my.salershop.shopv2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.shops.bean.AuctionGoodsDetailBean;

import java.util.List;

public class SellerPromisePopWindow extends PopupWindow {
    private Context mContext;
    /**
     * Given straight to the adapter; each row shows show_name and tag_description after trimming.
     */
    private List<AuctionGoodsDetailBean.OwnTagList> mList;
    private View view;
    /**
     * Set only in showFromBottom by casting mContext, so that context must be an Activity.
     */
    private Activity activity;
    /**
     * Notified only for taps above the panel, not when the close button is used.
     */
    public OnDissmissListener onDissmissListener;
    private WindowManager.LayoutParams params;

    public SellerPromisePopWindow(Context context, List<AuctionGoodsDetailBean.OwnTagList> list, String title) {
        this.mContext = context;
        this.mList = list;
        view = LayoutInflater.from(context).inflate(R.layout.seller_promise_layout, null);
        ImageView iv_cacha = (ImageView) view.findViewById(R.id.close);
        TextView title_tv = view.findViewById(R.id.title);
        title_tv.setText(title);
        iv_cacha.setOnClickListener(v -> dismiss());
        //添加点击事件
        this.setOutsideTouchable(true);
        // Compares where the finger lifts with the top of the R.id.parent panel. With the panel
        // top at 400 and a lift at y 250 the popup closes; at y 500 nothing happens. Returning
        // true consumes every touch on the root view.
        view.setOnTouchListener((v, event) -> {
            int height = view.findViewById(R.id.parent).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) { //弹框外面点击
                if (y < height) {
                    dismiss();
                    if (onDissmissListener != null) {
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
        // Fully transparent, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(dw);
        //设置窗口切换动画
        this.setAnimationStyle(R.style.chatroom_lotlist_pop_anim);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(new CommonAdapter<AuctionGoodsDetailBean.OwnTagList>(context, R.layout.promise_item, mList) {

            @Override
            public void convert(ViewHolder holder, AuctionGoodsDetailBean.OwnTagList bean, int position) {
                holder.setText(R.id.title, bean.show_name.trim());
                holder.setText(R.id.desc, bean.tag_description.trim());
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * pop is the window that is shown, while the dimming uses this instance's context. The dismiss
     * listener set here replaces any listener set earlier through setOnDismissListener.
     */
    public void showFromBottom(final SellerPromisePopWindow pop, View v) {
        pop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        activity = (Activity) mContext;
        params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;    //设置透明度
        activity.getWindow().setAttributes(params);
        pop.setOnDismissListener(() -> {
            params = activity.getWindow().getAttributes();
            params.alpha = 1.0f;    //设置透明度
            activity.getWindow().setAttributes(params);
        });
    }

    public void setOnDissmissListener(OnDissmissListener onDissmissListener) {
        this.onDissmissListener = onDissmissListener;
    }

    public interface OnDissmissListener {
        void onDissmiss();
    }


}
