// Stand-in for the obfuscated name of androidx Fragment (b.n.b.l) that the app's fragments extend:
// a thin class over the served androidx.fragment.app.Fragment that hands each called member on.
package b.n.b;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class l extends Fragment {
    /** The fragment manager the fragment is attached to. */
    public FragmentManager t;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        t = getParentFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        O(savedInstanceState);
    }

    public void O(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R(inflater, container, savedInstanceState);
    }

    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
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
}
