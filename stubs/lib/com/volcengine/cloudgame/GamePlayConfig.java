// Stand-in for the Volcengine cloud-game SDK's start configuration
// (com.volcengine.cloudgame.GamePlayConfig): who plays which game, and the view the stream would
// be drawn in.
package com.volcengine.cloudgame;

import android.view.ViewGroup;

/**
 * build() copies the Builder's ids and view into private fields that this stub never reads; any
 * left unset stay null.
 */
public class GamePlayConfig {

    private final String userId;
    private final String gameId;
    private final String roundId;
    private final ViewGroup container;

    private GamePlayConfig(Builder builder) {
        userId = builder.userId;
        gameId = builder.gameId;
        roundId = builder.roundId;
        container = builder.container;
    }

    public static class Builder {
        private String userId;
        private String gameId;
        private String roundId;
        private ViewGroup container;

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder gameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder roundId(String roundId) {
            this.roundId = roundId;
            return this;
        }

        public Builder container(ViewGroup container) {
            this.container = container;
            return this;
        }

        public GamePlayConfig build() {
            return new GamePlayConfig(this);
        }
    }
}
