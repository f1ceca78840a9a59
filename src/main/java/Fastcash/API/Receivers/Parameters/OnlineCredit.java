/*
 * Unvalidated public fields; unset strings stay null, ProdId 0 and ValueReceived 0.0.
 */
package Fastcash.API.Receivers.Parameters;

public class OnlineCredit {
    public String Tid;
    public int ProdId;
    public double ValueReceived;
    public String Custom;
}
