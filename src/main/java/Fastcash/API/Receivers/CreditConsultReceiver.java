/*
 * Handles credit-consult callbacks. It signs Tid, the received value, the credit-consult key and
 * the configured Pid, and passes Tid, Custom and the value to the handler.
 */
package Fastcash.API.Receivers;

import Fastcash.API.Receivers.Handlers.IAPIReceiversEventHandler;
import Fastcash.API.Receivers.Parameters.CreditConsult;

import java.util.Locale;

public class CreditConsultReceiver extends BaseReceiver implements IAPIReceiver {

    public CreditConsultReceiver(IConfigurationLoader loader, IAPIReceiversEventHandler handler) {
        super(loader, handler);
    }

    @Override
    protected String buildSignature(CallbackRequest request) {
        // Locale.US keeps a dot separator with two decimals whatever the default locale is, so
        // 10.5 is hashed as 10.50.
        return Security.integrityHash(
                request.Tid,
                String.format(Locale.US, "%.2f", request.ValueReceived),
                configuration.CreditConsultKey,
                String.valueOf(configuration.Pid)
        );
    }

    @Override
    protected CallbackResponse invokeEventHandler(CallbackRequest request) {
        CreditConsult p = new CreditConsult();
        p.Tid = request.Tid;
        p.Custom = request.Custom;
        p.ValueReceived = request.ValueReceived;

        return handler.HandleCreditConsult(p);
    }
}
