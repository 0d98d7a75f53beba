/*
 * Shows a role's id, name, power and level as label and value rows inside a ConstraintLayout.
 * Localized labels sit at the parent's start in a packed vertical chain, so the chain alone sets
 * their vertical positions. Each value has no vertical anchor of its own and instead centers on
 * its label. Adding a row means creating a label ref, adding it to the chain and pointing a value
 * at it.
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout

import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.jp.C6
import com.sy277.jp.C9

@Composable
internal fun GameRoleInfoContent(role: SwRole) {
    ConstraintLayout {
        val (zh, ref2, js, zl, dj, ref6, ref7, ref8, ref9) = createRefs()

        // Labels are stacked in a packed vertical chain; each value is placed beside its label
        createVerticalChain(
            zh,
            js,
            zl,
            dj,
            chainStyle = ChainStyle.Packed
        )
        // The 4.3 dp vertical padding on each label is what spaces the rows, since the packed
        // chain puts the labels edge to edge.
        T(
            stringResource(id = R.string.zh),
            13.5f,
            C9,
            Modifier.padding(vertical = 4.3.dp).constrainAs(zh) {
                start.linkTo(parent.start)
            }
        )
        T(
            stringResource(id = R.string.js),
            13.5f,
            C9,
            Modifier.padding(vertical = 4.3.dp).constrainAs(js) {
                start.linkTo(parent.start)
            }
        )
        T(
            stringResource(id = R.string.zl),
            13.5f,
            C9,
            Modifier.padding(vertical = 4.3.dp).constrainAs(zl) {
                start.linkTo(parent.start)
            }
        )
        T(
            stringResource(id = R.string.dj),
            13.5f,
            C9,
            Modifier.padding(vertical = 4.3.dp).constrainAs(dj) {
                start.linkTo(parent.start)
            }
        )
        // Values take a fresh createRef() since nothing links to them. The 50 dp margin counts
        // from each label's own end, so the values line up only when the labels share a width.
        T(
            role.roleid,
            13.5f,
            C6,
            Modifier.constrainAs(createRef()) {
                centerVerticallyTo(zh)
                start.linkTo(zh.end, margin = 50.dp)
            }
        )
        T(
            role.rolename,
            13.5f,
            C6,
            Modifier.constrainAs(createRef()) {
                centerVerticallyTo(js)
                start.linkTo(js.end, margin = 50.dp)
            }
        )
        T(
            role.getPower(),
            13.5f,
            C6,
            Modifier.constrainAs(createRef()) {
                centerVerticallyTo(zl)
                start.linkTo(zl.end, margin = 50.dp)
            }
        )
        T(
            stringResource(id = R.string.j, role.rolelevel),
            13.5f,
            C6,
            Modifier.constrainAs(createRef()) {
                centerVerticallyTo(dj)
                start.linkTo(dj.end, margin = 50.dp)
            }
        )
    }
}
