/*
 * Shows a profile header that fills in only when the logged-in user matches the uid passed to
 * newInstance. The uid travels through the fragment arguments and is read in initView. Every
 * emission of the shared user-info LiveData redraws the three views through showUser, so a later
 * login, logout or refresh updates the page without further calls.
 */
package com.sy277.app.core.view.community.user

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.model.UserInfoModel

/**
 * 个人主页：头像、昵称、用户名。页面只认得登录用户自己（调用方传入的都是本人 uid），
 * 其他 uid 只显示 uid。
 */
class CommunityUserFragment : BaseFragment<AbsViewModel<*>>() {

    companion object {
        @JvmStatic
        fun newInstance(uid: Int): CommunityUserFragment {
            val fragment = CommunityUserFragment()
            val bundle = Bundle()
            bundle.putInt("uid", uid)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var uid = 0

    override fun getLayoutResId(): Int {
        return R.layout.fragment_community_user
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing argument gives uid 0, so the header shows the fallback unless the observed
        // user's uid is also 0.
        uid = arguments?.getInt("uid", 0) ?: 0
        showSuccess()
        initActionBackBarAndTitle(R.string.gerenzhuye)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; LiveData
        // delivers its current value to a new observer, so the header is drawn right after
        // creation.
        UserInfoModel.getInstance().getUserInfoLiveData().observe(viewLifecycleOwner) {
            showUser(it)
        }
    }

    private fun showUser(user: UserInfoVo.DataBean?) {
        // If the layout lacks any of the three views, nothing is drawn.
        val ivAvatar = findViewById<ImageView>(R.id.iv_avatar) ?: return
        val tvNickname = findViewById<TextView>(R.id.tv_nickname) ?: return
        val tvUsername = findViewById<TextView>(R.id.tv_username) ?: return
        // Example: with uid 42, logged-in user 42 gets avatar, nickname and username; a null user
        // or user 7 gets the un-login icon and "UID: 42".
        if (user != null && user.uid == uid) {
            Glide.with(this).load(user.user_icon)
                .placeholder(R.mipmap.ic_user_login)
                .error(R.mipmap.ic_user_login)
                .circleCrop()
                .into(ivAvatar)
            tvNickname.text = user.user_nickname ?: ""
            tvUsername.text = getS(R.string.yonghumingmao) + (user.username ?: "")
        } else {
            ivAvatar.setImageResource(R.mipmap.ic_user_un_login)
            tvNickname.text = ""
            tvUsername.text = "UID: $uid"
        }
    }
}
