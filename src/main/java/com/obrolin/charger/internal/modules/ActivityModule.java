/*
 * Dagger module that supplies the per-activity objects: the Activity given to its constructor and
 * a set of presenters. Each provide method takes a concrete presenter, which Dagger must build
 * from that class's own injection setup, and returns it unchanged as the Presenter type. All
 * methods are @PerActivity, so a component holding this module makes each result once and reuses
 * it for later requests. The generated ActivityModule_Provide...Factory classes call these methods
 * when a component asks for the binding.
 */
package com.obrolin.charger.internal.modules;

import android.app.Activity;

import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.presenter.AccountPresenter;
import com.obrolin.charger.presenter.BuyMembershipPresenter;
import com.obrolin.charger.presenter.CardDetailPresenter;
import com.obrolin.charger.presenter.CreditPresenter;
import com.obrolin.charger.presenter.CubeOrderPresenter;
import com.obrolin.charger.presenter.DepositPresenter;
import com.obrolin.charger.presenter.FeedbackPresenter;
import com.obrolin.charger.presenter.LoginPresenter;
import com.obrolin.charger.presenter.MainPresenter;
import com.obrolin.charger.presenter.OrderPresenter;
import com.obrolin.charger.presenter.PayPresenter;
import com.obrolin.charger.presenter.PortraitPresenter;
import com.obrolin.charger.presenter.PowerBankOrderPresenter;
import com.obrolin.charger.presenter.Presenter;
import com.obrolin.charger.presenter.RefundPresenter;
import com.obrolin.charger.presenter.ReportPresenter;
import com.obrolin.charger.presenter.ResetPasswordPresenter;
import com.obrolin.charger.presenter.SettingPresenter;
import com.obrolin.charger.presenter.ShopListPresenter;
import com.obrolin.charger.presenter.SignPresenter;
import com.obrolin.charger.presenter.SplashPresenter;
import com.obrolin.charger.presenter.TopUpPresenter;
import com.obrolin.charger.presenter.UserGuidePresenter;
import com.obrolin.charger.presenter.WePromoPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * A module for activity-scoped dependencies.
 */
@Module
public class ActivityModule {

    /**
     * Set once in the constructor. The module keeps no other state, so one module instance per
     * activity is needed to bind the right Activity.
     */
    private final Activity activity;

    /**
     * Constructor for the module
     * @param activity your activity
     */
    public ActivityModule(Activity activity) {
        // No null check is made here; whatever is passed, including null, is what activity() later
        // returns.
        this.activity = activity;
    }

    /**
     * Provide the activity itself
     * {@link PerActivity annotation}
     * @return your activity
     */
    @PerActivity
    @Provides
    Activity activity() {
        // Returns the stored field rather than creating anything, so every request in the
        // component sees the activity the module was built with.
        return this.activity;
    }


    // for each presenter,
    // we simply need to add a provide<X>Presenter method
    @PerActivity
    @Provides
    Presenter provideMainPresenter( MainPresenter instance ) {
        // Nothing is wrapped or copied: the MainPresenter that Dagger built is returned as is,
        // only widened to the Presenter interface.
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter provideSplashPresenter( SplashPresenter instance ) {
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter provideSignPresenter( SignPresenter instance ) {
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter provideFeedbackPresenter( FeedbackPresenter instance ) {
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter provideTopUpPresenter( TopUpPresenter instance ) {
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter provideCreditPresenter( CreditPresenter instance ) {
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter provideUserGuidePresenter( UserGuidePresenter instance ) {
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter provideAccountPresenter( AccountPresenter instance ) {
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter provideWePromoPresenter( WePromoPresenter instance ) {
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter provideBuyMembershipPresenter( BuyMembershipPresenter instance ) {
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter providePayPresenter( PayPresenter instance ) {
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter provideDepositPresenter( DepositPresenter instance ) {
        return  instance;
    }
    @PerActivity
    @Provides
    Presenter provideRefundPresenter( RefundPresenter instance ) {
        return  instance;
    }
    @PerActivity
    @Provides
    Presenter provideSettingPresenter( SettingPresenter instance ) {
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter provideReportPresenter( ReportPresenter instance ) {
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter providePortraitPresenter( PortraitPresenter instance ) {
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter provideCardDetailPresenter( CardDetailPresenter instance ) {
        return  instance;
    }

    /**
     * This module does not tie any presenter to a particular activity; that link comes from the
     * members each activity asks Dagger for.
     */
    @PerActivity
    @Provides
    Presenter provideShopListPresenter( ShopListPresenter instance ) {
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter provideCubeOrderPresenter(CubeOrderPresenter instance ) {
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter provideResetPasswordPresenter(ResetPasswordPresenter instance ) {
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter provideLoginPresenter(LoginPresenter instance ) {
        return  instance;
    }

    @PerActivity
    @Provides
    Presenter provideOrderPresenter( OrderPresenter instance ) {
        return  instance;
    }

    /**
     * The factories shown for these methods reject a null result in get(), so a provider here must
     * not return null.
     */
    @PerActivity
    @Provides
    Presenter providePowerBankOrderPresenter( PowerBankOrderPresenter instance ) {
        return  instance;
    }

}
