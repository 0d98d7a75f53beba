/*
 * A debug screen whose buttons call TestVM (bitmap, GET, POST, update checks), read device
 * identifiers, set a pay config, add or delete calendar events and open ApkFileListFragment.
 * initView calls bindViews, which creates the view model and binding before wiring any listener,
 * then fills in the Alipay version and a device-info text. Calendar actions go through
 * checkCalendarPermission, which runs the given callback only when both calendar permissions are
 * granted.
 */
package com.sy277.app.core.view.test

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.config.OnPayConfig
import com.sy277.app.core.pay.alipay.AliPayInstance
import com.sy277.app.core.tool.ToastT
import com.sy277.app.databinding.FragmentTestBinding
import com.sy277.app.network.utils.AppChannelUtils
import com.sy277.app.utils.CalendarReminderUtils
import com.sy277.app.utils.CommonUtils
import com.sy277.app.utils.YQ277DeviceHelper
import com.sy277.v33.utils.DeviceUtils

class TestFragment : BaseFragment<TestVM>() {

    /**
     * vb is assigned in bindViews, so touching it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vb: FragmentTestBinding
    private var isAlipay = false
    override fun getLayoutResId(): Int {
        return R.layout.fragment_test
    }

    override fun getStateEventKey(): Any? {
        return null
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(R.string.ceshiyemian)
        bindViews()
    }

    private fun bindViews() {
        // Each bindViews call creates a fresh TestVM, and every listener below reads mViewModel at
        // click time.
        mViewModel = TestVM()
        vb = FragmentTestBinding.bind(rootView)

        vb.btnDownloadRemove.setOnClickListener {
        }
        vb.btnDownloadSpeed.setOnClickListener {
        }
        vb.btnDownloadAction.setOnClickListener {
        }

        vb.btnBitmap.setOnClickListener {
            // The run block fires whenever the whole safe-call expression is null, which includes
            // the case where mViewModel is null.
            mViewModel?.bitmap{
                vb.ivBitmap.setImageBitmap(it)
            }?:run{
                Toaster.show("viewmodel is null")
            }
        }

        vb.btnGet.setOnClickListener {
            mViewModel?.doGET()
        }

        vb.btnPost.setOnClickListener {
            mViewModel?.doPOST()
        }

        vb.btnForceUpdate.setOnClickListener {
            mViewModel?.forceUpdate(_mActivity)
        }

        vb.btnUpdate.setOnClickListener {
            mViewModel?.update(_mActivity);
        }

        vb.btnApiActivation.setOnClickListener {

        }

        vb.btnApiRegister.setOnClickListener {

        }

        vb.btnApiPay.setOnClickListener {
            // Each tap passes a fixed order id, the amount 100 and "unknown" to OnPayConfig, and
            // flips isAlipay.
            OnPayConfig.setPayConfig("order_id_xxxxxxxxxxxxxxxxxx", 100, "unknown")
            isAlipay = !isAlipay
        }

        vb.btnImei1.setOnClickListener {
            // The two IMEI rows are filled by different helpers, YQ277DeviceHelper and
            // DeviceIdentifier, each into its own text view.
            val imei = YQ277DeviceHelper.getDeviceIMEI(_mActivity)
            vb.tvValueImei1.text = imei
        }

        vb.btnImei2.setOnClickListener {
            val imei = DeviceIdentifier.getIMEI(_mActivity)
            vb.tvValueImei2.text = imei
        }

        vb.tvValueImei1.setOnClickListener {
            // Trimming with it <= ' ' strips leading and trailing whitespace and control
            // characters. The toast appears only when copyString reports success.
            val text = vb.tvValueImei1.text.toString().trim { it <= ' ' }

            if (CommonUtils.copyString(_mActivity, text)) {
                Toaster.show(getS(R.string.fuzhichenggong))
            }
        }

        vb.tvValueImei2.setOnClickListener {
            val text = vb.tvValueImei2.text.toString().trim { it <= ' ' }

            if (CommonUtils.copyString(_mActivity, text)) {
                Toaster.show(getS(R.string.fuzhichenggong))
            }
        }

        vb.btnAddCalendarEvent.setOnClickListener {
            val title = vb.etTitle.text.toString().trim { it <= ' ' }
            val description = vb.etDescription.text.toString().trim { it <= ' ' }
            val reminderTime = vb.etReminderTime.text.toString().trim { it <= ' ' }
            val previousDate = vb.etPreviousDate.text.toString().trim { it <= ' ' }
            // All four fields must be non-blank after trimming. Otherwise a warning toast is shown
            // and the handler returns early.
            if (TextUtils.isEmpty(title)
                || TextUtils.isEmpty(description)
                || TextUtils.isEmpty(reminderTime)
                || TextUtils.isEmpty(previousDate)
            ) {
                ToastT.warning(getS(R.string.qingwanshanneirong))
                return@setOnClickListener
            }
            // The event time is always now plus 10*60*1000 = 600000 ms, ten minutes. previousDate
            // goes through toInt, so non-numeric text throws NumberFormatException.
            addCalendarEvent(
                title,
                description,
                System.currentTimeMillis() + 10 * 60 * 1000,
                previousDate.toInt()
            )
        }

        vb.btnDeleteCalendarEvent.setOnClickListener {
            val title = vb.etDeleteTitle.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(title)) {
                ToastT.warning(getS(R.string.qingwanshanneirong))
                return@setOnClickListener
            }
            deleteCalendarEvent(title)
        }

        vb.btnGetApkFiles.setOnClickListener {
            start(ApkFileListFragment())
        }


        // Both calls write into vb, so they must run after the binding is created above.
        setUmengDeviceInfo()

        setAlipayVerion()

    }

    private fun setAlipayVerion(){
        val alipayVersion = AliPayInstance.getInstance().getAlipayVersion(_mActivity);

        // The label is followed directly by whatever string getAlipayVersion returns.
        vb.tvAlipayVersion.text = getS(R.string.zhifubaobanbenxinxi) + alipayVersion
    }

    private fun setUmengDeviceInfo() {
        // This result is discarded; the value shown comes from the second getOaID call inside the
        // string.
        DeviceUtils.getOaID()
        // The text is built by string concatenation in a fixed key order, and tapping it copies
        // exactly what is displayed.
        val info: String =
            ("{\"tgid\":\"" + AppChannelUtils.getChannel()
                    + "\", \"oldTgid\":\"" + AppChannelUtils.getApkChannel()
                    + "\", \"all\":\"" + AppChannelUtils.printChannel()
                    + "\", \"androidID\":\"" + DeviceUtils.getAndroidID()
                    + "\", \"oaID\":\"" + DeviceUtils.getOaID()
                    + "\", \"gaID\":\"" + DeviceUtils.getGaID()
                    + "\", \"guID\":\"" + DeviceUtils.getGuID()
                    + "\", \"localID\":\"" + DeviceUtils.getLocalID()
                    + "\", \"buildID\":\"" + DeviceUtils.getBuildID()
                    + "\"}")
        vb.tvUmengDeviceInfo.visibility = View.VISIBLE
        vb.tvUmengDeviceInfo.text = info;

        vb.tvUmengDeviceInfo.setOnClickListener {
            val deviceInfo = vb.tvUmengDeviceInfo.text.toString()
            if(CommonUtils.copyString(_mActivity,deviceInfo)){
                Toaster.show(getS(R.string.yifuzhi))
            }
        }

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Callback that checkCalendarPermission invokes once all requested calendar permissions are
     * granted.
     */
    interface OnPermissionGrantedListener {
        fun onPermissionGranted()
    }

    /**
     * 判断日历权限
     */
    private fun checkCalendarPermission(onPermissionGrantedListener: OnPermissionGrantedListener) {
        XXPermissions.setCheckMode(false)
        XXPermissions.with(this)
            .permission(
                Permission.READ_CALENDAR,
                Permission.WRITE_CALENDAR
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // A partial grant does nothing, so the calendar action runs only with both
                    // permissions.
                    if (allGranted) {
                        onPermissionGrantedListener.onPermissionGranted()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // If the user chose not to be asked again, the permission settings page is
                    // opened. A plain denial ends silently.
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(this@TestFragment, permissions)
                    }
                }
            })
    }

    /**
     * 添加日历事件
     */
    private fun addCalendarEvent(
        title: String,
        description: String,
        reminderTime: Long,
        previousMinute: Int
    ) {
        // The calendar write happens inside the granted callback, so it runs only after the
        // permission flow succeeds and not at all if permission is denied.
        checkCalendarPermission(object : OnPermissionGrantedListener {
            override fun onPermissionGranted() {
                if (CalendarReminderUtils.addCalendarEvent(
                        _mActivity,
                        title,
                        description,
                        reminderTime,
                        previousMinute
                    )
                ) {
                    ToastT.success(getS(R.string.rilitianjiachenggong))
                } else {
                    ToastT.error(getS(R.string.rilitianjiashibai))
                }
            }
        })
    }

    /**
     * 删除日历事件
     */
    private fun deleteCalendarEvent(title: String) {
        checkCalendarPermission(object : OnPermissionGrantedListener {
            override fun onPermissionGranted() {
                // The toast reflects the boolean that CalendarReminderUtils returns for this
                // title.
                if (CalendarReminderUtils.deleteCalendarEvent(_mActivity, title)) {
                    ToastT.success(getS(R.string.rilishanchuchenggong))
                } else {
                    ToastT.error(getS(R.string.rilishanchushibai))
                }
            }
        })
    }


}
