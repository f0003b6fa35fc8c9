/*
 * Deletes either the app's cache directory or its WebView data directory with a depth-first
 * recursive delete. Any exception is printed and swallowed, so callers get no result either way.
 */
package app.prefs;

import android.content.Context;

import java.io.File;

public class CacheCleaner {

    public static void clearWebViewCache(Context context) {

        try {

            String dataDir = context.getFilesDir().getParent();
            // The WebView directory is named app_webview and sits beside the files directory,
            // inside the app's data directory.
            File file = new File(dataDir + "/app_webview");

            if (file.isDirectory()) {

                deleteRecursively(file);

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    public static void clearAppCache(Context context) {

        try {

            File file = context.getCacheDir();

            if (file != null && file.isDirectory()) {

                deleteRecursively(file);

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Deletes children before their directory and stops at the first failure with false, which
     * leaves the rest in place. A plain file skips the loop and is deleted directly, and the top
     * directory itself is removed last.
     */
    private static boolean deleteRecursively(File file) {

        if (file != null && file.isDirectory()) {

            for (String name : file.list()) {

                boolean success = deleteRecursively(new File(file, name));

                if (!success) {

                    return false;

                }

            }

        }

        return file != null && file.delete();

    }

}
