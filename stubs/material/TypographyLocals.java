// Stand-in for the host's typography composition local; its default is the plain typography.
package material;

import java.util.function.Supplier;

public final class TypographyLocals {
    public static final Supplier<Typography> LOCAL_TYPOGRAPHY = Typography::new;
}
