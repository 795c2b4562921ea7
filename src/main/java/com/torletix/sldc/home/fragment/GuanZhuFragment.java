/*
 * Hands its inflated layout to a ShouYeListView that loads the given endpoint for the given user
 * id. It forwards layout toggles to that view and unregisters its receiver on destroy.
 */
package com.torletix.sldc.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.torletix.sldc.R;
import com.torletix.sldc.home.ShouYeListView;
import com.torletix.sldc.utils.Config;

public class GuanZhuFragment extends Fragment {
    private LinearLayout top_include;
    private View view;
    private ImageView imageView;
    private ShouYeListView shouYeListView;
    private String userid = "";
    /**
     * Default endpoint used when no arguments were supplied.
     */
    private String ConfigUrl = Config.GUANZHU_XINXI_LIST;

    public GuanZhuFragment() {
    }

    /**
     * The user id and endpoint are also kept in the arguments, so a fragment the system rebuilds
     * with the no-argument constructor gets them back in onCreateView.
     */
    public GuanZhuFragment(String id, String configUrl) {
        this.userid = id;
        this.ConfigUrl = configUrl;
        Bundle args = new Bundle();
        args.putString("userid", id);
        args.putString("ConfigUrl", configUrl);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The default arguments keep the field values when a key is missing.
            userid = getArguments().getString("userid", userid);
            ConfigUrl = getArguments().getString("ConfigUrl", ConfigUrl);
        }
        view = inflater.inflate(R.layout.fragment_fen_lei, container, false);
        // Each onCreateView builds a fresh ShouYeListView and replaces the previous reference.
        shouYeListView = new ShouYeListView(getActivity(), view, ConfigUrl, userid, false);
        return view;
    }

    /**
     * 切换布局方式
     */
    public void chanageView() {
        shouYeListView.setChanageView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes onCreateView ran, since shouYeListView is only created there.
        shouYeListView.unregisterReceiver();
    }

}
