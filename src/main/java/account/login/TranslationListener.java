package account.login;

/**
 * Callbacks for a translation: onError receives a string, and onSuccess receives a
 * TranslationResult.
 */
public interface TranslationListener {
    void onError(String str);

    void onSuccess(TranslationResult translationResult);

    void onText(String str);
}
