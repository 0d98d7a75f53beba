/*
 * Binds an already inflated tree, with a LinearLayout root, to typed references for a
 * CirclePageIndicator, a title TextView and a ViewPager. Only bind is offered, not inflate, so the
 * caller must inflate the tree first.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.sy277.app.R;
import com.sy277.app1.widget.CirclePageIndicator;

public final class LdItemYx1Binding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final CirclePageIndicator ri;

   @NonNull
   public final TextView tvTitle;

   @NonNull
   public final ViewPager vp;

   private LdItemYx1Binding(
       @NonNull LinearLayout rootView,
       @NonNull CirclePageIndicator ri,
       @NonNull TextView tvTitle,
       @NonNull ViewPager vp
   ) {
      this.rootView = rootView;
      this.ri = ri;
      this.tvTitle = tvTitle;
      this.vp = vp;
   }

   @Override
   @NonNull
   public View getRoot() {
      return getRootView();
   }

   @NonNull
   public LinearLayout getRootView() {
      return rootView;
   }

   @NonNull
   public static LdItemYx1Binding bind(@NonNull View rootView) {
      // Keeps the ID being looked up, so a failure can be reported by name after the block.
      int id;
      // Lookups run in the order ri, tvTitle, vp. The first one that returns null breaks out, and
      // the later IDs are never checked.
      missingId: {
        id = R.id.ri;
        CirclePageIndicator ri = (CirclePageIndicator) rootView.findViewById(id);
        if (ri == null) {
          break missingId;
        }

        id = R.id.tvTitle;
        TextView tvTitle = (TextView) rootView.findViewById(id);
        if (tvTitle == null) {
          break missingId;
        }

        id = R.id.vp;
        ViewPager vp = (ViewPager) rootView.findViewById(id);
        if (vp == null) {
          break missingId;
        }

        // The cast assumes a LinearLayout root; any other root type throws a ClassCastException.
        return new LdItemYx1Binding((LinearLayout) rootView, ri, tvTitle, vp);
      }
      // Only reached on a failed lookup; the resource name of id goes into the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
