/*
 * Checks real-name certification against the stub store's real_names table. The new-record test
 * reaches the form through the Me tab and settings and switches the ID type to 护照. It is stopped
 * once for missing photos, then picks front and back images through the gallery picker and
 * submits. The record must hold the name, review status 0, identity type 2 and two uploaded files
 * under UploadManager.storeDir(). The second test seeds a refused record (review_status 3); its
 * reason and name must show, and submitting it unchanged resets the status to 0 while keeping the
 * stored image paths.
 */
package com.torletix.sldc.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.torletix.sldc.AppTest;
import com.torletix.sldc.R;
import com.torletix.sldc.my.activity.SettingActivity;
import com.torletix.sldc.order.activity.CertificationActivity;
import com.upyun.library.common.UploadManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name certification from the settings, with the ID photos picked and uploaded; a rejected record resubmitted. */
public class CertificationTest extends AppTest {
    /** Answers the picker the screen opened with an image file, as the system picker does. */
    private static void pick(Activity from, String name) throws Exception {
        // The form opens the gallery's PhotoSelectActivity, which in turn starts a chooser; both
        // hops are read with next.
        PhotoSelectActivity picker = start(PhotoSelectActivity.class, next(from, 2000));
        Intent chooser = next(picker, 2000);
        File png = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 86 by 54 bitmap is written as a PNG to the cache dir so the picker has a real
            // image file; PNG ignores the quality argument of 100.
            Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult pairs the result with chooser, the intent the picker started for it.
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        run(800);
    }

    @Test
    public void submitRealNameWithIdPhotos() throws Exception {
        MyFragment2 me = MeTest.me();
        tap(me.getView().findViewById(R.id.iv_kf));
        SettingActivity settings = start(SettingActivity.class, next(me.getActivity(), 2000));
        run(500);
        assertEquals("未实名", ((TextView) settings.findViewById(R.id.real_name_state_tv)).getText().toString());
        tap(settings.findViewById(R.id.real_name_state_rel));
        CertificationActivity c = start(CertificationActivity.class, next(settings, 2000));
        run(500);
        tap(c.findViewById(R.id.tv_identity_type));
        // The ID types appear in a dialog; MeTest.text finds the shown 护照 option in its decor
        // view.
        tap(MeTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "护照"));
        assertEquals("护照", ((TextView) c.findViewById(R.id.tv_identity_type)).getText().toString());
        ((EditText) c.findViewById(R.id.et_certification_true_name)).setText("张三");
        ((EditText) c.findViewById(R.id.et_certification_true_card)).setText("E12345678");
        tap(c.findViewById(R.id.tv_title_right));
        // With name and number filled in but no photos, submitting stops at this toast.
        assertEquals("请上传证件照片", ShadowToast.getTextOfLatestToast());

        tap(c.findViewById(R.id.rl_certification_front));
        pick(c, "front.png");
        tap(c.findViewById(R.id.rl_certification_inverse));
        pick(c, "back.png");
        tap(c.findViewById(R.id.tv_title_right));
        run(1000);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        // The success dialog's positive button closes the form, so the activity is finishing.
        tap(done.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(c.isFinishing());
        JsonObject real = server.store.find("real_names", "user_id", "1001");
        assertEquals("张三", real.get("true_name").getAsString());
        assertEquals("0", real.get("review_status").getAsString());
        // The 护照 choice is stored as identity_type 2.
        assertEquals("2", real.get("identity_type").getAsString());
        // The stored image values are names relative to UploadManager.storeDir(), so each upload
        // must exist as a file there.
        assertTrue(new File(UploadManager.storeDir(), real.get("positive_image").getAsString()).isFile());
        assertTrue(new File(UploadManager.storeDir(), real.get("inverse_image").getAsString()).isFile());
    }

    @Test
    public void rejectedRecordShowsTheReasonAndResubmitsWithItsStoredPhoto() {
        loggedIn("1001", "t1001");
        JsonObject real = new JsonObject();
        // Each pair becomes a field of the seeded record; review_status 3 together with
        // refusal_grounds is the rejected state.
        for (String[] kv : new String[][]{{"user_id", "1001"}, {"identity_type", "0"}, {"identity_number", "110101199001011234"},
                {"true_name", "张三"}, {"positive_image", "/sldc/order/old.jpg"}, {"inverse_image", "/sldc/order/old_back.jpg"}, {"review_status", "3"}, {"refusal_grounds", "证件照片不清晰"}}) {
            real.addProperty(kv[0], kv[1]);
        }
        server.store.add("real_names", real);
        // Started directly with an explicit intent; the run below lets it load the seeded record.
        CertificationActivity c = start(CertificationActivity.class, new Intent(app(), CertificationActivity.class));
        run(1000);
        assertEquals("证件照片不清晰", ((TextView) c.findViewById(R.id.tv_certification_status)).getText().toString());
        assertEquals("张三", ((EditText) c.findViewById(R.id.et_certification_true_name)).getText().toString());
        tap(c.findViewById(R.id.tv_title_right));
        run(1000);
        // real is the same object that was added to the store, so changes the resubmit makes to
        // that record are read here without a lookup.
        assertEquals("0", real.get("review_status").getAsString());
        // The old paths stay because no new photo was picked.
        assertEquals("/sldc/order/old.jpg", real.get("positive_image").getAsString());
        assertEquals("/sldc/order/old_back.jpg", real.get("inverse_image").getAsString());
    }
}
