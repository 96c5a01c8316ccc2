/*
 * Shows the Pro purchase screen: the buy button hands the purchase of product_1 to the billing
 * processor held by the application, and the close button finishes the activity.
 */
package limitless.tweetdeleter.Activity;

import android.os.Bundle;

import app.binding.TwoButtonBinding;
import app.ui.action.ThemedActivity;
import limitless.tweetdeleter.ApplicationLoader;
import limitless.tweetdeleter.R;

/**
 * The purchase screen of the Pro version (product_1).
 */
public class ProActivity extends ThemedActivity {
    public TwoButtonBinding binding;

    @Override
    public boolean useCustomTheme() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);
        binding = new TwoButtonBinding(findViewById(R.id.pro_root), findViewById(R.id.button_buy), findViewById(R.id.button_close));
        // The cast requires the application to be ApplicationLoader; the purchase runs with this
        // activity as its host.
        binding.firstButton.setOnClickListener(v ->
                ((ApplicationLoader) getApplication()).billingProcessor.purchase(this, "product_1"));
        binding.secondButton.setOnClickListener(v -> finish());
    }
}
