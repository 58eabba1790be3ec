/*
 * Fills ScanActivity's injected fields from two providers. injectMembers takes a value from each
 * provider and assigns navigator and presenter, throwing NullPointerException for a null instance.
 * create wraps the constructor, and injectPresenter sets only the presenter.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.CoffeePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanActivity_MembersInjector
    implements MembersInjector<ScanActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoffeePresenter> presenterProvider;

  public ScanActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<CoffeePresenter> presenterProvider) {  
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScanActivity> create(Provider<Navigator> navigatorProvider, Provider<CoffeePresenter> presenterProvider) {  
      return new ScanActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ScanActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // navigator is not declared in ScanActivity, so it is a superclass field.
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ScanActivity instance, Provider<CoffeePresenter> presenterProvider) {
    // There is no null check here, so a null instance fails on this assignment.
    instance.presenter = presenterProvider.get();
  }
}
