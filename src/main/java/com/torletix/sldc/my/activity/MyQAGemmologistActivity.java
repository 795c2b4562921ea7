/*
 * Runs a three-tab question-and-answer screen: asks, answers and eavesdrops, sent to the server as
 * types "3", "4" and "7". All tabs share one refresh list, and selecting a tab swaps in that tab's
 * adapter and reloads its first page. Each tab keeps its own page counter and backing list.
 * requestNetQA posts the tab's current page, and showData filters and annotates the returned
 * items, then replaces the list on refresh or appends on load-more. onResume refreshes the two
 * count badges, onActivityResult patches single items by position, and a matching Msg event
 * reloads the ask list.
 */
package com.torletix.sldc.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.my.adapter.MyQAAdapter;
import com.torletix.sldc.my.adapter.MyQAAnswerAdapter;
import com.torletix.sldc.my.adapter.MyQACollectionAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的问答--我是鉴定师
 */
public class MyQAGemmologistActivity extends SldcBaseActivity {

    /**
     * Badge for collect_num from the init request; hidden when the value is empty or "0".
     */
    @BindView(R.id.message_icon_count1)
    TextView message_icon_count1;
    /**
     * Badge for answer_num from the init request; hidden when the value is empty or "0".
     */
    @BindView(R.id.message_icon_count2)
    TextView message_icon_count2;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_ask)
    TextView tv_ask;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
    @BindView(R.id.tv_eavesdropping)
    TextView tv_eavesdropping;
    @BindView(R.id.view_ask)
    View view_ask;
    @BindView(R.id.view_answer)
    View view_answer;
    @BindView(R.id.view_eavesdropping)
    View view_eavesdropping;
    /**
     * One list view shared by all three tabs, so its adapter and load-more state are reset on
     * every tab switch.
     */
    @BindView(R.id.xr_list)
    XRefreshView xr_list;
    /**
     * Registered as the list's empty view after each response that carries a "list" value.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout noData;
    /**
     * Loading overlay shown when a tab is selected and hidden in responseFinished of both
     * requests, whatever the outcome.
     */
    @BindView(R.id.view_first)
    LinearLayout view_first;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    /**
     * Each adapter is built once over its own field list; lists are changed in place and announced
     * with notifyDataSetChanged, so these list references must not be reassigned.
     */
    private MyQAAdapter dataAdapter;
    private MyQAAnswerAdapter dataAdapterAnswer;
    private MyQACollectionAdapter myQACollectionAdapter;

    /**
     * 0 = ask, 1 = answer, 2 = eavesdrop; picks which counter and request isRefreshData uses.
     * Starts at 0, so pull actions hit the ask list until another tab is chosen.
     */
    private int selectType;
    /**
     * 1-based page numbers, one per tab, so switching tabs does not disturb another tab's paging
     * position.
     */
    private int page = 1;
    private int pageAnswer = 1;
    private int pageEavesdropping = 1;
    /**
     * Read from the intent in findView_AddListener; prepareData uses it to open on the answer tab.
     */
    private boolean isSkipToAnswer;
    private List<SoundRecordingBean> dataList = new ArrayList<>();
    private List<SoundRecordingBean> dataListAnswer = new ArrayList<>();
    private List<SoundRecordingBean> soundRecordingBeanList = new ArrayList<>();

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, MyQAGemmologistActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts a "type" string extra; only "isSkipToAnswer" is read back by this class.
     */
    public static void startIntent2(Context context, String type) {
        Intent intent = new Intent(context, MyQAGemmologistActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets a non-activity context start the screen; CLEAR_TOP removes activities above an
     * existing instance in its task.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, MyQAGemmologistActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Passing true makes prepareData open the answer tab instead of the ask tab.
     */
    public static void startIntentOther(Context context, boolean isSkipToAnswer) {
        Intent intent = new Intent(context, MyQAGemmologistActivity.class);
        intent.putExtra("isSkipToAnswer", isSkipToAnswer);
        context.startActivity(intent);
    }

    public static void startIIntentOther(Context context, boolean isSkipToAnswer) {
        Intent intent = new Intent(context, MyQAGemmologistActivity.class);
        intent.putExtra("isSkipToAnswer", isSkipToAnswer);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    private void getIntentContent() {
        // Without an intent the flag keeps its default of false, and the ask tab opens.
        if (getIntent() != null) {
            isSkipToAnswer = getIntent().getBooleanExtra("isSkipToAnswer", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground so the badges stay current; its responseFinished
        // also stops the refresh indicators and hides the overlay.
        requestNetMyQaInit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing answer audio so it does not keep playing while the screen is hidden.
        SingleAudioPlayManager.newInstance().stopPlay();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_qa_gemmologist);
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);
        setTitle("我的问答");
        tv_title_right.setText("收支概览");
        getIntentContent();
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        Glide.with(this)
                .load(R.drawable.loading2)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_loading);
        // The overlay stays visible until the first request finishes.
        view_first.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(MyQAGemmologistActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xr_list.setLayoutManager(manager);

        xr_list.setLoadingMoreProgressStyle(0);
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
    }

    /**
     * Moves the current tab's page counter before requesting: refresh goes back to 1 and load-more
     * advances, for example from 2 to 3. A failed load-more brings it back to 2 in responseFail.
     */
    private void isRefreshData(boolean isRefresh) {
        // Both indicators are ended here because no request will run, so no responseFinished call
        // would stop the spinner.
        if (!NetUtils.isNetworkConnected(MyQAGemmologistActivity.this)) {
            xr_list.refreshComplete();
            xr_list.loadMoreComplete();
            CommonUtils.showToast(MyQAGemmologistActivity.this, "网络异常，请检查网络");
            return;
        }
        if (selectType == 0) {
            if (isRefresh) {
                page = 1;
            } else {
                page++;
            }
            getAsk(isRefresh);
        } else if (selectType == 1) {
            if (isRefresh) {
                pageAnswer = 1;
            } else {
                pageAnswer++;
            }
            getAnswer(isRefresh);
        } else if (selectType == 2) {
            if (isRefresh) {
                pageEavesdropping = 1;
            } else {
                pageEavesdropping++;
            }
            getEavesdropping(isRefresh);
        }
    }

    /**
     * Adapters must exist before any tab is selected, because the tab handlers and showData use
     * them.
     */
    @Override
    protected void prepareData() {
        dataAdapter = new MyQAAdapter(MyQAGemmologistActivity.this, dataList);
        dataAdapterAnswer = new MyQAAnswerAdapter(MyQAGemmologistActivity.this, dataListAnswer);
        myQACollectionAdapter = new MyQACollectionAdapter(MyQAGemmologistActivity.this, soundRecordingBeanList);
        if (isSkipToAnswer) {
            // Goes through the bound click listener to selectAnswer, which attaches the answer
            // adapter and loads page 1.
            tv_answer.performClick();
        } else {
            // Ask tab default: page is still 1 from its initializer, so no reset is needed.
            xr_list.setAdapter(dataAdapter);
            getAsk(true);
        }
    }

    @OnClick(R.id.tv_ask)
    void selectAsk() {
        // Audio from the previous tab is stopped before its adapter is detached.
        SingleAudioPlayManager.newInstance().stopPlay();
        view_first.setVisibility(View.VISIBLE);
        selectType = 0;
        // Re-enabled because a previous tab's response may have turned load-more off on the shared
        // list.
        xr_list.setLoadingMoreEnabled(true);
        xr_list.setAdapter(dataAdapter);
        // Always restarts from page 1, so a re-selected tab loses its appended pages.
        page = 1;
        getAsk(true);
        tv_ask.setTextColor(Color.parseColor("#ed544f"));
        tv_answer.setTextColor(Color.parseColor("#52545a"));
        tv_eavesdropping.setTextColor(Color.parseColor("#52545a"));
        view_ask.setVisibility(View.VISIBLE);
        view_answer.setVisibility(View.GONE);
        view_eavesdropping.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_answer)
    void selectAnswer() {
        SingleAudioPlayManager.newInstance().stopPlay();
        view_first.setVisibility(View.VISIBLE);
        selectType = 1;
        xr_list.setLoadingMoreEnabled(true);
        xr_list.setAdapter(dataAdapterAnswer);
        pageAnswer = 1;
        getAnswer(true);
        tv_ask.setTextColor(Color.parseColor("#52545a"));
        tv_answer.setTextColor(Color.parseColor("#ed544f"));
        tv_eavesdropping.setTextColor(Color.parseColor("#52545a"));
        view_ask.setVisibility(View.GONE);
        view_answer.setVisibility(View.VISIBLE);
        view_eavesdropping.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_eavesdropping)
    void selectEavesdropping() {
        SingleAudioPlayManager.newInstance().stopPlay();
        view_first.setVisibility(View.VISIBLE);
        selectType = 2;
        xr_list.setLoadingMoreEnabled(true);
        xr_list.setAdapter(myQACollectionAdapter);
        pageEavesdropping = 1;
        getEavesdropping(true);
        tv_ask.setTextColor(Color.parseColor("#52545a"));
        tv_answer.setTextColor(Color.parseColor("#52545a"));
        tv_eavesdropping.setTextColor(Color.parseColor("#ed544f"));
        view_ask.setVisibility(View.GONE);
        view_answer.setVisibility(View.GONE);
        view_eavesdropping.setVisibility(View.VISIBLE);
    }

    /**
     * 获取提问
     */
    private void getAsk(boolean isRefresh) {
        // "3" selects the ask list on the server and page as the page counter.
        requestNetQA("3", isRefresh);
    }

    /**
     * 获取回答
     */
    private void getAnswer(boolean isRefresh) {
        // "4" selects the answer list and pageAnswer as the page counter.
        requestNetQA("4", isRefresh);
    }

    /**
     * 获取偷听
     */
    private void getEavesdropping(boolean isRefresh) {
        // "7" selects the eavesdrop list and pageEavesdropping as the page counter.
        requestNetQA("7", isRefresh);
    }

    /**
     * 请求数量初始化接口
     */
    private void requestNetMyQaInit() {
        // Sends no parameters; only the badge counts are read from the reply.
        Map map = new HashMap();
        XutilsManager.getInstance(MyQAGemmologistActivity.this).PostUrl(Config.MY_QA_INIT,
                map, new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject response) {
                        try {
                            // "data" arrives as a JSON string and is parsed a second time. Any
                            // missing key throws into the catch below, leaving the badges as they
                            // were.
                            String data = response.getString("data");
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject jsonObject = new JSONObject(data);

                                String collect_num = jsonObject.getString("collect_num"); //偷听数
                                if (!TextUtils.isEmpty(collect_num) && !"0".equals(collect_num)) {
                                    message_icon_count1.setText(collect_num);
                                    message_icon_count1.setVisibility(View.VISIBLE);
                                } else {
                                    message_icon_count1.setVisibility(View.GONE);
                                }

                                String answer_num = jsonObject.getString("answer_num"); //回答数
                                if (!TextUtils.isEmpty(answer_num) && !"0".equals(answer_num)) {
                                    message_icon_count2.setText(answer_num);
                                    message_icon_count2.setVisibility(View.VISIBLE);
                                } else {
                                    message_icon_count2.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String result) {

                    }

                    @Override
                    public void responseFinished() {
                        xr_list.refreshComplete();
                        xr_list.loadMoreComplete();
                        view_first.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Only the counter that matches the type is sent as "p", so the request always reflects the
     * page isRefreshData or a tab handler just set.
     */
    private void requestNetQA(final String type, final boolean isRefresh) {
        Map map = new HashMap();
        map.put("userid", SharePreferenceUtil.getString(this, "userid"));
        map.put("type", type); //类型 3：提问 4：回答 7：偷听
        if ("3".equals(type)) { //提问
            map.put("p", "" + page);
        } else if ("4".equals(type)) { //回答
            map.put("p", "" + pageAnswer);
        } else if ("7".equals(type)) {    //偷听
            map.put("p", "" + pageEavesdropping);
        }
        XutilsManager.getInstance(MyQAGemmologistActivity.this).PostUrl(Config.MASTER_QUESTION_ANSWER,
                map, new CallBackListener<JSONObject>() {
                    @Override
                    public void responseOk(JSONObject response) {
                        try {
                            // Parsing errors from showData are caught here, so a malformed reply
                            // leaves the lists unchanged.
                            showData(response, type, isRefresh);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFail(String result) {
                        // Only load-more moved a counter forward, so only load-more is rolled
                        // back; a refresh is already at page 1.
                        if (!isRefresh) {
                            if ("3".equals(type)) {
                                page--;
                            } else if ("4".equals(type)) {
                                pageAnswer--;
                            } else if ("7".equals(type)) {
                                pageEavesdropping--;
                            }
                        }
                    }

                    @Override
                    public void responseFinished() {
                        xr_list.refreshComplete();
                        xr_list.loadMoreComplete();
                        view_first.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Reads data.list as SoundRecordingBean items, gives each an AudioModel for the player, and
     * for answers works out a countdown value. It then replaces or extends the list for the given
     * type and sets load-more from next_page. A missing "list" or "next_page" key throws
     * JSONException to the caller.
     */
    private void showData(JSONObject json, String type, boolean isRefresh) throws JSONException {
        String data = json.getString("data");
        if (!TextUtils.isEmpty(data)) {
            JSONObject jsonObject = new JSONObject(data);
            String list = jsonObject.getString("list");
            if (!TextUtils.isEmpty(list)) {
                List<SoundRecordingBean> sound_info = JSON.parseArray(list, SoundRecordingBean.class);
                for (int i = 0; i < sound_info.size(); i++) {
                    // An item without collect info cannot be shown by the list adapters, so it is
                    // left out.
                    if (sound_info.get(i).getCollect_info() == null) {
                        // i-- keeps the loop from skipping the element that shifts into slot i.
                        // For [A, B(no info), C], B is removed at i=1, i drops to 0, the loop
                        // increments it to 1, and C is checked.
                        sound_info.remove(i--);
                        continue;
                    }
                    AudioModel audioModel = new AudioModel();
                    // Each item starts unplayed at progress "0", with playState "0" set below.
                    audioModel.progress = "0";
                    if (sound_info.get(i).getAnswer() != null) {
                        audioModel.soundUrl = sound_info.get(i).getAnswer().getSound_url();  //音频地址
                        audioModel.object_id = sound_info.get(i).getAnswer().getAnswer_id();  //答案id
                        // sound_time is in seconds and duration in milliseconds, so 15 becomes
                        // "15000" while duration_format keeps "15".
                        audioModel.duration = String.valueOf(sound_info.get(i).getAnswer().getSound_time() * 1000);   //音频总时长 毫秒
                        audioModel.duration_format = sound_info.get(i).getAnswer().getSound_time() + "";
                        audioModel.listen_num = sound_info.get(i).getAnswer().getListen_num();  //播放次数
                        audioModel.play_title = sound_info.get(i).getAnswer().getPlay_title();  //播放题目
                    }
                    audioModel.playState = "0";
                    // The collect id is stored in other_id, read from collect info that the check
                    // above guarantees is present.
                    audioModel.other_id = sound_info.get(i).getCollect_info().getCollect_id();

                    sound_info.get(i).setAudioModel(audioModel);
                    if ("4".equals(type) && sound_info.get(i).getCollect_info() != null) {
                        long nowTime = System.currentTimeMillis();
                        // For answers, time_interval is set to the getResultTimer result for
                        // answer_end_time and the server's cur_time, plus the device's current
                        // time in milliseconds.
                        long resultTime = CommonUtils.getResultTimer(CommonUtils.getDate("" + sound_info.get(i).getCollect_info().getAnswer_end_time()),
                                CommonUtils.getDate("" + sound_info.get(i).getCollect_info().getCur_time()));
                        sound_info.get(i).getCollect_info().setTime_interval(resultTime + nowTime);
                    }
                }

                // A refresh replaces the tab's items and load-more appends them; the adapter is
                // notified after the change to its shared list.
                if ("3".equals(type)) {
                    if (isRefresh) {
                        dataList.clear();
                    }
                    dataList.addAll(sound_info);
                    dataAdapter.notifyDataSetChanged();
                } else if ("4".equals(type)) {
                    if (isRefresh) {
                        dataListAnswer.clear();
                    }
                    dataListAnswer.addAll(sound_info);
                    dataAdapterAnswer.notifyDataSetChanged();
                } else if ("7".equals(type)) {
                    if (isRefresh) {
                        soundRecordingBeanList.clear();
                    }
                    soundRecordingBeanList.addAll(sound_info);
                    myQACollectionAdapter.notifyDataSetChanged();
                }
                xr_list.setEmptyView(noData);
            }

            // 1 keeps load-more on; any other value turns it off until a tab switch turns it on
            // again.
            int next_page = jsonObject.getInt("next_page");
            if (next_page == 1) {
                xr_list.setLoadingMoreEnabled(true);
            } else {
                xr_list.setLoadingMoreEnabled(false);
            }
        }
    }

    @OnClick(R.id.tv_title_right)
    void onClickTitleRight() {
        // Opens the income and expense detail screen.
        QAAccountDetailActivity.startIntent(MyQAGemmologistActivity.this);
    }

    /**
     * Only requestCode 1 is handled. resultCode picks the change, and the "position" extra
     * (default -1, which is ignored) picks the item. Errors from stale positions, such as
     * IndexOutOfBounds after the list was reloaded, are swallowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {   //重新加载回答列表
            if (requestCode == 1) {
                int postion = data.getIntExtra("position", -1);
                if (postion >= 0) {
                    try {
                        // Reloads the whole answer list from page 1 rather than patching the
                        // single item.
                        pageAnswer = 1;
                        getAnswer(true);
                    } catch (Exception e) {

                    }
                }
            }
        } else if (resultCode == 3) {
            if (requestCode == 1) {
                // Copies is_open and is_free_time onto the ask item; both default to 0 if absent.
                // Code 5 does the same.
                int postion = data.getIntExtra("position", -1);
                int is_open = data.getIntExtra("is_open", 0);
                int is_free_time = data.getIntExtra("is_free_time", 0);
                if (postion >= 0) {
                    try {
                        dataList.get(postion).getCollect_info().setIs_free_time(is_free_time);
                        dataList.get(postion).getCollect_info().setAnswer_is_open(is_open);
                        dataAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }
            }
        } else if (resultCode == 4) {   //已反馈
            // Marks the ask item at that position as having feedback.
            if (requestCode == 1) {
                int postion = data.getIntExtra("position", -1);
                if (postion >= 0) {
                    try {
                        dataList.get(postion).getCollect_info().setIs_feedback(1);
                        dataAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }
            }
        } else if (resultCode == 5) {
            if (requestCode == 1) {
                int postion = data.getIntExtra("position", -1);
                int is_open = data.getIntExtra("is_open", 0);
                int is_free_time = data.getIntExtra("is_free_time", 0);
                if (postion >= 0) {
                    try {
                        dataList.get(postion).getCollect_info().setIs_free_time(is_free_time);
                        dataList.get(postion).getCollect_info().setAnswer_is_open(is_open);
                        dataAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }
            }
        } else if (resultCode == 6) {
            // Sets the answer item's collect_status to 91.
            if (requestCode == 1) {
                int postion = data.getIntExtra("position", -1);
                if (postion >= 0) {
                    try {
                        dataListAnswer.get(postion).getCollect_info().setCollect_status(91);
                        dataAdapterAnswer.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }
            }
        } else if (resultCode == 7) {
            // Sets the ask item's collect_status to 20.
            if (requestCode == 1) {
                int postion = data.getIntExtra("position", -1);
                if (postion >= 0) {
                    try {
                        dataList.get(postion).getCollect_info().setCollect_status(20);
                        dataAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }
            }
        } else if (resultCode == 8) {   //条目从回答列表移除
            if (requestCode == 1) {
                int postion = data.getIntExtra("position", -1);
                if (postion >= 0) {
                    try {
                        // Removal by index shifts later items down, so positions held elsewhere go
                        // stale after this.
                        dataListAnswer.remove(postion);
                        dataAdapterAnswer.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }
            }
        } else if (resultCode == 9) {   //条目从提问列表移除
            if (requestCode == 1) {
                int postion = data.getIntExtra("position", -1);
                if (postion >= 0) {
                    try {
                        dataList.remove(postion);
                        dataAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering here pairs with the register call in findView_AddListener.
        EventBus.getDefault().unregister(this);
        if (dataAdapterAnswer != null) {
            // Cancels the timers held by the answer adapter; the null check covers a destroy
            // before prepareData ran.
            dataAdapterAnswer.cancelAllTimers();
        }
    }

    @Subscribe
    public void onEventMainThread(Msg msg) {
        // Reloads the ask list from page 1 when the message text matches and the position parses
        // to a non-negative number.
        if (msg.getMsg().equals("已选最佳回答") && (Integer.parseInt(msg.getPos()) >= 0)) {
            try {
                page = 1;
                getAsk(true);
            } catch (Exception e) {

            }
        }
    }
}
