/*
 * Subtype of ConsentEvent that declares nothing beyond its parent.
 */
package unnamed;

public class NoticeShownEvent extends ConsentEvent {
}
