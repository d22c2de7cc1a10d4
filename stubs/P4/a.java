// Stand-in for the host's catalogue row.
package P4;

public final class a {
    /** id, title, artwork URL, stream URL. */
    public final String a, b, c, d;
    /** Non-null for a series (its series id). */
    public final Object e;
    /** Category id. */
    public final String h;
    /** Rating and year, null when the provider gives none. */
    public final Double j;
    public final Integer k;

    public a(String id, String title, String artwork, String stream, Object series, String category, Double rating, Integer year) {
        a = id; b = title; c = artwork; d = stream; e = series; h = category; j = rating; k = year;
    }
}
