// Stand-in for the PhotoPicker module (photopicker.*), written from its callers in this app.
package photopicker.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import photopicker.entity.Photo;
import photopicker.entity.PhotoDirectory;

/** Grid adapter base: the folders, the shown folder and the selected photos (in selection order). */
public abstract class SelectableAdapter2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<PhotoDirectory> photoDirectories;
    protected List<Photo> selectedPhotos = new ArrayList<>();
    public List<Photo> originalPhotos;
    public int currentDirectoryIndex = 0;

    public boolean isSelected(Photo photo) {
        return selectedPhotos.contains(photo);
    }

    public void toggleSelection(Photo photo) {
        if (!selectedPhotos.remove(photo)) {
            selectedPhotos.add(photo);
        }
    }

    public int getSelectedItemCount() {
        return selectedPhotos.size();
    }

    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    public void setCurrentDirectoryIndex(int currentDirectoryIndex) {
        this.currentDirectoryIndex = currentDirectoryIndex;
    }

    public List<Photo> getCurrentPhotos() {
        return photoDirectories.get(currentDirectoryIndex).getPhotos();
    }
}
