// Stand-in for the host's Alignment; m is top start.
package d0;

public record c_2(float horizontal, float vertical) {
    public static final c_2 m = new c_2(-1, -1);
}
