/*
 * Feeds a RecyclerView with one row per "now" level entry, followed by a single footer row.
 * getItemViewType maps positions below the now-list size to ONE_ITEM and the position equal to
 * that size to TWO_ITEM. onCreateViewHolder inflates the matching layout and stores the type on
 * the holder, and onBindViewHolder branches on that stored type. ONE_ITEM rows fill a strip with
 * up to three forum thumbnails, each opening a post detail screen. The footer builds a nested
 * two-column grid from the other list; tapping a cell shows a dialog whose positive button opens
 * the upgrade screen.
 */
package com.torletix.sldc.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.MyUpgradeActivity;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.adapter.MultiItemTypeAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.widget.BlurTransformation;
import com.torletix.sldc.common.widget.MyGridLayoutManager;
import com.torletix.sldc.home.activity.PostDetailActivity;
import com.torletix.sldc.home.activity.SpecialAreaListActivity;
import com.torletix.sldc.home.bean.SpecialAreaBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.DimensUtils;

import java.util.List;

import org.xutils.image.ImageOptions;

public class SpecialAreaAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Entries shown as ONE_ITEM rows, one per position; its size also fixes where the footer sits,
     * and getItemCount and getItemViewType call size() on it, so it must not be null.
     */
    private List<SpecialAreaBean.NowListBean> nowListBeanList;
    /**
     * Data for the footer grid; null or empty hides every footer view instead of building the
     * grid.
     */
    private List<SpecialAreaBean.OtherListBean> otherListBeanList;
    private Context mContext;
    /**
     * Type codes returned by getItemViewType and stored on each holder with setType; binding
     * compares against these stored values.
     */
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    public static final int NO_ITEM = -1;
    private final ImageOptions imageOptions_zan;
    private final ImageOptions imageOptions_headpic;
    /**
     * Captured in onCreateViewHolder and read by addPic, so it is null until the first holder has
     * been created.
     */
    private LayoutInflater mInflater;
    /**
     * Grid adapter for the footer, replaced by initAdapter on every footer bind.
     */
    private CommonAdapter commonAdapter;

    public SpecialAreaAdapter(List<SpecialAreaBean.NowListBean> nowListBeanList, Context context, List<SpecialAreaBean.OtherListBean> otherListBeanList) {
        this.nowListBeanList = nowListBeanList;
        this.otherListBeanList = otherListBeanList;
        this.mContext = context;
        // Both option sets are circular, cropped and use the same drawable while loading and on
        // failure; only the dp sizes differ, 22 here and 45 below.
        imageOptions_zan = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 11))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(context, 22), DimensUtils.dipToPx(context, 22))
                .build();
        imageOptions_headpic = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 45))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(context, 45), DimensUtils.dipToPx(context, 45))
                .build();

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(mContext);
        RecyclerViewHolder recyclerViewHolder = null;
        // Kept so addPic, which runs during binding, can inflate thumbnail items.
        mInflater = from;

        if (ONE_ITEM == viewType) {
            View view = from.inflate(R.layout.shouye_special_area, parent, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, view);
            recyclerViewHolder.setType(ONE_ITEM);
        } else if (TWO_ITEM == viewType) {
            View view2 = from.inflate(R.layout.shouye_special_area_bottom, parent, false);
            recyclerViewHolder = new RecyclerViewHolder(mContext, view2);
            recyclerViewHolder.setType(TWO_ITEM);
        } else {
            // Any other type gets a bare empty View, so a holder is always returned; binding
            // matches neither branch for it and leaves it as is.
            View view = new View(mContext);
            recyclerViewHolder = new RecyclerViewHolder(mContext, view);
            recyclerViewHolder.setType(NO_ITEM);
        }
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        // Position indexes nowListBeanList directly, because ONE_ITEM positions are exactly 0 to
        // size-1.
        if (ONE_ITEM == holder.getType()) {
            final SpecialAreaBean.NowListBean nowListBean = nowListBeanList.get(position);

            final LinearLayout ll_footer_view = holder.getView(R.id.ll_footer_view);
            LinearLayout ll_spacial_area_title = holder.getView(R.id.ll_spacial_area_title);
            // Only the first now row shows the section title, so three rows get one heading above
            // position 0.
            if (position == 0) {
                ll_spacial_area_title.setVisibility(View.VISIBLE);
            } else {
                ll_spacial_area_title.setVisibility(View.GONE);
            }

            holder.setText(R.id.tv_special_area_level, nowListBean.getLevel_name());
            holder.setOnClickListener(R.id.tv_special_area_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Level is joined with "" to pass it as a String, and the last argument is the
                    // fixed string "5".
                    SpecialAreaListActivity.startIntent(mContext, nowListBean.getLevel() + "", nowListBean.getLevel_name(), "5");
                }
            });
            // addPic clears the strip first, so a recycled holder drops the thumbnails of the row
            // it showed before.
            addPic(ll_footer_view, nowListBean.getForum_list());
        } else if (TWO_ITEM == holder.getType()) {


            RecyclerView rv_special_area_footer = holder.getView(R.id.rv_special_area_footer);
            LinearLayout ll_spacial_area_title = holder.getView(R.id.ll_spacial_area_title);
            LinearLayout ll_spacial_area_all = holder.getView(R.id.ll_spacial_area_all);
            View v_spacial_area_title = holder.getView(R.id.v_spacial_area_title);


            // A new two-column grid manager is set on every footer bind, with scrolling switched
            // off through MyGridLayoutManager's own setter.
            MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(mContext, 2);
            myGridLayoutManager.setScrollEnabled(false);
            rv_special_area_footer.setLayoutManager(myGridLayoutManager);

            // A null list hides the container, title, divider view and grid, and returns before
            // any adapter is built.
            if (otherListBeanList == null) {
                ll_spacial_area_all.setVisibility(View.GONE);
                ll_spacial_area_title.setVisibility(View.GONE);
                rv_special_area_footer.setVisibility(View.GONE);
                v_spacial_area_title.setVisibility(View.GONE);
                return;
            }


            // A non-empty list shows all four views, rebuilds commonAdapter from the list and
            // attaches it; an empty list takes the else branch and hides them, as for null.
            if (otherListBeanList.size() > 0) {
                ll_spacial_area_all.setVisibility(View.VISIBLE);
                ll_spacial_area_title.setVisibility(View.VISIBLE);
                rv_special_area_footer.setVisibility(View.VISIBLE);
                v_spacial_area_title.setVisibility(View.VISIBLE);
                initAdapter(otherListBeanList);
                rv_special_area_footer.setAdapter(commonAdapter);

                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                        // The position comes from the grid adapter, which was built from this same
                        // list, so it matches the tapped cell.
                        final SpecialAreaBean.OtherListBean otherListBean = otherListBeanList.get(position);


                        // The title is joined with "", so a null title is shown as the text "null"
                        // rather than being passed as null.
                        CommonUtils.showFinalDialog(
                                mContext,
                                otherListBean.getAlert_title() + "",
                                otherListBean.getAlert_content(),
                                "查看",
                                "关闭", new DialogButtonInterface() {
                                    @Override
                                    public void onNavBtn() {

                                    }

                                    @Override
                                    public void onPosBtn() {
                                        // mContext must be able to start activities here.
                                        mContext.startActivity(new Intent(mContext, MyUpgradeActivity.class));
                                    }
                                });

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Returning false leaves long presses unconsumed.
                        return false;
                    }
                });

            } else {
                ll_spacial_area_all.setVisibility(View.GONE);
                ll_spacial_area_title.setVisibility(View.GONE);
                rv_special_area_footer.setVisibility(View.GONE);
                v_spacial_area_title.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {

        // Example: with 3 now entries, positions 0, 1 and 2 are ONE_ITEM and 3 is TWO_ITEM; since
        // getItemCount returns 4, NO_ITEM is never reached for an in-range position. With an empty
        // list, position 0 is the footer alone.
        if (nowListBeanList.size() > position) {
            return ONE_ITEM;
        } else if (nowListBeanList.size() == position) {
            return TWO_ITEM;
        }

        return NO_ITEM;
    }

    @Override
    public int getItemCount() {

        // The extra 1 is the footer row, which is present even when both lists are empty.
        return nowListBeanList.size() + 1;
    }

    private void addPic(LinearLayout ll_footer_view, List<SpecialAreaBean.NowListBean.ForumListBean> forum_list) {
        // The cast below requires mContext to be an Activity; any other Context throws
        // ClassCastException.
        ll_footer_view.removeAllViews();
        //获取手机屏幕宽度
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;

        DimensUtils.pxToDip(mContext, widthPixels);

        //转化为px
        int altW = DimensUtils.dipToPx(mContext, 15) - DimensUtils.dipToPx(mContext, 14);
        int width = (widthPixels - (altW * 2)) / 3;

        // A null forum_list throws here; an empty one leaves the strip with no children.
        for (int i = 0; i < forum_list.size(); i++) {
            //只取前三
            if (i > 2) {
                continue;
            }

            // Held final so each thumbnail's click listener captures its own entry.
            final SpecialAreaBean.NowListBean.ForumListBean forumListBean = forum_list.get(i);

            // Inflated with no parent, so the item root's XML layout params are not applied, and
            // addView later gives it default ones.
            View inflate = mInflater.inflate(R.layout.shouye_special_area_item1, null);
            ImageView iv_special_area_pic = (ImageView) inflate.findViewById(R.id.iv_special_area_pic);
            ImageView iv_is_sp = (ImageView) inflate.findViewById(R.id.iv_is_sp);
            LinearLayout ll_special_area_pic = (LinearLayout) inflate.findViewById(R.id.ll_special_area_pic);

            LinearLayout ll_spacial_area_ = (LinearLayout) inflate.findViewById(R.id.ll_spacial_area_);

            TextView tv_special_area_look_num = (TextView) inflate.findViewById(R.id.tv_special_area_look_num);
            tv_special_area_look_num.setText(forum_list.get(i).getForum_click() + "人查看");


            // Type "1" shows the video cover and the marker icon; any other value shows the main
            // picture and hides the marker. Each image loads only for a non-empty URL, otherwise
            // the layout's default is kept. A null forum type throws on equals.
            if (forumListBean.getForum_type().equals("1")) {
                if (!TextUtils.isEmpty(forum_list.get(i).getVideo_image())) {
                    Glide.with(mContext)
                            .load(forum_list.get(i).getVideo_image())
                            .into(iv_special_area_pic);
                }
                iv_is_sp.setVisibility(View.VISIBLE);
            } else {
                iv_is_sp.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(forum_list.get(i).getForum_main_pic())) {
                    Glide.with(mContext)
                            .load(forum_list.get(i).getForum_main_pic())
                            .into(iv_special_area_pic);

                }
            }

            ll_footer_view.addView(inflate);


            // Each thumbnail opens post detail for its own xinxi_id, converted to a String.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PostDetailActivity.startIntent(mContext, forumListBean.getXinxi_id() + "");
                }
            });
        }
    }

    /**
     * Sets the width to the given value and the height to the view's current height, which
     * getHeight reports as 0 before layout; the parent must use LinearLayoutCompat params or the
     * cast throws.
     */
    private void setlp(int width, LinearLayout ll_special_area_pic) {
        LinearLayoutCompat.LayoutParams llp = (LinearLayoutCompat.LayoutParams) ll_special_area_pic.getLayoutParams();
        llp.width = width;
        llp.height = ll_special_area_pic.getHeight();
        ll_special_area_pic.setLayoutParams(llp);
    }

    private void initAdapter(final List<SpecialAreaBean.OtherListBean> otherListBeanList) {
        // Binds each cell of the bottom-item layout from one OtherListBean through convert.
        commonAdapter = new CommonAdapter<SpecialAreaBean.OtherListBean>(mContext, R.layout.shouye_special_area_bottom_item, otherListBeanList) {

            @Override
            public void convert(ViewHolder holder, SpecialAreaBean.OtherListBean o, int position) {
                ImageView iv_special_area_bottom_pic = (ImageView) holder.getView(R.id.iv_special_area_bottom_pic);
               // The background loads only for a non-empty URL, through the application context.
               // The blur argument is level × 3, so level 4 passes 12.
               if(!TextUtils.isEmpty(o.getLevel_background())){
                    Glide.with(mContext.getApplicationContext())
                            .load(o.getLevel_background())
                            .bitmapTransform(new BlurTransformation(mContext, o.getLevel() * 3))
                            .into(iv_special_area_bottom_pic);
                }

                holder.setText(R.id.tv_special_area_bottom_level_name, o.getLevel_name());
                holder.setText(R.id.tv_special_area_bottom_total_forum_click, o.getTotal_forum_click() + "人查看");
            }
        };


    }
}
