package VelveTo;

public class KeyMapper {
    public final static byte SPACE = 32;
    public final static byte CARRIAGE = 31;
    /**
     * Indexed [set][category][index]. Set 0 has ten categories of varying length, set 1 is empty
     * and set 2 has ten short rows; getKey reads only set 0.
     */
    private static byte[][][] key = {
            // 1st one is drawn character set keypad is same as real keypad
            { { 105, SPACE, CARRIAGE, 106, 107, 108, 109, 110, 111, 112, 113,
                    114, 115, 116, 117, 48 },
                    { 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 49 },
                    { 65, 66, 67, 68, 69, 50, 59 },
                    { 70, 71, 72, 73, 74, 51 }, { 75, 76, 77, 78, 79, 52 },
                    { 80, 81, 82, 83, 84, 53, 61, 60, 33 },
                    { 85, 86, 87, 88, 89, 54 },
                    { 90, 91, 92, 93, 94, 55, 62, 58 },
                    { 95, 96, 97, 98, 99, 56, 63, 64 },
                    { 120, 119, 118, 101, 102, 103, 57, 121, 122, 123, 124 } },
            // left empty
            { {}, {}, {}, {}, {}, {}, {}, {}, {}, {} },
            // similar to ascii keypad, similar to previously existing SMS
            // system
            { { SPACE }, { 8 },
                    { 65, 66, 67 }, { 68, 69, 70 }, { 71, 72, 73 },
                    { 74, 75, 76 }, { 77, 78, 79 }, { 80, 81, 82, 83 },
                    { 84, 85, 86 }, { 87, 88, 89, 90 } } };

    /**
     * static getter function for key of the first key set.
     * 
     * @param category
     *            is the key row within the first key set.
     * @param index
     *            must correlate with the value of category
     * @return the key value according to the given Category and Index. if
     *         either is out of range, -1 is returned.
     */
    public static int getKey(int category, int index) {
        // Only upper bounds are checked, so a negative category or index throws
        // ArrayIndexOutOfBoundsException instead of returning -1.
        if ((category < key[0].length) && (index < key[0][category].length))
            return (key[0][category][index]);
        else
            return (-1);
    }

};
