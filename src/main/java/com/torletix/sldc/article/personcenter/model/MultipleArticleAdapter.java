/*
 * Binds article rows into a list through BaseMultiItemQuickAdapter. convert fills each row's text,
 * picture strip, counters, liker names and latest comments, and wires clicks to the post detail,
 * user profile, share and liker-list screens. praise sends a like request, and on success it
 * updates the item's like lists, flags and counts, redraws the heart icon, refreshes the adapter
 * and animates the icon. The MultipleArticleItem objects are shared mutable state: praise writes
 * to them and the next convert reads them, so a refresh shows the toggled state. convert and
 * praise cast mContext to Activity, so the adapter needs an Activity context.
 */
package com.torletix.sldc.article.personcenter.model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcApplication;
import com.torletix.sldc.article.personcenter.FansAndAttentionListActivity;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.activity.PostDetailActivity;
import com.torletix.sldc.my.voucher.ThumbUpDialog;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.views.MyGridView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/*
文章普通样式：图 + 标题
 */
public class MultipleArticleAdapter extends BaseMultiItemQuickAdapter<MultipleArticleItem, BaseViewHolder> {
    /**
     * Used only by addVIPHead. Each loop pass there reassigns these fields, so afterwards they
     * hold the views of the last inflated row.
     */
    private ImageView vip_zan_head;
    private TextView vip_zan_name;
    private View vip_zan_view;

    /**
     * Only ARTICLE_PIC_ONE gets a layout here, and convert fills only rows of that type.
     */
    public MultipleArticleAdapter(List data) {
        super(data);
        addItemType(MultipleArticleItem.ARTICLE_PIC_ONE, R.layout.article_personcenter_article_item);
    }

    //普通的文章item的
    @Override
    protected void convert(final BaseViewHolder helper, final MultipleArticleItem item) {
        // Rows of any other item type are left exactly as inflated.
        if(helper.getItemViewType() == MultipleArticleItem.ARTICLE_PIC_ONE) {
            helper.setText(R.id.textView_content, item.content);

            // addPic rebuilds the picture strip. The separate single image view is then either
            // cleared or loaded with the first picture, so a recycled row never keeps an earlier
            // item's image.
            addPic((LinearLayout) helper.getView(R.id.ll_pic),item.forum_pic,item);
            if (item.forum_pic==null || item.forum_pic.size()==0) {
                ((ImageView) helper.getView(R.id.imageView_shouye_adapter)).setImageDrawable(null);
            }else{
                CommonUtils.display(((ImageView) helper.getView(R.id.imageView_shouye_adapter)),item.forum_pic.get(0),0);
            }

            // The listener captures this holder and item. The adapter position is read when the
            // click happens, not when the row is bound.
            helper.getView(R.id.ll_zan).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    praise(item,(LinearLayout) helper.getView(R.id.ll_tv),
                            (TextView) helper.getView(R.id.textView_shouye_item_zan_num),
                            (ImageView) helper.getView(R.id.iv_shouye_item_zan),helper.getPosition());
                }
            });

            // The comment button passes an extra true flag to the detail screen. The row body and
            // the picture strip open the same screen without that flag.
            helper.getView(R.id.ll_pl).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PostDetailActivity.startIntent(mContext, item.xinxi_id + "", true);
                }
            });

            helper.setText(R.id.textView_shouye_item_zan_num, item.like_num);
            helper.setText(R.id.textView_shouye_item_pinglun_num, item.comment_num);
            helper.setText(R.id.textView_shouye_item_fenxiang_num, item.share_num);
            helper.getView(R.id.tiezi_lin).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PostDetailActivity.startIntent(mContext, item.xinxi_id);
                }
            });

            // high_click must be non-null because equals is called on it. "0" gives grey text, and
            // every other value gives red.
            if (item.high_click.equals("0")){
                //灰色字体
                ((TextView)helper.getView(R.id.textView_read_num)).setTextColor(Color.parseColor("#666666"));
            }else{
                //红色字体
                ((TextView)helper.getView(R.id.textView_read_num)).setTextColor(Color.parseColor("#ed544f"));
            }
            helper.setText(R.id.textView_read_num, item.xinxi_click);
            // TextUtils.isEmpty treats null and "" alike, so the content view is hidden in both
            // cases.
            if(TextUtils.isEmpty(item.content)){
                helper.setVisible(R.id.textView_content,false);
            }else{
                helper.setVisible(R.id.textView_content,true);
            }
            // The location row is shown and filled only when site is non-empty.
            if (TextUtils.isEmpty(item.site)){
                helper.setVisible(R.id.ll_location,false);
            }else{
                helper.setVisible(R.id.ll_location,true);
                helper.setText(R.id.tv_location,item.site);
            }

            ImageView tv_zan = (ImageView)helper.getView(R.id.iv_shouye_item_zan);
            String flag = item.is_like;
            // A switch on a String needs is_like to be non-null. Values other than "0" and "1" set
            // no background, so the view keeps whatever a recycled row left there.
            switch (flag) {
                case "0":
                    //未赞灰色的赞
                    tv_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous1);
                    break;
                case "1":
                    //点赞粉色的赞
                    tv_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous_press);
                    break;
            }

            /**
             * 查看 点赞 VIP 头像
             */
            if (item.like_list_vip == null || item.like_list_vip.size() == 0 ) {
                helper.setVisible(R.id.grv_head_pics, false);
            }else {
                helper.setVisible(R.id.grv_head_pics, true);
            }
            // The grid is visible only when like_list_vip has entries. A new PersonHeadPicAdapter
            // is built on every bind, so the grid always reflects the current list.
            MyGridView grv_head_pic = (MyGridView)helper.getView(R.id.grv_head_pics);
            final List<MultipleArticleItem.LikeListBean> like_list_vip=item.like_list_vip;
            if (like_list_vip != null && like_list_vip.size() > 0) {
                PersonHeadPicAdapter picAdapter = new PersonHeadPicAdapter(mContext, like_list_vip);
                grv_head_pic.setAdapter(picAdapter);
                grv_head_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The list is read again at click time. It is the same list the grid
                        // adapter was built from, so the clicked position maps to the same liker.
                        PersonCenterActivity.start(mContext, item.like_list_vip.get(position).user_id + "");
                    }
                });
            }

            /**
             * 当没有点赞时 隐藏区域
             */

            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The screen width in pixels is passed to addHeadPicTv, which uses it to choose how
            // many characters of names fit.
            int screenWidth = dm.widthPixels;
            // Without likers the whole liker strip is hidden, so the names view of a recycled row
            // cannot show old names.
            if (item.like_list != null && item.like_list.size() > 0){
                helper.setVisible(R.id.ll_tv_list_zan,true);
                addHeadPicTv((LinearLayout)helper.getView(R.id.ll_tv),item.like_list,(TextView)helper.getView(R.id.tv_flag_name),(TextView)helper.getView(R.id.tv_flag_more_name),screenWidth);
            }else{
                helper.setVisible(R.id.ll_tv_list_zan,false);
            }
            // item.comment_list must be non-null, because addPcommentList calls size() on it
            // straight away.
            addPcommentList(item,(LinearLayout) helper.getView(R.id.ll_item_pinglun_));

            helper.setOnClickListener(R.id.ll_pic, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostDetailActivity.startIntent(mContext, item.xinxi_id);
                }
            });

            // item.getShare_info() must be set before a share click, because all five share fields
            // are read from it.
            helper.setOnClickListener(R.id.ll_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.share(mContext, item.getShare_info().getShare_thumb(), item.getShare_info().getShare_title(), item.getShare_info().getShare_description(), item.getShare_info().getShare_url(), (TextView) helper.getView(R.id.textView_shouye_item_fenxiang_num), item.share_num, item.getShare_info().getCallback_url());
                }
            });
            // Opens the liker list with type "2". The article id is passed under the for_user_id
            // key, and the name and auction extras are left empty.
            helper.setOnClickListener(R.id.ll_tv_list_zan, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, FansAndAttentionListActivity.class);
                    intent.putExtra("for_user_id", item.xinxi_id+"");
                    intent.putExtra("type","2");
                    intent.putExtra("user_name", "");
                    intent.putExtra("auction_id","");
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * 恢复个人头像顶部列表
     */
    private void addHeadPicTv(LinearLayout ll_tv, List<MultipleArticleItem.LikeListBean> like_list, TextView tv_flag_name, TextView tv_flag_more_name, int screenWidth){
        // Writes the likers into tv_flag_name as one comma-joined line, with each name coloured by
        // its VIP tier. The line is cut short with a "等N人赞" suffix once it reaches a length that
        // depends on the screen width.
        tv_flag_name.setVisibility(View.VISIBLE);
        // Four passes copy likers in tier order "3", "2", "1", "0". Each pass keeps the original
        // order within its tier. Likers with any other vip value are dropped, and a null vip
        // throws. The N in the suffix therefore counts only these four tiers.
        List<MultipleArticleItem.LikeListBean> list = new ArrayList<>();
        for (int i = 0 ; i < like_list.size() ; i++){
            if (like_list.get(i).vip.equals("3")) {
                list.add(like_list.get(i));
            }
        }
        for (int i = 0 ; i < like_list.size() ; i++){
            if (like_list.get(i).vip.equals("2")){
                list.add(like_list.get(i));
            }
        }
        for (int i = 0 ; i < like_list.size() ; i++){
            if (like_list.get(i).vip.equals("1")){
                list.add(like_list.get(i));
            }
        }
        for (int i = 0 ; i < like_list.size() ; i++){
            if (like_list.get(i).vip.equals("0")){
                list.add(like_list.get(i));
            }
        }

        // The limit is 28 characters by default. Only widths of 1200 and 1440 pixels raise it to
        // 50; the other listed widths keep 28.
        int maxLimit = 28;
        switch (screenWidth){
            case 1080:
                break;
            case 1200:
                maxLimit = 50;
                break;
            case 1440:
                maxLimit = 50;
                break;
            case 768:
                break;
            case 720:
                break;
        }
        StringBuffer stringBuffer = new StringBuffer();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // This text is set but hidden at the end of the method, so the count only appears through
        // the suffix inside tv_flag_name.
        tv_flag_more_name.setText("等" + list.size() + "人赞");
        // Every name except the last is added with a full-width comma. The plain buffer, which
        // already includes the current name, is checked against maxLimit minus the suffix length.
        // Example with 10 likers: the suffix "等10人赞" has 5 characters, so the threshold is 28 − 5
        // = 23. With 4-character names each entry adds 5, giving lengths 5, 10, 15, 20 and then
        // 25. At the fifth name the threshold is crossed, so four names are shown followed by the
        // suffix.
        for (int i = 0 ; i < list.size() ; i++){
            if (i == list.size() - 1){
                stringBuffer.append(list.get(i).nickname);
                ssb.append(setSpannableString(list,i , list.get(i).nickname));
            }else {
                stringBuffer.append(list.get(i).nickname+"，");
                if (stringBuffer.toString().length() >= maxLimit - ("等" + list.size() + "人赞").length()){
                    // Removes the comma left after the previous name so that the suffix follows it
                    // directly. subSequence on a SpannableStringBuilder returns another
                    // SpannableStringBuilder, which is why the cast holds.
                    if (ssb.length() > 0 && (ssb.charAt(ssb.length() - 1) + "").equals("，")){
                        ssb = (SpannableStringBuilder) ssb.subSequence(0 , ssb.toString().length() - 1);
                    }
                    // The suffix takes the colour of the liker at the cut-off index.
                    ssb.append(setSpannableString(list,i , "等" + list.size() + "人赞"));
                    tv_flag_name.setText(ssb);
                    break;
                }else {
                    ssb.append(setSpannableString(list,i , list.get(i).nickname+"，"));
                }
            }
            tv_flag_name.setText(ssb);
        }

        // Both views are hidden after every call, so tv_flag_name is the only visible part of this
        // strip.
        ll_tv.setVisibility(View.GONE);
        tv_flag_more_name.setVisibility(View.GONE);
    }

    /**
     * Colours the whole string by the tier of the liker at pos: "0" blue, "1" orange, "2" red, "3"
     * yellow. Any other tier returns the text uncoloured. SPAN_INCLUSIVE_EXCLUSIVE also extends
     * the colour to text inserted at the start of the span.
     */
    private SpannableString setSpannableString(List<MultipleArticleItem.LikeListBean> like_list, int pos, String content){
        SpannableString spannableString = new SpannableString(content);
        String vip = like_list.get(pos).vip;
        switch (vip){
            case "0":
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3a84c9")), 0 , spannableString.length() ,  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case "1":
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FD7400")), 0 , spannableString.length() , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case "2":
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ed5050")), 0 , spannableString.length() , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case "3":
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f4dc26")), 0 , spannableString.length() , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
        }
        return spannableString;
    }

    /**
     * 添加点赞 VIP 头像
     */
    public void addVIPHead(final BaseViewHolder helper, final MultipleArticleItem item){
        // Inflates one head-and-name row per VIP liker into the holder's zan layout. Existing
        // children are not removed, so each call adds to what is already there. Inflation uses the
        // application context, not mContext.
        if (item.like_list_vip != null) {
            for(int i = 0; i < item.like_list_vip.size(); i ++) {
                vip_zan_view =  View.inflate(SldcApplication.appCtx, R.layout.shouye_item_zanitem, null);
                ((LinearLayout)helper.getView(R.id.linearLayout_shouye_adapter_item_zan)).addView(vip_zan_view);
                vip_zan_head = (ImageView) vip_zan_view.findViewById(R.id.iv_zan_pic);
                vip_zan_name = (TextView) vip_zan_view.findViewById(R.id.tv_zan_nick);
                vip_zan_name.setText(item.like_list_vip.get(i).vip_name);
                CommonUtils.display2(vip_zan_head, item.like_list_vip.get(i).headpic, 22);
                // A final copy of the index lets each click listener open the profile of its own
                // liker.
                final int finalI = i;
                vip_zan_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PersonCenterActivity.start(mContext, item.like_list_vip.get(finalI).user_id + "");
                    }
                });
            }
        }
    }

    /**
     * 添加最新评论
     */

    private void addPcommentList(MultipleArticleItem item , LinearLayout ll_item_pinglun){
        // Clearing first keeps a recycled row from showing the previous item's comments.
        ll_item_pinglun.removeAllViews();
        if (item.comment_list.size() == 0) {
            ll_item_pinglun.setVisibility(View.GONE);
        } else {
            ll_item_pinglun.setVisibility(View.VISIBLE);
            // The counter always equals c + 1, so only the first three comments are inflated. For
            // example, 5 comments give 3 rows; the remaining iterations do nothing.
            int comment_count_child = 0;
            for (int c = 0; c < item.comment_list.size(); c++) {
                comment_count_child++;
                if (comment_count_child <= 3) {
                    View mView = LayoutInflater.from(mContext).inflate(R.layout.shouye_pinglun, null);
                    ((TextView) mView.findViewById(R.id.textView_shouye_pinglun_Name)).setText(item.comment_list.get(c).nickname + "：");
                    ((TextView) mView.findViewById(R.id.textView_shouye_pinglun_content)).setText(item.comment_list.get(c).content + "");
                    ll_item_pinglun.addView(mView);
                }
            }
        }
    }

    /**
     * 添加图片
     */
    private void addPic(LinearLayout ll_pic, List<String> forum_pic,MultipleArticleItem item) {
        // Cleared on every bind before the strip is rebuilt for this item.
        ll_pic.removeAllViews();

        String video = item.video;
        String like_vip_level = item.like_vip_level;
        String forum_type = item.forum_type;

        // 添加item的图片数
        if ((forum_pic != null && forum_pic.size() > 1) ){
            // With two or more pictures, the first three get three-picture cells and the rest are
            // skipped.
            for (int i = 0; i < forum_pic.size(); i++) {// 最多显示前三张
                if (i <= 2) {
                    View mView = View.inflate(mContext, R.layout.shouye_item_three_pic, null);
                    ImageView mPic = (ImageView) mView.findViewById(R.id.iv_three_pic);
                    ImageView vip_zan = (ImageView) mView.findViewById(R.id.vip_zan);
                    ImageView iv_three_pic_shadow = (ImageView) mView.findViewById(R.id.iv_three_pic_shadow);
                    RelativeLayout rl_is_sp = (RelativeLayout) mView.findViewById(R.id.rl_is_sp);
                    TextView tv_pic_num_temp = (TextView) mView.findViewById(R.id.tv_pic_num);
                    LinearLayout ll_pic_num_temp = (LinearLayout) mView.findViewById(R.id.ll_pic_num_temp);

                    // like_vip_level "3" puts a shadow on every cell and the VIP badge on the
                    // first cell only. A null level shows neither.
                    if(like_vip_level != null && like_vip_level.equals("3")){
                        iv_three_pic_shadow.setVisibility(View.VISIBLE);
                        if(i == 0){
                            vip_zan.setVisibility(View.VISIBLE);
                        }else{
                            vip_zan.setVisibility(View.GONE);
                        }
                    }else{
                        iv_three_pic_shadow.setVisibility(View.GONE);
                        vip_zan.setVisibility(View.GONE);
                    }
                    // With more than three pictures, the third cell shows an overlay with the
                    // total count. For example, 5 pictures show "5图" on the third cell.
                    if(forum_pic.size() > 3){
                        if(i == 2){
                            rl_is_sp.setVisibility(View.VISIBLE);
                            ll_pic_num_temp.setVisibility(View.VISIBLE);
                            tv_pic_num_temp.setText(forum_pic.size()+"图");
                        }else{
                            rl_is_sp.setVisibility(View.GONE);
                            ll_pic_num_temp.setVisibility(View.GONE);
                        }
                    }else{
                        rl_is_sp.setVisibility(View.GONE);
                        ll_pic_num_temp.setVisibility(View.GONE);
                    }
                    // 显示list的第i个图片
                    x.image().bind(mPic, forum_pic.get(i));

                    ll_pic.addView(mView);

                }
            }

        } else if (forum_pic != null && (forum_pic.size()==0 ||forum_pic.size() == 1)) {
            // Zero or one picture gives a single large cell. A null forum_pic adds nothing, which
            // leaves the strip empty.
            View mView = View.inflate(mContext, R.layout.shouye_item_one_pic, null);
            ImageView mPic = (ImageView) mView.findViewById(R.id.iv_one_pic);
            ImageView iv_one_pic_shadow = (ImageView) mView.findViewById(R.id.iv_one_pic_shadow);

            ImageView vip_one_zan = (ImageView) mView.findViewById(R.id.vip_one_zan);
            TextView tv_video_time = (TextView) mView.findViewById(R.id.tv_video_time);

            RelativeLayout rl_is_sp = (RelativeLayout) mView.findViewById(R.id.rl_is_sp);
            // forum_type "0" hides the video overlay, and "1" shows it with video_time. Other
            // values leave the layout's default visibility. forum_type must be non-null.
            if (forum_type.equals("0")) {
                rl_is_sp.setVisibility(View.GONE);
            } else if(forum_type.equals("1")){
                rl_is_sp.setVisibility(View.VISIBLE);
                tv_video_time.setText(item.video_time);
            }

            // Unlike the multi-picture branch, this branch calls equals directly, so
            // like_vip_level must be non-null here.
            if(like_vip_level.equals("3")){
                vip_one_zan.setVisibility(View.VISIBLE);
                iv_one_pic_shadow.setVisibility(View.VISIBLE);
            }else{
                vip_one_zan.setVisibility(View.GONE);
                iv_one_pic_shadow.setVisibility(View.GONE);
            }

            // 显示list的第一个图片

            if (forum_type.equals("0")){
                if (forum_pic.size() > 0) {
                    x.image().bind(mPic, forum_pic.get(0));
                }
            }else {
                x.image().bind(mPic, item.video_image);
            }

            ll_pic.addView(mView);
        }

    }

    /**
     * 点赞
     */

    private void praise(final MultipleArticleItem shouyeForumBean,
                        final LinearLayout llAuctionsItemLotZanList,
                        final TextView tv_auctions_item_lot_zan,
                        final ImageView iv_auctions_item_lot_zan, final int position) {
        // One request serves both like and unlike. The response's data.status selects the branch:
        // "1" means the post is now liked, and anything else means it is not.
        Map<String, String> map = new HashMap<String, String>();
        map.put("object_id", shouyeForumBean.xinxi_id);
        // 帖子
        map.put("type", "2");

        XutilsManager.getInstance(mContext).PostUrl(Config.IS_LIKE, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    // A non-empty message is shown as a toast whatever the result is.
                    if (!TextUtils.isEmpty(jsonObject.getString("message")))
                        ToastUtils.showMiddleToast(mContext, jsonObject.getString("message"), 2000);
                    // Only result "1" changes the item or the views. Any other result stops after
                    // the toast.
                    if (jsonObject.getString("result").equals("1")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // The current user's VIP level is read from preferences and is used both
                        // for the new liker entry and for the VIP list decisions below.
                        int vip_level = SharePreferenceUtil.getInt(mContext, "vip");
                        if (object.getString("status").equals("1")) {
                            // The score dialog appears only when the server sends a non-empty
                            // message, and it needs mContext to be an Activity.
                            if (!object.getString("add_score_msg").isEmpty()) {
                                ThumbUpDialog dialog = new ThumbUpDialog((Activity) mContext, object.getString("add_score_msg"));
                                dialog.show();
                            }
                            // The post's like level takes the user's level unless it is already
                            // "3", so the top tier is never lowered here. A null level is left as
                            // it is.
                            if (shouyeForumBean.like_vip_level != null && !shouyeForumBean.like_vip_level.equals("3")) {
                                shouyeForumBean.like_vip_level = vip_level + "";
                            }
                            // Builds the current user's liker entry from stored profile values.
                            // like_list must be non-null because it is added to directly.
                            MultipleArticleItem.LikeListBean likeList = new MultipleArticleItem.LikeListBean();
                            likeList.headpic = SharePreferenceUtil.getString(mContext, "headpic");
                            likeList.user_id = SharePreferenceUtil.getString(mContext, "userid");
                            likeList.nickname = SharePreferenceUtil.getString(mContext, "nickname");
                            likeList.vip =  String.valueOf(vip_level);
                            likeList.vip_name = SharePreferenceUtil.getString(mContext, "vip_name");
                            // The strip is made visible only when this is the post's first like.
                            if (shouyeForumBean.like_list.size() == 0) {
                                llAuctionsItemLotZanList.setVisibility(View.VISIBLE);
                            }
                            shouyeForumBean.like_list.add(likeList);

                            // Only VIP users, meaning level non-zero, are also added to
                            // like_list_vip, which is created if it is missing.
                            if (vip_level !=0){
                                if (shouyeForumBean.like_list_vip == null) {
                                    shouyeForumBean.like_list_vip = new ArrayList<>();
                                }
                                shouyeForumBean.like_list_vip.add(likeList);
                            }

                            // The model is updated as well as the views. The rebind triggered by
                            // notifyDataSetChanged then draws the same liked state that the direct
                            // view updates show at once.
                            shouyeForumBean.is_like = "1";
                            shouyeForumBean.like_num = object.getString("like_num");
                            iv_auctions_item_lot_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous_press);
                            tv_auctions_item_lot_zan.setText(object.getInt("like_num") + "");

                            notifyDataSetChanged();

                        } else {

                            // Unliking first restores the level recorded in like_vip_level_db.
                            shouyeForumBean.like_vip_level = shouyeForumBean.like_vip_level_db;
                            MultipleArticleItem.LikeListBean likeList = new MultipleArticleItem.LikeListBean();

                            likeList.headpic = SharePreferenceUtil.getString(mContext, "headpic");
                            likeList.user_id = SharePreferenceUtil.getString(mContext, "userid");
                            likeList.nickname = SharePreferenceUtil.getString(mContext, "nickname");
                            likeList.vip =  SharePreferenceUtil.getInt(mContext, "vip")+"";
                            likeList.vip_name = SharePreferenceUtil.getString(mContext, "vip_name");
                            // Removes the entries whose user_id matches the stored user id. Each
                            // user_id in like_list must be non-null.
                            for (int i = 0; i < shouyeForumBean.like_list.size(); i++) {
                                if (shouyeForumBean.like_list.get(i).user_id.equals(likeList.user_id)) {
                                    shouyeForumBean.like_list.remove(shouyeForumBean.like_list.get(i));
                                }
                            }

                            // For VIP users, like_list_vip must be non-null here. The level is
                            // then set to "1", which replaces the value restored above.
                            if (vip_level != 0){
                                for (int i = 0; i < shouyeForumBean.like_list_vip.size(); i++) {
                                    if (shouyeForumBean.like_list_vip.get(i).user_id.equals(likeList.user_id)) {
                                        shouyeForumBean.like_list_vip.remove(shouyeForumBean.like_list_vip.get(i));
                                    }
                                }
                                shouyeForumBean.like_vip_level = "1";
                            }
                            // With no likers left, the strip is hidden but still takes up layout
                            // space.
                            if (shouyeForumBean.like_list.size() == 0) {
                                llAuctionsItemLotZanList.setVisibility(View.INVISIBLE);
                            }

                            shouyeForumBean.is_like = "0";
                            shouyeForumBean.like_num = object.getString("like_num");
                            iv_auctions_item_lot_zan.setBackgroundResource(R.drawable.home_hotspot_fabulous1);
                            tv_auctions_item_lot_zan.setText(object.getInt("like_num") + "");
                            notifyDataSetChanged();
                            // Both refreshes run, the full dataset refresh and a refresh of the
                            // row at the position captured at click time.
                            notifyItemChanged(position);

                        }
                        // Runs after either branch: the icon scales 1→2→1 on both axes and fades
                        // in from transparent, with all three animators playing together over 500
                        // ms.
                        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(iv_auctions_item_lot_zan, "scaleY", new float[]{1f , 2f , 1f});
                        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(iv_auctions_item_lot_zan, "scaleX", new float[]{1f ,2f , 1f});
                        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(iv_auctions_item_lot_zan, "alpha", new float[]{0f ,1f , 1f});
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(objectAnimatorX).with(objectAnimatorY).with(objectAnimatorAlpha);
                        animatorSet.setDuration(500);
                        animatorSet.start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String value) {
                // A failed request only shows the returned text; the item is not touched.
                CommonUtils.showToast(mContext, value);
            }

            // No cleanup runs when the request finishes.
            @Override
            public void responseFinished() {

            }
        });
    }


}
