/*
 * Activity whose onCreate only inflates the course note PDF-view layout; it reads no extras and
 * holds no state.
 */
package com.torletix.sldc.qa.course.note;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torletix.sldc.R;

public class CoursePDFViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_note_pdf_view_activity);
    }
}
