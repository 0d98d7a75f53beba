/*
 * Runs one purchase flow chosen by the companion's type. A caller sets the companion fields and
 * then calls startPay, which records the type and launches the activity. initData subscribes to
 * EventBus, prepares payments through the view model and, for BUY_TYPE_DEAL only, shows a blocking
 * tips dialog. Content picks the Compose screen from the same type, and screens such as
 * SqkBuyScreen write product and rmb back into the companion. WeChat Pay results come in as
 * EventCenter events on the main thread: success shows a toast and finishes, while fail or cancel
 * only shows a toast.
 */
package com.sy277.app2.jp.pages.buy

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton

import androidx.activity.viewModels
import androidx.compose.runtime.Composable

import com.sy277.app.R
import com.sy277.app.core.tool.ScreenUtil
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.core.ui.eventbus.EventCenter
import com.sy277.app.core.ui.eventbus.WxPayCallBack
import com.sy277.app.databinding.LayoutDialogTransactionCountDownTipsBinding
import com.sy277.app.receiver.WxPayReceiver
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.Black
import com.sy277.v27.BaseJPActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JPBuyActivity : BaseJPActivity() {
    /**
     * These fields live for the whole process and are shared by every instance. startPay resets
     * none of them, so values from an earlier purchase stay until a caller or screen overwrites
     * them.
     */
    companion object {
        const val BUY_TYPE_FLK = 1
        const val BUY_TYPE_SQK = 2
        const val BUY_TYPE_88VIP = 3
        const val BUY_TYPE_DEAL = 4

        /**
         * Holds the live instance, set in initData and cleared in onDestroy.
         */
        var activity: JPBuyActivity? = null

        var type: Int = 0
        var product: String = ""
        var rmb: Int = 0
        var vipLevel: String = ""
        var plusLevel: String = ""
        var plusType: String = ""
        var flkGoodsId: String = ""
        var deal_gid: String = ""
        var deal_good_pic: String = ""
        var deal_good_title: String = ""
        var deal_gamename: String = ""
        var deal_good_price: String = ""
        var deal_gameid: String = ""
        var deal_game_type: String = ""

        /**
         * The type is stored before launching because both initData and Content read it once the
         * new activity starts.
         */
        fun startPay(ctx: Context, type: Int) {
            this.type = type
            ctx.startActivity(Intent(ctx, JPBuyActivity::class.java))
        }
    }

    override val color: androidx.compose.ui.graphics.Color = Black
    override val dark: Boolean
        get() = true

    private val vm: JPBuyVM by viewModels()

    override fun initData() {
        super.initData()
        activity = this
        // Registering here, before any payment starts, is what lets onEvent receive WeChat Pay
        // results. The registration is undone in onDestroy.
        EventBus.getDefault().register(this)
        vm.initPayments()
        if (type == BUY_TYPE_DEAL){
            showTransactionBuyingTipDialog()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The identity check keeps an older instance being destroyed from clearing the reference
        // to a newer one.
        if (activity === this) activity = null
        super.onDestroy()
    }

    /**
     * The confirm button starts disabled and only becomes usable once the checkbox is ticked. That
     * button is the only way to close the dialog.
     */
    private fun showTransactionBuyingTipDialog() {
        val binding: LayoutDialogTransactionCountDownTipsBinding =
            LayoutDialogTransactionCountDownTipsBinding.inflate(layoutInflater)
        val dialog = CustomDialog(this, binding.root, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        // Back and outside taps cannot close the dialog, so the confirm button is the only exit.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        binding.cbButton.text = I18nHelper.getStr(R.string.woyiyuedumaijiabidu)
        binding.ivImage.setImageResource(R.mipmap.img_mjbd)
        val bg = GradientDrawable()
        val density: Float = ScreenUtil.getScreenDensity(this)
        // Converts 30 density-independent units to pixels, e.g. 60 px at density 2.0.
        bg.cornerRadius = (30 * density).toFloat()
        bg.setColor(Color.parseColor("#C1C1C1"))
        binding.btnGotIt.background = bg
        binding.btnGotIt.isEnabled = false
        binding.btnGotIt.setOnClickListener { view: View? ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        // Each toggle builds a new drawable. Checked gives a left-to-right two-colour gradient and
        // enables the button. Unchecked restores the flat fill and disables it again.
        binding.cbButton.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            val bg1 = GradientDrawable()
            bg1.cornerRadius = (30 * density).toFloat()
            if (isChecked) {
                bg1.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                val colors = intArrayOf(
                    Color.parseColor("#22A8FD"),
                    Color.parseColor("#5963FC")
                )
                bg1.colors = colors
            } else {
                bg1.setColor(Color.parseColor("#C1C1C1"))
            }
            binding.btnGotIt.background = bg1
            // The button text is set on every toggle, whatever the checked state.
            binding.btnGotIt.text = I18nHelper.getStr(R.string.woyizhixiao)
            binding.btnGotIt.isEnabled = isChecked
        })
        dialog.show()
    }

    @Composable
    override fun Content() {
        // Any type not listed, including the default 0, finishes the activity instead of drawing a
        // screen.
        when (type) {
            BUY_TYPE_FLK -> FlkBuyScreen(vm)
            BUY_TYPE_SQK -> SqkBuyScreen(vm)
            BUY_TYPE_88VIP -> Vip88BuyScreen(vm)
            BUY_TYPE_DEAL -> DealBuyScreen(vm)
            else -> finish()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventCenter: EventCenter<*>) {
        // Events with any other code are ignored.
        if (eventCenter.eventCode == WxPayReceiver.WXPAY_EVENT_CODE) {
            // For this code the payload is expected to be a WxPayCallBack; the cast throws
            // otherwise.
            val result: WxPayCallBack = eventCenter.data as WxPayCallBack
            // Codes are compared ignoring case, so "success" also matches. A code outside the
            // three listed here produces no feedback.
            if ("SUCCESS".equals(
                    result.return_code,
                    true
                )
            ) {
                ToastT.success(I18nHelper.getStr(R.string.zhifuchenggong))
                // Only success closes the screen; fail and cancel leave the activity open.
                this.finish()
            } else if ("FAIL".equals(
                    result.return_code,
                    true
                )
            ) {
                ToastT.normal(I18nHelper.getStr(R.string.zhifushibai))
            } else if ("CANCEL".equals(
                    result.return_code,
                    true
                )
            ) {
                ToastT.normal(I18nHelper.getStr(R.string.zhifuquxiao))
            }
        }
    }
}
