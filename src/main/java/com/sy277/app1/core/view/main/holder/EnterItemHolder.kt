/*
 * Renders one list item as a horizontally scrolling row of entry icons and opens a screen chosen
 * by each entry's menu id when it is tapped. The adapter base class inflates the layout from
 * getLayoutResId and wraps it through createViewHolder. onBindViewHolder then fills the binding's
 * compose view with one column per entry in EnterVo.data. A tap goes through jump, which reads the
 * login state from UserInfoModel at that moment and opens either the matching screen or the login
 * screen.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginActivity
import com.sy277.app.core.view.transaction.TransactionMainFragment
import com.sy277.app.databinding.ItemEnterBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.model.main.recommend.EnterVo
import com.sy277.app2.jp.JPActivity
import com.sy277.app2.jp.compounent.Space
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.utils.GmControlHelper
import com.sy277.jp.c3
import com.sy277.jp.white
import com.sy277.jp.ext.click
import com.sy277.jp.page.fuli.JPFuliActivity
import com.sy277.jp.page.plus.JPPlusActivity
import com.sy277.jp.page.vip88.JP88VipActivity
import com.sy277.v21.ui.Active648Fragment
import com.sy277.v31.vip.JPVipActivity

class EnterItemHolder(context: Context) :
    AbsItemHolder<EnterVo, EnterItemHolder.EnterVHolder>(context) {

    /**
     * Maps ids 1 to 7 to one destination each. Any other id, including the 0 passed when menu_id
     * is null, matches no branch, so the tap does nothing. Login is checked on each tap rather
     * than at bind time, so a row bound before login works after login without rebinding. When the
     * user is not logged in, only LoginActivity is started and the chosen destination is not kept
     * here.
     */
    private fun jump(id: Int) {
        when (id) {
            1 -> {
                //vip
                if (UserInfoModel.getInstance().isLogined) {
                    JP88VipActivity.jump(mContext)
                } else {
                    mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }

            2 -> {
                if (UserInfoModel.getInstance().isLogined) {
                    JPActivity.jump(1, mContext, true)
                } else {
                    mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }

            3 -> {
                if (UserInfoModel.getInstance().isLogined) {
                    JPVipActivity.jump(mContext)
                } else {
                    mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }

            4 -> {
                if (UserInfoModel.getInstance().isLogined) {
                    JPFuliActivity.jump(mContext)
                } else {
                    mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }

            5 -> {
                if (UserInfoModel.getInstance().isLogined) {
                    // A new fragment instance is created for every tap, so no state carries over
                    // between visits.
                    FragmentHolderActivity.startFragmentInActivity(mContext, Active648Fragment())
                } else {
                    mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }

            6 -> {
                if (UserInfoModel.getInstance().isLogined) {
                    FragmentHolderActivity.startFragmentInActivity(mContext, TransactionMainFragment())
                } else {
                    mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }

            7 -> {
                if (UserInfoModel.getInstance().isLogined) {
                    JPPlusActivity.jump(mContext)
                } else {
                    mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }
        }
    }

    @OptIn(ExperimentalGlideComposeApi::class)
    override fun onBindViewHolder(holder: EnterVHolder, item: EnterVo) {
        // If the holder was built with a null view, bd is null and nothing is rendered. Calling
        // setContent again replaces the previous composition, so a recycled holder shows only the
        // newly bound item.
        holder.bd?.cv?.let {
            it.setContent {
                LazyRow(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(white)
                ) {
                    // The index range covers every entry, including hidden ones, but a hidden
                    // entry emits no content, so it leaves no gap. For example, 5 entries with id
                    // 6 at index 2 and the feature off give 4 visible columns.
                    items(item.data.size) {
                        val menu = item.data[it]
                        // The feature flag is read during composition for each entry and is not
                        // cached by this code.
                        if (menu.menu_id != 6 || GmControlHelper().enabledDealFeature()) { // id 为 6 的入口仅在开启交易功能时显示
                            // click comes before padding in the chain, so the tappable area
                            // includes the 12 dp start padding. Each column's width is held
                            // between 54 and 80 dp, so long titles cannot stretch it further.
                            Column(
                                modifier = Modifier
                                    .click { jump(menu.menu_id ?: 0) }
                                    .padding(start = 12.dp)
                                    .widthIn(min = 54.dp, max = 80.dp)
                                    .wrapContentWidth()
                                    .fillMaxHeight(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                GlideImage(
                                    model = menu.pic,
                                    modifier = Modifier.height(42.dp),
                                    contentDescription = null,
                                    contentScale = ContentScale.FillHeight
                                )
                                Space(3)
                                T5(
                                    txt = menu.title ?: "",
                                    size = 12.5f,
                                    color = c3,
                                )
                            }
                        }
                    }
                    // Each column pads only its start side, so this trailing spacer gives the row
                    // an end margin matching its start margin.
                    item {
                        Space(width = 12)
                    }
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_enter
    }

    override fun createViewHolder(view: View): EnterVHolder {
        return EnterVHolder(view)
    }

    inner class EnterVHolder(view: View?) : AbsHolder(view) {
        val bd: ItemEnterBinding? = view?.let { ItemEnterBinding.bind(view) }
    }
}
