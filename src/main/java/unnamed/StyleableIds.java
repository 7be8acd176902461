/*
 * Holds five constant int arrays that other code reads by name. The class is abstract and declares
 * no methods, so it serves only as a container for these static fields.
 */
package unnamed;

public abstract class StyleableIds {

    /**
     * Its first element is the same value as the first element of FRAMEWORK_ATTRS_TWO.
     */
    public static final int[] MIXED_ATTRS_FIVE = {16843173, 16843551, 16844359, 2130968630, 2130969325};
    public static final int[] APP_ATTRS_EIGHT = {2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196,
            2130969197};
    public static final int[] MIXED_ATTRS_TEN = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969188, 2130969198, 2130969199,
            2130969200, 2130970080};
    public static final int[] FRAMEWORK_ATTRS_TWELVE = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    public static final int[] FRAMEWORK_ATTRS_TWO = {16843173, 16844052};

}
