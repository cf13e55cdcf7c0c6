/*
 * Holds fixed lookup data and no logic: int arrays of numeric identifiers named styleable_N, and
 * int constants named styleable_N_index_K that give positions inside some of those arrays. A
 * caller picks an array and subscripts it with a matching index constant, so
 * styleable_23[styleable_23_index_3] reads position 3, the value 2130968655. Each array lists its
 * values in strictly ascending order, so entries near 16.8 million come before those just above
 * 2.13 billion. Each index constant holds exactly the K in its own name, and only that name ties
 * it to its array.
 */
package app.resources.ids;

/**
 * Declared final and holding only static members, so it cannot be subclassed and every read goes
 * through the class name. The arrays are built when the class is first initialized. The index
 * fields are static final ints set to literals, which makes them compile-time constants that javac
 * copies into each reading class, so changing one means recompiling those callers.
 */
public final class ResourceIds {
    /**
     * 29 entries, all from the higher range. No index constant names a position here, so valid
     * subscripts are simply 0 through 28.
     */
    public static final int styleable_1[] = {2130968646, 2130968653, 2130968654, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968938, 2130968956, 2130968957, 2130968988, 2130969103, 2130969110, 2130969118, 2130969119, 2130969123, 2130969143, 2130969165, 2130969290, 2130969400, 2130969452, 2130969459, 2130969460, 2130969603, 2130969607, 2130969737, 2130969750};
    /**
     * styleable_2 and styleable_3 hold one lower-range value each, so 0 is the only valid
     * subscript for either. 16842931 is also position 0 of styleable_40, styleable_63 and
     * styleable_94.
     */
    public static final int styleable_2[] = {16842931};
    /**
     * 16843071 also sits inside styleable_25, styleable_35, styleable_36, styleable_38,
     * styleable_123 and styleable_126.
     */
    public static final int styleable_3[] = {16843071};
    /**
     * A zero-length array. Any subscript, even 0, throws ArrayIndexOutOfBoundsException, so a loop
     * over it runs zero times and a direct lookup needs a length check first.
     */
    public static final int styleable_4[] = new int[0];
    /**
     * Six entries. Only 2130968827 at position 2 is not also in styleable_1; the other five keep
     * the same relative order they have there.
     */
    public static final int styleable_5[] = {2130968646, 2130968653, 2130968827, 2130969103, 2130969607, 2130969750};
    public static final int styleable_6[] = {2130969017, 2130969149};
    /**
     * Eight entries: one lower-range value, 16842994, then seven higher-range ones. 16842994 is
     * also position 1 of styleable_119 and of styleable_133.
     */
    public static final int styleable_7[] = {16842994, 2130968717, 2130968718, 2130969279, 2130969280, 2130969396, 2130969544, 2130969556};
    /**
     * styleable_9 and styleable_10 are declared ahead of styleable_8. No initializer here reads
     * another field, so this order has no effect on any value. 16843161 is styleable_9[1],
     * styleable_10[0] and the single entry of styleable_115.
     */
    public static final int styleable_9[] = {16842960, 16843161};
    public static final int styleable_10[] = {16843161, 16843849, 16843850, 16843851};
    /**
     * Holds the same six values in the same order as styleable_114. Each array initializer creates
     * its own array object, so == between the two is false while Arrays.equals returns true.
     */
    public static final int styleable_8[] = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Eight entries, three lower-range then five higher-range. styleable_11_index_0 through _7
     * cover every position.
     */
    public static final int styleable_11[] = {16842964, 16843919, 16844096, 2130968988, 2130969018, 2130969268, 2130969269, 2130969592};
    public static final int styleable_12[] = {2130969586, 2130969587, 2130969589, 2130969590};
    /**
     * Three entries, each named by an index constant.
     */
    public static final int styleable_13[] = {2130969264, 2130969265, 2130969266};
    public static final int styleable_14[] = {16843033, 2130969577, 2130969735, 2130969736};
    public static final int styleable_15[] = {16843074, 2130969730, 2130969731, 2130969732};
    /**
     * Seven values, all from the lower range.
     */
    public static final int styleable_16[] = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 entries. Its values 2130969081, 2130969090, 2130969649 and 2130969705 are also positions
     * 12 to 15 of styleable_121.
     */
    public static final int styleable_17[] = {16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968969, 2130968970, 2130968971, 2130968972, 2130968974, 2130968975, 2130968976, 2130968977, 2130968992, 2130969050, 2130969081, 2130969090, 2130969193, 2130969271, 2130969649, 2130969705};
    /**
     * 127 entries: two lower-range values at positions 0 and 1, then 125 higher-range ones, so the
     * first higher-range value, 2130968579, sits at position 2. No index constant names any of its
     * positions.
     */
    public static final int styleable_18[] = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968615, 2130968618, 2130968619, 2130968620, 2130968621, 2130968637, 2130968691, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968720, 2130968721, 2130968776, 2130968785, 2130968840, 2130968841, 2130968842, 2130968844, 2130968845, 2130968846, 2130968847, 2130968864, 2130968866, 2130968877, 2130968905, 2130968953, 2130968954, 2130968955, 2130968959, 2130968964, 2130968981, 2130968982, 2130968985, 2130968986, 2130968987, 2130969118, 2130969137, 2130969275, 2130969276, 2130969277, 2130969278, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969425, 2130969426, 2130969427, 2130969451, 2130969453, 2130969467, 2130969469, 2130969470, 2130969471, 2130969515, 2130969516, 2130969517, 2130969518, 2130969566, 2130969567, 2130969615, 2130969672, 2130969674, 2130969675, 2130969676, 2130969678, 2130969679, 2130969680, 2130969681, 2130969693, 2130969694, 2130969752, 2130969753, 2130969756, 2130969757, 2130969800, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823};
    public static final int styleable_19[] = {2130968647, 2130968657, 2130968658, 2130968660, 2130968661, 2130968662, 2130969120, 2130969121, 2130969333, 2130969406, 2130969798, 2130969799};
    public static final int styleable_20[] = {16843065, 2130969108, 2130969144, 2130969357, 2130969537, 2130969539, 2130969768, 2130969771, 2130969773};
    /**
     * Its last three values, 2130969418, 2130969420 and 2130969421, are also the first three of
     * styleable_55.
     */
    public static final int styleable_21[] = {2130968655, 2130968988, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969111, 2130969399, 2130969418, 2130969420, 2130969421};
    public static final int styleable_22[] = {16843072, 2130969159};
    /**
     * 19 entries. Positions 13 to 16 repeat styleable_55 exactly, so styleable_23[13 + i] equals
     * styleable_55[i] for i from 0 to 3. Index constants cover positions 0 to 17; none names
     * position 18, whose value is 2130969534.
     */
    public static final int styleable_23[] = {16843039, 16843040, 16843840, 2130968655, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968679, 2130968680, 2130968681, 2130969097, 2130969418, 2130969420, 2130969421, 2130969424, 2130969531, 2130969534};
    public static final int styleable_24[] = {2130968622};
    public static final int styleable_25[] = {16843071, 16843072, 2130968724, 2130968725, 2130968726, 2130968728, 2130968729, 2130968730, 2130968896, 2130968897, 2130968899, 2130968900, 2130968902};
    /**
     * 42 entries, seven lower-range then 35 higher-range. Position 37 holds 2130969531 and
     * position 38 holds 2130969534. That pair also appears in styleable_23, 46, 69, 73, 77, 94,
     * 108 and 123.
     */
    public static final int styleable_26[] = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968779, 2130968780, 2130968783, 2130968784, 2130968786, 2130968787, 2130968788, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968801, 2130968802, 2130968803, 2130968805, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130969002, 2130969109, 2130969124, 2130969128, 2130969486, 2130969531, 2130969534, 2130969541, 2130969695, 2130969711};
    /**
     * Seven entries, each with an index constant. 2130969519 and 2130969558 also appear in
     * styleable_70, which puts 2130968777 before them.
     */
    public static final int styleable_27[] = {2130968778, 2130968797, 2130968798, 2130968799, 2130969519, 2130969557, 2130969558};
    public static final int styleable_28[] = {2130969145, 2130969147, 2130969148};
    public static final int styleable_29[] = {2130968816, 2130968819};
    /**
     * Three entries with constants for each. styleable_30[1], 2130969321, is also the only entry
     * of styleable_100.
     */
    public static final int styleable_30[] = {2130968817, 2130969321, 2130969520};
    /**
     * 23 higher-range entries, each named by an index constant; styleable_31_index_22 picks the
     * last, 2130969751.
     */
    public static final int styleable_31[] = {2130968831, 2130968832, 2130968833, 2130968903, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969035, 2130969092, 2130969336, 2130969505, 2130969507, 2130969593, 2130969737, 2130969739, 2130969740, 2130969747, 2130969751};
    public static final int styleable_32[] = {2130969201, 2130969202};
    public static final int styleable_33[] = {16843173, 16843551, 16844359, 2130968623, 2130969189};
    public static final int styleable_34[] = {16843015, 2130968715, 2130968722, 2130968723};
    /**
     * 124 entries, 27 lower-range then 97 higher-range. It shares a long run starting at
     * 2130969203 with styleable_36, styleable_38 and styleable_61. A given value sits at a
     * different position in each of those arrays, because each has a different number of entries
     * before the run.
     */
    public static final int styleable_35[] = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968627, 2130968668, 2130968669, 2130968670, 2130968772, 2130968885, 2130968886, 2130968968, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969099, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969262, 2130969267, 2130969390, 2130969391, 2130969433, 2130969441, 2130969449, 2130969461, 2130969462, 2130969463, 2130969776, 2130969778, 2130969780, 2130969805};
    /**
     * 115 entries, 25 lower-range then 90 higher-range. No index constant names any of its
     * positions.
     */
    public static final int styleable_36[] = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968668, 2130968669, 2130968670, 2130968772, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968882, 2130968885, 2130968886, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969099, 2130969195, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969262, 2130969263, 2130969267};
    public static final int styleable_37[] = {2130968888, 2130969445};
    /**
     * 122 entries, 29 lower-range then 93 higher-range. In the run from 2130969203 it leaves out
     * 2130969221 and 2130969244, both of which styleable_35 includes.
     */
    public static final int styleable_38[] = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968627, 2130968668, 2130968669, 2130968670, 2130968772, 2130968881, 2130968885, 2130968886, 2130968952, 2130968968, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969099, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969245, 2130969246, 2130969247, 2130969248, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969262, 2130969267, 2130969390, 2130969391, 2130969433, 2130969441, 2130969449, 2130969463, 2130969778, 2130969780};
    public static final int styleable_39[] = {2130969188, 2130969591};
    /**
     * Seven entries, starting with the same 16842931 that makes up styleable_2.
     */
    public static final int styleable_40[] = {16842931, 2130969198, 2130969199, 2130969200, 2130969249, 2130969260, 2130969261};
    public static final int styleable_41[] = {2130968635, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968939, 2130968940, 2130968941, 2130969355};
    public static final int styleable_42[] = {2130968633, 2130968634, 2130968663, 2130968839, 2130968973, 2130969096, 2130969565, 2130969718};
    /**
     * Its single value, 2130968988, also appears in styleable_1, 11, 21, 44, 46, 69, 92, 94 and
     * 111.
     */
    public static final int styleable_43[] = {2130968988};
    public static final int styleable_44[] = {2130968830, 2130968988, 2130969028, 2130969109, 2130969541, 2130969554};
    /**
     * Two entries with constants 0 and 1. styleable_47 holds only styleable_45[0], 2130968671.
     */
    public static final int styleable_45[] = {2130968671, 2130968672};
    /**
     * 17 entries. Index constants cover positions 0 to 12, 15 and 16. Positions 13 and 14 hold
     * 2130969531 and 2130969534.
     */
    public static final int styleable_46[] = {16842766, 2130968655, 2130968656, 2130968690, 2130968988, 2130969002, 2130969041, 2130969042, 2130969109, 2130969122, 2130969335, 2130969458, 2130969486, 2130969531, 2130969534, 2130969541, 2130969792};
    public static final int styleable_47[] = {2130968671};
    public static final int styleable_48[] = {2130969176, 2130969272};
    public static final int styleable_49[] = {2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088};
    public static final int styleable_50[] = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969080, 2130969089, 2130969090, 2130969091, 2130969785};
    /**
     * Three entries, each with an index constant.
     */
    public static final int styleable_51[] = {16843017, 16843264, 2130969094};
    /**
     * Twelve values, all from the lower range.
     */
    public static final int styleable_52[] = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int styleable_53[] = {16843173, 16844052};
    public static final int styleable_54[] = {2130968625, 2130968682, 2130968708, 2130968904, 2130968929, 2130969138, 2130969139, 2130969140, 2130969141, 2130969416, 2130969500, 2130969501, 2130969502, 2130969807};
    public static final int styleable_55[] = {2130969418, 2130969420, 2130969421, 2130969424};
    public static final int styleable_56[] = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968931, 2130969095, 2130969390, 2130969392, 2130969776, 2130969778, 2130969780};
    /**
     * 21 entries whose first 16 match the first 16 of styleable_59 in order. The last five differ:
     * 2130969809 to 2130969813 here, against 2130969808 to 2130969812 there. So only positions 0
     * to 15 read the same value from both arrays.
     */
    public static final int styleable_57[] = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968931, 2130969095, 2130969390, 2130969392, 2130969778, 2130969780, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813};
    public static final int styleable_58[] = {2130968931, 2130968968, 2130969095, 2130969186, 2130969392, 2130969433, 2130969435, 2130969436, 2130969437, 2130969438, 2130969559, 2130969778};
    public static final int styleable_59[] = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968931, 2130969095, 2130969390, 2130969392, 2130969778, 2130969780, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812};
    public static final int styleable_60[] = {2130969095, 2130969392, 2130969393, 2130969394, 2130969408, 2130969410, 2130969411, 2130969782, 2130969783, 2130969784, 2130969802, 2130969803, 2130969804};
    /**
     * 76 entries, nine lower-range then 67 higher-range. Its run from 2130969203 leaves out
     * 2130969237, which styleable_35, styleable_36 and styleable_99 include.
     */
    public static final int styleable_61[] = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968668, 2130968669, 2130968670, 2130968772, 2130968885, 2130968886, 2130969099, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969262, 2130969267, 2130969334, 2130969338, 2130969356, 2130969360};
    public static final int styleable_62[] = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968957, 2130968962, 2130969339, 2130969540};
    public static final int styleable_63[] = {16842931, 16842996, 16842997, 16843137};
    public static final int styleable_64[] = {2130969142, 2130969146};
    public static final int styleable_65[] = {16843436, 16843437};
    public static final int styleable_66[] = {2130968648, 2130968649, 2130968650, 2130968651};
    public static final int styleable_67[] = {2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298};
    /**
     * One entry, named by constant 0. Its value, 16843296, is also styleable_106[2].
     */
    public static final int styleable_68[] = {16843296};
    /**
     * 21 entries. Index constants cover positions 0 to 16, 19 and 20; positions 17 and 18 hold
     * 2130969531 and 2130969534. Its positions 1 to 4, 16843191 to 16843194, are positions 0 to 3
     * of styleable_72.
     */
    public static final int styleable_69[] = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968655, 2130968656, 2130968913, 2130968988, 2130969123, 2130969125, 2130969126, 2130969127, 2130969129, 2130969130, 2130969486, 2130969531, 2130969534, 2130969595, 2130969596};
    public static final int styleable_70[] = {2130968777, 2130969519, 2130969558};
    /**
     * Ten entries. Index constants exist for positions 1 to 4 and 6 to 9, not for position 0
     * (16843277) or position 5 (2130969405).
     */
    public static final int styleable_71[] = {16843277, 2130968942, 2130968943, 2130968944, 2130968945, 2130969405, 2130969468, 2130969824, 2130969825, 2130969826};
    /**
     * Ten entries, four lower-range then six higher-range, each position with a constant.
     */
    public static final int styleable_72[] = {16843191, 16843192, 16843193, 16843194, 2130969157, 2130969169, 2130969170, 2130969177, 2130969178, 2130969182};
    public static final int styleable_73[] = {16843237, 2130968727, 2130968779, 2130968781, 2130968782, 2130968783, 2130969486, 2130969531, 2130969534, 2130969588, 2130969595, 2130969596};
    /**
     * Holds the same two values in the same order as styleable_76, in a separate array object. Its
     * second value is the only entry of styleable_118, and its first, 2130968722, is also
     * styleable_34[2].
     */
    public static final int styleable_74[] = {2130968722, 2130969793};
    public static final int styleable_75[] = {2130968958, 2130968960, 2130968961, 2130968963};
    public static final int styleable_76[] = {2130968722, 2130969793};
    /**
     * Just the 2130969531 and 2130969534 pair, each with a constant.
     */
    public static final int styleable_77[] = {2130969531, 2130969534};
    /**
     * Differs from styleable_79 only at position 0 (16843958 against 16842804); positions 1 and 2
     * match. Both arrays have constants 0 to 2.
     */
    public static final int styleable_78[] = {16843958, 16844159, 2130969271};
    public static final int styleable_79[] = {16842804, 16844159, 2130969271};
    public static final int styleable_80[] = {2130968818, 2130969187};
    /**
     * Three higher-range entries, each named by an index constant.
     */
    public static final int styleable_81[] = {2130969399, 2130969604, 2130969738};
    public static final int styleable_82[] = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * 23 entries, 13 lower-range then 10 higher-range. Five of them, 16842766, 16842960, 16843156,
     * 16843230 and 16843231, are the first five entries of styleable_82.
     */
    public static final int styleable_83[] = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968624, 2130968889, 2130969129, 2130969130, 2130969407, 2130969538, 2130969759};
    public static final int styleable_84[] = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969457, 2130969597};
    public static final int styleable_85[] = {2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366};
    public static final int styleable_86[] = {2130968626, 2130968627, 2130968968, 2130969389, 2130969391, 2130969433, 2130969461, 2130969462, 2130969463, 2130969778};
    public static final int styleable_87[] = {2130969409, 2130969412};
    public static final int styleable_88[] = {2130968631, 2130968930, 2130969195, 2130969367, 2130969390, 2130969542};
    public static final int styleable_89[] = {2130968946, 2130969196};
    public static final int styleable_90[] = {2130969646, 2130969647, 2130969648};
    public static final int styleable_91[] = {16843093, 16843097, 16843173, 2130969292, 2130969531};
    public static final int styleable_92[] = {2130968655, 2130968988, 2130969155, 2130969156, 2130969161, 2130969162, 2130969166, 2130969167, 2130969168, 2130969180, 2130969181, 2130969182, 2130969192, 2130969353};
    public static final int styleable_93[] = {2130969102, 2130969164, 2130969354};
    /**
     * 34 entries, four lower-range then 30 higher-range. No index constant names any of its
     * positions.
     */
    public static final int styleable_94[] = {16842931, 16842964, 16842973, 16843039, 2130968693, 2130968960, 2130968961, 2130968979, 2130968988, 2130969102, 2130969156, 2130969158, 2130969160, 2130969161, 2130969162, 2130969163, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969179, 2130969182, 2130969183, 2130969353, 2130969531, 2130969534, 2130969598, 2130969599, 2130969600, 2130969601, 2130969762};
    public static final int styleable_95[] = {2130968815, 2130969645};
    public static final int styleable_96[] = {2130968636, 2130968965, 2130968966, 2130968967, 2130969270, 2130969330, 2130969337, 2130969395, 2130969403, 2130969414, 2130969499, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969763, 2130969764, 2130969765};
    public static final int styleable_97[] = {16843126, 16843465, 2130969415};
    public static final int styleable_98[] = {2130969585};
    public static final int styleable_99[] = {16842972, 16843551, 2130969237, 2130969390, 2130969805};
    /**
     * One entry, named by constant 0.
     */
    public static final int styleable_100[] = {2130969321};
    public static final int styleable_101[] = {2130969358, 2130969797};
    public static final int styleable_102[] = {2130969417, 2130969423};
    public static final int styleable_103[] = {16842948, 16842987, 16842993, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969197, 2130969484, 2130969564, 2130969578};
    public static final int styleable_104[] = {2130969151};
    /**
     * One entry, named by constant 0.
     */
    public static final int styleable_105[] = {2130968678};
    public static final int styleable_106[] = {16842970, 16843039, 16843296, 16843364, 2130968820, 2130968880, 2130968947, 2130969098, 2130969132, 2130969194, 2130969464, 2130969465, 2130969513, 2130969514, 2130969602, 2130969611, 2130969806};
    /**
     * Ten entries in two runs of five consecutive values, 2130968908 to 2130968912 and 2130968918
     * to 2130968922, with constants for all ten. So styleable_107_index_5 reads 2130968918, the
     * start of the second run.
     */
    public static final int styleable_107[] = {2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922};
    public static final int styleable_108[] = {2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130969531, 2130969534, 2130969595, 2130969596};
    public static final int styleable_109[] = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969100, 2130969101, 2130969190, 2130969191, 2130969719, 2130969720, 2130969721, 2130969722, 2130969723, 2130969727, 2130969728, 2130969729, 2130969733, 2130969768, 2130969769, 2130969770, 2130969772};
    public static final int styleable_110[] = {2130969561, 2130969562, 2130969563};
    /**
     * Eight entries, one lower-range then seven higher-range, each named by a constant.
     */
    public static final int styleable_111[] = {16843039, 2130968613, 2130968628, 2130968652, 2130968655, 2130968656, 2130968988, 2130969331};
    public static final int styleable_112[] = {16842930, 16843126, 16843131, 16843362, 2130969452};
    public static final int styleable_113[] = {16842960, 2130968887};
    /**
     * Same values and order as styleable_8, in a separate array object.
     */
    public static final int styleable_114[] = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int styleable_115[] = {16843161};
    public static final int styleable_116[] = {2130968948};
    public static final int styleable_117[] = {16843044, 16843045, 16843074, 2130969543, 2130969571, 2130969613, 2130969614, 2130969616, 2130969724, 2130969725, 2130969726, 2130969767, 2130969774, 2130969775};
    public static final int styleable_118[] = {2130969793};
    public static final int styleable_119[] = {16842754, 16842994, 16843087};
    /**
     * 26 consecutive-looking higher-range entries, but not gap-free: 2130969639 and 2130969641 are
     * absent, so position 23 reads 2130969642 rather than 2130969640.
     */
    public static final int styleable_120[] = {2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969640, 2130969642, 2130969643, 2130969644};
    /**
     * 16 entries. Constants cover positions 0 to 10, 12 and 14. Positions 11, 13 and 15 (16844165,
     * 2130969090 and 2130969705) can be read only by literal subscript.
     */
    public static final int styleable_121[] = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969081, 2130969090, 2130969649, 2130969705};
    public static final int styleable_122[] = {2130969700};
    /**
     * 65 entries, five lower-range then 60 higher-range. Constants cover positions 0 to 54 and 57
     * to 64; positions 55 and 56 hold 2130969531 and 2130969534.
     */
    public static final int styleable_123[] = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969004, 2130969005, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969019, 2130969104, 2130969105, 2130969106, 2130969107, 2130969114, 2130969115, 2130969116, 2130969117, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969442, 2130969443, 2130969444, 2130969454, 2130969455, 2130969456, 2130969531, 2130969534, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969608, 2130969609, 2130969610};
    /**
     * Three entries with constants 0 to 2. Its first value, 16842804, also begins styleable_16,
     * 17, 26, 79 and 126.
     */
    public static final int styleable_124[] = {16842804, 2130969000, 2130969001};
    /**
     * 30 entries. Its run 2130968890 to 2130968895 also appears in styleable_1.
     */
    public static final int styleable_125[] = {16842927, 16843072, 2130968716, 2130968828, 2130968829, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130969290, 2130969291, 2130969332, 2130969353, 2130969397, 2130969398, 2130969452, 2130969603, 2130969605, 2130969606, 2130969737, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969748, 2130969749};
    public static final int styleable_126[] = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968655};
    public static final int styleable_127[] = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969776};
    public static final int styleable_128[] = {16842960, 2130968644, 2130968883, 2130968884, 2130968983, 2130969196, 2130969387, 2130969433, 2130969579, 2130969777, 2130969779};
    public static final int styleable_129[] = {2130968887, 2130969478, 2130969479, 2130969480, 2130969481};
    public static final int styleable_130[] = {16842752, 16842970, 2130969419, 2130969422, 2130969716};
    public static final int styleable_131[] = {16842964, 2130968655, 2130968656};
    public static final int styleable_132[] = {16842948};
    public static final int styleable_133[] = {16842960, 16842994, 16842995};

    // Attribute indexes into the arrays above.
    public static final int styleable_11_index_0 = 0;
    /**
     * Each constant equals its suffix, so styleable_11[styleable_11_index_5] is the same read as
     * styleable_11[5], yielding 2130969268. The compiler does not tie a constant to its array, so
     * using it with another array gives no error.
     */
    public static final int styleable_11_index_1 = 1;
    public static final int styleable_11_index_2 = 2;
    public static final int styleable_11_index_3 = 3;
    public static final int styleable_11_index_4 = 4;
    public static final int styleable_11_index_5 = 5;
    public static final int styleable_11_index_6 = 6;
    public static final int styleable_11_index_7 = 7;
    /**
     * Cover all three positions of styleable_13; styleable_13_index_2 reads 2130969266.
     */
    public static final int styleable_13_index_0 = 0;
    public static final int styleable_13_index_1 = 1;
    public static final int styleable_13_index_2 = 2;
    /**
     * Eighteen constants for 19 positions. styleable_23_index_17 is the highest named position and
     * reads 2130969531.
     */
    public static final int styleable_23_index_0 = 0;
    public static final int styleable_23_index_1 = 1;
    public static final int styleable_23_index_2 = 2;
    public static final int styleable_23_index_3 = 3;
    public static final int styleable_23_index_4 = 4;
    public static final int styleable_23_index_5 = 5;
    public static final int styleable_23_index_6 = 6;
    public static final int styleable_23_index_7 = 7;
    public static final int styleable_23_index_8 = 8;
    public static final int styleable_23_index_9 = 9;
    public static final int styleable_23_index_10 = 10;
    public static final int styleable_23_index_11 = 11;
    public static final int styleable_23_index_12 = 12;
    public static final int styleable_23_index_13 = 13;
    public static final int styleable_23_index_14 = 14;
    public static final int styleable_23_index_15 = 15;
    public static final int styleable_23_index_16 = 16;
    public static final int styleable_23_index_17 = 17;
    /**
     * Positions 0 to 6 of styleable_26 are lower-range, so styleable_26_index_7 is the first
     * constant that lands on a higher-range value, 2130968779.
     */
    public static final int styleable_26_index_0 = 0;
    public static final int styleable_26_index_1 = 1;
    public static final int styleable_26_index_2 = 2;
    public static final int styleable_26_index_3 = 3;
    public static final int styleable_26_index_4 = 4;
    public static final int styleable_26_index_5 = 5;
    public static final int styleable_26_index_6 = 6;
    public static final int styleable_26_index_7 = 7;
    public static final int styleable_26_index_8 = 8;
    public static final int styleable_26_index_9 = 9;
    public static final int styleable_26_index_10 = 10;
    public static final int styleable_26_index_11 = 11;
    public static final int styleable_26_index_12 = 12;
    public static final int styleable_26_index_13 = 13;
    public static final int styleable_26_index_14 = 14;
    public static final int styleable_26_index_15 = 15;
    public static final int styleable_26_index_16 = 16;
    public static final int styleable_26_index_17 = 17;
    public static final int styleable_26_index_18 = 18;
    public static final int styleable_26_index_19 = 19;
    public static final int styleable_26_index_20 = 20;
    public static final int styleable_26_index_21 = 21;
    public static final int styleable_26_index_22 = 22;
    public static final int styleable_26_index_23 = 23;
    public static final int styleable_26_index_24 = 24;
    public static final int styleable_26_index_25 = 25;
    public static final int styleable_26_index_26 = 26;
    public static final int styleable_26_index_27 = 27;
    public static final int styleable_26_index_28 = 28;
    public static final int styleable_26_index_29 = 29;
    public static final int styleable_26_index_30 = 30;
    public static final int styleable_26_index_31 = 31;
    public static final int styleable_26_index_32 = 32;
    public static final int styleable_26_index_33 = 33;
    public static final int styleable_26_index_34 = 34;
    public static final int styleable_26_index_35 = 35;
    public static final int styleable_26_index_36 = 36;
    public static final int styleable_26_index_37 = 37;
    /**
     * The sequence jumps from _37 to _39. styleable_26_index_39 still equals 39 and reads
     * styleable_26[39], 2130969541, not position 38.
     */
    public static final int styleable_26_index_39 = 39;
    public static final int styleable_26_index_40 = 40;
    public static final int styleable_26_index_41 = 41;
    /**
     * styleable_27_index_4 reads 2130969519, the first value this array shares with styleable_70.
     */
    public static final int styleable_27_index_0 = 0;
    public static final int styleable_27_index_1 = 1;
    public static final int styleable_27_index_2 = 2;
    public static final int styleable_27_index_3 = 3;
    public static final int styleable_27_index_4 = 4;
    public static final int styleable_27_index_5 = 5;
    public static final int styleable_27_index_6 = 6;
    public static final int styleable_29_index_0 = 0;
    public static final int styleable_29_index_1 = 1;
    /**
     * Cover all of styleable_30; styleable_30_index_1 reads 2130969321.
     */
    public static final int styleable_30_index_0 = 0;
    public static final int styleable_30_index_1 = 1;
    public static final int styleable_30_index_2 = 2;
    /**
     * Twenty-three constants, one for each position of styleable_31.
     */
    public static final int styleable_31_index_0 = 0;
    public static final int styleable_31_index_1 = 1;
    public static final int styleable_31_index_2 = 2;
    public static final int styleable_31_index_3 = 3;
    public static final int styleable_31_index_4 = 4;
    public static final int styleable_31_index_5 = 5;
    public static final int styleable_31_index_6 = 6;
    public static final int styleable_31_index_7 = 7;
    public static final int styleable_31_index_8 = 8;
    public static final int styleable_31_index_9 = 9;
    public static final int styleable_31_index_10 = 10;
    public static final int styleable_31_index_11 = 11;
    public static final int styleable_31_index_12 = 12;
    public static final int styleable_31_index_13 = 13;
    public static final int styleable_31_index_14 = 14;
    public static final int styleable_31_index_15 = 15;
    public static final int styleable_31_index_16 = 16;
    public static final int styleable_31_index_17 = 17;
    public static final int styleable_31_index_18 = 18;
    public static final int styleable_31_index_19 = 19;
    public static final int styleable_31_index_20 = 20;
    public static final int styleable_31_index_21 = 21;
    public static final int styleable_31_index_22 = 22;
    public static final int styleable_32_index_0 = 0;
    public static final int styleable_32_index_1 = 1;
    public static final int styleable_45_index_0 = 0;
    public static final int styleable_45_index_1 = 1;
    /**
     * styleable_46_index_12 reads 2130969486. The next constant, _15, jumps ahead to 2130969541.
     */
    public static final int styleable_46_index_0 = 0;
    public static final int styleable_46_index_1 = 1;
    public static final int styleable_46_index_2 = 2;
    public static final int styleable_46_index_3 = 3;
    public static final int styleable_46_index_4 = 4;
    public static final int styleable_46_index_5 = 5;
    public static final int styleable_46_index_6 = 6;
    public static final int styleable_46_index_7 = 7;
    public static final int styleable_46_index_8 = 8;
    public static final int styleable_46_index_9 = 9;
    public static final int styleable_46_index_10 = 10;
    public static final int styleable_46_index_11 = 11;
    public static final int styleable_46_index_12 = 12;
    public static final int styleable_46_index_15 = 15;
    public static final int styleable_46_index_16 = 16;
    /**
     * Reads 2130968671, the same value that styleable_45_index_0 reads from styleable_45.
     */
    public static final int styleable_47_index_0 = 0;
    public static final int styleable_48_index_0 = 0;
    public static final int styleable_48_index_1 = 1;
    public static final int styleable_51_index_0 = 0;
    public static final int styleable_51_index_1 = 1;
    public static final int styleable_51_index_2 = 2;
    /**
     * The only constant for styleable_68; it reads 16843296.
     */
    public static final int styleable_68_index_0 = 0;
    /**
     * styleable_69_index_16 reads 2130969486. The next constant, _19, reads 2130969595.
     */
    public static final int styleable_69_index_0 = 0;
    public static final int styleable_69_index_1 = 1;
    public static final int styleable_69_index_2 = 2;
    public static final int styleable_69_index_3 = 3;
    public static final int styleable_69_index_4 = 4;
    public static final int styleable_69_index_5 = 5;
    public static final int styleable_69_index_6 = 6;
    public static final int styleable_69_index_7 = 7;
    public static final int styleable_69_index_8 = 8;
    public static final int styleable_69_index_9 = 9;
    public static final int styleable_69_index_10 = 10;
    public static final int styleable_69_index_11 = 11;
    public static final int styleable_69_index_12 = 12;
    public static final int styleable_69_index_13 = 13;
    public static final int styleable_69_index_14 = 14;
    public static final int styleable_69_index_15 = 15;
    public static final int styleable_69_index_16 = 16;
    public static final int styleable_69_index_19 = 19;
    public static final int styleable_69_index_20 = 20;
    public static final int styleable_70_index_0 = 0;
    public static final int styleable_70_index_1 = 1;
    public static final int styleable_70_index_2 = 2;
    /**
     * The first constant here is _1, reading 2130968942. After _4 (2130968945) the next is _6,
     * reading 2130969468.
     */
    public static final int styleable_71_index_1 = 1;
    public static final int styleable_71_index_2 = 2;
    public static final int styleable_71_index_3 = 3;
    public static final int styleable_71_index_4 = 4;
    public static final int styleable_71_index_6 = 6;
    public static final int styleable_71_index_7 = 7;
    public static final int styleable_71_index_8 = 8;
    public static final int styleable_71_index_9 = 9;
    /**
     * All ten positions of styleable_72 are named. _0 to _3 reach its lower-range values, 16843191
     * to 16843194.
     */
    public static final int styleable_72_index_0 = 0;
    public static final int styleable_72_index_1 = 1;
    public static final int styleable_72_index_2 = 2;
    public static final int styleable_72_index_3 = 3;
    public static final int styleable_72_index_4 = 4;
    public static final int styleable_72_index_5 = 5;
    public static final int styleable_72_index_6 = 6;
    public static final int styleable_72_index_7 = 7;
    public static final int styleable_72_index_8 = 8;
    public static final int styleable_72_index_9 = 9;
    /**
     * Both pairs hold 0 and 1 and index arrays with identical contents, so styleable_74_index_1
     * applied to styleable_76 still reads 2130969793.
     */
    public static final int styleable_74_index_0 = 0;
    public static final int styleable_74_index_1 = 1;
    public static final int styleable_76_index_0 = 0;
    public static final int styleable_76_index_1 = 1;
    /**
     * styleable_77_index_1 reads 2130969534.
     */
    public static final int styleable_77_index_0 = 0;
    public static final int styleable_77_index_1 = 1;
    /**
     * styleable_78_index_0 and styleable_79_index_0 are the only pair of these six constants that
     * reach different values: 16843958 and 16842804.
     */
    public static final int styleable_78_index_0 = 0;
    public static final int styleable_78_index_1 = 1;
    public static final int styleable_78_index_2 = 2;
    public static final int styleable_79_index_0 = 0;
    public static final int styleable_79_index_1 = 1;
    public static final int styleable_79_index_2 = 2;
    public static final int styleable_81_index_0 = 0;
    public static final int styleable_81_index_1 = 1;
    public static final int styleable_81_index_2 = 2;
    public static final int styleable_100_index_0 = 0;
    public static final int styleable_105_index_0 = 0;
    public static final int styleable_107_index_0 = 0;
    public static final int styleable_107_index_1 = 1;
    public static final int styleable_107_index_2 = 2;
    public static final int styleable_107_index_3 = 3;
    public static final int styleable_107_index_4 = 4;
    public static final int styleable_107_index_5 = 5;
    public static final int styleable_107_index_6 = 6;
    public static final int styleable_107_index_7 = 7;
    public static final int styleable_107_index_8 = 8;
    public static final int styleable_107_index_9 = 9;
    /**
     * styleable_111_index_7 reads the last value, 2130969331.
     */
    public static final int styleable_111_index_0 = 0;
    public static final int styleable_111_index_1 = 1;
    public static final int styleable_111_index_2 = 2;
    public static final int styleable_111_index_3 = 3;
    public static final int styleable_111_index_4 = 4;
    public static final int styleable_111_index_5 = 5;
    public static final int styleable_111_index_6 = 6;
    public static final int styleable_111_index_7 = 7;
    public static final int styleable_121_index_0 = 0;
    public static final int styleable_121_index_1 = 1;
    public static final int styleable_121_index_2 = 2;
    public static final int styleable_121_index_3 = 3;
    public static final int styleable_121_index_4 = 4;
    public static final int styleable_121_index_5 = 5;
    public static final int styleable_121_index_6 = 6;
    public static final int styleable_121_index_7 = 7;
    public static final int styleable_121_index_8 = 8;
    public static final int styleable_121_index_9 = 9;
    public static final int styleable_121_index_10 = 10;
    /**
     * After _10 comes _12, reading 2130969081; _14 reads 2130969649.
     */
    public static final int styleable_121_index_12 = 12;
    public static final int styleable_121_index_14 = 14;
    /**
     * The only constant for styleable_122; it reads 2130969700.
     */
    public static final int styleable_122_index_0 = 0;
    /**
     * styleable_123_index_0 reads 16842766, and _4 reads 16843088, the last lower-range value, so
     * _5 and later land on higher-range values.
     */
    public static final int styleable_123_index_0 = 0;
    public static final int styleable_123_index_1 = 1;
    public static final int styleable_123_index_2 = 2;
    public static final int styleable_123_index_3 = 3;
    public static final int styleable_123_index_4 = 4;
    public static final int styleable_123_index_5 = 5;
    public static final int styleable_123_index_6 = 6;
    public static final int styleable_123_index_7 = 7;
    public static final int styleable_123_index_8 = 8;
    public static final int styleable_123_index_9 = 9;
    public static final int styleable_123_index_10 = 10;
    public static final int styleable_123_index_11 = 11;
    public static final int styleable_123_index_12 = 12;
    public static final int styleable_123_index_13 = 13;
    public static final int styleable_123_index_14 = 14;
    public static final int styleable_123_index_15 = 15;
    public static final int styleable_123_index_16 = 16;
    public static final int styleable_123_index_17 = 17;
    public static final int styleable_123_index_18 = 18;
    public static final int styleable_123_index_19 = 19;
    public static final int styleable_123_index_20 = 20;
    public static final int styleable_123_index_21 = 21;
    public static final int styleable_123_index_22 = 22;
    public static final int styleable_123_index_23 = 23;
    public static final int styleable_123_index_24 = 24;
    public static final int styleable_123_index_25 = 25;
    public static final int styleable_123_index_26 = 26;
    public static final int styleable_123_index_27 = 27;
    public static final int styleable_123_index_28 = 28;
    public static final int styleable_123_index_29 = 29;
    public static final int styleable_123_index_30 = 30;
    public static final int styleable_123_index_31 = 31;
    public static final int styleable_123_index_32 = 32;
    public static final int styleable_123_index_33 = 33;
    public static final int styleable_123_index_34 = 34;
    public static final int styleable_123_index_35 = 35;
    public static final int styleable_123_index_36 = 36;
    public static final int styleable_123_index_37 = 37;
    public static final int styleable_123_index_38 = 38;
    public static final int styleable_123_index_39 = 39;
    public static final int styleable_123_index_40 = 40;
    public static final int styleable_123_index_41 = 41;
    public static final int styleable_123_index_42 = 42;
    public static final int styleable_123_index_43 = 43;
    public static final int styleable_123_index_44 = 44;
    public static final int styleable_123_index_45 = 45;
    public static final int styleable_123_index_46 = 46;
    public static final int styleable_123_index_47 = 47;
    public static final int styleable_123_index_48 = 48;
    public static final int styleable_123_index_49 = 49;
    public static final int styleable_123_index_50 = 50;
    public static final int styleable_123_index_51 = 51;
    public static final int styleable_123_index_52 = 52;
    public static final int styleable_123_index_53 = 53;
    public static final int styleable_123_index_54 = 54;
    /**
     * Constants resume at 57 after _54. styleable_123_index_57 reads 2130969580.
     */
    public static final int styleable_123_index_57 = 57;
    public static final int styleable_123_index_58 = 58;
    public static final int styleable_123_index_59 = 59;
    public static final int styleable_123_index_60 = 60;
    public static final int styleable_123_index_61 = 61;
    public static final int styleable_123_index_62 = 62;
    public static final int styleable_123_index_63 = 63;
    public static final int styleable_123_index_64 = 64;
    /**
     * Cover all three positions of styleable_124; _1 and _2 read 2130969000 and 2130969001.
     */
    public static final int styleable_124_index_0 = 0;
    public static final int styleable_124_index_1 = 1;
    public static final int styleable_124_index_2 = 2;
}
