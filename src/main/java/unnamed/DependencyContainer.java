/*
 * Builds the component graph from the container's event bus, each registrar's components and any
 * extra components. It rejects the graph on a duplicate value provider, a cycle or an unprovided
 * type 1 dependency, and otherwise wraps every component in a LazyProvider. Those providers are
 * indexed per component, per interface for value components and per interface for set components.
 * getProvider and getSetProvider only read these maps after the constructor has filled them.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Provider;

public class DependencyContainer extends ComponentContainer {
  public static final int ZERO;
  public final Map<Component<?>, LazyProvider<?>> componentsByKey = new HashMap<>();
  public final Map<Class<?>, LazyProvider<?>> instancesByInterface = new HashMap<>();
  /**
   * One provider per interface that set components offer, built over the lazy providers of all
   * those components.
   */
  public final Map<Class<?>, LazyProvider<Set<?>>> setsByInterface = new HashMap<>();
  public final EventBus eventBus;

  static {
    ZERO = 0;
  }

  public DependencyContainer(Executor defaultExecutor, Iterable<ComponentsProvider> registrars,
      Component<?>... additionalComponents) {
    eventBus = new EventBus(defaultExecutor);

    List<Component<?>> components = new ArrayList<>();
    // The container's own event bus is registered first, so other components can depend on
    // the three interfaces it provides.
    components.add(
        Component.of(eventBus, EventBus.class, EventRegistrar.class, EventPublisher.class));

    // add all components registered with the registrars
    for (ComponentsProvider registrar : registrars) {
      components.addAll(registrar.getComponents());
    }

    // and add all components added directly to the container
    Collections.addAll(components, additionalComponents);

    // group the nodes by the interface they provide
    Map<ComponentKey, Set<ComponentNode>> map = new HashMap<>(components.size());
    // The key includes whether the component is a set, so value and set providers of one interface
    // never share an entry; two set components for an interface join one entry, while a second
    // value component for it throws below.
    for (Component<?> component : components) {
      ComponentNode node = new ComponentNode(component);
      for (Class<?> anInterface : component.providedInterfaces) {
        boolean isSet = !component.isValue();
        ComponentKey key = new ComponentKey(anInterface, isSet, null);
        if (!map.containsKey(key)) {
          map.put(key, new HashSet<>());
        }
        Set<ComponentNode> providers = map.get(key);
        if (!providers.isEmpty() && !isSet) {
          throw new IllegalArgumentException(String.format("Multiple components provide %s.", anInterface));
        }
        providers.add(node);
      }
    }

    // link each node to the nodes that provide its direct dependencies
    for (Set<ComponentNode> providers : map.values()) {
      for (ComponentNode node : providers) {
        for (Dependency dependency : node.component.dependencies) {
          // Only dependencies whose injection is 0 become graph edges; the others play no part in
          // cycle detection.
          if (dependency.injection != 0) {
            continue;
          }
          Set<ComponentNode> targets = map.get(new ComponentKey(dependency.anInterface, dependency.isSet(), null));
          // An interface with no provider adds no edge here; only the type 1 check made after the
          // graph is accepted can fail on it.
          if (targets == null) {
            continue;
          }
          for (ComponentNode target : targets) {
            node.dependencies.add(target);
            target.dependents.add(node);
          }
        }
      }
    }

    Set<ComponentNode> nodes = new HashSet<>();
    for (Set<ComponentNode> providers : map.values()) {
      nodes.addAll(providers);
    }
    Set<ComponentNode> unprocessed = new HashSet<>();
    for (ComponentNode node : nodes) {
      if (node.isRoot()) {
        unprocessed.add(node);
      }
    }
    int processed = 0;
    // Peels the graph: each node taken out is dropped from its dependencies' dependents, and a
    // dependency that then passes isRoot is queued. With A depending on B and no cycle, both are
    // taken out and processed reaches 2; nodes on a cycle keep one another as dependents and are
    // never counted.
    while (!unprocessed.isEmpty()) {
      ComponentNode node = unprocessed.iterator().next();
      unprocessed.remove(node);
      ++processed;
      for (ComponentNode dependency : node.dependencies) {
        dependency.dependents.remove(node);
        if (dependency.isRoot()) {
          unprocessed.add(dependency);
        }
      }
    }
    // Providers are built only when every component was taken out, that is when no cycle remains.
    if (processed == components.size()) {
      for (Component<?> component : components) {
        componentsByKey.put(component, new LazyProvider<>(new ComponentFactory(this, component)));
      }
      for (Map.Entry<Component<?>, LazyProvider<?>> entry : componentsByKey.entrySet()) {
        Component<?> component = entry.getKey();
        if (!component.isValue()) {
          continue;
        }
        LazyProvider<?> lazy = entry.getValue();
        for (Class<?> iface : component.providedInterfaces) {
          instancesByInterface.put(iface, lazy);
        }
      }
      // Must run after instancesByInterface is filled since it looks there; only type 1
      // dependencies are checked, and only against value providers.
      for (Component<?> component : componentsByKey.keySet()) {
        for (Dependency dependency : component.dependencies) {
          if (dependency.type == 1 && !instancesByInterface.containsKey(dependency.anInterface)) {
            throw new MissingDependencyException(String.format(
                "Unsatisfied dependency for component %s: %s", component, dependency.anInterface));
          }
        }
      }
      // This local map shadows the field; it groups the per-component providers by interface
      // before each group is wrapped in one SetProvider stored in the field.
      Map<Class<?>, Set<LazyProvider<?>>> setsByInterface = new HashMap<>();
      for (Map.Entry<Component<?>, LazyProvider<?>> entry : componentsByKey.entrySet()) {
        Component<?> component = entry.getKey();
        if (component.isValue()) {
          continue;
        }
        LazyProvider<?> lazy = entry.getValue();
        for (Class<?> iface : component.providedInterfaces) {
          if (!setsByInterface.containsKey(iface)) {
            setsByInterface.put(iface, new HashSet<>());
          }
          setsByInterface.get(iface).add(lazy);
        }
      }
      for (Map.Entry<Class<?>, Set<LazyProvider<?>>> entry : setsByInterface.entrySet()) {
        this.setsByInterface.put(entry.getKey(), new LazyProvider<>(new SetProvider(entry.getValue())));
      }
      return;
    }

    // nodes left with both dependents and dependencies are part of a cycle
    List<Component<?>> componentsInCycle = new ArrayList<>();
    for (ComponentNode node : nodes) {
      if (!node.isRoot() && !node.dependencies.isEmpty()) {
        componentsInCycle.add(node.component);
      }
    }
    throw new DependencyCycleException(componentsInCycle);
  }

  @Override
  public <T> Provider<T> getProvider(Class<T> anInterface) {
    Preconditions.checkNotNull(anInterface, "Null interface requested.");
    // Null comes back for an interface that no value component provides.
    return (Provider<T>) instancesByInterface.get(anInterface);
  }

  @Override
  public <T> Provider<Set<T>> getSetProvider(Class<T> anInterface) {
    LazyProvider<Set<?>> provider = setsByInterface.get(anInterface);
    if (provider != null) {
      //noinspection unchecked
      return (LazyProvider) provider;
    }
    // An interface without set components yields a provider of an empty set rather than null.
    return Collections::emptySet;
  }
}
