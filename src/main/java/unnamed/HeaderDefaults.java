package unnamed;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Extra request headers per media type for the media-source factories; none by default. */
public final class HeaderDefaults {
    public static Map<MediaType, List<String>> headers = new EnumMap<>(MediaType.class);
}
