/*
 * Implements StorageComponent on top of an AppComponent: the preferences helper is built from the
 * storage module using the App and Gson that AppComponent provides. Nothing is cached here, so
 * every getSPUtility call invokes the module's provide method again.
 */
package com.zentatro.skinexpert.dagger.component;

import com.zentatro.skinexpert.consultationlib.fragments.CustomAlertDialog;
import com.zentatro.skinexpert.consultationlib.utils.CaseUtil;
import com.zentatro.skinexpert.dagger.module.StorageModule;
import com.zentatro.skinexpert.dagger.module.StorageModule_ProvideSharedPreferencesUtilityFactory;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.notification.NotificationDialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerStorageComponent implements StorageComponent {
  private final StorageModule storageModule;

  private final AppComponent appComponent;

  private final DaggerStorageComponent storageComponent = this;

  private DaggerStorageComponent(StorageModule storageModuleParam, AppComponent appComponentParam) {
    this.storageModule = storageModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SharedPreferencesHelper getSPUtility() {
    // checkNotNullFromComponent throws NullPointerException if AppComponent returns null for App
    // or Gson.
    return StorageModule_ProvideSharedPreferencesUtilityFactory.provideSharedPreferencesUtility(storageModule, Preconditions.checkNotNullFromComponent(appComponent.getApp()), Preconditions.checkNotNullFromComponent(appComponent.getGson()));
  }

  @Override
  public void inject(CustomAlertDialog customAlertDialog) {
  }

  @Override
  public void inject(CaseUtil caseUtil) {
  }

  @Override
  public void inject(NotificationDialog notificationDialog) {
  }

  public static final class Builder {
    private StorageModule storageModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public StorageComponent build() {
      // A missing storage module is replaced with a new one; only appComponent is required, and
      // build throws IllegalStateException without it.
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerStorageComponent(storageModule, appComponent);
    }
  }
}
