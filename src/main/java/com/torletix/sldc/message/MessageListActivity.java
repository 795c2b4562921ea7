/*
 * Shows one category of messages in a paged, pull-to-refresh list and sends clicks on a row to
 * JumpTool. The "type" extra is read first, then decides the title, the row layout and the binding
 * code, and is sent as message_type with every request. Refresh sets page back to 1 and load-more
 * raises it, and both call getDate. getDate's callback fills the single messageBeens list that the
 * adapter was built on, then notifies the adapter. The order in onCreate matters: type must be
 * read before the adapter is chosen, and the adapter must exist before the first response arrives.
 */
package com.torletix.sldc.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletix.sldc.Activitys;
import com.torletix.sldc.JumpTool;
import com.torletix.sldc.MainActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.adapter.MultiItemTypeAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.order.bean.MessageBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;

/**
 * Lists one category of messages, chosen by the "type" extra, and pages through them from
 * Config.ALL_MESSAGE. Rows are com.torletix.sldc.order.bean.MessageBean, not the MessageBean declared
 * in this package.
 */
public class MessageListActivity extends RootBaseActivity {

  @BindView(R.id.iv_order_back)
  ImageView ivOrderBack;
  @BindView(R.id.tv_title_content)
  TextView tvTitleContent;
  @BindView(R.id.iv_order_share)
  ImageView ivOrderShare;
  @BindView(R.id.tv_right_content)
  TextView tvRightContent;
  @BindView(R.id.ll_title_bg)
  LinearLayout llTitleBg;
  @BindView(R.id.ll_no_data)
  LinearLayout ll_no_data;

  /**
   * Set in initView; the click listeners and the failure toast use it as the context.
   */
  private Context mContext;
  /**
   * The adapter is built on this same list instance, so responses change it in place with clear
   * and addAll; assigning a new list would leave the adapter showing the old one.
   */
  private List<MessageBean> messageBeens;
  private CommonAdapter accoutAdpter;
  /**
   * Null when the intent has no "type" extra, and isTypeInitAdpter then throws on type.equals.
   */
  private String type;

  @BindView(R.id.xRecyclerView_messages)
  XRecyclerView messageXrecylerview;
  /**
   * Page sent as "p": 1 after a refresh, raised before each load-more request, and lowered again
   * when a load-more fails.
   */
  private int page = 1;
  /**
   * Round 40dp image options with a placeholder for loading and for failure, used only for the
   * avatar images.
   */
  private ImageOptions imageOptions_pic;

  public static void startIntent(Context context, String message_type) {
    Intent intent = new Intent(context, MessageListActivity.class);
    intent.putExtra("type", message_type);
    context.startActivity(intent);
  }
  /**
   * Same as startIntent but adds FLAG_ACTIVITY_NEW_TASK, which Android needs when starting from a
   * non-activity context, and FLAG_ACTIVITY_CLEAR_TOP, which closes activities above an instance
   * already in the task.
   */
  public static void startIIntent(Context context, String message_type) {
    Intent intent = new Intent(context, MessageListActivity.class);
    intent.putExtra("type", message_type);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }
  private void getIntentContent() {
    if (getIntent() != null) {
      type = getIntent().getStringExtra("type");
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.message_);
    ButterKnife.bind(this);
    Activitys.addActivity(this);
    // The title bar gets a 2dp shadow; each margin set below takes the negative shadow offset, so
    // the bar reaches past its parent's edge by that offset on the left, top and right, and the
    // bottom margin is left alone.
    ShadowProperty shadowProperty = new ShadowProperty().setShadowColor(0x881D1D1D).setShadowRadius(ScreenUtil.dip2px(2));
    View shadowView = findViewById(R.id.ll_title_bg);
    ShadowViewHelper.bindShadowHelper(shadowProperty, shadowView);
    // The cast only holds while the title bar's parent is a LinearLayout; any other parent throws
    // ClassCastException here.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) shadowView.getLayoutParams();
    layoutParams.leftMargin = -shadowProperty.getShadowOffset();
    layoutParams.topMargin = -shadowProperty.getShadowOffset();
    layoutParams.rightMargin = -shadowProperty.getShadowOffset();
    shadowView.setLayoutParams(layoutParams);
    // Reading the extra must come before initView, because isTypeInitAdpter branches on type, and
    // initView must come before getDate, because the response callback notifies accoutAdpter.
    getIntentContent();
    initView();
    getDate();
  }
  private void initView() {
    mContext = this;
    messageBeens = new ArrayList<>();
    imageOptions_pic =
            new ImageOptions.Builder().setRadius(DimensUtils.dipToPx(this, 20)).setCircular(true).setCrop(true)
                    .setFailureDrawableId(R.mipmap.loading_y)
                    .setLoadingDrawableId(R.mipmap.loading_y)
                    .setSize(DimensUtils.dipToPx(this, 40), DimensUtils.dipToPx(this, 40)).build();
    LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
    layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
    messageXrecylerview.setLayoutManager(layoutManager1);

    messageXrecylerview.setRefreshProgressStyle(22);//设置下拉刷新样式
    messageXrecylerview.setLoadingMoreProgressStyle(0);

    messageXrecylerview.setArrowImageView(R.mipmap.iconfont_downgrey);
    messageXrecylerview.setLoadingListener(new XRecyclerView.LoadingListener() {
      // Page 1 makes the response handler clear the list first, so a refresh replaces the rows
      // instead of adding to them.
      @Override public void onRefresh() {
        page = 1;
        getDate();
      }

      // The page is raised before the request; if it fails, responseFail or the catch block moves
      // it back so the same page is asked for next time.
      @Override public void onLoadMore() {
        page++;
        getDate();
      }
    });
    // Sets both the title and accoutAdpter, which must not be null when it is attached on the next
    // line.
    isTypeInitAdpter();
    messageXrecylerview.setAdapter(accoutAdpter);
  }

  /**
   * Only "1", "8", "9" and "3" have their own branch; any other value, including an empty string,
   * falls through to the last branch. "8", "9" and the last branch bind dccircle_item the same way
   * and differ only in their title; "3" binds notify_item and picks an icon from fenlei.
   */
  private void isTypeInitAdpter() {
    if (type.equals("1")) {
      tvTitleContent.setText("关注");
      accoutAdpter = new CommonAdapter<MessageBean>(this, R.layout.gz_item, messageBeens) {
        @Override public void convert(ViewHolder holder, MessageBean messageBean, int position) {
          // Each image URL is Config.IMGHOST followed by the bean's path; the avatar uses
          // imageOptions_pic, so it is cropped round at 40dp.
          holder.setImageUrl(R.id.iv_notify_item_pic, Config.IMGHOST + messageBean.getHeadpic(), imageOptions_pic);
          holder.setText(R.id.tv_gz_item_title, messageBean.getNickname());
          holder.setText(R.id.tv_gz_item_info, messageBean.getContent());
          holder.setText(R.id.iv_gz_item_timer, messageBean.getCreatetime());
          // Status "62" and "63" each set the text color and the background; any other status sets
          // neither, so a recycled row keeps the colors of the item it showed before. A null
          // status throws here.
          if (messageBean.getStatus().equals("62")) {
            holder.setTextColor(R.id.tv_gz_item_info, Color.parseColor("#8a000000"));
            holder.setBackgroundColor(R.id.ll_notify_item_pic, Color.parseColor("#ffffff"));
          } else if (messageBean.getStatus().equals("63")) {
            holder.setTextColor(R.id.tv_gz_item_info, Color.parseColor("#d1af00"));
            holder.setBackgroundRes(R.id.ll_notify_item_pic, R.drawable.touxiang_shadow);
          }
        }
      };
      accoutAdpter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
        @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
          // The click position is one ahead of the list index: a click reported at position 1
          // reads messageBeens.get(0).
          MessageBean messageBean = messageBeens.get(position-1);
          JumpTool.jump(mContext,messageBean.cell);
        }

        @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
          return false;
        }
      });
    } else if (type.equals("8")) {
      tvTitleContent.setText("赞");
      accoutAdpter = new CommonAdapter<MessageBean>(this, R.layout.dccircle_item, messageBeens) {
        @Override public void convert(ViewHolder holder, MessageBean messageBean, int position) {
          holder.setImageUrl(R.id.iv_dccircle_item_head_pic, Config.IMGHOST + messageBean.getHeadpic(), imageOptions_pic);
          // Loaded without imageOptions_pic, so this picture is neither cropped round nor given
          // the placeholders.
          holder.setImageUrl(R.id.iv_dccircle_item_pic, Config.IMGHOST + messageBean.getCommon_pic());
          holder.setText(R.id.tv_dccircle_item_name, messageBean.getNickname());
          holder.setText(R.id.tv_dccircle_item_describe_info, messageBean.getContent());
          holder.setText(R.id.tv_dccircle_item_timer, messageBean.getCreatetime());

          if (messageBean.getStatus().equals("62")) {
            holder.setTextColor(R.id.tv_dccircle_item_describe_info, Color.parseColor("#8a000000"));
          } else if (messageBean.getStatus().equals("63")) {
            holder.setTextColor(R.id.tv_dccircle_item_describe_info, Color.parseColor("#d1af00"));
          }

          // Fenlei "4" swaps the description text for the praise icon; any other value shows the
          // text and hides the icon, so both views are set either way and a recycled row keeps
          // nothing from before.
          if (messageBean.getFenlei().equals("4")) {
            holder.setVisible(R.id.tv_dccircle_item_describe_info, false);
            holder.setVisible(R.id.iv_dccircle_item_praise, true);
          } else {
            holder.setVisible(R.id.tv_dccircle_item_describe_info, true);
            holder.setVisible(R.id.iv_dccircle_item_praise, false);
          }
        }
      };
      accoutAdpter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
        @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
          JumpTool.jump(mContext, messageBeens.get(position - 1).cell);
        }

        @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
          return false;
        }
      });
    } else if (type.equals("9")) {
      tvTitleContent.setText("评论");
      // Same binding and click handling as the "8" branch; only the title differs.
      accoutAdpter = new CommonAdapter<MessageBean>(this, R.layout.dccircle_item, messageBeens) {
        @Override public void convert(ViewHolder holder, MessageBean messageBean, int position) {
          holder.setImageUrl(R.id.iv_dccircle_item_head_pic, Config.IMGHOST + messageBean.getHeadpic(), imageOptions_pic);
          holder.setImageUrl(R.id.iv_dccircle_item_pic, Config.IMGHOST + messageBean.getCommon_pic());
          holder.setText(R.id.tv_dccircle_item_name, messageBean.getNickname());
          holder.setText(R.id.tv_dccircle_item_describe_info, messageBean.getContent());
          holder.setText(R.id.tv_dccircle_item_timer, messageBean.getCreatetime());

          if (messageBean.getStatus().equals("62")) {
            holder.setTextColor(R.id.tv_dccircle_item_describe_info, Color.parseColor("#8a000000"));
          } else if (messageBean.getStatus().equals("63")) {
            holder.setTextColor(R.id.tv_dccircle_item_describe_info, Color.parseColor("#d1af00"));
          }

          if (messageBean.getFenlei().equals("4")) {
            holder.setVisible(R.id.tv_dccircle_item_describe_info, false);
            holder.setVisible(R.id.iv_dccircle_item_praise, true);
          } else {
            holder.setVisible(R.id.tv_dccircle_item_describe_info, true);
            holder.setVisible(R.id.iv_dccircle_item_praise, false);
          }
        }
      };
      accoutAdpter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
        @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
          JumpTool.jump(mContext, messageBeens.get(position-1).cell);
        }

        @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
          return false;
        }
      });
    } else if (type.equals("3")) {
      tvTitleContent.setText("系统通知");
      // notify_item rows show a title in place of a nickname and have no second picture.
      accoutAdpter = new CommonAdapter<MessageBean>(this, R.layout.notify_item, messageBeens) {
        @Override public void convert(ViewHolder holder, MessageBean messageBean, int position) {
          // No imageOptions_pic here, so the image at this URL is not cropped round.
          holder.setImageUrl(R.id.iv_notify_item_pic, Config.IMGHOST + messageBean.getHeadpic());
          // Default icon, kept only for fenlei "67" and "71"; any fenlei not named in the chain
          // gets imessage_h5. For example "12", "15", "24" and "43" all end on
          // xitong_icon_shiming, and "42" and "63" on vip.
          int bg_img = R.drawable.message6771;
          if (messageBean.getFenlei().equals("8")) {
            bg_img = R.drawable.xitong_icon_dingdan;
          } else if (messageBean.getFenlei().equals("9")) {
            bg_img = R.drawable.xitong_icon_wuliu;
          } else if (messageBean.getFenlei().equals("10")) {
            bg_img = R.drawable.xitong_icon_baozhengjin;
          } else if (messageBean.getFenlei().equals("11")) {
            bg_img = R.drawable.xitong_icon_tixian;
          } else if (messageBean.getFenlei().equals("12") || messageBean.getFenlei().equals("15")) {
            bg_img = R.drawable.xitong_icon_shiming;
          } else if (messageBean.getFenlei().equals("13")) {
            bg_img = R.drawable.xitong_icon_beichao;
          } else if (messageBean.getFenlei().equals("14")) {
            bg_img = R.drawable.xitong_icon_zhongpai;
          } else if (messageBean.getFenlei().equals("21") || messageBean.getFenlei().equals("22")) {
            bg_img = R.drawable.shootingfield_xt;
          } else if (messageBean.getFenlei().equals("23")) {
            bg_img = R.drawable.wassuper_icon;
          } else if (messageBean.getFenlei().equals("24")) {
            bg_img = R.drawable.xitong_icon_shiming;
          } else if (messageBean.getFenlei().equals("25")) {
            bg_img = R.drawable.review_no;
          } else if (messageBean.getFenlei().equals("26") || messageBean.getFenlei().equals("27")) {
            bg_img = R.drawable.answer;
          } else if (messageBean.getFenlei().equals("28")
                  || messageBean.getFenlei().equals("29")
                  || messageBean.getFenlei().equals("30")
                  || messageBean.getFenlei().equals("31")) {
            bg_img = R.drawable.question;
          } else if (messageBean.getFenlei().equals("34")) {
            bg_img = R.drawable.listen;
          } else if (messageBean.getFenlei().equals("36") || messageBean.getFenlei().equals("61")) {
            bg_img = R.drawable.refunds;
          } else if (messageBean.getFenlei().equals("41")) {
            bg_img = R.drawable.vouchers_msg;
          } else if (messageBean.getFenlei().equals("37")
                  || messageBean.getFenlei().equals("38")
                  || messageBean.getFenlei().equals("39")
                  || messageBean.getFenlei().equals("40")) {
            bg_img = R.drawable.question;
          } else if (messageBean.getFenlei().equals("42") || messageBean.getFenlei().equals("63")) {
            bg_img = R.drawable.vip;
          } else if (messageBean.getFenlei().equals("43")) {
            bg_img = R.drawable.xitong_icon_shiming;
          } else if (messageBean.getFenlei().equals("44") || messageBean.getFenlei().equals("45")) {
            bg_img = R.drawable.question;
          } else if (messageBean.getFenlei().equals("46")) {
            bg_img = R.drawable.answer;
          } else if (messageBean.getFenlei().equals("47")) {
            bg_img = R.drawable.review_no;
          } else if (messageBean.getFenlei().equals("48")|| messageBean.getFenlei().equals("49")) {
            bg_img = R.drawable.question;
          }else if (messageBean.getFenlei().equals("50")) {
            bg_img = R.drawable.getperson;
          }else if (messageBean.getFenlei().equals("51")
                  ||messageBean.getFenlei().equals("54")) {
            bg_img = R.drawable.answer;
          }else if (messageBean.getFenlei().equals("55")) {
            bg_img = R.drawable.imessage_h5;
          }else if(messageBean.getFenlei().equals("57")){
              bg_img = R.drawable.shootingfield_xt;
          }else if (messageBean.getFenlei().equals("58")
                  || messageBean.getFenlei().equals("59")
                  || messageBean.getFenlei().equals("60")) {
            bg_img = R.drawable.imessage_h5;
          }else if (messageBean.getFenlei().equals("67")){
            // keeps the default icon
          }else if (messageBean.getFenlei().equals("68")){
            bg_img = R.drawable.message68;
          }else if (messageBean.getFenlei().equals("69")){
            bg_img = R.drawable.message69;
          }else if (messageBean.getFenlei().equals("70")){
            bg_img = R.drawable.message70;
          }else if (messageBean.getFenlei().equals("71")){
            // keeps the default icon
          } else {
            bg_img = R.drawable.imessage_h5;
          }
          // Sets the background of the same ImageView that got the URL image above; an ImageView
          // draws its loaded image over its background, so the icon shows where the image is
          // missing or transparent.
          holder.setBackgroundRes(R.id.iv_notify_item_pic, bg_img);
          holder.setText(R.id.tv_notify_item_title, messageBean.getTitle());
          holder.setText(R.id.tv_notify_item_info, messageBean.getContent());
          holder.setText(R.id.iv_notify_item_timer, messageBean.getCreatetime());
          // As in the other layouts, only "62" and "63" change the info text color.
          if (messageBean.getStatus().equals("62")) {
            holder.setTextColor(R.id.tv_notify_item_info, Color.parseColor("#8a000000"));
          } else if (messageBean.getStatus().equals("63")) {
            holder.setTextColor(R.id.tv_notify_item_info, Color.parseColor("#d1af00"));
          }
        }
      };
      accoutAdpter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
        @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
          MessageBean messageBean = messageBeens.get(position - 1);
          JumpTool.jump(mContext,messageBean.cell);
        }

        @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
          return false;
        }
      });
    } else {
      // Catch-all branch for any type other than "1", "8", "9" and "3".
      tvTitleContent.setText("分享");
      accoutAdpter = new CommonAdapter<MessageBean>(this, R.layout.dccircle_item, messageBeens) {
        @Override public void convert(ViewHolder holder, MessageBean messageBean, int position) {
          holder.setImageUrl(R.id.iv_dccircle_item_head_pic, Config.IMGHOST + messageBean.getHeadpic(), imageOptions_pic);
          holder.setImageUrl(R.id.iv_dccircle_item_pic, Config.IMGHOST + messageBean.getCommon_pic());
          holder.setText(R.id.tv_dccircle_item_name, messageBean.getNickname());
          holder.setText(R.id.tv_dccircle_item_describe_info, messageBean.getContent());
          holder.setText(R.id.tv_dccircle_item_timer, messageBean.getCreatetime());

          if (messageBean.getStatus().equals("62")) {
            holder.setTextColor(R.id.tv_dccircle_item_describe_info, Color.parseColor("#8a000000"));
          } else if (messageBean.getStatus().equals("63")) {
            holder.setTextColor(R.id.tv_dccircle_item_describe_info, Color.parseColor("#d1af00"));
          }

          if (messageBean.getFenlei().equals("4")) {
            holder.setVisible(R.id.tv_dccircle_item_describe_info, false);
            holder.setVisible(R.id.iv_dccircle_item_praise, true);
          } else {
            holder.setVisible(R.id.tv_dccircle_item_describe_info, true);
            holder.setVisible(R.id.iv_dccircle_item_praise, false);
          }
        }
      };
      accoutAdpter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
        @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
          JumpTool.jump(mContext, messageBeens.get(position-1).cell);
        }
        @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
          return false;
        }
      });
    }
  }

  /**
   * Closes the activities that Activitys keeps track of, including its person group, then opens
   * MainActivity with "3".
   */
  private void jumpMainActivity() {
    Activitys.finishiActivitys();
    Activitys.finishiActivities_person();
    MainActivity.startIIntent(mContext, "3");
  }

  /**
   * Only the back icon is bound, so the id check always matches and the activity finishes.
   */
  @OnClick(R.id.iv_order_back) void myOnclick(View view) {
    if (view.getId() == R.id.iv_order_back) {
      this.finish();
    }
  }

  private void getDate() {
    Map<String, String> mapStr = new HashMap<>();
    // Both values go as strings; "" + page turns, for example, 2 into "2".
    mapStr.put("p", "" + page);
    mapStr.put("message_type", "" + type);
    XutilsManager.getInstance(this).PostUrl(Config.ALL_MESSAGE, mapStr, new CallBackListener<JSONObject>() {
      @Override public void responseOk(JSONObject jsonObject) {
        // The empty view is hidden at the start of each response and shown again below only when
        // the first page brings no rows, or when parsing fails.
        ll_no_data.setVisibility(View.GONE);
        try {
          // Clearing only on page 1 makes a refresh replace the rows, while pages 2 and up are
          // added after what is already shown.
          if (page == 1) {
            if (messageBeens != null) {
              messageBeens.clear();
            }
          }
          // A missing "data" key makes getString throw JSONException, which the catch handles. An
          // empty-string value takes the else branch, which steps page back even from 1: the page
          // becomes 0, so the next load-more asks for page 1 again and clears the list.
          if (jsonObject.getString("data") != "" && !jsonObject.getString("data").equals("") && jsonObject.getString("data") != null) {
            // Throws JSONException if "data" holds something other than an array, for example a
            // plain string, and the catch then shows the empty view.
            JSONArray sourceArray = jsonObject.getJSONArray("data");
            if (null != sourceArray && !sourceArray.equals("")) {
              // Gson fills com.torletix.sldc.order.bean.MessageBean rows from the array's JSON
              // text.
              List<MessageBean> addDatas = new Gson().fromJson(sourceArray.toString(), new TypeToken<ArrayList<MessageBean>>() {
              }.getType());
              // An empty array after page 1 adds nothing and leaves page where it is, so the next
              // load-more asks for the page after it.
              if (addDatas.size() > 0) {
                messageBeens.addAll(addDatas);
              } else {
                if (page == 1) {
                  ll_no_data.setVisibility(View.VISIBLE);
                }
              }
            } else {
              if (page == 1) {
                ll_no_data.setVisibility(View.VISIBLE);
              }
            }
            // One notify covers every path through this branch, including the page-1 clear above
            // it.
            accoutAdpter.notifyDataSetChanged();
          } else {
            if (page == 1) {
              ll_no_data.setVisibility(View.VISIBLE);
              accoutAdpter.notifyDataSetChanged();
            }
            page--;
          }
          // Both calls run on every path, so whichever indicator, refresh or load-more, is
          // spinning stops.
          messageXrecylerview.refreshComplete();
          messageXrecylerview.loadMoreComplete();
        } catch (JSONException e) {
          e.printStackTrace();
          ll_no_data.setVisibility(View.VISIBLE);
          // Page 1 is never lowered here, so the next refresh or load-more still sends a page of
          // at least 1.
          if (page > 1) {
            page--;
          }
        }
      }

      // The list stays as it was when the request was sent; a failed load-more steps the page back.
      @Override public void responseFail(String message) {
        // The toast shows the failure message exactly as the callback hands it over.
        CommonUtils.showToast(mContext, message);
        if (page > 1) {
          page--;
        }
        messageXrecylerview.refreshComplete();
        messageXrecylerview.loadMoreComplete();
      }

      // Makes the same two completion calls, so the indicators also stop on the catch path, which
      // skips them.
      @Override public void responseFinished() {
        messageXrecylerview.refreshComplete();
        messageXrecylerview.loadMoreComplete();
      }
    });
  }

  /**
   * On close, the message state is updated through MessageManager for the user id stored under
   * "userid" in shared preferences.
   */
  @Override protected void onDestroy() {
    super.onDestroy();

    MessageManager.getInstance().updateMessageOnReceiveJPUSH(SharePreferenceUtil.getString(this,"userid"));
  }
}
