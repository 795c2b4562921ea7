/*
 * Shows a lesson's courseware list, with one row per document giving its title, its size and
 * either an open button or a download button. A document counts as downloaded when a file at its
 * URL's relative path exists in a note folder on external storage. Opening hands that file to a
 * PDF app through a chooser. Downloading saves it there and then redraws the list, so the row
 * switches to the open button. When neither isFree nor isBuy holds, the download button shows
 * NoteViewDialog instead, and every file path is checked against the note folder using canonical
 * paths.
 */
package com.torletix.sldc.qa.course.note;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletix.sldc.R;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.qa.course.custom.NoteViewDialog;
import com.torletix.sldc.qa.course.model.NoteBean;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class CourseNoteAdapter extends RecyclerView.Adapter<CourseNoteAdapter.ViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder, so click handlers and downloads rely on at least
     * one row having been created.
     */
    private Context ctx;
    private List<NoteBean> list;

    /**
     * Replaces the list reference (it is not copied) and the lesson id sent with download
     * requests, then rebinds every row.
     */
    public void setData(List<NoteBean> list ,String lessonId){
        this.list = list;
        this.lessonId = lessonId;
        notifyDataSetChanged();
    }

    /**
     * Access flags checked in onBindViewHolder, isFree first and then isBuy; with both false, rows
     * only offer the dialog.
     */
    private boolean isFree = true;
    private boolean isBuy ;
    private String lessonId;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ctx = parent.getContext();
        // Inflated with a null parent, so the layout params set on the item root in XML are not
        // applied.
        View view = View.inflate(parent.getContext(), R.layout.course_note_item,null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.noteTitle.setText(list.get(position).doc_name);
        holder.noteSize.setText(list.get(position).size_cn);
        // Free and bought lessons share the same row logic: downloaded files get the open button,
        // all others get the download button.
        if (isFree){
           // Checks the disk on every bind, which also creates the note folder if it is missing.
           if (isDownLoad(list.get(position).doc_url)){
               holder.noteView.setVisibility(View.VISIBLE);
               holder.noteDownLoad.setVisibility(View.GONE);
               holder.noteView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The click uses the position captured at bind time; the list only changes
                       // through setData, which rebinds all rows.
                       getPdfFileIntent(list.get(position).doc_url);
                   }
               });
           }else {
               holder.noteView.setVisibility(View.GONE);
               holder.noteDownLoad.setVisibility(View.VISIBLE);
               holder.noteDownLoad.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       downLoad(list.get(position).doc_url);
                   }
               });
           }

        }else if (isBuy){
            if (isDownLoad(list.get(position).doc_url)){
                holder.noteView.setVisibility(View.VISIBLE);
                holder.noteDownLoad.setVisibility(View.GONE);
                holder.noteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPdfFileIntent(list.get(position).doc_url);
                    }
                });
            }else {
                holder.noteView.setVisibility(View.GONE);
                holder.noteDownLoad.setVisibility(View.VISIBLE);
                holder.noteDownLoad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downLoad(list.get(position).doc_url);
                    }
                });
            }
        } else {
            // Without free access or a purchase, the download button opens NoteViewDialog instead
            // of fetching the file.
            holder.noteView.setVisibility(View.GONE);
            holder.noteDownLoad.setVisibility(View.VISIBLE);
            holder.noteDownLoad.setOnClickListener(v -> new NoteViewDialog(ctx).show());

        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a list.
        return list == null?0: list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView noteTitle;
        TextView noteSize;
        TextView noteView;
        LinearLayout noteDownLoad;
        public ViewHolder(View view){
            super(view);
            noteTitle = (TextView) view.findViewById(R.id.course_note_title);
            noteSize = (TextView) view.findViewById(R.id.course_note_size);
            noteView = (TextView) view.findViewById(R.id.course_note_view);
            noteDownLoad = (LinearLayout) view.findViewById(R.id.course_note_download);
        }

    }

    /**
     * 用第三方应用打开PDF文档
     */
    private void getPdfFileIntent(String path) {

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        // Reached only from rows where isDownLoad found the file, so the folder existed at bind
        // time.
        File saveDir = createFileDirectory();
        // The URL is appended as a relative path; for example, url docs/a.pdf gives <storage
        // root>/note/docs/a.pdf.
        File file = new File(saveDir.getAbsolutePath()+File.separator+path);
        // Refuses any URL that resolves outside the note folder, such as one starting with ../.
        if (!isInsideDirectory(saveDir, file)){
            return;
        }
        // A plain file-scheme Uri of the local copy, sent with the application/pdf type so the
        // chooser lists PDF-capable apps.
        uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/pdf");
        ctx.startActivity(Intent.createChooser(intent, "请选择PDF阅读器"));
    }

    /**
     * Saves the document at the same relative path that isDownLoad checks, so a finished download
     * is found on the next bind.
     */
    private void downLoad(String url){
        final File saveDir = createFileDirectory();
        // Stops silently when external storage is not mounted or when the URL would escape the
        // folder.
        if (saveDir == null || !isInsideDirectory(saveDir, new File(saveDir.getAbsolutePath()+ File.separator+url))){
            return;
        }
        Map<String,Object> param = new HashMap<>();
        // The request carries the lesson id last passed to setData.
        param.put("lesson_id",lessonId);
        XutilsManager.getInstance(ctx).DownLoadFileUrl(url, param, saveDir.getAbsolutePath()+ File.separator+url, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // Rebinding lets isDownLoad see the new file and swap the row to the open button;
                // errors and cancels leave the row as it was.
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * True only when storage is mounted, the path stays inside the note folder and the file
     * exists.
     */
    private boolean isDownLoad(String url){
        File saveDir = createFileDirectory();
        if (saveDir == null){
            return false;
        }
        File pathFile = new File(saveDir.getAbsolutePath()+ File.separator+url);
        if (isInsideDirectory(saveDir, pathFile) && pathFile.exists()){
            return true;
        }
        return false;
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links. The trailing separator stops
     * a sibling from matching: with base /x/note/, the file /x/note2/a.pdf fails. Any IOException
     * counts as outside.
     */
    private boolean isInsideDirectory(File dir, File file){
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns null when external storage is not mounted; otherwise returns the note folder under
     * the storage root, creating it if missing.
     */
    private File createFileDirectory(){
        File saveDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            saveDir = new File(Environment.getExternalStorageDirectory() + File.separator + "note");
            if (!saveDir.exists()){
                saveDir.mkdirs();
            }
        }
        return saveDir;
    }

}
