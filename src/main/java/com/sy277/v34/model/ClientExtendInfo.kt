package com.sy277.v34.model

/** The game APK's details: SDK levels, screen orientation and signature. */
class ClientExtendInfo {
    var targetsdkversion: Int = 0
    var minsdkversion: Int = 0
    var orientation: String? = null
    var signature: String? = null
}
