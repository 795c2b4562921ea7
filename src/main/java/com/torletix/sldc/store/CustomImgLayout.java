/*
 * Builds the picture area of a forum item inside a LinearLayout. setData clears any old children
 * first. When the item's forum type is "0", it chooses a grid by the number of image URLs, from
 * one to four. For any other type, it shows the item's video image as one large square. Each
 * handle method inflates an XML layout, sizes its ImageViews as squares from the screen width,
 * loads images through CommonUtils.display, and adds the result with addViewInLayout.
 */
package com.torletix.sldc.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torletix.sldc.R;
import com.torletix.sldc.home.bean.ShouyeForumBean;
import com.torletix.sldc.utils.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

public class CustomImgLayout extends LinearLayout {
    private List<String> list;
    private Context ctx;

    public CustomImgLayout(Context context) {
        this(context, null);
    }

    public CustomImgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImgLayout(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        this.ctx = ctx;
    }

    /**
     * The bean and its forum type must be non-null, because equals is called on the result; list
     * must be non-null when the type is "0".
     */
    public void setData(List<String> list, ShouyeForumBean bean) {
        this.list = list;
        // Removing old children first lets the same view be reused with new data without grids
        // stacking up.
        if (getChildCount() != 0) {
            removeAllViews();
        }

        if(bean.getForum_type().equals("0")){
            if (list.isEmpty()) {
                setVisibility(GONE);
                return;
            } else {
                setVisibility(VISIBLE);
                // With five or more URLs no case matches, so the view stays visible but has no
                // children.
                switch (list.size()) {
                    case 1:
                        handleOneView(list);
                        break;
                    case 2:
                        handleTwoView(list);
                        break;
                    case 3:
                        handleThreeView(list);
                        break;
                    case 4:
                        handleFourView(list);
                        break;
                }
            }
        }else{
            // The list is not used in this branch; only the bean's video image is shown.
            setVisibility(VISIBLE);
            handleOneFive(bean);
        }


        // Both calls are needed because addViewInLayout does not request a layout or redraw the
        // way addView does.
        requestLayout();
        invalidate();
    }

    public void mAddViewInLayout(View v) {
        mAddViewInLayout(v, getChildCount());

    }

    /**
     * The inflated child is given this container's own LayoutParams object instead of new params.
     */
    public void mAddViewInLayout(View v, int i) {
        addViewInLayout(v, i, getLayoutParams());
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        return super.addViewInLayout(child, index, params);
    }

    private void handleFourView(List<String> list) {
        View view = View.inflate(ctx, R.layout.forum_pic_four, null);
        ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);
        ImageView iv2 = (ImageView) view.findViewById(R.id.iv2);
        ImageView iv3 = (ImageView) view.findViewById(R.id.iv3);
        ImageView iv4 = (ImageView) view.findViewById(R.id.iv4);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(iv1.getLayoutParams());
        // Two square columns. For example, with screenWidth 1080 and dip2px(59) returning 177,
        // each side is (1080 - 177) / 2 = 451 px, since integer division drops the half pixel.
        layoutParams1.width = (ScreenUtil.screenWidth - ScreenUtil.dip2px(59)) / 2;
        layoutParams1.height = layoutParams1.width;
        iv1.setLayoutParams(layoutParams1);
        // iv1 and iv3 share one params object, and iv2 and iv4 share another, so changing either
        // object later resizes both of its views; only iv2 and iv4 get the 3 dp left margin.
        iv3.setLayoutParams(layoutParams1);


        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(iv1.getLayoutParams());
        layoutParams2.width = (ScreenUtil.screenWidth - ScreenUtil.dip2px(59)) / 2;
        layoutParams2.height = layoutParams2.width;
        layoutParams2.leftMargin = ScreenUtil.dip2px(3);
        iv2.setLayoutParams(layoutParams2);
        iv4.setLayoutParams(layoutParams2);

        CommonUtils.display(iv1, list.get(0), 5);
        CommonUtils.display(iv2, list.get(1), 5);
        CommonUtils.display(iv3, list.get(2), 5);
        CommonUtils.display(iv4, list.get(3), 5);
        mAddViewInLayout(view);
    }

    private void handleThreeView(List<String> list) {
        View view = View.inflate(ctx, R.layout.forum_pic_three, null);
        ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);
        ImageView iv2 = (ImageView) view.findViewById(R.id.iv2);
        ImageView iv3 = (ImageView) view.findViewById(R.id.iv3);
        // iv1 gets RelativeLayout params while iv2 and iv3 get LinearLayout params. Each params
        // class has to suit the parent that holds that view in the inflated layout, so change the
        // two together.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(iv1.getLayoutParams());
        // One large square and two small ones. With the same 903 px base, the large side is
        // (int)(903 * 0.67) = 605 and each small side is (int)(903 * 0.33) = 297, since the casts
        // truncate.
        layoutParams1.width = (int) ((ScreenUtil.screenWidth - ScreenUtil.dip2px(59)) * 0.67);
        layoutParams1.height = layoutParams1.width;
        iv1.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(iv2.getLayoutParams());
        layoutParams2.width = (int) ((ScreenUtil.screenWidth - ScreenUtil.dip2px(59)) * 0.33);
        layoutParams2.height = layoutParams2.width;
        layoutParams2.leftMargin = ScreenUtil.dip2px(3);
        iv2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(iv3.getLayoutParams());
        // iv3 copies iv2's size instead of recomputing it, and it also adds a 3 dp top margin.
        layoutParams3.width = layoutParams2.width;
        layoutParams3.height = layoutParams2.width;
        layoutParams3.leftMargin = ScreenUtil.dip2px(3);
        layoutParams3.topMargin = ScreenUtil.dip2px(3);
        iv3.setLayoutParams(layoutParams3);

        CommonUtils.display(iv1, list.get(0), 5);
        CommonUtils.display(iv2, list.get(1), 5);
        CommonUtils.display(iv3, list.get(2), 5);
        mAddViewInLayout(view);
    }

    private void handleTwoView(List<String> list) {
        View view = View.inflate(ctx, R.layout.forum_pic_two, null);
        ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);
        ImageView iv2 = (ImageView) view.findViewById(R.id.iv2);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(iv1.getLayoutParams());
        layoutParams1.width = (ScreenUtil.screenWidth - ScreenUtil.dip2px(59)) / 2;
        layoutParams1.height = layoutParams1.width;
        iv1.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(iv1.getLayoutParams());
        layoutParams2.width = (ScreenUtil.screenWidth - ScreenUtil.dip2px(59)) / 2;
        layoutParams2.height = layoutParams2.width;
        layoutParams2.leftMargin = ScreenUtil.dip2px(3);
        iv2.setLayoutParams(layoutParams2);
        CommonUtils.display(iv1, list.get(0), 5);
        CommonUtils.display(iv2, list.get(1), 5);
        mAddViewInLayout(view);
    }

    private void handleOneView(List<String> list) {
        View view = View.inflate(ctx, R.layout.forum_pic_one, null);
        ImageView iv1 = (ImageView) view.findViewById(R.id.iv);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(iv1.getLayoutParams());
        // A single square: with screenWidth 1080 and dip2px(56) returning 168, each side is 912
        // px. This subtracts 56 dp, not the 59 dp used by the grids.
        layoutParams1.width = ScreenUtil.screenWidth - ScreenUtil.dip2px(56);
        layoutParams1.height = layoutParams1.width;
        iv1.setLayoutParams(layoutParams1);
        CommonUtils.display(iv1, list.get(0), 5);
        mAddViewInLayout(view);
    }

    private void handleOneFive(ShouyeForumBean bean) {
        View view = View.inflate(ctx, R.layout.forum_pic_five, null);
        ImageView iv1 = (ImageView) view.findViewById(R.id.iv);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(iv1.getLayoutParams());
        layoutParams1.width = ScreenUtil.screenWidth - ScreenUtil.dip2px(56);
        layoutParams1.height = layoutParams1.width;
        iv1.setLayoutParams(layoutParams1);
        // The third argument to display is 10 here, against 5 for the grid images.
        CommonUtils.display(iv1, bean.getVideo_image(), 10);
        mAddViewInLayout(view);
    }
}
