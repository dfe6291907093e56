// Stand-in for AppWarp's AllUsersEvent: the game only uses it as a callback parameter type, so it carries nothing.
package com.shephertz.app42.gaming.multiplayer.client.events;

/**
 * AppWarp's AllUsersEvent has getResult and getUserNames, which this one lacks.
 */
public class AllUsersEvent {
}
