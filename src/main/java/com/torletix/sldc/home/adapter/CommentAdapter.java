/*
 * Binds a list of CommentBean items to comment rows, each showing an avatar, nickname, time,
 * content, a like count and toggle, a level badge and a nested list of replies. getView recycles
 * inflated rows through a ViewHolder kept in the view tag and wires three click paths: the avatar
 * opens PersonCenterActivity for the commenter, the like area posts to Config.IS_LIKE through
 * setZanStatus, and a tapped reply is passed to the registered OnReplyItemClickListener. A
 * successful like response changes the CommentBean itself and calls notifyDataSetChanged, so the
 * next getView pass redraws the row from the updated bean. The list given to the constructor is
 * stored by reference.
 */
package com.torletix.sldc.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torletix.sldc.R;
import com.torletix.sldc.article.personcenter.PersonCenterActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.bean.CommentBean;
import com.torletix.sldc.home.bean.ReplyBean;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/*
*   评论的ListView列表
*
*/

public class CommentAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Backing list shared with the caller; it may be null, and getCount then reports 0 rows.
     */
    private List<CommentBean> coll;
    private String type = "3";
    private Context context;
    private ImageOptions imageOptions;
    /**
     * Reassigned on every getView call to the holder of the row being bound, so it refers to the
     * most recently bound row.
     */
    ViewHolder viewHolder = null;

    public CommentAdapter(Context context, List<CommentBean> coll) {
        this.context = context;
        this.coll = coll;
        mInflater = LayoutInflater.from(context);
        // The avatar is cropped to a circle in a 60dp square, and loading_y is shown both while
        // loading and when the load fails.
        imageOptions = new ImageOptions.Builder()
                .setRadius(DimensUtils.dipToPx(context, 60))
                .setCircular(true)
                .setCrop(true)
                .setLoadingDrawableId(R.mipmap.loading_y)
                .setFailureDrawableId(R.mipmap.loading_y)
                .setSize(DimensUtils.dipToPx(context, 60), DimensUtils.dipToPx(context, 60))
                .build();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return coll == null ? 0 : coll.size();
    }

    @Override
    public Object getItem(int position) {
        return coll.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the row position, so position 2 has id 2.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final CommentBean commentBean = coll.get(position);

        // A new row is inflated only when the ListView has no recycled view to offer; otherwise
        // the cached holder is read back from the tag, and every field below must be reset because
        // a recycled row still shows its previous comment.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_comment2, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_head_portrait = (ImageView) view.findViewById(R.id.iv_head_portrait);
            viewHolder.tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            viewHolder.tv_create_time = (TextView) view.findViewById(R.id.tv_create_time);
            viewHolder.tv_comment_content = (TextView) view.findViewById(R.id.tv_comment_content);
            viewHolder.lv_reply = (ListView) view.findViewById(R.id.lv_reply);

            viewHolder.ll_reply = (LinearLayout) view.findViewById(R.id.ll_reply);
            viewHolder.ll_like = (LinearLayout) view.findViewById(R.id.ll_like);
            viewHolder.tv_like = (TextView) view.findViewById(R.id.tv_like);
            viewHolder.iv_like = (ImageView) view.findViewById(R.id.iv_like);
            viewHolder.my_sldc_level = view.findViewById(R.id.my_sldc_level);

            view.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) view.getTag();
        }

        // vip_level "10" and "20" each select a badge drawable; any other value, including null,
        // hides the badge so a recycled row does not keep an older badge.
        if ("10".equals(commentBean.vip_level)) {//牛叉
            viewHolder.my_sldc_level.setVisibility(View.VISIBLE);
            viewHolder.my_sldc_level.setImageResource(R.drawable.level_white_gold);
        } else if ("20".equals(commentBean.vip_level)) {//大神
            viewHolder.my_sldc_level.setVisibility(View.VISIBLE);
            viewHolder.my_sldc_level.setImageResource(R.drawable.level_daimon);
        } else {
            viewHolder.my_sldc_level.setVisibility(View.GONE);
            //普通会员
        }
        // The listener is replaced on every bind so a recycled row opens the profile of its
        // current commenter; concatenating with an empty string turns the id into a String.
        viewHolder.iv_head_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonCenterActivity.start(context, commentBean.getUser_id() + "");
            }
        });
        // The avatar URL is loaded asynchronously into the image view with the circular options
        // built in the constructor.
        x.image().bind(viewHolder.iv_head_portrait, commentBean.getHeadpic(), imageOptions);
        viewHolder.tv_nickname.setText(commentBean.getNickname());
        viewHolder.tv_create_time.setText(commentBean.getCreatetime());
        viewHolder.tv_comment_content.setText(commentBean.getContent());
        // An empty like_num or "0" shows the word 赞 instead of a count.
        if (TextUtils.isEmpty(commentBean.getLike_num()) || "0".equals(commentBean.getLike_num())) {
            viewHolder.tv_like.setText("赞");
        } else {
            viewHolder.tv_like.setText(commentBean.getLike_num());
        }
        // is_like 1 selects the liked drawable and text colour; any other value selects the normal
        // pair, and both branches are needed to reset recycled rows.
        if (commentBean.getIs_like() == 1) {
            viewHolder.iv_like.setBackgroundResource(R.drawable.detail_like_small_ed);
            viewHolder.tv_like.setTextColor(Color.parseColor("#ed544f"));
        } else {
            viewHolder.iv_like.setBackgroundResource(R.drawable.detail_like_small_nor);
            viewHolder.tv_like.setTextColor(Color.parseColor("#999999"));
        }
        viewHolder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setZanStatus(viewHolder.iv_like, commentBean);
            }
        });
        // A new ReplyAdapter is built on each bind; a null or empty reply list hides the whole
        // reply area.
        if (commentBean.getReply_list() != null && commentBean.getReply_list().size() > 0) {
            viewHolder.ll_reply.setVisibility(View.VISIBLE);
            final List<ReplyBean> lists = commentBean.getReply_list();
            ReplyAdapter adapter = new ReplyAdapter(context, lists);
            viewHolder.lv_reply.setAdapter(adapter);
            // The nested list is made non-focusable so it does not take focus from the enclosing
            // row.
            viewHolder.lv_reply.setFocusable(false);
            viewHolder.lv_reply.setFocusableInTouchMode(false);
            viewHolder.lv_reply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
                    // A reply counts as the viewer's own when its from_user_id equals the "userid"
                    // stored in shared preferences; the two branches differ only in the boolean
                    // flag, and nothing happens while no listener is set.
                    if (lists.get(i).getFrom_user_id().equals(SharePreferenceUtil.getString(context, "userid"))) {
                        if (mOnReplyItemClickListener != null) {
                            mOnReplyItemClickListener.onReplyItemClick(commentBean.getComment_id(), lists.get(i).getReply_id(), true, lists.get(i).getContent(), lists.get(i).getFrom_nickname());
                        }
                    } else {
                        if (mOnReplyItemClickListener != null) {
                            mOnReplyItemClickListener.onReplyItemClick(commentBean.getComment_id(), lists.get(i).getReply_id(), false, lists.get(i).getContent(), lists.get(i).getFrom_nickname());
                        }
                    }
                }
            });
        } else {
            viewHolder.ll_reply.setVisibility(View.GONE);
        }

        return view;
    }

    //图标
    private void setZanStatus(final ImageView iv_shouye_item_zan, final CommentBean commentBean) {
        // Sends the comment id as object_id and the fixed type 3 to Config.IS_LIKE, using the
        // user's current is_like to decide which way the toggle goes.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("object_id", commentBean.getComment_id());
        params.put("type", 3);
        XutilsManager.getInstance(context).PostUrl(Config.IS_LIKE, params, new CallBackListener<JSONObject>() {

            @Override
            public void responseOk(JSONObject result) {
                try {
                    String message = result.getString("message");
                    String status = result.getString("result");
                    // Only a result of "1" updates the bean; any other result shows the server
                    // message for 2000 ms and leaves the bean unchanged.
                    if (status.equals("1")) {
                        JSONObject data = result.getJSONObject("data");
                        int is_like = commentBean.getIs_like();
                        // Flips is_like between 0 and 1 and stores the like_num returned by the
                        // server; with is_like 0 and a returned like_num of "5", the row becomes
                        // liked with 5 shown. Other is_like values leave the bean untouched.
                        switch (is_like) {
                            case 0:
                                iv_shouye_item_zan.setBackgroundResource(R.drawable.detail_like_small_nor);
                                commentBean.setIs_like(1);
                                commentBean.setLike_num(data.getString("like_num"));
                                // notifyDataSetChanged makes getView rebind the visible rows,
                                // which then choose the icon, text and colour from the updated
                                // bean.
                                notifyDataSetChanged();
                                break;
                            case 1:
                                iv_shouye_item_zan.setBackgroundResource(R.drawable.detail_like_small_ed);
                                commentBean.setIs_like(0);
                                commentBean.setLike_num(data.getString("like_num"));
                                notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    } else {
                        ToastUtils.showMiddleToast(context, message, 2000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void responseFail(String error) {
                // Network or request failures are shown as a toast with the error text.
                CommonUtils.showToast(context, error);
            }

            @Override
            public void responseFinished() {
            }

        });
    }

    /**
     * Holds the child views looked up once per inflated row so recycled rows skip findViewById.
     */
    static class ViewHolder {
        private TextView tv_nickname;
        private TextView tv_create_time;
        private TextView tv_comment_content;
        private ListView lv_reply;
        private LinearLayout ll_reply;
        private ImageView iv_like;
        private TextView tv_like;
        private LinearLayout ll_like;
        public ImageView iv_head_portrait;
        public ImageView my_sldc_level;//盛乐大厨会员级别
    }

    /**
     * Null until setOnReplyItemClickListener is called; reply taps are ignored while it is null.
     */
    private OnReplyItemClickListener mOnReplyItemClickListener;

    /**
     * The type flag is true when the tapped reply was written by the user whose id is stored in
     * preferences.
     */
    public interface OnReplyItemClickListener {
        void onReplyItemClick(String comment_id, String reply_id, boolean type, String content, String nickname);
    }

    public void setOnReplyItemClickListener(OnReplyItemClickListener listener) {
        mOnReplyItemClickListener = listener;
    }
}
