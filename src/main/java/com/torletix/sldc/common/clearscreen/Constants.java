/*
 * Enumerates four slide directions and two clear modes, horizontal and vertical.
 */
package com.torletix.sldc.common.clearscreen;

public class Constants {

    public enum Orientation {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }

    public enum ClearMode {
        LANDSCAPE,//横向
        PORTRAIT//纵向
    }

}
