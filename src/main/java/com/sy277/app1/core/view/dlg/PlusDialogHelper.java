package com.sy277.app1.core.view.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.sy277.app.R;
import com.sy277.app.core.ui.dialog.CenterDialog;
import com.sy277.app.databinding.DVipBuyBinding;
import com.sy277.app2.jp.pages.flk.FlkPrice;
import com.sy277.jp.page.vip88.RateArr;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The PLUS (and welfare-card / 88VIP) purchase in progress, handed from the page where it is
 * chosen to the page where it is paid, and the dialog shown once it is bought.
 * <p>
 * The fields are shared by every caller in the process: the last page that set them wins.
 */
public class PlusDialogHelper {
    /** PLUS level (vip_level) of the card being bought. */
    public static int type = 0;
    /** Combo type of the PLUS order; 2 is the combo the PLUS centre sells. */
    public static int type2 = 2;
    /** Price in CNY. */
    public static int rmb = 0;
    /** Days the card lasts. */
    public static int day = 0;
    /** Pay types offered, in the server's order. */
    public static List<Integer> pay_sort = new ArrayList<>();
    /** Exchange rates of the pay currencies. */
    public static RateArr payRate = null;
    /** The welfare card chosen, and the name of its tab. */
    public static FlkPrice flk = null;
    public static String flkName = "";

    public static void setType(int type) {
        PlusDialogHelper.type = type;
    }

    public static int getType() {
        return type;
    }

    public static void setRmb(int rmb) {
        PlusDialogHelper.rmb = rmb;
    }

    public static void setDay(int day) {
        PlusDialogHelper.day = day;
    }

    public static void setPayRate(RateArr payRate) {
        PlusDialogHelper.payRate = payRate;
    }

    public static void setFlk(FlkPrice flk) {
        PlusDialogHelper.flk = flk;
    }

    public static void setFlkName(String flkName) {
        PlusDialogHelper.flkName = flkName;
    }

    /**
     * Whether the pay types and rates are loaded: both are needed before paying.
     */
    public static boolean check() {
        return pay_sort != null && !pay_sort.isEmpty() && payRate != null;
    }

    /**
     * Chooses the card of a recharge-page slider: goods ids 2, 3 and 4 are the 7, 30 and 360 day
     * cards, at the price rmb. Any other id returns false and changes nothing.
     */
    public static boolean setGoodsId(int rmb, int goodsId) {
        int days;
        switch (goodsId) {
            case 2:
                days = 7;
                break;
            case 3:
                days = 30;
                break;
            case 4:
                days = 360;
                break;
            default:
                return false;
        }
        type = goodsId;
        PlusDialogHelper.rmb = rmb;
        day = days;
        return true;
    }

    /**
     * The dialog shown after a PLUS purchase; f runs when it is closed.
     */
    public void showPlusBuy(Context c, int level, Function0<Unit> f) {
        DVipBuyBinding binding = DVipBuyBinding.inflate(LayoutInflater.from(c));
        CenterDialog dialog = new CenterDialog(c, binding.getRoot(), SizeUtils.dp2px(281f),
                SizeUtils.dp2px(256f), Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        binding.titleText.setText(c.getString(R.string._277_plus) + " " + c.getString(R.string.yikaitong));
        Glide.with(binding.background).load(R.drawable.svg_ic_bg_button_no).into(binding.background);
        binding.closeText.setOnClickListener(v -> {
            if (f != null) {
                f.invoke();
            }
            dialog.dismiss();
        });
        dialog.show();
    }
}
