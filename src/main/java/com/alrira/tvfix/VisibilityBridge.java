package com.alrira.tvfix;

import android.content.Context;

import java.util.HashSet;

/**
 * Hands the catalogue's hidden rows and categories to the full interface, which reads the
 * preferences "gplayer.tv.visibility.bridge": under scope + ":items" the hidden row keys
 * (category, U+001F, id), under scope + ":categories" the hidden category ids.
 */
public final class VisibilityBridge {
    public static final String PREFERENCES = "gplayer.tv.visibility.bridge";

    static void publish(TvCatalog.Screen screen) {
        screen.a.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putStringSet(screen.scope + ":items", new HashSet<>(screen.hiddenItems))
            .putStringSet(screen.scope + ":categories", new HashSet<>(screen.hiddenCats))
            .apply();
    }
}
