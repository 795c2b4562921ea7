/*
 * Shows a vertically scrolling ticker of message texts on the home screen, built on a two-view
 * ViewSwitcher. setAnimTime installs the view factory and the slide animations, and
 * setTextStillTime creates the Handler that drives the loop. Both must be called before
 * startAutoScroll. On each tick the handler advances currentId, writes the matching entry's text
 * into the hidden view, switches to it, and then reposts itself after the pause. A click on a view
 * reports the index of the entry most recently shown.
 */
package com.torletix.sldc.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.torletix.sldc.R;
import com.torletix.sldc.common.bean.HomeVerticalBean;

import java.util.ArrayList;

/**
 * 首页 垂直自动滚动
 */

public class HomeVerticalLayout extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    private Context mContext;

    //索引
    private int currentId = -1;
    //数据集合
    private ArrayList<HomeVerticalBean> textList;
    //消息处理
    private Handler handler ;

    /**
     * These are the message codes the Handler recognises: 0 schedules the next tick, and 1 cancels
     * pending ticks.
     */
    private static final int FLAG_START_AUTO_SCROLL = 0;
    private static final int FLAG_STOP_AUTO_SCROLL = 1;

    private OnItemClickListener itemClickListener;


    public HomeVerticalLayout(Context context) {
        // Delegating to the two-argument constructor ensures textList is created in this path too.
        this(context, null);
        mContext = context;
    }

    public HomeVerticalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        textList = new ArrayList<HomeVerticalBean>();
    }


    /**
     * 开起自动轮询
     */
    public void startAutoScroll() {

        // handler exists only after setTextStillTime, and the two views each tick fills only after
        // setAnimTime, so call both first; otherwise this throws NullPointerException.
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    /**
     * 停止自动轮询
     */
    public void stopAutoScroll() {

        // Like startAutoScroll, this requires setTextStillTime to have been called first, because
        // handler is null until then.
        handler.sendEmptyMessage(FLAG_STOP_AUTO_SCROLL);
    }

    /**
     * 设置View切换动画时间
     * @param time
     */
    public void setAnimTime(long time) {
        // setFactory calls makeView to add the switcher's two children. ViewSwitcher rejects a
        // third child, so this method must be called only once per instance.
        setFactory(this);
        // The duration also serves as the slide distance in pixels. With time = 500, the incoming
        // view starts 500px below and rises into place over 500ms, while the outgoing view moves
        // 500px up.
        Animation in = new TranslateAnimation(0, 0, time, 0);
        in.setDuration(time);
        in.setInterpolator(new AccelerateInterpolator());
        Animation out = new TranslateAnimation(0, 0, 0, -time);
        out.setDuration(time);
        out.setInterpolator(new AccelerateInterpolator());
        setInAnimation(in);
        setOutAnimation(out);

    }

    /**
     * 设置View停顿时间
     * @param time
     */
    public void setTextStillTime(final long time) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, normally the main thread.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case FLAG_START_AUTO_SCROLL:
                        // With an empty list, the tick still reschedules itself, so the loop keeps
                        // running and starts showing entries once setTextList supplies some.
                        if(textList.size()>0){
                            currentId++;
                            setViewData();
                        }
                        // Each START message posts exactly one successor, so calling
                        // startAutoScroll twice without stopping runs two chains and shows ticks
                        // twice as often.
                        handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, time);
                        break;

                    case FLAG_STOP_AUTO_SCROLL:

                        // This removes every pending tick, which ends all chains. A later start
                        // begins again from the current currentId.
                        handler.removeMessages(FLAG_START_AUTO_SCROLL);
                        break;
                }
            }
        };
    }

    /**
     * 设置轮询数据集合
     * @param textList
     */
    public void setTextList(ArrayList<HomeVerticalBean> textList) {
        // The entries are copied into the widget's own list, so changes the caller makes
        // afterwards to the list it passed in are not shown.
        this.textList.clear();
        this.textList.addAll(textList);
        // Resetting the index makes the next tick show entry 0 of the new list.
        currentId = -1;
    }

    /**
     * 按当前索引填充一条消息文字
     */
    private void setViewData() {
        // getNextView returns the hidden child, which is filled before showNext animates it in.
        View view = getNextView();
        ImageView iv_msg = (ImageView)view.findViewById(R.id.iv_msg);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        // Example: with 3 entries and currentId 4, the text of entry 1 is shown.
        tv_msg.setText(textList.get(currentId%textList.size()).getMsg());
        showNext();
    }

    @Override
    public View makeView() {
        // Inflated with no parent; the ViewSwitcher adds it as a child itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_auto_vertical, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both children share this logic, so a click reports currentId modulo the list
                // size, which is the entry most recently switched in.
                if(itemClickListener!=null && textList.size()>0 && currentId != -1){
                    itemClickListener.onItemClick(currentId%textList.size());
                }
            }
        });
        return view;
    }


    public interface OnItemClickListener{
        /**
         * 条目点击回调接口
         * @param position
         */
        public void onItemClick (final int position);
    }


    public void setOnItemClickListener (OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
