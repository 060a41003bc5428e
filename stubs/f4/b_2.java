package f4;

import android.content.DialogInterface;

/**
 * Stand-in for the colour-picker library (not served by any registry): the OK button's listener,
 * which hands the wheel's picked colour on.
 */
public class b_2 implements DialogInterface.OnClickListener {
    public c_2 builder;
    public a listener;

    public b_2(c_2 builder, a listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.a(dialog, builder.c.selectedColor, new Integer[]{builder.c.selectedColor});
    }
}
