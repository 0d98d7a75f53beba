package com.sy277.app.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

/**
 * Glide loads for list items, using the image view's own context.
 */
public class GlideHelper {

    /**
     * A game icon, centre-cropped, with the default icon placeholder.
     */
    public static void load(String url, ImageView view) {
        if (view != null) {
            ImageLoader.loadIcon(view.getContext(), url, view);
        }
    }

    /**
     * A picture (a url, or anything Glide loads) as it is.
     */
    public static void loadImage(Object model, ImageView view) {
        if (view == null) {
            return;
        }
        RequestBuilder<Drawable> request = ImageLoader.request(view.getContext(), model);
        if (request != null) {
            request.into(view);
        }
    }

    public static class GlideLoader {

        public static void loadImage(String url, ImageView view) {
            GlideHelper.loadImage(url, view);
        }

        public static void loadIcon(String url, ImageView view) {
            GlideHelper.load(url, view);
        }

        /**
         * Centre-cropped, with corners rounded by radiusDp.
         */
        public static void load(String url, ImageView view, int placeholderRes, int radiusDp) {
            if (view != null) {
                ImageLoader.load(view.getContext(), url, view, placeholderRes, radiusDp);
            }
        }
    }
}
