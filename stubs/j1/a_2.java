package j1;

/**
 * Stand-in for play-services-ads' ad format (not served); r1.i_2 keeps it as a field, as a type only.
 */
public class a_2 {
}
