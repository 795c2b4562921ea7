/*
 * Payment reminder bar. show() fills a text line with one highlighted keyword, shows either a
 * label or the pay view, and starts a countdown whose end notifies the public observer; then it
 * reveals the bar. As a SmoothListView scroll listener, the bar slides itself, and an optional
 * card set through setCardView, out on scroll up and back on scroll down.
 * AnimatorUtil.translateShow drives both the reveal in show() and the return on scroll down.
 */
package com.torletix.sldc.paimai.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.iwgang.countdownview.CountdownView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.SmoothListView.SmoothListView;
import com.torletix.sldc.utils.AnimatorUtil;

import java.util.concurrent.atomic.AtomicLong;

public class PayTipView extends RelativeLayout implements SmoothListView.MyScrollListener {

    private TextView spanTv;
    private CountdownView timeStampTv;
    private CardView mCard;
    private TextView pay;
    private TextView labelNameTv;

    public interface CountEndObserver {
        void end();
    }

    /**
     * Notified once the countdown reaches zero; while null, the end passes with no effect.
     */
    public CountEndObserver observer;

    public PayTipView(Context context) {
        this(context, null);
    }

    public PayTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.pay_tip_layout, this);
        spanTv = (TextView) view.findViewById(R.id.span_tv);
        timeStampTv = (CountdownView) view.findViewById(R.id.time_stemp);
        pay = (TextView) view.findViewById(R.id.pay);
        labelNameTv = (TextView) view.findViewById(R.id.label_name);
    }

    /**
     * text must contain keyword (see span), and format must be a whole number of seconds written
     * as text; an empty or null labelName shows the pay view instead of the label.
     */
    public void show(String text, String keyword, String format, String labelName) {
        if(TextUtils.isEmpty(labelName)){
            labelNameTv.setVisibility(GONE);
            pay.setVisibility(VISIBLE);
        }else{
            labelNameTv.setVisibility(VISIBLE);
            labelNameTv.setText(labelName);
            pay.setVisibility(GONE);
        }
        span(text, keyword);

        // Converts seconds to milliseconds: "90" starts a 90000 ms countdown; a null or
        // non-numeric format throws NumberFormatException.
        timeStampTv.start(Long.parseLong(format) * 1000);

        timeStampTv.setOnCountdownEndListener(cv -> {
          if(observer!=null){
              observer.end();
          }
        });

        // The delay is read once, when posting: 0 ms if the bar is currently translated away, 1000
        // ms otherwise. The runnable then checks the translation again, sliding a translated bar
        // back in or simply making an untranslated one visible.
        AtomicLong al = new AtomicLong(getTranslationY() != 0 ? 0 : 1000);
        new Handler().postDelayed(() -> {
            if (getTranslationY() != 0) {
                al.set(0);
                AnimatorUtil.translateShow(this, null);
            } else {
                al.set(1000);
                setVisibility(View.VISIBLE);
            }
        }, al.get());
    }

    public void span(String content, String keyWord) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);
        // Only the first match is styled, e.g. content "pay 20 now" with keyword "20" gives start
        // 4, end 6; a missing keyword gives start -1, which setSpan rejects with an exception.
        int start = content.indexOf(keyWord);
        int end = start + keyWord.length();
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#D0021B"));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // The second argument, true, makes the size 18dp rather than 18px.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
        builder.setSpan(span, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(styleSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(sizeSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTv.setText(builder);
    }

    /**
     * Scroll-listener callback that slides the bar away, and the card too if one was set.
     */
    @Override
    public void scrollUp() {
        AnimatorUtil.translateHide(this, null);
        if (mCard != null) {
            AnimatorUtil.translateHide(mCard, null);
        }
    }

    /**
     * Reverses scrollUp, though the card comes back through translateShow2 rather than
     * translateShow.
     */
    @Override
    public void scrollDown() {
        AnimatorUtil.translateShow(this, null);
        if (mCard != null) {
            AnimatorUtil.translateShow2(mCard, null);
        }
    }

    /**
     * Optional: until a card is set, the scroll callbacks move only this bar.
     */
    public void setCardView(CardView card) {
        mCard = card;
    }
}
