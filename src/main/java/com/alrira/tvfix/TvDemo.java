/*
 * Builds and shows a full-screen demo catalogue page with invented content, using TvLegal.Page as
 * the dialog shell. Three tab buttons dismiss the current page and rebuild it with a new kind.
 * Kind 0 shows a channel list beside a program pane that each channel button rewrites. Any other
 * kind shows a row of four focusable poster cards, with film titles for kind 1 and series titles
 * otherwise. art supplies the images, which are decoded from bundled PNG assets at reduced size.
 */
package com.alrira.tvfix;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

final class TvDemo {
    static void show(Activity host, int kind) {
        // Stops any running video first, so the demo page does not open over active playback.
        TvVideo.stop();
        String title = TvText.t("Gplayer · Démonstration");
        TvLegal.Page page = new TvLegal.Page(host, title, null);
        LinearLayout tabs = new LinearLayout(host);
        String[] tab = {TvText.t("Direct"), TvText.t("Films"), TvText.t("Séries")};
        // The tab index is copied into the effectively final value for the lambda. A tab click
        // dismisses this page and calls show again with that index, so only one demo page stays
        // open per switch.
        for (int section = 0; section < 3; section++) {
            int value = section;
            Button button = page.button(tab[section], () -> { page.dialog.dismiss(); show(host, value); });
            // Zero width with weight 1 gives each of the three tabs an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, page.dp(46), 1f);
            params.setMargins(0, 0, page.dp(12), 0);
            tabs.addView(button, params);
        }
        page.list.addView(tabs);
        TextView notice = page.text(TvText.t("Catalogue fictif · Aucun contenu ni abonnement inclus"), 13);
        notice.setPadding(0, page.dp(12), 0, page.dp(16));
        page.list.addView(notice);
        if (kind == 0) {
            LinearLayout row = new LinearLayout(host);
            LinearLayout channels = new LinearLayout(host);
            channels.setOrientation(LinearLayout.VERTICAL);
            LinearLayout program = new LinearLayout(host);
            program.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            left.rightMargin = page.dp(24);
            row.addView(channels, left);
            row.addView(program, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            String[] channel = {TvText.t("Horizon Démo"), TvText.t("Atelier Démo"),
                TvText.t("Évasion Démo"), TvText.t("Scène Démo")};
            TextView selected = page.text(TvText.t("Horizon Démo"), 22);
            TextView details = page.text(TvText.t("Programme de démonstration\n18:00 – 19:00 · Lumières du soir\nUn voyage imaginaire entre ciel et montagnes.\nÀ suivre · Les couleurs de demain"), 16);
            program.addView(art(host, 0, false), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, page.dp(165)));
            program.addView(selected);
            details.setPadding(0, page.dp(12), 0, 0);
            program.addView(details);
            // The channel, content and poster arrays are parallel. Button index 2 shows the third
            // channel name and the third content title in the program pane.
            for (int index = 0; index < channel.length; index++) {
                int value = index;
                // A click only updates the two shared TextViews in place. No new page is built, so
                // the focus stays on the channel list.
                Button button = page.button(channel[index], () -> {
                    selected.setText(channel[value]);
                    String[] content = {
                        TvText.t("Lumières du soir"), TvText.t("L’atelier des formes"),
                        TvText.t("Au-delà des collines"), TvText.t("La scène imaginaire")
                    };
                    details.setText(TvText.t("Programme de démonstration\n18:00 – 19:00 · ") + content[value]
                        + TvText.t("\nDonnées fictives pour découvrir l’interface.\nÀ suivre · Les couleurs de demain"));
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, page.dp(60));
                params.bottomMargin = page.dp(10);
                channels.addView(button, params);
            }
            page.list.addView(row);
        } else {
            LinearLayout row = new LinearLayout(host);
            // Any kind other than 1 falls through to the series titles, so values such as 2 or 5
            // show the same series row.
            String[] titles;
            if (kind == 1) {
                titles = new String[]{
                    TvText.t("L’archipel silencieux"), TvText.t("Les villes de papier"),
                    TvText.t("Une autre aurore"), TvText.t("La dernière orbite")
                };
            } else {
                titles = new String[]{
                    TvText.t("Chroniques de l’archipel"), TvText.t("Les carnets de papier"),
                    TvText.t("Aurores boréales"), TvText.t("Station orbite")
                };
            }
            for (int index = 0; index < titles.length; index++) {
                LinearLayout card = new LinearLayout(host);
                card.setOrientation(LinearLayout.VERTICAL);
                // The card index is also the poster index in art. The four titles line up with
                // art's four poster names, and a longer titles array would index past them.
                card.addView(art(host, index, true),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, page.dp(220)));
                TextView name = page.text(titles[index], 17);
                name.setPadding(0, page.dp(8), 0, 0);
                card.addView(name);
                card.addView(page.text(TvText.t(kind == 1 ? "Film fictif · Démonstration" : "Série fictive · Démonstration"), 12));
                // The cards are made focusable and given the shared selector, so D-pad focus shows
                // a highlight even though cards have no click action.
                card.setFocusable(true);
                card.setBackground(page.selector());
                card.setPadding(page.dp(8), page.dp(8), page.dp(8), page.dp(8));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                params.rightMargin = page.dp(12);
                row.addView(card, params);
            }
            page.list.addView(row);
        }
        page.show();
    }

    /**
     * Returns an ImageView that may hold no image. If the asset cannot be opened or read, the
     * IOException is swallowed and the view stays empty. When poster is false, index is ignored
     * and the single wide channel image is used.
     */
    static View art(Activity host, int index, boolean poster) {
        ImageView image = new ImageView(host);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setContentDescription(TvText.t("Affiche originale d’un contenu fictif de démonstration"));
        String name = "demo/" + (poster ? new String[]{"archipel", "papier", "aurore", "orbite"}[index] : "horizon") + ".png";
        try (InputStream stream = host.getAssets().open(name)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 decodes at half width and half height, which is a quarter of the
            // pixels. This keeps memory low for large artwork.
            options.inSampleSize = 2;
            image.setImageBitmap(BitmapFactory.decodeStream(stream, null, options));
        } catch (IOException ignored) {}
        return image;
    }
}
