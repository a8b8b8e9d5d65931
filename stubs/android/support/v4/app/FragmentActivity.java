/*
 * Stand-in for the support library's FragmentActivity: the image loader names it beside the
 * framework Activity; no screen here is one.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
