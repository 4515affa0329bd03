// Stand-in for the app's file helper (common utils).
package com.sankuai.common.utils;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes the file at the path; false when there was none or it could not be deleted. */
    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
