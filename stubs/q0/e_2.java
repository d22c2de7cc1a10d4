// Stand-in for the host's vector image: its name and its filled paths.
package q0;

import java.util.List;

public class e_2 {
    public record Path(List<?> nodes, k0.I fill) { }

    public final String name;
    public final List<Path> paths;

    public e_2(String name, List<Path> paths) { this.name = name; this.paths = paths; }
}
