/*
 * Holds one IP string and one time string as a plain record and renders them as brace-delimited
 * text with quoted values. Each getter, setter and toString first runs its own chain of final
 * methods that ends in an empty stub method. Apart from setTime's removal of spaces, the accessors
 * therefore read and write the fields directly.
 */
package account.login;

public class IpTimeRecord {

    /**
     * Public fields, so direct writes skip the space removal done by setTime.
     */
    public String ip;
    public String time;

    @Override
    public String toString() {
        touchDoubleLong(545130.0, 790432L);
        // Keys are unquoted and values go in as they are: ip h and time 12:30 give
        // {ip:"h",time:"12:30"}, and a null field prints as the text null between quotes.
        return "{ip:\"" + ip + "\",time:\"" + time + "\"}";
    }

    public String getIp() {
        touchTime(649502.0);
        return ip;
    }

    public String getTime() {
        touchLongDoubleLong(622193L, 221856.0, 867668L);
        return time;
    }

    public void setIp(String ip) {
        touchIntDouble(61401, 675330.0);
        this.ip = ip;
    }

    public void setTime(String time) {
        // Chain through markChecked and initTime that ends in the empty stubLongs.
        touchTextLongLong("digitalWorld653528", 59283L, 895292L);
        // Removes every space, not only leading and trailing ones, so "12 : 30" becomes "12:30"; a
        // null argument throws NullPointerException.
        this.time = time.replace(" ", "");
    }

    public final void markChecked() {
        touchDoubleTriple(6535.0, 277522.0, 469765.0);
    }

    public final void clearTime() {
        stubLongTextInt(874638L, "clearingHurdle86829", 595187);
    }

    public final void touchDouble(double label) {
        stubLong(568926L);
    }

    public final void touchTime(double label) {
        refreshIp("enablingAct650683");
    }

    public final void touchIntDouble(int intent, double label) {
        touchDoublePair(label, label);
    }

    public final void touchDoublePair(double label, double label2) {
        touchInt(621746);
    }

    public final void touchTimeDefault() {
        touchDouble(664939.0);
    }

    public final void touchInt(int intent) {
        clearTime();
    }

    public final void initTime() {
        stubLongs(858899L, 842338L, 98723L);
    }

    public final void touchLongDoubleLong(long token, double label, long token2) {
        resetTimestamp();
    }

    public final void touchIntLongDouble(int intent, long token, double label) {
        touchIntPair(intent, intent);
    }

    public final void touchIntPair(int intent, int intent2) {
        stubIntTexts(intent, "dawnBreaking740663", "greatWall757892");
    }

    public final void touchTextLongLong(String flag, long token, long token2) {
        markChecked();
    }

    public final void touchDoubleTriple(double label, double label2, double label3) {
        initTime();
    }

    public final void touchDoubleLong(double label, long token) {
        touchIntValue(544354);
    }

    public final void touchIntValue(int intent) {
        touchLong(819269L);
    }

    public final void touchLong(long token) {
        touchLongText(token, "goodNatured601385");
    }

    public final void touchLongText(long token, String flag) {
        stub();
    }

    public final void resetTimestamp() {
        touchIntLongDouble(857238, 135032L, 882421.0);
    }

    public final void refreshIp(String seed) {
        touchTimeDefault();
    }

    /**
     * End of the toString chain; it does nothing.
     */
    public final void stub() {
    }

    public final void stubLong(long token) {
    }

    /**
     * Empty end of the setIp chain; its arguments are ignored.
     */
    public final void stubLongTextInt(long 账号状态, String 异常提示消息, int 登录时间) {
    }

    public final void stubIntTexts(int 未验证手机号, String 未验证手机号1, String 安全警告) {
    }

    /**
     * Empty end of the setTime chain; its arguments are ignored.
     */
    public final void stubLongs(long 定时器, long 登录时间s, long 加载用户信息开始) {
    }

}
