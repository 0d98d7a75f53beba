package com.sy277.app.base.holder;

import android.content.Context;

/**
 * Base of the holders of card items (recommend cards, search results).
 */
public abstract class BaseCardItemHolder extends BaseItemHolder {

    public BaseCardItemHolder(Context context) {
        super(context);
    }
}
