/*
 * Runs one receiver callback from the command line. main turns each Name=value argument into a
 * public field of a CallbackRequest. It then passes the request to a ReceiverFactory built with
 * the default configuration loader and a new instance of this class as its handler. Each handler
 * method funnels into answer, which prints the parameter object's public fields and returns a
 * fixed successful response.
 */
import Fastcash.API.Receivers.CallbackRequest;
import Fastcash.API.Receivers.CallbackResponse;
import Fastcash.API.Receivers.DefaultConfigurationLoader;
import Fastcash.API.Receivers.Handlers.IAPIReceiversEventHandler;
import Fastcash.API.Receivers.Parameters.Cancelation;
import Fastcash.API.Receivers.Parameters.CreditConsult;
import Fastcash.API.Receivers.Parameters.OnlineCredit;
import Fastcash.API.Receivers.ReceiverFactory;

import java.lang.reflect.Field;

/**
 * The caller's part: fills a CallbackRequest from Field=value arguments, hands in a handler
 * that prints what it receives, and prints the XML answer.
 */
public class ReceiverExample implements IAPIReceiversEventHandler {

    public static void main(String[] args) throws Exception {
        CallbackRequest request = new CallbackRequest();
        for (String arg : args) {
            // The limit of 2 keeps any later '=' in the value, so Custom=a=b sets Custom to a=b;
            // an argument with no '=' leaves pair with one element, and pair[1] throws.
            String[] pair = arg.split("=", 2);
            // getField sees public fields only; an unknown name throws NoSuchFieldException, which
            // main lets escape.
            Field field = CallbackRequest.class.getField(pair[0]);
            if (field.getType() == int.class) {
                field.setInt(request, Integer.parseInt(pair[1]));
            } else if (field.getType() == double.class) {
                field.setDouble(request, Double.parseDouble(pair[1]));
            } else {
                field.set(request, pair[1]);
            }
        }

        // Only runtime exceptions are caught, because the factory rejects a callback with one; the
        // message is printed and the process exits with status 1.
        try {
            System.out.println(new ReceiverFactory(new DefaultConfigurationLoader(), new ReceiverExample()).processResponse(request));
        } catch (RuntimeException ex) {
            System.out.println(ex.getMessage());
            System.exit(1);
        }
    }

    private static CallbackResponse answer(String method, Object parameters) {
        StringBuilder line = new StringBuilder(method);
        // getFields returns fields in no guaranteed order, so the printed name=value pairs may
        // come out in any sequence.
        for (Field field : parameters.getClass().getFields()) {
            try {
                line.append(' ').append(field.getName()).append('=').append(field.get(parameters));
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
        System.out.println(line);

        CallbackResponse response = new CallbackResponse();
        response.Success = true;
        response.Status = 1;
        response.Message = "Received by " + method;
        return response;
    }

    @Override
    public CallbackResponse HandleOnlineCredit(OnlineCredit onlineCredit) {
        return answer("HandleOnlineCredit", onlineCredit);
    }

    @Override
    public CallbackResponse HandleCreditConsult(CreditConsult creditConsult) {
        return answer("HandleCreditConsult", creditConsult);
    }

    @Override
    public CallbackResponse HandleCancelation(Cancelation cancelation) {
        return answer("HandleCancelation", cancelation);
    }
}
