// Stand-in for the host's vector defaults: the non-zero fill rule.
package vector;

public final class VectorDefaults {
    public static final int DEFAULT_FILL_TYPE = 0;
}
