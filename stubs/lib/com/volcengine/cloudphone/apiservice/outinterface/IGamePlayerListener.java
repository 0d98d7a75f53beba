// Stand-in for the Volcengine cloud-game SDK's session listener
// (com.volcengine.cloudphone.apiservice.outinterface.IGamePlayerListener): the start of a stream,
// or the error that ended the attempt.
package com.volcengine.cloudphone.apiservice.outinterface;

import java.util.Map;

public interface IGamePlayerListener {

    void onPlaySuccess(String roundId, int videoStreamProfileId, Map<String, String> extra, String gameId, String reservedId);

    void onError(int code, String message);
}
