/*
 * Renders the recommend page's entry row, which has three shortcuts: servers, coupons and trading.
 * bindItem sets click listeners on the views bound in VHolder, and each one opens a fragment in
 * FragmentHolderActivity through mContext. The coupon and trading shortcuts read the shared
 * UserInfoModel login state when tapped, not when bound. Logging in or out after the row is shown
 * therefore still leads to the right screen, and a signed-out user gets LoginFragment instead.
 */
package com.sy277.app.core.view.main.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.coupon.CouponFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.server.ServerFragment
import com.sy277.app.core.view.transaction.NewTransactionMainFragment
import com.sy277.app.databinding.RecommendEnterBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.model.main.recommend.EnterVo

class EnterItemHolder(context: Context?) :
    BaseItemHolder(context) {

    override fun getLayoutResId(): Int {
        return R.layout.recommend_enter
    }

    protected fun bindItem(holder: VHolder, item: EnterVo) {
        // Without a view there is nothing to tap, so no listeners are set; the EnterVo item is
        // never read.
        val binding = holder.binding ?: return

        // The server list opens for every user, whether signed in or not.
        binding.server.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                FragmentHolderActivity.startFragmentInActivity(
                    mContext,
                    ServerFragment()
                )
            }
        })
        binding.coupon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val instance = UserInfoModel.getInstance()
                // Example: while signed out, a tap opens LoginFragment; after signing in, the same
                // tap opens CouponFragment with no rebind needed.
                if (instance.isLogined) {
                    FragmentHolderActivity.startFragmentInActivity(
                        mContext,
                        CouponFragment()
                    )
                } else {
                    FragmentHolderActivity.startFragmentInActivity(
                        mContext,
                        LoginFragment()
                    )
                }
            }
        })
        binding.deal.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val instance = UserInfoModel.getInstance()
                if (instance.isLogined) {
                    FragmentHolderActivity.startFragmentInActivity(
                        mContext,
                        NewTransactionMainFragment()
                    )
                } else {
                    FragmentHolderActivity.startFragmentInActivity(
                        mContext,
                        LoginFragment()
                    )
                }
            }
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        bindItem(holder as VHolder, data as EnterVo)
    }

    override fun createViewHolder(view: View?): AbsHolder {
        return createHolder(view)
    }

    fun createHolder(view: View?): VHolder {
        return VHolder(view)
    }

    /**
     * Declared inner, so each holder keeps a reference to the EnterItemHolder that created it;
     * binding is null when no view is given.
     */
    inner class VHolder : AbsHolder {
        val binding: RecommendEnterBinding?
        private val rootView: View?

        constructor(itemView: View?) : super(itemView) {
            binding = if (itemView != null) {
                RecommendEnterBinding.bind(itemView)
            } else {
                null
            }
            rootView = itemView
        }
    }
}
