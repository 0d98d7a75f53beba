/*
 * Binds the d_vip_tips layout, whose root is a RelativeLayout holding a close button, an icon and
 * two texts. The inflate overloads inflate the layout, optionally add it to a parent and delegate
 * to bind. bind resolves the four children by ID in sequence and builds the binding only if all
 * are found. Otherwise it throws with the missing ID's resource name.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class DVipTipsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView infoText;

    private DVipTipsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton closeButton, @NonNull ImageView icon,
            @NonNull TextView text, @NonNull TextView infoText) {
        this.rootLayout = rootView;
        this.closeButton = closeButton;
        this.icon = icon;
        this.text = text;
        this.infoText = infoText;
    }

    @Override
    public @NonNull
    RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DVipTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DVipTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation, so the inflater only uses parent for
        // layout params; a true flag with a null parent fails.
        View root = inflater.inflate(R.layout.d_vip_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DVipTipsBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block acts as a shared exit: any null lookup breaks here with id still
        // naming that view, e.g. a missing R.id.tvInfo ends the message with id/tvInfo.
        missingId:
        {
            id = R.id.iBtnClose;
            ImageButton closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView infoText = rootView.findViewById(id);
            if (infoText == null) {
                break missingId;
            }

            // Unlike the ConstraintLayout bindings, this cast needs a RelativeLayout root, or it
            // throws ClassCastException.
            return new DVipTipsBinding((RelativeLayout) rootView, closeButton, icon, text, infoText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
