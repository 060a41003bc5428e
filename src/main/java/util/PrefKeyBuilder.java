package util;

/**
 * Builds per-view preference keys: the prefix followed by the view id's number, the form in which
 * Color_RegularService reads the per-app colours back ("colorwtsapp2131361900").
 */
public class PrefKeyBuilder {
    public static String build(String prefix, int viewId) {
        return prefix + viewId;
    }
}
