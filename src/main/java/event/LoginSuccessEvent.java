package event;

/** Posted when a user has signed in. */
public class LoginSuccessEvent {
}
