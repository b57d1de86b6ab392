/*
 * Wraps a single integer data value and has no other behaviour.
 */
package com.zentatro.skinexpert.model;

public class TimeModel {
    public int data;
}
