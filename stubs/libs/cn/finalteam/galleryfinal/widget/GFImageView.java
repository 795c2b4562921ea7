// Stand-in for cn.finalteam.galleryfinal (GalleryFinal 1.4): GFImageView.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GFImageView extends AppCompatImageView {
    public GFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
