/*
 * Gives typed access to the children of a layout rooted at a LinearLayout, including a nested
 * binding built for the child with id header. The static bind method walks a fixed list of ids in
 * order and checks each lookup for null. On the first absence it throws a NullPointerException
 * naming that id, and only when all are present does it call the private constructor. The
 * constructor copies every reference into a final field, so a binding is a fixed snapshot of the
 * tree it was built from. getRootView and getRoot expose the same root object, typed as
 * LinearLayout and as View respectively.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.sy277.app.R;

public final class ShareBinding implements ViewBinding {
    /**
     * Looked up with an ImageView cast, unlike bg2 to bg4 which are kept as plain View, so callers
     * can use ImageView methods on this one without casting it themselves.
     */
    public final ImageView bg1;
    public final View bg2;
    public final View bg3;
    public final View bg4;
    public final TextView btnShare;
    /**
     * Not a view but a nested binding, built in bind by passing the view with id header to
     * LayoutCommonTitleBinding.bind; callers reach that part of the tree through this nested
     * object rather than through a view field here.
     */
    public final LayoutCommonTitleBinding header;
    public final ImageView iv1;
    public final ImageView iv2;
    public final ImageView iv3;
    public final ImageView iv4;
    /**
     * Filled from the id ll_content_layout; the camelCase field name does not match the underscore
     * id, which matters when searching for where this view is defined.
     */
    public final LinearLayout llContentLayout;
    public final QMUIRoundFrameLayout qfl1;
    public final QMUIRoundFrameLayout qfl2;
    public final TextView tv1;
    public final TextView tv11;
    public final TextView tv22;
    public final TextView tv33;
    public final TextView tv41;
    public final TextView tv42;
    public final TextView tv44;
    public final TextView tvAmount1;
    public final TextView tvAmount2;
    public final TextView tvAmount3;
    public final TextView tvAmount4;
    public final TextView tvRen;
    public final TextView tvReward1;
    /**
     * Declared among the public fields but assigned first in the constructor; declaration order
     * has no effect on behaviour here.
     */
    private final LinearLayout rootView;
    public final TextView tvReward2;
    public final TextView tvRmb1;
    public final TextView tvRmb2;
    public final TextView tvRmb3;
    public final TextView tvRmb4;
    public final TextView tvShareNum;
    public final TextView tvTitle1;
    public final TextView tvTitle2;
    public final TextView tvTitle3;
    public final TextView tvTitle4;
    /**
     * v11, v22, v33, v4 and v44 are plain View references, so any view class with these ids passes
     * bind.
     */
    public final View v11;
    public final View v22;
    public final View v33;
    public final View v4;
    public final View v44;

    /**
     * Parameters are taken in the same order in which bind resolves them, with rootView first, and
     * are assigned unchanged. Because the constructor is private, bind is the only path here that
     * creates an instance.
     */
    private ShareBinding(LinearLayout rootView, ImageView bg1, View bg2, View bg3, View bg4, TextView btnShare, LayoutCommonTitleBinding header, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, LinearLayout llContentLayout, QMUIRoundFrameLayout qfl1, QMUIRoundFrameLayout qfl2, TextView tv1, TextView tv11, TextView tv22, TextView tv33, TextView tv41, TextView tv42, TextView tv44, TextView tvAmount1, TextView tvAmount2, TextView tvAmount3, TextView tvAmount4, TextView tvRen, TextView tvReward1, TextView tvReward2, TextView tvRmb1, TextView tvRmb2, TextView tvRmb3, TextView tvRmb4, TextView tvShareNum, TextView tvTitle1, TextView tvTitle2, TextView tvTitle3, TextView tvTitle4, View v11, View v22, View v33, View v4, View v44) {
        // All fields are final and the binding never repeats a lookup, so if a view is later
        // removed and replaced in the tree, the field still points at the old view.
        this.rootView = rootView;
        this.bg1 = bg1;
        this.bg2 = bg2;
        this.bg3 = bg3;
        this.bg4 = bg4;
        this.btnShare = btnShare;
        this.header = header;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv4 = iv4;
        this.llContentLayout = llContentLayout;
        this.qfl1 = qfl1;
        this.qfl2 = qfl2;
        this.tv1 = tv1;
        this.tv11 = tv11;
        this.tv22 = tv22;
        this.tv33 = tv33;
        this.tv41 = tv41;
        this.tv42 = tv42;
        this.tv44 = tv44;
        this.tvAmount1 = tvAmount1;
        this.tvAmount2 = tvAmount2;
        this.tvAmount3 = tvAmount3;
        this.tvAmount4 = tvAmount4;
        this.tvRen = tvRen;
        this.tvReward1 = tvReward1;
        this.tvReward2 = tvReward2;
        this.tvRmb1 = tvRmb1;
        this.tvRmb2 = tvRmb2;
        this.tvRmb3 = tvRmb3;
        this.tvRmb4 = tvRmb4;
        this.tvShareNum = tvShareNum;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
        this.tvTitle4 = tvTitle4;
        this.v11 = v11;
        this.v22 = v22;
        this.v33 = v33;
        this.v4 = v4;
        this.v44 = v44;
    }

    /**
     * Returns the root with its LinearLayout type, for callers that need layout-specific methods.
     */
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Same object as getRootView, widened to View to meet the ViewBinding contract.
        return getRootView();
    }

    /**
     * Expects a view already inflated from the matching layout. Each lookup is nested inside the
     * previous null check, so control reaches the return only when every id resolves, and any
     * failure drops straight to the throw at the end. If an id appears more than once in the tree,
     * findViewById returns a single match from its search and the others are not bound. The method
     * only reads the tree; it changes no view's content or visibility.
     */
    public static ShareBinding bind(View view) {
        // i starts at the first id and is overwritten before every later lookup, so at the throw
        // it always holds the id whose lookup came back null.
        int i = R.id.bg1;
        ImageView bg1 = (ImageView) view.findViewById(R.id.bg1);
        if (bg1 != null) {
            i = R.id.bg2;
            // Kept as a plain View with no cast, so this lookup cannot fail with
            // ClassCastException, whatever class the view has.
            View bg2 = view.findViewById(R.id.bg2);
            if (bg2 != null) {
                i = R.id.bg3;
                View bg3 = view.findViewById(R.id.bg3);
                if (bg3 != null) {
                    i = R.id.bg4;
                    View bg4 = view.findViewById(R.id.bg4);
                    if (bg4 != null) {
                        i = R.id.btnShare;
                        // Cast to TextView, so any subclass of TextView, such as Button, also
                        // passes. A view of an unrelated class with this id throws
                        // ClassCastException here instead of the missing-view exception.
                        TextView btnShare = (TextView) view.findViewById(R.id.btnShare);
                        if (btnShare != null) {
                            i = R.id.header;
                            // The header is first fetched as a plain View and null-checked like
                            // the others, so a missing header produces this method's own message
                            // naming header.
                            View headerView = view.findViewById(R.id.header);
                            if (headerView != null) {
                                // The nested bind runs at once, before iv1 is looked up, so any
                                // exception it throws leaves this method and the checks below
                                // never run; it receives headerView rather than the outer root.
                                LayoutCommonTitleBinding header = LayoutCommonTitleBinding.bind(headerView);
                                i = R.id.iv1;
                                // iv1 to iv4 are cast to ImageView, so a view of another class
                                // carrying one of these ids fails here with ClassCastException
                                // rather than being accepted as bg2 to bg4 would be.
                                ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);
                                if (iv1 != null) {
                                    i = R.id.iv2;
                                    ImageView iv2 = (ImageView) view.findViewById(R.id.iv2);
                                    if (iv2 != null) {
                                        i = R.id.iv3;
                                        ImageView iv3 = (ImageView) view.findViewById(R.id.iv3);
                                        if (iv3 != null) {
                                            i = R.id.iv4;
                                            ImageView iv4 = (ImageView) view.findViewById(R.id.iv4);
                                            if (iv4 != null) {
                                                // The only id in this chain written with
                                                // underscores; every other id matches its field name
                                                // exactly.
                                                i = R.id.ll_content_layout;
                                                LinearLayout llContentLayout = (LinearLayout) view.findViewById(R.id.ll_content_layout);
                                                if (llContentLayout != null) {
                                                    i = R.id.qfl1;
                                                    // The QMUIRoundFrameLayout casts for qfl1 and qfl2
                                                    // require those views to be that library class or a
                                                    // subclass of it.
                                                    QMUIRoundFrameLayout qfl1 = (QMUIRoundFrameLayout) view.findViewById(R.id.qfl1);
                                                    if (qfl1 != null) {
                                                        i = R.id.qfl2;
                                                        QMUIRoundFrameLayout qfl2 = (QMUIRoundFrameLayout) view.findViewById(R.id.qfl2);
                                                        if (qfl2 != null) {
                                                            i = R.id.tv1;
                                                            // From here to tvTitle4, every lookup is cast to
                                                            // TextView and nests one level deeper, and a gap
                                                            // anywhere stops the chain at that point.
                                                            TextView tv1 = (TextView) view.findViewById(R.id.tv1);
                                                            if (tv1 != null) {
                                                                i = R.id.tv11;
                                                                TextView tv11 = (TextView) view.findViewById(R.id.tv11);
                                                                if (tv11 != null) {
                                                                    i = R.id.tv22;
                                                                    TextView tv22 = (TextView) view.findViewById(R.id.tv22);
                                                                    if (tv22 != null) {
                                                                        i = R.id.tv33;
                                                                        TextView tv33 = (TextView) view.findViewById(R.id.tv33);
                                                                        if (tv33 != null) {
                                                                            i = R.id.tv41;
                                                                            TextView tv41 = (TextView) view.findViewById(R.id.tv41);
                                                                            if (tv41 != null) {
                                                                                i = R.id.tv42;
                                                                                TextView tv42 = (TextView) view.findViewById(R.id.tv42);
                                                                                if (tv42 != null) {
                                                                                    i = R.id.tv44;
                                                                                    TextView tv44 = (TextView) view.findViewById(R.id.tv44);
                                                                                    if (tv44 != null) {
                                                                                        i = R.id.tvAmount1;
                                                                                        // The four tvAmount views are checked in numeric
                                                                                        // order. If, say, tvAmount2 and tvAmount4 are both
                                                                                        // absent, the message names only tvAmount2 because
                                                                                        // the chain stops at the first failure.
                                                                                        TextView tvAmount1 = (TextView) view.findViewById(R.id.tvAmount1);
                                                                                        if (tvAmount1 != null) {
                                                                                            i = R.id.tvAmount2;
                                                                                            TextView tvAmount2 = (TextView) view.findViewById(R.id.tvAmount2);
                                                                                            if (tvAmount2 != null) {
                                                                                                i = R.id.tvAmount3;
                                                                                                TextView tvAmount3 = (TextView) view.findViewById(R.id.tvAmount3);
                                                                                                if (tvAmount3 != null) {
                                                                                                    i = R.id.tvAmount4;
                                                                                                    TextView tvAmount4 = (TextView) view.findViewById(R.id.tvAmount4);
                                                                                                    if (tvAmount4 != null) {
                                                                                                        i = R.id.tvRen;
                                                                                                        TextView tvRen = (TextView) view.findViewById(R.id.tvRen);
                                                                                                        if (tvRen != null) {
                                                                                                            i = R.id.tvReward1;
                                                                                                            TextView tvReward1 = (TextView) view.findViewById(R.id.tvReward1);
                                                                                                            if (tvReward1 != null) {
                                                                                                                i = R.id.tvReward2;
                                                                                                                TextView tvReward2 = (TextView) view.findViewById(R.id.tvReward2);
                                                                                                                if (tvReward2 != null) {
                                                                                                                    i = R.id.tvRmb1;
                                                                                                                    TextView tvRmb1 = (TextView) view.findViewById(R.id.tvRmb1);
                                                                                                                    if (tvRmb1 != null) {
                                                                                                                        i = R.id.tvRmb2;
                                                                                                                        TextView tvRmb2 = (TextView) view.findViewById(R.id.tvRmb2);
                                                                                                                        if (tvRmb2 != null) {
                                                                                                                            i = R.id.tvRmb3;
                                                                                                                            TextView tvRmb3 = (TextView) view.findViewById(R.id.tvRmb3);
                                                                                                                            if (tvRmb3 != null) {
                                                                                                                                i = R.id.tvRmb4;
                                                                                                                                TextView tvRmb4 = (TextView) view.findViewById(R.id.tvRmb4);
                                                                                                                                if (tvRmb4 != null) {
                                                                                                                                    i = R.id.tvShareNum;
                                                                                                                                    TextView tvShareNum = (TextView) view.findViewById(R.id.tvShareNum);
                                                                                                                                    if (tvShareNum != null) {
                                                                                                                                        i = R.id.tvTitle1;
                                                                                                                                        // Like the tvAmount and tvRmb groups, tvTitle1 to
                                                                                                                                        // tvTitle4 are resolved in ascending order, so an
                                                                                                                                        // earlier missing title hides any later one from the
                                                                                                                                        // message.
                                                                                                                                        TextView tvTitle1 = (TextView) view.findViewById(R.id.tvTitle1);
                                                                                                                                        if (tvTitle1 != null) {
                                                                                                                                            i = R.id.tvTitle2;
                                                                                                                                            TextView tvTitle2 = (TextView) view.findViewById(R.id.tvTitle2);
                                                                                                                                            if (tvTitle2 != null) {
                                                                                                                                                i = R.id.tvTitle3;
                                                                                                                                                TextView tvTitle3 = (TextView) view.findViewById(R.id.tvTitle3);
                                                                                                                                                if (tvTitle3 != null) {
                                                                                                                                                    i = R.id.tvTitle4;
                                                                                                                                                    TextView tvTitle4 = (TextView) view.findViewById(R.id.tvTitle4);
                                                                                                                                                    if (tvTitle4 != null) {
                                                                                                                                                        i = R.id.v11;
                                                                                                                                                        // v11 to v44 are the last lookups, so a failure here
                                                                                                                                                        // is reported only after every earlier view has been
                                                                                                                                                        // found.
                                                                                                                                                        View v11 = view.findViewById(R.id.v11);
                                                                                                                                                        if (v11 != null) {
                                                                                                                                                            i = R.id.v22;
                                                                                                                                                            View v22 = view.findViewById(R.id.v22);
                                                                                                                                                            if (v22 != null) {
                                                                                                                                                                i = R.id.v33;
                                                                                                                                                                View v33 = view.findViewById(R.id.v33);
                                                                                                                                                                if (v33 != null) {
                                                                                                                                                                    i = R.id.v4;
                                                                                                                                                                    // v4 is checked between v33 and v44, following the
                                                                                                                                                                    // field order.
                                                                                                                                                                    View v4 = view.findViewById(R.id.v4);
                                                                                                                                                                    if (v4 != null) {
                                                                                                                                                                        i = R.id.v44;
                                                                                                                                                                        View v44 = view.findViewById(R.id.v44);
                                                                                                                                                                        if (v44 != null) {
                                                                                                                                                                            // Casting view to LinearLayout requires the root
                                                                                                                                                                            // passed in to be a LinearLayout. A root of any
                                                                                                                                                                            // other class throws ClassCastException here, after
                                                                                                                                                                            // all child lookups have already succeeded.
                                                                                                                                                                            return new ShareBinding((LinearLayout) view, bg1, bg2, bg3, bg4, btnShare, header, iv1, iv2, iv3, iv4, llContentLayout, qfl1, qfl2, tv1, tv11, tv22, tv33, tv41, tv42, tv44, tvAmount1, tvAmount2, tvAmount3, tvAmount4, tvRen, tvReward1, tvReward2, tvRmb1, tvRmb2, tvRmb3, tvRmb4, tvShareNum, tvTitle1, tvTitle2, tvTitle3, tvTitle4, v11, v22, v33, v4, v44);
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
                        }
                    }
                }
            }
        }
        // Reached from any failed null check. If every view up to tvRen is found and tvReward1 is
        // not, i is R.id.tvReward1, and the message ends with that id's package:type/name string
        // from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
