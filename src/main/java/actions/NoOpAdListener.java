package actions;

import com.downloader.OnStartOrResumeListener;

/**
 * Stateless listener that ignores the event; share the single instance.
 */
public final class NoOpAdListener implements OnStartOrResumeListener {
    public static final NoOpAdListener instance;

    public NoOpAdListener() {
    }

    static {
        NoOpAdListener listener = new NoOpAdListener();
        instance = listener;
    }

    @Override
    public final void onStartOrResume() {
    }
}
