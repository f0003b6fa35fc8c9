package j1;

/**
 * Stand-in for play-services-ads' video controller (not served); r1.q_2 and r1.w_2 hold it, as a type only.
 */
public class o_2 {
}
