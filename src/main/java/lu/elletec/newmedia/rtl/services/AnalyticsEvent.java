package lu.elletec.newmedia.rtl.services;

/** One analytics event, sent by ServiceAnalytics.sendEvent as query parameters of the endpoint. */
public class AnalyticsEvent {
  public final String category;
  public final String action;
  public final String label;
  public final long value;

  public AnalyticsEvent(String category, String action, String label, long value) {
    this.category = category;
    this.action = action;
    this.label = label;
    this.value = value;
  }
}
