package com.flask.colorpicker;

/**
 * Stand-in for the colour-picker library (not served by any registry): told of each colour that
 * the wheel picks.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
