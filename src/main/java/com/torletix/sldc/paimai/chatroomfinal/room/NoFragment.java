package com.torletix.sldc.paimai.chatroomfinal.room;

import androidx.fragment.app.Fragment;

/**
 * A blank page of the chat room pager.
 */
public class NoFragment extends Fragment {
}
