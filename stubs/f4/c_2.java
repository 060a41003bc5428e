package f4;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the colour-picker library's dialog builder (not served by any registry): an alert
 * dialog (a) that shows the colour wheel (c).
 */
public class c_2 {
    public AlertDialog.Builder a;
    public e4.c_2 c;

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        c = new e4.c_2(context);
    }

    /** The colour the wheel starts at. */
    public c_2 e(int color) {
        c.selectedColor = color;
        return this;
    }

    public c_2 f(e4.c_2.b_2 type) {
        c.type = type;
        return this;
    }

    public AlertDialog a() {
        a.setView(c);
        return a.create();
    }
}
