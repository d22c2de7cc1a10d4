// Stand-in for the host's vector image builder under its renamed name: it is vector.ImageVectorBuilder.
package q0;

import java.util.ArrayList;

public final class d extends vector.ImageVectorBuilder {
    public d(String name, boolean autoMirror) { super(name, autoMirror); }

    public static void a(d builder, ArrayList<?> nodes, k0.I fill) { addPath(builder, nodes, fill); }

    public vector.ImageVector b() { return build(); }
}
