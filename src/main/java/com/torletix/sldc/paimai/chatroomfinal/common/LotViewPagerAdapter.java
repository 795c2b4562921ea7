/*
 * Pages a list of auction lots in a ViewPager, with one inflated lot_view page per item.
 * instantiateItem inflates the layout, stores its child views in adapter fields, tags the price
 * and label views with the position and adds the page to the container. It then calls init, which
 * reads those fields to fill in prices, labels, image and the page counter for that lot. The
 * fields are shared and overwritten by every instantiateItem call, so init only ever touches the
 * page just built. convert formats price strings with thousands separators and is public static.
 */
package com.torletix.sldc.paimai.chatroomfinal.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.activity.ImageViewActivity;
import com.torletix.sldc.paimai.chatroomfinal.data.ProductInfoBeanFix;
import com.torletix.sldc.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LotViewPagerAdapter extends PagerAdapter {

    /**
     * Backing list; its size is the page count and the total shown in the "/n" counter.
     */
    private List<ProductInfoBeanFix> listViews;
    private Context context;
    /**
     * Views of the page built most recently; each instantiateItem reassigns them before init uses
     * them.
     */
    private TextView lotMarketPrice, lotCurrentPrice, lotNo, lotRange,lotNoAll,labelOne,labelTwo,labelPrefix,labelTwo2,labelPrefix2;
    private TextView lotName;
    private ImageView lotImage;
    private LinearLayout oneBidLin;
    private TextView oneBidTv;

    public LotViewPagerAdapter(List<ProductInfoBeanFix> listViews, Context context) {// 构造方法，参数是拍品列表，上下文
        this.listViews = listViews;// 拍品列表
        this.context = context;
    }

    @Override
    public int getCount() {

        return listViews.size();// 返回拍品的个数

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {// 销毁position位置的界面
        // The key is the inflated page view, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {// 初始化position位置的界面
        View view = View.inflate(context, R.layout.lot_view, null);
        lotImage = (ImageView) view.findViewById(R.id.lot_image);
        lotName = (TextView) view.findViewById(R.id.lot_name);
        lotRange = (TextView) view.findViewById(R.id.lot_range);
        lotMarketPrice = (TextView) view.findViewById(R.id.lot_market_price);
        lotCurrentPrice = (TextView) view.findViewById(R.id.lot_current_price_RMB);
        lotNo = (TextView) view.findViewById(R.id.lot_no);
        lotNoAll = (TextView) view.findViewById(R.id.lot_no_all);
        labelOne = (TextView) view.findViewById(R.id.label_one);
        labelTwo = (TextView) view.findViewById(R.id.label_two);
        labelTwo2 = (TextView) view.findViewById(R.id.label_two2);
        labelPrefix = (TextView) view.findViewById(R.id.label_prefix);
        labelPrefix2 = (TextView) view.findViewById(R.id.label_prefix2);
        oneBidLin = (LinearLayout) view.findViewById(R.id.one_bid_lin);
        oneBidTv = (TextView) view.findViewById(R.id.one_bid_tv);


        // Position-unique tags, e.g. position 2 gives tvRecord2 and tvRecordState2, so a page's
        // current-price and label views can be found by tag.
        String tv1 = "tvRecord" + position;
        String tv2 = "tvRecordState" + position;
        lotCurrentPrice.setTag(tv1);
        labelOne.setTag(tv2);

        container.addView(view);

        // Runs after the lookups above because init writes into the fields they just set.
        init(listViews.get(position), position);

        return view;
    }

    private void init(ProductInfoBeanFix productinfo, int position) {
        // Fixed-price lots still open (status other than "3" or "4") get 14sp text and the one-bid
        // row showing the formatted fixed price; every other lot gets 12/17sp bold pricing with
        // that row hidden.
        if ("1".equals(productinfo.is_fixed)) {
            if ("3".equals(productinfo.lot_status) || "4".equals(productinfo.lot_status)) {
                labelOne.setTextSize(12);
                labelTwo.setTextSize(12);
                lotCurrentPrice.setTextSize(17);
                lotCurrentPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                oneBidLin.setVisibility(View.GONE);
            } else {
                labelOne.setTextSize(14);
                labelTwo.setTextSize(14);
                lotCurrentPrice.setTextSize(14);
                oneBidLin.setVisibility(View.VISIBLE);
                lotCurrentPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                oneBidTv.setText(convert(productinfo.fixed_price));
            }
        } else {
            labelOne.setTextSize(12);
            labelTwo.setTextSize(12);
            lotCurrentPrice.setTextSize(17);
            lotCurrentPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            oneBidLin.setVisibility(View.GONE);
        }

        // Statuses "1" and "2" fall through to "3", so all three show labelTwo; "4" hides the
        // suffix and both prefix views; any other value changes nothing here.
        switch (productinfo.lot_status) {
            case "1":
                labelTwo.setVisibility(View.VISIBLE);
            case "2":
                labelTwo.setVisibility(View.VISIBLE);
            case "3":
                labelTwo.setVisibility(View.VISIBLE);
                break;
            case "4":
                labelTwo.setVisibility(View.GONE);
                labelPrefix.setVisibility(View.GONE);
                labelPrefix2.setVisibility(View.GONE);
                labelTwo2.setVisibility(View.GONE);
                break;
        }

        labelOne.setText(productinfo.show_pre_price_name);
        // Goes through convert, so a null or non-numeric price shows as an empty string.
        lotCurrentPrice.setText(convert(productinfo.show_pre_price));
        CommonUtils.display2(lotImage, productinfo.lot_image, 5);
        lotName.setText(productinfo.lot_name);
        lotMarketPrice.setText("估价:" + productinfo.lot_market_price);
        lotRange.setText("加幅:" + productinfo.lot_bid_range);

        // One-based counter, e.g. position 0 of a 5-item list reads 1 and /5.
        lotNo.setText((position + 1) + "");
        lotNoAll.setText("/" + listViews.size());

        lotImage.setOnClickListener(v -> {
            // Opens the viewer only when the lot has at least one picture; the list is copied into
            // an ArrayList because the extra requires that type, and the viewer is told to start
            // at position 1.
            if (null != productinfo.pic_path) {
                Intent intent = new Intent();
                intent.setClass(context, ImageViewActivity.class);
                List<String> picList = new ArrayList<>();
                if (productinfo.pic_path.size() != 0) {
                    picList.addAll(productinfo.pic_path);
                    intent.putStringArrayListExtra("images", (ArrayList<String>) picList);
                    intent.putExtra("position", 1);
                    context.startActivity(intent);
                }
            }

        });
        // Runs after the status switch, so an empty prefix or suffix hides its views even when the
        // switch showed them; a non-empty value only sets text and leaves visibility as it was, so
        // status "4" keeps them hidden.
        if (TextUtils.isEmpty(productinfo.prefix)) {
            labelPrefix.setVisibility(View.GONE);
            labelPrefix2.setVisibility(View.GONE);
        } else {
            labelPrefix.setText(productinfo.prefix);
            labelPrefix2.setText(productinfo.prefix);
        }
        if (TextUtils.isEmpty(productinfo.suffix)) {
            labelTwo.setVisibility(View.GONE);
            labelTwo2.setVisibility(View.GONE);
        } else {
            labelTwo.setText(productinfo.suffix);
            labelTwo2.setText(productinfo.suffix);
        }
    }

    /**
     * Returns a string that already contains a comma unchanged; otherwise parses it as a double
     * and groups thousands with no decimals, e.g. "1234567" gives 1,234,567 and "1234.6" rounds to
     * 1,235. Null or unparsable input is caught and yields "".
     */
    public static String convert(String money) {
        try {
            if (money.contains(",")){
                return money;
            }
            DecimalFormat myformat = new DecimalFormat(",###");
            return myformat.format(Double.parseDouble(money));
        } catch (Exception e) {
            return "";
        }
    }
}
