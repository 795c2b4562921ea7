/*
 * Lists the user's shared-goods income records in a paged, refreshable list, showing pending or
 * credited ones as chosen by the "type" extra. onCreate builds an adapter over the list field and
 * requests page 1 through the inner Model. It also hands setLoadOrRefresh a callback that reloads
 * using the inherited page counter. Model.getData posts the page and type. On success it either
 * replaces the shared list (page 1) or extends it, then redraws. Each row opens
 * MySharedGoodsDetailActivity with its income_id.
 */
package com.torletix.sldc.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletix.sldc.BaseListActivity;
import com.torletix.sldc.R;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.my.bean.ShareGoodsBean;
import com.torletix.sldc.my.myearnestmoney.BaseModel;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.JsonUtils;
import com.torletix.sldc.utils.XUtil;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySharedGoodsListActivity extends BaseListActivity {

    /**
     * Shared by the adapter and Model. The adapter reads this same instance, so Model changes it
     * in place and never reassigns it.
     */
    private List<ShareGoodsBean>list;
    private CommonAdapter<ShareGoodsBean> SharedGoodsAdapter;
    @BindView(R.id.share_goods_null_rel)
    RelativeLayout shareGoodsNull;

    int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_shared_goods_list_activity);
        ButterKnife.bind(this);

        // Defaults to 0 when the extra is absent. The value goes to the server unchanged as
        // order_state, while the title only tells 0 apart from any other value.
        type = getIntent().getIntExtra("type",0);
        if(type == 0 ){
            setTitle("待入账收益");
        }else {
            setTitle("已入账收益");
        }
        list = new ArrayList<>();
        Model model = new Model();
        model.getData(1,type);
        SharedGoodsAdapter = new CommonAdapter<ShareGoodsBean>(this, R.layout.shared_googs_item, list) {
            @Override
            public void convert(ViewHolder holder, ShareGoodsBean shareGoods, int position) {
                    holder.setText(R.id.goods_name_tv , shareGoods.lot_name);
                    holder.setText(R.id.user_name_tv , "买家：" + shareGoods.buyer_nickname);
                    holder.setText(R.id.goods_price_tv , shareGoods.order_amount + "元");
                // Uses the same order_state codes as the detail screen. A row whose code matches
                // none, or "5" with an after_type other than "1" or "2", keeps whatever status
                // text the holder already has.
                if(shareGoods.order_state.equals("0") ){
                    holder.setText(R.id.status_tv,"待入账");
                }else if(shareGoods.order_state.equals("5")){
                    if(shareGoods.after_type.equals("1")){
                        holder.setText(R.id.status_tv,"买家已退货");
                    }else if(shareGoods.after_type.equals("2")){
                        holder.setText(R.id.status_tv,"买家已退款");
                    }
                }else if(shareGoods.order_state.equals("10")){
                    holder.setText(R.id.status_tv,"收益入账");
                }
                holder.setOnClickListener(R.id.parent, v -> {
                    Intent intent = new Intent(MySharedGoodsListActivity.this, MySharedGoodsDetailActivity.class);
                    intent.putExtra("id",shareGoods.income_id );
                    startActivity(intent);
                });

            }
        };
        initRecyclerView(SharedGoodsAdapter,true,true);
        setLoadOrRefresh(() -> {
            model.getData(page, type);
        });


    }

    class Model extends BaseModel {

        private List<ShareGoodsBean> innerList;

        public void getData(int pageNum,int order_state) {

            Map<String, Object> params = new HashMap<>();
            // The page sent is the inherited page field, not pageNum; pageNum only decides below
            // whether the list is cleared.
            params.put("p", page);
            params.put("order_state", order_state);
            XUtil.Post(Config.SHARE_GOODS_LIST, params, new Callback.ProgressCallback<String>() {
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

                    parseData(result);
                    if (isSuccess()) {
                        // Clearing only for page 1 makes a refresh replace the rows while later
                        // pages append. With 10 rows shown, a page-2 reply of 10 gives 20, while a
                        // page-1 reply of 10 gives 10.
                        if (pageNum == 1) {
                            list.clear();
                        }
                        innerList = JsonUtils.parseList(Model.this.result.list, ShareGoodsBean.class);

                        list.addAll(innerList);
                        // The empty view follows the total count, so an empty later page never
                        // shows it once earlier rows exist.
                        if(list.size() == 0 ){
                            shareGoodsNull.setVisibility(View.VISIBLE);
                        }else {
                            shareGoodsNull.setVisibility(View.GONE);
                        }
                        SharedGoodsAdapter.notifyDataSetChanged();
                    }else{
                        // A reply that is not a success steps page back by one, as onError does,
                        // and leaves the rows untouched.
                        page--;
                    }
                    // Both indicators are ended after every reply, because this one handler serves
                    // both refresh and load-more.
                    commonRecyclerView.loadMoreComplete();
                    commonRecyclerView.refreshComplete();

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    page--;
                    commonRecyclerView.loadMoreComplete();
                    commonRecyclerView.refreshComplete();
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
}
