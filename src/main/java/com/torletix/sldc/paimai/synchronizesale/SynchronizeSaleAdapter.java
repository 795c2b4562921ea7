/*
 * Feeds a RecyclerView for an auction session screen: position 0 is a search bar, position 1 is a
 * session header filled from SynchronizeDetailBean, and each later position shows one lot from
 * mDatas. getItemViewType maps a position to a type, onCreateViewHolder inflates the layout for
 * that type and stores the type on the holder, and onBindViewHolder dispatches on that stored
 * type. Lot rows are offset by the two fixed rows. Clicks on the enroll button and on lot rows go
 * to the OnclickView listener. The detail bean and enroll text take effect the next time the
 * header row is bound.
 */
package com.torletix.sldc.paimai.synchronizesale;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torletix.sldc.R;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.widget.GlideImageLoader;
import com.torletix.sldc.fabu.activity.VideoPlayActivity;
import com.torletix.sldc.my.activity.CallKFActivity;
import com.torletix.sldc.order.activity.LoadingBannerWebActivity;
import com.torletix.sldc.paimai.bean.Banner;
import com.torletix.sldc.paimai.synchronizesale.bean.SynchronizeDetailBean;
import com.torletix.sldc.paimai.synchronizesale.bean.SynchronizeLotBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class SynchronizeSaleAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * The caller's list is stored as given, and each element is cast to SynchronizeLotBean when
     * bound; a list element of any other type fails that cast in setMainItem.
     */
    private List<?> mDatas = new ArrayList<>();

    /**
     * Created anew in each onCreateViewHolder call from mContext rather than in the constructor.
     */
    private LayoutInflater mInflater;

    private Context mContext;

    private OnclickView onclickView;

    /**
     * Stays null until setSynchronizeDetailBean; while it is null, the header is left unfilled and
     * the search and commission clicks do nothing.
     */
    private SynchronizeDetailBean synchronizeDetailBean;

    /**
     * True while the description shows only two lines; it is reset on each header bind and flipped
     * by the expand toggle.
     */
    private boolean isAllLine;

    /**
     * Replaced by the bean's banner list on each header bind; the banner click listener reads this
     * field at click time.
     */
    private List<Banner> banners = new ArrayList<>();
    /**
     * The header button compares against this initial text: while it still matches, the button
     * reports code 1; any other text set through setEnrollContent reports code 2.
     */
    private String enrollContent = "缴纳保证金参与竞拍";

    public SynchronizeSaleAdapter(Context mContext, List<?> datas) {
        this.mDatas = datas;
        this.mContext = mContext;
    }

    public void setOnclickView(OnclickView onclickView) {
        this.onclickView = onclickView;
    }
    public void setSynchronizeDetailBean(SynchronizeDetailBean synchronizeDetailBean) {
        this.synchronizeDetailBean=synchronizeDetailBean;
    }
    public void setEnrollContent(String enrollContent){
        this.enrollContent=enrollContent;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(mContext);
        RecyclerViewHolder viewholder = null;
        switch (viewType) {
            case 0:
                // Type 0 is a lot row, 1 the search bar, 2 the session header and -1 the
                // empty-list row.
                viewholder = getRecyclerViewHolder(viewholder, parent, R.layout.synchronize_sale_list_item, 0);
                break;
            case 1:
                viewholder = getRecyclerViewHolder(viewholder, parent, R.layout.search_top, 1);
                break;
            case 2:
                viewholder = getRecyclerViewHolder(viewholder, parent, R.layout.adapter_synchronize_sale, 2);
                break;
            case -1:
                viewholder = getRecyclerViewHolder(viewholder, parent, R.layout.list_no_data, -1);
                break;
        }
        return viewholder;
    }

    private RecyclerViewHolder getRecyclerViewHolder(RecyclerViewHolder viewholder, ViewGroup parent, int resourseID, int type) {
        // Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
        View view = mInflater.inflate(resourseID, parent, false);
        viewholder = new RecyclerViewHolder(mContext, view);
        //添加type标识，区分每个条目，方便后续操作。
        viewholder.setType(type);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        //按条目的type给条目设置数据
        int type = holder.getType();
        // The empty-list type -1 falls to default, so that row is inflated but given no data.
        switch (type) {
            case 0:
                setMainItem(holder, position);
                break;
            case 1:
                setSearchItem(holder);
                break;
            case 2:
                setTopDetailItem(holder);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the search bar and the header; for example, 5 lots give 7 rows, with
        // the lots at positions 2 to 6.
        return mDatas.size() + 2;
    }

    /**
     * positon的范围用来区分条目的type，在此返回该条目的type，用来在onCreateViewHolder里提供构造的布局。
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // For example, position 3 with a non-empty list gives type 0, and setMainItem then shows
        // mDatas.get(1).
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return 2;
        } else {
            if (mDatas.size() > 0) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    private void setSearchItem(RecyclerViewHolder holder) {
        holder.setBackgroundColor(R.id.ll_search_sale_, Color.WHITE);
        holder.setText(R.id.tv_search_content, "输入拍品关键字、Lot号搜索拍品");
        holder.setOnClickListener(R.id.ll_search_sale, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The auction id is read when the row is clicked, and the search screen opens only
                // once the detail bean is set and that id is non-empty.
                if (synchronizeDetailBean != null && !synchronizeDetailBean.getAuction_id().isEmpty()) {
                    SearchSynchronizeLotActivity.startIIntent(mContext, synchronizeDetailBean.getAuction_id());
                }
            }
        });
    }

    /**
     * 专场头部item的赋值
     *
     * @param holder
     */
    private void setTopDetailItem(RecyclerViewHolder holder) {
        //专场简介
        TextView tv_synchronize_desc = holder.getTextView(R.id.tv_synchronize_desc);
        //佣金
        TextView tv_larger_commission_rate = holder.getTextView(R.id.tv_larger_commission_rate);
        //专场名字
        TextView tv_larger_auction_name = holder.getTextView(R.id.tv_larger_auction_name);
        //预展地点
        TextView tv_offline_address = holder.getTextView(R.id.tv_offline_address);
        //保证金的金额
        TextView tv_auction_bond = holder.getTextView(R.id.tv_auction_bond);
        TextView tagTextView = holder.getTextView(R.id.tv_tag_lot_title);
        //预展时间
        TextView tv_pre_show_time = holder.getTextView(R.id.tv_pre_show_time);
        //拍卖时间
        TextView tv_auction_start_time_cn = holder.getTextView(R.id.tv_auction_start_time_cn);
        //参与按钮
        Button synchronize_enroll = holder.getButton(R.id.synchronize_enroll);
        // rl_tag and tagTextView frame the commission info text; both are hidden when the
        // commission rate is "0".
        RelativeLayout rl_tag = (RelativeLayout) holder.getView(R.id.rl_tag);
        ImageView iv_auctions_item_head_change = holder.getImageView(R.id.iv_auctions_item_head_change);
        LinearLayout ll_auctions_item_head_change = (LinearLayout) holder.getView(R.id.ll_auctions_item_head_change);

        // The commission rate row carries both the rate text and the tap that opens the rules
        // dialog.
        LinearLayout lly = (LinearLayout) holder.getView(R.id.ll_larger_commission_rate);
        // Once the detail bean is set, tapping the commission row shows commission_intro in an
        // information-only dialog; both button callbacks do nothing.
        lly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (synchronizeDetailBean == null) {
                    return;
                }
                //佣金规则提示
                CommonUtils.showFinalDialog(mContext, "参拍提示", synchronizeDetailBean.getCommission_intro(), "",
                        "知道了", new DialogButtonInterface() {
                            @Override
                            public void onPosBtn() {

                            }

                            @Override
                            public void onNavBtn() {

                            }
                        });
            }
        });

        // The customer service link opens CallKFActivity whether or not the detail bean is set.
        holder.setOnClickListener(R.id.tv_chat_kf, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, CallKFActivity.class));
            }
        });

        // Without a bean, the header views keep whatever the layout or an earlier bind gave them.
        if (synchronizeDetailBean != null) {
            tv_larger_auction_name.setText(synchronizeDetailBean.getAuction_name());
            //保证金，有可能返回的是空的字样。
            if (!synchronizeDetailBean.getCommission_info().isEmpty()) {
                rl_tag.setVisibility(View.VISIBLE);
                if (synchronizeDetailBean.getCommission_rate().equals("0")) {
                    rl_tag.setVisibility(View.GONE);
                    tagTextView.setVisibility(View.GONE);
                    tv_auction_bond.setText( "" + synchronizeDetailBean.getCommission_info());
                } else {
                    tagTextView.setVisibility(View.VISIBLE);
                    tv_auction_bond.setText("　　　" + synchronizeDetailBean.getCommission_info());
                }
            } else {
                rl_tag.setVisibility(View.GONE);
            }
            tv_auction_start_time_cn.setText("拍卖时间：" + synchronizeDetailBean.getAuction_start_time_cn());
            tv_offline_address.setText(synchronizeDetailBean.getOffline_address());
            tv_pre_show_time.setText(synchronizeDetailBean.getPre_show_time());
            tv_synchronize_desc.setText("简介：" + synchronizeDetailBean.getAuction_detail());
            // For example, a rate of "5" displays as "5%".
            tv_larger_commission_rate.setText(synchronizeDetailBean.getCommission_rate() + "%");

            //commissiorate处，显示百分比,0就隐藏
            if (synchronizeDetailBean.getCommission_rate().equals("0")) {
                lly.setVisibility(View.GONE);
            } else {
                lly.setVisibility(View.VISIBLE);
            }

            //专场状态为2时没有“缴纳保证金”这个按钮
            synchronize_enroll.setVisibility(View.VISIBLE);
            // With can_start "1" and auction_state "2", the button is hidden. With can_start "1"
            // and any other state, the button is enabled, shows enrollContent and reports code 1
            // or 2. With any other can_start, the button is disabled and shows the preview-only
            // text.
            if (synchronizeDetailBean.getCan_start().equals("1")) {
                if (synchronizeDetailBean.getAuction_state().equals("2")) {
                    synchronize_enroll.setVisibility(View.GONE);
                } else {
                    if (enrollContent.equals("缴纳保证金参与竞拍")) {
                        synchronize_enroll.setBackgroundResource(R.drawable.shape_verification_code);
                        synchronize_enroll.setText("缴纳保证金参与竞拍");
                        synchronize_enroll.setEnabled(true);
                        synchronize_enroll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Relies on setOnclickView having been called before the user taps
                                // the button.
                                onclickView.btnListener(v, 1);
                            }
                        });
                    } else {
                        synchronize_enroll.setBackgroundResource(R.drawable.shape_verification_code);
                        synchronize_enroll.setText(enrollContent);
                        synchronize_enroll.setEnabled(true);
                        synchronize_enroll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onclickView.btnListener(v, 2);
                            }
                        });
                    }
                }
            } else {
                //仅供预展，按钮置灰并禁用
                synchronize_enroll.setBackgroundResource(R.drawable.shape_verification_code_4dba84);
                synchronize_enroll.setEnabled(false);
                synchronize_enroll.setText("此专场仅供预展，不提供同步拍卖服务");
            }
            // Every bind starts collapsed; the toggle listener below shares this field across
            // binds.
            isAllLine = true;
            // Posting defers the count until the TextView has been laid out; before layout,
            // getLineCount returns 0.
            tv_synchronize_desc.post(() -> {
                int lines = tv_synchronize_desc.getLineCount();
                // Descriptions longer than two lines are cut to two, and the toggle is shown. The
                // full count is captured in lines, once the text is laid out, so that expanding
                // restores that exact height.
                if (lines <= 2) {
                    ll_auctions_item_head_change.setVisibility(View.GONE);
                } else {
                    ll_auctions_item_head_change.setVisibility(View.VISIBLE);
                    tv_synchronize_desc.setLines(2);
                    iv_auctions_item_head_change.setBackgroundResource(R.drawable.syn_down);
                    ll_auctions_item_head_change.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isAllLine) {
                                isAllLine = false;
                                // For example, a five-line description toggles between 5 lines and
                                // 2 lines, swapping the arrow icon each time.
                                tv_synchronize_desc.setLines(lines);
                                iv_auctions_item_head_change.setBackgroundResource(R.drawable.syn_up);
                            } else {
                                isAllLine = true;
                                tv_synchronize_desc.setLines(2);
                                iv_auctions_item_head_change.setBackgroundResource(R.drawable.syn_down);
                            }
                        }
                    });
                }
            });
            //banner
            banners = synchronizeDetailBean.getAuction_banners();
            if (banners.size() > 0) {
                holder.setIsvisible(R.id.ll_ban, true);
                com.youth.banner.Banner synchronize_banner = (com.youth.banner.Banner) holder.getView(R.id.synchronize_banner);
                List<String> list = new ArrayList<>();
                list.clear();
                for (int i = 0; i < banners.size(); i++) {
                    list.add(banners.get(i).getPic_path());
                }
                if (synchronize_banner != null) {
                    //设置图片集合
                    synchronize_banner.setDelayTime(4000);
                    synchronize_banner.setImages(list).setImageLoader(new GlideImageLoader(0.24, true)).start();
                    synchronize_banner.start();
                    //设置点击事件，下标是从0开始
                    synchronize_banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The clicked banner's html_url and share value open
                            // LoadingBannerWebActivity.
                            Banner banner = banners.get(position);
                            LoadingBannerWebActivity.startLodingIntent(mContext, banner.getHtml_url(), banner.getShare());
                        }
                    });
                }
            } else {
                holder.setIsvisible(R.id.ll_ban, false);
            }
        }
    }

    /**
     * 主拍品里的赋值
     *
     * @param holder
     * @param position
     */
    private void setMainItem(RecyclerViewHolder holder, int position) {
        //item为具体的拍品条目
        SynchronizeLotBean synchronizeLotBean = (SynchronizeLotBean) mDatas.get(position - 2);
        ImageView iv_synchronize_item_pic = holder.getImageView(R.id.iv_synchronize_item_pic);
        ImageView iv_video = holder.getImageView(R.id.iv_video);
        TextView tv_synchronize_lot_title = holder.getTextView(R.id.tv_synchronize_lot_title);
        TextView tv_tag_lot_title = holder.getTextView(R.id.tv_tag_lot_title);
        Glide.with(mContext).load(synchronizeLotBean.getLot_image()).error(R.drawable.blanklong).
                placeholder(R.drawable.blanklong).into(iv_synchronize_item_pic);
        holder.setText(R.id.tv_synchronize_lot_title, synchronizeLotBean.getLot_name());
        // Shows the title again, because status "4" hides it and this holder may be reused for
        // another lot.
        holder.setViewGone(R.id.tv_synchronize_lot_title, false);
        // The in-progress tag starts hidden; only status "2" shows it.
        tv_tag_lot_title.setVisibility(View.GONE);
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                //根据id从资源文件中获取图片对象
                Drawable d = mContext.getResources().getDrawable(id);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        };
        holder.setText(R.id.tv_lot_sn, synchronizeLotBean.getLot_sn());
        // When is_join_fix is "1", the estimate wraps the market price with prefix and suffix, and
        // each side label is shown only when its text is non-empty. For example, prefix "A" with
        // an empty suffix shows the prefix label "A" and hides the suffix label.
        if("1".equals(synchronizeLotBean.is_join_fix)){
            holder.setText(R.id.tv_synchronize_mark_price, "估价：" + synchronizeLotBean.prefix + synchronizeLotBean.getLot_market_price() + synchronizeLotBean.suffix);
            if(TextUtils.isEmpty(synchronizeLotBean.prefix)){
                holder.setViewGone(R.id.label_prefix, true);
            }else {
                holder.setViewGone(R.id.label_prefix, false);
                holder.setText(R.id.label_prefix, synchronizeLotBean.prefix);
            }

            if(TextUtils.isEmpty(synchronizeLotBean.suffix)){
                holder.setViewGone(R.id.label_suffix, true);
            }else {
                holder.setViewGone(R.id.label_suffix, false);
                holder.setText(R.id.label_suffix, synchronizeLotBean.suffix);
            }

        }else {
            // For any other is_join_fix value, the estimate shows the bare market price and both
            // side labels are hidden.
            holder.setText(R.id.tv_synchronize_mark_price, "估价：" +  synchronizeLotBean.getLot_market_price());
            holder.setViewGone(R.id.label_suffix, true);
            holder.setViewGone(R.id.label_prefix, true);
        }


        // Status "1" shows the start price, "2" (in progress) the current price with the tag, and
        // "3" the deal price. Status "4" hides the title and labels. "4" and any other value show
        // no price, so a recycled row keeps no earlier lot's price nor a hidden title; any other
        // value leaves the remaining views unchanged.
        holder.setText(R.id.tv_synchronize_price, "");
        switch (synchronizeLotBean.getLot_status()) {
            case "1":
                holder.setText(R.id.lot_state_view, "起拍价");
                holder.setText(R.id.tv_synchronize_price, synchronizeLotBean.format_lot_start_price);
                break;
            case "2":
                //拍品状态为2，为进行中
                tv_tag_lot_title.setVisibility(View.VISIBLE);
                // While the tag is visible, the lot name is prefixed with spaces.
                tv_synchronize_lot_title.setText("　　　   " + synchronizeLotBean.getLot_name());
                holder.setText(R.id.lot_state_view, "当前价");
                holder.setText(R.id.tv_synchronize_price, synchronizeLotBean.getNow_price());
                break;
            case "3":
                holder.setText(R.id.lot_state_view, "成交价");
                holder.setText(R.id.tv_synchronize_price, synchronizeLotBean.getLot_deal_price());
                break;
            case "4":
                holder.setViewGone(R.id.tv_synchronize_lot_title, true);
                holder.setViewGone(R.id.label_prefix, true);
                holder.setViewGone(R.id.label_suffix, true);
                holder.setText(R.id.lot_state_view, "未成交");
                break;
        }
        // is_entrust is compared as an int; only 1 shows the entrust price marker.
        if (synchronizeLotBean.getIs_entrust() == 1) {
            holder.setIsvisible(R.id.iv_synchronize_btn_price, true);
        } else {
            holder.setIsvisible(R.id.iv_synchronize_btn_price, false);
        }
        // A row click reports code 0 together with this lot's bean to the OnclickView listener.
        holder.setOnClickListener(R.id.ll_synchronize_list_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickView.itemListener(v, 0, synchronizeLotBean);
            }
        });
        //同步拍卖视频播放。
        if (!TextUtils.isEmpty(synchronizeLotBean.getVideo_path())) {
            iv_video.setVisibility(View.VISIBLE);
        } else {
            iv_video.setVisibility(View.GONE);
        }
        // The listener is attached even when the icon is hidden; a tap passes the video path to
        // VideoPlayActivity as the "url" extra.
        iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, VideoPlayActivity.class).putExtra("url", synchronizeLotBean.getVideo_path()));
            }
        });
    }
}
