package com.sy277.v27.util

import java.io.File
import java.util.Locale

/**
 * Sizes of files and folders for display.
 */
object FileSizeUtil {

    /**
     * The size of the file, or of everything under the folder, in the largest unit that keeps it
     * at 1 or more, e.g. "0.00B", "12.50KB", "3.20MB".
     */
    fun getAutoFileOrFilesSize(filePath: String): String {
        return formatFileSize(sizeOf(File(filePath)))
    }

    private fun sizeOf(file: File): Long {
        if (!file.exists()) return 0L
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { sizeOf(it) } ?: 0L
    }

    private fun formatFileSize(size: Long): String {
        val kb = 1024.0
        return when {
            size < kb -> String.format(Locale.US, "%.2fB", size.toDouble())
            size < kb * kb -> String.format(Locale.US, "%.2fKB", size / kb)
            size < kb * kb * kb -> String.format(Locale.US, "%.2fMB", size / (kb * kb))
            else -> String.format(Locale.US, "%.2fGB", size / (kb * kb * kb))
        }
    }
}
