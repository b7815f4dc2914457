package callbacks;

/**
 * Told when the item at index i is tapped (notifyRemoved) or gets its other action, such as a long
 * press or a close button (notifyInserted).
 */
public interface ResultCallback {
    void notifyInserted(Object results, int i);

    void notifyRemoved(Object o, int i);
}
