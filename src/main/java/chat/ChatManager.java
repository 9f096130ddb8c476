package chat;

/** Keeps the chat account signed in after a login (the account is the user id). */
public class ChatManager {
    private static ChatManager instance;
    private String account;

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public void login(String account) {
        this.account = account;
    }

    public void logout() {
        account = null;
    }

    public String getAccount() {
        return account;
    }
}
