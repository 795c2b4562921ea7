/*
 * Binds a RecyclerView of question-and-answer cards from a list of QaListBean, using one item
 * layout for every card. For each card, onBindViewHolder fills in the description, price, listen
 * count, asker avatar and audio button. It then calls addHorizontalImage to rebuild the row of
 * collection thumbnails, which are sized from the screen width of the hosting Activity. Taps on
 * the card, on the thumbnail row or on any thumbnail open WaitAnswererDetailActivity for the
 * collection id, and a tap on the avatar opens either a person page or a master page. The
 * constructor keeps the caller's list itself, so getItemCount reads that list's current size.
 */
package com.torletix.sldc.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.holder.RecyclerViewHolder;
import com.torletix.sldc.common.utils.CountDownUtil;
import com.torletix.sldc.my.activity.WaitAnswererDetailActivity;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.qa.audio.SingleAudioPlayerButton;
import com.torletix.sldc.qa.bean.QaListBean;
import com.torletix.sldc.qa.bean.QaRecommendBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.DimensUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Holds no per-card state: each bind reads everything from the QaListBean at that position and
 * resets the views it touches.
 */
public class IAnswerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {


    private LayoutInflater mInflater;
    private List<QaListBean> qaListBeanList = new ArrayList<QaListBean>();
    private Context mContext;
    private View v;
    private final ImageOptions imageOptions_zan;
    private final ImageOptions imageOptions_headpic;
    private final ImageOptions imageOptions_vip_user;
    public static final int TOP_ITEM = 0;
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    public static final int NO_ITEM = -1;
    private String list_title;//标题
    private CountDownUtil countDownUtil;


    public IAnswerAdapter(Context context, List<QaListBean> list) {
        mContext = context;
        qaListBeanList = list;

        // All three option sets are built once in the constructor and reused for every bind. Each
        // one loads a circular, cropped image and shows R.drawable.home_hotspot_normal while
        // loading and on failure; they differ only in size (22, 30 and 50 dp).
        imageOptions_zan = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 11))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(mContext, 22), DimensUtils.dipToPx(mContext, 22))
                .build();

        // The 30 dp set is the one applied to the asker's avatar in onBindViewHolder.
        imageOptions_headpic = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 30))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(mContext, 30), DimensUtils.dipToPx(mContext, 30))
                .build();


        imageOptions_vip_user = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(mContext, 50))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.home_hotspot_normal)
                .setLoadingDrawableId(R.drawable.home_hotspot_normal)
                .setSize(DimensUtils.dipToPx(mContext, 50), DimensUtils.dipToPx(mContext, 50))
                .build();


    }


    public void setList_title(String list_title) {
        this.list_title = list_title;

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same identification_qa_item layout. Passing parent with attach
        // set to false lets the layout params resolve against the RecyclerView while leaving the
        // attaching to the RecyclerView.
        mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.identification_qa_item, parent, false);

        return new RecyclerViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {

        // When the list is empty, the else branch shows the ll_no_data view instead of binding a
        // card.
        if (qaListBeanList.size() > 0) {
            // Declared final so the click listeners below can read this bean when the tap happens.
            final   QaListBean  squareBean = qaListBeanList.get(position);

            ImageView iv_head_pic =(ImageView) holder.getView(R.id.iv_square_collect_head_pic);
            ImageView iv_listen_button = (ImageView) holder.getView(R.id.iv_listen_button);

            TextView tv_square_collect_item_name = holder.getTextView(R.id.tv_square_collect_item_name);
            TextView tv_tag = holder.getTextView(R.id.tv_square_collect_cur_price);

            TextView tv_listen_button = holder.getTextView(R.id.tv_listen_button);

            TextView tv_square_collect_state_word = holder.getTextView(R.id.tv_square_collect_tag);
            TextView tv_nickname = holder.getTextView(R.id.tv_square_collect_nickname);

            TextView tv_price = holder.getTextView(R.id.tv_price);
            TextView tv_worth = holder.getTextView(R.id.tv_worth);

            LinearLayout ll_square_collect_user_info = (LinearLayout)  holder.getView(R.id.ll_square_collect_user_info);

            LinearLayout ll_images = (LinearLayout)  holder.getView(R.id.ll_images);

            LinearLayout ll_square_item_all = (LinearLayout)  holder.getView(R.id.ll_square_item_all);

            // Views are recycled, so both branches must fully set the image row. With source
            // pictures, the description is capped at 3 lines and the row is rebuilt. Without them,
            // the description gets 5 lines and the row is emptied and hidden, so the old
            // thumbnails cannot show through.
            if (ll_images != null) {
                //添加横向布局图片
                if(squareBean.getCollect_info()!=null && squareBean.getCollect_info().getSource()!=null && squareBean.getCollect_info().getSource().size()>0){

                    tv_square_collect_item_name.setMaxLines(3);
                    ll_images.setVisibility(View.VISIBLE);
                    addHorizontalImage(squareBean.getCollect_info().getSource(),ll_images, squareBean.getCollect_info().getCollect_id(),squareBean.getCollect_info().getSource_num());
                }else {
                    tv_square_collect_item_name.setMaxLines(5);
                    ll_images.removeAllViews();
                    ll_images.setVisibility(View.GONE);
                }
            }

            // The price text defaults to "免费" and the worth label stays hidden. Only when
            // collect_info exists and CommonUtils.isZero rejects its appraise_price does the text
            // become the price plus "元" (e.g. 200 gives "200元") and the worth label show.
            String temp_price = "免费";

            if(squareBean.getCollect_info() !=null){

                if(CommonUtils.isZero( squareBean.getCollect_info().getAppraise_price() )){

                    tv_worth.setVisibility(View.GONE);

                }else {

                    temp_price =  squareBean.getCollect_info().getAppraise_price()+"元";

                    tv_worth.setVisibility(View.VISIBLE);

                }

            }else {

                tv_worth.setVisibility(View.GONE);
            }

            tv_price.setText(temp_price);

            // A missing collect_info sets an empty description rather than leaving the recycled
            // text in place.
            tv_square_collect_item_name.setText(squareBean.getCollect_info() !=null ? squareBean.getCollect_info().getCollect_description() : "");

            // An empty master_id marks an ordinary user: the card shows headpic and nickname, and
            // a tap opens PersonCenterActivity by user_id. Otherwise it shows master_avatar and
            // master_name, and a tap opens QaMainPageActivity by master_id. An avatar is bound
            // only when its URL is non-empty.
            if(squareBean.getMaster_info() !=null){

                if(TextUtils.isEmpty(squareBean.getMaster_info().getMaster_id())){

                    if (!TextUtils.isEmpty(squareBean.getMaster_info().getHeadpic())) {
                        x.image().bind(iv_head_pic, squareBean.getMaster_info().getHeadpic(), imageOptions_headpic);
                    }

                    tv_nickname.setText(squareBean.getMaster_info().getNickname());

                }else {
                    if (!TextUtils.isEmpty(squareBean.getMaster_info().getMaster_avatar())) {
                        x.image().bind(iv_head_pic, squareBean.getMaster_info().getMaster_avatar(), imageOptions_headpic);
                    }
                    tv_nickname.setText(squareBean.getMaster_info().getMaster_name());


                }

                // The listener re-checks master_id when tapped instead of capturing the branch
                // chosen above. If the user_id is empty, the tap does nothing.
                iv_head_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(TextUtils.isEmpty(squareBean.getMaster_info().getMaster_id())){

                            if (!TextUtils.isEmpty(squareBean.getMaster_info().getUser_id())) {


                                PersonCenterActivity.start(mContext, squareBean.getMaster_info().getUser_id());
                            }

                        }else {

                            QaMainPageActivity.startIntent(mContext,squareBean.getMaster_info().getMaster_id());

                        }

                    }
                });

            }else {
                // With no master info, the avatar falls back to the placeholder, the name is
                // cleared and the click listener is removed, so a recycled card does not open the
                // previous card's person.
                iv_head_pic.setImageResource(R.drawable.home_hotspot_normal);
                tv_nickname.setText("");
                iv_head_pic.setOnClickListener(null);
            }

           // The listen count is followed by " 次收听", e.g. 12 gives "12 次收听".
           tv_tag.setText(squareBean.getAnswer().getListen_num()+" 次收听");


            // Both the whole card and the image row open the detail page for this card's
            // collect_id. Without collect_info, the tap does nothing.
            ll_square_item_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(squareBean.getCollect_info() !=null)
                    WaitAnswererDetailActivity.startIntent(mContext,squareBean.getCollect_info().getCollect_id());
                }
            });
            ll_images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(squareBean.getCollect_info() !=null)
                    WaitAnswererDetailActivity.startIntent(mContext,squareBean.getCollect_info().getCollect_id());
                }
            });

            SingleAudioPlayerButton audioPlayerButton= (SingleAudioPlayerButton) holder.getView(R.id.apb_master);
            // Only a non-empty URL shows the button and binds the audio model; without one the
            // button is hidden, so a recycled card cannot play the previous answer. The model's
            // position is first set to the adapter position as a string, e.g. "4".
            String url =CommonUtils.isNULL(squareBean.getAnswer().getSound_url(),"");
            if(url.equals("")){
                audioPlayerButton.setVisibility(View.GONE);
            }else {
                audioPlayerButton.setVisibility(View.VISIBLE);
                squareBean.getAudioModel().position = String.valueOf(position);
                audioPlayerButton.setAudioModel(squareBean.getAudioModel());

            }


        } else {
           holder.setIsvisible(R.id.ll_no_data,true);
        }




    }

    @Override
    public int getItemCount() {
        return qaListBeanList.size();
    }

//横向添加布局
    private void addHorizontal(List<QaRecommendBean> hotGoodlist, LinearLayout layout) {

        // Each tile is a third of the screen width, e.g. 1080 px gives 360. The square picture
        // inside is that width less 10 dp on each side. The cast needs mContext to be an Activity.
        int width = 0;
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        width = (mDisplayMetrics.widthPixels - DimensUtils.dipToPx(mContext, 0)) / 3; //屏幕宽度的1/3

        if (hotGoodlist != null && hotGoodlist.size() > 0) {
            for (final QaRecommendBean qaRecommendBean : hotGoodlist) {

                // The tile is inflated without a parent, so its XML layout params are not applied.
                // That is why ll_collect_pic and rl_sale_pic get explicit params below.
                View view_hot = LayoutInflater.from(mContext).inflate(R.layout.item_identification_collect, null);

                LinearLayout ll_collect_pic =  (LinearLayout)   view_hot.findViewById(R.id.ll_collect_pic);

                RelativeLayout rl_sale_pic =  (RelativeLayout)   view_hot.findViewById(R.id.rl_sale_pic);

                ImageView iv_sale_pic =  (ImageView)   view_hot.findViewById(R.id.iv_sale_pic);
                TextView tv_collect_name =  (TextView)   view_hot.findViewById(R.id.tv_collect_name);//藏品名称/版本
                TextView tv_collect_content =  (TextView)   view_hot.findViewById(R.id.tv_collect_content);//藏品简介
                TextView tv_qa_num =  (TextView)   view_hot.findViewById(R.id.tv_qa_num);//已鉴定次数

                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams params2 =
                        new LinearLayout.LayoutParams(width- DimensUtils.dipToPx(mContext,10), width- DimensUtils.dipToPx(mContext,10));
                ll_collect_pic.setLayoutParams(params);
                rl_sale_pic.setLayoutParams(params2);
                // The picture is requested at the same square size as its container.
                CommonUtils.display5(mContext, iv_sale_pic,  qaRecommendBean.getMaster_avatar(),5,  width- DimensUtils.dipToPx(mContext,10)  ,  width- DimensUtils.dipToPx(mContext,10));




                tv_collect_name.setText(qaRecommendBean.getMaster_name());
                tv_collect_content.setText(qaRecommendBean.getMaster_description());
                tv_qa_num.setText(qaRecommendBean.getAnswer_times());


                // Tiles are only added when a target layout is given, but the click listener is
                // set either way.
                if (layout != null) {
                    layout.addView(view_hot);
                }
                // A tap on a tile opens the master page for that recommendation's master_id.
                ll_collect_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QaMainPageActivity.startIntent(mContext,qaRecommendBean.getMaster_id());

                    }
                });
            }
        }

    }

    /**
     * Rebuilds the thumbnail row for one card. A single picture gets a wide banner, and several
     * pictures get square grid tiles. Each tile shows a video mark when its type is "1", and the
     * third tile also shows the total picture count. Every tile opens the detail page for
     * collect_id. Because of the Activity cast, mContext must be an Activity.
     */
    private void   addHorizontalImage(List<QaListBean.CollectInfoBean.SourceBean > hotGoodlist, LinearLayout layout, final String collect_id, int picNum) {

        int width = 0;
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        // The full screen width drives the single-picture size. For example, 1080 px gives a 604
        // px wide, 347 px tall image (1080 × 0.56 = 604.8, and 604.8 × 0.575 = 347.76, both
        // truncated by the int cast).
        width = mDisplayMetrics.widthPixels ; //屏幕宽度的1/1
        // Grid tiles split the width less 30 dp into thirds. For example, at 1080 px and a 30 dp
        // margin of 90 px, each tile is 330 px, and its square picture is that size less 4 dp.
        int gridWidth =  (mDisplayMetrics.widthPixels - DimensUtils.dipToPx(mContext, 30)) / 3; //屏幕宽度的1/3

        // The row is emptied first so that rebinding a recycled card replaces the tiles instead of
        // appending to them.
        layout.removeAllViews();

        for (int i = 0; i < hotGoodlist.size(); i++) {

                final   QaListBean.CollectInfoBean.SourceBean sourceBean = hotGoodlist.get(i);

                View view_hot = LayoutInflater.from(mContext).inflate(R.layout.item_qa_list_images, null);

                LinearLayout ll_qa_all = (LinearLayout)   view_hot.findViewById(R.id.ll_qa_all);

                RelativeLayout rl_pic_num = (RelativeLayout)   view_hot.findViewById(R.id.rl_pic_num);

                RelativeLayout rl_qa_pic =    (RelativeLayout)  view_hot.findViewById(R.id.rl_qa_pic);
                ImageView iv_qa_pic =  (ImageView)   view_hot.findViewById(R.id.iv_qa_pic);
                ImageView iv_qa_pic_video =    (ImageView)  view_hot.findViewById(R.id.iv_qa_pic_video);

                TextView tv_pic_num=    (TextView)  view_hot.findViewById(R.id.tv_pic_num);

                // The choice depends on how many pictures are in this list, not on picNum. So one
                // source picture always gets the banner size, even if picNum is larger.
                if(hotGoodlist.size()==1){

                    RelativeLayout.LayoutParams params =
                            new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                    RelativeLayout.LayoutParams params2 =
                            new RelativeLayout.LayoutParams( (int)((double)width*0.56),(int)((double)width*0.56*0.575));

                    LinearLayout.LayoutParams params3 =
                            new LinearLayout.LayoutParams( (int)((double)width*0.56),(int)((double)width*0.56*0.575));

                    ll_qa_all.setLayoutParams(params);
                    // The same size is set both on the ImageView and on its RelativeLayout
                    // container, so the container wraps the picture exactly.
                    iv_qa_pic.setLayoutParams(params2);
                    rl_qa_pic.setLayoutParams(params3);

                }else {

                    RelativeLayout.LayoutParams params =
                            new RelativeLayout.LayoutParams( gridWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    RelativeLayout.LayoutParams params2 =
                            new RelativeLayout.LayoutParams( gridWidth- DimensUtils.dipToPx(mContext,4),gridWidth- DimensUtils.dipToPx(mContext,4));
                    LinearLayout.LayoutParams params3 =
                            new LinearLayout.LayoutParams( gridWidth- DimensUtils.dipToPx(mContext,4),gridWidth- DimensUtils.dipToPx(mContext,4));
                    ll_qa_all.setLayoutParams(params);
                    iv_qa_pic.setLayoutParams(params2);
                    rl_qa_pic.setLayoutParams(params3);

                }


                CommonUtils.display6(iv_qa_pic, sourceBean.getPic_path());




                //第三张
                if(i==2 &&  picNum>=3){

                    // The count badge appears only on the third tile (index 2), and only when
                    // picNum is at least 3. For example, picNum 7 puts "7图" on the third tile.
                    // Every other tile hides the badge.
                    rl_pic_num.setVisibility(View.VISIBLE);
                    tv_pic_num.setText(picNum+"图");

                }else {

                    rl_pic_num.setVisibility(View.GONE);
                }

                // A type of "1" shows the video overlay icon, and any other type hides it.
                if(sourceBean.getType().equals("1")){

                    iv_qa_pic_video.setVisibility(View.VISIBLE);
                }else {

                    iv_qa_pic_video.setVisibility(View.GONE);
                }

                // Each tile has its own listener with the captured collect_id, so tapping a
                // thumbnail opens the same detail page as tapping the card.
                view_hot.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        WaitAnswererDetailActivity.startIntent(mContext,collect_id);

                    }
                });

            // Tiles are appended in the order of the source list.
            layout.addView(view_hot);

        }

    }

}
