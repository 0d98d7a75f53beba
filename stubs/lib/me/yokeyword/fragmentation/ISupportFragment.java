// Stand-in for Fragmentation's fragment interface (me.yokeyword.fragmentation.ISupportFragment, not
// served by the package registry): the callbacks a started fragment receives.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    /** The fragment has become visible to the user (resumed, shown and its parent visible). */
    void onSupportVisible();

    /** Called once, just before the first onSupportVisible. */
    void onLazyInitView(Bundle savedInstanceState);

    /** The fragment started with startForResult(.., requestCode) has been popped. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
