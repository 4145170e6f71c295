/*
 * A ConsentEvent with no fields of its own, so only its class tells it apart.
 */
package unnamed;

public class PurposeToggledEvent extends ConsentEvent {
}
