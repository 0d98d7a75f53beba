package com.sy277.app2.float_

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Text of the system-message toast, held by ComposableSingletons$NewFloatLayoutKt. */
@Suppress("UNCHECKED_CAST")
val messageBadge: @Composable RowScope.() -> Unit =
    `ComposableSingletons$NewFloatLayoutKt`.INSTANCE.`getLambda$_1218103332$libApp_prcRelease`()
        as @Composable RowScope.() -> Unit

/** Text of the recharge-success toast, held by ComposableSingletons$NewFloatLayoutKt. */
@Suppress("UNCHECKED_CAST")
val rechargeBadge: @Composable RowScope.() -> Unit =
    `ComposableSingletons$NewFloatLayoutKt`.INSTANCE.`getLambda$_1921966307$libApp_prcRelease`()
        as @Composable RowScope.() -> Unit
