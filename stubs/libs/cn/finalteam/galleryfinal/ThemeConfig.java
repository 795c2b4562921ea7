// Stand-in for cn.finalteam.galleryfinal (GalleryFinal 1.4): ThemeConfig (the system picker has its own look).
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig DARK = new ThemeConfig();
}
