/*
 * Tells the purposes list whether a row stands for a purpose or a category.
 */
package unnamed;

public enum ListItemType {
    Purpose, Category
}
