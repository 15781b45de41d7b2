/*
 * Holds a fixed table of int constants and int arrays, with no methods and no logic: nothing is
 * computed beyond creating each array once when the class is initialised. The scalar fields hold
 * small non-negative values, many repeated under different names, and often rise by one across a
 * run of names. Each non-empty array lists its values in ascending order, so the values near 16.8
 * million always come before those near 2.13 billion. Callers read the fields directly; the arrays
 * are public and mutable, so a write to an element is seen by every other reader of that array.
 */
package com.google.android.material;

/**
 * Being final with only a private constructor, the class can neither be subclassed nor
 * instantiated, so its static fields are the only way in.
 */
public final class R$styleable {
  /**
   * Each scalar here is a static final int with a constant initialiser, so Java copies its value
   * into every class that reads it when that class is compiled. Changing a number here has no
   * effect on already-compiled callers until they are rebuilt, and reading one of these scalars
   * does not by itself trigger initialisation of this class.
   */
  public static final int A0 = 10;
  /**
   * A1 is 39, one past z1, which is 37; the value 38 is skipped between the lowercase 1-suffixed
   * run and A1, B1 and C1, which continue 39, 40, 41.
   */
  public static final int A1 = 39;
  public static final int A3 = 5;
  /**
   * Duplicate values across names are normal in this table: A5 is 1, and so are D5, D6, N1, R and
   * many others. Each name is an independent constant, so changing one never changes another.
   */
  public static final int A4 = 6;
  public static final int A5 = 1;
  public static final int A7 = 8;
  /**
   * The 8-suffixed names form one long run: a8 is 18 and each later letter adds one through z8 at
   * 43, then A8 at 44 up to M8 at 56. That run is broken once, so N8 is 59, not 57, and O8 through
   * U8 continue from there, 60 to 66.
   */
  public static final int A8 = 44;
  public static final int B0 = 11;
  public static final int B1 = 40;
  public static final int B4 = 7;
  public static final int B7 = 9;
  public static final int B8 = 45;
  public static final int C0 = 12;
  public static final int C1 = 41;
  public static final int C4 = 8;
  public static final int C5 = 0;
  public static final int C6 = 0;
  public static final int C7 = 10;
  public static final int C8 = 46;
  public static final int D0 = 13;
  public static final int D4 = 9;
  public static final int D5 = 1;
  public static final int D6 = 1;
  public static final int D7 = 12;
  public static final int D8 = 47;
  /**
   * E through P run from 0 to 11, one step per letter: E is 0, F is 1, up to O at 10 and P at 11.
   */
  public static final int E = 0;
  public static final int E0 = 14;
  public static final int E1 = 0;
  public static final int E5 = 2;
  public static final int E6 = 2;
  public static final int E7 = 14;
  public static final int E8 = 48;
  public static final int F = 1;
  public static final int F0 = 15;
  public static final int F1 = 1;
  public static final int F4 = 0;
  public static final int F5 = 3;
  public static final int F6 = 3;
  public static final int F8 = 49;
  public static final int G = 2;
  public static final int G0 = 16;
  public static final int G1 = 2;
  public static final int G4 = 1;
  public static final int G5 = 4;
  public static final int G6 = 4;
  /**
   * G7 and I7 are both 0; the uppercase 7-suffixed names from J7 at 1 then climb by one per letter
   * to Z7 at 17.
   */
  public static final int G7 = 0;
  public static final int G8 = 50;
  public static final int H = 3;
  public static final int H0 = 17;
  public static final int H1 = 3;
  public static final int H4 = 2;
  public static final int H6 = 5;
  public static final int H8 = 51;
  public static final int I = 4;
  public static final int I0 = 18;
  public static final int I1 = 4;
  public static final int I4 = 3;
  public static final int I6 = 6;
  public static final int I7 = 0;
  public static final int I8 = 52;
  public static final int J = 5;
  public static final int J0 = 19;
  public static final int J1 = 5;
  public static final int J2 = 0;
  public static final int J4 = 4;
  public static final int J6 = 7;
  public static final int J7 = 1;
  public static final int J8 = 53;
  public static final int K = 6;
  public static final int K0 = 20;
  public static final int K1 = 6;
  public static final int K2 = 2;
  public static final int K3 = 0;
  public static final int K4 = 5;
  public static final int K6 = 8;
  public static final int K7 = 2;
  public static final int K8 = 54;
  public static final int L = 7;
  public static final int L2 = 3;
  public static final int L3 = 1;
  public static final int L4 = 6;
  public static final int L6 = 9;
  public static final int L7 = 3;
  public static final int L8 = 55;
  public static final int M = 8;
  public static final int M1 = 0;
  public static final int M2 = 4;
  public static final int M4 = 7;
  public static final int M7 = 4;
  public static final int M8 = 56;
  public static final int N = 9;
  public static final int N0 = 3;
  public static final int N1 = 1;
  public static final int N2 = 5;
  public static final int N4 = 8;
  public static final int N6 = 0;
  public static final int N7 = 5;
  /**
   * N8 is 59, where the step-by-one pattern from M8 at 56 would give 57; the two values 57 and 58
   * appear under no 8-suffixed name.
   */
  public static final int N8 = 59;
  public static final int O = 10;
  public static final int O1 = 2;
  public static final int O3 = 0;
  public static final int O4 = 9;
  public static final int O6 = 1;
  public static final int O7 = 6;
  public static final int O8 = 60;
  public static final int P = 11;
  /**
   * P0 starts a second 0-suffixed run at 0; it goes Q0 at 1, then R0 at 3, skipping 2, and carries
   * on one per letter up to Z0 at 11.
   */
  public static final int P0 = 0;
  public static final int P2 = 0;
  public static final int P3 = 1;
  public static final int P6 = 2;
  public static final int P7 = 7;
  public static final int P8 = 61;
  public static final int Q0 = 1;
  public static final int Q1 = 0;
  public static final int Q2 = 1;
  public static final int Q3 = 2;
  public static final int Q4 = 0;
  public static final int Q6 = 3;
  public static final int Q7 = 8;
  public static final int Q8 = 62;
  /**
   * R through Y repeat the single-letter pattern from 1 instead of continuing from P at 11: R is
   * 1, S is 2, up to Y at 8.
   */
  public static final int R = 1;
  public static final int R0 = 3;
  public static final int R1 = 1;
  public static final int R3 = 3;
  public static final int R4 = 1;
  public static final int R5 = 0;
  public static final int R6 = 4;
  public static final int R7 = 9;
  public static final int R8 = 63;
  public static final int S = 2;
  public static final int S0 = 4;
  public static final int S2 = 0;
  public static final int S4 = 2;
  public static final int S5 = 1;
  public static final int S6 = 5;
  public static final int S7 = 10;
  public static final int S8 = 64;
  public static final int T = 3;
  public static final int T0 = 5;
  public static final int T1 = 0;
  public static final int T2 = 1;
  public static final int T4 = 3;
  public static final int T5 = 2;
  public static final int T6 = 6;
  public static final int T7 = 11;
  public static final int T8 = 65;
  public static final int U = 4;
  public static final int U0 = 6;
  public static final int U1 = 1;
  public static final int U2 = 2;
  public static final int U3 = 0;
  public static final int U4 = 4;
  public static final int U5 = 3;
  public static final int U6 = 9;
  public static final int U7 = 12;
  public static final int U8 = 66;
  public static final int V = 5;
  public static final int V0 = 7;
  public static final int V1 = 2;
  public static final int V2 = 3;
  public static final int V3 = 1;
  public static final int V4 = 5;
  public static final int V5 = 4;
  public static final int V6 = 10;
  public static final int V7 = 13;
  public static final int W = 6;
  public static final int W0 = 8;
  public static final int W2 = 4;
  public static final int W3 = 2;
  public static final int W4 = 6;
  public static final int W7 = 14;
  /**
   * W8, X8 and Y8 restart the 8-suffixed names at 0, 1 and 2, apart from the main run that ends
   * with U8 at 66.
   */
  public static final int W8 = 0;
  public static final int X = 7;
  public static final int X0 = 9;
  public static final int X1 = 0;
  public static final int X2 = 5;
  public static final int X4 = 7;
  public static final int X5 = 0;
  public static final int X7 = 15;
  public static final int X8 = 1;
  public static final int Y = 8;
  public static final int Y0 = 10;
  public static final int Y1 = 1;
  public static final int Y2 = 6;
  public static final int Y3 = 0;
  public static final int Y4 = 11;
  public static final int Y5 = 1;
  public static final int Y7 = 16;
  public static final int Y8 = 2;
  public static final int Z0 = 11;
  public static final int Z1 = 2;
  public static final int Z2 = 7;
  public static final int Z3 = 1;
  public static final int Z4 = 12;
  public static final int Z5 = 2;
  public static final int Z6 = 0;
  public static final int Z7 = 17;
  /**
   * a0 through l0 climb from 0 to 11, one per letter, matching the uppercase run A0 through K0,
   * which climbs from 10 to 20.
   */
  public static final int a0 = 0;
  /**
   * a1 through z1 step by exactly one per letter, from 12 at a1 to 37 at z1; worked check: z is 25
   * letters after a, and 12 + 25 = 37.
   */
  public static final int a1 = 12;
  public static final int a2 = 3;
  public static final int a3 = 8;
  public static final int a4 = 2;
  public static final int a6 = 3;
  public static final int a7 = 1;
  /**
   * a8 at 18 opens the longest run in the table, which reaches U8 at 66 after the one gap at N8.
   */
  public static final int a8 = 18;
  public static final int b0 = 1;
  public static final int b1 = 13;
  public static final int b2 = 4;
  public static final int b3 = 9;
  public static final int b4 = 3;
  public static final int b5 = 0;
  public static final int b6 = 4;
  public static final int b7 = 2;
  public static final int b8 = 19;
  public static final int b9 = 0;
  public static final int c0 = 2;
  public static final int c1 = 14;
  public static final int c2 = 5;
  public static final int c3 = 10;
  public static final int c4 = 4;
  public static final int c5 = 1;
  public static final int c6 = 5;
  public static final int c7 = 3;
  public static final int c8 = 20;
  public static final int c9 = 1;
  public static final int d0 = 3;
  public static final int d1 = 15;
  public static final int d2 = 6;
  public static final int d3 = 11;
  public static final int d4 = 5;
  public static final int d5 = 2;
  public static final int d6 = 6;
  public static final int d7 = 4;
  public static final int d8 = 21;
  public static final int d9 = 2;
  public static final int e0 = 4;
  public static final int e1 = 16;
  public static final int e2 = 7;
  public static final int e3 = 12;
  public static final int e4 = 6;
  public static final int e6 = 7;
  public static final int e7 = 5;
  public static final int e8 = 22;
  public static final int e9 = 3;
  public static final int f0 = 5;
  public static final int f1 = 17;
  public static final int f2 = 8;
  public static final int f3 = 15;
  public static final int f4 = 7;
  public static final int f5 = 0;
  public static final int f6 = 8;
  public static final int f7 = 6;
  public static final int f8 = 23;
  public static final int f9 = 4;
  public static final int g0 = 6;
  public static final int g1 = 18;
  public static final int g2 = 9;
  public static final int g3 = 16;
  public static final int g4 = 8;
  public static final int g5 = 1;
  public static final int g6 = 9;
  public static final int g7 = 7;
  public static final int g8 = 24;
  public static final int g9 = 5;
  public static final int h0 = 7;
  public static final int h1 = 19;
  public static final int h2 = 10;
  public static final int h4 = 9;
  public static final int h5 = 2;
  public static final int h6 = 10;
  public static final int h8 = 25;
  public static final int h9 = 6;
  public static final int i0 = 8;
  public static final int i1 = 20;
  public static final int i2 = 11;
  public static final int i3 = 0;
  public static final int i4 = 10;
  public static final int i5 = 3;
  public static final int i6 = 11;
  public static final int i8 = 26;
  public static final int i9 = 7;
  public static final int j0 = 9;
  public static final int j1 = 21;
  public static final int j2 = 12;
  public static final int j4 = 11;
  public static final int j5 = 4;
  public static final int j6 = 12;
  public static final int j8 = 27;
  public static final int k0 = 10;
  public static final int k1 = 22;
  public static final int k2 = 13;
  public static final int k3 = 0;
  public static final int k4 = 12;
  public static final int k6 = 13;
  public static final int k8 = 28;
  /**
   * l through s hold 0 to 7, and v, w, x hold 0, 1, 2, so lowercase single-letter names reuse the
   * same small values as the uppercase ones.
   */
  public static final int l = 0;
  public static final int l0 = 11;
  public static final int l1 = 23;
  public static final int l2 = 14;
  public static final int l3 = 1;
  public static final int l4 = 13;
  public static final int l5 = 0;
  public static final int l8 = 29;
  public static final int m = 1;
  public static final int m1 = 24;
  public static final int m2 = 15;
  public static final int m4 = 14;
  public static final int m5 = 1;
  public static final int m8 = 30;
  public static final int n = 2;
  public static final int n0 = 0;
  public static final int n1 = 25;
  public static final int n2 = 16;
  public static final int n4 = 15;
  public static final int n8 = 31;
  public static final int o = 3;
  public static final int o0 = 1;
  public static final int o1 = 26;
  public static final int o2 = 17;
  public static final int o4 = 16;
  public static final int o5 = 0;
  public static final int o7 = 0;
  public static final int o8 = 32;
  public static final int p = 4;
  public static final int p1 = 27;
  public static final int p2 = 18;
  public static final int p3 = 0;
  public static final int p4 = 19;
  public static final int p5 = 1;
  public static final int p8 = 33;
  public static final int q = 5;
  public static final int q0 = 0;
  public static final int q1 = 28;
  public static final int q2 = 19;
  public static final int q3 = 1;
  public static final int q4 = 20;
  public static final int q8 = 34;
  public static final int r = 6;
  public static final int r0 = 1;
  public static final int r1 = 29;
  public static final int r2 = 20;
  public static final int r3 = 2;
  public static final int r5 = 0;
  public static final int r8 = 35;
  public static final int s = 7;
  public static final int s0 = 2;
  public static final int s1 = 30;
  public static final int s2 = 21;
  public static final int s4 = 0;
  public static final int s5 = 1;
  public static final int s7 = 0;
  public static final int s8 = 36;
  public static final int t0 = 3;
  public static final int t1 = 31;
  public static final int t2 = 22;
  public static final int t4 = 1;
  public static final int t5 = 2;
  public static final int t6 = 0;
  public static final int t7 = 1;
  public static final int t8 = 37;
  public static final int u0 = 4;
  public static final int u1 = 32;
  public static final int u4 = 2;
  public static final int u7 = 2;
  public static final int u8 = 38;
  public static final int v = 0;
  public static final int v0 = 5;
  public static final int v1 = 33;
  public static final int v2 = 0;
  public static final int v5 = 0;
  public static final int v7 = 3;
  public static final int v8 = 39;
  public static final int w = 1;
  public static final int w0 = 6;
  public static final int w1 = 34;
  public static final int w2 = 1;
  public static final int w4 = 1;
  public static final int w5 = 1;
  public static final int w7 = 4;
  public static final int w8 = 40;
  public static final int x = 2;
  public static final int x0 = 7;
  public static final int x1 = 35;
  public static final int x4 = 2;
  public static final int x5 = 2;
  public static final int x7 = 5;
  public static final int x8 = 41;
  public static final int y0 = 8;
  public static final int y1 = 36;
  public static final int y3 = 3;
  public static final int y4 = 3;
  public static final int y7 = 6;
  public static final int y8 = 42;
  public static final int z0 = 9;
  public static final int z1 = 37;
  public static final int z3 = 4;
  public static final int z4 = 4;
  public static final int z5 = 0;
  public static final int z6 = 0;
  public static final int z7 = 7;
  /**
   * z8 at 43 is followed directly by A8 at 44, so the 8-suffixed run passes from lowercase to
   * uppercase without a gap.
   */
  public static final int z8 = 43;
  
  /**
   * Arrays are created in the order written, in this class's static initialiser, and the final
   * modifier fixes only the reference, not the elements. a and Z8 both contain the six consecutive
   * values 2130968906 through 2130968911, but as separate objects.
   */
  public static final int[] a = new int[] { 2130968690, 2130968697, 2130968698, 2130968906, 2130968907, 2130968908,
      2130968909, 2130968910, 2130968911, 2130968951, 2130968969, 2130968970, 2130969004, 2130969110, 2130969117,
      2130969125, 2130969126, 2130969130, 2130969149, 2130969170, 2130969305, 2130969435, 2130969486, 2130969494,
      2130969495, 2130969638, 2130969642, 2130969771, 2130969784 };
  
  /**
   * A one-element array, so only index 0 is valid; its value 16842931 is also the first element of
   * E2, I3 and m6.
   */
  public static final int[] b = new int[] { 16842931 };
  
  /**
   * Its only value, 16843071, is also the first element of M0.
   */
  public static final int[] c = new int[] { 16843071 };
  
  /**
   * An empty array: its length is 0, a loop over it runs zero times, and reading any index throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] d = new int[0];
  
  /**
   * Five of its six values also appear in a; 2130968843 is the one that a does not contain.
   */
  public static final int[] e = new int[] { 2130968690, 2130968697, 2130968843, 2130969110, 2130969642, 2130969784 };
  
  public static final int[] f = new int[] { 2130969026, 2130969155 };
  
  /**
   * The single value near 16.8 million leads, and the seven larger values follow in ascending
   * order.
   */
  public static final int[] g = new int[] { 16842994, 2130968757, 2130968758, 2130969293, 2130969294, 2130969431,
      2130969579, 2130969593 };
  
  /**
   * Holds exactly the same six values as j7, but the two are separate array objects, so a write to
   * an element of one is not seen through the other.
   */
  public static final int[] h = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  
  /**
   * i ends with 16843161 and j starts with it; that same value is the only element of k7.
   */
  public static final int[] i = new int[] { 16842960, 16843161 };
  
  public static final int[] j = new int[] { 16843161, 16843849, 16843850, 16843851 };
  
  /**
   * 2130969004, the fourth value here, is the most widely shared large value in this table: it
   * also appears in a, Z, R2, I2, X3, W5, m6 and Y6, and is the only element of H2.
   */
  public static final int[] k = new int[] { 16842964, 16843919, 16844096, 2130969004, 2130969027, 2130969283,
      2130969284, 2130969628 };
  
  /**
   * The four values are consecutive apart from a gap at 2130969624, which P4 holds instead.
   */
  public static final int[] t = new int[] { 2130969622, 2130969623, 2130969625, 2130969626 };
  
  /**
   * Three consecutive values, 2130969278 to 2130969280.
   */
  public static final int[] u = new int[] { 2130969278, 2130969279, 2130969280 };
  
  public static final int[] y = new int[] { 16843033, 2130969613, 2130969769, 2130969770 };
  
  public static final int[] z = new int[] { 16843074, 2130969764, 2130969765, 2130969766 };
  
  /**
   * A starts with 16842804, as do B, O0, V8, u5 and a9; after it come four consecutive values,
   * 16843117 to 16843120, and the pair 16843666 and 16843667.
   */
  public static final int[] A = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
  
  /**
   * Its last values 2130969089, 2130969098, 2130969685 and 2130969740 are also the last four of
   * r7, which has 2130969198 and 2130969286 from here missing.
   */
  public static final int[] B = new int[] { 16842804, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687,
      2130968985, 2130968986, 2130968987, 2130968988, 2130968990, 2130968991, 2130968992, 2130968993, 2130969008,
      2130969056, 2130969089, 2130969098, 2130969198, 2130969286, 2130969685, 2130969740 };
  
  /**
   * The largest array in the table; after its two smaller values comes a long run of consecutive
   * values from 2130968578 to 2130968590, broken at 2130968591 and resumed at 2130968592.
   */
  public static final int[] C = new int[] { 16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581,
      2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
      2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
      2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
      2130968610, 2130968614, 2130968659, 2130968660, 2130968661, 2130968662, 2130968682, 2130968731, 2130968750,
      2130968751, 2130968752, 2130968753, 2130968754, 2130968760, 2130968761, 2130968787, 2130968797, 2130968856,
      2130968857, 2130968858, 2130968860, 2130968861, 2130968862, 2130968863, 2130968880, 2130968882, 2130968893,
      2130968921, 2130968966, 2130968967, 2130968968, 2130968975, 2130968980, 2130968997, 2130968998, 2130969001,
      2130969002, 2130969003, 2130969125, 2130969143, 2130969289, 2130969290, 2130969291, 2130969292, 2130969295,
      2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969460,
      2130969461, 2130969462, 2130969485, 2130969487, 2130969502, 2130969504, 2130969505, 2130969506, 2130969556,
      2130969557, 2130969558, 2130969559, 2130969604, 2130969605, 2130969650, 2130969708, 2130969710, 2130969711,
      2130969712, 2130969714, 2130969715, 2130969716, 2130969717, 2130969728, 2130969729, 2130969786, 2130969787,
      2130969789, 2130969790, 2130969840, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859,
      2130969860, 2130969861, 2130969862, 2130969863 };
  
  /**
   * Twelve values, all in the larger range, ending with the consecutive pair 2130969838 and
   * 2130969839.
   */
  public static final int[] D = new int[] { 2130968691, 2130968701, 2130968702, 2130968704, 2130968705, 2130968706,
      2130969127, 2130969128, 2130969373, 2130969441, 2130969838, 2130969839 };
  
  /**
   * One small value, 16843065, comes first, then eight values in the larger range.
   */
  public static final int[] Q = new int[] { 16843065, 2130969115, 2130969150, 2130969392, 2130969569, 2130969571,
      2130969799, 2130969802, 2130969804 };
  
  /**
   * Holds the five consecutive values 2130969044 to 2130969048, with 2130969453, 2130969455 and
   * 2130969456 among its later entries, as in x3 and p0.
   */
  public static final int[] Z = new int[] { 2130968699, 2130969004, 2130969044, 2130969045, 2130969046, 2130969047,
      2130969048, 2130969118, 2130969434, 2130969453, 2130969455, 2130969456 };
  
  /**
   * A two-element array with one value from each range; valid indexes are 0 and 1.
   */
  public static final int[] m0 = new int[] { 16843072, 2130969164 };
  
  /**
   * The seven values of x3, from 2130969329 to 2130969459, appear here in the same order just
   * before the closing pair 2130969563 and 2130969566. Its run 2130968718 to 2130968726 skips
   * 2130968723, which is y6's only value.
   */
  public static final int[] p0 = new int[] { 16843039, 16843040, 16843840, 2130968699, 2130968718, 2130968719,
      2130968720, 2130968721, 2130968722, 2130968724, 2130968725, 2130968726, 2130969104, 2130969329, 2130969331,
      2130969332, 2130969453, 2130969455, 2130969456, 2130969459, 2130969563, 2130969566 };
  
  /**
   * A one-element array; its single value is at index 0.
   */
  public static final int[] L0 = new int[] { 2130968665 };
  
  /**
   * Holds 2130968912, 913, 915, 916 and 918 of the run 2130968912 to 2130968918, omitting 914 and
   * 917, which M6 contains along with the rest.
   */
  public static final int[] M0 = new int[] { 16843071, 16843072, 2130968764, 2130968765, 2130968766, 2130968768,
      2130968769, 2130968770, 2130968912, 2130968913, 2130968915, 2130968916, 2130968918 };
  
  /**
   * Seven small values lead, then the larger ones, ending with 2130969563 and 2130969566, the same
   * pair that forms n5.
   */
  public static final int[] O0 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
      2130968790, 2130968791, 2130968795, 2130968796, 2130968798, 2130968799, 2130968800, 2130968802, 2130968803,
      2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968813, 2130968814, 2130968815, 2130968817,
      2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130969018, 2130969116,
      2130969131, 2130969135, 2130969526, 2130969563, 2130969566, 2130969576, 2130969730, 2130969745 };
  
  /**
   * Shares 2130969560 and 2130969595 with r4; D1 also holds 2130969594 between them, and r4 does
   * not.
   */
  public static final int[] D1 = new int[] { 2130968789, 2130968809, 2130968810, 2130968811, 2130969560, 2130969594,
      2130969595 };
  
  /**
   * The three values are 2130969151, 2130969153 and 2130969154, with 2130969152 absent here but
   * present in J3.
   */
  public static final int[] L1 = new int[] { 2130969151, 2130969153, 2130969154 };
  
  public static final int[] P1 = new int[] { 2130968832, 2130968835 };
  
  /**
   * Its middle value, 2130969361, is the single element of s6.
   */
  public static final int[] S1 = new int[] { 2130968833, 2130969361, 2130969561 };
  
  /**
   * Contains the eight consecutive values 2130969029 to 2130969036.
   */
  public static final int[] W1 = new int[] { 2130968847, 2130968848, 2130968849, 2130968919, 2130969029, 2130969030,
      2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969043, 2130969100, 2130969377,
      2130969546, 2130969548, 2130969629, 2130969771, 2130969773, 2130969774, 2130969781, 2130969785 };
  
  /**
   * Two consecutive values, 2130969208 and 2130969209.
   */
  public static final int[] u2 = new int[] { 2130969208, 2130969209 };
  
  /**
   * 16843173, its first value, also leads Q5's third position and v3's first, while 16843551 also
   * appears in z2, A2, C2, B3, C3, E3 and r6.
   */
  public static final int[] x2 = new int[] { 16843173, 16843551, 16844359, 2130968666, 2130969194 };
  
  /**
   * Its value 2130968762 also appears in a5 and k5.
   */
  public static final int[] y2 = new int[] { 16843015, 2130968755, 2130968762, 2130968763 };
  
  /**
   * z2, A2 and C2 each hold 2130969069 through 2130969081 and then 2130969083 through 2130969087,
   * skipping 2130969082, followed by the long block that starts at 2130969210. They are still
   * three independent arrays, so editing one leaves the others as they are.
   */
  public static final int[] z2 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
      16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
      16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968669,
      2130968670, 2130968713, 2130968714, 2130968715, 2130968783, 2130968901, 2130968902, 2130968984, 2130969069,
      2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078,
      2130969079, 2130969080, 2130969081, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969106,
      2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218,
      2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
      2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236,
      2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245,
      2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254,
      2130969255, 2130969257, 2130969258, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
      2130969268, 2130969271, 2130969282, 2130969425, 2130969426, 2130969468, 2130969475, 2130969483, 2130969496,
      2130969497, 2130969498, 2130969807, 2130969823, 2130969825, 2130969845 };
  
  /**
   * Shares the long run from 2130969210 with z2 and C2, and holds several small values, such as
   * 16842965 to 16842969, that z2 does not.
   */
  public static final int[] A2 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
      16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
      16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968713, 2130968714, 2130968715,
      2130968783, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968898, 2130968901, 2130968902,
      2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077,
      2130969078, 2130969079, 2130969080, 2130969081, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087,
      2130969106, 2130969201, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216,
      2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225,
      2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234,
      2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
      2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252,
      2130969253, 2130969254, 2130969255, 2130969257, 2130969258, 2130969262, 2130969263, 2130969264, 2130969265,
      2130969266, 2130969267, 2130969268, 2130969271, 2130969276, 2130969282 };
  
  /**
   * A two-element array, one value near the low end of the larger range and one near its middle.
   */
  public static final int[] B2 = new int[] { 2130968904, 2130969479 };
  
  /**
   * Differs from z2 in several places: it adds 16843189 and 16843190, and it skips 2130969228 and
   * 2130969251 in the large run, where z2 has 2130969228 and 2130969251.
   */
  public static final int[] C2 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
      16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
      16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
      2130968669, 2130968670, 2130968713, 2130968714, 2130968715, 2130968783, 2130968897, 2130968901, 2130968902,
      2130968965, 2130968984, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075,
      2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969083, 2130969084, 2130969085,
      2130969086, 2130969087, 2130969106, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215,
      2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224,
      2130969225, 2130969226, 2130969227, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234,
      2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
      2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969252, 2130969253,
      2130969254, 2130969255, 2130969257, 2130969258, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
      2130969267, 2130969268, 2130969271, 2130969282, 2130969425, 2130969426, 2130969468, 2130969475, 2130969483,
      2130969498, 2130969823, 2130969825 };
  
  /**
   * Two values from the larger range only.
   */
  public static final int[] D2 = new int[] { 2130969193, 2130969627 };
  
  /**
   * Begins with 16842931, the only value of b, followed by six larger values.
   */
  public static final int[] E2 = new int[] { 16842931, 2130969205, 2130969206, 2130969207, 2130969256, 2130969269,
      2130969270 };
  
  /**
   * Contains 2130968945 to 2130968950 and then 2130968952 to 2130968954, skipping 2130968951,
   * which a holds.
   */
  public static final int[] F2 = new int[] { 2130968680, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949,
      2130968950, 2130968952, 2130968953, 2130968954, 2130969390 };
  
  public static final int[] G2 = new int[] { 2130968678, 2130968679, 2130968709, 2130968855, 2130968989, 2130969103,
      2130969603, 2130969752 };
  
  /**
   * A one-element array whose value 2130969004 is shared with many larger arrays such as k, R2 and
   * m6.
   */
  public static final int[] H2 = new int[] { 2130969004 };
  
  /**
   * Six values, including 2130969004 at index 1.
   */
  public static final int[] I2 = new int[] { 2130968846, 2130969004, 2130969037, 2130969116, 2130969576, 2130969589 };
  
  /**
   * h3's single value, 2130968716, is the first element here.
   */
  public static final int[] O2 = new int[] { 2130968716, 2130968717 };
  
  /**
   * Begins with 16842766, which H5, I5, W6 and H7 also begin with.
   */
  public static final int[] R2 = new int[] { 16842766, 2130968699, 2130968700, 2130968730, 2130969004, 2130969018,
      2130969049, 2130969050, 2130969116, 2130969129, 2130969375, 2130969493, 2130969526, 2130969563, 2130969566,
      2130969576, 2130969833 };
  
  /**
   * One element, equal to the first element of O2.
   */
  public static final int[] h3 = new int[] { 2130968716 };
  
  public static final int[] j3 = new int[] { 2130969181, 2130969287 };
  
  /**
   * Seven consecutive values, 2130969090 through 2130969096, with no gaps.
   */
  public static final int[] m3 = new int[] { 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095,
      2130969096 };
  
  /**
   * Five small values lead, then five larger ones from 2130969088 up to 2130969830.
   */
  public static final int[] n3 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969088, 2130969097,
      2130969098, 2130969099, 2130969830 };
  
  public static final int[] o3 = new int[] { 16843017, 16843264, 2130969101 };
  
  /**
   * s3 and t3 share 16842755 and 16842961; s3 has 16842960 between them, and t3 omits it.
   */
  public static final int[] s3 = new int[] { 16842755, 16842960, 16842961 };
  
  public static final int[] t3 = new int[] { 16842755, 16842961 };
  
  /**
   * All twelve values sit in the smaller range, 16843165 up to 16844051.
   */
  public static final int[] u3 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
      16843275, 16844048, 16844049, 16844050, 16844051 };
  
  /**
   * Two small values; the first, 16843173, also appears in x2 and Q5.
   */
  public static final int[] v3 = new int[] { 16843173, 16844052 };
  
  /**
   * Fourteen values, all in the larger range, running from 2130968668 up to 2130969847.
   */
  public static final int[] w3 = new int[] { 2130968668, 2130968727, 2130968748, 2130968920, 2130968942, 2130969144,
      2130969145, 2130969146, 2130969147, 2130969451, 2130969540, 2130969541, 2130969543, 2130969847 };
  
  /**
   * Its seven values also appear, in the same order, inside p0.
   */
  public static final int[] x3 = new int[] { 2130969329, 2130969331, 2130969332, 2130969453, 2130969455, 2130969456,
      2130969459 };
  
  /**
   * Every value of j9 also appears here; B3 additionally holds 16843551 and the values 2130968944,
   * 2130969102, 2130969425, 2130969427, 2130969823 and 2130969825.
   */
  public static final int[] B3 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
      16843558, 16843559, 16843560, 16843770, 16843840, 2130968944, 2130969102, 2130969425, 2130969427, 2130969807,
      2130969823, 2130969825 };
  
  /**
   * C3 and E3 have the same first sixteen values and differ only in the last five: C3 ends
   * 2130969849 to 2130969853, while E3 ends 2130969848 to 2130969852.
   */
  public static final int[] C3 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
      16843560, 16843770, 16843840, 2130968944, 2130969102, 2130969425, 2130969427, 2130969823, 2130969825,
      2130969849, 2130969850, 2130969851, 2130969852, 2130969853 };
  
  /**
   * Twelve values from the larger range, including 2130969470 to 2130969473.
   */
  public static final int[] D3 = new int[] { 2130968944, 2130968984, 2130969102, 2130969191, 2130969427, 2130969468,
      2130969470, 2130969471, 2130969472, 2130969473, 2130969597, 2130969823 };
  
  /**
   * The same as C3 up to 2130969825, then five values that start one lower than C3's, at
   * 2130969848.
   */
  public static final int[] E3 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
      16843560, 16843770, 16843840, 2130968944, 2130969102, 2130969425, 2130969427, 2130969823, 2130969825,
      2130969848, 2130969849, 2130969850, 2130969851, 2130969852 };
  
  /**
   * Holds three runs of three consecutive values: 2130969427 to 2130969429, 2130969827 to
   * 2130969829 and 2130969842 to 2130969844.
   */
  public static final int[] F3 = new int[] { 2130969102, 2130969427, 2130969428, 2130969429, 2130969443, 2130969445,
      2130969446, 2130969827, 2130969828, 2130969829, 2130969842, 2130969843, 2130969844 };
  
  /**
   * Repeats much of the large run from 2130969210 that z2, A2 and C2 contain, but has none of
   * 2130969069 to 2130969087.
   */
  public static final int[] G3 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      16843701, 16843702, 2130968713, 2130968714, 2130968715, 2130968783, 2130968901, 2130968902, 2130969106,
      2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218,
      2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
      2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236,
      2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969245, 2130969246,
      2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
      2130969257, 2130969258, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
      2130969271, 2130969282, 2130969374, 2130969379, 2130969391, 2130969395 };
  
  /**
   * 16842948, its second value, is also the first element of o9, z2, A2, C2, G3 and w6.
   */
  public static final int[] H3 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968970, 2130968978,
      2130969387, 2130969575 };
  
  /**
   * Like E2 and b, starts with 16842931.
   */
  public static final int[] I3 = new int[] { 16842931, 16842996, 16842997, 16843137 };
  
  /**
   * Two values, 2130969148 and 2130969152.
   */
  public static final int[] J3 = new int[] { 2130969148, 2130969152 };
  
  /**
   * Two consecutive values, 16843436 and 16843437.
   */
  public static final int[] M3 = new int[] { 16843436, 16843437 };
  
  /**
   * Four consecutive values, 2130968692 through 2130968695.
   */
  public static final int[] N3 = new int[] { 2130968692, 2130968693, 2130968694, 2130968695 };
  
  /**
   * Six consecutive values, 2130969333 through 2130969338.
   */
  public static final int[] S3 = new int[] { 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338 };
  
  public static final int[] T3 = new int[] { 16843296, 2130969591, 2130969592 };
  
  /**
   * Elements 1 to 4, 16843191 to 16843194, are the same four values that start E4. X3 also holds
   * 2130968930, the value missing from B6's run.
   */
  public static final int[] X3 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968699,
      2130968700, 2130968930, 2130969004, 2130969130, 2130969132, 2130969133, 2130969134, 2130969136, 2130969137,
      2130969526, 2130969563, 2130969566, 2130969630, 2130969631 };
  
  /**
   * Three values; the last two are also in D1.
   */
  public static final int[] r4 = new int[] { 2130968788, 2130969560, 2130969595 };
  
  /**
   * Ends with the three consecutive values 2130969868 to 2130969870; 2130969870 is below
   * Integer.MAX_VALUE of 2147483647 by 16513777, so every value here fits in an int.
   */
  public static final int[] v4 = new int[] { 16843277, 2130968955, 2130968956, 2130968957, 2130968958, 2130969440,
      2130969503, 2130969868, 2130969869, 2130969870 };
  
  /**
   * Starts with the same four consecutive values that occupy indexes 1 to 4 of X3.
   */
  public static final int[] E4 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969162, 2130969174,
      2130969175, 2130969182, 2130969183, 2130969187 };
  
  /**
   * Holds 2130969624, the value that t skips, and ends with the pairs 2130969563, 2130969566 and
   * 2130969630, 2130969631, as X3 and M6 do.
   */
  public static final int[] P4 = new int[] { 16843237, 2130968767, 2130968790, 2130968792, 2130968793, 2130968794,
      2130968795, 2130969526, 2130969563, 2130969566, 2130969624, 2130969630, 2130969631 };
  
  /**
   * a5, k5 and n7 nest: k5 is a5 without its middle value 2130968782, and n7 holds only
   * 2130969834, the last value of both.
   */
  public static final int[] a5 = new int[] { 2130968762, 2130968782, 2130969834 };
  
  public static final int[] e5 = new int[] { 2130968971, 2130968976, 2130968977, 2130968979, 2130969199 };
  
  public static final int[] k5 = new int[] { 2130968762, 2130969834 };
  
  /**
   * This exact pair, 2130969563 and 2130969566, also appears inside p0, O0, R2, X3, P4, m6, M6 and
   * H7.
   */
  public static final int[] n5 = new int[] { 2130969563, 2130969566 };
  
  /**
   * q5 and u5 differ only at index 0, 16843958 versus 16842804; indexes 1 and 2 hold the same
   * values in both.
   */
  public static final int[] q5 = new int[] { 16843958, 16844159, 2130969286 };
  
  public static final int[] u5 = new int[] { 16842804, 16844159, 2130969286 };
  
  public static final int[] y5 = new int[] { 2130968834, 2130969192 };
  
  public static final int[] B5 = new int[] { 2130969306, 2130969308, 2130969434, 2130969639, 2130969772 };
  
  /**
   * Its first five values also appear in I5, but its last value, 16843232, is not in I5, which has
   * 16843233 onward.
   */
  public static final int[] H5 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  
  /**
   * Mixes thirteen small values with ten larger ones, as ascending order requires.
   */
  public static final int[] I5 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
      16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968667,
      2130968905, 2130969136, 2130969137, 2130969442, 2130969570, 2130969792 };
  
  /**
   * After 16842926 come six consecutive values, 16843052 through 16843057.
   */
  public static final int[] J5 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
      2130969492, 2130969632 };
  
  /**
   * Six consecutive values, 2130969396 through 2130969401.
   */
  public static final int[] K5 = new int[] { 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401 };
  
  /**
   * Ten values from the larger range, starting with the consecutive pair 2130968669 and 2130968670
   * that also starts the large part of z2.
   */
  public static final int[] L5 = new int[] { 2130968669, 2130968670, 2130968984, 2130969424, 2130969426, 2130969468,
      2130969496, 2130969497, 2130969498, 2130969823 };
  
  /**
   * Two values, 2130969444 and 2130969447.
   */
  public static final int[] M5 = new int[] { 2130969444, 2130969447 };
  
  public static final int[] N5 = new int[] { 2130968676, 2130968943, 2130969201, 2130969402, 2130969425, 2130969577 };
  
  public static final int[] O5 = new int[] { 2130968959, 2130969202 };
  
  /**
   * Three consecutive values, 2130969682 through 2130969684.
   */
  public static final int[] P5 = new int[] { 2130969682, 2130969683, 2130969684 };
  
  /**
   * Three small values come first, then 2130969327 and 2130969563.
   */
  public static final int[] Q5 = new int[] { 16843093, 16843097, 16843173, 2130969327, 2130969563 };
  
  /**
   * Fourteen values, all in the larger range, with 2130969004 at index 1.
   */
  public static final int[] W5 = new int[] { 2130968699, 2130969004, 2130969160, 2130969161, 2130969166, 2130969167,
      2130969171, 2130969172, 2130969173, 2130969185, 2130969186, 2130969187, 2130969197, 2130969388 };
  
  public static final int[] l6 = new int[] { 2130969109, 2130969169, 2130969389, 2130969453, 2130969459 };
  
  /**
   * Four small values lead, then thirty-one larger ones, including 2130969173 through 2130969180
   * in one consecutive run.
   */
  public static final int[] m6 = new int[] { 16842931, 16842964, 16842973, 16843039, 2130968733, 2130968976,
      2130968977, 2130968995, 2130969004, 2130969109, 2130969161, 2130969163, 2130969165, 2130969166, 2130969167,
      2130969168, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180,
      2130969184, 2130969187, 2130969188, 2130969388, 2130969563, 2130969566, 2130969633, 2130969634, 2130969635,
      2130969636, 2130969793 };
  
  public static final int[] n6 = new int[] { 2130968831, 2130969681 };
  
  /**
   * Contains 2130969608 through 2130969612 and 2130969794 through 2130969796 as consecutive runs.
   */
  public static final int[] o6 = new int[] { 2130968681, 2130968981, 2130968982, 2130968983, 2130969285, 2130969370,
      2130969378, 2130969430, 2130969438, 2130969449, 2130969539, 2130969608, 2130969609, 2130969610, 2130969611,
      2130969612, 2130969794, 2130969795, 2130969796 };
  
  /**
   * 16843126, its first value, also appears in h7.
   */
  public static final int[] p6 = new int[] { 16843126, 16843465, 2130969450 };
  
  /**
   * A one-element array; index 0 only.
   */
  public static final int[] q6 = new int[] { 2130969621 };
  
  /**
   * Five values; 2130969845, the last, is also the last value of z2.
   */
  public static final int[] r6 = new int[] { 16842972, 16843551, 2130969244, 2130969425, 2130969845 };
  
  /**
   * Its single value also sits at index 1 of S1.
   */
  public static final int[] s6 = new int[] { 2130969361 };
  
  public static final int[] u6 = new int[] { 2130969393, 2130969837 };
  
  public static final int[] v6 = new int[] { 2130969452, 2130969458 };
  
  /**
   * Holds the five consecutive values 2130969051 through 2130969055.
   */
  public static final int[] w6 = new int[] { 16842948, 16842987, 16842993, 2130969051, 2130969052, 2130969053,
      2130969054, 2130969055, 2130969203, 2130969525, 2130969602, 2130969614 };
  
  public static final int[] x6 = new int[] { 2130969156 };
  
  /**
   * Its single value, 2130968723, is the one missing from p0's run 2130968718 to 2130968726.
   */
  public static final int[] y6 = new int[] { 2130968723 };
  
  /**
   * Four small values precede thirteen larger ones; ascending order holds across the boundary.
   */
  public static final int[] A6 = new int[] { 16842970, 16843039, 16843296, 16843364, 2130968836, 2130968896,
      2130968960, 2130969105, 2130969138, 2130969200, 2130969499, 2130969500, 2130969554, 2130969555, 2130969637,
      2130969646, 2130969846 };
  
  /**
   * Holds 2130968925 to 2130968929 and 2130968931 to 2130968935, skipping 2130968930.
   */
  public static final int[] B6 = new int[] { 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968931,
      2130968932, 2130968933, 2130968934, 2130968935 };
  
  /**
   * Contains all seven consecutive values 2130968912 to 2130968918, of which M0 holds only five.
   */
  public static final int[] M6 = new int[] { 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917,
      2130968918, 2130969563, 2130969566, 2130969630, 2130969631 };
  
  /**
   * Five small values, then the larger ones, including 2130969753 to 2130969757 in one consecutive
   * run.
   */
  public static final int[] W6 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969107, 2130969108,
      2130969195, 2130969196, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969761, 2130969762,
      2130969763, 2130969767, 2130969799, 2130969800, 2130969801, 2130969803 };
  
  /**
   * Three consecutive values, 2130969599 through 2130969601.
   */
  public static final int[] X6 = new int[] { 2130969599, 2130969600, 2130969601 };
  
  /**
   * Contains the pair 2130968699 and 2130968700, which R2, X3 and n9 also hold.
   */
  public static final int[] Y6 = new int[] { 16843039, 2130968612, 2130968672, 2130968696, 2130968699, 2130968700,
      2130969004, 2130969371 };
  
  /**
   * Four small values and one large one; 16843126 also appears in p6.
   */
  public static final int[] h7 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969486 };
  
  public static final int[] i7 = new int[] { 16842960, 2130968903 };
  
  /**
   * Same contents as h, held in its own array object.
   */
  public static final int[] j7 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  
  /**
   * Its single value is the last element of i and the first of j.
   */
  public static final int[] k7 = new int[] { 16843161 };
  
  public static final int[] l7 = new int[] { 2130968961 };
  
  /**
   * Ends with 2130969805 and 2130969806, and holds 2130969758 to 2130969760 consecutively.
   */
  public static final int[] m7 = new int[] { 16843044, 16843045, 16843074, 2130969578, 2130969607, 2130969648,
      2130969649, 2130969651, 2130969758, 2130969759, 2130969760, 2130969798, 2130969805, 2130969806 };
  
  /**
   * Its single value is the last element of both a5 and k5.
   */
  public static final int[] n7 = new int[] { 2130969834 };
  
  public static final int[] p7 = new int[] { 16842754, 16842994, 16843087 };
  
  /**
   * Consecutive from 2130969652 through 2130969673, then 2130969675 and 2130969677 through
   * 2130969679, skipping 2130969674 and 2130969676.
   */
  public static final int[] q7 = new int[] { 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657,
      2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666,
      2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969675, 2130969677,
      2130969678, 2130969679 };
  
  /**
   * Twelve small values followed by the four larger values that also end B.
   */
  public static final int[] r7 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
      16843106, 16843107, 16843108, 16843692, 16844165, 2130969089, 2130969098, 2130969685, 2130969740 };
  
  /**
   * A one-element array; index 0 only.
   */
  public static final int[] F7 = new int[] { 2130969735 };
  
  /**
   * Holds many short consecutive runs, such as 2130968737 to 2130968747 and 2130969010 to
   * 2130969015, and the pair 2130969563, 2130969566 of n5.
   */
  public static final int[] H7 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
      2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745,
      2130968746, 2130968747, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130969010,
      2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969019, 2130969020, 2130969021, 2130969022,
      2130969023, 2130969024, 2130969025, 2130969028, 2130969111, 2130969112, 2130969113, 2130969114, 2130969121,
      2130969122, 2130969123, 2130969124, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969476,
      2130969477, 2130969478, 2130969489, 2130969490, 2130969491, 2130969563, 2130969566, 2130969616, 2130969617,
      2130969618, 2130969619, 2130969620, 2130969643, 2130969644, 2130969645 };
  
  /**
   * Starts with 16842804, like A, B, O0, u5 and a9, then two consecutive larger values.
   */
  public static final int[] V8 = new int[] { 16842804, 2130969016, 2130969017 };
  
  /**
   * Shares the six consecutive values 2130968906 to 2130968911 with a, and holds 2130969775 to
   * 2130969780 consecutively.
   */
  public static final int[] Z8 = new int[] { 16842927, 16843072, 2130968756, 2130968844, 2130968845, 2130968906,
      2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130969305, 2130969307, 2130969372, 2130969388,
      2130969432, 2130969433, 2130969486, 2130969638, 2130969640, 2130969641, 2130969771, 2130969775, 2130969776,
      2130969777, 2130969778, 2130969779, 2130969780, 2130969782, 2130969783 };
  
  /**
   * Seven small values, then 2130968699 as its only larger value.
   */
  public static final int[] a9 = new int[] { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
      2130968699 };
  
  /**
   * Each of its twelve values is also found in B3, in the same relative order.
   */
  public static final int[] j9 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
      16843559, 16843560, 16843770, 16843840, 2130969807 };
  
  /**
   * Eleven values, starting with 16842960, which also appears in i, i7 and p9.
   */
  public static final int[] k9 = new int[] { 16842960, 2130968688, 2130968899, 2130968900, 2130968999, 2130969202,
      2130969422, 2130969468, 2130969615, 2130969822, 2130969824 };
  
  /**
   * 2130968903 leads, followed by four consecutive values, 2130969519 through 2130969522; i7 also
   * ends with 2130968903.
   */
  public static final int[] l9 = new int[] { 2130968903, 2130969519, 2130969520, 2130969521, 2130969522 };
  
  /**
   * 16842752 here is the smallest value in any array of this table.
   */
  public static final int[] m9 = new int[] { 16842752, 16842970, 2130969454, 2130969457, 2130969750 };
  
  /**
   * The same three values also start X3 up to its first larger values, as 16842964 with 2130968699
   * and 2130968700 both there.
   */
  public static final int[] n9 = new int[] { 16842964, 2130968699, 2130968700 };
  
  /**
   * A one-element array holding 16842948, the value that opens z2, A2, C2, G3 and w6.
   */
  public static final int[] o9 = new int[] { 16842948 };
  
  /**
   * Three small values, the last two consecutive.
   */
  public static final int[] p9 = new int[] { 16842960, 16842994, 16842995 };
  
  /**
   * A private constructor, so no instance can be created; all fields are static and reached
   * through the class.
   */
  private R$styleable() {}
}
