/*
 * Holds fixed tables of int values, each a public static final array filled once by its own static
 * block during class initialization. The blocks run in source order on first active use of the
 * class, such as reading any field, so reading one field allocates every array here. Each
 * non-empty array keeps its values in strictly ascending order without repeats. Every value lies
 * either below 17,000,000 (the lower band) or above 2,130,000,000 (the upper band), so any
 * lower-band values come first. The same value often recurs in several arrays at different
 * positions, so an index is meaningful only for the array it was read from.
 */
package app.resources.ids;

// Attribute resource id arrays, one per styleable.
public final class StyleableIds {
    /**
     * Twenty-nine values, so valid indices run 0 to 28. Because the order is ascending,
     * java.util.Arrays.binarySearch works on it: searching for 2130968988 narrows down to index 12
     * and returns 12, while a value not in the list returns a negative number encoding where it
     * would be inserted.
     */
    public static final int[] attrIdsA;
    static {
        // Assigning in a static block gives the same result as assigning at the declaration: the
        // final field is set exactly once during class initialization. The JVM serializes that
        // initialization, so every thread that reads the field afterwards sees the fully filled
        // array.
        attrIdsA = new int[]{
                2130968646,
                2130968653,
                2130968654,
                2130968890,
                2130968891,
                2130968892,
                2130968893,
                2130968894,
                2130968895,
                2130968938,
                2130968956,
                2130968957,
                2130968988,
                2130969103,
                2130969110,
                2130969118,
                2130969119,
                2130969123,
                2130969143,
                2130969165,
                2130969290,
                2130969400,
                2130969452,
                2130969459,
                2130969460,
                2130969603,
                2130969607,
                2130969737,
                2130969750
        };
    }

    /**
     * A single element, so 0 is the only legal index; the same value 16842931 also opens
     * attrIdsD1, attrIdsM2 and attrIdsUpperY, each time at index 0.
     */
    public static final int[] attrIdsB;
    static {
        // final fixes which array the field refers to, not what the array holds; a write such as
        // attrIdsB[0] = x compiles, and every other reader of this field would then see the new
        // value.
        attrIdsB = new int[]{16842931};
    }

    /**
     * One value, 16843071, which recurs in attrIdsUpperB and attrIdsX1 at index 0 but in attrIdsD3
     * at index 4, showing that a shared value does not share a position.
     */
    public static final int[] attrIdsC;
    static {
        attrIdsC = new int[]{16843071};
    }

    /**
     * Empty: length is 0, a loop over it runs no iterations, and reading any index, even 0, throws
     * ArrayIndexOutOfBoundsException. It is still a real array object rather than null, so length
     * checks and enhanced for loops work on it directly.
     */
    public static final int[] attrIdsD;
    static {
        // Each new int[]{} expression creates its own object, so attrIdsD, attrIdsN, attrIdsV0,
        // attrIdsW0 and attrIdsX0 are all empty yet distinct: == between any two of them is false,
        // while java.util.Arrays.equals reports them equal.
        attrIdsD = new int[]{};
    }

    /**
     * Six values. Five of them also occur in attrIdsA, but at other indices: 2130969103 is index 3
     * here and index 13 there. The value it holds that attrIdsA does not, 2130968827, sits at
     * index 2.
     */
    public static final int[] attrIdsE;
    static {
        attrIdsE = new int[]{
                2130968646,
                2130968653,
                2130968827,
                2130969103,
                2130969607,
                2130969750
        };
    }

    /**
     * Two upper-band values, 2130969017 at index 0 and 2130969149 at index 1.
     */
    public static final int[] attrIdsF;
    static {
        attrIdsF = new int[]{
                2130969017,
                2130969149
        };
    }

    /**
     * Eight values, one lower-band value first and then seven upper-band ones, which is how
     * ascending order places mixed bands. Index 0 holds 16842994, which attrIdsK3 and
     * attrIdsUpperV1 each hold at index 1.
     */
    public static final int[] attrIdsG;
    static {
        attrIdsG = new int[]{
                16842994,
                2130968717,
                2130968718,
                2130969279,
                2130969280,
                2130969396,
                2130969544,
                2130969556
        };
    }

    /**
     * Six lower-band values, equal element for element to attrIdsUpperO1. The two fields still
     * refer to separate array objects, so == on them is false, Arrays.equals is true, and a write
     * into one leaves the other unchanged.
     */
    public static final int[] attrIdsH;
    static {
        attrIdsH = new int[]{
                16843036,
                16843156,
                16843157,
                16843158,
                16843532,
                16843533
        };
    }

    /**
     * Two values; 16843161 is index 1 here, index 0 in attrIdsJ, and the only element of
     * attrIdsUpperP1.
     */
    public static final int[] attrIdsI;
    static {
        attrIdsI = new int[]{
                16842960,
                16843161
        };
    }

    /**
     * Four values: 16843161 at index 0, then the consecutive values 16843849 to 16843851 at
     * indices 1 to 3.
     */
    public static final int[] attrIdsJ;
    static {
        attrIdsJ = new int[]{
                16843161,
                16843849,
                16843850,
                16843851
        };
    }

    /**
     * Eight values, three lower-band then five upper-band. 2130968988 lands at index 3 here,
     * against index 12 in attrIdsA and index 1 in attrIdsW.
     */
    public static final int[] attrIdsK;
    static {
        attrIdsK = new int[]{
                16842964,
                16843919,
                16844096,
                2130968988,
                2130969018,
                2130969268,
                2130969269,
                2130969592
        };
    }

    /**
     * Four values with a gap: 2130969586 and 2130969587, then 2130969589 and 2130969590.
     * 2130969588 is absent here, though attrIdsO1 holds it, so a binary search for it returns -3,
     * which encodes insertion point 2 as -(2)-1.
     */
    public static final int[] attrIdsL;
    static {
        attrIdsL = new int[]{
                2130969586,
                2130969587,
                2130969589,
                2130969590
        };
    }

    /**
     * Three consecutive values, so index i holds 2130969264 + i; index 2 is 2130969266.
     */
    public static final int[] attrIdsM;
    static {
        attrIdsM = new int[]{
                2130969264,
                2130969265,
                2130969266
        };
    }

    /**
     * Another empty array; the length-zero behaviour described at attrIdsD applies unchanged.
     */
    public static final int[] attrIdsN;
    static {
        attrIdsN = new int[]{};
    }

    /**
     * Four values: the lone lower-band value 16843033 at index 0, then 2130969577, 2130969735 and
     * 2130969736.
     */
    public static final int[] attrIdsO;
    static {
        attrIdsO = new int[]{
                16843033,
                2130969577,
                2130969735,
                2130969736
        };
    }

    /**
     * Same shape as attrIdsO: one lower-band value, 16843074, at index 0, then three consecutive
     * upper-band values from 2130969730 to 2130969732.
     */
    public static final int[] attrIdsP;
    static {
        attrIdsP = new int[]{
                16843074,
                2130969730,
                2130969731,
                2130969732
        };
    }

    /**
     * Seven values, all lower band: 16842804 at index 0, a run from 16843117 to 16843120 at
     * indices 1 to 4, then 16843666 and 16843667.
     */
    public static final int[] attrIdsQ;
    static {
        attrIdsQ = new int[]{
                16842804,
                16843117,
                16843118,
                16843119,
                16843120,
                16843666,
                16843667
        };
    }

    /**
     * Twenty-two values. 16842804 opens this array just as it opens attrIdsQ, attrIdsUpperH,
     * attrIdsU1, attrIdsB3 and attrIdsD3, so index 0 agrees across all six while the later indices
     * diverge.
     */
    public static final int[] attrIdsR;
    static {
        // The run 2130968639 to 2130968643 fills indices 1 to 5. The next run, starting at
        // 2130968969, skips 2130968973, so index 9 is 2130968972 and index 10 is 2130968974.
        attrIdsR = new int[]{
                16842804,
                2130968639,
                2130968640,
                2130968641,
                2130968642,
                2130968643,
                2130968969,
                2130968970,
                2130968971,
                2130968972,
                2130968974,
                2130968975,
                2130968976,
                2130968977,
                2130968992,
                2130969050,
                2130969081,
                2130969090,
                2130969193,
                2130969271,
                2130969649,
                2130969705
        };
    }

    /**
     * 127 values, indices 0 to 126. Two lower-band values take indices 0 and 1, so the first
     * upper-band value, 2130968579, is index 2.
     */
    public static final int[] attrIdsS;
    static {
        // Long consecutive runs make the index arithmetic easy to check: 2130968579 through
        // 2130968591 fills indices 2 to 14 (579 + 12 = 591). 2130968592 is skipped, so 2130968593
        // is index 15.
        attrIdsS = new int[]{
                16842839,
                16842926,
                2130968579,
                2130968580,
                2130968581,
                2130968582,
                2130968583,
                2130968584,
                2130968585,
                2130968586,
                2130968587,
                2130968588,
                2130968589,
                2130968590,
                2130968591,
                2130968593,
                2130968594,
                2130968595,
                2130968596,
                2130968597,
                2130968598,
                2130968599,
                2130968600,
                2130968601,
                2130968602,
                2130968603,
                2130968604,
                2130968605,
                2130968606,
                2130968607,
                2130968608,
                2130968609,
                2130968610,
                2130968611,
                2130968615,
                2130968618,
                2130968619,
                2130968620,
                2130968621,
                2130968637,
                2130968691,
                2130968710,
                2130968711,
                2130968712,
                2130968713,
                2130968714,
                2130968720,
                2130968721,
                2130968776,
                2130968785,
                2130968840,
                2130968841,
                2130968842,
                2130968844,
                2130968845,
                2130968846,
                2130968847,
                2130968864,
                2130968866,
                2130968877,
                2130968905,
                2130968953,
                2130968954,
                2130968955,
                2130968959,
                2130968964,
                2130968981,
                2130968982,
                2130968985,
                2130968986,
                2130968987,
                2130969118,
                2130969137,
                2130969275,
                2130969276,
                2130969277,
                2130969278,
                2130969281,
                2130969282,
                2130969283,
                2130969284,
                2130969285,
                2130969286,
                2130969287,
                2130969288,
                2130969289,
                2130969425,
                2130969426,
                2130969427,
                2130969451,
                2130969453,
                2130969467,
                2130969469,
                2130969470,
                2130969471,
                2130969515,
                2130969516,
                2130969517,
                2130969518,
                2130969566,
                2130969567,
                2130969615,
                2130969672,
                2130969674,
                2130969675,
                2130969676,
                2130969678,
                2130969679,
                2130969680,
                2130969681,
                2130969693,
                2130969694,
                2130969752,
                2130969753,
                2130969756,
                2130969757,
                2130969800,
                2130969814,
                2130969815,
                2130969816,
                2130969817,
                2130969818,
                2130969819,
                2130969820,
                2130969821,
                2130969822,
                2130969823
        };
    }

    /**
     * One value, 2130969483, which also appears inside attrIdsS2 and attrIdsUpperS1.
     */
    public static final int[] attrIdsT;
    static {
        attrIdsT = new int[]{2130969483};
    }

    /**
     * Twelve values, including the run 2130968660 to 2130968662. Its index-0 value, 2130968647, is
     * index 1 in both attrIdsQ2 and attrIdsUpperE1.
     */
    public static final int[] attrIdsU;
    static {
        attrIdsU = new int[]{
                2130968647,
                2130968657,
                2130968658,
                2130968660,
                2130968661,
                2130968662,
                2130969120,
                2130969121,
                2130969333,
                2130969406,
                2130969798,
                2130969799
        };
    }

    /**
     * Nine values: a single lower-band value, 16843065, ahead of eight upper-band ones.
     */
    public static final int[] attrIdsV;
    static {
        attrIdsV = new int[]{
                16843065,
                2130969108,
                2130969144,
                2130969357,
                2130969537,
                2130969539,
                2130969768,
                2130969771,
                2130969773
        };
    }

    /**
     * Twelve values, opened by 2130968655 and 2130968988 at indices 0 and 1, the same two that
     * open attrIdsK2. The last three, 2130969418, 2130969420 and 2130969421, match the first three
     * of attrIdsS0.
     */
    public static final int[] attrIdsW;
    static {
        attrIdsW = new int[]{
                2130968655,
                2130968988,
                2130969036,
                2130969037,
                2130969038,
                2130969039,
                2130969040,
                2130969111,
                2130969399,
                2130969418,
                2130969420,
                2130969421
        };
    }

    /**
     * Two values: lower-band 16843072 at index 0 and 2130969159 at index 1.
     */
    public static final int[] attrIdsX;
    static {
        attrIdsX = new int[]{
                16843072,
                2130969159
        };
    }

    /**
     * Nineteen values, indices 0 to 18. All four values of attrIdsS0 sit here at indices 13 to 16,
     * and the last two, 2130969531 and 2130969534, are exactly the pair that attrIdsS1 holds.
     */
    public static final int[] attrIdsY;
    static {
        attrIdsY = new int[]{
                16843039,
                16843040,
                16843840,
                2130968655,
                2130968673,
                2130968674,
                2130968675,
                2130968676,
                2130968677,
                2130968679,
                2130968680,
                2130968681,
                2130969097,
                2130969418,
                2130969420,
                2130969421,
                2130969424,
                2130969531,
                2130969534
        };
    }

    /**
     * One value, so only index 0 is legal.
     */
    public static final int[] attrIdsZ;
    static {
        attrIdsZ = new int[]{2130968622};
    }

    /**
     * Two upper-band values, 2130969466 and 2130969536.
     */
    public static final int[] attrIdsUpperA;
    static {
        attrIdsUpperA = new int[]{
                2130969466,
                2130969536
        };
    }

    /**
     * Thirteen values. Its last five (2130968896, 2130968897, 2130968899, 2130968900, 2130968902)
     * all lie in the seven-value run 2130968896 to 2130968902 of attrIdsUpperH1, skipping
     * 2130968898 and 2130968901.
     */
    public static final int[] attrIdsUpperB;
    static {
        attrIdsUpperB = new int[]{
                16843071,
                16843072,
                2130968724,
                2130968725,
                2130968726,
                2130968728,
                2130968729,
                2130968730,
                2130968896,
                2130968897,
                2130968899,
                2130968900,
                2130968902
        };
    }

    /**
     * Ten consecutive values, so the element at index i equals 2130968732 + i; for i = 9 that
     * gives 2130968741, the last element.
     */
    public static final int[] attrIdsUpperC;
    static {
        attrIdsUpperC = new int[]{
                2130968732,
                2130968733,
                2130968734,
                2130968735,
                2130968736,
                2130968737,
                2130968738,
                2130968739,
                2130968740,
                2130968741
        };
    }

    /**
     * Thirteen values. Eleven of them also sit in attrIdsUpperF; 2130968764 and 2130968765 are the
     * two it holds that attrIdsUpperF does not.
     */
    public static final int[] attrIdsUpperD;
    static {
        attrIdsUpperD = new int[]{
                2130968745,
                2130968748,
                2130968749,
                2130968753,
                2130968759,
                2130968760,
                2130968761,
                2130968763,
                2130968764,
                2130968765,
                2130968767,
                2130968768,
                2130968769
        };
    }

    /**
     * Six values; index 0 is 2130968743 and index 5 is 2130968771, which is also the last element
     * of attrIdsUpperF.
     */
    public static final int[] attrIdsUpperE;
    static {
        attrIdsUpperE = new int[]{
                2130968743,
                2130968744,
                2130968746,
                2130968747,
                2130968752,
                2130968771
        };
    }

    /**
     * Nineteen values, indices 0 to 18, rising from 2130968742 to 2130968771 with gaps at
     * 2130968743, 2130968744 and other values, so no fixed offset maps an index to its value.
     */
    public static final int[] attrIdsUpperF;
    static {
        attrIdsUpperF = new int[]{
                2130968742,
                2130968745,
                2130968748,
                2130968749,
                2130968753,
                2130968755,
                2130968756,
                2130968757,
                2130968759,
                2130968760,
                2130968761,
                2130968762,
                2130968763,
                2130968766,
                2130968767,
                2130968768,
                2130968769,
                2130968770,
                2130968771
        };
    }

    /**
     * Four values: lower-band 16843016 at index 0, then the run 2130968773 to 2130968775 at
     * indices 1 to 3.
     */
    public static final int[] attrIdsUpperG;
    static {
        attrIdsUpperG = new int[]{
                16843016,
                2130968773,
                2130968774,
                2130968775
        };
    }

    /**
     * Forty-two values. Seven lower-band values take indices 0 to 6, so the first upper-band
     * value, 2130968779, is index 7.
     */
    public static final int[] attrIdsUpperH;
    static {
        attrIdsUpperH = new int[]{
                16842804,
                16842901,
                16842904,
                16842923,
                16843039,
                16843087,
                16843237,
                2130968779,
                2130968780,
                2130968783,
                2130968784,
                2130968786,
                2130968787,
                2130968788,
                2130968790,
                2130968791,
                2130968792,
                2130968793,
                2130968794,
                2130968795,
                2130968796,
                2130968801,
                2130968802,
                2130968803,
                2130968805,
                2130968820,
                2130968821,
                2130968822,
                2130968823,
                2130968824,
                2130968825,
                2130968826,
                2130969002,
                2130969109,
                2130969124,
                2130969128,
                2130969486,
                2130969531,
                2130969534,
                2130969541,
                2130969695,
                2130969711
        };
    }

    /**
     * Seven values, with 2130968797 to 2130968799 at indices 1 to 3. It shares 2130969519 and
     * 2130969558 with attrIdsL1, at indices 4 and 6 here but 1 and 2 there.
     */
    public static final int[] attrIdsUpperI;
    static {
        attrIdsUpperI = new int[]{
                2130968778,
                2130968797,
                2130968798,
                2130968799,
                2130969519,
                2130969557,
                2130969558
        };
    }

    /**
     * Five values, ending in the consecutive run 2130969568 to 2130969570 at indices 2 to 4.
     */
    public static final int[] attrIdsUpperJ;
    static {
        attrIdsUpperJ = new int[]{
                2130969049,
                2130969150,
                2130969568,
                2130969569,
                2130969570
        };
    }

    /**
     * Three values. 2130969145 is followed by 2130969147, skipping 2130969146, which attrIdsE1
     * holds at index 1.
     */
    public static final int[] attrIdsUpperK;
    static {
        attrIdsUpperK = new int[]{
                2130969145,
                2130969147,
                2130969148
        };
    }

    /**
     * Two upper-band values at indices 0 and 1.
     */
    public static final int[] attrIdsUpperL;
    static {
        attrIdsUpperL = new int[]{
                2130968816,
                2130968819
        };
    }

    /**
     * Three values; the middle one, 2130969321, is also the sole element of attrIdsW2.
     */
    public static final int[] attrIdsUpperM;
    static {
        attrIdsUpperM = new int[]{
                2130968817,
                2130969321,
                2130969520
        };
    }

    /**
     * Twenty-three values; the run 2130969020 to 2130969027 occupies indices 4 to 11, so index 4 +
     * k holds 2130969020 + k for k from 0 to 7.
     */
    public static final int[] attrIdsUpperN;
    static {
        attrIdsUpperN = new int[]{
                2130968831,
                2130968832,
                2130968833,
                2130968903,
                2130969020,
                2130969021,
                2130969022,
                2130969023,
                2130969024,
                2130969025,
                2130969026,
                2130969027,
                2130969035,
                2130969092,
                2130969336,
                2130969505,
                2130969507,
                2130969593,
                2130969737,
                2130969739,
                2130969740,
                2130969747,
                2130969751
        };
    }

    /**
     * Two consecutive values, 2130969201 and 2130969202.
     */
    public static final int[] attrIdsUpperO;
    static {
        attrIdsUpperO = new int[]{
                2130969201,
                2130969202
        };
    }

    /**
     * Five values, three lower-band then two upper-band. 16843173 is index 0 here and in attrIdsP0
     * but index 2 in attrIdsJ2.
     */
    public static final int[] attrIdsUpperP;
    static {
        attrIdsUpperP = new int[]{
                16843173,
                16843551,
                16844359,
                2130968623,
                2130969189
        };
    }

    /**
     * Four values; 2130968722 at index 2 is the index-0 value of both attrIdsP1 and attrIdsR1.
     */
    public static final int[] attrIdsUpperQ;
    static {
        attrIdsUpperQ = new int[]{
                16843015,
                2130968715,
                2130968722,
                2130968723
        };
    }

    /**
     * 124 values. The first 27, from 16842948 to 16843840, are all lower band and are exactly the
     * 27 that open attrIdsUpperV, so for indices 0 to 26 the two arrays agree element for element,
     * and 2130968626 is index 27 in both.
     */
    public static final int[] attrIdsUpperR;
    static {
        // 2130969203 sits at index 55, and the unbroken run up to 2130969248 ends at index 100 (55
        // + 45). 2130969249 is absent, so 2130969250 is index 101, and the last value, 2130969805,
        // is index 123.
        attrIdsUpperR = new int[]{
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130968626,
                2130968627,
                2130968668,
                2130968669,
                2130968670,
                2130968772,
                2130968885,
                2130968886,
                2130968968,
                2130969061,
                2130969062,
                2130969063,
                2130969064,
                2130969065,
                2130969066,
                2130969067,
                2130969068,
                2130969069,
                2130969070,
                2130969071,
                2130969072,
                2130969073,
                2130969075,
                2130969076,
                2130969077,
                2130969078,
                2130969079,
                2130969099,
                2130969203,
                2130969204,
                2130969205,
                2130969206,
                2130969207,
                2130969208,
                2130969209,
                2130969210,
                2130969211,
                2130969212,
                2130969213,
                2130969214,
                2130969215,
                2130969216,
                2130969217,
                2130969218,
                2130969219,
                2130969220,
                2130969221,
                2130969222,
                2130969223,
                2130969224,
                2130969225,
                2130969226,
                2130969227,
                2130969228,
                2130969229,
                2130969230,
                2130969231,
                2130969232,
                2130969233,
                2130969234,
                2130969235,
                2130969236,
                2130969237,
                2130969238,
                2130969239,
                2130969240,
                2130969241,
                2130969242,
                2130969243,
                2130969244,
                2130969245,
                2130969246,
                2130969247,
                2130969248,
                2130969250,
                2130969251,
                2130969252,
                2130969253,
                2130969254,
                2130969255,
                2130969256,
                2130969257,
                2130969258,
                2130969262,
                2130969267,
                2130969390,
                2130969391,
                2130969433,
                2130969441,
                2130969449,
                2130969461,
                2130969462,
                2130969463,
                2130969776,
                2130969778,
                2130969780,
                2130969805
        };
    }

    /**
     * 115 values. The first 25 are lower band, so 2130968668 is index 25. That lower part includes
     * 16842965 to 16842969 and 16842998 but not the run from 16843551 to 16843560, so positions
     * here do not line up with attrIdsUpperR.
     */
    public static final int[] attrIdsUpperS;
    static {
        // Includes 2130968882, the sole element of attrIdsN3, and ends 2130969262, 2130969263,
        // 2130969267. 2130969263 is a value that attrIdsUpperR lacks.
        attrIdsUpperS = new int[]{
                16842948,
                16842965,
                16842966,
                16842967,
                16842968,
                16842969,
                16842972,
                16842996,
                16842997,
                16842998,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843699,
                16843700,
                16843701,
                16843702,
                16843840,
                16844091,
                16844092,
                2130968668,
                2130968669,
                2130968670,
                2130968772,
                2130968809,
                2130968810,
                2130968811,
                2130968812,
                2130968813,
                2130968882,
                2130968885,
                2130968886,
                2130969061,
                2130969062,
                2130969063,
                2130969064,
                2130969065,
                2130969066,
                2130969067,
                2130969068,
                2130969069,
                2130969070,
                2130969071,
                2130969072,
                2130969073,
                2130969075,
                2130969076,
                2130969077,
                2130969078,
                2130969079,
                2130969099,
                2130969195,
                2130969203,
                2130969204,
                2130969205,
                2130969206,
                2130969207,
                2130969208,
                2130969209,
                2130969210,
                2130969211,
                2130969212,
                2130969213,
                2130969214,
                2130969215,
                2130969216,
                2130969217,
                2130969218,
                2130969219,
                2130969220,
                2130969221,
                2130969222,
                2130969223,
                2130969224,
                2130969225,
                2130969226,
                2130969227,
                2130969228,
                2130969229,
                2130969230,
                2130969231,
                2130969232,
                2130969233,
                2130969234,
                2130969235,
                2130969236,
                2130969237,
                2130969238,
                2130969239,
                2130969240,
                2130969241,
                2130969242,
                2130969243,
                2130969244,
                2130969245,
                2130969246,
                2130969247,
                2130969248,
                2130969250,
                2130969251,
                2130969252,
                2130969253,
                2130969254,
                2130969255,
                2130969256,
                2130969257,
                2130969258,
                2130969262,
                2130969263,
                2130969267
        };
    }

    /**
     * Four consecutive values, 2130969472 to 2130969475, so index i holds 2130969472 + i.
     */
    public static final int[] attrIdsUpperT;
    static {
        attrIdsUpperT = new int[]{
                2130969472,
                2130969473,
                2130969474,
                2130969475
        };
    }

    /**
     * Two upper-band values at indices 0 and 1.
     */
    public static final int[] attrIdsUpperU;
    static {
        attrIdsUpperU = new int[]{
                2130968888,
                2130969445
        };
    }

    /**
     * 108 values. Against attrIdsUpperR, it lacks 17 values (2130968886; 2130969206 to 2130969208;
     * 2130969210 to 2130969212; 2130969216 and 2130969217; 2130969230 and 2130969231; 2130969233
     * to 2130969236; 2130969239 and 2130969240) and adds 2130969392: 124 - 17 + 1 = 108.
     */
    public static final int[] attrIdsUpperV;
    static {
        // Shared values keep the same index through 2130968885 at index 33. After the missing
        // 2130968886 they shift: 2130968968 is index 35 in attrIdsUpperR but index 34 here.
        attrIdsUpperV = new int[]{
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130968626,
                2130968627,
                2130968668,
                2130968669,
                2130968670,
                2130968772,
                2130968885,
                2130968968,
                2130969061,
                2130969062,
                2130969063,
                2130969064,
                2130969065,
                2130969066,
                2130969067,
                2130969068,
                2130969069,
                2130969070,
                2130969071,
                2130969072,
                2130969073,
                2130969075,
                2130969076,
                2130969077,
                2130969078,
                2130969079,
                2130969099,
                2130969203,
                2130969204,
                2130969205,
                2130969209,
                2130969213,
                2130969214,
                2130969215,
                2130969218,
                2130969219,
                2130969220,
                2130969221,
                2130969222,
                2130969223,
                2130969224,
                2130969225,
                2130969226,
                2130969227,
                2130969228,
                2130969229,
                2130969232,
                2130969237,
                2130969238,
                2130969241,
                2130969242,
                2130969243,
                2130969244,
                2130969245,
                2130969246,
                2130969247,
                2130969248,
                2130969250,
                2130969251,
                2130969252,
                2130969253,
                2130969254,
                2130969255,
                2130969256,
                2130969257,
                2130969258,
                2130969262,
                2130969267,
                2130969390,
                2130969391,
                2130969392,
                2130969433,
                2130969441,
                2130969449,
                2130969461,
                2130969462,
                2130969463,
                2130969776,
                2130969778,
                2130969780,
                2130969805
        };
    }

    /**
     * 122 values. Against attrIdsUpperR, it adds 16843189, 16843190, 2130968881 and 2130968952 and
     * lacks 2130969221, 2130969244, 2130969461, 2130969462, 2130969776 and 2130969805: 124 + 4 - 6
     * = 122.
     */
    public static final int[] attrIdsUpperW;
    static {
        // The two lower-band additions come right after 16843072 at indices 13 and 14, so every
        // later shared value moves up by at least two; 2130968626 is index 29 here rather than 27.
        attrIdsUpperW = new int[]{
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843189,
                16843190,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130968626,
                2130968627,
                2130968668,
                2130968669,
                2130968670,
                2130968772,
                2130968881,
                2130968885,
                2130968886,
                2130968952,
                2130968968,
                2130969061,
                2130969062,
                2130969063,
                2130969064,
                2130969065,
                2130969066,
                2130969067,
                2130969068,
                2130969069,
                2130969070,
                2130969071,
                2130969072,
                2130969073,
                2130969075,
                2130969076,
                2130969077,
                2130969078,
                2130969079,
                2130969099,
                2130969203,
                2130969204,
                2130969205,
                2130969206,
                2130969207,
                2130969208,
                2130969209,
                2130969210,
                2130969211,
                2130969212,
                2130969213,
                2130969214,
                2130969215,
                2130969216,
                2130969217,
                2130969218,
                2130969219,
                2130969220,
                2130969222,
                2130969223,
                2130969224,
                2130969225,
                2130969226,
                2130969227,
                2130969228,
                2130969229,
                2130969230,
                2130969231,
                2130969232,
                2130969233,
                2130969234,
                2130969235,
                2130969236,
                2130969237,
                2130969238,
                2130969239,
                2130969240,
                2130969241,
                2130969242,
                2130969243,
                2130969245,
                2130969246,
                2130969247,
                2130969248,
                2130969250,
                2130969251,
                2130969252,
                2130969253,
                2130969254,
                2130969255,
                2130969256,
                2130969257,
                2130969258,
                2130969262,
                2130969267,
                2130969390,
                2130969391,
                2130969433,
                2130969441,
                2130969449,
                2130969463,
                2130969778,
                2130969780
        };
    }

    /**
     * Two upper-band values, 2130969188 and 2130969591.
     */
    public static final int[] attrIdsUpperX;
    static {
        attrIdsUpperX = new int[]{
                2130969188,
                2130969591
        };
    }

    /**
     * Seven values: 16842931 at index 0, then 2130969198 to 2130969200 at indices 1 to 3, then
     * 2130969249, 2130969260 and 2130969261.
     */
    public static final int[] attrIdsUpperY;
    static {
        attrIdsUpperY = new int[]{
                16842931,
                2130969198,
                2130969199,
                2130969200,
                2130969249,
                2130969260,
                2130969261
        };
    }

    /**
     * Eleven values. 2130968932 to 2130968937 fill indices 1 to 6, and 2130968938, which attrIdsA
     * holds, is skipped, so 2130968939 is index 7.
     */
    public static final int[] attrIdsUpperZ;
    static {
        attrIdsUpperZ = new int[]{
                2130968635,
                2130968932,
                2130968933,
                2130968934,
                2130968935,
                2130968936,
                2130968937,
                2130968939,
                2130968940,
                2130968941,
                2130969355
        };
    }

    /**
     * Three values spaced four apart: 2130968750, 2130968754 and 2130968758.
     */
    public static final int[] attrIdsA0;
    static {
        attrIdsA0 = new int[]{
                2130968750,
                2130968754,
                2130968758
        };
    }

    /**
     * Fourteen values, each of which also appears in attrIdsR2; attrIdsR2 holds eleven more, which
     * brings it to 25.
     */
    public static final int[] attrIdsB0;
    static {
        attrIdsB0 = new int[]{
                2130968616,
                2130968617,
                2130968665,
                2130968666,
                2130968709,
                2130969446,
                2130969447,
                2130969508,
                2130969509,
                2130969510,
                2130969511,
                2130969512,
                2130969766,
                2130969790
        };
    }

    /**
     * Eight upper-band values, from 2130968633 at index 0 to 2130969718 at index 7.
     */
    public static final int[] attrIdsC0;
    static {
        attrIdsC0 = new int[]{
                2130968633,
                2130968634,
                2130968663,
                2130968839,
                2130968973,
                2130969096,
                2130969565,
                2130969718
        };
    }

    /**
     * One value, 2130968988, which attrIdsA, attrIdsK and attrIdsW hold at indices 12, 3 and 1.
     */
    public static final int[] attrIdsD0;
    static {
        attrIdsD0 = new int[]{2130968988};
    }

    /**
     * Six values; 2130968988 is index 1 here, after 2130968830.
     */
    public static final int[] attrIdsE0;
    static {
        attrIdsE0 = new int[]{
                2130968830,
                2130968988,
                2130969028,
                2130969109,
                2130969541,
                2130969554
        };
    }

    /**
     * Two consecutive values; the first, 2130968671, is also the sole element of attrIdsH0.
     */
    public static final int[] attrIdsF0;
    static {
        attrIdsF0 = new int[]{
                2130968671,
                2130968672
        };
    }

    /**
     * Seventeen values, 16842766 first. That value also opens attrIdsY1, attrIdsUpperJ1 and
     * attrIdsA3, and is index 1 of attrIdsZ1.
     */
    public static final int[] attrIdsG0;
    static {
        attrIdsG0 = new int[]{
                16842766,
                2130968655,
                2130968656,
                2130968690,
                2130968988,
                2130969002,
                2130969041,
                2130969042,
                2130969109,
                2130969122,
                2130969335,
                2130969458,
                2130969486,
                2130969531,
                2130969534,
                2130969541,
                2130969792
        };
    }

    /**
     * One value, equal to index 0 of attrIdsF0 but held in a separate array object.
     */
    public static final int[] attrIdsH0;
    static {
        attrIdsH0 = new int[]{2130968671};
    }

    /**
     * Two upper-band values at indices 0 and 1.
     */
    public static final int[] attrIdsI0;
    static {
        attrIdsI0 = new int[]{
                2130969176,
                2130969272
        };
    }

    /**
     * Seven consecutive values, so index i holds 2130969082 + i; index 6 is 2130969088.
     */
    public static final int[] attrIdsJ0;
    static {
        attrIdsJ0 = new int[]{
                2130969082,
                2130969083,
                2130969084,
                2130969085,
                2130969086,
                2130969087,
                2130969088
        };
    }

    /**
     * Ten values, five lower-band then five upper-band; 2130969089 to 2130969091 sit at indices 6
     * to 8.
     */
    public static final int[] attrIdsK0;
    static {
        attrIdsK0 = new int[]{
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130969080,
                2130969089,
                2130969090,
                2130969091,
                2130969785
        };
    }

    /**
     * Three values; 16843017 at index 0 is also index 0 of attrIdsUpperE1.
     */
    public static final int[] attrIdsL0;
    static {
        attrIdsL0 = new int[]{
                16843017,
                16843264,
                2130969094
        };
    }

    /**
     * Three values: 16842755, 16842960 and 16842961. attrIdsN0 is this list without its middle
     * value, so 16842961 is index 2 here but index 1 there.
     */
    public static final int[] attrIdsM0;
    static {
        attrIdsM0 = new int[]{
                16842755,
                16842960,
                16842961
        };
    }

    /**
     * Two values; the comparison with attrIdsM0 shows how dropping one value shifts the positions
     * of those after it.
     */
    public static final int[] attrIdsN0;
    static {
        attrIdsN0 = new int[]{
                16842755,
                16842961
        };
    }

    /**
     * Twelve lower-band values: the run 16843169 to 16843172 fills indices 2 to 5, and 16844048 to
     * 16844051 fills indices 8 to 11.
     */
    public static final int[] attrIdsO0;
    static {
        attrIdsO0 = new int[]{
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };
    }

    /**
     * Two lower-band values, 16843173 and 16844052.
     */
    public static final int[] attrIdsP0;
    static {
        attrIdsP0 = new int[]{
                16843173,
                16844052
        };
    }

    /**
     * Fourteen values. 2130969138 to 2130969141 occupy indices 5 to 8, and 2130969500 to
     * 2130969502 occupy indices 10 to 12.
     */
    public static final int[] attrIdsQ0;
    static {
        attrIdsQ0 = new int[]{
                2130968625,
                2130968682,
                2130968708,
                2130968904,
                2130968929,
                2130969138,
                2130969139,
                2130969140,
                2130969141,
                2130969416,
                2130969500,
                2130969501,
                2130969502,
                2130969807
        };
    }

    /**
     * Four upper-band values, from 2130968664 to 2130969594.
     */
    public static final int[] attrIdsR0;
    static {
        attrIdsR0 = new int[]{
                2130968664,
                2130968667,
                2130968983,
                2130969594
        };
    }

    /**
     * Four values, all of which attrIdsY also holds, at its indices 13 to 16.
     */
    public static final int[] attrIdsS0;
    static {
        attrIdsS0 = new int[]{
                2130969418,
                2130969420,
                2130969421,
                2130969424
        };
    }

    /**
     * Nineteen values: the lower-band run 16843551 to 16843560 at indices 0 to 9, 16843770 and
     * 16843840 at 10 and 11, then seven upper-band values.
     */
    public static final int[] attrIdsT0;
    static {
        attrIdsT0 = new int[]{
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130968931,
                2130969095,
                2130969390,
                2130969392,
                2130969776,
                2130969778,
                2130969780
        };
    }

    /**
     * Twenty-one values. Indices 0 to 15 match attrIdsZ0 exactly. The tails differ: this one ends
     * 2130969809 to 2130969813 and attrIdsZ0 ends 2130969808 to 2130969812, so 2130969809 is index
     * 16 here and index 17 there.
     */
    public static final int[] attrIdsU0;
    static {
        // Unlike attrIdsT0, this array lacks 16843552 and 16843553, so 16843554 is index 1 here
        // but index 3 in attrIdsT0.
        attrIdsU0 = new int[]{
                16843551,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130968931,
                2130969095,
                2130969390,
                2130969392,
                2130969778,
                2130969780,
                2130969809,
                2130969810,
                2130969811,
                2130969812,
                2130969813
        };
    }

    /**
     * Empty like attrIdsD; length 0, and any index read throws.
     */
    public static final int[] attrIdsV0;
    static {
        attrIdsV0 = new int[]{};
    }

    /**
     * Empty, and a distinct object from every other empty array here.
     */
    public static final int[] attrIdsW0;
    static {
        attrIdsW0 = new int[]{};
    }

    /**
     * Empty; a loop over it runs zero times.
     */
    public static final int[] attrIdsX0;
    static {
        attrIdsX0 = new int[]{};
    }

    /**
     * Twelve values; 2130969435 to 2130969438 sit at indices 6 to 9.
     */
    public static final int[] attrIdsY0;
    static {
        attrIdsY0 = new int[]{
                2130968931,
                2130968968,
                2130969095,
                2130969186,
                2130969392,
                2130969433,
                2130969435,
                2130969436,
                2130969437,
                2130969438,
                2130969559,
                2130969778
        };
    }

    /**
     * Twenty-one values; it shares its first 16 values and their positions with attrIdsU0, and its
     * last five run from 2130969808 to 2130969812.
     */
    public static final int[] attrIdsZ0;
    static {
        attrIdsZ0 = new int[]{
                16843551,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130968931,
                2130969095,
                2130969390,
                2130969392,
                2130969778,
                2130969780,
                2130969808,
                2130969809,
                2130969810,
                2130969811,
                2130969812
        };
    }

    /**
     * Thirteen values. It opens with 2130969095 and 2130969392, which attrIdsT0, attrIdsU0,
     * attrIdsY0 and attrIdsZ0 also hold.
     */
    public static final int[] attrIdsA1;
    static {
        attrIdsA1 = new int[]{
                2130969095,
                2130969392,
                2130969393,
                2130969394,
                2130969408,
                2130969410,
                2130969411,
                2130969782,
                2130969783,
                2130969784,
                2130969802,
                2130969803,
                2130969804
        };
    }

    /**
     * Seventy-six values. Nine lower-band values take indices 0 to 8, so 2130968668 is index 9.
     */
    public static final int[] attrIdsB1;
    static {
        // The run from 2130969203 to 2130969236 has no gaps. 2130969237 is absent, so 2130969238
        // follows 2130969236 directly.
        attrIdsB1 = new int[]{
                16842948,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843701,
                16843702,
                2130968668,
                2130968669,
                2130968670,
                2130968772,
                2130968885,
                2130968886,
                2130969099,
                2130969203,
                2130969204,
                2130969205,
                2130969206,
                2130969207,
                2130969208,
                2130969209,
                2130969210,
                2130969211,
                2130969212,
                2130969213,
                2130969214,
                2130969215,
                2130969216,
                2130969217,
                2130969218,
                2130969219,
                2130969220,
                2130969221,
                2130969222,
                2130969223,
                2130969224,
                2130969225,
                2130969226,
                2130969227,
                2130969228,
                2130969229,
                2130969230,
                2130969231,
                2130969232,
                2130969233,
                2130969234,
                2130969235,
                2130969236,
                2130969238,
                2130969239,
                2130969240,
                2130969241,
                2130969242,
                2130969243,
                2130969244,
                2130969245,
                2130969246,
                2130969247,
                2130969248,
                2130969250,
                2130969251,
                2130969252,
                2130969253,
                2130969254,
                2130969255,
                2130969256,
                2130969257,
                2130969258,
                2130969262,
                2130969267,
                2130969334,
                2130969338,
                2130969356,
                2130969360
        };
    }

    /**
     * Nine values, five lower-band then four upper-band.
     */
    public static final int[] attrIdsC1;
    static {
        attrIdsC1 = new int[]{
                16842927,
                16842948,
                16843046,
                16843047,
                16843048,
                2130968957,
                2130968962,
                2130969339,
                2130969540
        };
    }

    /**
     * Four lower-band values, 16842931 at index 0 and 16843137 at index 3.
     */
    public static final int[] attrIdsD1;
    static {
        attrIdsD1 = new int[]{
                16842931,
                16842996,
                16842997,
                16843137
        };
    }

    /**
     * Two upper-band values, 2130969142 and 2130969146.
     */
    public static final int[] attrIdsE1;
    static {
        attrIdsE1 = new int[]{
                2130969142,
                2130969146
        };
    }

    /**
     * Two consecutive lower-band values, 16843436 and 16843437.
     */
    public static final int[] attrIdsF1;
    static {
        attrIdsF1 = new int[]{
                16843436,
                16843437
        };
    }

    /**
     * Three upper-band values, 2130968806 then 2130969135 and 2130969136.
     */
    public static final int[] attrIdsG1;
    static {
        attrIdsG1 = new int[]{
                2130968806,
                2130969135,
                2130969136
        };
    }

    /**
     * Four consecutive values, so index i holds 2130968648 + i.
     */
    public static final int[] attrIdsH1;
    static {
        attrIdsH1 = new int[]{
                2130968648,
                2130968649,
                2130968650,
                2130968651
        };
    }

    /**
     * Six consecutive values; index 5 holds 2130969293 + 5 = 2130969298.
     */
    public static final int[] attrIdsI1;
    static {
        attrIdsI1 = new int[]{
                2130969293,
                2130969294,
                2130969295,
                2130969296,
                2130969297,
                2130969298
        };
    }

    /**
     * One value, 16843296, which attrIdsUpperD1 holds at index 2.
     */
    public static final int[] attrIdsJ1;
    static {
        attrIdsJ1 = new int[]{16843296};
    }

    /**
     * Twenty-one values. The lower-band run 16843191 to 16843194 sits at indices 1 to 4 here and
     * at indices 0 to 3 in attrIdsN1.
     */
    public static final int[] attrIdsK1;
    static {
        attrIdsK1 = new int[]{
                16842964,
                16843191,
                16843192,
                16843193,
                16843194,
                16843237,
                2130968655,
                2130968656,
                2130968913,
                2130968988,
                2130969123,
                2130969125,
                2130969126,
                2130969127,
                2130969129,
                2130969130,
                2130969486,
                2130969531,
                2130969534,
                2130969595,
                2130969596
        };
    }

    /**
     * Three values; 2130969519 and 2130969558 at indices 1 and 2 also appear in attrIdsUpperI.
     */
    public static final int[] attrIdsL1;
    static {
        attrIdsL1 = new int[]{
                2130968777,
                2130969519,
                2130969558
        };
    }

    /**
     * Ten values ending in 2130969824 to 2130969826. Like every literal here, 2130969826 lies
     * below Integer.MAX_VALUE (2147483647), which an int literal has to do to compile.
     */
    public static final int[] attrIdsM1;
    static {
        attrIdsM1 = new int[]{
                16843277,
                2130968942,
                2130968943,
                2130968944,
                2130968945,
                2130969405,
                2130969468,
                2130969824,
                2130969825,
                2130969826
        };
    }

    /**
     * Ten values, four lower-band then six upper-band; index 9 is 2130969182.
     */
    public static final int[] attrIdsN1;
    static {
        attrIdsN1 = new int[]{
                16843191,
                16843192,
                16843193,
                16843194,
                2130969157,
                2130969169,
                2130969170,
                2130969177,
                2130969178,
                2130969182
        };
    }

    /**
     * Twelve values; 2130968781 to 2130968783 sit at indices 3 to 5, and it ends with 2130969595
     * and 2130969596.
     */
    public static final int[] attrIdsO1;
    static {
        attrIdsO1 = new int[]{
                16843237,
                2130968727,
                2130968779,
                2130968781,
                2130968782,
                2130968783,
                2130969486,
                2130969531,
                2130969534,
                2130969588,
                2130969595,
                2130969596
        };
    }

    /**
     * Two values, the same pair as attrIdsR1 but in a separate array object; its second value is
     * the only element of attrIdsUpperU1.
     */
    public static final int[] attrIdsP1;
    static {
        attrIdsP1 = new int[]{
                2130968722,
                2130969793
        };
    }

    /**
     * Four upper-band values, 2130968958, 2130968960, 2130968961 and 2130968963.
     */
    public static final int[] attrIdsQ1;
    static {
        attrIdsQ1 = new int[]{
                2130968958,
                2130968960,
                2130968961,
                2130968963
        };
    }

    /**
     * Two values, equal to attrIdsP1 element for element; == between the two fields is still
     * false.
     */
    public static final int[] attrIdsR1;
    static {
        attrIdsR1 = new int[]{
                2130968722,
                2130969793
        };
    }

    /**
     * Two values, 2130969531 and 2130969534. This pair appears together in attrIdsY,
     * attrIdsUpperH, attrIdsG0, attrIdsK1, attrIdsO1, attrIdsM2, attrIdsUpperH1 and attrIdsA3.
     */
    public static final int[] attrIdsS1;
    static {
        attrIdsS1 = new int[]{
                2130969531,
                2130969534
        };
    }

    /**
     * Three values. Indices 1 and 2 (16844159 and 2130969271) match attrIdsU1, which differs only
     * at index 0.
     */
    public static final int[] attrIdsT1;
    static {
        attrIdsT1 = new int[]{
                16843958,
                16844159,
                2130969271
        };
    }

    /**
     * Three values; index 0 is 16842804 here and 16843958 in attrIdsT1.
     */
    public static final int[] attrIdsU1;
    static {
        attrIdsU1 = new int[]{
                16842804,
                16844159,
                2130969271
        };
    }

    /**
     * Two upper-band values, 2130968818 and 2130969187.
     */
    public static final int[] attrIdsV1;
    static {
        attrIdsV1 = new int[]{
                2130968818,
                2130969187
        };
    }

    /**
     * Three upper-band values; index 0 is 2130969399.
     */
    public static final int[] attrIdsW1;
    static {
        attrIdsW1 = new int[]{
                2130969399,
                2130969604,
                2130969738
        };
    }

    /**
     * Four values, opened by 16843071 and 16843072, the same two that open attrIdsUpperB.
     */
    public static final int[] attrIdsX1;
    static {
        attrIdsX1 = new int[]{
                16843071,
                16843072,
                2130969034,
                2130969342
        };
    }

    /**
     * Six lower-band values. 16843230 and 16843231 sit at indices 3 and 4 here and at indices 5
     * and 6 in attrIdsZ1, and this array's 16843232 has no counterpart there.
     */
    public static final int[] attrIdsY1;
    static {
        attrIdsY1 = new int[]{
                16842766,
                16842960,
                16843156,
                16843230,
                16843231,
                16843232
        };
    }

    /**
     * Twenty-three values. Thirteen lower-band ones fill indices 0 to 12, so 2130968592 is index
     * 13.
     */
    public static final int[] attrIdsZ1;
    static {
        attrIdsZ1 = new int[]{
                16842754,
                16842766,
                16842960,
                16843014,
                16843156,
                16843230,
                16843231,
                16843233,
                16843234,
                16843235,
                16843236,
                16843237,
                16843375,
                2130968592,
                2130968612,
                2130968614,
                2130968624,
                2130968889,
                2130969129,
                2130969130,
                2130969407,
                2130969538,
                2130969759
        };
    }

    /**
     * Nine values; the lower-band run 16843052 to 16843057 fills indices 1 to 6.
     */
    public static final int[] attrIdsA2;
    static {
        attrIdsA2 = new int[]{
                16842926,
                16843052,
                16843053,
                16843054,
                16843055,
                16843056,
                16843057,
                2130969457,
                2130969597
        };
    }

    /**
     * Six consecutive values, so index i holds 2130969361 + i.
     */
    public static final int[] attrIdsB2;
    static {
        attrIdsB2 = new int[]{
                2130969361,
                2130969362,
                2130969363,
                2130969364,
                2130969365,
                2130969366
        };
    }

    /**
     * Ten upper-band values, opened by 2130968626 and 2130968627.
     */
    public static final int[] attrIdsC2;
    static {
        attrIdsC2 = new int[]{
                2130968626,
                2130968627,
                2130968968,
                2130969389,
                2130969391,
                2130969433,
                2130969461,
                2130969462,
                2130969463,
                2130969778
        };
    }

    /**
     * Eight consecutive values; index i holds 2130969379 + i, so index 7 is 2130969386.
     */
    public static final int[] attrIdsD2;
    static {
        attrIdsD2 = new int[]{
                2130969379,
                2130969380,
                2130969381,
                2130969382,
                2130969383,
                2130969384,
                2130969385,
                2130969386
        };
    }

    /**
     * Two upper-band values, 2130969409 and 2130969412.
     */
    public static final int[] attrIdsE2;
    static {
        attrIdsE2 = new int[]{
                2130969409,
                2130969412
        };
    }

    /**
     * Twenty-five values. Nine are lower band, so 2130968688 is index 9, and the run 2130969687 to
     * 2130969691 fills indices 12 to 16.
     */
    public static final int[] attrIdsF2;
    static {
        attrIdsF2 = new int[]{
                16842901,
                16842902,
                16842903,
                16842904,
                16842927,
                16843087,
                16843108,
                16843692,
                16844085,
                2130968688,
                2130968689,
                2130969503,
                2130969687,
                2130969688,
                2130969689,
                2130969690,
                2130969691,
                2130969707,
                2130969708,
                2130969709,
                2130969710,
                2130969712,
                2130969713,
                2130969714,
                2130969715
        };
    }

    /**
     * Six upper-band values from 2130968631 to 2130969542.
     */
    public static final int[] attrIdsG2;
    static {
        attrIdsG2 = new int[]{
                2130968631,
                2130968930,
                2130969195,
                2130969367,
                2130969390,
                2130969542
        };
    }

    /**
     * Two upper-band values.
     */
    public static final int[] attrIdsH2;
    static {
        attrIdsH2 = new int[]{
                2130968946,
                2130969196
        };
    }

    /**
     * Three consecutive values, 2130969646 to 2130969648.
     */
    public static final int[] attrIdsI2;
    static {
        attrIdsI2 = new int[]{
                2130969646,
                2130969647,
                2130969648
        };
    }

    /**
     * Five values; the last, 2130969531, is one half of the pair in attrIdsS1.
     */
    public static final int[] attrIdsJ2;
    static {
        attrIdsJ2 = new int[]{
                16843093,
                16843097,
                16843173,
                2130969292,
                2130969531
        };
    }

    /**
     * Fourteen values. 2130968655 and 2130968988 sit at indices 0 and 1, as they do in attrIdsW.
     */
    public static final int[] attrIdsK2;
    static {
        attrIdsK2 = new int[]{
                2130968655,
                2130968988,
                2130969155,
                2130969156,
                2130969161,
                2130969162,
                2130969166,
                2130969167,
                2130969168,
                2130969180,
                2130969181,
                2130969182,
                2130969192,
                2130969353
        };
    }

    /**
     * Three upper-band values, 2130969102, 2130969164 and 2130969354.
     */
    public static final int[] attrIdsL2;
    static {
        attrIdsL2 = new int[]{
                2130969102,
                2130969164,
                2130969354
        };
    }

    /**
     * Thirty-four values. Four lower-band values come first, so 2130968693 is index 4, and the run
     * 2130969169 to 2130969175 fills indices 16 to 22.
     */
    public static final int[] attrIdsM2;
    static {
        attrIdsM2 = new int[]{
                16842931,
                16842964,
                16842973,
                16843039,
                2130968693,
                2130968960,
                2130968961,
                2130968979,
                2130968988,
                2130969102,
                2130969156,
                2130969158,
                2130969160,
                2130969161,
                2130969162,
                2130969163,
                2130969169,
                2130969170,
                2130969171,
                2130969172,
                2130969173,
                2130969174,
                2130969175,
                2130969179,
                2130969182,
                2130969183,
                2130969353,
                2130969531,
                2130969534,
                2130969598,
                2130969599,
                2130969600,
                2130969601,
                2130969762
        };
    }

    /**
     * Two upper-band values.
     */
    public static final int[] attrIdsN2;
    static {
        attrIdsN2 = new int[]{
                2130968815,
                2130969645
        };
    }

    /**
     * Nineteen values; the run 2130969572 to 2130969576 fills indices 11 to 15, and the last three
     * are 2130969763 to 2130969765.
     */
    public static final int[] attrIdsO2;
    static {
        attrIdsO2 = new int[]{
                2130968636,
                2130968965,
                2130968966,
                2130968967,
                2130969270,
                2130969330,
                2130969337,
                2130969395,
                2130969403,
                2130969414,
                2130969499,
                2130969572,
                2130969573,
                2130969574,
                2130969575,
                2130969576,
                2130969763,
                2130969764,
                2130969765
        };
    }

    /**
     * Sixteen values. 2130969012 to 2130969016 fill indices 2 to 6, and 2130969786 to 2130969789
     * fill indices 12 to 15.
     */
    public static final int[] attrIdsP2;
    static {
        attrIdsP2 = new int[]{
                2130968578,
                2130969006,
                2130969012,
                2130969013,
                2130969014,
                2130969015,
                2130969016,
                2130969131,
                2130969477,
                2130969755,
                2130969760,
                2130969761,
                2130969786,
                2130969787,
                2130969788,
                2130969789
        };
    }

    /**
     * Twelve values; 2130968683 to 2130968687 sit at indices 2 to 6.
     */
    public static final int[] attrIdsQ2;
    static {
        attrIdsQ2 = new int[]{
                2130968638,
                2130968647,
                2130968683,
                2130968684,
                2130968685,
                2130968686,
                2130968687,
                2130969003,
                2130969184,
                2130969274,
                2130969692,
                2130969706
        };
    }

    /**
     * Twenty-five values. It holds every value of attrIdsB0 plus eleven more, and attrIdsUpperR1
     * in turn holds every value here plus three more.
     */
    public static final int[] attrIdsR2;
    static {
        attrIdsR2 = new int[]{
                2130968616,
                2130968617,
                2130968665,
                2130968666,
                2130968709,
                2130968906,
                2130969048,
                2130969446,
                2130969447,
                2130969482,
                2130969485,
                2130969508,
                2130969509,
                2130969510,
                2130969511,
                2130969512,
                2130969546,
                2130969547,
                2130969548,
                2130969549,
                2130969550,
                2130969552,
                2130969734,
                2130969766,
                2130969790
        };
    }

    /**
     * Thirty-three values. attrIdsUpperS1 holds all of them plus 2130968629, 2130968665,
     * 2130969551 and 2130969553, giving 37; 2130968665, which attrIdsR2 has, is missing here.
     */
    public static final int[] attrIdsS2;
    static {
        attrIdsS2 = new int[]{
                2130968616,
                2130968617,
                2130968645,
                2130968666,
                2130968709,
                2130968906,
                2130968949,
                2130969048,
                2130969112,
                2130969113,
                2130969185,
                2130969446,
                2130969447,
                2130969448,
                2130969482,
                2130969483,
                2130969485,
                2130969508,
                2130969509,
                2130969510,
                2130969511,
                2130969512,
                2130969545,
                2130969550,
                2130969552,
                2130969555,
                2130969612,
                2130969734,
                2130969766,
                2130969790,
                2130969794,
                2130969795,
                2130969796
        };
    }

    /**
     * Three values, two lower-band then 2130969415.
     */
    public static final int[] attrIdsT2;
    static {
        attrIdsT2 = new int[]{
                16843126,
                16843465,
                2130969415
        };
    }

    /**
     * One value, 2130969585.
     */
    public static final int[] attrIdsU2;
    static {
        attrIdsU2 = new int[]{2130969585};
    }

    /**
     * Five values: 16842972 and 16843551, then 2130969237, 2130969390 and 2130969805.
     */
    public static final int[] attrIdsV2;
    static {
        attrIdsV2 = new int[]{
                16842972,
                16843551,
                2130969237,
                2130969390,
                2130969805
        };
    }

    /**
     * One value, equal to the middle element of attrIdsUpperM.
     */
    public static final int[] attrIdsW2;
    static {
        attrIdsW2 = new int[]{2130969321};
    }

    /**
     * Two upper-band values.
     */
    public static final int[] attrIdsX2;
    static {
        attrIdsX2 = new int[]{
                2130969358,
                2130969797
        };
    }

    /**
     * Two upper-band values.
     */
    public static final int[] attrIdsY2;
    static {
        attrIdsY2 = new int[]{
                2130969417,
                2130969423
        };
    }

    /**
     * Twelve values; three lower-band first, then the run 2130969043 to 2130969047 at indices 3 to
     * 7.
     */
    public static final int[] attrIdsZ2;
    static {
        attrIdsZ2 = new int[]{
                16842948,
                16842987,
                16842993,
                2130969043,
                2130969044,
                2130969045,
                2130969046,
                2130969047,
                2130969197,
                2130969484,
                2130969564,
                2130969578
        };
    }

    /**
     * Thirteen values: 16843037 at index 0, then twelve consecutive values, so for i from 1 to 12
     * index i holds 2130969486 + i.
     */
    public static final int[] attrIdsUpperA1;
    static {
        attrIdsUpperA1 = new int[]{
                16843037,
                2130969487,
                2130969488,
                2130969489,
                2130969490,
                2130969491,
                2130969492,
                2130969493,
                2130969494,
                2130969495,
                2130969496,
                2130969497,
                2130969498
        };
    }

    /**
     * One value.
     */
    public static final int[] attrIdsUpperB1;
    static {
        attrIdsUpperB1 = new int[]{2130969151};
    }

    /**
     * One value.
     */
    public static final int[] attrIdsUpperC1;
    static {
        attrIdsUpperC1 = new int[]{2130968678};
    }

    /**
     * Seventeen values; 2130968820 at index 4 also appears in attrIdsUpperH.
     */
    public static final int[] attrIdsUpperD1;
    static {
        attrIdsUpperD1 = new int[]{
                16842970,
                16843039,
                16843296,
                16843364,
                2130968820,
                2130968880,
                2130968947,
                2130969098,
                2130969132,
                2130969194,
                2130969464,
                2130969465,
                2130969513,
                2130969514,
                2130969602,
                2130969611,
                2130969806
        };
    }

    /**
     * Seventeen values. 2130968913 to 2130968917 sit at indices 2 to 6, exactly the values missing
     * between the two runs of attrIdsUpperG1, and 2130969522 to 2130969530 fill indices 8 to 16.
     */
    public static final int[] attrIdsUpperE1;
    static {
        attrIdsUpperE1 = new int[]{
                16843017,
                2130968647,
                2130968913,
                2130968914,
                2130968915,
                2130968916,
                2130968917,
                2130969093,
                2130969522,
                2130969523,
                2130969524,
                2130969525,
                2130969526,
                2130969527,
                2130969528,
                2130969529,
                2130969530
        };
    }

    /**
     * One value, 2130969259.
     */
    public static final int[] attrIdsUpperF1;
    static {
        attrIdsUpperF1 = new int[]{2130969259};
    }

    /**
     * Ten values in two runs of five: 2130968908 to 2130968912 at indices 0 to 4, and 2130968918
     * to 2130968922 at indices 5 to 9.
     */
    public static final int[] attrIdsUpperG1;
    static {
        attrIdsUpperG1 = new int[]{
                2130968908,
                2130968909,
                2130968910,
                2130968911,
                2130968912,
                2130968918,
                2130968919,
                2130968920,
                2130968921,
                2130968922
        };
    }

    /**
     * Eleven values; 2130968896 to 2130968902 fill indices 0 to 6, then 2130969531, 2130969534,
     * 2130969595 and 2130969596.
     */
    public static final int[] attrIdsUpperH1;
    static {
        attrIdsUpperH1 = new int[]{
                2130968896,
                2130968897,
                2130968898,
                2130968899,
                2130968900,
                2130968901,
                2130968902,
                2130969531,
                2130969534,
                2130969595,
                2130969596
        };
    }

    /**
     * Three upper-band values.
     */
    public static final int[] attrIdsUpperI1;
    static {
        attrIdsUpperI1 = new int[]{
                2130968719,
                2130968870,
                2130969504
        };
    }

    /**
     * Twenty-two values; five lower-band values come first, so 2130969100 is index 5.
     */
    public static final int[] attrIdsUpperJ1;
    static {
        attrIdsUpperJ1 = new int[]{
                16842766,
                16842788,
                16843078,
                16843486,
                16843487,
                2130969100,
                2130969101,
                2130969190,
                2130969191,
                2130969719,
                2130969720,
                2130969721,
                2130969722,
                2130969723,
                2130969727,
                2130969728,
                2130969729,
                2130969733,
                2130969768,
                2130969769,
                2130969770,
                2130969772
        };
    }

    /**
     * Three consecutive values, 2130969561 to 2130969563.
     */
    public static final int[] attrIdsUpperK1;
    static {
        attrIdsUpperK1 = new int[]{
                2130969561,
                2130969562,
                2130969563
        };
    }

    /**
     * Eight values; 2130968988 sits at index 6 here.
     */
    public static final int[] attrIdsUpperL1;
    static {
        attrIdsUpperL1 = new int[]{
                16843039,
                2130968613,
                2130968628,
                2130968652,
                2130968655,
                2130968656,
                2130968988,
                2130969331
        };
    }

    /**
     * Five values, four lower-band then 2130969452, which attrIdsA also holds.
     */
    public static final int[] attrIdsUpperM1;
    static {
        attrIdsUpperM1 = new int[]{
                16842930,
                16843126,
                16843131,
                16843362,
                2130969452
        };
    }

    /**
     * Two values, 16842960 and 2130968887.
     */
    public static final int[] attrIdsUpperN1;
    static {
        attrIdsUpperN1 = new int[]{
                16842960,
                2130968887
        };
    }

    /**
     * Six values equal to attrIdsH, held in a separate array object.
     */
    public static final int[] attrIdsUpperO1;
    static {
        attrIdsUpperO1 = new int[]{
                16843036,
                16843156,
                16843157,
                16843158,
                16843532,
                16843533
        };
    }

    /**
     * One value, 16843161, the index-1 value of attrIdsI.
     */
    public static final int[] attrIdsUpperP1;
    static {
        attrIdsUpperP1 = new int[]{16843161};
    }

    /**
     * One value.
     */
    public static final int[] attrIdsUpperQ1;
    static {
        attrIdsUpperQ1 = new int[]{2130968948};
    }

    /**
     * Twenty-eight values: attrIdsR2 plus 2130968629, 2130969551 and 2130969553. The insertion at
     * index 2 shifts later shared values, so 2130968665 is index 2 in attrIdsR2 and index 3 here.
     */
    public static final int[] attrIdsUpperR1;
    static {
        attrIdsUpperR1 = new int[]{
                2130968616,
                2130968617,
                2130968629,
                2130968665,
                2130968666,
                2130968709,
                2130968906,
                2130969048,
                2130969446,
                2130969447,
                2130969482,
                2130969485,
                2130969508,
                2130969509,
                2130969510,
                2130969511,
                2130969512,
                2130969546,
                2130969547,
                2130969548,
                2130969549,
                2130969550,
                2130969551,
                2130969552,
                2130969553,
                2130969734,
                2130969766,
                2130969790
        };
    }

    /**
     * Thirty-seven values; its relation to attrIdsS2 is four added values, so shared values sit at
     * equal or higher indices here.
     */
    public static final int[] attrIdsUpperS1;
    static {
        attrIdsUpperS1 = new int[]{
                2130968616,
                2130968617,
                2130968629,
                2130968645,
                2130968665,
                2130968666,
                2130968709,
                2130968906,
                2130968949,
                2130969048,
                2130969112,
                2130969113,
                2130969185,
                2130969446,
                2130969447,
                2130969448,
                2130969482,
                2130969483,
                2130969485,
                2130969508,
                2130969509,
                2130969510,
                2130969511,
                2130969512,
                2130969545,
                2130969550,
                2130969551,
                2130969552,
                2130969553,
                2130969555,
                2130969612,
                2130969734,
                2130969766,
                2130969790,
                2130969794,
                2130969795,
                2130969796
        };
    }

    /**
     * Fourteen values, three lower-band then eleven upper-band.
     */
    public static final int[] attrIdsUpperT1;
    static {
        attrIdsUpperT1 = new int[]{
                16843044,
                16843045,
                16843074,
                2130969543,
                2130969571,
                2130969613,
                2130969614,
                2130969616,
                2130969724,
                2130969725,
                2130969726,
                2130969767,
                2130969774,
                2130969775
        };
    }

    /**
     * One value, 2130969793.
     */
    public static final int[] attrIdsUpperU1;
    static {
        attrIdsUpperU1 = new int[]{2130969793};
    }

    /**
     * Three lower-band values.
     */
    public static final int[] attrIdsUpperV1;
    static {
        attrIdsUpperV1 = new int[]{
                16842754,
                16842994,
                16843087
        };
    }

    /**
     * Twenty-six values: 2130969617 to 2130969638 at indices 0 to 21, then 2130969640, 2130969642,
     * 2130969643 and 2130969644 at indices 22 to 25. A binary search for the absent 2130969639
     * returns -23, encoding insertion point 22.
     */
    public static final int[] attrIdsUpperW1;
    static {
        attrIdsUpperW1 = new int[]{
                2130969617,
                2130969618,
                2130969619,
                2130969620,
                2130969621,
                2130969622,
                2130969623,
                2130969624,
                2130969625,
                2130969626,
                2130969627,
                2130969628,
                2130969629,
                2130969630,
                2130969631,
                2130969632,
                2130969633,
                2130969634,
                2130969635,
                2130969636,
                2130969637,
                2130969638,
                2130969640,
                2130969642,
                2130969643,
                2130969644
        };
    }

    /**
     * Sixteen values, twelve lower-band then four upper-band. All four upper-band ones
     * (2130969081, 2130969090, 2130969649, 2130969705) also appear in attrIdsR.
     */
    public static final int[] attrIdsUpperX1;
    static {
        attrIdsUpperX1 = new int[]{
                16842901,
                16842902,
                16842903,
                16842904,
                16842906,
                16842907,
                16843105,
                16843106,
                16843107,
                16843108,
                16843692,
                16844165,
                2130969081,
                2130969090,
                2130969649,
                2130969705
        };
    }

    /**
     * Fourteen values; nine lower-band first, so 2130968688 is index 9.
     */
    public static final int[] attrIdsUpperY1;
    static {
        attrIdsUpperY1 = new int[]{
                16842901,
                16842902,
                16842903,
                16843087,
                16843105,
                16843106,
                16843107,
                16843108,
                16843692,
                2130968688,
                2130968689,
                2130969696,
                2130969707,
                2130969708
        };
    }

    /**
     * One value.
     */
    public static final int[] attrIdsUpperZ1;
    static {
        attrIdsUpperZ1 = new int[]{2130969700};
    }

    /**
     * Sixty-five values. Five lower-band values come first, then the run 2130968697 to 2130968707
     * at indices 5 to 15.
     */
    public static final int[] attrIdsA3;
    static {
        attrIdsA3 = new int[]{
                16842766,
                16842906,
                16843039,
                16843071,
                16843088,
                2130968697,
                2130968698,
                2130968699,
                2130968700,
                2130968701,
                2130968702,
                2130968703,
                2130968704,
                2130968705,
                2130968706,
                2130968707,
                2130968923,
                2130968924,
                2130968925,
                2130968926,
                2130968927,
                2130968928,
                2130968994,
                2130968995,
                2130968996,
                2130968997,
                2130968998,
                2130968999,
                2130969004,
                2130969005,
                2130969007,
                2130969008,
                2130969009,
                2130969010,
                2130969011,
                2130969019,
                2130969104,
                2130969105,
                2130969106,
                2130969107,
                2130969114,
                2130969115,
                2130969116,
                2130969117,
                2130969428,
                2130969429,
                2130969430,
                2130969431,
                2130969432,
                2130969442,
                2130969443,
                2130969444,
                2130969454,
                2130969455,
                2130969456,
                2130969531,
                2130969534,
                2130969580,
                2130969581,
                2130969582,
                2130969583,
                2130969584,
                2130969608,
                2130969609,
                2130969610
        };
    }

    /**
     * Three values: 16842804, then 2130969000 and 2130969001.
     */
    public static final int[] attrIdsB3;
    static {
        attrIdsB3 = new int[]{
                16842804,
                2130969000,
                2130969001
        };
    }

    /**
     * Thirty values. It shares 2130968890 to 2130968895 with attrIdsA, at indices 5 to 10 here and
     * 3 to 8 there.
     */
    public static final int[] attrIdsC3;
    static {
        attrIdsC3 = new int[]{
                16842927,
                16843072,
                2130968716,
                2130968828,
                2130968829,
                2130968890,
                2130968891,
                2130968892,
                2130968893,
                2130968894,
                2130968895,
                2130969290,
                2130969291,
                2130969332,
                2130969353,
                2130969397,
                2130969398,
                2130969452,
                2130969603,
                2130969605,
                2130969606,
                2130969737,
                2130969741,
                2130969742,
                2130969743,
                2130969744,
                2130969745,
                2130969746,
                2130969748,
                2130969749
        };
    }

    /**
     * Eight values: seven lower-band, then 2130968655 at index 7.
     */
    public static final int[] attrIdsD3;
    static {
        attrIdsD3 = new int[]{
                16842804,
                16842904,
                16842965,
                16842998,
                16843071,
                16843072,
                16843087,
                2130968655
        };
    }

    /**
     * Twelve values: 16843552 to 16843560 at indices 0 to 8, then 16843770, 16843840 and
     * 2130969776.
     */
    public static final int[] attrIdsE3;
    static {
        attrIdsE3 = new int[]{
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130969776
        };
    }

    /**
     * Eleven values, one lower-band value first.
     */
    public static final int[] attrIdsF3;
    static {
        attrIdsF3 = new int[]{
                16842960,
                2130968644,
                2130968883,
                2130968884,
                2130968983,
                2130969196,
                2130969387,
                2130969433,
                2130969579,
                2130969777,
                2130969779
        };
    }

    /**
     * Five values; 2130968887 at index 0 is index 1 of attrIdsUpperN1.
     */
    public static final int[] attrIdsG3;
    static {
        attrIdsG3 = new int[]{
                2130968887,
                2130969478,
                2130969479,
                2130969480,
                2130969481
        };
    }

    /**
     * Five values; 16842752 sits at index 0.
     */
    public static final int[] attrIdsH3;
    static {
        attrIdsH3 = new int[]{
                16842752,
                16842970,
                2130969419,
                2130969422,
                2130969716
        };
    }

    /**
     * Three values: 16842964, then 2130968655 and 2130968656.
     */
    public static final int[] attrIdsI3;
    static {
        attrIdsI3 = new int[]{
                16842964,
                2130968655,
                2130968656
        };
    }

    /**
     * One value, 16842948.
     */
    public static final int[] attrIdsJ3;
    static {
        attrIdsJ3 = new int[]{16842948};
    }

    /**
     * Three lower-band values; 16842994 at index 1 is index 0 of attrIdsG.
     */
    public static final int[] attrIdsK3;
    static {
        attrIdsK3 = new int[]{
                16842960,
                16842994,
                16842995
        };
    }

    /**
     * Fifteen values, one lower-band then fourteen upper-band.
     */
    public static final int[] attrIdsL3;
    static {
        attrIdsL3 = new int[]{
                16842960,
                2130968576,
                2130968577,
                2130968814,
                2130968983,
                2130969133,
                2130969134,
                2130969387,
                2130969392,
                2130969413,
                2130969433,
                2130969521,
                2130969777,
                2130969791,
                2130969801
        };
    }

    /**
     * One value, 16843087.
     */
    public static final int[] attrIdsM3;
    static {
        attrIdsM3 = new int[]{16843087};
    }

    /**
     * One value, 2130968882, which attrIdsUpperS also holds.
     */
    public static final int[] attrIdsN3;
    static {
        attrIdsN3 = new int[]{2130968882};
    }

}
