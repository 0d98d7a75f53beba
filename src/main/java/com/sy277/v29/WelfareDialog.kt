/*
 * Builds a platform alert that shows the user's welfare-coin balance above an explanatory note,
 * and opens WelfareMainFragment inside FragmentHolderActivity from its positive button.
 */
package com.sy277.v29

import android.app.Activity
import android.app.AlertDialog
import com.sy277.app.R
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.model.UserInfoModel
import com.sy277.app2.utils.I18nHelper
import com.sy277.v30.welfare.WelfareMainFragment
import java.math.BigDecimal

/** What welfare coins (福利币) are, with the user's balance. */
class WelfareDialog {

    /** Shows the balance and the note; "view" opens the welfare-coin page. */
    fun showWelfareDetail(activity: Activity?) {
        // A dialog needs a live activity, so an absent or finishing one returns before anything is
        // built.
        if (activity == null || activity.isFinishing) return
        // A missing user or coin value counts as zero, and stripTrailingZeros with toPlainString
        // prints 12.50 as 12.5 and 100 as 100, not as 1E+2.
        val balance = (UserInfoModel.getInstance().userInfo?.benefits_coin ?: BigDecimal.ZERO)
            .stripTrailingZeros().toPlainString()
        AlertDialog.Builder(activity)
            .setTitle(I18nHelper.getStr(R.string.fulibi))
            .setMessage(I18nHelper.getStr(R.string.welfare_flb_balance) + "：" + balance + "\n\n" + I18nHelper.getStr(R.string.welfare_flb_tips))
            .setNegativeButton(I18nHelper.getStr(R.string.cancel), null)
            .setPositiveButton(I18nHelper.getStr(R.string.chakan)) { _, _ ->
                FragmentHolderActivity.startFragmentInActivity(activity, WelfareMainFragment())
            }
            .show()
    }
}
