package com.sy277.app.config;

/**
 * Invite settings of the logged-in user.
 */
public class InviteConfig {
    /**
     * The user's invite type, from the user info; 0 when logged out. It is sent with the invite
     * data request.
     */
    public static int invite_type = 0;

    /**
     * Whether inviting is only sharing the invite link (invite type 1) rather than opening the
     * invite page.
     */
    public static boolean isJustShare() {
        return invite_type == 1;
    }
}
