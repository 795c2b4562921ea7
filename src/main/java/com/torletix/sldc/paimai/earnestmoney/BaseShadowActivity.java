/*
 * Shared base for screens with a custom title bar and paged lists. setTitle fills in the title,
 * makes the back area finish the activity and draws a shadow under the bar. setRightOnclick puts a
 * labelled action on the right of the bar. initRecycleView sets up a pull-to-refresh list whose
 * callbacks adjust the shared page counter before asking for data. The two keyboard methods toggle
 * the soft keyboard. Subclasses must have set a content view holding the referenced ids before
 * calling these methods.
 */
package com.torletix.sldc.paimai.earnestmoney;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.utils.shareutil.ShareActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

public class BaseShadowActivity extends ShareActivity {
    /**
     * Set by keyBoard's click listener each time it runs.
     */
    public InputMethodManager imm;
    /**
     * Shared page counter. It starts at 1 and is updated by initRecycleView's listener before each
     * data request.
     */
    public int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setTitle(String data) {

        TextView title = (TextView) findViewById(R.id.textView_title);
        RelativeLayout rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        title.setText(data);
        // The shadow uses an ARGB colour with alpha 0x88 and a radius of 3dp, converted to pixels
        // for the screen's density.
        ShadowProperty mShadowProperty = new ShadowProperty()
                .setShadowColor(0x881D1D1D)
                .setShadowRadius(ScreenUtil.dip2px(3));
        View mLayout = findViewById(R.id.rel_jdpay_title);
        ShadowViewHelper.bindShadowHelper(mShadowProperty, mLayout);
        // The cast requires the title bar's parent to be a RelativeLayout. Negative margins equal
        // to the shadow offset move the bar outward on the left, right and top by the space the
        // shadow takes.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayout.getLayoutParams();
        layoutParams.leftMargin = -mShadowProperty.getShadowOffset();
        layoutParams.rightMargin = -mShadowProperty.getShadowOffset();
        layoutParams.topMargin = -mShadowProperty.getShadowOffset();
        mLayout.setLayoutParams(layoutParams);

    }

    public void setRightOnclick(String data, final TitleButtonClick click) {
        TextView title = (TextView) findViewById(R.id.right);
        title.setText(data);
        // Each click calls only rightClick; leftClick of the same callback is never invoked from
        // here.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.rightClick();
            }
        });
    }

    /**
     * The listener changes page first and then calls getListData, so the callback sees the new
     * value. For example, a refresh followed by two load-mores requests pages 1, 2 and 3.
     */
    public void initRecycleView(XRefreshView xRefreshView, final GetListData getListData) {
        xRefreshView.setLayoutManager(new LinearLayoutManager(BaseShadowActivity.this));
        xRefreshView.setRefreshProgressStyle(22);
        xRefreshView.setLoadingMoreProgressStyle(0);
        xRefreshView.setArrowImageView(R.mipmap.iconfont_downgrey);

        xRefreshView.setLoadingMoreEnabled(true);
        xRefreshView.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getListData.getListData();
            }

            @Override
            public void onLoadMore() {
                page++;
                getListData.getListData();
            }
        });
    }

    /**
     * 点击时切换键盘显示/隐藏
     */
    public void keyBoard(View mLeftTabBtn, final Context context) {
        mLeftTabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                // If the input method reports itself active, the keyboard is hidden for this
                // view's window; otherwise it is forced up for the clicked view.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    //隐藏键盘
                } else {
                    //显示键盘
                    imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                }
            }
        });
    }

    /**
     * 切换键盘显示/隐藏
     */
    public void keyBoard2(View mLeftTabBtn, Context context) {

        // Same toggle as keyBoard, but it runs at once instead of on click and uses a local
        // manager, so imm is left unchanged.
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(mLeftTabBtn.getWindowToken(), 0);
            //隐藏键盘
        } else {
            //显示键盘
            inputManager.showSoftInput(mLeftTabBtn, InputMethodManager.SHOW_FORCED);
        }
    }
}
