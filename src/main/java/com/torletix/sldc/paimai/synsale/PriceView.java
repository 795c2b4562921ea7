/*
 * Compound view that shows a lot's price line: a state label, optional prefix and suffix text, and
 * the price. The constructor inflates price_custom_layout into this view, and initWidget then
 * applies four text sizes read from XML attributes. show and show2 fill the same four views from
 * two bean types, one with an int status and one with a String status. addSpan is a separate
 * static helper that colors and emphasises a marked part of any TextView.
 */
package com.torletix.sldc.paimai.synsale;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.synsale.chatroom.SynSaleModel;
import com.torletix.sldc.paimai.synsale.lot.bean.SynSaleLotDetailBean;

public class PriceView extends RelativeLayout {
    private TextView lotState;
    private TextView labelPrefix;
    private TextView lotPrice;
    private TextView labelSuffix;
    private float lotStateTextSize;
    private float lotPriceTextSize;
    private float labelPrefixTextSize;
    private float labelSuffixTextSize;

    /**
     * Instances built in code have no attributes, so every text size falls back to its default.
     */
    public PriceView(Context context) {
        this(context, null);
    }

    public PriceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Inflating with this view as root attaches the children, so the lookups in initWidget
        // find them.
        LayoutInflater.from(context).inflate(R.layout.price_custom_layout,this);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PriceView);

        initWidget(typedArray);
    }

    /**
     * Must run after inflation. It recycles the TypedArray at the end, so every attribute is read
     * before that.
     */
    private void initWidget(TypedArray typedArray) {
        lotState = findViewById(R.id.lot_state);
        labelPrefix = findViewById(R.id.label_prefix);
        lotPrice = findViewById(R.id.lot_price);
        labelSuffix = findViewById(R.id.label_suffix);

        // The defaults apply when an attribute is unset.
        lotStateTextSize = typedArray.getDimension(R.styleable.PriceView_lot_state_text_size, spToPx(13));
        lotPriceTextSize = typedArray.getDimension(R.styleable.PriceView_lot_price_text_size, spToPx(22));
        labelPrefixTextSize = typedArray.getDimension(R.styleable.PriceView_label_prefix_text_size, spToPx(13));
        labelSuffixTextSize = typedArray.getDimension(R.styleable.PriceView_label_suffix_text_size, spToPx(13));

        // getDimension already returns pixels, so sizes are set with COMPLEX_UNIT_PX to avoid
        // scaling twice. For example, the 13sp default at scaledDensity 3 is 39px.
        lotState.setTextSize(TypedValue.COMPLEX_UNIT_PX, lotStateTextSize);
        Log.d("lotStateTextSize",""+lotStateTextSize);
        lotPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, lotPriceTextSize);
        labelPrefix.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelPrefixTextSize);
        labelSuffix.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSuffixTextSize);
        typedArray.recycle();
    }

    /**
     * Uses the current display metrics, so the result includes the user's font scale.
     */
    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Casts the argument to SynSaleLotDetailBean, so any other type throws ClassCastException.
     */
    public void show(Object bean) {
        SynSaleLotDetailBean detailBean = (SynSaleLotDetailBean) bean;
        // Prefix and suffix show only when is_join_fix is "1" and their text is non-empty;
        // otherwise both are hidden.
        if ("1".equals(detailBean.is_join_fix)) {
            if (TextUtils.isEmpty(detailBean.prefix)) {
                labelPrefix.setVisibility(GONE);
            } else {
                labelPrefix.setVisibility(VISIBLE);
                labelPrefix.setText(detailBean.prefix);
            }

            if (TextUtils.isEmpty(detailBean.suffix)) {
                labelSuffix.setVisibility(GONE);
            } else {
                labelSuffix.setVisibility(VISIBLE);
                labelSuffix.setText(detailBean.suffix);
            }
        }else {
            labelPrefix.setVisibility(GONE);
            labelSuffix.setVisibility(GONE);
        }

        // The status picks the label and the field that fills the price. Status 4 blanks the
        // price, prefix and suffix text. Any other status leaves the views as the previous call
        // set them.
        switch (detailBean.getLot_status()) {
            case 1://起拍价
                lotState.setText("起拍价");
                lotPrice.setText(detailBean.format_lot_start_price);
                break;
            case 2://当前价
                lotState.setText("当前价");
                lotPrice.setText(detailBean.getNow_price());
                break;

            case 3://成交
                lotState.setText("成交价");
                lotPrice.setText(detailBean.getLot_deal_price());
                break;
            case 4://流拍
                lotPrice.setText("");
                labelPrefix.setText("");
                labelSuffix.setText("");
                lotState.setText("未成交");
                break;
        }
    }

    /**
     * Same logic for SynSaleModel.SynInitBean, but prefix and suffix are not gated by is_join_fix.
     */
    public void show2(Object object) {
        SynSaleModel.SynInitBean detailBean = (SynSaleModel.SynInitBean) object;
        if (TextUtils.isEmpty(detailBean.prefix)) {
            labelPrefix.setVisibility(GONE);
        } else {
            labelPrefix.setVisibility(VISIBLE);
            labelPrefix.setText(detailBean.prefix);
        }

        if (TextUtils.isEmpty(detailBean.suffix)) {
            labelSuffix.setVisibility(GONE);
        } else {
            labelSuffix.setVisibility(VISIBLE);
            labelSuffix.setText(detailBean.suffix);
        }
        // A switch on a null String throws NullPointerException. Values outside "1" to "4" change
        // nothing, and status "3" takes the price from dealing_offer_price.
        switch (detailBean.lot_status) {
            case "1"://起拍价
                lotState.setText("起拍价");
                lotPrice.setText(detailBean.lot_start_price);
                break;
            case "2"://当前价
                lotState.setText("当前价");
                lotPrice.setText(detailBean.now_price);
                break;

            case "3"://成交
                lotState.setText("成交价");
                lotPrice.setText(detailBean.dealing_offer_price);
                break;
            case "4"://流拍
                lotPrice.setText("");
                labelPrefix.setText("");
                labelSuffix.setText("");
                lotState.setText("未成交");
                break;
        }
    }

    /**
     * Looks up the same child that the lotPrice field already holds.
     */
    public TextView getPriceTv(){
        return findViewById(R.id.lot_price);
    }
    /**
     * Shows content in the given color at the unit size, then styles a range that starts at the
     * first place where mark's first character appears.
     */
    public static void addSpan(TextView textView, String mark, String content, int priceTxtUnitSize, int priceTxtSize, int color, boolean needLastSpace) {
        textView.setText(content);
        // The one-argument setTextSize takes sp units.
        textView.setTextSize(priceTxtUnitSize);
        textView.setTextColor(color);
        // Example: content "Price 100 yuan" with mark "100 " gives startIndex 6 and endIndex 10,
        // or 9 when needLastSpace is false. If that character is absent, startIndex is -1 and
        // setSpan throws. An empty mark makes substring throw.
        int startIndex = content.indexOf(mark.substring(0,1));
        int endIndex = startIndex + mark.length();
        if (!needLastSpace) {
            endIndex = endIndex-1;
        }
        //Span定义文本的显示格式，抽象类，通常定义该Span实现类的构造方法，直接使用其子类；
        SpannableStringBuilder s = new SpannableStringBuilder(content);

        //CharacterStyle:改变外观效果；ForegroundColorSpan为改变字体颜色；
        CharacterStyle cs1 = new ForegroundColorSpan(Color.parseColor("#ed544f"));

        // The red color covers startIndex up to endIndex in every case.
        s.setSpan(cs1, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A zero priceTxtSize skips bold and resizing. Otherwise bold covers the same range, and
        // the dip-based size span stops one character earlier, e.g. 6 to 8 in the example when
        // needLastSpace is false.
        if (priceTxtSize != 0) {
            s.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new AbsoluteSizeSpan(priceTxtSize, true), startIndex, endIndex-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(s);
    }
}
