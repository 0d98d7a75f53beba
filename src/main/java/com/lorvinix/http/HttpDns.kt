package com.lorvinix.http

import java.net.Inet4Address
import java.net.InetAddress

import okhttp3.Dns

/**
 * The app client's resolver: the system's answer, with IPv4 addresses tried before IPv6 ones.
 */
class HttpDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> =
        Dns.SYSTEM.lookup(hostname).sortedBy { if (it is Inet4Address) 0 else 1 }
}
