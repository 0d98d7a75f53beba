package com.sy277.app.core.data.model.mainpage;

import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.game.GameInfoVo;

/**
 * Reply of game_icon_best: the game shown in the floating icon.
 */
public class FloatItemInfoVo extends BaseVo {
    private GameInfoVo data;

    public GameInfoVo getData() {
        return data;
    }

    public void setData(GameInfoVo data) {
        this.data = data;
    }
}
