// Stand-in for the host's composition local map: values provided here win over a local's default.
package R;

import java.util.HashMap;

public final class i0_2 extends HashMap<Object, Object> {
}
