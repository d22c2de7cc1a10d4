// Stand-in for the host's size modifiers: n width, e height, k size.
package androidx.compose.foundation.layout;

public final class c_2 {
    public static d0.r_2 n(d0.r_2 modifier, float width) { return modifier.then("width " + width); }

    public static d0.r_2 e(d0.r_2 modifier, float height) { return modifier.then("height " + height); }

    public static d0.r_2 k(d0.r_2 modifier, float size) { return modifier.then("size " + size); }
}
