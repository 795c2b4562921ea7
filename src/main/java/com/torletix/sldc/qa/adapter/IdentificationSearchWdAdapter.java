/*
 * Binds a list of AppraiserBean records to RecyclerView rows, each showing name, price (or "免费"
 * when zero), description, avatar and category tags. onCreateViewHolder picks a layout from the
 * view type that getItemViewType returns and records that type on the holder, and onBindViewHolder
 * reads the recorded type back to decide how to fill the row. The type string given to the
 * constructor steers every click path. With "2", a tap finishes the hosting Activity and opens
 * PublishControllerActivity with the appraiser's id, price and name; with any other value,
 * QaMainPageActivity opens with the id.
 */
package com.torletix.sldc.qa.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.adapter.MultiItemTypeAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.common.widget.MyGridLayoutManager;
import com.torletix.sldc.my.bean.AppraiserBean;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.qa.publish.PublishControllerActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.tagtool.TagContainerLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;

/**
 * 鉴定师列表
 */
public class IdentificationSearchWdAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public static final int NO_ITEM = -1;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    public static final int TOP_ITEM = 0;
    private CountDownUtil countDownUtil;
    private View v;
    private CommonAdapter commonAdapter;
    private List<AppraiserBean> appraiserBeanList = new ArrayList<>();
    private String list_title;
    /**
     * Must be non-null, because the click handlers and the question-entry check call equals on it.
     */
    private String type;//为"2"时有不同的点击事件
    /**
     * For the "2" path this must be an Activity, since it is cast to Activity before finish() is
     * called.
     */
    private Context mContext;
    // 赞
    private final ImageOptions imageOptions_zan;
    //头像
    private final ImageOptions imageOptions_headpic;
    //VIP用户
    private final ImageOptions imageOptions_vip_user;

    private LayoutInflater mInflater;

    /**
     * Stores the given list itself, not a copy, so later edits the caller makes to it are what
     * getItemCount and onBindViewHolder read.
     */
    public IdentificationSearchWdAdapter(Context context, List<AppraiserBean> appraiserBeanList1, String type) {
        this.mContext = context;
        this.appraiserBeanList = appraiserBeanList1;
        this.type = type;

        // Each ImageOptions is built once per adapter: circular, cropped, using the same
        // placeholder drawable while loading and on failure, and sized 22, 30 or 50 dp, converted
        // to pixels by DimensUtils.dipToPx.
        imageOptions_zan = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 11))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(context, 22), DimensUtils.dipToPx(context, 22))
                .build();


        imageOptions_headpic = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 30))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(context, 30), DimensUtils.dipToPx(context, 30))
                .build();
        imageOptions_vip_user = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 50))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(context, 50), DimensUtils.dipToPx(context, 50))
                .build();
    }


    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder;
        // The row is inflated against the parent with attachToRoot false, so it receives
        // RecyclerView layout params without being added twice.
        mInflater = LayoutInflater.from(mContext);

        if (viewType == TOP_ITEM) {
            v = mInflater.inflate(R.layout.identification_appraise_item, parent, false);
            holder = new RecyclerViewHolder(mContext, v);
            // The holder keeps its own type, and binding branches on that stored value rather than
            // recomputing it from the position.
            holder.setType(TOP_ITEM);
        } else {
            v = mInflater.inflate(R.layout.list_no_data, parent, false);
            holder = new RecyclerViewHolder(mContext, v);
            holder.setType(NO_ITEM);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        if (holder.getType() == TOP_ITEM) {

            // There is no header row, so the adapter position indexes the list directly.
            final AppraiserBean appraiserBean = appraiserBeanList.get(position);
            ImageView iv_appraise_item_head = (ImageView) holder.getView(R.id.iv_appraise_item_head_pic);//头像
            ImageView iv_appraiser_sign_pic = (ImageView) holder.getView(R.id.iv_appraiser_sign_pic);//V
            TextView tv_appraise_item_name = holder.getTextView(R.id.tv_appraise_item_name);//名字
            TextView tv_appraise_item_num = holder.getTextView(R.id.tv_appraise_item_num);//价格
            TextView tv_appraise_item_content = holder.getTextView(R.id.tv_appraise_item_content);//内容
            RecyclerView rv_item_tag = (RecyclerView) holder.getView(R.id.rv_item_tag);
            LinearLayout ll_square_collect_title = (LinearLayout) holder.getView(R.id.ll_square_collect_title);
            LinearLayout ll_question = (LinearLayout) holder.getView(R.id.ll_question);
            TagContainerLayout tagContainerLayout = (TagContainerLayout) holder.getView(R.id.tcl_item_tag);

            tv_appraise_item_name.setText(appraiserBean.getMaster_name());

            // Depends on CommonUtils.isZero. When the price counts as zero the row shows "免费";
            // otherwise a price such as "30" shows as "30元".
            if (CommonUtils.isZero(appraiserBean.getAppraise_price())) {
                tv_appraise_item_num.setText("免费");
            } else {
                tv_appraise_item_num.setText(appraiserBean.getAppraise_price() + "元");
            }

            tv_appraise_item_content.setText(appraiserBean.getMaster_description());

            CommonUtils.display4(iv_appraise_item_head, appraiserBean.getMaster_avatar(), 50);

            // Tags appear only when cate_list is non-null and non-empty. Each ClassListBean adds
            // its cname in list order, so two categories give two tags.
            if (appraiserBean.getCate_list() != null && appraiserBean.getCate_list().size() > 0) {

                tagContainerLayout.setVisibility(View.VISIBLE);

                // The tag background is set before setTags, so the tags are built with that
                // drawable.
                tagContainerLayout.setmBackground(R.drawable.label);

                List<String> cnameList = new ArrayList<>();

                for (AppraiserBean.ClassListBean classListBean : appraiserBean.getCate_list()) {
                    cnameList.add(classListBean.getCname());
                }

                tagContainerLayout.setTags(cnameList);

            } else {
                // Hiding the tags on an empty list also clears tags a recycled holder may still
                // show from an earlier appraiser.
                tagContainerLayout.setVisibility(View.GONE);
            }

            // The grid RecyclerView stays GONE in both branches. When categories exist, it still
            // gets a three-column MyGridLayoutManager with scrolling turned off, plus a new
            // CommonAdapter over the same categories.
            if (appraiserBean.getCate_list() != null && appraiserBean.getCate_list().size() > 0) {
                rv_item_tag.setVisibility(View.GONE);
                MyGridLayoutManager manager = new MyGridLayoutManager(mContext, 3);
                manager.setScrollEnabled(false);
                rv_item_tag.setLayoutManager(manager);
                // initAdapter assigns the shared commonAdapter field, so it has to run before
                // setAdapter and setOnItemClickListener read that field. Each bind replaces it.
                initAdapter(appraiserBean.getCate_list(), position);
                rv_item_tag.setAdapter(commonAdapter);

                // A tap on a tag in the grid does the same thing as a tap on the whole row below.
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // In the "2" case the current Activity is finished first, and the publish
                        // screen is then started from the same Context.
                        if (type.equals("2")) {
                            ((Activity) mContext).finish();
                            PublishControllerActivity.startIntent(mContext, appraiserBean.getMaster_id(), appraiserBean.getAppraise_price(), appraiserBean.getMaster_name());
                        } else {
                            QaMainPageActivity.startIntent(mContext, appraiserBean.getMaster_id());
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            } else {
                rv_item_tag.setVisibility(View.GONE);
            }

            LinearLayout ll_view_item = (LinearLayout) holder.getView(R.id.ll_view_item);
            // A tap on the row uses the appraiserBean captured for this bind, so a recycled holder
            // gets a new listener with the current bean each time.
            ll_view_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type.equals("2")) {
                        ((Activity) mContext).finish();
                        PublishControllerActivity.startIntent(mContext, appraiserBean.getMaster_id(), appraiserBean.getAppraise_price(), appraiserBean.getMaster_name());
                    } else {
                        QaMainPageActivity.startIntent(mContext, appraiserBean.getMaster_id());
                    }
                }
            });

            // The question entry is hidden in three cases: user_id is empty, user_id equals the
            // stored "userid" preference (isNULL falls back to "" when it is absent), or type is
            // "2". In every other case it is shown.
            if (TextUtils.isEmpty(appraiserBean.getUser_id()) || (!TextUtils.isEmpty(appraiserBean.getUser_id()) && appraiserBean.getUser_id().equals(CommonUtils.isNULL(SharePreferenceUtil.getString(mContext, "userid"), ""))) || type.equals("2")) {
                ll_question.setVisibility(View.GONE);
            } else {
                ll_question.setVisibility(View.VISIBLE);
            }

            ll_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The publish screen opens only when both master_id and appraise_price are
                    // non-empty; otherwise the tap does nothing.
                    if (!TextUtils.isEmpty(appraiserBean.getMaster_id()) && !TextUtils.isEmpty(appraiserBean.getAppraise_price()))
                        PublishControllerActivity.startIntent(mContext, appraiserBean.getMaster_id(), appraiserBean.getAppraise_price(), appraiserBean.getMaster_name());
                }
            });

        } else if (holder.getType() == NO_ITEM) {
            // The no-data layout only has its ll_no_data block made visible.
            holder.setIsvisible(R.id.ll_no_data, true);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on position, so every row in a
        // non-empty list is TOP_ITEM.
        if (appraiserBeanList.size() == 0) {
            return NO_ITEM;
        } else {
            return TOP_ITEM;
        }
    }


    @Override
    public int getItemCount() {
        return appraiserBeanList.size();
    }

    /**
     * 分类标签
     */
    private void initAdapter(List<AppraiserBean.ClassListBean> classListBeen, final int position) {
        // Builds a CommonAdapter that inflates qa_item_btn for each category and writes its cname
        // into tv_tag. The adapter is kept in the commonAdapter field, not returned.
        commonAdapter = new CommonAdapter<AppraiserBean.ClassListBean>(mContext, R.layout.qa_item_btn, classListBeen) {
            @Override
            public void convert(ViewHolder holder, AppraiserBean.ClassListBean classListBean, int position) {
                holder.setText(R.id.tv_tag, classListBean.getCname());
            }
        };

    }


}
