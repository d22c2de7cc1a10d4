// Stand-in for the host's vector path command 'Z' (close).
package vector;

public final class CloseNode extends PathNode {
    public static final CloseNode INSTANCE = new CloseNode();

    private CloseNode() { super('Z'); }
}
