// Stand-in for net.lucode.hackware.magicindicator (MagicIndicator 1.x): a title that tells where its content lies.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
