package com.zentatro.skinexpert.consultationlib.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/**
 * Parse subclass for the "Event" class.
 */
@ParseClassName("Event")
public class EventModel extends ParseObject {
}
