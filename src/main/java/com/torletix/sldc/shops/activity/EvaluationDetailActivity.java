/*
 * Displays the detail of one evaluation: startIntent packs comment_id and type into the intent,
 * findView_AddListener binds the views and reads them back, and prepareData posts comment_id to
 * one of two endpoints chosen by type. The reply's data field is parsed into an EvaluateListBean
 * that fills the lot card, author row, star rating, a row of image and video tiles, and the reply
 * line. Tapping a tile opens a video player or an image viewer over the whole media list, and
 * tapping the lot card opens AuctionGoodsDetailActivity.
 */
package com.torletix.sldc.shops.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hedgehog.ratingbar.RatingBar;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.bean.ImageVideoBean;
import com.torletix.sldc.common.bigpic.ImageOrVideoActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.shops.bean.CommentSourceBean;
import com.torletix.sldc.shops.bean.EvaluateListBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EvaluationDetailActivity extends SldcBaseActivity {

    /**
     * Comment id sent as the comment_id request parameter; null when the intent carried no such
     * extra.
     */
    private String comment_id;
    @BindView(R.id.tv_evaluate_head_username)
    TextView tv_evaluate_head_username;
    @BindView(R.id.tv_evaluate_timer)
    TextView tv_evaluate_timer;
    @BindView(R.id.tv_evaluate_des)
    TextView tv_evaluate_des;
    @BindView(R.id.iv_evaluate_head_icon)
    ImageView iv_evaluate_head_icon;
    @BindView(R.id.rb_evaluate_)
    RatingBar rb_evaluate_;
    @BindView(R.id.ll_evaluate_images)
    LinearLayout ll_evaluate_images;
    @BindView(R.id.iv_lot)
    ImageView iv_lot;
    @BindView(R.id.tv_lot_content)
    TextView tv_lot_content;
    @BindView(R.id.ll_lot_detail)
    LinearLayout ll_lot_detail;

    @BindView(R.id.tv_reply_info)
    TextView tv_reply_info;
    @BindView(R.id.ll_reply_info)
    LinearLayout ll_reply_info;
    /**
     * Only its emptiness matters: null or empty selects ORDER_COMMENT_DETAIL, any other value
     * STORE_ORDER_COMMENT_DETAIL.
     */
    private String type;

    public static void startIntent(Context context, String comment_id, String type) {
        Intent intent = new Intent(context, EvaluationDetailActivity.class);
        intent.putExtra("comment_id", comment_id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void getIntentContent() {
        if (getIntent() != null) {
            comment_id = getIntent().getStringExtra("comment_id");
            type = getIntent().getStringExtra("type");
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_evaluation_detail);
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        setTitle("评价详情");
        // The request built in prepareData reads comment_id and type, so this must have run before
        // it.
        getIntentContent();
    }

    @Override
    protected void prepareData() {
        requestNetCollectAccountDetail();
    }

    private void requestNetCollectAccountDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", comment_id);
        String requestUrl = Config.ORDER_COMMENT_DETAIL;
        // For example startIntent(ctx, id, null) posts to ORDER_COMMENT_DETAIL, while
        // startIntent(ctx, id, "1") posts to STORE_ORDER_COMMENT_DETAIL.
        if (TextUtils.isEmpty(type)) {
            requestUrl = Config.ORDER_COMMENT_DETAIL;
        } else {
            requestUrl = Config.STORE_ORDER_COMMENT_DETAIL;
        }
        // responseFail and responseFinished are empty, so on a failed request the views keep their
        // layout defaults and nothing is shown to the user.
        XutilsManager.getInstance(EvaluationDetailActivity.this).PostUrl(requestUrl, params, new CallBackListener<JSONObject>() {
            @Override
            public void responseFail(String msg) {

            }

            @Override
            public void responseOk(JSONObject json) {
                try {
                    // getString throws if data is missing, and the outer catch then leaves the
                    // screen unfilled; an empty data string skips all updates.
                    String data = json.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        EvaluateListBean evaluateBean = JSON.parseObject(data, EvaluateListBean.class);


                        if (!TextUtils.isEmpty(evaluateBean.getLot_name())) {
                            tv_lot_content.setText(evaluateBean.getLot_name() + "");
                        }
                        if (!TextUtils.isEmpty(evaluateBean.getLot_image())) {
                            CommonUtils.display(iv_lot, evaluateBean.getLot_image(), 5);
                        }
                        // getUser_info() must be non-null: otherwise the NullPointerException
                        // lands in the outer catch and the rating, lot click, media tiles and
                        // reply are never set.
                        CommonUtils.display2(iv_evaluate_head_icon, evaluateBean.getUser_info().getHeadpic(), ScreenUtil.dip2px(45));
                        iv_evaluate_head_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An anonymity flag of 1 disables opening the author's profile;
                                // any other value opens PersonCenterActivity for the user id.
                                if (1 != evaluateBean.getUser_info().getIs_anonymity()) {
                                    PersonCenterActivity.start(EvaluationDetailActivity.this, evaluateBean.getUser_info().getUser_id());
                                }
                            }
                        });
                        tv_evaluate_head_username.setText(evaluateBean.getUser_info().getNickname() + "");
                        tv_evaluate_timer.setText(CommonUtils.getDate4(evaluateBean.getCreate_time()));
                        tv_evaluate_des.setText(evaluateBean.getContent());
                        // point is read as a 0 to 100 score in half-star steps: exactly 0, 25, 50
                        // or 75 give 1, 2, 3 or 4 stars, values strictly between them add half a
                        // star, and 100 or above gives 5; e.g. "60" lies between 50 and 75, so
                        // 3.5. An empty point gives 1 star.
                        if (TextUtils.isEmpty(evaluateBean.getPoint())) {
                            rb_evaluate_.setStar(1.0f);
                        } else {
                            try {
                                int pc = Integer.parseInt(evaluateBean.getPoint());
                                if (pc == 0) {
                                    rb_evaluate_.setStar(1.0f);
                                } else if (pc > 0 && pc < 25) {
                                    rb_evaluate_.setStar(1.5f);
                                } else if (pc == 25) {
                                    rb_evaluate_.setStar(2.0f);
                                } else if (pc > 25 && pc < 50) {
                                    rb_evaluate_.setStar(2.5f);
                                } else if (pc == 50) {
                                    rb_evaluate_.setStar(3.0f);
                                } else if (pc > 50 && pc < 75) {
                                    rb_evaluate_.setStar(3.5f);
                                } else if (pc == 75) {
                                    rb_evaluate_.setStar(4.0f);
                                } else if (pc > 75 && pc < 100) {
                                    rb_evaluate_.setStar(4.5f);
                                } else {
                                    rb_evaluate_.setStar(5.0f);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        ll_lot_detail.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                AuctionGoodsDetailActivity.startIntent(EvaluationDetailActivity.this, evaluateBean.getLot_id(), evaluateBean.getAuction_id());
                            }
                        });
                        addLayoutImgs(evaluateBean);
                        // The reply is shown as the sender's nickname in #333333, a colon, then
                        // the content; a null reply or empty content hides the whole reply block.
                        if (evaluateBean.getReply_info() != null && !TextUtils.isEmpty(evaluateBean.getReply_info().getContent())) {
                            tv_reply_info.setText(Html.fromHtml("<font color='#333333'>" + evaluateBean.getReply_info().getFrom_nickname() + ": </font>" + evaluateBean.getReply_info().getContent()));
                        } else {
                            ll_reply_info.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void responseFinished() {

            }
        });
    }

    /**
     * Fills ll_evaluate_images with one square tile per source entry and wires each tile's click.
     * A slot is a quarter of the screen width minus 24dp: on a 1080px screen at density 3, (1080 -
     * 72) / 4 = 252px, of which 234px is the tile and 18px its right margin.
     */
    private void addLayoutImgs(final EvaluateListBean evaluateBean) {
        // A null source returns before removeAllViews, so any tiles already in the row stay.
        if (evaluateBean.getSource() == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int WITDH = (dm.widthPixels - DimensUtils.dipToPx(mContext, 24)) / 4;
        // Clearing first keeps a repeated load from appending a second set of tiles.
        ll_evaluate_images.removeAllViews();
        int i = 0;
        // One list shared by every tile listener; it is filled during the loop and read at tap
        // time, so the viewer receives every entry, videos included.
        final ArrayList<ImageVideoBean> list = new ArrayList<>();
        for (final CommentSourceBean pic : evaluateBean.getSource()) {
            View gridView = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_image, null);
            final ImageView iv_item_evaluate_img = (ImageView) gridView.findViewById(R.id.iv_item_evaluate_img);
            TextView tv_video_time = gridView.findViewById(R.id.tv_video_time);
            FrameLayout fl_item_evaluate_img = gridView.findViewById(R.id.fl_item_evaluate_img);
            RelativeLayout rl_is_sp = gridView.findViewById(R.id.rl_is_sp);
            setImageOrVideoSize(pic, iv_item_evaluate_img, tv_video_time, fl_item_evaluate_img, rl_is_sp, WITDH - DimensUtils.dipToPx(mContext, 6), WITDH - DimensUtils.dipToPx(mContext, 6));
            ll_evaluate_images.addView(gridView);
            final ImageVideoBean imageVideoBean = new ImageVideoBean();
            imageVideoBean.setType(pic.getType());
            imageVideoBean.setPicUrl(pic.getPic_path());
            imageVideoBean.setVideoUrl(pic.getVideo_path());
            list.add(imageVideoBean);
            // position is the tile's index in the list, captured per tile; the extra sends it plus
            // one, e.g. the third tile sends 3.
            final int position = i;
            gridView.setOnClickListener(view -> {
                // Type "1" marks a video, played directly from video_path; every other type opens
                // ImageOrVideoActivity over the full list. A null type throws here.
                if (pic.getType().equals("1")) {
                    startActivity(new Intent(this, VideoPlayActivity.class).putExtra("url", pic.getVideo_path()));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, ImageOrVideoActivity.class);
                    intent.putParcelableArrayListExtra("imageVideoBeans", list);
                    intent.putExtra("position", position + 1);
                    startActivity(intent);
                }
            });
            i++;
        }
    }

    /**
     * Sizes a tile to WITDH by HEIGHT with a 6dp right margin, shows the video overlay with its
     * duration only for type "1", and loads pic_path into the image for every type.
     */
    private void setImageOrVideoSize(CommentSourceBean imageVideoBean, ImageView iv_item_evaluate_img, TextView tv_video_time, FrameLayout fl_item_evaluate_img, RelativeLayout rl_is_sp, int WITDH, int HEIGHT) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(WITDH, HEIGHT);
        linearParams.setMargins(0, 0, DimensUtils.dipToPx(mContext, 6), 0);
        fl_item_evaluate_img.setLayoutParams(linearParams);
        // Hidden first so that only type "1" entries end with the overlay visible; the overlay is
        // then sized to cover the whole tile.
        rl_is_sp.setVisibility(View.GONE);
        if (imageVideoBean.getType().equals("1")) {
            rl_is_sp.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams absoluteParams = new FrameLayout.LayoutParams(WITDH, HEIGHT);
            rl_is_sp.setLayoutParams(absoluteParams);
            tv_video_time.setText(imageVideoBean.getVideo_time());
        }
        // Images and videos alike load pic_path, so a video tile shows that picture under its
        // overlay.
        CommonUtils.display5(mContext, iv_item_evaluate_img, imageVideoBean.getPic_path(), 5, WITDH, HEIGHT);
    }
}
