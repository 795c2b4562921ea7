/*
 * Styles a level badge from a level code given as a decimal string, doing all the work inside the
 * constructor. The TextView path installs a fresh badge background and sets white 10sp text,
 * padding, a per-level color and a title label. The ImageView path only recolors the view's
 * existing background. Both paths map codes "0" to "12" onto resource colors, with "0" sharing the
 * level-1 color; any other code leaves the color unchanged, and for text views the label too.
 */
package com.torletix.sldc.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletix.sldc.R;

public class LevelUtils {

    /**
     * Kept only so the private setters can resolve colors and drawables, and set before either
     * setter runs.
     */
    private Context context;

    /**
     * Builds and styles the badge at once; the class has no public methods, so callers may discard
     * the instance.
     */
    public LevelUtils(TextView viewById, String userLevel, Context context) {
        this.context = context;
        setLevelTextView(viewById, userLevel);
    }

    public LevelUtils(ImageView viewById, String userIdentify, Context context) {
        this.context = context;
        setLevelImageView(viewById, userIdentify);
    }

    /**
     * Mutated background of the last styled view; each setter reassigns it before setting the
     * color.
     */
    private GradientDrawable mGroupDrawable;

    /**
     * Precondition: the view already has a GradientDrawable background, or the cast throws
     * ClassCastException, and userIdentify is non-null. For example "7" sets lv_7color, while "13"
     * leaves the color as it was.
     */
    private void setLevelImageView(ImageView viewById, String userIdentify) {

        // mutate() gives this view its own drawable state, so setting the color does not recolor
        // other views whose backgrounds came from the same resource.
        mGroupDrawable = (GradientDrawable) viewById.getBackground().mutate();
        if (userIdentify.equals("0")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_1color));
        } else if (userIdentify.equals("1"))
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_1color));
        else if (userIdentify.equals("2"))
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_2color));
        else if (userIdentify.equals("3"))
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_3color));
        else if (userIdentify.equals("4")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_4color));
        } else if (userIdentify.equals("5")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_5color));
        } else if (userIdentify.equals("6")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_6color));
        } else if (userIdentify.equals("7")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_7color));
        } else if (userIdentify.equals("8")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_8color));
        } else if (userIdentify.equals("9")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_9color));
        } else if (userIdentify.equals("10")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_10color));
        } else if (userIdentify.equals("11")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_11color));
        } else if (userIdentify.equals("12")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_12color));
        }
    }

    /**
     * Replaces the background first, so the result does not depend on what the view had before;
     * the resource must be a GradientDrawable for the cast below.
     */
    private void setLevelTextView(TextView viewById, String userLevel) {
        viewById.setBackground(context.getResources().getDrawable(R.drawable.globle_lv_backgroud));
        // Mutated for the same reason as in the image path: badges built from the shared resource
        // would otherwise all take the last level's color.
        mGroupDrawable = (GradientDrawable) viewById.getBackground().mutate();
        viewById.setTextColor(context.getResources().getColor(R.color.white));
        // The single-argument setTextSize is in scaled pixels, while setPadding takes raw pixels.
        viewById.setTextSize(10);
        viewById.setPadding(8, 0, 8, 0);
        // Example: "4" gives lv_4color with its level-4 title; "0" gets the same color and title
        // as "1".
        if (userLevel.equals("0")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_1color));
            viewById.setText("草民布衣");
        } else if (userLevel.equals("1")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_1color));
            viewById.setText("草民布衣");
        } else if (userLevel.equals("2")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_2color));
            viewById.setText("九品县丞");
        } else if (userLevel.equals("3")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_3color));
            viewById.setText("八品州判");
        } else if (userLevel.equals("4")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_4color));
            viewById.setText("七品知县");
        } else if (userLevel.equals("5")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_5color));
            viewById.setText("六品通判");
        } else if (userLevel.equals("6")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_6color));
            viewById.setText("五品知府");
        } else if (userLevel.equals("7")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_7color));
            viewById.setText("四品道台");
        } else if (userLevel.equals("8")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_8color));
            viewById.setText("三品部正使");
        } else if (userLevel.equals("9")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_9color));
            viewById.setText("二品巡抚");
        } else if (userLevel.equals("10")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_10color));
            viewById.setText("一品总督");
        } else if (userLevel.equals("11")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_11color));
            viewById.setText("内阁大学士");
        } else if (userLevel.equals("12")) {
            mGroupDrawable.setColor(context.getResources().getColor(R.color.lv_12color));
            viewById.setText("九五至尊");
        }
    }

}
