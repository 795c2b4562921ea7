/*
 * Binds a list of recommended items to a RecyclerView, choosing a layout for each item from its
 * essay type in getItemViewType, inflating it in onCreateViewHolder and filling it in
 * onBindViewHolder. The article rows share title colouring, column label styling and a click that
 * opens the detail screen, all through setCommonArticleInfo. When the isHadClicked flag is set, a
 * click marks the item as read and redraws the list. A popup path (showPop, then initLayout, then
 * autoAdjustArrowPos) lets the user pick shield reasons for an item and posts them to the server.
 * On success the item is removed from mDatas, which is the caller's list held by reference, so the
 * caller sees the removal too.
 */
package com.torletix.sldc.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.common.widget.CustomPopWindow;
import com.torletix.sldc.home.bean.RecommendItemBean;
import com.torletix.sldc.home.bean.ShieldReasonBean;
import com.torletix.sldc.home.detail.DetailActivity;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 推荐列表的适配器，按文章类型构造不同的item
 */
public class RecommendOtherAdapter
        extends RecyclerView.Adapter<RecyclerViewHolder>
{

    /**
     * Backing list held by reference. The positions given to getItemViewType and onBindViewHolder
     * index into it, and the shield response callback removes entries from it.
     */
    List<RecommendItemBean> mDatas;

    Context mContext;

    /**
     * Assigned in onCreateViewHolder, so showPop and the tag adapter in initLayout depend on at
     * least one view holder having been created before they run.
     */
    private LayoutInflater mInflater;

    private CountDownUtil countDownUtil;

    /**
     * View type codes returned by getItemViewType and stored on each holder. Codes 11 to 14 are
     * the article layouts chosen from essay types 1 to 4, and NO_ITEM covers every other essay
     * type.
     */
    public static final int FOUR_ITEM = 4;
    public static final int THREE_ITEM = 3;
    public static final int TWO_ITEM = 2;
    public static final int FIVE_ITEM = 5;
    public static final int ONE_ITEM_ONE = 11;
    public static final int ONE_ITEM_TWO = 12;
    public static final int ONE_ITEM_THREE = 13;
    public static final int ONE_ITEM_FOUR = 14;
    public static final int NO_ITEM = -1;
    public static final int SIX_ITEM = 6;


    private boolean isHideShield;

    /**
     * isHadClicked decides whether tapping an item whose had_clicked is 0 sets it to 1 and redraws
     * the list.
     */
    public RecommendOtherAdapter(List<RecommendItemBean> mDatas,
            Context mContext, boolean isHideShield,boolean isHadClicked)
    {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.isHideShield = isHideShield;
        this.isHadClicked = isHadClicked;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType)
    {
        // The inflater is built from mContext here and kept in the field, where the popup code
        // reuses it.
        mInflater = LayoutInflater.from(mContext);
        View view = null;
        RecyclerViewHolder recyclerViewHolder;
        // Each branch inflates the layout for its type and records that type on the holder, so
        // onBindViewHolder switches on holder.getType() instead of recomputing it from the bean.
        if (ONE_ITEM_ONE == viewType)
        {
            view = mInflater.inflate(R.layout.shouye_article_pic_one, parent,false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, view);
            recyclerViewHolder.setType(ONE_ITEM_ONE);
        }
        else if (ONE_ITEM_TWO == viewType)
        {
            view = mInflater.inflate(R.layout.shouye_article_pic_two, parent,false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, view);
            recyclerViewHolder.setType(ONE_ITEM_TWO);
        }
        else if (ONE_ITEM_THREE == viewType)
        {
            view = mInflater.inflate(R.layout.shouye_article_video, parent,false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, view);
            recyclerViewHolder.setType(ONE_ITEM_THREE);
        }
        else if (ONE_ITEM_FOUR == viewType)
        {
            view = mInflater.inflate(R.layout.shouye_article_pic_no, parent,false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, view);
            recyclerViewHolder.setType(ONE_ITEM_FOUR);
        }
        else if (TWO_ITEM == viewType)
        {
            view = mInflater.inflate(R.layout.shouye_advertisement, parent,false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, view);
            recyclerViewHolder.setType(TWO_ITEM);
        }
        else if (THREE_ITEM == viewType)
        {
            view = mInflater.inflate(R.layout.shouye_hot_auction_recommend,
                    parent,false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, view);
            recyclerViewHolder.setType(THREE_ITEM);
        }
        else if (FOUR_ITEM == viewType)
        {
            view = mInflater.inflate(R.layout.shouye_hot_lot, parent,false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, view);
            recyclerViewHolder.setType(FOUR_ITEM);
        }
        else if (FIVE_ITEM == viewType)
        {
            view = mInflater.inflate(R.layout.shouye_ask_answer, parent,false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, view);
            recyclerViewHolder.setType(FIVE_ITEM);
        }
        else if (SIX_ITEM == viewType)
        {
            view = mInflater.inflate(R.layout.shouye_special_article,
                    parent,false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, view);
            recyclerViewHolder.setType(SIX_ITEM);
        }
        else
        {
            // Any other view type gets a bare View with no children, and onBindViewHolder has no
            // branch for NO_ITEM, so such rows show nothing.
            view = new View(mContext);
            recyclerViewHolder = new RecyclerViewHolder(mContext, view);
            recyclerViewHolder.setType(NO_ITEM);
        }

        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder,
            int position)
    {
        // The row type and its data both come from the same position, so getItemViewType and this
        // method must see the same mDatas contents.
        final RecommendItemBean recommendBean = mDatas.get(position);

        if (ONE_ITEM_ONE == holder.getType())
        {
            holder.setText(R.id.tv_title, recommendBean.getTitle());
            ImageView iv1 = holder.getImageView(R.id.iv_thumb_pic);
            // Clearing the image when there is no thumbnail stops a recycled holder from showing
            // the picture of a row it was bound to before.
            if (recommendBean.getThumb() != null && !TextUtils.isEmpty(recommendBean.getThumb().getPic_path())) {
                CommonUtils.display(iv1,recommendBean.getThumb().getPic_path(),4);
            } else {
                iv1.setImageDrawable(null);
            }
            // The digest is blanked first for the same reason. It is then filled and coloured by
            // read state only when it is non-empty: had_clicked 1 gives text_sale_2, and any other
            // value gives text_sale_1.
            holder.setText(R.id.tv_content, "");
            if (!TextUtils.isEmpty(recommendBean.getDigest())) {
                holder.setText(R.id.tv_content,recommendBean.getDigest());

                if (1 == recommendBean.getHad_clicked()) {
                    holder.setTextColor(R.id.tv_content,mContext.getResources().getColor(R.color.text_sale_2));
                } else {
                    holder.setTextColor(R.id.tv_content,mContext.getResources().getColor(R.color.text_sale_1));
                }
            }

            setCommonArticleInfo(holder,recommendBean);

        }
        else if (ONE_ITEM_TWO == holder.getType())
        {
            holder.setText(R.id.tv_title, recommendBean.getTitle());
            // Up to three thumbnails fill iv_thumb_pic1 to iv_thumb_pic3 in list order. With a
            // list of two, the first two are set and the third ImageView is left as it was.
            if (recommendBean.getThumb_list() != null) {
                ImageView iv1 = holder.getImageView(R.id.iv_thumb_pic1);
                if (recommendBean.getThumb_list().size() > 0
                        && recommendBean.getThumb_list().get(0).getPic_path() != null) {
                    CommonUtils.display(iv1,recommendBean.getThumb_list().get(0).getPic_path(),4);
                }

                ImageView iv2 = holder.getImageView(R.id.iv_thumb_pic2);
                if (recommendBean.getThumb_list().size() > 1) {
                    if (recommendBean.getThumb_list().get(1).getPic_path() != null) {
                        CommonUtils.display(iv2,recommendBean.getThumb_list().get(1).getPic_path(),4);
                    }
                }

                ImageView iv3 = holder.getImageView(R.id.iv_thumb_pic3);
                if (recommendBean.getThumb_list().size() > 2) {
                    if (recommendBean.getThumb_list().get(2).getPic_path() != null) {
                        CommonUtils.display(iv3,recommendBean.getThumb_list().get(2).getPic_path(),4);
                    }
                }
            }

            setCommonArticleInfo(holder,recommendBean);
        }
        else if (ONE_ITEM_THREE == holder.getType())
        {
            holder.setText(R.id.tv_title, recommendBean.getTitle());

            ImageView iv_video = holder.getImageView(R.id.iv_thumb_pic_video);
            // The video thumbnail is set only when a path exists. Otherwise the view keeps
            // whatever it held before.
            if (recommendBean.getThumb() != null && !TextUtils.isEmpty(recommendBean.getThumb().getPic_path())) {
                CommonUtils.display(iv_video,recommendBean.getThumb().getPic_path(),4);
            }
            if (!TextUtils.isEmpty(recommendBean.getDigest())) {
                holder.setText(R.id.tv_content,recommendBean.getDigest());

                if (1 == recommendBean.getHad_clicked()) {
                    holder.setTextColor(R.id.tv_content,mContext.getResources().getColor(R.color.text_sale_2));
                } else {
                    holder.setTextColor(R.id.tv_content,mContext.getResources().getColor(R.color.text_sale_1));
                }
            }

            setCommonArticleInfo(holder,recommendBean);
        }
        else if (ONE_ITEM_FOUR == holder.getType())
        {
            holder.setText(R.id.tv_title, recommendBean.getTitle());

            if (!TextUtils.isEmpty(recommendBean.getDigest())) {
                holder.setText(R.id.tv_content,recommendBean.getDigest());

                if (1 == recommendBean.getHad_clicked()) {
                    holder.setTextColor(R.id.tv_content,mContext.getResources().getColor(R.color.text_sale_2));
                } else {
                    holder.setTextColor(R.id.tv_content,mContext.getResources().getColor(R.color.text_sale_1));
                }
            }

            setCommonArticleInfo(holder,recommendBean);
        }
        else if (TWO_ITEM == holder.getType())
        {
            // Advertisement rows use pic_text as the title and colour it by had_clicked, the same
            // way the article text is coloured.
            TextView textView =  holder.getTextView(R.id.tv_ad_title);
            textView.setText(recommendBean.getPic_text());
            if (1 == recommendBean.getHad_clicked()) {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_sale_2));
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_sale_1));
            }
            CommonUtils.display(holder.getImageView(R.id.iv_thumb_pic_ad),recommendBean.getPic_path(),4);
            // Tapping the ad opens its html_url in a web screen. The read mark is applied after
            // the launch, and notifyDataSetChanged rebinds every row so the new colour shows.
            holder.setOnClickListener(R.id.ll_article_item_ad,
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view) {
                            LoadingBannerWebActivity.startLodingIntent(mContext,recommendBean.getHtml_url(),null);
                            if (isHadClicked && recommendBean.getHad_clicked() == 0) {
                                recommendBean.setHad_clicked(1);
                                notifyDataSetChanged();
                            }
                        }
                    });
        }
        else if (THREE_ITEM == holder.getType())
        {
        }
        else if (FOUR_ITEM == holder.getType())
        {
        }
        else if (FIVE_ITEM == holder.getType())
        {
        }
    }

    /**
     * 屏蔽理由弹窗
     */
    private CustomPopWindow popupWindow;
    /**
     * Kept as a field so that initLayout can reach the builder that showPop created.
     */
    CustomPopWindow.PopupWindowBuilder popupWindowBuilder;

    /**
     * Assigned by the constructor and read by both click listeners to decide whether a click marks
     * the item as read.
     */
    private boolean isHadClicked;

    /**
     * 显示屏蔽理由弹窗，已有弹窗时先关闭
     *
     */
    private void showPop(View views,RecommendItemBean bean) {
        // Any earlier popup is dismissed and dropped first, so only one shield popup is referenced
        // at a time.
        if (popupWindow != null) {
            popupWindow.dissmiss();
            popupWindow = null;
        }
        View popView = mInflater.inflate(R.layout.pop_layout_tag_description,
                null);
        //1.构造一个popupWindow,参数依次是加载的布局，宽，高
        popView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        // The layout is measured with unspecified specs, so its natural width and height size the
        // popup. The popup is focusable, closes on an outside touch and dims the background.
        popupWindowBuilder =
                new CustomPopWindow.PopupWindowBuilder(mContext);
        popupWindow = popupWindowBuilder.setView(popView)
                .size(popView.getMeasuredWidth(), popView.getMeasuredHeight())
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .create();

        // initLayout wires up the popup content and finally shows the popup below views.
        initLayout(views,popView,bean);
    }

    private void initLayout(View anchorView, View view,RecommendItemBean bean) {
        final TagFlowLayout tag_flowlayout = (TagFlowLayout) view.findViewById(R.id.tag_flowlayout);
        final TextView tv_ly = (TextView) view.findViewById(R.id.tv_ly);

        TextView commitButton = (TextView) view.findViewById(R.id.tv_btn_commit);
        // The tags are the item's own shield reasons. Positions selected in the flow layout index
        // straight into this same list when the request is built.
        final List<ShieldReasonBean> tags = bean.getShield_reason();
        tag_flowlayout.setAdapter(new TagAdapter<ShieldReasonBean>(tags)
        {
            @Override
            public View getView(FlowLayout parent, int position,
                    ShieldReasonBean s) {
                // Each tag is a new tag_tv TextView inflated against the flow layout and showing
                // reason_desc.
                TextView tv = (TextView) mInflater.inflate(
                        R.layout.tag_tv, tag_flowlayout, false);
                tv.setText(tags.get(position).getReason_desc());
                return tv;
            }

            @Override
            public void onSelected(int position,
                    View view) {
                // The superclass handles the selection state, and these overrides only switch the
                // text between the highlighted colour and grey.
                super.onSelected(position,view);
                ((TextView) view).setTextColor(Color.parseColor(
                        "#ed544f"));

            }

            @Override
            public void unSelected(int position,
                    View view) {
                super.unSelected(position,view);
                ((TextView) view).setTextColor(Color.parseColor(
                        "#999999"));
            }
        });

        // On dismiss, the selection is cleared, the prompt text is reset and the tags are redrawn,
        // so the next showing starts with nothing selected.
        popupWindowBuilder.setOnDissmissListener(
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tag_flowlayout.getSelectedList().clear();
                        tv_ly.setText("选择屏蔽理由：");
                        tag_flowlayout.getAdapter().notifyDataChanged();
                    }
                });

        tag_flowlayout.setOnSelectListener(
                new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                    }
                });
        // Commit needs at least one selected reason, or a toast asks for one. The selected
        // positions are copied from the Set into a List to give them indexes, in the Set's
        // iteration order, and each becomes a pair of indexed form keys. For example, selecting
        // positions 0 and 2 sends essay_id plus shield_reason[0][reason_type],
        // shield_reason[0][tag_id], shield_reason[1][reason_type] and shield_reason[1][tag_id],
        // with the second pair taken from tags entry 2.
        commitButton.setOnClickListener((View clickedView) -> {
            Set<Integer> selected =
                    tag_flowlayout.getSelectedList();
            if (selected != null && selected.size() > 0) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("essay_id",bean.getEssay_id());
                List<Integer> selectedList = new ArrayList<>();
                selectedList.addAll(selected); // 将选中的Set放置到list中
                for (int i =0;i< selectedList.size();i++) {

                    map.put("shield_reason["+i+"][reason_type]", ""+bean.getShield_reason()
                            .get(selectedList.get(i))
                            .getReason_type());
                    map.put("shield_reason["+i+"][tag_id]", ""+bean.getShield_reason()
                            .get(selectedList.get(i)).getTag_id());
                }


                // The post is asynchronous. On a response whose result is 1, the bean is removed
                // from mDatas and the list is redrawn, and the server message is then toasted
                // whatever the result. A missing result or message field throws a JSONException
                // inside the try, which is printed.
                XutilsManager.getInstance(mContext).PostUrl(Config.SHIELD_ARTICLE, map, new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject object) {
                        try {
                            if (object.getInt("result") == 1) {
                                mDatas.remove(bean);
                                notifyDataSetChanged();
                            }
                            CommonUtils.showToast(mContext,object.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String message) {

                    }

                    @Override
                    public void responseFinished() {

                    }
                });

                // The popup closes and the selection resets straight after the request is sent,
                // without waiting for the server reply.
                popupWindow.dissmiss();
                tag_flowlayout.getSelectedList().clear();
                tv_ly.setText("选择屏蔽理由：");
                tag_flowlayout.getAdapter().notifyDataChanged();
            } else {
                CommonUtils.showToast(mContext,"请选择屏蔽理由");
            }
        });

        //弹出PopupWindow后,可以通过此监听器，获取PopupWindow的布局(view)，anchorView表示PopupWindow的参照物
        view.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            // Placing the arrow needs the popup's on-screen position, which exists
                            // only after layout. So this runs on the first global layout and then
                            // unregisters itself, so that later layouts do not run it again.
                            @Override
                            public void onGlobalLayout() {
                                autoAdjustArrowPos(popupWindow,view,anchorView);
                                view.getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                        });

        // The popup is shown last, after every listener is attached, as a drop-down from the
        // tapped view. If it ends up above the anchor, autoAdjustArrowPos detects that through
        // isAboveAnchor.
        popupWindow.showAsDropDown(anchorView);
    }

    /**
     * 根据popupWindow相对于anchorView的位置，调整箭头位置方向等
     *
     * @param popupWindow
     * @param anchorView
     */
    private void autoAdjustArrowPos(CustomPopWindow popupWindow, final View view, final View anchorView) {

        final View upArrow  = view.findViewById(R.id.up_arrow);
        final View downArrow  = view.findViewById(R.id.down_arrow);
        // One array is reused for both screen positions: first the popup's x, then the anchor's x.
        final int[] location = new int[2];

        view.getLocationOnScreen(location);
        final int p = location[0];//获取popupWindow在屏幕中的横向偏移量

        anchorView.getLocationOnScreen(location);
        // Left margin that centres the arrow under the middle of the anchor, measured from the
        // popup's left edge. For example, with the popup at x 100, an anchor at x 300 that is 80
        // wide and an arrow 20 wide, a is 300 - 100 + 40 - 10 = 230 pixels.
        final int a = location[0] - p + anchorView.getMeasuredWidth() / 2 - upArrow.getMeasuredWidth() /2 ; //此时a就为偏移量，单位：像素

        boolean isAbove = popupWindow.isAboveAnchor(); //获取当前PopupWindow的位置是处于anchorView的上方还是下方,如果处于上方，箭头需要在下面。否则，在上面

        int visibility_1 = isAbove? View.INVISIBLE : View.VISIBLE;     //如果在上面，up消失，否则出现
        int visibility_2 = isAbove? View.VISIBLE : View.INVISIBLE;     //如果在上面，down出现，否则消失

        upArrow.setVisibility(visibility_1);
        downArrow.setVisibility(visibility_2);
        ((RelativeLayout.LayoutParams)upArrow.getLayoutParams()).leftMargin = a;        //重新调整偏移量
        ((RelativeLayout.LayoutParams)downArrow.getLayoutParams()).leftMargin = a;
    }

/**
 * Shared tail for the four article layouts: it colours the title by read state, styles the column
 * label from the bean's colours and sets the row click.
 */
private void setCommonArticleInfo(RecyclerViewHolder holder,
            final RecommendItemBean recommendBean)
    {
        if (1 == recommendBean.getHad_clicked()) {
            holder.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.text_sale_2));
        } else {
            holder.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.text_sale_1));
        }

        TextView article_classify = holder.getTextView(R.id.tv_article_classify);
        article_classify.setText(recommendBean.getColumn_name());
        // The bean's colours are hex strings without the leading '#', so one is prepended.
        // Color.parseColor throws IllegalArgumentException if the result is not a valid colour.
        if (!TextUtils.isEmpty(recommendBean.getColumn_name_color())) {
            article_classify.setTextColor(Color.parseColor("#" + recommendBean.getColumn_name_color()));
        }
        if (!TextUtils.isEmpty(recommendBean.getColumn_border_color())) {
            // mutate() gives this view its own drawable state, so changing the stroke does not
            // alter other views that share the same background resource. The cast requires the
            // background to be a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) article_classify.getBackground().mutate();
            gradientDrawable.setStroke(1, Color.parseColor("#" + recommendBean.getColumn_border_color()));
        }

        holder.setText(R.id.tv_essay_click,recommendBean.getEssay_click());
        // A row click opens the detail screen for essay_id. When isHadClicked is set, it also
        // marks an unread item as read and redraws the whole list.
        holder.setOnClickListener(R.id.ll_article_item,
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        DetailActivity.start(mContext,
                                recommendBean.getEssay_id());

                        if (isHadClicked && recommendBean.getHad_clicked() == 0) {
                            recommendBean.setHad_clicked(1);
                            notifyDataSetChanged();
                        }

                    }
                });
    }

    /**
     * Maps essay_type to a view type: 1 to ONE_ITEM_ONE, 2 to ONE_ITEM_TWO, 3 to ONE_ITEM_THREE
     * and 4 to ONE_ITEM_FOUR. Any other value, for example 0 or 5, gives NO_ITEM.
     */
    @Override
    public int getItemViewType(int position)
    {
        RecommendItemBean bean = mDatas.get(position);
        if (bean.getEssay_type() == 1) {
            return ONE_ITEM_ONE;
        } else if (bean.getEssay_type() == 2) {
            return ONE_ITEM_TWO;

        } else if (bean.getEssay_type() == 3) {
            return ONE_ITEM_THREE;

        } else if (bean.getEssay_type() == 4) {
            return ONE_ITEM_FOUR;

        } else {
            return NO_ITEM;
        }
   }

    @Override
    public int getItemCount()
    {
        // Counts every entry, including NO_ITEM rows, which take a slot but render an empty view.
        return mDatas.size();
    }
}
