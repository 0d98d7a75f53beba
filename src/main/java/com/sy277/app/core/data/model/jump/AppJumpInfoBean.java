package com.sy277.app.core.data.model.jump;

/**
 * A jump that also carries its picture (the game-detail ad, the "me" page banners).
 */
public class AppJumpInfoBean extends AppBaseJumpInfoBean {
    private String pic;

    public AppJumpInfoBean(String page_type, ParamBean param) {
        super(page_type, param);
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
