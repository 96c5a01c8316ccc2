// Stand-in for the billing library's cache of owned products under its obfuscated name
// (c.b.a.a.a.b_2), part of the billing stand-in: it starts empty and lives in memory.
package c.b.a.a.a;

import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.HashMap;

public class b_2 {
    /** Owned products by product id. */
    public final HashMap<String, TransactionDetails> b = new HashMap<>();

    /** Reloads the cache; it lives in memory only, so it already holds all there is. */
    public void j() {
    }
}
