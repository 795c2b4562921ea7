/*
 * Backs a RecyclerView grid of the current directory's media, with a camera tile at position 0
 * only while the camera is enabled and the first directory is shown. The directory list, selected
 * photos, original photos and current directory index are inherited state that this class reads to
 * map positions to photos and to toggle selection. Clicking a photo or its selection marker asks
 * the item-check listener whether to proceed, passing the selection count and a 0/1 flag taken
 * from file extensions. It then toggles the photo, refreshes that row and updates the host's size
 * checkbox and preview text. setCheckBox and setTextView must be called before any photo is
 * clicked, because the click handlers use both views.
 */
package photopicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torletix.sldc.R;
import com.netease.nim.uikit.common.util.file.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photopicker.entity.Photo;
import photopicker.entity.PhotoDirectory;
import photopicker.event.OnItemCheckListener;
import photopicker.event.OnPhotoClickListener;

public class SelectPhotoAdapter extends SelectableAdapter2<SelectPhotoAdapter.PhotoViewHolder> {
    /**
     * getItemViewType returns one of these two values, and onCreateViewHolder checks for the
     * camera value to set up the camera tile.
     */
    public static final int ITEM_TYPE_CAMERA = 100;
    public static final int ITEM_TYPE_PHOTO = 101;
    private static final int COL_NUMBER_DEFAULT = 3;

    private RequestManager glide;
    /**
     * Side length in pixels of one grid cell, passed to Glide's override so each decoded bitmap
     * matches the cell.
     */
    private int imageSize;

    private OnItemCheckListener onItemCheckListener = null;
    private OnPhotoClickListener onPhotoClickListener = null;
    private View.OnClickListener onCameraClickListener = null;

    /**
     * Only enables the camera tile; showCamera also requires the first directory to be current.
     */
    private boolean hasCamera = true;
    private int columnNumber = COL_NUMBER_DEFAULT;

    private LayoutInflater inflater;
    /**
     * Both views come from the host through the setters below and are restyled on every photo or
     * marker click.
     */
    private CheckBox cb_size;
    private TextView tv_preview;

    public SelectPhotoAdapter(Context context, List<PhotoDirectory> photoDirectories) {
        this.photoDirectories = photoDirectories;
        this.glide = Glide.with(context);
        this.inflater = LayoutInflater.from(context);
        // Computes imageSize from the default column count so the short constructor also yields a
        // usable cell size.
        setColumnNumber(context, columnNumber);
    }

    public SelectPhotoAdapter(Context context, List<PhotoDirectory> photoDirectories, ArrayList<Photo> originalPhotos, int colNumber) {
        this(context, photoDirectories);
        // Recomputes imageSize for the requested column count; a colNumber of 0 throws
        // ArithmeticException in the division.
        setColumnNumber(context, colNumber);
        setOriginalPhotos(originalPhotos);
        // Pre-selects the original photos; a null or empty list leaves the selection empty.
        if (originalPhotos != null && originalPhotos.size() > 0) {
            selectedPhotos.addAll(originalPhotos);
        }
    }

    private void setOriginalPhotos(ArrayList<Photo> originalPhotos) {
        this.originalPhotos = originalPhotos;
    }

    private void setColumnNumber(Context context, int columnNumber) {
        this.columnNumber = columnNumber;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Integer division of the screen width, e.g. 1080 px / 3 columns = 360 px; 1080 / 7 gives
        // 154, dropping the remainder.
        imageSize = metrics.widthPixels / columnNumber;
    }

    @Override
    public int getItemViewType(int position) {
        return (showCamera() && position == 0) ? ITEM_TYPE_CAMERA : ITEM_TYPE_PHOTO;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_select_photo, parent, false);
        final PhotoViewHolder holder = new PhotoViewHolder(itemView);
        // Holders are created per view type, so the camera tile gets its marker hidden, a centered
        // icon and its click forwarding here once; the forwarding is skipped while no camera
        // listener is set.
        if (viewType == ITEM_TYPE_CAMERA) {
            holder.vSelected.setVisibility(View.GONE);
            holder.ivPhoto.setScaleType(ImageView.ScaleType.CENTER);
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCameraClickListener != null) {
                        onCameraClickListener.onClick(view);
                    }
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_TYPE_PHOTO) {
            List<Photo> photos = getCurrentPhotos();
            // When the camera tile takes position 0, every photo shifts by one, e.g. adapter
            // position 5 reads photos index 4.
            final Photo photo = showCamera() ? photos.get(position - 1) : photos.get(position);
            // thumbnail(0.5f) shows a half-size load first, and override limits decoding to the
            // square cell size.
            glide.load(new File(photo.getPath()))
                    .centerCrop()
                    .dontAnimate()
                    .thumbnail(0.5f)
                    .override(imageSize, imageSize)
                    .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp)
                    .into(holder.ivPhoto);

            boolean isChecked = isSelected(photo);

            // Both views carry the bound selection state so their appearance reflects whether this
            // photo is selected.
            holder.vSelected.setSelected(isChecked);
            holder.ivPhoto.setSelected(isChecked);

            // A new listener is set on every bind so it captures this row's photo; the position is
            // read at click time because the row may have moved since binding.
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    // Selection is re-read at click time rather than reusing the value from
                    // binding.
                    boolean isChecked = isSelected(photo);
                    boolean makeChange = true;
                    if (onItemCheckListener != null) {
                        // With a non-empty selection, the flag comes from the last selected item,
                        // not the clicked one: 1 if its path ends in .mpeg, .mp4, .3gpp, .3gp or
                        // .avi (case-sensitive), else 0. E.g. a selection ending in clip.mp4 sends
                        // the current count and 1, even when an image is clicked.
                        if (getSelectedPhotos().size() >= 1) {
                            Photo lastSelected = getSelectedPhotos().get(getSelectedPhotos().size() - 1);
                            boolean isImage = !lastSelected.getPath().endsWith(".mpeg") && !lastSelected.getPath().endsWith(".mp4") && !lastSelected.getPath().endsWith(".3gpp") && !lastSelected.getPath().endsWith(".3gp") && !lastSelected.getPath().endsWith(".avi");
                            if (isImage) {
                                makeChange = onItemCheckListener.OnItemCheck(adapterPosition, photo, isChecked, getSelectedPhotos().size(), 0);
                            } else {
                                makeChange = onItemCheckListener.OnItemCheck(adapterPosition, photo, isChecked, getSelectedPhotos().size(), 1);
                            }
                        } else {
                            // With an empty selection, the clicked item decides the flag; an image
                            // with non-empty original photos sends count 1 and flag 1, otherwise
                            // the current count (0) is sent.
                            boolean isImage = !photo.getPath().endsWith(".mpeg") && !photo.getPath().endsWith(".mp4") && !photo.getPath().endsWith(".3gpp") && !photo.getPath().endsWith(".3gp") && !photo.getPath().endsWith(".avi");
                            if (isImage) {
                                if (originalPhotos != null && originalPhotos.size() > 0) {
                                    makeChange = onItemCheckListener.OnItemCheck(adapterPosition, photo, isChecked, 1, 1);
                                } else {
                                    makeChange = onItemCheckListener.OnItemCheck(adapterPosition, photo, isChecked, getSelectedPhotos().size(), 0);
                                }
                            } else {
                                makeChange = onItemCheckListener.OnItemCheck(adapterPosition, photo, isChecked, getSelectedPhotos().size(), 1);
                            }
                        }
                    }

                    // Reached when no listener is set or the listener returned true; otherwise the
                    // selection stays unchanged.
                    if ((makeChange)) {
                        toggleSelection(photo);
                        notifyItemChanged(adapterPosition);

                        // Total size is summed over the whole selection after the toggle, in a
                        // long, and shown after the label text, formatted in parentheses.
                        if (cb_size != null && cb_size.isChecked()) {
                            long selectFileSize = 0;
                            for (Photo p :
                                    getSelectedPhotos()) {
                                selectFileSize += p.getSize();
                            }
                            cb_size.setText("原图" + "(" + FileUtil.formatFileSize(selectFileSize) + ")");
                            cb_size.setTextColor(Color.parseColor("#333333"));
                        }

                    }
                    // Runs even when the listener refused the change, so the preview text and
                    // checkbox always follow the current selection count.
                    if (getSelectedPhotos().size() > 0) {
                        tv_preview.setEnabled(true);
                        tv_preview.setTextColor(Color.parseColor("#333333"));
                        cb_size.setEnabled(true);
                        cb_size.setTextColor(Color.parseColor("#333333"));
                    } else {
                        tv_preview.setEnabled(false);
                        tv_preview.setTextColor(Color.parseColor("#999999"));
                        cb_size.setEnabled(false);
                        cb_size.setTextColor(Color.parseColor("#999999"));
                    }


                }
            });

            // Tapping the selection marker runs the same listener decision, toggle and view
            // updates as tapping the photo.
            holder.vSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean makeChange = true;
                    int adapterPosition = holder.getAdapterPosition();
                    boolean isChecked = isSelected(photo);
                    if (onItemCheckListener != null) {
                        if (getSelectedPhotos().size() >= 1) {
                            Photo lastSelected = getSelectedPhotos().get(getSelectedPhotos().size() - 1);
                            boolean isImage = !lastSelected.getPath().endsWith(".mpeg") && !lastSelected.getPath().endsWith(".mp4") && !lastSelected.getPath().endsWith(".3gpp") && !lastSelected.getPath().endsWith(".3gp") && !lastSelected.getPath().endsWith(".avi");
                            if (isImage) {
                                makeChange = onItemCheckListener.OnItemCheck(adapterPosition, photo, isChecked, getSelectedPhotos().size(), 0);
                            } else {
                                makeChange = onItemCheckListener.OnItemCheck(adapterPosition, photo, isChecked, getSelectedPhotos().size(), 1);
                            }
                        } else {
                            boolean isImage = !photo.getPath().endsWith(".mpeg") && !photo.getPath().endsWith(".mp4") && !photo.getPath().endsWith(".3gpp") && !photo.getPath().endsWith(".3gp") && !photo.getPath().endsWith(".avi");
                            if (isImage) {
                                if (originalPhotos != null && originalPhotos.size() > 0) {
                                    makeChange = onItemCheckListener.OnItemCheck(adapterPosition, photo, isChecked, 1, 1);
                                } else {
                                    makeChange = onItemCheckListener.OnItemCheck(adapterPosition, photo, isChecked, getSelectedPhotos().size(), 0);
                                }
                            } else {
                                makeChange = onItemCheckListener.OnItemCheck(adapterPosition, photo, isChecked, getSelectedPhotos().size(), 1);
                            }
                        }
                    }

                    if ((makeChange)) {
                        toggleSelection(photo);
                        notifyItemChanged(adapterPosition);

                        if (cb_size != null && cb_size.isChecked()) {
                            long selectFileSize = 0;
                            for (Photo p :
                                    getSelectedPhotos()) {
                                selectFileSize += p.getSize();
                            }
                            cb_size.setText("原图" + "(" + FileUtil.formatFileSize(selectFileSize) + ")");
                            cb_size.setTextColor(Color.parseColor("#333333"));
                        }
                    }

                    if (getSelectedPhotos().size() > 0) {
                        tv_preview.setEnabled(true);
                        tv_preview.setTextColor(Color.parseColor("#333333"));
                        cb_size.setEnabled(true);
                        cb_size.setTextColor(Color.parseColor("#333333"));
                    } else {
                        tv_preview.setEnabled(false);
                        tv_preview.setTextColor(Color.parseColor("#999999"));
                        cb_size.setEnabled(false);
                        cb_size.setTextColor(Color.parseColor("#999999"));
                    }

                }
            });

            // Uses the same extension set as the flag above; both branches set visibility because
            // recycled holders keep the last bound state.
            boolean isVideo = photo.getPath().endsWith(".mpeg") || photo.getPath().endsWith(".mp4") || photo.getPath().endsWith(".3gpp") || photo.getPath().endsWith(".3gp") || photo.getPath().endsWith(".avi");
            if (isVideo) {
                holder.iv_video_flag.setVisibility(View.VISIBLE);
            } else {
                holder.iv_video_flag.setVisibility(View.GONE);
            }

        } else {
            // Camera rows bind only the camera icon; their click handling was attached at
            // creation.
            holder.ivPhoto.setImageResource(R.drawable.__picker_camera);
        }
    }

    @Override
    public int getItemCount() {
        // getCurrentPhotos is not consulted while the directory list is empty. E.g. 10 photos in
        // the first directory with the camera shown gives 11 items.
        int photosCount = (photoDirectories.size() == 0)
                ? 0
                : getCurrentPhotos().size();
        return showCamera() ? photosCount + 1 : photosCount;
    }

    public void setCheckBox(CheckBox cb_size) {
        this.cb_size = cb_size;
    }

    public void setTextView(TextView tv_preview) {
        this.tv_preview = tv_preview;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    public void setOnCameraClickListener(View.OnClickListener onCameraClickListener) {
        this.onCameraClickListener = onCameraClickListener;
    }

    public ArrayList<String> getSelectedPhotoPaths() {
        // Paths follow the selection's iteration order; the capacity is sized to the selected
        // count.
        ArrayList<String> selectedPhotoPaths = new ArrayList<>(getSelectedItemCount());

        for (Photo photo : selectedPhotos) {
            selectedPhotoPaths.add(photo.getPath());
        }

        return selectedPhotoPaths;
    }

    public void setShowCamera(boolean showCamera) {
        this.hasCamera = showCamera;
    }

    public boolean showCamera() {
        // The camera tile only shows in the first directory, which keeps getItemCount and the
        // position offset in onBindViewHolder consistent.
        return (hasCamera && currentDirectoryIndex == 0);
    }

    @Override
    public void onViewRecycled(PhotoViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels any pending Glide load for this view so a recycled cell does not later receive
        // an image meant for another row.
        Glide.clear(holder.ivPhoto);
    }

    /**
     * Caches the photo view, selection marker and video flag of one grid cell.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private View vSelected;
        private ImageView iv_video_flag;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
            iv_video_flag = itemView.findViewById(R.id.iv_video_flag);
        }
    }


}
