/*
 * Holds typed references to the children of a layout whose root is a ConstraintLayout, so callers
 * reach each child without repeated lookups. The static bind method looks up every required child
 * by id in a fixed order and throws at the first one that is absent. Only when all are found does
 * it pass them to the private constructor. Each field is final and set once, and getRoot and
 * getRootView both return the same stored root.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.sy277.app.R;

public final class RecommendTodayBinding implements ViewBinding {
    /**
     * Holds the view found under R.id.btnDownload; the field name differs from that id.
     */
    public final QMUIRoundButton downloadButton;
    public final QMUIRoundFrameLayout fl;
    public final FlexboxLayout flex;
    public final QMUIRoundButton hot;
    public final ImageView icon;
    public final ImageView iv;
    public final LinearLayout llGameTagContainer;
    public final TextView tvDescription;
    public final TextView tvGameName;
    public final TextView tvGenre;
    public final TextView tvTag;
    public final View vAction;
    /**
     * The view passed to bind, kept with its concrete ConstraintLayout type; getRoot hands out
     * this same object as a plain View.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so bind is the only path here that creates an instance, and every view argument has
     * already passed a null check there.
     */
    private RecommendTodayBinding(ConstraintLayout rootView, QMUIRoundButton btnDownload, QMUIRoundFrameLayout fl, FlexboxLayout flex, QMUIRoundButton hot, ImageView icon, ImageView iv, LinearLayout llGameTagContainer, TextView tvDescription, TextView tvGameName, TextView tvGenre, TextView tvTag, View vAction) {
        this.rootView = rootView;
        this.downloadButton = btnDownload;
        this.fl = fl;
        this.flex = flex;
        this.hot = hot;
        this.icon = icon;
        this.iv = iv;
        this.llGameTagContainer = llGameTagContainer;
        this.tvDescription = tvDescription;
        this.tvGameName = tvGameName;
        this.tvGenre = tvGenre;
        this.tvTag = tvTag;
        this.vAction = vAction;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Delegates to getRootView so the two accessors can never disagree about the root.
        return getRootView();
    }

    /**
     * Expects a view already inflated from the matching layout. Each child id is written into i
     * just before its lookup, so when a check fails, i still holds that child's id. For example,
     * if btnDownload is found but fl is not, i equals R.id.fl and the message names fl. The checks
     * run in field order, so only the first missing view is reported even when several are absent.
     */
    public static RecommendTodayBinding bind(View view) {
        int i = R.id.btnDownload;
        QMUIRoundButton btnDownload = (QMUIRoundButton) view.findViewById(R.id.btnDownload);
        if (btnDownload != null) {
            i = R.id.fl;
            QMUIRoundFrameLayout fl = (QMUIRoundFrameLayout) view.findViewById(R.id.fl);
            if (fl != null) {
                i = R.id.flex;
                FlexboxLayout flex = (FlexboxLayout) view.findViewById(R.id.flex);
                if (flex != null) {
                    i = R.id.hot;
                    QMUIRoundButton hot = (QMUIRoundButton) view.findViewById(R.id.hot);
                    if (hot != null) {
                        i = R.id.icon;
                        ImageView icon = (ImageView) view.findViewById(R.id.icon);
                        if (icon != null) {
                            i = R.id.iv;
                            ImageView iv = (ImageView) view.findViewById(R.id.iv);
                            if (iv != null) {
                                i = R.id.llGameTagContainer;
                                LinearLayout llGameTagContainer = (LinearLayout) view.findViewById(R.id.llGameTagContainer);
                                if (llGameTagContainer != null) {
                                    i = R.id.tvDescription;
                                    TextView tvDescription = (TextView) view.findViewById(R.id.tvDescription);
                                    if (tvDescription != null) {
                                        i = R.id.tvGameName;
                                        TextView tvGameName = (TextView) view.findViewById(R.id.tvGameName);
                                        if (tvGameName != null) {
                                            i = R.id.tvGenre;
                                            TextView tvGenre = (TextView) view.findViewById(R.id.tvGenre);
                                            if (tvGenre != null) {
                                                i = R.id.tvTag;
                                                TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                                                if (tvTag != null) {
                                                    i = R.id.vAction;
                                                    // Fetched as a plain View with no cast, so whatever
                                                    // view class carries this id is accepted.
                                                    View vAction = view.findViewById(R.id.vAction);
                                                    if (vAction != null) {
                                                        // Casting the root requires view itself to be a
                                                        // ConstraintLayout, otherwise ClassCastException;
                                                        // each child cast above likewise throws
                                                        // ClassCastException when a view with that id has an
                                                        // incompatible class.
                                                        return new RecommendTodayBinding((ConstraintLayout) view, btnDownload, fl, flex, hot, icon, iv, llGameTagContainer, tvDescription, tvGameName, tvGenre, tvTag, vAction);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id in i
        // into its package:type/name text for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
