/*
 * Sends a feedback text and an optional contact through UserViewModel.feedback and leaves the page
 * with pop() when the reply's state is OK. The content is required after trimming, while the
 * contact may be empty. The submit button is disabled in onBefore and enabled again in onAfter.
 * Any other reply shows its message (or "error") and keeps the page open with the typed text.
 */
package com.sy277.app.core.view.kefu

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.vm.user.UserViewModel

/**
 * 意见反馈：填写内容（必填）和联系方式（选填）后提交，成功后关闭页面
 */
class FeedBackFragment : BaseFragment<UserViewModel>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_feedback
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showSuccess()
        initActionBackBarAndTitle(R.string.yijianfankui)
        findViewById<View>(R.id.btn_commit)?.setOnClickListener { commit() }
    }

    private fun commit() {
        val content = findViewById<EditText>(R.id.et_content)?.text?.toString()?.trim() ?: ""
        val contact = findViewById<EditText>(R.id.et_contact)?.text?.toString()?.trim() ?: ""
        // trim() makes spaces-only content count as empty, so it is refused with a warning and not
        // sent.
        if (content.isEmpty()) {
            ToastT.warning(getS(R.string.qingshurufankuineirong))
            return
        }
        // Looked up once here and captured by the callback, which toggles it around the request.
        val button = findViewById<View>(R.id.btn_commit)
        mViewModel?.feedback(content, contact, object : OnBaseCallback<BaseVo>() {
            override fun onBefore() {
                button?.isEnabled = false
            }

            override fun onAfter() {
                button?.isEnabled = true
            }

            override fun onSuccess(data: BaseVo?) {
                // On success the page closes; otherwise the page stays open so the user can retry
                // without retyping.
                if (data != null && data.isStateOK) {
                    ToastT.success(getS(R.string.tijiaochenggong))
                    pop()
                } else {
                    ToastT.error(data?.msg ?: "error")
                }
            }
        })
    }
}
