package com.generic.sa.page.user.m

import com.sy277.app.core.data.model.user.UserInfoVo
import java.util.Calendar

/** Whether the user has registered a real name and ID card number. */
fun checkRealSigner(user: UserInfoVo.DataBean?): Boolean =
    user != null && !user.real_name.isNullOrBlank() && !user.idcard.isNullOrBlank()

/**
 * The age check of the exchange: true only for a real-name user whose 18-digit ID card number
 * gives a birth date at least 18 years back; a minor, an unreadable number or a user without real
 * name fails it.
 */
fun checkIsYoung(user: UserInfoVo.DataBean?): Boolean {
    if (!checkRealSigner(user)) return false
    val idcard = user!!.idcard.trim()
    if (idcard.length != 18) return false
    val year = idcard.substring(6, 10).toIntOrNull() ?: return false
    val month = idcard.substring(10, 12).toIntOrNull() ?: return false
    val day = idcard.substring(12, 14).toIntOrNull() ?: return false
    val adult = Calendar.getInstance().apply { set(year + 18, month - 1, day, 0, 0, 0) }
    return !Calendar.getInstance().before(adult)
}
