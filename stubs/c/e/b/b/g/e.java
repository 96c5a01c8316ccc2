// Stand-in for the obfuscated name of Material's BottomSheetDialogFragment (c.e.b.b.g.e) that the
// app's sheets and dialogs extend: a thin class over the served class that hands each called member on.
package c.e.b.b.g;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class e extends BottomSheetDialogFragment {
    /** The dialog, set when it is created, before R runs. */
    public Dialog f0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        f0 = super.onCreateDialog(savedInstanceState);
        return f0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R(inflater, container, savedInstanceState);
    }

    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        J(requestCode, resultCode, data);
    }

    public void J(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public Context k() {
        return getContext();
    }

    public String E(int resId) {
        return getString(resId);
    }

    public Resources z() {
        return getResources();
    }

    public FragmentManager u() {
        return getParentFragmentManager();
    }

    public void E0() {
        dismiss();
    }

    public void D0(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
