// Stand-in for the host's vector path builder under its renamed name: it is paths.PathBuilder.
package Y7;

import java.util.ArrayList;

public final class n extends paths.PathBuilder {
    public final ArrayList<vector.PathNode> a = nodes;

    public n(int capacity, boolean shared) { super(capacity, shared); }

    public void v(float x, float y) { moveTo(x, y); }
    public void t(float x, float y) { lineTo(x, y); }
    public void n() { close(); }
}
