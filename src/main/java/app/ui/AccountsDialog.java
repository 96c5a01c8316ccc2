package app.ui;

import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentActivity$b;
import androidx.activity.result.IntentSenderRequest;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import b.a.g.c_2$a;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.Arrays;
import java.util.Objects;

import app.ui.adapter.AccountAdapter;
import app.binding.ListBinding;
import app.data.AccountStore;
import app.data.TwitterApi;
import limitless.tweetdeleter.task.ResultCallback;
import limitless.tweetdeleter.Activity.LoginActivity;
import limitless.tweetdeleter.Activity.ProActivity;
import limitless.tweetdeleter.Other.Model.Account;
import limitless.tweetdeleter.R;

import twitter4j.User;

/**
 * Lists stored accounts. Picking one makes it the active account and hands it to accountCallback.
 * The add button is Pro only and starts LoginActivity with request code 201.
 */
public class AccountsDialog extends c.e.b.b.g.e implements View.OnClickListener {
    public static final int defaultValue = 0;
    public AccountAdapter accountAdapter;
    public ResultCallback<Account> accountCallback;
    public ResultCallback<Account> accountSelectedListener = new ResultCallback<Account>() {
        @Override
        public void onSuccess(Account account) {
            // The account is marked active in the store before accountCallback hears of it, so the
            // callback sees the new state.
            AccountsDialog.this.accountStore.setActiveAccount(account.id);
            AccountsDialog.this.accountCallback.onSuccess(account);
            AccountsDialog.this.E0();
        }
    };
    public AccountStore accountStore;
    public ListBinding binding;

    public AccountsDialog(ResultCallback<Account> accountCallback1) {
        this.accountCallback = accountCallback1;
    }

    @Override
    public void J(final int requestCode, final int resultCode, Intent data) {
        super.J(requestCode, resultCode, data);
        if (requestCode == 201) {
            boolean exists;
            exists = false;
            // resultCode 0 (RESULT_CANCELED) or missing data counts as a failed login. Any other
            // code besides -1 (RESULT_OK) returns silently, leaving the dialog open.
            if (resultCode != 0 && data != null) {
                if (resultCode != -1) {
                    return;
                }

                final Account loginAccount = data.getParcelableExtra("loginAccount");
                // A result without a "loginAccount" extra changes nothing and leaves the dialog
                // open.
                if (loginAccount == null) {
                    return;
                }

                AccountStore accountStore = this.accountStore;
                long accountId = loginAccount.id;
                accountStore.open();
                // Only whether a row exists matters, hence LIMIT 1 on the id column.
                Cursor cursor = this.accountStore.database.rawQuery("SELECT * FROM " + this.accountStore.tableName + " WHERE " + this.accountStore.columnId + "=" + accountId + " LIMIT 1", null);
                // is this account already stored?
                if (cursor != null) {
                    if (cursor.getCount() <= 0) {
                        cursor.close();
                    } else {
                        exists = true;
                    }
                }

                // For a duplicate, the toast is shown and the method returns early. E0() is
                // skipped and accountCallback is not called.
                if (exists) {
                    c.e.b.b.a_2.K(k(), R.string.account_exist);
                    return;
                }

                // Adding before activating means setActiveAccount always refers to a stored row.
                this.accountStore.addAccount(loginAccount);
                this.accountStore.setActiveAccount(loginAccount.id);
                if (this.accountCallback != null) {
                    this.accountCallback.onSuccess(loginAccount);
                }
            } else {
                c.e.b.b.a_2.K(this.k(), R.string.login_failed);
            }

            // Reached after a successful add and after a failed login. The early returns above
            // bypass it.
            this.E0();
        }

    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are checked in layout order. missingId always holds the id currently being looked
        // up, so the exception names the first absent view.
        View view = inflater.inflate(R.layout.dialog_accounts, container, false);
        int missingId = R.id.button_add;
        MaterialButton addButton = (MaterialButton) view.findViewById(R.id.button_add);
        if (addButton != null) {
            missingId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            if (progressBar != null) {
                missingId = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                if (recyclerView != null) {
                    missingId = R.id.textView_getRealFollowers;
                    MaterialTextView realFollowersText = (MaterialTextView) view.findViewById(R.id.textView_getRealFollowers);
                    if (realFollowersText != null) {
                        // The cast requires dialog_accounts to have a LinearLayout as its root.
                        LinearLayout root = (LinearLayout) view;
                        this.binding = new ListBinding(root, addButton, progressBar, recyclerView, realFollowersText);
                        // The root goes to f0.setContentView, and R returns null rather than the
                        // view.
                        this.f0.setContentView(root);
                        this.f0.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        // ColorDrawable(0) is fully transparent. Width -2 is WRAP_CONTENT.
                        this.f0.getWindow().getAttributes().width = -2;
                        // accountStore is only created here, so J and accountSelectedListener
                        // depend on R having run first.
                        AccountStore accountStoreLocal = new AccountStore(this.k());
                        this.accountStore = accountStoreLocal;
                        this.accountAdapter = new AccountAdapter(this.k(), accountStoreLocal.getAccounts(), this.accountSelectedListener);
                        this.binding.actionButton.setOnClickListener(this);
                        this.binding.recyclerView.setAdapter(this.accountAdapter);
                        this.binding.emptyText.setOnClickListener(this);
                        return null;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.textView_getRealFollowers) {
            // Looks up "sampleAccount". The thank-you toast appears only when a non-null user
            // comes back.
            TwitterApi api = new TwitterApi(this.k());
            ResultCallback<User> adapter = new ResultCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    if (user != null) {
                        c.e.b.b.a_2.K(AccountsDialog.this.k(), R.string.thank_you);
                    }

                }
            };
            api.new UserTask("sampleAccount", adapter).execute(new Void[0]);
        } else if (view.getId() == R.id.button_add) {
            // Adding accounts is gated on the "ProVersion" flag. Without it, ProActivity opens
            // instead.
            if (this.k().getSharedPreferences("limitless.tweetdeleter.share.pref", 0).getBoolean("ProVersion", false)) {
                Intent loginIntent = new Intent(this.k(), LoginActivity.class);
                // start the login screen for a result through the activity result registry
                if (this.u == null) {
                    throw new IllegalStateException("Fragment " + this + " not attached to Activity");
                }
                // Launches LoginActivity through the activity result registry so that J later
                // receives request code 201.
                FragmentManager manager = this.u();
                Bundle options = null;
                if (manager.w == null) {
                    Objects.requireNonNull(manager.q);
                    throw new IllegalStateException("Starting activity with a requestCode requires a FragmentActivity host");
                }
                // Records (this.g, 201) as a pending launch, which lets the result be matched to
                // this fragment and code.
                manager.z.addLast(new FragmentManager.LaunchedFragmentInfo(this.g, 201));
                Objects.requireNonNull(manager.w);
                c_2$a registryLauncher = (c_2$a) manager.w;
                registryLauncher.this$0.e.add(registryLauncher.val$a);
                int requestCode = registryLauncher.val$b;
                b.a.g.e.a_2 contract = registryLauncher.val$c;
                ComponentActivity$b registry = (ComponentActivity$b) registryLauncher.this$0;
                ComponentActivity activity = registry.this$0;
                // When the contract already has a synchronous result, it is posted to the main
                // looper and nothing is launched.
                b.a.g.e.a_2.a_3 syncResult = contract.b(activity, loginIntent);
                if (syncResult != null) {
                    new Handler(Looper.getMainLooper()).post(new b.a.b_2(registry, requestCode, syncResult));
                } else {
                    Intent launchIntent = contract.a(activity, loginIntent);
                    // The activity's class loader is supplied so extras can be unmarshalled later.
                    if (launchIntent.getExtras() != null && launchIntent.getExtras().getClassLoader() == null) {
                        launchIntent.setExtrasClassLoader(activity.getClassLoader());
                    }
                    // The options bundle rides inside the intent. It is removed and passed
                    // separately to the start call.
                    if (launchIntent.hasExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")) {
                        options = launchIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                        launchIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                    }
                    if ("androidx.activity.result.contract.action.REQUEST_PERMISSIONS".equals(launchIntent.getAction())) {
                        String[] permissions = launchIntent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                        // A null permission array becomes empty. Any null or empty entry throws.
                        if (permissions == null) {
                            permissions = new String[0];
                        }
                        int compatField = b.i.b.c_2.b;
                        for (int index = 0; index < permissions.length; index++) {
                            if (TextUtils.isEmpty(permissions[index])) {
                                throw new IllegalArgumentException("Permission request for permissions "
                                        + Arrays.toString(permissions) + " must not contain null or empty values");
                            }
                        }
                        // API 23 and above requests permissions directly. Below that, results are
                        // posted only for activities of type b.i.b.c_2.a_2.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (activity instanceof b.i.b.c_2.b_2) {
                                ((b.i.b.c_2.b_2) activity).b(requestCode);
                            }
                            activity.requestPermissions(permissions, requestCode);
                        } else if (activity instanceof b.i.b.c_2.a_2) {
                            new Handler(Looper.getMainLooper()).post(new b.i.b.a_2(permissions, activity, requestCode));
                        }
                    } else if ("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST".equals(launchIntent.getAction())) {
                        IntentSenderRequest senderRequest = (IntentSenderRequest) launchIntent.getParcelableExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST");
                        try {
                            IntentSender intentSender = senderRequest.b;
                            Intent fillInIntent = senderRequest.c;
                            int flagsMask = senderRequest.d;
                            int flagsValues = senderRequest.e;
                            int compatField = b.i.b.c_2.b;
                            activity.startIntentSenderForResult(intentSender, requestCode, fillInIntent, flagsMask, flagsValues, 0, options);
                        } catch (IntentSender.SendIntentException sendException) {
                            // A failed send is posted back as a result instead of propagating.
                            new Handler(Looper.getMainLooper()).post(new b.a.c_2(registry, requestCode, sendException));
                        }
                    } else {
                        int compatField = b.i.b.c_2.b;
                        // The ordinary path, which the LoginActivity intent takes.
                        activity.startActivityForResult(launchIntent, requestCode, options);
                    }
                }
            } else {
                c.e.b.b.a_2.J(this.k(), ProActivity.class);
            }
        }

    }
}
