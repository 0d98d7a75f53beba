/*
 * Shows a bottom-sheet payment page where the user picks a top-up amount from a grid or types a
 * custom amount, optionally picks a currency, and then confirms. showPayDlg stores the chosen pay
 * type in PayDataHelper. For payType2 "301" it posts a PurchaseEvent at once; otherwise it sets
 * the currency and builds the page in showPayDlgUI. The selection lives in shared PayDataHelper
 * state (CURRENT_ITEM, CURRENT_CURRENCY_POSITION, mCurrency), and every change of amount goes to
 * payCurrencyInstance.processAmount. isCustom tells whether the typed field or a grid cell is the
 * active source, and closing the page shows PayDataHelper.ptDlg again.
 */
package com.sy277.v22.pay

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.hjq.toast.Toaster
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.PayTypeChild
import com.sy277.app.core.data.model.pay.StoreBean
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.core.view.pay.CurrencyTypeAdapter
import com.sy277.app.core.view.pay.StoreAdapter
import com.sy277.app.databinding.DlgStorePayPageBinding
import com.sy277.v22.PayDataHelper
import com.sy277.v22.event.PurchaseEvent
import org.greenrobot.eventbus.EventBus

class PayOrderDialog {
    /**
     * The page currently on screen; it is set once the page is shown and cleared by destroyDialog
     * or by the dismiss listener.
     */
    private var mDialog: Dialog? = null
    /**
     * Binding of the most recently built page; showRateTipsDialog reads it to hide the keyboard.
     */
    var mVb: DlgStorePayPageBinding? = null
    /**
     * True while the custom amount field is the active source; the TextWatcher ignores all edits
     * while it is false.
     */
    var isCustom: Boolean = false

    fun destroyDialog() {
        // For a page built by showPayDlgUI, dismissing also runs its dismiss listener, which
        // reopens the pay type list.
        mDialog?.dismiss()
        mDialog = null
    }

    /**
     * 显示支付页(payType不是特殊行为)
     */
    fun showPayDlg(activity: Activity, layoutInflater: LayoutInflater, bean: PayTypeChild) {
        // Stored before the "301" branch, so the recharge path also sees the selected pay type.
        PayDataHelper.instance.currentPayTypeBean = bean
        //Recharge 充值
        if (bean.payType2 == "301") {
            recharge()
            return
        }
        PayDataHelper.payCurrencyInstance
            .setCurrency(bean)
        showPayDlgUI(activity, layoutInflater, bean)
    }

    /**
     * 显示istruk 确认比率兑换内容
     */
    private fun showRateTipsDialog(c: Context) {
        // Hides the keyboard of the custom field first, if a page has been built.
        mVb?.etCustomNum?.apply {
            KeyboardUtils.hideSoftInput(this)
        }
        val valueTextView = LayoutInflater.from(c)
            .inflate(R.layout.init_rate_tips, null, false)
        // The tips dialog is 310 screen-adapted pt wide, wraps its content in height and is
        // centred.
        CustomDialog(
            c, valueTextView,
            AdaptScreenUtils.pt2Px(310f), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ).show()
    }

    private fun recharge() {
        EventBus.getDefault().post(PurchaseEvent())
    }

    /**
     * 显示选择支付金额页
     */
    fun showPayDlgUI(activity: Activity, layoutInflater: LayoutInflater, bean: PayTypeChild) {
        // With no payType, no page is built at all.
        val payType = bean.payType ?: return
        val vb = DlgStorePayPageBinding.inflate(layoutInflater, null, false)
        mVb = vb
        val view: View = vb.root
        Dialog(activity, R.style.ActionSheetDialogStyle).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Runs on every dismiss path, including the back icon, and returns the user to the pay
            // type list.
            setOnDismissListener {
                mDialog = null
                PayDataHelper.ptDlg.show()
            }
            setContentView(view)
            // Without a window, the page is never shown and the rest of the setup is skipped.
            val dialogWindow = window ?: return
            dialogWindow.apply {
                val localLayoutParams = attributes
                setGravity(Gravity.BOTTOM)
                localLayoutParams.y = 0
                localLayoutParams.horizontalMargin = 0f
                localLayoutParams.width = ScreenUtils.getScreenWidth()
                attributes = localLayoutParams
                show()
            }
            mDialog = this
            // These flags are shared through PayDataHelper; pay type 59 marks the bonus type,
            // which the confirm button also treats differently.
            PayDataHelper.isPayDayType = PayDataHelper.payDayType.contains(payType)
            PayDataHelper.isBonusPayType = payType == 59
            // Only the "DANA" pay type asks for a phone number; the confirm button enforces it.
            if (bean.title == "DANA") {
                vb.etPhone.visibility = View.VISIBLE
            } else {
                vb.etPhone.visibility = View.GONE
            }
            when (payType) {
                4, 5, 6, 7, 51, 57, 59, 301 -> {
                    vb.ivQuestion.visibility = View.VISIBLE
                    vb.ivQuestion.setOnClickListener {
                        showRateTipsDialog(activity)
                    }
                }

                else -> {
                    vb.ivQuestion.visibility = View.GONE
                    vb.ivQuestion.setOnClickListener(null)
                }
            }
            // The pay-day label needs both the global pay-day flag and a pay type listed in
            // payDayType.
            if (PayDataHelper.isPayDay && PayDataHelper.isPayDayType) {
                vb.tvPayDay1.visibility = View.VISIBLE
            } else {
                vb.tvPayDay1.visibility = View.GONE
            }
            vb.tvCurrency.text = PayDataHelper.instance.mCurrency
            vb.tvRight2.text = PayDataHelper.instance.mCurrency
            // Each new page starts the grid selection at defaultIndex, overwriting any previous
            // choice.
            PayDataHelper.CURRENT_ITEM = PayDataHelper.instance.defaultIndex
            val storeBeanList = mutableListOf<StoreBean>()
            val list = PayDataHelper.payCurrencyInstance
                .getStoreGoodsList(bean, PayDataHelper.instance.mCurrency)
            storeBeanList.addAll(list)
            vb.storeAmountDlgRlv.layoutManager = GridLayoutManager(activity, 4)
            val adapter = StoreAdapter(R.layout.item_grid_store, storeBeanList)
            vb.storeAmountDlgRlv.adapter = adapter
            // Selecting a cell clears the custom field while isCustom may still be true, so the
            // watcher first sends processAmount(0); isCustom then turns false, and the cell's
            // amount is sent last and wins.
            adapter.setOnItemClickListener { adapter1, _, position ->
                val item = adapter1.data[position]
                PayDataHelper.CURRENT_ITEM = position
                adapter.notifyDataSetChanged()
                vb.etCustomNum.setText("")
                vb.etCustomNum.isCursorVisible = false
                KeyboardUtils.hideSoftInput(vb.etCustomNum)
                vb.etCustomNum.setBackgroundResource(R.drawable.bg_custom_number_gray)
                isCustom = false
                if (item is StoreBean) {
                    PayDataHelper.payCurrencyInstance
                        .processAmount(item.amount)
                }
            }
            // The starting amount is the cell at defaultIndex, or 0 when that index is outside the
            // list.
            PayDataHelper.payCurrencyInstance.processAmount(
                adapter.data.getOrNull(
                    PayDataHelper.instance.defaultIndex
                )?.amount ?: 0
            )

            vb.etCustomNum.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charS: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(charS: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    // The caret is forced to the end. A lone "0" is cleared, which re-enters this
                    // method with empty text and sends 0. Text that is not a number or overflows
                    // Int also counts as 0, while " 25 " trims to "25" and sends 25.
                    if (isCustom) {
                        vb.etCustomNum.text?.also {
                            Selection.setSelection(it, it.length)
                        }
                        // 去除前后空格
                        val mEdit = p0.toString().trim { it <= ' ' }
                        if ("0" == mEdit) {
                            vb.etCustomNum.setText("")
                            return
                        }
                        if (mEdit.isNotEmpty()) {
                            if (!isCustom) {
                                isCustom = true
                            }
                            PayDataHelper.payCurrencyInstance.processAmount(mEdit.toIntOrNull() ?: 0)
                        } else {
                            vb.etCustomNum.isCursorVisible = false
                            if (isCustom) {
                                PayDataHelper.payCurrencyInstance.processAmount(0)
                            }
                        }
                    }
                }
            })
            // Touching the field switches to custom mode: CURRENT_ITEM -1 deselects the grid, and
            // an empty field resets the amount to 0. Returning true consumes the event, so the
            // keyboard and cursor are shown here by hand.
            vb.etCustomNum.setOnTouchListener { _, _ ->
                vb.etCustomNum.isCursorVisible = true
                KeyboardUtils.showSoftInput(vb.etCustomNum)
                vb.etCustomNum.setBackgroundResource(R.drawable.bg_custom_number_orange)
                isCustom = true
                PayDataHelper.CURRENT_ITEM = -1
                adapter.notifyDataSetChanged()
                val mEdit: String = vb.etCustomNum.text.toString().trim { it <= ' ' }
                if (mEdit.isEmpty()) {
                    PayDataHelper.payCurrencyInstance.processAmount(0)
                }
                true
            }
            vb.tvStoreDlgTitle1.text = bean.title
            // On confirm, "DANA" needs a non-blank phone number, which is stored in danaPhone. Pay
            // type 59 posts the bean itself on EventBus; every other type posts a PurchaseEvent.
            vb.qmuiBtnRecharge.setOnClickListener {
                if (bean.title == "DANA") {
                    val phone = vb.etPhone.text?.toString()?.trim()
                    if (phone.isNullOrEmpty()) {
                        Toaster.show("Please Input your Phone Number.")
                        return@setOnClickListener
                    }
                    PayDataHelper.instance.danaPhone = phone
                }

                KeyboardUtils.hideSoftInput(vb.etCustomNum)
                if (payType == 59) {
                    EventBus.getDefault().post(bean)
                } else {
                    recharge()
                }
            }
            vb.ivStoreDlgBack.setOnClickListener {
                dismiss()
            }
            val iso = bean.iso
            // The currency picker appears only when the pay type offers more than one ISO code.
            if ((iso?.size ?: 0) > 1) {
                vb.tvMolT1.visibility = View.VISIBLE
                vb.rlvMol.visibility = View.VISIBLE
                // Pay type 51 starts on the currency at index 2 when the list has one; every other
                // case starts at index 0.
                PayDataHelper.CURRENT_CURRENCY_POSITION =
                    if (payType == 51 && (iso?.size ?: 0) > 2) 2 else 0
                vb.rlvMol.layoutManager = GridLayoutManager(activity, 4)
                val molAdapter =
                    CurrencyTypeAdapter(R.layout.dlg_item_currency, bean.iso ?: mutableListOf())
                vb.rlvMol.adapter = molAdapter
                // Picking a currency resets custom mode just as a grid click does. It then updates
                // mCurrency and both labels and lets freshRate refresh the field and the amount
                // grid.
                molAdapter.setOnItemClickListener { adapter1, _, position ->
                    val item = adapter1.data[position]
                    PayDataHelper.CURRENT_CURRENCY_POSITION = position
                    molAdapter.notifyDataSetChanged()
                    vb.etCustomNum.setText("")
                    vb.etCustomNum.isCursorVisible = false
                    KeyboardUtils.hideSoftInput(vb.etCustomNum)
                    vb.etCustomNum.setBackgroundResource(R.drawable.bg_custom_number_gray)
                    isCustom = false
                    if (item is String) {
                        PayDataHelper.instance.mCurrency = item
                        vb.tvCurrency.text = item
                        vb.tvRight2.text = item
                        PayDataHelper.payCurrencyInstance.freshRate(vb.etCustomNum, adapter)
                    }
                }
                // The starting currency goes through the same steps as a click; index 2 is used
                // only when the list has more than two entries, so the lookup stays in range.
                val currency =
                    molAdapter.data[PayDataHelper.CURRENT_CURRENCY_POSITION]
                vb.etCustomNum.setText("")
                vb.etCustomNum.isCursorVisible = false
                KeyboardUtils.hideSoftInput(vb.etCustomNum)
                vb.etCustomNum.setBackgroundResource(R.drawable.bg_custom_number_gray)
                isCustom = false
                currency?.also {
                    PayDataHelper.instance.mCurrency = it
                    vb.tvCurrency.text = it
                    vb.tvRight2.text = it
                    PayDataHelper.payCurrencyInstance.freshRate(vb.etCustomNum, adapter)
                }
            } else {
                // With one currency or none, the field is bounded by getRange: for a range (10,
                // 5000) the hint reads "10 - 5000" and input is capped at 4 characters, with
                // MoneyInputFilter built from the same range.
                vb.tvMolT1.visibility = View.GONE
                vb.rlvMol.visibility = View.GONE
                val range = PayDataHelper.instance.getRange()
                vb.etCustomNum.hint = "" + range.first + " - " + range.second
                vb.etCustomNum.filters = arrayOf(
                    MoneyInputFilter(range),
                    InputFilter.LengthFilter(range.second.toString().length)
                )
            }
        }
    }


}
