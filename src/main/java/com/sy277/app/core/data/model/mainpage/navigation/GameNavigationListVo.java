/*
 * Holds the genre list as data; getData returns the same List object setData stored, or null when
 * setData was never called.
 */
package com.sy277.app.core.data.model.mainpage.navigation;

import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.game.GameNavigationVo;
import java.util.List;

/**
 * Reply of the classification genres.
 */
public class GameNavigationListVo extends BaseVo {
    private List<GameNavigationVo> data;

    public List<GameNavigationVo> getData() {
        return data;
    }

    public void setData(List<GameNavigationVo> data) {
        this.data = data;
    }
}
