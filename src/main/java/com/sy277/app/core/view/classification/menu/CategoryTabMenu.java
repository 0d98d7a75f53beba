/*
 * Builds and shows a dialog, pinned to the top of the window, for picking a game type and then a
 * game tab. The view tree is built once, on the first show, and reused afterwards. Each show
 * replaces the tab list and calls selectType, which recolours the type labels and rebuilds the tab
 * chips for that type. A chip tap dismisses the dialog and passes the current selectedType and
 * that chip's GameTabVo to the listener. The listener is read at tap time, so setListener may be
 * called before or after show.
 */
package com.sy277.app.core.view.classification.menu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.sy277.app.R;
import com.sy277.app.core.data.model.classification.GameTabVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The classification menu of the game-center page: the four game types on top and, under the one
 * selected, the tabs that apply to it (a tab with no game types applies to all). Tapping a type only
 * switches the tabs shown; tapping a tab tells the listener the type and tab and closes the menu.
 */
public class CategoryTabMenu {

    /**
     * TYPES and TYPE_NAMES are parallel arrays, and create fills typeViews in the same order. This
     * lets selectType use one index i for the type code, its label and its view.
     */
    private static final String[] TYPES = {"1", "2", "3", "4"};
    private static final int[] TYPE_NAMES = {R.string.btshouyou, R.string.zhekou, R.string.h5youxi, R.string.danjiyouxi};

    private final Context context;
    /**
     * Read once from the display metrics and used by dp to turn dp values into pixels.
     */
    private final float density;
    private CategoryTabListener listener;
    private Dialog dialog;
    private final List<TextView> typeViews = new ArrayList<>();
    private FlexboxLayout tabLayout;
    /**
     * Replaced by each show and read by selectType when it builds the chips.
     */
    private List<GameTabVo> tabs = new ArrayList<>();
    /**
     * Set by selectType and read when a chip is tapped, so the listener gets the type whose chips
     * are on screen.
     */
    private String selectedType = "1";

    public CategoryTabMenu(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void setListener(CategoryTabListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the menu with gameType selected, offering the given tabs.
     */
    public void show(String gameType, List<GameTabVo> tabVos) {
        // create runs only on the first show, so typeViews holds exactly one label per type.
        // Building the views again would append more labels and break the index match in
        // selectType.
        if (dialog == null) {
            create();
        }
        // A null tab list becomes empty, and a null type falls back to "1". The tabs are set
        // before selectType because selectType reads them to build the chips.
        tabs = tabVos != null ? tabVos : new ArrayList<>();
        selectType(gameType != null ? gameType : "1");
        dialog.show();
    }

    private void create() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(15);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout typeRow = new LinearLayout(context);
        typeRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < TYPES.length; i++) {
            final String type = TYPES[i];
            TextView tv = new TextView(context);
            tv.setText(TYPE_NAMES[i]);
            tv.setTextSize(15);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, dp(8), 0, dp(8));
            tv.setOnClickListener(v -> selectType(type));
            // A width of 0 with weight 1 gives each type label an equal share of the row.
            typeRow.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            typeViews.add(tv);
        }
        root.addView(typeRow);

        tabLayout = new FlexboxLayout(context);
        // Chips wrap onto a new line when a line is full.
        tabLayout.setFlexWrap(FlexWrap.WRAP);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(12);
        root.addView(tabLayout, lp);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background leaves only the white root visible. Gravity.TOP
            // with MATCH_PARENT width pins the menu to the top edge at full width.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void selectType(String type) {
        selectedType = type;
        for (int i = 0; i < TYPES.length; i++) {
            boolean selected = TYPES[i].equals(type);
            // A type code not in TYPES matches no label, so all labels turn grey, and only tabs
            // with an empty type list get chips.
            typeViews.get(i).setTextColor(selected ? Color.parseColor("#FF8F19") : Color.parseColor("#333333"));
        }
        tabLayout.removeAllViews();
        for (GameTabVo tab : tabs) {
            // A tab with an empty type list appears under every type. Any other tab appears only
            // under the types its list contains.
            if (!tab.getGameTypes().isEmpty() && !tab.getGameTypes().contains(type)) {
                continue;
            }
            TextView tv = new TextView(context);
            tv.setText(tab.getTabTitle());
            tv.setTextSize(13);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setPadding(dp(12), dp(5), dp(12), dp(5));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(12));
            bg.setColor(Color.parseColor("#F4F4F4"));
            tv.setBackground(bg);
            tv.setOnClickListener(v -> {
                // The dialog is dismissed before the listener is called, so the menu is already
                // closing when the listener acts.
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(selectedType, tab);
                }
            });
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, dp(8), dp(8));
            tabLayout.addView(tv, lp);
        }
    }

    /**
     * The value is truncated, not rounded. For example, at density 2.75, dp(15) is 41.25 and gives
     * 41 pixels.
     */
    private int dp(float v) {
        return (int) (v * density);
    }
}
