/*
 * A compound view that inflates a shop card into itself and fills it from a ShopsInfoBean.
 * Construction reads three styleable attributes and applies them to the rating text: colour, size
 * and, on Android 8.0 and later, font. setData writes the rating, auction count, image and
 * optional credit amount, rebuilds the tag icon row, and makes the card open ShopsActivity when
 * the is_show_seller preference is "1". Tapping a tag that has a picture opens a full-screen
 * PopupWindow. The window is created on first use and reused after that, each time showing the
 * tapped tag's description and large picture.
 */
package com.torletix.sldc.shops;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.bean.TagBean;
import com.torletix.sldc.shops.activity.ShopsActivity;
import com.torletix.sldc.shops.bean.ShopsInfoBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.List;

import org.xutils.x;

public class ShopCustomView  extends RelativeLayout {
    private Context ctx;
    private View layout;
    private TextView historyAuction;
    private TextView goodPrise;
    private LinearLayout tagsLin;
    private ImageView shopImage;
    private LinearLayout removeMoneyLin;
    private TextView removeMoneyTv;
    private RelativeLayout parent;
    /**
     * Created by showPop on first use and kept for later taps; layout holds its content view.
     */
    private PopupWindow popupWindow;
    public int shopTitleTextColor;
    public int shopTitleTextSize;

    /**
     * Stays null below API 26, where the font attribute is not read.
     */
    public Typeface shopTitleTextStyle;

    public ShopCustomView(Context context) {
        // Chains with null attrs, so every attribute takes its default value.
        this(context,null);
    }

    public ShopCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
        // Inflates with this view as parent and attaches the result, so findViewById in initWidget
        // finds the children on this view.
        LayoutInflater.from(context).inflate(R.layout.shop_custom_layout,this,true);
        // initWidget recycles this array, so it must not be used after that call.
        TypedArray  typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShopCustomView);
        initWidget(typedArray);
    }

    private void initWidget(TypedArray typedArray) {
        historyAuction = (TextView) findViewById(R.id.history_auctions);
        goodPrise=(TextView) findViewById(R.id.good_prise);
        tagsLin=(LinearLayout) findViewById(R.id.shop_tags_lin);
        shopImage=(ImageView) findViewById(R.id.shop_image);
        removeMoneyLin=(LinearLayout) findViewById(R.id.remove_money_lin);
        removeMoneyTv=(TextView) findViewById(R.id.remove_money);
        parent=(RelativeLayout)findViewById(R.id.parent);


        //通过TypedArray获取xml中自定义获取的属性值及显示默认值
        shopTitleTextColor = typedArray.getColor(0, goodPrise.getCurrentTextColor());
        // Indexes 0 to 2 follow the attribute order in R.styleable.ShopCustomView. Reordering
        // those attributes changes what is read. An unset colour keeps the layout's own text colour.
        shopTitleTextSize = typedArray.getDimensionPixelSize(1, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        goodPrise.setTextColor(shopTitleTextColor);
        // The default of 14sp is converted to pixels, for example 42 pixels at density 3. The unit
        // is COMPLEX_UNIT_PX because the value is already in pixels.
        goodPrise.setTextSize(TypedValue.COMPLEX_UNIT_PX, shopTitleTextSize);

        // getFont exists only from API 26 on; on older devices the layout's own typeface stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            shopTitleTextStyle=typedArray.getFont(2);
            goodPrise.setTypeface(shopTitleTextStyle);
        }
        typedArray.recycle();

    }




    /**
     * shopBean must be non-null. The click listener captures it and reads the seller id at the
     * moment of the tap.
     */
    public void setData(ShopsInfoBean shopBean) {
        goodPrise.setText("好评率:"+shopBean.getGood_comment_rate());
        historyAuction.setText("历史拍场:"+shopBean.getTotal_auction_num()+"场");
        addTitleIcon(shopBean.getSeller_tag_list(),tagsLin);

        CommonUtils.display(shopImage,shopBean.getHeadpic(), 5);
        // The credit row is shown only for a non-empty credit_price.
        if(!TextUtils.isEmpty(shopBean.credit_price)){
            removeMoneyLin.setVisibility(VISIBLE);
            removeMoneyTv.setText(shopBean.credit_price);
        }else {
            removeMoneyLin.setVisibility(GONE);
        }
        parent.setOnClickListener(view -> {
            // The preference is read on each tap, so a change to it takes effect without calling
            // setData again.
            if (SharePreferenceUtil.getString(ctx, "is_show_seller").equals("1")){
                ShopsActivity.startIntent(ctx, shopBean.getSeller_id());
            }
        });
    }


    private void addTitleIcon(List<TagBean> tagBeans, LinearLayout linearLayout) {

        // Cleared first so that repeated setData calls do not stack icons.
        linearLayout.removeAllViews();

        if (null != tagBeans && tagBeans.size() > 0) {
            for (TagBean iconBean : tagBeans) {
                View view = LayoutInflater.from(ctx).inflate(R.layout.item_sale_title_icon11, null);
                ImageView iv_tag = view.findViewById(R.id.iv_tag);
                LinearLayout ll_tags = view.findViewById(R.id.ll_tags);

                // Tags without a picture get no icon, so three tags of which one lacks tag_pic
                // give two icons.
                if (!TextUtils.isEmpty(iconBean.getTag_pic())) {
                    ll_tags.setOnClickListener(v -> {
                        showPop(iconBean);

                    });


                    x.image().bind(iv_tag, iconBean.getTag_pic());
                    linearLayout.addView(view);
                }

            }

        }

    }

    private void showPop(TagBean iconBean) {
        // The popup and its layout are built once; later calls only rebind the content.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            layout = LayoutInflater.from(ctx).inflate(R.layout.popup_dialog_tag,
                    null);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            // A background is set together with outside-touch and focus, so touches outside the
            // content can dismiss the window.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(layout);
            popupWindow.setOnDismissListener(() -> popupWindow.dismiss());
        }
        initLayout(layout, iconBean);
        // Shown at 0,0 with no gravity and at match-parent size, so it covers the screen from the
        // top-left corner.
        popupWindow.showAtLocation(new View(ctx), Gravity.NO_GRAVITY, 0, 0);


    }

    /**
     * Runs on every showPop, replacing the text and the large picture with the tapped tag's values
     * and setting the close listener again.
     */
    private void initLayout(View layout, TagBean iconBean) {


        ImageView iv_big_sale_details = (ImageView) layout.findViewById(R.id.iv_big_sale_details);
        ImageView iv_close = (ImageView) layout.findViewById(R.id.iv_close_sale_details);
        TextView content = layout.findViewById(R.id.content);
        content.setText(iconBean.getTag_description());
        CommonUtils.display3(iv_big_sale_details, iconBean.getTag_big_pic());


        iv_close.setOnClickListener(v -> popupWindow.dismiss());


    }
}
