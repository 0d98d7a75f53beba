package com.sy277.app.core;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * App-wide state kept for the life of the app.
 */
public class GlobalAppViewModel extends AndroidViewModel {
    public GlobalAppViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The API address requests are sent to; the one setting lives in {@link com.sy277.app.config.URL}.
     */
    public String getCurrentDomain() {
        return com.sy277.app.config.URL.getHttpUrl();
    }
}
