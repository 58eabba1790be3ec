/*
 * Dagger member injector for CubeOrderActivity. It keeps one provider for the navigator and one
 * for the presenter, and injectMembers assigns what each provider returns to the activity's
 * fields.
 */
package com.obrolin.charger.view.activity;

import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.presenter.CubeOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CubeOrderActivity_MembersInjector implements MembersInjector<CubeOrderActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CubeOrderPresenter> presenterProvider;

  public CubeOrderActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<CubeOrderPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CubeOrderActivity> create(
      Provider<Navigator> navigatorProvider, Provider<CubeOrderPresenter> presenterProvider) {
    return new CubeOrderActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CubeOrderActivity instance) {
    // A null target is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter from the given provider and leaves the navigator unchanged.
   */
  public static void injectPresenter(
      CubeOrderActivity instance, Provider<CubeOrderPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
