package com.zentatro.skinexpert;

import androidx.databinding.BindingBuildInfo;

/**
 * This class is only used to trigger the dataBinding code generation.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
