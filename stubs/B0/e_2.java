// Stand-in for the host's layout node companion: a node is the map of what its setters set.
package B0;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {
    public static final z_2 b = HashMap::new;
    public static final d_2 c = set("modifier"), d = set("locals"), e = set("measure policy"), f = set("key hash");

    @SuppressWarnings("unchecked")
    private static d_2 set(String property) { return (node, value) -> ((Map<String, Object>) node).put(property, value); }
}
