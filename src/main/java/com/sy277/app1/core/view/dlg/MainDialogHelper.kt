/*
 * Shows a full-screen promotional popup whose image, size, jump target and close-button position
 * come from a PopItemVo. showDialog first recomputes a screen-dependent scale, sizes the image by
 * it, and loads the picture with Glide. Tapping the image runs an app jump and dismisses the
 * dialog, and either close button also dismisses it; every dismissal runs the caller's callback
 * through the dismiss listener.
 */
package com.sy277.app1.core.view.dlg

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.sy277.app.core.AppJumpAction
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.databinding.AppPopDialogBinding
import com.sy277.app.core.data.model.pop.PopItemVo

class MainDialogHelper {
    /**
     * Overwritten on each showDialog call by getScale1.
     */
    var scale: Float = 1f
    val designWidth = 375f

    // Screen width relative to a 750px layout, with density capped at 2
    private fun getScale1(): Float {
        val realWidth = ScreenUtils.getScreenWidth()
        val density = ScreenUtils.getScreenDensity()
        val scaleDensity = if (density > 2) 2f else density
        // Example: a 1080 px wide screen at density 3 caps density to 2, giving 1080 / 750 * 2 =
        // 2.88.
        return (realWidth / 750f * scaleDensity)
    }

    fun showDialog(c: Activity, vo: PopItemVo, f: () -> Unit) {
        scale = getScale1()
        val binding =
            AppPopDialogBinding.inflate(LayoutInflater.from(c))
        val dialog = CustomDialog(
            c,
            binding.root,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
        // Back presses and outside taps cannot close the popup, so it closes only through the
        // image or a close button.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener { f() }
        binding.iv.setOnClickListener {
            // The jump is started before dismissing, and the dismissal then triggers f.
            AppJumpAction(c, null).jumpAction(
                AppBaseJumpInfoBean(
                    vo.page_type,
                    vo.param
                )
            )
            dialog.dismiss()
        }
        // The cast requires iv to sit inside a RelativeLayout in the inflated layout.
        val p = binding.iv.layoutParams as RelativeLayout.LayoutParams
        // A missing width_v or height_v becomes 0; for example width_v 300 at scale 2.88 gives 864
        // px.
        p.width = (scale * (vo.width_v ?: 0)).toInt()
        p.height = (scale * (vo.height_v ?: 0)).toInt()
        binding.iv.layoutParams = p
        // DiskCacheStrategy.DATA keeps the downloaded source data on disk.
        Glide.with(binding.iv).applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(
            DiskCacheStrategy.DATA
        )).load(vo.pic)
            .into(binding.iv)
        // Elvis binds tighter than ==, so a null close_pos counts as 2; only a value of 1 shows
        // ivClose1, and every other value shows ivClose2.
        if (vo.close_pos ?: 2 == 1) {
            binding.ivClose1.visibility = View.VISIBLE
            binding.ivClose2.visibility = View.GONE
        } else {
            binding.ivClose1.visibility = View.GONE
            binding.ivClose2.visibility = View.VISIBLE
        }
        binding.ivClose1.setOnClickListener {
            dialog.dismiss()
        }
        binding.ivClose2.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

    }
}
