/*
 * Stand-in for the support library's AppCompatActivity: the framework Activity, whose action bar
 * is the given Toolbar.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The support action bar, over the framework one. */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
