/*
 * Subclass of BaseEvent that adds no members of its own.
 */
package unnamed;

public class DefaultPrefs extends BaseEvent {}
