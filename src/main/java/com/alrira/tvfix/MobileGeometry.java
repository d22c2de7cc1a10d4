/*
 * Holds the sizing rules for the mobile layout, all in dp: whether panes sit side by side, how
 * many grid columns to use, and row heights that grow with the font scale.
 */
package com.alrira.tvfix;

final class MobileGeometry {
    static boolean sideBySide(int screenWidthDp, int screenHeightDp) {
        // Panes sit side by side on screens at least 600dp wide and on any screen wider than it is
        // tall.
        return screenWidthDp >= 600
            || screenWidthDp > screenHeightDp;
    }

    static int columns(int availableWidthDp) {
        // Each column takes 155dp and there are never fewer than two; 320dp gives 2 and 800dp
        // gives 5.
        return Math.max(2, availableWidthDp / 155);
    }

    static int posterHeight(float fontScale) {
        return Math.max(48, (int) Math.ceil(48 * fontScale)) + 186;
    }

    static int channelHeight(float fontScale) {
        return Math.max(62, (int) Math.ceil(44 * fontScale) + 16);
    }

    static int titleHeight(float fontScale) {
        return Math.max(40, (int) Math.ceil(36 * fontScale));
    }

    static int portraitPreview(int screenHeightDp) {
        // Always within 160..290; a screen 600dp high gives 210.
        return Math.min(290, Math.max(160, screenHeightDp - 390));
    }
}
