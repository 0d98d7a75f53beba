/*
 * Drives an in-app APK update: it downloads the package with OkHttp, shows progress in a
 * non-cancelable dialog, and then launches the system installer. startUpdate is the entry point.
 * In forced mode it shows the dialog first and downloads on tap. Otherwise it downloads silently
 * unless the user postponed today, and asks to install once done. The OkHttp callback runs off the
 * main thread and only posts messages to mainHandler, which owns every dialog change and the
 * isDownloadNow and isForce state. A day stamp kept in MMKV under DATE_VERSION records a postpone
 * choice, so a non-forced update is skipped for the rest of that day.
 */
package com.sy277.app.core.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.SizeUtils
import com.lorvinix.http.HttpHelper
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.databinding.DialogUpdateNew1Binding
import com.sy277.app2.utils.I18nHelper
import com.tencent.mmkv.MMKV

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlin.time.Clock
import kotlin.time.ExperimentalTime

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import lib.core.R

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import okio.buffer
import okio.sink

class UpdateHelper(
    private val context: Context,
    private val versionName: String,
    private val force: Boolean,
    private val url: String,
    private val txt: String
) {
    /**
     * Day stamp built from the year and day-of-year in the Shanghai zone, compared with the stored
     * DATE_VERSION value.
     */
    @OptIn(ExperimentalTime::class, ExperimentalTime::class)
    private val dtStr = Clock.System.now()
        .toLocalDateTime(TimeZone.of("Asia/Shanghai")).run {
            return@run "$year-$dayOfYear"
        }
    private val client: OkHttpClient
    private var updateDialog: UpdateDialog? = null
    /**
     * Set when a download starts and cleared on error; downloadApk returns early while it is set,
     * so repeated taps cannot start a second download.
     */
    private var isDownloadNow: Boolean = false
    /**
     * Copied from force in startUpdate and read by the handler to choose the forced or optional
     * completion path.
     */
    private var isForce = false
    private var mmkv = MMKV.defaultMMKV()

    init {
        // Every timeout is raised to five minutes so a large APK on a slow link has time to
        // finish.
        client = HttpHelper.instance.httpClientBuilder
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .connectTimeout(5, TimeUnit.MINUTES)
            .callTimeout(5, TimeUnit.MINUTES)
            .build()
    }

    companion object {
        /**
         * Message codes posted from the download callback to mainHandler; the percentage travels
         * in arg1, and the file or throwable travels in obj.
         */
        const val MSG_PROGRESS = 0x01
        const val MSG_SUCCESS = 0x02
        const val MSG_ERROR = 0x03
        const val MSG_COMPLETE_UI = 0x04
        /**
         * MMKV key holding the day stamp saved when the user postpones.
         */
        const val DATE_VERSION = "DATE_VERSION"
    }

    // 主线程Handler，用于UI更新
    private val mainHandler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            MSG_PROGRESS -> {
                val progress = msg.arg1
                updateDialog?.updateProgress(progress)
            }
            MSG_SUCCESS -> {

                val file = msg.obj as File
                // A forced update launches the installer at once and switches the dialog button so
                // that tapping it relaunches the installer.
                if (isForce) {
                    updateDialog?.setCompleteState {
                        installApk(file)
                    }
                    installApk(file)
                } else {
                    showInstallConfirmDialog(file)
                }
            }
            MSG_ERROR -> {
                (msg.obj as? Throwable)?.printStackTrace()
                // A failure frees the download guard and, for a forced update, builds a new dialog
                // so the user can tap to retry; an optional update ends without any dialog.
                updateDialog?.dismiss()
                isDownloadNow = false
                if (isForce) {
                    showForceUpdateDialog(url)
                }
            }
        }
        true
    }

    // 开始更新流程
    fun startUpdate() {
        val apkUrl = url
        isForce = force
        if (isForce) {
            showForceUpdateDialog(apkUrl)
        } else {
            // A missing value reads as empty, which never equals a day stamp, so the download goes
            // ahead unless the user postponed today.
            val string = mmkv.getString(DATE_VERSION, "") ?: ""
            if (dtStr != string) {
                // The optional path downloads before showing any dialog; the user sees one only
                // when MSG_SUCCESS arrives.
                downloadApk(apkUrl)
            }
        }
    }

    // 强制更新窗口
    private fun showForceUpdateDialog(apkUrl: String) {
        // Each call builds a fresh dialog and replaces the reference, so later progress messages
        // go to the newest one.
        updateDialog =
            UpdateDialog(context, force, txt, versionName)
        updateDialog?.show()
        updateDialog?.setOnUpdateClickListener {
            downloadApk(apkUrl)
        }
    }

    // 安装确认窗口
    private fun showInstallConfirmDialog(file: File) {
        updateDialog = UpdateDialog(
            context, false, txt, versionName
        )
        updateDialog?.setOnUpdateClickListener {
            // Installing clears the postpone stamp so the next startUpdate is not suppressed.
            mmkv.remove(DATE_VERSION)
            installApk(file)
        }
        updateDialog?.show()
    }

    // 下载APK文件
    private fun downloadApk(url: String) {
        if (isDownloadNow)
            return
        isDownloadNow = true
        // App-specific external Downloads directory, reused under one name so each run replaces
        // the previous package.
        val downloadDir = context.getExternalFilesDir(
            Environment.DIRECTORY_DOWNLOADS
        )
        val apkFile = File(downloadDir, "app_update.apk") // 固定文件名确保覆盖
        if (apkFile.exists()) {
            apkFile.delete()
        }
        val request = Request.Builder().url(url).build()
        client.newCall(request).enqueue(object : Callback {
            // Both callbacks run on an OkHttp worker thread, so results are handed to the main
            // thread through mainHandler instead of touching views.
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.obtainMessage(MSG_ERROR, e).sendToTarget()
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx response is closed and reported as an IOException carrying the status
                // code, e.g. HTTP 404.
                if (!response.isSuccessful) {
                    response.close()
                    mainHandler.obtainMessage(
                        MSG_ERROR, IOException("HTTP ${response.code}")
                    ).sendToTarget()
                    return
                }
                val body = response.body!!
                val total = body.contentLength()
                val sink = apkFile.sink().buffer()
                val source = body.source()
                try {
                    val buffer = ByteArray(8 * 1024)
                    var read: Int
                    var downloaded = 0L
                    while (source.read(buffer).also { read = it } != -1) {
                        sink.write(buffer, 0, read)
                        downloaded += read.toLong()

                        // 更新进度
                        val progress = if (total > 0) {
                            (downloaded * 100 / total).toInt()
                        } else 0
                        // A message is posted for every chunk read, up to 8 KiB each, even when
                        // the percentage has not changed.
                        mainHandler.obtainMessage(
                            MSG_PROGRESS, progress, 0
                        ).sendToTarget()
                    }
                    sink.flush()
                    sink.close()

                    // Sent only after the sink is flushed and closed, so the installer gets the
                    // complete file.
                    mainHandler.obtainMessage(MSG_SUCCESS, apkFile).sendToTarget()
                } catch (e: Exception) {
                    // Any read or write failure during the copy is reported the same way as a
                    // network error.
                    mainHandler.obtainMessage(MSG_ERROR, e).sendToTarget()
                } finally {
                    sink.close()
                    response.close()
                }
            }
        })
    }

    // 安装APK
    private fun installApk(file: File) {
        println(file.absolutePath)
        val intent = Intent(Intent.ACTION_VIEW)
        val uri: Uri
        // From Android 7.0, a file URI handed to another app throws, so a FileProvider content URI
        // is used instead; its authority must match a provider declared as packageName plus
        // .fileprovider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                context, context.packageName + ".fileprovider", file
            )
        } else {
            uri = Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        // Read permission lets the installer open the content URI; NEW_TASK is needed because
        // context may not be an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(intent)
    }

    // 更新窗口类
    private inner class UpdateDialog(
        context: Context, isForceUpdate: Boolean, txt: String, version: String
    ) {
        private val vb = DialogUpdateNew1Binding.inflate(LayoutInflater.from(context))
        private val progressBar: ProgressBar
        private val dialog: CustomDialog

        init {
            progressBar = vb.pb
            dialog = CustomDialog(
                context, vb.root, SizeUtils.dp2px(316f), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, R.style.common_dialog
            )
            vb.tvContent.text = txt
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            // Forced mode hides and disables the postpone button, so updating is the only way
            // forward; optional mode relabels the main button and shows postpone.
            if (isForceUpdate) {
                vb.tvNext.visibility = View.INVISIBLE
                vb.tvNext.isEnabled = false
            } else {
                vb.tvDownload.text = "立即安装"
                vb.tvNext.visibility = View.VISIBLE
                vb.tvNext.isEnabled = true
            }
            vb.tvVersion.text = version

            // Does nothing until setOnUpdateClickListener or setCompleteState installs the real
            // action.
            vb.tvDownload.setOnClickListener { }
            vb.tvNext.setOnClickListener {
                // Stores today's stamp, which makes startUpdate skip the non-forced download until
                // the day changes.
                mmkv.putString(DATE_VERSION, dtStr)
                dismiss()
            }
        }

        fun show() = dialog.show()
        fun dismiss() = dialog.dismiss()

        fun setOnUpdateClickListener(action: () -> Unit) {
            vb.tvDownload.setOnClickListener {
                // Disabled on the first tap so the action cannot run twice; it stays disabled
                // while progress text replaces the label.
                vb.tvDownload.isEnabled = false
                vb.tvDownload.text = I18nHelper.getStr(com.sy277.app.R.string.zhunbeizhong)
                action()
            }
        }

        fun updateProgress(progress: Int) {
            progressBar.progress = progress
            // The download button doubles as the progress readout, e.g. 25%.
            vb.tvDownload.text = "$progress%"
        }

        private var onCompleteAction: (() -> Unit)? = null // 存储完成事件操作

        /**
         * Shows a full bar and re-enables the button; each tap reruns the action and dismisses the
         * dialog.
         */
        fun setCompleteState(action: () -> Unit) {
            onCompleteAction = action
            vb.pb.max = 100
            vb.pb.progress = 100
            vb.tvDownload.text = "立即安装"
            vb.tvDownload.isEnabled = true
            vb.tvDownload.setOnClickListener {
                action()
                dismiss()
            }
        }

    }

}
