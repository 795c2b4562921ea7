/*
 * Callback for a button click at a position, and for an item click that carries data.
 */
package com.torletix.sldc.paimai.synchronizesale;

import android.view.View;

public interface OnclickView {
     void btnListener(View view, int position);

     void itemListener(View view, int position, Object data);
}
