// Stand-in for the host's vector image under its readable name: it is q0.e_2.
package vector;

import java.util.List;

public final class ImageVector extends q0.e_2 {
    public ImageVector(String name, List<Path> paths) { super(name, paths); }
}
