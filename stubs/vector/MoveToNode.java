// Stand-in for the host's vector path command 'M'.
package vector;

public final class MoveToNode extends PathNode {
    public MoveToNode(float x, float y) { super('M', x, y); }
}
