/*
 * Drives a presenter and view lifecycle for editor fragments. onCreate caches the host activity
 * and onCreateView inflates the subclass layout. onViewCreated binds views, calls the subclass
 * hooks in order, attaches the view to the presenter and then loads data. onDestroyView unbinds
 * and detaches in reverse. dismissFragment removes the fragment and, when the host is an
 * EditActivity, clears that activity's pending menu highlight and lets it decide whether to
 * finish.
 */
package app.editor.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garreza.cam.technology.app.editor.base.EditActivity;
import com.garreza.cam.technology.app.util.AppUtils;

/**
 * Base class for Fragment that used for MVP Architecture pattern
 */

public abstract class BaseFragment <V, P> extends Fragment implements BaseView {

    /**
     * It is cast to ActivityConfig<V> for attach and detach, so a presenter of any other type
     * fails there with a ClassCastException.
     */
    public P presenter;
    public V view;
    public View rootView;
    public Unbinder unbinder;
    public FragmentActivity activity;
    /**
     * The bundle from onViewCreated, kept so subclasses can restore state after the hooks run.
     */
    public Bundle savedState;

    public abstract P createPresenter();
    public abstract V createView();
    public abstract int getLayoutId();
    public abstract void initViews();
    public abstract void initData();
    public abstract void initListeners();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the view. rootView is kept because
        // ButterKnife binds against it in onViewCreated.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Relies on onViewCreated having run, since unbinder is only assigned there.
        unbinder.unbind();
        if(presenter != null) {
            ((ActivityConfig<V>) presenter).detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Views are bound before initViews so the hooks can use them. The presenter is created
        // before the view, and it gets the view only after initListeners. initData runs last, once
        // the presenter holds the view.
        this.savedState = savedInstanceState;
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        presenter = createPresenter();
        this.view = createView();
        initListeners();
        // Skipped when createPresenter returns null, so a fragment without a presenter still
        // works.
        if(presenter != null) {
            ((ActivityConfig<V>) presenter).attachView(this.view);
        }
        initData();
    }

    public void showDiscardDialog() {
        // Uses the cached activity field rather than getActivity().
        AppUtils.showConfirmDialog(activity, null, getString(R.string.discard_unsave_change), getString(R.string.discard), true, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissFragment();
            }
        });
    }

    public void dismissFragment() {
        if (activity != null) {
            // commit() is asynchronous, so the fragment is removed on a later pass of the main
            // thread.
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(BaseFragment.this);
            transaction.commit();

            if (activity instanceof EditActivity) {
                final EditActivity act = (EditActivity) activity;
                // Setting -1 and rebinding every row clears the highlighted bottom-menu item that
                // opened this fragment.
                act.menuAdapter.pendingPosition = -1;
                act.menuAdapter.notifyDataSetChanged();
                act.finishIfNeeded();
            }
        }
        else {
            // With no cached activity nothing is removed. The field is only refreshed, so a later
            // call can complete the dismiss.
            activity = getActivity();
        }
    }
}
