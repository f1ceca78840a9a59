/*
 * Routes a callback to a receiver chosen by its Function field, builds a fresh receiver for every
 * request, and passes on the IP-validation switch. Because each receiver is new, its configuration
 * is loaded again on every call.
 */
package Fastcash.API.Receivers;

import Fastcash.API.Receivers.Handlers.IAPIReceiversEventHandler;

public class ReceiverFactory {

    private final IConfigurationLoader configurationLoader;
    private final IAPIReceiversEventHandler receiversHandler;

    /**
     * A public switch, read on each processResponse call and copied into that call's receiver.
     */
    public boolean DisableSourceIPAddressValidation;

    public ReceiverFactory(IConfigurationLoader confLoad, IAPIReceiversEventHandler receiversHandler) {
        this.configurationLoader = confLoad;

        this.receiversHandler = receiversHandler;
    }

    public String processResponse(CallbackRequest request) {
        IAPIReceiver receiver = this.getReceiver(request.Function);

        if (DisableSourceIPAddressValidation) {
            receiver.DisableSourceIPAddressValidation();
        }

        return receiver.processResponse(request);
    }

    private IAPIReceiver getReceiver(String function) {
        if (function == null || function.isEmpty()) {
            throw new UnsupportedOperationException("The requested function is invalid or not received.");
        }

        // Matching ignores case and outer spaces, so " Credit-Consult " selects the credit-consult
        // receiver; any other value throws.
        switch (function.toLowerCase().trim()) {
            case "credit":
                return new OnlineCreditReceiver(configurationLoader, this.receiversHandler);

            case "credit-consult":
                return new CreditConsultReceiver(configurationLoader, this.receiversHandler);

            case "transaction-cancelation":
                return new CancelationReceiver(configurationLoader, this.receiversHandler);

            default:
                throw new UnsupportedOperationException("The requested function is not available.");
        }
    }
}
