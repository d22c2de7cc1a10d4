// Stand-in for the host's vector path builder (Y7.n is its renamed name): collects path commands.
package paths;

import java.util.ArrayList;

import vector.*;

public class PathBuilder {
    public final ArrayList<PathNode> nodes;

    public PathBuilder(int capacity, boolean shared) { nodes = new ArrayList<>(capacity); }

    public void moveTo(float x, float y) { nodes.add(new MoveToNode(x, y)); }
    public void lineTo(float x, float y) { nodes.add(new PathNode('L', x, y)); }
    public void lineToRelative(float dx, float dy) { nodes.add(new PathNode('l', dx, dy)); }
    public void horizontalLineToRelative(float dx) { nodes.add(new RelativeHorizontalToNode(dx)); }
    public void verticalLineToRelative(float dy) { nodes.add(new PathNode('v', dy)); }
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) { nodes.add(new PathNode('C', x1, y1, x2, y2, x3, y3)); }
    public void curveToRelative(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) { nodes.add(new RelativeCurveToNode(dx1, dy1, dx2, dy2, dx3, dy3)); }
    public void reflectiveCurveToRelative(float dx1, float dy1, float dx2, float dy2) { nodes.add(new RelativeReflectiveCurveToNode(dx1, dy1, dx2, dy2)); }
    public void close() { nodes.add(CloseNode.INSTANCE); }
}
