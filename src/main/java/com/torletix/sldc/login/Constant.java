package com.torletix.sldc.login;

/** Screen size in px and density, measured once in MainActivity, for the tag editor's layout. */
public class Constant {
    public static int displayWidth;
    public static int displayHeight;
    public static float scale;
}
