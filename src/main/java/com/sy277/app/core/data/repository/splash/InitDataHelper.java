/*
 * Applies the server's startup configuration to app-wide state. Theme settings go to the
 * navigation widgets, flags and rates go to the shared AppModel and the download service, and a
 * few switches are persisted to the default MMKV store. initData consumes an already parsed data
 * bean. resumeInitData rebuilds that bean from the JSON cached under "CACHE_INIT" and sends it
 * through the same path.
 */
package com.sy277.app.core.data.repository.splash;

import android.text.TextUtils;

import cn.cj.dl.task.DlService;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sy277.app.AppBuildConfig;
import com.sy277.app.config.WxControlConfig;
import com.sy277.app.core.data.model.InitDataVo;
import com.sy277.app.core.data.model.splash.SplashVo;
import com.sy277.app1.AppModel;
import com.sy277.gsonextra.GsonFactory;
import com.sy277.v21.ui.MainFragment;
import com.sy277.v26.widget.BottomNavigationLayout;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class InitDataHelper {

    /**
     * Precondition: vo, vo.menu_extend and its list must be non-null, because they are
     * dereferenced without checks; theme and fubiao_extend may be null. Only the first fubiao
     * entry is kept.
     */
    public static void initData(InitDataVo.DataBean vo) {
        if (vo.theme != null) {
            if (vo.theme.getApp_bottom_info() != null) {
                //底部导航主题
                BottomNavigationLayout.Companion.getBottomTheme().setValue(vo.theme.getApp_bottom_info());
            }
            if (vo.theme.getApp_header_info() != null) {
                //顶部导航主题
                MainFragment.Companion.setHeader(vo.theme.getApp_header_info());
            }
        }
        //微信开关控制
        WxControlConfig.wx_control = vo.wx_control;
        //用户折扣信息储存
        JsonObject model = vo.getRate_xx();
        AppModel.INSTANCE.setInitRate(model);

        //福币充值指定游戏
        if (vo.fubiao_extend != null && vo.fubiao_extend.getList() != null && !vo.fubiao_extend.getList().isEmpty()) {
            AppModel.INSTANCE.setFubiao(vo.fubiao_extend.getList().get(0));
        }

        // A null or empty gm_control gives false. Otherwise the flag is true only for the exact
        // string "close", so "CLOSE" or "open" both give false.
        if (TextUtils.isEmpty(vo.gm_control)) {
            AppModel.INSTANCE.setGMControl(false);
        } else AppModel.INSTANCE.setGMControl("close".equals(vo.gm_control));

        // A zero rate reaches the download service as 888. Any other value, including a negative
        // one, is passed through unchanged.
        if (vo.download_speed_rate == 0) {
            //0 不限速
            DlService.Companion.setSpeedControl(888);
        } else {
            int durNum = vo.download_speed_rate;
            DlService.Companion.setSpeedControl(durNum);
        }

        // Clearing first stops repeated calls, such as a cached resume followed by a fresh init,
        // from appending duplicate menu entries.
        AppModel.INSTANCE.getExtendMenu().clear();

        // In this build variant, items typed "tuijian" move to the front and each group keeps its
        // order; e.g. [a, tuijian1, b, tuijian2] becomes [tuijian1, tuijian2, a, b].
        if (AppBuildConfig.INSTANCE.isPDD()) {
            List<InitDataVo.MenuItem> extendMenus = new ArrayList<>();
            List<InitDataVo.MenuItem> otherMenus = new ArrayList<>();
            for (InitDataVo.MenuItem menuItem : vo.menu_extend.list) {
                if ("tuijian".equals(menuItem.getType_name())) {
                    extendMenus.add(menuItem);
                } else {
                    otherMenus.add(menuItem);
                }
            }
            extendMenus.addAll(otherMenus);
            AppModel.INSTANCE.getExtendMenu().addAll(extendMenus);
        } else {
            AppModel.INSTANCE.getExtendMenu().addAll(vo.menu_extend.list);
        }

        //安卓云游 开关
        AppModel.INSTANCE.setCloudGameControl(vo.isAndroidCloudGameOpen());
        MMKV.defaultMMKV().encode("IS_CHINA_IP_INT", vo.is_cn_ip);
        // 用于判断是否打开视频开关
        int video_open = vo.video_open;
        boolean isVideoOpen = video_open == 1;
        MMKV.defaultMMKV().encode("IS_VIDEO_OPEN", isVideoOpen);
        //未登录是否具备下载能力
        boolean isUnloginDlOpen = vo.unlogin_download_open == 0;
        MMKV.defaultMMKV().encode("unlogin_download_open", isUnloginDlOpen);
    }

    public static void resumeInitData() {
        // With nothing cached this returns null, Gson parses null to a null object, and the
        // isStateOK call then throws; the catch below absorbs it, so no state changes.
        String initData = MMKV.defaultMMKV().decodeString("CACHE_INIT");
        try {
            InitDataVo initDataVo = GsonFactory.getSingletonGson().fromJson(initData, new TypeToken<InitDataVo>() {
            }.getType());
            if (initDataVo.isStateOK()) {
                InitDataVo.DataBean dataBean = initDataVo.getData();
                if (dataBean != null) {
                    InitDataHelper.initData(dataBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
