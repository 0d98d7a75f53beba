/*
 * Builds an adapter that picks a holder by item class. Each GameInfoVo gets a
 * GameCenterItemHolder, and each EmptyDataVo gets the empty-list placeholder holder.
 */
package com.sy277.app.adapter;

import android.content.Context;

import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.view.main.holder.GameCenterItemHolder;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;

/**
 * Builds the adapter of a game list: games (GameInfoVo) and the empty-list placeholder
 * (EmptyDataVo).
 */
public class AdapterBuilder {

    public static AdapterBuilder newInstance() {
        return new AdapterBuilder();
    }

    /**
     * Each call makes a new adapter with its own pair of holders tied to context, so adapters from
     * separate calls share no holder.
     */
    public BaseRecyclerAdapter<Object> build(Context context) {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new GameCenterItemHolder(context))
                .bind(EmptyDataVo.class, new EmptyItemHolder(context))
                .build();
    }
}
