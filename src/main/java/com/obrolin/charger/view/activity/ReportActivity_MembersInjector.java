/*
 * Fills ReportActivity's injected fields from two providers. injectMembers takes a value from each
 * provider for navigator and presenter, and throws NullPointerException for a null instance.
 * create builds the same injector. injectPresenter sets the presenter alone.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.ReportPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportActivity_MembersInjector
    implements MembersInjector<ReportActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ReportPresenter> presenterProvider;

  public ReportActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ReportPresenter> presenterProvider) {  
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReportActivity> create(Provider<Navigator> navigatorProvider, Provider<ReportPresenter> presenterProvider) {  
      return new ReportActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ReportActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // navigator is not declared in ReportActivity, so it comes from a superclass.
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ReportActivity instance, Provider<ReportPresenter> presenterProvider) {
    // Unlike injectMembers, there is no explicit null check; a null instance fails on this
    // assignment.
    instance.presenter = presenterProvider.get();
  }
}
