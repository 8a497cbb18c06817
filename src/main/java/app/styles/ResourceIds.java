/*
 * Provides fixed int data and no methods: scalar constants holding positions from 0 to 64, and int
 * arrays of ids that such positions can subscript, each array kept in strictly ascending order.
 * The class is abstract and keeps no instance state, so every member is read statically and all
 * readers share one set of array objects. The scalars are compile-time constants copied into each
 * reader, while the arrays are built by the static initializer when the class is first
 * initialized. A position only has meaning against one array's order, so inserting or removing an
 * entry moves every later entry to a new position.
 */
package app.styles;

// Attribute id arrays and the indices of single attributes within them.
public abstract class ResourceIds {
  /**
   * Each scalar is a static final int set from a literal, so editing a value here leaves
   * already-compiled readers with the old number until they are rebuilt. Reading one also does not
   * cause this class to be initialized. The value is a position, not an id: 10 selects the
   * eleventh entry of whichever array it is used with, so it only works on an array of at least 11
   * entries.
   */
  public static final int attrA0 = 10;
  public static final int attrA1 = 1;
  /**
   * attrA3 is 2 while attrC3 is 1 and attrD3 is 2 again, and attrG3 skips 5 to reach 6, so letter
   * order does not follow value order among the 3 names. attrL3 later restarts at 0 and climbs one
   * per letter to attrU3 at 9.
   */
  public static final int attrA3 = 2;
  /**
   * The constants ending in 5 count up one per letter from here (A5 0, B5 1, C5 2, D5 3, E5 4, F5
   * 5, G5 6) but then jump to H5 9 and I5 10, and M5 restarts at 0. Because of such jumps and
   * restarts, a value can't be inferred from its letter or its neighbours; read it from its own
   * line before relying on it.
   */
  public static final int attrA5 = 0;
  /**
   * Upper-case names ending in 6 run A6 23, B6 24, C6 25, then restart at E6 0 and climb to O6 10
   * before skipping 11 (P6 is 12) and 13 (Q6 is 14). S6 and U6 both hold 0 again. Two names with
   * the same value are interchangeable only when they index the same array, since a position has
   * meaning only against one array's order.
   */
  public static final int attrA6 = 23;
  /**
   * This run rises by one per letter from A7 at 32 to W7 at 54 (23 letters, 32 + 22 = 54), then X7
   * is 57, so no upper-case 7 name holds 55 or 56. The lower-case 7 names fill 6 to 31
   * (attrLowerA7 through attrLowerZ7), so the two runs together cover 6 to 59 apart from that one
   * gap.
   */
  public static final int attrA7 = 32;
  public static final int attrB0 = 11;
  public static final int attrB1 = 2;
  /**
   * Upper-case 2 names form short runs that each restart: B2 is 0, D2 and E2 are 0 and 1, then I2,
   * J2 and K2 are 0, 1 and 2.
   */
  public static final int attrB2 = 0;
  public static final int attrB5 = 1;
  public static final int attrB6 = 24;
  public static final int attrB7 = 33;
  public static final int attrC0 = 12;
  public static final int attrC1 = 3;
  public static final int attrC3 = 1;
  public static final int attrC5 = 2;
  public static final int attrC6 = 25;
  public static final int attrC7 = 34;
  /**
   * Names made of a single letter form three separate runs, each starting over: D to J hold 0 to
   * 6, L to S hold 1 to 8, and W to Z hold 0 to 3. attrD, attrW and many suffixed names all equal
   * 0, so searching for a value finds many unrelated constants.
   */
  public static final int attrD = 0;
  public static final int attrD0 = 13;
  public static final int attrD1 = 4;
  public static final int attrD2 = 0;
  public static final int attrD3 = 2;
  public static final int attrD5 = 3;
  public static final int attrD7 = 35;
  public static final int attrE = 1;
  public static final int attrE0 = 14;
  public static final int attrE1 = 5;
  public static final int attrE2 = 1;
  public static final int attrE3 = 3;
  /**
   * Starts the longest unbroken upper-case run: E4 through Y4 climb by one per letter from 0 to 20
   * (21 letters) with no gap or repeat, unlike the runs ending in 5 and 6.
   */
  public static final int attrE4 = 0;
  public static final int attrE5 = 4;
  public static final int attrE6 = 0;
  public static final int attrE7 = 36;
  public static final int attrF = 2;
  public static final int attrF0 = 15;
  public static final int attrF1 = 6;
  public static final int attrF3 = 4;
  public static final int attrF4 = 1;
  public static final int attrF5 = 5;
  public static final int attrF6 = 1;
  public static final int attrF7 = 37;
  public static final int attrG = 3;
  public static final int attrG0 = 16;
  public static final int attrG1 = 7;
  public static final int attrG3 = 6;
  public static final int attrG4 = 2;
  public static final int attrG5 = 6;
  public static final int attrG6 = 2;
  public static final int attrG7 = 38;
  public static final int attrH = 4;
  public static final int attrH0 = 17;
  public static final int attrH1 = 8;
  public static final int attrH3 = 7;
  public static final int attrH4 = 3;
  public static final int attrH5 = 9;
  public static final int attrH6 = 3;
  public static final int attrH7 = 39;
  public static final int attrI = 5;
  public static final int attrI0 = 18;
  public static final int attrI1 = 9;
  public static final int attrI2 = 0;
  public static final int attrI3 = 8;
  public static final int attrI4 = 4;
  public static final int attrI5 = 10;
  public static final int attrI6 = 4;
  public static final int attrI7 = 40;
  public static final int attrJ = 6;
  public static final int attrJ0 = 19;
  public static final int attrJ1 = 10;
  public static final int attrJ2 = 1;
  public static final int attrJ3 = 9;
  public static final int attrJ4 = 5;
  public static final int attrJ6 = 5;
  public static final int attrJ7 = 41;
  public static final int attrK0 = 20;
  public static final int attrK1 = 11;
  public static final int attrK2 = 2;
  public static final int attrK4 = 6;
  public static final int attrK6 = 6;
  public static final int attrK7 = 42;
  public static final int attrL = 1;
  public static final int attrL0 = 21;
  public static final int attrL1 = 12;
  public static final int attrL3 = 0;
  public static final int attrL4 = 7;
  public static final int attrL6 = 7;
  public static final int attrL7 = 43;
  public static final int attrM = 2;
  public static final int attrM0 = 22;
  public static final int attrM1 = 13;
  public static final int attrM3 = 1;
  public static final int attrM4 = 8;
  public static final int attrM5 = 0;
  public static final int attrM6 = 8;
  public static final int attrM7 = 44;
  public static final int attrN = 3;
  public static final int attrN0 = 23;
  public static final int attrN1 = 14;
  public static final int attrN3 = 2;
  public static final int attrN4 = 9;
  public static final int attrN5 = 1;
  public static final int attrN6 = 9;
  public static final int attrN7 = 45;
  public static final int attrO = 4;
  public static final int attrO0 = 24;
  public static final int attrO1 = 15;
  public static final int attrO3 = 3;
  public static final int attrO4 = 10;
  public static final int attrO5 = 2;
  public static final int attrO6 = 10;
  public static final int attrO7 = 46;
  public static final int attrP = 5;
  public static final int attrP0 = 25;
  public static final int attrP1 = 16;
  public static final int attrP3 = 4;
  public static final int attrP4 = 11;
  public static final int attrP5 = 3;
  public static final int attrP6 = 12;
  public static final int attrP7 = 47;
  public static final int attrQ = 6;
  public static final int attrQ0 = 26;
  public static final int attrQ1 = 17;
  public static final int attrQ3 = 5;
  public static final int attrQ4 = 12;
  public static final int attrQ5 = 4;
  public static final int attrQ6 = 14;
  public static final int attrQ7 = 48;
  public static final int attrR = 7;
  public static final int attrR0 = 27;
  public static final int attrR1 = 18;
  public static final int attrR3 = 6;
  public static final int attrR4 = 13;
  public static final int attrR5 = 5;
  public static final int attrR7 = 49;
  public static final int attrS = 8;
  public static final int attrS0 = 28;
  public static final int attrS1 = 19;
  public static final int attrS3 = 7;
  public static final int attrS4 = 14;
  public static final int attrS5 = 6;
  public static final int attrS6 = 0;
  public static final int attrS7 = 50;
  public static final int attrT0 = 29;
  public static final int attrT3 = 8;
  public static final int attrT4 = 15;
  public static final int attrT5 = 7;
  public static final int attrT7 = 51;
  public static final int attrU0 = 30;
  /**
   * Upper-case 1 names rise from attrA1 at 1 to attrS1 at 19, one per letter, and then start over
   * here, with attrV1 at 1 next.
   */
  public static final int attrU1 = 0;
  public static final int attrU3 = 9;
  public static final int attrU4 = 16;
  public static final int attrU6 = 0;
  public static final int attrU7 = 52;
  public static final int attrV0 = 31;
  public static final int attrV1 = 1;
  public static final int attrV4 = 17;
  public static final int attrV6 = 1;
  public static final int attrV7 = 53;
  public static final int attrW = 0;
  public static final int attrW0 = 32;
  public static final int attrW4 = 18;
  public static final int attrW6 = 2;
  public static final int attrW7 = 54;
  public static final int attrX = 1;
  public static final int attrX0 = 33;
  public static final int attrX3 = 0;
  public static final int attrX4 = 19;
  public static final int attrX6 = 3;
  public static final int attrX7 = 57;
  public static final int attrY = 2;
  public static final int attrY0 = 34;
  public static final int attrY3 = 1;
  public static final int attrY4 = 20;
  public static final int attrY6 = 4;
  public static final int attrY7 = 58;
  public static final int attrZ = 3;
  /**
   * Closes the upper-case 0 run, which climbs without gaps from attrA0 at 10 to here, 26 letters
   * giving 10 + 25 = 35. The next value, 36, belongs to attrLowerA1, not to a lower-case 0 name;
   * those start over at 4.
   */
  public static final int attrZ0 = 35;
  public static final int attrZ6 = 5;
  public static final int attrZ7 = 59;
  /**
   * Lower-case 0 names run from attrLowerA0 at 4 to attrLowerM0 at 16 (13 letters, 4 + 12 = 16),
   * then restart at attrLowerQ0 with 0 and climb to attrLowerZ0 at 9. In this family, positions 0
   * to 3 come only from the Q to T names, while 4 to 9 are held twice.
   */
  public static final int attrLowerA0 = 4;
  public static final int attrLowerA1 = 36;
  /**
   * Lower-case 4 names restart often: A4 and B4 hold 0 and 1, D4 and E4 again 0 and 1, G4 to I4
   * hold 0 to 2, K4 to M4 hold 0 to 2, and P4 to R4 hold 0 to 2 once more.
   */
  public static final int attrLowerA4 = 0;
  public static final int attrLowerA7 = 6;
  /**
   * attrLowerA8 to attrLowerE8 take 60 to 64, and 64 is the largest value of any constant here, so
   * it can only serve an array of at least 65 entries. The names continue with attrLowerG8 at 0,
   * so the suffix 8 does not mark one contiguous block.
   */
  public static final int attrLowerA8 = 60;
  public static final int attrLowerB0 = 5;
  public static final int attrLowerB1 = 37;
  public static final int attrLowerB4 = 1;
  public static final int attrLowerB7 = 7;
  public static final int attrLowerB8 = 61;
  public static final int attrLowerC0 = 6;
  /**
   * attrLowerA1 at 36 and attrLowerB1 at 37 are followed by 39 here, so no lower-case 1 name holds
   * 38; attrLowerD1 and attrLowerE1 continue at 40 and 41. Later names with the same suffix, from
   * attrLowerG1 on, start again from 0.
   */
  public static final int attrLowerC1 = 39;
  public static final int attrLowerC3 = 0;
  public static final int attrLowerC7 = 8;
  public static final int attrLowerC8 = 62;
  public static final int attrLowerD0 = 7;
  public static final int attrLowerD1 = 40;
  public static final int attrLowerD4 = 0;
  /**
   * Starts the longest lower-case run: attrLowerD6 through attrLowerZ6 climb by one per letter
   * from 0 to 22 (23 letters) with no gap.
   */
  public static final int attrLowerD6 = 0;
  public static final int attrLowerD7 = 9;
  public static final int attrLowerD8 = 63;
  public static final int attrLowerE0 = 8;
  public static final int attrLowerE1 = 41;
  public static final int attrLowerE3 = 0;
  public static final int attrLowerE4 = 1;
  public static final int attrLowerE6 = 1;
  public static final int attrLowerE7 = 10;
  public static final int attrLowerE8 = 64;
  public static final int attrLowerF0 = 9;
  public static final int attrLowerF3 = 1;
  /**
   * Lower-case 5 names hold 0 three times on their own (attrLowerF5, attrLowerK5, attrLowerM5)
   * before attrLowerP5 starts a run that climbs one per letter to attrLowerY5 at 9.
   */
  public static final int attrLowerF5 = 0;
  public static final int attrLowerF6 = 2;
  public static final int attrLowerF7 = 11;
  public static final int attrLowerG0 = 10;
  public static final int attrLowerG1 = 0;
  public static final int attrLowerG3 = 2;
  public static final int attrLowerG4 = 0;
  public static final int attrLowerG6 = 3;
  public static final int attrLowerG7 = 12;
  public static final int attrLowerG8 = 0;
  public static final int attrLowerH0 = 11;
  public static final int attrLowerH1 = 1;
  public static final int attrLowerH3 = 3;
  public static final int attrLowerH4 = 1;
  public static final int attrLowerH6 = 4;
  public static final int attrLowerH7 = 13;
  public static final int attrLowerH8 = 1;
  public static final int attrLowerI0 = 12;
  public static final int attrLowerI1 = 2;
  public static final int attrLowerI2 = 0;
  public static final int attrLowerI3 = 4;
  public static final int attrLowerI4 = 2;
  public static final int attrLowerI6 = 5;
  public static final int attrLowerI7 = 14;
  public static final int attrLowerI8 = 2;
  public static final int attrLowerJ0 = 13;
  public static final int attrLowerJ1 = 3;
  public static final int attrLowerJ2 = 1;
  public static final int attrLowerJ3 = 5;
  public static final int attrLowerJ6 = 6;
  public static final int attrLowerJ7 = 15;
  public static final int attrLowerK0 = 14;
  public static final int attrLowerK1 = 4;
  public static final int attrLowerK3 = 6;
  public static final int attrLowerK4 = 0;
  public static final int attrLowerK5 = 0;
  public static final int attrLowerK6 = 7;
  public static final int attrLowerK7 = 16;
  /**
   * Lower-case single-letter names hold L 0 through S 7, then V 0 and W 1. attrLowerL, attrLowerV
   * and attrD all equal 0, so equal values across families are common and say nothing about
   * sharing an array.
   */
  public static final int attrLowerL = 0;
  public static final int attrLowerL0 = 15;
  public static final int attrLowerL1 = 5;
  public static final int attrLowerL2 = 0;
  public static final int attrLowerL3 = 7;
  public static final int attrLowerL4 = 1;
  public static final int attrLowerL6 = 8;
  public static final int attrLowerL7 = 17;
  public static final int attrLowerM = 1;
  public static final int attrLowerM0 = 16;
  public static final int attrLowerM1 = 6;
  public static final int attrLowerM2 = 1;
  public static final int attrLowerM3 = 8;
  public static final int attrLowerM4 = 2;
  public static final int attrLowerM5 = 0;
  public static final int attrLowerM6 = 9;
  public static final int attrLowerM7 = 18;
  public static final int attrLowerN = 2;
  public static final int attrLowerN2 = 2;
  public static final int attrLowerN3 = 9;
  public static final int attrLowerN6 = 10;
  public static final int attrLowerN7 = 19;
  public static final int attrLowerO = 3;
  public static final int attrLowerO1 = 0;
  public static final int attrLowerO2 = 3;
  public static final int attrLowerO3 = 10;
  public static final int attrLowerO6 = 11;
  public static final int attrLowerO7 = 20;
  public static final int attrLowerP = 4;
  public static final int attrLowerP1 = 1;
  public static final int attrLowerP2 = 4;
  public static final int attrLowerP3 = 11;
  public static final int attrLowerP4 = 0;
  public static final int attrLowerP5 = 0;
  public static final int attrLowerP6 = 12;
  public static final int attrLowerP7 = 21;
  public static final int attrLowerQ = 5;
  public static final int attrLowerQ0 = 0;
  public static final int attrLowerQ1 = 2;
  public static final int attrLowerQ2 = 5;
  public static final int attrLowerQ3 = 12;
  public static final int attrLowerQ4 = 1;
  public static final int attrLowerQ5 = 1;
  public static final int attrLowerQ6 = 13;
  public static final int attrLowerQ7 = 22;
  public static final int attrLowerR = 6;
  public static final int attrLowerR0 = 1;
  public static final int attrLowerR2 = 6;
  public static final int attrLowerR3 = 13;
  public static final int attrLowerR4 = 2;
  public static final int attrLowerR5 = 2;
  public static final int attrLowerR6 = 14;
  public static final int attrLowerR7 = 23;
  public static final int attrLowerS = 7;
  public static final int attrLowerS0 = 2;
  public static final int attrLowerS1 = 0;
  public static final int attrLowerS2 = 7;
  public static final int attrLowerS3 = 14;
  public static final int attrLowerS5 = 3;
  public static final int attrLowerS6 = 15;
  public static final int attrLowerS7 = 24;
  public static final int attrLowerT0 = 3;
  public static final int attrLowerT1 = 1;
  public static final int attrLowerT2 = 8;
  public static final int attrLowerT3 = 15;
  public static final int attrLowerT5 = 4;
  public static final int attrLowerT6 = 16;
  public static final int attrLowerT7 = 25;
  public static final int attrLowerU0 = 4;
  public static final int attrLowerU2 = 9;
  public static final int attrLowerU3 = 16;
  public static final int attrLowerU5 = 5;
  public static final int attrLowerU6 = 17;
  public static final int attrLowerU7 = 26;
  public static final int attrLowerV = 0;
  public static final int attrLowerV0 = 5;
  public static final int attrLowerV1 = 0;
  public static final int attrLowerV2 = 10;
  /**
   * Lower-case 3 names climb from attrLowerE3 at 0 to attrLowerU3 at 16, then jump here to 19, and
   * attrLowerW3 is 20, so no name in the run holds 17 or 18. attrLowerY3 and attrLowerZ3 restart
   * at 0 and 1.
   */
  public static final int attrLowerV3 = 19;
  public static final int attrLowerV5 = 6;
  public static final int attrLowerV6 = 18;
  public static final int attrLowerV7 = 27;
  public static final int attrLowerW = 1;
  public static final int attrLowerW0 = 6;
  public static final int attrLowerW1 = 1;
  public static final int attrLowerW2 = 11;
  public static final int attrLowerW3 = 20;
  public static final int attrLowerW5 = 7;
  public static final int attrLowerW6 = 19;
  public static final int attrLowerW7 = 28;
  public static final int attrLowerX0 = 7;
  public static final int attrLowerX1 = 2;
  public static final int attrLowerX2 = 12;
  public static final int attrLowerX5 = 8;
  public static final int attrLowerX6 = 20;
  public static final int attrLowerX7 = 29;
  public static final int attrLowerY0 = 8;
  /**
   * attrLowerX2 is 12 and this is 15, so the lower-case 2 run, which otherwise climbs one per
   * letter from attrLowerL2 at 0, holds no 13 or 14; attrLowerZ2 continues at 16.
   */
  public static final int attrLowerY2 = 15;
  public static final int attrLowerY3 = 0;
  public static final int attrLowerY5 = 9;
  public static final int attrLowerY6 = 21;
  public static final int attrLowerY7 = 30;
  public static final int attrLowerZ0 = 9;
  public static final int attrLowerZ1 = 0;
  public static final int attrLowerZ2 = 16;
  public static final int attrLowerZ3 = 1;
  public static final int attrLowerZ6 = 22;
  public static final int attrLowerZ7 = 31;
  /**
   * Holds 29 entries, so valid positions are 0 to 28; a larger constant such as attrLowerA8 (60)
   * would throw ArrayIndexOutOfBoundsException here. final fixes only the reference: elements can
   * still be reassigned, and because every reader shares this one array, such a write would be
   * seen by all of them.
   */
  public static final int[] styleableLowerA = {
      0x7f040054, 0x7f04005c, 0x7f04005d, 0x7f04014e, 0x7f04014f, 0x7f040150, 0x7f040151, 0x7f040152, 0x7f040153, 0x7f04019d, 0x7f0401bb, 0x7f0401bc, 0x7f0401db,
      0x7f04024f, 0x7f040257, 0x7f04025f, 0x7f040260, 0x7f040263, 0x7f040271, 0x7f040287, 0x7f040301, 0x7f040384, 0x7f0403c7, 0x7f0403de, 0x7f0403df, 0x7f04048b,
      0x7f04048f, 0x7f040509, 0x7f040515
  };
  public static final int[] styleableLowerB = {
      0x010100b3
  };
  public static final int[] styleableLowerC = {
      0x0101013f
  };
  /**
   * Empty, so its length is 0 and any subscript, even 0, throws ArrayIndexOutOfBoundsException,
   * while a loop over it runs zero times. It is still a non-null array object.
   */
  public static final int[] styleableLowerD = {};
  /**
   * Five of its six entries also occur in styleableLowerA; 0x7f040119 does not. The shared ids sit
   * at different positions (0x7f04024f is entry 3 here but entry 13 there), so one position
   * constant cannot address the same id in both.
   */
  public static final int[] styleableLowerE = {
      0x7f040054, 0x7f04005c, 0x7f040119, 0x7f04024f, 0x7f04048f, 0x7f040515
  };
  public static final int[] styleableLowerF = {
      0x7f0401f7, 0x7f040277
  };
  public static final int[] styleableLowerG = {
      0x010100f2, 0x7f04008f, 0x7f040090, 0x7f0402f5, 0x7f0402f6, 0x7f04037f, 0x7f04044e, 0x7f04045a
  };
  /**
   * Holds exactly the same six values, in the same order, as styleableW5. The two initializers
   * create separate arrays, so == between them is false while Arrays.equals is true, and a write
   * into one leaves the other unchanged.
   */
  public static final int[] styleableLowerH = {
      0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d
  };
  /**
   * 0x01010199 is the second of this array's two entries but the first entry of styleableLowerJ
   * and the only entry of styleableX5, so its position is 1 here and 0 in those two.
   */
  public static final int[] styleableLowerI = {
      0x010100d0, 0x01010199
  };
  public static final int[] styleableLowerJ = {
      0x01010199, 0x01010449, 0x0101044a, 0x0101044b
  };
  /**
   * The first three entries lie in the 0x0101 range and the other five in the 0x7f04 range. Lower
   * literals come before higher ones in every mixed array here, because each array is sorted
   * ascending.
   */
  public static final int[] styleableLowerK = {
      0x010100d4, 0x0101048f, 0x01010540, 0x7f0401db, 0x7f0401f8, 0x7f0402e9, 0x7f0402ea, 0x7f040485
  };
  public static final int[] styleableLowerT = {
      0x7f04047f, 0x7f040480, 0x7f040482, 0x7f040483
  };
  public static final int[] styleableLowerU = {
      0x7f0402e7, 0x7f0402e8
  };
  public static final int[] styleableLowerX = {
      0x01010119, 0x7f040475, 0x7f040507, 0x7f040508
  };
  public static final int[] styleableLowerY = {
      0x01010142, 0x7f0404ee, 0x7f0404ef, 0x7f0404f0
  };
  public static final int[] styleableLowerZ = {
      0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393
  };
  public static final int[] styleableA = {
      0x01010034, 0x7f04004d, 0x7f04004e, 0x7f04004f, 0x7f040050, 0x7f040051, 0x7f0401c8, 0x7f0401c9, 0x7f0401ca, 0x7f0401cb, 0x7f0401cd, 0x7f0401ce, 0x7f0401cf,
      0x7f0401d0, 0x7f0401de, 0x7f040220, 0x7f040236, 0x7f04023f, 0x7f0402a2, 0x7f0402ed, 0x7f0404c2, 0x7f0404de
  };
  /**
   * The longest array here, with 127 entries at positions 0 to 126. No constant in this class
   * exceeds 64, so entries from position 65 onward, starting at 0x7f0401bf, cannot be reached
   * through any of them.
   */
  public static final int[] styleableB = {
      0x01010057, 0x010100ae, 0x7f040001, 0x7f040002, 0x7f040003, 0x7f040004, 0x7f040005, 0x7f040006, 0x7f040007, 0x7f040008, 0x7f040009, 0x7f04000a, 0x7f04000b,
      0x7f04000c, 0x7f04000d, 0x7f04000f, 0x7f040010, 0x7f040011, 0x7f040012, 0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016, 0x7f040017, 0x7f040018, 0x7f040019,
      0x7f04001a, 0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020, 0x7f040021, 0x7f040026, 0x7f040031, 0x7f040032, 0x7f040033, 0x7f040034,
      0x7f04004c, 0x7f040076, 0x7f040088, 0x7f040089, 0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f040092, 0x7f040093, 0x7f0400db, 0x7f0400e4, 0x7f040121, 0x7f040122,
      0x7f040123, 0x7f040124, 0x7f040125, 0x7f040126, 0x7f040127, 0x7f04012e, 0x7f04012f, 0x7f040136, 0x7f04015d, 0x7f0401b2, 0x7f0401b7, 0x7f0401b8, 0x7f0401bd,
      0x7f0401bf, 0x7f0401d3, 0x7f0401d4, 0x7f0401d7, 0x7f0401d8, 0x7f0401da, 0x7f04025f, 0x7f04026f, 0x7f0402f1, 0x7f0402f2, 0x7f0402f3, 0x7f0402f4, 0x7f0402f7,
      0x7f0402f8, 0x7f0402f9, 0x7f0402fa, 0x7f0402fb, 0x7f0402fc, 0x7f0402fd, 0x7f0402fe, 0x7f0402ff, 0x7f0403a2, 0x7f0403a3, 0x7f0403a4, 0x7f0403c6, 0x7f0403c8,
      0x7f0403ec, 0x7f0403ee, 0x7f0403ef, 0x7f0403f0, 0x7f04041f, 0x7f040425, 0x7f040427, 0x7f040428, 0x7f04046e, 0x7f04046f, 0x7f04049d, 0x7f0404cd, 0x7f0404cf,
      0x7f0404d0, 0x7f0404d1, 0x7f0404d3, 0x7f0404d4, 0x7f0404d5, 0x7f0404d6, 0x7f0404d9, 0x7f0404da, 0x7f040517, 0x7f040518, 0x7f04051a, 0x7f04051b, 0x7f040548,
      0x7f040553, 0x7f040554, 0x7f040555, 0x7f040556, 0x7f040557, 0x7f040558, 0x7f040559, 0x7f04055a, 0x7f04055b, 0x7f04055c
  };
  public static final int[] styleableC = {
      0x7f040055, 0x7f040060, 0x7f040062, 0x7f040261, 0x7f04033c, 0x7f04038c, 0x7f040546
  };
  public static final int[] styleableK = {
      0x01010139, 0x7f040254, 0x7f040272, 0x7f04035d, 0x7f040446, 0x7f040448, 0x7f040523, 0x7f040526, 0x7f040528
  };
  /**
   * Ends with 0x7f04039b, 0x7f04039d and 0x7f04039e at positions 8 to 10. styleableV holds the
   * same three at 12 to 14 and styleableO2 at 0 to 2, so a position chosen for one of these arrays
   * selects a different id, or runs past the end, in the others.
   */
  public static final int[] styleableT = {
      0x7f04005e, 0x7f0401db, 0x7f04020f, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213, 0x7f040258, 0x7f04039b, 0x7f04039d, 0x7f04039e
  };
  public static final int[] styleableU = {
      0x7f040282
  };
  /**
   * Eighteen entries. Its last two, 0x7f04042b and 0x7f04042e at positions 16 and 17, also make up
   * the whole of styleableLowerC4.
   */
  public static final int[] styleableV = {
      0x0101011f, 0x01010440, 0x7f04005e, 0x7f04006b, 0x7f04006c, 0x7f04006d, 0x7f04006e, 0x7f04006f, 0x7f040071, 0x7f040072, 0x7f040073, 0x7f040248, 0x7f04039b,
      0x7f04039d, 0x7f04039e, 0x7f0403a1, 0x7f04042b, 0x7f04042e
  };
  /**
   * A single-entry array such as this accepts only position 0; any constant with another value,
   * for example attrE at 1, overruns it.
   */
  public static final int[] styleableLowerN0 = {
      0x7f040038
  };
  /**
   * Thirteen entries. Its first, 0x0101013f, is also the only entry of styleableLowerC, and
   * 0x7f040154, 0x7f040155, 0x7f040157, 0x7f040158 and 0x7f04015a, at positions 8 to 12, also
   * appear in styleableLowerZ5.
   */
  public static final int[] styleableLowerO0 = {
      0x0101013f, 0x01010140, 0x7f0400a1, 0x7f0400a2, 0x7f0400a3, 0x7f0400a5, 0x7f0400a6, 0x7f0400a7, 0x7f040154, 0x7f040155, 0x7f040157, 0x7f040158, 0x7f04015a
  };
  /**
   * Forty-two entries at positions 0 to 41. 0x7f04042b and 0x7f04042e sit at 37 and 38 here,
   * compared with 7 and 8 in styleableV3 and styleableLowerZ5, 17 and 18 in styleableLowerD3, and
   * 0 and 1 in styleableLowerC4.
   */
  public static final int[] styleableLowerP0 = {
      0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f, 0x0101014f, 0x010101e5, 0x7f0400de, 0x7f0400df, 0x7f0400e2, 0x7f0400e3, 0x7f0400e5, 0x7f0400e6,
      0x7f0400e7, 0x7f0400e9, 0x7f0400ea, 0x7f0400eb, 0x7f0400ec, 0x7f0400ed, 0x7f0400ee, 0x7f0400ef, 0x7f0400f4, 0x7f0400f5, 0x7f0400f6, 0x7f0400f8, 0x7f040112,
      0x7f040113, 0x7f040114, 0x7f040115, 0x7f040116, 0x7f040117, 0x7f040118, 0x7f0401ea, 0x7f040256, 0x7f040264, 0x7f040269, 0x7f0403fc, 0x7f04042b, 0x7f04042e,
      0x7f04044a, 0x7f0404db, 0x7f0404df
  };
  public static final int[] styleableLowerF1 = {
      0x7f0400dd, 0x7f0400f0, 0x7f0400f1, 0x7f0400f2, 0x7f040429, 0x7f04045b, 0x7f04045d
  };
  public static final int[] styleableLowerN1 = {
      0x7f040273, 0x7f040275, 0x7f040276
  };
  public static final int[] styleableLowerR1 = {
      0x7f04010e, 0x7f040111
  };
  public static final int[] styleableLowerU1 = {
      0x7f04010f, 0x7f040334, 0x7f04042a
  };
  public static final int[] styleableLowerY1 = {
      0x7f04011d, 0x7f04011e, 0x7f04015b, 0x7f0401fa, 0x7f0401fb, 0x7f0401fc, 0x7f0401fd, 0x7f0401fe, 0x7f0401ff, 0x7f040200, 0x7f040205, 0x7f040241, 0x7f040340,
      0x7f040410, 0x7f040412, 0x7f040486, 0x7f040509, 0x7f04050b, 0x7f04050c, 0x7f040516
  };
  public static final int[] styleableT1 = {
      0x7f0402af, 0x7f0402b0
  };
  public static final int[] styleableW1 = {
      0x010101a5, 0x0101031f, 0x01010647, 0x7f040039, 0x7f04029e
  };
  public static final int[] styleableX1 = {
      0x01010107, 0x7f04008d, 0x7f040094, 0x7f040095
  };
  /**
   * 110 entries at positions 0 to 109. They run unbroken from 0x7f0402b1 to 0x7f0402da and resume
   * at 0x7f0402dc, so 0x7f0402db is not among them; that value occurs in styleableLowerD2 instead.
   */
  public static final int[] styleableY1 = {
      0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140,
      0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa,
      0x01010440, 0x7f04003e, 0x7f040066, 0x7f040067, 0x7f040068, 0x7f0400d6, 0x7f040149, 0x7f04014a, 0x7f0401c7, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225,
      0x7f040226, 0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 0x7f04022b, 0x7f04022c, 0x7f04022d, 0x7f04022e, 0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233,
      0x7f040234, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc,
      0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c2, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402c9,
      0x7f0402ca, 0x7f0402cb, 0x7f0402cc, 0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2, 0x7f0402d3, 0x7f0402d4, 0x7f0402d5, 0x7f0402d6,
      0x7f0402d7, 0x7f0402d8, 0x7f0402d9, 0x7f0402da, 0x7f0402dc, 0x7f0402dd, 0x7f0402de, 0x7f0402df, 0x7f0402e0, 0x7f0402e1, 0x7f0402e2, 0x7f0402e3, 0x7f040379,
      0x7f04037a, 0x7f0403aa, 0x7f0403b3, 0x7f04052c, 0x7f04052e, 0x7f04054a
  };
  /**
   * Ninety-one entries. It shares the stretch from 0x7f0402b1 to 0x7f0402e3, again without
   * 0x7f0402db, with styleableY1, but it also holds 0x7f0402a9 before that stretch and ends at
   * 0x7f0402e6 in position 90.
   */
  public static final int[] styleableZ1 = {
      0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9, 0x010100dc, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010103b3, 0x010103b4,
      0x01010440, 0x7f040066, 0x7f040067, 0x7f040068, 0x7f0400d6, 0x7f040146, 0x7f040149, 0x7f04014a, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226,
      0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 0x7f04022b, 0x7f04022c, 0x7f04022d, 0x7f04022e, 0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234,
      0x7f0402a9, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc,
      0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c2, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402c9,
      0x7f0402ca, 0x7f0402cb, 0x7f0402cc, 0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2, 0x7f0402d3, 0x7f0402d4, 0x7f0402d5, 0x7f0402d6,
      0x7f0402d7, 0x7f0402d8, 0x7f0402d9, 0x7f0402da, 0x7f0402dc, 0x7f0402dd, 0x7f0402de, 0x7f0402df, 0x7f0402e0, 0x7f0402e1, 0x7f0402e2, 0x7f0402e3, 0x7f0402e6
  };
  public static final int[] styleableLowerA2 = {
      0x7f04014c, 0x7f0403ba
  };
  /**
   * Holds every entry of styleableY1 except 0x7f04054a, plus 0x010101b5, 0x010101b6 and
   * 0x7f0401b0, giving 110 − 1 + 3 = 112 entries. The two added 0x0101 values come before
   * 0x0101031f, so that id is at position 15 here but 13 in styleableY1, and later shared entries
   * shift too; no single position constant fits both arrays.
   */
  public static final int[] styleableLowerB2 = {
      0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140,
      0x010101b5, 0x010101b6, 0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5,
      0x010103b6, 0x010103fa, 0x01010440, 0x7f04003e, 0x7f040066, 0x7f040067, 0x7f040068, 0x7f0400d6, 0x7f040149, 0x7f04014a, 0x7f0401b0, 0x7f0401c7, 0x7f040222,
      0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226, 0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 0x7f04022b, 0x7f04022c, 0x7f04022d, 0x7f04022e, 0x7f040230,
      0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9,
      0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c2, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5, 0x7f0402c6,
      0x7f0402c7, 0x7f0402c8, 0x7f0402c9, 0x7f0402ca, 0x7f0402cb, 0x7f0402cc, 0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2, 0x7f0402d3,
      0x7f0402d4, 0x7f0402d5, 0x7f0402d6, 0x7f0402d7, 0x7f0402d8, 0x7f0402d9, 0x7f0402da, 0x7f0402dc, 0x7f0402dd, 0x7f0402de, 0x7f0402df, 0x7f0402e0, 0x7f0402e1,
      0x7f0402e2, 0x7f0402e3, 0x7f040379, 0x7f04037a, 0x7f0403aa, 0x7f0403b3, 0x7f04052c, 0x7f04052e
  };
  public static final int[] styleableLowerC2 = {
      0x7f04029d, 0x7f040484
  };
  /**
   * Starts with 0x010100b3, which is also the only entry of styleableLowerB and the first entry of
   * styleableW2; as the lowest value in each, it holds position 0 in all three.
   */
  public static final int[] styleableLowerD2 = {
      0x010100b3, 0x7f0402ac, 0x7f0402ad, 0x7f0402ae, 0x7f0402db, 0x7f0402e4, 0x7f0402e5
  };
  public static final int[] styleableLowerE2 = {
      0x7f04004b, 0x7f040197, 0x7f040198, 0x7f040199, 0x7f04019a, 0x7f04019b, 0x7f04019c, 0x7f04019e, 0x7f04019f
  };
  public static final int[] styleableLowerF2 = {
      0x7f040046, 0x7f040047, 0x7f040063, 0x7f040120, 0x7f0401cc, 0x7f040247, 0x7f04046d, 0x7f0404e2
  };
  public static final int[] styleableLowerG2 = {
      0x7f04011c, 0x7f0401db, 0x7f040201, 0x7f040256, 0x7f04044a, 0x7f040458
  };
  public static final int[] styleableLowerH2 = {
      0x7f040069, 0x7f04006a
  };
  public static final int[] styleableLowerK2 = {
      0x0101000e, 0x7f04005e, 0x7f04005f, 0x7f040075, 0x7f0401db, 0x7f0401ea, 0x7f040214, 0x7f040215, 0x7f040256, 0x7f040262, 0x7f04033f, 0x7f0403d8, 0x7f0403fc,
      0x7f04042b, 0x7f04042e, 0x7f04044a, 0x7f04053f
  };
  /**
   * Its single entry, 0x7f040069, is also the first of the two entries in styleableLowerH2, so
   * position 0 selects the same id in both, while position 1 exists only in styleableLowerH2.
   */
  public static final int[] styleableA2 = {
      0x7f040069
  };
  public static final int[] styleableC2 = {
      0x7f040291, 0x7f0402ee
  };
  public static final int[] styleableF2 = {
      0x7f040237, 0x7f040238, 0x7f040239, 0x7f04023a, 0x7f04023b, 0x7f04023c, 0x7f04023d
  };
  public static final int[] styleableG2 = {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040235, 0x7f04023e, 0x7f04023f, 0x7f040240, 0x7f040533
  };
  public static final int[] styleableH2 = {
      0x01010109, 0x01010200, 0x7f040242
  };
  public static final int[] styleableL2 = {
      0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513
  };
  public static final int[] styleableM2 = {
      0x010101a5, 0x01010514
  };
  public static final int[] styleableN2 = {
      0x7f04003b, 0x7f040086, 0x7f04015c, 0x7f040192, 0x7f040397, 0x7f0403fd, 0x7f040403, 0x7f04040e, 0x7f04054c
  };
  public static final int[] styleableO2 = {
      0x7f04039b, 0x7f04039d, 0x7f04039e, 0x7f0403a1
  };
  /**
   * Eighteen entries. Positions 1 to 11 (0x01010320 through 0x01010440) hold exactly the eleven
   * entries of styleableLowerL8, where each sits one position earlier: 0x01010320 is position 1
   * here and 0 there.
   */
  public static final int[] styleableP2 = {
      0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f040196,
      0x7f040246, 0x7f040379, 0x7f04037b, 0x7f04052c, 0x7f04052e
  };
  /**
   * Twenty entries, matching styleableS2 up to position 15. The tails differ: this one ends
   * 0x7f04054e to 0x7f040551, and styleableS2 ends 0x7f04054d to 0x7f040550, so 0x7f04054e is at
   * position 16 here and 17 there.
   */
  public static final int[] styleableQ2 = {
      0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f040196, 0x7f040246, 0x7f040379,
      0x7f04037b, 0x7f04052c, 0x7f04052e, 0x7f04054e, 0x7f04054f, 0x7f040550, 0x7f040551
  };
  public static final int[] styleableR2 = {
      0x7f040196, 0x7f0401c7, 0x7f040246, 0x7f04029b, 0x7f04037b, 0x7f0403aa, 0x7f0403ac, 0x7f0403ad, 0x7f0403ae, 0x7f0403af, 0x7f04045e, 0x7f04052c
  };
  public static final int[] styleableS2 = {
      0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f040196, 0x7f040246, 0x7f040379,
      0x7f04037b, 0x7f04052c, 0x7f04052e, 0x7f04054d, 0x7f04054e, 0x7f04054f, 0x7f040550
  };
  public static final int[] styleableT2 = {
      0x7f040246, 0x7f04037b, 0x7f04037c, 0x7f04037d, 0x7f04038e, 0x7f040390, 0x7f040391, 0x7f040530, 0x7f040531, 0x7f040532
  };
  public static final int[] styleableU2 = {
      0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5, 0x010103b6, 0x7f040066, 0x7f040067, 0x7f040068, 0x7f0400d6,
      0x7f040149, 0x7f04014a, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb,
      0x7f0402bc, 0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c2, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8,
      0x7f0402c9, 0x7f0402ca, 0x7f0402cb, 0x7f0402cc, 0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d1, 0x7f0402d2, 0x7f0402d3, 0x7f0402d4, 0x7f0402d5, 0x7f0402d6,
      0x7f0402d7, 0x7f0402d8, 0x7f0402d9, 0x7f0402da, 0x7f0402dc, 0x7f0402dd, 0x7f0402de, 0x7f0402df, 0x7f0402e0, 0x7f0402e1, 0x7f0402e2, 0x7f0402e3, 0x7f04033d,
      0x7f040342, 0x7f04035c, 0x7f040360
  };
  public static final int[] styleableV2 = {
      0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f0401bc, 0x7f0401be, 0x7f040344, 0x7f040449
  };
  public static final int[] styleableW2 = {
      0x010100b3, 0x010100f4, 0x010100f5, 0x01010181
  };
  public static final int[] styleableX2 = {
      0x7f040270, 0x7f040274
  };
  public static final int[] styleableY2 = {
      0x010102ac, 0x010102ad
  };
  public static final int[] styleableZ2 = {
      0x7f040057, 0x7f040058, 0x7f040059, 0x7f04005a
  };
  public static final int[] styleableLowerA3 = {
      0x7f04031d, 0x7f04031e, 0x7f04031f, 0x7f040320, 0x7f040321
  };
  public static final int[] styleableLowerB3 = {
      0x01010220
  };
  public static final int[] styleableLowerD3 = {
      0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x010101e5, 0x7f04005e, 0x7f04005f, 0x7f040165, 0x7f0401db, 0x7f040263, 0x7f040265, 0x7f040266,
      0x7f040267, 0x7f04026a, 0x7f04026b, 0x7f0403fc, 0x7f04042b, 0x7f04042e, 0x7f040487, 0x7f040488
  };
  public static final int[] styleableLowerX3 = {
      0x7f0400dc, 0x7f040429, 0x7f04045d
  };
  /**
   * Its last entry, 0x7f040560, is the largest literal in any array here. It is still below
   * Integer.MAX_VALUE (0x7fffffff), so every entry is a positive int and no literal needs a cast.
   */
  public static final int[] styleableB3 = {
      0x0101020d, 0x7f0401a3, 0x7f0401a4, 0x7f0401a5, 0x7f0401a6, 0x7f04038a, 0x7f0403ed, 0x7f04055e, 0x7f04055f, 0x7f040560
  };
  public static final int[] styleableK3 = {
      0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f04027f, 0x7f04028a, 0x7f04028b, 0x7f040292, 0x7f040293, 0x7f040297
  };
  public static final int[] styleableV3 = {
      0x010101e5, 0x7f0400a4, 0x7f0400de, 0x7f0400e0, 0x7f0400e1, 0x7f0400e2, 0x7f0403fc, 0x7f04042b, 0x7f04042e, 0x7f040481, 0x7f040487, 0x7f040488
  };
  /**
   * Holds the same two values as styleableZ3 in the same order, yet is a separate array object;
   * changing the contents of one does not change the other.
   */
  public static final int[] styleableW3 = {
      0x7f040094, 0x7f040540
  };
  public static final int[] styleableZ3 = {
      0x7f040094, 0x7f040540
  };
  /**
   * Its two entries also sit side by side, in this order, in styleableV, styleableLowerP0,
   * styleableLowerD3, styleableV3, styleableLowerZ5, styleableD4 and styleableT6. None of those
   * sorted arrays holds a value between 0x7f04042b and 0x7f04042e.
   */
  public static final int[] styleableLowerC4 = {
      0x7f04042b, 0x7f04042e
  };
  /**
   * Differs from styleableLowerJ4 only at position 0 (0x010104b6 here, 0x01010034 there);
   * positions 1 and 2 hold the same ids in both.
   */
  public static final int[] styleableLowerF4 = {
      0x010104b6, 0x0101057f, 0x7f0402ed
  };
  public static final int[] styleableLowerJ4 = {
      0x01010034, 0x0101057f, 0x7f0402ed
  };
  public static final int[] styleableLowerN4 = {
      0x7f040110, 0x7f04029c
  };
  public static final int[] styleableLowerO4 = {
      0x7f040383, 0x7f04048c, 0x7f04050a
  };
  public static final int[] styleableLowerS4 = {
      0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0
  };
  public static final int[] styleableLowerT4 = {
      0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1, 0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f,
      0x7f04000e, 0x7f040022, 0x7f040024, 0x7f04003a, 0x7f04014d, 0x7f04026a, 0x7f04026b, 0x7f04038d, 0x7f040447, 0x7f04051d
  };
  public static final int[] styleableLowerU4 = {
      0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f0403d6, 0x7f040489
  };
  public static final int[] styleableLowerV4 = {
      0x7f040364, 0x7f040365, 0x7f040366, 0x7f040367, 0x7f040368, 0x7f040369
  };
  public static final int[] styleableLowerW4 = {
      0x7f04003e, 0x7f0401c7, 0x7f040378, 0x7f04037a, 0x7f0403aa, 0x7f04052c
  };
  public static final int[] styleableLowerX4 = {
      0x7f04038f, 0x7f040392
  };
  public static final int[] styleableLowerY4 = {
      0x7f040043, 0x7f040193, 0x7f0402a9, 0x7f04036a, 0x7f040379, 0x7f04044b
  };
  public static final int[] styleableLowerZ4 = {
      0x7f0401a7, 0x7f0402aa
  };
  public static final int[] styleableA4 = {
      0x7f0404bf, 0x7f0404c0, 0x7f0404c1
  };
  public static final int[] styleableB4 = {
      0x7f04005e, 0x7f0401db, 0x7f04027d, 0x7f040284, 0x7f040285, 0x7f040289, 0x7f040295, 0x7f040296, 0x7f040297, 0x7f0402a1, 0x7f040356
  };
  public static final int[] styleableC4 = {
      0x7f04024e, 0x7f040357
  };
  public static final int[] styleableD4 = {
      0x010100d4, 0x010100dd, 0x0101011f, 0x7f0401db, 0x7f04024e, 0x7f04027d, 0x7f040281, 0x7f040283, 0x7f040284, 0x7f040285, 0x7f040286, 0x7f04028a, 0x7f04028b,
      0x7f04028c, 0x7f04028d, 0x7f04028e, 0x7f04028f, 0x7f040290, 0x7f040294, 0x7f040297, 0x7f040356, 0x7f04042b, 0x7f04042e
  };
  public static final int[] styleableZ4 = {
      0x7f04010d, 0x7f0404bd
  };
  public static final int[] styleableLowerA5 = {
      0x7f0401c4, 0x7f0401c5, 0x7f0401c6, 0x7f0402eb, 0x7f040339, 0x7f040341, 0x7f04037e, 0x7f040388, 0x7f040393, 0x7f04051e, 0x7f04051f, 0x7f040520
  };
  public static final int[] styleableLowerB5 = {
      0x01010176, 0x010102c9, 0x7f040396
  };
  public static final int[] styleableLowerC5 = {
      0x7f04047e
  };
  public static final int[] styleableLowerD5 = {
      0x010100dc, 0x0101031f, 0x7f0402d0, 0x7f040379, 0x7f04054a
  };
  public static final int[] styleableLowerE5 = {
      0x7f040334
  };
  public static final int[] styleableLowerG5 = {
      0x7f04035e, 0x7f040545
  };
  public static final int[] styleableLowerH5 = {
      0x7f04039a, 0x7f0403a0
  };
  public static final int[] styleableLowerI5 = {
      0x010100c4, 0x010100eb, 0x010100f1, 0x7f040219, 0x7f04021a, 0x7f04021b, 0x7f04021c, 0x7f04021d, 0x7f0402ab, 0x7f0403fb, 0x7f040463, 0x7f040476
  };
  public static final int[] styleableLowerJ5 = {
      0x7f040279
  };
  public static final int[] styleableLowerL5 = {
      0x7f040070
  };
  public static final int[] styleableLowerN5 = {
      0x010100da, 0x0101011f, 0x01010220, 0x01010264, 0x7f040112, 0x7f040145, 0x7f0401a9, 0x7f04024a, 0x7f04026c, 0x7f0402a8, 0x7f0403e0, 0x7f0403e1, 0x7f04041b,
      0x7f04041c, 0x7f04048a, 0x7f040493, 0x7f04054b
  };
  public static final int[] styleableLowerO5 = {
      0x7f040160, 0x7f040161, 0x7f040162, 0x7f040163, 0x7f040164, 0x7f040166, 0x7f040167, 0x7f040168, 0x7f040169, 0x7f04016a
  };
  /**
   * Its first seven entries are the consecutive values 0x7f040154 to 0x7f04015a, so positions 0 to
   * 6 map in order onto that run. styleableLowerO0 holds five of them, leaving out 0x7f040156 and
   * 0x7f040159.
   */
  public static final int[] styleableLowerZ5 = {
      0x7f040154, 0x7f040155, 0x7f040156, 0x7f040157, 0x7f040158, 0x7f040159, 0x7f04015a, 0x7f04042b, 0x7f04042e, 0x7f040487, 0x7f040488
  };
  public static final int[] styleableJ5 = {
      0x0101000e, 0x01010024, 0x01010146, 0x010102de, 0x010102df, 0x7f04024c, 0x7f04024d, 0x7f04029f, 0x7f0402a0, 0x7f0404e3, 0x7f0404e4, 0x7f0404e5, 0x7f0404e6,
      0x7f0404e7, 0x7f0404eb, 0x7f0404ec, 0x7f0404ed, 0x7f0404f1, 0x7f040523, 0x7f040524, 0x7f040525, 0x7f040527
  };
  public static final int[] styleableK5 = {
      0x7f040460, 0x7f040461, 0x7f040462
  };
  public static final int[] styleableL5 = {
      0x0101011f, 0x7f040023, 0x7f04003f, 0x7f04005b, 0x7f04005e, 0x7f04005f, 0x7f0401db, 0x7f04033a
  };
  public static final int[] styleableU5 = {
      0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f0403c7
  };
  public static final int[] styleableV5 = {
      0x010100d0, 0x7f04014b
  };
  public static final int[] styleableW5 = {
      0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d
  };
  public static final int[] styleableX5 = {
      0x01010199
  };
  public static final int[] styleableY5 = {
      0x7f0401aa
  };
  public static final int[] styleableZ5 = {
      0x01010124, 0x01010125, 0x01010142, 0x7f04044d, 0x7f040474, 0x7f040499, 0x7f04049a, 0x7f04049e, 0x7f0404e8, 0x7f0404e9, 0x7f0404ea, 0x7f040522, 0x7f040529,
      0x7f04052a
  };
  public static final int[] styleableLowerA6 = {
      0x7f040540
  };
  public static final int[] styleableLowerB6 = {
      0x01010002, 0x010100f2, 0x0101014f
  };
  /**
   * Twenty-six entries: 0x7f0404a1 through 0x7f0404b7 without a gap (23 values), then 0x7f0404b9
   * to 0x7f0404bb. Because 0x7f0404b8 does not occur, a position can't be derived from an offset:
   * 0x7f0404b9 − 0x7f0404a1 is 24, but its position is 23.
   */
  public static final int[] styleableLowerC6 = {
      0x7f0404a1, 0x7f0404a2, 0x7f0404a3, 0x7f0404a4, 0x7f0404a5, 0x7f0404a6, 0x7f0404a7, 0x7f0404a8, 0x7f0404a9, 0x7f0404aa, 0x7f0404ab, 0x7f0404ac, 0x7f0404ad,
      0x7f0404ae, 0x7f0404af, 0x7f0404b0, 0x7f0404b1, 0x7f0404b2, 0x7f0404b3, 0x7f0404b4, 0x7f0404b5, 0x7f0404b6, 0x7f0404b7, 0x7f0404b9, 0x7f0404ba, 0x7f0404bb
  };
  public static final int[] styleableD6 = {
      0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f040236,
      0x7f04023f, 0x7f0404c2, 0x7f0404de
  };
  public static final int[] styleableR6 = {
      0x7f0404dc
  };
  /**
   * Sixty-five entries at positions 0 to 64, the shortest array here that the largest constant,
   * attrLowerE8 at 64, can still index; position 64 holds 0x7f040492. An array of 64 entries or
   * fewer would reject that constant.
   */
  public static final int[] styleableT6 = {
      0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f, 0x01010150, 0x7f04007b, 0x7f04007c, 0x7f04007d, 0x7f04007e, 0x7f04007f, 0x7f040080, 0x7f040081, 0x7f040082,
      0x7f040083, 0x7f040084, 0x7f040085, 0x7f04016b, 0x7f04016c, 0x7f04016d, 0x7f04016e, 0x7f04016f, 0x7f040170, 0x7f0401e2, 0x7f0401e3, 0x7f0401e4, 0x7f0401e5,
      0x7f0401e6, 0x7f0401e7, 0x7f0401ef, 0x7f0401f0, 0x7f0401f1, 0x7f0401f2, 0x7f0401f3, 0x7f0401f4, 0x7f0401f5, 0x7f0401f9, 0x7f040250, 0x7f040251, 0x7f040252,
      0x7f040253, 0x7f04025b, 0x7f04025c, 0x7f04025d, 0x7f04025e, 0x7f0403a5, 0x7f0403a6, 0x7f0403a7, 0x7f0403a8, 0x7f0403a9, 0x7f0403b7, 0x7f0403b8, 0x7f0403b9,
      0x7f0403d3, 0x7f0403d4, 0x7f0403d5, 0x7f04042b, 0x7f04042e, 0x7f040479, 0x7f04047a, 0x7f04047b, 0x7f04047c, 0x7f04047d, 0x7f040490, 0x7f040491, 0x7f040492
  };
  public static final int[] styleableLowerF8 = {
      0x01010034, 0x7f0401e8, 0x7f0401e9
  };
  /**
   * Thirty entries. The six consecutive values 0x7f04014e to 0x7f040153 sit at positions 5 to 10
   * here but at 3 to 8 in styleableLowerA.
   */
  public static final int[] styleableLowerJ8 = {
      0x010100af, 0x01010140, 0x7f04008e, 0x7f04011a, 0x7f04011b, 0x7f04014e, 0x7f04014f, 0x7f040150, 0x7f040151, 0x7f040152, 0x7f040153, 0x7f040301, 0x7f040302,
      0x7f04033b, 0x7f040356, 0x7f040381, 0x7f040382, 0x7f0403c7, 0x7f04048b, 0x7f04048d, 0x7f04048e, 0x7f040509, 0x7f04050d, 0x7f04050e, 0x7f04050f, 0x7f040510,
      0x7f040511, 0x7f040512, 0x7f040513, 0x7f040514
  };
  public static final int[] styleableLowerK8 = {
      0x01010034, 0x010100d5, 0x010100f6, 0x0101013f, 0x01010140, 0x0101014f, 0x7f04005e
  };
  public static final int[] styleableLowerL8 = {
      0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440
  };
  public static final int[] styleableLowerM8 = {
      0x010100d0, 0x7f040052, 0x7f040147, 0x7f040148, 0x7f0401d6, 0x7f0402aa, 0x7f040376, 0x7f0403aa, 0x7f040477, 0x7f04052b, 0x7f04052d
  };
  public static final int[] styleableLowerN8 = {
      0x7f04014b, 0x7f0403f2, 0x7f0403f3, 0x7f0403f4, 0x7f0403f5
  };
  public static final int[] styleableLowerO8 = {
      0x01010000, 0x010100da, 0x7f04039c, 0x7f04039f, 0x7f0404e0
  };
  public static final int[] styleableLowerP8 = {
      0x010100d4, 0x7f04005e, 0x7f04005f
  };
  public static final int[] styleableLowerQ8 = {
      0x010100c4
  };
  /**
   * Three entries, all in the 0x0101 range. 0x010100f2 is at position 1 here and in
   * styleableLowerB6 but at position 0 in styleableLowerG, another case where a shared id does not
   * share a position.
   */
  public static final int[] styleableLowerR8 = {
      0x010100d0, 0x010100f2, 0x010100f3
  };
}
