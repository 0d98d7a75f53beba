// Stand-in for the Volcengine cloud-game SDK engine (com.volcengine.cloudgame.VeGameEngine).
// There is no cloud-game service here: prepare connects to nothing and no stream can be started;
// start answers its listener with an error, as the SDK does when no stream can be pulled.
package com.volcengine.cloudgame;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.volcengine.cloudphone.apiservice.outinterface.IGamePlayerListener;

public class VeGameEngine {

    private static final VeGameEngine INSTANCE = new VeGameEngine();

    /** Error code given to start's listener: no stream is available. */
    private static final int NO_STREAM = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private VeGameEngine() {
    }

    public static VeGameEngine getInstance() {
        return INSTANCE;
    }

    public void prepare(Context context) {
    }

    /**
     * Asks for the game's stream. There is none: the listener's onError is called on the main
     * thread, after this call returns, as the SDK reports a failed start.
     */
    public void start(GamePlayConfig config, IGamePlayerListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> listener.onError(NO_STREAM, "no cloud-game stream is available"));
    }

    /** Ends the session; with no stream started there is nothing to end. */
    public void stop() {
    }
}
