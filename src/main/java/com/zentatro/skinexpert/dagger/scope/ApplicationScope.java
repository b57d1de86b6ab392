/*
 * Runtime-retained scope annotation; a component and the bindings marked with it share one
 * instance per component.
 */
package com.zentatro.skinexpert.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope {
}
