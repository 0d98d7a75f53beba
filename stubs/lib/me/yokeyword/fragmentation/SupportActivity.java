// Stand-in for Fragmentation's SupportActivity (me.yokeyword.fragmentation.SupportActivity, not
// served by the package registry): an AppCompatActivity that loads the first fragment of a stack.
// Back presses pop fragments started with SupportFragment.start through the FragmentManager's own
// back stack.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class SupportActivity extends AppCompatActivity {

    /** Adds the root fragment of the stack to the container, outside the back stack. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }
}
