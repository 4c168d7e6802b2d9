/*
 * Fragment base that takes its error resolution from the host ActivityBase, inflates the layout
 * named by getLayoutId and binds views with ButterKnife. Injection by Hilt_FragmentBase during
 * onAttach sets analytics, which onResume uses to track navigation. On destroy it dismisses any
 * dialog tagged "DLG", and view bindings are released in onDestroyView.
 */
package ru.tallario.plus.client.ui.client;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.EnumSet;

import ru.syrelio.analytics.Analytics;
import ru.syrelio.analytics.NavigateToEvent;
import ru.tallario.plus.client.utils.resolution.Resolution;
import ru.tallario.plus.client.utils.resolution.ResolveType;

public abstract class FragmentBase extends Hilt_FragmentBase {
    protected Unbinder unbinder;
    protected Resolution resolution;
    Analytics analytics;

    /**
     * Subclasses must override this, because the default throws and onCreateView would fail.
     */
    protected int getLayoutId() {
        throw new IllegalArgumentException();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not an ActivityBase fails attachment with a ClassCastException naming the
        // context.
        try {
            resolution = ((ActivityBase) context).getResolution();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must be ActivityBase");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                    ViewGroup container,
                    Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception during lookup or dismissal is only logged through resolution.
        try {
            DialogFragment dialogFragment = new DialogSearch().findDialog(getParentFragmentManager());
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            resolution.resolve(e, EnumSet.of(ResolveType.LOG));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is null if onCreateView never ran, in which case there is nothing to unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.track(new NavigateToEvent(this.getClass()));
    }
}
