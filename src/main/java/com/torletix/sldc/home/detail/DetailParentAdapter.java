/*
 * Turns a list of detail-page beans into RecyclerView sections: goods, store goods, related video,
 * recommended articles, featured comments and a footer. getItemViewType maps each bean's type code
 * to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * bean at that position to its concrete class and fills the holder. setData is the entry point. It
 * stores the context and list that the other methods read, and builds the two nested list adapters
 * that the article and discussion holders share. Taps on rows in the comment list go to the
 * listener set by setOnParentClickListener.
 */
package com.torletix.sldc.home.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.home.adapter.CommentAdapter;
import com.torletix.sldc.home.detail.model.BaseDetailBean;
import com.torletix.sldc.home.detail.model.RecommdendStoreGoodsBean;
import com.torletix.sldc.home.detail.model.RecommendArticleBean;
import com.torletix.sldc.home.detail.model.RecommendGoodBean;
import com.torletix.sldc.home.detail.model.RelatedVideoBean;
import com.torletix.sldc.home.detail.model.WonderfulDiscussBean;
import com.torletix.sldc.store.DetailCommonUtil;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.views.MyListView;

import java.util.List;

/**
 * Adapter for the detail page's sections. Each bean's type selects the row layout. The article and
 * discussion rows hold nested list views, whose adapters are built in setData and attached when
 * those holders are created and again when they are bound.
 */
public class DetailParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each view-type code equals the bean type code it comes from, so findDataPos can search beans
     * with these same constants. Codes other than 0 to 4 and 9 map to ITEM_EMPTY and get the
     * footer layout.
     */
    private static final int ITEM_GOODS = 1;
    private static final int ITEM_VIDEO = 2;
    private static final int ITEM_ARTICLE = 3;
    private static final int ITEM_DISCUSS = 4;
    private static final int ITEM_EMPTY = 5;
    private static final int ITEM_STORE_GOODS = 9;

    /**
     * Set only by setData and null until then, which getItemCount reports as zero rows.
     */
    private List<BaseDetailBean> list;
    /**
     * Context from setData, used to inflate every row; no row is created before setData because
     * the item count is zero until then.
     */
    private Context ctx;

    /**
     * Shared by every article holder; setData builds it only from a non-empty related-article
     * list.
     */
    private RelatedArticleAdapter relatedArticleAdapter;

    /**
     * Built by setData from the first discussion bean's comment list and attached to each
     * discussion row's nested list.
     */
    public CommentAdapter commentAdapter;
    /**
     * Receives the position within the comment list when a comment row is tapped; it must be set
     * before the first tap.
     */
    private onParentItemClickListener onClick;

    /**
     * Only the first bean of type 3 and the first of type 4 are used, because findDataPos returns
     * the lowest matching index. Any exception in the try block is printed and not rethrown; one
     * thrown for the article bean also skips building the comment adapter, since both steps share
     * the block.
     */
    public void setData(Context ctx, List<BaseDetailBean> list) {
        this.ctx = ctx;
        this.list = list;
        notifyDataSetChanged();
        try {
            //处理 两组 ListView
            if (findDataPos(ITEM_ARTICLE) != -1) {
                if (((RecommendArticleBean) list.get(findDataPos(ITEM_ARTICLE))).relatedArticles.size() != 0) {
                    relatedArticleAdapter = new RelatedArticleAdapter(((RecommendArticleBean) list.get(findDataPos(ITEM_ARTICLE))).relatedArticles);
                }
            }
            if (findDataPos(ITEM_DISCUSS) != -1) {
                commentAdapter = new CommentAdapter(ctx, ((WonderfulDiscussBean) list.get(findDataPos(ITEM_DISCUSS))).commentBeanList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any view type not matched here, such as 0 from a type-0 bean or ITEM_EMPTY, inflates the
     * footer layout and gets an EmptyHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == ITEM_GOODS) {
            View view = View.inflate(ctx, R.layout.article_detaile_item_goods, null);
            holder = new GoodsHolder(view);
        } else if (viewType == ITEM_VIDEO) {
            View view = View.inflate(ctx, R.layout.article_detaile_item_video, null);
            holder = new VideoHolder(view);
        } else if (viewType == ITEM_ARTICLE) {
            View view = View.inflate(ctx, R.layout.article_detaile_item_article, null);
            holder = new ArticleHolder(view);
        } else if (viewType == ITEM_DISCUSS) {
            View view = View.inflate(ctx, R.layout.article_detaile_item_disscuss, null);
            holder = new DiscussHolder(view);
        } else if (viewType == ITEM_STORE_GOODS) {
            View view = View.inflate(ctx, R.layout.shouye_goods_item, null);
            holder = new StoreGoodsHolder(view);
        } else {
            View view = View.inflate(ctx, R.layout.detail_footer_view, null);
            holder = new EmptyHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is on the holder class, which onCreateViewHolder chose from the view type, so
        // each cast of list.get(position) relies on the bean's type code matching its class.
        if (holder instanceof GoodsHolder) {
            GoodsHolder holder1 = (GoodsHolder) holder;
            holder1.sectionTag.setText("拍品推荐");
            CommonUtils.addHorizontalData(ctx, ((RecommendGoodBean) list.get(position)).auctionGoodsBeanList, holder1.llParent);
        } else if (holder instanceof StoreGoodsHolder) {
            DetailCommonUtil.addGoods(ctx, ((RecommdendStoreGoodsBean) list.get(position)).storeGoodsDetailBeans, ((StoreGoodsHolder) holder).llParent);
        } else if (holder instanceof VideoHolder) {
            VideoHolder holder1 = (VideoHolder) holder;
            holder1.sectionTag.setText("相关视频");
            RelatedVideoBean bean = ((RelatedVideoBean) list.get(position));
            holder1.relatedVideoTitle.setText(bean.relatedVideoBean.title);
            //封面
            CommonUtils.display(holder1.relatedVideoImage, bean.relatedVideoBean.thumb.pic_path, 4);
            //点击了封面
            holder1.relatedVideoImage.setOnClickListener(v -> DetailActivity.start(ctx, bean.relatedVideoBean.essay_id));
            holder1.seeCount.setText(bean.relatedVideoBean.essay_click);
            // The color strings get a '#' prefix, so they are read as bare hex digits;
            // Color.parseColor throws IllegalArgumentException on anything it cannot parse.
            // mutate() on the next line gives this view its own background copy, so the stroke
            // color does not spread to other views sharing the drawable.
            holder1.typeLabel.setTextColor(Color.parseColor("#" + bean.relatedVideoBean.column_name_color));
            ((GradientDrawable) holder1.typeLabel.getBackground().mutate()).setStroke(1, Color.parseColor("#" + bean.relatedVideoBean.column_border_color));
            holder1.typeLabel.setText(bean.relatedVideoBean.column_name);
            //x
            holder1.closeX.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (holder instanceof ArticleHolder) {
            ArticleHolder holder1 = (ArticleHolder) holder;
            holder1.sectionTag.setText("文章推荐");
            MyListView articleList = holder1.itemView.findViewById(R.id.recommend_article_list_view);
            articleList.setAdapter(relatedArticleAdapter);
        } else if (holder instanceof DiscussHolder) {
            DiscussHolder holder1 = (DiscussHolder) holder;
            holder1.sectionTag.setText("精彩评论");
            holder1.sectionTag.setTag("");
            MyListView discussList = holder1.itemView.findViewById(R.id.wonderful_discuss_list_view);
            if (discussList != null) discussList.setAdapter(commentAdapter);
            // Only rows at adapter position 4 or later hide the heading and its text. For example,
            // a discussion row at position 3 shows them and one at position 5 hides them.
            if (position > 0 && position >= 4) {
                holder1.sectionTag.setVisibility(View.GONE);
                holder1.sectionTagTv.setVisibility(View.GONE);
            } else {
                holder1.sectionTag.setVisibility(View.VISIBLE);
                holder1.sectionTagTv.setVisibility(View.VISIBLE);
            }
        } else {
            // The footer shows its no-comments view only when the first discussion bean's comment
            // list is empty. It finds that bean through findDataPos, so binding a footer row needs
            // a type-4 bean in the list.
            if (((WonderfulDiscussBean) list.get(findDataPos(ITEM_DISCUSS))).commentBeanList.isEmpty()) {
                EmptyHolder holder1 = (EmptyHolder) holder;
                holder1.noPl.setVisibility(View.VISIBLE);
            } else {
                EmptyHolder holder1 = (EmptyHolder) holder;
                holder1.noPl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (list.get(position).type == 0) {
            return 0;
        } else if (list.get(position).type == 1) {
            return ITEM_GOODS;
        } else if (list.get(position).type == 2) {
            return ITEM_VIDEO;
        } else if (list.get(position).type == 3) {
            return ITEM_ARTICLE;
        } else if (list.get(position).type == 4) {
            return ITEM_DISCUSS;
        } else if (list.get(position).type == 9) {
            return ITEM_STORE_GOODS;
        }
        return ITEM_EMPTY;
    }

    /**
     * Linear scan that returns the index of the first bean with the given type, or -1 if there is
     * none; for example, types [1, 3, 3, 4] give 1 for type 3.
     */
    private int findDataPos(int type) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).type == type)
                return i;
        }
        return -1;
    }

    /**
     * Holds a section heading and a container that CommonUtils.addHorizontalData fills with the
     * auction goods.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        TextView sectionTag;
        LinearLayout llParent;

        GoodsHolder(View itemView) {
            super(itemView);
            sectionTag = itemView.findViewById(R.id.section_tag);
            llParent = itemView.findViewById(R.id.ll_footer_view);
        }
    }

    static class StoreGoodsHolder extends RecyclerView.ViewHolder {
        TextView sectionTag;
        LinearLayout llParent;

        StoreGoodsHolder(View itemView) {
            super(itemView);
            sectionTag = itemView.findViewById(R.id.section_tag);
            llParent = itemView.findViewById(R.id.ll_footer_view);
        }
    }

    /**
     * Views of the single related-video card; tapping the cover opens DetailActivity for that
     * video's essay_id.
     */
    static class VideoHolder extends RecyclerView.ViewHolder {
        ImageView relatedVideoImage;
        TextView sectionTag;
        TextView relatedVideoTitle;
        TextView typeLabel;
        TextView seeCount;
        ImageView closeX;


        VideoHolder(View itemView) {
            super(itemView);
            relatedVideoImage = itemView.findViewById(R.id.related_video_img);
            sectionTag = itemView.findViewById(R.id.section_tag);
            relatedVideoTitle = itemView.findViewById(R.id.related_video_title);
            typeLabel = itemView.findViewById(R.id.type_label);
            seeCount = itemView.findViewById(R.id.see_count);
            closeX = itemView.findViewById(R.id.close_x);
        }
    }

    /**
     * Inner class so it reads relatedArticleAdapter at construction. After a later setData,
     * onBindViewHolder attaches the current list adapter to this reused holder.
     */
    class ArticleHolder extends RecyclerView.ViewHolder {
        TextView sectionTag;

        ArticleHolder(View itemView) {
            super(itemView);
            sectionTag = itemView.findViewById(R.id.section_tag);
            MyListView mListView = itemView.findViewById(R.id.recommend_article_list_view);
            mListView.setAdapter(relatedArticleAdapter);
        }
    }

    class DiscussHolder extends RecyclerView.ViewHolder {
        TextView sectionTag;
        TextView sectionTagTv;
        LinearLayout discussLin;

        DiscussHolder(View itemView) {
            super(itemView);
            MyListView mListView = itemView.findViewById(R.id.wonderful_discuss_list_view);
            sectionTag = itemView.findViewById(R.id.section_tag);
            sectionTagTv = itemView.findViewById(R.id.section_tag_tv);
            discussLin = itemView.findViewById(R.id.discuss_lin);

            // When the layout has no list with this id, no adapter or click listener is attached,
            // here or in onBindViewHolder.
            if (mListView != null) {
                mListView.setAdapter(commentAdapter);
                // The lambda reads onClick when a row is tapped, not when the holder is built, so
                // a listener set after creation still receives taps.
                mListView.setOnItemClickListener((parent, view, position, id) -> onClick.onClick(position));
            }
        }
    }

    /**
     * Footer row; noPl is the view shown or hidden by the comment check in onBindViewHolder.
     */
    private class EmptyHolder extends RecyclerView.ViewHolder {
        TextView noPl;

        EmptyHolder(View itemView) {
            super(itemView);
            noPl = itemView.findViewById(R.id.no_pl);
        }
    }

    void setOnParentClickListener(onParentItemClickListener listener) {
        this.onClick = listener;
    }

    interface onParentItemClickListener {
        void onClick(int position);
    }
}
