package actions;

/**
 * Stateless listener that ignores the event; share the single instance.
 */
public final class NoOpAdListener implements e.e.e_2 {
    public static final NoOpAdListener instance;

    public NoOpAdListener() {
    }

    static {
        NoOpAdListener listener = new NoOpAdListener();
        instance = listener;
    }

    @Override
    public final void a() {
    }
}
