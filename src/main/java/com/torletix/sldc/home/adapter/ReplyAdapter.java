/*
 * Renders each ReplyBean as one styled line. It starts with the sender name, then adds the reply
 * word and the target name when to_nickname is non-empty, and ends with a full-width colon and the
 * content. Names get a colored span, and the rest keeps the view's default text color.
 */
package com.torletix.sldc.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletix.sldc.home.bean.ReplyBean;
import com.torletix.sldc.paimai.adapter.BaseListAdapter;
import com.torletix.sldc.utils.DimensUtils;

import java.util.List;

/**
 * 评论下的回复列表：“回复人 回复 被回复人：内容”，人名着色。
 */
public class ReplyAdapter extends BaseListAdapter<ReplyBean> {
    public ReplyAdapter(Context context, List<ReplyBean> list) {
        super(context, list);
    }

    @Override
    public View getconvertView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            textView.setTextSize(13);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setPadding(0, DimensUtils.dipToPx(mContext, 3), 0, DimensUtils.dipToPx(mContext, 3));
        }
        ReplyBean bean = getItem(position);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, bean.getFrom_nickname());
        if (!TextUtils.isEmpty(bean.getTo_nickname())) {
            builder.append(" 回复 ");
            appendName(builder, bean.getTo_nickname());
        }
        // Null content becomes an empty string, so a reply with no text still shows the names and
        // the colon.
        builder.append("：").append(bean.getContent() == null ? "" : bean.getContent());
        textView.setText(builder);
        return textView;
    }

    /**
     * Records the length before appending, so the span covers exactly the name just added. For
     * example, after "Ann" plus the four-character reply word with its spaces, the builder length
     * is 7, so the name "Bo" gets the span from 7 to 9.
     */
    private void appendName(SpannableStringBuilder builder, String name) {
        int start = builder.length();
        builder.append(name == null ? "" : name);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4a6fa5")), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
