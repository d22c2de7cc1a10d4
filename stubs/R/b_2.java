// Stand-in for the host's node updater: sets a value on the node being built when it changed.
package R;

import java.util.Objects;

public final class b_2 {
    public static void u(o_2 composer, Object value, B0.d_2 setter) {
        if (composer.O || !Objects.equals(composer.J(), value)) {
            composer.e0(value);
            composer.apply(value, setter);
        }
    }
}
