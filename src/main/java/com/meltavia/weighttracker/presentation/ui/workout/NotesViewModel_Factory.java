/*
 * Builds NotesViewModel instances for Dagger: the factory keeps providers for the Application and
 * AppDatabase, and each get() pulls a value from both and hands them to newInstance.
 */
package com.meltavia.weighttracker.presentation.ui.workout;

import android.app.Application;

import com.meltavia.speechnotes.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotesViewModel_Factory implements Factory<NotesViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public NotesViewModel_Factory(Provider<Application> appProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.appProvider = appProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public NotesViewModel get() {
    // Providers are asked again on every call, and newInstance always uses new, so each get()
    // returns a fresh view model.
    return newInstance(appProvider.get(), appDatabaseProvider.get());
  }

  public static NotesViewModel_Factory create(Provider<Application> appProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new NotesViewModel_Factory(appProvider, appDatabaseProvider);
  }

  /**
   * Static entry point lets callers that already hold both dependencies build the view model
   * without a factory instance.
   */
  public static NotesViewModel newInstance(Application app, AppDatabase appDatabase) {
    return new NotesViewModel(app, appDatabase);
  }
}
