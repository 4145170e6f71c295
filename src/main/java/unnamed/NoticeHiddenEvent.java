/*
 * Subtype of ConsentEvent with no members of its own.
 */
package unnamed;

public class NoticeHiddenEvent extends ConsentEvent {
}
