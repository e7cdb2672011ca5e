/*
 * Registers NotesViewModel with Dagger multibindings: KeyModule adds its class name to a set of
 * strings, and BindsModule puts the view model into a ViewModel map keyed by a string.
 */
package com.meltavia.weighttracker.presentation.ui.workout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotesViewModel_HiltModules {
  private NotesViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.meltavia.weighttracker.presentation.ui.workout.NotesViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.meltavia.weighttracker.presentation.ui.workout.NotesViewModel")
    public abstract ViewModel binds(NotesViewModel vm);
  }
}
