/*
 * Recursive helpers that walk every file below a starting point, to total their sizes or delete
 * them.
 */
package com.talvedor.sample.app.utils;

import android.content.Context;

import java.io.File;

// Size and clearing of the app's cache folder.
public class CacheUtils {

    public static String getCacheDirectory(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /** Bytes in the file or, for a folder, in everything under it. */
    public static long getFolderSize(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or an unreadable folder, which then counts as
        // its own length.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** Deletes everything under path, and path itself when deleteThisPath is true. */
    public static void deleteFolder(String path, boolean deleteThisPath) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Deletion is depth-first, so each folder is already empty when its own delete
                // runs.
                deleteFolder(child.getAbsolutePath(), true);
            }
        }
        // false keeps the starting folder itself, for example to empty the cache directory without
        // removing it.
        if (deleteThisPath) {
            file.delete();
        }
    }
}
