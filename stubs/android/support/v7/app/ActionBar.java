/*
 * Stand-in for the support library's ActionBar: hands on to the framework's action bar.
 */
package android.support.v7.app;

public abstract class ActionBar {
    final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayShowHomeEnabled */
    public void a(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    /** setDisplayHomeAsUpEnabled */
    public void b(boolean up) {
        bar.setDisplayHomeAsUpEnabled(up);
    }

    /** setDisplayShowTitleEnabled */
    public void c(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }
}
