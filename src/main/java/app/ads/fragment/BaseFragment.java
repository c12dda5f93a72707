package app.ads.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the ad fragments; each keeps its own views and host activity.
 */
public abstract class BaseFragment extends Fragment {
}
