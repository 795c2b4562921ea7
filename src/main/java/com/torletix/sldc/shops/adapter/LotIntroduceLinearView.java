/*
 * Builds a vertical detail list from a list of typed entries, inflating one row layout per entry.
 * Type "1" shows an attribute name and value, "2" a text block and "3" a picture loaded by URL.
 * Rows are appended with addViewInLayout, which skips a layout pass, so addView requests layout
 * and a redraw once at the end. Long-pressing a text row sends a synthetic tap to it and copies
 * its text to the clipboard.
 */
package com.torletix.sldc.shops.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.shops.bean.AuctionGoodsDetailBean;
import com.torletix.sldc.utils.Logger;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 按类型添加三种自定义view的LinearLayout
 */
public class LotIntroduceLinearView extends LinearLayout {

    private Context ctx;

    public LotIntroduceLinearView(Context context) {
        this(context, null);
    }

    public LotIntroduceLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept so the row inflaters, which run later, can reach the inflater and the clipboard
        // service.
        ctx = context;
    }

    public LotIntroduceLinearView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    /**
     * 添加自定义的三个view
     */

    public  void addView(List<AuctionGoodsDetailBean.LotBodyDetail> bodyDetails){

        // Clears earlier rows so a repeated call replaces the list instead of appending to it.
        if (getChildCount()!= 0){
            removeAllViews();
        }

        for (int i = 0 ; i < bodyDetails.size();i++){

            // Switching on a Java String throws NullPointerException when type is null, and any
            // type other than "1", "2" or "3" adds no row.
            switch (bodyDetails.get(i).type){
                case "1":
                    handleOneView(bodyDetails,i);
                    break;
                case "2":
                    handleTwoView(bodyDetails,i);
                    break;
                case "3":
                    handleThreeView(bodyDetails,i);
                    break;
            }

        }

        // addViewInLayout does not request layout by itself, so one pass after the loop makes all
        // new rows measure and draw.
        requestLayout();
        invalidate();

    }

    /**
     * 处理第一个view
     * type=1
     */

    private void handleOneView(List<AuctionGoodsDetailBean.LotBodyDetail> bodyDetails, int i) {
        View mOneView = View.inflate(ctx, R.layout.detail_one_view,null);
        LinearLayout ll_layout = (LinearLayout)mOneView.findViewById(R.id.parent);
        TextView text1 = (TextView)mOneView.findViewById(R.id.text1);
        TextView text2 = (TextView)mOneView.findViewById(R.id.text2);
        text1.setText(bodyDetails.get(i).attr_name);
        text2.setText(bodyDetails.get(i).attr_values);
        // The lambda keeps the list and index and reads the entry at press time, so the copied
        // text matches the list's contents then.
        ll_layout.setOnLongClickListener(view -> {
            //长按复制属性
            obtainTouchEvent(ll_layout);
            // Name and value are joined with no separator, so "Weight" and "5kg" copy as
            // "Weight5kg".
            createBuilder(bodyDetails.get(i).attr_name+bodyDetails.get(i).attr_values);
            // Returning false leaves the long press unconsumed.
            return false;
        });
        mAddViewInlayout(mOneView);
    }


    /**
     * 处理第二个view
     * type=2
     */
    private void handleTwoView(List<AuctionGoodsDetailBean.LotBodyDetail> bodyDetails, int i) {
        View mOneView = View.inflate(ctx, R.layout.detail_three_view,null);
        TextView text2 = (TextView)mOneView.findViewById(R.id.text2);
        text2.setText(bodyDetails.get(i).text);
        text2.setOnLongClickListener(view -> {
            obtainTouchEvent(text2);
            createBuilder(bodyDetails.get(i).text);
            return false;
        });
        mAddViewInlayout(mOneView);
    }

    /**
     * 复制文本到剪贴板
     * @param string
     */

    private void createBuilder(String string) {
        ClipboardManager clipboard = (ClipboardManager)ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first argument is the clip's label and is not part of the copied text.
        ClipData clip = ClipData.newPlainText("示例应用", string);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * 处理第三个view
     * type=3
     */

    private void handleThreeView(List<AuctionGoodsDetailBean.LotBodyDetail> bodyDetails, int i) {

        View mOneView = View.inflate(ctx, R.layout.item_forum_pics2 ,null);
        ImageView iv_pic = (ImageView)mOneView.findViewById(R.id.iv_pic);
        String url = bodyDetails.get(i).pic_path;
        // The same drawable is shown while loading and when loading fails.
        x.image().bind(iv_pic,url, new ImageOptions.Builder().setLoadingDrawableId(R.drawable.paichangliebiao_bannerloading).setFailureDrawableId(R.drawable
                .paichangliebiao_bannerloading).build() );
        mAddViewInlayout(mOneView);
    }

    /**
     * 在最后添加view
     *
     * @param v
     */

    public void mAddViewInlayout(View v) {
        // Using the current child count as the index appends the row after every existing child.
        int index = getChildCount();
        Logger.i("info","=======mAddViewInlayout=index="+index);
        mAddViewInlayout(v, index);
    }

    public void mAddViewInlayout(View v, int index) {
        addViewInLayout(v, index, getLayoutParams());
    }

    @Override
    protected boolean addViewInLayout(View v, int index, ViewGroup.LayoutParams params) {
        return super.addViewInLayout(v, index, params);
    }

    /**
     * 模拟一次点击事件
     *
     * @param view
     */

    public void obtainTouchEvent(View view) {
        // 通过MotionEvent依次模拟按下和抬起的事件序列
        long downTime = SystemClock.uptimeMillis();
        // Both events sit at (0,0) and share one down time, so the pair reads as a single tap.
        final MotionEvent downEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 0, 0, 0);
        final MotionEvent upEvent = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0);

        // The events go straight to the view's onTouchEvent, not through dispatch, so parent views
        // never see them.
        view.onTouchEvent(downEvent);
        view.onTouchEvent(upEvent);
        // Each obtained event is returned to the MotionEvent pool once both have been delivered.
        downEvent.recycle();
        upEvent.recycle();
    }

}
