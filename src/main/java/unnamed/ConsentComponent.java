package unnamed;

/**
 * The consent module's dependency graph, as ComponentProvider hands it to the consent screens.
 */
public interface ConsentComponent {
}
