/*
 * Stateless pause listener for the downloader whose onPause does nothing; the static instance lets
 * callers reuse one object.
 */
package actions;

import com.downloader.OnPauseListener;

public final class NoOpPauseListener implements OnPauseListener {
    public static final NoOpPauseListener instance;

    @Override
    public final void onPause() {
    }

    public NoOpPauseListener() {
    }

    static {
        NoOpPauseListener listener = new NoOpPauseListener();
        instance = listener;
    }
}
