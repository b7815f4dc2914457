// Stand-in for a library internal counting source (used only by StringUtil.addToCount).
package j.b.a;

public interface a {
    /** The current count. */
    int a();
}
