// Stand-in for com.upyun.library (UpYun Android SDK): UploadManager.formUpload stores the file on this machine,
// under the folder named by the system property "upyun.dir" (default java.io.tmpdir/upyun), at the params' "path"
// (a path ending in "/" is a folder and gets a new file name), and answers {"code":200,"message":"ok","url":"<path>"}
// on the main thread. The backend stand-in serves these files at img/<path>.
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.UUID;

public class UploadManager {
    private static UploadManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UploadManager getInstance() {
        if (instance == null) instance = new UploadManager();
        return instance;
    }

    public static File storeDir() {
        return new File(System.getProperty("upyun.dir", new File(System.getProperty("java.io.tmpdir"), "upyun").getPath()));
    }

    public void formUpload(final File file, final Map<String, Object> params, String apiKey,
                           final UpCompleteListener completeListener, final UpProgressListener progressListener) {
        new Thread(() -> {
            boolean ok;
            String result;
            try {
                Object path = params.get("path");
                String url = path == null ? "/" : path.toString();
                String name = file.getName();
                String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
                if (url.endsWith("/")) url += System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8) + ext;
                File target = new File(storeDir(), url);
                target.getParentFile().mkdirs();
                Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                result = new JSONObject().put("code", 200).put("message", "ok").put("url", url)
                        .put("time", System.currentTimeMillis() / 1000).toString();
                ok = true;
            } catch (Exception e) {
                result = "{\"code\":500,\"message\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
                ok = false;
            }
            final boolean success = ok;
            final String answer = result;
            final long length = file.length();
            handler.post(() -> {
                if (success && progressListener != null) progressListener.onRequestProgress(length, length);
                if (completeListener != null) completeListener.onComplete(success, answer);
            });
        }).start();
    }
}
