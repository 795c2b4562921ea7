// Stand-in for com.tagtool.TagView (a tag module after AndroidTagView): one tag; clicks go to OnTagClickListener
// with the tag's marked state (shown with its delete mark, or the point tag).
package com.tagtool;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class TagView extends AppCompatTextView {
    final String tagText;

    public TagView(Context context, String text) {
        super(context);
        tagText = text;
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text, boolean isSelected);

        void onTagLongClick(int position, String text);
    }
}
