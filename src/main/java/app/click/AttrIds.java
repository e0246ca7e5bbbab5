/*
 * Holds two static int arrays; their elements stay writable despite final.
 */
package app.click;

public abstract class AttrIds {
    public static final int[] primaryAttrs = {2130968632, 2130969298, 2130969470};
    public static final int[] secondaryAttrs = {2130968691, 2130968692, 2130968715, 2130969535, 2130969538};
}
