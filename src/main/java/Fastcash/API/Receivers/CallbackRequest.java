/*
 * Carries one incoming callback; each receiver reads only the fields its signature and handler
 * need.
 */
package Fastcash.API.Receivers;

public class CallbackRequest {

    public int Pid;
    public int Source;

    public String Function;
    public String Tid;
    public String Custom;
    public String Reason;
    public String DigitalSignature;
    public String Authorization;
    public String SourceIPAddress;

    public double ValueReceived;
    public int ProdId;
}
