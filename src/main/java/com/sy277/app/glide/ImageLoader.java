package com.sy277.app.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.sy277.app.R;

/**
 * Loads network images into views with Glide. A placeholder, when given, also shows on error.
 * Loads for an activity that is finishing or destroyed are skipped.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView view) {
        RequestBuilder<Drawable> request = request(context, url);
        if (request != null && view != null) {
            request.into(view);
        }
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholderRes) {
        RequestBuilder<Drawable> request = request(context, url);
        if (request != null && view != null) {
            request.apply(placeholder(placeholderRes)).into(view);
        }
    }

    public static void load(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }

    /**
     * Centre-cropped, with corners rounded by radiusDp.
     */
    public static void load(Context context, String url, ImageView view, int placeholderRes, int radiusDp) {
        RequestBuilder<Drawable> request = request(context, url);
        if (request != null && view != null) {
            request.apply(placeholder(placeholderRes).transform(new GlideRoundTransform(context, radiusDp))).into(view);
        }
    }

    /**
     * A game icon, centre-cropped, with the default icon placeholder.
     */
    public static void loadIcon(Context context, String url, ImageView view) {
        loadIconWithPlaceholder(context, url, view, R.mipmap.ic_placeholder);
    }

    public static void loadIconWithPlaceholder(Context context, String url, ImageView view, int placeholderRes) {
        RequestBuilder<Drawable> request = request(context, url);
        if (request != null && view != null) {
            request.apply(placeholder(placeholderRes).centerCrop()).into(view);
        }
    }

    static RequestOptions placeholder(int res) {
        return new RequestOptions().placeholder(res).error(res);
    }

    static RequestBuilder<Drawable> request(Context context, Object model) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        return Glide.with(context).load(model);
    }
}
