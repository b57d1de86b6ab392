/*
 * Dagger-generated injector that fills BaseActivity's two fields from providers. injectMembers
 * calls get on each provider on every call and assigns the values through the static helpers.
 * Subclass injectors call those same helpers directly, so inherited fields are set the same way as
 * for a plain BaseActivity.
 */
package com.zentatro.skinexpert.activities;

import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<ZentatroConnection> connProvider;

  public BaseActivity_MembersInjector(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.connProvider = connProvider;
  }

  // Static factory for generated components; it only forwards both providers to the constructor.
  public static MembersInjector<BaseActivity> create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<ZentatroConnection> connProvider) {
    return new BaseActivity_MembersInjector(sharedPreferencesHelperProvider, connProvider);
  }

  // Assignment follows field declaration order: the preferences helper first, then the connection.
  @Override
  public void injectMembers(BaseActivity instance) {
    injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    injectConn(instance, connProvider.get());
  }

  // The annotation names the exact field that this static method writes.
  @InjectedFieldSignature("com.zentatro.skinexpert.activities.BaseActivity.sharedPreferencesHelper")
  public static void injectSharedPreferencesHelper(BaseActivity instance,
      SharedPreferencesHelper sharedPreferencesHelper) {
    instance.sharedPreferencesHelper = sharedPreferencesHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.BaseActivity.conn")
  public static void injectConn(BaseActivity instance, ZentatroConnection conn) {
    instance.conn = conn;
  }
}
