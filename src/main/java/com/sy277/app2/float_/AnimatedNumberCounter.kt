/*
 * Shows a number as text that animates toward targetValue, formatted with decimalPlaces digits
 * after the point. The animation length grows with the size of the jump from the previous value:
 * the difference times durationPerUnit, clamped between minDuration and maxDuration. Whenever the
 * target changes, an effect records the value shown at that moment as the baseline for the next
 * duration.
 */
package com.sy277.app2.float_

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlin.math.abs

/**
 * 数字动画组件
 * 支持自定义动画持续时间范围和每单位动画时间
 */
@Composable
fun AnimatedNumberCounter(
    targetValue: Float,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle(
        color = Color(0xFFF81E5B),
        fontSize = 9.sp,
        fontWeight = FontWeight.W500
    ),
    decimalPlaces: Int = 2,
    /**
     * 动画持续时间范围设置
     * 最小持续时间 (毫秒) - 动画至少运行这么长时间
     */
    minDuration: Int = 500,
    /**
     * 动画持续时间范围设置
     * 最大持续时间 (毫秒) - 动画最多运行这么长时间
     */
    maxDuration: Int = 3000,
    /**
     * 每单位数值变化对应的动画时间 (毫秒)
     * 值越大, 变化数量越大动画时间越长
     */
    durationPerUnit: Int = 20
) {
    // 跟踪上一个值以计算变化幅度
    var previousValue by remember { mutableStateOf(0f) }

    // 根据值变化计算动画时长
    val calculatedDuration = remember(targetValue, previousValue) {
        // With the defaults, going from 10 to 60 gives 50 × 20 = 1000 ms. A jump of 200 gives 4000
        // ms, which is clamped to 3000 ms, and a change of 5 gives 100 ms, which is raised to 500
        // ms. coerceIn throws if minDuration exceeds maxDuration.
        val valueDiff = abs(targetValue - previousValue)
        // 每单位变化使用设置的时间
        (valueDiff * durationPerUnit).toInt().coerceIn(minDuration, maxDuration)
    }

    // 创建动画状态
    val animatedValue by animateFloatAsState(
        targetValue = targetValue,
        animationSpec = tween(
            durationMillis = calculatedDuration,
            easing = FastOutSlowInEasing
        ), label = "NumberAnimation"
    )
    
    // 更新上一个值
    LaunchedEffect(targetValue) {
        // This runs once for each new targetValue and stores the animatedValue read in that
        // composition, which is where the display stood when the target changed.
        previousValue = animatedValue
    }

    // 将数字格式化为字符串
    val formattedNumber = remember(animatedValue, decimalPlaces) {
        // With decimalPlaces 2 the pattern is "%.2f", so 3.5 shows as "3.50". No locale is passed,
        // so the decimal separator follows the device's default locale.
        val format = "%.${decimalPlaces}f"
        String.format(format, animatedValue)
    }
    
    Text(
        text = formattedNumber,
        modifier = modifier,
        style = textStyle
    )
}
