/*
 * Stand-in for MagicIndicator (not served here): a title that tells where its content (text)
 * lies, for indicators as wide as the content.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
