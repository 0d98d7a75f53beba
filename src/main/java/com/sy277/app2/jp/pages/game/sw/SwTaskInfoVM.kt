/*
 * Loads a game's pre-registration tasks for the logged-in user, sorts the task groups into three
 * tabs and exposes them as Compose state for the page. getSwData fills task1s, task2 and task3 and
 * the isTab flags. changeTab and changeTab1 then copy one group's items into taskList, which is
 * what the page displays. Claiming a reward, submitting a role name and finishing a top-up all
 * call getSwData again, so the tabs are rebuilt from the server's newest answer.
 */
package com.sy277.app2.jp.pages.game.sw

import android.app.AlertDialog
import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.google.gson.GsonHelper
import com.google.gson.JsonParser
import com.google.gson.safe
import com.google.gson.safeInt
import com.google.gson.safeObject
import com.google.gson.safeString
import com.lorvinix.http.HttpHelper
import com.sy277.app.R
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.model.UserInfoModel
import com.sy277.app2.jp.pages.game.BaseJPGameVM
import com.sy277.app2.utils.I18nHelper
import com.sy277.app2.ws.ActivityLifecycleHelper

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.fragment.SupportFragment

class SwTaskInfoVM:BaseJPGameVM() {
    /**
     * This is 0 until a load picks a tab. After that it is 1, 2 or 3 for the first, second and
     * third tab.
     */
    val tab = mutableIntStateOf(0)
    /**
     * This is the index into task1s of the group shown while tab is 1.
     */
    val tab1 = mutableIntStateOf(0)
    /**
     * This is the sum of userBonusMoney over every item of every group, as plain decimal text.
     */
    val total = mutableStateOf("")
    val roleInfo = mutableStateOf<SwRole?>(null)

    /**
     * A load sets a flag when at least one group of that tab exists. changeTab for 2 or 3 needs
     * that tab's flag to be true, because it takes the first group of the matching list.
     */
    val isTab1 = mutableStateOf(false)
    val isTab2 = mutableStateOf(false)
    val isTab3 = mutableStateOf(false)

    /**
     * Rebuilds taskList for the given tab. A value other than 1, 2 or 3 leaves the list empty but
     * still stores the value. For tab 1 the stored group index is reused only while it is still in
     * range, so after a reload with fewer groups it falls back to index 0.
     */
    fun changeTab(int: Int){
        taskList.clear()
        when(int){
            1 -> {
                changeTab1(if (tab1.intValue < task1s.size) tab1.intValue else 0)
            }

            2 -> {
                taskList += task2.first().list
            }

            3 -> {
                taskList += task3.first().list
            }
        }
        tab.intValue = int
    }

    /**
     * int must be a valid index into task1s, because it is read before tab1 is updated.
     */
    fun changeTab1(int: Int){
        taskList.clear()
        taskList += task1s[int].list
        tab1.intValue = int
    }

    /**
     * getSwData fills these lists by group type. For task2 and task3 only the first group is ever
     * shown.
     */
    val task1s = mutableListOf<SwTaskListTitle>()
    val task2 = mutableListOf<SwTaskListTitle>()
    val task3 = mutableListOf<SwTaskListTitle>()

    /**
     * These are the items of the group currently shown. The list is cleared before each refill, so
     * groups never mix.
     */
    val taskList = mutableStateListOf<SwDataItem>()

    /**
     * This is the first entry of the last successful, non-empty response, kept whole for the page.
     */
    val task = mutableStateOf<SwDataItem?>(null)

    /**
     * Nothing happens unless both a game id and a logged-in uid are known. Any exception while
     * parsing or applying the response is swallowed, and the state stays as far as it had been
     * updated.
     */
    fun getSwData(){
        launch({
            BaseJPGameVM.gg?.gameid?.let {
                UserInfoModel.getInstance().userInfo?.uid?.let { uid ->
                    HttpHelper.instance.doGet("https://activity.277sy.com/preTasks/byGameId?game_id=$it&uid=$uid"){
                        try {
                            val data = SWBR.fromJson(GsonHelper.parse(it))
                            if (data.code.toInt() == 200){
                                // An empty list keeps everything from the previous load, including
                                // the role, the tabs and the total.
                                if (data.data.list.isEmpty()){
                                    return@doGet
                                }

                                val roleInfo = data.data.roleInfo
                                // An invalid role leaves the role from an earlier load in place.
                                if (roleInfo.isValied()){
                                    this.roleInfo.value = roleInfo
                                }
                                // Only the first entry of the list is used, and every later entry
                                // is ignored.
                                val datas = data.data.list.first()

                                var g = BigDecimal.ZERO

                                // Everything is reset before grouping, so groups from an earlier
                                // load cannot stay behind.
                                taskList.clear()
                                task1s.clear()
                                task2.clear()
                                task3.clear()
                                isTab1.value = false
                                isTab2.value = false
                                isTab3.value = false
                                datas.taskList.forEach { data ->
                                    // type 4 belongs to the second tab, type 5 to the third, everything else to the first
                                    when(data.type.toInt()){
                                        4 -> {
                                            isTab2.value = true
                                            task2.add(data)
                                        }

                                        5 -> {
                                            isTab3.value = true
                                            task3.add(data)
                                        }

                                        else -> {
                                            isTab1.value = true
                                            task1s.add(data)
                                        }
                                    }

                                    // The total covers all groups, not just the shown one. For
                                    // example, items of 1.50 and 2 give "3.50".
                                    data.list.forEach { item ->
                                        g = g.add(item.userBonusMoney)
                                    }
                                }
                                total.value = g.toPlainString()
                                // On first load, or when the chosen tab has no tasks any more, the
                                // first non-empty tab is shown, in the order 1, 2, 3. Otherwise
                                // the tab the user chose is rebuilt.
                                val shown = when (tab.intValue) {
                                    1 -> isTab1.value
                                    2 -> isTab2.value
                                    3 -> isTab3.value
                                    else -> false
                                }
                                // Example: tab is still 2 from the user's last choice, but the new
                                // data has no type-4 group. Then isTab2 is false, so tab 1 is
                                // chosen if it has groups, and otherwise tab 3.
                                if (!shown){
                                    if (isTab1.value){
                                        tab.intValue = 1
                                        tab1.intValue = 0
                                        taskList += task1s.first().list
                                    }else if (isTab2.value){
                                        tab.intValue = 2
                                        taskList += task2.first().list
                                    }else if (isTab3.value){
                                        tab.intValue = 3
                                        taskList += task3.first().list
                                    }
                                }else{
                                    // changeTab clears taskList itself and keeps the tab-1 group
                                    // index when it is still valid.
                                    changeTab(tab.intValue)
                                }

                                task.value = datas

                                // surplusDays is turned into text for display.
                                lessDay.value = datas.surplusDays.toString()
                                resumeDownload()
                            }else{
                                // A non-200 code only shows the server's message and leaves the
                                // earlier data unchanged.
                                ToastT.info(data.message)
                            }
                        }catch (_: Exception){

                        }
                    }
                }
            }
        })
    }

    val lessDay = mutableStateOf("")

    /**
     * Claims the reward of one task. The id goes out through toPlainString, so an id held as 1E+3
     * is sent as 1000. On code 200 the tasks are reloaded and cb runs on the main thread. Any
     * other code, including a missing one read as 0, shows the server message or the fixed
     * fallback text. A response that fails to parse shows the fallback text.
     */
    fun lingqu(task: SwDataItem,cb: ()->Unit){
        launch({
            UserInfoModel.getInstance().userInfo?.uid?.let { uid ->
                val params = newMap()
                params["uid"] = uid.toString()
                params["task_id"] = task.id.toPlainString()
                HttpHelper.instance.doPost("https://activity.277sy.com/preTasks/getReward",params){
                    try {
                        val json = JsonParser.parseString(it).safeObject()
                        val code = json.safe("code")?.safeInt(0) ?: 0
                        if (code == 200){
                            getSwData()
                            viewModelScope.launch(Dispatchers.Main) {
                                cb()
                            }
                        }else{
                            val message = json.safe("message")?.safeString("领取失败") ?: "领取失败"
                            viewModelScope.launch(Dispatchers.Main) {
                                ToastT.warning(message)
                            }
                        }
                    }catch (_: Exception){
                        viewModelScope.launch(Dispatchers.Main) {
                            ToastT.warning("领取失败")
                        }
                    }
                }
            }
        })
    }

    /** The activity showing the page (JPActivity), whose fragment manager the task dialogs use. */
    val _mActivity: FragmentActivity
        get() = ActivityLifecycleHelper.currentActivity as FragmentActivity

    /** Opens the page of a share or try-play task in the fragment host. */
    fun startBrotherFragment(fragment: SupportFragment) {
        // The activity is looked up at the moment of the call, so the one current then hosts the
        // new page.
        FragmentHolderActivity.startFragmentInActivity(_mActivity, fragment)
    }

    /** A view model of the page's activity, shared with the page's composables. */
    fun <T : ViewModel> getViewModel(cls: Class<T>): T {
        // ViewModelProvider returns the instance already stored for cls in the activity's store
        // and creates it on first use, so repeated calls share one object.
        return ViewModelProvider(_mActivity)[cls]
    }

    /** A register task: opens the game (or downloads it) so that the player registers in it. */
    fun openReg(context: Context) {
        // The open-or-download logic is the base class's handleDownloadAction.
        handleDownloadAction()
    }

    /**
     * Sends the role name the player registered in the game (POST preTasks/submitReg with uid,
     * game_id and role_name); on success the tasks are reloaded.
     */
    fun submitReg(context: Context, name: String) {
        launch({
            // Without a game id nothing is sent. Without a uid the let block below is skipped as
            // well.
            val gameid = BaseJPGameVM.gg?.gameid ?: return@launch
            UserInfoModel.getInstance().userInfo?.uid?.let { uid ->
                val params = newMap()
                params["uid"] = uid.toString()
                params["game_id"] = gameid.toString()
                params["role_name"] = name
                HttpHelper.instance.doPost("https://activity.277sy.com/preTasks/submitReg", params) {
                    try {
                        val json = JsonParser.parseString(it).safeObject()
                        val code = json.safe("code")?.safeInt(0) ?: 0
                        val message = json.safe("message")?.safeString("") ?: ""
                        // The reload starts before the toast is posted. The toast shows the server
                        // message for both outcomes, and empty text when the response has none.
                        if (code == 200) getSwData()
                        viewModelScope.launch(Dispatchers.Main) {
                            if (code == 200) ToastT.success(message) else ToastT.warning(message)
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        })
    }

    /** After a top-up the task states are loaded again. */
    fun topUpComplete(context: Context, orderId: String?) {
        getSwData()
    }

    /** A sign-in task: shows what the player has to do to sign in. */
    fun showSigninDialog(context: Context, content: String) {
        // The positive button has no listener, so pressing it only dismisses the dialog. The title
        // and button text come from I18nHelper.
        AlertDialog.Builder(context)
            .setTitle(I18nHelper.getStr(R.string.renwuxiangqing))
            .setMessage(content)
            .setPositiveButton(I18nHelper.getStr(R.string.queding), null)
            .show()
    }
}
