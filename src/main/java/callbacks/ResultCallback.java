package callbacks;

/**
 * Told when an item is inserted or removed at index i.
 */
public interface ResultCallback {
    void notifyInserted(Object results, int i);

    void notifyRemoved(Object o, int i);
}
