package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.evnoto.customnavigationbar.Custom_Navigation_List.Color_List_Option.Color_NavBarColorOption;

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
        show(screen, screen.selectedColor, new f4.a() {
            @Override
            public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                screen.setSelectedColor(selectedColor);
            }
        });
    }

    /**
     * Opens the colour-picker dialog at the given colour; OK hands the picked colour to the
     * listener, cancel closes it.
     */
    public static AlertDialog show(Context context, int startColor, f4.a listener) {
        f4.c_2 pickerBuilder = new f4.c_2(context);
        pickerBuilder.a.setTitle("Choose color");
        pickerBuilder.e(startColor);
        pickerBuilder.f(e4.c_2.b_2.FLOWER);
        pickerBuilder.c.setDensity(12);
        pickerBuilder.a.setPositiveButton("ok", new f4.b_2(pickerBuilder, listener));
        pickerBuilder.a.setNegativeButton("cancel", null);
        AlertDialog dialog = pickerBuilder.a();
        dialog.show();
        return dialog;
    }
}
