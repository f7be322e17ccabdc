/*
 * Holds five distinct integer tags, 1 through 5, and five int arrays of drawable resource IDs,
 * with each tag named after one array. The arrays are built once, when the class is first loaded.
 * The IDs come from the build-generated R class, so entries are referenced by name and never by
 * literal number. An array's order is its index order. Each array is public, static and not final,
 * so every reader sees the same array object and the same contents.
 */
package com.quamera.makemeold.Adapter;

import com.quamera.makemeold.R;

/**
 * Has only static members and no instance state, so callers read the tags and arrays directly from
 * the class without creating an object.
 */
public class Constants {

    //Tags for selecting a filter group
    public static final int tag_sticker = 1;
    /**
     * The tags are plain ints with no enum behind them, so any int outside 1 to 5 matches none of
     * them. This one, 2, shares its name with the eightyr array, which has 18 entries: mask_081 to
     * mask_090, then mask_092 to mask_099. Its valid indices are 0 to 17.
     */
    public static final int tag_eightyr = 2;
    /**
     * Value 3 shares its name with the hunyr array, which has 23 entries: mask_121 to mask_135,
     * then mask_137 to mask_144. Its valid indices are 0 to 22, and index 15 holds mask_137
     * because mask_136 is not in this array.
     */
    public static final int tag_hunyr = 3;
    /**
     * Value 4 shares its name with the onetwoyr array, which has 20 entries. The array does not
     * run in numeric order: index 0 is mask_151 and index 1 is mask_152, then mask_101 to mask_110
     * and mask_112 to mask_119 follow. Its last index is 19. The trailing comma after its final
     * entry is legal Java and adds no element.
     */
    public static final int tag_onetwoyr = 4;
    /**
     * Value 5 is the highest tag, so the five tags form the contiguous run 1 to 5, one for each
     * array. It shares its name with the extra array, whose 14 entries have indices 0 to 13.
     */
    public static final int tag_extra = 5;

    //Sticker
    public static int[] sticker = { R.drawable.mask_001,
            R.drawable.mask_003,
            R.drawable.mask_014,
                    R.drawable.mask_023,
                    R.drawable.mask_024,
                    R.drawable.mask_025,
                    R.drawable.mask_026,
                    R.drawable.mask_027,
                    R.drawable.mask_028,
                    R.drawable.mask_029,
                    R.drawable.mask_051,
                    R.drawable.mask_062,
                    R.drawable.mask_071,
                    R.drawable.mask_072,
                    R.drawable.mask_073,
                    R.drawable.mask_074,
                    R.drawable.mask_075
    };

    //80s
    public static int[] eightyr = { R.drawable.mask_081,
                                R.drawable.mask_082,
                                R.drawable.mask_083,
                                R.drawable.mask_084,
                                R.drawable.mask_085,
                                R.drawable.mask_086,
                                R.drawable.mask_087,
                                R.drawable.mask_088,
                                R.drawable.mask_089,
                                R.drawable.mask_090,
                                R.drawable.mask_092,
                                R.drawable.mask_093,
                                R.drawable.mask_094,
                                R.drawable.mask_095,
                                R.drawable.mask_096,
                                R.drawable.mask_097,
                                R.drawable.mask_098,
                                R.drawable.mask_099
                                };

    //100s
    public static int[] hunyr = {
                                R.drawable.mask_121,
                                R.drawable.mask_122,
                                R.drawable.mask_123,
                                R.drawable.mask_124,
                                R.drawable.mask_125,
                                R.drawable.mask_126,
                                R.drawable.mask_127,
                                R.drawable.mask_128,
                                R.drawable.mask_129,
                                R.drawable.mask_130,
                                R.drawable.mask_131,
                                R.drawable.mask_132,
                                R.drawable.mask_133,
                                R.drawable.mask_134,
                                R.drawable.mask_135,
                                R.drawable.mask_137,
                                R.drawable.mask_138,
                                R.drawable.mask_139,
                                R.drawable.mask_140,
                                R.drawable.mask_141,
                                R.drawable.mask_142,
                                R.drawable.mask_143,
                                R.drawable.mask_144

                                };

    //111 to 120s
    public static int[] onetwoyr = {R.drawable.mask_151,
                                    R.drawable.mask_152,
                                    R.drawable.mask_101,
                                    R.drawable.mask_102,
                                    R.drawable.mask_103,
                                    R.drawable.mask_104,
                                    R.drawable.mask_105,
                                    R.drawable.mask_106,
                                    R.drawable.mask_107,
                                    R.drawable.mask_108,
                                    R.drawable.mask_109,
                                    R.drawable.mask_110,
                                    R.drawable.mask_112,
                                    R.drawable.mask_113,
                                    R.drawable.mask_114,
                                    R.drawable.mask_115,
                                    R.drawable.mask_116,
                                    R.drawable.mask_117,
                                    R.drawable.mask_118,
                                    R.drawable.mask_119,
                                    };

    //extra
    public static int[] extra = {R.drawable.mask_011,
                                R.drawable.mask_031,
                                R.drawable.mask_061,
                                R.drawable.mask_091,
                                R.drawable.mask_136,
                                R.drawable.mask_145,
                                R.drawable.mask_146,
                                R.drawable.mask_147,
                                R.drawable.mask_148,
                                R.drawable.mask_149,
                                R.drawable.mask_153,
                                R.drawable.mask_154,
                                R.drawable.mask_155,
                                R.drawable.mask_156
    };

}
