/*
 * Binds the views of the fragment_list layout into typed final fields so callers reach them
 * without repeated lookups. Either inflate overload loads the layout and hands its root to bind.
 * Bind looks up eight child views by id, uses the root itself as both rootView and llRootview, and
 * passes them all to the private constructor. A layout lacking any looked-up id makes bind throw
 * rather than return a partly filled binding.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sy277.app.R;
import com.sy277.app.widget.InterceptFrameLayout;

/**
 * Instances come only from bind, since the constructor is private, so every public field is
 * non-null once an instance exists.
 */
public final class FragmentListBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ShapeButton btnOneKeyGet;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final FrameLayout flLayoutTitle;

    @NonNull
    public final FrameLayout flListBottom;

    @NonNull
    public final FrameLayout flListContent;

    @NonNull
    public final InterceptFrameLayout flListFixTop;

    @NonNull
    public final FrameLayout flTitleRight;

    @NonNull
    public final AppCompatImageView ivListAction1;

    /**
     * Same object as rootView, exposed under the root's own id name; bind casts the root instead
     * of searching for it.
     */
    @NonNull
    public final LinearLayoutCompat llRootview;

    @NonNull
    public final XRecyclerView recyclerView;

    private FragmentListBinding(@NonNull LinearLayoutCompat rootView, @NonNull ShapeButton btnOneKeyGet,
            @NonNull LinearLayoutCompat contentLayout, @NonNull FrameLayout flLayoutTitle,
            @NonNull FrameLayout flListBottom, @NonNull FrameLayout flListContent,
            @NonNull InterceptFrameLayout flListFixTop, @NonNull FrameLayout flTitleRight,
            @NonNull AppCompatImageView ivListAction1, @NonNull LinearLayoutCompat llRootview,
            @NonNull XRecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnOneKeyGet = btnOneKeyGet;
        this.contentLayout = contentLayout;
        this.flLayoutTitle = flLayoutTitle;
        this.flListBottom = flListBottom;
        this.flListContent = flListContent;
        this.flListFixTop = flListFixTop;
        this.flTitleRight = flTitleRight;
        this.ivListAction1 = ivListAction1;
        this.llRootview = llRootview;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root rather than the
        // parent, which bind needs; the addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_list, parent, false);
        // A null parent with attachToParent true fails with NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves it naming the first view not found;
        // lookups after a miss never run.
        missingId: {
            id = R.id.btnOneKeyGet;
            ShapeButton btnOneKeyGet = ViewBindings.findChildViewById(rootView, id);
            if (btnOneKeyGet == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.fl_layout_title;
            FrameLayout flLayoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (flLayoutTitle == null) {
                break missingId;
            }

            id = R.id.fl_list_bottom;
            FrameLayout flListBottom = ViewBindings.findChildViewById(rootView, id);
            if (flListBottom == null) {
                break missingId;
            }

            id = R.id.fl_list_content;
            FrameLayout flListContent = ViewBindings.findChildViewById(rootView, id);
            if (flListContent == null) {
                break missingId;
            }

            id = R.id.fl_list_fix_top;
            InterceptFrameLayout flListFixTop = ViewBindings.findChildViewById(rootView, id);
            if (flListFixTop == null) {
                break missingId;
            }

            id = R.id.fl_title_right;
            FrameLayout flTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (flTitleRight == null) {
                break missingId;
            }

            id = R.id.iv_list_action_1;
            AppCompatImageView ivListAction1 = ViewBindings.findChildViewById(rootView, id);
            if (ivListAction1 == null) {
                break missingId;
            }

            // No lookup here: this cast throws ClassCastException if the inflated root is not a
            // LinearLayoutCompat.
            LinearLayoutCompat llRootview = (LinearLayoutCompat) rootView;

            id = R.id.recycler_view;
            XRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentListBinding((LinearLayoutCompat) rootView, btnOneKeyGet, contentLayout,
                    flLayoutTitle, flListBottom, flListContent, flListFixTop, flTitleRight, ivListAction1,
                    llRootview, recyclerView);
        }
        // Reached only through a break. Example: btnOneKeyGet found but content_layout absent
        // leaves id at R.id.content_layout, and getResourceName gives its package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
