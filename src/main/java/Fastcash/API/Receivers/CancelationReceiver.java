/*
 * Handles transaction-cancelation callbacks. The signature hashes the cancelation key with the
 * product id, Tid, Custom, configured Pid and Source, and the handler receives Tid, Custom, Source
 * and Reason copied into a Cancelation object.
 */
package Fastcash.API.Receivers;

import Fastcash.API.Receivers.Handlers.IAPIReceiversEventHandler;
import Fastcash.API.Receivers.Parameters.Cancelation;

public class CancelationReceiver extends BaseReceiver implements IAPIReceiver {

    public CancelationReceiver(IConfigurationLoader loader, IAPIReceiversEventHandler handler) {
        super(loader, handler);
    }

    @Override
    protected String buildSignature(CallbackRequest request) {
        // Argument order matters because integrityHash concatenates in that order; a null Custom
        // adds nothing to the hashed text.
        return Security.integrityHash(
                configuration.CancelationKey,
                String.valueOf(request.ProdId),
                request.Tid,
                request.Custom,
                String.valueOf(configuration.Pid),
                String.valueOf(request.Source)
        );
    }

    @Override
    protected CallbackResponse invokeEventHandler(CallbackRequest request) {
        Cancelation p = new Cancelation();
        p.Tid = request.Tid;
        p.Custom = request.Custom;
        p.Source = request.Source;
        p.Reason = request.Reason;

        return handler.HandleCancelation(p);
    }
}
