// Stand-in for com.chad.library (BaseRecyclerViewAdapterHelper 2.x): an item telling its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
