// Stand-in for XRecyclerView's WrapContentLinearLM (com.jcodecraeer.xrecyclerview, not served by
// the package registry): a vertical LinearLayoutManager, which measures to its content when the
// list is wrap_content.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class WrapContentLinearLM extends LinearLayoutManager {

    public WrapContentLinearLM(Context context) {
        super(context);
    }
}
