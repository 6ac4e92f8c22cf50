package account.login;

/**
 * value stays null until a caller assigns the public field; getValue returns that same reference.
 */
public abstract class ValueHolder {
    public PayState value;

    public PayState getValue() {
        return this.value;
    }
}
