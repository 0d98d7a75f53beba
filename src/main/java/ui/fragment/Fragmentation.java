/*
 * Holds one process-wide debug flag and display mode, and when both are set it adds a round,
 * tappable badge to an activity's content view; a tap opens a dialog that lists the activity's
 * fragments. SupportFragment.onResume calls showBubbleIfEnabled each time a fragment resumes, and
 * the tag lookup keeps those repeated calls from adding a second badge. describe builds the dialog
 * text by walking the activity's fragment manager recursively, going one level deeper for each
 * added fragment's child manager.
 */
package ui.fragment;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Process-wide settings of the fragment stack: the debug flag and how the stack is shown while
 * debugging. With debug on and mode BUBBLE, each activity hosting a SupportFragment shows a small
 * bubble that lists its fragment stack when tapped; NONE shows nothing.
 */
public final class Fragmentation {

    /**
     * These are only compared with mode, and BUBBLE is the only value showBubbleIfEnabled acts on,
     * so any other int behaves like NONE.
     */
    public static final int NONE = 0;
    public static final int BUBBLE = 2;

    /**
     * The badge carries this tag so that findViewWithTag can tell it is already in the content
     * view.
     */
    private static final String BUBBLE_TAG = "fragmentation_bubble";
    /**
     * Created eagerly and always returned by getDefault, so setDebug and setMode called from
     * anywhere affect every later showBubbleIfEnabled call.
     */
    private static final Fragmentation DEFAULT = new Fragmentation();

    /**
     * debug starts false and mode starts NONE, so nothing shows until both are set.
     */
    private boolean debug;
    private int mode = NONE;

    private Fragmentation() {
    }

    public static Fragmentation getDefault() {
        return DEFAULT;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    void showBubbleIfEnabled(FragmentActivity activity) {
        if (!debug || mode != BUBBLE) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // content is null before the activity has a content view; an existing tagged badge also
        // ends the call, so an activity gets at most one badge however often it resumes.
        if (content == null || content.findViewWithTag(BUBBLE_TAG) != null) {
            return;
        }
        // dp are converted to pixels: at density 2.0 the badge is 80 px square, 32 px from the
        // right edge and 192 px from the bottom.
        float density = activity.getResources().getDisplayMetrics().density;
        int size = (int) (40 * density);
        TextView bubble = new TextView(activity);
        bubble.setTag(BUBBLE_TAG);
        bubble.setText("栈");
        bubble.setTextColor(Color.WHITE);
        bubble.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        // The colour is ARGB, alpha 0x99 (153 of 255) over black, so the badge is translucent.
        background.setColor(0x99000000);
        bubble.setBackground(background);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.BOTTOM);
        lp.setMargins(0, 0, (int) (16 * density), (int) (96 * density));
        // The text is built when the badge is tapped, not when it is added, so it shows the stack
        // as it is at that moment.
        bubble.setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setTitle("Fragment stack")
                .setMessage(describe(activity.getSupportFragmentManager(), 0))
                .setPositiveButton(android.R.string.ok, null)
                .show());
        content.addView(bubble, lp);
    }

    /** One line per fragment, children indented under their parent, hidden ones marked. */
    private static String describe(FragmentManager fm, int depth) {
        StringBuilder sb = new StringBuilder();
        for (Fragment fragment : fm.getFragments()) {
            // Four spaces per level: a grandchild at depth 2 is indented eight spaces.
            for (int i = 0; i < depth; i++) {
                sb.append("    ");
            }
            sb.append(fragment.getClass().getSimpleName());
            if (fragment.isHidden()) {
                sb.append(" (hidden)");
            }
            sb.append('\n');
            // The walk only descends into added fragments, which have a host for their child
            // manager.
            if (fragment.isAdded()) {
                sb.append(describe(fragment.getChildFragmentManager(), depth + 1));
            }
        }
        return sb.toString();
    }
}
