/*
 * Binds a list of YiKouJiaBean items to list rows, inflating one layout per row and caching its
 * views in a ViewHolder kept as the row's tag so recycled rows skip the lookups. Each row shows
 * the user's name, a grade badge, two images loaded through xUtils, a description, a price, a
 * viewer count, a like count and a favourite toggle. The type string given at construction decides
 * whether a status label is shown. Tapping the favourite label posts to Config.SHOUCANG; a
 * successful reply flips that item's shoucang_state in the list held by the adapter and refreshes
 * the adapter, so the caller's list is changed in place.
 */
package com.torletix.sldc.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torletix.sldc.R;
import com.torletix.sldc.paimai.bean.YiKouJiaBean;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DimensUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Adapter whose rows are drawn entirely from mList; getCount, getItem and getView all index into
 * it by position.
 */
public class PaiMaiAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; the favourite handler writes shoucang_state back into these
     * beans.
     */
    private List<YiKouJiaBean> mList;
    private Context mContext;
    private ImageOptions imageOptions;
    /**
     * Compared with "yikoujia" in getView: that value hides the status label, and any other value
     * shows it.
     */
    private String type;

    public PaiMaiAdapter(List<YiKouJiaBean> mList, Context mContext, String type) {
        this.mList = mList;
        this.mContext = mContext;
        this.type = type;
        // Built once and shared by every row, so each avatar is decoded as a 50dp circular,
        // cropped image with the same placeholder while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                //设置圆角半径值
                .setRadius(DimensUtils.dipToPx(mContext, 25))
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(R.mipmap.moren_fang_img_h)
                .setLoadingDrawableId(R.mipmap.moren_fang_img_h)
                .setSize(DimensUtils.dipToPx(mContext, 50), DimensUtils.dipToPx(mContext, 50))
                .build();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new holder and view are made only when there is no view to recycle; otherwise the
        // holder saved in the tag is reused and every field below is overwritten.
        final ViewHolder ViewHolder;
        if (convertView == null) {
            ViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.yikoujia_item_layout, null);
            ViewHolder.tv_name = (TextView) convertView.findViewById(R.id.textView_yikoujia_userName);
            ViewHolder.tv_dengji = (TextView) convertView.findViewById(R.id.textView_yikoujia_levn);
            ViewHolder.tv_shoucang = (TextView) convertView.findViewById(R.id.textView_yikoujia_type);
            ViewHolder.tv_jieshao = (TextView) convertView.findViewById(R.id.textView_yikoujia_content);
            ViewHolder.tv_money = (TextView) convertView.findViewById(R.id.textView_yikoujia_jiage);
            ViewHolder.tv_renshu = (TextView) convertView.findViewById(R.id.textView_yikoujia_weiguanrenshu);
            ViewHolder.tv_zan = (TextView) convertView.findViewById(R.id.textView_yikoujia_zan);
            ViewHolder.imageView_head = (ImageView) convertView.findViewById(R.id.imageView_yikoujia_item_head);
            ViewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView_yikoujia_);
            ViewHolder.tv_yushouOrjingjia = (TextView) convertView.findViewById(R.id.textView_yushouOrjingjia);
            // Storing the holder as the tag is what lets the else branch recover the child views
            // without calling findViewById again.
            convertView.setTag(ViewHolder);
        } else {
            ViewHolder = (ViewHolder) convertView.getTag();
        }

        if (type.equals("yikoujia")) {
            ViewHolder.tv_yushouOrjingjia.setVisibility(View.GONE);
        } else {
            ViewHolder.tv_yushouOrjingjia.setVisibility(View.VISIBLE);
            // Only the exact status string compared here gets the red background; every other
            // status gets the fengexian colour, and the status text itself is shown either way.
            if (mList.get(position).getStatus().equals("竞价中")) {
                ViewHolder.tv_yushouOrjingjia.setBackgroundColor(mContext.getResources().getColor(R.color.tangka_red));

            } else {
                ViewHolder.tv_yushouOrjingjia.setBackgroundColor(mContext.getResources().getColor(R.color.fengexian));
            }
            ViewHolder.tv_yushouOrjingjia.setText(mList.get(position).getStatus());
        }
        ViewHolder.tv_name.setText(mList.get(position).getUserName());
        // Grades "0" to "12" each map to their own badge image by exact string match; for example
        // grade "3" selects pc_label_three_h.
        if (mList.get(position).getGrade().equals("0")) {
            ViewHolder.tv_dengji.setBackgroundResource(R.mipmap.pc_label_zero_h);
        } else if (mList.get(position).getGrade().equals("1")) {
            ViewHolder.tv_dengji.setBackgroundResource(R.mipmap.pc_label_one_h);

        } else if (mList.get(position).getGrade().equals("2")) {
            ViewHolder.tv_dengji.setBackgroundResource(R.mipmap.pc_label_two_h);

        } else if (mList.get(position).getGrade().equals("3")) {
            ViewHolder.tv_dengji.setBackgroundResource(R.mipmap.pc_label_three_h);

        } else if (mList.get(position).getGrade().equals("4")) {
            ViewHolder.tv_dengji.setBackgroundResource(R.mipmap.pc_label_four_h);

        } else if (mList.get(position).getGrade().equals("5")) {
            ViewHolder.tv_dengji.setBackgroundResource(R.mipmap.pc_label_five_h);

        } else if (mList.get(position).getGrade().equals("6")) {
            ViewHolder.tv_dengji.setBackgroundResource(R.mipmap.pc_label_six_h);

        } else if (mList.get(position).getGrade().equals("7")) {
            ViewHolder.tv_dengji.setBackgroundResource(R.mipmap.pc_label_seven_h);

        } else if (mList.get(position).getGrade().equals("8")) {
            ViewHolder.tv_dengji.setBackgroundResource(R.mipmap.pc_label_eight_h);

        } else if (mList.get(position).getGrade().equals("9")) {
            ViewHolder.tv_dengji.setBackgroundResource(R.mipmap.pc_label_nine_h);

        } else if (mList.get(position).getGrade().equals("10")) {
            ViewHolder.tv_dengji.setBackgroundResource(R.mipmap.pc_label_ten_h);

        } else if (mList.get(position).getGrade().equals("11")) {
            ViewHolder.tv_dengji.setBackgroundResource(R.mipmap.pc_label_eleven_h);

        } else if (mList.get(position).getGrade().equals("12")) {
            ViewHolder.tv_dengji.setBackgroundResource(R.mipmap.pc_label_twelve_h);

        }


        // The main image uses xUtils' default options, while the avatar below uses the shared
        // circular imageOptions; both paths from the bean are appended to the same server prefix.
        x.image().bind(ViewHolder.imageView, "http://app.example" + mList.get(position).getImg());
        x.image().bind(ViewHolder.imageView_head, "http://app.example" + mList.get(position).getHead_img(), imageOptions);

        ViewHolder.tv_jieshao.setText(mList.get(position).getContent());
        // The price is shown as the raw jiage string with 元 appended, so "200" is shown as 200元.
        ViewHolder.tv_money.setText(mList.get(position).getJiage() + "元");
        ViewHolder.tv_renshu.setText("围观人数" + mList.get(position).getPeople());
        ViewHolder.tv_zan.setText(mList.get(position).getZan());
        // A shoucang_state of "1" shows the red 收藏 label; any other value, including "0", shows
        // the grey 取消收藏 label.
        if (mList.get(position).getShoucang_state().equals("1")) {
            ViewHolder.tv_shoucang.setText("收藏");
            ViewHolder.tv_shoucang.setTextColor(mContext.getResources().getColor(R.color.tangka_red));
            ViewHolder.tv_shoucang.setBackgroundResource(R.drawable.shoucang_red_background);

        } else {
            ViewHolder.tv_shoucang.setText("取消收藏");
            ViewHolder.tv_shoucang.setTextColor(mContext.getResources().getColor(R.color.gray));
            ViewHolder.tv_shoucang.setBackgroundResource(R.drawable.semi_round_hui_kong_backgroud);
        }
        // A new listener is set on every bind, so a recycled view always carries a listener for
        // its current position rather than the one it was first built for.
        ViewHolder.tv_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request parameters: the user id and token read from shared preferences, the item
                // id and a fixed apptype of android.
                Map<String, Object> map = new HashMap<>();
                map.put("userid", SharePreferenceUtil.getString(mContext, "userid"));
                map.put("token", SharePreferenceUtil.getString(mContext, "token"));
                map.put("id", mList.get(position).getId());
                map.put("apptype", "android");
                XUtil.Post(Config.SHOUCANG, map, new Callback.ProgressCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The body is parsed as a JSON object whose result and message fields
                        // drive the branches below.
                        JSONObject object = JSON.parseObject(s);
                        Log.e("zhutixiangqing==", object.toString() + "----");
                        // Only a result of "1" changes local state; any other result just shows
                        // the server's message.
                        if (object.getString("result").equals("1")) {

                            // The message text decides the new state: the literal compared here
                            // sets shoucang_state to "0" and the grey label, and any other message
                            // sets "1" and the red label, matching the mapping used at bind time.
                            if (object.getString("message").equals("收藏成功")) {
                                mList.get(position).shoucang_state = "0";
                                ViewHolder.tv_shoucang.setText("取消收藏");
                                ViewHolder.tv_shoucang.setTextColor(mContext.getResources().getColor(R.color.gray));
                                ViewHolder.tv_shoucang.setBackgroundResource(R.drawable.semi_round_hui_kong_backgroud);
                                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
                            } else {
                                mList.get(position).shoucang_state = "1";
                                ViewHolder.tv_shoucang.setText("收藏");
                                ViewHolder.tv_shoucang.setBackgroundResource(R.drawable.shoucang_red_background);
                                ViewHolder.tv_shoucang.setTextColor(mContext.getResources().getColor(R.color.tangka_red));
                                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                            // Rebinds all visible rows from the updated beans, so the label drawn
                            // by getView agrees with the new shoucang_state, not only the one set
                            // directly above.
                            notifyDataSetChanged();

                        } else {
                            // The item's state and label stay unchanged here, and the server's
                            // message is the only feedback.
                            Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        // Failures are logged only; the label and the item's state stay as they
                        // were and nothing is shown to the user.
                        Log.e("onError", throwable.toString());
                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onWaiting() {

                    }

                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onLoading(long l, long l1, boolean b) {

                    }
                });
            }
        });

        return convertView;
    }


    /**
     * One instance per inflated row, holding the child views that getView fills on each bind; the
     * fields are package-private and set directly.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_jieshao;
        TextView tv_dengji;
        ImageView imageView_head;
        ImageView imageView;
        TextView tv_shoucang;
        TextView tv_money;
        TextView tv_renshu;
        TextView tv_zan;
        TextView tv_yushouOrjingjia;

    }
}
