/*
 * A single callback that receives the event describing each change.
 */
package events;

/**
 * Told of each state change.
 */
public interface StateListener {
    void onStateChanged(StateEvent event);
}
