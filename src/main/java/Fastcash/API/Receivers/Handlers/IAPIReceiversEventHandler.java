/*
 * Declares three callbacks an implementer supplies, one each for an online credit, a credit
 * consult and a cancelation, each answering its parameter object with a CallbackResponse.
 */
package Fastcash.API.Receivers.Handlers;

import Fastcash.API.Receivers.CallbackResponse;
import Fastcash.API.Receivers.Parameters.Cancelation;
import Fastcash.API.Receivers.Parameters.CreditConsult;
import Fastcash.API.Receivers.Parameters.OnlineCredit;

public interface IAPIReceiversEventHandler {
    CallbackResponse HandleOnlineCredit(OnlineCredit onlineCredit);

    CallbackResponse HandleCreditConsult(CreditConsult creditConsult);

    CallbackResponse HandleCancelation(Cancelation cancelation);
}
