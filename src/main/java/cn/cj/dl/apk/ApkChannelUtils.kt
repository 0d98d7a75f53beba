package cn.cj.dl.apk

import android.content.Context

import org.json.JSONObject

import java.io.File
import java.io.RandomAccessFile

/**
 * Reads the channel stamped into an APK: the comment of the zip's end-of-central-directory record,
 * which packaging tools set per channel without touching the entries. The comment is either the
 * channel itself or the channel JSON handed to game downloads, {"tgid": channel}.
 */
object ApkChannelUtils {

    /** Receives the channel read from the APK. */
    fun interface OnChannelRead {
        fun onRead(channel: String)
    }

    private const val EOCD_SIGNATURE = 0x06054b50
    private const val EOCD_SIZE = 22
    private const val MAX_COMMENT = 0xFFFF

    /**
     * Reads the channel of the running app's own APK and passes it to [callback], trimmed. Nothing
     * is passed when the APK has no comment or cannot be read.
     */
    @JvmStatic
    fun read(context: Context, callback: OnChannelRead) {
        val comment = readComment(File(context.packageCodePath ?: return))?.trim()
        val channel = if (comment != null && comment.startsWith("{")) {
            try {
                JSONObject(comment).optString("tgid").trim()
            } catch (e: Exception) {
                null
            }
        } else {
            comment
        }
        if (!channel.isNullOrEmpty()) {
            callback.onRead(channel)
        }
    }

    /**
     * The zip comment of [apk] as UTF-8, or null when the file is no zip or has no comment.
     */
    private fun readComment(apk: File): String? {
        if (!apk.isFile || apk.length() < EOCD_SIZE) return null
        return try {
            RandomAccessFile(apk, "r").use { file ->
                val length = file.length()
                val tailSize = minOf(length, (EOCD_SIZE + MAX_COMMENT).toLong()).toInt()
                val tail = ByteArray(tailSize)
                file.seek(length - tailSize)
                file.readFully(tail)
                // The record is found from the end: its signature, followed 20 bytes later by a
                // comment length that reaches exactly to the end of the file.
                for (pos in tailSize - EOCD_SIZE downTo 0) {
                    if (readInt(tail, pos) != EOCD_SIGNATURE) continue
                    val commentLength = readShort(tail, pos + 20)
                    if (pos + EOCD_SIZE + commentLength != tailSize) continue
                    if (commentLength == 0) return null
                    return String(tail, pos + EOCD_SIZE, commentLength, Charsets.UTF_8)
                }
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    // Zip numbers are little-endian.
    private fun readShort(b: ByteArray, pos: Int): Int =
        (b[pos].toInt() and 0xFF) or ((b[pos + 1].toInt() and 0xFF) shl 8)

    private fun readInt(b: ByteArray, pos: Int): Int =
        readShort(b, pos) or (readShort(b, pos + 2) shl 16)
}
