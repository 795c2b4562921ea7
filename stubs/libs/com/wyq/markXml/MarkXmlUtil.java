// Stand-in for com.wyq.markXml.MarkXmlUtil (screen-adaptation XML generator module): for each "HEIGHTxWIDTH"
// entry writes values-HEIGHTxWIDTH/lay_x.xml and lay_y.xml with x1..xBASE_W / y1..yBASE_H scaled from the base
// size, under the app's external (else internal) files dir in "markxml"; withDefault also writes the base as values/.
package com.wyq.markXml;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class MarkXmlUtil {
    public static void markXmlFile(Context context, int baseW, int baseH, String supportDimensions, boolean withDefault) {
        File ext = context.getExternalFilesDir(null);
        File root = new File(ext != null ? ext : context.getFilesDir(), "markxml");
        if (withDefault) write(new File(root, "values"), baseW, baseH, baseW, baseH);
        for (String entry : supportDimensions.split(",")) {
            String[] hw = entry.trim().split("x");
            try {
                if (hw.length != 2) throw new NumberFormatException(entry);
                int h = Integer.parseInt(hw[0]);
                int w = Integer.parseInt(hw[1]);
                write(new File(root, "values-" + h + "x" + w), baseW, baseH, w, h);
            } catch (NumberFormatException e) {
                Log.w("MarkXmlUtil", "skipped dimension entry: " + entry);
            }
        }
    }

    private static void write(File dir, int baseW, int baseH, int w, int h) {
        dir.mkdirs();
        writeFile(new File(dir, "lay_x.xml"), "x", baseW, w);
        writeFile(new File(dir, "lay_y.xml"), "y", baseH, h);
    }

    private static void writeFile(File file, String prefix, int base, int size) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (int i = 1; i <= base; i++) {
            sb.append("    <dimen name=\"").append(prefix).append(i).append("\">")
                    .append(String.format(java.util.Locale.US, "%.2f", i * (float) size / base)).append("px</dimen>\n");
        }
        sb.append("</resources>\n");
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write(sb.toString());
        } catch (IOException e) {
            Log.e("MarkXmlUtil", "cannot write " + file, e);
        }
    }
}
