package com.sy277.app.core;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * App-wide state kept for the life of the app.
 */
public class GlobalAppViewModel extends AndroidViewModel {
    /**
     * System property that names the API address (scheme, host and a trailing slash). This is the
     * one place the address is read.
     */
    public static final String API_DOMAIN_PROPERTY = "sy277.api.domain";

    /**
     * API address used when the property is not set.
     */
    public static final String DEFAULT_API_DOMAIN = "https://api.example/";

    public GlobalAppViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The API address requests are sent to: the {@link #API_DOMAIN_PROPERTY} system property, or
     * {@link #DEFAULT_API_DOMAIN}.
     */
    public String getCurrentDomain() {
        String domain = System.getProperty(API_DOMAIN_PROPERTY);
        if (domain == null || domain.trim().isEmpty()) {
            return DEFAULT_API_DOMAIN;
        }
        return domain.trim();
    }
}
