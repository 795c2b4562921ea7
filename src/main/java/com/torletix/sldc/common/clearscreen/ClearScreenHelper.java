package com.torletix.sldc.common.clearscreen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Moves the bound views (cells) with the clear-screen offset its root view reports, so a swipe slides the
 * room's panels off the screen and back.
 */
public class ClearScreenHelper {
    private final IClearRootView mClearRootView;
    private final List<View> mCells = new ArrayList<>();

    public ClearScreenHelper(Context context, IClearRootView root) {
        mClearRootView = root;
        mClearRootView.setClearSide(Constants.Orientation.RIGHT);
        mClearRootView.setIPositionCallBack(new IPositionCallBack() {
            @Override
            public void onPositionChange(int index, int size) {
                for (View cell : mCells) {
                    cell.setTranslationX(index);
                }
            }
        });
    }

    public void bind(View... cells) {
        mCells.addAll(Arrays.asList(cells));
    }

    public void unbind(View... cells) {
        for (View cell : cells) {
            cell.setTranslationX(0);
            mCells.remove(cell);
        }
    }

    public void unbindAllCell() {
        unbind(mCells.toArray(new View[0]));
    }

    /** Brings the bound views back and starts again from the uncleared state. */
    public void reSet() {
        for (View cell : mCells) {
            cell.setTranslationX(0);
        }
        mClearRootView.setClearSide(Constants.Orientation.RIGHT);
    }

    public void setIClearEvent(IClearEvent iClearEvent) {
        mClearRootView.setIClearEvent(iClearEvent);
    }
}
