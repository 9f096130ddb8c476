package event;

/** Asks a profile screen to redraw its header. */
public class HeaderRefreshEvent {
}
