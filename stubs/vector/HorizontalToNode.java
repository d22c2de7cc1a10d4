// Stand-in for the host's vector path command 'H'.
package vector;

public final class HorizontalToNode extends PathNode {
    public HorizontalToNode(float x) { super('H', x); }
}
