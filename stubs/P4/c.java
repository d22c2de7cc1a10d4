// Stand-in for the host's catalogue model, with the fields the layer reads by name.
package P4;

import java.util.List;
import java.util.Map;

public final class c {
    public final R4.a v;
    public final b m;
    /** Loading and error. */
    public final R.W N = new R.W(false), O = new R.W(null);
    /** Selected category id and search input. */
    public final R.W p, Q = new R.W("");
    public final List<a> r;
    public final List<d> q;
    public final Map<String, Boolean> z;
    /** TRUE once the parental lock is opened. */
    public final R.W A = new R.W(false);
    /** Open a series, open anything else, leave the catalogue. */
    public final o6.k B, C;
    public final o6.a E;

    public c(R4.a account, b type, R.W category, List<a> rows, List<d> categories, Map<String, Boolean> locks, o6.k openSeries, o6.k open, o6.a exit) {
        v = account; m = type; p = category; r = rows; q = categories; z = locks; B = openSeries; C = open; E = exit;
    }
}
