package events;

/**
 * A state change handed to a {@link StateListener}.
 */
public class StateEvent {
}
