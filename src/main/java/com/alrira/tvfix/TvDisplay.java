/*
 * Keeps the window's screen on and asks for the display mode with the highest refresh rate at the
 * current physical resolution; if no faster mode exists, the current mode stays preferred.
 */
package com.alrira.tvfix;

import android.app.Activity;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

/** Keeps the screen on and asks for the display's fastest mode at its current resolution. */
final class TvDisplay {
    static void apply(Activity activity, Window window) {
        if (window == null) return;
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Display display = activity.getWindowManager().getDefaultDisplay();
        if (display == null) return;
        Display.Mode current = display.getMode(), best = current;
        // The strict comparison keeps the first of several equally fast modes. For example, at
        // 3840×2160 with modes of 60 and 120 Hz, 120 wins, while a 1920×1080 mode at 144 Hz is
        // ignored.
        for (Display.Mode mode : display.getSupportedModes())
            if (mode.getPhysicalWidth() == current.getPhysicalWidth() && mode.getPhysicalHeight() == current.getPhysicalHeight()
                    && mode.getRefreshRate() > best.getRefreshRate()) best = mode;
        WindowManager.LayoutParams params = window.getAttributes();
        params.preferredDisplayModeId = best.getModeId();
        window.setAttributes(params);
    }
}
