// Stand-in for the host's Material "Delete" icon getter under its renamed name (actionicons.DeleteIcons).
package j5;

public final class C_2 {
    public static q0.e_2 v() { return actionicons.DeleteIcons.deleteIcon(); }
}
