package lu.elletec.newmedia.rtl.data.startup;

/** The startup document of the content server: the app's settings and its drawer menu. */
public class StartupData {
    public Config config;
    public MenuData menuData;
}
