/*
 * Suspend lambda of type (CoroutineScope) -> Unit whose body does nothing except rethrow a failed
 * resume result. SuspendLambda gets arity 2 to match Function2 of scope plus continuation. create
 * makes a fresh instance for each call, and invoke runs that instance once with a success result.
 * The file-level suppression lets the code reference the internal SuspendLambda base.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sy277.sdk.auth

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope

/**
 * 认证页面启动时执行的空协程块，不做任何事情。
 */
internal class AuthPageSuspendLambda(
    completion: Continuation<Any?>,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Resume state, and invokeSuspend accepts only state 0.
     */
    private var label = 0

    /**
     * 协程状态机入口：只检查结果是否失败，随后直接结束。
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A nonzero label means the instance was resumed outside the invoke path, and this guard
        // rejects that case.
        if (this.label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // getOrThrow rethrows the carried exception if the result is a failure; otherwise the
        // block completes with Unit.
        result.getOrThrow()
        return Unit
    }

    /**
     * 为每次调用创建新的协程实例。
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The value argument, which is the scope, is discarded because the body never uses it.
        @Suppress("UNCHECKED_CAST")
        val authPageSuspendLambda = AuthPageSuspendLambda(completion as Continuation<Any?>)
        @Suppress("UNCHECKED_CAST")
        return authPageSuspendLambda as Continuation<Unit>
    }

    /**
     * @see [create]
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // invokeSuspend is called directly, so the empty body runs synchronously on the caller's
        // thread.
        return (create(scope, continuation) as AuthPageSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
    }
}
