/*
 * Carries the chosen tab's index from MainActivity.selectTab to EventBus subscribers.
 */
package comic.korean.five.entity;

/**
 * Posted when a tab is chosen: position is the tab now shown.
 */
public class MessageEvent {
    public int position;

    public MessageEvent(int position) {
        this.position = position;
    }
}
