/*
 * Keeps string values, and JSON objects as their text, in one file per key under a cache
 * directory, with size and count limits enforced by FileCacheStore. The get methods return one
 * shared instance per absolute directory and process id. Building the store starts a DirScanTask
 * thread that counts files already on disk. Reads and writes both set a file's last-used time, and
 * eviction deletes the entry with the oldest time. A value that begins with an expiry header is
 * stripped of it when read, or deleted and returned as null once expired.
 */
package com.dorvoza.app.cache;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * <p>
 * 以文件形式保存字符串缓存，每个键对应缓存目录中的一个文件。
 * 无论关闭或重开应用程序，甚至在手机重启后，该缓存都能找回键。
 */
public class FileCache {
    // One FileCache instance per cache directory and process
    private static Map<String, FileCache> instances = new HashMap<String, FileCache>();

    private FileCacheStore store;

    /**
     * Throws a RuntimeException when the directory is missing and cannot be created.
     */
    private FileCache(File dir, long sizeLimit, int countLimit) {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new RuntimeException(
                    "can't make dirs in " + dir.getAbsolutePath());
        }
        store = new FileCacheStore(dir, sizeLimit, countLimit);
    }

    public static FileCache get(Context ctx) {
        return get(ctx, "ACache");
    }

    public static FileCache get(Context ctx, String cacheName) {
        File f = new File(ctx.getCacheDir(), cacheName);
        // Defaults to 50,000,000 bytes and an effectively unlimited file count.
        return get(f, 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    public static FileCache get(File cacheDir, long maxSize,
                                int maxCount) {
        // The map key is the absolute path plus "_" and the process id, e.g. "<path>_1234";
        // getAbsoluteFile() prints the same path as getAbsolutePath(), so lookup and insert agree.
        FileCache manager = instances.get(cacheDir
                .getAbsoluteFile() + myPid());
        if (manager == null) {
            manager = new FileCache(cacheDir, maxSize, maxCount);
            instances.put(cacheDir.getAbsolutePath()
                    + myPid(), manager);
        }
        return manager;
    }

    private static String myPid() {
        return "_" + android.os.Process.myPid();
    }

    /**
     * touchFile runs before the existence check, so even a missing key's file gets a lastModified
     * entry; eviction later drops such entries with size 0.
     */
    public String getAsString(String key) {
        File file = store.touchFile(key);
        if (file.exists()) {
            BufferedReader br = null;
            char[] buffer = new char[1024];
            int read;
            String output = "";
            boolean expired = false;
            try {
                br = new BufferedReader(new FileReader(file));
                // Read in blocks, so a multi-line value comes back with its line breaks.
                while ((read = br.read(buffer)) != -1) {
                    output = output + new String(buffer, 0, read);
                }
                //如果字符串过期,将返回null而不是过期的
                if (!ExpiryHeaders.isStringExpired(output)) {
                    return ExpiryHeaders.stripHeader(output);
                } else {
                    expired = true;
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // only expired entries are removed
                if (expired) {
                    remove(key);
                }
            }
        }
        return null;
    }

    /**
     * The value is written as given; no header is added here, so only values the caller has
     * already prefixed with a header can expire.
     */
    public void put(String key, String value) {
        // Keys with equal hashCode share one file, so a later put replaces an earlier one.
        File file = store.fileFor(key);
        // An existing entry leaves the totals first, as its file is overwritten below.
        store.removeFile(key);
        BufferedWriter bw = null;
        try {
            // Putting an existing key replaces the old content.
            bw = new BufferedWriter(new FileWriter(file),
                    1024);
            bw.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.flush();
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // In finally, so the file is admitted even after a failed write; its size is measured
            // from disk.
            store.admitFile(file);
        }
    }

    public void put(String key, JSONObject value) {
        put(key, value.toString());
    }

    /**
     * Returns null when the key is missing or expired, or when parsing throws, for example on text
     * that is not a JSON object.
     */
    public JSONObject getAsJSONObject(String key) {
        String jsonString = getAsString(key);
        JSONObject obj;
        try {
            obj = new JSONObject(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * Returns whether a file was deleted; the totals drop only in that case.
     */
    public boolean remove(String key) {
        return store.removeFile(key);
    }

    public class FileCacheStore {
        /**
         * the directory where cache files are stored
         */
        protected File cacheDir;

        /**
         * the maximum size of the cache in bytes
         */
        private final long maxSize;

        /**
         * the number of files allowed in cache
         */
        private final int maxCount;

        /**
         * the size of the cache in bytes
         */
        final AtomicLong totalSize;

        /**
         * the number of files in the cache
         */
        final AtomicInteger fileCount;

        /**
         * Map of last modification dates of the files as a last used
         * variable in the cache.
         */
        final Map<File, Long> lastModified = Collections.synchronizedMap(
                new HashMap<File, Long>());


        /**
         * Indexing runs on another thread, so the totals start at zero and are filled in by
         * DirScanTask.
         */
        private FileCacheStore(File cacheDir, long maxSize, int maxCount) {
            this.cacheDir = cacheDir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            startIndexing();
        }

        /**
         * Updates both the file's time on disk and its entry in the map, so either source ranks it
         * as just used.
         */
        private File touchFile(String key) {
            File file = fileFor(key);
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            lastModified.put(file, now);
            return file;
        }

        /**
         * Indexes the cache adds information of each file.
         */
        private void startIndexing() {
            Thread t = new Thread(new DirScanTask(this));
            t.start();
        }

        /**
         * Makes room by count, then by size, then records the new file. Its lastModified entry is
         * added only after both loops, so evictOldest cannot pick the file being admitted.
         * Example: maxSize 100, totalSize 90 and a 30-byte file: entries are evicted until the
         * total is at most 70.
         */
        private void admitFile(File file) {
            int curCount = fileCount.get();

            while (curCount + 1 > maxCount) {
                long size = evictOldest();
                totalSize.addAndGet(-size);
                curCount = fileCount.addAndGet(-1);
            }
            fileCount.addAndGet(1);

            long fileSize = sizeOf(file);
            long curSize = totalSize.get();

            while (curSize + fileSize > maxSize) {
                long size = evictOldest();
                curSize = totalSize.addAndGet(-size);
            }
            totalSize.addAndGet(fileSize);

            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            lastModified.put(file, now);
        }

        /**
         * Finds the smallest time in lastModified, keeping the first one seen on ties, deletes
         * that file and returns its size, or 0 when the map is empty. It does not change fileCount
         * or totalSize; callers adjust them.
         */
        private long evictOldest() {
            long size = 0;
            Long oldestTime = null;
            File oldestFile = null;

            if (!lastModified.isEmpty()) {
                Set<Map.Entry<File, Long>> entries = lastModified.entrySet();

                // find the oldest file in the cache
                synchronized (lastModified) {
                    for (Map.Entry<File, Long> entry : entries) {
                        if (oldestTime == null) {
                            oldestTime = entry.getValue();
                            oldestFile = entry.getKey();
                        } else {
                            final Long lastValue = entry.getValue();
                            if (lastValue < oldestTime) {
                                oldestTime = lastValue;
                                oldestFile = entry.getKey();
                            }
                        }
                    }
                }

                //delete file and remove reference in lastModified map, also for a file already gone
                size = sizeOf(oldestFile);
                oldestFile.delete();
                lastModified.remove(oldestFile);
            }
            return size;
        }

        /**
         * @return the size of the associated file
         */
        long sizeOf(File file) {
            return file.length();
        }

        /**
         * Returns a File object for the given key.
         *
         * @return a File object for the given key.
         */
        private File fileFor(String key) {
            // The file name is the key's hashCode in decimal, possibly negative: "abc" maps to
            // 96354.
            return new File(this.cacheDir, key.hashCode() + "");
        }

        /**
         * Size is read before the delete, since a deleted file reports length 0.
         */
        private boolean removeFile(String key) {
            File file = touchFile(key);
            long size = sizeOf(file);
            lastModified.remove(file);
            boolean deleted = file.delete();
            if (deleted) {
                totalSize.addAndGet(-size);
                fileCount.addAndGet(-1);
            }
            return deleted;
        }
    }

    /**
     * A header is a 13-digit time in milliseconds, '-', a TTL in seconds and a space, placed
     * before the value, e.g. "1000000000000-60 hello".
     */
    private static class ExpiryHeaders {
        private static int indexOf(byte[] array, char c) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == c) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * The entry expires once now passes time + ttl * 1000: the example header expires after
         * 1000000060000 ms.
         */
        private static boolean isExpired(byte[] bytes) {
            String[] headers = splitHeader(bytes);

            if (headers != null && headers.length == 2) {
                String expires = headers[0];
                while (expires.startsWith("0")) {
                    expires = expires.substring(1, expires.length());
                }
                long expiryTime = Long.valueOf(expires);
                long ttl = Long.valueOf(headers[1]);
                long now = System.currentTimeMillis();

                if (now > expiryTime + (ttl * 1000)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Like Arrays.copyOfRange: bytes past the end of original stay zero, and from > to throws.
         */
        private static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if (newLength < 0)
                throw new IllegalArgumentException(from + " > " + to);
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
            return copy;
        }

        /**
         * "1000000000000-60 hello" has a header; "hello" and "123-60 x" do not.
         */
        private static boolean hasHeader(byte[] entry) {
            // Requires more than 15 bytes, 13 time digits, '-' at index 13, and only TTL digits
            // before the first space.
            if (entry != null && entry.length > 15 && entry[13] == '-' && (indexOf(entry, ' ') > 14)
                    && new String(entry, 0, indexOf(entry, ' ')).matches("\\d{13}-\\d+"))
                return true;
            return false;
        }

        private static boolean isStringExpired(String entry) {
            // Bytes use the default charset; only the ASCII header is examined, so its byte and
            // char positions match.
            byte[] entryInBytes = entry.getBytes();
            return isExpired(entryInBytes);
        }

        private static String[] splitHeader(byte[] entry) {
            if (hasHeader(entry)) {
                String expiryString = new String(copyRange(entry, 0, 13));
                // The TTL is bytes 14 up to the first space: "60" in the example.
                String ttlString = new String(copyRange(entry, 14, indexOf(entry, ' ')));
                return new String[]{expiryString, ttlString};
            } else {
                return null;
            }
        }

        /**
         * Keeps the text after the first space when a header is present, so "1000000000000-60
         * hello" becomes "hello"; otherwise the text is returned unchanged.
         */
        private static String stripHeader(String entry) {
            return (entry != null && hasHeader(entry.getBytes())) ?
                    entry.substring(entry.indexOf(' ') + 1, entry.length()) :
                    entry;
        }
    }

}
