package com.torletix.sldc;

import androidx.fragment.app.Fragment;

/** Base of the older "Me" tab fragment: a plain support Fragment. */
public class BaseFragment extends Fragment {
}
