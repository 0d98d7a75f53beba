/*
 * Holds the version-check reply: a release number, name, download address, force flag and update
 * notes, with a check of the release number against the running build's version code.
 */
package com.sy277.app.core.data.model.version;

import com.sy277.app.AppBuildConfig;
import com.sy277.app.core.data.model.BaseVo;

/**
 * Reply of get_version: the newest app version.
 */
public class VersionVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** A released version: vercode/vername, download address appdir, isforce 1 forces the update. */
    public static class DataBean {
        /**
         * Compared as a number, not by vername; left unset it stays 0, so the check below reports
         * no update for any build code of 1 or more.
         */
        private int vercode;
        private String vername;
        private String appdir;
        private int isforce;
        private String updateContent;

        public int getVercode() {
            return vercode;
        }

        public void setVercode(int vercode) {
            this.vercode = vercode;
        }

        public String getVername() {
            return vername;
        }

        public void setVername(String vername) {
            this.vername = vername;
        }

        public String getAppdir() {
            return appdir;
        }

        public void setAppdir(String appdir) {
            this.appdir = appdir;
        }

        public int getIsforce() {
            return isforce;
        }

        public void setIsforce(int isforce) {
            this.isforce = isforce;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        /** The release is newer than this build. */
        public boolean isNeedUpdate() {
            // Strictly greater: release 13 over build 12 gives true, but release 12 over build 12
            // gives false. The isforce flag plays no part in this check.
            return vercode > AppBuildConfig.INSTANCE.getVERSION_CODE();
        }
    }
}
