/*
 * Shows the user's account transaction history as a paged list with pull-to-refresh. onCreate
 * binds the views, sets up the list and its adapter, then loads the first page. Pull-to-refresh
 * and load-more change the shared page counter and call getDate again. getDate requests
 * Config.account_detail for that page and adds the parsed Account entries to the accounts list
 * behind the adapter: page 1 replaces the list and later pages append to it. Each row's label and
 * icon come from order_type, which convert maps to a label and setStatus maps to an icon.
 */
package com.torletix.sldc.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torletix.sldc.R;
import com.torletix.sldc.RootBaseActivity;
import com.torletix.sldc.common.adapter.CommonAdapter;
import com.torletix.sldc.common.bean.ViewHolder;
import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.order.bean.Account;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountListActivity extends RootBaseActivity {
    /**
     * Backing list shared with the adapter. getDate changes it in place, so the adapter must be
     * notified after each change.
     */
    private List<Account> accounts;
    /**
     * Starts at 1, so the first request from onCreate sends p=1. A refresh resets it to 1.
     */
    private int page = 1;
    @BindView(R.id.iv_title_return)
    ImageView ivOrderBack;
    @BindView(R.id.tv_title_theme)
    TextView tvTitleContent;
    @BindView(R.id.account_xrecylerview)
    XRefreshView accountXrecylerview;
    private CommonAdapter accoutAdpter;
    /**
     * Needs an Activity context, since starting an activity from any other context without
     * FLAG_ACTIVITY_NEW_TASK fails.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, AccountListActivity.class);
        context.startActivity(intent);
    }
    /**
     * NEW_TASK makes this usable from a non-activity context. CLEAR_TOP finishes any activities
     * above an existing instance in that task and brings that instance forward.
     */
    public static void startIIntent(Context context) {
        Intent intent = new Intent(context, AccountListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_);
        ButterKnife.bind(this);

        // initView must run before getDate, because getDate's callback writes to accounts and to
        // the adapter that initView creates.
        initView();
        getDate();
    }

    private void initView() {
        accounts=new ArrayList<>();
        tvTitleContent.setText("账户明细");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        accountXrecylerview.setLayoutManager(linearLayoutManager);
        accountXrecylerview.setRefreshProgressStyle(22);
        accountXrecylerview.setLoadingMoreProgressStyle(0);
        accountXrecylerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        accountXrecylerview.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over; the page 1 response clears accounts before adding.
                page=1;
                getDate();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request. It is rolled back when the response carries no
                // data or the request fails.
                page++;
                getDate();
            }
        });
        accoutAdpter = new CommonAdapter<Account>(this, R.layout.account_item, accounts) {
            @Override
            public void convert(ViewHolder holder, Account account, int position) {
                // Hidden first on every bind because rows are recycled. Only type "2" rows, and
                // type "17" rows that carry a state label, show it again.
                holder.setVisible(R.id.tv_accout_txstatus,false);
                // Listed codes map to fixed labels. "3" and any unlisted code, such as "11", use
                // the server-supplied order_type_cn, which setStatus then matches, including its
                // 保证金 substring check.
                String order_type = account.getOrder_type();
                if(order_type.equals("1")){
                    setStatus(holder,"收入");
                }else if(order_type.equals("2")){
                    setStatus(holder,"提现");
                    holder.setVisible(R.id.tv_accout_txstatus,true);
                    // Order states 20, 21 and 22 each put their own bracketed suffix after the
                    // label.
                    if (account.getOrder_state().equals("20")){
                        holder.setText(R.id.tv_accout_txstatus,"(申请中)");
                    }
                    else if (account.getOrder_state().equals("21")){
                        holder.setText(R.id.tv_accout_txstatus,"(已成功)");
                    }

                    else if (account.getOrder_state().equals("22")){
                        holder.setText(R.id.tv_accout_txstatus,"(失败)");
                    }
                }else if(order_type.equals("3") ){
                    setStatus(holder,account.getOrder_type_cn());
                }else if(order_type.equals("4")){
                    setStatus(holder,"付款");
                }else if(order_type.equals("5")){
                    setStatus(holder,"充值");
                }else if(order_type.equals("6")){
                    setStatus(holder,"提问消费");
                }else if(order_type.equals("7")){
                    setStatus(holder,"回答收益");
                }else if(order_type.equals("8")){
                    setStatus(holder,"问答偷听消费");
                } else if(order_type.equals("9")){
                    setStatus(holder,"问答偷听分成收益");
                }
                else if(order_type.equals("10")){
                    setStatus(holder,"提问退款");
                }
                else if(order_type.equals("13")){
                    setStatus(holder,"订单-退款");
                }
                else if(order_type.equals("14")){
                    setStatus(holder,"会员充值");
                }
                else if(order_type.equals("15")){
                    setStatus(holder,"会员续费");
                }
                else if(order_type.equals("16")){
                    setStatus(holder,"会员升级");
                }else if(order_type.equals("17")){
                    setStatus(holder,"分享拍品佣金");
                    // The suffix appears only when the server sends a non-empty order_state_cn,
                    // wrapped in parentheses.
                    if (!TextUtils.isEmpty( account.getOrder_state_cn())){
                        holder.setVisible(R.id.tv_accout_txstatus,true);
                        holder.setText(R.id.tv_accout_txstatus,"("+account.getOrder_state_cn()+")");
                    }
                }else if(order_type.equals("18")){
                    setStatus(holder,"购买课程消费");
                }else if(order_type.equals("19")){
                    setStatus(holder,"报名活动消费");
                }else if(order_type.equals("20")){
                    setStatus(holder,"课程拼团消费");
                }else if(order_type.equals("21")){
                    setStatus(holder,"课程拼团退款");
                }else {
                    setStatus(holder,account.getOrder_type_cn());
                }
                holder.setText(R.id.tv_accout_timer, CommonUtils.getDate4(account.getCreate_time()));
                // The amount is shown as received, with 元 appended; no formatting or rounding is
                // done here.
                holder.setText(R.id.tv_accout_money, account.getOrder_amount()+"元");
            }
        };
        accountXrecylerview.setAdapter(accoutAdpter);
    }

    /**
     * Picks the row icon from the label text, then shows the label. Matching is by exact text
     * except for labels containing 保证金. Any unmatched label, such as a new order_type_cn, gets
     * mingxi_icon_chongzhi.
     */
    private void setStatus(ViewHolder holder, String s) {
        if(s.equals("收入")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.mingxi_icon_shouru);
        }else if(s.equals("提现")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.mingxi_icon_tixian);
        }else if(s.equals("付款")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.mingxi_icon_fukuan);
        }else if(s.equals("充值")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.mingxi_icon_chongzhi);
        }else   if(s.contains("保证金")){
            if(s.equals("保证金-扣除")){
                holder.setImageResource(R.id.iv_accout_status,R.drawable.mingxi_icon_kouchu);
            }else if(s.equals("保证金-解冻")){
                holder.setImageResource(R.id.iv_accout_status,R.drawable.mingxi_icon_jiedong);
            }else if(s.equals("保证金-退回")){
                holder.setImageResource(R.id.iv_accout_status,R.drawable.mingxi_icon_tuihui);
            }
            else{
                holder.setImageResource(R.id.iv_accout_status,R.drawable.mingxi_icon_jiaona);
            }
        }else if(s.equals("提问消费")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.cost3);
        }else if(s.equals("回答收益")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.cost2);
        }else if(s.equals("问答偷听消费")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.cost_video);
        }else if(s.equals("问答偷听分成收益")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.cost);
        }else if(s.equals("提问退款")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.tuikuan);
        }else if(s.equals("订单-退款")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.mingxi_icon_tuihui);
        }else if(s.equals("会员充值")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.mingxi_icon_chongzhi);
        }else if(s.equals("会员续费")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.mingxi_icon_chongzhi);
        }else if(s.equals("会员升级")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.mingxi_icon_chongzhi);
        }else if(s.equals("分享拍品佣金")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.cost2);
        }else if(s.equals("购买课程消费")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.mingxi_icon_fukuan);
        }else if(s.equals("报名活动消费")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.mingxi_icon_fukuan);
        }else if(s.equals("课程拼团消费")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.mingxi_icon_fukuan);
        }else if(s.equals("课程拼团退款")){
            holder.setImageResource(R.id.iv_accout_status,R.drawable.tuikuan);
        }
        else{
            holder.setImageResource(R.id.iv_accout_status,R.drawable.mingxi_icon_chongzhi);
        }
        holder.setText(R.id.tv_accout_status,s);
    }

    @OnClick({ R.id.iv_title_return})
    void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_return:
                finish();
                break;
        }
    }
    /**
     * Requests one page using the current value of page, so callers set page before calling. The
     * one-element array lets the anonymous callback record whether responseOk ran, which
     * responseFinished then reads.
     */
    private void getDate() {
        Map<String,String>map=new HashMap<>();
        map.put("p",""+page);
        final boolean[] answered = {false};
        XutilsManager.getInstance(AccountListActivity.this).GetUrl(Config.account_detail, map, new CallBackListener<JSONObject>() {
            @Override
            public void responseOk(JSONObject jsonObject) {
                answered[0] = true;
                try {
                    // Clearing happens inside the response, so the old rows stay on screen until
                    // the page 1 data arrives.
                    if (page==1&&accounts!=null){
                        accounts.clear();
                    }
                    // getString throws JSONException when data is absent; the catch swallows it
                    // and leaves the list unchanged. An empty data string counts as the end of the
                    // list and rolls page back: if page 3 returns nothing, page drops to 2 and the
                    // next load-more asks for 3 again.
                    if(!jsonObject.getString("data").equals("")&&jsonObject.getString("data")!=null&&jsonObject.getString("data")!="") {
                        JSONArray jsonArray=jsonObject.getJSONArray("data");
                        if (jsonArray!=null&&!jsonArray.equals("")) {
                            Gson gson =new Gson();
                            // Gson maps each array element onto Account by field name. An empty
                            // array adds nothing, but the adapter is still notified.
                            List<Account> mdate=gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<Account>>(){}.getType());
                            if(mdate.size()>0) {
                               accounts.addAll(mdate);
                            }
                        }
                        accoutAdpter.notifyDataSetChanged();
                    }else {
                        page --;
                    }
                    // Both spinners are stopped because the same handler serves refresh and
                    // load-more.
                    accountXrecylerview.refreshComplete();
                    accountXrecylerview.loadMoreComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void responseFinished() {
                // Stops both spinners here as well, which covers requests that never reach the end
                // of responseOk.
                accountXrecylerview.refreshComplete();
                accountXrecylerview.loadMoreComplete();
                // GetUrl reports a network failure only here, not through responseFail.
                if (!answered[0] && page > 1) {
                    page--;
                }
            }
            @Override
            public void responseFail(String msg) {
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
