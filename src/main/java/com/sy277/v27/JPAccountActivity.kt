/*
 * Shows an account settings activity with two Compose screens: an account screen with profile,
 * security, download, settings and about sections, and a privacy and permission screen. Content
 * picks the screen from the shared isFirst state; rows flip it, and onCreate and finish set it
 * back to true. Rows either hand taps to vm or start fragments through FragmentHolderActivity, and
 * vm is replaced by the instance from viewModel() the first time Content runs. An avatar pick goes
 * from the pick dialog through onImageSelect and doRealPath, which copies the image into
 * crop_temp.jpeg, sets iconState and uploads it. User data is reloaded through vm.initUser on
 * every resume and on every userInfoLiveData change.
 */
package com.sy277.v27

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.signature.ObjectKey
import com.luck.picture.lib.UriHelper
import com.sy277.app.R
import com.sy277.app.databinding.LayoutDialogNicknameEditBinding
import com.sy277.app.databinding.LayoutDialogUserPortraitPickBinding
import com.sy277.app.glide.GlideModuleConfig
import com.sy277.app.model.UserInfoModel
import com.sy277.app.network.utils.AppChannelUtils
import com.sy277.app.utils.cache.FolderUtils
import com.sy277.app1.AppModel
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.C2
import com.sy277.jp.C3
import com.sy277.jp.C6
import com.sy277.jp.C8
import com.sy277.jp.CE
import com.sy277.jp.CF3
import com.sy277.jp.RCS10
import com.sy277.jp.white
import com.sy277.jp.ext.click
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.tool.utilcode.KeyboardUtils
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.core.view.game.GameDownloadManagerFragment
import com.sy277.app.core.view.user.BindPhoneFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.core.view.user.MobileModifyPasswordFragment
import com.sy277.app.core.view.user.PasswordModifyPasswordFragment
import com.sy277.v22.ui.DestroyUserFragment
import com.tencent.mmkv.MMKV
import java.io.File

class JPAccountActivity : BaseJPActivity() {
    /**
     * Starts as a plain instance so that vm is never unset. Content then overwrites it with the
     * instance from viewModel(), and any callback that reads vm after that reaches the same
     * instance as the UI.
     */
    var vm = AccountVM()

    /**
     * Asks for confirmation first. On yes, it clears the login through UserInfoModel.login(null),
     * sets the shared isLogOut flag and finishes; the finish override also resets isFirst. No only
     * closes the dialog.
     */
    private fun userLogout() {
        val dialog = AlertDialog.Builder(this)
            .setTitle(I18nHelper.getStr(R.string.tishi))
            .setMessage(I18nHelper.getStr(R.string.shifoutuichudenglu))
            .setPositiveButton(I18nHelper.getStr(R.string.shi)) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                UserInfoModel.getInstance().login(null)
                isLogOut=true
                finish()
            }
            .setNegativeButton(I18nHelper.getStr(R.string.fou)) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
            .create()
        dialog.show()
    }
    /**
     * Built once by setUserNickName and reused for every later call; null means the next call
     * builds it again.
     */
    private var nickNameDialog: AlertDialog? = null
    /**
     * Binding behind the cached nickname dialog. It is kept so the keyboard opens on the field
     * that dialog actually shows, not on a newly inflated one.
     */
    private var nickNameBinding: LayoutDialogNicknameEditBinding? = null
    /**
     * Confirms first, then deletes the folder returned by GlideModuleConfig.getGlideDiskCachePath
     * and reports the result through the cache row.
     */
    private fun clearCache(vm: AccountVM) {
        val dialog = AlertDialog.Builder(this)
            .setTitle(I18nHelper.getStr(R.string.tishi))
            .setMessage(I18nHelper.getStr(R.string.shifouqingchuhuancun))
            .setPositiveButton(I18nHelper.getStr(R.string.shi)) { di: DialogInterface, i: Int ->
                di.dismiss()
                // Only a delete reported as successful leads to the toast and the size refresh, so
                // a failed delete gives no message.
                val isCleared: Boolean =
                    FolderUtils.deleteDir(GlideModuleConfig.getGlideDiskCachePath(this))
                if (isCleared) {
                    ToastT.success(I18nHelper.getStr(R.string.qinglihuancunchenggong))
                    // MMKV returns false for a missing key, so the size is refreshed unless
                    // IS_STORE_APP was stored as true.
                    if (!MMKV.defaultMMKV().decodeBool("IS_STORE_APP")) vm.freshSize()
                }
            }
            .setNegativeButton(I18nHelper.getStr(R.string.fou)) { di: DialogInterface, i: Int -> di.dismiss() }
            .create()
        dialog.show()
    }
    /**
     * Builds the account screen. Each remember keeps the state object taken from vm at first
     * composition, and rows read its .value. user is collected with an initial null, so the
     * profile and security sections stay hidden until vm.user emits a non-null value. The
     * download, settings and about sections and the footer are always present.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun AccountSafe(){

        val notification = remember { vm.notification }
        val user by vm.user.collectAsStateWithLifecycle(null)
        val mobile = remember { vm.mobile }
        val realNameId = remember { vm.realNameId }
        val version = remember { vm.version }
        val cacheSize = remember { vm.cacheSize }
        val nick= remember { vm.nick }
        val icon = remember { vm.icon }
        val iconState = remember { vm.iconState }

        Column (Modifier.fillMaxSize().background(CF3),Arrangement.Top,Alignment.Start){
            // White strip whose height in dp comes from AppModel.getDp(). PrivacyAndPermission
            // repeats the same strip and the 48dp title bar, so both screens share a header
            // layout.
            Box(Modifier.background(color = white).fillMaxWidth().height((AppModel.getDp()).dp))
            Box(Modifier.background(color = white).fillMaxWidth().height(48.dp), Alignment.TopStart) {
                // The 48dp box is the touch target, and the inner 14dp padding leaves the icon
                // 20dp inside it (48 - 2 x 14).
                Image(
                    painter = painterResource(R.mipmap.back_black),
                    null,
                    Modifier.padding(start = 6.dp).size(48.dp).click {
                        finish()
                    }.padding(14.dp),
                    contentScale = ContentScale.Inside
                )
                T(I18nHelper.getStr(R.string.code_68a8239f), 18f, C2, Modifier.align(Alignment.Center), true)
            }
            // weight(1f) gives the list all the height left under the header.
            LazyColumn(Modifier.fillMaxWidth().weight(1f).background(CF3)) {
                if (user != null) {
                    item {
                        SectionTitle(I18nHelper.getStr(R.string.code_68a823a0))
                        Column(Modifier.padding(horizontal = 15.dp).wrapContentHeight().background(white,RCS10),Arrangement.Top,Alignment.Start) {
                            CommonItem(I18nHelper.getStr(R.string.code_68a823a1),user?.username?:"",C6,null,null)
                            ItemDivider()
                            CommonItem(I18nHelper.getStr(R.string.code_68a823a2),nick.value,C6,null,{setUserNickName()})
                            ItemDivider()
                            CommonItem(I18nHelper.getStr(R.string.code_68a823a3),"",C6,{
                                // Once iconState is true, the avatar is loaded from the local
                                // crop_temp.jpeg instead of icon.value, so the picked image shows
                                // from that file.
                                val bitmap = if (iconState.value) File(externalCacheDir, "crop_temp.jpeg") else icon.value
                                // The file's modification time becomes the Glide cache signature,
                                // so each rewrite of crop_temp.jpeg gets a new key and is
                                // reloaded. Any non-File source always uses 0L.
                                val stamp = if (bitmap is File) bitmap.lastModified() else 0L
                                GlideImage(
                                    bitmap,
                                    null,
                                    Modifier.size(28.dp).clip(CircleShape)
                                ){
                                    it.placeholder(R.mipmap.ic_user_login).error(R.mipmap.ic_user_login).signature(ObjectKey(stamp))
                                }
                            }, {userPortraitPick()})
                        }
                    }
                    item {
                        SectionTitle(I18nHelper.getStr(R.string.code_68a823a4))
                        Column(Modifier.padding(horizontal = 15.dp).wrapContentHeight().background(white,RCS10),Arrangement.Top,Alignment.Start) {
                            if (AppModel.isCN()) {
                                // A null or empty number shows the fallback text in red. The bind
                                // screen is told whether a number exists and receives that number,
                                // or an empty string.
                                CommonItem(I18nHelper.getStr(R.string.code_68a823a5),mobile.value.takeUnless { it.isNullOrEmpty() }?:I18nHelper.getStr(R.string.code_68a823a6),if (mobile.value.isNullOrEmpty()) Color(0XFFFF1414) else C6,null,{
                                    FragmentHolderActivity.startFragmentInActivity(
                                        this@JPAccountActivity,
                                        BindPhoneFragment.newInstance(
                                            !mobile.value.isNullOrEmpty(),
                                            mobile.value ?: ""
                                        )
                                    )
                                })
                                ItemDivider()
                                // The row is tappable, and shows the arrow, only while realNameId
                                // is null or empty. Once it is set, the action is null and the row
                                // is read-only.
                                CommonItem(I18nHelper.getStr(R.string.code_68a823a7),realNameId.value?:I18nHelper.getStr(R.string.code_68a823a6),if (realNameId.value.isNullOrEmpty()) Color(0XFFFF1414) else C6,null,if (realNameId.value.isNullOrEmpty()) {{
                                    val msg: String = I18nHelper.getStr(R.string.string_certification_tip_2)
                                    FragmentHolderActivity.startFragmentInActivity(
                                        this@JPAccountActivity,
                                        CertificationFragment.newInstance(msg)
                                    )
                                }} else null)
                                ItemDivider()
                            }

                            // In CN mode, changing the password needs a bound phone number;
                            // without one, an error toast is shown. Otherwise it opens
                            // PasswordModifyPasswordFragment with no phone check.
                            CommonItem(I18nHelper.getStr(R.string.code_68a823a9),"",C6,null,{
                                if (AppModel.isCN()) {
                                    val phone = mobile.value
                                    if (!phone.isNullOrEmpty()) {
                                        FragmentHolderActivity.startFragmentInActivity(
                                            this@JPAccountActivity,
                                            MobileModifyPasswordFragment.newInstance()
                                        )
                                    } else {
                                        ToastT.error(I18nHelper.getStr(R.string.code_68a823aa))
                                    }
                                } else {
                                    FragmentHolderActivity.startFragmentInActivity(
                                        this@JPAccountActivity,
                                        PasswordModifyPasswordFragment.newInstance()
                                    )
                                }
                            })
                        }

                    }
                }
                // Shown whether or not a user is present, unlike the two sections above.
                item {
                    SectionTitle(I18nHelper.getStr(R.string.code_68a823ab))
                    Column(Modifier.padding(horizontal = 15.dp).wrapContentHeight().background(white,RCS10),Arrangement.Top,Alignment.Start) {
                        CommonItem(I18nHelper.getStr(R.string.code_68a823ab),I18nHelper.getStr(R.string.code_68a823ad),C6,null,{
                            FragmentHolderActivity.startFragmentInActivity(
                                this@JPAccountActivity,
                                GameDownloadManagerFragment()
                            )
                        })
                    }

                }
                item {
                    SectionTitle(I18nHelper.getStr(R.string.code_68a823ae))
                    Column(Modifier.padding(horizontal = 15.dp).wrapContentHeight().background(white,RCS10),Arrangement.Top,Alignment.Start) {
                        CommonItem(I18nHelper.getStr(R.string.code_68a823ae),"",C6,null,{
                            // Switches Content to PrivacyAndPermission. This composable then
                            // leaves composition, so coming back later runs its LaunchedEffect
                            // again.
                            isFirst.value =false
                        })
                        ItemDivider()
                        // The label is picked from notification.value at each composition; the
                        // toggle itself goes through vm.
                        CommonItem(I18nHelper.getStr(R.string.code_68a823b0),I18nHelper.getStr(if (notification.value) R.string.code_68a823b1 else R.string.code_68a823b2),C6,null,{
                            vm.toggleNotification()
                        })
                    }

                }
                item {
                    SectionTitle(I18nHelper.getStr(R.string.code_68a823b3))
                    Column(Modifier.padding(horizontal = 15.dp).wrapContentHeight().background(white,RCS10),Arrangement.Top,Alignment.Start) {
                        CommonItem(I18nHelper.getStr(R.string.code_68a823b4),I18nHelper.getStr(R.string.code_68a823b5),C6,null,{vm.delayToast(this@JPAccountActivity, I18nHelper.getStr(R.string.code_68a823b6))})
                        ItemDivider()
                        // Shows cacheSize.value, which clearCache asks vm to refresh after a
                        // successful delete.
                        CommonItem(I18nHelper.getStr(R.string.code_68a823b7),cacheSize.value,C6,null,{clearCache(vm)})
                        ItemDivider()
                        CommonItem(I18nHelper.getStr(R.string.code_68a823b9),version.value,C6,null,{vm.getAppVersion(this@JPAccountActivity)})

                    }
                }
                item {
                    // The channel is only shown on one specific device
                    if (Build.BRAND == "Apple" && Build.PRODUCT == "A88ProMax") {
                        val debugIsPad = AppChannelUtils.printChannel()
                        Box(Modifier.fillMaxWidth().padding(15.dp),Alignment.Center) {
                            T(debugIsPad,14f, C6,Modifier)
                        }
                    }

                    // Reads UserInfoModel directly rather than the collected user, so the logout
                    // button does not wait for vm.user to emit.
                    if(UserInfoModel.getInstance().isLogined) {
                        Box(
                            Modifier.background(color = CF3).padding(vertical = 15.dp).fillMaxWidth()
                                .height(42.dp).background(color = white)
                                .click {
                                    userLogout()
                                }, Alignment.Center) {
                            T5(
                                I18nHelper.getStr(R.string.code_68a823bc),
                                12f,
                                C8,
                                Modifier,
                            )
                        }
                    }
                }
            }
        }
        // The Unit key runs vm.init() once each time AccountSafe enters composition: on first
        // show, and again after each return from the privacy screen.
        LaunchedEffect(Unit) {
            vm.init()
        }
    }
    /**
     * Padded bold heading placed above each white card of rows.
     */
    @Composable
    fun SectionTitle(text:String){
        Box(Modifier.fillMaxWidth().padding(start = 15.dp,top=15.dp, bottom = 10.dp),Alignment.TopStart) {
            T(text, 16f, C2,Modifier,true)
        }
    }
    /**
     * Draws one settings row: t1 on the left takes the free width, followed by either the other
     * slot or t2 in the given color. A row with other is 48dp tall, otherwise 40dp. A null action
     * turns off the click and hides the trailing arrow, which is how the read-only rows such as
     * username are built.
     */
    @Composable
    fun CommonItem(t1:String,t2:String,color:Color = C6,other:( @Composable()()->Unit)? = null,action:(()->Unit)?){
        Row(Modifier.fillMaxWidth().height(if (other==null)40.dp else 48.dp).click(action != null) { action?.invoke() }.padding(horizontal = 10.dp),Arrangement.Start,Alignment.CenterVertically) {
            T(t1, 14f, C3,Modifier.weight(1f))
            if (other!=null) other()
            else T(t2,14f,color,Modifier)
            if (action!=null)Image(
                painter = painterResource(R.mipmap.ic_arrow_right),
                null,
                Modifier.padding(start = 10.dp).size(14.dp)
            )
        }
    }
    @Composable
    fun ItemDivider(){
        // 1dp line placed between rows inside a card.
        Box(Modifier.fillMaxWidth().height(1.dp).background(CE))
    }
    /**
     * Builds the second screen. Its back icon only sets isFirst to true, which returns to
     * AccountSafe without finishing the activity. Rows open service pages through
     * BrowserActivity.toService with different numbers, open the app details settings, or request
     * the CAMERA and STORAGE permission groups. The last row appears only for a present user in CN
     * mode.
     */
    @Composable
    fun PrivacyAndPermission(){
        val user by vm.user.collectAsStateWithLifecycle(null)
        Column (Modifier.fillMaxSize().background(CF3),Arrangement.Top,Alignment.Start){
            Box(Modifier.background(color = white).fillMaxWidth().height((AppModel.getDp()).dp))
            Box(Modifier.background(color = white).fillMaxWidth().height(48.dp), Alignment.TopStart) {
                Image(
                    painter = painterResource(R.mipmap.back_black),
                    null,
                    Modifier.padding(start = 6.dp).size(48.dp).click {
                        isFirst.value = true
                    }.padding(14.dp),
                    contentScale = ContentScale.Inside
                )
                T(I18nHelper.getStr(R.string.code_68a823bd), 18f, C2, Modifier.align(Alignment.Center), true)
            }
            Column(Modifier.padding(top=15.dp).padding(horizontal = 15.dp).wrapContentHeight().background(white,RCS10),Arrangement.Top,Alignment.Start){
                CommonItem(I18nHelper.getStr(R.string.code_68a823be),"",C6,null,{
                    BrowserActivity.toService(this@JPAccountActivity,2)
                })
                ItemDivider()
                CommonItem(I18nHelper.getStr(R.string.code_68a823bf),"",C6,null,{
                    BrowserActivity.toService(this@JPAccountActivity,1)
                })
                ItemDivider()
                CommonItem(I18nHelper.getStr(R.string.code_68a823c0),"",C6,null,{
                    BrowserActivity.toService(this@JPAccountActivity,4)
                })
                ItemDivider()
                CommonItem(I18nHelper.getStr(R.string.code_68a823c1),I18nHelper.getStr(R.string.code_68a823c2),C6,null,{
                    AppUtils.launchAppDetailsSettings()
                })
                ItemDivider()
                CommonItem(I18nHelper.getStr(R.string.code_68a823c3),"评论,${I18nHelper.getStr(R.string.code_68a823a3)},客服上传拍照图片",C6,null,{
                    // Only asks for the permission; no callback is attached, so this screen does
                    // not react to the outcome.
                    PermissionUtils.permission("CAMERA").request()
                })
                ItemDivider()
                CommonItem(I18nHelper.getStr(R.string.code_68a823c5),I18nHelper.getStr(R.string.code_68a823c6),C6,null,{
                    PermissionUtils.permission("STORAGE").request()
                })
                if (user!=null) {
                    if (AppModel.isCN()) {
                        ItemDivider()
                        CommonItem(
                            I18nHelper.getStr(R.string.code_68a823c7),
                            "",
                            Color(0XFFFF1414),
                            null,
                            {
                                FragmentHolderActivity.startFragmentInActivity(
                                    this@JPAccountActivity,
                                    DestroyUserFragment()
                                )
                            }
                        )
                    }
                }
            }

        }

    }
    fun getNickNameDialog(): AlertDialog? {
        return nickNameDialog
    }

    /**
     * Passing null here makes the next setUserNickName build a new dialog around a new binding.
     */
    fun setNickNameDialog(nickNameDialog: AlertDialog?) {
        this.nickNameDialog = nickNameDialog
    }



    /**
     * A binding is inflated on every call but kept only while the dialog is still null. Later
     * calls reuse the first dialog and its field, so text typed earlier is still there.
     */
    private fun setUserNickName() {
        val mLayoutDialogNicknameEditBinding = LayoutDialogNicknameEditBinding.inflate(
            LayoutInflater.from(this)
        )
        if (nickNameDialog == null) {
            nickNameBinding = mLayoutDialogNicknameEditBinding
            // As with any AlertDialog button, pressing it dismisses the dialog, even when the
            // entered name turns out to be empty.
            nickNameDialog = AlertDialog.Builder(this)
                .setTitle(I18nHelper.getStr(R.string.qingshurunicheng))
                .setView(mLayoutDialogNicknameEditBinding.root)
                .setNegativeButton(I18nHelper.getStr(R.string.queding)) { dialog, which ->
                    val nickName =
                        mLayoutDialogNicknameEditBinding.etNickName.getText()
                            .toString().trim { it <= ' ' }
                    // The trim drops every character up to space from both ends, so input made
                    // only of whitespace counts as empty, and the field's hint is shown as the
                    // warning.
                    if (TextUtils.isEmpty(nickName)) {
                        ToastT.warning(mLayoutDialogNicknameEditBinding.etNickName.getHint())
                    } else modifyNickName(nickName)
                }
                .create()
        }
        // Uses the cached binding when there is one, so the keyboard targets the field the cached
        // dialog displays.
        KeyboardUtils.showSoftInput(this, (nickNameBinding ?: mLayoutDialogNicknameEditBinding).etNickName)
        nickNameDialog?.show()
    }

    /**
     * Passes the trimmed, non-empty name to vm.modifyNickName.
     */
    private fun modifyNickName(nickname: String) {
        vm.modifyNickName(nickname)
    }

    /**
     * Created on the first userPortraitPick and reused. Setting it to null through the setter
     * makes the next call rebuild it.
     */
    private var userPortraitPickDialog: CustomDialog? = null
    fun getUserPortraitPickDialog(): CustomDialog? {
        return userPortraitPickDialog
    }

    fun setUserPortraitPickDialog(userPortraitPickDialog: CustomDialog?) {
        this.userPortraitPickDialog = userPortraitPickDialog
    }



    /**
     * Each option first dismisses the sheet. It then runs its action once the needed permission
     * group is granted, and asks for that group when it is missing.
     */
    private fun userPortraitPick() {
        if (userPortraitPickDialog == null) {
            val v = LayoutDialogUserPortraitPickBinding.inflate(
                LayoutInflater.from(
                    this
                )
            )
            userPortraitPickDialog = CustomDialog(this, v.getRoot(), -1, -2, Gravity.BOTTOM)
            v.tvCancel.setOnClickListener(View.OnClickListener {
                if (userPortraitPickDialog != null && userPortraitPickDialog!!.isShowing) {
                    userPortraitPickDialog!!.dismiss()
                }
            })
            v.tvAlbum.setOnClickListener(View.OnClickListener {
                if (userPortraitPickDialog != null && userPortraitPickDialog!!.isShowing) {
                    userPortraitPickDialog!!.dismiss()
                }
                // If STORAGE is denied, a warning toast is shown; the camera branch has no denial
                // branch and simply does nothing.
                if (PermissionUtils.isGranted("STORAGE")) {
                    getImageFromGallery()
                } else {
                    PermissionUtils.permission("STORAGE").callback { allGranted: Boolean, grantedList: List<String?>?, deniedList: List<String?>?, permanentDeniedList: List<String?>? ->
                        if (allGranted) {
                            getImageFromGallery()
                        } else {
                            ToastT.warning(I18nHelper.getStr(R.string.code_68a823c5))
                        }
                    }.request()
                }
            })
            v.tvCamera.setOnClickListener(View.OnClickListener {
                if (userPortraitPickDialog != null && userPortraitPickDialog!!.isShowing) {
                    userPortraitPickDialog!!.dismiss()
                }
                if (PermissionUtils.isGranted("CAMERA")) {
                    getImageFromCamera()
                } else {
                    PermissionUtils.permission("CAMERA")
                        .callback { allGranted: Boolean, grantedList: List<String?>?, deniedList: List<String?>?, permanentDeniedList: List<String?>? ->
                            if (allGranted) {
                                getImageFromCamera()
                            }
                        }
                        .request()
                }
            })
        }
        if (userPortraitPickDialog != null) userPortraitPickDialog!!.show()
    }
    /**
     * UriHelper turns the selected string into a file path; the !! throws if it returns null.
     */
    override fun onImageSelect(image: String) {
        val realImage = UriHelper.getRealImage(this, image)
        doRealPath(realImage!!)
    }

    /**
     * A path to a file that does not exist is ignored with no message and no upload.
     */
    private fun doRealPath(path: String) {
        val file = File(path)
        if (file.exists()) {
            val targetFile = File(externalCacheDir, "crop_temp.jpeg")
            // The copy is skipped when the picked file already is crop_temp.jpeg.
            if (file.absolutePath != targetFile.absolutePath) {
                targetFile.deleteOnExit()
                // If FileUtils.copy reports failure, the source is read fully into memory and its
                // bytes are written to the target instead.
                val copy = FileUtils.copy(file, targetFile)
                if (!copy) {
                    targetFile.writeBytes(file.readBytes())
                }
            }
            // Set before the upload, so the avatar row switches to the local file straight away.
            vm.iconState.value = true
            userPortraitUpload(targetFile)
        }
    }

    private fun userPortraitUpload(localPathFile: File) {
        vm.uploadUserIcon(localPathFile,this)
    }

    /**
     * viewModel() returns the same AccountVM on every recomposition, so only the first assignment
     * changes vm. isFirst then picks which screen is drawn.
     */
    @Composable
    override fun Content() {
        vm = viewModel<AccountVM>()
        if (isFirst.value){
            AccountSafe()
        }else{
            PrivacyAndPermission()
        }
    }
    companion object{
        /**
         * Points at the latest created instance. onDestroy clears it only while it still refers to
         * the instance being destroyed, so a newer instance stays registered.
         */
        var activity:JPAccountActivity?=null
        /**
         * Shared by all instances, which is why onCreate and finish both set it back to true.
         */
        val isFirst = mutableStateOf(true)
        /**
         * Set to true on logout; nothing in this class sets it back to false.
         */
        var isLogOut= false
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Reset before super.onCreate, so a new instance always starts on the account screen even
        // if an earlier one left the flag false.
        isFirst.value=true
        super.onCreate(savedInstanceState)
        activity =this
        // Each user-info change calls vm.initUser. The lambda reads vm when it runs, so once
        // Content has run it reaches the viewModel() instance.
        UserInfoModel.getInstance().userInfoLiveData.observe(this,Observer{
            vm.initUser()
        })
    }
    /**
     * Resets the shared screen flag, so the next opening of this activity starts on AccountSafe.
     */
    override fun finish() {
        isFirst.value=true
        super.finish()
    }
    override fun onDestroy() {
        UserInfoModel.getInstance().userInfoLiveData.removeObservers(this)
        if (activity === this) activity = null
        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()
        // Calls vm.initUser on every resume, including returns from the bind phone, certification
        // and password screens started from the rows above.
        vm.initUser()
    }
}
