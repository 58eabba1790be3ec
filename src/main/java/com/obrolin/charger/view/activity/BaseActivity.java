/*
 * Supplies behavior shared by the app's screens: injection of the navigator, typeface helpers,
 * access to the stored user, and a default LoadView built on progress and warning dialogs and
 * toasts. Subclasses use getApplicationComponent and getActivityModule for their own injection.
 * Logout runs through logout or showMsg("log out") to logoutWithDialog, which clears the stored
 * user and card and offers a confirm button that opens the login screen. Both dialogs are created
 * lazily, reused, and dismissed in onDestroy.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evtavia.sweetalert.SweetAlertDialog;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.MyApplication;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.internal.components.ApplicationComponent;
import com.obrolin.charger.internal.modules.ActivityModule;
import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.view.LoadView;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;

import es.dmoral.toasty.Toasty;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity implements LoadView {

    /**
     * Stays null until the first showLoading call and is reused afterwards; hideLoading checks for
     * that null.
     */
    protected SweetAlertDialog loadDialog;
    /**
     * Built on the first logout dialog request and reused after that; later requests only show it
     * again if it is hidden.
     */
    protected SweetAlertDialog logoutDialog;

    @Inject
    public Navigator navigator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inside every subclass's super.onCreate, so navigator is set before the subclass
        // does its own injection and view setup.
        getApplicationComponent().inject(this);
    }

    // Applies the typeface to every text view created by this activity's inflater
    public void setTypeFaceAll(final Typeface typeface) {
        LayoutInflaterCompat.setFactory(LayoutInflater.from(this), new LayoutInflaterFactory() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                // Delegating to the AppCompat delegate keeps its normal view creation, and the
                // typeface is applied to the result. A null result means the delegate created
                // nothing, and it is returned unchanged.
                View createView = getDelegate().createView(parent, name, context, attrs);

                // EditText and Button both extend TextView, so this first check already covers
                // them and the later checks set the same typeface again.
                if (createView != null && createView instanceof TextView) {
                    ((TextView) createView).setTypeface(typeface);
                }
                if (createView != null && createView instanceof EditText) {
                    ((EditText) createView).setTypeface(typeface);
                }
                if (createView != null && createView instanceof Button) {
                    ((Button) createView).setTypeface(typeface);
                }
                return createView;
            }
        });

    }

    /**
     * Does nothing for null or for views that are not TextView instances.
     */
    public void setTypeFace(View view, Typeface typeface) {
        if (view != null && view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }

        if (view != null && view instanceof EditText) {
            ((EditText) view).setTypeface(typeface);
        }

        if (view != null && view instanceof Button) {
            ((Button) view).setTypeface(typeface);
        }
    }

    protected ApplicationComponent getApplicationComponent() {
        return ((MyApplication) getApplication()).getApplicationComponent();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    @Override
    public void logout(ErrorContentModel error) {
        // Only a stored user triggers the dialog, so a logout signal with nobody signed in is
        // ignored; the error argument is not read.
        Object hUser = Hawk.get("user");
        if (hUser != null) {
            logoutWithDialog();
        }
    }

    protected void logoutWithDialog() {
        // The request is dropped once the activity is finishing or destroyed, so the dialog is
        // never attached to a window that is going away.
        if (!isDestroyed() && !isFinishing()) {
            showDialog(this);
        }
    }

    protected void showDialog(final Context context) {
        // The stored user and card are deleted as soon as the dialog is requested, before either
        // button is pressed, so Cancel leaves the session already cleared.
        Hawk.delete("user");
        Hawk.delete("card");

        if (logoutDialog == null) {
            Resources resources = getResources();
            logoutDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
            logoutDialog.setTitleText(resources.getString(R.string.alert))
                    .setContentText(resources.getString(R.string.logout_toast))
                    .setCancelText(resources.getString(R.string.cancel))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .setConfirmText(resources.getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // navigator comes from injection in onCreate; the null check keeps a
                            // confirm tap from failing if it was never set.
                            if (navigator != null) {
                                navigator.toLoginActivity(context);
                            }
                        }
                    }).show();
        } else if (!logoutDialog.isShowing()) {
            logoutDialog.show();
        }
    }

    // Not getUser(): Context already has a public getUser() returning the UserHandle.
    protected UserModel.DataBean getStoredUser() {
        Object hUser = Hawk.get("user");
        if (hUser == null) {
            return null;
        }
        // The cast throws ClassCastException if anything other than a UserModel.DataBean was
        // stored under "user".
        UserModel.DataBean user = (UserModel.DataBean) hUser;
        return user;
    }

    /**
     * Returns null both when no user is stored and when the stored mobile is null or empty, so
     * callers get either a non-empty number or null.
     */
    protected String getUserPhone() {
        UserModel.DataBean user = getStoredUser();
        if (user != null) {
            String mobile = user.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                return mobile;
            }
        }
        return null;
    }

    @Override
    public void showLoading() {
        if (loadDialog == null) {
            loadDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            loadDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            loadDialog.setTitleText(getResources().getString(R.string.loading));
        }
        // The isShowing guard lets repeated showLoading calls share one visible dialog.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void showMsg(String msg) {
        // The match ignores case. "log out" passes through the finishing check in logoutWithDialog
        // but, unlike logout, needs no stored user.
        if ("log out".equalsIgnoreCase(msg)) {
            logoutWithDialog();
        } else {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    @Deprecated
    public void error(String msg, int code) {
        // The code argument is ignored; only the message is shown as an error toast.
        showErrorMessage(msg);
    }

    @Override
    public void showMsg(ErrorContentModel errorContentModel) {
        // A null model shows the fallback text "not data"; otherwise whatever getMessage returns
        // is passed on.
        String msg = "not data";
        if (errorContentModel != null) {
            msg = errorContentModel.getMessage();
        }
        showErrorMessage(msg);
    }

    public static boolean isEqualsClass(Object obj, Class clazz) {
        // Compares exact runtime classes, so an instance of a subclass of clazz gives false,
        // unlike instanceof; null also gives false.
        return (obj != null) && (obj.getClass().equals(clazz));
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public Context context() {
        // Returns the application context rather than the activity; activity() supplies the
        // activity itself.
        return getApplicationContext();
    }

    @Override
    public Activity activity() {
        return this;
    }

    public boolean isEqualClass(Object obj, Class clazz) {
        // Same exact-class test as isEqualsClass, but as an instance method using reference
        // equality on the Class objects.
        return (obj != null) && (obj.getClass() == clazz);
    }

    @Override
    protected void onDestroy() {
        // Dismisses loading and logout dialogs before destruction so their windows do not outlive
        // the activity.
        hideLoading();
        if (logoutDialog != null) {
            logoutDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
