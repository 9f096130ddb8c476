package event;

/** Asks the cloud game screen to reload its list. */
public class RefreshGameEvent {
}
