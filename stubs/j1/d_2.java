package j1;

/**
 * Stand-in for play-services-ads' formats native ad options (not served); r1.t_2 returns it, as a type only.
 */
public class d_2 {
}
