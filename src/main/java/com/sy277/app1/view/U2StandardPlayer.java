/*
 * Video player view that uses its own layout and play/pause icons, switches playback to the Exo2
 * engine, and adds a sound icon that starts with sound on. The icon's selected state is the
 * sound-on flag. Each change to it is pushed through setVoice to the mute setting of the shared
 * GSYVideoManager. setUp(url, coverUrl) loads the cover with Glide into a new thumbnail view, then
 * hands the URL to the inherited setUp.
 */
package com.sy277.app1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sy277.app.R;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**********************
 添加声音控件，默认打开声音
 *********************
 **/
public class U2StandardPlayer extends StandardGSYVideoPlayer {
    private ImageView ivVoice;
    public U2StandardPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public U2StandardPlayer(Context context) {
        super(context);
    }

    public U2StandardPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // PlayerFactory keeps the engine choice statically, so every player created after this
        // point uses Exo2, not only this one.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);

        ivVoice = findViewById(R.id.iv_voice);
        // Selected means sound on, so this and setVoice(true) make playback start unmuted.
        ivVoice.setSelected(true);
        setVoice(true);
        ivVoice.setOnClickListener(v -> {
            ivVoice.setSelected(!ivVoice.isSelected());
            setVoice(ivVoice.isSelected());
        });
    }

    @Override
    protected void updateStartImage() {
        ImageView imageView = (ImageView) mStartButton;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.mipmap.ic_video_pause);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            imageView.setImageResource(com.shuyu.gsyvideoplayer.R.drawable.video_click_error_selector);
        } else {
            imageView.setImageResource(R.mipmap.ic_video_play);
        }
    }

    /**
     * 设置是否有声音
     */
    public void setVoice(boolean needMute) {
        // Despite the parameter name, true turns sound on: the manager receives the negation, so
        // true unmutes and false mutes.
        GSYVideoManager.instance().setNeedMute(!needMute);
    }

    public boolean setUp(String url, String coverUrl) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(getContext()).load(coverUrl).into(imageView);
        setThumbImageView(imageView);
        // true asks the library to cache while playing, and the empty string is the title.
        return setUp(url, true, "");
    }
}
