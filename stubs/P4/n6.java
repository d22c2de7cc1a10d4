// Stand-in for the host's parental lock: a row is locked when the lock map holds TRUE for its
// category id or its own id.
package P4;

import java.util.Map;

public final class n6 {
    /** The row's stream, and b TRUE when the row is locked. */
    public static final class Stream {
        public final String a;
        public final Boolean b;
        Stream(String url, Boolean locked) { a = url; b = locked; }
    }

    public static Stream l(R4.a account, b type, Map<?, ?> locks, a row) {
        boolean locked = locks != null && (Boolean.TRUE.equals(locks.get(row.h)) || Boolean.TRUE.equals(locks.get(row.a)));
        return new Stream(row.d, locked);
    }
}
