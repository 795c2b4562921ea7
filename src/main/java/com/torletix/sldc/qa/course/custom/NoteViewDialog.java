/*
 * A FlycoDialog BaseDialog whose content view is inflated from course_note_view_dialog with no
 * parent root, and which does nothing before being shown.
 */
package com.torletix.sldc.qa.course.custom;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.torletix.sldc.R;

public class NoteViewDialog extends BaseDialog {
    /**
     * Kept so onCreateView can inflate the layout with the constructor's context.
     */
    private Context ctx;

    public NoteViewDialog(Context context) {
        super(context);
        this.ctx = context;
    }

    @Override
    public View onCreateView() {
        return View.inflate(ctx, R.layout.course_note_view_dialog, null);
    }

    @Override
    public void setUiBeforShow() {

    }
}
