/*
 * Drives a star-coin VIP card screen in Compose: it loads card tiers, prices, expiry dates and
 * descriptions, claims a daily reward, and pages through purchase records. Each request runs
 * through launch, posts a map with an "api" key on the IO dispatcher, converts and parses the
 * reply, and turns no_login and no_idcard replies into a jump to the login or real-name page plus
 * an error result. Results land in snapshot state that the UI observes. getFlkData must fill tabs
 * before changeTab, changeGood, buyFlk or getReward can pick a good.
 */
package com.sy277.app2.jp.pages.flk

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.gson.reflect.TypeToken
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app.network.ZhGsonHelper
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app2.jp.pages.buy.JPBuyActivity
import com.sy277.app2.utils.I18nHelper
import com.sy277.app2.ws.ActivityLifecycleHelper
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.api.RR
import com.sy277.jp.ext.toast
import com.sy277.jp.vm.BaseJPVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max

class FlkVM : BaseJPVM() {
    /**
     * Set to true once any card in card_info has a non-blank endtime; nothing here sets it back to
     * false.
     */
    var isFlk = false

    /**
     * Text for the current tab, either the default resource string or that tab's expiry text taken
     * from flks1..flks3.
     */
    val flk: MutableState<String> = mutableStateOf(I18nHelper.getStr(R.string.nhwktvipflk))
    /**
     * flks1..flks3 hold the expiry text for card types 1..3, which map to tabs 0..2.
     */
    private var flks1: String = I18nHelper.getStr(R.string.nhwktvipflk)
    private var flks2: String = I18nHelper.getStr(R.string.nhwktvipflk)
    private var flks3: String = I18nHelper.getStr(R.string.nhwktvipflk)

    /**
     * Set from status_arr: an entry equal to 1 makes the matching flag true.
     */
    val flk1: MutableState<Boolean> = mutableStateOf(false)
    val flk2: MutableState<Boolean> = mutableStateOf(false)
    val flk3: MutableState<Boolean> = mutableStateOf(false)

    /**
     * goodIndex indexes selectedTab's price list; tabIndex indexes tabs.
     */
    val goodIndex: MutableIntState = mutableIntStateOf(0)
    val tabIndex: MutableIntState = mutableIntStateOf(0)
    val tabs: SnapshotStateList<FlkItem> = mutableStateListOf<FlkItem>()
    val selectedTab: MutableState<FlkItem?> = mutableStateOf<FlkItem?>(null)
    val selectedGood: MutableState<FlkPrice?> = mutableStateOf<FlkPrice?>(null)

    val descriptions: SnapshotStateList<String> = mutableStateListOf<String>()

    /**
     * One-based page number for getFlkRecord; getFlkRecordMore raises it before loading.
     */
    var page = 1
    val records: SnapshotStateList<FlkRecord> = mutableStateListOf<FlkRecord>()
    /**
     * -1 means the last page loaded was short; otherwise it holds records.size - 6, floored at 0.
     */
    val more: MutableIntState = mutableIntStateOf(-1)

    /**
     * Ignores an index at or past the end of the current tab's list; a negative index passes this
     * check, and fresh then sets selectedGood to null through getOrNull.
     */
    fun changeGood(index: Int) {
        if (this.selectedTab.value == null || (selectedTab.value?.list?.size ?: 0) <= index)
            return
        goodIndex.intValue = index
        fresh()
    }
    /**
     * Switches tab, resets the good to the first one and shows that tab's expiry text; for example
     * index 1 shows flks2 (card type 2).
     */
    fun changeTab(index: Int) {
        if (tabs.isEmpty() || tabs.size <= index)
            return
        tabIndex.intValue = index
        selectedTab.value = tabs[index]
        changeGood(0)
        flk.value = when (index) {
            1 -> flks2
            2 -> flks3
            else -> flks1
        }
    }
    /**
     * Derives selectedGood from the current tab and goodIndex, giving null when either is missing.
     */
    private fun fresh(){
        selectedGood.value = selectedTab.value?.list?.getOrNull(goodIndex.intValue)
    }
    /**
     * Loads card data and rebuilds expiry texts, status flags, tabs and the current selection.
     */
    fun getFlkData(){
        launch({
            val map = newMap()
            map["api"] = "starcoin_vip_card_center"

            // A parse failure yields null and the coroutine returns quietly; no_login and
            // no_idcard turn into an error RR without data, which stops at the data check below.
            val rr = withContext(Dispatchers.IO) {
                val body = JPApiHelper.do277Post(map)
                val json = ZhGsonHelper.converts(body.string())
                val rr: RR<FLKData>? = try {
                    JPApiHelper.mGson.fromJson(json, object : TypeToken<RR<FLKData>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                if (rr == null) return@withContext null

                // 未登录，跳转登录
                if (rr.state == "no_login" || rr.msg == "no_login"){
                    // Clears the stored login before opening the login page on the main thread,
                    // and only when a current activity exists.
                    UserInfoModel.getInstance().login(null)
                    withContext(Dispatchers.Main) {
                        val activity = ActivityLifecycleHelper.currentActivity ?: return@withContext
                        val loginFragment = LoginFragment.newObj()
                        FragmentHolderActivity.startFragmentInActivity(activity, loginFragment)
                    }
                    RR("err", "未登录或身份已过期")
                } else if (rr.state == "no_idcard" || rr.msg == "no_idcard" || rr.msg?.contains("登记本人实名信息") == true){
                    // 未实名，跳转实名
                    withContext(Dispatchers.Main) {
                        val activity = ActivityLifecycleHelper.currentActivity ?: return@withContext
                        CertificationFragment.newInstance(BaseApp.instance().getString(R.string.string_certification_tip_2))
                            .let { FragmentHolderActivity.startFragmentInActivity(activity, it) }
                    }
                    RR("err", "未实名认证")
                } else rr
            }

            rr ?: return@launch
            val flkData = rr.data ?: return@launch

            for (cardInfo in flkData.card_info) {
                cardInfo ?: continue
                // Cards with no end time keep their earlier text, so an expiry text stays until
                // another reply overwrites it.
                cardInfo.endtime.takeIf { !it.isNullOrBlank() } ?: continue
                isFlk = true
                val flks = "${I18nHelper.getStr(R.string.daoqishijian)}${cardInfo.endtime}"
                when (cardInfo.type) {
                    1 -> flks1 = flks
                    2 -> flks2 = flks
                    3 -> flks3 = flks
                    else->{}
                }
            }

            // Reapplied because the loop may have changed the text behind the tab that is already
            // selected.
            when (tabIndex.intValue) {
                2 -> flk.value = flks3
                1 -> flk.value = flks2
                else -> flk.value = flks1
            }
            // Fewer than 3 entries leaves all three flags as they were.
            flkData.status_arr.takeIf { it.size >= 3 }?.let {
                flk1.value = it[0].toInt() == 1
                flk2.value = it[1].toInt() == 1
                flk3.value = it[2].toInt() == 1
            }

            val amountArr = flkData.amount_arr
            tabs.clear()
            // Keeps only tiers with at least 3 prices, so the kept tabs can be fewer than
            // amount_arr and tabIndex may then point past the end, leaving selectedTab null.
            amountArr?.forEach {
                if (it.list.size >= 3) tabs.add(it)
            }
            selectedTab.value = tabs.getOrNull(tabIndex.intValue)
            // Selection is re-read by index, so after a reload the same positions stay selected
            // even if the goods changed.
            selectedGood.value = selectedTab.value?.list?.getOrNull(goodIndex.intValue)

            // Descriptions are filled only while the list is empty, once for the life of this view
            // model.
            if (descriptions.isEmpty()) flkData.desc?.let { descriptions.addAll(it) }
        })
    }

    /**
     * Hands the tab title and the selected good to PlusDialogHelper, then opens the pay screen
     * with 1; without a good it only shows a toast.
     */
    fun buyFlk(context: Context) {
        if (selectedGood.value == null){
            I18nHelper.getStr(R.string.code_68a82225).toast()
        }else{
            PlusDialogHelper.setFlkName(selectedTab.value?.title ?: "")
            PlusDialogHelper.setFlk(selectedGood.value)
            JPBuyActivity.startPay(context, 1)
        }
    }

    fun getReward(){
        launch({
            // Reads the good straight from tabs at the current indexes and sends its id as
            // goods_id.
            val good = tabs[tabIndex.intValue].list[goodIndex.intValue]
            val map = newMap()
            map["api"] = "starcoin_get_vip_card_daily_reward"
            map["goods_id"] = good.id.toString()

            val rr = withContext(Dispatchers.IO) {
                val body = JPApiHelper.do277Post(map)
                val json = ZhGsonHelper.converts(body.string())
                val rr: RR<String>? = try {
                    JPApiHelper.mGson.fromJson(json, object : TypeToken<RR<String>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                if (rr == null) return@withContext null

                // 未登录，跳转登录
                if (rr.state == "no_login" || rr.msg == "no_login"){
                    UserInfoModel.getInstance().login(null)
                    withContext(Dispatchers.Main) {
                        val activity = ActivityLifecycleHelper.currentActivity ?: return@withContext
                        val loginFragment = LoginFragment.newObj()
                        FragmentHolderActivity.startFragmentInActivity(activity, loginFragment)
                    }
                    RR("err", "未登录或身份已过期")
                } else if (rr.state == "no_idcard" || rr.msg == "no_idcard" || rr.msg?.contains("登记本人实名信息") == true){
                    // 未实名，跳转实名
                    withContext(Dispatchers.Main) {
                        val activity = ActivityLifecycleHelper.currentActivity ?: return@withContext
                        CertificationFragment.newInstance(BaseApp.instance().getString(R.string.string_certification_tip_2))
                            .let { FragmentHolderActivity.startFragmentInActivity(activity, it) }
                    }
                    RR("err", "未实名认证")
                } else rr
            }
            rr ?: return@launch
            // The reply's msg is shown whether the claim succeeded or not, then card data and user
            // info are reloaded.
            ToastT.show(rr.msg ?: "")
            getFlkData()
            freshUser()
        })
    }

    /**
     * Loads one page of records for the current page value.
     */
    fun getFlkRecord(){
        launch({
            val map = newMap()
            map["api"] = "starcoin_vip_card_record"
            map["page"] = page.toString()

            val rr = withContext(Dispatchers.IO) {
                val body = JPApiHelper.do277Post(map)
                val json = ZhGsonHelper.converts(body.string())
                val rr: RR<List<FlkRecord>>? = try {
                    JPApiHelper.mGson.fromJson(json, object : TypeToken<RR<List<FlkRecord>>>() {}.type)
                } catch (e: Exception) {
                    null
                }
                if (rr == null) return@withContext null

                // 未登录，跳转登录
                if (rr.state == "no_login" || rr.msg == "no_login"){
                    UserInfoModel.getInstance().login(null)
                    withContext(Dispatchers.Main) {
                        val activity = ActivityLifecycleHelper.currentActivity ?: return@withContext
                        val loginFragment = LoginFragment.newObj()
                        FragmentHolderActivity.startFragmentInActivity(activity, loginFragment)
                    }
                    RR("err", "未登录或身份已过期")
                } else if (rr.state == "no_idcard" || rr.msg == "no_idcard" || rr.msg?.contains("登记本人实名信息") == true){
                    // 未实名，跳转实名
                    withContext(Dispatchers.Main) {
                        val activity = ActivityLifecycleHelper.currentActivity ?: return@withContext
                        CertificationFragment.newInstance(BaseApp.instance().getString(R.string.string_certification_tip_2))
                            .let { FragmentHolderActivity.startFragmentInActivity(activity, it) }
                    }
                    RR("err", "未实名认证")
                } else rr
            }
            rr ?: return@launch
            val list = rr.data ?: return@launch

            // A page of 8 or more items counts as full, so another page may follow.
            val isMore = list.size >= 8
            // Page 1 replaces the list and later pages append to it.
            if (page == 1) records.clear()
            records.addAll(list)

            // Example: two full pages of 8 give 16 records and more = 10; a short page sets -1.
            more.intValue = if (isMore) max(0, records.size-6) else -1
        })
    }

    /**
     * Must follow a loaded page; repeated calls skip ahead, since page rises before the request
     * finishes.
     */
    fun getFlkRecordMore(){
        page += 1
        getFlkRecord()
    }
}
