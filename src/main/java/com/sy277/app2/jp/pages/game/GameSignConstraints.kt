package com.sy277.app2.jp.pages.game

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Constraint blocks and the click of the game header of the sign-in page
// (GameSignConstraintContent): icon on the left, name / subtitle / genre beside it, download
// button on the right.

/** The game icon: 12dp from the start, centred vertically. */
object GameSignIconConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start, 12.dp)
        centerVerticallyTo(parent)
    }
}

/** The game name: 8dp after the icon, level with its top. */
class GameSignNameConstraint(private val icon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(icon.end, 8.dp)
        top.linkTo(icon.top)
    }
}

/** The subtitle: 8dp after the icon, centred on it. */
class GameSignSubtitleConstraint(private val icon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(icon.end, 8.dp)
        centerVerticallyTo(icon)
    }
}

/** The genre: under the subtitle, at its start. */
class GameSignGenreConstraint(private val subtitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(subtitle.start)
        top.linkTo(subtitle.bottom, 2.dp)
    }
}

/** The download button: 12dp from the end, centred vertically. */
object GameSignBackgroundConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        end.linkTo(parent.end, 12.dp)
        centerVerticallyTo(parent)
    }
}

/** The download button's tap: downloads, installs or opens the game. */
class GameSignClickAction(private val vm: GameQDVM) : () -> Unit {
    override fun invoke() {
        vm.handleDownloadAction()
    }
}
