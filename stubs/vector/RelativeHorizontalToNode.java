// Stand-in for the host's vector path command 'h'.
package vector;

public final class RelativeHorizontalToNode extends PathNode {
    public RelativeHorizontalToNode(float dx) { super('h', dx); }
}
