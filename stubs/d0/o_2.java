// Stand-in for the host's empty Modifier (its companion); ui.ModifierCompanion is the instance.
package d0;

public interface o_2 extends r_2 {
    o_2 b = ui.ModifierCompanion.INSTANCE;
}
