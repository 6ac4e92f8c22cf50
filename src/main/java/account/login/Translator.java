package account.login;

import com.norlera.sdk.interf.TranslationCallback;

/**
 * 文本翻译
 * 
 */
public interface Translator {

    /**
     * 翻译
     * 
     * @param fromLang
     *            源语种
     * @param toLang
     *            目标语种
     * @param fromText
     *            要翻译的文本
     * @param callback
     *            对转换完成进行回调
     */
    void translate(String fromLang, String toLang, String fromText,
                   TranslationCallback callback);
}
