/*
 * Base for fragments that fetches a typed dependency component from the host activity and reads
 * the signed-in user stored under the "user" key in Hawk.
 */
package com.obrolin.charger.view.fragment;

import android.support.v4.app.Fragment;

import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.internal.HasComponent;

public abstract class BaseFragment extends Fragment {

    /**
     * The host activity must implement HasComponent, or the cast throws ClassCastException; cast
     * also throws if the component is not a componentType.
     */
    protected <C> C getComponent(Class<C> componentType) {
        return componentType.cast(((HasComponent) getActivity()).getComponent());
    }

    protected UserModel.DataBean getUser() {
        // Yields null when nothing is stored; any stored value of another type throws
        // ClassCastException on the cast below.
        final Object user = Hawk.get("user");
        if (user == null) {
            return null;
        } else {
            return (UserModel.DataBean) user;
        }
    }

}
