package com.sy277.v23;

import com.sy277.v25.data.AccountInfo_;

import io.objectbox.BoxStoreBuilder;

/**
 * Starting point of the app's ObjectBox store: a builder that knows every entity
 * (MyObjectBox.builder().androidContext(context).build()).
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        return new BoxStoreBuilder()
                .entity(CMessage_.__INSTANCE)
                .entity(ApkInfo_.__INSTANCE)
                .entity(AccountInfo_.__INSTANCE);
    }
}
