package com.sy277.app2.float_

// 定义睡眠模式枚举
enum class SleepMode {
    /** 模式0：只隐藏一半 */
    HalfHidden,
    /** 模式1：半透明 */
    SemiTransparent,
    /** 模式2：隐藏一半 + 半透明 */
    HiddenAndTransparent,
}
