package unnamed;

/** Preference keys of the URLs the startup data gives. */
public final class StatusUrlKeys {
    public static final String STARTUP_URL_KEY = "store_url_startup";
    public static final String MENU_URL_KEY = "store_url_menu";
    public static final String FALLBACK_URL_KEY = "store_url_fallback";

    private StatusUrlKeys() {
    }
}
