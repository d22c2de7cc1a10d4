// Stand-in for the host's Material icon getters: plain one-shape vectors under the icons' names.
package g8;

public final class m_2 {
    public static q0.e_2 y() { return vector.ImageVectorBuilder.plain("Filled.VpnKey"); }
}
