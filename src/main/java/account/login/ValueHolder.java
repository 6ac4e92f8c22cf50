package account.login;

/**
 * status stays null until a caller assigns the public field; getStatus returns that same reference.
 */
public abstract class ValueHolder {
    public PingStatus status;

    public PingStatus getStatus() {
        return this.status;
    }
}
