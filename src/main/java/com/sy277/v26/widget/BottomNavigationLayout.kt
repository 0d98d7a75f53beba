/*
 * Draws a five-tab bottom bar with Compose inside a plain Android FrameLayout. The selected tab
 * and the optional server theme are kept in companion-object state, so every instance reads and
 * recomposes from the same values. With no theme set, the bar uses bundled drawables and colours;
 * once a theme arrives, it loads icon URLs through Glide and uses the server's colours. Every tap
 * goes through setIndex, which moves the shared selection and then notifies cb, so cb must be
 * assigned before taps have any effect.
 */
package com.sy277.v26.widget

import android.content.Context
import android.graphics.Color.parseColor
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sy277.app.R
import com.sy277.app.core.data.model.splash.SplashVo
import com.sy277.app1.AppModel
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.ext.click

class BottomNavigationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Taps do nothing until this listener is set, because setIndex checks isInitialized before
     * doing anything.
     */
    lateinit var cb: OnPageChangeListener
    companion object {
        /**
         * This lives in the companion, so all instances share one State object; writing it from
         * anywhere recomposes every bar that reads it.
         */
        var index = mutableStateOf(0)
        var bottomTheme = mutableStateOf<SplashVo.AppStyleVo.BottomInfo?>(null)
        /**
         * Setting a theme switches every instance from the default bar to the server bar on its
         * next recomposition.
         */
        fun setBottomTheme1(bt:SplashVo.AppStyleVo.BottomInfo){
            bottomTheme.value=bt
        }
        /**
         * Holds the selection from before the last change. Only setIndex updates it, and it is
         * plain, so changing it triggers no recomposition.
         */
        var oldIndex = -1
    }

    init {
        init(context)
    }
    private fun init(context: Context){
        val composeView = ComposeView(context)
        composeView.setContent {
            //if bottomTheme is null,use default theme
            val bt = remember { bottomTheme }
            Box(modifier = Modifier.fillMaxSize()) {
                if (bt.value == null) {
                    DefaultNavigator()
                } else {
                    ServerNavigator(bt.value!!)
                }
            }
        }
        // The ComposeView is the only child and fills the FrameLayout.
        this.addView(composeView)
    }

    @Composable
    fun DefaultNavigator(){
        val state = remember { index }
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Exactly one item matches the shared index. With index 2, only the third item is
            // checked; an index outside 0–4 leaves all five unchecked.
            DefaultTabItem(tab = 0, isCheck = (state.value == 0))
            DefaultTabItem(tab = 1, isCheck = (state.value == 1))
            DefaultTabItem(tab = 2, isCheck = (state.value == 2))
            DefaultTabItem(tab = 3, isCheck = (state.value == 3))
            DefaultTabItem(tab = 4, isCheck = (state.value == 4))
        }
    }
    @Composable
    fun ServerNavigator(bt:SplashVo.AppStyleVo.BottomInfo){
        // A server colour that parseColor cannot read (anything other than "#RRGGBB" or
        // "#AARRGGBB", or null) falls back to the built-in tab colours c6 / main.
        val defaultColor1=colorResource(R.color.c6)
        val defaultColor2=colorResource(R.color.main)
        // For example, an empty or null default colour makes parseColor throw, and runCatching
        // turns that into c6.
        val color1=runCatching { Color(parseColor(bt.button_default_color)) }.getOrDefault(defaultColor1)
        val color2=runCatching { Color(parseColor(bt.button_selected_color)) }.getOrDefault(defaultColor2)
        val state = remember { index }
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            ServerTabItem(tab = 0, isCheck = (state.value == 0), normalColor = color1, selectedColor = color2, iconSelected = bt.index_button_selected_icon, iconNormal = bt.index_button_default_icon)
            ServerTabItem(tab = 1, isCheck = (state.value == 1), normalColor = color1, selectedColor = color2, iconSelected = bt.server_button_selected_icon, iconNormal = bt.server_button_default_icon)
            // For the centre tab, the unselected icon comes from center_button_icon, not from a
            // "default" field like the other four tabs.
            ServerTabItem(tab = 2, isCheck = (state.value == 2), normalColor = color1, selectedColor = color2, iconSelected = bt.center_button_selected_icon, iconNormal = bt.center_button_icon)
            ServerTabItem(tab = 3, isCheck = (state.value == 3), normalColor = color1, selectedColor = color2, iconSelected = bt.type_button_selected_icon, iconNormal = bt.type_button_default_icon)
            ServerTabItem(tab = 4, isCheck = (state.value == 4), normalColor = color1, selectedColor = color2, iconSelected = bt.service_button_selected_icon, iconNormal = bt.service_button_default_icon)
        }
    }

    @Composable
    fun DefaultTabItem(tab:Int,isCheck:Boolean){
        // Keying on this and tab keeps the same lambda across recompositions. The click is
        // disabled while isCheck is true, so tapping the current tab never reaches setIndex.
        val onclick= remember(this,tab) {
            {
                setIndex(tab)
            }
        }
        Column(modifier = Modifier
                .fillMaxHeight()
                .width(48.dp)
                .click(enabled = !isCheck, onClick = onclick),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ){
            Image(painter = painterResource(getImage(tab, isCheck)),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 3.dp)
                    .size(26.dp)
                )
            Text( text = getTitle(tab),
                color = colorResource(
                    if (isCheck) R.color.main else R.color.c6
                ),
                fontSize = 11.sp,
                fontWeight = if(isCheck) FontWeight.Bold else FontWeight.Normal
            )
        }
    }

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun ServerTabItem(tab:Int,isCheck:Boolean,normalColor:Color,selectedColor:Color,iconSelected:String,iconNormal:String){
        val onclick= remember(this,tab) {
            {
                setIndex(tab)
            }
        }
        Column(modifier = Modifier
            .fillMaxHeight()
            .width(48.dp)
            .click(enabled = !isCheck, onClick = onclick),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ){
            // Selecting or deselecting the tab changes the model, so Glide loads the other URL.
            // DATA caches the fetched source bytes on disk, so switching back to an icon reads it
            // from disk instead of the network.
            val icon=if(isCheck) iconSelected else iconNormal
            GlideImage (
                model = icon,
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 3.dp)
                    .size(26.dp)
            ){
                it.diskCacheStrategy(DiskCacheStrategy.DATA)
            }
            Text( text = getTitle(tab),
                color = if (isCheck) selectedColor else normalColor,
                fontSize = 11.sp,
                fontWeight = if(isCheck) FontWeight.Bold else FontWeight.Normal
            )
        }
    }


    /**
     * Any tab other than 0–3, including negative values, falls through to the tab5 drawables. Tab
     * 2's drawable also depends on AppModel.isCN().
     */
    private fun getImage(tab:Int,isCheck:Boolean):Int{
        return if (isCheck) {
            when(tab){
                0 -> R.mipmap.main_tab1s
                1-> R.mipmap.main_tab2s
                2-> if(AppModel.isCN()) R.mipmap.main_tab3s else R.mipmap.main_tab3s_2
                3-> R.mipmap.main_tab4s
                else-> R.mipmap.main_tab5s
            }
        }else{
            when(tab){
                0 -> R.mipmap.main_tab1
                1-> R.mipmap.main_tab2
                2-> if(AppModel.isCN()) R.mipmap.main_tab3 else R.mipmap.main_tab3_2
                3-> R.mipmap.main_tab4
                else-> R.mipmap.main_tab5
            }
        }
    }


    /**
     * Uses the same tab numbering as getImage: an unknown tab gets the last title, and tab 2's
     * label switches between yunyouxi and booster on AppModel.isCN().
     */
    private fun getTitle(tab:Int):String{
        return when(tab){
            0->I18nHelper.getStr(R.string.code_68a8236d)
            1-> I18nHelper.getStr(R.string.code_68a8236e)
            2-> I18nHelper.getStr(if(AppModel.isCN())R.string.yunyouxi else R.string.booster)
            3-> I18nHelper.getStr(R.string.tab_main_4)
            else-> I18nHelper.getStr(R.string.code_68a82372)
        }
    }

    /**
     * Tab 3 only notifies the listener and never moves the highlight. For example, with index 1,
     * tapping tab 3 leaves index and oldIndex unchanged but calls onPageChange(3); tapping tab 0
     * sets oldIndex to 1 and index to 0, then calls onPageChange(0).
     */
    fun setIndex(tab:Int){
        if (this::cb.isInitialized){
            if(tab!=3){
                oldIndex = index.value
                index.value=tab
            }
            cb.onPageChange(tab)
        }
    }

    /**
     * Implemented by the host. It receives 0–4 from taps, or whatever int is passed when setIndex
     * is called directly.
     */
    interface OnPageChangeListener{
        fun onPageChange(page:Int)
    }
}
