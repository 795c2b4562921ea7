// Stand-in for the PhotoPicker module (photopicker.*), written from its callers in this app.
package photopicker.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.List;

import photopicker.entity.PhotoDirectory;

/** Rows of the folder popup: cover, name and number of items. */
public class PopupDirectoryListAdapter2 extends BaseAdapter {
    private final RequestManager glide;
    private final List<PhotoDirectory> directories;

    public PopupDirectoryListAdapter2(RequestManager glide, List<PhotoDirectory> directories) {
        this.glide = glide;
        this.directories = directories;
    }

    @Override
    public int getCount() {
        return directories.size();
    }

    @Override
    public PhotoDirectory getItem(int position) {
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return directories.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setPadding(size / 4, 0, size / 4, 0);
            row.addView(name);
            row.addView(new TextView(context));
        }
        PhotoDirectory directory = directories.get(position);
        if (directory.getCoverPath() != null) {
            glide.load(new File(directory.getCoverPath())).centerCrop().into((ImageView) row.getChildAt(0));
        }
        ((TextView) row.getChildAt(1)).setText(directory.getName());
        ((TextView) row.getChildAt(2)).setText(String.valueOf(directory.getPhotos() == null ? 0 : directory.getPhotos().size()));
        return row;
    }
}
