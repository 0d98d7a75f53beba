package com.sy277.app.glide;

import android.content.Context;
import android.widget.ImageView;

import com.sy277.app.R;

public class GlideLoadHelper {

    /**
     * A banner-like picture with the placeholder of its kind: 1 and 2 pick the vertical
     * placeholders img_placeholder_v_1 and _v_2, 3 picks _v_3, anything else the horizontal one.
     */
    public static void load(Context context, String url, ImageView view, int type) {
        int placeholder;
        switch (type) {
            case 1:
                placeholder = R.mipmap.img_placeholder_v_1;
                break;
            case 2:
                placeholder = R.mipmap.img_placeholder_v_2;
                break;
            case 3:
                placeholder = R.mipmap.img_placeholder_v_3;
                break;
            default:
                placeholder = R.mipmap.img_placeholder_h;
                break;
        }
        ImageLoader.loadImage(context, url, view, placeholder);
    }

    /**
     * A BT game's icon (portrait), centre-cropped, with the default game icon as placeholder.
     */
    public static void loadBTPortrait(String url, ImageView view) {
        if (view != null) {
            ImageLoader.loadIconWithPlaceholder(view.getContext(), url, view, R.mipmap.icon_game_default);
        }
    }
}
