/*
 * Dagger subcomponent, scoped @PerActivity and built from ActivityModule, that injects members
 * into activities. ApplicationComponent.plus(ActivityModule) creates an instance, so it can also
 * use every binding of that parent component. Bindings marked @PerActivity, such as the Activity
 * itself and the presenters from ActivityModule, are kept once per subcomponent instance, so one
 * instance per activity keeps them apart. Dagger generates the implementation of every method
 * here.
 */
package com.obrolin.charger.internal.components;

import android.app.Activity;

import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.internal.modules.ActivityModule;
import com.obrolin.charger.view.activity.AccountActivity;
import com.obrolin.charger.view.activity.BuyMembershipActivity;
import com.obrolin.charger.view.activity.CardDetailActivity;
import com.obrolin.charger.view.activity.ChargeDetailActivity;
import com.obrolin.charger.view.activity.CoffeeActivity;
import com.obrolin.charger.view.activity.CreditCardActivity;
import com.obrolin.charger.view.activity.CubeOrderActivity;
import com.obrolin.charger.view.activity.DepositActivity;
import com.obrolin.charger.view.activity.FeedBackActivity;
import com.obrolin.charger.view.activity.GuideActivity;
import com.obrolin.charger.view.activity.InboxActivity;
import com.obrolin.charger.view.activity.InboxDetailsActivity;
import com.obrolin.charger.view.activity.InviteActivity;
import com.obrolin.charger.view.activity.LoginActivity;
import com.obrolin.charger.view.activity.MainActivity;
import com.obrolin.charger.view.activity.MerchangeListActivity;
import com.obrolin.charger.view.activity.OrderActivity;
import com.obrolin.charger.view.activity.PaymentActivity;
import com.obrolin.charger.view.activity.PortraitActivity;
import com.obrolin.charger.view.activity.PowerBankOrderActivity;
import com.obrolin.charger.view.activity.RefundActivity;
import com.obrolin.charger.view.activity.ReportActivity;
import com.obrolin.charger.view.activity.ScanActivity;
import com.obrolin.charger.view.activity.SearchMerchangeActivity;
import com.obrolin.charger.view.activity.SettingActivity;
import com.obrolin.charger.view.activity.ShowPwdActivity;
import com.obrolin.charger.view.activity.SplashActivity;
import com.obrolin.charger.view.activity.TopUpActivity;
import com.obrolin.charger.view.activity.UserGuideActivity;
import com.obrolin.charger.view.activity.WalletActivity;
import com.obrolin.charger.view.activity.WePromoActivity;
import com.obrolin.charger.view.activity.fb.RegisterOneActivity;
import com.obrolin.charger.view.activity.fb.RegisterThreeActivity;
import com.obrolin.charger.view.activity.fb.RegisterTwoActivity;
import com.obrolin.charger.view.activity.form.StepOneActivity;
import com.obrolin.charger.view.activity.form.StepThreeActivity;
import com.obrolin.charger.view.activity.form.StepTwoActivity;
import com.obrolin.charger.view.activity.resetpwd.ResetPwdOneActivity;
import com.obrolin.charger.view.activity.resetpwd.ResetPwdThreeActivity;
import com.obrolin.charger.view.activity.resetpwd.ResetPwdTwoActivity;

import dagger.Subcomponent;

/**
 * A base component upon which fragment's components may depend.
 * Activity-level components should extend this component.
 *
 * Subtypes of ActivityComponent should be decorated with annotation:
 * {@link PerActivity @PerActivity}
 *
 */
@PerActivity
@Subcomponent(
        modules = {
                ActivityModule.class
        }
)
public interface ActivityComponent {

    // Returns the Activity passed to ActivityModule's constructor; because it is @PerActivity,
    // repeated calls on one component return that same object.
    Activity activity();

    // for each Activity/Fragment Component,
    // we simply need to add an inject method.
    void inject( SplashActivity what );
    // Dagger fills the @Inject fields and methods of the declared parameter type only, so each
    // concrete activity needs its own overload here. Passing a subclass to a supertype's method
    // would leave the subclass's own members empty.
    void inject( MainActivity what );
    void inject( ScanActivity what );
    void inject( CoffeeActivity what );
    void inject( InviteActivity what );
    void inject( RefundActivity what );
    void inject( SettingActivity what );
    void inject( AccountActivity what );
    void inject( WalletActivity what );
    void inject( OrderActivity what );
    void inject( ReportActivity what );
    void inject( CubeOrderActivity what );
    void inject( CardDetailActivity what );
    void inject( SearchMerchangeActivity what );
    void inject( LoginActivity what );
    // Each inject call fills members from this one component. Two activities sharing one component
    // instance would therefore share every @PerActivity object.
    void inject( ResetPwdOneActivity what );
    void inject( ResetPwdTwoActivity what );
    void inject( ResetPwdThreeActivity what );
    void inject( MerchangeListActivity what );
    void inject( PortraitActivity what );
    void inject( CreditCardActivity what );
    void inject( PowerBankOrderActivity what );
    void inject( DepositActivity what );
    void inject( WePromoActivity what );
    void inject( TopUpActivity what );
    void inject( ShowPwdActivity what );
    void inject( GuideActivity what );
    void inject( InboxActivity what );
    void inject( FeedBackActivity what );
    void inject( UserGuideActivity what );
    void inject( InboxDetailsActivity what );
    void inject( BuyMembershipActivity what );
    void inject( ChargeDetailActivity what );
    void inject( PaymentActivity what );
    // A new activity needs a new overload here. Without one, calling inject on it either fails to
    // compile or, if a supertype overload matches, injects only the supertype's members.
    void inject( StepOneActivity what );
    void inject( StepTwoActivity what );
    void inject( StepThreeActivity what );
    void inject( RegisterOneActivity what );
    void inject( RegisterTwoActivity what );
    // Every member a target requests must have a binding reachable here, from ActivityModule or
    // the parent component, or Dagger fails at build time.
    void inject( RegisterThreeActivity what );


}
