/*
 * Keeps at most one subscription dialog in static fields. render builds it on the main thread. Its
 * load step fetches account text on the ProviderInfo.NET executor and posts the result back.
 * Dismissal or destroy clears the dialog so a later render can open a new one. opening covers the
 * gap between render and the posted build, and dialog covers the time it is shown.
 */
package com.alrira.tvfix;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.concurrent.Future;

/**
 * One lifecycle owner for the modal subscription panel: creation, native
 * interaction, reentrant opening, stale workers, refresh, Back and exit.
 */
public final class AccountPanel {

    static AlertDialog dialog;
    static Future<?> request;
    static boolean opening;
    // Bumped on each load; only the latest load may update the text, on the UI thread.
    static int generation;

    /**
     * Removes the dismiss listener before dismissing, so backCallback is not invoked from here.
     * Bumping generation makes any result already posted get ignored.
     */
    static void destroy() {
        generation++;
        opening = false;
        if (request != null) request.cancel(true);
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }

    public static boolean render(Object credentials, Object backCallback) {
        Activity activity = TvCatalog.activity.get();
        // Returns false only when no activity is available; a panel already opening or shown still
        // reports true without a second build.
        if (activity == null) return false;
        if (opening || dialog != null) return true;
        opening = true;
        TvCatalog.MAIN.post(() -> {
            opening = false;
            if (activity.isFinishing()) return;
            TextView body = new TextView(activity);
            body.setTextSize(16);
            body.setPadding(24, 24, 24, 24);
            ScrollView scroll = new ScrollView(activity);
            scroll.setFocusable(true);
            scroll.addView(body);
            AlertDialog alert = new AlertDialog.Builder(activity)
                    .setTitle(TvText.t("Abonnement — ") + TvCatalog.str(credentials, "b"))
                    .setView(scroll)
                    .setPositiveButton(TvText.t("Fermer"), null)
                    .setNeutralButton(TvText.t("Actualiser"), null)
                    .create();
            dialog = alert;
            Runnable load = () -> {
                // For example, the initial load takes 1 and a Refresh takes 2; if the first
                // worker's result arrives late, it carries mine 1 and is discarded.
                int mine = ++generation;
                body.setText(TvText.t("Chargement…"));
                if (request != null) request.cancel(true);
                request = ProviderInfo.NET.submit(() -> {
                    String value;
                    try {
                        value = ProviderInfo.account(credentials);
                    } catch (Exception failure) {
                        value = TvText.t("Informations indisponibles. Vérifie le réseau puis choisis Actualiser.");
                    }
                    String result = value;
                    TvCatalog.MAIN.post(() -> {
                        if (alert.isShowing() && mine == generation) body.setText(result);
                    });
                });
            };
            // Any dismissal cancels the running worker, clears dialog so render can open again,
            // and notifies backCallback.
            alert.setOnDismissListener(ignored -> {
                if (request != null) request.cancel(true);
                dialog = null;
                TvCatalog.call(backCallback, "d", null);
            });
            // The dialog's buttons exist only once it is shown, so the refresh
            // listener is attached afterwards.
            alert.show();
            alert.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(view -> load.run());
            alert.getButton(AlertDialog.BUTTON_POSITIVE).requestFocus();
            load.run();
        });
        return true;
    }
}
