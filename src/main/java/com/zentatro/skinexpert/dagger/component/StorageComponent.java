/*
 * Dagger component in ApplicationScope that builds StorageModule's bindings on top of whatever
 * AppComponent exposes through its provision methods, returns the shared-preferences helper, and
 * fills the injectable fields of two dialogs and a case utility.
 */
package com.zentatro.skinexpert.dagger.component;

import com.zentatro.skinexpert.consultationlib.fragments.CustomAlertDialog;
import com.zentatro.skinexpert.consultationlib.utils.CaseUtil;
import com.zentatro.skinexpert.dagger.module.StorageModule;
import com.zentatro.skinexpert.dagger.scope.ApplicationScope;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.notification.NotificationDialog;

import dagger.Component;

@ApplicationScope
@Component(modules = {StorageModule.class}, dependencies = AppComponent.class)
public interface StorageComponent {

    SharedPreferencesHelper getSPUtility();
    void inject(CustomAlertDialog customAlertDialog);
    void inject(CaseUtil caseUtil);
    void inject(NotificationDialog notificationDialog);

}
