package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;

/**
 * An interface for classes providing a list of components.
 */
@KeepForSdk
public interface ComponentsProvider {

  /** Returns the list of components. */
  @KeepForSdk
  List<Component<?>> getComponents();
}
