/*
 * Checks the old publishing path from the choice of category to the lot the server stores. With a
 * logged-in user and one blank 120×120 PNG as the chosen photo, the test picks a category in
 * FenLeiActivity and confirms its dialog. In FabuEditActivity it dismisses a notice and adds a
 * typed tag through MyTagActivity, then it enters text in FabuNewActivity and publishes. Each
 * screen is built by the test from the intent the previous one started, and the tag screen's
 * result is handed back by hand. The assertions read what the stub server recorded.
 */
package com.torletix.sldc.fabu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torletix.sldc.AppTest;
import com.torletix.sldc.R;
import com.torletix.sldc.fabu.activity.FabuEditActivity;
import com.torletix.sldc.fabu.activity.FabuNewActivity;
import com.torletix.sldc.fabu.activity.FenLeiActivity;
import com.torletix.sldc.fabu.activity.MyTagActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.torletix.sldc.my.MeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old lot publish flow (category, photos chosen before it, a tag, text); no screen of the program opens
 * its first screen, so the test does, with the "isType" preference that screen reads set as an entry would. */
public class LotPublishTest extends AppTest {
    @Test
    public void publishALotWithCategoryAndTag() throws Exception {
        loggedIn("1001", "t1001");
        app().getSharedPreferences("sldc", Context.MODE_PRIVATE).edit().putString("isType", "1").commit();
        File png = new File(app().getCacheDir(), "lot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The bitmap stays transparent because its content is never checked; only the number
            // of pics is checked.
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(png.getAbsolutePath());
        FenLeiActivity cats = start(FenLeiActivity.class, new Intent(app(), FenLeiActivity.class).putStringArrayListExtra("SELECTED_PHOTOS", photos));
        // This extra wait lets the category list arrive from the stub before its text is looked
        // up.
        run(800);
        tap(text(cats.getWindow().getDecorView(), "瓷器"));
        // The dialog is confirmed without a choice, so its preselected third-level category
        // stands; the next line expects it to be 明青花.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_fenlei_sure));
        assertEquals("明青花", ((TextView) cats.findViewById(R.id.tv_fenlei_sanji)).getText().toString());
        tap(cats.findViewById(R.id.tv_fabu_sure));

        // next waits up to 2 s for the started intent, and start builds the edit screen from that
        // intent.
        FabuEditActivity edit = start(FabuEditActivity.class, next(cats, 2000));
        run(800);
        // Every dialog shown so far is searched, not only the latest, because the one holding
        // btn_iknow need not be the last shown; get() fails the test if no dialog has it.
        tap(ShadowDialog.getShownDialogs().stream().map(d -> d.<View>findViewById(R.id.btn_iknow)).filter(v -> v != null).findFirst().get());
        tap(text(edit.getWindow().getDecorView(), "添加"));
        Intent toTags = next(edit, 2000);
        MyTagActivity tags = start(MyTagActivity.class, toTags);
        assertNotNull(text(tags.getWindow().getDecorView(), "包老"));
        tap(tags.findViewById(R.id.tv_inputtag));
        ((EditText) tags.findViewById(R.id.edit_inputtag1)).setText("官窑");
        tap(tags.findViewById(R.id.linear_bq));
        // Activities built one by one do not pass results to each other, so the tag screen's
        // result intent is delivered to the edit screen against the same intent that started the
        // tag screen.
        shadowOf(edit).receiveResult(toTags, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        tap(edit.findViewById(R.id.tv_fabuedit_next));

        FabuNewActivity publish = start(FabuNewActivity.class, next(edit, 2000));
        ((EditText) publish.findViewById(R.id.edt_fabu_content)).setText("明青花缠枝莲纹碗");
        tap(publish.findViewById(R.id.btn_fabu));
        // Polls up to 30 times at 100 ms, about 3 s, and stops as soon as the stub has stored a
        // lot.
        for (int i = 0; i < 30 && server.store.list("published_lots").size() == 0; i++) run(100);
        assertTrue(publish.isFinishing());
        JsonObject lot = server.store.list("published_lots").get(0).getAsJsonObject();
        assertEquals("明青花缠枝莲纹碗", lot.get("content").getAsString());
        assertEquals("111", lot.get("class").getAsString());
        assertEquals(1, lot.getAsJsonArray("pics").size());
        // Only the part of the label before the dash is compared, because the test does not fix
        // what follows it.
        assertTrue(lot.getAsJsonArray("labels").get(0).getAsString().startsWith("官窑-"));
    }
}
