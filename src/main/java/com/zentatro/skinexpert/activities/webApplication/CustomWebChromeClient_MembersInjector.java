/*
 * Fills CustomWebChromeClient's injected PermissionHelper. injectMembers takes a value from the
 * provider on each call and writes it straight into the field, which works only because the field
 * is package-visible and both classes share a package.
 */
package com.zentatro.skinexpert.activities.webApplication;

import com.zentatro.skinexpert.helper.PermissionHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomWebChromeClient_MembersInjector implements MembersInjector<CustomWebChromeClient> {
  // Source of the helper; create and the constructor only store it, and nothing is fetched until
  // injectMembers runs.
  private final Provider<PermissionHelper> permissionHelperProvider;

  public CustomWebChromeClient_MembersInjector(Provider<PermissionHelper> permissionHelperProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
  }

  public static MembersInjector<CustomWebChromeClient> create(
      Provider<PermissionHelper> permissionHelperProvider) {
    return new CustomWebChromeClient_MembersInjector(permissionHelperProvider);
  }

  @Override
  public void injectMembers(CustomWebChromeClient instance) {
    injectPermissionHelper(instance, permissionHelperProvider.get());
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.activities.webApplication.CustomWebChromeClient.permissionHelper")
  public static void injectPermissionHelper(CustomWebChromeClient instance,
      PermissionHelper permissionHelper) {
    // There is no null check: whatever the provider returns is stored as is.
    instance.permissionHelper = permissionHelper;
  }
}
