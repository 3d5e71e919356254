/*
 * Recursively scans directory trees, deleting files a subclass flags as interrupted leftovers and
 * passing matching files to the subclass's migrateFile. scheduleMigration checks the encryption
 * switch and a one-shot flag, then calls migrateRoot for each root. migrateRoot defaults to
 * migratePath, which migrates a lone file directly or collects a directory's files first and then
 * migrates them one by one.
 */
package com.solrino.encryp.common

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 扫描指定目录树并执行受管加密迁移的基类。
 *
 * 子类把业务侧文件识别规则和具体迁移动作交给基类统一调度。
 */
abstract class FileMigrator {

    /**
     * 当前文件是否是进程中断后的临时残留文件。
     *
     * @param file 待判断的文件对象。
     * @return 返回 true 表示该文件属于脏文件或临时文件，允许直接清理。
     */
    protected abstract fun isDirtyFile(file: File): Boolean

    /**
     * 当前文件是否需要加入迁移候选集。
     *
     * @param file 待判断的音频文件。
     * @return 返回 true 表示该文件可被迁移或清理为待处理音频文件。
     */
    protected abstract fun isAudioFile(file: File): Boolean

    /**
     * 对单个待迁移文件执行实际的加密迁移。
     *
     * @param file 目标明文音频文件。
     */
    protected abstract fun migrateFile(file: File)

    /**
     * 递归收集根目录下需要处理的文件，并把中断残留文件直接清理掉。
     */
    protected fun collectFiles(dir: File, out: MutableList<File>) {
        val files = dir.listFiles() ?: return
        if (files.isEmpty()) {
            return
        }
        for (file in files) {
            if (file.isDirectory) {
                collectFiles(file, out)
                continue
            }
            // The dirty check runs first, so a file matching both predicates is deleted rather
            // than collected.
            if (isDirtyFile(file)) {
                deleteFile(file)
            } else if (isAudioFile(file)) {
                out.add(file)
            }
        }
    }

    /**
     * 删除中断残留的脏文件。
     */
    protected open fun deleteFile(file: File) {
        file.delete()
    }

    /**
     * 在单个文件或目录上执行迁移流程，目录下的待处理文件会逐个调用 migrateFile()。
     */
    protected fun migratePath(file: File?) {
        if (file == null || !file.exists()) {
            return
        }
        if (file.isFile) {
            migrateFile(file)
            return
        }

        val targets = mutableListOf<File>()
        collectFiles(file, targets)
        for (target in targets) {
            migrateFile(target)
        }
    }

    /**
     * 触发根目录迁移的最外层入口，子类可在这里追加日志等通用处理。
     */
    protected open fun migrateRoot(file: File?) {
        migratePath(file)
    }

    /**
     * 加密开关开启时仅首次调用生效，依次迁移 rootsProvider 提供的各根目录。
     */
    protected fun scheduleMigration(
        scheduled: AtomicBoolean,
        rootsProvider: () -> Array<File>,
    ) {
        // The switch is read before the flag is claimed, so a call made while encryption is off
        // leaves the flag false and a later call can still run.
        if (!LocalResourceEncryptSwitch.isEnabled()) {
            return
        }
        // Only the first caller to flip the shared flag proceeds; the flag is never reset here, so
        // even an empty roots array uses up the single run.
        if (!scheduled.compareAndSet(false, true)) {
            return
        }
        val roots = rootsProvider.invoke()
        if (roots.isEmpty()) {
            return
        }
        for (root in roots) {
            migrateRoot(root)
        }
    }
}
