/*
 * Asks the user to confirm an action on a number of items, with a banner ad and a filter checkbox.
 * The label, target and count travel in the fragment arguments, so they come back when the dialog
 * is recreated. The callback is held only in a field and is lost on recreation. The action button
 * reports true and cancel reports false, and both then dismiss. The checkbox writes the
 * "useFilter" preference only for pro users.
 */
package app.ui;

import common.util.AppUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import app.binding.AdDialogBinding;
import app.data.SettingsStore;
import app.core.ResultCallback;
import limitless.tweetdeleter.R;

public class ConfirmDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * actionLabel, count and targetName are filled from the arguments at the start of
     * onCreateView, not by the constructors.
     */
    public String actionLabel;
    public AdDialogBinding binding;
    public int count;
    /**
     * Unchecking first writes false for anyone. A pro user then gets isChecked written. A non-pro
     * user who checks the box gets only the message, and the stored value stays as it was while
     * the box shows checked.
     */
    public CompoundButton.OnCheckedChangeListener filterCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (!isChecked) {
                settings.startEdit();
                settings.editor.putBoolean("useFilter", false).apply();
            }

            if (ConfirmDialog.this.settings.preferences.getBoolean("ProVersion", false)) {
                settings.startEdit();
                settings.editor.putBoolean("useFilter", isChecked).apply();
            } else {
                AppUtils.showMessageRes(ConfirmDialog.this.getContext(), R.string.please_active_pro_version);
            }

        }
    };
    public ResultCallback<Boolean> resultCallback;
    public SettingsStore settings;
    public String targetName;

    /** Used when the dialog is recreated; the label, target and count come from the arguments. */
    public ConfirmDialog() {
    }

    /**
     * Values go into the arguments Bundle so the framework can restore them; resultCallback is set
     * only on this instance.
     */
    public ConfirmDialog(String actionLabel, String targetName, int count, ResultCallback<Boolean> resultCallback) {
        Bundle args = new Bundle();
        args.putString("actionLabel", actionLabel);
        args.putString("targetName", targetName);
        args.putInt("count", count);
        setArguments(args);
        this.resultCallback = resultCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Depends on one of the constructors having set arguments; the no-argument constructor
        // relies on the framework restoring them.
        this.actionLabel = getArguments().getString("actionLabel");
        this.targetName = getArguments().getString("targetName");
        this.count = getArguments().getInt("count");
        View view = inflater.inflate(R.layout.dialog_action, container, false);
        // Same lookup chain as in other dialogs: missingId names the first required view not
        // found, for the exception at the end.
        int missingId = R.id.ad_view;
        AdView adView = view.findViewById(R.id.ad_view);
        if (adView != null) {
            missingId = R.id.button_action;
            MaterialButton actionButton = view.findViewById(R.id.button_action);
            if (actionButton != null) {
                missingId = R.id.button_cancel;
                MaterialButton cancelButton = view.findViewById(R.id.button_cancel);
                if (cancelButton != null) {
                    missingId = R.id.checkbox_filter;
                    MaterialCheckBox filterBox = view.findViewById(R.id.checkbox_filter);
                    if (filterBox != null) {
                        missingId = R.id.textView_msg;
                        MaterialTextView msgText = view.findViewById(R.id.textView_msg);
                        if (msgText != null) {
                            this.binding = new AdDialogBinding((LinearLayout) view, adView, actionButton, cancelButton, filterBox, msgText);
                            this.settings = new SettingsStore(getContext());
                            // The saved state is set before the listener is attached, so this
                            // setChecked call does not trigger a preference write.
                            this.binding.filterCheckBox.setChecked(this.settings.preferences.getBoolean("useFilter", false));
                            this.binding.filterCheckBox.setOnCheckedChangeListener(this.filterCheckedListener);
                            this.binding.negativeButton.setOnClickListener(this);
                            this.binding.positiveButton.setOnClickListener(this);
                            // The msg_delete format takes its arguments in the order label, count,
                            // target, for example "Delete", 5, "tweets".
                            String msg = getResources().getString(R.string.msg_delete, actionLabel, count, targetName);
                            this.binding.messageText.setText(msg);
                            this.binding.positiveButton.setText(this.actionLabel);
                            AppUtils.loadBanner(this.binding.adView);
                            // the filter option does not apply to unmute/unblock
                            if (actionLabel.equals(getString(R.string.unmute)) || this.actionLabel.equals(getString(R.string.unblock))) {
                                // actionLabel is compared with localized strings, so callers must
                                // pass exactly the text getString returns.
                                this.binding.filterCheckBox.setVisibility(View.GONE);
                            }

                            // The binding root becomes the dialog's content, so null is returned
                            // instead of the view.
                            getDialog().setContentView(this.binding.root);
                            return null;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onClick(View view) {
        // With no callback (a recreated dialog), either button only reaches dismiss().
        if (this.resultCallback != null) {
            // Clicks from any other id send no result, but the dialog is still dismissed.
            if (view.getId() == R.id.button_cancel) {
                this.resultCallback.onResult(false);
            } else if (view.getId() == R.id.button_action) {
                this.resultCallback.onResult(true);
            }
        }

        dismiss();
    }
}
