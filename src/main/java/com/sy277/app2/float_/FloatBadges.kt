package com.sy277.app2.float_

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Text of the system-message toast, held by ComposableSingletons$NewFloatLayoutKt. */
val messageBadge: @Composable RowScope.() -> Unit =
    `ComposableSingletons$NewFloatLayoutKt`.INSTANCE.`getLambda$_1218103332$libApp_prcRelease`().asComposable()

/** Text of the recharge-success toast, held by ComposableSingletons$NewFloatLayoutKt. */
val rechargeBadge: @Composable RowScope.() -> Unit =
    `ComposableSingletons$NewFloatLayoutKt`.INSTANCE.`getLambda$_1921966307$libApp_prcRelease`().asComposable()

/**
 * The compiled lambda as the composable type it is. A plain `as` checks the function's arity by
 * the first FunctionN it implements, which for a composable lambda (Function2, Function3, ...) fails.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.asComposable(): T = this as T
