package e4;

/**
 * Stand-in for the colour-picker library (not served by any registry): told of each colour that
 * the wheel picks.
 */
public interface e_2 {
    void a(int color);
}
