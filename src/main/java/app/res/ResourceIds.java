/*
 * Supplies fixed integer tables that the rest of the program reads by field name. First comes a
 * block of int constants whose values lie between 0 and 0x42. Then come int arrays whose every
 * entry has 0x0101 or 0x7f04 as its upper sixteen bits, with the 0x0101 entries ahead of the
 * 0x7f04 ones in arrays that hold both. There are no methods, and the only code that runs is the
 * class initializer that allocates the arrays. The int constants are compile-time constants that
 * javac copies into each reading class, whereas each array is one object reached through its field
 * at run time. Values repeat freely, so no value names a single field.
 */
package app.res;

/**
 * Declared final, so nothing can extend it, and with no constructor written Java supplies a public
 * no-argument one; an instance would carry no state because every field is static. Reading an ID_
 * field does not initialize this class, since those are constant variables. The first read of any
 * ARRAY_ field does initialize it, and that single initialization builds every array below in the
 * order written.
 */
public final class ResourceIds 
{

	/**
	 * As a constant variable, this value (3) is copied into each class that reads ID_A when that
	 * class is compiled. Editing it here changes nothing for an already compiled reader until that
	 * reader is rebuilt, and the same holds for every ID_ field in this block.
	 */
	public final static int ID_A = 0x00000003;
	/**
	 * ID_A0 continues the run of ID_n0 through ID_z0 (0 to 0x0c): ID_A0 through ID_Y0 climb by one
	 * from 0x0d to 0x25. ID_Z0 then skips to 0x27, leaving 0x26 unused by the run, and ID_a1 and
	 * ID_b1 carry on with 0x28 and 0x29.
	 */
	public final static int ID_A0 = 0x0000000d;
	/**
	 * Zero is held by many fields, among them ID_A1, ID_A4, ID_B2, ID_D1, ID_I3, ID_N and ID_x, so
	 * a zero read back at run time cannot be traced to one name. Two such fields used as labels in
	 * one switch statement are rejected by the compiler as duplicate case labels.
	 */
	public final static int ID_A1 = 0x00000000;
	/**
	 * ID_A3 through ID_E3 step from 6 to 0x0a (10). ID_e3 is 6 while ID_E3 is 10, so here the case
	 * of the letter changes the value, whereas ID_A0 and ID_a0 agree.
	 */
	public final static int ID_A3 = 0x00000006;
	public final static int ID_A4 = 0x00000000;
	/**
	 * ID_A5 through ID_G5 hold 0x13 to 0x19 (19 to 25), which overlaps the suffix-0 run: ID_A5 and
	 * ID_G0 are both 0x13, as are ID_S2 and ID_r6.
	 */
	public final static int ID_A5 = 0x00000013;
	public final static int ID_A6 = 0x0000001c;
	public final static int ID_B = 0x00000004;
	public final static int ID_B0 = 0x0000000e;
	public final static int ID_B1 = 0x00000001;
	public final static int ID_B2 = 0x00000000;
	public final static int ID_B3 = 0x00000007;
	public final static int ID_B4 = 0x00000001;
	public final static int ID_B5 = 0x00000014;
	public final static int ID_B6 = 0x0000001d;
	public final static int ID_C = 0x00000005;
	public final static int ID_C0 = 0x0000000f;
	public final static int ID_C2 = 0x00000001;
	public final static int ID_C3 = 0x00000008;
	public final static int ID_C4 = 0x00000002;
	public final static int ID_C5 = 0x00000015;
	public final static int ID_C6 = 0x0000001e;
	public final static int ID_D = 0x00000006;
	public final static int ID_D0 = 0x00000010;
	public final static int ID_D1 = 0x00000000;
	public final static int ID_D2 = 0x00000002;
	public final static int ID_D3 = 0x00000009;
	public final static int ID_D4 = 0x00000003;
	public final static int ID_D5 = 0x00000016;
	public final static int ID_D6 = 0x0000001f;
	public final static int ID_E = 0x00000007;
	public final static int ID_E0 = 0x00000011;
	public final static int ID_E1 = 0x00000001;
	public final static int ID_E2 = 0x00000003;
	public final static int ID_E3 = 0x0000000a;
	public final static int ID_E4 = 0x00000004;
	public final static int ID_E5 = 0x00000017;
	public final static int ID_E6 = 0x00000020;
	public final static int ID_F = 0x00000008;
	public final static int ID_F0 = 0x00000012;
	public final static int ID_F1 = 0x00000002;
	public final static int ID_F2 = 0x00000004;
	public final static int ID_F4 = 0x00000005;
	public final static int ID_F5 = 0x00000018;
	public final static int ID_F6 = 0x00000021;
	public final static int ID_G = 0x00000009;
	public final static int ID_G0 = 0x00000013;
	public final static int ID_G1 = 0x00000003;
	public final static int ID_G2 = 0x00000005;
	public final static int ID_G4 = 0x00000006;
	public final static int ID_G5 = 0x00000019;
	public final static int ID_G6 = 0x00000022;
	public final static int ID_H = 0x0000000a;
	public final static int ID_H0 = 0x00000014;
	public final static int ID_H1 = 0x00000004;
	public final static int ID_H2 = 0x00000006;
	public final static int ID_H4 = 0x00000007;
	public final static int ID_H6 = 0x00000023;
	public final static int ID_I = 0x0000000b;
	public final static int ID_I0 = 0x00000015;
	public final static int ID_I1 = 0x00000005;
	public final static int ID_I2 = 0x00000007;
	public final static int ID_I3 = 0x00000000;
	public final static int ID_I4 = 0x00000008;
	public final static int ID_I5 = 0x00000000;
	public final static int ID_I6 = 0x00000024;
	public final static int ID_J0 = 0x00000016;
	public final static int ID_J1 = 0x00000006;
	public final static int ID_J2 = 0x00000008;
	public final static int ID_J3 = 0x00000001;
	public final static int ID_J4 = 0x00000009;
	public final static int ID_J5 = 0x00000001;
	public final static int ID_J6 = 0x00000025;
	public final static int ID_K0 = 0x00000017;
	public final static int ID_K1 = 0x00000007;
	public final static int ID_K2 = 0x00000009;
	public final static int ID_K5 = 0x00000002;
	public final static int ID_K6 = 0x00000026;
	public final static int ID_L0 = 0x00000018;
	public final static int ID_L1 = 0x00000008;
	public final static int ID_L2 = 0x0000000a;
	public final static int ID_L3 = 0x00000000;
	public final static int ID_L5 = 0x00000003;
	public final static int ID_L6 = 0x00000027;
	public final static int ID_M0 = 0x00000019;
	public final static int ID_M1 = 0x00000009;
	public final static int ID_M2 = 0x0000000b;
	public final static int ID_M3 = 0x00000001;
	public final static int ID_M5 = 0x00000004;
	public final static int ID_M6 = 0x00000028;
	/**
	 * ID_N through ID_Z climb by one from 0 to 0x0c, while ID_A through ID_I, declared earlier,
	 * climb from 3 to 0x0b, so the two sets overlap on 3 to 11. For example, ID_B and ID_R are
	 * both 4, and ID_I and ID_Y are both 0x0b.
	 */
	public final static int ID_N = 0x00000000;
	public final static int ID_N0 = 0x0000001a;
	public final static int ID_N1 = 0x0000000a;
	public final static int ID_N2 = 0x0000000c;
	public final static int ID_N5 = 0x00000005;
	public final static int ID_N6 = 0x00000029;
	public final static int ID_O = 0x00000001;
	public final static int ID_O0 = 0x0000001b;
	public final static int ID_O1 = 0x0000000b;
	public final static int ID_O2 = 0x0000000d;
	/**
	 * A second suffix-4 run begins here: ID_O4 through ID_X4 take 0 to 9, exactly the values ID_A4
	 * through ID_J4 already hold. So ID_O4 and ID_A4 are interchangeable as numbers but not as
	 * names.
	 */
	public final static int ID_O4 = 0x00000000;
	public final static int ID_O5 = 0x00000006;
	public final static int ID_O6 = 0x0000002a;
	public final static int ID_P = 0x00000002;
	public final static int ID_P0 = 0x0000001c;
	public final static int ID_P1 = 0x0000000c;
	public final static int ID_P2 = 0x0000000e;
	public final static int ID_P3 = 0x00000000;
	public final static int ID_P4 = 0x00000001;
	public final static int ID_P5 = 0x00000007;
	public final static int ID_P6 = 0x0000002b;
	public final static int ID_Q = 0x00000003;
	public final static int ID_Q0 = 0x0000001d;
	/**
	 * ID_P1 holds 0x0c and ID_Q1 jumps to 0x0f, leaving 0x0d and 0x0e out of the upper-case
	 * suffix-1 run. Here that run meets the suffix-2 run, since ID_Q1 and ID_Q2 are both 0x0f and
	 * ID_R1 and ID_R2 below are both 0x10.
	 */
	public final static int ID_Q1 = 0x0000000f;
	public final static int ID_Q2 = 0x0000000f;
	public final static int ID_Q3 = 0x00000001;
	public final static int ID_Q4 = 0x00000002;
	public final static int ID_Q5 = 0x00000008;
	public final static int ID_Q6 = 0x0000002c;
	public final static int ID_R = 0x00000004;
	public final static int ID_R0 = 0x0000001e;
	public final static int ID_R1 = 0x00000010;
	public final static int ID_R2 = 0x00000010;
	public final static int ID_R3 = 0x00000002;
	public final static int ID_R4 = 0x00000003;
	public final static int ID_R5 = 0x00000009;
	public final static int ID_R6 = 0x0000002d;
	public final static int ID_S = 0x00000005;
	public final static int ID_S0 = 0x0000001f;
	/**
	 * ID_S2 follows ID_R2 (0x10) with 0x13, so 0x11 and 0x12 are missing from the suffix-2 run;
	 * ID_T2 and ID_U2 continue with 0x14 and 0x15.
	 */
	public final static int ID_S2 = 0x00000013;
	public final static int ID_S4 = 0x00000004;
	public final static int ID_S5 = 0x0000000a;
	public final static int ID_S6 = 0x0000002e;
	public final static int ID_T = 0x00000006;
	public final static int ID_T0 = 0x00000020;
	/**
	 * ID_T1 restarts at 0 after ID_R1 reached 0x10, and ID_Y1 and ID_Z1 restart again at 0 and 1,
	 * so the upper-case suffix-1 fields do not form a single increasing series.
	 */
	public final static int ID_T1 = 0x00000000;
	public final static int ID_T2 = 0x00000014;
	public final static int ID_T3 = 0x00000000;
	public final static int ID_T4 = 0x00000005;
	/**
	 * ID_S5 is 0x0a, ID_T5 is 0x0c and ID_U5 is 0x0e: the suffix-5 run that started at 0 with
	 * ID_I5 steps by two here, so 0x0b and 0x0d are not taken by it. ID_W5, ID_Y5 and ID_Z5 then
	 * drop back to 0, 0 and 1.
	 */
	public final static int ID_T5 = 0x0000000c;
	public final static int ID_T6 = 0x0000002f;
	public final static int ID_U = 0x00000007;
	public final static int ID_U0 = 0x00000021;
	public final static int ID_U2 = 0x00000015;
	public final static int ID_U3 = 0x00000001;
	public final static int ID_U4 = 0x00000006;
	public final static int ID_U5 = 0x0000000e;
	public final static int ID_U6 = 0x00000030;
	public final static int ID_V = 0x00000008;
	public final static int ID_V0 = 0x00000022;
	public final static int ID_V3 = 0x00000002;
	public final static int ID_V4 = 0x00000007;
	public final static int ID_V6 = 0x00000031;
	public final static int ID_W = 0x00000009;
	public final static int ID_W0 = 0x00000023;
	public final static int ID_W2 = 0x00000000;
	public final static int ID_W4 = 0x00000008;
	public final static int ID_W5 = 0x00000000;
	public final static int ID_W6 = 0x00000032;
	public final static int ID_X = 0x0000000a;
	public final static int ID_X0 = 0x00000024;
	public final static int ID_X2 = 0x00000001;
	public final static int ID_X4 = 0x00000009;
	public final static int ID_X6 = 0x00000033;
	public final static int ID_Y = 0x0000000b;
	public final static int ID_Y0 = 0x00000025;
	public final static int ID_Y1 = 0x00000000;
	public final static int ID_Y2 = 0x00000002;
	public final static int ID_Y5 = 0x00000000;
	public final static int ID_Y6 = 0x00000034;
	public final static int ID_Z = 0x0000000c;
	public final static int ID_Z0 = 0x00000027;
	public final static int ID_Z1 = 0x00000001;
	public final static int ID_Z5 = 0x00000001;
	public final static int ID_Z6 = 0x00000035;
	/**
	 * ID_a0 through ID_h0 repeat the values of ID_A0 through ID_H0, 0x0d to 0x14. Java names are
	 * case-sensitive, so these are separate fields that happen to hold equal numbers. The match
	 * does not extend to suffix 1, where ID_a1 is 0x28 (40) while ID_A1 is 0.
	 */
	public final static int ID_a0 = 0x0000000d;
	public final static int ID_a1 = 0x00000028;
	public final static int ID_a2 = 0x00000002;
	public final static int ID_a3 = 0x00000001;
	/**
	 * From ID_a6, the suffix-6 and suffix-7 fields form one run climbing by one. ID_a6 through
	 * ID_z6 hold 2 to 0x1b, ID_A6 through ID_Z6 continue from 0x1c to 0x35, and ID_a7 through
	 * ID_c7 take 0x36 to 0x38.
	 */
	public final static int ID_a6 = 0x00000002;
	public final static int ID_a7 = 0x00000036;
	public final static int ID_b0 = 0x0000000e;
	public final static int ID_b1 = 0x00000029;
	public final static int ID_b3 = 0x00000002;
	public final static int ID_b6 = 0x00000003;
	public final static int ID_b7 = 0x00000037;
	public final static int ID_c0 = 0x0000000f;
	public final static int ID_c3 = 0x00000003;
	public final static int ID_c6 = 0x00000004;
	public final static int ID_c7 = 0x00000038;
	public final static int ID_d0 = 0x00000010;
	public final static int ID_d3 = 0x00000004;
	public final static int ID_d6 = 0x00000005;
	/**
	 * ID_d7 breaks that run: 0x39 and 0x3a are skipped, then ID_d7 through ID_k7 rise from 0x3b to
	 * 0x42 (66), the largest value of any ID_ field.
	 */
	public final static int ID_d7 = 0x0000003b;
	public final static int ID_e0 = 0x00000011;
	/**
	 * ID_d3 is 4 and ID_e3 is 6, so 5 is skipped in the lower-case run from ID_a3 (1) to ID_h3
	 * (9). ID_o3, in the later run from ID_j3 (0) to ID_s3 (9), is the lower-case suffix-3 field
	 * that holds 5.
	 */
	public final static int ID_e3 = 0x00000006;
	public final static int ID_e6 = 0x00000006;
	public final static int ID_e7 = 0x0000003c;
	public final static int ID_f0 = 0x00000012;
	public final static int ID_f1 = 0x00000000;
	public final static int ID_f3 = 0x00000007;
	public final static int ID_f6 = 0x00000007;
	public final static int ID_f7 = 0x0000003d;
	public final static int ID_g0 = 0x00000013;
	public final static int ID_g1 = 0x00000001;
	public final static int ID_g3 = 0x00000008;
	public final static int ID_g6 = 0x00000008;
	public final static int ID_g7 = 0x0000003e;
	public final static int ID_h0 = 0x00000014;
	public final static int ID_h3 = 0x00000009;
	public final static int ID_h5 = 0x00000000;
	public final static int ID_h6 = 0x00000009;
	public final static int ID_h7 = 0x0000003f;
	public final static int ID_i1 = 0x00000000;
	public final static int ID_i5 = 0x00000001;
	public final static int ID_i6 = 0x0000000a;
	public final static int ID_i7 = 0x00000040;
	public final static int ID_j1 = 0x00000001;
	public final static int ID_j3 = 0x00000000;
	public final static int ID_j5 = 0x00000002;
	public final static int ID_j6 = 0x0000000b;
	public final static int ID_j7 = 0x00000041;
	public final static int ID_k1 = 0x00000002;
	public final static int ID_k3 = 0x00000001;
	public final static int ID_k5 = 0x00000003;
	public final static int ID_k6 = 0x0000000c;
	public final static int ID_k7 = 0x00000042;
	public final static int ID_l3 = 0x00000002;
	public final static int ID_l5 = 0x00000004;
	public final static int ID_l6 = 0x0000000d;
	public final static int ID_m3 = 0x00000003;
	public final static int ID_m5 = 0x00000005;
	public final static int ID_m6 = 0x0000000e;
	/**
	 * ID_m7, ID_n7 and ID_o7 hold 0, 1 and 2 instead of carrying on past ID_k7, so suffix 7 alone
	 * does not place a field in the high range.
	 */
	public final static int ID_m7 = 0x00000000;
	/**
	 * ID_n, ID_o and ID_p hold 0, 1 and 2, as do ID_n0, ID_o0 and ID_p0 beside them and ID_x, ID_y
	 * and ID_z further down.
	 */
	public final static int ID_n = 0x00000000;
	public final static int ID_n0 = 0x00000000;
	public final static int ID_n3 = 0x00000004;
	public final static int ID_n5 = 0x00000006;
	public final static int ID_n6 = 0x0000000f;
	public final static int ID_n7 = 0x00000001;
	public final static int ID_o = 0x00000001;
	public final static int ID_o0 = 0x00000001;
	public final static int ID_o3 = 0x00000005;
	public final static int ID_o5 = 0x00000007;
	public final static int ID_o6 = 0x00000010;
	public final static int ID_o7 = 0x00000002;
	public final static int ID_p = 0x00000002;
	public final static int ID_p0 = 0x00000002;
	public final static int ID_p3 = 0x00000006;
	public final static int ID_p5 = 0x00000008;
	public final static int ID_p6 = 0x00000011;
	public final static int ID_q0 = 0x00000003;
	public final static int ID_q3 = 0x00000007;
	public final static int ID_q5 = 0x00000009;
	public final static int ID_q6 = 0x00000012;
	public final static int ID_r0 = 0x00000004;
	public final static int ID_r3 = 0x00000008;
	public final static int ID_r4 = 0x00000000;
	public final static int ID_r5 = 0x0000000a;
	public final static int ID_r6 = 0x00000013;
	public final static int ID_s0 = 0x00000005;
	public final static int ID_s3 = 0x00000009;
	public final static int ID_s5 = 0x0000000b;
	public final static int ID_s6 = 0x00000014;
	public final static int ID_t0 = 0x00000006;
	public final static int ID_t5 = 0x0000000c;
	public final static int ID_t6 = 0x00000015;
	public final static int ID_u0 = 0x00000007;
	public final static int ID_u2 = 0x00000000;
	public final static int ID_u5 = 0x0000000d;
	public final static int ID_u6 = 0x00000016;
	public final static int ID_v0 = 0x00000008;
	public final static int ID_v2 = 0x00000001;
	public final static int ID_v3 = 0x00000000;
	public final static int ID_v5 = 0x0000000e;
	public final static int ID_v6 = 0x00000017;
	public final static int ID_w0 = 0x00000009;
	public final static int ID_w2 = 0x00000002;
	public final static int ID_w3 = 0x00000001;
	public final static int ID_w5 = 0x0000000f;
	public final static int ID_w6 = 0x00000018;
	public final static int ID_x = 0x00000000;
	public final static int ID_x0 = 0x0000000a;
	public final static int ID_x2 = 0x00000003;
	public final static int ID_x3 = 0x00000002;
	public final static int ID_x4 = 0x00000000;
	public final static int ID_x5 = 0x00000010;
	public final static int ID_x6 = 0x00000019;
	public final static int ID_y = 0x00000001;
	public final static int ID_y0 = 0x0000000b;
	public final static int ID_y2 = 0x00000004;
	public final static int ID_y3 = 0x00000003;
	public final static int ID_y5 = 0x00000011;
	public final static int ID_y6 = 0x0000001a;
	public final static int ID_z = 0x00000002;
	public final static int ID_z0 = 0x0000000c;
	public final static int ID_z2 = 0x00000005;
	public final static int ID_z3 = 0x00000004;
	public final static int ID_z5 = 0x00000012;
	public final static int ID_z6 = 0x0000001b;

	/* 属性 ID 数组 */
	public final static int[] ARRAY_a = {
		0x7f040047, 0x7f04004e, 0x7f04004f, 0x7f040119, 
		0x7f04011a, 0x7f04011b, 0x7f04011c, 0x7f04011d, 
		0x7f04011e, 0x7f040144, 0x7f04015d, 0x7f04015e, 
		0x7f04017f, 0x7f0401f4, 0x7f0401fb, 0x7f040201, 
		0x7f040202, 0x7f040206, 0x7f040218, 0x7f040230, 
		0x7f0402ae, 0x7f04032e, 0x7f040364, 0x7f04037a, 
		0x7f04037b, 0x7f0403f2, 0x7f0403f6, 0x7f04047f, 
		0x7f04048d
	};

	/**
	 * A one-element array: 0 is its only valid index, and ARRAY_b[1] throws
	 * ArrayIndexOutOfBoundsException. The field is final but its element is not, so an assignment
	 * such as ARRAY_b[0] = x compiles and is seen by every reader, since all of them reach this
	 * same object. The value 0x010100b3 also opens ARRAY_u1, ARRAY_o2 and ARRAY_k4, but each array
	 * literal yields its own object, so those arrays share the value, not the storage.
	 */
	public final static int[] ARRAY_b = {
		0x010100b3
	};

	/**
	 * Like ARRAY_b it has one entry; the same value 0x0101013f sits at index 0 of ARRAY_k0 and at
	 * index 3 of ARRAY_X5.
	 */
	public final static int[] ARRAY_c = {
		0x0101013f
	};

	/**
	 * An empty initializer gives a length-0 array: a loop over it runs zero times, and any index,
	 * 0 included, throws ArrayIndexOutOfBoundsException. ARRAY_q below is also empty but is a
	 * separate object, so ARRAY_d == ARRAY_q is false while java.util.Arrays.equals(ARRAY_d,
	 * ARRAY_q) is true.
	 */
	public final static int[] ARRAY_d = {
	};

	/**
	 * Five of its six values also occur in ARRAY_a, and the first two sit at the same indices
	 * there. But 0x7f0400da at index 2 is not in ARRAY_a, so from index 2 the arrays part:
	 * ARRAY_e[2] is 0x7f0400da while ARRAY_a[2] is 0x7f04004f, and ARRAY_e[3] equals ARRAY_a[13],
	 * both 0x7f0401f4.
	 */
	public final static int[] ARRAY_e = {
		0x7f040047, 0x7f04004e, 0x7f0400da, 0x7f0401f4, 
		0x7f0403f6, 0x7f04048d
	};

	public final static int[] ARRAY_f = {
		0x7f04019a, 0x7f04021e
	};

	/**
	 * Its one 0x0101 value sits at index 0 and its seven 0x7f04 values fill indices 1 to 7. Every
	 * 0x7f04 entry is below Integer.MAX_VALUE (0x7fffffff), so all values are positive ints and
	 * signed comparison orders them the same way as unsigned comparison.
	 */
	public final static int[] ARRAY_g = {
		0x010100f2, 0x7f040086, 0x7f040089, 0x7f0402a3, 
		0x7f0402a4, 0x7f04032a, 0x7f0403bd, 0x7f0403c3
	};

	/**
	 * ARRAY_a5 further down holds the same six values in the same order but is a distinct object.
	 * Assigning to ARRAY_h[0] leaves ARRAY_a5[0] at 0x0101011c, and ARRAY_h == ARRAY_a5 is false.
	 */
	public final static int[] ARRAY_h = {
		0x0101011c, 0x01010194, 0x01010195, 0x01010196, 
		0x0101030c, 0x0101030d
	};

	/**
	 * Its second value, 0x01010199, is also the only entry of ARRAY_b5 and the first entry of
	 * ARRAY_j, so a search for it returns index 1 here and index 0 in the other two.
	 */
	public final static int[] ARRAY_i = {
		0x010100d0, 0x01010199
	};

	public final static int[] ARRAY_j = {
		0x01010199, 0x01010449, 0x0101044a, 0x0101044b
	};

	/**
	 * Indices 0 to 2 hold the 0x0101 values and 3 to 7 hold the 0x7f04 values, starting with
	 * 0x7f04017f, the value ARRAY_x1 holds alone.
	 */
	public final static int[] ARRAY_k = {
		0x010100d4, 0x0101048f, 0x01010540, 0x7f04017f, 
		0x7f04019b, 0x7f040299, 0x7f04029a, 0x7f0403e8
	};

	public final static int[] ARRAY_l = {
		0x7f0403df, 0x7f0403e0, 0x7f0403e4, 0x7f0403e5
	};

	public final static int[] ARRAY_m = {
		0x7f040292, 0x7f040293, 0x7f040294
	};

	/**
	 * Like ARRAY_d it has no elements, so no assignment through it can change what readers see.
	 * The non-empty arrays differ: their entries remain assignable through their final fields.
	 */
	public final static int[] ARRAY_q = {
	};

	public final static int[] ARRAY_r = {
		0x01010119, 0x7f0403d6, 0x7f04047d, 0x7f04047e
	};

	public final static int[] ARRAY_s = {
		0x01010142, 0x7f040479, 0x7f04047a, 0x7f04047b
	};

	public final static int[] ARRAY_t = {
		0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 
		0x01010170, 0x01010392, 0x01010393
	};

	/**
	 * Index 0 holds 0x01010034 and indices 1 to 21 hold 0x7f04 values, 22 entries in all. The four
	 * 0x7f04 values at the end of ARRAY_H5 occur here at indices 16, 17, 20 and 21, so positions
	 * in the two arrays do not line up.
	 */
	public final static int[] ARRAY_u = {
		0x01010034, 0x7f040041, 0x7f040042, 0x7f040043, 
		0x7f040044, 0x7f040045, 0x7f04016a, 0x7f04016b, 
		0x7f04016c, 0x7f04016d, 0x7f04016f, 0x7f040170, 
		0x7f040171, 0x7f040172, 0x7f040183, 0x7f0401ba, 
		0x7f0401de, 0x7f0401e7, 0x7f04024b, 0x7f04029c, 
		0x7f040426, 0x7f04045d
	};

	/**
	 * With 127 entries, its valid indices are 0 to 126; indices 0 and 1 hold the 0x0101 values,
	 * and the 0x7f04 values start at index 2 with 0x7f040002. They are not contiguous: 0x7f04000e
	 * sits at index 14 and 0x7f040010 at index 15, because 0x7f04000f is absent here (it appears
	 * in ARRAY_Z3). So an entry's index cannot be worked out from its low bits.
	 */
	public final static int[] ARRAY_v = {
		0x01010057, 0x010100ae, 0x7f040002, 0x7f040003, 
		0x7f040004, 0x7f040005, 0x7f040006, 0x7f040007, 
		0x7f040008, 0x7f040009, 0x7f04000a, 0x7f04000b, 
		0x7f04000c, 0x7f04000d, 0x7f04000e, 0x7f040010, 
		0x7f040011, 0x7f040012, 0x7f040013, 0x7f040014, 
		0x7f040015, 0x7f040016, 0x7f040017, 0x7f040018, 
		0x7f040019, 0x7f04001a, 0x7f04001b, 0x7f04001c, 
		0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020, 
		0x7f040021, 0x7f040022, 0x7f040026, 0x7f04002b, 
		0x7f04002c, 0x7f04002d, 0x7f04002e, 0x7f040040, 
		0x7f04006b, 0x7f04007e, 0x7f04007f, 0x7f040080, 
		0x7f040081, 0x7f040082, 0x7f04008a, 0x7f04008b, 
		0x7f0400a6, 0x7f0400b1, 0x7f0400e7, 0x7f0400e8, 
		0x7f0400e9, 0x7f0400eb, 0x7f0400ec, 0x7f0400ed, 
		0x7f0400ee, 0x7f040100, 0x7f040102, 0x7f04010c, 
		0x7f040128, 0x7f040154, 0x7f040159, 0x7f04015a, 
		0x7f040160, 0x7f040165, 0x7f040176, 0x7f040177, 
		0x7f04017b, 0x7f04017c, 0x7f04017e, 0x7f040201, 
		0x7f040212, 0x7f04029f, 0x7f0402a0, 0x7f0402a1, 
		0x7f0402a2, 0x7f0402a5, 0x7f0402a6, 0x7f0402a7, 
		0x7f0402a8, 0x7f0402a9, 0x7f0402aa, 0x7f0402ab, 
		0x7f0402ac, 0x7f0402ad, 0x7f04034c, 0x7f04034d, 
		0x7f04034e, 0x7f040363, 0x7f040365, 0x7f040382, 
		0x7f040384, 0x7f040385, 0x7f040386, 0x7f04039e, 
		0x7f0403a1, 0x7f0403a3, 0x7f0403a4, 0x7f0403ce, 
		0x7f0403cf, 0x7f040402, 0x7f04043d, 0x7f04043f, 
		0x7f040440, 0x7f040441, 0x7f040443, 0x7f040444, 
		0x7f040445, 0x7f040446, 0x7f040451, 0x7f040452, 
		0x7f040490, 0x7f040491, 0x7f040493, 0x7f040494, 
		0x7f0404b7, 0x7f0404c6, 0x7f0404c7, 0x7f0404c8, 
		0x7f0404c9, 0x7f0404ca, 0x7f0404cb, 0x7f0404cc, 
		0x7f0404cd, 0x7f0404ce, 0x7f0404cf
	};

	/**
	 * Holds twelve entries, all 0x7f04 values, at indices 0 to 11; no 0x0101 value precedes them.
	 */
	public final static int[] ARRAY_w = {
		0x7f040048, 0x7f040052, 0x7f040053, 0x7f040055, 
		0x7f040056, 0x7f040057, 0x7f040203, 0x7f040204, 
		0x7f0402e3, 0x7f040335, 0x7f0404b5, 0x7f0404b6
	};

	/**
	 * ARRAY_J is a separate field from ARRAY_j, declared earlier. ARRAY_j has four entries and
	 * this one nine, so a slip in letter case changes both the values read and the range of valid
	 * indices (0 to 3 versus 0 to 8).
	 */
	public final static int[] ARRAY_J = {
		0x01010139, 0x7f0401f9, 0x7f040219, 0x7f0402f1, 
		0x7f0403b5, 0x7f0403b7, 0x7f04049c, 0x7f04049f, 
		0x7f0404a4
	};

	/**
	 * Indices 12 to 14 hold 0x7f040345, 0x7f040347 and 0x7f040348, values that ARRAY_M holds at
	 * indices 16 to 18. Its index 0 value, 0x7f040050, is index 3 of ARRAY_M.
	 */
	public final static int[] ARRAY_K = {
		0x7f040050, 0x7f04017f, 0x7f0401ac, 0x7f0401ad, 
		0x7f0401ae, 0x7f0401af, 0x7f0401b0, 0x7f0401b1, 
		0x7f0401b2, 0x7f0401fc, 0x7f0402ec, 0x7f04032d, 
		0x7f040345, 0x7f040347, 0x7f040348, 0x7f040390
	};

	public final static int[] ARRAY_L = {
		0x01010140, 0x7f04022a
	};

	/**
	 * Holds 22 entries: three 0x0101 values at indices 0 to 2, then nineteen 0x7f04 values. It
	 * closes with 0x7f0403a8 and 0x7f0403b0 at indices 20 and 21, the same pair that makes up
	 * ARRAY_K3.
	 */
	public final static int[] ARRAY_M = {
		0x0101011f, 0x01010120, 0x01010440, 0x7f040050, 
		0x7f04005e, 0x7f04005f, 0x7f040060, 0x7f040061, 
		0x7f040062, 0x7f040064, 0x7f040065, 0x7f040066, 
		0x7f0401ee, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 
		0x7f040345, 0x7f040347, 0x7f040348, 0x7f04034b, 
		0x7f0403a8, 0x7f0403b0
	};

	public final static int[] ARRAY_i0 = {
		0x7f040032
	};

	public final static int[] ARRAY_j0 = {
		0x7f040381, 0x7f0403b3
	};

	/**
	 * Indices 8 to 12 hold 0x7f04011f, 0x7f040120, 0x7f040122, 0x7f040123 and 0x7f040125. ARRAY_K4
	 * holds these plus 0x7f040121 and 0x7f040124 between them, so the same value sits at a
	 * different index in each, for example 0x7f040122 at index 10 here and index 3 there.
	 */
	public final static int[] ARRAY_k0 = {
		0x0101013f, 0x01010140, 0x7f04008e, 0x7f04008f, 
		0x7f040090, 0x7f040092, 0x7f040093, 0x7f040094, 
		0x7f04011f, 0x7f040120, 0x7f040122, 0x7f040123, 
		0x7f040125
	};

	public final static int[] ARRAY_l0 = {
		0x01010108, 0x7f0400a3, 0x7f0400a4, 0x7f0400a5
	};

	/**
	 * Holds 42 entries at indices 0 to 41: the seven 0x0101 values fill 0 to 6, and the 0x7f04
	 * values start at index 7 with 0x7f0400a9.
	 */
	public final static int[] ARRAY_m0 = {
		0x01010034, 0x01010095, 0x01010098, 0x010100ab, 
		0x0101011f, 0x0101014f, 0x010101e5, 0x7f0400a9, 
		0x7f0400aa, 0x7f0400ae, 0x7f0400af, 0x7f0400b2, 
		0x7f0400b3, 0x7f0400b4, 0x7f0400b6, 0x7f0400b7, 
		0x7f0400b8, 0x7f0400b9, 0x7f0400ba, 0x7f0400bb, 
		0x7f0400bc, 0x7f0400c1, 0x7f0400c2, 0x7f0400c3, 
		0x7f0400c5, 0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 
		0x7f0400d6, 0x7f0400d7, 0x7f0400d8, 0x7f0400d9, 
		0x7f04018e, 0x7f0401fa, 0x7f040207, 0x7f04020c, 
		0x7f040393, 0x7f0403a8, 0x7f0403b0, 0x7f0403b9, 
		0x7f040453, 0x7f040464
	};

	public final static int[] ARRAY_c1 = {
		0x7f0400a8, 0x7f0400bd, 0x7f0400be, 0x7f0400bf, 
		0x7f0403a5, 0x7f0403c4, 0x7f0403c6
	};

	public final static int[] ARRAY_d1 = {
		0x7f04021a, 0x7f04021c, 0x7f04021d
	};

	public final static int[] ARRAY_e1 = {
		0x7f0400cf, 0x7f0400d2
	};

	public final static int[] ARRAY_h1 = {
		0x7f0400d0, 0x7f0402d2, 0x7f0403a6
	};

	public final static int[] ARRAY_l1 = {
		0x7f0400de, 0x7f0400df, 0x7f0400e0, 0x7f040126, 
		0x7f04019d, 0x7f04019e, 0x7f04019f, 0x7f0401a0, 
		0x7f0401a1, 0x7f0401a2, 0x7f0401a3, 0x7f0401a4, 
		0x7f0401ab, 0x7f0401e9, 0x7f0402e6, 0x7f040399, 
		0x7f04039b, 0x7f0403e9, 0x7f04047f, 0x7f040481, 
		0x7f040482, 0x7f040489, 0x7f04048c, 0x7f04048f
	};

	public final static int[] ARRAY_m1 = {
		0x7f040254, 0x7f040255
	};

	/**
	 * Its first value, 0x010101a5, also opens ARRAY_e2 and sits at index 2 of ARRAY_h4.
	 */
	public final static int[] ARRAY_n1 = {
		0x010101a5, 0x0101031f, 0x01010647, 0x7f040033, 
		0x7f040247
	};

	public final static int[] ARRAY_o1 = {
		0x01010107, 0x7f040083, 0x7f04008c, 0x7f04008d
	};

	/**
	 * Holds 124 entries: 27 values with 0x0101 at indices 0 to 26 and 97 with 0x7f04 at indices 27
	 * to 123. ARRAY_s1 inserts 0x010101b5 and 0x010101b6 after 0x01010140, so from there the
	 * shared values sit two places later in it: 0x0101031f is at index 13 here and index 15 in
	 * ARRAY_s1.
	 */
	public final static int[] ARRAY_p1 = {
		0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 
		0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 
		0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 
		0x01010140, 0x0101031f, 0x01010320, 0x01010321, 
		0x01010322, 0x01010323, 0x01010324, 0x01010325, 
		0x01010326, 0x01010327, 0x01010328, 0x010103b5, 
		0x010103b6, 0x010103fa, 0x01010440, 0x7f040036, 
		0x7f040037, 0x7f040059, 0x7f04005a, 0x7f04005b, 
		0x7f0400a1, 0x7f040114, 0x7f040115, 0x7f040169, 
		0x7f0401ca, 0x7f0401cb, 0x7f0401cc, 0x7f0401cd, 
		0x7f0401ce, 0x7f0401cf, 0x7f0401d0, 0x7f0401d1, 
		0x7f0401d2, 0x7f0401d3, 0x7f0401d4, 0x7f0401d5, 
		0x7f0401d6, 0x7f0401d8, 0x7f0401d9, 0x7f0401da, 
		0x7f0401db, 0x7f0401dc, 0x7f0401f0, 0x7f040256, 
		0x7f040257, 0x7f040258, 0x7f040259, 0x7f04025a, 
		0x7f04025b, 0x7f04025c, 0x7f04025d, 0x7f04025e, 
		0x7f04025f, 0x7f040260, 0x7f040261, 0x7f040262, 
		0x7f040263, 0x7f040264, 0x7f040265, 0x7f040266, 
		0x7f040267, 0x7f040268, 0x7f040269, 0x7f04026a, 
		0x7f04026b, 0x7f04026c, 0x7f04026d, 0x7f04026e, 
		0x7f04026f, 0x7f040270, 0x7f040271, 0x7f040272, 
		0x7f040273, 0x7f040274, 0x7f040275, 0x7f040276, 
		0x7f040277, 0x7f040278, 0x7f040279, 0x7f04027a, 
		0x7f04027b, 0x7f04027c, 0x7f04027d, 0x7f04027e, 
		0x7f04027f, 0x7f040280, 0x7f040281, 0x7f040282, 
		0x7f040283, 0x7f040285, 0x7f040286, 0x7f040287, 
		0x7f040288, 0x7f040289, 0x7f04028a, 0x7f04028b, 
		0x7f04028c, 0x7f04028d, 0x7f040290, 0x7f040295, 
		0x7f040324, 0x7f040325, 0x7f040354, 0x7f04035c, 
		0x7f040361, 0x7f04037c, 0x7f04037d, 0x7f04037e, 
		0x7f0404a7, 0x7f0404a9, 0x7f0404ab, 0x7f0404bc
	};

	/**
	 * Holds 115 entries at indices 0 to 114, with 25 0x0101 values at indices 0 to 24. It shares
	 * much of ARRAY_p1 but differs early on, for example holding 0x010100d5 to 0x010100d9 at
	 * indices 1 to 5 where ARRAY_p1 has 0x010100d0 at index 1, so the two cannot be indexed
	 * interchangeably.
	 */
	public final static int[] ARRAY_q1 = {
		0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7, 
		0x010100d8, 0x010100d9, 0x010100dc, 0x010100f4, 
		0x010100f5, 0x010100f6, 0x010100f7, 0x010100f8, 
		0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 
		0x0101013f, 0x01010140, 0x010103b3, 0x010103b4, 
		0x010103b5, 0x010103b6, 0x01010440, 0x0101053b, 
		0x0101053c, 0x7f040059, 0x7f04005a, 0x7f04005b, 
		0x7f0400a1, 0x7f0400c8, 0x7f0400c9, 0x7f0400ca, 
		0x7f0400cb, 0x7f0400cc, 0x7f040111, 0x7f040114, 
		0x7f040115, 0x7f0401ca, 0x7f0401cb, 0x7f0401cc, 
		0x7f0401cd, 0x7f0401ce, 0x7f0401cf, 0x7f0401d0, 
		0x7f0401d1, 0x7f0401d2, 0x7f0401d3, 0x7f0401d4, 
		0x7f0401d5, 0x7f0401d6, 0x7f0401d8, 0x7f0401d9, 
		0x7f0401da, 0x7f0401db, 0x7f0401dc, 0x7f0401f0, 
		0x7f04024e, 0x7f040256, 0x7f040257, 0x7f040258, 
		0x7f040259, 0x7f04025a, 0x7f04025b, 0x7f04025c, 
		0x7f04025d, 0x7f04025e, 0x7f04025f, 0x7f040260, 
		0x7f040261, 0x7f040262, 0x7f040263, 0x7f040264, 
		0x7f040265, 0x7f040266, 0x7f040267, 0x7f040268, 
		0x7f040269, 0x7f04026a, 0x7f04026b, 0x7f04026c, 
		0x7f04026d, 0x7f04026e, 0x7f04026f, 0x7f040270, 
		0x7f040271, 0x7f040272, 0x7f040273, 0x7f040274, 
		0x7f040275, 0x7f040276, 0x7f040277, 0x7f040278, 
		0x7f040279, 0x7f04027a, 0x7f04027b, 0x7f04027c, 
		0x7f04027d, 0x7f04027e, 0x7f04027f, 0x7f040280, 
		0x7f040281, 0x7f040282, 0x7f040283, 0x7f040285, 
		0x7f040286, 0x7f040287, 0x7f040288, 0x7f040289, 
		0x7f04028a, 0x7f04028b, 0x7f04028c, 0x7f04028d, 
		0x7f040290, 0x7f040291, 0x7f040295
	};

	public final static int[] ARRAY_r1 = {
		0x7f040117, 0x7f040360
	};

	/**
	 * Holds 122 entries at indices 0 to 121: 29 0x0101 values at 0 to 28, then 0x7f04 values from
	 * index 29. Its 0x7f04 part lacks 0x7f040268 and 0x7f04027f, both present in ARRAY_p1, so its
	 * positions drift again relative to that array past each gap.
	 */
	public final static int[] ARRAY_s1 = {
		0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 
		0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 
		0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 
		0x01010140, 0x010101b5, 0x010101b6, 0x0101031f, 
		0x01010320, 0x01010321, 0x01010322, 0x01010323, 
		0x01010324, 0x01010325, 0x01010326, 0x01010327, 
		0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 
		0x01010440, 0x7f040036, 0x7f040037, 0x7f040059, 
		0x7f04005a, 0x7f04005b, 0x7f0400a1, 0x7f040110, 
		0x7f040114, 0x7f040115, 0x7f040153, 0x7f040169, 
		0x7f0401ca, 0x7f0401cb, 0x7f0401cc, 0x7f0401cd, 
		0x7f0401ce, 0x7f0401cf, 0x7f0401d0, 0x7f0401d1, 
		0x7f0401d2, 0x7f0401d3, 0x7f0401d4, 0x7f0401d5, 
		0x7f0401d6, 0x7f0401d8, 0x7f0401d9, 0x7f0401da, 
		0x7f0401db, 0x7f0401dc, 0x7f0401f0, 0x7f040256, 
		0x7f040257, 0x7f040258, 0x7f040259, 0x7f04025a, 
		0x7f04025b, 0x7f04025c, 0x7f04025d, 0x7f04025e, 
		0x7f04025f, 0x7f040260, 0x7f040261, 0x7f040262, 
		0x7f040263, 0x7f040264, 0x7f040265, 0x7f040266, 
		0x7f040267, 0x7f040269, 0x7f04026a, 0x7f04026b, 
		0x7f04026c, 0x7f04026d, 0x7f04026e, 0x7f04026f, 
		0x7f040270, 0x7f040271, 0x7f040272, 0x7f040273, 
		0x7f040274, 0x7f040275, 0x7f040276, 0x7f040277, 
		0x7f040278, 0x7f040279, 0x7f04027a, 0x7f04027b, 
		0x7f04027c, 0x7f04027d, 0x7f04027e, 0x7f040280, 
		0x7f040281, 0x7f040282, 0x7f040283, 0x7f040285, 
		0x7f040286, 0x7f040287, 0x7f040288, 0x7f040289, 
		0x7f04028a, 0x7f04028b, 0x7f04028c, 0x7f04028d, 
		0x7f040290, 0x7f040295, 0x7f040324, 0x7f040325, 
		0x7f040354, 0x7f04035c, 0x7f040361, 0x7f04037e, 
		0x7f0404a9, 0x7f0404ab
	};

	public final static int[] ARRAY_t1 = {
		0x7f040246, 0x7f0403e7
	};

	public final static int[] ARRAY_u1 = {
		0x010100b3, 0x7f040251, 0x7f040252, 0x7f040253, 
		0x7f040284, 0x7f04028e, 0x7f04028f
	};

	public final static int[] ARRAY_v1 = {
		0x7f04003e, 0x7f04013e, 0x7f04013f, 0x7f040140, 
		0x7f040141, 0x7f040142, 0x7f040143, 0x7f040145, 
		0x7f040146, 0x7f040147, 0x7f0402ee
	};

	public final static int[] ARRAY_w1 = {
		0x7f04003c, 0x7f04003d, 0x7f040058, 0x7f0400e6, 
		0x7f04016e, 0x7f0401ed, 0x7f0403cd, 0x7f04046a
	};

	/**
	 * The lone value 0x7f04017f recurs in many arrays here, among them ARRAY_a, ARRAY_k, ARRAY_K,
	 * ARRAY_y1, ARRAY_C1, ARRAY_A2, ARRAY_i4, ARRAY_k4 and ARRAY_N4. Each holds it at its own
	 * index, for example index 12 in ARRAY_a and index 1 in ARRAY_K.
	 */
	public final static int[] ARRAY_x1 = {
		0x7f04017f
	};

	public final static int[] ARRAY_y1 = {
		0x7f0400dd, 0x7f04017f, 0x7f0401a5, 0x7f0401fa, 
		0x7f0403b9, 0x7f0403be
	};

	public final static int[] ARRAY_z1 = {
		0x7f04005c, 0x7f04005d
	};

	/**
	 * Its index 0 value, 0x0101000e, also opens ARRAY_Y3, ARRAY_L4 and ARRAY_X5, and the remaining
	 * sixteen entries are 0x7f04 values at indices 1 to 16.
	 */
	public final static int[] ARRAY_C1 = {
		0x0101000e, 0x7f040050, 0x7f040051, 0x7f04006a, 
		0x7f04017f, 0x7f04018e, 0x7f0401b3, 0x7f0401b4, 
		0x7f0401fa, 0x7f040205, 0x7f0402e5, 0x7f040379, 
		0x7f040393, 0x7f0403a8, 0x7f0403b0, 0x7f0403b9, 
		0x7f0404b2
	};

	/**
	 * Its only value equals ARRAY_z1[0], yet the two are separate objects. This upper-case name is
	 * also distinct from ARRAY_s1, whose 122 entries are unrelated to this one-element array.
	 */
	public final static int[] ARRAY_S1 = {
		0x7f04005c
	};

	public final static int[] ARRAY_U1 = {
		0x7f04023b, 0x7f04029d
	};

	public final static int[] ARRAY_V1 = {
		0x7f0401df, 0x7f0401e0, 0x7f0401e1, 0x7f0401e2, 
		0x7f0401e3, 0x7f0401e4, 0x7f0401e5
	};

	public final static int[] ARRAY_W1 = {
		0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 
		0x01010570, 0x7f0401dd, 0x7f0401e6, 0x7f0401e7, 
		0x7f0401e8, 0x7f0404b0
	};

	public final static int[] ARRAY_X1 = {
		0x01010109, 0x01010200, 0x7f0401ea
	};

	/**
	 * ARRAY_c2 is this array without its middle entry, so 0x010100d1 sits at index 2 here and at
	 * index 1 there.
	 */
	public final static int[] ARRAY_b2 = {
		0x01010003, 0x010100d0, 0x010100d1
	};

	public final static int[] ARRAY_c2 = {
		0x01010003, 0x010100d1
	};

	public final static int[] ARRAY_d2 = {
		0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 
		0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 
		0x01010510, 0x01010511, 0x01010512, 0x01010513
	};

	public final static int[] ARRAY_e2 = {
		0x010101a5, 0x01010514
	};

	public final static int[] ARRAY_f2 = {
		0x7f040035, 0x7f040067, 0x7f04007d, 0x7f040127, 
		0x7f04013b, 0x7f040213, 0x7f040214, 0x7f040215, 
		0x7f040216, 0x7f040343, 0x7f040395, 0x7f040396, 
		0x7f040397, 0x7f0404be
	};

	/**
	 * These seven values equal indices 13 to 19 of ARRAY_M in the same order, so an index here
	 * maps to ARRAY_M by adding 13; for example, ARRAY_g2[3] and ARRAY_M[16] are both 0x7f040345.
	 */
	public final static int[] ARRAY_g2 = {
		0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f040345, 
		0x7f040347, 0x7f040348, 0x7f04034b
	};

	public final static int[] ARRAY_h2 = {
		0x0101031f, 0x01010320, 0x01010321, 0x01010322, 
		0x01010323, 0x01010324, 0x01010325, 0x01010326, 
		0x01010327, 0x01010328, 0x010103fa, 0x01010440, 
		0x7f04013d, 0x7f0401ec, 0x7f040324, 0x7f040326, 
		0x7f0404a7, 0x7f0404a9, 0x7f0404ab
	};

	/**
	 * ARRAY_k2 matches this array at indices 0 to 15, but then holds 0x7f0404bf to 0x7f0404c3
	 * where this one holds 0x7f0404c0 to 0x7f0404c4. So 0x7f0404c0 is at index 16 here and at
	 * index 17 in ARRAY_k2, though both arrays have 21 entries.
	 */
	public final static int[] ARRAY_i2 = {
		0x0101031f, 0x01010322, 0x01010323, 0x01010324, 
		0x01010325, 0x01010326, 0x01010327, 0x01010328, 
		0x010103fa, 0x01010440, 0x7f04013d, 0x7f0401ec, 
		0x7f040324, 0x7f040326, 0x7f0404a9, 0x7f0404ab, 
		0x7f0404c0, 0x7f0404c1, 0x7f0404c2, 0x7f0404c3, 
		0x7f0404c4
	};

	public final static int[] ARRAY_j2 = {
		0x7f04013d, 0x7f040169, 0x7f0401ec, 0x7f040244, 
		0x7f040326, 0x7f040354, 0x7f040356, 0x7f040357, 
		0x7f040358, 0x7f040359, 0x7f0403c7, 0x7f0404a9
	};

	public final static int[] ARRAY_k2 = {
		0x0101031f, 0x01010322, 0x01010323, 0x01010324, 
		0x01010325, 0x01010326, 0x01010327, 0x01010328, 
		0x010103fa, 0x01010440, 0x7f04013d, 0x7f0401ec, 
		0x7f040324, 0x7f040326, 0x7f0404a9, 0x7f0404ab, 
		0x7f0404bf, 0x7f0404c0, 0x7f0404c1, 0x7f0404c2, 
		0x7f0404c3
	};

	public final static int[] ARRAY_l2 = {
		0x7f0401ec, 0x7f040326, 0x7f040327, 0x7f040328, 
		0x7f040339, 0x7f04033b, 0x7f04033c, 0x7f0404ad, 
		0x7f0404ae, 0x7f0404af, 0x7f0404b9, 0x7f0404ba, 
		0x7f0404bb
	};

	/**
	 * Holds 76 entries at indices 0 to 75; the nine 0x0101 values fill indices 0 to 8, and the
	 * 0x7f04 values begin at index 9 with 0x7f040059.
	 */
	public final static int[] ARRAY_m2 = {
		0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7, 
		0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5, 
		0x010103b6, 0x7f040059, 0x7f04005a, 0x7f04005b, 
		0x7f0400a1, 0x7f040114, 0x7f040115, 0x7f0401f0, 
		0x7f040256, 0x7f040257, 0x7f040258, 0x7f040259, 
		0x7f04025a, 0x7f04025b, 0x7f04025c, 0x7f04025d, 
		0x7f04025e, 0x7f04025f, 0x7f040260, 0x7f040261, 
		0x7f040262, 0x7f040263, 0x7f040264, 0x7f040265, 
		0x7f040266, 0x7f040267, 0x7f040268, 0x7f040269, 
		0x7f04026a, 0x7f04026b, 0x7f04026c, 0x7f04026d, 
		0x7f04026e, 0x7f04026f, 0x7f040270, 0x7f040271, 
		0x7f040272, 0x7f040273, 0x7f040274, 0x7f040275, 
		0x7f040276, 0x7f040277, 0x7f040279, 0x7f04027a, 
		0x7f04027b, 0x7f04027c, 0x7f04027d, 0x7f04027e, 
		0x7f04027f, 0x7f040280, 0x7f040281, 0x7f040282, 
		0x7f040283, 0x7f040285, 0x7f040286, 0x7f040287, 
		0x7f040288, 0x7f040289, 0x7f04028a, 0x7f04028b, 
		0x7f04028c, 0x7f04028d, 0x7f040290, 0x7f040295, 
		0x7f0402e4, 0x7f0402e8, 0x7f0402f0, 0x7f0402f5
	};

	public final static int[] ARRAY_n2 = {
		0x010100af, 0x010100c4, 0x01010126, 0x01010127, 
		0x01010128, 0x7f04015e, 0x7f040163, 0x7f0402ea, 
		0x7f0403b8
	};

	public final static int[] ARRAY_o2 = {
		0x010100b3, 0x010100f4, 0x010100f5, 0x01010181
	};

	public final static int[] ARRAY_p2 = {
		0x7f040217, 0x7f04021b
	};

	public final static int[] ARRAY_q2 = {
		0x010102ac, 0x010102ad
	};

	public final static int[] ARRAY_r2 = {
		0x7f040049, 0x7f04004a, 0x7f04004b, 0x7f04004c
	};

	public final static int[] ARRAY_s2 = {
		0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 
		0x7f0402ba, 0x7f0402bb
	};

	public final static int[] ARRAY_t2 = {
		0x01010220, 0x0101048c, 0x7f0403bf, 0x7f0403c0, 
		0x7f0403c1, 0x7f0403c2
	};

	public final static int[] ARRAY_A2 = {
		0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 
		0x010101ba, 0x010101e5, 0x7f040050, 0x7f040051, 
		0x7f04012f, 0x7f04017f, 0x7f040206, 0x7f040208, 
		0x7f040209, 0x7f04020a, 0x7f04020d, 0x7f04020e, 
		0x7f040393, 0x7f0403a8, 0x7f0403b0, 0x7f0403ea, 
		0x7f0403eb, 0x7f04048e
	};

	/**
	 * Two of its three values, 0x7f0403a5 and 0x7f0403c6, sit at indices 4 and 6 of ARRAY_c1. Its
	 * index 0 value, 0x7f0400a7, is not in ARRAY_c1, which starts with 0x7f0400a8.
	 */
	public final static int[] ARRAY_V2 = {
		0x7f0400a7, 0x7f0403a5, 0x7f0403c6
	};

	public final static int[] ARRAY_Z2 = {
		0x0101020d, 0x7f040148, 0x7f040149, 0x7f04014a, 
		0x7f04014b, 0x7f040334, 0x7f040383, 0x7f0404d0, 
		0x7f0404d1, 0x7f0404d2
	};

	public final static int[] ARRAY_i3 = {
		0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 
		0x7f040228, 0x7f040234, 0x7f040235, 0x7f04023c, 
		0x7f04023d, 0x7f040241
	};

	public final static int[] ARRAY_t3 = {
		0x010101e5, 0x7f040091, 0x7f0400a9, 0x7f0400ab, 
		0x7f0400ac, 0x7f0400ad, 0x7f0400ae, 0x7f040393, 
		0x7f0403a8, 0x7f0403b0, 0x7f0403e1, 0x7f0403ea, 
		0x7f0403eb
	};

	public final static int[] ARRAY_u3 = {
		0x01010107, 0x7f040083, 0x7f040085, 0x7f040087, 
		0x7f040088, 0x7f04008c, 0x7f0400a0, 0x7f0400b0, 
		0x7f040191, 0x7f040197, 0x7f0404b3
	};

	public final static int[] ARRAY_F3 = {
		0x7f0403e2, 0x7f0403e3
	};

	public final static int[] ARRAY_G3 = {
		0x7f04015f, 0x7f040161, 0x7f040162, 0x7f040164, 
		0x7f04024c
	};

	/**
	 * ARRAY_u3 holds both of these values, at indices 5 and 10, and ARRAY_e5 holds only the
	 * second, so membership tests give different answers across the three for 0x7f04008c.
	 */
	public final static int[] ARRAY_H3 = {
		0x7f04008c, 0x7f0404b3
	};

	/**
	 * This pair also sits side by side in ARRAY_M, ARRAY_m0, ARRAY_C1, ARRAY_A2, ARRAY_t3,
	 * ARRAY_k4, ARRAY_K4, ARRAY_N4 and ARRAY_X5, each time with 0x7f0403b0 directly after
	 * 0x7f0403a8.
	 */
	public final static int[] ARRAY_K3 = {
		0x7f0403a8, 0x7f0403b0
	};

	public final static int[] ARRAY_N3 = {
		0x7f04046d, 0x7f04046e, 0x7f04046f, 0x7f0404a0, 
		0x7f0404a1, 0x7f0404a2
	};

	public final static int[] ARRAY_O3 = {
		0x010104b6, 0x0101057f, 0x7f04029c
	};

	/**
	 * ARRAY_O3 and ARRAY_S3 agree at indices 1 and 2 and differ only at index 0 (0x010104b6 there,
	 * 0x01010034 here).
	 */
	public final static int[] ARRAY_S3 = {
		0x01010034, 0x0101057f, 0x7f04029c
	};

	public final static int[] ARRAY_W3 = {
		0x7f0400d1, 0x7f040245
	};

	public final static int[] ARRAY_X3 = {
		0x7f0402af, 0x7f0402b1, 0x7f04032d, 0x7f0403f3, 
		0x7f040480
	};

	/**
	 * Every value except the last, 0x010101e0, recurs in ARRAY_Z3. ARRAY_Z3 instead carries
	 * 0x010101e1 to 0x010101e5 after 0x010101df.
	 */
	public final static int[] ARRAY_Y3 = {
		0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 
		0x010101df, 0x010101e0
	};

	/**
	 * Holds 23 entries: 13 0x0101 values at indices 0 to 12, then ten 0x7f04 values beginning at
	 * index 13 with 0x7f04000f, the value ARRAY_v lacks.
	 */
	public final static int[] ARRAY_Z3 = {
		0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 
		0x01010194, 0x010101de, 0x010101df, 0x010101e1, 
		0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 
		0x0101026f, 0x7f04000f, 0x7f040023, 0x7f040025, 
		0x7f040034, 0x7f040118, 0x7f04020d, 0x7f04020e, 
		0x7f040338, 0x7f0403b6, 0x7f040496
	};

	public final static int[] ARRAY_a4 = {
		0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 
		0x0101012f, 0x01010130, 0x01010131, 0x7f040378, 
		0x7f0403ec
	};

	public final static int[] ARRAY_b4 = {
		0x7f0402f6, 0x7f0402f7, 0x7f0402f8, 0x7f0402f9, 
		0x7f0402fa, 0x7f0402fb
	};

	public final static int[] ARRAY_c4 = {
		0x7f040036, 0x7f040037, 0x7f040169, 0x7f040323, 
		0x7f040325, 0x7f040354, 0x7f04037c, 0x7f04037d, 
		0x7f04037e, 0x7f0404a9
	};

	public final static int[] ARRAY_d4 = {
		0x7f04033a, 0x7f04033d
	};

	public final static int[] ARRAY_e4 = {
		0x7f04003a, 0x7f04013c, 0x7f04024e, 0x7f0402fc, 
		0x7f040324, 0x7f0403ba
	};

	public final static int[] ARRAY_f4 = {
		0x7f04014c, 0x7f04024f
	};

	public final static int[] ARRAY_g4 = {
		0x7f040423, 0x7f040424, 0x7f040425
	};

	public final static int[] ARRAY_h4 = {
		0x01010155, 0x01010159, 0x010101a5, 0x7f0402b2, 
		0x7f0403a8
	};

	public final static int[] ARRAY_i4 = {
		0x7f040050, 0x7f04017f, 0x7f040226, 0x7f040227, 
		0x7f04022c, 0x7f04022d, 0x7f040231, 0x7f040232, 
		0x7f040233, 0x7f04023f, 0x7f040240, 0x7f040241, 
		0x7f04024a, 0x7f0402eb
	};

	public final static int[] ARRAY_j4 = {
		0x7f0401f3, 0x7f04022f, 0x7f0402ed, 0x7f040345, 
		0x7f04034b
	};

	/**
	 * Holds 35 entries at indices 0 to 34, with four 0x0101 values at 0 to 3; 0x7f0403a8 and
	 * 0x7f0403b0 sit together at indices 28 and 29.
	 */
	public final static int[] ARRAY_k4 = {
		0x010100b3, 0x010100d4, 0x010100dd, 0x0101011f, 
		0x7f04006d, 0x7f040161, 0x7f040162, 0x7f040174, 
		0x7f04017f, 0x7f0401f3, 0x7f040227, 0x7f040229, 
		0x7f04022b, 0x7f04022c, 0x7f04022d, 0x7f04022e, 
		0x7f040233, 0x7f040234, 0x7f040235, 0x7f040236, 
		0x7f040237, 0x7f040238, 0x7f040239, 0x7f04023a, 
		0x7f04023e, 0x7f040241, 0x7f040242, 0x7f0402eb, 
		0x7f0403a8, 0x7f0403b0, 0x7f0403ed, 0x7f0403ee, 
		0x7f0403ef, 0x7f0403f0, 0x7f040497
	};

	public final static int[] ARRAY_l4 = {
		0x7f0400ce, 0x7f040422
	};

	public final static int[] ARRAY_m4 = {
		0x7f04003f, 0x7f040166, 0x7f040167, 0x7f040168, 
		0x7f04029b, 0x7f0402e0, 0x7f0402e7, 0x7f040329, 
		0x7f040332, 0x7f04033f, 0x7f040394, 0x7f0403d1, 
		0x7f0403d2, 0x7f0403d3, 0x7f0403d4, 0x7f0403d5, 
		0x7f040498, 0x7f040499, 0x7f04049a
	};

	public final static int[] ARRAY_n4 = {
		0x01010176, 0x010102c9, 0x7f040342
	};

	public final static int[] ARRAY_o4 = {
		0x7f0403de
	};

	public final static int[] ARRAY_p4 = {
		0x010100dc, 0x0101031f, 0x7f040278, 0x7f040324, 
		0x7f0404bc
	};

	public final static int[] ARRAY_q4 = {
		0x7f0402d2
	};

	public final static int[] ARRAY_s4 = {
		0x7f0402f3, 0x7f0404b4
	};

	public final static int[] ARRAY_t4 = {
		0x7f040344, 0x7f04034a
	};

	public final static int[] ARRAY_u4 = {
		0x010100c4, 0x010100eb, 0x010100f1, 0x7f0401b5, 
		0x7f0401b6, 0x7f0401b7, 0x7f0401b8, 0x7f0401b9, 
		0x7f040250, 0x7f040391, 0x7f0403cc, 0x7f0403d7
	};

	public final static int[] ARRAY_v4 = {
		0x7f040220
	};

	public final static int[] ARRAY_w4 = {
		0x7f040063
	};

	public final static int[] ARRAY_y4 = {
		0x010100da, 0x0101011f, 0x01010220, 0x01010264, 
		0x7f0400d3, 0x7f04010f, 0x7f04014d, 0x7f0401ef, 
		0x7f04020f, 0x7f04024d, 0x7f04037f, 0x7f040380, 
		0x7f04039c, 0x7f04039d, 0x7f0403f1, 0x7f0403fa, 
		0x7f0404bd
	};

	public final static int[] ARRAY_z4 = {
		0x7f04012a, 0x7f04012b, 0x7f04012c, 0x7f04012d, 
		0x7f04012e, 0x7f040130, 0x7f040131, 0x7f040132, 
		0x7f040133, 0x7f040134
	};

	public final static int[] ARRAY_K4 = {
		0x7f04011f, 0x7f040120, 0x7f040121, 0x7f040122, 
		0x7f040123, 0x7f040124, 0x7f040125, 0x7f0403a8, 
		0x7f0403b0, 0x7f0403ea, 0x7f0403eb
	};

	public final static int[] ARRAY_L4 = {
		0x0101000e, 0x01010024, 0x01010146, 0x010102de, 
		0x010102df, 0x7f0401f1, 0x7f0401f2, 0x7f040248, 
		0x7f040249, 0x7f04046b, 0x7f04046c, 0x7f040470, 
		0x7f040471, 0x7f040472, 0x7f040476, 0x7f040477, 
		0x7f040478, 0x7f04047c, 0x7f04049c, 0x7f04049d, 
		0x7f04049e, 0x7f0404a3
	};

	public final static int[] ARRAY_M4 = {
		0x7f0403c9, 0x7f0403ca, 0x7f0403cb
	};

	public final static int[] ARRAY_N4 = {
		0x0101011f, 0x7f040024, 0x7f040038, 0x7f04004d, 
		0x7f040050, 0x7f040051, 0x7f04017f, 0x7f0402e1, 
		0x7f0403a8, 0x7f0403b0
	};

	/**
	 * ARRAY_Y4 is a different field from ARRAY_y4, declared above; this one has five entries
	 * against seventeen, and the two arrays share no value.
	 */
	public final static int[] ARRAY_Y4 = {
		0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 
		0x7f040364
	};

	public final static int[] ARRAY_Z4 = {
		0x010100d0, 0x7f040116
	};

	public final static int[] ARRAY_a5 = {
		0x0101011c, 0x01010194, 0x01010195, 0x01010196, 
		0x0101030c, 0x0101030d
	};

	public final static int[] ARRAY_b5 = {
		0x01010199
	};

	public final static int[] ARRAY_c5 = {
		0x7f04014e
	};

	public final static int[] ARRAY_d5 = {
		0x01010124, 0x01010125, 0x01010142, 0x7f0403bc, 
		0x7f0403d0, 0x7f0403fe, 0x7f0403ff, 0x7f040403, 
		0x7f040473, 0x7f040474, 0x7f040475, 0x7f04049b, 
		0x7f0404a5, 0x7f0404a6
	};

	public final static int[] ARRAY_e5 = {
		0x7f0404b3
	};

	public final static int[] ARRAY_f5 = {
		0x01010002, 0x010100f2, 0x0101014f
	};

	public final static int[] ARRAY_g5 = {
		0x7f040406, 0x7f040407, 0x7f040408, 0x7f040409, 
		0x7f04040a, 0x7f04040b, 0x7f04040c, 0x7f04040d, 
		0x7f04040e, 0x7f04040f, 0x7f040410, 0x7f040411, 
		0x7f040412, 0x7f040413, 0x7f040414, 0x7f040415, 
		0x7f040416, 0x7f040417, 0x7f040418, 0x7f040419, 
		0x7f04041a, 0x7f04041b, 0x7f04041d, 0x7f04041f, 
		0x7f040420, 0x7f040421
	};

	/**
	 * Holds sixteen entries: twelve 0x0101 values at indices 0 to 11, then four 0x7f04 values at
	 * 12 to 15.
	 */
	public final static int[] ARRAY_H5 = {
		0x01010095, 0x01010096, 0x01010097, 0x01010098, 
		0x0101009a, 0x0101009b, 0x01010161, 0x01010162, 
		0x01010163, 0x01010164, 0x010103ac, 0x01010585, 
		0x7f0401de, 0x7f0401e7, 0x7f040426, 0x7f04045d
	};

	public final static int[] ARRAY_V5 = {
		0x7f040458
	};

	/**
	 * Holds 67 entries at indices 0 to 66. The seven 0x0101 values occupy 0 to 6, and the 0x7f04
	 * part starts at index 7 with 0x7f040072, climbing by one through 0x7f04007c at index 17.
	 */
	public final static int[] ARRAY_X5 = {
		0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f, 
		0x01010150, 0x01010157, 0x0101015a, 0x7f040072, 
		0x7f040073, 0x7f040074, 0x7f040075, 0x7f040076, 
		0x7f040077, 0x7f040078, 0x7f040079, 0x7f04007a, 
		0x7f04007b, 0x7f04007c, 0x7f040135, 0x7f040136, 
		0x7f040137, 0x7f040138, 0x7f040139, 0x7f04013a, 
		0x7f040186, 0x7f040187, 0x7f040188, 0x7f040189, 
		0x7f04018a, 0x7f04018b, 0x7f040192, 0x7f040193, 
		0x7f040194, 0x7f040195, 0x7f040196, 0x7f040198, 
		0x7f040199, 0x7f04019c, 0x7f0401f5, 0x7f0401f6, 
		0x7f0401f7, 0x7f0401f8, 0x7f0401fd, 0x7f0401fe, 
		0x7f0401ff, 0x7f040200, 0x7f04034f, 0x7f040350, 
		0x7f040351, 0x7f040352, 0x7f040353, 0x7f04035d, 
		0x7f04035e, 0x7f04035f, 0x7f040375, 0x7f040376, 
		0x7f040377, 0x7f0403a8, 0x7f0403b0, 0x7f0403d9, 
		0x7f0403da, 0x7f0403db, 0x7f0403dc, 0x7f0403dd, 
		0x7f0403f7, 0x7f0403f8, 0x7f0403f9
	};

	public final static int[] ARRAY_l7 = {
		0x01010034, 0x7f04018c, 0x7f04018d
	};

	public final static int[] ARRAY_p7 = {
		0x010100af, 0x01010140, 0x7f040084, 0x7f0400db, 
		0x7f0400dc, 0x7f040119, 0x7f04011a, 0x7f04011b, 
		0x7f04011c, 0x7f04011d, 0x7f04011e, 0x7f0402ae, 
		0x7f0402b0, 0x7f0402e2, 0x7f0402eb, 0x7f04032b, 
		0x7f04032c, 0x7f040364, 0x7f0403f2, 0x7f0403f4, 
		0x7f0403f5, 0x7f04047f, 0x7f040483, 0x7f040484, 
		0x7f040485, 0x7f040486, 0x7f040487, 0x7f040488, 
		0x7f04048a, 0x7f04048b
	};

	/**
	 * Seven 0x0101 values fill indices 0 to 6, and a single 0x7f04 value, 0x7f040050, sits at
	 * index 7, so here the 0x7f04 group is one entry long.
	 */
	public final static int[] ARRAY_q7 = {
		0x01010034, 0x01010098, 0x010100d5, 0x010100f6, 
		0x0101013f, 0x01010140, 0x0101014f, 0x7f040050
	};

	public final static int[] ARRAY_r7 = {
		0x01010320, 0x01010321, 0x01010322, 0x01010323, 
		0x01010324, 0x01010325, 0x01010326, 0x01010327, 
		0x01010328, 0x010103fa, 0x01010440, 0x7f0404a7
	};

	public final static int[] ARRAY_s7 = {
		0x010100d0, 0x7f040046, 0x7f040112, 0x7f040113, 
		0x7f040179, 0x7f04024f, 0x7f040321, 0x7f040354, 
		0x7f0403d8, 0x7f0404a8, 0x7f0404aa
	};

	public final static int[] ARRAY_t7 = {
		0x7f040116, 0x7f04038c, 0x7f04038d, 0x7f04038e, 
		0x7f04038f
	};

	/**
	 * Starts with 0x01010000, the smallest value in any array here, followed by 0x010100da and
	 * three 0x7f04 values at indices 2 to 4.
	 */
	public final static int[] ARRAY_u7 = {
		0x01010000, 0x010100da, 0x7f040346, 0x7f040349, 
		0x7f040469
	};

	public final static int[] ARRAY_v7 = {
		0x010100d4, 0x7f040050, 0x7f040051
	};

	public final static int[] ARRAY_w7 = {
		0x010100c4
	};

	/**
	 * The last array holds three 0x0101 values at indices 0 to 2. Its first, 0x010100d0, also
	 * appears in ARRAY_i, ARRAY_b2, ARRAY_Y3 and ARRAY_s7, among others.
	 */
	public final static int[] ARRAY_x7 = {
		0x010100d0, 0x010100f2, 0x010100f3
	};

}
