package j1;

/**
 * Stand-in for play-services-ads' native ad options (not served); r1.g_2 keeps it as a field, as a type only.
 */
public class e_2 {
}
