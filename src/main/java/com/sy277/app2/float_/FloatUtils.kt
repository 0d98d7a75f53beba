/*
 * Persists float-item positions in the default MMKV store under id-prefixed x and y keys. It also
 * computes a vertical slot on one screen side where an item does not overlap its neighbours.
 * calculateVerticalStacking reads live positions from FloatItemState values and returns only a Y
 * coordinate, leaving the choice of side to the caller.
 */
package com.sy277.app2.float_

import androidx.compose.ui.geometry.Offset
import com.tencent.mmkv.MMKV
import kotlin.math.abs

object FloatUtils {

    private val kv: MMKV by lazy { MMKV.defaultMMKV() }

    fun saveLocation(id: String, x: Float, y: Float) {
        kv.putFloat("${id}_x", x)
        kv.putFloat("${id}_y", y)
    }

    fun loadLocation(id: String): Offset? {
        // Only the x key decides whether a location exists. If the y key is missing, 200 is
        // returned for y.
        if (!kv.contains("${id}_x")) return null
        return Offset(
            x = kv.getFloat("${id}_x", 0f), y = kv.getFloat("${id}_y", 200f)
        )
    }

    /**
     * 核心算法：垂直避让计算
     * 1. 找出同侧的其他球
     * 2. 分别计算向【下方】避让和向【上方】避让后的位置
     * 3. 两个方向都在屏幕范围内时，选择偏移更小的方向（相同时取上方）
     * 4. 只有一个方向可用时取该方向，都不可用则返回顶部安全边界
     */
    fun calculateVerticalStacking(
        isLeftTarget: Boolean,
        targetY: Float,
        itemSize: Int,
        myId: String,
        allItems: List<FloatItemState>,
        screenHeight: Float,
        screenWidth: Float
    ): Float {
        val verticalPadding = 100f
        val spacing = 10f

        // 球顶部允许的最大 Y
        val maxAllowedBottom = screenHeight - verticalPadding - itemSize
        val minAllowedTop = verticalPadding

        // 屏幕高度不足以在上下留白后放下一个球时，直接居中
        if (minAllowedTop > maxAllowedBottom) return (screenHeight - itemSize) / 2

        // 限制目标Y在安全范围
        val finalTargetY = targetY.coerceIn(minAllowedTop, maxAllowedBottom)

        // 获取同侧的其他球
        val otherItems = allItems.filter {
            // A neighbour counts as left-side when its centre lies left of the screen midpoint.
            // The centre is computed with this item's size, not the neighbour's own size.
            it.id != myId && (it.currentX + itemSize / 2 < screenWidth / 2) == isLeftTarget
        }

        // --- 方案 A: 尝试寻找一个下方的空位 ---
        var bestY = finalTargetY
        // Scanning from the top down pushes the candidate below each overlapping neighbour. With
        // target 300 and size 100, a neighbour at 250 overlaps and moves the candidate to 360. A
        // neighbour at 400 then overlaps the range 360 to 460 and moves it to 510.
        for (neighbor in otherItems.sortedBy { it.currentY }) {
            val neighborY = neighbor.currentY
            val neighborBottom = neighborY + itemSize

            // 如果当前尝试的位置 Y 被邻居占用，就挪到邻居的“下方”
            if (bestY < neighborBottom && (bestY + itemSize) > neighborY) {
                bestY = neighborBottom + spacing
            }
        }
        val tryBelowValid = bestY <= maxAllowedBottom

        // --- 方案 B: 尝试寻找一个上方的空位 ---
        var bestYAbove = finalTargetY
        // This mirror pass runs from the bottom up and lifts the candidate above each overlapping
        // neighbour by itemSize plus spacing.
        for (neighbor in otherItems.sortedByDescending { it.currentY }) {
            val neighborY = neighbor.currentY
            // 如果当前尝试的位置 Y 被邻居占用，就挪到邻居的“上方”
            if (bestYAbove < (neighbor.currentY + itemSize) && (bestYAbove + itemSize) > neighborY) {
                bestYAbove = neighborY - itemSize - spacing
            }
        }
        val tryAboveValid = bestYAbove >= minAllowedTop


        if (tryBelowValid && tryAboveValid) {
            // 如果两边都有空隙，比较哪边的改动更小
            val gapBelow = abs(bestY - finalTargetY)
            val gapAbove = abs(bestYAbove - finalTargetY)
            // When both gaps are equal, the upper slot is chosen.
            return if (gapBelow < gapAbove) bestY else bestYAbove
        }

        if (tryBelowValid) return bestY

        if (tryAboveValid) return bestYAbove

        // When neither direction fits inside the padded range, the item goes to the top margin
        // even if a neighbour is already there.
        return minAllowedTop
    }
}
