// Stand-in for the host's catalogue loading: builds the host's model stand-ins (P4.d categories,
// P4.a rows, P4.c model) from an Xtream provider's player_api.php answers, as the host does from
// the user's provider. A refusal or an unreachable server throws.
package provider;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProviderCatalog {
    private ProviderCatalog() {}

    /** The catalogue of one type, of one category when category is not null. */
    public static P4.c model(R4.a account, P4.b type, String category, Map<String, Boolean> locks, o6.k openSeries, o6.k open, o6.a exit) throws Exception {
        String kind = type == P4.b.LIVE ? "live" : type == P4.b.MOVIE ? "vod" : "series";
        List<P4.d> categories = new ArrayList<>();
        JSONArray answer = list(account, "get_" + kind + "_categories");
        for (int i = 0; i < answer.length(); i++) categories.add(new P4.d(answer.getJSONObject(i).getString("category_id"), answer.getJSONObject(i).getString("category_name")));
        List<P4.a> rows = new ArrayList<>();
        String streams = type == P4.b.SERIES ? "get_series" : "get_" + kind + "_streams";
        answer = category == null ? list(account, streams) : list(account, streams, "category_id", category);
        String prefix = account.c.replaceAll("/+$", "") + "/" + (type == P4.b.LIVE ? "live" : "movie") + "/" + account.b + "/" + account.d + "/";
        for (int i = 0; i < answer.length(); i++) {
            JSONObject row = answer.getJSONObject(i);
            String rating = row.optString("rating"), year = row.optString("year");
            if (type == P4.b.SERIES) rows.add(new P4.a(row.getString("series_id"), row.getString("name"), row.optString("cover"), null, row.getString("series_id"), row.getString("category_id"),
                rating.isEmpty() ? null : Double.valueOf(rating), year.isEmpty() ? null : Integer.valueOf(year)));
            else rows.add(new P4.a(row.getString("stream_id"), row.getString("name"), row.optString("stream_icon"), prefix + row.getString("stream_id") + "." + row.optString("container_extension", "ts"),
                null, row.getString("category_id"), rating.isEmpty() ? null : Double.valueOf(rating), year.isEmpty() ? null : Integer.valueOf(year)));
        }
        return new P4.c(account, type, new R.W(category), rows, categories, locks, openSeries, open, exit);
    }

    static JSONArray list(R4.a account, String action, String... parameters) throws Exception {
        StringBuilder address = new StringBuilder(account.c.replaceAll("/+$", "") + "/player_api.php?username=" + encode(account.b) + "&password=" + encode(account.d) + "&action=" + action);
        for (int i = 0; i + 1 < parameters.length; i += 2) address.append('&').append(parameters[i]).append('=').append(encode(parameters[i + 1]));
        try (InputStream input = new URL(address.toString()).openStream()) {
            return new JSONArray(new String(input.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static String encode(String value) { return URLEncoder.encode(value, StandardCharsets.UTF_8); }
}
