package com.alrira.tvfix;

final class MobileGeometry {
    /**
     * Side by side on any landscape screen, or on any screen at least 600dp wide.
     */
    static boolean sideBySide(int screenWidthDp, int screenHeightDp) {
        return screenWidthDp >= 600
            || screenWidthDp > screenHeightDp;
    }

    static int columns(int availableWidthDp) {
        // One column per 155dp, never fewer than 2; for example, 480dp gives 3.
        return Math.max(2, availableWidthDp / 155);
    }

    static int posterHeight(float density) {
        return Math.max(48, (int) Math.ceil(48 * density)) + 186;
    }

    static int channelHeight(float density) {
        return Math.max(62, (int) Math.ceil(44 * density) + 16);
    }

    static int titleHeight(float density) {
        return Math.max(40, (int) Math.ceil(36 * density));
    }

    static int portraitPreview(int sidePanelWidthDp) {
        // Always within 160..290; a 600dp panel gives 210.
        return Math.min(290, Math.max(160, sidePanelWidthDp - 390));
    }
}
