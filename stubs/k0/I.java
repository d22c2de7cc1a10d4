// Stand-in for the host's solid colour brush (colour packed as the host packs it: ARGB in the
// upper 32 bits).
package k0;

public class I {
    public final long color;

    public I(long color) { this.color = color; }
}
