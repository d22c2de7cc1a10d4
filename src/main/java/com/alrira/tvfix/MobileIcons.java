package com.alrira.tvfix;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class MobileIcons {
    private static Object backward;
    private static Object forward;

    /**
     * Builds each direction's icon at most once and caches it. Synchronized so concurrent first
     * calls share one result. All reflection failures surface as IllegalStateException.
     */
    public static synchronized Object seek(boolean forward) {
        if (forward && MobileIcons.forward != null) return MobileIcons.forward;
        if (!forward && backward != null) return backward;

        try {
            Class<?> icon = Class.forName("q0.d");
            Class<?> upstream = Class.forName("Y7.n");
            Class<?> vector = Class.forName("k0.I");
            Object asset = icon
                .getConstructor(String.class, boolean.class)
                .newInstance(forward ? "GplayerForward15" : "GplayerBack15", false);
            Object builder = upstream
                .getConstructor(int.class, boolean.class).newInstance(5, false);

            for (int row = 0; row < 2; row++) {
                // Two chevrons start at x 4 and 12. Each spans 8 units across and y 5 to 19.
                float x = 4 + row * 8;
                float[][] points = {{x, 5}, {x + 8, 12}, {x, 19}};
                for (int i = 0; i < points.length; i++) {
                    // Chevrons point right; the backward icon mirrors them horizontally.
                    float pathX = forward
                        ? points[i][0] : 24 - points[i][0];
                    upstream.getMethod(i == 0 ? "v" : "t", float.class, float.class)
                        .invoke(builder, pathX, points[i][1]);
                }
                upstream.getMethod("n").invoke(builder);
            }

            Class<?> f = Class.forName("k0.p");
            Object color = vector.getConstructor(long.class)
                .newInstance(f.getField("b").getLong(null));
            Method add = icon.getMethod("a", icon, ArrayList.class, vector);
            add.invoke(null, asset, upstream.getField("a").get(builder), color);
            Object svg = icon.getMethod("b").invoke(asset);
            // Cached only after a successful build, so a failed attempt is retried on the next
            // call.
            if (forward) MobileIcons.forward = svg;
            else backward = svg;
            return svg;
        } catch (Exception error) {
            throw new IllegalStateException("Mobile transport icon", error);
        }
    }
}
