// Stand-in for the host's Material icon getters: plain one-shape vectors under the icons' names.
package A8;

public final class g_2 {
    public static q0.e_2 B() { return vector.ImageVectorBuilder.plain("Filled.LockOpen"); }

    public static q0.e_2 A() { return vector.ImageVectorBuilder.plain("Filled.FileOpen"); }
}
