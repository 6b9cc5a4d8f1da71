/*
 * Runs once, on its own thread, when a FileCacheStore is built. It sets totalSize and fileCount to
 * the scanned sums instead of adding to them, and it gives every file already on disk a
 * lastModified entry so eviction can choose among them. If listFiles returns null, nothing
 * changes.
 */
package com.dorvoza.app.cache;

import java.io.File;

/**
 * 扫描 cacheDir 内的所有文件，统计总大小和文件数，并填充 lastModified 集合，该集合用于 LRU 淘汰
 */
class DirScanTask implements Runnable {
    final FileCache.FileCacheStore store;

    DirScanTask(FileCache.FileCacheStore store) {
        this.store = store;
    }

    @Override
	public void run() {
        File[] files = store.cacheDir.listFiles();
        if (files != null) {
            int curSize = 0;
            int curCount = 0;

            for (File file : files) {
                curSize += this.store.sizeOf(file);
                curCount++;
                this.store.lastModified.put(file, file.lastModified());
            }

            this.store.totalSize.set(curSize);
            this.store.fileCount.set(curCount);
        }
    }

}
