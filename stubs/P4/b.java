// Stand-in for the host's catalogue type.
package P4;

public enum b { LIVE, MOVIE, SERIES }
