package tms.gdx.maze;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host part Robolectric lacks: EGL. checkGL20 only asks EGL whether a GL ES 2.0 config exists.
 * EGL itself can't be shadowed here, since its javax.microedition classes are loaded outside
 * Robolectric's sandbox, so this answers that question for it: yes.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    /**
     * Returning false would make AndroidGraphics stop at startup, since libGDX requires GL ES 2.0.
     */
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
