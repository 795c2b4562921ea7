// Stand-in for com.luck.picture.lib (PictureSelector 2.0.x): PictureConfig.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int CHOOSE_REQUEST = 188;
}
