// Stand-in for MMKV's log levels (com.tencent.mmkv.MMKVLogLevel; the real MMKV needs an
// Android-only native library).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
