/*
 * Callback that reports which item position the user clicked.
 */
package com.torletix.sldc.qa.publish;

public interface WindowItemClick {
    void onItemClicked(int position);
}
