/*
 * Stand-in, part of the push provider's SDK facade (see PushClient): turns this device's push
 * subscription on or off, kept on the device.
 */
package unnamed;

public class SubscriptionTask implements Runnable {

    private final boolean subscribed;

    public SubscriptionTask(boolean subscribed) {
        this.subscribed = subscribed;
    }

    @Override
    public void run() {
        PushClient.setSubscribed(subscribed);
    }
}
