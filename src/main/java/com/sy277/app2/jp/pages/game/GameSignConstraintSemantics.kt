package com.sy277.app2.jp.pages.game

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class GameSignConstraintSemantics(private val measurer: Measurer2) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Exposes the measurer through semantics as the design info provider.
        receiver.designInfoProvider = measurer
    }
}
