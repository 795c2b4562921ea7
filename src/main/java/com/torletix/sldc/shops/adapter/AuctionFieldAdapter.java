/*
 * Binds a list of AuctionFieldBean to item_auction_field rows. Each row shows tag icons, a cover
 * image, a state badge driven by auction_state (2, 3 or 4), counts and a deal price, a strip of
 * lots parsed from the auction_goods JSON string, live and playback indicators, and a share
 * button. Rows are reused through ViewHolder, so anything getView may hide has to be set again on
 * every bind. Tapping a tag icon fills and shows one PopupWindow that is created on first use and
 * then shared. Tapping the cover or a lot starts a detail screen, and the share button parses
 * share_info and hands it to CommonUtils.showSharePopwindow.
 */
package com.torletix.sldc.shops.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.paimai.activity.AuctionDetailNewActivity;
import com.torletix.sldc.paimai.bean.TagBean;
import com.torletix.sldc.paimai.liveshow.neliveplayer.bean.LiveBean;
import com.torletix.sldc.shops.activity.AuctionGoodsDetailActivity;
import com.torletix.sldc.shops.bean.AuctionFieldBean;
import com.torletix.sldc.shops.bean.AuctionFieldInnerBean;
import com.torletix.sldc.shops.bean.ShareInfoBean;
import com.torletix.sldc.utils.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.xutils.x;

public class AuctionFieldAdapter extends BaseAdapter {
    /**
     * The popup's content view. It is inflated once, together with popupWindow, and filled again
     * by initLayout for every tag shown.
     */
    private View layout;

    /**
     * This must be an Activity because it is used both to start detail screens and as the
     * PopupWindow's context.
     */
    private Activity context;
    //用来导入布局
    private LayoutInflater mInflater;
    //装载数据源
    private List<AuctionFieldBean> coll;
    private CountDownUtil countDownUtil;
    /**
     * Stays null until the first tag tap, and is then reused for every later one.
     */
    private PopupWindow popupWindow;

    public AuctionFieldAdapter(Activity context, List<AuctionFieldBean> coll) {
        this.context = context;
        this.coll = coll;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return coll.size();
    }

    @Override
    public Object getItem(int position) {
        return coll.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than auction identity.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AuctionFieldBean auctionFieldBean = coll.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // A newly inflated row gets a ViewHolder stored as its tag, so later binds of a reused
            // row skip findViewById.
            convertView = mInflater.inflate(R.layout.item_auction_field, null);
            holder = new ViewHolder();
            holder.v331_auction_state_ll = (LinearLayout) convertView.findViewById(R.id.v331_auction_state_ll);
            holder.time_tag = (TextView) convertView.findViewById(R.id.time_tag);
            holder.v331 = (TextView) convertView.findViewById(R.id.v331_auction_state);
            holder.v331_auction_state = (TextView) convertView.findViewById(R.id.v331_auction_state);
            holder.tv_has_live_history = (ImageView) convertView.findViewById(R.id.tv_has_live_history);
            holder.tv_list_item_new_jp = (TextView) convertView.findViewById(R.id.tv_list_item_new_jp);
            holder.tv_auction_field_name = (TextView) convertView.findViewById(R.id.tv_auction_field_name);
            holder.tv_auction_bond = (TextView) convertView.findViewById(R.id.tv_auction_bond);
            holder.tv_auction_state = (TextView) convertView.findViewById(R.id.tv_auction_state);
            holder.tv_auction_state1 = (TextView) convertView.findViewById(R.id.tv_auction_state1);
            holder.tv_auction_goods_count = (TextView) convertView.findViewById(R.id.tv_auction_goods_count);
            holder.tv_total_offer_num = (TextView) convertView.findViewById(R.id.tv_total_offer_num);
            holder.tv_lot_total_click = (TextView) convertView.findViewById(R.id.tv_lot_total_click);
            holder.tv_auction_deal_price = (TextView) convertView.findViewById(R.id.tv_auction_deal_price);
            holder.iv_pic_path = (ImageView) convertView.findViewById(R.id.iv_pic_path);
            holder.tv_live_broadcast = (ImageView) convertView.findViewById(R.id.tv_live_broadcast);
            holder.fl_cover_pic = (RelativeLayout) convertView.findViewById(R.id.fl_cover_pic);
            holder.horizontalScrollView = (HorizontalScrollView) convertView.findViewById(R.id.scrollView);
            holder.ll_other_data = (LinearLayout) convertView.findViewById(R.id.ll_other_data);
            holder.tv_sale_end_time = (CountdownView) convertView.findViewById(R.id.tv_sale_end_time);
            holder.iv_auction_share = (ImageView) convertView.findViewById(R.id.iv_auction_share);
            holder.ll_total_price = (RelativeLayout) convertView.findViewById(R.id.ll_total_price);
            holder.ll_sale_details_tags = (LinearLayout) convertView.findViewById(R.id.ll_sale_details_tags);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (auctionFieldBean.getTag_list() != null && auctionFieldBean.getTag_list().size() > 0) {
            holder.ll_sale_details_tags.setVisibility(View.VISIBLE);
            // The tag bar is cleared and rebuilt on every bind, because a reused row still holds
            // the previous auction's icons.
            addTitleIcon(auctionFieldBean.getTag_list(), holder.ll_sale_details_tags);

        } else {
            holder.ll_sale_details_tags.setVisibility(View.GONE);
        }

        holder.tv_auction_field_name.setText(auctionFieldBean.getAuction_name());
        if (auctionFieldBean.getAuction_bond() == 0) {
            holder.tv_auction_bond.setVisibility(View.GONE);
        } else {
            holder.tv_auction_bond.setVisibility(View.GONE);

        }
        // The cover is sized again on each bind: 205dp high and the screen width minus 30dp wide.
        // For example, on a 1080-pixel-wide screen where 30dp is 90px, the width comes out at
        // 990px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(holder.iv_pic_path.getLayoutParams());
        params.height = ScreenUtil.dip2px(205);
        params.width = ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(30);
        holder.iv_pic_path.setLayoutParams(params);
        CommonUtils.display(holder.iv_pic_path, auctionFieldBean.getPic_path(), 5);
        holder.iv_pic_path.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the cover opens the auction detail screen, with the auction id passed
                // as a string.
                AuctionDetailNewActivity.startIIntent(context, auctionFieldBean.getAuction_id() + "");

            }
        });

        // These two are reset before the switch because a reused row may have changed them. An
        // auction_state other than 2, 3 or 4 matches no case, so the badge and countdown keep what
        // the reused row last showed.
        holder.tv_auction_state1.setVisibility(View.GONE);
        holder.tv_auction_state.setVisibility(View.VISIBLE);
        switch (auctionFieldBean.getAuction_state()) {
            // State 2 shows the end date and the total-price row, and hides the countdown.
            case 2:
                holder.tv_list_item_new_jp.setBackgroundResource(R.drawable.frame_end);

                holder.tv_list_item_new_jp.setText("已结束");
                holder.tv_auction_state.setText(CommonUtils.getDate5(auctionFieldBean.getAuction_end_time() + "")
                        + "结束");
                holder.tv_sale_end_time.setVisibility(View.GONE);
                holder.ll_total_price.setVisibility(View.VISIBLE);

                break;
            case 3:
                holder.tv_list_item_new_jp.setBackgroundResource(R.drawable.frame_coming);

                holder.tv_list_item_new_jp.setText("预展中");
                // The value getResultTimer2 derives from the start time and cur_time is split into
                // whole days. One or more days shows the date in the getDate5 format, and less
                // than a day uses getDate1. For example, 108000000 ms gives day 1, which picks
                // getDate5.
                long data = CommonUtils.getResultTimer2(CommonUtils.getDate(auctionFieldBean.getAuction_start_time() + ""), CommonUtils.getDate(auctionFieldBean.getCur_time() + ""));
                // data / 86400000 is long division, so the fraction is already dropped before
                // Math.floor sees it.
                int day = (int) Math.floor(data / 86400000);
                if (day >= 1) {
                    holder.tv_auction_state.setText(CommonUtils.getDate5(auctionFieldBean.getAuction_start_time() + "") + "开拍");

                } else {
                    holder.tv_auction_state.setText(CommonUtils.getDate1(auctionFieldBean.getAuction_start_time() + "") + "开拍");
                }
                holder.tv_sale_end_time.setVisibility(View.GONE);
                holder.ll_total_price.setVisibility(View.GONE);
                break;
            // State 4 is the running auction, and it is the only case that shows the countdown
            // widget.
            case 4:
                holder.tv_list_item_new_jp.setBackgroundResource(R.drawable.frame_onging);
                holder.tv_list_item_new_jp.setText("进行中");
                holder.tv_sale_end_time.setVisibility(View.VISIBLE);
                holder.tv_auction_state.setText("距截拍：");
                holder.tv_auction_state1.setVisibility(View.GONE);
                holder.tv_auction_state.setVisibility(View.VISIBLE);

                long timerResult = CommonUtils.getResultTimer(CommonUtils.getDate(auctionFieldBean.getAuction_end_time() + ""), CommonUtils.getDate(auctionFieldBean.getCur_time() + ""));
                //剩余天数
                int timerResultD = (int) Math.floor(timerResult / 86400000);

                // With at least a full day left, a fixed end date is shown in place of the
                // countdown. With less, the CountdownView is started with the remaining
                // milliseconds. For example, 3600000 ms gives timerResultD 0, which starts a
                // one-hour countdown. A zero or negative result only rewrites the badge text, and
                // the countdown stays visible from above but is never started.
                if (timerResult > 0) {
                    if (timerResultD >= 1) {
                        holder.tv_sale_end_time.setVisibility(View.GONE);
                        holder.time_tag.setVisibility(View.GONE);
                        holder.v331_auction_state_ll.setVisibility(View.VISIBLE);
                        holder.v331_auction_state.setText("截拍日期：" + CommonUtils.getDate33(String.valueOf(auctionFieldBean.getAuction_end_time())));
                    } else {
                        holder.tv_sale_end_time.setVisibility(View.VISIBLE);
                        holder.time_tag.setVisibility(View.VISIBLE);
                        holder.v331_auction_state_ll.setVisibility(View.GONE);
                        holder.tv_sale_end_time.start(timerResult);
                    }

                    holder.tv_sale_end_time.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        /**
                         * 倒计时结束回调此方法
                         * @param cv
                         */
                        @Override
                        public void onEnd(CountdownView cv) {
                        }
                    });

                } else {
                    holder.tv_list_item_new_jp.setText("距截拍：00时00分");
                }

                holder.ll_total_price.setVisibility(View.GONE);

                break;


        }

        // The counts are turned into strings because TextView.setText(int) would treat a bare int
        // as a string resource id.
        holder.tv_auction_goods_count.setText(auctionFieldBean.getAuction_goods_count() + "");
        holder.tv_total_offer_num.setText(auctionFieldBean.getTotal_offer_num() + "");
        holder.tv_lot_total_click.setText(auctionFieldBean.getLot_total_click() + "");
        // The deal price must be non-null, because toString is called on it directly.
        holder.tv_auction_deal_price.setText(auctionFieldBean.getAuction_deal_price().toString());

        // The lot strip is rebuilt from the raw JSON string on every bind.
        setValue(holder.ll_other_data, auctionFieldBean.getAuction_goods(), auctionFieldBean.getAuction_id());


        holder.iv_auction_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // share_info is parsed only when the button is tapped, so bad share data shows up
                // at tap time, not at bind time.
                ShareInfoBean share_bean = JSON.parseObject(auctionFieldBean.getShare_info(), ShareInfoBean.class);
                fenxiang(share_bean);
            }
        });

        LiveBean liveBean = auctionFieldBean.getLive();
        if (liveBean != null) {
            // A live status of 1 shows the animated GIF. DiskCacheStrategy.SOURCE caches the GIF's
            // source data rather than decoded frames.
            if (liveBean.getStatus() == 1) {
                holder.tv_live_broadcast.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.living).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.tv_live_broadcast);
            } else {
                holder.tv_live_broadcast.setVisibility(View.GONE);
            }
        } else {
            holder.tv_live_broadcast.setVisibility(View.GONE);
        }

        // has_live_history must be non-null, because equals is called on it directly. The playback
        // icon is hidden while a live broadcast is showing, so the two icons never appear
        // together.
        if (auctionFieldBean.getHas_live_history().equals("1")) {
            holder.tv_has_live_history.setVisibility(View.VISIBLE);
            if (liveBean != null && liveBean.getStatus() == 1) {
                holder.tv_has_live_history.setVisibility(View.GONE);
            }
        } else {
            holder.tv_has_live_history.setVisibility(View.GONE);
        }
        // Only state 4 shows the extra end-date line in parentheses. Every other state hides it,
        // so reused rows lose it.
        if (auctionFieldBean.getAuction_state() == 4) {
            holder.v331.setVisibility(View.VISIBLE);
            holder.v331.setText("(" + CommonUtils.getDate33(String.valueOf(auctionFieldBean.getAuction_end_time())) + "截拍)");
        } else {
            holder.v331.setVisibility(View.GONE);
        }
        return convertView;

    }

    /**
     * Tags with an empty tag_pic get no view at all. If every tag lacks a picture, the bar stays
     * visible but empty.
     */
    private void addTitleIcon(List<TagBean> title_list, LinearLayout ll_sale_details_tags) {
        ll_sale_details_tags.removeAllViews();// 再加载必须先清空上次加载的内容

        if (title_list != null && title_list.size() > 0) {
            for (int i = 0; i < title_list.size(); i++) {
                final TagBean bean = title_list.get(i);
                View view = mInflater.inflate(R.layout.item_sale_title_icon1, null);
                ImageView iv_tag = (ImageView) view.findViewById(R.id.iv_tag);
                LinearLayout ll_tags = (LinearLayout) view.findViewById(R.id.ll_tags);
                if (!TextUtils.isEmpty(bean.getTag_pic())) {
                    ll_tags.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPop(bean);
                        }
                    });
                    x.image().bind(iv_tag, bean.getTag_pic());
                    ll_sale_details_tags.addView(view);
                }
            }
        }

    }

    /**
     * The window is built only on the first call. After that, only its content is refilled for the
     * new tag. A background drawable is set together with outside touch because older platform
     * versions only dismiss on an outside touch when a background is present.
     */
    private void showPop(final TagBean bean) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
            layout = mInflater.inflate(R.layout.popup_dialog_tag, null);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(layout);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow.dismiss();
                }
            });
        }
        initLayout(layout, bean);

        // The popup is shown full-size at offset 0,0, with a new View passed as the parent
        // argument.
        popupWindow.showAtLocation(new View(context), Gravity.NO_GRAVITY, 0, 0);

    }

    /**
     * Views are looked up on every call because the same inflated layout is reused for every tag.
     * The close button dismisses the shared window.
     */
    private void initLayout(View popview, final TagBean bean) {
        ImageView iv_big_sale_details = (ImageView) popview.findViewById(R.id.iv_big_sale_details);
        ImageView iv_close_sale_details = (ImageView) popview.findViewById(R.id.iv_close_sale_details);
        TextView tv_content = (TextView) popview.findViewById(R.id.content);
        tv_content.setText(bean.getTag_description());
        x.image().bind(iv_big_sale_details, bean.getTag_big_pic());
        iv_close_sale_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Caches the views found once per inflated row, so getView can reuse a row without looking
     * them up again.
     */
    static class ViewHolder {
        public RelativeLayout fl_cover_pic;
        /**
         * 拍卖开始提示
         */
        public TextView tv_auction_state;
        /**
         * 截拍
         */
        public TextView tv_auction_state1;
        /**
         * 进行中 预展中 已结束
         */
        public TextView tv_list_item_new_jp;
        public TextView tv_auction_field_name;
        /**
         * 保证金 xxx
         */
        public TextView tv_auction_bond;
        /**
         * 专区封面图
         */
        public ImageView iv_pic_path;
        /**
         * 正在直播
         */
        public ImageView tv_live_broadcast;
        public ImageView tv_has_live_history;
        public TextView tv_auction_goods_count;
        public TextView tv_total_offer_num;
        public TextView tv_lot_total_click;
        public TextView tv_auction_deal_price;
        public LinearLayout ll_other_data;
        public HorizontalScrollView horizontalScrollView;
        public CountdownView tv_sale_end_time;
        public ImageView iv_auction_share;
        public RelativeLayout ll_total_price;
        public LinearLayout ll_sale_details_tags;
        public TextView v331;
        public TextView v331_auction_state;
        public LinearLayout v331_auction_state_ll;
        public TextView time_tag;
    }

    /**
     * Shows a toast for success, error and cancel. onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            CommonUtils.showToast(context, " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            CommonUtils.showToast(context, " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            CommonUtils.showToast(context, " 分享取消了");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * share_bean must be non-null, because its four fields are read directly before being passed
     * to CommonUtils.showSharePopwindow.
     */
    private void fenxiang(ShareInfoBean share_bean) {
        //自定义的弹出框
        CommonUtils.showSharePopwindow(context, share_bean.getShare_thumb(), share_bean.getShare_title(), share_bean.getShare_description(), share_bean.getShare_url());
    }

    /**
     * 动态给LinearLayout设置拍品数据
     */
    private void setValue(LinearLayout ll_other_data, String auction_goods, final int auction_id) {
        // auction_goods is a JSON array string. It is parsed into a new list on each bind, and a
        // null or empty result leaves the strip empty after the clear below.
        List<AuctionFieldInnerBean> innerBeanList = JSON.parseArray(auction_goods, AuctionFieldInnerBean.class);
        ll_other_data.removeAllViews();// 再加载必须先清空上次加载的内容
        if (innerBeanList != null && innerBeanList.size() > 0) {
            for (final AuctionFieldInnerBean auctionGoodsBean : innerBeanList) {
                View view = mInflater.inflate(R.layout.item_auction_inner, null);
                // A lot tap passes auction_id and lot_id as strings under the same keys that
                // PraiseListActivity.startIntent uses.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AuctionGoodsDetailActivity.class);
                        intent.putExtra("auction_id", auction_id + "");
                        intent.putExtra("lot_id", auctionGoodsBean.getLot_id() + "");
                        context.startActivity(intent);
                    }
                });
                //在view上查找控件
                ImageView iv_goods_cover = (ImageView) view.findViewById(R.id.iv_lot_image);
                TextView tv_goods_content = (TextView) view.findViewById(R.id.tv_auction_goods_name);
                TextView tv_lot_start_price = (TextView) view.findViewById(R.id.tv_lot_start_price);
                TextView tv_lot_start_price_ = (TextView) view.findViewById(R.id.tv_lot_start_price_);
                // 前缀
                TextView label_prefix = (TextView) view.findViewById(R.id.label_prefix);
                // 后缀
                TextView label_suffix = (TextView) view.findViewById(R.id.label_suffix);

                tv_goods_content.setText(auctionGoodsBean.getLot_name());
                tv_lot_start_price.setTextColor(Color.parseColor("#ed544f"));
                // lot_status must be non-null. "1" shows the market price, "2" and "3" show
                // now_price under different labels, and "4" shows a label only with both affixes
                // hidden. Any other value leaves the price views as the layout inflates them.
                if (auctionGoodsBean.getLot_status().equals("1")) {
                    tv_lot_start_price_.setText("市场价：");
                    tv_lot_start_price.setText(auctionGoodsBean.getLot_market_price());
                } else if (auctionGoodsBean.getLot_status().equals("2")) {
                    tv_lot_start_price_.setText("当前价：");
                    tv_lot_start_price.setText(auctionGoodsBean.getNow_price());
                    tv_lot_start_price.setTextColor(Color.parseColor("#ed544f"));
                } else if (auctionGoodsBean.getLot_status().equals("3")) {
                    tv_lot_start_price_.setText("成交价：");
                    tv_lot_start_price.setText(auctionGoodsBean.getNow_price());
                } else if (auctionGoodsBean.getLot_status().equals("4")) {
                    tv_lot_start_price_.setText("未成交");
                    label_prefix.setVisibility(View.GONE);
                    label_suffix.setVisibility(View.GONE);
                }
                // Empty affixes are hidden. For status "4", a non-empty prefix or suffix still
                // gets its text but stays hidden, because nothing here sets it back to visible.
                if (TextUtils.isEmpty(auctionGoodsBean.prefix)) {
                    label_prefix.setVisibility(View.GONE);
                } else {
                    label_prefix.setText(auctionGoodsBean.prefix);
                }
                if (TextUtils.isEmpty(auctionGoodsBean.suffix)) {
                    label_suffix.setVisibility(View.GONE);
                } else {
                    label_suffix.setText(auctionGoodsBean.suffix);
                }
                x.image().bind(iv_goods_cover, auctionGoodsBean.getLot_image());
                ll_other_data.addView(view);
            }
        }
    }

}
