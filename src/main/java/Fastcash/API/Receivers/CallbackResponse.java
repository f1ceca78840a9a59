/*
 * The result a handler returns, written into the XML reply; Status defaults to -1.
 */
package Fastcash.API.Receivers;

public class CallbackResponse {

    public boolean Success;
    public int Status = -1;
    public String Message;
}
