/*
 * Shows a one-button alert after a failed account check. It uses the refused-credentials text when
 * the message contains that marker phrase, and the general server-and-network text otherwise.
 */
package com.alrira.tvfix;

import android.app.Activity;
import android.app.AlertDialog;

public final class AccountFeedback {

    public static void show(Object source) {
        // A non-string or empty source shows nothing.
        if (!(source instanceof String)) return;
        String message = (String) source;
        if (message.isEmpty()) return;
        // The marker is matched both as written and in its TvText.t form, so either form of the
        // message selects the refused text.
        boolean refused = message.contains("Identifiants IPTV refusés")
                || message.contains(TvText.t("Identifiants IPTV refusés"));
        TvCatalog.MAIN.post(() -> {
            Activity activity = TvCatalog.activity.get();
            // Checked on the main thread at build time; a missing or finishing activity drops the
            // alert.
            if (activity == null || activity.isFinishing()) return;
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(TvText.t("Compte non enregistré"))
                    .setMessage(TvText.t(refused
                            ? "Le fournisseur a refusé les identifiants. Vérifie l’utilisateur, le mot de passe et l’état de l’abonnement, puis réessaie."
                            : "La vérification du compte a échoué. Vérifie l’adresse du serveur et le port, la connexion réseau, puis réessaie. Les champs saisis sont conservés."))
                    .setPositiveButton(TvText.t("Revenir au formulaire"), null)
                    .create();
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).requestFocus();
        });
    }
}
