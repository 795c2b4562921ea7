/*
 * Shows a paged forum feed under a banner header, using pull-to-refresh and load-more from
 * XRefreshView. A page counter is shared between the loading listener and the request callback.
 * Page 1 replaces the list, while later pages append, and a failed load rolls the counter back. A
 * publish button is visible only while the list is idle. The fragment subscribes to EventBus for
 * as long as its view exists, so like-state changes reach the adapter.
 */
package com.torletix.sldc.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torletix.sldc.R;
import com.torletix.sldc.common.refreshride.XRefreshView;
import com.torletix.sldc.fabu.activity.SelectPhotoActivity;
import com.torletix.sldc.home.bean.ShouyeForumBean;
import com.torletix.sldc.home.event.RefreshPariseEvent;
import com.torletix.sldc.message.RequestCallBack;
import com.torletix.sldc.store.StoreModel;
import com.torletix.sldc.store.adapter.CircleAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CircleFragment extends Fragment {
    private CircleAdapter adapter;
    @BindView(R.id.publish)
    ImageView publish;
    @BindView(R.id.recycler_view)
    XRefreshView recyclerView;
    Unbinder unbinder;
    private StoreModel model;
    /**
     * The adapter receives this same list instance, so the list is changed in place and then
     * notifyDataSetChanged is called.
     */
    private List<ShouyeForumBean> beans = new ArrayList<>();
    /**
     * Starts at 1. Refresh resets it to 1, load-more increments it and a failed load decrements
     * it.
     */
    private int page = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.circle_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration is paired with the unregister call in onDestroyView, so it runs once per
        // created view.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }
    private void initView() {
        model=new StoreModel(getContext());
        adapter = new CircleAdapter(getContext(), beans);
        // Inflated without a parent and added as the list's header, so the banner scrolls with the
        // feed.
        View headerView = View.inflate(getContext(), R.layout.banner_head, null);
        Banner banner = (Banner) headerView.findViewById(R.id.banner);
        RelativeLayout bannerRel = (RelativeLayout) headerView.findViewById(R.id.banner_rel);
        recyclerView.addHeaderView(headerView);
        // The banner is loaded once here and again on each refresh.
        model.loadBanner(getContext(), "1", banner, bannerRel);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        publish.setOnClickListener(view->{
            SelectPhotoActivity.startIntent(getContext(),"0");
        });
        getData();
        recyclerView.setLoadingListener(new XRefreshView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The page must be reset before getData, because the success callback clears the
                // list only when it reads page 1.
                page = 1;
                getData();
                model.loadBanner(getContext(), "1", banner, bannerRel);
            }

            @Override
            public void onLoadMore() {
                // The counter is advanced before the request and undone by loadFailed if the
                // request fails.
                page++;
                getData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The publish button shows only when scrolling has stopped and hides during drags
                // and flings.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    publish.setVisibility(View.VISIBLE);
                } else {
                    publish.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void getData() {
        model.getFormList(page, new RequestCallBack<List<ShouyeForumBean>>() {
            @Override
            public void onSuccess(List<ShouyeForumBean> o) {
                // The page value is read when the response arrives, not when the request was sent.
                if (page == 1) {
                    beans.clear();
                }
                beans.addAll(o);
                adapter.notifyDataSetChanged();
                // Both completion calls are made whichever action started the load, so either
                // spinner is stopped.
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
            }

            @Override
            public void onError(String message) {
                loadFailed();
            }

            @Override
            public void onFail(String message) {
                loadFailed();
            }
        });
    }

    /**
     * Only load-more pages are rolled back, and a failed page 1 stays at 1. For example, if page 3
     * fails, page becomes 2, and the next load-more asks for 3 again.
     */
    private void loadFailed() {
        if (page > 1) {
            page--;
        }
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void handleRefreshPariseEvent(RefreshPariseEvent event) {
        // Ignores null events. For any other event, the adapter refreshes the like state for the
        // given xinxi_id.
        if (event == null) {
            return;
        }
        // Skipped while no adapter has been created.
        if (adapter != null) {
            adapter.refreshPariseState(event.xinxi_id);
        }
    }
}
