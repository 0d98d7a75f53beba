package com.sy277.v27

import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import java.io.File
import java.io.FileOutputStream

/**
 * Base of the Compose screens (JP pages, account settings, SDK auth). [Content] fills the window
 * edge to edge over [color]; the content starts below the status bar when [paddingStatusBar], and
 * the status bar icons are light when [dark]. [initData] runs once the content is set. For an
 * avatar, [getImageFromGallery] and [getImageFromCamera] hand the picked image to
 * [onImageSelect].
 */
abstract class BaseJPActivity : ComponentActivity() {

    /**
     * The colour behind the status bar and the content.
     */
    open val color: Color = Color.White

    /**
     * Whether [color] is dark, so that the status bar icons are drawn light.
     */
    open val dark: Boolean = false

    /**
     * Whether the content starts below the status bar; false lets it draw behind it.
     */
    open val paddingStatusBar: Boolean = true

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) onImageSelect(uri.toString())
        }

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            val path = bitmap?.let { saveCameraImage(it) }
            if (path != null) onImageSelect(path)
        }

    @Composable
    abstract fun Content()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !dark
        setContent {
            val modifier = Modifier.fillMaxSize().background(color)
            Box(modifier = if (paddingStatusBar) modifier.statusBarsPadding() else modifier) {
                Content()
            }
        }
        initData()
    }

    /**
     * Called at the end of onCreate, once the content is set.
     */
    open fun initData() {
    }

    /**
     * Receives the picked image: a content:// uri from the gallery or the file path of a camera
     * picture.
     */
    open fun onImageSelect(image: String) {
    }

    /**
     * Lets the user pick an image from the gallery.
     */
    fun getImageFromGallery() {
        galleryLauncher.launch("image/*")
    }

    /**
     * Lets the user take a picture with the camera.
     */
    fun getImageFromCamera() {
        cameraLauncher.launch(null)
    }

    /**
     * Saves a camera picture as a JPEG in the cache folder; its path, or null when it cannot be
     * written.
     */
    private fun saveCameraImage(bitmap: Bitmap): String? {
        val dir = externalCacheDir ?: cacheDir
        val file = File(dir, "camera_${System.currentTimeMillis()}.jpeg")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
