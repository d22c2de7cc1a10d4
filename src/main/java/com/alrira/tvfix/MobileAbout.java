/*
 * Builds and shows an About dialog for the current activity, with a logo, the app name, a version
 * line, a license purchase entry, legal sub-pages and external links. open checks the activity
 * held in TvCatalog.activity and uses TvLegal.active and TvLegal.queued to stop a second dialog
 * from opening, then posts all view construction to TvCatalog.MAIN. link and openLink turn a label
 * and URL into a row that starts an external activity, and show the URL in a plain dialog when no
 * app can handle it.
 */
package com.alrira.tvfix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class MobileAbout {
    static boolean open(Object player) {
        Activity current = TvCatalog.activity.get();
        // Returning false tells the caller that nothing opened because no live activity exists;
        // the true below also covers a dialog that is already showing or still pending, so
        // repeated taps do not stack dialogs.
        if (current == null || current.isFinishing()) return false;
        if (TvLegal.active != null || TvLegal.queued) return true;
        // Set before posting so that a second call arriving before the posted task runs sees
        // queued and returns early; the task clears the flag as its first step.
        TvLegal.queued = true;
        TvCatalog.MAIN.post(() -> {
            TvLegal.queued = false;
            // The activity may have started finishing between the post and the run, so it is
            // checked again here.
            if (current.isFinishing()) return;
            // The dismiss callback reads field "o" from the player object and invokes "d" on it
            // through TvCatalog.call.
            TvLegal.Page page = new TvLegal.Page(
                current, TvText.t("À propos de Gplayer"),
                () -> TvCatalog.call(TvCatalog.field(player, "o"), "d", null));
            // Recorded so that later open calls see a dialog in place and return without building
            // another one.
            TvLegal.active = page.dialog;
            // Stays empty if the package lookup throws, which leaves the subtitle blank instead of
            // aborting the dialog; with an unchanged translation, versionName "2.1" and
            // versionCode 40 give "2.1 · build 40".
            String version = "";
            try {
                PackageInfo info = current.getPackageManager()
                    .getPackageInfo(current.getPackageName(), 0);
                version = info.versionName
                    + " " + TvText.t("· build") + " " + info.versionCode;
            } catch (Exception ignored) {}

            ImageView logo = new ImageView(current);
            // The drawable is resolved by name at runtime rather than through a generated resource
            // constant.
            logo.setImageResource(current.getResources().getIdentifier(
                "gplayer_logo", "drawable", current.getPackageName()));
            logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            logo.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            LinearLayout.LayoutParams logoParams = new LinearLayout
                .LayoutParams(page.dp(96), page.dp(96));
            logoParams.gravity = Gravity.CENTER_HORIZONTAL;
            logoParams.bottomMargin = page.dp(16);
            page.list.addView(logo, logoParams);

            TextView title = page.text("Gplayer Android", 24);
            title.setGravity(Gravity.CENTER);
            page.list.addView(title);
            TextView subtitle = page.text(version, 14);
            subtitle.setGravity(Gravity.CENTER);
            subtitle.setTextColor(0xFFB7C4D9);
            subtitle.setPadding(0, page.dp(6), 0, page.dp(20));
            page.list.addView(subtitle);

            page.action(TvText.t("Licence Gplayer · 20 € par appareil"),
                () -> TvLicense.show(current));

            page.row(TvText.t("Gplayer"), TvText.t(
                "Lecteur multimédia pour téléphone et tablette Android. "
                + "Gplayer ne fournit aucun contenu. Les sources sont "
                + "configurées par l’utilisateur ; le serveur Gplayer vérifie "
                + "uniquement la licence."));
            link(page, TvText.t("Site officiel"), TvLegal.site("android-mobile/"));
            // Sub-pages get a null dismiss callback and open on top of this page.
            page.action(TvText.t("Politique de confidentialité"), () -> {
                TvLegal.Page sub = new TvLegal.Page(
                    current, TvText.t("Confidentialité"), null);
                sub.privacy();
                sub.show();
            });
            link(page, TvText.t("Assistance"), TvLegal.site("support/#android-mobile"));
            link(page, TvText.t("Contacter le développeur"),
                "mailto:contact@media-app.example");

            page.action(TvText.t("Licence LGPL 2.1"), () -> {
                TvLegal.Page sub = new TvLegal.Page(
                    current, TvText.t("Licence LGPL 2.1"), null);
                sub.document("legal/LGPL-2.1.txt");
                sub.show();
            });
            page.action(TvText.t("Licence Apache 2.0"), () -> {
                TvLegal.Page sub = new TvLegal.Page(
                    current, TvText.t("Licence Apache 2.0"), null);
                sub.document("legal/Apache-2.0.txt");
                sub.show();
            });
            page.row(TvText.t("Lecture multimédia"),
                "Media3 · AndroidX · LibVLC 3.6.5 (LGPL 2.1+) · ZXing 3.5.3 (Apache 2.0)");
            link(page, TvText.t("Code source de LibVLC"),
                "https://www.videolan.org/vlc/download-sources.html");
            page.show();
        });
        return true;
    }

    static void link(TvLegal.Page page, String label, String url) {
        // The URL is opened against the page's own activity when the row is tapped.
        page.action(label, () -> openLink(page.activity, label, url));
    }

    static void openLink(Activity activity, String label, String url) {
        try {
            // mailto: URIs use ACTION_SENDTO so that only apps able to send a message are offered;
            // every other URL is opened with ACTION_VIEW.
            activity.startActivity(new Intent(
                url.startsWith("mailto:")
                    ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW,
                Uri.parse(url)));
        } catch (ActivityNotFoundException error) {
            // When no installed app handles the intent, the label and the raw URL are shown in a
            // dialog so the user can still read the address.
            new AlertDialog.Builder(activity)
                .setTitle(label).setMessage(url)
                .setPositiveButton(TvText.t("Fermer"), null).show();
        }
    }
}
