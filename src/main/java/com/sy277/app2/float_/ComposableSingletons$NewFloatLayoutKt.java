/*
 * Holds two composable lambdas with a RowScope receiver that supply toast content. One shows a
 * fixed system-message line. The other shows a three-part recharge-success line whose middle word
 * is larger and differently coloured. Each lambda is created once in a static initializer with a
 * fixed integer key, and its matching getter returns it. Both bodies follow the Compose runtime
 * protocol: they record source information, let the composer skip when the change flags allow it,
 * and wrap their work in optional trace events.
 */
package com.sy277.app2.float_;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.sy277.app2.jp.compounent.TextKt;
import com.sy277.jp.ConstsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableSingletons$NewFloatLayoutKt {
    public static final ComposableSingletons$NewFloatLayoutKt INSTANCE = new ComposableSingletons$NewFloatLayoutKt();

    // 系统消息提示内容
    private static Function3<RowScope, Composer, Integer, Unit> systemMessageLambda = (Function3) ComposableLambdaKt.composableLambdaInstance(-1218103332,
            false, (Function3<RowScope, Composer, Integer, Unit>) (rowScope, composer, changedBoxed) -> {
        // The third parameter is the Compose change bitmask; it arrives boxed and is unboxed for
        // the bit tests below.
        int changed = (int) changedBoxed;
        // Throws if the RowScope receiver is null.
        Intrinsics.checkNotNullParameter(rowScope, "$this$NewFloatToast");
        ComposerKt.sourceInformation(composer, "C200@7565L22:NewFloatLayout.kt#38248e");
        // With changed = 16, masking by 0x11 gives 16 and passes false, so the composer may skip
        // this body. With changed = 17, masking gives 17 and the body is forced to run.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            // Trace start and end fire only while tracing is active, and they must stay paired
            // around the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1218103332, changed, -1,
                        "com.sy277.app2.float.ComposableSingletons$NewFloatLayoutKt.lambda$-1218103332.<anonymous> (NewFloatLayout.kt:200)");
            }
            TextKt.TB_41zfG9E("您收到一条系统消息", 14.0F, ConstsKt.getC3(), null,
                    0, 0, 0, composer, 438, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, jumping to the group end keeps the content emitted last
            // time.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    // 充值成功提示内容
    private static Function3<RowScope, Composer, Integer, Unit> rechargeSuccessLambda = (Function3) ComposableLambdaKt.composableLambdaInstance(-1921966307,
            false, (Function3<RowScope, Composer, Integer, Unit>) (rowScope, composer, changedBoxed) -> {
        int changed = (int) changedBoxed;
        Intrinsics.checkNotNullParameter(rowScope, "$this$NewFloatToast");
        ComposerKt.sourceInformation(composer, "C209@7834L19,210@7862L20,211@7891L16:NewFloatLayout.kt#38248e");
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1921966307, changed, -1,
                        "com.sy277.app2.float.ComposableSingletons$NewFloatLayoutKt.lambda$-1921966307.<anonymous> (NewFloatLayout.kt:209)");
            }
            TextKt.TB_41zfG9E("恭喜您充值 ", 14.0F, ConstsKt.getC3(), null, 0, 0, 0, composer, 438,
                    120);
            // The middle segment uses 17 instead of 14 and a different colour from its neighbours.
            // Because the three texts are emitted in call order within the row, they read as one
            // sentence with a highlighted word.
            TextKt.TB_41zfG9E("代币", 17.0F, ConstsKt.getCff4f5b(), null, 0, 0, 0, composer, 438, 120);
            TextKt.TB_41zfG9E(" 成功", 14.0F, ConstsKt.getC3(), null, 0, 0, 0, composer, 438, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    /**
     * Each getter returns its cached lambda, and the number in each getter's name matches the key
     * passed to composableLambdaInstance.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_1218103332$libApp_prcRelease() {
        return systemMessageLambda;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_1921966307$libApp_prcRelease() {
        return rechargeSuccessLambda;
    }
}
