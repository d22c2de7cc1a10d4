// Stand-in for the user's IPTV provider, which cannot be had: an Xtream player_api.php server on
// this machine's loopback, on a port chosen at start (url), answering from provider-data.json
// beside this file. It checks the user name and password, places the programme guide around the
// current clock, and serves the artwork (plain one-colour PNG images drawn at run time) and the
// streams that its answers name.
package provider;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProviderServer implements AutoCloseable {
    static final Pattern STREAM = Pattern.compile("/(live|movie|series)/([^/]+)/([^/]+)/([^/.]+)\\.(\\w+)");
    final JSONObject data, user;
    /** Every row by id with its type (live, vod, series), and the stream paths that play. */
    final Map<String, JSONObject> items = new HashMap<>();
    final Map<String, String> types = new HashMap<>();
    final Set<String> playable = new HashSet<>();
    final HttpServer server;
    /** Base URL, such as http://127.0.0.1:PORT, as an account's server field holds it. */
    public final String url;

    /** Starts the provider on a free loopback port with the data file shipped beside this class. */
    public static ProviderServer start() throws IOException, JSONException {
        try (InputStream input = ProviderServer.class.getResourceAsStream("provider-data.json")) {
            return new ProviderServer(new JSONObject(new String(input.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    ProviderServer(JSONObject data) throws IOException, JSONException {
        this.data = data;
        user = data.getJSONObject("account");
        for (String type : new String[]{"live", "vod", "series"}) {
            JSONArray rows = data.getJSONObject(type).getJSONArray("streams");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                items.put(row.getString("id"), row);
                types.put(row.getString("id"), type);
                if (!type.equals("series")) playable.add((type.equals("live") ? "live/" : "movie/") + row.getString("id"));
                JSONObject seasons = row.optJSONObject("seasons");
                for (int season = 1; seasons != null && season <= seasons.length(); season++)
                    for (int episode = 1; episode <= seasons.getJSONArray(String.valueOf(season)).length(); episode++)
                        playable.add("series/" + episodeId(row, season, episode));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        url = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    @Override public void close() { server.stop(0); }

    /** The account the data file names, pointed at this server: id, user name, server, password. */
    public R4.a account() throws JSONException {
        return new R4.a("provider-" + server.getAddress().getPort(), user.getString("username"), url, user.getString("password"));
    }

    /** The host's parental lock map: TRUE for each category the data file marks locked. */
    public Map<String, Boolean> locks() throws JSONException {
        Map<String, Boolean> locks = new HashMap<>();
        for (String type : new String[]{"live", "vod", "series"}) {
            JSONArray categories = data.getJSONObject(type).getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++)
                if (categories.getJSONObject(i).optBoolean("locked")) locks.put(categories.getJSONObject(i).getString("id"), true);
        }
        return locks;
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher stream = STREAM.matcher(path);
            if (path.equals("/player_api.php")) reply(exchange, 200, "application/json", api(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8));
            else if (path.startsWith("/art/") && path.endsWith(".png")) art(exchange, path.substring(5, path.length() - 4));
            else if (stream.matches() && !signedIn(stream.group(2), stream.group(3))) reply(exchange, 403, "text/plain", "refused".getBytes(StandardCharsets.UTF_8));
            else if (stream.matches() && playable.contains(stream.group(1) + "/" + stream.group(4))) reply(exchange, 200, stream.group(5).equals("ts") ? "video/mp2t" : "video/mp4", nullPackets());
            else reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (JSONException unreadable) {
            reply(exchange, 500, "text/plain", unreadable.toString().getBytes(StandardCharsets.UTF_8));
        } finally { exchange.close(); }
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            values.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
                equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    boolean signedIn(String username, String password) throws JSONException {
        return user.getString("username").equals(username) && user.getString("password").equals(password);
    }

    /** The player_api.php answer; wrong credentials get the protocol's refusal whatever the action. */
    String api(Map<String, String> query) throws JSONException {
        if (!signedIn(query.get("username"), query.get("password"))) return "{\"user_info\":{\"auth\":0}}";
        String action = query.getOrDefault("action", "");
        String type = action.contains("live") ? "live" : action.contains("vod") ? "vod" : "series";
        long now = System.currentTimeMillis() / 1000L;
        switch (action) {
            case "": return new JSONObject().put("user_info", userInfo(now)).put("server_info", serverInfo(now)).toString();
            case "get_live_categories": case "get_vod_categories": case "get_series_categories": return categories(type).toString();
            case "get_live_streams": case "get_vod_streams": case "get_series": return streams(type, query.get("category_id")).toString();
            case "get_vod_info": return "vod".equals(types.get(query.get("vod_id"))) ? vodInfo(items.get(query.get("vod_id"))).toString() : "[]";
            case "get_series_info": return "series".equals(types.get(query.get("series_id"))) ? seriesInfo(items.get(query.get("series_id"))).toString() : "[]";
            case "get_short_epg": return shortEpg(query.get("stream_id"), Integer.parseInt(query.getOrDefault("limit", "4")), now).toString();
            default: return "[]";
        }
    }

    JSONObject userInfo(long now) throws JSONException {
        return new JSONObject().put("username", user.getString("username")).put("password", user.getString("password")).put("message", "")
            .put("auth", 1).put("status", user.getString("status"))
            .put("exp_date", String.valueOf(now + user.getLong("expires_in_days") * 86400L)).put("is_trial", user.getString("is_trial"))
            .put("active_cons", user.getString("active_cons")).put("created_at", String.valueOf(now - user.getLong("created_days_ago") * 86400L))
            .put("max_connections", user.getString("max_connections")).put("allowed_output_formats", new JSONArray().put("m3u8").put("ts"));
    }

    JSONObject serverInfo(long now) throws JSONException {
        return new JSONObject().put("url", server.getAddress().getAddress().getHostAddress()).put("port", String.valueOf(server.getAddress().getPort()))
            .put("https_port", "").put("server_protocol", "http").put("rtmp_port", "").put("timezone", user.getString("timezone"))
            .put("timestamp_now", now).put("time_now", time(now));
    }

    String time(long seconds) throws JSONException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone(user.getString("timezone")));
        return format.format(new Date(seconds * 1000L));
    }

    JSONArray categories(String type) throws JSONException {
        JSONArray source = data.getJSONObject(type).getJSONArray("categories"), answer = new JSONArray();
        for (int i = 0; i < source.length(); i++)
            answer.put(new JSONObject().put("category_id", source.getJSONObject(i).getString("id")).put("category_name", source.getJSONObject(i).getString("name")).put("parent_id", 0));
        return answer;
    }

    /** The rows of one type, of one category when asked; a rating or year the data lacks stays empty. */
    JSONArray streams(String type, String category) throws JSONException {
        JSONArray source = data.getJSONObject(type).getJSONArray("streams"), answer = new JSONArray();
        for (int i = 0; i < source.length(); i++) {
            JSONObject row = source.getJSONObject(i);
            if (category != null && !category.equals(row.getString("category"))) continue;
            JSONObject out = new JSONObject().put("num", i + 1).put("name", row.getString("name"));
            String id = row.getString("id"), art = url + "/art/" + id + ".png";
            if (type.equals("live")) out.put("stream_type", "live").put("stream_id", Integer.parseInt(id)).put("stream_icon", art).put("epg_channel_id", id + ".fr");
            else if (type.equals("vod")) out.put("stream_type", "movie").put("stream_id", Integer.parseInt(id)).put("stream_icon", art).put("container_extension", "mp4");
            else out.put("series_id", Integer.parseInt(id)).put("cover", art).put("plot", row.optString("plot")).put("genre", row.optString("genre")).put("releaseDate", row.optString("released"));
            if (!type.equals("live")) out.put("rating", row.optString("rating")).put("rating_5based", row.optDouble("rating", 0) / 2).put("year", row.optString("year"));
            answer.put(out.put("category_id", row.getString("category")).put("added", String.valueOf(System.currentTimeMillis() / 1000L - 86400L * (i + 1))));
        }
        return answer;
    }

    /** The details shared by films and series; the release date is named as each action names it. */
    JSONObject info(JSONObject row, String releaseField) throws JSONException {
        return new JSONObject().put("name", row.getString("name")).put("genre", row.optString("genre")).put(releaseField, row.optString("released"))
            .put("director", row.optString("director")).put("cast", row.optString("cast")).put("plot", row.optString("plot"))
            .put("rating", row.optString("rating")).put("category_id", row.getString("category"));
    }

    JSONObject vodInfo(JSONObject row) throws JSONException {
        String duration = row.optString("duration");
        int seconds = duration.isEmpty() ? 0 : Arrays.stream(duration.split(":")).mapToInt(Integer::parseInt).reduce(0, (sum, part) -> sum * 60 + part);
        return new JSONObject().put("info", info(row, "releasedate").put("movie_image", url + "/art/" + row.getString("id") + ".png")
                .put("duration", duration).put("duration_secs", seconds))
            .put("movie_data", new JSONObject().put("stream_id", Integer.parseInt(row.getString("id"))).put("name", row.getString("name"))
                .put("category_id", row.getString("category")).put("container_extension", "mp4"));
    }

    JSONObject seriesInfo(JSONObject row) throws JSONException {
        JSONObject seasons = row.optJSONObject("seasons"), episodes = new JSONObject();
        JSONArray seasonList = new JSONArray();
        for (int season = 1; seasons != null && season <= seasons.length(); season++) {
            JSONArray titles = seasons.getJSONArray(String.valueOf(season)), list = new JSONArray();
            for (int episode = 1; episode <= titles.length(); episode++)
                list.put(new JSONObject().put("id", episodeId(row, season, episode)).put("episode_num", episode).put("title", titles.getString(episode - 1))
                    .put("season", season).put("container_extension", "mp4").put("info", new JSONObject().put("duration", row.optString("duration"))));
            episodes.put(String.valueOf(season), list);
            seasonList.put(new JSONObject().put("season_number", season).put("name", "Saison " + season).put("episode_count", titles.length()));
        }
        return new JSONObject().put("seasons", seasonList).put("episodes", episodes)
            .put("info", info(row, "releaseDate").put("cover", url + "/art/" + row.getString("id") + ".png").put("episode_run_time", row.optString("duration")));
    }

    static String episodeId(JSONObject row, int season, int episode) throws JSONException {
        return row.getString("id") + season + String.format("%02d", episode);
    }

    /**
     * The channel's programmes not yet over, at most limit. Each starts "from" minutes after the
     * current minute and lasts "minutes"; titles and descriptions are base64 as the protocol sends.
     */
    JSONObject shortEpg(String id, int limit, long now) throws JSONException {
        JSONArray programmes = items.containsKey(id) ? items.get(id).optJSONArray("programmes") : null, listings = new JSONArray();
        long minute = now - now % 60;
        for (int i = 0; programmes != null && i < programmes.length() && listings.length() < limit; i++) {
            JSONObject programme = programmes.getJSONObject(i);
            long start = minute + programme.getLong("from") * 60L, stop = start + programme.getLong("minutes") * 60L;
            if (stop <= now) continue;
            listings.put(new JSONObject().put("id", id + "-" + i).put("epg_id", id + ".fr").put("channel_id", id + ".fr").put("lang", "fr")
                .put("title", base64(programme.getString("title"))).put("description", base64(programme.optString("description")))
                .put("start", time(start)).put("end", time(stop)).put("start_timestamp", String.valueOf(start)).put("stop_timestamp", String.valueOf(stop)));
        }
        return new JSONObject().put("epg_listings", listings);
    }

    static String base64(String text) { return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)); }

    /** A plain image in the row's colour: a logo shape for channels, a poster shape otherwise. */
    void art(HttpExchange exchange, String id) throws IOException {
        JSONObject row = items.get(id);
        if (row == null || !row.has("art")) { reply(exchange, 404, "text/plain", "no artwork".getBytes(StandardCharsets.UTF_8)); return; }
        boolean logo = types.get(id).equals("live");
        BufferedImage image = new BufferedImage(logo ? 160 : 200, logo ? 96 : 300, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        Arrays.fill(pixels, Integer.parseInt(row.optString("art").substring(1), 16));
        image.setRGB(0, 0, image.getWidth(), image.getHeight(), pixels, 0, image.getWidth());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        reply(exchange, 200, "image/png", png.toByteArray());
    }

    /** A small stream body: MPEG-TS null packets (sync byte, PID 0x1FFF, stuffing). */
    static byte[] nullPackets() {
        // A real provider sends the programme itself; this body is only four 188-byte packets, 752
        // bytes in all, after which the stream ends.
        byte[] packets = new byte[188 * 4];
        Arrays.fill(packets, (byte) 0xFF);
        for (int at = 0; at < packets.length; at += 188) {
            packets[at] = 0x47;
            packets[at + 1] = 0x1F;
            packets[at + 3] = 0x10;
        }
        return packets;
    }
}
