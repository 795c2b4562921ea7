/*
 * Shows a paged list of records fetched from the MASTER_QUESTION_ANSWER endpoint in a
 * pull-to-refresh list, and its title button opens QAAccountDetailActivity. The refresh listener
 * calls isRefreshData, which checks the network and sets the page counter. loadData then posts the
 * request, and showData turns the response into SoundRecordingBean items, each carrying an
 * AudioModel with its playback data. The page field and dataList are shared across these steps: a
 * refresh goes back to page 1 and replaces the list, while a load-more moves to the next page and
 * appends to it. Results returned from a detail screen patch single items in place.
 */
package com.torletix.sldc.my.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.adapter.MyQAAdapter;
import com.torletix.sldc.my.bean.SoundRecordingBean;
import com.torletix.sldc.qa.audio.AudioModel;
import com.torletix.sldc.qa.audio.SingleAudioPlayManager;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.NetUtils;
import com.torletix.sldc.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQAEverymanActivity extends SldcBaseActivity {
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.xr_list)
    XRefreshView xr_list;
    @BindView(R.id.ll_no_data)
    LinearLayout noData;
    @BindView(R.id.view_first)
    LinearLayout view_first;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;

    /**
     * Page number sent as "p". It starts at 1 and is moved back by one when a load-more request
     * fails, so the same page is asked for again.
     */
    private int page = 1;
    private MyQAAdapter dataAdapter;
    /**
     * Backing list shared with dataAdapter, so the adapter must be notified after every change
     * made here.
     */
    private List<SoundRecordingBean> dataList = new ArrayList<>();

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, MyQAEverymanActivity.class);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets a non-Activity context start the screen, and CLEAR_TOP brings an existing
     * instance up and closes the activities above it.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, MyQAEverymanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops audio so an answer played from the list does not keep sounding after the screen
        // leaves the foreground.
        SingleAudioPlayManager.newInstance().stopPlay();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_qa_everyman);
    }

    @Override
    protected void prepareData() {

    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        setTitle("我的问答");
        tv_title_right.setText("收支概览");
        Glide.with(this).load(R.drawable.loading2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loading);
        // The first-load placeholder stays visible until responseFinished hides it.
        view_first.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        xr_list.setLayoutManager(manager);
        xr_list.setLoadingMoreProgressStyle(0);
        dataAdapter = new MyQAAdapter(this, dataList);
        xr_list.setAdapter(dataAdapter);
        xr_list.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefreshData(true);
            }

            @Override
            public void onLoadMore() {
                isRefreshData(false);
            }
        });
        // loadData is reached only through the loading listener, so the first page request relies
        // on this call starting a refresh.
        xr_list.setRefreshing(true);
    }

    private void isRefreshData(final boolean isRefresh) {
        // When offline, both indicators are stopped and page is left as it was, so a later retry
        // asks for the same page.
        if (!NetUtils.isNetworkConnected(this)) {
            xr_list.refreshComplete();
            xr_list.loadMoreComplete();
            CommonUtils.showToast(this, "网络异常，请检查网络");
            return;
        }
        if (isRefresh) {
            page = 1;
        } else {
            // For example, with pages 1 and 2 shown, a load-more sets page to 3 before sending the
            // request.
            page = page + 1;
        }
        loadData(isRefresh);
    }

    private void loadData(final boolean isRefresh) {
        Map<String, String> param = new HashMap<>();
        param.put("userid", SharePreferenceUtil.getString(this, "userid"));
        param.put("type", "3");
        param.put("p", page + "");

        XutilsManager.getInstance(this).PostUrl(Config.MASTER_QUESTION_ANSWER, param, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject result) {
                try {
                    showData(result, isRefresh);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure on load-more undoes the increment: page 3 goes back to 2, so
                    // the next load-more requests 3 again. A refresh keeps page 1.
                    if (!isRefresh) {
                        page = page - 1;
                    }
                }
            }

            @Override
            public void responseFail(String msg) {
                if (!isRefresh) {
                    page = page - 1;
                }
            }

            @Override
            public void responseFinished() {
                // Both indicators are stopped whichever gesture started the request, and the
                // first-load placeholder is hidden after the first response.
                xr_list.refreshComplete();
                xr_list.loadMoreComplete();
                view_first.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads data, then its list and next_page fields. An empty data string leaves both the list
     * and the load-more state unchanged, and a missing field throws JSONException, which
     * responseOk catches.
     */
    private void showData(JSONObject result, boolean isRefresh) throws JSONException {
        String data = result.getString("data");
        if (!TextUtils.isEmpty(data)) {
            JSONObject json = new JSONObject(data);
            String list = json.getString("list");
            if (!TextUtils.isEmpty(list)) {
                List<SoundRecordingBean> bList = JSON.parseArray(list, SoundRecordingBean.class);
                for (int i = 0; i < bList.size(); i++) {
                    // An item without collect info cannot be shown by MyQAAdapter, so it is left
                    // out.
                    if (bList.get(i).getCollect_info() == null) {
                        // Decrementing i makes the loop check the same index again, which now
                        // holds the next item. For [A without collect info, B], A is removed, i
                        // goes from 0 to -1 and back to 0, and B is checked.
                        bList.remove(i--);
                        continue;
                    }
                    AudioModel playModel = new AudioModel();
                    playModel.progress = "0";
                    if (bList.get(i).getAnswer() != null) {
                        playModel.soundUrl = bList.get(i).getAnswer().getSound_url();
                        playModel.object_id = bList.get(i).getAnswer().getAnswer_id();
                        // sound_time is taken as seconds: 12 gives duration "12000" and
                        // duration_format "12".
                        playModel.duration = bList.get(i).getAnswer().getSound_time() * 1000 + "";//毫秒
                        playModel.duration_format = bList.get(i).getAnswer().getSound_time() + "";
                        playModel.listen_num = bList.get(i).getAnswer().getListen_num();
                        playModel.play_title = bList.get(i).getAnswer().getPlay_title();
                    }
                    playModel.playState = "0";
                    // other_id is set even when there is no answer, since the filter above has
                    // already removed items without collect info.
                    playModel.other_id = bList.get(i).getCollect_info().getCollect_id();
                    bList.get(i).setAudioModel(playModel);
                }
                if (isRefresh) {
                    // The list is cleared only on refresh, so a load-more appends to what is
                    // already shown.
                    dataList.clear();
                }
                dataList.addAll(bList);
                dataAdapter.notifyDataSetChanged();
                xr_list.setEmptyView(noData);
            }

            // Load-more is enabled only when next_page is 1. Any other value disables it, so the
            // last page cannot trigger another request.
            if (json.getInt("next_page") == 1) {
                xr_list.setLoadingMoreEnabled(true);
            } else {
                xr_list.setLoadingMoreEnabled(false);
            }
        }
    }

    @OnClick(R.id.tv_title_right)
    void onClickTitleRight() {
        QAAccountDetailActivity.startIntent(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result 3, 4 or 5 updates the item at the returned position in place
        // instead of reloading. Position -1, the default when the extra is absent, leaves the list
        // untouched, and an exception from an index outside dataList is caught.
        if (resultCode == 3) {
            if (requestCode == 1) {
                int position = -1;
                int isOpen = 0;
                int isFreeTime = 0;
                position = data.getIntExtra("position", -1);
                isOpen = data.getIntExtra("is_open", 0);
                isFreeTime = data.getIntExtra("is_free_time", 0);
                try {
                    if (position >= 0) {
                        dataList.get(position).getCollect_info().setIs_free_time(isFreeTime);
                        dataList.get(position).getCollect_info().setAnswer_is_open(isOpen);
                        dataAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }
        } else if (resultCode == 4) {
            if (requestCode == 1) {
                int position = -1;
                position = data.getIntExtra("position", -1);
                try {
                    if (position >= 0) {
                        // Result 4 only marks the item as having feedback.
                        dataList.get(position).getCollect_info().setIs_feedback(1);
                        dataAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }
        } else if (resultCode == 5) {
            if (requestCode == 1) {
                int position = -1;
                int isOpen = 0;
                int isFreeTime = 0;
                position = data.getIntExtra("position", -1);
                isOpen = data.getIntExtra("is_open", 0);
                isFreeTime = data.getIntExtra("is_free_time", 0);
                try {
                    if (position >= 0) {
                        dataList.get(position).getCollect_info().setIs_free_time(isFreeTime);
                        dataList.get(position).getCollect_info().setAnswer_is_open(isOpen);
                        dataAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
