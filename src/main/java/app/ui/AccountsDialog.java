/*
 * Shows the stored accounts in a bottom sheet and lets the user switch, add or follow. Tapping a
 * list row makes that account active in AccountStore, passes it to accountCallback and closes the
 * sheet. The add button either opens ProActivity or starts LoginActivity for request code 201.
 * onActivityResult then stores and activates the returned account unless its id is already saved.
 * onCreateView creates accountStore, so it must run before either of those paths.
 */
package app.ui;

import common.util.AppUtils;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.ui.adapter.AccountAdapter;
import app.binding.ListBinding;
import app.data.AccountStore;
import app.data.TwitterApi;
import app.core.ResultCallback;
import limitless.tweetdeleter.Activity.LoginActivity;
import limitless.tweetdeleter.Activity.ProActivity;
import limitless.tweetdeleter.Other.Model.Account;
import limitless.tweetdeleter.R;

import twitter4j.User;

public class AccountsDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final int defaultValue = 0;
    public AccountAdapter accountAdapter;
    /**
     * Receives the account chosen from the list or added after login; onActivityResult checks it
     * for null before calling it, the list-selection path calls it directly.
     */
    public ResultCallback<Account> accountCallback;
    /**
     * Handed to AccountAdapter in onCreateView. The active id is saved before the caller is
     * notified, so the caller can already read the new active account from the store.
     */
    public ResultCallback<Account> accountSelectedListener = new ResultCallback<Account>() {
        @Override
        public void onResult(Account account) {
            AccountsDialog.this.accountStore.setActiveAccount(account.id);
            AccountsDialog.this.accountCallback.onResult(account);
            dismiss();
        }
    };
    public AccountStore accountStore;
    public ListBinding binding;

    /**
     * Only the callback is set here; accountStore, accountAdapter and binding stay null until
     * onCreateView runs.
     */
    public AccountsDialog(ResultCallback<Account> accountCallback) {
        this.accountCallback = accountCallback;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 matches the request code used in onClick; any other code falls through, does nothing
        // and leaves the sheet open.
        if (requestCode == 201) {
            boolean exists = false;
            // RESULT_CANCELED or a null Intent shows login_failed and then dismisses. Any other
            // code besides RESULT_OK, for example RESULT_FIRST_USER, returns at once with no
            // message and no dismiss.
            if (resultCode != Activity.RESULT_CANCELED && data != null) {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                // With no "loginAccount" extra the method returns without a message and keeps the
                // sheet open.
                final Account loginAccount = data.getParcelableExtra("loginAccount");
                if (loginAccount == null) {
                    return;
                }

                // Called before the query, which reads accountStore.database directly rather than
                // going through a store method.
                this.accountStore.openWritable();
                // Only existence matters, so one row is enough; for id 42 the SQL ends in "=42
                // LIMIT 1".
                Cursor cursor = this.accountStore.database.rawQuery("SELECT * FROM " + this.accountStore.tableName + " WHERE " + this.accountStore.idColumn + "=" + loginAccount.id + " LIMIT 1", null);
                // is this account already stored?
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        exists = true;
                    }
                    cursor.close();
                }

                // For a duplicate, the toast is shown and the method returns early. dismiss() is
                // skipped and accountCallback is not called.
                if (exists) {
                    AppUtils.showMessageRes(getContext(), R.string.account_exist);
                    return;
                }

                // The account is added before it is made active, so the active id always names a
                // stored row.
                this.accountStore.addAccount(loginAccount);
                this.accountStore.setActiveAccount(loginAccount.id);
                if (this.accountCallback != null) {
                    this.accountCallback.onResult(loginAccount);
                }
            } else {
                AppUtils.showMessageRes(getContext(), R.string.login_failed);
            }

            // Reached after a successful add or after the login_failed message, but not after any
            // early return above.
            dismiss();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required view is looked up in turn, and missingId holds the id being tried. If the
        // progress bar is absent, missingId is R.id.progressBar and the exception names that
        // resource.
        View view = inflater.inflate(R.layout.dialog_accounts, container, false);
        int missingId = R.id.button_add;
        MaterialButton addButton = view.findViewById(R.id.button_add);
        if (addButton != null) {
            missingId = R.id.progressBar;
            ProgressBar progressBar = view.findViewById(R.id.progressBar);
            if (progressBar != null) {
                missingId = R.id.recyclerView;
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                if (recyclerView != null) {
                    missingId = R.id.textView_getRealFollowers;
                    MaterialTextView realFollowersText = view.findViewById(R.id.textView_getRealFollowers);
                    if (realFollowersText != null) {
                        // The cast assumes the layout's root element is a LinearLayout.
                        LinearLayout root = (LinearLayout) view;
                        this.binding = new ListBinding(root, addButton, progressBar, recyclerView, realFollowersText);
                        // The root goes to the dialog's setContentView, and onCreateView returns
                        // null rather than the view.
                        getDialog().setContentView(root);
                        // A transparent window background lets the layout's own shape show, and
                        // the width follows the content.
                        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        getDialog().getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        // accountStore is only created here, so onActivityResult and
                        // accountSelectedListener depend on onCreateView having run first.
                        this.accountStore = new AccountStore(getContext());
                        // The account list is read once, when the view is created.
                        this.accountAdapter = new AccountAdapter(getContext(), this.accountStore.getAccounts(), this.accountSelectedListener);
                        // actionButton is the add button; it and the follow text both route to
                        // onClick below.
                        this.binding.actionButton.setOnClickListener(this);
                        this.binding.recyclerView.setAdapter(this.accountAdapter);
                        this.binding.realFollowersText.setOnClickListener(this);
                        return null;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onClick(View view) {
        // Runs CreateFriendshipTask for the fixed name "sampleAccount". The thank-you message
        // shows only when the task reports a non-null User, and the sheet stays open either way.
        if (view.getId() == R.id.textView_getRealFollowers) {
            TwitterApi api = new TwitterApi(getContext());
            ResultCallback<User> followCallback = new ResultCallback<User>() {
                @Override
                public void onResult(User user) {
                    if (user != null) {
                        AppUtils.showMessageRes(AccountsDialog.this.getContext(), R.string.thank_you);
                    }

                }
            };
            api.new CreateFriendshipTask("sampleAccount", followCallback).execute();
        } else if (view.getId() == R.id.button_add) {
            // The "ProVersion" flag in this preferences file, opened with mode 0
            // (Context.MODE_PRIVATE), decides whether adding an account is allowed.
            if (getContext().getSharedPreferences("limitless.tweetdeleter.share.pref", 0).getBoolean("ProVersion", false)) {
                Intent loginIntent = new Intent(getContext(), LoginActivity.class);
                // start the login screen for a result, so that onActivityResult later receives
                // request code 201
                startActivityForResult(loginIntent, 201);
            } else {
                AppUtils.openActivity(getContext(), ProActivity.class);
            }
        }

    }
}
