/*
 * startActivityForResult stores the listener and passes the starting text and InputConfig as
 * extras. onCreate restores that text and shows only the buttons the config allows. Send with
 * non-blank text goes straight to the listener and closes with no result. Every other exit goes
 * through finishWithMode, which returns the current text and a mode.
 */
package com.torletix.sldc.paimai.liveshow.liveroom.controller.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.torletix.sldc.R;
import com.torletix.sldc.paimai.liveshow.liveroom.controller.panel.InputConfig;

/**
 * Portrait text entry for the live room, over the keyboard. Send hands the text to the TextListener; the emoji and
 * more buttons, and leaving, give the text back as the result of request 20 (EXTRA_TEXT, EXTRA_MODE 1 emoji,
 * 2 more, 0 none) so the room's own input bar takes over.
 */
public class InputActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 20;
    public static final String EXTRA_TEXT = "EXTRA_TEXT";
    public static final String EXTRA_MODE = "EXTRA_MODE";
    private static final String EXTRA_INPUT_CONFIG = "EXTRA_INPUT_CONFIG";
    /**
     * Each startActivityForResult call replaces this, so only the most recent caller receives sent
     * text.
     */
    private static TextListener textListener;
    private EditText etInput;
    /**
     * Set once send has handed off the text, so that back does not also return it as a draft.
     */
    private boolean sent;

    public interface TextListener {
        void getTextFromDialog(String text);
    }

    public static void startActivityForResult(Activity activity, String text, InputConfig inputConfig, TextListener listener) {
        textListener = listener;
        Intent intent = new Intent(activity, InputActivity.class);
        intent.putExtra(EXTRA_TEXT, text);
        intent.putExtra(EXTRA_INPUT_CONFIG, inputConfig);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_input_activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Required: its flags are read without a null check, so the activity has to be started
        // with this extra.
        InputConfig inputConfig = (InputConfig) getIntent().getSerializableExtra(EXTRA_INPUT_CONFIG);
        etInput = findViewById(R.id.et_live_input);
        etInput.setText(getIntent().getStringExtra(EXTRA_TEXT));
        etInput.setSelection(etInput.getText().length());
        View emoji = findViewById(R.id.iv_live_input_emoji);
        View more = findViewById(R.id.iv_live_input_more);
        emoji.setVisibility(inputConfig.isEmojiButtonShow ? View.VISIBLE : View.GONE);
        more.setVisibility(inputConfig.isMoreFunctionShow ? View.VISIBLE : View.GONE);
        emoji.setOnClickListener(v -> finishWithMode(1));
        more.setOnClickListener(v -> finishWithMode(2));
        findViewById(R.id.live_input_blank).setOnClickListener(v -> finishWithMode(0));
        findViewById(R.id.tv_live_input_send).setOnClickListener(v -> {
            String text = etInput.getText().toString();
            // Whitespace-only text is ignored and the screen stays open; the text is sent
            // untrimmed, so " hi " goes out with its spaces.
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            sent = true;
            textListener.getTextFromDialog(text);
            finish();
        });
    }

    private void finishWithMode(int mode) {
        // The result is RESULT_OK even for a plain dismissal (mode 0), so callers tell the cases
        // apart by EXTRA_MODE, not by the result code.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_TEXT, etInput.getText().toString()).putExtra(EXTRA_MODE, mode));
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!sent) {
            finishWithMode(0);
        }
    }
}
