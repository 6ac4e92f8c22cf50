package account.login;

import com.norlera.sdk.interf.PaymentListener;

/**
 * The game's payments: the listener told of their results and the open-server type.
 */
public class PaymentManager {
    private static final PaymentManager INSTANCE = new PaymentManager();
    public PaymentListener listener;
    public int openServerType;

    public static PaymentManager getInstance() {
        return INSTANCE;
    }

    public void setOpenServerType(int type) {
        openServerType = type;
    }
}
