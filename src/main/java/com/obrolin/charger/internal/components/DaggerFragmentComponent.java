/*
 * Builds and holds the object graph for one activity scope, then fills the fields of screen
 * objects handed to it. The Builder collects an ActivityModule and an ApplicationComponent, the
 * private constructor runs initialize and then initialize2 to assign every provider and members
 * injector field, and each inject overload later passes its argument to the matching screen
 * injector. The Activity and every presenter are wrapped in DoubleCheck providers, so within one
 * component instance each is created on first use and then reused by every screen that reads that
 * provider. Wiring order matters because each step reads fields assigned by earlier steps, and
 * those fields are only read, never reassigned, after construction.
 */
package com.obrolin.charger.internal.components;

import android.app.Activity;

import com.obrolin.charger.db.DbService_Factory;
import com.obrolin.charger.internal.modules.ActivityModule;
import com.obrolin.charger.internal.modules.ActivityModule_ActivityFactory;
import com.obrolin.charger.mapper.EntityDataMapper_Factory;
import com.obrolin.charger.navigation.Navigator_Factory;
import com.obrolin.charger.net.RestRetrofitManager_Factory;
import com.obrolin.charger.net.RetrofitManager_Factory;
import com.obrolin.charger.presenter.AccountPresenter;
import com.obrolin.charger.presenter.AccountPresenter_Factory;
import com.obrolin.charger.presenter.AccountPresenter_MembersInjector;
import com.obrolin.charger.presenter.BuyMembershipPresenter;
import com.obrolin.charger.presenter.BuyMembershipPresenter_Factory;
import com.obrolin.charger.presenter.BuyMembershipPresenter_MembersInjector;
import com.obrolin.charger.presenter.CardDetailPresenter;
import com.obrolin.charger.presenter.CardDetailPresenter_Factory;
import com.obrolin.charger.presenter.CardDetailPresenter_MembersInjector;
import com.obrolin.charger.presenter.CoffeePresenter;
import com.obrolin.charger.presenter.CoffeePresenter_Factory;
import com.obrolin.charger.presenter.CoffeePresenter_MembersInjector;
import com.obrolin.charger.presenter.CreditPresenter;
import com.obrolin.charger.presenter.CreditPresenter_Factory;
import com.obrolin.charger.presenter.CreditPresenter_MembersInjector;
import com.obrolin.charger.presenter.CubeOrderPresenter;
import com.obrolin.charger.presenter.CubeOrderPresenter_Factory;
import com.obrolin.charger.presenter.CubeOrderPresenter_MembersInjector;
import com.obrolin.charger.presenter.DepositPresenter;
import com.obrolin.charger.presenter.DepositPresenter_Factory;
import com.obrolin.charger.presenter.DepositPresenter_MembersInjector;
import com.obrolin.charger.presenter.FeedbackPresenter;
import com.obrolin.charger.presenter.FeedbackPresenter_Factory;
import com.obrolin.charger.presenter.FeedbackPresenter_MembersInjector;
import com.obrolin.charger.presenter.InboxPresenter;
import com.obrolin.charger.presenter.InboxPresenter_Factory;
import com.obrolin.charger.presenter.InboxPresenter_MembersInjector;
import com.obrolin.charger.presenter.InvitePresenter;
import com.obrolin.charger.presenter.InvitePresenter_Factory;
import com.obrolin.charger.presenter.InvitePresenter_MembersInjector;
import com.obrolin.charger.presenter.LoginPresenter;
import com.obrolin.charger.presenter.LoginPresenter_Factory;
import com.obrolin.charger.presenter.LoginPresenter_MembersInjector;
import com.obrolin.charger.presenter.MainPresenter;
import com.obrolin.charger.presenter.MainPresenter_Factory;
import com.obrolin.charger.presenter.MainPresenter_MembersInjector;
import com.obrolin.charger.presenter.OrderPresenter;
import com.obrolin.charger.presenter.OrderPresenter_Factory;
import com.obrolin.charger.presenter.OrderPresenter_MembersInjector;
import com.obrolin.charger.presenter.PayPresenter;
import com.obrolin.charger.presenter.PayPresenter_Factory;
import com.obrolin.charger.presenter.PayPresenter_MembersInjector;
import com.obrolin.charger.presenter.PortraitPresenter;
import com.obrolin.charger.presenter.PortraitPresenter_Factory;
import com.obrolin.charger.presenter.PortraitPresenter_MembersInjector;
import com.obrolin.charger.presenter.PowerBankOrderPresenter;
import com.obrolin.charger.presenter.PowerBankOrderPresenter_Factory;
import com.obrolin.charger.presenter.PowerBankOrderPresenter_MembersInjector;
import com.obrolin.charger.presenter.RefundPresenter;
import com.obrolin.charger.presenter.RefundPresenter_Factory;
import com.obrolin.charger.presenter.RefundPresenter_MembersInjector;
import com.obrolin.charger.presenter.ReportPresenter;
import com.obrolin.charger.presenter.ReportPresenter_Factory;
import com.obrolin.charger.presenter.ReportPresenter_MembersInjector;
import com.obrolin.charger.presenter.ResetPasswordPresenter;
import com.obrolin.charger.presenter.ResetPasswordPresenter_Factory;
import com.obrolin.charger.presenter.ResetPasswordPresenter_MembersInjector;
import com.obrolin.charger.presenter.SettingPresenter;
import com.obrolin.charger.presenter.SettingPresenter_Factory;
import com.obrolin.charger.presenter.SettingPresenter_MembersInjector;
import com.obrolin.charger.presenter.ShopListPresenter;
import com.obrolin.charger.presenter.ShopListPresenter_Factory;
import com.obrolin.charger.presenter.ShopListPresenter_MembersInjector;
import com.obrolin.charger.presenter.SignPresenter;
import com.obrolin.charger.presenter.SignPresenter_Factory;
import com.obrolin.charger.presenter.SignPresenter_MembersInjector;
import com.obrolin.charger.presenter.SplashPresenter;
import com.obrolin.charger.presenter.SplashPresenter_Factory;
import com.obrolin.charger.presenter.SplashPresenter_MembersInjector;
import com.obrolin.charger.presenter.TopUpPresenter;
import com.obrolin.charger.presenter.TopUpPresenter_Factory;
import com.obrolin.charger.presenter.TopUpPresenter_MembersInjector;
import com.obrolin.charger.presenter.UserGuidePresenter;
import com.obrolin.charger.presenter.UserGuidePresenter_Factory;
import com.obrolin.charger.presenter.UserGuidePresenter_MembersInjector;
import com.obrolin.charger.presenter.WalletPresenter;
import com.obrolin.charger.presenter.WalletPresenter_Factory;
import com.obrolin.charger.presenter.WalletPresenter_MembersInjector;
import com.obrolin.charger.presenter.WePromoPresenter;
import com.obrolin.charger.presenter.WePromoPresenter_Factory;
import com.obrolin.charger.presenter.WePromoPresenter_MembersInjector;
import com.obrolin.charger.presenter.fb.FbStepOnePresenter;
import com.obrolin.charger.presenter.fb.FbStepOnePresenter_Factory;
import com.obrolin.charger.presenter.fb.FbStepOnePresenter_MembersInjector;
import com.obrolin.charger.presenter.fb.FbStepThreePresenter;
import com.obrolin.charger.presenter.fb.FbStepThreePresenter_Factory;
import com.obrolin.charger.presenter.fb.FbStepThreePresenter_MembersInjector;
import com.obrolin.charger.presenter.fb.FbStepTwoPresenter;
import com.obrolin.charger.presenter.fb.FbStepTwoPresenter_Factory;
import com.obrolin.charger.presenter.fb.FbStepTwoPresenter_MembersInjector;
import com.obrolin.charger.presenter.form.FormStepTwoPresenter;
import com.obrolin.charger.presenter.form.FormStepTwoPresenter_Factory;
import com.obrolin.charger.presenter.form.FormStepTwoPresenter_MembersInjector;
import com.obrolin.charger.presenter.resetpwd.ResetStepThreePresenter;
import com.obrolin.charger.presenter.resetpwd.ResetStepThreePresenter_Factory;
import com.obrolin.charger.presenter.resetpwd.ResetStepThreePresenter_MembersInjector;
import com.obrolin.charger.view.activity.AccountActivity;
import com.obrolin.charger.view.activity.AccountActivity_MembersInjector;
import com.obrolin.charger.view.activity.BuyMembershipActivity;
import com.obrolin.charger.view.activity.BuyMembershipActivity_MembersInjector;
import com.obrolin.charger.view.activity.CardDetailActivity;
import com.obrolin.charger.view.activity.CardDetailActivity_MembersInjector;
import com.obrolin.charger.view.activity.ChargeDetailActivity;
import com.obrolin.charger.view.activity.ChargeDetailActivity_MembersInjector;
import com.obrolin.charger.view.activity.CoffeeActivity;
import com.obrolin.charger.view.activity.CoffeeActivity_MembersInjector;
import com.obrolin.charger.view.activity.CreditCardActivity;
import com.obrolin.charger.view.activity.CreditCardActivity_MembersInjector;
import com.obrolin.charger.view.activity.CubeOrderActivity;
import com.obrolin.charger.view.activity.CubeOrderActivity_MembersInjector;
import com.obrolin.charger.view.activity.DepositActivity;
import com.obrolin.charger.view.activity.DepositActivity_MembersInjector;
import com.obrolin.charger.view.activity.FeedBackActivity;
import com.obrolin.charger.view.activity.FeedBackActivity_MembersInjector;
import com.obrolin.charger.view.activity.GuideActivity;
import com.obrolin.charger.view.activity.GuideActivity_MembersInjector;
import com.obrolin.charger.view.activity.InboxActivity;
import com.obrolin.charger.view.activity.InboxActivity_MembersInjector;
import com.obrolin.charger.view.activity.InboxDetailsActivity;
import com.obrolin.charger.view.activity.InboxDetailsActivity_MembersInjector;
import com.obrolin.charger.view.activity.InviteActivity;
import com.obrolin.charger.view.activity.InviteActivity_MembersInjector;
import com.obrolin.charger.view.activity.LoginActivity;
import com.obrolin.charger.view.activity.LoginActivity_MembersInjector;
import com.obrolin.charger.view.activity.MainActivity;
import com.obrolin.charger.view.activity.MainActivity_MembersInjector;
import com.obrolin.charger.view.activity.MerchangeListActivity;
import com.obrolin.charger.view.activity.MerchangeListActivity_MembersInjector;
import com.obrolin.charger.view.activity.OrderActivity;
import com.obrolin.charger.view.activity.OrderActivity_MembersInjector;
import com.obrolin.charger.view.activity.PaymentActivity;
import com.obrolin.charger.view.activity.PaymentActivity_MembersInjector;
import com.obrolin.charger.view.activity.PortraitActivity;
import com.obrolin.charger.view.activity.PortraitActivity_MembersInjector;
import com.obrolin.charger.view.activity.PowerBankOrderActivity;
import com.obrolin.charger.view.activity.PowerBankOrderActivity_MembersInjector;
import com.obrolin.charger.view.activity.RefundActivity;
import com.obrolin.charger.view.activity.RefundActivity_MembersInjector;
import com.obrolin.charger.view.activity.ReportActivity;
import com.obrolin.charger.view.activity.ReportActivity_MembersInjector;
import com.obrolin.charger.view.activity.ScanActivity;
import com.obrolin.charger.view.activity.ScanActivity_MembersInjector;
import com.obrolin.charger.view.activity.SearchMerchangeActivity;
import com.obrolin.charger.view.activity.SearchMerchangeActivity_MembersInjector;
import com.obrolin.charger.view.activity.SettingActivity;
import com.obrolin.charger.view.activity.SettingActivity_MembersInjector;
import com.obrolin.charger.view.activity.ShowPwdActivity;
import com.obrolin.charger.view.activity.ShowPwdActivity_MembersInjector;
import com.obrolin.charger.view.activity.SplashActivity;
import com.obrolin.charger.view.activity.SplashActivity_MembersInjector;
import com.obrolin.charger.view.activity.TopUpActivity;
import com.obrolin.charger.view.activity.TopUpActivity_MembersInjector;
import com.obrolin.charger.view.activity.UserGuideActivity;
import com.obrolin.charger.view.activity.UserGuideActivity_MembersInjector;
import com.obrolin.charger.view.activity.WalletActivity;
import com.obrolin.charger.view.activity.WalletActivity_MembersInjector;
import com.obrolin.charger.view.activity.WePromoActivity;
import com.obrolin.charger.view.activity.WePromoActivity_MembersInjector;
import com.obrolin.charger.view.activity.fb.RegisterOneActivity;
import com.obrolin.charger.view.activity.fb.RegisterOneActivity_MembersInjector;
import com.obrolin.charger.view.activity.fb.RegisterThreeActivity;
import com.obrolin.charger.view.activity.fb.RegisterThreeActivity_MembersInjector;
import com.obrolin.charger.view.activity.fb.RegisterTwoActivity;
import com.obrolin.charger.view.activity.fb.RegisterTwoActivity_MembersInjector;
import com.obrolin.charger.view.activity.form.StepOneActivity;
import com.obrolin.charger.view.activity.form.StepOneActivity_MembersInjector;
import com.obrolin.charger.view.activity.form.StepThreeActivity;
import com.obrolin.charger.view.activity.form.StepThreeActivity_MembersInjector;
import com.obrolin.charger.view.activity.form.StepTwoActivity;
import com.obrolin.charger.view.activity.form.StepTwoActivity_MembersInjector;
import com.obrolin.charger.view.activity.resetpwd.ResetPwdOneActivity;
import com.obrolin.charger.view.activity.resetpwd.ResetPwdOneActivity_MembersInjector;
import com.obrolin.charger.view.activity.resetpwd.ResetPwdThreeActivity;
import com.obrolin.charger.view.activity.resetpwd.ResetPwdThreeActivity_MembersInjector;
import com.obrolin.charger.view.activity.resetpwd.ResetPwdTwoActivity;
import com.obrolin.charger.view.activity.resetpwd.ResetPwdTwoActivity_MembersInjector;
import com.obrolin.charger.view.fragment.MenuLeftFragment;
import com.obrolin.charger.view.fragment.MenuLeftFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements FragmentComponent. All state lives in the fields below: they are assigned once while
 * the constructor runs and only read afterwards, so a screen injected later always sees the same
 * providers as one injected earlier from the same instance.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Holds a DoubleCheck-wrapped provider built from the Builder's ActivityModule, so every
   * activity() call on this component yields one cached Activity.
   */
  private Provider<Activity> activityProvider;
  /**
   * Each presenter has a MembersInjector and Provider pair. The injector is built from the
   * presenter's collaborator providers and handed to the presenter's factory, and the Provider
   * wraps that factory in DoubleCheck so that this component hands out one presenter of each type.
   */
  private MembersInjector<SplashPresenter> splashPresenterMembersInjector;
  private Provider<SplashPresenter> splashPresenterProvider;
  /**
   * Screen injectors such as this one take a Navigator provider plus the presenter providers the
   * screen needs. The inject overloads further down delegate to these fields.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;
  private MembersInjector<MainPresenter> mainPresenterMembersInjector;
  private Provider<MainPresenter> mainPresenterProvider;
  private MembersInjector<InboxPresenter> inboxPresenterMembersInjector;
  /**
   * Shared by MainActivity, InboxActivity and InboxDetailsActivity. Because it is a DoubleCheck
   * provider, all three receive one InboxPresenter when they are injected from the same component.
   */
  private Provider<InboxPresenter> inboxPresenterProvider;
  /**
   * Takes two presenter providers, main and inbox, so both pairs must be assigned before this
   * field during initialize.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private MembersInjector<AccountPresenter> accountPresenterMembersInjector;
  private Provider<AccountPresenter> accountPresenterProvider;
  private MembersInjector<AccountActivity> accountActivityMembersInjector;
  private MembersInjector<CardDetailPresenter> cardDetailPresenterMembersInjector;
  private Provider<CardDetailPresenter> cardDetailPresenterProvider;
  private MembersInjector<CardDetailActivity> cardDetailActivityMembersInjector;
  private MembersInjector<ShopListPresenter> shopListPresenterMembersInjector;
  /**
   * Shared by ChargeDetailActivity, MerchangeListActivity and SearchMerchangeActivity. With
   * DoubleCheck those three screens get one ShopListPresenter per component, where three separate
   * providers would yield three.
   */
  private Provider<ShopListPresenter> shopListPresenterProvider;
  private MembersInjector<ChargeDetailActivity> chargeDetailActivityMembersInjector;
  private MembersInjector<CreditPresenter> creditPresenterMembersInjector;
  private Provider<CreditPresenter> creditPresenterProvider;
  private MembersInjector<CreditCardActivity> creditCardActivityMembersInjector;
  private MembersInjector<DepositPresenter> depositPresenterMembersInjector;
  private Provider<DepositPresenter> depositPresenterProvider;
  private MembersInjector<DepositActivity> depositActivityMembersInjector;
  private MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector;
  private Provider<FeedbackPresenter> feedbackPresenterProvider;
  private MembersInjector<FeedBackActivity> feedBackActivityMembersInjector;
  /**
   * Carries only a Navigator provider, since GuideActivity has no presenter in this graph.
   */
  private MembersInjector<GuideActivity> guideActivityMembersInjector;
  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;
  private Provider<LoginPresenter> loginPresenterProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  private MembersInjector<PayPresenter> payPresenterMembersInjector;
  private Provider<PayPresenter> payPresenterProvider;
  private MembersInjector<PaymentActivity> paymentActivityMembersInjector;
  private MembersInjector<PortraitPresenter> portraitPresenterMembersInjector;
  private Provider<PortraitPresenter> portraitPresenterProvider;
  private MembersInjector<PortraitActivity> portraitActivityMembersInjector;
  private MembersInjector<PowerBankOrderPresenter> powerBankOrderPresenterMembersInjector;
  private Provider<PowerBankOrderPresenter> powerBankOrderPresenterProvider;
  private MembersInjector<PowerBankOrderActivity> powerBankOrderActivityMembersInjector;
  private MembersInjector<RefundPresenter> refundPresenterMembersInjector;
  private Provider<RefundPresenter> refundPresenterProvider;
  private MembersInjector<RefundActivity> refundActivityMembersInjector;
  private MembersInjector<ReportPresenter> reportPresenterMembersInjector;
  private Provider<ReportPresenter> reportPresenterProvider;
  private MembersInjector<ReportActivity> reportActivityMembersInjector;
  private MembersInjector<SettingPresenter> settingPresenterMembersInjector;
  private Provider<SettingPresenter> settingPresenterProvider;
  private MembersInjector<SettingActivity> settingActivityMembersInjector;
  private MembersInjector<SignPresenter> signPresenterMembersInjector;
  /**
   * SignPresenter has no screen injector of its own. StepOneActivity, StepThreeActivity and
   * ResetPwdTwoActivity all read this provider and share one instance per component.
   */
  private Provider<SignPresenter> signPresenterProvider;
  private MembersInjector<FbStepOnePresenter> fbStepOnePresenterMembersInjector;
  /**
   * Read by both StepOneActivity and RegisterOneActivity, so the form flow and the fb flow share
   * this presenter.
   */
  private Provider<FbStepOnePresenter> fbStepOnePresenterProvider;
  private MembersInjector<StepOneActivity> stepOneActivityMembersInjector;
  private MembersInjector<FormStepTwoPresenter> formStepTwoPresenterMembersInjector;
  private Provider<FormStepTwoPresenter> formStepTwoPresenterProvider;
  private MembersInjector<StepTwoActivity> stepTwoActivityMembersInjector;
  private MembersInjector<FbStepThreePresenter> fbStepThreePresenterMembersInjector;
  /**
   * Read by both StepThreeActivity and RegisterThreeActivity.
   */
  private Provider<FbStepThreePresenter> fbStepThreePresenterProvider;
  private MembersInjector<StepThreeActivity> stepThreeActivityMembersInjector;
  private MembersInjector<TopUpPresenter> topUpPresenterMembersInjector;
  private Provider<TopUpPresenter> topUpPresenterProvider;
  private MembersInjector<TopUpActivity> topUpActivityMembersInjector;
  private MembersInjector<UserGuidePresenter> userGuidePresenterMembersInjector;
  private Provider<UserGuidePresenter> userGuidePresenterProvider;
  private MembersInjector<UserGuideActivity> userGuideActivityMembersInjector;
  private MembersInjector<WalletPresenter> walletPresenterMembersInjector;
  private Provider<WalletPresenter> walletPresenterProvider;
  private MembersInjector<WalletActivity> walletActivityMembersInjector;
  private MembersInjector<OrderPresenter> orderPresenterMembersInjector;
  private Provider<OrderPresenter> orderPresenterProvider;
  private MembersInjector<OrderActivity> orderActivityMembersInjector;
  /**
   * RegisterOneActivity has no presenter pair of its own and borrows fbStepOnePresenterProvider.
   */
  private MembersInjector<RegisterOneActivity> registerOneActivityMembersInjector;
  private MembersInjector<FbStepTwoPresenter> fbStepTwoPresenterMembersInjector;
  private Provider<FbStepTwoPresenter> fbStepTwoPresenterProvider;
  private MembersInjector<RegisterTwoActivity> registerTwoActivityMembersInjector;
  /**
   * RegisterThreeActivity likewise borrows fbStepThreePresenterProvider rather than owning a pair.
   */
  private MembersInjector<RegisterThreeActivity> registerThreeActivityMembersInjector;
  private MembersInjector<CubeOrderPresenter> cubeOrderPresenterMembersInjector;
  private Provider<CubeOrderPresenter> cubeOrderPresenterProvider;
  private MembersInjector<CubeOrderActivity> cubeOrderActivityMembersInjector;
  private MembersInjector<ResetPasswordPresenter> resetPasswordPresenterMembersInjector;
  /**
   * The only screen that reads this provider is ShowPwdActivity.
   */
  private Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;
  private MembersInjector<ShowPwdActivity> showPwdActivityMembersInjector;
  /**
   * ResetPwdOneActivity and ResetPwdTwoActivity receive a RestRetrofitManager provider directly,
   * alongside or instead of a presenter.
   */
  private MembersInjector<ResetPwdOneActivity> resetPwdOneActivityMembersInjector;
  private MembersInjector<ResetPwdTwoActivity> resetPwdTwoActivityMembersInjector;
  private MembersInjector<ResetStepThreePresenter> resetStepThreePresenterMembersInjector;
  private Provider<ResetStepThreePresenter> resetStepThreePresenterProvider;
  private MembersInjector<ResetPwdThreeActivity> resetPwdThreeActivityMembersInjector;
  private MembersInjector<InvitePresenter> invitePresenterMembersInjector;
  private Provider<InvitePresenter> invitePresenterProvider;
  private MembersInjector<InviteActivity> inviteActivityMembersInjector;
  private MembersInjector<MerchangeListActivity> merchangeListActivityMembersInjector;
  private MembersInjector<SearchMerchangeActivity> searchMerchangeActivityMembersInjector;
  private MembersInjector<InboxActivity> inboxActivityMembersInjector;
  private MembersInjector<InboxDetailsActivity> inboxDetailsActivityMembersInjector;
  private MembersInjector<CoffeePresenter> coffeePresenterMembersInjector;
  /**
   * Shared by CoffeeActivity and ScanActivity.
   */
  private Provider<CoffeePresenter> coffeePresenterProvider;
  private MembersInjector<CoffeeActivity> coffeeActivityMembersInjector;
  private MembersInjector<WePromoPresenter> wePromoPresenterMembersInjector;
  private Provider<WePromoPresenter> wePromoPresenterProvider;
  private MembersInjector<WePromoActivity> wePromoActivityMembersInjector;
  private MembersInjector<BuyMembershipPresenter> buyMembershipPresenterMembersInjector;
  private Provider<BuyMembershipPresenter> buyMembershipPresenterProvider;
  private MembersInjector<BuyMembershipActivity> buyMembershipActivityMembersInjector;
  /**
   * This field and the next are assigned in initialize2 rather than initialize.
   */
  private MembersInjector<ScanActivity> scanActivityMembersInjector;
  /**
   * The only fragment injector here. It takes Navigator and DbService providers and no presenter.
   */
  private MembersInjector<MenuLeftFragment> menuLeftFragmentMembersInjector;

  /**
   * Private, so the only way in is Builder.build(), which has already rejected a missing module or
   * component. initialize must run before initialize2, because initialize2 reads
   * wePromoPresenterProvider and coffeePresenterProvider, which initialize assigns. In the reverse
   * order those reads would capture null.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Returns an empty Builder. Both activityModule and applicationComponent must be set before
   * build(), or build() throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns fields in dependency order. For each screen it builds the presenter members injector,
   * then the presenter provider built from it, then the screen injector that reads that provider.
   * Each this.field is read when its line runs, so moving a screen injector above a provider it
   * reads would hand it null instead of that provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck makes the module's activity factory run at most once, on the first get(), and
    // later calls reuse that Activity. This is the only read of builder.activityModule.
    this.activityProvider =
        DoubleCheck.provider(
            ActivityModule_ActivityFactory.create(builder.activityModule));

    // The RestRetrofitManager and Navigator providers are made by create() calls on this line.
    // Whether they return shared objects is decided inside those factories, not here.
    this.splashPresenterMembersInjector =
        SplashPresenter_MembersInjector.create(
            RestRetrofitManager_Factory.create(),
            Navigator_Factory.create());

    // DoubleCheck caches the first SplashPresenter produced, so repeated SplashActivity injections
    // through this component reuse it.
    this.splashPresenterProvider =
        DoubleCheck.provider(
            SplashPresenter_Factory.create(
                this.splashPresenterMembersInjector));

    // Reads splashPresenterProvider, so it must stay below the assignment just above.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            Navigator_Factory.create(),
            this.splashPresenterProvider);

    // MainPresenter takes four collaborator providers. This is the only place EntityDataMapper is
    // wired in this graph.
    this.mainPresenterMembersInjector =
        MainPresenter_MembersInjector.create(
            RetrofitManager_Factory.create(),
            RestRetrofitManager_Factory.create(),
            EntityDataMapper_Factory.create(),
            Navigator_Factory.create());

    this.mainPresenterProvider =
        DoubleCheck.provider(
            MainPresenter_Factory.create(this.mainPresenterMembersInjector));

    // InboxPresenter and MenuLeftFragment are the two places DbService is wired here. This pair
    // sits high up because MainActivity needs it next.
    this.inboxPresenterMembersInjector =
        InboxPresenter_MembersInjector.create(
            RestRetrofitManager_Factory.create(), DbService_Factory.create());

    // Once cached, this one InboxPresenter also serves InboxActivity and InboxDetailsActivity,
    // which are wired much further down.
    this.inboxPresenterProvider =
        DoubleCheck.provider(
            InboxPresenter_Factory.create(this.inboxPresenterMembersInjector));

    // Needs both mainPresenterProvider and inboxPresenterProvider. That is why the inbox pair is
    // wired before this line, even though InboxActivity's own injector comes near the end.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            Navigator_Factory.create(),
            this.mainPresenterProvider,
            this.inboxPresenterProvider);

    // AccountPresenter takes both RetrofitManager and RestRetrofitManager providers.
    this.accountPresenterMembersInjector =
        AccountPresenter_MembersInjector.create(
            RetrofitManager_Factory.create(),
            RestRetrofitManager_Factory.create());

    this.accountPresenterProvider =
        DoubleCheck.provider(
            AccountPresenter_Factory.create(this.accountPresenterMembersInjector));

    this.accountActivityMembersInjector =
        AccountActivity_MembersInjector.create(
            Navigator_Factory.create(),
            this.accountPresenterProvider);

    // CardDetailPresenter takes only a RetrofitManager provider.
    this.cardDetailPresenterMembersInjector =
        CardDetailPresenter_MembersInjector.create(RetrofitManager_Factory.create());

    this.cardDetailPresenterProvider =
        DoubleCheck.provider(
            CardDetailPresenter_Factory.create(
                this.cardDetailPresenterMembersInjector));

    this.cardDetailActivityMembersInjector =
        CardDetailActivity_MembersInjector.create(
            Navigator_Factory.create(), this.cardDetailPresenterProvider);

    // ShopListPresenter takes only a RestRetrofitManager provider.
    this.shopListPresenterMembersInjector =
        ShopListPresenter_MembersInjector.create(RestRetrofitManager_Factory.create());

    this.shopListPresenterProvider =
        DoubleCheck.provider(
            ShopListPresenter_Factory.create(
                this.shopListPresenterMembersInjector));

    // ChargeDetailActivity is given ShopListPresenter rather than a presenter of its own. The same
    // provider is reused later for the merchant list and search screens.
    this.chargeDetailActivityMembersInjector =
        ChargeDetailActivity_MembersInjector.create(
            Navigator_Factory.create(), this.shopListPresenterProvider);

    // CreditPresenter gets a RetrofitManager provider and feeds CreditCardActivity.
    this.creditPresenterMembersInjector =
        CreditPresenter_MembersInjector.create(RetrofitManager_Factory.create());

    this.creditPresenterProvider =
        DoubleCheck.provider(
            CreditPresenter_Factory.create(this.creditPresenterMembersInjector));

    this.creditCardActivityMembersInjector =
        CreditCardActivity_MembersInjector.create(
            Navigator_Factory.create(), this.creditPresenterProvider);

    // DepositPresenter lists Navigator first, then RetrofitManager and RestRetrofitManager. Here
    // that order follows the argument order of DepositPresenter_MembersInjector.create.
    this.depositPresenterMembersInjector =
        DepositPresenter_MembersInjector.create(
            Navigator_Factory.create(), RetrofitManager_Factory.create(),
            RestRetrofitManager_Factory.create());

    this.depositPresenterProvider =
        DoubleCheck.provider(
            DepositPresenter_Factory.create(
                this.depositPresenterMembersInjector));

    this.depositActivityMembersInjector =
        DepositActivity_MembersInjector.create(
            Navigator_Factory.create(), this.depositPresenterProvider);

    this.feedbackPresenterMembersInjector =
        FeedbackPresenter_MembersInjector.create(RetrofitManager_Factory.create());

    this.feedbackPresenterProvider =
        DoubleCheck.provider(
            FeedbackPresenter_Factory.create(
                this.feedbackPresenterMembersInjector));

    this.feedBackActivityMembersInjector =
        FeedBackActivity_MembersInjector.create(
            Navigator_Factory.create(), this.feedbackPresenterProvider);

    // GuideActivity is wired with a Navigator provider alone. No presenter step precedes it.
    this.guideActivityMembersInjector =
        GuideActivity_MembersInjector.create(Navigator_Factory.create());

    // LoginPresenter takes both manager providers and feeds LoginActivity just below.
    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(
            RetrofitManager_Factory.create(),
            RestRetrofitManager_Factory.create());

    this.loginPresenterProvider =
        DoubleCheck.provider(
            LoginPresenter_Factory.create(this.loginPresenterMembersInjector));

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            Navigator_Factory.create(), this.loginPresenterProvider);

    // PayPresenter backs PaymentActivity.
    this.payPresenterMembersInjector =
        PayPresenter_MembersInjector.create(RetrofitManager_Factory.create());

    this.payPresenterProvider =
        DoubleCheck.provider(PayPresenter_Factory.create(this.payPresenterMembersInjector));

    this.paymentActivityMembersInjector =
        PaymentActivity_MembersInjector.create(
            Navigator_Factory.create(), this.payPresenterProvider);

    // PortraitPresenter takes only a RestRetrofitManager provider.
    this.portraitPresenterMembersInjector =
        PortraitPresenter_MembersInjector.create(RestRetrofitManager_Factory.create());

    this.portraitPresenterProvider =
        DoubleCheck.provider(
            PortraitPresenter_Factory.create(
                this.portraitPresenterMembersInjector));

    this.portraitActivityMembersInjector =
        PortraitActivity_MembersInjector.create(
            Navigator_Factory.create(), this.portraitPresenterProvider);

    // PowerBankOrderPresenter takes both manager providers, RetrofitManager first.
    this.powerBankOrderPresenterMembersInjector =
        PowerBankOrderPresenter_MembersInjector.create(
            RetrofitManager_Factory.create(),
            RestRetrofitManager_Factory.create());

    this.powerBankOrderPresenterProvider =
        DoubleCheck.provider(
            PowerBankOrderPresenter_Factory.create(
                this.powerBankOrderPresenterMembersInjector));

    this.powerBankOrderActivityMembersInjector =
        PowerBankOrderActivity_MembersInjector.create(
            Navigator_Factory.create(), this.powerBankOrderPresenterProvider);

    // RefundPresenter gets a Navigator provider of its own. RefundActivity also receives one, so
    // presenter and screen each reach navigation through separate provider objects.
    this.refundPresenterMembersInjector =
        RefundPresenter_MembersInjector.create(
            RetrofitManager_Factory.create(),
            RestRetrofitManager_Factory.create(),
            Navigator_Factory.create());

    this.refundPresenterProvider =
        DoubleCheck.provider(
            RefundPresenter_Factory.create(this.refundPresenterMembersInjector));

    this.refundActivityMembersInjector =
        RefundActivity_MembersInjector.create(
            Navigator_Factory.create(), this.refundPresenterProvider);

    // ReportPresenter takes only a RetrofitManager provider.
    this.reportPresenterMembersInjector =
        ReportPresenter_MembersInjector.create(RetrofitManager_Factory.create());

    this.reportPresenterProvider =
        DoubleCheck.provider(
            ReportPresenter_Factory.create(this.reportPresenterMembersInjector));

    this.reportActivityMembersInjector =
        ReportActivity_MembersInjector.create(
            Navigator_Factory.create(), this.reportPresenterProvider);

    // SettingPresenter also gets a Navigator provider besides the one SettingActivity receives.
    this.settingPresenterMembersInjector =
        SettingPresenter_MembersInjector.create(
            RetrofitManager_Factory.create(), Navigator_Factory.create());

    this.settingPresenterProvider =
        DoubleCheck.provider(
            SettingPresenter_Factory.create(this.settingPresenterMembersInjector));

    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(
            Navigator_Factory.create(), this.settingPresenterProvider);

    // SignPresenter is built here, but no screen injector follows it directly. The StepOne,
    // StepThree and ResetPwdTwo injectors read it further down, so this pair must stay above all
    // three.
    this.signPresenterMembersInjector =
        SignPresenter_MembersInjector.create(
            RetrofitManager_Factory.create(),
            RestRetrofitManager_Factory.create(),
            Navigator_Factory.create());

    this.signPresenterProvider =
        DoubleCheck.provider(
            SignPresenter_Factory.create(this.signPresenterMembersInjector));

    // The Fb step one pair must come before StepOneActivity's injector, which reads it together
    // with signPresenterProvider.
    this.fbStepOnePresenterMembersInjector =
        FbStepOnePresenter_MembersInjector.create(
            RestRetrofitManager_Factory.create());

    this.fbStepOnePresenterProvider =
        DoubleCheck.provider(
            FbStepOnePresenter_Factory.create(
                this.fbStepOnePresenterMembersInjector));

    // StepOneActivity takes two presenters, sign and Fb step one, and both providers are already
    // assigned above.
    this.stepOneActivityMembersInjector =
        StepOneActivity_MembersInjector.create(
            Navigator_Factory.create(),
            this.signPresenterProvider,
            this.fbStepOnePresenterProvider);

    // FormStepTwoPresenter is the only presenter StepTwoActivity receives.
    this.formStepTwoPresenterMembersInjector =
        FormStepTwoPresenter_MembersInjector.create(
            RestRetrofitManager_Factory.create());

    this.formStepTwoPresenterProvider =
        DoubleCheck.provider(
            FormStepTwoPresenter_Factory.create(
                this.formStepTwoPresenterMembersInjector));

    this.stepTwoActivityMembersInjector =
        StepTwoActivity_MembersInjector.create(
            Navigator_Factory.create(), this.formStepTwoPresenterProvider);

    // FbStepThreePresenter takes RestRetrofitManager, RetrofitManager and Navigator providers, in
    // that order.
    this.fbStepThreePresenterMembersInjector =
        FbStepThreePresenter_MembersInjector.create(
            RestRetrofitManager_Factory.create(),
            RetrofitManager_Factory.create(),
            Navigator_Factory.create());

    this.fbStepThreePresenterProvider =
        DoubleCheck.provider(
            FbStepThreePresenter_Factory.create(
                this.fbStepThreePresenterMembersInjector));

    // StepThreeActivity pairs signPresenterProvider with fbStepThreePresenterProvider. Within one
    // component it shares the latter with RegisterThreeActivity.
    this.stepThreeActivityMembersInjector =
        StepThreeActivity_MembersInjector.create(
            Navigator_Factory.create(),
            this.signPresenterProvider,
            this.fbStepThreePresenterProvider);

    // TopUpPresenter takes both manager providers and backs TopUpActivity.
    this.topUpPresenterMembersInjector =
        TopUpPresenter_MembersInjector.create(
            RetrofitManager_Factory.create(),
            RestRetrofitManager_Factory.create());

    this.topUpPresenterProvider =
        DoubleCheck.provider(
            TopUpPresenter_Factory.create(this.topUpPresenterMembersInjector));

    this.topUpActivityMembersInjector =
        TopUpActivity_MembersInjector.create(
            Navigator_Factory.create(), this.topUpPresenterProvider);

    // UserGuidePresenter takes three collaborator providers, ending with Navigator.
    this.userGuidePresenterMembersInjector =
        UserGuidePresenter_MembersInjector.create(
            RetrofitManager_Factory.create(),
            RestRetrofitManager_Factory.create(),
            Navigator_Factory.create());

    this.userGuidePresenterProvider =
        DoubleCheck.provider(
            UserGuidePresenter_Factory.create(
                this.userGuidePresenterMembersInjector));

    this.userGuideActivityMembersInjector =
        UserGuideActivity_MembersInjector.create(
            Navigator_Factory.create(), this.userGuidePresenterProvider);

    // WalletPresenter takes only a RestRetrofitManager provider.
    this.walletPresenterMembersInjector =
        WalletPresenter_MembersInjector.create(RestRetrofitManager_Factory.create());

    this.walletPresenterProvider =
        DoubleCheck.provider(
            WalletPresenter_Factory.create(this.walletPresenterMembersInjector));

    this.walletActivityMembersInjector =
        WalletActivity_MembersInjector.create(
            Navigator_Factory.create(), this.walletPresenterProvider);

    // OrderPresenter takes only a RestRetrofitManager provider and backs OrderActivity.
    this.orderPresenterMembersInjector =
        OrderPresenter_MembersInjector.create(RestRetrofitManager_Factory.create());

    this.orderPresenterProvider =
        DoubleCheck.provider(
            OrderPresenter_Factory.create(this.orderPresenterMembersInjector));

    this.orderActivityMembersInjector =
        OrderActivity_MembersInjector.create(
            Navigator_Factory.create(), this.orderPresenterProvider);

    // RegisterOneActivity reuses fbStepOnePresenterProvider from above. Within one component it
    // therefore shares a presenter with StepOneActivity.
    this.registerOneActivityMembersInjector =
        RegisterOneActivity_MembersInjector.create(
            Navigator_Factory.create(), this.fbStepOnePresenterProvider);

    // The Fb step two pair serves only RegisterTwoActivity, wired right after it.
    this.fbStepTwoPresenterMembersInjector =
        FbStepTwoPresenter_MembersInjector.create(
            RestRetrofitManager_Factory.create());

    this.fbStepTwoPresenterProvider =
        DoubleCheck.provider(
            FbStepTwoPresenter_Factory.create(
                this.fbStepTwoPresenterMembersInjector));

    this.registerTwoActivityMembersInjector =
        RegisterTwoActivity_MembersInjector.create(
            Navigator_Factory.create(), this.fbStepTwoPresenterProvider);

    // RegisterThreeActivity has no pair of its own and reads fbStepThreePresenterProvider, which
    // was assigned earlier for StepThreeActivity.
    this.registerThreeActivityMembersInjector =
        RegisterThreeActivity_MembersInjector.create(
            Navigator_Factory.create(), this.fbStepThreePresenterProvider);

    // CubeOrderPresenter takes both manager providers, RetrofitManager first.
    this.cubeOrderPresenterMembersInjector =
        CubeOrderPresenter_MembersInjector.create(
            RetrofitManager_Factory.create(),
            RestRetrofitManager_Factory.create());

    this.cubeOrderPresenterProvider =
        DoubleCheck.provider(
            CubeOrderPresenter_Factory.create(
                this.cubeOrderPresenterMembersInjector));

    this.cubeOrderActivityMembersInjector =
        CubeOrderActivity_MembersInjector.create(
            Navigator_Factory.create(), this.cubeOrderPresenterProvider);

    // ResetPasswordPresenter feeds only ShowPwdActivity.
    this.resetPasswordPresenterMembersInjector =
        ResetPasswordPresenter_MembersInjector.create(
            RetrofitManager_Factory.create());

    this.resetPasswordPresenterProvider =
        DoubleCheck.provider(
            ResetPasswordPresenter_Factory.create(
                this.resetPasswordPresenterMembersInjector));

    this.showPwdActivityMembersInjector =
        ShowPwdActivity_MembersInjector.create(
            Navigator_Factory.create(),
            this.resetPasswordPresenterProvider);

    // ResetPwdOneActivity gets a RestRetrofitManager provider directly and no presenter.
    this.resetPwdOneActivityMembersInjector =
        ResetPwdOneActivity_MembersInjector.create(
            Navigator_Factory.create(), RestRetrofitManager_Factory.create());

    // ResetPwdTwoActivity combines a direct RestRetrofitManager provider with the shared
    // signPresenterProvider, so that provider must already be assigned above.
    this.resetPwdTwoActivityMembersInjector =
        ResetPwdTwoActivity_MembersInjector.create(
            Navigator_Factory.create(),
            RestRetrofitManager_Factory.create(),
            this.signPresenterProvider);

    // ResetStepThreePresenter takes RestRetrofitManager before RetrofitManager and serves
    // ResetPwdThreeActivity.
    this.resetStepThreePresenterMembersInjector =
        ResetStepThreePresenter_MembersInjector.create(
            RestRetrofitManager_Factory.create(),
            RetrofitManager_Factory.create());

    this.resetStepThreePresenterProvider =
        DoubleCheck.provider(
            ResetStepThreePresenter_Factory.create(
                this.resetStepThreePresenterMembersInjector));

    this.resetPwdThreeActivityMembersInjector =
        ResetPwdThreeActivity_MembersInjector.create(
            Navigator_Factory.create(), this.resetStepThreePresenterProvider);

    // InvitePresenter takes both manager providers and backs InviteActivity.
    this.invitePresenterMembersInjector =
        InvitePresenter_MembersInjector.create(
            RetrofitManager_Factory.create(),
            RestRetrofitManager_Factory.create());

    this.invitePresenterProvider =
        DoubleCheck.provider(
            InvitePresenter_Factory.create(this.invitePresenterMembersInjector));

    this.inviteActivityMembersInjector =
        InviteActivity_MembersInjector.create(
            Navigator_Factory.create(), this.invitePresenterProvider);

    // The merchant list and search injectors both read shopListPresenterProvider. Together with
    // ChargeDetailActivity that makes three screens on one presenter.
    this.merchangeListActivityMembersInjector =
        MerchangeListActivity_MembersInjector.create(
            Navigator_Factory.create(), this.shopListPresenterProvider);

    this.searchMerchangeActivityMembersInjector =
        SearchMerchangeActivity_MembersInjector.create(
            Navigator_Factory.create(), this.shopListPresenterProvider);

    // InboxActivity and InboxDetailsActivity both read inboxPresenterProvider, which was assigned
    // near the top for MainActivity.
    this.inboxActivityMembersInjector =
        InboxActivity_MembersInjector.create(
            Navigator_Factory.create(), this.inboxPresenterProvider);

    this.inboxDetailsActivityMembersInjector =
        InboxDetailsActivity_MembersInjector.create(
            Navigator_Factory.create(), this.inboxPresenterProvider);

    // The coffee pair is read both here and in initialize2 by ScanActivity.
    this.coffeePresenterMembersInjector =
        CoffeePresenter_MembersInjector.create(RestRetrofitManager_Factory.create());

    this.coffeePresenterProvider =
        DoubleCheck.provider(
            CoffeePresenter_Factory.create(this.coffeePresenterMembersInjector));

    this.coffeeActivityMembersInjector =
        CoffeeActivity_MembersInjector.create(
            Navigator_Factory.create(), this.coffeePresenterProvider);

    // The WePromo presenter pair ends this pass. Its screen injector is built at the start of
    // initialize2, which is one reason initialize2 must not run first.
    this.wePromoPresenterMembersInjector =
        WePromoPresenter_MembersInjector.create(RestRetrofitManager_Factory.create());

    this.wePromoPresenterProvider =
        DoubleCheck.provider(
            WePromoPresenter_Factory.create(this.wePromoPresenterMembersInjector));
  }

  /**
   * Continues the wiring where initialize stopped, keeping the same presenter-then-screen order.
   * Its reads of wePromoPresenterProvider and coffeePresenterProvider depend on initialize having
   * already assigned them. The builder argument is not read in this pass.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {

    // Reads wePromoPresenterProvider, assigned at the end of initialize.
    this.wePromoActivityMembersInjector =
        WePromoActivity_MembersInjector.create(
            Navigator_Factory.create(), this.wePromoPresenterProvider);

    // BuyMembershipPresenter takes only a RestRetrofitManager provider, and its screen injector
    // follows directly.
    this.buyMembershipPresenterMembersInjector =
        BuyMembershipPresenter_MembersInjector.create(
            RestRetrofitManager_Factory.create());

    this.buyMembershipPresenterProvider =
        DoubleCheck.provider(
            BuyMembershipPresenter_Factory.create(
                this.buyMembershipPresenterMembersInjector));

    this.buyMembershipActivityMembersInjector =
        BuyMembershipActivity_MembersInjector.create(
            Navigator_Factory.create(),
            this.buyMembershipPresenterProvider);

    // ScanActivity reuses coffeePresenterProvider, so a scan screen and a coffee screen injected
    // from one component share one CoffeePresenter.
    this.scanActivityMembersInjector =
        ScanActivity_MembersInjector.create(
            Navigator_Factory.create(), this.coffeePresenterProvider);

    // MenuLeftFragment gets Navigator and DbService providers and no presenter. It is the last
    // field assigned during construction.
    this.menuLeftFragmentMembersInjector =
        MenuLeftFragment_MembersInjector.create(
            Navigator_Factory.create(), DbService_Factory.create());
  }

  /**
   * Calls get() on the DoubleCheck-wrapped provider. The first call runs the module's activity
   * factory and stores the result, and every later call returns that stored Activity.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Delegates to the injector built during construction. Every overload below follows this
   * pattern, so a new screen needs a field, a wiring step placed after the presenter providers it
   * reads, and an overload here.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  /**
   * MainActivity receives both MainPresenter and InboxPresenter. That InboxPresenter is the same
   * instance InboxActivity and InboxDetailsActivity get from this component.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(AccountActivity accountActivity) {
    accountActivityMembersInjector.injectMembers(accountActivity);
  }

  @Override
  public void inject(CardDetailActivity cardDetailActivity) {
    cardDetailActivityMembersInjector.injectMembers(cardDetailActivity);
  }

  /**
   * Fills ChargeDetailActivity with the shared ShopListPresenter, not a charge-specific one.
   */
  @Override
  public void inject(ChargeDetailActivity chargeDetailActivity) {
    chargeDetailActivityMembersInjector.injectMembers(chargeDetailActivity);
  }

  @Override
  public void inject(CreditCardActivity creditCardActivity) {
    creditCardActivityMembersInjector.injectMembers(creditCardActivity);
  }

  @Override
  public void inject(DepositActivity depositActivity) {
    depositActivityMembersInjector.injectMembers(depositActivity);
  }

  @Override
  public void inject(FeedBackActivity feedBackActivity) {
    feedBackActivityMembersInjector.injectMembers(feedBackActivity);
  }

  /**
   * Only navigation is supplied to GuideActivity, since its injector holds just the Navigator
   * provider.
   */
  @Override
  public void inject(GuideActivity guideActivity) {
    guideActivityMembersInjector.injectMembers(guideActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(PaymentActivity paymentActivity) {
    paymentActivityMembersInjector.injectMembers(paymentActivity);
  }

  @Override
  public void inject(PortraitActivity portraitActivity) {
    portraitActivityMembersInjector.injectMembers(portraitActivity);
  }

  @Override
  public void inject(PowerBankOrderActivity powerBankOrderActivity) {
    powerBankOrderActivityMembersInjector.injectMembers(powerBankOrderActivity);
  }

  @Override
  public void inject(RefundActivity refundActivity) {
    refundActivityMembersInjector.injectMembers(refundActivity);
  }

  @Override
  public void inject(ReportActivity reportActivity) {
    reportActivityMembersInjector.injectMembers(reportActivity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    settingActivityMembersInjector.injectMembers(settingActivity);
  }

  /**
   * StepOneActivity is given both SignPresenter and FbStepOnePresenter, each cached per component.
   */
  @Override
  public void inject(StepOneActivity stepOneActivity) {
    stepOneActivityMembersInjector.injectMembers(stepOneActivity);
  }

  @Override
  public void inject(StepTwoActivity stepTwoActivity) {
    stepTwoActivityMembersInjector.injectMembers(stepTwoActivity);
  }

  /**
   * StepThreeActivity receives SignPresenter and FbStepThreePresenter, and the latter is shared
   * with RegisterThreeActivity.
   */
  @Override
  public void inject(StepThreeActivity stepThreeActivity) {
    stepThreeActivityMembersInjector.injectMembers(stepThreeActivity);
  }

  @Override
  public void inject(TopUpActivity topUpActivity) {
    topUpActivityMembersInjector.injectMembers(topUpActivity);
  }

  @Override
  public void inject(UserGuideActivity userGuideActivity) {
    userGuideActivityMembersInjector.injectMembers(userGuideActivity);
  }

  @Override
  public void inject(WalletActivity walletActivity) {
    walletActivityMembersInjector.injectMembers(walletActivity);
  }

  @Override
  public void inject(OrderActivity orderActivity) {
    orderActivityMembersInjector.injectMembers(orderActivity);
  }

  /**
   * RegisterOneActivity receives the FbStepOnePresenter that StepOneActivity also gets from this
   * component.
   */
  @Override
  public void inject(RegisterOneActivity registerOneActivity) {
    registerOneActivityMembersInjector.injectMembers(registerOneActivity);
  }

  @Override
  public void inject(RegisterTwoActivity registerTwoActivity) {
    registerTwoActivityMembersInjector.injectMembers(registerTwoActivity);
  }

  /**
   * RegisterThreeActivity receives the FbStepThreePresenter shared with StepThreeActivity.
   */
  @Override
  public void inject(RegisterThreeActivity registerThreeActivity) {
    registerThreeActivityMembersInjector.injectMembers(registerThreeActivity);
  }

  @Override
  public void inject(CubeOrderActivity cubeOrderActivity) {
    cubeOrderActivityMembersInjector.injectMembers(cubeOrderActivity);
  }

  /**
   * ShowPwdActivity is the only screen given ResetPasswordPresenter.
   */
  @Override
  public void inject(ShowPwdActivity showPwdActivity) {
    showPwdActivityMembersInjector.injectMembers(showPwdActivity);
  }

  /**
   * ResetPwdOneActivity receives a Navigator and a RestRetrofitManager provider, with no
   * presenter.
   */
  @Override
  public void inject(ResetPwdOneActivity resetPwdOneActivity) {
    resetPwdOneActivityMembersInjector.injectMembers(resetPwdOneActivity);
  }

  /**
   * ResetPwdTwoActivity receives a RestRetrofitManager provider plus the shared SignPresenter.
   */
  @Override
  public void inject(ResetPwdTwoActivity resetPwdTwoActivity) {
    resetPwdTwoActivityMembersInjector.injectMembers(resetPwdTwoActivity);
  }

  @Override
  public void inject(ResetPwdThreeActivity resetPwdThreeActivity) {
    resetPwdThreeActivityMembersInjector.injectMembers(resetPwdThreeActivity);
  }

  @Override
  public void inject(InviteActivity inviteActivity) {
    inviteActivityMembersInjector.injectMembers(inviteActivity);
  }

  /**
   * The merchant list and search overloads both hand out the shared ShopListPresenter.
   */
  @Override
  public void inject(MerchangeListActivity merchangeListActivity) {
    merchangeListActivityMembersInjector.injectMembers(merchangeListActivity);
  }

  @Override
  public void inject(SearchMerchangeActivity searchMerchangeActivity) {
    searchMerchangeActivityMembersInjector.injectMembers(searchMerchangeActivity);
  }

  @Override
  public void inject(InboxActivity inboxActivity) {
    inboxActivityMembersInjector.injectMembers(inboxActivity);
  }

  /**
   * InboxDetailsActivity shares InboxPresenter with InboxActivity and MainActivity.
   */
  @Override
  public void inject(InboxDetailsActivity inboxDetailsActivity) {
    inboxDetailsActivityMembersInjector.injectMembers(inboxDetailsActivity);
  }

  @Override
  public void inject(CoffeeActivity coffeeActivity) {
    coffeeActivityMembersInjector.injectMembers(coffeeActivity);
  }

  @Override
  public void inject(WePromoActivity wePromoActivity) {
    wePromoActivityMembersInjector.injectMembers(wePromoActivity);
  }

  @Override
  public void inject(BuyMembershipActivity buyMembershipActivity) {
    buyMembershipActivityMembersInjector.injectMembers(buyMembershipActivity);
  }

  /**
   * ScanActivity is filled with the CoffeePresenter that CoffeeActivity also uses.
   */
  @Override
  public void inject(ScanActivity scanActivity) {
    scanActivityMembersInjector.injectMembers(scanActivity);
  }

  /**
   * The single fragment overload. It receives Navigator and DbService through the injector
   * assigned last in initialize2.
   */
  @Override
  public void inject(MenuLeftFragment menuLeftFragment) {
    menuLeftFragmentMembersInjector.injectMembers(menuLeftFragment);
  }

  /**
   * Collects the two required inputs. Each setter rejects null through Preconditions.checkNotNull
   * and returns the Builder for chaining, and calling a setter twice keeps the later value.
   */
  public static final class Builder {
    /**
     * Read by initialize to build activityProvider.
     */
    private ActivityModule activityModule;
    /**
     * Must be set for build() to succeed. The wiring steps in this class do not read it.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming the missing type instead of building a graph
     * around a null input. For a missing module the message reads
     * "com.obrolin.charger.internal.modules.ActivityModule must be set".
     */
    public FragmentComponent build() {
      // Checked before applicationComponent, so when both are unset the exception names
      // ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Passes this Builder to the constructor, which reads activityModule during initialize.
      return new DaggerFragmentComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null module fails right here with NullPointerException rather than reaching build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null component also fails here with NullPointerException, so build() only ever sees a
      // missing, never-set component.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
