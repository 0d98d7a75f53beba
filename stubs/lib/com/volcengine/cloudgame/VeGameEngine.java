// Stand-in for the Volcengine cloud-game SDK engine (com.volcengine.cloudgame.VeGameEngine).
// There is no cloud-game service here: prepare connects to nothing and no stream can be started.
package com.volcengine.cloudgame;

import android.content.Context;

public class VeGameEngine {

    private static final VeGameEngine INSTANCE = new VeGameEngine();

    private VeGameEngine() {
    }

    public static VeGameEngine getInstance() {
        return INSTANCE;
    }

    public void prepare(Context context) {
    }
}
