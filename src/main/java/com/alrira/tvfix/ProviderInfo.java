/*
 * Fetches account status, film or series details and the live programme guide from the provider's
 * Xtream player_api.php and turns each answer into French text through TvText.t. Every public
 * reader goes through api, which builds the URL from the credentials' fields c (server), b (user
 * name) and d (password), waits at most ten seconds to connect and ten to read, and throws on a
 * non-200 reply or a refused login. account, details and programmePanel each make exactly one api
 * call and keep nothing between calls. NET is a shared pool of two daemon threads.
 */
package com.alrira.tvfix;

import android.net.Uri;
import android.util.Base64;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the account, content details and programme guide from the provider's Xtream
 * player_api.php, with the account's server (field c), user name (b) and password (d). Every
 * answer is readable French text; a refusal or an unreachable server throws.
 */
final class ProviderInfo {
    /**
     * Daemon threads do not keep the process alive, and with a fixed pool of two, at most two
     * tasks run at once while later ones wait in the queue.
     */
    static final ExecutorService NET = Executors.newFixedThreadPool(2, task -> {
        Thread thread = new Thread(task, "Gplayer-provider");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Immutable result of programmePanel: the text to show and the elapsed share of the current
     * programme.
     */
    static final class ProgrammePanel {
        final String text;
        /** 0 to 1000, or -1 when there is nothing to measure. */
        final int progress;
        ProgrammePanel(String text, int progress) { this.text = text; this.progress = progress; }
    }

    /**
     * Parameters are read as name, value pairs, so ("vod_id", "42") adds vod_id=42; an unpaired
     * last element is ignored. A null action leaves the action parameter out, which is how account
     * asks for the bare login answer.
     */
    static JSONObject api(Object credentials, String action, String... parameters) throws Exception {
        Uri.Builder uri = Uri.parse(TvCatalog.str(credentials, "c").replaceAll("/+$", "") + "/player_api.php").buildUpon()
            .appendQueryParameter("username", TvCatalog.str(credentials, "b"))
            .appendQueryParameter("password", TvCatalog.str(credentials, "d"));
        if (action != null) uri.appendQueryParameter("action", action);
        for (int i = 0; i + 1 < parameters.length; i += 2) uri.appendQueryParameter(parameters[i], parameters[i + 1]);
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try {
            // Any status other than 200 becomes an IOException carrying the code, and nothing is
            // parsed.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IOException("provider " + connection.getResponseCode());
            // The body is read with a limit of 4 << 20, that is 4,194,304, and must be one JSON
            // object, or the constructor throws.
            JSONObject answer = new JSONObject(LicenseClient.read(connection.getInputStream(), 4 << 20));
            JSONObject user = answer.optJSONObject("user_info");
            // Only an explicit auth of 0 counts as refused; a missing user_info or a missing auth
            // field defaults to accepted.
            if (user != null && user.optInt("auth", 1) == 0) throw new IOException("refused");
            // The finally block disconnects on both the return path and the throw paths.
            return answer;
        } finally { connection.disconnect(); }
    }

    /**
     * The argument is epoch seconds as text, multiplied by 1000 for Date's milliseconds. Empty or
     * non-numeric input throws inside the try and yields the "non renseignée" text.
     */
    static String date(String seconds) {
        try { return DateFormat.getDateInstance(DateFormat.LONG, TvText.locale()).format(new Date(Long.parseLong(seconds) * 1000L)); }
        catch (Exception unreadable) { return TvText.t("non renseignée"); }
    }

    static String account(Object credentials) throws Exception {
        // getJSONObject throws when user_info is absent, so such an answer fails instead of
        // producing empty text.
        JSONObject user = api(credentials, null).getJSONObject("user_info");
        String status = user.optString("status");
        // A status of "Active" in any letter case reads "actif" and an empty one reads "inconnu";
        // any other value is passed through t unchanged. A JSON null exp_date reads as unlimited,
        // while missing connection counts fall back to "0" and "?".
        return TvText.t("Utilisateur : ") + user.optString("username", TvCatalog.str(credentials, "b"))
            + "\n" + TvText.t("État : ") + TvText.t("Active".equalsIgnoreCase(status) ? "actif" : status.isEmpty() ? "inconnu" : status)
            + "\n" + TvText.t("Expiration : ") + (user.isNull("exp_date") ? TvText.t("illimitée") : date(user.optString("exp_date")))
            + "\n" + TvText.t("Connexions : ") + user.optString("active_cons", "0") + " / " + user.optString("max_connections", "?")
            + "\n" + TvText.t("Créé le : ") + date(user.optString("created_at"))
            + "\n" + TvText.t("Essai : ") + TvText.t("1".equals(user.optString("is_trial")) ? "oui" : "non");
    }

    static String details(Object credentials, TvCatalog.Item item, boolean series) throws Exception {
        // A series is looked up by series_id with get_series_info and a film by vod_id with
        // get_vod_info, both using item.id.
        JSONObject answer = api(credentials, series ? "get_series_info" : "get_vod_info", series ? "series_id" : "vod_id", item.id);
        JSONObject info = answer.getJSONObject("info");
        StringBuilder text = new StringBuilder(info.optString("name", item.title));
        line(text, "Genre : ", info.optString("genre"));
        // The release key differs by kind: releaseDate for series, releasedate for films.
        line(text, "Sortie : ", info.optString(series ? "releaseDate" : "releasedate"));
        line(text, "Durée : ", info.optString("duration"));
        line(text, "Réalisation : ", info.optString("director"));
        line(text, "Distribution : ", info.optString("cast"));
        line(text, "Note : ", info.optString("rating"));
        JSONObject seasons = answer.optJSONObject("episodes");
        // The season count is the number of keys in the episodes object; films normally have none,
        // and then the line is left out.
        if (seasons != null) line(text, "Saisons : ", String.valueOf(seasons.length()));
        String plot = info.optString("plot");
        if (!plot.isEmpty()) text.append("\n\n").append(plot);
        return text.toString();
    }

    /**
     * Skips empty values and the literal text "null" that a JSON null can produce through
     * optString, so no label ever appears without a value.
     */
    static void line(StringBuilder text, String label, String value) {
        if (!value.isEmpty() && !"null".equals(value)) text.append('\n').append(TvText.t(label)).append(value);
    }

    static String decoded(JSONObject listing, String field) {
        // The guide's titles and descriptions arrive Base64-encoded. A missing field decodes to an
        // empty string, and trimming drops surrounding blanks and newlines.
        return new String(Base64.decode(listing.optString(field), Base64.DEFAULT), StandardCharsets.UTF_8).trim();
    }

    /**
     * The programme on air (times, title, description) and the next one, with the share of the
     * current one already played on a 0–1000 scale.
     */
    static ProgrammePanel programmePanel(Object credentials, String streamId) throws Exception {
        // At most four upcoming listings are requested; a missing epg_listings array makes the
        // loop below run zero times.
        JSONArray listings = api(credentials, "get_short_epg", "stream_id", streamId, "limit", "4").optJSONArray("epg_listings");
        // Converted to seconds so it compares directly with the listings' start and stop
        // timestamps.
        long now = System.currentTimeMillis() / 1000L;
        DateFormat clock = DateFormat.getTimeInstance(DateFormat.SHORT, TvText.locale());
        for (int i = 0; listings != null && i < listings.length(); i++) {
            JSONObject listing = listings.getJSONObject(i);
            long start = listing.optLong("start_timestamp"), stop = listing.optLong("stop_timestamp");
            // Skips programmes that have ended and listings whose stop is not after their start;
            // the second check also keeps the division further down from dividing by zero.
            if (stop <= now || stop <= start) continue;
            StringBuilder text = new StringBuilder(clock.format(new Date(start * 1000L)) + " – " + clock.format(new Date(stop * 1000L)) + " · " + decoded(listing, "title"));
            String description = decoded(listing, "description");
            if (!description.isEmpty()) text.append('\n').append(description);
            // The "next" line is simply the following array entry, with no check of its times.
            if (i + 1 < listings.length()) text.append('\n').append(TvText.t("À suivre · ")).append(decoded(listings.getJSONObject(i + 1), "title"));
            // Example: start 1000, stop 4600, now 2800 gives (1800 × 1000) / 3600 = 500, so half
            // is played. A programme that has not started yet gets -1.
            int progress = start > now ? -1 : (int) ((now - start) * 1000L / (stop - start));
            return new ProgrammePanel(text.toString(), progress);
        }
        // Reached when there are no listings or every listing has already ended or is malformed.
        return new ProgrammePanel(TvText.t("Aucun programme annoncé pour cette chaîne"), -1);
    }
}
