/*
 * Stateless start-or-resume listener for the downloader that ignores the event; the static
 * instance can be reused since it holds no state.
 */
package actions;

import com.downloader.OnStartOrResumeListener;

public final class NoOpStartOrResumeListener implements OnStartOrResumeListener {
    public static final NoOpStartOrResumeListener instance;

    public NoOpStartOrResumeListener() {
    }

    static {
        NoOpStartOrResumeListener listener = new NoOpStartOrResumeListener();
        instance = listener;
    }

    @Override
    public final void onStartOrResume() {
    }
}
