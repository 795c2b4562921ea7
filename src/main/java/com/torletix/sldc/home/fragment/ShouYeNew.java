/*
 * Hosts a four-page ViewPager under a tab strip, a button that flips the current page between list
 * and grid display, and a category picker popup for the last page. Checking ib_fl clears list and
 * posts to Config.FENLEI. On success the response fills list in key order and a popup shows a
 * single-choice list over that same list; its done button passes the tapped row's id to the page-3
 * FenLeiFragment. currentPage, updated while pages scroll, decides which fragment the toggle
 * reaches, and page positions are hard-coded in several places, so the adapter order must stay
 * fixed. A broadcast receiver and onResume both refresh the message badge through MessageManager.
 */
package com.torletix.sldc.home.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.torletix.sldc.R;
import com.torletix.sldc.common.PagerSlidingTabStrip;
import com.torletix.sldc.common.ViewPagerFragmentAdapter;
import com.torletix.sldc.home.adapter.ChoiceListAdapter;
import com.torletix.sldc.home.bean.ShaiXuanBean;
import com.torletix.sldc.message.MessageManager;
import com.torletix.sldc.message.MessageManagerActivity;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.SharePreferenceUtil;
import com.torletix.sldc.utils.XUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class ShouYeNew extends Fragment implements View.OnClickListener {
    private View view;
    private RadioGroup radioGroup;
    private FragmentManager fragmentManager;
    /**
     * Shared by getFenLeiData, which appends rows, the popup adapter, which displays them, and the
     * done handler, which reads the row at selectedPosition.
     */
    private List<ShaiXuanBean> list = new ArrayList<>();
    private PagerSlidingTabStrip tabStrip;
    private ViewPager pager;
    private ViewPagerFragmentAdapter adapter;
    private ImageView home_top_message;
    private ImageView home_top_search;
    private TextView wancheng;
    private ListView listView_fenlei;
    private CheckBox ib_fl;
    private int totalNum;
    /**
     * Last position reported by onPageScrolled; during a drag it is the leftmost visible page, not
     * necessarily the one that ends up selected.
     */
    private int currentPage;
    private ImageView ivSearch;
    private CheckBox cb_fl;
    private RelativeLayout rl_left;
    private RelativeLayout title;
    private PopupWindow popupWindow;
    /**
     * False while the list icon is shown; isClickChangeView flips it together with the icon.
     */
    private boolean flag_chanageVIew = false;
    /**
     * Index of the last tapped popup row; not reset when a new popup opens.
     */
    private int selectedPosition;
    private RelativeLayout ib_fl_parent;
    private String checked = "1";
    private View placeholderView;
    private CheckBox v2;
    private LinearLayout relative_common;
    private LinearLayout tit_left;
    private LinearLayout tit_right;
    private TextView tvMessageCount;
    private MessageBroadcastReceiver receiver;
    private View spacerView;
    private Dialog loadingDialog;
    private Dialog dialog;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        view = inflater.inflate(R.layout.fragment_shouye_new, container, false);
        // Created before intitView because getFenLeiData shows and dismisses this dialog around
        // each request.
        loadingDialog = createDiaLog(getContext());
        intitView(view);
        return view;

    }

    private void intitView(View parent) {
        relative_common = (LinearLayout) parent.findViewById(R.id.home_top);
        View.inflate(getActivity(), R.layout.app_head_common, null);
        rl_left = (RelativeLayout) parent.findViewById(R.id.rl_left);
        home_top_search = (ImageView) relative_common.findViewById(R.id.top_include);
        home_top_message = (ImageView) relative_common.findViewById(R.id.tv_jd_shaixuan);
        tabStrip = (PagerSlidingTabStrip) parent.findViewById(R.id.tabs);
        home_top_message.setOnClickListener(this);
        home_top_search.setOnClickListener(this);
        pager = (ViewPager) parent.findViewById(R.id.pager);
        tvMessageCount = (TextView) relative_common.findViewById(R.id.message_icon_count);
        ivSearch = (ImageView) parent.findViewById(R.id.iv_search_shoy);
        ivSearch.setOnClickListener(this);
        ib_fl = (CheckBox) parent.findViewById(R.id.ib_fl);
        // Checking the box reloads categories into an emptied list and opens the popup when the
        // request succeeds; the setChecked calls repeat the current state, and CompoundButton
        // notifies only on a change, so they do not re-enter this listener.
        ib_fl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    list.clear();
                    getFenLeiData();
                    ib_fl.setChecked(true);
                } else {
                    ib_fl.setChecked(false);
                }
            }
        });

        fragmentManager = getChildFragmentManager();
        // The adapter order fixes the positions used elsewhere: 0 and 2 are cast to
        // GuanZhuFragment, 3 to FenLeiFragment, and page 1 has no view toggle.
        String[] titles = new String[]{"关注", "最新", "热点", "分类"};
        adapter = new ViewPagerFragmentAdapter(fragmentManager, titles);
        adapter.addFragment(new GuanZhuFragment());
        adapter.addFragment(new ZuiXinFragment());
        adapter.addFragment(new GuanZhuFragment("14", Config.LIST_BY_CLASS));
        adapter.addFragment(new FenLeiFragment("14"));
        pager.setAdapter(adapter);
        tabStrip.setViewPager(pager);
        tabStrip.setTabPaddingLeftRight(60);
        tabStrip.setSelectedTextColor(Color.parseColor("#ed544f"));
        tabStrip.setTextColor(Color.parseColor("#999999"));
        tabStrip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tabStrip.setTextColor(Color.rgb(255, 215, 0));
                // Only a click whose view is the strip's second child reloads the category list.
                if (v.equals(tabStrip.getChildAt(1))) {
                    list.clear();
                    getFenLeiData();
                }

            }
        });
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Resetting the flag on a page change keeps it in step with the list icon, so the
                // next toggle shows the grid icon.
                ivSearch.setBackgroundResource(R.drawable.home_listview_icon);
                flag_chanageVIew = false;
            }

            @Override
            public void onPageScrolled(int position, float positionoffset,
                                       int positionoffsetpixels) {
                // ib_fl can be tapped only while page 3 is at the scroll position, and the toggle
                // button is hidden on page 1, whose fragment isClickChangeView never reaches.
                if (position == 3) {
                    ib_fl.setClickable(true);
                } else {
                    ib_fl.setClickable(false);
                }
                if (position == 1) {
                    ivSearch.setVisibility(View.GONE);
                } else {
                    ivSearch.setVisibility(View.VISIBLE);
                }
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // One handler serves the toggle button, the message icon and the popup's done button; each
        // popup sets this fragment as its done button's listener.
        switch (v.getId()) {
            case R.id.iv_search_shoy:
                isClickChangeView();
                break;
            case R.id.tv_jd_shaixuan:
                startActivity(new Intent(getActivity(), MessageManagerActivity.class));
                break;
            // The category is applied only when list has a row at selectedPosition. selectedPosition
            // starts at 0 and keeps the last tapped row, even from an earlier popup.
            case R.id.textView_fenlei_wancheng:
                if (selectedPosition < list.size()) {
                    ((FenLeiFragment) adapter.getItem(3)).setId(list.get(selectedPosition).getId());
                }
                // Dismissing also unchecks ib_fl through the popup's dismiss listener; the
                // explicit call below covers the same state.
                popupWindow.dismiss();
                ib_fl.setChecked(false);
                break;

        }
    }

    private void isClickChangeView() {
        // Only pages 0, 2 and 3 have a chanageView call; the icon below flips on every call, which
        // stays consistent because the button is hidden on page 1.
        if (currentPage == 0) {
            ((GuanZhuFragment) adapter.getItem(currentPage)).chanageView();
        }
        if (currentPage == 3) {
            ((FenLeiFragment) adapter.getItem(currentPage)).chanageView();
        }
        if (currentPage == 2) {
            ((GuanZhuFragment) adapter.getItem(currentPage)).chanageView();
        }


        if (flag_chanageVIew == false) {
            ivSearch.setBackgroundResource(R.drawable.home_gridview_icon);
            flag_chanageVIew = true;
        } else {
            ivSearch.setBackgroundResource(R.drawable.home_listview_icon);
            flag_chanageVIew = false;
        }
    }

    private void showPopupWindow() {

        // A new layout and PopupWindow are built for each call, and wancheng and listView_fenlei
        // are repointed to them, so the done handler always acts on the latest popup.
        final View relativeLayout = LayoutInflater.from(getActivity())
                .inflate(R.layout.pop_shaixuan, null);
        wancheng = (TextView) relativeLayout.findViewById(R.id.textView_fenlei_wancheng);
        listView_fenlei = (ListView) relativeLayout.findViewById(R.id.recyclerview_jd_shaixuan);
        listView_fenlei.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView_fenlei.setDivider(new ColorDrawable(0xff888888));
        listView_fenlei.setDividerHeight(1);

        // The true flag makes the popup focusable, so it takes key events and the back press.
        popupWindow = new PopupWindow(relativeLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch reach the popup's own views normally.
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Any dismissal, whether done, an outside touch or a reload, puts the filter box
                // back to unchecked.
                ib_fl.setChecked(false);
            }
        });
        // A background drawable is set, which older platform versions need before an outside touch
        // or back press dismisses the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(rl_left);
        // Called after showAsDropDown, so the adapter is attached to a list that is already on
        // screen.
        addFalseData();

    }

    private void addFalseData() {
        // The adapter is given list itself, so rows appended to list later show up once the
        // adapter is notified of the change.
        ChoiceListAdapter choiceAdapter = new ChoiceListAdapter<ShaiXuanBean>(getActivity(),
                R.layout.fenlei_pop_item_layout, list, R.id.checkedView) {

            @Override
            protected void holdView(ChoiceListAdapter.ChoiceLayout layout) {
                layout.hold(R.id.tv_fenlei_pop_item);
                layout.hold(R.id.tv_fenlei_pop_item_number);
            }

            @Override
            protected void bindData(final ChoiceListAdapter.ChoiceLayout layout, int position, ShaiXuanBean item) {
                TextView name = (TextView) layout.get(R.id.tv_fenlei_pop_item);
                TextView number = (TextView) layout.get(R.id.tv_fenlei_pop_item_number);
                name.setText(item.getName());
                number.setText(item.getCount());

            }
        };
        wancheng.setOnClickListener(this);
        listView_fenlei.setAdapter(choiceAdapter);
        listView_fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only stores the index; the choice is applied when the done button is tapped.
                selectedPosition = position;
            }
        });

    }

    /**
     * Appends to list without clearing it, so each caller clears list first; otherwise the same
     * categories would be added twice.
     */
    private void getFenLeiData() {
        Map<String, Object> param_map2 = new HashMap<>();
        param_map2.put("userid", SharePreferenceUtil.getString(getActivity(), "userid"));
        param_map2.put("token", SharePreferenceUtil.getString(getActivity(), "token"));
        // Fixed request values sent with the stored userid and token; an absent stored value is
        // sent as whatever SharePreferenceUtil returns.
        param_map2.put("type", "21");
        param_map2.put("apptype", "android");

        XUtil.Post(Config.FENLEI, param_map2, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                loadingDialog.show();
            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }

            @Override
            public void onSuccess(String s) {
                Log.e("fenlei", s);
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject != null) {

                    // The data field is read as an object keyed by string, each value one
                    // category; a missing data field leaves result null and list unchanged.
                    Map<String, ShaiXuanBean> result = JSON.parseObject(jsonObject.getString("data"),
                            new TypeReference<Map<String, ShaiXuanBean>>() {
                            });
                    if (result != null) {
                        List<Map.Entry<String, ShaiXuanBean>> infoIds = new ArrayList<Map.Entry<String, ShaiXuanBean>>(result.entrySet());
                        // Keys are compared as strings, not numbers: keys "10", "2" and "9" end up
                        // in that order because the character '1' sorts before '2'.
                        Collections.sort(infoIds, new Comparator<Map.Entry<String, ShaiXuanBean>>() {
                            @Override
                            public int compare(Map.Entry<String, ShaiXuanBean> o1, Map.Entry<String, ShaiXuanBean> o2) {
                                return (o1.getKey()).compareTo(o2.getKey());
                            }
                        });
                        for (Map.Entry<String, ShaiXuanBean> map : infoIds) {
                            list.add(map.getValue());
                        }
                    }
                }
                // Any earlier popup is dismissed before a new one is built, so only one is ever
                // showing.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Runs even when parsing produced no rows, showing an empty popup.
                showPopupWindow();


            }

            // On error no popup appears and ib_fl is unchecked. On cancel no popup appears, and
            // ib_fl stays checked.
            @Override
            public void onError(Throwable throwable, boolean b) {
                ib_fl.setChecked(false);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the non-cancelable loading dialog always
                // closes.
                loadingDialog.dismiss();
            }
        });

    }


    /**
     * Builds a spinner dialog that the user cannot cancel, leaving onFinished as the only place
     * that closes it.
     */
    public static Dialog createDiaLog(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.progress_dialog_layout, null);
        LinearLayout dialog_view = (LinearLayout) rootView.findViewById(R.id.dialog_view);
        ImageView img = (ImageView) rootView.findViewById(R.id.img);
        // 加载动画
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.load_dialog);
        // 开启动画
        img.startAnimation(animation);

        // 创建dialog
        Dialog dialog = new Dialog(context, R.style.loading_dialog_style);
        dialog.setCancelable(false);
        // 设置布局
        dialog.setContentView(dialog_view);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the fragment returns to the foreground, catching changes
        // made while another screen was open.
        MessageManager.getInstance().show(tvMessageCount);

    }

    class MessageBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes the badge whenever one of the two registered actions is broadcast while
            // the fragment is registered.
            MessageManager.getInstance().show(tvMessageCount);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the view is recreated while this fragment instance lives on, the earlier receiver is
        // removed first so only one is ever registered.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new MessageBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Priority matters only for ordered broadcasts, where it sets this receiver's place among
        // other receivers.
        intentFilter.setPriority(200);
        intentFilter.addAction("updateMessageCount");
        intentFilter.addAction("com.torletix.sldc.message.massage");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so the receiver does not outlive the
        // fragment.
        getActivity().unregisterReceiver(receiver);

    }
}
