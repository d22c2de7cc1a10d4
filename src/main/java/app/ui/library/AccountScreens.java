/*
 * Each method casts the composer and hands its arguments to the matching MaterialComponents method
 * without changing them, so these names draw exactly what text, icon and infoSection draw.
 */
package app.ui.library;

import runtime.Composer;

/**
 * The same drawing as {@link MaterialComponents} under the names the settings contents use.
 */
public final class AccountScreens {

    public static void LocalizedText(String text, d0.r_2 modifier, long color, long fontSize, Object style, int maxLines,
            Composer composer, int changed, int defaults) {
        MaterialComponents.text(text, modifier, color, fontSize, style, maxLines, (R.o_2) composer, changed, defaults);
    }

    public static void TranslatedText(q0.e_2 vector, String description, d0.r_2 modifier, long tint, Composer composer,
            int changed, int defaults) {
        MaterialComponents.icon(vector, description, modifier, tint, (R.o_2) composer, changed, defaults);
    }

    public static void SummaryCard(String title, String body, Composer composer, int changed) {
        MaterialComponents.infoSection(title, body, (R.o_2) composer, changed);
    }

    public static void HeaderText(String title, Composer composer, int changed) {
        // Passes a null modifier, zero colour and size, no style, zero max lines and defaults mask
        // 62. The text method reads only the string and the style, so the title is drawn as plain
        // text with no style.
        MaterialComponents.text(title, null, 0L, 0L, null, 0, (R.o_2) composer, changed, 62);
    }
}
