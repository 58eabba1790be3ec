/*
 * Builds the app's object graph in two levels. The outer component keeps one memoized instance
 * each of the navigator, application context, database service, two network managers and entity
 * mapper. Each call to plus(ActivityModule) builds a nested activity component that pairs those
 * shared objects with its own memoized presenters. Creation runs Builder.applicationModule, then
 * build, which fills the outer providers; plus then runs initialize followed by initialize2. Every
 * inject method passes its target to a members injector made during that setup, so a provider must
 * be assigned before any injector that takes it.
 */
package com.obrolin.charger.internal.components;

import android.app.Activity;
import android.content.Context;

import com.obrolin.charger.db.DbService;
import com.obrolin.charger.internal.modules.ActivityModule;
import com.obrolin.charger.internal.modules.ActivityModule_ActivityFactory;
import com.obrolin.charger.internal.modules.ApplicationModule;
import com.obrolin.charger.internal.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.obrolin.charger.internal.modules.ApplicationModule_ProvideDbServiceFactory;
import com.obrolin.charger.internal.modules.ApplicationModule_ProvideEntityDataMapperFactory;
import com.obrolin.charger.internal.modules.ApplicationModule_ProvideNavigatorFactory;
import com.obrolin.charger.internal.modules.ApplicationModule_ProvideRetrofitManagerFactory;
import com.obrolin.charger.internal.modules.ApplicationModule_RestRetrofitManagerFactory;
import com.obrolin.charger.mapper.EntityDataMapper;
import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;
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
import com.obrolin.charger.service.InboxDownService;
import com.obrolin.charger.service.InboxDownService_MembersInjector;
import com.obrolin.charger.view.activity.AccountActivity;
import com.obrolin.charger.view.activity.AccountActivity_MembersInjector;
import com.obrolin.charger.view.activity.BaseActivity;
import com.obrolin.charger.view.activity.BaseActivity_MembersInjector;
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

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build, because the constructor is private. Each field is
 * assigned once in initialize and only read after that, both here and by every
 * ActivityComponentImpl through DaggerApplicationComponent.this.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Fills the members of a BaseActivity with the memoized navigator. Only inject(BaseActivity)
   * uses it.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  /**
   * Wrapped in DoubleCheck, so the first get() creates the navigator from the module and every
   * later get() returns that same object, whether it comes from this component or any activity
   * component. Every activity injector in ActivityComponentImpl takes it, and so do several
   * presenters.
   */
  private Provider<Navigator> provideNavigatorProvider;

  /**
   * Memoized application Context. It is read only by context(); no injector in this class receives
   * it.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Memoized database service. InboxDownService and InboxPresenter both receive it, so they share
   * one instance per application component.
   */
  private Provider<DbService> provideDbServiceProvider;

  /**
   * Fills an InboxDownService's members with the database service provider.
   */
  private MembersInjector<InboxDownService> inboxDownServiceMembersInjector;

  /**
   * Memoized RestRetrofitManager, the network manager that most presenters here receive, and that
   * ResetPwdOneActivity and ResetPwdTwoActivity also take directly. It is a separate provider and
   * type from provideRetrofitManagerProvider, so each manager has its own single instance.
   */
  private Provider<RestRetrofitManager> restRetrofitManagerProvider;

  /**
   * Memoized RetrofitManager. The CardDetail, Credit, Feedback, Pay, Report, Setting and
   * ResetPassword presenters get only this manager; several others get it together with the rest
   * manager.
   */
  private Provider<RetrofitManager> provideRetrofitManagerProvider;

  /**
   * Memoized EntityDataMapper; MainPresenter is the only receiver in this class.
   */
  private Provider<EntityDataMapper> provideEntityDataMapperProvider;

  /**
   * Reachable only from Builder.build, which has already rejected a missing module, so initialize
   * can read builder.applicationModule without checking it.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starting point for creating the component: call applicationModule with a non-null module, then
   * build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates every application-level provider from the single ApplicationModule. Each factory's
   * create stores the provider reference it is given at that moment. For that reason the navigator
   * and database providers are assigned before the injectors that take them; moving an injector
   * above its provider would hand it null. DoubleCheck puts off each module call until the first
   * get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Goes first because baseActivityMembersInjector, created next, captures this field's current
    // value.
    this.provideNavigatorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNavigatorFactory.create(builder.applicationModule));
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(provideNavigatorProvider);
    // Memoized so that context() always returns the object the module produced on its first call.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    // Must be set before inboxDownServiceMembersInjector below captures it.
    this.provideDbServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDbServiceFactory.create(builder.applicationModule));
    this.inboxDownServiceMembersInjector =
        InboxDownService_MembersInjector.create(provideDbServiceProvider);
    // The two network managers come from separate module methods and are memoized separately, so a
    // holder of one never receives the other's instance.
    this.restRetrofitManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_RestRetrofitManagerFactory.create(builder.applicationModule));
    this.provideRetrofitManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRetrofitManagerFactory.create(builder.applicationModule));
    // Assigned last; only MainPresenter's injector in the activity component reads it, and that
    // component can exist only after this method has returned.
    this.provideEntityDataMapperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideEntityDataMapperFactory.create(builder.applicationModule));
  }

  /**
   * Sets only the navigator that BaseActivity's injector knows about. Screen-specific presenters
   * are set through the activity component's inject methods.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  /**
   * Returns the same Context on every call; the first call triggers the module.
   */
  @Override
  public Context context() {
    return provideApplicationContextProvider.get();
  }

  /**
   * Gives the service the shared database service, the same instance that InboxPresenter receives
   * in any activity component.
   */
  @Override
  public void inject(InboxDownService inboxDownService) {
    inboxDownServiceMembersInjector.injectMembers(inboxDownService);
  }

  /**
   * Each call makes a new activity component with its own memoized presenters. Presenters are
   * therefore shared only among activities injected through the same returned object, while the
   * application-level objects stay shared across all of them. A null module fails with the
   * NullPointerException from Preconditions.checkNotNull in the inner constructor.
   */
  @Override
  public ActivityComponent plus(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  /**
   * Holds the one required module. build can be called more than once, and each call makes a
   * separate component with its own memoized providers built from the same module.
   */
  public static final class Builder {
    /**
     * Null until applicationModule is called; build refuses to continue while it is null.
     */
    private ApplicationModule applicationModule;

    /**
     * Private, so builders can only come from DaggerApplicationComponent.builder().
     */
    private Builder() {}

    /**
     * Without a module it throws IllegalStateException whose message starts with the module's
     * canonical class name, rather than making a component whose factories would hold null.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * A null argument fails at once in checkNotNull. A second call replaces the first module.
     * Returns this so the call can be chained into build.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }

  /**
   * A non-static inner class, so it reads the outer component's providers through
   * DaggerApplicationComponent.this. Each screen follows the same pattern: a presenter injector
   * fed with outer providers, a DoubleCheck presenter provider built from it, then an activity
   * injector that takes the navigator and that presenter provider. Several activities reuse
   * another screen's presenter provider.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Memoized Activity from this component's module, exposed by activity().
     */
    private Provider<Activity> activityProvider;

    /**
     * Receives the rest manager and navigator for SplashPresenter.
     */
    private MembersInjector<SplashPresenter> splashPresenterMembersInjector;

    /**
     * Holds one SplashPresenter per activity component; SplashActivity is the only screen here
     * that takes it.
     */
    private Provider<SplashPresenter> splashPresenterProvider;

    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    /**
     * Holds the four providers MainPresenter takes, the entity mapper among them.
     */
    private MembersInjector<MainPresenter> mainPresenterMembersInjector;

    /**
     * Read only by MainActivity's injector.
     */
    private Provider<MainPresenter> mainPresenterProvider;

    private MembersInjector<InboxPresenter> inboxPresenterMembersInjector;

    /**
     * MainActivity, InboxActivity and InboxDetailsActivity injected through this component all
     * read this provider, so they share one InboxPresenter.
     */
    private Provider<InboxPresenter> inboxPresenterProvider;

    /**
     * Takes two presenter providers, unlike most activity injectors here, which take one.
     */
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private MembersInjector<AccountPresenter> accountPresenterMembersInjector;

    private Provider<AccountPresenter> accountPresenterProvider;

    /**
     * Gives AccountActivity the navigator and the memoized AccountPresenter.
     */
    private MembersInjector<AccountActivity> accountActivityMembersInjector;

    private MembersInjector<CardDetailPresenter> cardDetailPresenterMembersInjector;

    /**
     * Memoized CardDetailPresenter, built with only the RetrofitManager.
     */
    private Provider<CardDetailPresenter> cardDetailPresenterProvider;

    private MembersInjector<CardDetailActivity> cardDetailActivityMembersInjector;

    private MembersInjector<ShopListPresenter> shopListPresenterMembersInjector;

    /**
     * Shared by ChargeDetailActivity, MerchangeListActivity and SearchMerchangeActivity, so all
     * three get the same ShopListPresenter within one activity component.
     */
    private Provider<ShopListPresenter> shopListPresenterProvider;

    /**
     * Takes the shop-list presenter provider; there is no charge-detail presenter in this
     * component.
     */
    private MembersInjector<ChargeDetailActivity> chargeDetailActivityMembersInjector;

    private MembersInjector<CreditPresenter> creditPresenterMembersInjector;

    private Provider<CreditPresenter> creditPresenterProvider;

    /**
     * Pairs CreditCardActivity with CreditPresenter, which holds only the RetrofitManager.
     */
    private MembersInjector<CreditCardActivity> creditCardActivityMembersInjector;

    private MembersInjector<DepositPresenter> depositPresenterMembersInjector;

    /**
     * Memoized DepositPresenter, which also takes the navigator directly.
     */
    private Provider<DepositPresenter> depositPresenterProvider;

    private MembersInjector<DepositActivity> depositActivityMembersInjector;

    private MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector;

    /**
     * Memoized FeedbackPresenter, read only by FeedBackActivity's injector.
     */
    private Provider<FeedbackPresenter> feedbackPresenterProvider;

    private MembersInjector<FeedBackActivity> feedBackActivityMembersInjector;

    /**
     * Takes only the navigator; GuideActivity gets no presenter from this component.
     */
    private MembersInjector<GuideActivity> guideActivityMembersInjector;

    private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

    /**
     * Memoized LoginPresenter with both network managers.
     */
    private Provider<LoginPresenter> loginPresenterProvider;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private MembersInjector<PayPresenter> payPresenterMembersInjector;

    /**
     * Memoized PayPresenter, given to PaymentActivity.
     */
    private Provider<PayPresenter> payPresenterProvider;

    private MembersInjector<PaymentActivity> paymentActivityMembersInjector;

    private MembersInjector<PortraitPresenter> portraitPresenterMembersInjector;

    /**
     * Memoized PortraitPresenter, built with only the rest manager.
     */
    private Provider<PortraitPresenter> portraitPresenterProvider;

    private MembersInjector<PortraitActivity> portraitActivityMembersInjector;

    private MembersInjector<PowerBankOrderPresenter> powerBankOrderPresenterMembersInjector;

    /**
     * Memoized PowerBankOrderPresenter with both network managers.
     */
    private Provider<PowerBankOrderPresenter> powerBankOrderPresenterProvider;

    private MembersInjector<PowerBankOrderActivity> powerBankOrderActivityMembersInjector;

    private MembersInjector<RefundPresenter> refundPresenterMembersInjector;

    /**
     * Memoized RefundPresenter, which takes both managers and the navigator.
     */
    private Provider<RefundPresenter> refundPresenterProvider;

    private MembersInjector<RefundActivity> refundActivityMembersInjector;

    private MembersInjector<ReportPresenter> reportPresenterMembersInjector;

    /**
     * Memoized ReportPresenter with only the RetrofitManager.
     */
    private Provider<ReportPresenter> reportPresenterProvider;

    private MembersInjector<ReportActivity> reportActivityMembersInjector;

    private MembersInjector<SettingPresenter> settingPresenterMembersInjector;

    /**
     * Memoized SettingPresenter, which takes the RetrofitManager and the navigator.
     */
    private Provider<SettingPresenter> settingPresenterProvider;

    private MembersInjector<SettingActivity> settingActivityMembersInjector;

    /**
     * Injects SignPresenter with both managers and the navigator; no activity is named after this
     * presenter.
     */
    private MembersInjector<SignPresenter> signPresenterMembersInjector;

    /**
     * Read by StepOneActivity, StepThreeActivity and ResetPwdTwoActivity, which share one
     * SignPresenter within this component.
     */
    private Provider<SignPresenter> signPresenterProvider;

    private MembersInjector<FbStepOnePresenter> fbStepOnePresenterMembersInjector;

    /**
     * Shared by StepOneActivity and RegisterOneActivity.
     */
    private Provider<FbStepOnePresenter> fbStepOnePresenterProvider;

    /**
     * Takes the navigator plus two presenter providers: sign and fb step one.
     */
    private MembersInjector<StepOneActivity> stepOneActivityMembersInjector;

    private MembersInjector<FormStepTwoPresenter> formStepTwoPresenterMembersInjector;

    /**
     * Memoized FormStepTwoPresenter, read only by StepTwoActivity's injector.
     */
    private Provider<FormStepTwoPresenter> formStepTwoPresenterProvider;

    private MembersInjector<StepTwoActivity> stepTwoActivityMembersInjector;

    private MembersInjector<FbStepThreePresenter> fbStepThreePresenterMembersInjector;

    /**
     * Shared by StepThreeActivity and RegisterThreeActivity.
     */
    private Provider<FbStepThreePresenter> fbStepThreePresenterProvider;

    /**
     * Takes the navigator, the sign presenter and the fb step three presenter.
     */
    private MembersInjector<StepThreeActivity> stepThreeActivityMembersInjector;

    private MembersInjector<TopUpPresenter> topUpPresenterMembersInjector;

    /**
     * Memoized TopUpPresenter with both network managers.
     */
    private Provider<TopUpPresenter> topUpPresenterProvider;

    private MembersInjector<TopUpActivity> topUpActivityMembersInjector;

    private MembersInjector<UserGuidePresenter> userGuidePresenterMembersInjector;

    /**
     * Memoized UserGuidePresenter, which takes both managers and the navigator.
     */
    private Provider<UserGuidePresenter> userGuidePresenterProvider;

    private MembersInjector<UserGuideActivity> userGuideActivityMembersInjector;

    private MembersInjector<WalletPresenter> walletPresenterMembersInjector;

    /**
     * Memoized WalletPresenter with only the rest manager.
     */
    private Provider<WalletPresenter> walletPresenterProvider;

    private MembersInjector<WalletActivity> walletActivityMembersInjector;

    private MembersInjector<OrderPresenter> orderPresenterMembersInjector;

    /**
     * Memoized OrderPresenter with only the rest manager.
     */
    private Provider<OrderPresenter> orderPresenterProvider;

    private MembersInjector<OrderActivity> orderActivityMembersInjector;

    /**
     * Has no presenter provider of its own; it reuses fbStepOnePresenterProvider.
     */
    private MembersInjector<RegisterOneActivity> registerOneActivityMembersInjector;

    private MembersInjector<FbStepTwoPresenter> fbStepTwoPresenterMembersInjector;

    /**
     * Memoized FbStepTwoPresenter, read only by RegisterTwoActivity's injector.
     */
    private Provider<FbStepTwoPresenter> fbStepTwoPresenterProvider;

    private MembersInjector<RegisterTwoActivity> registerTwoActivityMembersInjector;

    /**
     * Reuses fbStepThreePresenterProvider rather than a provider of its own.
     */
    private MembersInjector<RegisterThreeActivity> registerThreeActivityMembersInjector;

    private MembersInjector<CubeOrderPresenter> cubeOrderPresenterMembersInjector;

    /**
     * Memoized CubeOrderPresenter with both network managers.
     */
    private Provider<CubeOrderPresenter> cubeOrderPresenterProvider;

    private MembersInjector<CubeOrderActivity> cubeOrderActivityMembersInjector;

    private MembersInjector<ResetPasswordPresenter> resetPasswordPresenterMembersInjector;

    /**
     * Read only by ShowPwdActivity's injector; no reset-password activity here takes it.
     */
    private Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;

    private MembersInjector<ShowPwdActivity> showPwdActivityMembersInjector;

    /**
     * Takes the navigator and the rest manager directly, with no presenter.
     */
    private MembersInjector<ResetPwdOneActivity> resetPwdOneActivityMembersInjector;

    /**
     * Takes the navigator, the rest manager and the shared sign presenter.
     */
    private MembersInjector<ResetPwdTwoActivity> resetPwdTwoActivityMembersInjector;

    private MembersInjector<ResetStepThreePresenter> resetStepThreePresenterMembersInjector;

    /**
     * Memoized ResetStepThreePresenter, given to ResetPwdThreeActivity.
     */
    private Provider<ResetStepThreePresenter> resetStepThreePresenterProvider;

    private MembersInjector<ResetPwdThreeActivity> resetPwdThreeActivityMembersInjector;

    private MembersInjector<InvitePresenter> invitePresenterMembersInjector;

    /**
     * Memoized InvitePresenter with both network managers.
     */
    private Provider<InvitePresenter> invitePresenterProvider;

    private MembersInjector<InviteActivity> inviteActivityMembersInjector;

    /**
     * Uses the shared shop-list presenter provider.
     */
    private MembersInjector<MerchangeListActivity> merchangeListActivityMembersInjector;

    /**
     * Also uses the shared shop-list presenter provider, so search and list screens of one
     * component see the same presenter.
     */
    private MembersInjector<SearchMerchangeActivity> searchMerchangeActivityMembersInjector;

    /**
     * Uses the same InboxPresenter provider as MainActivity.
     */
    private MembersInjector<InboxActivity> inboxActivityMembersInjector;

    /**
     * Uses the same InboxPresenter provider as InboxActivity and MainActivity.
     */
    private MembersInjector<InboxDetailsActivity> inboxDetailsActivityMembersInjector;

    private MembersInjector<CoffeePresenter> coffeePresenterMembersInjector;

    /**
     * Shared by CoffeeActivity and ScanActivity.
     */
    private Provider<CoffeePresenter> coffeePresenterProvider;

    private MembersInjector<CoffeeActivity> coffeeActivityMembersInjector;

    private MembersInjector<WePromoPresenter> wePromoPresenterMembersInjector;

    /**
     * Assigned in initialize but first read in initialize2 by the WePromo activity injector.
     */
    private Provider<WePromoPresenter> wePromoPresenterProvider;

    private MembersInjector<WePromoActivity> wePromoActivityMembersInjector;

    private MembersInjector<BuyMembershipPresenter> buyMembershipPresenterMembersInjector;

    /**
     * Memoized BuyMembershipPresenter with only the rest manager.
     */
    private Provider<BuyMembershipPresenter> buyMembershipPresenterProvider;

    private MembersInjector<BuyMembershipActivity> buyMembershipActivityMembersInjector;

    /**
     * Reuses coffeePresenterProvider; there is no scan-specific presenter.
     */
    private MembersInjector<ScanActivity> scanActivityMembersInjector;

    /**
     * Non-null once the constructor's check passes; initialize reads it to build activityProvider.
     */
    private final ActivityModule activityModule;

    /**
     * The null check runs before any wiring, so a missing module fails before any field is set.
     * initialize must run before initialize2: initialize2 reads wePromoPresenterProvider and
     * coffeePresenterProvider, which only initialize assigns. Swapping the two calls would give
     * the WePromo and Scan injectors null providers.
     */
    private ActivityComponentImpl(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      initialize();
      initialize2();
    }

    /**
     * Assigns providers and injectors in dependency order. Every presenter provider is set before
     * any activity injector that takes it, because each create call stores the reference it
     * receives. Outer providers are already set, because the outer constructor finished before
     * plus could be called.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {

      // Memoized so that activity() returns one Activity per component, made on the first call.
      this.activityProvider =
          DoubleCheck.provider(ActivityModule_ActivityFactory.create(this.activityModule));
      // Arguments match the create method's parameter order; each provider has a distinct type, so
      // a swap would not compile.
      this.splashPresenterMembersInjector =
          SplashPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.restRetrofitManagerProvider,
              DaggerApplicationComponent.this.provideNavigatorProvider);
      // DoubleCheck keeps one SplashPresenter per activity component: the first get() builds it,
      // later calls return it.
      this.splashPresenterProvider =
          DoubleCheck.provider(SplashPresenter_Factory.create(splashPresenterMembersInjector));
      this.splashActivityMembersInjector =
          SplashActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, splashPresenterProvider);
      // Takes the most outer providers of any presenter here: both network managers, the entity
      // mapper and the navigator.
      this.mainPresenterMembersInjector =
          MainPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideRetrofitManagerProvider,
              DaggerApplicationComponent.this.restRetrofitManagerProvider,
              DaggerApplicationComponent.this.provideEntityDataMapperProvider,
              DaggerApplicationComponent.this.provideNavigatorProvider);
      // Set before mainActivityMembersInjector, which captures it.
      this.mainPresenterProvider =
          DoubleCheck.provider(MainPresenter_Factory.create(mainPresenterMembersInjector));
      // InboxPresenter takes the rest manager and the same database service that InboxDownService
      // receives.
      this.inboxPresenterMembersInjector =
          InboxPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.restRetrofitManagerProvider,
              DaggerApplicationComponent.this.provideDbServiceProvider);
      // Must be set before the MainActivity, InboxActivity and InboxDetailsActivity injectors,
      // which all capture this same provider.
      this.inboxPresenterProvider =
          DoubleCheck.provider(InboxPresenter_Factory.create(inboxPresenterMembersInjector));
      // MainActivity gets MainPresenter plus the same InboxPresenter instance that the inbox
      // screens of this component receive.
      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider,
              mainPresenterProvider,
              inboxPresenterProvider);
      this.accountPresenterMembersInjector =
          AccountPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideRetrofitManagerProvider,
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      this.accountPresenterProvider =
          DoubleCheck.provider(AccountPresenter_Factory.create(accountPresenterMembersInjector));
      this.accountActivityMembersInjector =
          AccountActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, accountPresenterProvider);
      // CardDetailPresenter receives only the RetrofitManager, not the rest manager.
      this.cardDetailPresenterMembersInjector =
          CardDetailPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideRetrofitManagerProvider);
      this.cardDetailPresenterProvider =
          DoubleCheck.provider(CardDetailPresenter_Factory.create(cardDetailPresenterMembersInjector));
      this.cardDetailActivityMembersInjector =
          CardDetailActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, cardDetailPresenterProvider);
      // ShopListPresenter needs only the rest manager.
      this.shopListPresenterMembersInjector =
          ShopListPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      // Set early because three activity injectors take it; the last two are created much later.
      this.shopListPresenterProvider =
          DoubleCheck.provider(ShopListPresenter_Factory.create(shopListPresenterMembersInjector));
      // ChargeDetailActivity takes the shop-list presenter; MerchangeListActivity and
      // SearchMerchangeActivity later get the same provider and therefore the same instance.
      this.chargeDetailActivityMembersInjector =
          ChargeDetailActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, shopListPresenterProvider);
      this.creditPresenterMembersInjector =
          CreditPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideRetrofitManagerProvider);
      this.creditPresenterProvider =
          DoubleCheck.provider(CreditPresenter_Factory.create(creditPresenterMembersInjector));
      this.creditCardActivityMembersInjector =
          CreditCardActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, creditPresenterProvider);
      // Here the navigator comes first, matching this injector's parameter order, unlike most
      // presenters, which list it last.
      this.depositPresenterMembersInjector =
          DepositPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider,
              DaggerApplicationComponent.this.provideRetrofitManagerProvider,
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      this.depositPresenterProvider =
          DoubleCheck.provider(DepositPresenter_Factory.create(depositPresenterMembersInjector));
      this.depositActivityMembersInjector =
          DepositActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, depositPresenterProvider);
      this.feedbackPresenterMembersInjector =
          FeedbackPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideRetrofitManagerProvider);
      this.feedbackPresenterProvider =
          DoubleCheck.provider(FeedbackPresenter_Factory.create(feedbackPresenterMembersInjector));
      this.feedBackActivityMembersInjector =
          FeedBackActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, feedbackPresenterProvider);
      // GuideActivity's injector is the one activity injector here built with the navigator alone.
      this.guideActivityMembersInjector =
          GuideActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider);
      this.loginPresenterMembersInjector =
          LoginPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideRetrofitManagerProvider,
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      this.loginPresenterProvider =
          DoubleCheck.provider(LoginPresenter_Factory.create(loginPresenterMembersInjector));
      this.loginActivityMembersInjector =
          LoginActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, loginPresenterProvider);
      this.payPresenterMembersInjector =
          PayPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideRetrofitManagerProvider);
      this.payPresenterProvider =
          DoubleCheck.provider(PayPresenter_Factory.create(payPresenterMembersInjector));
      this.paymentActivityMembersInjector =
          PaymentActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, payPresenterProvider);
      this.portraitPresenterMembersInjector =
          PortraitPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      this.portraitPresenterProvider =
          DoubleCheck.provider(PortraitPresenter_Factory.create(portraitPresenterMembersInjector));
      this.portraitActivityMembersInjector =
          PortraitActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, portraitPresenterProvider);
      // PowerBankOrderPresenter takes both managers but not the navigator.
      this.powerBankOrderPresenterMembersInjector =
          PowerBankOrderPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideRetrofitManagerProvider,
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      this.powerBankOrderPresenterProvider =
          DoubleCheck.provider(
              PowerBankOrderPresenter_Factory.create(powerBankOrderPresenterMembersInjector));
      this.powerBankOrderActivityMembersInjector =
          PowerBankOrderActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider,
              powerBankOrderPresenterProvider);
      // RefundPresenter takes both managers and the navigator, in that order.
      this.refundPresenterMembersInjector =
          RefundPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideRetrofitManagerProvider,
              DaggerApplicationComponent.this.restRetrofitManagerProvider,
              DaggerApplicationComponent.this.provideNavigatorProvider);
      this.refundPresenterProvider =
          DoubleCheck.provider(RefundPresenter_Factory.create(refundPresenterMembersInjector));
      this.refundActivityMembersInjector =
          RefundActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, refundPresenterProvider);
      // ReportPresenter needs only the RetrofitManager.
      this.reportPresenterMembersInjector =
          ReportPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideRetrofitManagerProvider);
      this.reportPresenterProvider =
          DoubleCheck.provider(ReportPresenter_Factory.create(reportPresenterMembersInjector));
      this.reportActivityMembersInjector =
          ReportActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, reportPresenterProvider);
      // SettingPresenter takes the RetrofitManager and the navigator, without the rest manager.
      this.settingPresenterMembersInjector =
          SettingPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideRetrofitManagerProvider,
              DaggerApplicationComponent.this.provideNavigatorProvider);
      this.settingPresenterProvider =
          DoubleCheck.provider(SettingPresenter_Factory.create(settingPresenterMembersInjector));
      this.settingActivityMembersInjector =
          SettingActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, settingPresenterProvider);
      // SignPresenter has no screen of its own. Its provider, set next, feeds StepOneActivity,
      // StepThreeActivity and ResetPwdTwoActivity, so it has to come before all three.
      this.signPresenterMembersInjector =
          SignPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideRetrofitManagerProvider,
              DaggerApplicationComponent.this.restRetrofitManagerProvider,
              DaggerApplicationComponent.this.provideNavigatorProvider);
      this.signPresenterProvider =
          DoubleCheck.provider(SignPresenter_Factory.create(signPresenterMembersInjector));
      // Feeds both StepOneActivity and RegisterOneActivity, so it is set before either injector.
      this.fbStepOnePresenterMembersInjector =
          FbStepOnePresenter_MembersInjector.create(
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      this.fbStepOnePresenterProvider =
          DoubleCheck.provider(FbStepOnePresenter_Factory.create(fbStepOnePresenterMembersInjector));
      // StepOneActivity gets two presenters: the shared sign presenter and the fb step one
      // presenter.
      this.stepOneActivityMembersInjector =
          StepOneActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider,
              signPresenterProvider,
              fbStepOnePresenterProvider);
      // FormStepTwoPresenter takes only the rest manager.
      this.formStepTwoPresenterMembersInjector =
          FormStepTwoPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      this.formStepTwoPresenterProvider =
          DoubleCheck.provider(FormStepTwoPresenter_Factory.create(formStepTwoPresenterMembersInjector));
      this.stepTwoActivityMembersInjector =
          StepTwoActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider,
              formStepTwoPresenterProvider);
      // Here the rest manager comes before the RetrofitManager, following this injector's
      // parameter order.
      this.fbStepThreePresenterMembersInjector =
          FbStepThreePresenter_MembersInjector.create(
              DaggerApplicationComponent.this.restRetrofitManagerProvider,
              DaggerApplicationComponent.this.provideRetrofitManagerProvider,
              DaggerApplicationComponent.this.provideNavigatorProvider);
      this.fbStepThreePresenterProvider =
          DoubleCheck.provider(FbStepThreePresenter_Factory.create(fbStepThreePresenterMembersInjector));
      // StepThreeActivity takes the shared sign presenter and the fb step three presenter, which
      // RegisterThreeActivity also uses.
      this.stepThreeActivityMembersInjector =
          StepThreeActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider,
              signPresenterProvider,
              fbStepThreePresenterProvider);
      // TopUpPresenter takes both network managers.
      this.topUpPresenterMembersInjector =
          TopUpPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideRetrofitManagerProvider,
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      this.topUpPresenterProvider =
          DoubleCheck.provider(TopUpPresenter_Factory.create(topUpPresenterMembersInjector));
      this.topUpActivityMembersInjector =
          TopUpActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, topUpPresenterProvider);
      // UserGuidePresenter takes both managers and the navigator.
      this.userGuidePresenterMembersInjector =
          UserGuidePresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideRetrofitManagerProvider,
              DaggerApplicationComponent.this.restRetrofitManagerProvider,
              DaggerApplicationComponent.this.provideNavigatorProvider);
      this.userGuidePresenterProvider =
          DoubleCheck.provider(UserGuidePresenter_Factory.create(userGuidePresenterMembersInjector));
      this.userGuideActivityMembersInjector =
          UserGuideActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, userGuidePresenterProvider);
      // WalletPresenter takes only the rest manager.
      this.walletPresenterMembersInjector =
          WalletPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      this.walletPresenterProvider =
          DoubleCheck.provider(WalletPresenter_Factory.create(walletPresenterMembersInjector));
      this.walletActivityMembersInjector =
          WalletActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, walletPresenterProvider);
      // OrderPresenter takes only the rest manager.
      this.orderPresenterMembersInjector =
          OrderPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      this.orderPresenterProvider =
          DoubleCheck.provider(OrderPresenter_Factory.create(orderPresenterMembersInjector));
      this.orderActivityMembersInjector =
          OrderActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, orderPresenterProvider);
      // Comes after fbStepOnePresenterProvider is set, since it reuses that provider.
      this.registerOneActivityMembersInjector =
          RegisterOneActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, fbStepOnePresenterProvider);
      // FbStepTwoPresenter takes only the rest manager and serves only RegisterTwoActivity.
      this.fbStepTwoPresenterMembersInjector =
          FbStepTwoPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      this.fbStepTwoPresenterProvider =
          DoubleCheck.provider(FbStepTwoPresenter_Factory.create(fbStepTwoPresenterMembersInjector));
      this.registerTwoActivityMembersInjector =
          RegisterTwoActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, fbStepTwoPresenterProvider);
      // Reuses fbStepThreePresenterProvider, so RegisterThreeActivity and StepThreeActivity share
      // one presenter in this component.
      this.registerThreeActivityMembersInjector =
          RegisterThreeActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, fbStepThreePresenterProvider);
      // CubeOrderPresenter takes both network managers.
      this.cubeOrderPresenterMembersInjector =
          CubeOrderPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideRetrofitManagerProvider,
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      this.cubeOrderPresenterProvider =
          DoubleCheck.provider(CubeOrderPresenter_Factory.create(cubeOrderPresenterMembersInjector));
      this.cubeOrderActivityMembersInjector =
          CubeOrderActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, cubeOrderPresenterProvider);
      // ResetPasswordPresenter takes only the RetrofitManager.
      this.resetPasswordPresenterMembersInjector =
          ResetPasswordPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideRetrofitManagerProvider);
      this.resetPasswordPresenterProvider =
          DoubleCheck.provider(
              ResetPasswordPresenter_Factory.create(resetPasswordPresenterMembersInjector));
      // ShowPwdActivity is the only screen given the ResetPasswordPresenter.
      this.showPwdActivityMembersInjector =
          ShowPwdActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, resetPasswordPresenterProvider);
      // No presenter: ResetPwdOneActivity takes the rest manager straight from the outer
      // component.
      this.resetPwdOneActivityMembersInjector =
          ResetPwdOneActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider,
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      // Takes the rest manager directly and also the shared sign presenter, which must already be
      // set.
      this.resetPwdTwoActivityMembersInjector =
          ResetPwdTwoActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider,
              DaggerApplicationComponent.this.restRetrofitManagerProvider,
              signPresenterProvider);
      // ResetStepThreePresenter lists the rest manager first, then the RetrofitManager.
      this.resetStepThreePresenterMembersInjector =
          ResetStepThreePresenter_MembersInjector.create(
              DaggerApplicationComponent.this.restRetrofitManagerProvider,
              DaggerApplicationComponent.this.provideRetrofitManagerProvider);
      this.resetStepThreePresenterProvider =
          DoubleCheck.provider(
              ResetStepThreePresenter_Factory.create(resetStepThreePresenterMembersInjector));
      this.resetPwdThreeActivityMembersInjector =
          ResetPwdThreeActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, resetStepThreePresenterProvider);
      // InvitePresenter takes both network managers.
      this.invitePresenterMembersInjector =
          InvitePresenter_MembersInjector.create(
              DaggerApplicationComponent.this.provideRetrofitManagerProvider,
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      this.invitePresenterProvider =
          DoubleCheck.provider(InvitePresenter_Factory.create(invitePresenterMembersInjector));
      this.inviteActivityMembersInjector =
          InviteActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, invitePresenterProvider);
      // Reuses the shop-list presenter provider set earlier in this method.
      this.merchangeListActivityMembersInjector =
          MerchangeListActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, shopListPresenterProvider);
      // Same provider as the list screen, so search and list share one presenter.
      this.searchMerchangeActivityMembersInjector =
          SearchMerchangeActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, shopListPresenterProvider);
      // Reuses the InboxPresenter provider that MainActivity also received.
      this.inboxActivityMembersInjector =
          InboxActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, inboxPresenterProvider);
      // The detail screen shares the InboxPresenter with the inbox list and MainActivity.
      this.inboxDetailsActivityMembersInjector =
          InboxDetailsActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, inboxPresenterProvider);
      // CoffeePresenter takes only the rest manager.
      this.coffeePresenterMembersInjector =
          CoffeePresenter_MembersInjector.create(
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      // Set here because ScanActivity's injector in initialize2 reads it as well as
      // CoffeeActivity's.
      this.coffeePresenterProvider =
          DoubleCheck.provider(CoffeePresenter_Factory.create(coffeePresenterMembersInjector));
      this.coffeeActivityMembersInjector =
          CoffeeActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, coffeePresenterProvider);
      // WePromoPresenter takes only the rest manager.
      this.wePromoPresenterMembersInjector =
          WePromoPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      // Last assignment here; initialize2 reads it, which is why the constructor calls this method
      // first.
      this.wePromoPresenterProvider =
          DoubleCheck.provider(WePromoPresenter_Factory.create(wePromoPresenterMembersInjector));
    }

    /**
     * Completes the wiring that initialize leaves off. It depends on wePromoPresenterProvider and
     * coffeePresenterProvider from initialize, so it must run second.
     */
    @SuppressWarnings("unchecked")
    private void initialize2() {

      // Reads wePromoPresenterProvider, which initialize assigned.
      this.wePromoActivityMembersInjector =
          WePromoActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, wePromoPresenterProvider);
      // BuyMembershipPresenter takes only the rest manager.
      this.buyMembershipPresenterMembersInjector =
          BuyMembershipPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.restRetrofitManagerProvider);
      // Set before the BuyMembership activity injector that captures it.
      this.buyMembershipPresenterProvider =
          DoubleCheck.provider(
              BuyMembershipPresenter_Factory.create(buyMembershipPresenterMembersInjector));
      // Gives BuyMembershipActivity the navigator and the memoized BuyMembershipPresenter.
      this.buyMembershipActivityMembersInjector =
          BuyMembershipActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, buyMembershipPresenterProvider);
      // ScanActivity gets the coffee presenter provider, so a ScanActivity and a CoffeeActivity
      // injected through this component share one CoffeePresenter.
      this.scanActivityMembersInjector =
          ScanActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideNavigatorProvider, coffeePresenterProvider);
    }

    /**
     * Returns the module's Activity, made on the first call and returned again on every later call
     * for this component.
     */
    @Override
    public Activity activity() {
      return activityProvider.get();
    }

    /**
     * Sets the navigator and this component's single SplashPresenter on the activity.
     */
    @Override
    public void inject(SplashActivity splashActivity) {
      splashActivityMembersInjector.injectMembers(splashActivity);
    }

    /**
     * Sets the navigator, MainPresenter and the InboxPresenter shared with the inbox screens.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      mainActivityMembersInjector.injectMembers(mainActivity);
    }

    /**
     * Sets the navigator and this component's AccountPresenter.
     */
    @Override
    public void inject(AccountActivity accountActivity) {
      accountActivityMembersInjector.injectMembers(accountActivity);
    }

    /**
     * Sets the navigator and the CardDetailPresenter.
     */
    @Override
    public void inject(CardDetailActivity cardDetailActivity) {
      cardDetailActivityMembersInjector.injectMembers(cardDetailActivity);
    }

    /**
     * Sets the navigator and the ShopListPresenter shared with the merchant list and search
     * screens.
     */
    @Override
    public void inject(ChargeDetailActivity chargeDetailActivity) {
      chargeDetailActivityMembersInjector.injectMembers(chargeDetailActivity);
    }

    /**
     * Sets the navigator and the CreditPresenter.
     */
    @Override
    public void inject(CreditCardActivity creditCardActivity) {
      creditCardActivityMembersInjector.injectMembers(creditCardActivity);
    }

    /**
     * Sets the navigator and the DepositPresenter, which holds its own navigator too.
     */
    @Override
    public void inject(DepositActivity depositActivity) {
      depositActivityMembersInjector.injectMembers(depositActivity);
    }

    /**
     * Sets the navigator and the FeedbackPresenter.
     */
    @Override
    public void inject(FeedBackActivity feedBackActivity) {
      feedBackActivityMembersInjector.injectMembers(feedBackActivity);
    }

    /**
     * Sets only the navigator.
     */
    @Override
    public void inject(GuideActivity guideActivity) {
      guideActivityMembersInjector.injectMembers(guideActivity);
    }

    /**
     * Sets the navigator and the LoginPresenter.
     */
    @Override
    public void inject(LoginActivity loginActivity) {
      loginActivityMembersInjector.injectMembers(loginActivity);
    }

    /**
     * Sets the navigator and the PayPresenter.
     */
    @Override
    public void inject(PaymentActivity paymentActivity) {
      paymentActivityMembersInjector.injectMembers(paymentActivity);
    }

    /**
     * Sets the navigator and the PortraitPresenter.
     */
    @Override
    public void inject(PortraitActivity portraitActivity) {
      portraitActivityMembersInjector.injectMembers(portraitActivity);
    }

    /**
     * Sets the navigator and the PowerBankOrderPresenter.
     */
    @Override
    public void inject(PowerBankOrderActivity powerBankOrderActivity) {
      powerBankOrderActivityMembersInjector.injectMembers(powerBankOrderActivity);
    }

    /**
     * Sets the navigator and the RefundPresenter.
     */
    @Override
    public void inject(RefundActivity refundActivity) {
      refundActivityMembersInjector.injectMembers(refundActivity);
    }

    /**
     * Sets the navigator and the ReportPresenter.
     */
    @Override
    public void inject(ReportActivity reportActivity) {
      reportActivityMembersInjector.injectMembers(reportActivity);
    }

    /**
     * Sets the navigator and the SettingPresenter.
     */
    @Override
    public void inject(SettingActivity settingActivity) {
      settingActivityMembersInjector.injectMembers(settingActivity);
    }

    /**
     * Sets the navigator, the shared SignPresenter and the FbStepOnePresenter that
     * RegisterOneActivity also receives.
     */
    @Override
    public void inject(StepOneActivity stepOneActivity) {
      stepOneActivityMembersInjector.injectMembers(stepOneActivity);
    }

    /**
     * Sets the navigator and the FormStepTwoPresenter.
     */
    @Override
    public void inject(StepTwoActivity stepTwoActivity) {
      stepTwoActivityMembersInjector.injectMembers(stepTwoActivity);
    }

    /**
     * Sets the navigator, the shared SignPresenter and the FbStepThreePresenter that
     * RegisterThreeActivity also receives.
     */
    @Override
    public void inject(StepThreeActivity stepThreeActivity) {
      stepThreeActivityMembersInjector.injectMembers(stepThreeActivity);
    }

    /**
     * Sets the navigator and the TopUpPresenter.
     */
    @Override
    public void inject(TopUpActivity topUpActivity) {
      topUpActivityMembersInjector.injectMembers(topUpActivity);
    }

    /**
     * Sets the navigator and the UserGuidePresenter.
     */
    @Override
    public void inject(UserGuideActivity userGuideActivity) {
      userGuideActivityMembersInjector.injectMembers(userGuideActivity);
    }

    /**
     * Sets the navigator and the WalletPresenter.
     */
    @Override
    public void inject(WalletActivity walletActivity) {
      walletActivityMembersInjector.injectMembers(walletActivity);
    }

    /**
     * Sets the navigator and the OrderPresenter.
     */
    @Override
    public void inject(OrderActivity orderActivity) {
      orderActivityMembersInjector.injectMembers(orderActivity);
    }

    /**
     * Sets the navigator and the same FbStepOnePresenter that StepOneActivity gets from this
     * component.
     */
    @Override
    public void inject(RegisterOneActivity registerOneActivity) {
      registerOneActivityMembersInjector.injectMembers(registerOneActivity);
    }

    /**
     * Sets the navigator and the FbStepTwoPresenter.
     */
    @Override
    public void inject(RegisterTwoActivity registerTwoActivity) {
      registerTwoActivityMembersInjector.injectMembers(registerTwoActivity);
    }

    /**
     * Sets the navigator and the same FbStepThreePresenter that StepThreeActivity gets from this
     * component.
     */
    @Override
    public void inject(RegisterThreeActivity registerThreeActivity) {
      registerThreeActivityMembersInjector.injectMembers(registerThreeActivity);
    }

    /**
     * Sets the navigator and the CubeOrderPresenter.
     */
    @Override
    public void inject(CubeOrderActivity cubeOrderActivity) {
      cubeOrderActivityMembersInjector.injectMembers(cubeOrderActivity);
    }

    /**
     * Sets the navigator and the ResetPasswordPresenter.
     */
    @Override
    public void inject(ShowPwdActivity showPwdActivity) {
      showPwdActivityMembersInjector.injectMembers(showPwdActivity);
    }

    /**
     * Sets the navigator and the rest manager; no presenter is involved.
     */
    @Override
    public void inject(ResetPwdOneActivity resetPwdOneActivity) {
      resetPwdOneActivityMembersInjector.injectMembers(resetPwdOneActivity);
    }

    /**
     * Sets the navigator, the rest manager and the shared SignPresenter.
     */
    @Override
    public void inject(ResetPwdTwoActivity resetPwdTwoActivity) {
      resetPwdTwoActivityMembersInjector.injectMembers(resetPwdTwoActivity);
    }

    /**
     * Sets the navigator and the ResetStepThreePresenter.
     */
    @Override
    public void inject(ResetPwdThreeActivity resetPwdThreeActivity) {
      resetPwdThreeActivityMembersInjector.injectMembers(resetPwdThreeActivity);
    }

    /**
     * Sets the navigator and the InvitePresenter.
     */
    @Override
    public void inject(InviteActivity inviteActivity) {
      inviteActivityMembersInjector.injectMembers(inviteActivity);
    }

    /**
     * Sets the navigator and the shared ShopListPresenter.
     */
    @Override
    public void inject(MerchangeListActivity merchangeListActivity) {
      merchangeListActivityMembersInjector.injectMembers(merchangeListActivity);
    }

    /**
     * Sets the navigator and the same ShopListPresenter as the list screen.
     */
    @Override
    public void inject(SearchMerchangeActivity searchMerchangeActivity) {
      searchMerchangeActivityMembersInjector.injectMembers(searchMerchangeActivity);
    }

    /**
     * Sets the navigator and the shared InboxPresenter.
     */
    @Override
    public void inject(InboxActivity inboxActivity) {
      inboxActivityMembersInjector.injectMembers(inboxActivity);
    }

    /**
     * Sets the navigator and the same InboxPresenter as InboxActivity.
     */
    @Override
    public void inject(InboxDetailsActivity inboxDetailsActivity) {
      inboxDetailsActivityMembersInjector.injectMembers(inboxDetailsActivity);
    }

    /**
     * Sets the navigator and the CoffeePresenter shared with ScanActivity.
     */
    @Override
    public void inject(CoffeeActivity coffeeActivity) {
      coffeeActivityMembersInjector.injectMembers(coffeeActivity);
    }

    /**
     * Sets the navigator and the WePromoPresenter.
     */
    @Override
    public void inject(WePromoActivity wePromoActivity) {
      wePromoActivityMembersInjector.injectMembers(wePromoActivity);
    }

    /**
     * Sets the navigator and the BuyMembershipPresenter.
     */
    @Override
    public void inject(BuyMembershipActivity buyMembershipActivity) {
      buyMembershipActivityMembersInjector.injectMembers(buyMembershipActivity);
    }

    /**
     * Sets the navigator and the CoffeePresenter shared with CoffeeActivity.
     */
    @Override
    public void inject(ScanActivity scanActivity) {
      scanActivityMembersInjector.injectMembers(scanActivity);
    }
  }
}
