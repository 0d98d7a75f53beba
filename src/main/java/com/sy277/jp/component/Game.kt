/*
 * Draws one game entry for a list. GameItem puts a weighted left part from GameItemLeft next to a
 * badge column from GameItemRight. GameItem and GameItemLeft handle a tap the same way: they run
 * the caller's cb when it is given, and otherwise open GameDetailFragment for vo.gameid and
 * vo.game_type through FragmentHolderActivity. GameItemLeft hangs every piece of content off an
 * 80dp icon inside an 82dp ConstraintLayout. GameItemRight picks a single badge in a fixed
 * priority order. Everything shown comes from the GameInfoVo passed in; the only state kept
 * between recompositions is the remembered click lambdas.
 */
package com.sy277.jp.component

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.view.GameDetailFragment
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.TB
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.black1
import com.sy277.jp.c6
import com.sy277.jp.c8
import com.sy277.jp.cF6
import com.sy277.jp.cMain
import com.sy277.jp.cf3f9ff
import com.sy277.jp.rCS
import com.sy277.jp.rCS4
import com.sy277.jp.white
import com.sy277.jp.ext.click
import com.sy277.v26.widget.DiscountTag

/**
 * Builds the full row. The left part gets all the width the right badge column leaves free, and
 * the row is vertically centred.
 */
@Composable
fun GameItem(vo: GameInfoVo, modifier: Modifier = Modifier, cb: (() -> Unit)? = null) {
    // The Activity from the composition is used only as the host handed to
    // startFragmentInActivity.
    val context = LocalActivity.current
    // When cb is non-null, cb?.invoke() yields Unit, which is not null, so the elvis branch is
    // skipped. Only a null cb leads to opening the detail page.
    val handleCb = {
        cb?.invoke() ?: FragmentHolderActivity.startFragmentInActivity(context, GameDetailFragment.newInstance(vo.gameid, vo.game_type))
    }
    // The lambda is kept across recompositions and is rebuilt only when cb, the activity or vo
    // changes, so click receives the same instance while those keys stay equal.
    val handleCbRemember = remember(cb, context, vo) { handleCb }
    Row(
        modifier = modifier.click(handleCbRemember),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // cb is forwarded so that a tap on the left area runs the same choice of action as a tap
        // on the row.
        GameItemLeft(vo, Modifier.weight(1f).wrapContentHeight(),cb = cb)
        // 右侧
        GameItemRight(vo)
    }
}


/**
 * Lays out the icon, title, optional second title, heat line, and then either up to three labels
 * or the summary. isShowZk only changes which label list on vo is read.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GameItemLeft(vo: GameInfoVo,modifier: Modifier=Modifier,isShowZk:Boolean=false,cb: (() -> Unit)? = null) {
    // context supplies resources for the icon's corner radius, while mCtx is the Activity that
    // navigation needs.
    val context = LocalContext.current
    val mCtx = LocalActivity.current
    val handleCb = {
        cb?.invoke() ?: FragmentHolderActivity.startFragmentInActivity(mCtx, GameDetailFragment.newInstance(vo.gameid, vo.game_type))
    }
    val handleCbRemember = remember(cb, mCtx, vo) { handleCb }

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(82.dp)
            .click(handleCbRemember)
    ) {
        // gameTitleB is created even when gamename_b is absent. The other refs are created only
        // inside the branches that place them.
        val (gameIcon, gameTitle, gameTitleB) = createRefs()
        // 图标
        GlideImage(
            model = vo.gameicon,
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .constrainAs(gameIcon) {
                    // The icon is pinned top-start, and every other child is positioned relative
                    // to it.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            requestBuilderTransform = {
                it.centerCrop()
                    .placeholder(R.mipmap.icon_game_default)
                    .transform(RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.x14)))
            }
        )
        // 是否新游
        if (vo.if_newest == 1) {
            // The new-game badge is added only when if_newest is exactly 1.
            val gameNew = createRef()
            Image(
                painter = painterResource(R.mipmap.gi_new),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .constrainAs(gameNew) {
                        // Negative 8dp margins push the 30dp badge up and to the right, so it
                        // overhangs the icon's top-end corner.
                        top.linkTo(gameIcon.top, -(8).dp)
                        end.linkTo(gameIcon.end, (-8).dp)
                    },
                contentScale = ContentScale.FillBounds
            )
        }
        // 游戏名称
        TB(
            vo.gamename_a ?: "",
            size = 15.5f,
            color = black1,
            modifier = Modifier
                .widthIn(0.dp, 165.dp)
                .constrainAs(gameTitle) {
                    // The title starts 10dp to the right of the icon and sits 3dp above its top
                    // edge. widthIn caps it at 165dp whatever the row's width.
                    start.linkTo(gameIcon.end, margin = 10.dp)
                    top.linkTo(gameIcon.top, -(3).dp)
                },
        )
        // takeIf drops both null and an empty string, so no empty box is drawn. Inside apply, this
        // is the string itself.
        vo.gamename_b?.takeIf { it.isNotEmpty() }?.apply {
            T(
                this,
                size = 11f,
                color = c6,
                modifier = Modifier
                    .widthIn(0.dp, 165.dp)
                    .background(cF6, shape = rCS4)
                    .padding(vertical = 1.dp, horizontal = 4.5.dp)
                    .constrainAs(gameTitleB) {
                        start.linkTo(gameTitle.start)
                        // The second title is aligned with the title's start and placed 5dp below
                        // it.
                        top.linkTo(gameTitle.bottom, 5.dp)
                    }
            )
        }
        // 热度和类型
        val gameHot = createRef()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .constrainAs(gameHot) {
                    // Linking both top and bottom to the icon centres the heat line vertically on
                    // the 80dp icon.
                    start.linkTo(gameIcon.end, margin = 10.dp)
                    top.linkTo(gameIcon.top)
                    bottom.linkTo(gameIcon.bottom)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.mipmap.yxitem_huo),
                contentDescription = "",
                modifier = Modifier
                    .height(14.dp),
                contentScale = ContentScale.FillHeight,
            )
            // hot_num is shown through toString with no extra formatting.
            T(
                vo.hot_num.toString(),
                size = 11f,
                color = c8,
                modifier = Modifier
                    .padding(start = 2.dp)
            )
            // A null genre_str shows as an empty string, 11dp after the heat number.
            T(
                vo.genre_str ?: "",
                size = 11f,
                color = c8,
                modifier = Modifier
                    .padding(start = 11.dp)
            )
        }
        // 简介
        var hasTag = false
        // The label list is nullable; the null-safe check below treats null the same as an empty
        // list.
        val labels = if (isShowZk) vo.itemLabels1() else vo.itemLabels()
        if (labels?.isNotEmpty() == true) {
            // hasTag records that the label row was drawn, so the summary below is skipped. Labels
            // and summary never appear together.
            hasTag = true
            val gameSummary = createRef()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(gameSummary) {
                        start.linkTo(gameIcon.end, margin = 10.dp)
                        // The label row sits on the icon's bottom edge, below the heat line.
                        bottom.linkTo(gameIcon.bottom)
                    }
            ) {
                // Returning from forEachIndexed acts like continue, so entries from index 3 onward
                // are skipped and at most three are drawn. For example,
                // ["pic_speed","zk_x","A","B"] draws the speed image, a DiscountTag and "A", and
                // drops "B".
                labels.forEachIndexed { index, lbr ->
                    if (index >= 3) return@forEachIndexed
                    if (lbr.startsWith("pic_")) {
                        // replace removes every "pic_" occurrence, so "pic_648" becomes "648" and
                        // selects yxitem_tag_648.
                        val vLbr = lbr.replace("pic_", "")
                        // Only the suffixes "speed" and "648" map to images; any other suffix
                        // gives -1.
                        val imgRes = when (vLbr) {
                            "speed" -> R.mipmap.yxitem_tag_speed
                            "648" -> R.mipmap.yxitem_tag_648
                            else -> -1
                        }
                        // The -1 value fails this check, so nothing is drawn for that entry, but
                        // the 6dp spacer below is still added.
                        if (imgRes > 0) {
                            Image(
                                painter = painterResource(imgRes),
                                contentDescription = "",
                                modifier = Modifier
                                    .height(20.dp),
                                contentScale = ContentScale.FillHeight,
                            )
                        }
                    } else if (lbr.startsWith("zk_")) {
                        // The whole label, prefix included, is passed to DiscountTag.
                        DiscountTag(lbr)
                    } else {
                        // 普通
                        Box(
                            modifier = Modifier
                                .height(20.dp)
                                .background(color = cf3f9ff, shape = rCS4)
                                .padding(vertical = 1.5.dp, horizontal = 4.dp)
                                .wrapContentSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // A label with neither prefix is shown as given, inside the 20dp
                            // rounded box.
                            T(lbr, 11f, color = cMain, modifier = Modifier)
                        }
                    }
                    // A 6dp gap follows each of the first three entries, including the last one,
                    // so the row ends with trailing space.
                    Spacer(Modifier.size(6.dp))
                }
            }
        }
        // Without labels, the summary takes their place, using an empty string when game_summary
        // is null.
        if (!hasTag) {
            val gameSummary = createRef()
            T(
                vo.game_summary ?: "",
                11f,
                c8,
                Modifier
                    .widthIn(0.dp, 165.dp)
                    .wrapContentHeight()
                    .constrainAs(gameSummary) {
                        start.linkTo(gameIcon.end, margin = 10.dp)
                        // The summary's top sits 9dp under the title, and its baseline is tied to
                        // the icon's bottom edge.
                        top.linkTo(gameTitle.bottom, 9.dp)
                        baseline.linkTo(gameIcon.bottom)
                    },
                false,
                true
            )
        }
    }
}

/**
 * Shows one badge centred in a column as tall as the row: a free image, a hot image, a button for
 * game_type 3, a discount image with text, or nothing.
 */
@Composable
fun GameItemRight(vo: GameInfoVo,modifier: Modifier=Modifier) {
    // fillMaxHeight lets the centred badge line up with the middle of the row.
    ConstraintLayout(modifier = modifier.fillMaxHeight()) {
        // All branches share this one ref. Only one branch of the when is composed, so the ref is
        // constrained once.
        val gameTag = createRef()
        // The order sets the priority. is_free == 1 wins even when is_hot is also 1, and the
        // discount path is reached only when neither flag equals 1.
        when {
            vo.is_free == 1 -> {
                // 免费玩
                Image(
                    painter = painterResource(R.mipmap.yxitem_tag_mfb),
                    contentDescription = null,
                    modifier = Modifier
                        .width(48.dp)
                        .constrainAs(gameTag) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    contentScale = ContentScale.FillWidth
                )
            }
            vo.is_hot == 1 -> {
                // 热玩
                Image(
                    painter = painterResource(R.mipmap.gi_rewan),
                    contentDescription = null,
                    modifier = Modifier
                        .width(48.dp)
                        .constrainAs(gameTag) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    contentScale = ContentScale.FillWidth
                )
            }
            else -> {
                // 折扣
                if (vo.hide_discount_label == 1 || vo.isLowDiscount()) {
                    // When the discount is hidden or isLowDiscount() holds, a 58x26 button is
                    // shown only for game_type 3. Any other type leaves the column empty.
                    if (vo.game_type == 3) {
                        Box(
                            modifier = Modifier
                                .width(58.dp)
                                .height(26.dp)
                                .background(cMain, shape = rCS)
                                .constrainAs(gameTag) {
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // The button text is looked up through I18nHelper instead of being a
                            // fixed string.
                            T(
                                I18nHelper.getStr(R.string.kaishiwan),
                                size = 13f,
                                color = white,
                                modifier = Modifier
                            )
                        }
                    }
                } else {
                    // 显示折扣
                    val gameZk = createRef()
                    // The 60dp image is the backdrop, and the discount row below is drawn over it.
                    Image(
                        painter = painterResource(R.mipmap.yxitem_tag_jpyx),
                        contentDescription = null,
                        modifier = Modifier
                            .width(60.dp)
                            .constrainAs(gameTag) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                        contentScale = ContentScale.FillWidth
                    )
                    Row(
                        modifier = Modifier
                            .constrainAs(gameZk) {
                                // The row is centred horizontally on the image and placed between
                                // the image's top plus 10dp and its bottom minus 7dp.
                                centerHorizontallyTo(gameTag)
                                top.linkTo(gameTag.top, 10.dp)
                                bottom.linkTo(gameTag.bottom, 7.dp)
                            },
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // Bottom alignment lines up the bold 14-size first part with the 11-size
                        // second part. Both strings come from vo's shouldShowDiscount1 and
                        // shouldShowDiscount2.
                        T(
                            text = vo.shouldShowDiscount1(),
                            size = 14f,
                            color = cMain,
                            modifier = Modifier,
                            isBold = true
                        )
                        T(
                            text = vo.shouldShowDiscount2(),
                            size = 11f,
                            color = cMain,
                            modifier = Modifier
                                .padding(start = 1.dp)
                        )
                    }
                }
            }
        }
    }
}
