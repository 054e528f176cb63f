/*
 * Holds fixed sets of integer values, each an int array, together with int constants that give the
 * index of one value inside one particular array. Nothing here runs: there are no methods, and
 * every field is either a compile-time int constant or an array built once when the class
 * initializes. A caller pairs an IDS_STYLEABLE_n array with an ID_STYLEABLE_n_ATTR_k index, so
 * IDS_STYLEABLE_20[ID_STYLEABLE_20_ATTR_5] reads element 5 of that array, 2130968661. The pairing
 * exists only in the names; nothing in the code ties an index constant to its array. Any change to
 * the order or length of an array must therefore be matched by hand in that array's index
 * constants.
 */
package app.resources;

/**
 * Attribute id sets (IDS_*) and the positions of single attributes within them (ID_*).
 */
public final class ResourceIds {

    /**
     * Holds 29 values, and no index constant names a position in it. The final modifier fixes only
     * the reference: the elements stay writable through this field, and because every caller
     * shares this one array instance, a write made anywhere is seen everywhere. Five of the six
     * values in IDS_STYLEABLE_5 also appear here, but at other positions. A value's index in one
     * set therefore never carries over to another set.
     */
    public static final int[] IDS_STYLEABLE_1 = {
            2130968647, 2130968654, 2130968655, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968937, 2130968956, 2130968957, 2130968989,
            2130969107, 2130969115, 2130969121, 2130969122, 2130969126, 2130969143, 2130969165, 2130969290, 2130969421, 2130969471, 2130969479, 2130969480, 2130969599, 2130969603, 2130969736, 2130969750};
    /**
     * Holds a single value. The same value opens IDS_STYLEABLE_44, IDS_STYLEABLE_69 and
     * IDS_STYLEABLE_102, so it is at index 0 in each of those arrays as well.
     */
    public static final int[] IDS_STYLEABLE_2 = {16842931};
    /**
     * Holds a single value. That value also sits at index 0 of IDS_STYLEABLE_27, index 11 of
     * IDS_STYLEABLE_39 and index 3 of IDS_STYLEABLE_133, which shows that a shared value has no
     * fixed position across sets.
     */
    public static final int[] IDS_STYLEABLE_3 = {16843071};
    /**
     * Has length 0, so a loop over it does nothing and any indexed read throws
     * ArrayIndexOutOfBoundsException. It is a separate instance from the empty IDS_STYLEABLE_14:
     * the two compare unequal with == but equal with Arrays.equals.
     */
    public static final int[] IDS_STYLEABLE_4 = new int[0];
    /**
     * Holds six values. All of them except 2130968806 also appear in IDS_STYLEABLE_1.
     */
    public static final int[] IDS_STYLEABLE_5 = {
            2130968647, 2130968654, 2130968806, 2130969107, 2130969603, 2130969750};
    /**
     * Holds two values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_6 = {2130969016, 2130969149};
    /**
     * Holds eight values, in ascending order like most arrays here. Its first value is below every
     * other value in the array.
     */
    public static final int[] IDS_STYLEABLE_7 = {16842994, 2130968722, 2130968725, 2130969279, 2130969280, 2130969417, 2130969543, 2130969551};
    /**
     * Holds six values. IDS_STYLEABLE_124 has exactly the same contents, but it is a distinct
     * array, so a change to one is not reflected in the other.
     */
    public static final int[] IDS_STYLEABLE_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The second value here, 16843161, is the first value of IDS_STYLEABLE_10 and the only value
     * of IDS_STYLEABLE_125.
     */
    public static final int[] IDS_STYLEABLE_9 = {16842960, 16843161};
    /**
     * Holds four values, starting with the value that ends IDS_STYLEABLE_9.
     */
    public static final int[] IDS_STYLEABLE_10 = {16843161, 16843849, 16843850, 16843851};
    /**
     * Holds nine values. It includes 2130968989, which also appears in many other sets: it is the
     * sole value of IDS_STYLEABLE_47 and is also present in IDS_STYLEABLE_1, _22, _48, _50, _75,
     * _100 and _114.
     */
    public static final int[] IDS_STYLEABLE_11 = {
            16842964, 16843919, 16844096, 2130968989, 2130969017, 2130969268, 2130969269, 2130969270, 2130969589};
    /**
     * Holds four values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_12 = {2130969580, 2130969581, 2130969585, 2130969586};
    /**
     * Holds three values, each with a named position. ID_STYLEABLE_13_ATTR_k reads element k here,
     * so ATTR_2 yields 2130969266.
     */
    public static final int[] IDS_STYLEABLE_13 = {2130969264, 2130969265, 2130969266};
    /**
     * This is a compile-time constant, so the Java compiler copies its value into each class that
     * uses it. After a change here, every caller must be recompiled, or it keeps the old index.
     */
    public static final int ID_STYLEABLE_13_ATTR_0 = 0;
    /**
     * Reads the middle value of IDS_STYLEABLE_13, which is 2130969265.
     */
    public static final int ID_STYLEABLE_13_ATTR_1 = 1;
    /**
     * Reads the last element of the array. A higher index would fall outside the three-element
     * array and throw.
     */
    public static final int ID_STYLEABLE_13_ATTR_2 = 2;
    /**
     * Has length 0, like IDS_STYLEABLE_4. Code that reads element 0 of either array without first
     * checking its length throws.
     */
    public static final int[] IDS_STYLEABLE_14 = new int[0];
    /**
     * Holds four values. The first value is below the other three, which keeps the ascending order
     * used throughout.
     */
    public static final int[] IDS_STYLEABLE_15 = {16843033, 2130969569, 2130969733, 2130969734};
    /**
     * Holds four values, and the last three are consecutive integers. Their positions are 1, 2 and
     * 3.
     */
    public static final int[] IDS_STYLEABLE_16 = {16843074, 2130969727, 2130969728, 2130969729};
    /**
     * Holds seven values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Holds 22 values. Its values 2130969085, 2130969094, 2130969645 and 2130969700 also close
     * IDS_STYLEABLE_131, where they sit at positions 12 to 15 rather than at the positions they
     * have here.
     */
    public static final int[] IDS_STYLEABLE_18 = {
            16842804, 2130968640, 2130968641, 2130968642, 2130968643, 2130968644, 2130968969, 2130968970, 2130968971, 2130968972, 2130968974, 2130968975,
            2130968976, 2130968977, 2130968993, 2130969049, 2130969085, 2130969094, 2130969193, 2130969272, 2130969645, 2130969700};
    /**
     * Holds 127 values in ascending order, the largest set in this class. No index constant names
     * any of its positions, so code that reads a single element must use a literal index.
     */
    public static final int[] IDS_STYLEABLE_19 = {
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587,
            2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968615, 2130968617,
            2130968618, 2130968619, 2130968620, 2130968638, 2130968695, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968726, 2130968727,
            2130968754, 2130968765, 2130968819, 2130968820, 2130968821, 2130968823, 2130968824, 2130968825, 2130968826, 2130968851, 2130968853, 2130968874,
            2130968906, 2130968953, 2130968954, 2130968955, 2130968959, 2130968964, 2130968982, 2130968983, 2130968986, 2130968987, 2130968988, 2130969121,
            2130969137, 2130969275, 2130969276, 2130969277, 2130969278, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
            2130969288, 2130969289, 2130969448, 2130969449, 2130969450, 2130969470, 2130969472, 2130969487, 2130969489, 2130969490, 2130969491, 2130969515,
            2130969517, 2130969518, 2130969519, 2130969561, 2130969562, 2130969610, 2130969668, 2130969670, 2130969671, 2130969672, 2130969674, 2130969675,
            2130969676, 2130969677, 2130969688, 2130969689, 2130969753, 2130969754, 2130969756, 2130969757, 2130969793, 2130969807, 2130969808, 2130969809,
            2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816};
    /**
     * Holds 27 values, and every position from 0 to 26 has a named constant, each equal to its
     * ATTR suffix. Inserting a value shifts every later element up by one. Every ATTR constant
     * from the insertion point to the end would then have to grow by one as well.
     */
    public static final int[] IDS_STYLEABLE_20 = {
            2130968636, 2130968648, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668,
            2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130969123, 2130969124, 2130969192, 2130969348, 2130969352, 2130969427,
            2130969429, 2130969791, 2130969792};
    /**
     * Reads the first element, 2130968636.
     */
    public static final int ID_STYLEABLE_20_ATTR_0 = 0;
    public static final int ID_STYLEABLE_20_ATTR_1 = 1;
    public static final int ID_STYLEABLE_20_ATTR_2 = 2;
    public static final int ID_STYLEABLE_20_ATTR_3 = 3;
    public static final int ID_STYLEABLE_20_ATTR_4 = 4;
    public static final int ID_STYLEABLE_20_ATTR_5 = 5;
    public static final int ID_STYLEABLE_20_ATTR_6 = 6;
    public static final int ID_STYLEABLE_20_ATTR_7 = 7;
    /**
     * Reads element 8, 2130968666: the value at index 8 of the array, counting from zero.
     */
    public static final int ID_STYLEABLE_20_ATTR_8 = 8;
    public static final int ID_STYLEABLE_20_ATTR_9 = 9;
    public static final int ID_STYLEABLE_20_ATTR_10 = 10;
    public static final int ID_STYLEABLE_20_ATTR_11 = 11;
    public static final int ID_STYLEABLE_20_ATTR_12 = 12;
    public static final int ID_STYLEABLE_20_ATTR_13 = 13;
    public static final int ID_STYLEABLE_20_ATTR_14 = 14;
    public static final int ID_STYLEABLE_20_ATTR_15 = 15;
    public static final int ID_STYLEABLE_20_ATTR_16 = 16;
    public static final int ID_STYLEABLE_20_ATTR_17 = 17;
    public static final int ID_STYLEABLE_20_ATTR_18 = 18;
    public static final int ID_STYLEABLE_20_ATTR_19 = 19;
    public static final int ID_STYLEABLE_20_ATTR_20 = 20;
    public static final int ID_STYLEABLE_20_ATTR_21 = 21;
    public static final int ID_STYLEABLE_20_ATTR_22 = 22;
    public static final int ID_STYLEABLE_20_ATTR_23 = 23;
    public static final int ID_STYLEABLE_20_ATTR_24 = 24;
    public static final int ID_STYLEABLE_20_ATTR_25 = 25;
    /**
     * Reads the last element, 2130969792. Index 26 is valid only while the array keeps exactly 27
     * values.
     */
    public static final int ID_STYLEABLE_20_ATTR_26 = 26;
    /**
     * Holds nine values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_21 = {16843065, 2130969112, 2130969144, 2130969361, 2130969536, 2130969538, 2130969765, 2130969768, 2130969773};
    /**
     * Holds 17 values. It contains the adjacent pair 2130969440 and 2130969442, which also appear
     * in IDS_STYLEABLE_24, IDS_STYLEABLE_61 and IDS_STYLEABLE_101.
     */
    public static final int[] IDS_STYLEABLE_22 = {
            2130968616, 2130968656, 2130968989, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969116, 2130969357,
            2130969420, 2130969440, 2130969442, 2130969443, 2130969501};
    /**
     * Holds five values, but constants name only positions 0 to 2. Elements 3 and 4, 2130969523
     * and 2130969531, can only be read through literal indices.
     */
    public static final int[] IDS_STYLEABLE_23 = {16843072, 2130968880, 2130969159, 2130969523, 2130969531};
    /**
     * Reads 16843072. The same value opens the second position of IDS_STYLEABLE_27, so it is
     * reached by index 0 here but by index 1 there.
     */
    public static final int ID_STYLEABLE_23_ATTR_0 = 0;
    public static final int ID_STYLEABLE_23_ATTR_1 = 1;
    /**
     * Reads element 2, 2130969159, the last position that has a name in this set.
     */
    public static final int ID_STYLEABLE_23_ATTR_2 = 2;
    /**
     * Holds 24 values. Constants cover positions 0 through 21 and position 23, and each one equals
     * its suffix.
     */
    public static final int[] IDS_STYLEABLE_24 = {
            16843039, 16843040, 16843840, 2130968656, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968687, 2130968688, 2130968689, 2130968690,
            2130969101, 2130969295, 2130969296, 2130969297, 2130969440, 2130969442, 2130969443, 2130969447, 2130969523, 2130969531, 2130969535};
    /**
     * Reads the first element, 16843039.
     */
    public static final int ID_STYLEABLE_24_ATTR_0 = 0;
    public static final int ID_STYLEABLE_24_ATTR_1 = 1;
    public static final int ID_STYLEABLE_24_ATTR_2 = 2;
    public static final int ID_STYLEABLE_24_ATTR_3 = 3;
    public static final int ID_STYLEABLE_24_ATTR_4 = 4;
    public static final int ID_STYLEABLE_24_ATTR_5 = 5;
    public static final int ID_STYLEABLE_24_ATTR_6 = 6;
    public static final int ID_STYLEABLE_24_ATTR_7 = 7;
    public static final int ID_STYLEABLE_24_ATTR_8 = 8;
    public static final int ID_STYLEABLE_24_ATTR_9 = 9;
    public static final int ID_STYLEABLE_24_ATTR_10 = 10;
    public static final int ID_STYLEABLE_24_ATTR_11 = 11;
    public static final int ID_STYLEABLE_24_ATTR_12 = 12;
    public static final int ID_STYLEABLE_24_ATTR_13 = 13;
    public static final int ID_STYLEABLE_24_ATTR_14 = 14;
    public static final int ID_STYLEABLE_24_ATTR_15 = 15;
    public static final int ID_STYLEABLE_24_ATTR_16 = 16;
    public static final int ID_STYLEABLE_24_ATTR_17 = 17;
    public static final int ID_STYLEABLE_24_ATTR_18 = 18;
    public static final int ID_STYLEABLE_24_ATTR_19 = 19;
    /**
     * Reads element 20, 2130969447.
     */
    public static final int ID_STYLEABLE_24_ATTR_20 = 20;
    /**
     * Reads element 21, 2130969523. The same value is reached by index 0 in IDS_STYLEABLE_84 and
     * index 3 in IDS_STYLEABLE_23.
     */
    public static final int ID_STYLEABLE_24_ATTR_21 = 21;
    /**
     * Reads the last element, 2130969535. Adding a value anywhere before it would change this
     * index to 24.
     */
    public static final int ID_STYLEABLE_24_ATTR_23 = 23;
    /**
     * Holds a single value, and no index constant names its position.
     */
    public static final int[] IDS_STYLEABLE_25 = {2130968621};
    /**
     * Holds two values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_26 = {2130969486, 2130969534};
    /**
     * Holds 13 values. Its first two values are each the only value of IDS_STYLEABLE_3 and the
     * first value of IDS_STYLEABLE_23.
     */
    public static final int[] IDS_STYLEABLE_27 = {
            16843071, 16843072, 2130968730, 2130968731, 2130968732, 2130968734, 2130968735, 2130968736, 2130968896, 2130968897, 2130968899, 2130968900, 2130968902};
    /**
     * Holds eleven values, each one greater than the previous, except for no gaps beyond one. Only
     * position 0 has a named constant.
     */
    public static final int[] IDS_STYLEABLE_28 = {
            2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748};
    /**
     * Reads 2130968738, the first and smallest value in the set.
     */
    public static final int ID_STYLEABLE_28_ATTR_0 = 0;
    /**
     * Holds four values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_29 = {16843016, 2130968751, 2130968752, 2130968753};
    /**
     * Holds 42 values. Constants name positions 0 through 37 and 39 through 41, and each constant
     * equals its suffix; position 38 holds 2130969531.
     */
    public static final int[] IDS_STYLEABLE_30 = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968757, 2130968758, 2130968762, 2130968763, 2130968766, 2130968767, 2130968768,
            2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968781, 2130968782, 2130968783, 2130968785, 2130968799, 2130968800,
            2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130969005, 2130969113, 2130969127, 2130969131, 2130969503, 2130969523, 2130969531,
            2130969540, 2130969690, 2130969705};
    /**
     * Reads the first element, 16842804. The same value also opens IDS_STYLEABLE_17, _18, _114 and
     * _115.
     */
    public static final int ID_STYLEABLE_30_ATTR_0 = 0;
    public static final int ID_STYLEABLE_30_ATTR_1 = 1;
    public static final int ID_STYLEABLE_30_ATTR_2 = 2;
    public static final int ID_STYLEABLE_30_ATTR_3 = 3;
    public static final int ID_STYLEABLE_30_ATTR_4 = 4;
    public static final int ID_STYLEABLE_30_ATTR_5 = 5;
    public static final int ID_STYLEABLE_30_ATTR_6 = 6;
    public static final int ID_STYLEABLE_30_ATTR_7 = 7;
    public static final int ID_STYLEABLE_30_ATTR_8 = 8;
    public static final int ID_STYLEABLE_30_ATTR_9 = 9;
    public static final int ID_STYLEABLE_30_ATTR_10 = 10;
    public static final int ID_STYLEABLE_30_ATTR_11 = 11;
    public static final int ID_STYLEABLE_30_ATTR_12 = 12;
    public static final int ID_STYLEABLE_30_ATTR_13 = 13;
    public static final int ID_STYLEABLE_30_ATTR_14 = 14;
    public static final int ID_STYLEABLE_30_ATTR_15 = 15;
    public static final int ID_STYLEABLE_30_ATTR_16 = 16;
    public static final int ID_STYLEABLE_30_ATTR_17 = 17;
    public static final int ID_STYLEABLE_30_ATTR_18 = 18;
    public static final int ID_STYLEABLE_30_ATTR_19 = 19;
    public static final int ID_STYLEABLE_30_ATTR_20 = 20;
    public static final int ID_STYLEABLE_30_ATTR_21 = 21;
    public static final int ID_STYLEABLE_30_ATTR_22 = 22;
    public static final int ID_STYLEABLE_30_ATTR_23 = 23;
    public static final int ID_STYLEABLE_30_ATTR_24 = 24;
    public static final int ID_STYLEABLE_30_ATTR_25 = 25;
    public static final int ID_STYLEABLE_30_ATTR_26 = 26;
    public static final int ID_STYLEABLE_30_ATTR_27 = 27;
    public static final int ID_STYLEABLE_30_ATTR_28 = 28;
    public static final int ID_STYLEABLE_30_ATTR_29 = 29;
    public static final int ID_STYLEABLE_30_ATTR_30 = 30;
    /**
     * Reads element 31, 2130968805, which is the last of the run of values that starts at position
     * 7.
     */
    public static final int ID_STYLEABLE_30_ATTR_31 = 31;
    public static final int ID_STYLEABLE_30_ATTR_32 = 32;
    public static final int ID_STYLEABLE_30_ATTR_33 = 33;
    public static final int ID_STYLEABLE_30_ATTR_34 = 34;
    public static final int ID_STYLEABLE_30_ATTR_35 = 35;
    public static final int ID_STYLEABLE_30_ATTR_36 = 36;
    /**
     * Reads element 37, 2130969523.
     */
    public static final int ID_STYLEABLE_30_ATTR_37 = 37;
    /**
     * Reads element 39, 2130969540.
     */
    public static final int ID_STYLEABLE_30_ATTR_39 = 39;
    public static final int ID_STYLEABLE_30_ATTR_40 = 40;
    /**
     * Reads the last element, 2130969705. Index 41 is valid only while the array keeps exactly 42
     * values.
     */
    public static final int ID_STYLEABLE_30_ATTR_41 = 41;
    /**
     * Holds seven values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_31 = {2130968756, 2130968777, 2130968778, 2130968779, 2130969520, 2130969552, 2130969553};
    /**
     * Holds three values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_32 = {2130969145, 2130969147, 2130969148};
    /**
     * Holds two values, each with a named position below.
     */
    public static final int[] IDS_STYLEABLE_33 = {2130968795, 2130968798};
    /**
     * Reads 2130968795.
     */
    public static final int ID_STYLEABLE_33_ATTR_0 = 0;
    /**
     * Reads 2130968798, the last element.
     */
    public static final int ID_STYLEABLE_33_ATTR_1 = 1;
    /**
     * Holds three values, each with a named position. Its middle value, 2130969326, is also the
     * only value of IDS_STYLEABLE_108.
     */
    public static final int[] IDS_STYLEABLE_34 = {2130968796, 2130969326, 2130969521};
    public static final int ID_STYLEABLE_34_ATTR_0 = 0;
    /**
     * Reads 2130969326. In IDS_STYLEABLE_108 the same value is reached with index 0 instead.
     */
    public static final int ID_STYLEABLE_34_ATTR_1 = 1;
    public static final int ID_STYLEABLE_34_ATTR_2 = 2;
    /**
     * Holds 24 values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_35 = {
            2130968810, 2130968811, 2130968812, 2130968903, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026,
            2130969034, 2130969096, 2130969351, 2130969509, 2130969511, 2130969590, 2130969736, 2130969738, 2130969739, 2130969746, 2130969749, 2130969752};
    public static final int[] IDS_STYLEABLE_36 = {2130969202, 2130969203};
    /**
     * Holds five values. The first three values are below the last two.
     */
    public static final int[] IDS_STYLEABLE_37 = {16843173, 16843551, 16844359, 2130968622, 2130969188};
    /**
     * Holds four values. The first two values also open IDS_STYLEABLE_80, and the third value,
     * 2130968728, appears there at index 5.
     */
    public static final int[] IDS_STYLEABLE_38 = {16843015, 2130968719, 2130968728, 2130968729};
    /**
     * Holds a long ascending set that starts with 16842948, the sole value of IDS_STYLEABLE_142.
     * It shares a long block running from 2130969204 to 2130969267 with IDS_STYLEABLE_40, _42 and
     * _67. That block skips 2130969250, which appears in IDS_STYLEABLE_44 instead.
     */
    public static final int[] IDS_STYLEABLE_39 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968625, 2130968628, 2130968676,
            2130968677, 2130968678, 2130968750, 2130968885, 2130968886, 2130968968, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071,
            2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969103, 2130969204,
            2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217,
            2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230,
            2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
            2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
            2130969258, 2130969259, 2130969262, 2130969267, 2130969411, 2130969412, 2130969456, 2130969463, 2130969468, 2130969481, 2130969482, 2130969483, 2130969776,
            2130969778, 2130969780, 2130969798};
    /**
     * Holds a set that overlaps heavily with IDS_STYLEABLE_39 and contains the same block from
     * 2130969204 upward. Because its leading values differ, a shared value has a different index
     * here than in IDS_STYLEABLE_39.
     */
    public static final int[] IDS_STYLEABLE_40 = {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968676, 2130968677, 2130968678, 2130968750, 2130968788, 2130968789,
            2130968790, 2130968791, 2130968792, 2130968882, 2130968885, 2130968886, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072,
            2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969103, 2130969196, 2130969204, 2130969205,
            2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219,
            2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233,
            2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
            2130969248, 2130969249, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969262, 2130969263, 2130969267};
    /**
     * Holds two values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_41 = {2130968888, 2130969467};
    /**
     * Holds a set close to IDS_STYLEABLE_39 with a few values added and some left out. Its block
     * from 2130969204 upward also skips 2130969222 and 2130969245, so indices from those points on
     * shift relative to the other large sets.
     */
    public static final int[] IDS_STYLEABLE_42 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190,
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968625,
            2130968628, 2130968676, 2130968677, 2130968678, 2130968750, 2130968881, 2130968885, 2130968886, 2130968952, 2130968968, 2130969065, 2130969066, 2130969067,
            2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969079, 2130969080, 2130969081,
            2130969082, 2130969083, 2130969103, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213,
            2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
            2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
            2130969241, 2130969242, 2130969243, 2130969244, 2130969246, 2130969247, 2130969248, 2130969249, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
            2130969256, 2130969257, 2130969258, 2130969259, 2130969262, 2130969267, 2130969411, 2130969412, 2130969456, 2130969463, 2130969468, 2130969483, 2130969778,
            2130969780};
    /**
     * Holds two values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_43 = {2130969187, 2130969588};
    /**
     * Holds seven values. The only one below the rest is the value that IDS_STYLEABLE_2 holds
     * alone.
     */
    public static final int[] IDS_STYLEABLE_44 = {16842931, 2130969199, 2130969200, 2130969201, 2130969250, 2130969260, 2130969261};
    /**
     * Holds eleven values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_45 = {2130968635, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968938, 2130968939, 2130968940, 2130969359};
    /**
     * Holds eight values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_46 = {2130968633, 2130968634, 2130968675, 2130968818, 2130968973, 2130969100, 2130969560, 2130969711};
    /**
     * Holds the single value 2130968989, which also appears in many larger sets, each time at a
     * different position.
     */
    public static final int[] IDS_STYLEABLE_47 = {2130968989};
    /**
     * Holds seven values. The second of them is 2130968989, the sole value of IDS_STYLEABLE_47.
     */
    public static final int[] IDS_STYLEABLE_48 = {2130968809, 2130968989, 2130969027, 2130969028, 2130969113, 2130969540, 2130969544};
    /**
     * Holds two values, each with a named position below.
     */
    public static final int[] IDS_STYLEABLE_49 = {2130968679, 2130968680};
    /**
     * Reads 2130968679. The same value is the only element of IDS_STYLEABLE_51, so index 0 yields
     * it in both arrays.
     */
    public static final int ID_STYLEABLE_49_ATTR_0 = 0;
    public static final int ID_STYLEABLE_49_ATTR_1 = 1;
    /**
     * Holds 17 values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_50 = {
            16842766, 2130968656, 2130968657, 2130968694, 2130968989, 2130969005, 2130969042, 2130969043, 2130969113, 2130969125, 2130969350, 2130969478, 2130969503,
            2130969523, 2130969531, 2130969540, 2130969787};
    /**
     * Holds a single value, equal to element 0 of IDS_STYLEABLE_49.
     */
    public static final int[] IDS_STYLEABLE_51 = {2130968679};
    /**
     * Equals ID_STYLEABLE_49_ATTR_0 and reads the same value. The two constants are kept apart
     * only by name.
     */
    public static final int ID_STYLEABLE_51_ATTR_0 = 0;
    /**
     * Holds two values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_52 = {2130969176, 2130969273};
    /**
     * Holds seven consecutive integers in order, so element k equals 2130969086 + k, and the last
     * element is 2130969092.
     */
    public static final int[] IDS_STYLEABLE_53 = {2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092};
    /**
     * Holds ten values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_54 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969084, 2130969093, 2130969094, 2130969095, 2130969785};
    /**
     * Holds three values, all with named positions. ATTR_2 reads 2130969098.
     */
    public static final int[] IDS_STYLEABLE_55 = {16843017, 16843264, 2130969098};
    public static final int ID_STYLEABLE_55_ATTR_0 = 0;
    public static final int ID_STYLEABLE_55_ATTR_1 = 1;
    public static final int ID_STYLEABLE_55_ATTR_2 = 2;
    /**
     * Holds three values. 16842961 sits at index 2 here but at index 1 in IDS_STYLEABLE_57, which
     * leaves out the middle value.
     */
    public static final int[] IDS_STYLEABLE_56 = {16842755, 16842960, 16842961};
    public static final int[] IDS_STYLEABLE_57 = {16842755, 16842961};
    /**
     * Holds twelve values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_58 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * Holds two values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_59 = {16843173, 16844052};
    /**
     * Holds 14 values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_60 = {
            2130968624, 2130968691, 2130968713, 2130968904, 2130968926, 2130969138, 2130969139, 2130969140, 2130969141, 2130969438, 2130969505, 2130969506, 2130969507, 2130969800};
    /**
     * Holds eight values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_61 = {2130969295, 2130969296, 2130969297, 2130969440, 2130969442, 2130969443, 2130969445, 2130969447};
    /**
     * Holds 19 values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_62 = {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968930, 2130969099,
            2130969411, 2130969413, 2130969776, 2130969778, 2130969780};
    /**
     * Holds 21 values. It matches IDS_STYLEABLE_65 up to 2130969780 and then differs in its last
     * five: this set ends with 2130969802 through 2130969806.
     */
    public static final int[] IDS_STYLEABLE_63 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968930, 2130969099, 2130969411, 2130969413,
            2130969778, 2130969780, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806};
    public static final int[] IDS_STYLEABLE_64 = {2130968930, 2130968968, 2130969099, 2130969185, 2130969413, 2130969456, 2130969458, 2130969459, 2130969460, 2130969461, 2130969554, 2130969778};
    /**
     * Also holds 21 values, ending with 2130969801 through 2130969805. Only the final element
     * separates this set from IDS_STYLEABLE_63 by value, yet the positions of the last five
     * differ.
     */
    public static final int[] IDS_STYLEABLE_65 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968930, 2130969099, 2130969411, 2130969413,
            2130969778, 2130969780, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805};
    /**
     * Holds 13 values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_66 = {2130969099, 2130969413, 2130969414, 2130969415, 2130969430, 2130969432, 2130969433, 2130969782, 2130969783, 2130969784, 2130969795, 2130969796, 2130969797};
    /**
     * Holds a set that shares the block from 2130969204 upward with IDS_STYLEABLE_39, but this set
     * skips 2130969238 within that block.
     */
    public static final int[] IDS_STYLEABLE_67 = {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968676, 2130968677, 2130968678, 2130968750, 2130968885,
            2130968886, 2130969103, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214,
            2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
            2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969239, 2130969240, 2130969241,
            2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
            2130969256, 2130969257, 2130969258, 2130969259, 2130969262, 2130969267, 2130969349, 2130969354, 2130969360, 2130969364};
    /**
     * Holds nine values. 16842948 sits at index 1 here, while it sits at index 0 in
     * IDS_STYLEABLE_39 and _142.
     */
    public static final int[] IDS_STYLEABLE_68 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968957, 2130968962, 2130969355, 2130969539};
    public static final int[] IDS_STYLEABLE_69 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] IDS_STYLEABLE_70 = {2130969142, 2130969146};
    public static final int[] IDS_STYLEABLE_71 = {16843436, 16843437};
    public static final int[] IDS_STYLEABLE_72 = {2130968649, 2130968650, 2130968651, 2130968652, 2130968656};
    public static final int[] IDS_STYLEABLE_73 = {2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303};
    /**
     * Holds seven values, and every position from 0 to 6 has a named constant.
     */
    public static final int[] IDS_STYLEABLE_74 = {16843296, 16843916, 2130968981, 2130969547, 2130969548, 2130969549, 2130969550};
    public static final int ID_STYLEABLE_74_ATTR_0 = 0;
    public static final int ID_STYLEABLE_74_ATTR_1 = 1;
    public static final int ID_STYLEABLE_74_ATTR_2 = 2;
    public static final int ID_STYLEABLE_74_ATTR_3 = 3;
    public static final int ID_STYLEABLE_74_ATTR_4 = 4;
    public static final int ID_STYLEABLE_74_ATTR_5 = 5;
    /**
     * Reads the last element, 2130969550.
     */
    public static final int ID_STYLEABLE_74_ATTR_6 = 6;
    /**
     * Holds 22 values. Constants name positions 0 through 16 and 19 through 21; positions 17 and
     * 18 hold 2130969523 and 2130969531.
     */
    public static final int[] IDS_STYLEABLE_75 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968656, 2130968657, 2130968914, 2130968989, 2130969126, 2130969128, 2130969129,
            2130969130, 2130969132, 2130969133, 2130969503, 2130969523, 2130969531, 2130969591, 2130969592, 2130969751};
    /**
     * Reads the first element, 16842964. The same value opens IDS_STYLEABLE_11 and appears at
     * index 1 of IDS_STYLEABLE_102.
     */
    public static final int ID_STYLEABLE_75_ATTR_0 = 0;
    public static final int ID_STYLEABLE_75_ATTR_1 = 1;
    public static final int ID_STYLEABLE_75_ATTR_2 = 2;
    public static final int ID_STYLEABLE_75_ATTR_3 = 3;
    public static final int ID_STYLEABLE_75_ATTR_4 = 4;
    public static final int ID_STYLEABLE_75_ATTR_5 = 5;
    public static final int ID_STYLEABLE_75_ATTR_6 = 6;
    public static final int ID_STYLEABLE_75_ATTR_7 = 7;
    public static final int ID_STYLEABLE_75_ATTR_8 = 8;
    public static final int ID_STYLEABLE_75_ATTR_9 = 9;
    public static final int ID_STYLEABLE_75_ATTR_10 = 10;
    public static final int ID_STYLEABLE_75_ATTR_11 = 11;
    public static final int ID_STYLEABLE_75_ATTR_12 = 12;
    public static final int ID_STYLEABLE_75_ATTR_13 = 13;
    public static final int ID_STYLEABLE_75_ATTR_14 = 14;
    public static final int ID_STYLEABLE_75_ATTR_15 = 15;
    public static final int ID_STYLEABLE_75_ATTR_16 = 16;
    /**
     * Reads element 19, 2130969591.
     */
    public static final int ID_STYLEABLE_75_ATTR_19 = 19;
    public static final int ID_STYLEABLE_75_ATTR_20 = 20;
    /**
     * Reads the last element, 2130969751.
     */
    public static final int ID_STYLEABLE_75_ATTR_21 = 21;
    /**
     * Holds four values, and each position has a named constant.
     */
    public static final int[] IDS_STYLEABLE_76 = {16842766, 2130968755, 2130969520, 2130969553};
    public static final int ID_STYLEABLE_76_ATTR_0 = 0;
    public static final int ID_STYLEABLE_76_ATTR_1 = 1;
    public static final int ID_STYLEABLE_76_ATTR_2 = 2;
    /**
     * Reads 2130969553, the last element. Index 3 is valid only while the array keeps four values.
     */
    public static final int ID_STYLEABLE_76_ATTR_3 = 3;
    /**
     * Holds eleven values. Constants name positions 1 through 5 and 7 through 10; element 0 is
     * 16843277 and element 6 is 2130969426.
     */
    public static final int[] IDS_STYLEABLE_77 = {16843277, 2130968656, 2130968941, 2130968942, 2130968943, 2130968944, 2130969426, 2130969488, 2130969817, 2130969818, 2130969819};
    /**
     * Reads element 1, 2130968656.
     */
    public static final int ID_STYLEABLE_77_ATTR_1 = 1;
    public static final int ID_STYLEABLE_77_ATTR_2 = 2;
    public static final int ID_STYLEABLE_77_ATTR_3 = 3;
    public static final int ID_STYLEABLE_77_ATTR_4 = 4;
    public static final int ID_STYLEABLE_77_ATTR_5 = 5;
    public static final int ID_STYLEABLE_77_ATTR_7 = 7;
    public static final int ID_STYLEABLE_77_ATTR_8 = 8;
    public static final int ID_STYLEABLE_77_ATTR_9 = 9;
    /**
     * Reads the last element, 2130969819.
     */
    public static final int ID_STYLEABLE_77_ATTR_10 = 10;
    /**
     * Holds ten values, and every position from 0 to 9 has a named constant. Its first four values
     * also appear at indices 1 to 4 of IDS_STYLEABLE_75.
     */
    public static final int[] IDS_STYLEABLE_78 = {16843191, 16843192, 16843193, 16843194, 2130969157, 2130969169, 2130969170, 2130969177, 2130969178, 2130969183};
    /**
     * Reads 16843191. The same value is found at index 1 in IDS_STYLEABLE_75.
     */
    public static final int ID_STYLEABLE_78_ATTR_0 = 0;
    public static final int ID_STYLEABLE_78_ATTR_1 = 1;
    public static final int ID_STYLEABLE_78_ATTR_2 = 2;
    public static final int ID_STYLEABLE_78_ATTR_3 = 3;
    public static final int ID_STYLEABLE_78_ATTR_4 = 4;
    public static final int ID_STYLEABLE_78_ATTR_5 = 5;
    public static final int ID_STYLEABLE_78_ATTR_6 = 6;
    public static final int ID_STYLEABLE_78_ATTR_7 = 7;
    public static final int ID_STYLEABLE_78_ATTR_8 = 8;
    /**
     * Reads the last element, 2130969183.
     */
    public static final int ID_STYLEABLE_78_ATTR_9 = 9;
    /**
     * Holds 13 values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_79 = {16843237, 2130968733, 2130968757, 2130968759, 2130968760, 2130968761, 2130968762, 2130969503, 2130969523, 2130969531, 2130969582, 2130969591, 2130969592};
    /**
     * Holds eleven values. Constants name every position except 5, where 2130968728 is reached
     * only through a literal index. The same value is named by ID_STYLEABLE_83_ATTR_0 in
     * IDS_STYLEABLE_83.
     */
    public static final int[] IDS_STYLEABLE_80 = {16843015, 2130968719, 2130968721, 2130968723, 2130968724, 2130968728, 2130968749, 2130968764, 2130969006, 2130969013, 2130969789};
    public static final int ID_STYLEABLE_80_ATTR_0 = 0;
    public static final int ID_STYLEABLE_80_ATTR_1 = 1;
    public static final int ID_STYLEABLE_80_ATTR_2 = 2;
    public static final int ID_STYLEABLE_80_ATTR_3 = 3;
    public static final int ID_STYLEABLE_80_ATTR_4 = 4;
    /**
     * Reads element 6, 2130968749. The jump from ATTR_4 to ATTR_6 follows the array's own indices.
     */
    public static final int ID_STYLEABLE_80_ATTR_6 = 6;
    public static final int ID_STYLEABLE_80_ATTR_7 = 7;
    public static final int ID_STYLEABLE_80_ATTR_8 = 8;
    public static final int ID_STYLEABLE_80_ATTR_9 = 9;
    /**
     * Reads the last element, 2130969789. That value is also the only element of
     * IDS_STYLEABLE_128.
     */
    public static final int ID_STYLEABLE_80_ATTR_10 = 10;
    /**
     * Holds two values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_81 = {2130969583, 2130969584};
    /**
     * Holds five values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_82 = {2130968958, 2130968960, 2130968961, 2130968963, 2130969194};
    /**
     * Holds two values, both with named positions below. Both values also appear in
     * IDS_STYLEABLE_80, at indices 5 and 10.
     */
    public static final int[] IDS_STYLEABLE_83 = {2130968728, 2130969789};
    public static final int ID_STYLEABLE_83_ATTR_0 = 0;
    public static final int ID_STYLEABLE_83_ATTR_1 = 1;
    /**
     * Holds two values, both with named positions below. Many larger sets contain this same
     * adjacent pair at various positions.
     */
    public static final int[] IDS_STYLEABLE_84 = {2130969523, 2130969531};
    /**
     * Reads 2130969523.
     */
    public static final int ID_STYLEABLE_84_ATTR_0 = 0;
    /**
     * Reads 2130969531.
     */
    public static final int ID_STYLEABLE_84_ATTR_1 = 1;
    /**
     * Holds seven values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_85 = {2130969714, 2130969715, 2130969716, 2130969717, 2130969769, 2130969770, 2130969771};
    /**
     * Holds three values. Only element 0 differs from IDS_STYLEABLE_87, so ATTR_1 and ATTR_2 read
     * the same values from either array.
     */
    public static final int[] IDS_STYLEABLE_86 = {16843958, 16844159, 2130969272};
    /**
     * Reads 16843958, the only value that sets this array apart from IDS_STYLEABLE_87.
     */
    public static final int ID_STYLEABLE_86_ATTR_0 = 0;
    public static final int ID_STYLEABLE_86_ATTR_1 = 1;
    public static final int ID_STYLEABLE_86_ATTR_2 = 2;
    /**
     * Holds three values and starts with 16842804, where IDS_STYLEABLE_86 starts with 16843958.
     */
    public static final int[] IDS_STYLEABLE_87 = {16842804, 16844159, 2130969272};
    public static final int ID_STYLEABLE_87_ATTR_0 = 0;
    public static final int ID_STYLEABLE_87_ATTR_1 = 1;
    public static final int ID_STYLEABLE_87_ATTR_2 = 2;
    /**
     * Holds three values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_88 = {2130968656, 2130968797, 2130969186};
    /**
     * Holds five values, and every position has a named constant.
     */
    public static final int[] IDS_STYLEABLE_89 = {2130969291, 2130969293, 2130969420, 2130969600, 2130969737};
    public static final int ID_STYLEABLE_89_ATTR_0 = 0;
    public static final int ID_STYLEABLE_89_ATTR_1 = 1;
    public static final int ID_STYLEABLE_89_ATTR_2 = 2;
    public static final int ID_STYLEABLE_89_ATTR_3 = 3;
    /**
     * Reads the last element, 2130969737.
     */
    public static final int ID_STYLEABLE_89_ATTR_4 = 4;
    /**
     * Holds six values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_90 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Holds 23 values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_91 = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611,
            2130968613, 2130968623, 2130968889, 2130969132, 2130969133, 2130969428, 2130969537, 2130969759};
    /**
     * Holds nine values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_92 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969477, 2130969593};
    /**
     * Holds six consecutive integers, so element k equals 2130969365 + k.
     */
    public static final int[] IDS_STYLEABLE_93 = {2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370};
    /**
     * Holds ten values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_94 = {2130968625, 2130968628, 2130968968, 2130969410, 2130969412, 2130969456, 2130969481, 2130969482, 2130969483, 2130969778};
    public static final int[] IDS_STYLEABLE_95 = {2130969431, 2130969434};
    public static final int[] IDS_STYLEABLE_96 = {2130968631, 2130968927, 2130969196, 2130969371, 2130969411, 2130969541};
    public static final int[] IDS_STYLEABLE_97 = {2130968945, 2130969197};
    public static final int[] IDS_STYLEABLE_98 = {2130969642, 2130969643, 2130969644};
    /**
     * Holds five values, and every position has a named constant.
     */
    public static final int[] IDS_STYLEABLE_99 = {16843093, 16843097, 16843173, 2130969294, 2130969523};
    public static final int ID_STYLEABLE_99_ATTR_0 = 0;
    public static final int ID_STYLEABLE_99_ATTR_1 = 1;
    public static final int ID_STYLEABLE_99_ATTR_2 = 2;
    public static final int ID_STYLEABLE_99_ATTR_3 = 3;
    /**
     * Reads the last element, 2130969523. The same value sits at index 21 in IDS_STYLEABLE_24.
     */
    public static final int ID_STYLEABLE_99_ATTR_4 = 4;
    /**
     * Holds 16 values, and every position from 0 to 15 has a named constant, each equal to its
     * suffix.
     */
    public static final int[] IDS_STYLEABLE_100 = {
            2130968614, 2130968656, 2130968989, 2130969155, 2130969156, 2130969161, 2130969162, 2130969166, 2130969167, 2130969168, 2130969180, 2130969181, 2130969182,
            2130969183, 2130969191, 2130969356};
    /**
     * Reads the first element, 2130968614.
     */
    public static final int ID_STYLEABLE_100_ATTR_0 = 0;
    public static final int ID_STYLEABLE_100_ATTR_1 = 1;
    public static final int ID_STYLEABLE_100_ATTR_2 = 2;
    public static final int ID_STYLEABLE_100_ATTR_3 = 3;
    public static final int ID_STYLEABLE_100_ATTR_4 = 4;
    public static final int ID_STYLEABLE_100_ATTR_5 = 5;
    public static final int ID_STYLEABLE_100_ATTR_6 = 6;
    public static final int ID_STYLEABLE_100_ATTR_7 = 7;
    public static final int ID_STYLEABLE_100_ATTR_8 = 8;
    public static final int ID_STYLEABLE_100_ATTR_9 = 9;
    public static final int ID_STYLEABLE_100_ATTR_10 = 10;
    public static final int ID_STYLEABLE_100_ATTR_11 = 11;
    public static final int ID_STYLEABLE_100_ATTR_12 = 12;
    public static final int ID_STYLEABLE_100_ATTR_13 = 13;
    public static final int ID_STYLEABLE_100_ATTR_14 = 14;
    /**
     * Reads the last element, 2130969356. Index 15 is valid only while the array keeps 16 values.
     */
    public static final int ID_STYLEABLE_100_ATTR_15 = 15;
    /**
     * Holds eight values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_101 = {2130969106, 2130969164, 2130969358, 2130969440, 2130969445, 2130969447, 2130969523, 2130969531};
    /**
     * Holds 36 values, and no index constants name positions in it. It opens with the value that
     * IDS_STYLEABLE_2 holds alone.
     */
    public static final int[] IDS_STYLEABLE_102 = {
            16842931, 16842964, 16842973, 16843039, 2130968697, 2130968960, 2130968961, 2130968979, 2130968989, 2130969106, 2130969156, 2130969158, 2130969160,
            2130969161, 2130969162, 2130969163, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969179, 2130969181,
            2130969183, 2130969184, 2130969356, 2130969523, 2130969531, 2130969594, 2130969595, 2130969596, 2130969597, 2130969760};
    /**
     * Holds two values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_103 = {2130968794, 2130969641};
    /**
     * Holds 19 values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_104 = {2130968637, 2130968965, 2130968966, 2130968967, 2130969271, 2130969345, 2130969353, 2130969416, 2130969424, 2130969436, 2130969504,
            2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969761, 2130969762, 2130969763};
    /**
     * Holds three values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_105 = {16843126, 16843465, 2130969437};
    public static final int[] IDS_STYLEABLE_106 = {2130969579};
    /**
     * Holds five values. It shares 2130969238 with the large sets, though IDS_STYLEABLE_67 leaves
     * that value out.
     */
    public static final int[] IDS_STYLEABLE_107 = {16842972, 16843551, 2130969238, 2130969411, 2130969798};
    /**
     * Holds the single value found at index 1 of IDS_STYLEABLE_34.
     */
    public static final int[] IDS_STYLEABLE_108 = {2130969326};
    /**
     * Reads 2130969326. It equals ID_STYLEABLE_34_ATTR_0 numerically but points at a different
     * array.
     */
    public static final int ID_STYLEABLE_108_ATTR_0 = 0;
    /**
     * Holds two values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_109 = {2130969362, 2130969790};
    public static final int[] IDS_STYLEABLE_110 = {2130969439, 2130969446};
    /**
     * Holds twelve values, but only position 0 has a named constant.
     */
    public static final int[] IDS_STYLEABLE_111 = {16842948, 16842987, 16842993, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969198, 2130969502, 2130969559, 2130969570};
    /**
     * Reads 16842948, the same value that IDS_STYLEABLE_142 holds alone.
     */
    public static final int ID_STYLEABLE_111_ATTR_0 = 0;
    /**
     * Holds a single value, and no index constant names its position.
     */
    public static final int[] IDS_STYLEABLE_112 = {2130969150};
    /**
     * Holds a single value, named by the constant below.
     */
    public static final int[] IDS_STYLEABLE_113 = {2130968686};
    /**
     * Reads 2130968686. Any other index is out of range for this one-element array.
     */
    public static final int ID_STYLEABLE_113_ATTR_0 = 0;
    /**
     * Holds 13 values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_114 = {16842804, 16843087, 16843088, 2130968656, 2130968946, 2130968948, 2130968989, 2130969097, 2130969114, 2130969420, 2130969591, 2130969592, 2130969735};
    /**
     * Holds 29 values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_115 = {
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968626, 2130968627, 2130968639, 2130968646, 2130968656, 2130968799, 2130968879,
            2130968947, 2130969102, 2130969106, 2130969114, 2130969134, 2130969195, 2130969484, 2130969485, 2130969512, 2130969513, 2130969514, 2130969598, 2130969607, 2130969788, 2130969799};
    /**
     * Holds ten values, and every position has a named constant. The values skip 2130968914, so
     * from index 5 on, element k equals 2130968910 + k rather than 2130968909 + k.
     */
    public static final int[] IDS_STYLEABLE_116 = {2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919};
    /**
     * Reads the first element, 2130968909.
     */
    public static final int ID_STYLEABLE_116_ATTR_0 = 0;
    public static final int ID_STYLEABLE_116_ATTR_1 = 1;
    public static final int ID_STYLEABLE_116_ATTR_2 = 2;
    public static final int ID_STYLEABLE_116_ATTR_3 = 3;
    public static final int ID_STYLEABLE_116_ATTR_4 = 4;
    /**
     * Reads element 5, 2130968915, the first value after the skipped integer.
     */
    public static final int ID_STYLEABLE_116_ATTR_5 = 5;
    public static final int ID_STYLEABLE_116_ATTR_6 = 6;
    public static final int ID_STYLEABLE_116_ATTR_7 = 7;
    public static final int ID_STYLEABLE_116_ATTR_8 = 8;
    /**
     * Reads the last element, 2130968919.
     */
    public static final int ID_STYLEABLE_116_ATTR_9 = 9;
    /**
     * Holds eleven values. Its first seven values form a run close to the one in IDS_STYLEABLE_27,
     * but this set also includes 2130968898 and 2130968901.
     */
    public static final int[] IDS_STYLEABLE_117 = {2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130969523, 2130969531, 2130969591, 2130969592};
    /**
     * Holds eight values. Constants name only positions 2 through 6; elements 0, 1 and 7 are
     * reached through literal indices.
     */
    public static final int[] IDS_STYLEABLE_118 = {16843039, 16843040, 16843840, 2130968656, 2130968681, 2130968908, 2130969523, 2130969531};
    /**
     * Reads element 2, 16843840. The same value sits at index 2 in IDS_STYLEABLE_24 as well.
     */
    public static final int ID_STYLEABLE_118_ATTR_2 = 2;
    public static final int ID_STYLEABLE_118_ATTR_3 = 3;
    public static final int ID_STYLEABLE_118_ATTR_4 = 4;
    public static final int ID_STYLEABLE_118_ATTR_5 = 5;
    /**
     * Reads element 6, 2130969523, which is the second to last value in the set.
     */
    public static final int ID_STYLEABLE_118_ATTR_6 = 6;
    /**
     * Holds 25 values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_119 = {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969104, 2130969105, 2130969189, 2130969190, 2130969363, 2130969712, 2130969713, 2130969718, 2130969719,
            2130969720, 2130969724, 2130969725, 2130969726, 2130969730, 2130969731, 2130969732, 2130969765, 2130969766, 2130969767, 2130969772};
    /**
     * Holds three values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_120 = {2130969556, 2130969557, 2130969558};
    /**
     * Holds ten values, and every position from 0 to 9 has a named constant.
     */
    public static final int[] IDS_STYLEABLE_121 = {16843039, 2130968612, 2130968629, 2130968653, 2130968656, 2130968657, 2130968989, 2130969346, 2130969523, 2130969531};
    /**
     * Reads the first element, 16843039.
     */
    public static final int ID_STYLEABLE_121_ATTR_0 = 0;
    public static final int ID_STYLEABLE_121_ATTR_1 = 1;
    public static final int ID_STYLEABLE_121_ATTR_2 = 2;
    public static final int ID_STYLEABLE_121_ATTR_3 = 3;
    public static final int ID_STYLEABLE_121_ATTR_4 = 4;
    public static final int ID_STYLEABLE_121_ATTR_5 = 5;
    public static final int ID_STYLEABLE_121_ATTR_6 = 6;
    public static final int ID_STYLEABLE_121_ATTR_7 = 7;
    public static final int ID_STYLEABLE_121_ATTR_8 = 8;
    /**
     * Reads the last element, 2130969531.
     */
    public static final int ID_STYLEABLE_121_ATTR_9 = 9;
    /**
     * Holds five values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_122 = {16842930, 16843126, 16843131, 16843362, 2130969471};
    public static final int[] IDS_STYLEABLE_123 = {16842960, 2130968887};
    /**
     * Has the same contents as IDS_STYLEABLE_8, but it is a separate instance.
     */
    public static final int[] IDS_STYLEABLE_124 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Holds a single value, which is the last element of IDS_STYLEABLE_9.
     */
    public static final int[] IDS_STYLEABLE_125 = {16843161};
    public static final int[] IDS_STYLEABLE_126 = {2130968949};
    /**
     * Holds 14 values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_127 = {16843044, 16843045, 16843074, 2130969542, 2130969563, 2130969608, 2130969609, 2130969611, 2130969721, 2130969722, 2130969723, 2130969764, 2130969774, 2130969775};
    /**
     * Holds a single value, which is element 10 of IDS_STYLEABLE_80.
     */
    public static final int[] IDS_STYLEABLE_128 = {2130969789};
    public static final int[] IDS_STYLEABLE_129 = {16842754, 16842994, 16843087};
    /**
     * Holds 27 values, and every position from 0 to 26 has a named constant. The values skip
     * 2130969634 and 2130969637, so from index 22 on, the index no longer follows from the value.
     */
    public static final int[] IDS_STYLEABLE_130 = {
            2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624,
            2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969635, 2130969636, 2130969638, 2130969639, 2130969640};
    /**
     * Reads the first element, 2130969612.
     */
    public static final int ID_STYLEABLE_130_ATTR_0 = 0;
    public static final int ID_STYLEABLE_130_ATTR_1 = 1;
    public static final int ID_STYLEABLE_130_ATTR_2 = 2;
    public static final int ID_STYLEABLE_130_ATTR_3 = 3;
    public static final int ID_STYLEABLE_130_ATTR_4 = 4;
    public static final int ID_STYLEABLE_130_ATTR_5 = 5;
    public static final int ID_STYLEABLE_130_ATTR_6 = 6;
    public static final int ID_STYLEABLE_130_ATTR_7 = 7;
    public static final int ID_STYLEABLE_130_ATTR_8 = 8;
    public static final int ID_STYLEABLE_130_ATTR_9 = 9;
    public static final int ID_STYLEABLE_130_ATTR_10 = 10;
    public static final int ID_STYLEABLE_130_ATTR_11 = 11;
    public static final int ID_STYLEABLE_130_ATTR_12 = 12;
    public static final int ID_STYLEABLE_130_ATTR_13 = 13;
    public static final int ID_STYLEABLE_130_ATTR_14 = 14;
    public static final int ID_STYLEABLE_130_ATTR_15 = 15;
    public static final int ID_STYLEABLE_130_ATTR_16 = 16;
    public static final int ID_STYLEABLE_130_ATTR_17 = 17;
    public static final int ID_STYLEABLE_130_ATTR_18 = 18;
    public static final int ID_STYLEABLE_130_ATTR_19 = 19;
    public static final int ID_STYLEABLE_130_ATTR_20 = 20;
    public static final int ID_STYLEABLE_130_ATTR_21 = 21;
    /**
     * Reads element 22, 2130969635, the first value after the skipped 2130969634.
     */
    public static final int ID_STYLEABLE_130_ATTR_22 = 22;
    public static final int ID_STYLEABLE_130_ATTR_23 = 23;
    public static final int ID_STYLEABLE_130_ATTR_24 = 24;
    public static final int ID_STYLEABLE_130_ATTR_25 = 25;
    /**
     * Reads the last element, 2130969640.
     */
    public static final int ID_STYLEABLE_130_ATTR_26 = 26;
    /**
     * Holds 16 values. Constants name positions 0 through 10, 12 and 14, so elements 11, 13 and 15
     * are reached only through literal indices.
     */
    public static final int[] IDS_STYLEABLE_131 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969085, 2130969094, 2130969645, 2130969700};
    /**
     * Reads the first element, 16842901.
     */
    public static final int ID_STYLEABLE_131_ATTR_0 = 0;
    public static final int ID_STYLEABLE_131_ATTR_1 = 1;
    public static final int ID_STYLEABLE_131_ATTR_2 = 2;
    public static final int ID_STYLEABLE_131_ATTR_3 = 3;
    public static final int ID_STYLEABLE_131_ATTR_4 = 4;
    public static final int ID_STYLEABLE_131_ATTR_5 = 5;
    public static final int ID_STYLEABLE_131_ATTR_6 = 6;
    public static final int ID_STYLEABLE_131_ATTR_7 = 7;
    public static final int ID_STYLEABLE_131_ATTR_8 = 8;
    public static final int ID_STYLEABLE_131_ATTR_9 = 9;
    public static final int ID_STYLEABLE_131_ATTR_10 = 10;
    /**
     * Reads element 12, 2130969085. The same value sits at a different index in IDS_STYLEABLE_18.
     */
    public static final int ID_STYLEABLE_131_ATTR_12 = 12;
    /**
     * Reads element 14, 2130969645.
     */
    public static final int ID_STYLEABLE_131_ATTR_14 = 14;
    /**
     * Holds a single value, named by the constant below.
     */
    public static final int[] IDS_STYLEABLE_132 = {2130969695};
    public static final int ID_STYLEABLE_132_ATTR_0 = 0;
    /**
     * Holds 74 values. Constants name positions 0 through 61 and 64 through 73; positions 62 and
     * 63 hold the pair 2130969523 and 2130969531.
     */
    public static final int[] IDS_STYLEABLE_133 = {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708,
            2130968709, 2130968710, 2130968711, 2130968712, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968928, 2130968929, 2130968995,
            2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012,
            2130969014, 2130969015, 2130969018, 2130969108, 2130969109, 2130969110, 2130969111, 2130969117, 2130969118, 2130969119, 2130969120, 2130969451, 2130969452,
            2130969453, 2130969454, 2130969455, 2130969464, 2130969465, 2130969466, 2130969474, 2130969475, 2130969476, 2130969523, 2130969531, 2130969572, 2130969573,
            2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969604, 2130969605, 2130969606};
    /**
     * Reads the first element, 16842766. The same value opens IDS_STYLEABLE_76, IDS_STYLEABLE_90
     * and IDS_STYLEABLE_119.
     */
    public static final int ID_STYLEABLE_133_ATTR_0 = 0;
    public static final int ID_STYLEABLE_133_ATTR_1 = 1;
    public static final int ID_STYLEABLE_133_ATTR_2 = 2;
    public static final int ID_STYLEABLE_133_ATTR_3 = 3;
    public static final int ID_STYLEABLE_133_ATTR_4 = 4;
    public static final int ID_STYLEABLE_133_ATTR_5 = 5;
    public static final int ID_STYLEABLE_133_ATTR_6 = 6;
    public static final int ID_STYLEABLE_133_ATTR_7 = 7;
    public static final int ID_STYLEABLE_133_ATTR_8 = 8;
    public static final int ID_STYLEABLE_133_ATTR_9 = 9;
    public static final int ID_STYLEABLE_133_ATTR_10 = 10;
    public static final int ID_STYLEABLE_133_ATTR_11 = 11;
    public static final int ID_STYLEABLE_133_ATTR_12 = 12;
    public static final int ID_STYLEABLE_133_ATTR_13 = 13;
    public static final int ID_STYLEABLE_133_ATTR_14 = 14;
    public static final int ID_STYLEABLE_133_ATTR_15 = 15;
    public static final int ID_STYLEABLE_133_ATTR_16 = 16;
    public static final int ID_STYLEABLE_133_ATTR_17 = 17;
    public static final int ID_STYLEABLE_133_ATTR_18 = 18;
    public static final int ID_STYLEABLE_133_ATTR_19 = 19;
    public static final int ID_STYLEABLE_133_ATTR_20 = 20;
    public static final int ID_STYLEABLE_133_ATTR_21 = 21;
    public static final int ID_STYLEABLE_133_ATTR_22 = 22;
    public static final int ID_STYLEABLE_133_ATTR_23 = 23;
    public static final int ID_STYLEABLE_133_ATTR_24 = 24;
    public static final int ID_STYLEABLE_133_ATTR_25 = 25;
    public static final int ID_STYLEABLE_133_ATTR_26 = 26;
    public static final int ID_STYLEABLE_133_ATTR_27 = 27;
    public static final int ID_STYLEABLE_133_ATTR_28 = 28;
    public static final int ID_STYLEABLE_133_ATTR_29 = 29;
    public static final int ID_STYLEABLE_133_ATTR_30 = 30;
    public static final int ID_STYLEABLE_133_ATTR_31 = 31;
    public static final int ID_STYLEABLE_133_ATTR_32 = 32;
    public static final int ID_STYLEABLE_133_ATTR_33 = 33;
    public static final int ID_STYLEABLE_133_ATTR_34 = 34;
    public static final int ID_STYLEABLE_133_ATTR_35 = 35;
    public static final int ID_STYLEABLE_133_ATTR_36 = 36;
    public static final int ID_STYLEABLE_133_ATTR_37 = 37;
    public static final int ID_STYLEABLE_133_ATTR_38 = 38;
    public static final int ID_STYLEABLE_133_ATTR_39 = 39;
    public static final int ID_STYLEABLE_133_ATTR_40 = 40;
    public static final int ID_STYLEABLE_133_ATTR_41 = 41;
    public static final int ID_STYLEABLE_133_ATTR_42 = 42;
    public static final int ID_STYLEABLE_133_ATTR_43 = 43;
    public static final int ID_STYLEABLE_133_ATTR_44 = 44;
    public static final int ID_STYLEABLE_133_ATTR_45 = 45;
    public static final int ID_STYLEABLE_133_ATTR_46 = 46;
    public static final int ID_STYLEABLE_133_ATTR_47 = 47;
    public static final int ID_STYLEABLE_133_ATTR_48 = 48;
    public static final int ID_STYLEABLE_133_ATTR_49 = 49;
    public static final int ID_STYLEABLE_133_ATTR_50 = 50;
    public static final int ID_STYLEABLE_133_ATTR_51 = 51;
    public static final int ID_STYLEABLE_133_ATTR_52 = 52;
    public static final int ID_STYLEABLE_133_ATTR_53 = 53;
    public static final int ID_STYLEABLE_133_ATTR_54 = 54;
    public static final int ID_STYLEABLE_133_ATTR_55 = 55;
    public static final int ID_STYLEABLE_133_ATTR_56 = 56;
    public static final int ID_STYLEABLE_133_ATTR_57 = 57;
    public static final int ID_STYLEABLE_133_ATTR_58 = 58;
    public static final int ID_STYLEABLE_133_ATTR_59 = 59;
    public static final int ID_STYLEABLE_133_ATTR_60 = 60;
    /**
     * Reads element 61, 2130969476.
     */
    public static final int ID_STYLEABLE_133_ATTR_61 = 61;
    /**
     * Reads element 64, 2130969572. This constant is the first named position after the unnamed
     * pair.
     */
    public static final int ID_STYLEABLE_133_ATTR_64 = 64;
    public static final int ID_STYLEABLE_133_ATTR_65 = 65;
    public static final int ID_STYLEABLE_133_ATTR_66 = 66;
    public static final int ID_STYLEABLE_133_ATTR_67 = 67;
    public static final int ID_STYLEABLE_133_ATTR_68 = 68;
    public static final int ID_STYLEABLE_133_ATTR_69 = 69;
    public static final int ID_STYLEABLE_133_ATTR_70 = 70;
    public static final int ID_STYLEABLE_133_ATTR_71 = 71;
    public static final int ID_STYLEABLE_133_ATTR_72 = 72;
    /**
     * Reads the last element, 2130969606. Index 73 is valid only while the array keeps 74 values.
     */
    public static final int ID_STYLEABLE_133_ATTR_73 = 73;
    /**
     * Holds three values, and every position has a named constant.
     */
    public static final int[] IDS_STYLEABLE_134 = {16842804, 2130969003, 2130969004};
    public static final int ID_STYLEABLE_134_ATTR_0 = 0;
    public static final int ID_STYLEABLE_134_ATTR_1 = 1;
    /**
     * Reads the last element, 2130969004.
     */
    public static final int ID_STYLEABLE_134_ATTR_2 = 2;
    /**
     * Holds 30 values, and no index constants name positions in it. It includes the run 2130968890
     * to 2130968895, which also appears in IDS_STYLEABLE_1, at different indices.
     */
    public static final int[] IDS_STYLEABLE_135 = {
            16842927, 16843072, 2130968720, 2130968807, 2130968808, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130969290, 2130969292,
            2130969347, 2130969356, 2130969418, 2130969419, 2130969471, 2130969599, 2130969601, 2130969602, 2130969736, 2130969740, 2130969741, 2130969742, 2130969743,
            2130969744, 2130969745, 2130969747, 2130969748};
    /**
     * Holds eight values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_136 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968656};
    /**
     * Holds twelve values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_137 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969776};
    /**
     * Holds eleven values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_138 = {16842960, 2130968645, 2130968883, 2130968884, 2130968984, 2130969197, 2130969408, 2130969456, 2130969571, 2130969777, 2130969779};
    /**
     * Holds five values. Its first value is the last value of IDS_STYLEABLE_123.
     */
    public static final int[] IDS_STYLEABLE_139 = {2130968887, 2130969497, 2130969498, 2130969499, 2130969500};
    /**
     * Holds five values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_140 = {16842752, 16842970, 2130969441, 2130969444, 2130969710};
    /**
     * Holds three values, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_141 = {16842964, 2130968656, 2130968657};
    /**
     * Holds a single value. That value is element 0 of IDS_STYLEABLE_39, _40, _67 and _111, and
     * element 1 of IDS_STYLEABLE_68.
     */
    public static final int[] IDS_STYLEABLE_142 = {16842948};
    /**
     * Holds three values in ascending order, and no index constants name positions in it.
     */
    public static final int[] IDS_STYLEABLE_143 = {16842960, 16842994, 16842995};
}
