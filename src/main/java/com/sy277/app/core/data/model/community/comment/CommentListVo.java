/*
 * Maps one page of a game's comments: the shared envelope plus a list of CommentInfoVo.DataBean.
 */
package com.sy277.app.core.data.model.community.comment;

import com.sy277.app.core.data.model.BaseVo;
import java.util.List;

/**
 * Reply of a game's comment list page.
 */
public class CommentListVo extends BaseVo {
    private List<CommentInfoVo.DataBean> data;

    public List<CommentInfoVo.DataBean> getData() {
        return data;
    }

    public void setData(List<CommentInfoVo.DataBean> data) {
        this.data = data;
    }
}
