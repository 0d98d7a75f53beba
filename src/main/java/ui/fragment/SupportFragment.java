package ui.fragment;

/**
 * The app's base fragment under its own package name. It is a Fragmentation fragment, so the same
 * instance can be passed wherever either type is expected; in debug builds with the BUBBLE mode its
 * activity shows the fragment-stack bubble.
 */
public class SupportFragment extends me.yokeyword.fragmentation.SupportFragment {

    @Override
    public void onResume() {
        super.onResume();
        Fragmentation.getDefault().showBubbleIfEnabled(requireActivity());
    }
}
