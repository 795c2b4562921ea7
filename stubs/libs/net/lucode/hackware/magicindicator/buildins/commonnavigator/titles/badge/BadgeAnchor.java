// Stand-in for net.lucode.hackware.magicindicator (MagicIndicator 1.x): where a badge is anchored.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    CONTENT_TOP, CONTENT_RIGHT
}
