/*
 * Runs the request pipeline that the callback receivers share. processResponse loads the
 * Configuration on first use, and enforceValidRequest checks the source address, identifiers and
 * signature. The subclass's invokeEventHandler then produces a CallbackResponse, and
 * getXmlResponse formats the reply. Subclasses supply buildSignature and invokeEventHandler, and
 * both read configuration, so they depend on the loading step running first.
 */
package Fastcash.API.Receivers;

import Fastcash.API.Receivers.Handlers.IAPIReceiversEventHandler;

public abstract class BaseReceiver implements IAPIReceiver {

    /**
     * Once DisableSourceIPAddressValidation sets this, nothing here clears it.
     */
    protected boolean DisabledSourceIPAddressValidation;
    protected Configuration configuration;
    protected IConfigurationLoader configurationLoader;
    protected IAPIReceiversEventHandler handler;

    public BaseReceiver(IConfigurationLoader loader, IAPIReceiversEventHandler handler) {
        configurationLoader = loader;
        this.handler = handler;
    }

    public void DisableSourceIPAddressValidation() {
        DisabledSourceIPAddressValidation = true;
    }

    abstract protected String buildSignature(CallbackRequest request);

    abstract protected CallbackResponse invokeEventHandler(CallbackRequest request);

    protected boolean validateSignature(CallbackRequest request) {
        return Security.compareHash(buildSignature(request), request.DigitalSignature);
    }

    /**
     * The checks run in this order and stop at the first failure: whitelist, Tid, Pid range, Pid
     * match with configuration, signature length, then signature value.
     */
    protected void enforceValidRequest(CallbackRequest request) {
        if (DisabledSourceIPAddressValidation == false && Security.verifyIPAddress(request.SourceIPAddress, configuration.IpAddressesWhitelist) == false) {
            throw new SecurityException("Unauthorized request.");
        }

        if (request.Tid == null || request.Tid.isEmpty()) {
            throw new IllegalArgumentException("The transaction identifier is invÃ¡lid or not received.");
        }

        if (request.Pid <= 0) {
            throw new IllegalArgumentException("The company identifier is invÃ¡lid or not received.");
        }

        if (request.Pid != configuration.Pid) {
            throw new IllegalArgumentException("The company identifier does not match.");
        }

        // Integrity hashes are 32 hex digits, so a value of any other length fails before any hash
        // is computed.
        if (request.DigitalSignature == null || request.DigitalSignature.length() != 32) {
            throw new IllegalArgumentException("The digital signature is invÃ¡lid or not received.");
        }

        if (this.validateSignature(request) == false) {
            throw new SecurityException("The digital signature does not match.");
        }
    }

    protected String getXmlResponse(CallbackRequest request, CallbackResponse response) {
        String xml = "<xml>"
                + "<tid>%1$s</tid>"
                + "<publisher_id>%2$s</publisher_id>"
                + "<cv>%3$s</cv>"
                + "<status>%4$s</status>"
                + "<dsignature>%5$s</dsignature>"
                + "<err><![CDATA[%6$s]]></err>"
                + "</xml>";

        // publisher_id comes from the configuration, cv is 1 or 0 depending on Success, and the
        // reply is signed with the same rule used for the request.
        return String.format(xml,
                request.Tid,
                configuration.Pid,
                response.Success ? "1" : "0",
                response.Status,
                this.buildSignature(request),
                response.Message
        );
    }

    @Override
    public String processResponse(CallbackRequest request) {
        // The first request's Pid picks the configuration, and this instance keeps it for later
        // calls.
        if (configuration == null) {
            configuration = configurationLoader.load(request.Pid);

            if (configuration == null) {
                throw new NullPointerException("No Configuration was loaded.");
            }
        }

        this.enforceValidRequest(request);

        CallbackResponse response = this.invokeEventHandler(request);

        return this.getXmlResponse(request, response);
    }
}
