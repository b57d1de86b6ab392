/*
 * Sets the four @Inject fields of an ExperimentHelper from the providers given at construction.
 * Each injectMembers call pulls one value from each provider. The static inject methods each
 * assign a single field and can be used on their own. Because they write package-private fields
 * directly, this class must sit in the same package as ExperimentHelper.
 */
package com.zentatro.skinexpert.helper;

import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExperimentHelper_MembersInjector implements MembersInjector<ExperimentHelper> {
  private final Provider<AppHelper> appHelperProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ListHelper> listHelperProvider;

  private final Provider<StaticAppContext> staticAppContextProvider;

  public ExperimentHelper_MembersInjector(Provider<AppHelper> appHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ListHelper> listHelperProvider, Provider<StaticAppContext> staticAppContextProvider) {
    this.appHelperProvider = appHelperProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.listHelperProvider = listHelperProvider;
    this.staticAppContextProvider = staticAppContextProvider;
  }

  // Equivalent to the constructor. It stores the providers without calling them, so no dependency
  // is built until injectMembers runs.
  public static MembersInjector<ExperimentHelper> create(Provider<AppHelper> appHelperProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ListHelper> listHelperProvider, Provider<StaticAppContext> staticAppContextProvider) {
    return new ExperimentHelper_MembersInjector(appHelperProvider, sharedPreferencesHelperProvider, listHelperProvider, staticAppContextProvider);
  }

  @Override
  public void injectMembers(ExperimentHelper instance) {
    // Fields are set in the order appHelper, sharedPreferencesHelper, listHelper,
    // staticAppContext. Each get() runs once per instance; whether it returns a shared object
    // depends on how the provider is bound.
    injectAppHelper(instance, appHelperProvider.get());
    injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    injectListHelper(instance, listHelperProvider.get());
    injectStaticAppContext(instance, staticAppContextProvider.get());
  }

  // The annotation names the exact field that this method writes.
  @InjectedFieldSignature("com.zentatro.skinexpert.helper.ExperimentHelper.appHelper")
  public static void injectAppHelper(ExperimentHelper instance, AppHelper appHelper) {
    instance.appHelper = appHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.helper.ExperimentHelper.sharedPreferencesHelper")
  public static void injectSharedPreferencesHelper(ExperimentHelper instance,
      SharedPreferencesHelper sharedPreferencesHelper) {
    instance.sharedPreferencesHelper = sharedPreferencesHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.helper.ExperimentHelper.listHelper")
  public static void injectListHelper(ExperimentHelper instance, ListHelper listHelper) {
    instance.listHelper = listHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.helper.ExperimentHelper.staticAppContext")
  public static void injectStaticAppContext(ExperimentHelper instance,
      StaticAppContext staticAppContext) {
    instance.staticAppContext = staticAppContext;
  }
}
