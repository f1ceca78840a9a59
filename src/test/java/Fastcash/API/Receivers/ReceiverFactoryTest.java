/*
 * Tests ReceiverFactory end to end with the default configuration loader. Each function name must
 * reach its own handler method with the request's values copied across, and the XML reply must
 * carry the handler's status and message plus the expected signature. RecordingHandler captures
 * the parameter objects and returns a fixed answer. request builds a request that passes every
 * check, and rejectsInvalidCallbacks changes one field at a time to check each rejection's
 * exception type and exact message.
 */
package Fastcash.API.Receivers;

import Fastcash.API.Receivers.Handlers.IAPIReceiversEventHandler;
import Fastcash.API.Receivers.Parameters.Cancelation;
import Fastcash.API.Receivers.Parameters.CreditConsult;
import Fastcash.API.Receivers.Parameters.OnlineCredit;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

public class ReceiverFactoryTest {

    // MD5 of each function's fields, in its order, with the keys of the shipped fastcash.properties.
    private static final String CreditSignature = "89DAB15ADE035A167289660D03B7849F";
    private static final String CreditConsultSignature = "807F6716323AC42825969A02FF826213";
    private static final String CancelationSignature = "2CA988084D214E6135F7327E7749F858";

    /**
     * JUnit Jupiter creates a new test instance for each test method by default, so every test
     * starts with a handler whose recorded fields are null.
     */
    private final RecordingHandler handler = new RecordingHandler();

    private static class RecordingHandler implements IAPIReceiversEventHandler {
        OnlineCredit OnlineCredit;
        CreditConsult CreditConsult;
        Cancelation Cancelation;

        /**
         * Status 2 and the message done are what xml expects in the status and err elements, so
         * changing them breaks every reply comparison.
         */
        private CallbackResponse answer() {
            CallbackResponse response = new CallbackResponse();
            response.Success = true;
            response.Status = 2;
            response.Message = "done";
            return response;
        }

        public CallbackResponse HandleOnlineCredit(OnlineCredit onlineCredit) {
            OnlineCredit = onlineCredit;
            return answer();
        }

        public CallbackResponse HandleCreditConsult(CreditConsult creditConsult) {
            CreditConsult = creditConsult;
            return answer();
        }

        public CallbackResponse HandleCancelation(Cancelation cancelation) {
            Cancelation = cancelation;
            return answer();
        }
    }

    private static CallbackRequest request(String function, String signature) {
        CallbackRequest request = new CallbackRequest();
        request.Function = function;
        request.Pid = 1;
        request.Tid = "T1";
        request.ProdId = 7;
        request.ValueReceived = 25.50;
        request.Custom = "order-9";
        request.Source = 1;
        request.Reason = "refund";
        request.SourceIPAddress = "127.0.0.1";
        request.DigitalSignature = signature;
        return request;
    }

    private String process(CallbackRequest request) {
        return new ReceiverFactory(new DefaultConfigurationLoader(), handler).processResponse(request);
    }

    /**
     * The expected reply echoes Tid and Pid, holds cv 1 and the handler's Status, gives the
     * signature in upper case, and wraps the handler's Message in CDATA.
     */
    private static String xml(String signature) {
        return "<xml><tid>T1</tid><publisher_id>1</publisher_id><cv>1</cv><status>2</status>"
                + "<dsignature>" + signature + "</dsignature><err><![CDATA[done]]></err></xml>";
    }

    @Test
    public void creditReachesHandleOnlineCredit() {
        // The signature is sent in lower case while the expected reply holds the upper-case form,
        // so the match ignores case and the reply does not echo the request's text.
        String xml = process(request("credit", CreditSignature.toLowerCase()));

        assertEquals(xml(CreditSignature), xml);
        assertEquals("T1", handler.OnlineCredit.Tid);
        assertEquals(7, handler.OnlineCredit.ProdId);
        assertEquals(25.50, handler.OnlineCredit.ValueReceived);
        assertEquals("order-9", handler.OnlineCredit.Custom);
    }

    @Test
    public void creditConsultReachesHandleCreditConsult() {
        String xml = process(request("credit-consult", CreditConsultSignature));

        assertEquals(xml(CreditConsultSignature), xml);
        assertEquals("T1", handler.CreditConsult.Tid);
        assertEquals(25.50, handler.CreditConsult.ValueReceived);
        assertEquals("order-9", handler.CreditConsult.Custom);
    }

    @Test
    public void transactionCancelationReachesHandleCancelation() {
        String xml = process(request("transaction-cancelation", CancelationSignature));

        assertEquals(xml(CancelationSignature), xml);
        assertEquals("T1", handler.Cancelation.Tid);
        assertEquals("order-9", handler.Cancelation.Custom);
        assertEquals(1, handler.Cancelation.Source);
        assertEquals("refund", handler.Cancelation.Reason);
    }

    /**
     * Checks both the exception type and its exact message, so the wording of each rejection is
     * part of what is tested.
     */
    private void assertRejected(Class<? extends RuntimeException> type, String message, CallbackRequest request) {
        assertEquals(message, assertThrows(type, () -> process(request)).getMessage());
    }

    @Test
    public void rejectsInvalidCallbacks() {
        // A null function and an unknown one give different messages.
        assertRejected(UnsupportedOperationException.class, "The requested function is invalid or not received.", request(null, CreditSignature));
        assertRejected(UnsupportedOperationException.class, "The requested function is not available.", request("debit", CreditSignature));

        // An address outside the accepted set is refused, but the same request passes once
        // DisableSourceIPAddressValidation is set on a new factory.
        CallbackRequest foreign = request("credit", CreditSignature);
        foreign.SourceIPAddress = "192.0.2.1";
        assertRejected(SecurityException.class, "Unauthorized request.", foreign);
        ReceiverFactory factory = new ReceiverFactory(new DefaultConfigurationLoader(), handler);
        factory.DisableSourceIPAddressValidation = true;
        assertEquals(xml(CreditSignature), factory.processResponse(foreign));

        CallbackRequest noTid = request("credit", CreditSignature);
        noTid.Tid = "";
        assertRejected(IllegalArgumentException.class, "The transaction identifier is invÃ¡lid or not received.", noTid);

        CallbackRequest noPid = request("credit", CreditSignature);
        // Zero counts as not received, while a nonzero Pid other than 1 is a mismatch.
        noPid.Pid = 0;
        assertRejected(IllegalArgumentException.class, "The company identifier is invÃ¡lid or not received.", noPid);

        CallbackRequest otherPid = request("credit", CreditSignature);
        otherPid.Pid = 2;
        assertRejected(IllegalArgumentException.class, "The company identifier does not match.", otherPid);

        // An eight-character signature fails as malformed with IllegalArgumentException, whereas
        // the well-formed signature of another function fails the comparison with
        // SecurityException.
        assertRejected(IllegalArgumentException.class, "The digital signature is invÃ¡lid or not received.", request("credit", "89DAB15A"));
        assertRejected(SecurityException.class, "The digital signature does not match.", request("credit", CreditConsultSignature));

        // Builds the receiver directly with a loader lambda that returns null, so processResponse
        // finds no configuration and throws NullPointerException.
        IAPIReceiver receiver = new OnlineCreditReceiver(pid -> null, handler);
        assertEquals("No Configuration was loaded.",
                assertThrows(NullPointerException.class, () -> receiver.processResponse(request("credit", CreditSignature))).getMessage());
    }
}
