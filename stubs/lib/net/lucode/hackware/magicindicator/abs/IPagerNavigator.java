// Stand-in for MagicIndicator's navigator interface (net.lucode.hackware.magicindicator.abs, not
// served by the package registry): what MagicIndicator hosts and feeds page events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
