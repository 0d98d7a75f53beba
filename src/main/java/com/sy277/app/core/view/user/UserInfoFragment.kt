/*
 * Shows the logged-in account by observing UserInfoModel's userInfoLiveData, so each new value
 * redraws the page through showUser. When the value is null, showUser resets the views to the
 * logged-out look; otherwise it fills them from the user bean.
 */
package com.sy277.app.core.view.user

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.model.UserInfoModel
import com.sy277.app.utils.CommonUtils

/**
 * 账号信息：the logged-in user's avatar, username, nickname, bound mobile and real-name state, kept
 * up to date with UserInfoModel.
 */
class UserInfoFragment : BaseFragment<AbsViewModel<*>>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_user_info
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.zhanghaoxinxi))
        // viewLifecycleOwner ties the observer to the fragment's view, so it stops when the view
        // is destroyed. LiveData hands a newly active observer the latest value, so the page fills
        // at once if a user is already set.
        UserInfoModel.getInstance().userInfoLiveData.observe(viewLifecycleOwner) { showUser(it) }
    }

    private fun showUser(user: UserInfoVo.DataBean?) {
        // Returns without drawing when the icon view cannot be found; the other four lookups are
        // not guarded this way.
        val ivIcon: ImageView = findViewById(R.id.iv_user_icon) ?: return
        val tvUsername: TextView = findViewById(R.id.tv_username)
        val tvNickname: TextView = findViewById(R.id.tv_nickname)
        val tvMobile: TextView = findViewById(R.id.tv_mobile)
        val tvRealName: TextView = findViewById(R.id.tv_real_name)
        if (user == null) {
            // Logged out while the page is open.
            ivIcon.setImageResource(R.mipmap.ic_user_login)
            tvUsername.text = getS(R.string.weidenglu)
            tvNickname.text = ""
            tvMobile.text = ""
            tvRealName.text = ""
            return
        }
        // A null or empty icon URL shows the default login picture instead of loading an image.
        if (user.user_icon.isNullOrEmpty()) {
            ivIcon.setImageResource(R.mipmap.ic_user_login)
        } else {
            loadCirclePic(user.user_icon, ivIcon)
        }
        tvUsername.text = "${getS(R.string.yonghuming)}: ${user.username ?: ""}"
        tvNickname.text = "${getS(R.string.nicheng)}: ${user.user_nickname ?: ""}"
        val mobile = user.mobile
        // The mobile is shown unmasked; null or empty shows the not-bound text.
        tvMobile.text = "${getS(R.string.bangdingshouji)}: ${if (mobile.isNullOrEmpty()) getS(R.string.weibangding) else mobile}"
        val realName = user.real_name
        val idcard = user.idcard
        // Real-name state counts only when both the real name and the ID number are non-empty.
        // Each is masked by CommonUtils before display; if either is missing, the not-verified
        // text is shown.
        tvRealName.text = "${getS(R.string.shimingrenzheng)}: " +
                if (realName.isNullOrEmpty() || idcard.isNullOrEmpty()) getS(R.string.weirenzheng)
                else "${CommonUtils.getHideRealName(realName)} ${CommonUtils.getHideIdCard(idcard)}"
    }
}
