package base;

import android.app.Activity;

/**
 * Base of every screen of the app. The screens use only what android.app.Activity gives them,
 * the framework's getFragmentManager() among it.
 */
public class BaseActivity extends Activity {
}
