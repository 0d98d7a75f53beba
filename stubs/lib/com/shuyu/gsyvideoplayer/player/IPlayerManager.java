// Stand-in for GSYVideoPlayer's playback engine interface
// (com.shuyu.gsyvideoplayer.player.IPlayerManager, not served by the package registry).
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

public interface IPlayerManager {

    interface Listener {
        void onPrepared();

        void onCompletion();

        void onError();
    }

    /** Opens the url and prepares it asynchronously; the listener hears the outcome. */
    void prepare(Context context, String url, Listener listener);

    void setSurface(Surface surface);

    void start();

    void pause();

    void setNeedMute(boolean needMute);

    void release();
}
