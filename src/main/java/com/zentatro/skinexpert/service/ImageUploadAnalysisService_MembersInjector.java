/*
 * Fills the five injected fields of ImageUploadAnalysisService (connection, analytics context,
 * shared preferences, notification helper and file helper) from Dagger providers. injectMembers
 * asks each provider for a value and hands it to the matching static injectX method, which assigns
 * a single field. The static methods can also be called on their own to set one dependency.
 */
package com.zentatro.skinexpert.service;

import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.NotificationHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ImageUploadAnalysisService_MembersInjector implements MembersInjector<ImageUploadAnalysisService> {
  /**
   * Each provider is queried once per injectMembers call, so every service instance gets whatever
   * value its provider returns at that time.
   */
  private final Provider<ZentatroConnection> connProvider;

  private final Provider<StaticAppContext> staticAppContextProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<FileHelper> fileHelperProvider;

  public ImageUploadAnalysisService_MembersInjector(Provider<ZentatroConnection> conn,
      Provider<StaticAppContext> staticAppContext,
      Provider<SharedPreferencesHelper> sharedPreferencesHelper,
      Provider<NotificationHelper> notificationHelper, Provider<FileHelper> fileHelper) {
    this.connProvider = conn;
    this.staticAppContextProvider = staticAppContext;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelper;
    this.notificationHelperProvider = notificationHelper;
    this.fileHelperProvider = fileHelper;
  }

  /**
   * Static factory that only forwards the five providers to the constructor.
   */
  public static MembersInjector<ImageUploadAnalysisService> create(Provider<ZentatroConnection> conn,
      Provider<StaticAppContext> staticAppContext,
      Provider<SharedPreferencesHelper> sharedPreferencesHelper,
      Provider<NotificationHelper> notificationHelper, Provider<FileHelper> fileHelper) {
    return new ImageUploadAnalysisService_MembersInjector(conn, staticAppContext, sharedPreferencesHelper, notificationHelper, fileHelper);
  }

  @Override
  public void injectMembers(ImageUploadAnalysisService instance) {
    // Assigns the fields in declaration order; no field depends on another during injection.
    injectConn(instance, connProvider.get());
    injectStaticAppContext(instance, staticAppContextProvider.get());
    injectSharedPreferencesHelper(instance, sharedPreferencesHelperProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectFileHelper(instance, fileHelperProvider.get());
  }

  /**
   * The annotation names the target field, here conn, which addInstantCheckupImage later replaces
   * with the caller's connection.
   */
  @InjectedFieldSignature("com.zentatro.skinexpert.service.ImageUploadAnalysisService.conn")
  public static void injectConn(ImageUploadAnalysisService instance, ZentatroConnection conn) {
    instance.conn = conn;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.service.ImageUploadAnalysisService.staticAppContext")
  public static void injectStaticAppContext(ImageUploadAnalysisService instance,
      StaticAppContext staticAppContext) {
    instance.staticAppContext = staticAppContext;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.service.ImageUploadAnalysisService.sharedPreferencesHelper")
  public static void injectSharedPreferencesHelper(ImageUploadAnalysisService instance,
      SharedPreferencesHelper sharedPreferencesHelper) {
    instance.sharedPreferencesHelper = sharedPreferencesHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.service.ImageUploadAnalysisService.notificationHelper")
  public static void injectNotificationHelper(ImageUploadAnalysisService instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  @InjectedFieldSignature("com.zentatro.skinexpert.service.ImageUploadAnalysisService.fileHelper")
  public static void injectFileHelper(ImageUploadAnalysisService instance, FileHelper fileHelper) {
    instance.fileHelper = fileHelper;
  }
}
