package l1;

/**
 * Stand-in for play-services-ads' native custom template ad (not served); r1.n_2 uses it only as
 * a parameter type.
 */
public class i_2 {
}
