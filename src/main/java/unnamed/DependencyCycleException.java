/*
 * Exception carrying the components found in a dependency cycle; the message lists them through
 * Arrays.toString, and the list is kept in dependencies.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Arrays;
import java.util.List;

@KeepForSdk
public class DependencyCycleException extends DependencyException {
    public final List<Component<?>> dependencies;

    @KeepForSdk
    public DependencyCycleException(List<Component<?>> list) {
        super(new StringBuilder("Dependency cycle detected: ").append(Arrays.toString(list.toArray())).toString());
        // The list is stored by reference, not copied.
        this.dependencies = list;
    }
}
