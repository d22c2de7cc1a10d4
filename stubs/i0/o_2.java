// Stand-in for a modifier the host hands the player shelf's play button.
package i0;

public interface o_2 extends d0.r_2 {
}
