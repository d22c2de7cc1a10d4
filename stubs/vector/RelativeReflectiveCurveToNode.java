// Stand-in for the host's vector path command 's'.
package vector;

public final class RelativeReflectiveCurveToNode extends PathNode {
    public RelativeReflectiveCurveToNode(float dx1, float dy1, float dx2, float dy2) { super('s', dx1, dy1, dx2, dy2); }
}
