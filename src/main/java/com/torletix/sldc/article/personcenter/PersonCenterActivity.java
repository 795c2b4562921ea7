/*
 * Shows one user's profile page: a header of profile data, then one of three tabs (articles,
 * special areas, Q&A), all inside a single pull-to-refresh list whose adapter is swapped on each
 * tab change. PersonDataModel fetches the data and fills its own lists, and each load reports back
 * through a SuccessCallBack that ends the refresh or load-more state and sets the empty-state
 * image. There are two radio groups: one inside the shared header view, and a sticky copy that
 * appears once the list scrolls past a set distance. Both groups route to switchRadio, which
 * records the chosen tab in current_selected so that later refreshes reload the right data. Audio
 * playback is stopped on page-one reloads, on tab loads, and in onStop and onDestroy.
 */
package com.torletix.sldc.article.personcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.model.MultipleArticleAdapter;
import com.torletix.sldc.article.personcenter.model.MultipleArticleItemSpecialArea;
import com.torletix.sldc.article.personcenter.model.PersonDataModel;
import com.torletix.sldc.article.personcenter.model.QAAdapter;
import com.torletix.sldc.article.personcenter.model.QAItem;
import com.torletix.sldc.article.personcenter.model.SpecialAreaAdapter;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.widget.BlurTransformation;
import com.torletix.sldc.common.widget.MyGridLayoutManager;
import com.torletix.sldc.home.activity.SpecialAreaListActivity;
import com.torletix.sldc.message.MessageManager;
import com.torletix.sldc.message.MessageManagerActivity;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.my.session.SessionHelper;
import com.torletix.sldc.paimai.earnestmoney.BaseShadowActivity;
import com.torletix.sldc.paimai.earnestmoney.GetListData;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.qa.audio.SingleAudioPlayManager;
import com.torletix.sldc.qa.audio.SingleAudioPlayerButton;
import com.torletix.sldc.shops.activity.ShopsActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class PersonCenterActivity extends BaseShadowActivity {
    //用户id
    private String user_id;
    //对该用户的个人文章列表
    private PersonDataModel personDataModel;
    @BindView(R.id.parent_head)
    RelativeLayout parentHead;
    //头部数据logo
    @BindView(R.id.head_pic_image_)
    ImageView head_pic_image_;
    @BindView(R.id.head_pic_image)
    ImageView headPicImage;
    //头部数据name
    @BindView(R.id.textView_head_name)
    TextView textViewHeadName;
    //关注个数
    @BindView(R.id.tv_following)
    TextView tvFollowing;
    //粉丝个数
    @BindView(R.id.tv_followers)
    TextView tvFollowers;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.my_sldc_level)
    ImageView mySldcLevel;
    @BindView(R.id.tv_auctions_item_head_mark)
    TextView tvAuctionsItemHeadMark;
    //文章列表按钮
    @BindView(R.id.tv_change_article)
    RadioButton tvChangeArticle;
    //拍场按钮
    @BindView(R.id.tv_change_area)
    RadioButton tvChangeArea;
    //问答按钮
    @BindView(R.id.tv_change_qa)
    RadioButton tv_change_qa;
    @BindView(R.id.lin_change)
    RadioGroup linChange;
    /**
     * Gif loading overlay. It is hidden only by the article-list callbacks, so it covers the page
     * until the first article response arrives.
     */
    ImageView ivLoading;
    LinearLayout viewLoad;
    @BindView(R.id.relativeLayout_head)
    RelativeLayout relativeLayoutHead;
    @BindView(R.id.lin_fans)
    LinearLayout linFans;
    @BindView(R.id.lin_attention)
    LinearLayout linAttention;
    /**
     * The outer scrolling list. Its adapter is replaced by switchRadio, and the inherited
     * initRecycleView wires its refresh and load-more callbacks.
     */
    XRefreshView articleRefreshview;
    /**
     * Article tab adapter. It is fed the model's cumulative article list and carries headView as
     * its header while that tab is active.
     */
    private MultipleArticleAdapter multipleArticleAdapter;
    /**
     * Special-area tab adapter. It holds the empty area_list, so its rows are only headView and
     * footerView; the area cards are drawn by areaAdapter inside the footer's grid.
     */
    private SpecialAreaAdapter specialAreaAdapter;
    /**
     * Intent extra key for the viewed user's id. It is used by both start methods and passed on to
     * the fans and following list.
     */
    public static final String ID = "for_user_id";
    private LinearLayout footer;
    /**
     * A single header view instance shared by all three tab adapters. A view can have only one
     * parent, so switchRadio detaches it from every adapter before attaching it to the new one.
     */
    private View headView;
    /**
     * Footer for the special-area tab; it contains the two-column grid that areaAdapter fills.
     */
    private View footerView;
    /**
     * Footer for the Q&A tab; it contains the vertical list that qaAdapter fills.
     */
    private View footerView2;
    private ImageView noData;
    private RecyclerView recyclerView;
    /**
     * Nothing in this class adds to this list, so specialAreaAdapter shows no data rows of its
     * own.
     */
    private List<MultipleArticleItemSpecialArea> area_list = new ArrayList<>();
    /**
     * Stays empty and is handed to qaItemAdapter, so the outer Q&A adapter renders only header and
     * footer while the real items sit in recyclerViewQa.
     */
    private List<QAItem> qa_list = new ArrayList<>();
    private RadioButton tv_change_area2;
    private RadioGroup lin_change2;
    private RadioButton tv_change_article2;
    /**
     * Rebuilt on every successful special-area load, around the model's current area list.
     */
    private CommonAdapter areaAdapter;
    /**
     * Built once in onCreate around the model's qaItemListAll. notifyDataSetChanged in getQAList
     * therefore reflects whatever the model has put into that same list.
     */
    private CommonAdapter qaAdapter;
    private QAAdapter qaItemAdapter;
    private RecyclerView recyclerViewQa;
    private RadioButton tv_change_qa2;
    private RelativeLayout article_common_fans_attention;
    private LinearLayout common_user_head;
    private TextView tv_auctions_item_daka;
    private View view_dc;
    /**
     * True when the viewed id equals the stored "userid"; this decides whether follow and message
     * controls or the own message entry are shown.
     */
    boolean is_myself;
    private RelativeLayout my_message_rel;
    private TextView my_message_count_tv;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so it can be called from a non-activity context.
     * FLAG_ACTIVITY_CLEAR_TOP drops any activities above an existing instance in the task.
     */
    public static void start2(Context context, String userId) {
        Intent intent = new Intent(context, PersonCenterActivity.class);
        intent.putExtra(ID, userId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Plain launch that relies on the caller's task; use start2 when the context is not an
     * activity.
     */
    public static void start(Context context, String user_id) {
        Intent intent = new Intent(context, PersonCenterActivity.class);
        intent.putExtra(ID, user_id);
        context.startActivity(intent);
    }

    /**
     * 导流按钮中当前选中的
     */
    private int current_selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_personcenter);
        // These two views come from the activity layout, so they are looked up directly rather
        // than bound through headView.
        ivLoading = findViewById(R.id.iv_loading);
        viewLoad = findViewById(R.id.view_first);
        Glide.with(this).load(R.drawable.loading2).asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivLoading);
        // When the extra is absent, user_id keeps its default of null; the self check further down
        // calls equals on it.
        if (getIntent().getStringExtra(ID) != null) {
            user_id = getIntent().getStringExtra(ID);
        }

        // Both footers are inflated detached and attached later by switchRadio as adapter footers,
        // depending on the chosen tab.
        footerView = View.inflate(this, R.layout.shouye_special_area_bottom2, null);
        footerView2 = View.inflate(this, R.layout.shouye_special_area_bottom3, null);
        recyclerView = footerView.findViewById(R.id.rv_special_area_footer);
        recyclerViewQa = footerView2.findViewById(R.id.rv_special_qa_footer);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewQa.setLayoutManager(linearLayoutManager);
        // A view cache of zero sends rows that scroll off straight to the recycled pool, so each
        // row shown again goes through convert and rebinds its audio button.
        recyclerViewQa.setItemViewCacheSize(0);
        // Two-column grid for the special-area cards, with its own scrolling switched off so the
        // outer refresh list does the scrolling.
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(this, 2);
        myGridLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(myGridLayoutManager);

        headView = View.inflate(this, R.layout.person_center_headview, null);
        articleRefreshview = findViewById(R.id.article_refreshview);
        footer = findViewById(R.id.footer);
        attention = findViewById(R.id.attention);
        sendmsg = findViewById(R.id.sendmsg);
        // The send-message button appears only when the stored "p2pmsg" flag is exactly "1"; any
        // other stored string hides it.
        if (SharePreferenceUtil.getString(this, "p2pmsg").equals("1")) {
            sendmsg.setVisibility(View.VISIBLE);
        } else {
            sendmsg.setVisibility(View.GONE);
        }
        view_dc = findViewById(R.id.view_dc);
        noData = findViewById(R.id.no_data);
        my_message_count_tv = findViewById(R.id.my_message_count_tv);
        tv_change_area2 = findViewById(R.id.tv_change_area2);
        tv_change_article2 = findViewById(R.id.tv_change_article2);
        tv_change_qa2 = findViewById(R.id.tv_change_qa2);
        lin_change2 = findViewById(R.id.lin_change2);
        fl_shadow = findViewById(R.id.fl_shadow);
        title = findViewById(R.id.shops_top);
        iv_back2 = findViewById(R.id.iv_return2);
        iv_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        my_message_rel = findViewById(R.id.my_message_rel);
        my_message_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonCenterActivity.this, MessageManagerActivity.class);
                startActivity(intent);
            }
        });
        user_name = findViewById(R.id.tv_user_name);
        common_user_head = headView.findViewById(R.id.common_user_head);
        article_common_fans_attention = headView.findViewById(R.id.article_common_fans_attention);
        tv_auctions_item_daka = headView.findViewById(R.id.tv_auctions_item_daka);
        iv_vip_level = headView.findViewById(R.id.iv_vip_level);
        // Binding must happen before any @BindView field is used. tvAuctionsItemHeadMark,
        // linChange and the tab buttons below would otherwise still be unbound.
        ButterKnife.bind(this, headView);
        //判断是否是自己
        if (!user_id.equals(SharePreferenceUtil.getString(this, "userid"))) {
            // Viewing someone else: show the follow and message footer with its divider, and hide
            // the own-message entry.
            footer.setVisibility(View.VISIBLE);
            view_dc.setVisibility(View.VISIBLE);
            is_myself = false;
            my_message_rel.setVisibility(View.GONE);
        } else {
            // Viewing oneself: hide the footer and the shop mark. setHead may hide or show more
            // once the header data says whether the user is a master.
            footer.setVisibility(View.GONE);
            is_myself = true;
            tvAuctionsItemHeadMark.setVisibility(View.GONE);
        }
        // The model owns every data list. The adapters below wrap those lists directly, so a model
        // load followed by setNewData or notify updates the screen.
        personDataModel = new PersonDataModel(this);
        multipleArticleAdapter = new MultipleArticleAdapter(personDataModel.multipleArticleItem);
        specialAreaAdapter = new SpecialAreaAdapter(personDataModel.multipleArticleItemSpecialArea);
        qaItemAdapter = new QAAdapter(personDataModel.qaItemListAll);
        // Replaces the Q&A adapter's data with the empty local list; see qa_list.
        qaItemAdapter.setNewData(qa_list);
        // qaAdapter must exist before it is set on recyclerViewQa on the next line.
        initQAAdapter(personDataModel.qaItemListAll);
        recyclerViewQa.setAdapter(qaAdapter);
        // Header-group tab changes. Both groups call switchRadio, which re-checks the matching
        // button in the other group so the two stay in step.
        linChange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switchRadio(i);
                Log.d("sfdfer34","!!!!!!!");
            }
        });
        lin_change2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switchRadio(i);
            }
        });
        // Checking the article buttons fires the group listeners, which runs switchRadio and
        // starts the first article load. Checking the mirror button re-enters switchRadio once
        // more, and the repeat stops because both buttons are then already checked.
        tvChangeArticle.setChecked(true);
        tv_change_article2.setChecked(true);
        // Registers the scroll listener that fades the title bar and reveals the sticky tab group.
        changeTitle();
        getHeadInfo();
        // Called by the inherited refresh setup for pull-to-refresh and load-more. It refetches
        // the header every time, then reloads the tab recorded in current_selected for the
        // inherited page.
        initRecycleView(articleRefreshview, new GetListData() {
            @Override
            public void getListData() {
                // A fresh first page stops any playing Q&A audio before the lists are rebuilt.
                if (page == 1) {
                    destroy();
                }
                getHeadInfo();
                // current_selected may hold the id from either radio group, so each tab is matched
                // against both of its buttons.
                if (current_selected == tvChangeArticle.getId()
                        || current_selected == tv_change_article2.getId()) {
                    getArticleList();
                } else if (current_selected == tvChangeArea.getId()
                        || current_selected == tv_change_area2.getId()) {
                    //拍场不加载更多
                } else {
                    // Anything that is neither article nor area is treated as the Q&A tab.
                    getQAList();
                }
            }
        });
        //关注或取消关注该用户
        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model sends the follow or unfollow request and is handed the button so it
                // can update it.
                personDataModel.doAttention(user_id,attention);
            }
        });
        sendmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a one-to-one chat session with the viewed user.
                SessionHelper.startP2PSession(PersonCenterActivity.this, user_id);

            }
        });

    }


    /**
     * 获取头部用户数据
     */
    public void getHeadInfo() {
        // Each success or failure ends both the refresh and the load-more state, so neither
        // spinner stays running whichever way the header request goes.
        personDataModel.getArticleHeadInfo(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                setHead();
                articleRefreshview.refreshComplete();
                articleRefreshview.loadMoreComplete();
            }

            @Override
            public void onFail(String msg) {
                articleRefreshview.refreshComplete();
                articleRefreshview.loadMoreComplete();
            }
        }, user_id);
        // Listeners are assigned again on every header fetch; each call replaces the previous
        // listener rather than adding one.
        tvFollowing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvFollowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Reads seller_id from the header data at click time, so it uses whatever the latest
        // header load put in headInfoItem.
        tvAuctionsItemHeadMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopsActivity.startIntent(PersonCenterActivity.this,
                        personDataModel.headInfoItem.seller_id);
            }
        });
    }

    /**
     * Looked up in onCreate from the activity layout, not from headView.
     */
    private TextView user_name;
    private ImageView iv_vip_level;
    private TextView sendmsg;
    private TextView attention;
    /**
     * Shadow under the sticky tab group; it is shown and hidden together with lin_change2.
     */
    private FrameLayout fl_shadow;
    /**
     * Title bar whose background alpha follows the scroll distance in changeTitle.
     */
    private RelativeLayout title;
    private ImageView iv_back2;

    /**
     * Fills the header from headInfoItem after a successful fetch, then adjusts the layout for
     * oneself versus others and for master or seller status. It also sets up the click targets
     * that depend on the loaded data.
     */
    public void setHead() {
        user_name.setText(personDataModel.headInfoItem.nickname);
        textViewHeadName.setText(personDataModel.headInfoItem.nickname);
        // The viewed user's level picks the badge: "10" and "20" each have an image. Any other
        // non-empty value leaves the image as it was.
        if (!TextUtils.isEmpty(personDataModel.headInfoItem.vip_level)) {
            if ("10".equals(personDataModel.headInfoItem.vip_level)) {
                iv_vip_level.setImageResource(R.drawable.vipbj);
            } else if ("20".equals(personDataModel.headInfoItem.vip_level)) {
                iv_vip_level.setImageResource(R.drawable.vipzs);
            }
        }
        // Level picture loaded from the URL in the header data.
        x.image().bind(ivLevel, personDataModel.headInfoItem.levelpic);
        // This badge follows the viewer's own stored "vip_level", not the viewed user's.
        if (SharePreferenceUtil.getString(this, "vip_level").equals("10")) {
            mySldcLevel.setVisibility(View.VISIBLE);
            mySldcLevel.setImageResource(R.drawable.level_white_gold);
        } else if (SharePreferenceUtil.getString(this, "vip_level").equals("20")) {
            mySldcLevel.setImageResource(R.drawable.level_daimon);
        } else {
            mySldcLevel.setVisibility(View.GONE);
        }
        // Draws the VIP frame from the header's vip field, and the avatar at 45 dp converted to
        // pixels.
        CommonUtils.showVIP(this, personDataModel.headInfoItem.vip, head_pic_image_);
        CommonUtils.display2(headPicImage, personDataModel.headInfoItem.headpic, ScreenUtil.dip2px(45));
        tvFollowing.setText(personDataModel.headInfoItem.following);
        tvFollowers.setText(personDataModel.headInfoItem.followers);
        // Compares against the string "1" and calls equals on is_follow, so the header data must
        // supply this field.
        if (personDataModel.headInfoItem.is_follow.equals("1")) {
            attention.setText("+关注");
        } else {
            attention.setText("已关注");
        }
        //自己和他人的页面区分
        if (!is_myself) {
            // The master tag shows only for "1". Nothing in this branch hides it again if a later
            // fetch reports otherwise.
            if (personDataModel.headInfoItem.is_master.equals("1")) {
                tv_auctions_item_daka.setVisibility(View.VISIBLE);
            }
            // The shop mark needs both the viewed user to be a seller and the stored
            // "is_show_seller" flag to be "1".
            if (personDataModel.headInfoItem.is_seller.equals("1") && SharePreferenceUtil.getString(this, "is_show_seller").equals("1")) {
                tvAuctionsItemHeadMark.setVisibility(View.VISIBLE);
            }
            // A user who is neither master nor seller has no tags, so the avatar is centred and
            // the fans and following block is shifted right.
            if (personDataModel.headInfoItem.is_master.equals("0") && personDataModel.headInfoItem.is_seller.equals("0")) {
                my_message_rel.setVisibility(View.GONE);
                // New params replace any rules from the layout file; only CENTER_HORIZONTAL
                // applies afterwards.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                common_user_head.setLayoutParams(params);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                // Layout params margins are in pixels, so this offset is 230 px on every screen
                // density.
                params1.leftMargin = 230;
                article_common_fans_attention.setLayoutParams(params1);
            }
        } else {
            // On one's own page a master keeps the tag. Otherwise the message entry is shown, the
            // footer and divider are hidden, the header is centred the same way as above, and the
            // tag is hidden.
            if (personDataModel.headInfoItem.is_master.equals("1")) {
                tv_auctions_item_daka.setVisibility(View.VISIBLE);
            } else {
                my_message_rel.setVisibility(View.VISIBLE);
                footer.setVisibility(View.GONE);
                view_dc.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                common_user_head.setLayoutParams(params);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                params1.leftMargin = 230;
                article_common_fans_attention.setLayoutParams(params1);
                tv_auctions_item_daka.setVisibility(View.GONE);
            }
        }
        // Opens the master's Q&A home page using master_id from the header data.
        tv_auctions_item_daka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //对接问答主页
                QaMainPageActivity.startIntent(PersonCenterActivity.this, personDataModel.headInfoItem.master_id);
            }
        });
        // Fans list: sends type "4" with the viewed id and nickname and an empty auction id.
        linFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonCenterActivity.this, FansAndAttentionListActivity.class);
                intent.putExtra(ID, user_id);
                intent.putExtra("type", "4");
                intent.putExtra("user_name", personDataModel.headInfoItem.nickname);
                intent.putExtra("auction_id", "");
                startActivity(intent);
            }
        });
        // Following list: same extras as the fans list but with type "3".
        linAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonCenterActivity.this, FansAndAttentionListActivity.class);
                intent.putExtra(ID, user_id);
                intent.putExtra("type", "3");
                intent.putExtra("user_name", personDataModel.headInfoItem.nickname);
                intent.putExtra("auction_id", "");
                startActivity(intent);

            }
        });
        // The message-count view is passed to MessageManager again on every header refresh.
        MessageManager.getInstance().show(my_message_count_tv);
    }

    /**
     * 获取对应的文章列表
     */
    public void getArticleList() {
        // Stops audio on every article load, including load-more pages.
        destroy();
        // Requests the inherited page for this user. The callback shows the model's cumulative
        // article list and hides the loading overlay on both outcomes.
        personDataModel.getArticleList(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                multipleArticleAdapter.setNewData(personDataModel.multipleArticleItemAll);
                articleRefreshview.refreshComplete();
                articleRefreshview.loadMoreComplete();
                viewLoad.setVisibility(View.GONE);
                // The empty-state image depends only on the cumulative list size, so with no
                // articles at all it shows even after a successful request.
                if (personDataModel.multipleArticleItemAll.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
            }

            // A failed request always shows the empty-state image, even when earlier pages are
            // still in the list.
            @Override
            public void onFail(String msg) {
                articleRefreshview.refreshComplete();
                articleRefreshview.loadMoreComplete();
                viewLoad.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        }, String.valueOf(page), user_id);
    }

    /**
     * 获取特殊区的列表
     */
    private void getAreaList() {
        // Special areas have no paging: the request carries no page number, and load-more for this
        // tab fetches nothing beyond the header.
        destroy();
        personDataModel.getSpecialList(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // Keeps the outer adapter on the empty area_list; the cards themselves go into the
                // footer grid below.
                specialAreaAdapter.setNewData(area_list);
                // The grid adapter is rebuilt around the model's refreshed area list and attached
                // anew on each success.
                initAreaAdapter(personDataModel.multipleArticleItemSpecialArea);
                recyclerView.setAdapter(areaAdapter);
                areaAdapter.notifyDataSetChanged();
                articleRefreshview.refreshComplete();
                articleRefreshview.loadMoreComplete();
                if (personDataModel.multipleArticleItemSpecialArea.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String msg) {
                articleRefreshview.refreshComplete();
                articleRefreshview.loadMoreComplete();
                noData.setVisibility(View.VISIBLE);
            }
        }, user_id);
    }

    /**
     * Q&A loads are paged. Audio is stopped only for page one, so audio keeps playing while more
     * pages load.
     */
    public void getQAList() {
        if (page == 1) {
            destroy();
        }
        personDataModel.getQAList(new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // qaAdapter wraps the model's qaItemListAll, so notifying is enough to show what
                // the model put into that list.
                qaAdapter.notifyDataSetChanged();
                articleRefreshview.refreshComplete();
                articleRefreshview.loadMoreComplete();
                if (personDataModel.qaItemListAll.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
            }

            // On failure the empty image still follows the list size, so a failed load-more leaves
            // existing rows visible without it.
            @Override
            public void onFail(String msg) {
                articleRefreshview.refreshComplete();
                articleRefreshview.loadMoreComplete();
                if (personDataModel.qaItemListAll.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }
            }
        }, user_id, String.valueOf(page));
    }

    /**
     * 初始化问答的adapter
     */
    private void initQAAdapter(List<QAItem> qa_list) {
        // Binds each Q&A row: answerer avatar and name, question text, price, image or video
        // preview and audio player. Tapping the row or any grid image opens the question detail.
        qaAdapter = new CommonAdapter<QAItem>(this, R.layout.person_center_qa_item, qa_list) {
            @Override
            public void convert(ViewHolder holder, QAItem qaItem, int position) {
                // Rows read from data at the given position rather than the qaItem parameter; both
                // refer to the same list.
                QAItem.CollectInfoBean collectInfo = data.get(position).collect_info;
                QAItem.AnswerUserInfoBean answerUserInfo = data.get(position).answer_user_info;
                // Avatar uses headpic and falls back to master_avatar when headpic is null. The
                // name prefers master_name and falls back to nickname.
                String headurl = answerUserInfo.headpic == null ? answerUserInfo.master_avatar : answerUserInfo.headpic;
                String name = answerUserInfo.master_name == null ? answerUserInfo.nickname : answerUserInfo.master_name;
                // A new picture adapter is set on the grid for every bind, because views are
                // recycled across rows.
                GridView mGridView = holder.getView(R.id.qa_gridview);
                mGridView.setAdapter(new QAItemPicAdapter(collectInfo.source, PersonCenterActivity.this));
                //多于三张图
                if (collectInfo.source.size() > 3) {
                    // More than three images: grid plus a count label, e.g. five sources give
                    // "5图". The single image and video badge are hidden.
                    holder.getView(R.id.mark_view).setVisibility(View.VISIBLE);
                    holder.getView(R.id.qa_gridview).setVisibility(View.VISIBLE);
                    holder.setText(R.id.qa_item_pic_count, collectInfo.source.size() + "图");
                    holder.getView(R.id.qa_item_single_pic).setVisibility(View.GONE);
                    holder.getView(R.id.qa_item_pic_count).setVisibility(View.VISIBLE);
                    holder.getView(R.id.single_video).setVisibility(View.GONE);
                //单图
                } else if (collectInfo.source.size() == 1) {
                    // Exactly one source: a single large image. The video badge shows when that
                    // source's type is "1".
                    holder.getView(R.id.mark_view).setVisibility(View.VISIBLE);
                    holder.getView(R.id.qa_gridview).setVisibility(View.GONE);
                    holder.getView(R.id.qa_item_single_pic).setVisibility(View.VISIBLE);
                    CommonUtils.display3((ImageView) holder.getView(R.id.qa_item_single_pic),
                            collectInfo.source.get(0).pic_path);
                    holder.getView(R.id.qa_item_pic_count).setVisibility(View.GONE);

                    //显示视频标签
                    if (collectInfo.source.get(0).type.equals("1")) {
                        holder.getView(R.id.single_video).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.single_video).setVisibility(View.GONE);
                    }
                //没有图片
                } else if (collectInfo.source.size() == 0) {
                    ((TextView) holder.getView(R.id.qa_item_description)).setMaxLines(5);
                    // No sources: every media view is hidden and the description is capped at five
                    // lines.
                    holder.getView(R.id.single_video).setVisibility(View.GONE);
                    holder.getView(R.id.mark_view).setVisibility(View.GONE);
                    holder.getView(R.id.qa_gridview).setVisibility(View.GONE);
                    holder.getView(R.id.qa_item_single_pic).setVisibility(View.GONE);
                    holder.getView(R.id.qa_item_pic_count).setVisibility(View.GONE);
                }
                //两张或三张图
                if (collectInfo.source.size() == 2 || collectInfo.source.size() == 3) {
                    // Two or three sources: the grid without a count label. This is checked
                    // separately after the chain above, whose three branches cover more than
                    // three, one and zero.
                    holder.getView(R.id.single_video).setVisibility(View.GONE);
                    holder.getView(R.id.mark_view).setVisibility(View.VISIBLE);
                    holder.getView(R.id.qa_gridview).setVisibility(View.VISIBLE);
                    holder.getView(R.id.qa_item_pic_count).setVisibility(View.GONE);
                    holder.getView(R.id.qa_item_single_pic).setVisibility(View.GONE);
                    holder.getView(R.id.qa_item_pic_count).setVisibility(View.GONE);
                }
                holder.setText(R.id.qa_item_description, collectInfo.collect_description);
                // Avatar loaded at size 36.
                CommonUtils.display4((ImageView) holder.getView(R.id.iv_qa_collect_head_pic), headurl, 36);
                // A price of "0" shows red "免费". Any other value shows a grey "价值:" label and a
                // red amount in HTML, e.g. "30" gives "价值:30元".
                TextView priceText = holder.getView(R.id.qa_item_price);
                //判断价格
                if ("0".equals(collectInfo.appraise_price)) {
                    priceText.setTextColor(Color.RED);
                    holder.setText(R.id.qa_item_price, "免费");
                } else {
                    String priceString = "<font color='#ff0000'>" +
                            collectInfo.appraise_price + "元" + "</font>";
                    priceText.setText(Html.fromHtml("<font color='#999999'>价值:</font>" + priceString));
                }
                holder.setText(R.id.tv_qa_collect_nickname, name);
                SingleAudioPlayerButton playerButton = holder.getView(R.id.audio_btn_body);
                // Writes the row index into the item's audio model as a string before binding it
                // to the player button.
                data.get(position).audioModel.position = String.valueOf(position);
                playerButton.setAudioModel(data.get(position).audioModel);
                ((GridView) holder.getView(R.id.qa_gridview))
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            // Tapping any grid image opens the detail for the whole question, not
                            // the single image.
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                WaitAnswererDetailActivity.startIntent(PersonCenterActivity.this, collectInfo.collect_id);
                            }
                        });
                // Whole-row tap opens the same detail page as the grid images.
                holder.setOnClickListener(R.id.parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //对接详情页
                        WaitAnswererDetailActivity.startIntent(PersonCenterActivity.this, collectInfo.collect_id);
                    }
                });
            }
        };
    }

    /**
     * 初始化拍场列表的adapter
     */
    private void initAreaAdapter(List<MultipleArticleItemSpecialArea> special_list) {
        // Binds each special-area card: blurred background, area name and view count. Tapping it
        // opens the area list or an upgrade prompt.
        areaAdapter = new CommonAdapter<MultipleArticleItemSpecialArea>(this, R.layout.shouye_special_area_bottom_item, special_list) {
            @Override
            public void convert(ViewHolder holder, MultipleArticleItemSpecialArea multipleArticleItemSpecialArea, int position) {
                // The background is loaded only when a URL is present; otherwise the recycled
                // image view keeps whatever it last showed.
                if (!TextUtils.isEmpty(data.get(position).level_background)) {
                    // The application context is passed to Glide. The blur parameter is the level
                    // number plus the row index, e.g. level "3" at position 1 gives 4; a
                    // non-numeric level makes parseInt throw NumberFormatException.
                    Glide.with(mContext.getApplicationContext()).load(data.get(position).level_background)
                            //模糊
                            .bitmapTransform(new BlurTransformation(mContext, Integer.parseInt(data.get(position).level) + position))
                            .into(((ImageView) holder.getView(R.id.iv_special_area_bottom_pic)));
                }
                holder.setText(R.id.tv_special_area_bottom_level_name, data.get(position).level_name);
                // The click count is shown with the suffix "人查看", e.g. 120 gives "120人查看".
                holder.setText(R.id.tv_special_area_bottom_total_forum_click, data.get(position).total_forum_click + "人查看");
                holder.setOnClickListener(R.id.area_rel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // click_auth "0" means no access: a dialog offers the upgrade page, and
                        // its close button does nothing. Any other value opens the area's list
                        // with code "7" and the viewed user id.
                        if (data.get(position).click_auth.equals("0")) {
                            CommonUtils.showFinalDialog(PersonCenterActivity.this,
                                    "",
                                    "您还没有升级到相应的等级，查看升级规则",
                                    "查看",
                                    "关闭",
                                    new DialogButtonInterface() {
                                        @Override
                                        public void onPosBtn() {
                                            startActivity(new Intent(PersonCenterActivity.this, MyUpgradeActivity.class));
                                        }

                                        @Override
                                        public void onNavBtn() {
                                        }
                                    }
                            );
                        } else {
                            SpecialAreaListActivity.startIntent(mContext, multipleArticleItemSpecialArea.level, multipleArticleItemSpecialArea.level_name, "7", user_id);
                        }
                    }
                });

            }
        };
    }

    /**
     * Vertical scroll total for the outer list, built up from dy values and reset to zero by
     * switchRadio.
     */
    private int overallXScroll = 0;
    /**
     * Scroll distance over which the title fades in: 120 dp converted to pixels.
     */
    private int height = ScreenUtil.dip2px(120);

    /**
     * 标题栏随滑动从透明渐变为白色
     */
    public void changeTitle() {
        // Fades the title bar in as the list scrolls. Past the fade distance it becomes opaque and
        // the sticky tab group with its shadow appears.
        articleRefreshview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The total relies on every scroll delta being seen; a scroll that happens before
                // the listener is added would not be counted.
                overallXScroll += dy;
                Log.d("overallXScroll3", headView.getBottom() + "????");
                Log.d("overallXScroll2", String.valueOf(overallXScroll) + "????");
                // At or above the top the title and name are fully transparent. The sticky group's
                // visibility is left unchanged here.
                if (overallXScroll <= 0) {//设置标题的背景颜色
                    title.setBackgroundColor(Color.argb(0, 249, 249, 249));
                    user_name.setTextColor(Color.argb(0, 51, 51, 51));
                } else if (overallXScroll > 0 && overallXScroll <= height) {//滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                    // Alpha grows linearly with scroll, e.g. height 360 px and total 90 px give
                    // 0.25, so alpha is 63 after truncation.
                    float scale = (float) overallXScroll / height;
                    float alpha = (255 * scale);
                    title.setBackgroundColor(Color.argb((int) alpha, 249, 249, 249));
                    user_name.setTextColor(Color.argb((int) alpha, 51, 51, 51));
                    // Within the fade range the sticky tabs stay hidden; the header's own radio
                    // group is still on screen.
                    lin_change2.setVisibility(View.GONE);
                    fl_shadow.setVisibility(View.GONE);
                } else {
                    // Beyond the fade distance the title is opaque and the sticky tab copy takes
                    // over from the header group.
                    title.setBackgroundColor(Color.argb(255, 249, 249, 249));
                    user_name.setTextColor(Color.argb(255, 51, 51, 51));
                    lin_change2.setVisibility(View.VISIBLE);
                    fl_shadow.setVisibility(View.VISIBLE);
                }
                if (overallXScroll == height) {
                    overallXScroll = height;
                }
            }
        });
    }

    /**
     * Switches tabs: records the checked id, resets the scroll-driven title state, and moves
     * headView and the footers to the chosen adapter. It then sets that adapter on the list,
     * checks both buttons of the tab, and loads page one.
     */
    private void switchRadio(int mCheckId) {
            current_selected = mCheckId;
            // Resets the fade state to match the cleared title, hidden sticky group and hidden
            // shadow set just below.
            overallXScroll = 0;
            lin_change2.setVisibility(View.GONE);
        fl_shadow.setVisibility(View.GONE);
            //还原缩小的title
            title.setBackgroundColor(Color.argb(0, 92, 73, 69));
        // Removes headView and both footers from every adapter that holds them, so they have no
        // parent when re-added below.
        if (multipleArticleAdapter.getHeaderLayoutCount() != 0) {
            multipleArticleAdapter.removeHeaderView(headView);
        }
        if (specialAreaAdapter.getHeaderLayoutCount() != 0) {
            specialAreaAdapter.removeHeaderView(headView);
        }
        if (specialAreaAdapter.getFooterLayoutCount() != 0) {
            specialAreaAdapter.removeFooterView(footerView);
        }
        if (qaItemAdapter.getHeaderLayoutCount() != 0) {
            qaItemAdapter.removeHeaderView(headView);
        }
        if (qaItemAdapter.getFooterLayoutCount() != 0) {
            qaItemAdapter.removeFooterView(footerView2);
        }
        // Each branch matches either group's button id and sets page back to 1 before loading, so
        // a later load-more starts from the new tab's first page.
        if (tvChangeArticle.getId() == mCheckId || tv_change_article2.getId() == mCheckId) {
            multipleArticleAdapter.addHeaderView(headView);
            articleRefreshview.setAdapter(multipleArticleAdapter);
            tvChangeArticle.setChecked(true);
            tv_change_article2.setChecked(true);
            page = 1;
            getArticleList();
        } else if (tvChangeArea.getId() == mCheckId || tv_change_area2.getId() == mCheckId) {
            specialAreaAdapter.addHeaderView(headView);
            // The area cards live in footerView's grid, so it is attached as the footer together
            // with the header.
            specialAreaAdapter.addFooterView(footerView);
            articleRefreshview.setAdapter(specialAreaAdapter);
            tvChangeArea.setChecked(true);
            tv_change_area2.setChecked(true);
            page = 1;
            getAreaList();
        } else {
            // The Q&A rows live in footerView2's list, so it is attached as the footer together
            // with the header.
            qaItemAdapter.addHeaderView(headView);
            qaItemAdapter.addFooterView(footerView2);
            articleRefreshview.setAdapter(qaItemAdapter);
            tv_change_qa.setChecked(true);
            tv_change_qa2.setChecked(true);
            page = 1;
            getQAList();

        }
    }

    public void changeRadioGroup() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen stops and releases the Q&A audio player.
        destroy();
    }

    /**
     * Overrides the base class hook. It only stops and releases the audio player, and is called
     * before reloads as well as on onStop and onDestroy.
     */
    @Override
    public void destroy() {
        SingleAudioPlayManager.newInstance().stopPlay();
        SingleAudioPlayManager.newInstance().releaseAudioPlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here silences audio as soon as the page is no longer visible.
        destroy();
    }
}
