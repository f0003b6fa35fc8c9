package l1;

/**
 * Stand-in for play-services-ads' native ad (not served); r1's mappers use its nested image type
 * b_2 only as a type.
 */
public class c_2 {
    public static class b_2 {
    }
}
