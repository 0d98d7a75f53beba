/*
 * Shows one game's detail screen by reading a game id, game type and shortcut flag from the
 * launching intent, turning on cloud game control for shortcut launches, and then loading a
 * GameDetailFragment for that game into the content container.
 */
package com.sy277.app.core.view.game;

import android.os.Bundle;

import com.sy277.app.R;
import com.sy277.app.base.BaseActivity;
import com.sy277.app.utils.AppManager;
import com.sy277.app1.AppModel;
import com.sy277.app1.view.GameDetailFragment;
import com.tencent.mmkv.MMKV;

public class GameDetailInfoActivity extends BaseActivity {

    private int gameid;
    private int game_type;

    @Override
    protected Object getStateEventKey() {
        return null;
    }

    @Override
    public void validateAppStatus() {
        //添加到当前集合
        AppManager.getInstance().addActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showSuccess();
        // MMKV is initialized before the fragment is created and loaded below.
        MMKV.initialize(getApplication());

        if(getIntent()!=null){
            boolean isShortcut = getIntent().getBooleanExtra("isShortcut", false);
            if(isShortcut){
                AppModel.INSTANCE.setCloudGameControl(true);
            }
            // A missing extra or a null intent leaves both values at 0, and that 0 is still passed
            // to the fragment.
            gameid = getIntent().getIntExtra("gameid", 0);
            game_type = getIntent().getIntExtra("game_type", 0);
        }

        loadRootFragment(R.id.content, GameDetailFragment.Companion.newInstance(gameid, game_type));
    }

}
