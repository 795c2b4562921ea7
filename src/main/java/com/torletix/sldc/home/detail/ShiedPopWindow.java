/*
 * Shows a popup under an anchor view that lists shield reasons as selectable tags, and submits the
 * chosen ones for the essay id given to the constructor. showPop builds and sizes the popup.
 * initLayout then wires the tag adapter, the dismiss reset, the submit button and a one-time
 * layout listener before showing the popup below the anchor. After layout, autoAdjustArrowPos
 * shows the up or down arrow and centers it on the anchor. shield posts the reasons and dismisses
 * the popup through the popupWindow field on success, error or cancel.
 */
package com.torletix.sldc.home.detail;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.common.widget.CustomPopWindow;
import com.torletix.sldc.home.detail.model.AllData;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.ToastUtils;
import com.torletix.sldc.utils.XUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.common.Callback;

public class ShiedPopWindow {
    /**
     * The popup now shown; each showPop replaces it, and the arrow adjustment and request
     * callbacks read it.
     */
    private CustomPopWindow popupWindow;
    private CustomPopWindow.PopupWindowBuilder popupWindowBuilder;
    private Context context;
    private String id;

    public ShiedPopWindow(Context context, String id) {
        this.context = context;
        this.id = id;
    }
    private List<AllData.ShieldReasonBean> tags;
    public void showPop(View view, List<AllData.ShieldReasonBean> tags) {
        this.tags=tags;
        //创建并显示popWindow
        if (popupWindow != null) {
            popupWindow.dissmiss();
            popupWindow = null;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_layout_tag_description2, null);
        // Measuring with UNSPECIFIED gives the content's natural size, which becomes the popup's
        // width and height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindowBuilder = new CustomPopWindow.PopupWindowBuilder(context);
        popupWindow = popupWindowBuilder
                .setView(contentView)
                .size(contentView.getMeasuredWidth(), contentView.getMeasuredHeight())
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .create();
        initLayout(view, contentView, tags);
    }


    private void initLayout(View view, View contentView, List<AllData.ShieldReasonBean> tags) {
        TagFlowLayout tag_flowlayout = contentView.findViewById(R.id.tag_flowlayout);
        TextView tv_ly = contentView.findViewById(R.id.tv_ly);
        TextView tv_btn_commit = contentView.findViewById(R.id.tv_btn_commit);

        TagAdapter<AllData.ShieldReasonBean> adapter = new TagAdapter<AllData.ShieldReasonBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, AllData.ShieldReasonBean reasonBean) {
                TextView mTv = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_tv, tag_flowlayout, false);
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
        tag_flowlayout.setAdapter(adapter);
        popupWindowBuilder.setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing clears the selected tags, resets the prompt text and redraws the tags.
                tag_flowlayout.getSelectedList().clear();
                tv_ly.setText("选择屏蔽理由：");
                tag_flowlayout.getAdapter().notifyDataChanged();
            }
        });
        tag_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });

        tv_btn_commit.setOnClickListener(v -> {
            Set<Integer> selectPosSet = tag_flowlayout.getSelectedList();
            // With no reason chosen, no request is sent and a toast asks for one instead.
            if (selectPosSet.size() == 0) {
                ToastUtils.showMiddleToast(context, "请选择屏蔽理由", 2000);
                return;
            }
            // Selected positions are mapped back to reason beans in the set's iteration order; for
            // example, positions {0, 2} send the first and third reasons.
            List<Integer> list = new ArrayList<>();
            list.addAll(selectPosSet);

            List<AllData.ShieldReasonBean> list2 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                list2.add(tags.get(list.get(i)));
            }
            shield(list2, id);
        });

        //监听布局显示后在确认小箭头
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The arrow needs on-screen positions, which exist only after layout. The listener
                // removes itself, so the adjustment runs once per showing.
                autoAdjustArrowPos(popupWindow, contentView, view);
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        //调整popWindow位置
        popupWindow.showAsDropDown(view);
    }

    //调整popWindow箭头位置
    private void autoAdjustArrowPos(CustomPopWindow popupWindow, View view, View anchor) {
        View upArrow = view.findViewById(R.id.up_arrow);
        View downArrow = view.findViewById(R.id.down_arrow);

        int[] viewOnScreen = new int[2];
        view.getLocationOnScreen(viewOnScreen);

        int[] anchorOnScreen = new int[2];
        anchor.getLocationOnScreen(anchorOnScreen);

        // The anchor's center offset from the popup's left edge, minus half the arrow width. For
        // example, an anchor at x=300 with width 80, a popup at x=100 and a 20-pixel arrow give
        // 300-100+40-10 = 230. Both arrows get this same margin.
        final int arrowMarginLeft = anchorOnScreen[0] - viewOnScreen[0] + anchor.getMeasuredWidth() / 2 - upArrow.getMeasuredWidth() / 2;

        // isAboveAnchor is true when the popup opened above the anchor, and in that case the arrow
        // pointing down at the anchor is the one shown.
        final boolean isAbove = popupWindow.isAboveAnchor();
        upArrow.setVisibility(isAbove ? View.INVISIBLE : View.VISIBLE);
        downArrow.setVisibility(isAbove ? View.VISIBLE : View.INVISIBLE);

        ((RelativeLayout.LayoutParams) upArrow.getLayoutParams()).leftMargin = arrowMarginLeft;
        ((RelativeLayout.LayoutParams) downArrow.getLayoutParams()).leftMargin = arrowMarginLeft;
    }

    //屏蔽
    public void shield(List<AllData.ShieldReasonBean> list, String id) {
        // The form sends the essay id plus one indexed pair per reason. For example, two reasons
        // give shield_reason[0][reason_type], shield_reason[0][tag_id],
        // shield_reason[1][reason_type] and shield_reason[1][tag_id].
        Map<String, String> params = new HashMap<>();
        params.put("essay_id", id);

        for (int i = 0; i < list.size(); i++) {
            params.put("shield_reason[" + i + "][reason_type]", list.get(i).reason_type);
            params.put("shield_reason[" + i + "][tag_id]", list.get(i).tag_id);
        }

        XUtil.Post(Config.SHIELD_ARTICLE, params, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {
                // The popup closes on success, error or cancel alike; a rejection says so.
                popupWindow.dissmiss();
                // Only a result field of "1" counts as success; any other value, or a missing
                // field, shows the failure toast.
                if (!"1".equals(JSON.parseObject(result).getString("result"))) {
                    ToastUtils.showMiddleToast(context, "屏蔽失败，请重试", 2000);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMiddleToast(context, "屏蔽失败，请重试", 2000);
                popupWindow.dissmiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                popupWindow.dissmiss();
            }

            @Override
            public void onFinished() {

            }
        });

    }
}
