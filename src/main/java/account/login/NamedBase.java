/*
 * Abstract ValueHolder subclass keeping a public, mutable name set at construction.
 */
package account.login;

public abstract class NamedBase extends ValueHolder {

    public String name;

    public NamedBase(String name) {
        this.name = name;
    }
}
