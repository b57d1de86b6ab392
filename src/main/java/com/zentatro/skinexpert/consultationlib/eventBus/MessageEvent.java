package com.zentatro.skinexpert.consultationlib.eventBus;

/**
 * EventBus signal that a new chat message is waiting to be fetched.
 */
public class MessageEvent {
}
