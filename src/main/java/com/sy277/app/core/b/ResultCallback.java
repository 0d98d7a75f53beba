package com.sy277.app.core.b;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Listener of a request that needs only the reply, read as a BaseVo and cast by the page.
 */
public abstract class ResultCallback extends com.sy277.app.core.callback.ResultCallback<BaseVo> {
}
