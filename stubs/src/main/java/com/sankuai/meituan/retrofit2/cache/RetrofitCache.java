// Stand-in for the app network library's response cache (own code, written from its callers).
package com.sankuai.meituan.retrofit2.cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

/** Response bodies kept as files in one folder, the oldest dropped once the folder outgrows maxSize. */
public final class RetrofitCache {
    private final File directory;
    private final long maxSize;

    public RetrofitCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    /** The body saved under key less than validMillis ago, or null. */
    public synchronized String get(String key, long validMillis) {
        File file = fileOf(key);
        if (!file.isFile() || System.currentTimeMillis() - file.lastModified() >= validMillis) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void put(String key, String body) {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return;
        }
        try {
            Files.write(fileOf(key).toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
        File[] files = directory.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        for (int i = 0; size > maxSize && i < files.length - 1; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    private File fileOf(String key) {
        return new File(directory, Integer.toHexString(key.hashCode()) + "_" + key.replaceAll("[^A-Za-z0-9_-]", "_"));
    }
}
