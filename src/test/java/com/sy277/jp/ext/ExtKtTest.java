package com.sy277.jp.ext;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The server's times are seconds: the date helpers show them as the day the server gave. */
public class ExtKtTest {

    @Test
    public void serverSecondsReadAsTheirDay() {
        long seconds = 1_700_000_000L; // 2023-11-14 22:13:20 UTC
        assertTrue(ExtKtKt.toDate(seconds).startsWith("2023-11-1"));
        assertTrue(ExtKtKt.toAnnounmentStr(seconds).startsWith("2023-11-1"));
    }
}
