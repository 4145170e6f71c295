package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * Maps the app's links to their handlers. A pattern is host[/path] with '*' for any text; the
 * scheme is ignored. An alias pattern is handled by its canonical pattern's handler, and rewrite
 * gives the link that canonical host.
 */
public class DeepLinkRouter {
    public interface Handler {
        void handle(ActivityMain activity, Uri uri);
    }

    public static final List<Handler> handlers = new ArrayList<>();
    static final List<String> patterns = new ArrayList<>();
    static final Map<String, String> aliases = new HashMap<>();

    @Inject
    public DeepLinkRouter() {
    }

    /** Registers a pattern, replacing the handler of one registered before. */
    public void register(String pattern, Handler handler, String... aliasPatterns) {
        int index = patterns.indexOf(pattern);
        if (index >= 0) {
            handlers.set(index, handler);
        } else {
            patterns.add(pattern);
            handlers.add(handler);
        }
        for (String alias : aliasPatterns) {
            aliases.put(alias, pattern);
        }
    }

    public boolean canHandle(Uri uri) {
        return findHandlerIndex(uri) >= 0;
    }

    /** The link with the host of the canonical pattern when it matched an alias. */
    public Uri rewrite(Uri uri) {
        String alias = match(aliases.keySet(), uri);
        if (alias == null) {
            return uri;
        }
        return uri.buildUpon().authority(aliases.get(alias).split("/")[0]).build();
    }

    /** The index in handlers of the pattern the link matches, or -1. */
    public int findHandlerIndex(Uri uri) {
        String pattern = match(patterns, uri);
        if (pattern == null) {
            String alias = match(aliases.keySet(), uri);
            pattern = alias == null ? null : aliases.get(alias);
        }
        return pattern == null ? -1 : patterns.indexOf(pattern);
    }

    private static String match(Iterable<String> candidates, Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("/+$", "");
        String link = uri.getHost() + path;
        for (String pattern : candidates) {
            String regex = ("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q");
            if (Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(link).matches()) {
                return pattern;
            }
        }
        return null;
    }
}
