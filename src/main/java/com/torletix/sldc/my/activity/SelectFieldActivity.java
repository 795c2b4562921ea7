/*
 * Lets the user pick one or more specialty categories and returns them to the caller.
 * `prepareData` fetches the category tree from `Config.MASTER_CATE_LIST` and parses it with Gson
 * into `ShouyeForumCateBean` groups. Children whose cid was passed in through the intent are
 * marked selected up front. The adapter reports the current selection through `onclickTag`, which
 * replaces `mSelectList`. Confirming sends the selected names and ids back as result code 2.
 */
package com.torletix.sldc.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.SldcBaseActivity;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.home.bean.ShouyeForumCateBean;
import com.torletix.sldc.my.adapter.SelectFieldAdapter;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择擅长领域
 */
public class SelectFieldActivity extends SldcBaseActivity {

    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.rv_cate_list)
    RecyclerView rv_cate_list;
    /**
     * Category groups shown by the adapter, each with its child items under `get_data()`.
     */
    private List<ShouyeForumCateBean> cateBeens = new ArrayList<>();
    private SelectFieldAdapter selectFieldAdapter;
    /**
     * The current selection; the adapter's callback replaces this reference with the adapter's own
     * list.
     */
    private List<ShouyeForumCateBean.DataBean> mSelectList = new ArrayList<>();
    /**
     * Ids of the categories selected before opening; null or empty means nothing is preselected.
     */
    private ArrayList<String> cidList;

    /**
     * Uses request code 1; the caller should expect result code 2 with "cnameList" and "cidList"
     * extras.
     */
    public static void startIntent(Activity context,ArrayList<String> list) {
        Intent intent = new Intent(context, SelectFieldActivity.class);
        intent.putExtra("cidList",list);
        context.startActivityForResult(intent,1);
    }
    private void getIntentContent() {
        if (getIntent() != null) {
            cidList = getIntent().getStringArrayListExtra("cidList");
        }
    }

    @Override
    protected void loadViewLayout() {
        //填充布局文件
        setContentView(R.layout.activity_select_field);
    }

    /**
     * With nothing selected, a toast is shown and the screen stays open. Otherwise two parallel
     * lists are built in selection order, e.g. selections A (cid "3") and B (cid "7") give
     * cnameList [A, B] and cidList ["3", "7"].
     */
    @OnClick(R.id.tv_title_right)
    void onClickTitleRight() {
        if (mSelectList != null && mSelectList.size() == 0) {
            CommonUtils.showToast(SelectFieldActivity.this, "至少选择一项哦");
        } else {
            Intent intent = new Intent();
            ArrayList<String> mList = new ArrayList<>();
            // This local list shadows the field, so the ids passed in are left unchanged.
            ArrayList<String> cidList = new ArrayList<>();
            for (ShouyeForumCateBean.DataBean dataBean : mSelectList) {
                mList.add(dataBean.getCname());
                cidList.add(dataBean.getCid());
            }
            intent.putStringArrayListExtra("cnameList", mList);
            intent.putStringArrayListExtra("cidList", cidList);
            setResult(2, intent);

            finish();
        }
    }

    @Override
    protected void findView_AddListener() {
        ButterKnife.bind(this);

        setTitle("选择擅长领域");
        tv_title_right.setText("确定");

        getIntentContent();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_cate_list.setLayoutManager(linearLayoutManager);
        // Starts with empty lists; the adapter is rebuilt once the categories arrive.
        selectFieldAdapter = new SelectFieldAdapter(cateBeens, this,mSelectList);
        rv_cate_list.setAdapter(selectFieldAdapter);

        selectFieldAdapter.setOnBtnClickListener(new SelectFieldAdapter.OnBtnClickListener() {
            @Override
            public void onclickTag(List<ShouyeForumCateBean.DataBean> dataBeanList) {
                // Keeps the activity pointing at the adapter's current selection list.
                mSelectList = dataBeanList;
            }
        });

    }

    @Override
    protected void prepareData() {
        // The category request is made after the views are bound, so the list and adapter fields
        // already exist.
        requestNetCateList();
    }

    private void requestNetCateList(){
        Map<String, String> PostParams = new HashMap<>();
        PostParams.put("type", "1");
        XutilsManager.getInstance(this).PostUrl(Config.MASTER_CATE_LIST, PostParams, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                try {
                    // `getJSONArray` throws if "data" is missing or is not an array, and the catch
                    // below then leaves the list as it was.
                    JSONArray data = jsonObject.getJSONArray("data");
                    if (data != null && !data.equals("")) {
                        List<ShouyeForumCateBean> listBean = new Gson().fromJson(data.toString(), new TypeToken<ArrayList<ShouyeForumCateBean>>() {
                        }.getType());

                        // An empty response leaves the current categories in place instead of
                        // clearing them.
                        if (listBean.size() >= 1) {
                            if (cateBeens.size() > 0) {
                                cateBeens.clear();
                            }

                            // Each child whose cid appears in `cidList` is flagged with
                            // `setIsSelect(1)` and added to `mSelectList`, so it shows as selected
                            // and counts toward the confirm check without any tap.
                            if (cidList!=null&&cidList.size()>0){//编辑状态
                                for (ShouyeForumCateBean bean:listBean) {
                                    if (bean.get_data()!=null&&bean.get_data().size()>0){
                                        for (ShouyeForumCateBean.DataBean dataBean:bean.get_data()){
                                            if (cidList.contains(dataBean.getCid())){
                                                dataBean.setIsSelect(1);
                                                mSelectList.add(dataBean);
                                            }
                                        }
                                    }

                                }
                            }

                            cateBeens.addAll(listBean);
                            // A new adapter is built so it receives the preselected `mSelectList`.
                            // Its listener has to be registered again because the earlier
                            // adapter's listener does not carry over.
                            selectFieldAdapter = new SelectFieldAdapter(cateBeens, SelectFieldActivity.this,mSelectList);
                            rv_cate_list.setAdapter(selectFieldAdapter);

                            selectFieldAdapter.setOnBtnClickListener(new SelectFieldAdapter.OnBtnClickListener() {
                                @Override
                                public void onclickTag(List<ShouyeForumCateBean.DataBean> dataBeanList) {
                                    mSelectList = dataBeanList;
                                }
                            });
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the list stays empty and confirming is refused by the
            // empty-selection check.
            @Override
            public void responseFail(String error) {

            }

            @Override
            public void responseFinished() {

            }
        });
    }
}
