/*
 * Supplies ReportPresenter instances to Dagger. get creates a presenter with the no-argument
 * constructor and runs the given members injector on it, so manager is set before the instance is
 * returned. create is a static shortcut for the constructor.
 */
package com.obrolin.charger.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReportPresenter_Factory implements Factory<ReportPresenter> {
  private final MembersInjector<ReportPresenter> reportPresenterMembersInjector;

  public ReportPresenter_Factory(MembersInjector<ReportPresenter> reportPresenterMembersInjector) {
    this.reportPresenterMembersInjector = reportPresenterMembersInjector;
  }

  @Override
  public ReportPresenter get() {
    return MembersInjectors.injectMembers(reportPresenterMembersInjector, new ReportPresenter());
  }

  public static Factory<ReportPresenter> create(
      MembersInjector<ReportPresenter> reportPresenterMembersInjector) {
    return new ReportPresenter_Factory(reportPresenterMembersInjector);
  }
}
