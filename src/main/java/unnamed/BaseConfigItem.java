/*
 * Concrete subtype of AbstractConfigItem that adds no members of its own.
 */
package unnamed;

public class BaseConfigItem extends AbstractConfigItem {}
