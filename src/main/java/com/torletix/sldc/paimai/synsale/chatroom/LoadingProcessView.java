/*
 * Covers a container with a loading overlay. The constructor inflates the process_dialog layout,
 * adds it to the given ViewGroup, raises it above its siblings and plays an animated GIF in it
 * through Glide. detachView removes that same view, so each instance shows and hides one overlay.
 */
package com.torletix.sldc.paimai.synsale.chatroom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletix.sldc.R;

public class LoadingProcessView {
    private Context context;
    private ViewGroup rootView;
    private View view;

    public LoadingProcessView(Context context,ViewGroup rootView) {
        this.context = context;
        this.rootView = rootView;
        addView();
    }

    private void addView(){
        view = View.inflate(context, R.layout.process_dialog, null);
        rootView.addView(view);
        view.bringToFront();
        ImageView iv = (ImageView) view.findViewById(R.id.iv_loading);
        Glide.with(context).load(R.drawable.loading2).asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv);
        // swallow touches so the views underneath can't be used while loading
        view.setOnTouchListener((v, event) -> true);
    }

    /**
     * Removes only the view this instance added; the container's other children stay in place.
     */
    public void detachView(){
        rootView.removeView(view);
    }


}
