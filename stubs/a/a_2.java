// Stand-in for the host's Material icon getters: plain one-shape vectors under the icons' names.
package a;

public final class a_2 {
    public static q0.e_2 z() { return vector.ImageVectorBuilder.plain("Filled.Lock"); }

    public static q0.e_2 w() { return vector.ImageVectorBuilder.plain("Filled.FolderOpen"); }
}
