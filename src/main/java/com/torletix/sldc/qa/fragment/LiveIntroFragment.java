/*
 * Shows a live session's chair name, chair introduction and a list of introduction pictures, all
 * taken from a LiveIntroBean passed in through the fragment arguments. newInstance stores the bean
 * under a key that onCreateView reads back after inflating and binding the layout. setUIView fills
 * the texts and hides the picture list when there are no pictures. The view binding is released in
 * onDestroyView.
 */
package com.torletix.sldc.qa.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torletix.sldc.R;
import com.torletix.sldc.qa.adapter.LiveIntroPicsAdapter;
import com.torletix.sldc.qa.bean.LiveIntroBean;
import com.torletix.sldc.views.MyListView;

import java.util.ArrayList;
import java.util.List;

public class LiveIntroFragment extends Fragment {

    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.tv_chair_name)
    TextView tv_chair_name;
    @BindView(R.id.tv_chair_intro)
    TextView tv_chair_intro;
    @BindView(R.id.lv_live_pics)
    MyListView lv_live_pics;

    private LiveIntroPicsAdapter liveIntroPicsAdapter;

    /**
     * The system needs a no-argument constructor to recreate the fragment, so the data arrives
     * only through the arguments.
     */
    public LiveIntroFragment() {

    }

    /**
     * The bean is stored as Serializable, and the key liveIntroBean must match the one read in
     * onCreateView.
     */
    public static LiveIntroFragment newInstance(LiveIntroBean liveIntroBean) {
        LiveIntroFragment fragment = new LiveIntroFragment();
        Bundle args = new Bundle();
        args.putSerializable("liveIntroBean", liveIntroBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_intro, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Without arguments the views keep their layout defaults.
        if (getArguments() != null) {
            setUIView((LiveIntroBean) getArguments().getSerializable("liveIntroBean"));
        }
        return rootView;
    }

    private void setUIView(LiveIntroBean liveIntroBean) {
        tv_chair_name.setText(liveIntroBean.getChair_name());
        tv_chair_intro.setText(liveIntroBean.getChair_intro());
        // A null or empty picture list hides the list view entirely instead of showing an empty
        // one.
        List<LiveIntroBean.ChairIntroPicBean> chair_intro_pic = liveIntroBean.getChair_intro_pic();
        //pics
        if (null != chair_intro_pic && chair_intro_pic.size() > 0) {
            lv_live_pics.setVisibility(View.VISIBLE);
            setPicList(chair_intro_pic);
        } else {
            lv_live_pics.setVisibility(View.GONE);
        }
    }

    /**
     * Reduces each picture bean to its pic_path string, keeping the order, and installs a new
     * adapter over those paths.
     */
    private void setPicList(List<LiveIntroBean.ChairIntroPicBean> chair_intro_pic) {
        ArrayList<String> pics = new ArrayList<>();
        for (LiveIntroBean.ChairIntroPicBean chairIntroPicBean : chair_intro_pic) {
            pics.add(chairIntroPicBean.getPic_path());
        }
        liveIntroPicsAdapter = new LiveIntroPicsAdapter(getActivity(), pics);
        lv_live_pics.setAdapter(liveIntroPicsAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the unbinder set in onCreateView and clears the three bound view fields.
        unbinder.unbind();
    }
}
