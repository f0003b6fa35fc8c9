/*
 * Fixed tables of int constants: five index constants and seven int arrays, all public and final.
 * indexFourth and indexFifth repeat the values 0 and 1 of indexFirst and indexSecond, so two
 * different names can point to the same position. attrArrayD and attrArrayH share two values, and
 * attrArrayA and attrArrayL start with the same value. Nothing here is computed at run time.
 */
package app.resources;

public final class AttrStyleables {
    
    public static final int indexFirst = 0;
    public static final int indexSecond = 1;
    public static final int indexThird = 2;
    public static final int indexFourth = 0;
    public static final int indexFifth = 1;
    public static final int[] attrArrayA = {
            16843173, 16843551, 16844359, 2130968627, 2130969159
    };
    public static final int[] attrArrayB = {
            2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061
    };
    public static final int[] attrArrayC = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969053, 2130969062, 2130969063, 2130969064, 2130969776
    };
    public static final int[] attrArrayD = {
            16842755, 16842960, 16842961
    };
    public static final int[] attrArrayH = {
            16842755, 16842961
    };
    public static final int[] attrArrayK = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };
    public static final int[] attrArrayL = {
            16843173, 16844052
    };
    
}
