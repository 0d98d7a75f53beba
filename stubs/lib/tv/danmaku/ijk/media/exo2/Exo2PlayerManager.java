// Stand-in for GSYVideoPlayer's ExoPlayer engine (tv.danmaku.ijk.media.exo2.Exo2PlayerManager, not
// served by the package registry): the same engine role, played with android.media.MediaPlayer.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {

    private MediaPlayer mMediaPlayer;
    private boolean mNeedMute;

    @Override
    public void prepare(Context context, String url, Listener listener) {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> listener.onPrepared());
        mMediaPlayer.setOnCompletionListener(mp -> listener.onCompletion());
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            listener.onError();
            return true;
        });
        try {
            mMediaPlayer.setDataSource(context, Uri.parse(url));
            applyVolume();
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            listener.onError();
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
        applyVolume();
    }

    private void applyVolume() {
        if (mMediaPlayer != null) {
            float volume = mNeedMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
