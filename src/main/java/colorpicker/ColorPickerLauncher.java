package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_List_Option.Color_NavBarColorOption;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

/**
 * The colour editor's picker button: opens the colour-picker dialog at the screen's colour, and OK
 * makes the picked colour the bar's, as a swatch does, leaving the ticks where they are.
 */
public class ColorPickerLauncher implements View.OnClickListener {
    public Color_NavBarColorOption screen;

    public ColorPickerLauncher(Color_NavBarColorOption screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        show(screen, screen.selectedColor, new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                screen.setSelectedColor(selectedColor);
            }
        });
    }

    /**
     * Opens the colour-picker dialog at the given colour; OK hands the picked colour to the
     * listener, cancel closes it.
     */
    public static AlertDialog show(Context context, int startColor, ColorPickerClickListener listener) {
        ColorPickerDialogBuilder pickerBuilder = ColorPickerDialogBuilder.with(context);
        pickerBuilder.setTitle("Choose color");
        pickerBuilder.initialColor(startColor);
        pickerBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        pickerBuilder.density(12);
        pickerBuilder.setPositiveButton("ok", listener);
        pickerBuilder.setNegativeButton("cancel", null);
        AlertDialog dialog = pickerBuilder.build();
        dialog.show();
        return dialog;
    }
}
