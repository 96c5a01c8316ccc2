// Stand-in for the obfuscated name of androidx.appcompat.view.ContextThemeWrapper (b.b.h.c_2):
// the served class, with the theme id it was built with kept in field a.
package b.b.h;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

public class c_2 extends ContextThemeWrapper {
    public final int a;

    public c_2(Context base, int themeResId) {
        super(base, themeResId);
        a = themeResId;
    }
}
