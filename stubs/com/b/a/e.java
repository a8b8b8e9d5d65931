/** Stand-in for the colour-picker library's selection listener: told about each picked swatch. */
package com.b.a;

public interface e {
    void a(int color);
}
