package app.ui.library;

import kotlin.jvm.functions.Function3;

/**
 * The Material pieces the player's contents draw: text, icon, info card, menu row and button.
 * Trailing ints are the host's changed flags and defaults mask; a parameter whose bit is set in the
 * mask takes its default, so a defaulted enabled flag is true.
 */
public final class MaterialComponents {

    public static void text(String text, d0.r_2 modifier, long color, long fontSize, Object style, int maxLines,
            R.o_2 composer, int changed, int defaults) {
        composer.draw("text", text, style == null ? null : style.toString(), null);
    }

    public static void icon(q0.e_2 vector, String description, d0.r_2 modifier, long tint, R.o_2 composer, int changed, int defaults) {
        composer.draw("icon", vector.name, description, vector);
    }

    /** A card with a title over its body. */
    public static void infoSection(String title, String body, R.o_2 composer, int changed) {
        composer.inside(composer.draw("card", null, null, null), () -> {
            text(title, null, 0L, 0L, null, 0, composer, 6, 62);
            text(body, null, 0L, 0L, null, 0, composer, 6, 62);
        });
    }

    public static void dropdownMenuItem(Z.d_2 text, o6.a_2 onClick, d0.r_2 modifier, Z.d_2 trailing, boolean enabled,
            Object colors, Object padding, R.o_2 composer, int changed, int defaults) {
        boolean on = enabled || (defaults & 16) != 0;
        composer.inside(composer.draw("menu item", null, null, on ? onClick : null), () -> {
            text.invoke(composer, 0);
            if (trailing != null) trailing.invoke(composer, 0);
        });
    }

    public static void button(o6.a_2 onClick, d0.r_2 modifier, boolean enabled, Object colors, Function3<Object, Object, Object, ?> content,
            R.o_2 composer, int changed, int defaults) {
        boolean on = enabled || (defaults & 4) != 0;
        String described = modifier == null ? null : modifier.describe();
        composer.inside(composer.draw("button", null, described, on ? onClick : null),
                () -> content.invoke(layout.ButtonScope.INSTANCE, composer, 0));
    }

    /** The skip test every content runs first: skips when nothing changed and the composer agrees. */
    static boolean skips(Object changed, R.o_2 composer) {
        if ((((Number) changed).intValue() & 0x11) == 16 && composer.z()) {
            composer.P();
            return true;
        }
        return false;
    }
}
