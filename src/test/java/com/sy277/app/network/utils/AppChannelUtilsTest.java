/*
 * Checks which channel getTgid and getChannel return as user, ad and default channels are set and
 * cleared; the setters change shared class-level state, so each step builds on the previous one.
 */
package com.sy277.app.network.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The channel (tgid) choice: user, then a well-formed ad channel, then the default. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppChannelUtilsTest {

    @Test
    public void channelPrecedenceAndFormat() {
        // With user and ad channels empty, the default is chosen.
        AppChannelUtils.setUserChannel("");
        AppChannelUtils.setAdChannel("");
        AppChannelUtils.setDefaultChannel("ca0000011");
        assertEquals("ca0000011", AppChannelUtils.getTgid());

        // A malformed ad channel is passed over, leaving the default.
        AppChannelUtils.setAdChannel("not-a-tgid");
        assertEquals("ca0000011", AppChannelUtils.getChannel());
        AppChannelUtils.setAdChannel("ab123456");
        assertEquals("ab123456", AppChannelUtils.getChannel());

        // "UPPER1" is not taken as a user channel, so the well-formed ad channel stays.
        AppChannelUtils.setUserChannel("UPPER1");
        assertEquals("ab123456", AppChannelUtils.getChannel());
        AppChannelUtils.setUserChannel("cd1234567");
        assertEquals("cd1234567", AppChannelUtils.getChannel());

        // Clearing both falls back to the default, which was kept through the earlier sets.
        AppChannelUtils.setUserChannel("");
        AppChannelUtils.setAdChannel("");
        assertEquals("ca0000011", AppChannelUtils.getChannel());
    }
}
