/*
 * Base for single-choice lists whose rows are inflated from a layout id into a ChoiceLayout frame
 * that implements Checkable. ListView sets the checked state on Checkable row views, so the frame
 * receives it and passes it on to the child found by checkedViewId. Subclasses find child views
 * once in holdView and fill them for each row in bindData.
 */
package com.torletix.sldc.home.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.torletix.sldc.paimai.adapter.BaseListAdapter;

import java.util.List;

/**
 * 单选列表：每行包在可勾选的 ChoiceLayout 里，ListView 选中的一行把 checkedViewId 对应的视图设为选中状态。
 */
public abstract class ChoiceListAdapter<T> extends BaseListAdapter<T> {
    private int layoutId;
    private int checkedViewId;

    public ChoiceListAdapter(Context context, int layoutId, List<T> list, int checkedViewId) {
        super(context, list);
        this.layoutId = layoutId;
        this.checkedViewId = checkedViewId;
    }

    protected abstract void holdView(ChoiceLayout layout);

    protected abstract void bindData(ChoiceLayout layout, int position, T item);

    @Override
    public View getconvertView(int position, View convertView, ViewGroup parent) {
        // The first time a row is built, this switches a ListView still in CHOICE_MODE_NONE to
        // single choice, so tap selection works without extra setup. A mode the caller has already
        // set is kept.
        if (parent instanceof ListView && ((ListView) parent).getChoiceMode() == AbsListView.CHOICE_MODE_NONE) {
            ((ListView) parent).setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        }
        ChoiceLayout layout = (ChoiceLayout) convertView;
        if (layout == null) {
            layout = new ChoiceLayout(mContext);
            LayoutInflater.from(mContext).inflate(layoutId, layout, true);
            // Looked up once for each new frame. If the id is not found, the frame keeps only its
            // own checked flag.
            layout.checkedView = layout.findViewById(checkedViewId);
            holdView(layout);
        }
        bindData(layout, position, getItem(position));
        return layout;
    }

    public static class ChoiceLayout extends FrameLayout implements Checkable {
        private final SparseArray<View> views = new SparseArray<>();
        private View checkedView;
        private boolean checked;

        public ChoiceLayout(Context context) {
            super(context);
        }

        /**
         * Caches a child by id so bindData avoids repeated findViewById calls. get returns null
         * for any id that was never held.
         */
        public void hold(int id) {
            views.put(id, findViewById(id));
        }

        public View get(int id) {
            return views.get(id);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            // A Checkable child mirrors the state directly. Any other view gets the selected state
            // instead, so selector drawables can react to it.
            if (checkedView instanceof Checkable) {
                ((Checkable) checkedView).setChecked(checked);
            } else if (checkedView != null) {
                checkedView.setSelected(checked);
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
