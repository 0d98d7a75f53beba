// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer, not served by the
// package registry): the one shared player; starting a video stops the one playing before, and the
// page's pause/resume/release calls reach whichever video is current.
package com.shuyu.gsyvideoplayer;

import android.view.Surface;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private boolean mNeedMute;
    private IPlayerManager mPlayer;
    private StandardGSYVideoPlayer mCurrentView;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
        if (mPlayer != null) {
            mPlayer.setNeedMute(needMute);
        }
    }

    /** Stops and releases the current video; its view goes back to the start state. */
    public static void releaseAllVideos() {
        instance().release();
    }

    /** Pauses the current video if it is playing. */
    public static void onPause() {
        GSYVideoManager manager = instance();
        if (manager.mCurrentView != null
                && manager.mCurrentView.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING) {
            manager.pause();
        }
    }

    /** Resumes the current video if onPause paused it. */
    public static void onResume() {
        GSYVideoManager manager = instance();
        if (manager.mCurrentView != null
                && manager.mCurrentView.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE) {
            manager.resume();
        }
    }

    /** Plays url in view, stopping any other video first. */
    public void play(final StandardGSYVideoPlayer view, String url) {
        release();
        mCurrentView = view;
        view.onPlayerStateChanged(StandardGSYVideoPlayer.CURRENT_STATE_PREPAREING);
        mPlayer = PlayerFactory.getPlayManager();
        final IPlayerManager player = mPlayer;
        player.setNeedMute(mNeedMute);
        player.prepare(view.getContext(), url, new IPlayerManager.Listener() {
            @Override
            public void onPrepared() {
                if (mPlayer == player) {
                    player.start();
                    view.onPlayerStateChanged(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
                }
            }

            @Override
            public void onCompletion() {
                if (mPlayer == player) {
                    view.onPlayerStateChanged(StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE);
                }
            }

            @Override
            public void onError() {
                if (mPlayer == player) {
                    view.onPlayerStateChanged(StandardGSYVideoPlayer.CURRENT_STATE_ERROR);
                }
            }
        });
        Surface surface = view.getSurface();
        if (surface != null) {
            player.setSurface(surface);
        }
    }

    /** The view's surface became available (or went away) while it is the current video. */
    public void setSurface(StandardGSYVideoPlayer view, Surface surface) {
        if (mCurrentView == view && mPlayer != null) {
            mPlayer.setSurface(surface);
        }
    }

    public void pause() {
        if (mPlayer != null && mCurrentView != null) {
            mPlayer.pause();
            mCurrentView.onPlayerStateChanged(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE);
        }
    }

    public void resume() {
        if (mPlayer != null && mCurrentView != null) {
            mPlayer.start();
            mCurrentView.onPlayerStateChanged(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        }
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mCurrentView != null) {
            StandardGSYVideoPlayer view = mCurrentView;
            mCurrentView = null;
            view.onPlayerStateChanged(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL);
        }
    }
}
