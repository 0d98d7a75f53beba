/*
 * Holds one titled group of games together with an integer game type, set through the constructor
 * and exposed through plain getters and setters.
 */
package com.sy277.app.core.data.model.mainpage.hot;

import com.sy277.app.core.data.model.game.GameInfoVo;

import java.util.List;

public class HotGameInfoVo {
    private List<GameInfoVo> list;
    private int game_type;
    private String title;

    /**
     * Stores the list reference as given, so later changes to that list show through getList.
     */
    public HotGameInfoVo(List<GameInfoVo> list, int game_type, String title) {
        this.list = list;
        this.game_type = game_type;
        this.title = title;
    }

    public List<GameInfoVo> getList() {
        return list;
    }

    public void setList(List<GameInfoVo> list) {
        this.list = list;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
