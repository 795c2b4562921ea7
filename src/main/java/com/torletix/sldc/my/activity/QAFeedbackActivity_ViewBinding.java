/*
 * Connects QAFeedbackActivity's submit button, rating bar, feedback text box and counter text to
 * the layout, and sends debounced submit clicks to OnClickSubmit. The submit view is also kept
 * here so unbind can remove its listener after the activity fields are nulled.
 */
package com.torletix.sldc.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletix.sldc.R;
import com.torletix.sldc.views.RatingBar;

public class QAFeedbackActivity_ViewBinding implements Unbinder {
    private QAFeedbackActivity target;

    /**
     * Kept only to detach the click listener in unbind.
     */
    private View tvSubmitView;

    public QAFeedbackActivity_ViewBinding(QAFeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QAFeedbackActivity_ViewBinding(final QAFeedbackActivity target, View source) {
        this.target = target;

        View view;
        // One lookup supplies both the tv_submit field and the view the listener is set on.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClickSubmit'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickSubmit();
            }
        });
        // RatingBar here is com.torletix.sldc.views.RatingBar, not the platform widget. The layout
        // must use that type, or binding throws.
        target.rb_qa_feedback = Utils.findRequiredViewAsType(source, R.id.rb_qa_feedback, "field 'rb_qa_feedback'", RatingBar.class);
        target.et_qa_feedback_content = Utils.findRequiredViewAsType(source, R.id.et_qa_feedback_content, "field 'et_qa_feedback_content'", EditText.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    }

    @Override
    public void unbind() {
        QAFeedbackActivity target = this.target;
        // A repeated unbind throws here, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_submit = null;
        target.rb_qa_feedback = null;
        target.et_qa_feedback_content = null;
        target.tv_num = null;

        // Detaching the listener ends its hold on the activity it captured.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
