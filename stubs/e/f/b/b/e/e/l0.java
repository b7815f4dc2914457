// Stand-in for a Play services internal field enum (used only by StringUtil.getListItem, which
// names the field in its bounds check).
package e.f.b.b.e.e;

public enum l0 {
    ITEMS
}
