/*
 * The contract the factory uses to run one callback and get its XML reply.
 */
package Fastcash.API.Receivers;

public interface IAPIReceiver {

    void DisableSourceIPAddressValidation();
    String processResponse(CallbackRequest request);
}
