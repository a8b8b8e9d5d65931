/*
 * Stand-in for the support library's AppCompatActivity under its shrunk name: a(Toolbar) is
 * setSupportActionBar.
 */
package android.support.v7.app;

import android.support.v7.widget.Toolbar;

public class c extends AppCompatActivity {

    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    @Override
    public a_2 g() {
        return (a_2) super.g();
    }
}
