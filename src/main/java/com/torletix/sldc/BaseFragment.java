package com.torletix.sldc;

import androidx.fragment.app.Fragment;

/** Base of the older "Me" tab fragment: a support Fragment set up in three steps by its subclass. */
public abstract class BaseFragment extends Fragment {
    protected abstract void initViews();

    protected abstract void initEvents();

    protected abstract void initData();
}
