/*
 * Shows a seller's shop home page: name, avatar, deal totals, balance, auction status badges,
 * rating stars, tag icons and a deposit area. The seller id comes from the launching intent. Each
 * onResume sets the click handlers and asks ShopModel for the seller info. On success the JSON
 * string is parsed into shopsInfoBean, drawn by showUserInfoData and then read by
 * showRemoveMoneyUI. Taps on the auction areas open MyAuctionListActivity with a status code and
 * the same seller id. Tag icons open one full-screen popup that is built once and refilled for
 * each tag.
 */
package com.torletix.sldc.my.salershop.shopv2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hedgehog.ratingbar.RatingBar;
import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.my.activity.SellerAssetsActivity;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.paimai.bean.TagBean;
import com.torletix.sldc.shops.bean.ShopsInfoBean;
import com.torletix.sldc.utils.CommonUtils;

import java.util.List;

import org.xutils.x;

/**
 * 商家店铺主页
 */
public class SalerShopHomeActivity extends BaseListActivity {

    @BindView(R.id.sale_r_head_iv)
    ImageView saleRHeadIv;
    @BindView(R.id.sale_r_name_tv)
    TextView saleRNameTv;
    @BindView(R.id.rat_bar)
    RatingBar ratBar;
    @BindView(R.id.sale_r_prise_tv)
    TextView saleRPriseTv;
    @BindView(R.id.sale_r_prise_count_tv)
    TextView saleRPriseCountTv;
    @BindView(R.id.sale_r_deal_money)
    TextView saleRDealMoney;
    @BindView(R.id.sale_r_deal_count)
    TextView saleRDealCount;
    @BindView(R.id.sale_r_have_money)
    TextView saleRHaveMoney;
    @BindView(R.id.sale_r_auction_count)
    TextView saleRAuctionCount;
    @BindView(R.id.msg1)
    TextView msg1;
    @BindView(R.id.sale_r_auction_wait)
    RelativeLayout saleRAuctionWait;
    @BindView(R.id.msg2)
    TextView msg2;
    @BindView(R.id.sale_r_auction_pre)
    RelativeLayout saleRAuctionPre;
    @BindView(R.id.msg3)
    TextView msg3;
    @BindView(R.id.sale_r_auction_ing)
    RelativeLayout saleRAuctionIng;
    @BindView(R.id.msg4)
    TextView msg4;
    @BindView(R.id.sale_r_auction_end)
    RelativeLayout saleRAuctionEnd;
    @BindView(R.id.sale_r_icon_lin)
    LinearLayout saleRiconLin;
    @BindView(R.id.show_remove_money_tip)
    ImageView showRemoveMoneyTip;
    @BindView(R.id.tv_credit_price)
    TextView tvCreditPrice;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.rel2)
    RelativeLayout rel2;
    @BindView(R.id.rel3)
    RelativeLayout rel3;
    @BindView(R.id.saler_pl)
    RelativeLayout salerPl;
    /**
     * Built in onCreate with this activity; it carries out the seller-info request made from
     * click().
     */
    private ShopModel model;
    /**
     * Null until a successful request returns non-empty JSON; showRemoveMoneyUI returns early
     * while it is null.
     */
    private ShopsInfoBean shopsInfoBean;
    /**
     * Content view of popupWindow; both are created on the first tag tap and reused afterwards.
     */
    private View layout;
    private PopupWindow popupWindow;
    /**
     * Seller id from the "sallerId" extra, or null if the launcher did not set it; passed to every
     * list screen and to the info request.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saler_shop_home_activity);
        // Binding must follow setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitle("商家店铺");
        id = getIntent().getStringExtra("sallerId");
        model = new ShopModel(this);
    }


    /**
     * Runs from onResume, so the listeners are set again and the seller info is requested again
     * each time the screen comes back to the foreground.
     */
    private void click() {
        salerPl.setOnClickListener(v -> SalerShopCommentListActivity.start(SalerShopHomeActivity.this, id));
        // rel3 and the waiting area both open the list with status 11.
        rel3.setOnClickListener(v -> //我的竞拍
                MyAuctionListActivity.startIntent(SalerShopHomeActivity.this, 11, id));
        rel2.setOnClickListener(v -> {
            //信用中心
            SellerAssetsActivity.startIntent(this);
        });
        lin2.setOnClickListener(v -> {
            SellerAssetsActivity.startIntent(this);
        });
        saleRAuctionPre.setOnClickListener(v ->
                //拍前
                MyAuctionListActivity.startIntent(SalerShopHomeActivity.this, 13, id));
        saleRAuctionIng.setOnClickListener(v -> {
            //拍中
            MyAuctionListActivity.startIntent(SalerShopHomeActivity.this, 14, id);
        });
        saleRAuctionEnd.setOnClickListener(v -> {
            //拍后
            MyAuctionListActivity.startIntent(SalerShopHomeActivity.this, 12, id);
        });
        saleRAuctionWait.setOnClickListener(v -> {
            MyAuctionListActivity.startIntent(SalerShopHomeActivity.this, 11, id);
        });

        //卖家主页个人信息
        model.requestNetSellerUserInfo(id, new RequestCallBack() {
            // Errors and failures are ignored; the views keep what the layout or an earlier load
            // showed.
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFail(String msg) {

            }

            // The result is cast to the JSON string. It is parsed first so that showRemoveMoneyUI
            // sees the new shopsInfoBean.
            @Override
            public void onSuccess(Object object) {
                showUserInfoData((String) object);
                showRemoveMoneyUI();
            }
        });


    }

    /**
     * Chooses between two states of the deposit area by credit_level. With "10" the price is
     * hidden and a tap on the icon opens RemoveMoneyDialog. Any other value, including null, shows
     * credit_price followed by 元, and a tap opens pay_promise_url in LoadingBannerWebActivity.
     */
    private void showRemoveMoneyUI() {
        if (shopsInfoBean == null) return;
        if ("10".equals(shopsInfoBean.credit_level)) {
            tvCreditPrice.setVisibility(View.GONE);
            showRemoveMoneyTip.setImageResource(R.drawable.show_xbj_tip);
            showRemoveMoneyTip.setOnClickListener(v -> {
                //提示去认证的dialog
                shopsInfoBean.credit_text.selleId = id;
                new RemoveMoneyDialog(SalerShopHomeActivity.this, shopsInfoBean.credit_text, shopsInfoBean).show();

            });
        } else {
            tvCreditPrice.setVisibility(View.VISIBLE);
            tvCreditPrice.setText(shopsInfoBean.credit_price + "元");
            showRemoveMoneyTip.setImageResource(R.drawable.ic_new_xiaobaojin);
            showRemoveMoneyTip.setOnClickListener(v -> LoadingBannerWebActivity.startLodingIIntent(SalerShopHomeActivity.this, shopsInfoBean.pay_promise_url, null, shopsInfoBean.credit_text.selleId, shopsInfoBean.credit_level));
        }

    }

    /**
     * Plain launch that adds the seller id as the "sallerId" extra read in onCreate.
     */
    public static void start(Context context, String salerId) {
        Intent intent = new Intent(context, SalerShopHomeActivity.class);
        intent.putExtra("sallerId", salerId);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK allows a launch from a non-Activity context. CLEAR_TOP, when an instance already
     * exists in the task, removes the activities above it.
     */
    public static void start2(Context context, String salerId) {
        Intent intent = new Intent(context, SalerShopHomeActivity.class);
        intent.putExtra("sallerId", salerId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    /**
     * Parses the JSON into shopsInfoBean and fills the views. An empty string leaves the previous
     * bean and views unchanged.
     */
    private void showUserInfoData(String jsonObject) {
        if (TextUtils.isEmpty(jsonObject)) return;
        shopsInfoBean = JSON.parseObject(jsonObject, ShopsInfoBean.class);
        if (shopsInfoBean != null) {
            saleRNameTv.setText(shopsInfoBean.getNickname());
            saleRDealMoney.setText(shopsInfoBean.getTotal_deal_price());
            saleRDealCount.setText(shopsInfoBean.getTotal_deal_num());
            CommonUtils.display2(saleRHeadIv, shopsInfoBean.getHeadpic(), 70);
            saleRHaveMoney.setText(shopsInfoBean.asset.balance + "元");
            saleRAuctionCount.setText(shopsInfoBean.asset.upcoming_auctions_num + "笔");
            // A status badge is shown only when its count is non-null and not "0"; for example,
            // auction_ing "3" makes msg3 visible with the text 3.
            if (shopsInfoBean.auctions != null) {
                //拍卖状态，数字
                if (shopsInfoBean.auctions.auction_not_publish != null && !shopsInfoBean.auctions.auction_not_publish.equals("0")) {
                    msg1.setVisibility(View.VISIBLE);
                    msg1.setText(shopsInfoBean.auctions.auction_not_publish);
                }
                if (shopsInfoBean.auctions.auction_publish != null && !shopsInfoBean.auctions.auction_publish.equals("0")) {
                    msg2.setVisibility(View.VISIBLE);
                    msg2.setText(shopsInfoBean.auctions.auction_publish);
                }
                if (shopsInfoBean.auctions.auction_ing != null && !shopsInfoBean.auctions.auction_ing.equals("0")) {
                    msg3.setVisibility(View.VISIBLE);
                    msg3.setText(shopsInfoBean.auctions.auction_ing);
                }
                if (shopsInfoBean.auctions.auction_end != null && !shopsInfoBean.auctions.auction_end.equals("0")) {
                    msg4.setVisibility(View.VISIBLE);
                    msg4.setText(shopsInfoBean.auctions.auction_end);
                }
            }
            // Tag icons are rebuilt only when the list has at least one entry.
            if (shopsInfoBean.getTag_list() != null && shopsInfoBean.getTag_list().size() > 0) {
                addTitleIcon(shopsInfoBean.getTag_list(), saleRiconLin);
            }
            saleRPriseTv.setText("好评率:" + shopsInfoBean.getGood_comment_rate());
            saleRPriseCountTv.setText("(" + shopsInfoBean.getComment_num() + "条评价)");
            // An empty avg_point shows one star.
            if (TextUtils.isEmpty(shopsInfoBean.getAvg_point())) {
                ratBar.setStar(1);
            } else {
                try {
                    // Maps the score to half-star steps. Exactly 0, 25, 50 or 75 gives 1, 2, 3 or
                    // 4 stars, and a value strictly between two of these adds a half, so 60 gives
                    // 3.5. Anything else, such as 100 or more, gives 5.
                    double v = Double.parseDouble(shopsInfoBean.getAvg_point());
                    if (v == 0) {
                        ratBar.setStar(1.0f);
                    } else if (v > 0 && v < 25) {
                        ratBar.setStar(1.5f);
                    } else if (v == 25) {
                        ratBar.setStar((float) 2);
                    } else if (v > 25 && v < 50) {
                        ratBar.setStar(2.5f);
                    } else if (v == 50) {
                        ratBar.setStar((float) 3);
                    } else if (v > 50 && v < 75) {
                        ratBar.setStar(3.5f);
                    } else if (v == 75) {
                        ratBar.setStar((float) 4);
                    } else if (v > 75 && v < 100) {
                        ratBar.setStar(4.5f);
                    } else {
                        ratBar.setStar(5);
                    }

                } catch (NumberFormatException e) {
                    // Non-numeric text only logs the trace, and the stars keep their previous
                    // value.
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Clears the container first so repeated loads do not stack icons. A tag without tag_pic is
     * skipped, so it gets neither an icon nor a popup.
     */
    private void addTitleIcon(List<TagBean> tagBeans, LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        if (tagBeans != null && tagBeans.size() > 0) {
            for (TagBean tagBean : tagBeans) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.item_sale_title_icon1, null);
                ImageView imageViewTag = inflate.findViewById(R.id.iv_tag);
                LinearLayout tagLayout = inflate.findViewById(R.id.ll_tags);
                if (!TextUtils.isEmpty(tagBean.getTag_pic())) {
                    tagLayout.setOnClickListener(v -> {
                        showPop(tagBean); //点击的时候调用
                    });
                    // Loads the tag picture into the icon through the xUtils image loader.
                    x.image().bind(imageViewTag, tagBean.getTag_pic());
                    linearLayout.addView(inflate);
                }

            }
        }
    }


    /**
     * The popup, sized to fill the screen, is created on the first call. Later calls only refill
     * its content through initLayout before it is shown again.
     */
    private void showPop(TagBean tagBean) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            layout = LayoutInflater.from(this).inflate(R.layout.popup_dialog_tag, null);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());//要为popWindow设置一个背景才有效
            popupWindow.setOutsideTouchable(true);//设置可以点击
            popupWindow.setFocusable(true);
            popupWindow.setContentView(layout);


            popupWindow.setOnDismissListener(() -> popupWindow.dismiss());
        }
        initLayout(layout, tagBean);
        View rootView = new View(this);
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);

    }

    /**
     * Looks up the views on every call and binds this tag's description and large picture. The
     * close button dismisses the shared popup.
     */
    private void initLayout(View layout, TagBean tagBean) {
        ImageView bigPic = layout.findViewById(R.id.iv_big_sale_details);
        ImageView close = layout.findViewById(R.id.iv_close_sale_details);
        TextView content = layout.findViewById(R.id.content);
        content.setText(tagBean.getTag_description());
        x.image().bind(bigPic, tagBean.getTag_big_pic());
        close.setOnClickListener(v -> popupWindow.dismiss());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, because the data request
        // starts there.
        click();
    }
}
