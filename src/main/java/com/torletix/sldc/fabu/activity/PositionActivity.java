/*
 * Lets the user choose a nearby place or search for one by keyword, then returns the choice to the
 * caller under result code 2. On start it searches around the city and coordinates passed in the
 * intent. Without a city it asks the location SDK for a single fix and searches around that
 * instead. Keyword and nearby searches both run through searchRequest. Replies are posted as
 * MSG_SUGGESTION messages to a handler that fills the list, and suggestionData holds the list that
 * item clicks index into.
 */
package com.torletix.sldc.fabu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletix.sldc.BaseActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.fabu.adapter.PositionAdapter;
import com.torletix.sldc.utils.ToastUtils;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.lang.ref.WeakReference;
import java.util.List;

public class PositionActivity extends BaseActivity implements View.OnClickListener, TencentLocationListener {
    private ListView lv_position;
    private TextView tv_return;
    private EditText et_search;
    private RelativeLayout rl_no_select;
    private ImageView iv_select_flag;
    private boolean isSelect;
    /**
     * Always the same list object last given to the adapter, so a clicked row's position matches
     * its entry here.
     */
    private List<SearchResultObject.SearchResultData> suggestionData;
    private PositionAdapter positionAdapter;
    /**
     * One message code is used both for search results and for keyword suggestions; handleMessage
     * treats each as a SearchResultObject.
     */
    private static final int MSG_SUGGESTION = 100000;//关联词
    /**
     * Created while the activity is constructed, so its messages are handled on the thread that
     * built the activity.
     */
    private final MyHandler handler = new MyHandler(this);
    private String mCity;
    /**
     * Set only by a successful location callback; searchPoi prefers its city over the intent's
     * city.
     */
    private TencentLocation tencentLocation;
    /**
     * Stays null unless initLocation ran, which is why onDestroy checks it before removing
     * updates.
     */
    private TencentLocationManager locationManager;

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // On error no search is made and the list stays as it was.
        if (error == TencentLocation.ERROR_OK) {
            this.tencentLocation = tencentLocation;
            searchNear(tencentLocation);
        }
        // Updates are removed after the first callback, success or not, so the location request is
        // one-shot.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    TencentSearch tencentSearch = new TencentSearch(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position);
        initViews();
        initEvents();
        initData();

    }

    @Override
    protected void initViews() {
        lv_position = findViewById(R.id.lv_position);
        tv_return = findViewById(R.id.tv_return);
        et_search = findViewById(R.id.et_search);
        //不显示位置
        iv_select_flag = findViewById(R.id.iv_select_flag);
        rl_no_select = findViewById(R.id.rl_no_select);
    }

    @Override
    protected void initEvents() {
        rl_no_select.setOnClickListener(this);
        tv_return.setOnClickListener(this);
        // Fires for every key event with the Enter key code, then returns false so the event is
        // not consumed.
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //修改回车键功能
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(Context
                            .INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(PositionActivity.this
                                            .getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    //搜索
                    searchPoi();
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Returns the place title and its latitude and longitude, each turned into a String by
        // concatenation, under result code 2.
        lv_position.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("title", suggestionData.get(position).title);
                intent.putExtra("lat", suggestionData.get(position).location.lat + "");
                intent.putExtra("lng", suggestionData.get(position).location.lng + "");
                PositionActivity.this.setResult(2, intent);
                PositionActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mCity = getIntent().getStringExtra("city");
            // Coordinates default to 0 when the extras are absent, so a city without coordinates
            // searches around lat 0, lng 0.
            double latitude = getIntent().getDoubleExtra("latitude", 0);//纬度
            double longitude = getIntent().getDoubleExtra("longitude", 0);//经度
            // A non-empty city chooses the intent-based search; a null or empty city falls back to
            // a live location fix.
            if (!TextUtils.isEmpty(mCity)) {
                searchNear(mCity, latitude, longitude);
            } else {
                initLocation();
            }
        } else {
            initLocation();
        }


    }

    /**
     * requestLocationUpdates registers this activity as listener; the result arrives later in
     * onLocationChanged.
     */
    private void initLocation() {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(3);
        locationManager = TencentLocationManager.getInstance(this);
        locationManager.requestLocationUpdates(request, this);
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    //附近
    private void searchNear(TencentLocation location) {
        // Builds a nearby search around the device fix: the region is the fix's city with
        // auto-extend off, the keyword is the city name, the radius is 1000 and a page holds at
        // most 20 results.
        SearchParam.Region region = new SearchParam.Region().poi(location.getCity()).autoExtend(false);
        // The SDK's Location takes floats, so the double coordinates are narrowed here.
        Location location1 = new Location().lat((float) location.getLatitude()).lng((float) location.getLongitude());
        SearchParam.Nearby nearby = new SearchParam.Nearby().point(location1);
        nearby.r(1000);
        SearchParam searchParam = new SearchParam().keyword(location.getCity()).region(region).boundary(nearby);
        searchParam.page_size(20);
        searchRequest(searchParam);
    }

    //附近
    private void searchNear(String mCity, double latitude, double longitude) {
        // Same query shape as the device-fix version, but the city and coordinates come from the
        // intent.
        SearchParam.Region region = new SearchParam.Region().poi(mCity).autoExtend(false);
        Location location1 = new Location().lat((float) latitude).lng((float) longitude);
        SearchParam.Nearby nearby = new SearchParam.Nearby().point(location1);
        nearby.r(1000);
        SearchParam searchParam = new SearchParam().keyword(mCity).region(region).boundary(nearby);
        searchParam.page_size(20);
        searchRequest(searchParam);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_no_select:
                // The flag icon is toggled, but the screen then finishes at once with a fixed "no
                // location" title and no coordinates.
                if (!isSelect) {
                    iv_select_flag.setVisibility(View.VISIBLE);
                    isSelect = true;

                } else {
                    iv_select_flag.setVisibility(View.GONE);
                    isSelect = false;
                }
                Intent intent = new Intent();
                intent.putExtra("title", "不显示位置");
                PositionActivity.this.setResult(2, intent);
                PositionActivity.this.finish();

                break;
            case R.id.tv_return:
                finish();
                break;
        }
    }

    //检索关键字
    protected void searchPoi() {

        String keyword = et_search.getText().toString().trim();
        // City choice falls back in order: the device fix's city, then the intent city, then this
        // literal.
        String city = "北京";
        if (tencentLocation != null) {
            city = tencentLocation.getCity();
        } else if (!TextUtils.isEmpty(mCity)) {
            city = mCity;
        }


        // Unlike the nearby searches, this one uses the typed keyword, sets the region as boundary
        // with auto-extend on, and sets no radius.
        SearchParam.Region region = new SearchParam.Region().poi(city).autoExtend(true);
        SearchParam searchParam = new SearchParam().keyword(keyword).boundary(region);
        searchParam.page_size(20);
        searchRequest(searchParam);
    }

    private void searchRequest(SearchParam searchParam) {
        // Callbacks may arrive off the main thread, so results go through the handler and failure
        // messages through runOnUiThread.
        tencentSearch.search(searchParam, new HttpResponseListener() {
            @Override
            public void onFailure(int statusCode, String msg, Throwable throwable) {
                printResult(msg);
            }

            @Override
            public void onSuccess(int statusCode, BaseObject baseObject) {
                // A null reply or a reply with null data hides the list instead of clearing the
                // old rows.
                if (baseObject == null) {
                    lv_position.setVisibility(View.GONE);
                    return;
                }
                SearchResultObject resultObject = (SearchResultObject) baseObject;
                if (resultObject.data == null) {
                    lv_position.setVisibility(View.GONE);
                    return;
                }
                Message msg = new Message();
                msg.what = MSG_SUGGESTION;
                msg.obj = baseObject;
                handler.sendMessage(msg);
            }
        });
    }

    // 关联关键词
    protected void suggestion(String keyword) {
        // Whitespace-only input hides the list and sends no request.
        if (keyword.trim().length() == 0) {
            lv_position.setVisibility(View.GONE);
            return;
        }
        // Uses its own search instance rather than the shared field.
        TencentSearch tencentSearch = new TencentSearch(this);
        SuggestionParam searchParam = new SuggestionParam().keyword(keyword);
        tencentSearch.suggestion(searchParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int arg0, BaseObject arg1) {
                // Checks the input again when the reply arrives, so a reply that lands after the
                // field was cleared leaves the list hidden.
                if (arg1 == null || et_search.getText().toString().trim().length() == 0) {
                    lv_position.setVisibility(View.GONE);
                    return;
                }
                Message msg = new Message();
                msg.what = MSG_SUGGESTION;
                msg.obj = arg1;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(int arg0, String arg1, Throwable arg2) {
                printResult(arg1);
            }
        });
    }

    /**
     * Static and holding the activity only weakly, so queued messages do not keep a destroyed
     * activity reachable; once it is collected, messages are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<PositionActivity> mActivity;

        public MyHandler(PositionActivity activity) {
            this.mActivity = new WeakReference<PositionActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PositionActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Unknown message codes are ignored.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SUGGESTION: // 显示关联关键词数据
                SearchResultObject resultObject = (SearchResultObject) msg.obj;
                showAutoComplet(resultObject);
                break;
        }
    }

    /**
     * 显示关联关键词数据
     *
     * @param resultObject
     */
    protected void showAutoComplet(SearchResultObject resultObject) {
        // An empty result hides the list but leaves suggestionData and the adapter on the previous
        // data.
        if (resultObject.data.size() == 0) {
            lv_position.setVisibility(View.GONE);
            return;
        }
        // The adapter is built lazily on the first non-empty result; later results swap its data
        // and refresh it.
        if (positionAdapter == null) {
            suggestionData = resultObject.data;
            positionAdapter = new PositionAdapter(this, resultObject.data);
            lv_position.setAdapter(positionAdapter);

        } else {
            // Updated together with the adapter so click positions keep indexing the rows on
            // screen.
            suggestionData = resultObject.data;
            positionAdapter.setDatas(resultObject.data);
            positionAdapter.notifyDataSetChanged();
        }
        lv_position.setVisibility(View.VISIBLE);
    }

    protected void printResult(final String result) {
        // Wraps the toast in runOnUiThread because search failures may be reported on a background
        // thread.
        PositionActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.ToastMessage(PositionActivity.this, result);
            }
        });
    }
}
