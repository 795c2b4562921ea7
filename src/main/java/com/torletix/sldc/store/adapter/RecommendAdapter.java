/*
 * Feeds the home recommendation list. Each RecommendBean carries a list_type and a JSON string in
 * data. getItemViewType turns list_type 1 into one of four article layouts chosen by essay_type,
 * and passes every other list_type through as the view type. onCreateViewHolder inflates the
 * matching layout and tags the holder with that type. onBindViewHolder switches on the tag, parses
 * the JSON with fastjson into the bean that layout needs, and either fills the views or hands a
 * footer LinearLayout to a CommonUtils or DetailCommonUtil helper. Article and ad clicks open a
 * detail or web screen; when isHadClicked is true, they also write had_clicked=1 back into the
 * item's JSON and refresh the list.
 */
package com.torletix.sldc.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.utils.ScreenUtils;
import com.torletix.sldc.home.bean.RecommendBean;
import com.torletix.sldc.home.bean.RecommendItemBean;
import com.torletix.sldc.home.detail.DetailActivity;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.my.bean.SoundRecordingBean;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.paimai.bean.AuctionGoodsBean;
import com.torletix.sldc.store.DetailCommonUtil;
import com.torletix.sldc.store.activity.MasterClassActivity;
import com.torletix.sldc.store.bean.StoreGoodsDetailBean;
import com.torletix.sldc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐栏目适配
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {


    /**
     * Used to inflate layouts, read colour resources and start activities from click handlers.
     */
    private Context mContext;
    /**
     * Held by reference, so the caller's list and the setData write-backs done by click handlers
     * are what later binds read. Each bean's data string is parsed again on every bind.
     */
    private List<RecommendBean> mDatas;
    /**
     * Assigned afresh in every onCreateViewHolder call before it is used.
     */
    private LayoutInflater mInflater;

    private boolean isHideShield;
    /**
     * Switch for read marking. When true, tapping an article or ad whose had_clicked is 0 sets it
     * to 1 and refreshes the list. When false, taps only navigate.
     */
    private boolean isHadClicked;


    /**
     * View-type codes. NO_ITEM tags the placeholder holder made for any unrecognised type.
     * TWO_ITEM to EIGHT_ITEM equal list_type values, because getItemViewType returns list_type
     * unchanged for anything other than 1.
     */
    public static final int NO_ITEM = -1;
    public static final int TWO_ITEM = 2;
    public static final int THREE_ITEM = 3;
    public static final int FOUR_ITEM = 4;
    public static final int FIVE_ITEM = 5;
    public static final int SIX_ITEM = 6;
    public static final int SEVEN_ITEM = 7;
    public static final int EIGHT_ITEM = 8;

    /**
     * Article variants, picked only when list_type is 1, from essay_type 1 to 4 (one picture,
     * several pictures, video, no picture). Their values 11–14 lie outside 2–8, so the two groups
     * never share a code.
     */
    public static final int ONE_ITEM_ONE = 11;
    public static final int ONE_ITEM_TWO = 12;
    public static final int ONE_ITEM_THREE = 13;
    public static final int ONE_ITEM_FOUR = 14;

    /**
     * data may be null; getItemCount then reports 0 and nothing is bound.
     */
    public RecommendAdapter(List<RecommendBean> data, Context context, boolean isHideShield, boolean isHadClicked) {
        this.mDatas = data;
        this.mContext = context;
        this.isHideShield = isHideShield;
        this.isHadClicked = isHadClicked;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(mContext);
        RecyclerViewHolder recyclerViewHolder;
        // Each branch inflates one layout and records its type with setType, because
        // onBindViewHolder switches on holder.getType() rather than deriving the type again from
        // the position.
        if (ONE_ITEM_ONE == viewType) {
            View itemView = mInflater.inflate(R.layout.shouye_article_pic_one, parent, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, itemView);
            recyclerViewHolder.setType(ONE_ITEM_ONE);
        } else if (ONE_ITEM_TWO == viewType) {
            View itemView = mInflater.inflate(R.layout.shouye_article_pic_two, parent, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, itemView);
            recyclerViewHolder.setType(ONE_ITEM_TWO);
        } else if (ONE_ITEM_THREE == viewType) {
            View itemView = mInflater.inflate(R.layout.shouye_article_video, parent, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, itemView);
            recyclerViewHolder.setType(ONE_ITEM_THREE);
        } else if (ONE_ITEM_FOUR == viewType) {
            View itemView = mInflater.inflate(R.layout.shouye_article_pic_no, parent, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, itemView);
            recyclerViewHolder.setType(ONE_ITEM_FOUR);
        } else if (TWO_ITEM == viewType) {
            //广告
            View itemView = mInflater.inflate(R.layout.shouye_advertisement, parent, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, itemView);
            recyclerViewHolder.setType(TWO_ITEM);
        } else if (THREE_ITEM == viewType) {
            //热拍
            View itemView = mInflater.inflate(R.layout.shouye_hot_auction_recommend, parent, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, itemView);
            recyclerViewHolder.setType(THREE_ITEM);
        } else if (FOUR_ITEM == viewType) {
            //热卖
            View itemView = mInflater.inflate(R.layout.shouye_hot_lot, parent, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, itemView);
            recyclerViewHolder.setType(FOUR_ITEM);
        } else if (FIVE_ITEM == viewType) {
            //有问必答
            View itemView = mInflater.inflate(R.layout.shouye_ask_answer, parent, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, itemView);
            recyclerViewHolder.setType(FIVE_ITEM);
        } else if (SIX_ITEM == viewType) {
            //专题
            View itemView = mInflater.inflate(R.layout.shouye_special_article, parent, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, itemView);
            recyclerViewHolder.setType(SIX_ITEM);
        } else if (SEVEN_ITEM == viewType) {
            //大师课
            View itemView = mInflater.inflate(R.layout.shouye_goods_area, parent, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, itemView);
            recyclerViewHolder.setType(SEVEN_ITEM);
        } else if (EIGHT_ITEM == viewType) {
            //好物
            View itemView = mInflater.inflate(R.layout.shouye_goods_item, parent, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, itemView);
            recyclerViewHolder.setType(EIGHT_ITEM);
        } else {
            // Any other viewType, including the 0 returned for an unknown essay_type, gets a bare
            // View with no children. No bind branch matches NO_ITEM, so that row shows nothing.
            View v = new View(mContext);
            recyclerViewHolder = new RecyclerViewHolder(mContext, v);
            recyclerViewHolder.setType(NO_ITEM);
        }
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Each branch below parses mData.getData() on its own; the parse done in getItemViewType
        // is not reused.
        RecommendBean mData = mDatas.get(position);


        if (holder.getType() == ONE_ITEM_ONE) {
            // Assumes data parses to an object, because getTitle is called on the result with no
            // null check.
            final RecommendItemBean itemBean = JSON.parseObject(mData.getData(), RecommendItemBean.class);
            holder.setText(R.id.tv_title, itemBean.getTitle());

            ImageView iv_thumb_pic = holder.getImageView(R.id.iv_thumb_pic);
            //缩略图
            if (itemBean.getThumb() != null && !TextUtils.isEmpty(itemBean.getThumb().getPic_path())) {
                CommonUtils.display(iv_thumb_pic, itemBean.getThumb().getPic_path(), 4);
            }
            // An empty digest clears tv_content explicitly, so a recycled holder does not keep the
            // previous row's text.
            if (!TextUtils.isEmpty(itemBean.getDigest())) {
                holder.setText(R.id.tv_content, itemBean.getDigest());
                // Read state: had_clicked 1 dims the digest with text_sale_2; any other value uses
                // text_sale_new. The title colour is set separately in setCommonArticleInfo.
                if (1 == itemBean.getHad_clicked()) {
                    //已点击
                    holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.text_sale_2));
                } else {
                    //未点击
                    holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.text_sale_new));
                }
            } else {
                holder.setText(R.id.tv_content, "");
            }
            setCommonArticleInfo(holder, itemBean, mData);

        } else if (holder.getType() == ONE_ITEM_TWO) {
            //多图模式
            final RecommendItemBean itemBean = JSON.parseObject(mData.getData(), RecommendItemBean.class);
            holder.setText(R.id.tv_title, itemBean.getTitle());
            // Fills up to three fixed image slots. The index checks (isEmpty, size > 1, size > 2)
            // keep, for example, a two-picture list from reaching slot 3. Entries with a null path
            // are skipped.
            if (itemBean.getThumb_list() != null) {

                ImageView iv_thumb_pic1 = holder.getImageView(R.id.iv_thumb_pic1);
                if (!itemBean.getThumb_list().isEmpty() && itemBean.getThumb_list().get(0).getPic_path() != null) {
                    CommonUtils.display(iv_thumb_pic1, itemBean.getThumb_list().get(0).getPic_path(), 4);
                }

                ImageView iv_thumb_pic2 = holder.getImageView(R.id.iv_thumb_pic2);
                if (itemBean.getThumb_list().size() > 1 && itemBean.getThumb_list().get(1).getPic_path() != null) {
                    CommonUtils.display(iv_thumb_pic2, itemBean.getThumb_list().get(1).getPic_path(), 4);
                }

                ImageView iv_thumb_pic3 = holder.getImageView(R.id.iv_thumb_pic3);
                if (itemBean.getThumb_list().size() > 2 && itemBean.getThumb_list().get(2).getPic_path() != null) {
                    CommonUtils.display(iv_thumb_pic3, itemBean.getThumb_list().get(2).getPic_path(), 4);
                }
            }

            setCommonArticleInfo(holder, itemBean, mData);

        } else if (holder.getType() == ONE_ITEM_THREE) {
            //视频模式
            final RecommendItemBean itemBean = JSON.parseObject(mData.getData(), RecommendItemBean.class);
            holder.setText(R.id.tv_title, itemBean.getTitle());

            // The video layout shows its cover in its own image id, iv_thumb_pic_video.
            ImageView iv_thumb_pic = holder.getImageView(R.id.iv_thumb_pic_video);
            //缩略图
            if (itemBean.getThumb() != null && !TextUtils.isEmpty(itemBean.getThumb().getPic_path())) {
                CommonUtils.display(iv_thumb_pic, itemBean.getThumb().getPic_path(), 4);
            }
            if (!TextUtils.isEmpty(itemBean.getDigest())) {
                holder.setText(R.id.tv_content, itemBean.getDigest());

                if (1 == itemBean.getHad_clicked()) {
                    //已点击
                    holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.text_sale_2));
                } else {
                    //未点击
                    holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.text_sale_new));
                }
            } else {
                holder.setText(R.id.tv_content, "");
            }
            setCommonArticleInfo(holder, itemBean, mData);

        } else if (holder.getType() == ONE_ITEM_FOUR) {
            //无图
            final RecommendItemBean itemBean = JSON.parseObject(mData.getData(), RecommendItemBean.class);
            holder.setText(R.id.tv_title, itemBean.getTitle());
            // The no-picture layout binds only the title and digest and makes no image call.
            if (!TextUtils.isEmpty(itemBean.getDigest())) {
                holder.setText(R.id.tv_content, itemBean.getDigest());
                if (1 == itemBean.getHad_clicked()) {
                    //已点击
                    holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.text_sale_2));
                } else {
                    //未点击
                    holder.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.text_sale_new));
                }
            } else {
                holder.setText(R.id.tv_content, "");
            }

            setCommonArticleInfo(holder, itemBean, mData);

        } else if (holder.getType() == TWO_ITEM) {

            //广告
            final RecommendItemBean recommendBean = JSON.parseObject(mData.getData(), RecommendItemBean.class);
            TextView tv_ad_title = holder.getTextView(R.id.tv_ad_title);
            tv_ad_title.setText(recommendBean.getPic_text());

            // An unread ad title uses text_sale_1, the same colour setCommonArticleInfo gives an
            // unread article title.
            if (1 == recommendBean.getHad_clicked()) {
                //已点击
                tv_ad_title.setTextColor(mContext.getResources().getColor(R.color.text_sale_2));
            } else {
                //未点击
                tv_ad_title.setTextColor(mContext.getResources().getColor(R.color.text_sale_1));
            }
            ImageView iv_thumb_pic_ad = holder.getImageView(R.id.iv_thumb_pic_ad);
            CommonUtils.display(iv_thumb_pic_ad, recommendBean.getPic_path(), 4);
            holder.setOnClickListener(R.id.ll_article_item_ad, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation runs before the read check, so it happens whether or not the
                    // switch is on.
                    LoadingBannerWebActivity.startLodingIntent(mContext, recommendBean.getHtml_url(), null);
                    if (isHadClicked) {
                        //已点击开关开启 并且是未点击时 将其改成已点击 notifyDataSetChanged();
                        if (recommendBean.getHad_clicked() == 0) {
                            recommendBean.setHad_clicked(1);
                            mData.setData(JSON.toJSONString(recommendBean));
                            notifyDataSetChanged();
                        }
                    }
                }
            });


        } else if (holder.getType() == THREE_ITEM) {
            //热拍
            LinearLayout llFooterView = (LinearLayout) holder.getView(R.id.ll_footer_view);
            // Hot-auction data is a single JSON object. It is wrapped in a one-element list
            // because addHorizontalDataAuction takes a list. Empty data leaves the footer
            // untouched.
            String mHotAuctionData = mData.getData();
            if (!TextUtils.isEmpty(mHotAuctionData)) {
                RecommendItemBean recommendItemBean = JSON.parseObject(mHotAuctionData, RecommendItemBean.class);
                List<RecommendItemBean> list = new ArrayList<>();
                list.add(recommendItemBean);
                CommonUtils.addHorizontalDataAuction(mContext, list, llFooterView);
            }


        } else if (holder.getType() == FOUR_ITEM) {
            //热卖专场
            LinearLayout llFooterView = (LinearLayout) holder.getView(R.id.ll_footer_view);
            String mHotAntiqueData = mData.getData();
            if (!TextUtils.isEmpty(mHotAntiqueData)) {
                // Hot-sale data is a JSON array, parsed straight into AuctionGoodsBean entries.
                List<AuctionGoodsBean> list = JSON.parseArray(mHotAntiqueData, AuctionGoodsBean.class);
                CommonUtils.addHorizontalData(mContext, list, llFooterView);
            }

        } else if (holder.getType() == FIVE_ITEM) {
            //有问必答
            final SoundRecordingBean recommendBean = JSON.parseObject(mData.getData(), SoundRecordingBean.class);
            holder.setText(R.id.tv_essay_click, recommendBean.getCollect_info().getClick());

            holder.setText(R.id.tv_title, recommendBean.getCollect_info().getCollect_description());

            ImageView iv_head_portrait = holder.getImageView(R.id.iv_head_portrait);
            ImageView iv_ka_logo = holder.getImageView(R.id.iv_ka_logo);
            TextView tv_master_name_ed = holder.getTextView(R.id.tv_master_name_ed);

            if (recommendBean.getAnswer_user_info() != null) {
                // An empty master_id selects the ordinary-user branch: headpic avatar, badge
                // hidden and nickname. Otherwise the row shows the master avatar, shows the badge
                // and uses master_name. Both branches set the badge visibility, so a recycled
                // holder never keeps the other state.
                if (TextUtils.isEmpty(recommendBean.getAnswer_user_info().getMaster_id())) {
                    if (!TextUtils.isEmpty(recommendBean.getAnswer_user_info().getHeadpic())) {
                        CommonUtils.display4(iv_head_portrait, recommendBean.getAnswer_user_info().getHeadpic(), 35);
                    }
                    //不是大师逻辑
                    iv_ka_logo.setVisibility(View.GONE);
                    tv_master_name_ed.setText(recommendBean.getAnswer_user_info().getNickname());
                } else {
                    if (!TextUtils.isEmpty(recommendBean.getAnswer_user_info().getMaster_avatar())) {
                        CommonUtils.display4(iv_head_portrait, recommendBean.getAnswer_user_info().getMaster_avatar(), 35);
                    }
                    //大师逻辑
                    iv_ka_logo.setVisibility(View.VISIBLE);
                    tv_master_name_ed.setText(recommendBean.getAnswer_user_info().getMaster_name());
                }
            }

            if (recommendBean.getAnswer() != null) {
                // sound_time gets an "s" suffix, for example 12 → "12s".
                holder.setText(R.id.tv_sound_time, recommendBean.getAnswer().getSound_time() + "s");
            }

            ImageView iv_thumb_pic = holder.getImageView(R.id.iv_thumb_pic);

            if (recommendBean.getCollect_info().getSource() != null && recommendBean.getCollect_info().getSource().size() > 0) {
                // Only the first source picture is shown.
                CommonUtils.display(iv_thumb_pic, recommendBean.getCollect_info().getSource().get(0).getPic_path(), 4);
            }

            holder.setOnClickListener(R.id.ll_ask_answer_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //待回答详情  传id
                    WaitAnswererDetailActivity.startIntent(mContext, recommendBean.getCollect_info().getCollect_id());
                }
            });

        } else if (holder.getType() == SIX_ITEM) {
            //专题
            holder.setText(R.id.tv_type_title, mData.getTitle());
            LinearLayout llFooterView = (LinearLayout) holder.getView(R.id.ll_footer_view);
            String mArticleDate = mData.getData();
            if (!TextUtils.isEmpty(mArticleDate)) {
                // Topic data is a JSON array of article beans; the helper receives this row's bean
                // and this adapter along with them.
                List<RecommendItemBean> recommendItemBeans = JSON.parseArray(mArticleDate, RecommendItemBean.class);
                CommonUtils.addHorizontalArticleData(mContext, recommendItemBeans, llFooterView, mData, this);
            }
        } else if (holder.getType() == SEVEN_ITEM) {
            String mMasterClassDate = mData.getData();
            ImageView ivMasterClass = holder.getImageView(R.id.area_iv);
            if (!TextUtils.isEmpty(mMasterClassDate)) {
                final StoreGoodsDetailBean storeGoodsDetailBean = JSON.parseObject(mMasterClassDate, StoreGoodsDetailBean.class);
                // Resizes only when both dimensions are non-zero, which also guards the division
                // below. Otherwise the image keeps the size its layout gives it.
                if (storeGoodsDetailBean.title_image_width != 0 && storeGoodsDetailBean.title_image_height != 0) {
                    int screenWidth = ScreenUtils.getScreenWidth(mContext);
                    int masterImageHeight = storeGoodsDetailBean.title_image_height;
                    int masterImageWidth = storeGoodsDetailBean.title_image_width;

                    // Keeps the image's aspect ratio at full screen width. Example: a 750×300
                    // image on a 1080-px screen gives 300*1080/750 = 432. Multiplying before
                    // dividing keeps integer precision.
                    int imageLoadHeight = masterImageHeight * screenWidth / masterImageWidth;
                    // LinearLayout.LayoutParams matches a LinearLayout parent for area_iv.
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageLoadHeight);
                    ivMasterClass.setLayoutParams(layoutParams1);
                }
                CommonUtils.displayOri(ivMasterClass, storeGoodsDetailBean.thumb, 5);
                // The click opens the master class screen with the parsed tid.
                holder.setOnClickListener(R.id.area_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //大师课
                        MasterClassActivity.start(mContext, storeGoodsDetailBean.tid);
                    }
                });
            }
        } else if (holder.getType() == EIGHT_ITEM) {
            //好物
            LinearLayout llFooterView = (LinearLayout) holder.getView(R.id.ll_footer_view);
            String mGoodsItemDate = mData.getData();
            if (!TextUtils.isEmpty(mGoodsItemDate)) {
                // Good-goods data is a JSON array of StoreGoodsDetailBean, which
                // DetailCommonUtil.addGoods renders into the footer.
                List<StoreGoodsDetailBean> storeGoodsDetailBeans = JSON.parseArray(mGoodsItemDate, StoreGoodsDetailBean.class);
                DetailCommonUtil.addGoods(mContext, storeGoodsDetailBeans, llFooterView);
            }
        }


    }

    //公用info部分
    private void setCommonArticleInfo(RecyclerViewHolder holder, RecommendItemBean itemBean, RecommendBean mData) {
        if (1 == itemBean.getHad_clicked()) {
            //已点击
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_sale_2));
        } else {
            //未点击
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_sale_1));
        }

        TextView tv_article_classify = holder.getTextView(R.id.tv_article_classify);
        tv_article_classify.setText(itemBean.getColumn_name());
        if (!TextUtils.isEmpty(itemBean.getColumn_name_color())) {
            // Colours arrive as hex digits without '#', for example "ff6600" becomes "#ff6600". A
            // value parseColor cannot read throws IllegalArgumentException.
            tv_article_classify.setTextColor(Color.parseColor("#" + itemBean.getColumn_name_color()));
        }
        if (!TextUtils.isEmpty(itemBean.getColumn_border_color())) {
            // The cast requires the tag's background to be a GradientDrawable. mutate() gives this
            // view its own drawable state, so the 1-px stroke change does not recolour other views
            // that share the same background resource.
            GradientDrawable gd = (GradientDrawable) tv_article_classify.getBackground().mutate();
            gd.setStroke(1, Color.parseColor("#" + itemBean.getColumn_border_color()));
        }


        holder.setText(R.id.tv_essay_click, itemBean.getEssay_click());


        holder.setOnClickListener(R.id.ll_article_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation runs first, whatever the read state.
                DetailActivity.start(mContext, itemBean.getEssay_id());

                if (isHadClicked) {
                    //已点击开关开启 并且是未点击时 将其改成已点击 notifyDataSetChanged();
                    if (itemBean.getHad_clicked() == 0) {
                        itemBean.setHad_clicked(1);
                        mData.setData(JSON.toJSONString(itemBean));
                        notifyDataSetChanged();

                    }
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // list_type 1 marks an article; its data is parsed here only to read essay_type. Any other
        // list_type is returned as is, so it must equal one of the constants to get a layout.
        if (mDatas.get(position).getList_type() == 1) {
            RecommendItemBean itemBean = JSON.parseObject(mDatas.get(position).getData(), RecommendItemBean.class);
            if (itemBean.getEssay_type() == 1) {
                //一张图
                return ONE_ITEM_ONE;
            } else if (itemBean.getEssay_type() == 2) {
                //多张图
                return ONE_ITEM_TWO;
            } else if (itemBean.getEssay_type() == 3) {
                //视频模式
                return ONE_ITEM_THREE;
            } else if (itemBean.getEssay_type() == 4) {
                //无图模式
                return ONE_ITEM_FOUR;
            } else {
                // An unknown essay_type yields 0, which onCreateViewHolder turns into the empty
                // NO_ITEM placeholder.
                return 0;
            }
        } else {
            return mDatas.get(position).getList_type();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }
}
