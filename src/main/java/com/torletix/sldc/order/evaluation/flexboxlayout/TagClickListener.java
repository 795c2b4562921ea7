package com.torletix.sldc.order.evaluation.flexboxlayout;

/**
 * Told when a tag made by {@link Helper} is tapped; the screen that owns the tags implements it.
 */
public interface TagClickListener {
    void onclick(TagBean bean);
}
