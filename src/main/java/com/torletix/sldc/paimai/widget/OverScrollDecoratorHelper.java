/*
 * Factory methods that attach a horizontal bounce over-scroll effect. Each wraps the given
 * RecyclerView or HorizontalScrollView in its matching adapter and returns the decorator built on
 * it. The caller keeps that decorator to add listeners or to detach.
 */
package com.torletix.sldc.paimai.widget;

import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class OverScrollDecoratorHelper {


    public static IOverScrollDecor setUpOverScroll(RecyclerView rv) {
        IOverScrollDecoratorAdapter adapter = new RecyclerViewOverScrollDecorAdapter(rv);
        return new HorizontalOverScrollBounceEffectDecorator(adapter);
    }

    public static IOverScrollDecor setUpOverScroll(HorizontalScrollView sv) {
        IOverScrollDecoratorAdapter adapter = new ScrollViewOverScrollDecorAdapter(sv);
        return new HorizontalOverScrollBounceEffectDecorator(adapter);
    }

}
