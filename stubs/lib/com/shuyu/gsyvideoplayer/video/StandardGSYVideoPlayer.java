// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer
// (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer, not served by the package registry): a
// video view with a cover image and a start button. Tapping the button plays the url given to
// setUp through GSYVideoManager, and taps again pause and resume it.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;

public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected View mStartButton;
    protected int mCurrentState = CURRENT_STATE_NORMAL;

    private FrameLayout mThumbContainer;
    private Surface mSurface;
    private String mUrl;

    /**
     * fullFlag is ignored in this stub, whereas in GSYVideoPlayer it marks the view as the
     * full-screen player.
     */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout laid over the video; 0 for none. */
    public int getLayoutId() {
        // Always 0 in this stub, so init inflates no layout, whereas GSYVideoPlayer's class
        // returns its own standard layout with title, progress bar and controls.
        return 0;
    }

    /** Builds the view: video surface, cover, the layout of getLayoutId, start button. */
    protected void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                mSurface = new Surface(texture);
                GSYVideoManager.instance().setSurface(StandardGSYVideoPlayer.this, mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                GSYVideoManager.instance().setSurface(StandardGSYVideoPlayer.this, null);
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
            }
        });
        addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mThumbContainer = new FrameLayout(context);
        addView(mThumbContainer, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView startButton = new ImageView(context);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton = startButton;
        mStartButton.setOnClickListener(v -> clickStart());
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Shows the start button for the current state. */
    protected void updateStartImage() {
        ImageView imageView = (ImageView) mStartButton;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            // This stub uses the platform's media icons, whereas GSYVideoPlayer sets its own
            // selector drawables for these states.
            imageView.setImageResource(android.R.drawable.ic_media_pause);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            imageView.setImageResource(R.drawable.video_click_error_selector);
        } else {
            imageView.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    /** Shows view (usually an ImageView with the cover) until the video plays. */
    public void setThumbImageView(View view) {
        mThumbContainer.removeAllViews();
        mThumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the video to play when the start button is tapped. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // This stub ignores cacheWithPlay and title, whereas in GSYVideoPlayer they turn on
        // caching while playing and set the title text.
        mUrl = url;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public Surface getSurface() {
        return mSurface;
    }

    /** GSYVideoManager reports the shared player's state for this view. */
    public void onPlayerStateChanged(int state) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setStateAndUi(state);
        } else {
            post(() -> setStateAndUi(state));
        }
    }

    private void clickStart() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                GSYVideoManager.instance().pause();
                break;
            case CURRENT_STATE_PAUSE:
                GSYVideoManager.instance().resume();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                if (mUrl != null && !mUrl.isEmpty()) {
                    GSYVideoManager.instance().play(this, mUrl);
                }
                break;
        }
    }

    private void setStateAndUi(int state) {
        mCurrentState = state;
        boolean showThumb = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPAREING
                || state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR;
        mThumbContainer.setVisibility(showThumb ? VISIBLE : INVISIBLE);
        updateStartImage();
    }
}
