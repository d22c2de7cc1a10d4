/*
 * Keeps the activity's content view padded clear of system bars, cutouts and the keyboard, sets
 * its text direction, and rebuilds the catalog screen after a configuration or language change.
 * register posts a one-shot setup task to the decor view and stores a ComponentCallbacks in a
 * static field. destroy, called with the same activity, unregisters that callback and also clears
 * the state held by MobilePlayerBack.
 */
package com.alrira.tvfix;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

public final class MobileLayout {
    private static ComponentCallbacks callbacks;

    static void register(Activity activity) {
        // Posted to the decor view so that it runs once the content view exists; the content view
        // gets zero extra margin.
        activity.getWindow().getDecorView().post(() -> {
            View content = activity.findViewById(android.R.id.content);
            if (content != null) {
                TvText.direction(content);
                insets(activity.getWindow(), content, 0, 0);
            }
        });
        callbacks = new ComponentCallbacks() {
            @Override public void onConfigurationChanged(Configuration configuration) {
                changed(activity);
            }
            @Override public void onLowMemory() { }
        };
        activity.registerComponentCallbacks(callbacks);
    }

    static void destroy(Activity activity) {
        MobilePlayerBack.destroy();
        if (callbacks != null) {
            activity.unregisterComponentCallbacks(callbacks);
            callbacks = null;
        }
    }

    /**
     * Pads the view by the system bar, display cutout and keyboard insets
     * plus the given margins in dp.
     */
    static void insets(Window window, final View view,
            int horizontalDp, int verticalDp) {
        if (window == null) return;
        // Margins arrive in dp and are converted to pixels; 16dp at a density of 2.75 rounds to
        // 44px.
        float density = view.getResources().getDisplayMetrics().density;
        final int horizontal = Math.round(horizontalDp * density);
        final int vertical = Math.round(verticalDp * density);
        if (Build.VERSION.SDK_INT >= 30) {
            // On API 30 and above the window stops fitting system windows itself, so the listener
            // below receives the full insets and alone pads the view.
            window.setDecorFitsSystemWindows(false);
        }
        // Each dispatch sets the padding outright instead of adding to it, so the margins are not
        // added twice when insets change.
        view.setOnApplyWindowInsetsListener((target, incoming) -> {
            int left, top, right, bottom;
            if (Build.VERSION.SDK_INT >= 30) {
                Insets stable = incoming.getInsets(WindowInsets.Type.systemBars()
                    | WindowInsets.Type.displayCutout()
                    | WindowInsets.Type.ime());
                left = stable.left;
                top = stable.top;
                right = stable.right;
                bottom = stable.bottom;
            } else {
                left = incoming.getSystemWindowInsetLeft();
                top = incoming.getSystemWindowInsetTop();
                right = incoming.getSystemWindowInsetRight();
                bottom = incoming.getSystemWindowInsetBottom();
            }
            target.setPadding(
                left + horizontal, top + vertical,
                right + horizontal, bottom + vertical);
            // The insets are returned unconsumed so that child views still receive them.
            return incoming;
        });
        // Forces a first pass even if insets were already dispatched before the listener was set.
        view.requestApplyInsets();
    }

    public static boolean canHideControls() {
        Activity current = TvCatalog.activity.get();
        // With no activity the answer is true; otherwise controls may hide only while the window
        // has focus.
        return current == null || current.hasWindowFocus();
    }

    static void languageChanged() {
        Activity activity = TvCatalog.activity.get();
        if (activity == null) return;
        // View changes must happen on the UI thread, and runOnUiThread runs the task at once when
        // the caller is already on that thread.
        activity.runOnUiThread(() -> {
            View content = activity.findViewById(android.R.id.content);
            if (content != null) TvText.direction(content);
        });
    }

    /**
     * Rebuilds the open catalog screen of this activity for the new
     * configuration, keeping its model, scope and query.
     */
    public static void changed(final Activity activity) {
        // Text is reinitialized on the calling thread before the rebuild is posted, so the new
        // screen reads updated strings.
        TvText.initialize(activity);
        TvCatalog.MAIN.post(() -> {
            TvCatalog.Screen current = TvCatalog.screen;
            // Only an open screen whose a field is this same activity is rebuilt; any other state
            // leaves the screen alone.
            if (current == null || current.closed
                    || current.a != activity) return;
            // Model, scope and query are read before close so that they can be handed to the
            // replacement.
            Object model = current.model;
            String scope = current.scope;
            String query = current.query;
            current.close(false);
            TvCatalog.Screen replacement = new TvCatalog.Screen(
                activity, model, scope);
            replacement.query = query;
            // The replacement is published in TvCatalog.screen before it is shown.
            TvCatalog.screen = replacement;
            replacement.show();
        });
    }
}
