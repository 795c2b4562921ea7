/*
 * Shows a paged list of people in an XRefreshView, fetched through QAPeopleListModel with a type
 * string taken from the fragment arguments. onCreateView resets the page to 1, binds the views,
 * registers with EventBus and calls init, which configures the list and requests the first page.
 * Load-more increments the page and requests again. On success, page 1 builds a fresh adapter over
 * the model's ITEMS while later pages only notify it; on failure the page counter steps back. The
 * listener handed to the adapter opens QaMainPageActivity for an item's master id.
 */
package com.torletix.sldc.qa.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.torletix.sldc.my.bean.AppraiserBean;
import com.torletix.sldc.my.myearnestmoney.SuccessCallBack;
import com.torletix.sldc.qa.activity.QaMainPageActivity;
import com.torletix.sldc.qa.adapter.QAPeopleListAdapter;
import com.torletix.sldc.qa.model.QAPeopleListModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A fragment representing a list of Items.
 */
public class QAPeopleListFragment extends Fragment {

    /**
     * Argument key. Despite its name, the stored value is a string passed to the model as the
     * request type and to the adapter.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private String mColumnCount = "";
    /**
     * 1-based page for the next request; onFail rolls it back after a failed load-more.
     */
    private int page = 1;
    /**
     * Passed to each new adapter. It is created in init when absent and dropped in onDetach.
     */
    private OnListFragmentInteractionListener mListener;

    Unbinder unbinder;
    @BindView(R.id.list)
    XRefreshView list;
    private QAPeopleListAdapter adapter;
    QAPeopleListModel qaPeopleListModel;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public QAPeopleListFragment() {
    }

    /**
     * Stores the string under ARG_COLUMN_COUNT for onCreate to read back.
     */
    @SuppressWarnings("unused")
    public static QAPeopleListFragment newInstance(String columnCount) {
        QAPeopleListFragment fragment = new QAPeopleListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getString(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list,
                container, false);
        // A recreated view starts again from the first page.
        page = 1;
        unbinder = ButterKnife.bind(this, view);
        // Registered once per view and unregistered in onDestroyView. EventBus throws on a second
        // register without an unregister in between, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        init(view);
        return view;
    }

    private void init(View view) {
        Context context = view.getContext();
        qaPeopleListModel = new QAPeopleListModel(context);
        if (list instanceof XRefreshView) {
            list.setLayoutManager(new LinearLayoutManager(context));
            // progress indicator style id
            list.setRefreshProgressStyle(22);
            list.setLoadingMoreProgressStyle(22);
            list.setArrowImageView(R.mipmap.iconfont_downgrey);
            //设置是否可以加载更多
            list.setLoadingMoreEnabled(true);
            //设置是否可以下拉刷新
            list.setPullRefreshEnabled(false);
            // onRefresh restarts from page 1. onLoadMore advances the page before requesting, so
            // its request asks for the next page.
            list.setLoadingListener(new XRefreshView.LoadingListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    requestData();
                }

                @Override
                public void onLoadMore() {
                    page++;
                    requestData();
                }
            });
            // Only created when none exists, so an existing listener is kept. After onDetach
            // clears it, the next init builds a new one.
            if (mListener == null) {
                mListener = new OnListFragmentInteractionListener() {
                    @Override
                    public void onListFragmentInteraction(AppraiserBean appraiserBean) {
                        QaMainPageActivity.startIntent(context, appraiserBean.getMaster_id());
                    }
                };
            }
            // Initial load, for page 1.
            requestData();
        }

    }

    private void requestData() {
        requestListDateCourse(mColumnCount);
    }


    /**
     * 获取列表数据
     */
    private void requestListDateCourse(final String type) {
        // Requests made before init has created the model are ignored.
        if (qaPeopleListModel == null) {
            return;
        }
        qaPeopleListModel.getListQAPeople(list, page, type, new SuccessCallBack() {
            @Override
            public void onSuccess() {
                // unbind in onDestroyView nulls list, so a response that arrives after the view is
                // gone does nothing.
                if (list == null) {
                    return;
                }
                // Later pages reuse the existing adapter, which was built over the model's ITEMS
                // list; page 1 replaces it with a new adapter.
                if (page > 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new QAPeopleListAdapter(qaPeopleListModel.ITEMS, mListener, mColumnCount);
                    list.setAdapter(adapter);
                }
                // Both indicators are stopped because this callback does not know whether a
                // refresh or a load-more started the request.
                list.refreshComplete();
                list.loadMoreComplete();
            }

            @Override
            public void onFail(String message) {
                // Undoes the increment from onLoadMore so the next load-more retries the same
                // page: from page 2, load-more asks for 3, a failure returns page to 2, and the
                // next attempt asks for 3 again. It runs before the null check so the counter
                // stays consistent even without a view.
                if (page > 1) {
                    page--;
                }
                if (list == null) {
                    return;
                }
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
        // The default listener captures the view's context. Clearing it here lets init build a
        // fresh one for the next view.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Msg msg) {

    }

    /**
     * Receives the AppraiserBean of a list item; the default listener built in init opens that
     * person's main page.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(AppraiserBean item);
    }
}
