/*
 * Turns a picked Uri into a file path. Non-file content is copied into the app cache, so callers
 * get either a readable local file or an empty string.
 */
package com.talvedor.sample.app.utils;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

// File paths for picked content.
public class FileUtils {

    /**
     * The file path of a file:// uri; other uris (content:// from a picker) are copied into the
     * cache folder and that copy's path is returned. "" when the content cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The extension comes from the content type, so an unknown type gives a name with no
        // extension.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        // The millisecond timestamp keeps the names of separate picks apart.
        File copy = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + (ext == null ? "" : "." + ext));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure to open, read or write ends here and yields an empty string.
            return "";
        }
        return copy.getAbsolutePath();
    }
}
