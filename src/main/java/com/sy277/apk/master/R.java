package com.sy277.apk.master;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 0x7f060021;

    public static int purple_200 = 0x7f0604a8;

    public static int purple_500 = 0x7f0604a9;

    public static int purple_700 = 0x7f0604aa;

    public static int teal_200 = 0x7f0604cf;

    public static int teal_700 = 0x7f0604d0;

    public static int white = 0x7f0604f6;
  }

  public static final class id {
    private id() {}

    public static int fl_splash = 0x7f0a02dd;

    public static int imageView3 = 0x7f0a0353;

    public static int imageView_splash_logo = 0x7f0a0354;

    public static int imageView_splash_text = 0x7f0a0355;

    public static int iv_splash = 0x7f0a042b;

    public static int textView = 0x7f0a0758;

    public static int tv_count_down = 0x7f0a0922;
  }

  public static final class layout {
    private layout() {}

    public static int activity_splash = 0x7f0d0028;

    public static int layout_splash = 0x7f0d0249;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f10013a;

    public static int ic_login_logo = 0x7f10013e;

    public static int ic_placeholder = 0x7f100177;

    public static int ic_user_login = 0x7f1001f9;

    public static int ic_user_un_login = 0x7f100201;

    public static int img_placeholder_v_1 = 0x7f100227;

    public static int img_placeholder_v_2 = 0x7f100228;

    public static int img_placeholder_v_3 = 0x7f100229;

    public static int img_splash = 0x7f10023e;
  }

  public static final class string {
    private string() {}

    public static int _277_plus_free = 0x7f130001;

    public static int app_277_name = 0x7f130054;

    public static int app_277_name_test = 0x7f130055;

    public static int app_name = 0x7f130056;

    public static int copyright = 0x7f1303cf;

    public static int fa_3 = 0x7f1304d3;

    public static int game277daibi10 = 0x7f13050c;

    public static int game277xuyaohuoqugaiquanxiancaikezhengchangshiyong = 0x7f13050d;

    public static int guanzhu277youxizhushougonggonghao = 0x7f13054f;

    public static int jinrituijianjiudaozheligengduohaoyouxijingzai277 = 0x7f1306da;

    public static int plus_free_tips = 0x7f1308db;

    public static int plus_info = 0x7f1308dc;

    public static int plus_info_5 = 0x7f1308dd;

    public static int plusvip = 0x7f1308e9;

    public static int sahrec666 = 0x7f130a39;

    public static int share_content = 0x7f130a5f;

    public static int sharec555 = 0x7f130a6e;

    public static int splash2 = 0x7f130ad2;

    public static int string_description_task_info_new = 0x7f130ae4;

    public static int string_transaction_pay_tips = 0x7f130afa;

    public static int string_try_game_rule_text = 0x7f130b03;

    public static int string_un_limit_game_tips = 0x7f130b05;

    public static int task203 = 0x7f130b20;

    public static int yifenzhongkuaisuliaojie277app = 0x7f130cb1;

    public static int youxi277tongyongyouhuiquan = 0x7f130ced;

    public static int youxizhushou277 = 0x7f130d14;

    public static int yuyuechenggongtips = 0x7f130d33;

    public static int zhuanxiang277 = 0x7f130d95;
  }

  public static final class style {
    private style() {}

    public static int Theme_YQ277 = 0x7f14031e;
  }
}
