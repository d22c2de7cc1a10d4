// Stand-in for the host's vector image builder (q0.d is its renamed name).
package vector;

import java.util.ArrayList;
import java.util.List;

public class ImageVectorBuilder {
    private final String name;
    private final List<q0.e_2.Path> paths = new ArrayList<>();

    public ImageVectorBuilder(String name, boolean autoMirror) { this.name = name; }

    public static void addPath(ImageVectorBuilder builder, List<?> nodes, k0.I fill) {
        builder.paths.add(new q0.e_2.Path(List.copyOf(nodes), fill));
    }

    public ImageVector build() { return new ImageVector(name, List.copyOf(paths)); }

    /** A plain one-shape icon (a filled square) under the given name, for the host's icon getters. */
    public static ImageVector plain(String name) {
        paths.PathBuilder square = new paths.PathBuilder(5, false);
        square.moveTo(4, 4);
        square.lineTo(20, 4);
        square.lineTo(20, 20);
        square.lineTo(4, 20);
        square.close();
        ImageVectorBuilder builder = new ImageVectorBuilder(name, false);
        addPath(builder, square.nodes, new graphics.SolidColorBrush(graphics.ContentColors.defaultColor));
        return builder.build();
    }
}
