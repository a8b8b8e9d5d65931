/*
 * Stand-in for the support library's Fragment: the image loader names it; no screen here has one.
 */
package android.support.v4.app;

public class Fragment {
}
