/*
 * Handles credit callbacks. The signature covers Tid, the online-credit key, a fixed "1", the
 * two-decimal value, the product id and the configured Pid, and the handler gets Tid, product id,
 * Custom and value.
 */
package Fastcash.API.Receivers;

import Fastcash.API.Receivers.Handlers.IAPIReceiversEventHandler;
import Fastcash.API.Receivers.Parameters.OnlineCredit;

import java.util.Locale;

public class OnlineCreditReceiver extends BaseReceiver implements IAPIReceiver {

    public OnlineCreditReceiver(IConfigurationLoader loader, IAPIReceiversEventHandler handler) {
        super(loader, handler);
    }

    @Override
    protected String buildSignature(CallbackRequest request) {
        // The literal "1" is part of the hashed text at this position, and the value uses
        // Locale.US, so 25 is hashed as 25.00.
        return Security.integrityHash(
                request.Tid,
                configuration.OnlineCreditKey,
                "1",
                String.format(Locale.US, "%.2f", request.ValueReceived),
                String.valueOf(request.ProdId),
                String.valueOf(configuration.Pid)
        );
    }

    @Override
    protected CallbackResponse invokeEventHandler(CallbackRequest request) {
        OnlineCredit p = new OnlineCredit();
        p.Tid = request.Tid;
        p.ProdId = request.ProdId;
        p.Custom = request.Custom;
        p.ValueReceived = request.ValueReceived;

        return handler.HandleOnlineCredit(p);
    }
}
