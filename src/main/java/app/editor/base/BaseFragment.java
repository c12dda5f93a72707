package app.editor.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import beautycam.technology.ltd.live.face.sticker.camera.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garreza.cam.technology.app.editor.base.EditActivity;

import d.n.a.j_2;

/**
 * Base class for Fragment that used for MVP Architecture pattern
 */

public abstract class BaseFragment <V extends BaseView, P extends ActivityConfig<V>> extends Fragment implements BaseView {

    /**
     * presenter may be null; attach and detach are then skipped.
     */
    public P presenter;
    public V view;
    public View rootView;
    public Unbinder unbinder;
    public d.n.a.d_2 activity;
    public Bundle savedState;

    public abstract P createPresenter();
    public abstract V createView();
    public abstract int getLayoutId();
    public abstract void initViews();
    public abstract void initData();
    public abstract void initListeners();

    @Override
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);
        activity = j();
    }

    @Override
    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the view. rootView is kept because
        // ButterKnife binds against it in q0.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void X() {
        // Relies on q0 having run, since unbinder is only assigned there.
        unbinder.a();
        if(presenter != null) {
            presenter.detachView();
        }
        E = true;
    }

    @Override
    public void q0(final View view, Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        // Binding comes first so initViews sees bound fields. The presenter is attached only after
        // the view and listeners exist, and initData runs last against an attached presenter.
        unbinder = ButterKnife.a(this, rootView);
        initViews();
        presenter = createPresenter();
        this.view = createView();
        initListeners();
        if(presenter != null) {
            presenter.attachView(this.view);
        }
        initData();
    }

    public void showDiscardDialog() {
        d.i.b.f_2.Z0(activity, null, E(R.string.discard_unsave_change), E(R.string.discard), true, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissFragment();
            }
        });
    }

    /**
     * Removes this fragment in a new transaction. If activity is still null, it is only fetched
     * again and nothing is removed.
     */
    public void dismissFragment() {
        if (activity != null) {
            d.n.a.a transaction = new d.n.a.a((j_2) activity.t());
            transaction.h(BaseFragment.this);
            transaction.c();

            if (activity instanceof EditActivity) {
                final EditActivity act = (EditActivity) activity;
                // -1 means no pending item, the same value BottomMenuAdapter starts with.
                act.menuAdapter.pendingPosition = -1;
                act.menuAdapter.a_4.a();
                act.finishIfNeeded();
            }
        }
        else {
            activity = j();
        }
    }
}
