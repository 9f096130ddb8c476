package event;

/** Posted when the signed-in user's information has changed, so screens showing it reload. */
public class UserUpdateEvent {
}
