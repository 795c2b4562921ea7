/*
 * Lists countries or regions fetched from the server and returns the one the user taps to the
 * activity that started this screen. startIntent launches it with request code 1.
 * findView_AddListener binds the list and gives it a vertical layout with refresh and paging
 * turned off, and prepareData starts the request. On success the JSON list under data.list is
 * parsed into beans and shown through a new adapter. A row tap puts the chosen bean in the result
 * Intent with result code 2 and finishes.
 */
package com.torletix.sldc.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.XUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class SelectCountryActivity extends SldcBaseActivity {


    @BindView(R.id.xr_list)
    XRefreshView xr_list;

    private SelectCountryAdapter selectFieldAdapter;
    private List<SelectCountryBean> selectCountryBeanList = new ArrayList<>();

    /**
     * Callers should expect request code 1 in onActivityResult and result code 2 with a
     * "selectCountryBean" extra.
     */
    public static void startIntent(Activity activity) {
        Intent intent = new Intent(activity, SelectCountryActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_country);
    }

    @Override
    protected void findView_AddListener() {
        // Fills xr_list through SelectCountryActivity_ViewBinding, so it must come before any use
        // of xr_list below.
        ButterKnife.bind(this);
        setTitle("选择国家/地区");




        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        xr_list.setLayoutManager(linearLayoutManager);

        // Both gestures are off, so the list shown is the one response loaded once in prepareData.
        xr_list.setPullRefreshEnabled(false);
        xr_list.setLoadingMoreEnabled(false);


    }

    @Override
    protected void prepareData() {

        requestNetPhoneArea();
    }


    private void requestNetPhoneArea() {
        // No parameters are sent; the server returns the full list in one response.
        XUtil.Post(Config.PHONE_AREA, null, new Callback.ProgressCallback<String>() {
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
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The response is expected as {"data": {"list": [...]}}. getString returns the
                    // nested object as JSON text, which is then parsed again.
                    String data = jsonObject.getString("data");
                    JSONObject jsonObject1 = new JSONObject(data);
                    String list = jsonObject1.getString("list");
                    // Replaces the field, and the click listener below reads the field at tap
                    // time, so the position it gets indexes the same list the adapter shows.
                    selectCountryBeanList= JSON.parseArray(list, SelectCountryBean.class);
                    selectFieldAdapter = new SelectCountryAdapter(SelectCountryActivity.this, selectCountryBeanList);
                    xr_list.setAdapter(selectFieldAdapter);

                   selectFieldAdapter.setOnItemClickListener(new SelectCountryAdapter.OnItemClickListener() {
                       @Override
                       public void onItemClick(int position) {
                           Intent mIntent = new Intent();
                           // The cast needs SelectCountryBean to implement Serializable, otherwise
                           // it throws ClassCastException when a row is tapped.
                           mIntent.putExtra("selectCountryBean", (Serializable) selectCountryBeanList.get(position));
                           // Result code 2 is what the caller checks to tell a selection from a
                           // back press, which leaves the default canceled result.
                           setResult(2, mIntent);
                           finish();
                       }
                   });



                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body, or a missing "data" or "list" key, ends here with the load
                    // failed toast and an empty list.
                    Toast.makeText(SelectCountryActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or HTTP failures show the same toast as a parse failure.
                Toast.makeText(SelectCountryActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
