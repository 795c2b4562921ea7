/*
 * Shows one page of the after-sales center as a pull-to-refresh list, in one of two modes chosen
 * by the argument given to newInstance: 0 lists orders that may apply for after-sales, any other
 * value lists after-sales records. init builds a SaleAfterModel, hands its ITEMS list to
 * QuestServiceAdapter, installs a default listener that turns row and button taps into screen
 * launches, chat sessions or dialogs, then loads the first page. requestData sends each load to
 * the matching model call, and the shared page counter moves with refresh, load-more and failures.
 * Cancelling an application posts an EventBus message that this fragment, registered between
 * onCreateView and onDestroyView, answers by reloading from page 1.
 */
package com.torletix.sldc.my.afterservice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.common.utils.Msg;
import com.torletix.sldc.my.activity.CustomerServiceDetailActivity;
import com.torletix.sldc.my.afterservice.dummy.SaleAfterModel;
import com.torletix.sldc.my.afterservice.dummy.SaleAfterModel.DummyItem;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.my.session.SessionHelper;
import com.torletix.sldc.order.activity.LoadingWebActivity;
import com.torletix.sldc.order.activity.PersonOrderDetailActivity;
import com.torletix.sldc.order.afterpayment.PublishAfterPaymentActivity;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.DialogButtonInterface;
import com.torletix.sldc.utils.SharePreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A fragment representing a list of Items.
 */
public class QuestServiceFragment extends Fragment {

    /**
     * Bundle key for the mode value; newInstance writes it and onCreate reads it back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 0;
    private  OnListFragmentInteractionListener mListener;
    SaleAfterModel saleAfterModel;

    @BindView(R.id.list)
    XRefreshView list;
    Unbinder unbinder;
    /**
     * Page number of the next request; refresh resets it to 1, load-more raises it, and a failed
     * load lowers it again.
     */
    private int page=1;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public QuestServiceFragment() {
    }

    public static QuestServiceFragment newInstance(int columnCount) {
        QuestServiceFragment fragment = new QuestServiceFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Keeps the default 0 when no arguments exist, which selects the apply-list mode.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list_quest_service , container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must be paired with the unregister in onDestroyView; registering again on a recreated
        // view without that unregister would make EventBus reject the duplicate subscriber.
        EventBus.getDefault().register(this);

        init(view);
        return view;
    }
    private QuestServiceAdapter adapter;
    private void init(View view) {
        Context context = view.getContext();
        saleAfterModel=new SaleAfterModel(context);
        // instanceof is false for null, so the setup below runs only when the binding found the
        // list view.
        if (list instanceof XRefreshView) {
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setRefreshProgressStyle(22);
            list.setLoadingMoreProgressStyle(0);
            list.setArrowImageView(R.mipmap.iconfont_downgrey);
            list.setLoadingMoreEnabled(true);

            list.setLoadingListener(new XRefreshView.LoadingListener() {

                @Override
                public void onRefresh() {
                    // A refresh always reloads from the first page.
                    page=1;
                    requestData();
                }

                @Override
                public void onLoadMore() {
                    // The counter is raised before the request, so a failed request has to lower
                    // it again.
                    page++;
                    requestData();
                }
            });
            // Builds the default listener only when none is set; onDetach clears it, so a
            // recreated view gets a fresh one.
            if(mListener==null){
                mListener=new OnListFragmentInteractionListener(){
                    @Override
                    public void onListFragmentInteraction(DummyItem item) {
                        // Row taps open the order detail in mode 0 and the after-sales detail in
                        // the other mode.
                        if(mColumnCount==0){
                            PersonOrderDetailActivity.startIntent(getActivity(),item.getOrder_id());
                       }else {
                            CustomerServiceDetailActivity.startIntent(getActivity(),item.getAfter_sale_id());
                        }
                    }

                    @Override
                    public void onbtn(DummyItem item, int f) {

                        // The code f comes from the adapter: 0 is chat, 2 is the agreement page,
                        // anything else is the mode-dependent main button.
                        if(f==0){
                            //跳转聊天界面
                            if(!TextUtils.isEmpty(SharePreferenceUtil.getString(getActivity(),"service_accid"))){
                                SessionHelper.startP2PSession(getActivity(),SharePreferenceUtil.getString(getActivity(),"service_accid"));
                            }
                        }else if(f==2){
                            LoadingWebActivity.startLodingIntent(getActivity(), Config.AFTER_SALE_SERVICE_AGREEMENT,"售后服务协议");
                        }else {
                            // In mode 0 a dialog offers either continuing the application or
                            // contacting customer service; in the other mode it asks to confirm
                            // cancelling.
                            if(mColumnCount==0){
                                //申请售后
                                CommonUtils.showAfterDialog(context, "", "很高兴为您服务，有什么问题需要帮助？您可以选择联系客服或继续申请售后。", "继续申请", "联系客服", new DialogButtonInterface() {
                                    @Override
                                    public void onPosBtn() {
                                        PublishAfterPaymentActivity.start(getActivity(),item.getOrder_id());
                                    }
                                    @Override
                                    public void onNavBtn() {
                                        if(!TextUtils.isEmpty(SharePreferenceUtil.getString(getActivity(),"service_accid"))){
                                            SessionHelper.startP2PSession(getActivity(),SharePreferenceUtil.getString(getActivity(),"service_accid"));
                                        }
                                    }
                                });

                            }else {
                                CommonUtils.showAfterDialog(context, "", "确定要取消申请", "确定", "取消", new DialogButtonInterface() {
                                    @Override
                                    public void onPosBtn() {
                                        // Cancels the application identified by the item's
                                        // after-sale id; on success the list is refreshed through
                                        // the EventBus message, not directly.
                                        saleAfterModel.getCancelApplyAfter(new SuccessCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                // The text posted here must equal the one compared
                                                // in onEventMainThread, or the reload after
                                                // cancelling never runs.
                                                EventBus.getDefault().post(new Msg("售后已完成"));
                                            }

                                            @Override
                                            public void onFail(String msg) {

                                            }
                                        },item.getAfter_sale_id());
                                    }
                                    @Override
                                    public void onNavBtn() {

                                    }
                                });

                            }
                        }

                    }
                };
            }
            // The adapter is given the model's ITEMS list, so what the model puts into that list
            // is what the rows show after notifyDataSetChanged.
            adapter = new QuestServiceAdapter(saleAfterModel.ITEMS, mListener,mColumnCount);
            list.setAdapter(adapter);
            requestData();
        }
    }
    private  void requestData(){
        // The mode decides the endpoint: 0 loads the apply list, any other value loads the record
        // list.
        if(mColumnCount==0){
            requestListDateSale();
        }else {
            requestListDateAfter();
        }
    }

    private void requestListDateSale() {
        if(saleAfterModel==null){
            return;
        }
        saleAfterModel.getListSaleAfter(list, page, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // The check guards against the reply arriving after the view was unbound and list
                // set to null.
                if (list == null) {
                    return;
                }
                adapter.notifyDataSetChanged();
                list.refreshComplete();
                list.loadMoreComplete();
            }

            @Override
            public void onFail(String msg) {
                // Undoes the increment from onLoadMore; for example a failed request for page 3
                // sets page back to 2, so the next load-more asks for page 3 again, while page 1
                // is never lowered below 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }
    private void requestListDateAfter() {
        if(saleAfterModel==null){
            return;
        }
        saleAfterModel.getListAfter(list, page, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                if (list == null) {
                    return;
                }
                adapter.notifyDataSetChanged();
                list.refreshComplete();
                list.loadMoreComplete();
            }

            @Override
            public void onFail(String msg) {
                if (page > 1) {
                    page--;
                }
                if (list == null) {
                    return;
                }
                // Stops the refresh and load-more indicators after a failure as well as after
                // success.
                list.refreshComplete();
                list.loadMoreComplete();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener; init builds a new default one the next time the view is created.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Matches the register in onCreateView, so no events reach this fragment while it has no
        // view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Callbacks for item clicks and item button clicks in the list.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyItem item);
        void onbtn(DummyItem item,int f);
    }
    @Subscribe
    public void onEventMainThread(Msg msg) {
        // Only the cancel-success message triggers a reload, which starts again from page 1.
        if (msg.getMsg().equals("售后已完成")) {
            page=1;
            requestData();
        }


    }
}
