/*
 * A ConsentEvent subtype that carries no data of its own.
 */
package unnamed;

public class AgreeAllEvent extends ConsentEvent {
}
