package com.sy277.app.core.view.me

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.sy277.app.R
import com.sy277.app.core.ui.dialog.CenterDialog
import com.sy277.app.databinding.ShareRuleDlgBinding

/**
 * The rules of the invite page (ShareFragment): what an invited friend's registration and first
 * payment bring. A touch outside or Back closes it.
 */
class InviteRuleDialog {

    fun show(c: Context) {
        val binding = ShareRuleDlgBinding.inflate(LayoutInflater.from(c))
        binding.tvTitle.setText(R.string.guizeshuoming)
        binding.tv.setText(R.string.yaoqingguizeneirong)
        val dialog = CenterDialog(
            context = c,
            view = binding.root,
            width = SizeUtils.dp2px(300f),
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            gravity = Gravity.CENTER,
        )
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }
}
