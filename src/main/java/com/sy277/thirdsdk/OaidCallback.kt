package com.sy277.thirdsdk

/**
 * Receives the device OAID once a tracker has obtained it (BaseApp hands it to DeviceUtils).
 */
fun interface OaidCallback {
    fun onOaid(oaid: String)
}
