/*
 * Dialog that shows shield reasons as selectable tags and hands the selected positions to a
 * callback when the submit button is tapped. onCreateView inflates the layout, and setUiBeforShow
 * then builds the tag adapter on it. The dialog neither sends a request nor closes itself here;
 * the caller maps the positions back to reasons.
 */
package com.torletix.sldc.home.detail;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;
import com.torletix.sldc.home.detail.model.AllData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class ShieldDialog extends BaseDialog {
    private TagFlowLayout tag_flow_layout;
    private List<AllData.ShieldReasonBean> tags;
    private LayoutInflater mInflater;

    ShieldDialog(Context context, List<AllData.ShieldReasonBean> tags) {
        super(context);
        this.tags = tags;
        mInflater = LayoutInflater.from(context);
    }

    private View layout;

    @Override
    public View onCreateView() {
       layout = LayoutInflater.from(mContext).inflate(R.layout.pop_layout_tag_description, null);
        return layout;
    }

    @Override
    public void setUiBeforShow() {
        // Reads layout, so onCreateView must have run first.
        initLayout(layout);
    }

    private void initLayout(View contentView) {
        tag_flow_layout = contentView.findViewById(R.id.tag_flowlayout);
        TextView tv_btn_commit = contentView.findViewById(R.id.tv_btn_commit);

        TagAdapter<AllData.ShieldReasonBean> adapter = new TagAdapter<AllData.ShieldReasonBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, AllData.ShieldReasonBean reasonBean) {
                // Each tag is inflated with the flow layout as parent but not attached to it, so
                // its layout params suit the flow layout.
                TextView mTv = (TextView) mInflater.inflate(R.layout.tag_tv, tag_flow_layout, false);
                mTv.setText(tags.get(position).reason_desc);
                return mTv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView t = (TextView) view;
                t.setTextColor(Color.parseColor("#ed544f"));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView t = (TextView) view;
                t.setTextColor(Color.parseColor("#999999"));
            }
        };
        tag_flow_layout.setAdapter(adapter);
        tag_flow_layout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });

        // The callback receives the flow layout's selected-position set, which may be empty;
        // setCompleteCallBack must be called before the button is tapped.
        tv_btn_commit.setOnClickListener(v -> selectCallBack.onSelectComplete(tag_flow_layout.getSelectedList()));

    }

    private SelectCallBack selectCallBack;

    void setCompleteCallBack(SelectCallBack callBack) {
        this.selectCallBack = callBack;
    }

    interface SelectCallBack {
        void onSelectComplete(Set<Integer> list);
    }

}
