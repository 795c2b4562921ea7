// Stand-in for the NetEase NIM UI kit (com.netease.nim.uikit).
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Emoji images are not bundled: the text is shown as it is. */
public class MoonUtil {
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }

    public static void identifyFaceExpressionAndATags(Context context, View textView, String value, int align) {
        identifyFaceExpression(context, textView, value, align);
    }
}
