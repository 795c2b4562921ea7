// Stand-in for android-gif-drawable (pl.droidsonroids.gif): shows the GIF's first frame as a plain bitmap.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

/** A still image: start/stop only track the running flag, seekTo has a single frame to go to. */
public class GifDrawable extends BitmapDrawable implements Animatable {
    private boolean running;

    public GifDrawable(Resources res, int id) {
        super(res, BitmapFactory.decodeResource(res, id));
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void seekTo(int position) {
        invalidateSelf();
    }
}
