// Stand-in for the resource class of GSYVideoPlayer (com.shuyu.gsyvideoplayer.R, not served by the
// package registry). The library's own error icon is not here, so the platform's alert icon is.
package com.shuyu.gsyvideoplayer;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int video_click_error_selector = android.R.drawable.ic_dialog_alert;

        private drawable() {
        }
    }
}
