package unnamed;

import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;

/** Fills the injected fields of the app's activities from the graph, chosen by the instance's class. */
public class DispatchingInjector<T> implements FragmentInjector<T> {
    private final InjectionHelper graph;

    DispatchingInjector(InjectionHelper graph) {
        this.graph = graph;
    }

    @Override
    public void inject(T instance) {
        if (instance instanceof ActivityVideoPlayer) {
            ((ActivityVideoPlayer) instance).urlHelper = graph.urlHelper;
        } else {
            throw new IllegalArgumentException("No injector for " + instance.getClass().getName());
        }
    }
}
