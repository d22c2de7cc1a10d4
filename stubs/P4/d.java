// Stand-in for the host's catalogue category: id and title.
package P4;

public final class d {
    public final String m, n;

    public d(String id, String title) { m = id; n = title; }
}
